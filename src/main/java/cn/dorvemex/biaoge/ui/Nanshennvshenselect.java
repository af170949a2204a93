/*
 * Runs a ten-round picture choice game. Each round shows an image from the first half of the
 * chosen 30-image set on the left and one from the second half on the right, and the player taps
 * one. A tap disables both images, marks the pick right or wrong and updates round and score. One
 * second later either continueTest loads the next pair or showResult opens Nanshennvshenend.
 * delayHandler holds those pending steps so the back dialog can cancel them.
 */
package cn.dorvemex.biaoge.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dorvemex.biaoge.R;

import com.readystatesoftware.systembartint.SystemBarTintManager;

import java.util.Random;

public class Nanshennvshenselect extends Activity  {
	   
	TextView hintText;
	/**
	 * Points at photoSetB when the "sex" extra is 1 and at photoSetA otherwise; indices 0 to 14
	 * feed the left image and 15 to 29 the right one.
	 */
	int[] images;
    int[] photoSetA = {R.drawable.img1,R.drawable.img3,R.drawable.img5,R.drawable.img7,R.drawable.img9,
    		R.drawable.img11,R.drawable.img13,R.drawable.img15,R.drawable.img17,R.drawable.img19,
    		R.drawable.img21,R.drawable.img23,R.drawable.img25,R.drawable.img27,R.drawable.img29,
    		R.drawable.img2,R.drawable.img4,R.drawable.img6,R.drawable.img8,R.drawable.img10,
    		R.drawable.img12,R.drawable.img14,R.drawable.img16,R.drawable.img18,R.drawable.img20,
    		R.drawable.img22,R.drawable.img24,R.drawable.img26,R.drawable.img28,R.drawable.img30
    };
    
    int[] photoSetB = {R.drawable.img01,R.drawable.img03,R.drawable.img05,R.drawable.img07,R.drawable.img09,
    		R.drawable.img011,R.drawable.img013,R.drawable.img015,R.drawable.img017,R.drawable.img019,
    		R.drawable.img021,R.drawable.img023,R.drawable.img025,R.drawable.img027,R.drawable.img029,
    		R.drawable.img02,R.drawable.img04,R.drawable.img06,R.drawable.img08,R.drawable.img010,
    		R.drawable.img012,R.drawable.img014,R.drawable.img016,R.drawable.img018,R.drawable.img020,
    		R.drawable.img022,R.drawable.img024,R.drawable.img026,R.drawable.img028,R.drawable.img030
    };
    
  	ImageView leftImage;
  	ImageView rightImage;
  	ImageView leftCorrectMark;
  	ImageView leftWrongMark;
  	ImageView rightCorrectMark;
  	ImageView rightWrongMark;
  	TextView levelText;
  	
