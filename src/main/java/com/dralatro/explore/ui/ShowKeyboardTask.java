package com.dralatro.explore.ui;

import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

/**
 * Requests the soft keyboard for commentEditText when the posted delay ends.
 */
final class ShowKeyboardTask extends TimerTask {
	final CommentActivity activity;

	ShowKeyboardTask(CommentActivity commentActivity) {
		this.activity = commentActivity;
	}

	public final void run() {
		((InputMethodManager) activity.getSystemService("input_method"))
				.showSoftInput(activity.commentEditText, 0);
	}
}
