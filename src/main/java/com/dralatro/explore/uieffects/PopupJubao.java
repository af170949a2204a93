package com.dralatro.explore.uieffects;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.Toast;

import cn.dorvemex.biaoge.R;

/**
 * The report (举报) popup: shown at the bottom of the anchor's window as soon as it is made. It
 * dims the window while open; PopupDismissListener lights it again. The user picks a reason and
 * sends it, or cancels. The context must be the Activity that holds the anchor.
 */
public class PopupJubao implements View.OnClickListener {

	private final Context context;
	private final PopupWindow popupWindow;
	private final RadioGroup reasonGroup;

	public PopupJubao(LayoutInflater inflater, Context context, View anchor) {
		this.context = context;
		View contentView = inflater.inflate(R.layout.popup_jubao, null);
		reasonGroup = (RadioGroup) contentView.findViewById(R.id.rg_jubao_reason);
		contentView.findViewById(R.id.bt_jubao_cancel).setOnClickListener(this);
		contentView.findViewById(R.id.bt_jubao_submit).setOnClickListener(this);

		popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popupWindow.setBackgroundDrawable(new ColorDrawable(0xffffffff));
		popupWindow.setOutsideTouchable(true);
		popupWindow.setOnDismissListener(new PopupDismissListener(this, context));

		// dim the window behind the popup
		WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
		lp.alpha = 0.6f;
		((Activity) context).getWindow().setAttributes(lp);

		// callers anchor on a root view found by id; without one the window's own root serves
		View parent = anchor != null ? anchor : ((Activity) context).getWindow().getDecorView();
		popupWindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.bt_jubao_submit) {
			if (reasonGroup.getCheckedRadioButtonId() == -1) {
				Toast.makeText(context, "请选择举报原因", Toast.LENGTH_SHORT).show();
				return;
			}
			Toast.makeText(context, "举报成功，我们会尽快处理", Toast.LENGTH_SHORT).show();
		}
		popupWindow.dismiss();
	}

	public final void dismiss() {
		popupWindow.dismiss();
	}
}