  	/**
  	 * Starts at 1 and is raised once per tap, so it reaches 11 on the tenth tap, which ends the
  	 * game.
  	 */
  	int round=1;
  	/**
  	 * Counts only correct taps, so it is between 0 and 10 when it is passed to the result screen.
  	 */
  	int score=0;
  	int gender;
  	int leftImageIndex;
  	int rightImageIndex;
  	Handler delayHandler;
  	/**
  	 * 1 means the left image is the correct pick, 2 the right image.
  	 */
  	int correctSide;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
			setTheme(android.R.style.Theme_Material_NoActionBar);
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			getWindow().setStatusBarColor(getResources().getColor(R.color.navi_bar_color4));


		} else if (Build.VERSION.SDK_INT >= 19) {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);//API19
			SystemBarTintManager mTintManager = new SystemBarTintManager(this);
			mTintManager.setStatusBarTintEnabled(true);
			mTintManager.setStatusBarTintResource(R.color.navi_bar_color4);
		}
		setContentView(R.layout.nanshennvshenresult);
		delayHandler = new Handler();
	    hintText=(TextView)findViewById(R.id.nirenwei);
	    
		// getExtras() is read without a null check, so the starting intent must carry the "sex"
		// int.
		gender=this.getIntent().getExtras().getInt("sex");
		if(gender==1){
			images=photoSetB;
			hintText.setText("谁是你的梦中女神？");
		}
		else{
			images=photoSetA;
			hintText.setText("戳戳你的真命天子~");
		}
		
		levelText = (TextView)findViewById(R.id.whichguan); 
		
	    
		// The left index is 0 to 14 and the right index 15 to 29, each drawn from its own Random
		// instance.
		leftImageIndex=new Random().nextInt(15);
		rightImageIndex=15+new Random().nextInt(15);
		
		// The right index is shifted back by 15 so both sit on the same 0 to 14 scale. Left 7 with
		// right 20 gives 7 > 5, so side 1 (left) is correct. Left 3 with right 18 ties at 3 and
		// falls to side 2.
		if(leftImageIndex>(rightImageIndex-15))
			correctSide=1;
		else
			correctSide=2;
		
		leftImage = (ImageView)findViewById(R.id.tu1);
		leftImage.setImageResource(images[leftImageIndex]);
	
		rightImage = (ImageView)findViewById(R.id.tu2); 
		rightImage.setImageResource(images[rightImageIndex]);
	
		leftCorrectMark = (ImageView)findViewById(R.id.ivlr);
		leftWrongMark = (ImageView)findViewById(R.id.ivle);
		rightCorrectMark = (ImageView)findViewById(R.id.ivrr);
		rightWrongMark = (ImageView)findViewById(R.id.ivre);
		
		leftImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Both images stop taking taps until continueTest makes them clickable again, so a
				// second tap during the one-second wait cannot be counted.
				leftImage.setClickable(false);
				rightImage.setClickable(false);
				if(correctSide==1){
					leftCorrectMark.setVisibility(View.VISIBLE);
					hintText.setText("哎呦，眼光不错喔！");
					score++;
					round++;
				    // On the tenth tap the result screen follows one second later; before that,
				    // the next round loads after the same delay.
				    if(round==11)
				    	delayHandler.postDelayed(new Runnable() {
				    		public void run() {
				    			showResult();
				    		}
				    	}, 1000);
				    else
				    	delayHandler.postDelayed(new Runnable() {
					    	public void run() {
						    	continueTest();
					    	}
					    }, 1000);
				} else {
					leftWrongMark.setVisibility(View.VISIBLE);
					hintText.setText("魂淡~答错啦");
					round++;
					
				    if(round==11)
				    	delayHandler.postDelayed(new Runnable() {
				    		public void run() {
				    			showResult();
				    		}
				    	}, 1000);
				    else
				    	delayHandler.postDelayed(new Runnable() {
					    	public void run() {
						    	continueTest();
					    	}
					    }, 1000);
				}
				
			}
		});
		rightImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				leftImage.setClickable(false);
				rightImage.setClickable(false);
				// Mirror of the left listener: with correctSide 1 a tap here is wrong, otherwise
				// it is correct.
				if(correctSide==1){
					rightWrongMark.setVisibility(View.VISIBLE);
					hintText.setText("魂淡~答错啦");
					round++;
					
				    if(round==11)
				    	delayHandler.postDelayed(new Runnable() {
				    		public void run() {
				    			showResult();
				    		}
				    	}, 1000);
				    else
				    	delayHandler.postDelayed(new Runnable() {
					    	public void run() {
						    	continueTest();
					    	}
					    }, 1000);
				}else{
					rightCorrectMark.setVisibility(View.VISIBLE);
					hintText.setText("哎呦，眼光不错喔！");
					score++;
					round++;
				    if(round==11)
				    	delayHandler.postDelayed(new Runnable() {
				    		public void run() {
				    			showResult();
				    		}
				    	}, 1000);
				    else
				    	delayHandler.postDelayed(new Runnable() {
					    	public void run() {
						    	continueTest();
					    	}
					    }, 1000);
				}
			}
		});
	}

	public void onBackPressed() {
		final AlertDialog dialog = new AlertDialog.Builder(this).create();
		dialog.show();
		// 注意此处要放在show之后 否则会报异常
		dialog.getWindow().setContentView(R.layout.dialog_explore);
		TextView title = (TextView) dialog.getWindow().findViewById(
				R.id.txt_title);
		title.setText("是否退出大比拼？");
		dialog.getWindow().findViewById(R.id.bt_cancel)
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
		dialog.getWindow().findViewById(R.id.bt_confirm)
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
						// Dropping the pending callbacks keeps a queued continueTest or showResult
						// from running after the game has been left for Nanshennvshen.
						delayHandler.removeCallbacksAndMessages(null);
						Intent intent = new Intent(Nanshennvshenselect.this,
								Nanshennvshen.class);
						startActivity(intent);
						finish();
					}
				});

	}

	/**
	 * Passes score and the "sex" value to Nanshennvshenend and finishes this screen, so back does
	 * not return to a completed game.
	 */
	private void showResult()
	{
        Intent intent=new Intent();
        intent.setClass(this, Nanshennvshenend.class);
        Bundle bundle=new Bundle();
        
        bundle.putInt("score", score);
        bundle.putInt("sex", gender);
        
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

	/**
	 * Resets the screen for the next round. It draws a new pair and picks the correct side by the
	 * same rule as onCreate. It then hides all four marks, updates hint and level label, and
	 * re-enables taps.
	 */
	private void continueTest()
	{
	    // round was already advanced by the click, so the level label shows the next round.
	    leftImageIndex=new Random().nextInt(15);
		rightImageIndex=15+new Random().nextInt(15);
		leftImage.setImageResource(images[leftImageIndex]);
		rightImage.setImageResource(images[rightImageIndex]);
		
		if(leftImageIndex>(rightImageIndex-15))
			correctSide=1;
		else
			correctSide=2;
		leftCorrectMark.setVisibility(View.INVISIBLE);
		leftWrongMark.setVisibility(View.INVISIBLE);
		rightWrongMark.setVisibility(View.INVISIBLE);
		rightCorrectMark.setVisibility(View.INVISIBLE);
		hintText.setText(gender==1?"挑出你的梦中女神":"戳戳你的真命天子~");
		levelText.setText("第"+round+"关");
		leftImage.setClickable(true);
		rightImage.setClickable(true);
	}
	
}
