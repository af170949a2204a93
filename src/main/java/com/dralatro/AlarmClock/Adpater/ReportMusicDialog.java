/*
 * Builds the report dialog once in the constructor, titled 举报 followed by the ring's title and
 * listing four reasons; show() only displays it. Picking a reason logs the ring id with that
 * reason and shows a toast, while cancel just closes.
 */
package com.dralatro.AlarmClock.Adpater;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.widget.Toast;

/**
 * Asks why a shared ring is reported. The report is only logged and confirmed with a toast.
 */
final class ReportMusicDialog {

	private static final String[] REASONS = { "色情低俗", "广告骚扰", "政治敏感", "其他" };

	private final AlertDialog dialog;

	ReportMusicDialog(final Context context, String title, final String musicId) {
		dialog = new AlertDialog.Builder(context).setTitle("举报" + title)
				.setItems(REASONS, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface d, int which) {
						// which is the tapped row's position, so it indexes REASONS directly.
						Log.d("ck", "report " + musicId + ": " + REASONS[which]);
						Toast.makeText(context, "已举报，请等待管理员处理!", Toast.LENGTH_LONG).show();
					}
				}).setNegativeButton("取消", null).create();
	}

	void show() {
		dialog.show();
	}
}
