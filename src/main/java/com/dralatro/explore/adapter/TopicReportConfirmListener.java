/*
 * Dialog button handler that ignores which button was pressed and only shows a long toast thanking
 * the user for the report, using the context taken from reportListener.adapter.
 */
package com.dralatro.explore.adapter;

import android.content.DialogInterface;
import android.widget.Toast;

class TopicReportConfirmListener implements
		DialogInterface.OnClickListener {

	final TopicLongClickListener reportListener;

	TopicReportConfirmListener(TopicLongClickListener reportListener) {
		this.reportListener = reportListener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Toast.makeText(reportListener.adapter.context, "已举报，感谢您维护我们健康的社区氛围！", Toast.LENGTH_LONG).show();
	}

}
