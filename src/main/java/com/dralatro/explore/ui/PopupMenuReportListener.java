package com.dralatro.explore.ui;

import android.view.View;

import cn.dorvemex.biaoge.R;
import cn.dorvemex.biaoge.ui.OvalPopupWindow;

import com.dralatro.explore.uieffects.PopupJubao;

/**
 * Report entry of the detail menu: closes the menu and opens the report popup over the screen.
 */
class PopupMenuReportListener implements View.OnClickListener {
	final PopupMenuRippleListener menu;
	final OvalPopupWindow popupWindow;

	PopupMenuReportListener(PopupMenuRippleListener menu, OvalPopupWindow popupWindow) {
		this.menu = menu;
		this.popupWindow = popupWindow;
	}

	@Override
	public void onClick(View v) {
		popupWindow.dismiss();
		View rootView = menu.activity.findViewById(R.id.activity_detail);
		new PopupJubao(menu.activity.inflater, menu.activity, rootView);
	}
}
