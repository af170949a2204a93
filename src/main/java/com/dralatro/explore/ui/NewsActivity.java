/*
 * Shows two fragment pages, NearbyFragment then HotFragment, in a ViewPager. A cursor image slides
 * under two tab labels, and the current tab's label is drawn bright while the other is dim.
 * onCreate tints the status bar and measures the cursor bitmap against the screen width to centre
 * the cursor under the first half. It then builds the pager adapter and attaches the page listener
 * and four RippleView listeners, each given this activity. On a page change NewsPageChangeListener
 * animates the cursor from currentIndex to the new index and recolours the labels; switchTab does
 * the same recolouring for code outside the class.
 */
package com.dralatro.explore.ui;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dorvemex.biaoge.R;

import com.andexert.library.RippleView;
import com.readystatesoftware.systembartint.SystemBarTintManager;

import java.util.ArrayList;
import java.util.List;

public class NewsActivity extends FragmentActivity {

    private ImageView cursorImage;
    /**
     * Pixel width of the tab_selected_bg bitmap, read in onCreate; together with cursorOffset it
     * sets how far the cursor moves per page.
     */
    private int cursorWidth;

    private List<Fragment> fragments;

    ViewPager viewPager;
    
    private RippleView returnButton;
    private RippleView photoButton;
    private RippleView nearbyButton;
    private RippleView hotButton;
    
    /**
     * Opaque white for the current tab's label; unselectedColor is the same white with alpha 0xB3,
     * about 70% opacity.
     */
    int selectedColor;
    int unselectedColor;
    
    TextView nearbyTextView;
    TextView hotTextView;

