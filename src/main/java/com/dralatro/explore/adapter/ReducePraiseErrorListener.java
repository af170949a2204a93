package com.dralatro.explore.adapter;

import android.widget.Toast;

import com.android.a.w;

final class ReducePraiseErrorListener implements com.android.a.r.a_2 {

	final AlarmClockAdapter$1 clickListener;

	ReducePraiseErrorListener(AlarmClockAdapter$1 clickListener) {
		this.clickListener = clickListener;
	}

	/**
	 * Shows a short toast; the item's praised flag, icon and count stay unchanged.
	 */
	@Override
	public final void a(w error) {
		Toast.makeText(clickListener.adapter.context, "失败，请检查网络配置", 0).show();
	}

}
