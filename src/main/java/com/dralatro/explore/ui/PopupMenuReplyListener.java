package com.dralatro.explore.ui;

import android.view.View;

import cn.dorvemex.biaoge.ui.OvalPopupWindow;

/**
 * Reply entry of the detail menu: closes the menu and opens the comment editor.
 */
class PopupMenuReplyListener implements View.OnClickListener {
	final PopupMenuRippleListener menu;
	final OvalPopupWindow popupWindow;

	PopupMenuReplyListener(PopupMenuRippleListener menu, OvalPopupWindow popupWindow) {
		this.menu = menu;
		this.popupWindow = popupWindow;
	}

	@Override
	public void onClick(View v) {
		popupWindow.dismiss();
		menu.activity.showCommentEditor();
	}
}
