/*
 * Popup window that closes itself on every dismiss call and then sends a message with code
 * 69672995 to the handler given at construction, which therefore must not be null.
 */
package cn.dorvemex.biaoge.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * 关闭时通过 Handler 发送消息的弹出框
 * */
public final class HandlerPopupWindow extends OvalPopupWindow {

	private Handler dismissHandler;

	public HandlerPopupWindow(View view, int width, int height,Handler handler) {
		super(view, width, height);
		dismissHandler = handler;
	}

	@Override
	public final void dismiss() {
		super.dismiss();
		Message dismissMessage = new Message();
		dismissMessage.what = 69672995;
		dismissHandler.sendMessage(dismissMessage);
	}
}