    /**
     * Left margin that centres the cursor in one half of the screen; onCreate sets it before the
     * page listener is built, because the listener reads it in its field initialisers.
     */
    private int cursorOffset = 0;
    /**
     * Page the cursor currently sits under; onPageSelected animates from it and then overwrites
     * it.
     */
    private int currentIndex = 0; // 初始位置

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStatusBarColor exists only from API 21; on 19 and 20 the status bar is made
        // translucent and SystemBarTintManager paints the colour behind it.
        if (Build.VERSION.SDK_INT >= 21) {
            setTheme(android.R.style.Theme_Material_NoActionBar);
            getWindow();
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.navi_bar_color));
        } else if (Build.VERSION.SDK_INT >= 19) {
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setTintResource(R.color.navi_bar_color);
        }
        // The layout must be set before the findViewById calls below, or every lookup returns
        // null.
        setContentView(R.layout.activity_news);
        

        selectedColor = Color.parseColor("#ffffff");
        unselectedColor = Color.parseColor("#B3ffffff");

        returnButton = (RippleView)findViewById(R.id.bt_return);
        photoButton = (RippleView)findViewById(R.id.bt_photo);
        nearbyButton = (RippleView)findViewById(R.id.bt_nearby);
        hotButton = (RippleView)findViewById(R.id.bt_hot);
        nearbyTextView = (TextView)findViewById(R.id.nearby_tv);
        hotTextView = (TextView)findViewById(R.id.hot_tv);
        
        // Labels start in the state for page 0, matching setCurrentItem(0) below.
        nearbyTextView.setTextColor(selectedColor);
        hotTextView.setTextColor(unselectedColor);

        cursorImage = (ImageView) findViewById(R.id.cursor);
        cursorWidth = BitmapFactory.decodeResource(getResources(), R.drawable.tab_selected_bg).getWidth();// 获取cursor的宽度
        // Screen width in pixels, taken from the default display.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenW = dm.widthPixels;

        // Worked example: screenW 1080 and cursorWidth 200 give (540 - 200) / 2 = 170, so the
        // cursor sits 170 px into the first half; integer division drops any odd pixel.
        cursorOffset = ((screenW / 2) - cursorWidth) / 2;
        Matrix matrix = new Matrix();// 创建一个矩阵,也就是我们所说的平移工具。
        matrix.postTranslate(cursorOffset, 0);// 设置需要偏移的位置

        cursorImage.setImageMatrix(matrix);// 设置动画初始位置

        viewPager = (ViewPager) findViewById(R.id.vPager);
        
        fragments = new ArrayList<Fragment>();
        fragments.add(new NearbyFragment());
        fragments.add(new HotFragment());

        // The adapter uses the same fragments list, so page 0 is NearbyFragment and page 1 is
        // HotFragment.
        viewPager.setAdapter(
				new NewsPagerAdapter(getSupportFragmentManager(), fragments));

        viewPager.setCurrentItem(0);// 设置当前的viewPager为第一个选项卡，也就是从哪一个view开始看起

        viewPager.setOnPageChangeListener(new NewsPageChangeListener());
        
        // Each ripple listener is handed the activity; switchTab takes the activity as a
        // parameter, which lets listeners outside this class recolour the labels.
        returnButton.setOnRippleCompleteListener(new NewsBackClickListener(this));
        photoButton.setOnRippleCompleteListener(new NewsLoginCheckClickListener(this));
        nearbyButton.setOnRippleCompleteListener(new NewsTabFirstClickListener(this));
        hotButton.setOnRippleCompleteListener(new NewsTabSecondClickListener(this));
    }

    /**
     * Built in onCreate after cursorOffset and cursorWidth are set, so its width fields capture
     * the measured values.
     */
    public final class NewsPageChangeListener implements ViewPager.OnPageChangeListener {// 切换页卡

        /**
         * One tab's width: the offset on both sides plus the cursor; with the example above, 170 *
         * 2 + 200 = 540, exactly half of a 1080 px screen.
         */
        int itemWidth = cursorOffset * 2 + cursorWidth;
        int doubleItemWidth = itemWidth * 2;
        int tripleItemWidth = itemWidth * 3;

        // 当页卡被选中是执行
        @Override
        public final void onPageSelected(int index) {
            // Slides from the old tab's x to the new one, e.g. page 0 to page 1 runs from 0 to 540
            // px; the start uses currentIndex before the next line updates it.
            Animation animation = new TranslateAnimation(currentIndex
                    * itemWidth, index * itemWidth, 0, 0);

            currentIndex = index;

            animation.setFillAfter(true);// true:图片停在动画结束位置
            // The slide lasts 300 ms.
            animation.setDuration(300);
            cursorImage.startAnimation(animation);

            // Indexes other than 0 and 1 leave the labels unchanged.
            switch (index) {
            case 0:
                nearbyTextView.setTextColor(selectedColor);
                hotTextView.setTextColor(unselectedColor);
                break;
            case 1:
                hotTextView.setTextColor(selectedColor);
                nearbyTextView.setTextColor(unselectedColor);
                break;
            default:
                break;
            }
        }

        @Override
        public final void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public final void onPageScrollStateChanged(int arg0) {
        }
    }

    /**
     * Colours the label of the tab at index as selected and the other one as unselected. The
     * callers move the pager themselves.
     */
    static void switchTab(NewsActivity activity, int index) {
        // Same colour mapping as onPageSelected, read through the passed activity because the
        // method is static.
        switch (index) {
        case 0:
            activity.nearbyTextView.setTextColor(activity.selectedColor);
            activity.hotTextView.setTextColor(activity.unselectedColor);
            break;
        case 1:
            activity.hotTextView.setTextColor(activity.selectedColor);
            activity.nearbyTextView.setTextColor(activity.unselectedColor);
            break;
        default:
            break;
        }
    }

    /**
     * Recolours the labels for its index, then moves the pager to that page; if the page changes,
     * the pager's onPageSelected then animates the cursor.
     */
    private class MyOnClickListener implements View.OnClickListener {
        private int index = 0;

        @Override
        public void onClick(View v) {
            switch (index) {
            case 0:
                nearbyTextView.setTextColor(selectedColor);
                hotTextView.setTextColor(unselectedColor);
                break;
            case 1:
                hotTextView.setTextColor(selectedColor);
                nearbyTextView.setTextColor(unselectedColor);
                break;
            }
            viewPager.setCurrentItem(index);
        }

    }

    /**
     * FragmentPagerAdapter calls getItem only for a position it has not already created a fragment
     * for.
     */
    final class NewsPagerAdapter extends FragmentPagerAdapter {
		private List<Fragment> fragments;

		public NewsPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
			super(fm);
			this.fragments = fragments;
		}

		@Override
		public final Fragment getItem(int paramInt) {
			// A null or empty list yields null; otherwise an out-of-range index makes get throw.
			if ((fragments == null) || (fragments.size() == 0)) {
				return null;
			}
			return fragments.get(paramInt);
		}
		
		@Override
		public final CharSequence getPageTitle(int position) {
			// No titles here: the tab labels are separate TextViews in the layout.
			return null;
		}

		@Override
		public final int getCount() {
			// A null list counts as zero pages, so the pager shows nothing instead of failing.
			if (fragments == null) {
				return 0;
			}
			return fragments.size();
		}
	}
}
