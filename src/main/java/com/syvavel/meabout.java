/*
 * About screen activity: it colors the status bar in a way that depends on the Android version,
 * shows the about layout locked to portrait, and hands the back button's ripple completion to
 * CloseActivityClick.
 */
package com.syvavel;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import cn.dorvemex.biaoge.R;

import com.andexert.library.RippleView;

public class meabout extends Activity {

    private RippleView backButton = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //去掉标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // From Lollipop on, the window is asked to draw system bar backgrounds so the status bar
        // can take navi_bar_color directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setTheme(android.R.style.Theme_Material_NoActionBar);
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.navi_bar_color));

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // On KitKat the status bar is made translucent and SystemBarTintManager paints
            // navi_bar_color behind it; older versions keep the default bar.
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            com.readystatesoftware.systembartint.SystemBarTintManager tintManager = new com.readystatesoftware.systembartint.SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(R.color.navi_bar_color);
        }
        // The layout is set only after requestWindowFeature, which must run before any content is
        // added.
        setContentView(R.layout.about);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // The cast expects About_backButton in the about layout to be a RippleView.
        backButton = (RippleView) findViewById(R.id.About_backButton);

        backButton.setOnRippleCompleteListener(new CloseActivityClick(this));
    }

}
