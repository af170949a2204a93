/*
 * Portrait-only screen for choosing between a female and a male theme. The two choice images act
 * as a toggle: the chosen one is enlarged to a third of the screen width and 3/10 of its height,
 * and the other shrinks to a quarter of each. On a 1080×1920 screen that gives 360×576 for the
 * chosen image and 270×480 for the other. Each click also swaps the banner drawable and both texts
 * and stores 1 (female) or 2 (male) in the static selection field. The start button hands the
 * actual continuation to SexSelectTouchListener.
 */
package cn.dorvemex.biaoge.ui;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dorvemex.biaoge.R;

import com.readystatesoftware.systembartint.SystemBarTintManager;

public class Nanshennvshen extends Activity {

    /**
     * Static, so the last choice is shared by every instance and can be read through the class
     * name. onCreate resets it to 1 each time the screen is built.
     */
    static int selection;
    ImageView bannerImage, femaleChoice, maleChoice;
    TextView titleText, descText;
    Button startButton;
    int screenWidth, screenHeight;

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // Orientation is locked before the layout is set, which keeps the screen-size arithmetic
        // below in portrait terms.
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Requested before setContentView, which the framework requires.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // API 21 and later colour the status bar directly. API 19–20 use a translucent bar with a
        // tinted view drawn under it, and older versions are left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.setTheme(android.R.style.Theme_Material_NoActionBar);
            final Window window = this.getWindow();

            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            window.setStatusBarColor(this.getResources().getColor(R.color.navi_bar_color4));
        }else if(Build.VERSION.SDK_INT >= 19){
            this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            SystemBarTintManager tintManager = new SystemBarTintManager(Nanshennvshen.this);
            // enable status bar tint
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setTintResource(R.color.navi_bar_color4);
        }
        this.setContentView(R.layout.nanshennvshen);
        
        this.bannerImage = (ImageView) this.findViewById(R.id.hengfuneirong);
        this.titleText = (TextView) this.findViewById(R.id.nannvsel2);
        this.descText = (TextView) this.findViewById(R.id.zhengorqi);
        this.femaleChoice = (ImageView) this.findViewById(R.id.nvshensel);
        this.maleChoice = (ImageView) this.findViewById(R.id.nanshensel);
        this.startButton = (Button) this.findViewById(R.id.nannvstart);

        // These are raw pixel sizes from the display metrics. The integer divisions below
        // truncate, so 1080/3 gives 360 and 1920*3/10 gives 576.
        screenHeight = this.getResources().getDisplayMetrics().heightPixels;
        screenWidth = this.getResources().getDisplayMetrics().widthPixels;
        // The existing params object is changed in place. Calling setLayoutParams afterwards is
        // what makes the views lay out again at the new size.
        final ViewGroup.LayoutParams maleParams = maleChoice.getLayoutParams();
        maleParams.width = screenWidth/4;
        maleParams.height = screenHeight/4;
        ViewGroup.LayoutParams femaleParams = femaleChoice.getLayoutParams();
        femaleParams.width = screenWidth/3;
        femaleParams.height = screenHeight*3/10;
        femaleChoice.setLayoutParams(femaleParams);
        maleChoice.setLayoutParams(maleParams);

        // Starts in the female state, matching the sizes just applied, so the first screen agrees
        // with a click on the female image.
        this.selection = 1;
        // Clicking the female image again reapplies the same state, so repeated clicks have no
        // further effect.
        femaleChoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bannerImage.setImageResource(R.drawable.godnvshen);
                titleText.setText("女神还是大白菜？");
                descText.setText("第一届校花颜值大比拼，练就你的火眼金睛！");
                Nanshennvshen.this.selection = 1;
                ViewGroup.LayoutParams maleParams = maleChoice.getLayoutParams();
                maleParams.width = screenWidth/4;
                maleParams.height = screenHeight/4;
                ViewGroup.LayoutParams femaleParams = femaleChoice.getLayoutParams();
                femaleParams.width = screenWidth/3;
                femaleParams.height = screenHeight*3/10;
                femaleChoice.setLayoutParams(femaleParams);
                maleChoice.setLayoutParams(maleParams);
            }
        });
        // Mirror of the female handler: the male image takes the large size, the female image the
        // small one, and selection becomes 2.
        maleChoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bannerImage.setImageResource(R.drawable.godnanshen);
                titleText.setText("小鲜肉PK高富帅");
                descText.setText("帅比男神是最爱！");
                Nanshennvshen.this.selection = 2;
                ViewGroup.LayoutParams femaleParams = femaleChoice.getLayoutParams();
                femaleParams.width = screenWidth/4;
                femaleParams.height = screenHeight/4;
                ViewGroup.LayoutParams maleParams = maleChoice.getLayoutParams();
                maleParams.width = screenWidth/3;
                maleParams.height = screenHeight*3/10;
                maleChoice.setLayoutParams(maleParams);
                femaleChoice.setLayoutParams(femaleParams);
            }
        });
        // Reading selection and leaving this screen are left to this listener, which receives the
        // activity.
        startButton.setOnTouchListener(new SexSelectTouchListener(this));
	}
}
