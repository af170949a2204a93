/*
 * Shows one of ten verdict texts picked from the integer extra "k" and offers two buttons whose
 * touch handling is delegated to listeners that receive this activity. The share helper,
 * screenshot helper and handler are all created before those listeners are attached.
 */
package cn.dorvemex.biaoge.ui;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import cn.dorvemex.biaoge.R;
import cn.dorvemex.share.SharePopup;

import com.fichardu.viewshot.GlobalScreenShot;
import com.readystatesoftware.systembartint.SystemBarTintManager;

public class Nanshennvshenresultdetail extends Activity {

	/**
	 * resultIndex is the raw extra and questionIndex is that value minus one, used as the array
	 * index.
	 */
	int resultIndex, questionIndex;
	TextView resultText;
	Button againButton, shareButton;
	GlobalScreenShot screenShot;
    SharePopup helper;
    
    Handler handler;
    
    /**
     * Ten entries with indices 0 to 9, so only extras 1 to 10 map to a text.
     */
    String[] resultTexts = new String[]{
    		"怎么1关都没有通过啊亲，你究竟长没长眼神儿啊？快回家滴滴眼药水吧！",
    		"什么？才通过2关呀！这样的审美注定你一生矮穷挫的命运咯。",
    		"通过3关，成绩不理想啊~看来凤姐才是你的梦中女神啊（看来杀马特才是你的真命天子）",
    		"通过4关，你的审美观还行，仍然有待提高，再玩一次吧~",
    		"你的审美刚好处于大众平均值，通过了5关，再加一把劲练练。",
    		"通过了6关证明你还是一个可造之材，多去美术馆提高你的审美观吧。",
    		"恭喜你成功通过7关，这么贼的眼光，你平时没少去拈花野草喔~",
    		"哎哟不错喔，80%的成功率，你的审美观快到大师级别了。",
    		"就错了一题！你的审美超过了地球90%的人，快去转行做星探吧。",
    		"哇塞！你的眼光太精准了，答对了10关，选美达人就是你了！"
    };
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // Orientation lock and the no-title request both come before setContentView, which the
        // framework requires for the window feature.
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.setTheme(android.R.style.Theme_Material_NoActionBar);
            final Window window = this.getWindow();

            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            window.setStatusBarColor(this.getResources().getColor(R.color.navi_bar_color4));
        }else if(Build.VERSION.SDK_INT >= 19){
            this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            SystemBarTintManager tintManager = new SystemBarTintManager(Nanshennvshenresultdetail.this);
            // enable status bar tint
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setTintResource(R.color.navi_bar_color4);
        }
		this.setContentView(R.layout.nanshennvshenresultdetail);
		
		handler = new Handler();
        helper = new SharePopup(this);
        this.screenShot = new GlobalScreenShot(Nanshennvshenresultdetail.this);
		// This assumes the launching intent carries extras. A missing "k" reads as 0, which
		// becomes index -1 below.
		resultIndex = this.getIntent().getExtras().getInt("k");
		
		// For example k = 5 gives index 4, the fifth text. Any k outside 1..10 makes the array
		// lookup throw ArrayIndexOutOfBoundsException.
		questionIndex = resultIndex-1;
		resultText = (TextView)this.findViewById(R.id.tvresult);
		resultText.setText(resultTexts[questionIndex]);
		
		againButton = (Button)this.findViewById(R.id.btagain);
		// Touch listeners are used instead of click listeners, so the listener classes decide
		// which motion events trigger an action.
		againButton.setOnTouchListener(new ResultBackTouchListener(this));
		shareButton = (Button)this.findViewById(R.id.btfenxiang);
		shareButton.setOnTouchListener(new ScreenshotTouchListener(this));
	}
}
