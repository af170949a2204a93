/*
 * Shows the user's messages in three swipeable tabs: my topics, @me and my replies, each backed by
 * a fragment. onCreate tints the status bar, attaches MyMessagePagerAdapter to the ViewPager,
 * binds the PagerSlidingTabStrip to that pager and styles it, and gives the back button to
 * MyMessageBackListener. The adapter creates each fragment on first request and keeps it in a
 * field of the activity, so later requests for the same position return the same instance.
 */
package com.dralatro.explore.ui;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.WindowManager;

import cn.dorvemex.biaoge.R;

import com.andexert.library.RippleView;
import com.dralatro.explore.fragment.AtMeFragment;
import com.dralatro.explore.fragment.MyMessageFragment;
import com.dralatro.explore.fragment.MyReplyFragment;
import com.dralatro.explore.uieffects.PagerSlidingTabStrip;

public class MyMessageActivity extends FragmentActivity {

    private DisplayMetrics displayMetrics;
    private RippleView backButton;
    /**
     * The page order is fixed: indexes 0, 1 and 2 pair the titles with MyMessageFragment,
     * AtMeFragment and MyReplyFragment, so titles and getItem must change together.
     */
    public final class MyMessagePagerAdapter extends FragmentPagerAdapter {

        private final String[] titles = { "我的主题", "@我的", "我的回复" };
        public MyMessagePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public final CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public final int getCount() {
            return titles.length;
        }

        @Override
        public final Fragment getItem(int position) {
            // FragmentPagerAdapter calls getItem only when the fragment manager has no fragment
            // for that page, and the fields keep the instance for any repeat call. Positions past
            // 2 would return null, but getCount limits the pager to 0, 1 and 2.
            Fragment fragment = null;
            switch (position) {
                case 0:
                    if (skyFragment == null) {
                        skyFragment = new MyMessageFragment();
                    }
                    fragment = skyFragment;
                    break;
                case 1:
                    if (replyFragment == null) {
                        replyFragment = new AtMeFragment();
                    }
                    fragment = replyFragment;
                    break;
                case 2:
                    if (mentionFragment == null) {
                        mentionFragment = new MyReplyFragment();
                    }
                    fragment = mentionFragment;
                    break;
                default:
                    break;
            }

            return fragment;
        }

    }
    private PagerSlidingTabStrip tabStrip;
    private MyMessageFragment skyFragment;
    private AtMeFragment replyFragment;
    private MyReplyFragment mentionFragment;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Status-bar handling follows the other screens: navi_bar_color is set directly from API
        // 21, drawn by SystemBarTintManager over a translucent bar on 19 and 20, and left alone
        // below 19.
        if (Build.VERSION.SDK_INT >= 21) {
            setTheme(android.R.style.Theme_Material_NoActionBar);
            getWindow();
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.navi_bar_color));
        } else if (Build.VERSION.SDK_INT >= 19) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            com.readystatesoftware.systembartint.SystemBarTintManager tintManager = new com.readystatesoftware.systembartint.SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(R.color.navi_bar_color);
        }
        setContentView(R.layout.activity_message);

        displayMetrics = getResources().getDisplayMetrics();
        ViewPager pager = (ViewPager)findViewById(R.id.pager);
        tabStrip = (PagerSlidingTabStrip)findViewById(R.id.tabs);
        backButton = (RippleView)findViewById(R.id.bt_return);

        pager.setAdapter(new MyMessagePagerAdapter(getSupportFragmentManager()));

        tabStrip.setViewPager(pager);
        tabStrip.setShouldExpand(true);

        // applyDimension converts to pixels using the screen density. At density 2.0 the 1 dip
        // underline and indicator become 2 pixels, and the 16 sp text becomes 32 pixels at font
        // scale 1. The int cast truncates, so at density 1.5 the lines are 1 pixel.
        final int valueDip = 1;

        tabStrip.setDividerColor(Color.TRANSPARENT);
        tabStrip.setUnderlineHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                valueDip, displayMetrics));
        tabStrip.setIndicatorHeight((int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, valueDip, displayMetrics));
        tabStrip.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                16, displayMetrics));
        tabStrip.setIndicatorColor(Color.parseColor("#2ac8ef"));
        tabStrip.setSelectedTextColor(Color.parseColor("#2ac8ef"));
        tabStrip.setTabBackground(0);
        backButton.setOnRippleCompleteListener(new MyMessageBackListener(this));
    }
}
