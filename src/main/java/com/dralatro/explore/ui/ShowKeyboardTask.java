package com.dralatro.explore.ui;

import android.content.Context;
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
		((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
				.showSoftInput(activity.commentEditText, 0);
	}
}
