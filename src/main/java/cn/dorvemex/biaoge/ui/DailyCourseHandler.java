/*
 * Closes DailyCourseActivity when message code 0 or 3 arrives; every other code is ignored.
 */
package cn.dorvemex.biaoge.ui;

import android.os.Handler;
import android.os.Message;

final class DailyCourseHandler extends Handler
{

	final DailyCourseActivity dailyActivity;

	DailyCourseHandler(DailyCourseActivity dailyourceactivity)
	{
		dailyActivity = dailyourceactivity;
	}

	public final void handleMessage(Message message)
	{
		switch (message.what)
		{			
		// Label order has no effect here, so codes 0 and 3 still reach their own cases.
		default:
			break;

		case 0:
			dailyActivity.finish();
			break;

		case 3:
			dailyActivity.finish();
			break;
		}
	}

}
