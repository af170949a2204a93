/*
 * Lets the user write a comment on a NewsItem passed in the "NEWS" extra. onCreate tints the
 * status bar according to the API level, focuses the text box and asks for the keyboard shortly
 * after. The back button opens a confirm-before-leaving dialog. Sending is handed to
 * CommentSendClickListener, which reads commentEditText and news from this activity, so both are
 * set here before the send listener is attached.
 */
package com.dralatro.explore.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import cn.dorvemex.biaoge.R;

import com.dralatro.explore.model.NewsItem;


public class CommentActivity extends Activity {
	EditText commentEditText;
	private ImageButton backButton;
	private Button sendButton;
	protected NewsItem news;
	/**
	 * Same value that EatingActivity compares with a result code to raise a topic's comment count.
	 */
	private final int commentRequestCode = 2210;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (Build.VERSION.SDK_INT >= 21) {
			setTheme(android.R.style.Theme_Material_NoActionBar);

			Window window = getWindow();
			// 由窗口绘制状态栏背景
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(getResources().getColor(R.color.navi_bar_color));

		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			com.readystatesoftware.systembartint.SystemBarTintManager tintManager = new com.readystatesoftware.systembartint.SystemBarTintManager(this);
			tintManager.setStatusBarTintEnabled(true);
			tintManager.setStatusBarTintResource(R.color.navi_bar_color);
		}
		setContentView(R.layout.activity_comment);
		// The caller must supply extras holding a serializable "NEWS" entry. The item's title and
		// date are later sent as the topic id and the receiver.
		Bundle data = getIntent().getExtras();
		news = (NewsItem)data.getSerializable("NEWS");
		backButton = (ImageButton) this.findViewById(R.id.bt_return);
		sendButton = (Button) this.findViewById(R.id.bt_send);
		commentEditText = (EditText) this.findViewById(R.id.edit_txt_comment);
		commentEditText.setFocusable(true);
		commentEditText.setFocusableInTouchMode(true);
		commentEditText.requestFocus();

		
		// Asks for the keyboard 100 ms later through the input's message queue.
		commentEditText.postDelayed(new ShowKeyboardTask(this), 100);	
		backButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Leaving asks for confirmation first. The positive button finishes the activity,
				// and the negative button only closes the dialog.
				AlertDialog.Builder builder = new AlertDialog.Builder(CommentActivity.this);
				builder.setTitle("退出编辑？");
				builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface arg0, int arg1) {
						CommentActivity.this.finish();
					}
				});
				builder.setNegativeButton("取消",  null);
				builder.create().show();
			}
		});
		
		sendButton.setOnClickListener(new CommentSendClickListener(this));

	}
	/**
	 * Delegates unchanged, so the system back key finishes the activity without the confirmation
	 * dialog that the on-screen back button shows.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}
}
