/*
 * Dispatches Fragmentone's message codes. 546 runs refreshTask at once, and 547 cancels it and
 * unregisters tableTouchListener. 548 opens CourseADDActivity with the selected courses, and 550
 * opens SetBellActivity for one course cell. The codes are tested with separate ifs, but a message
 * has one code, so one branch runs per message.
 */
package cn.dorvemex.biaoge.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.dorvemex.biaoge.model.Course;
import cn.dorvemex.biaoge.model.CourseTable;

import com.dralatro.AlarmClock.ui.SetBellActivity;

import java.util.ArrayList;

final class FragmentOneHandler extends Handler
{

	final Fragmentone fragment;

	FragmentOneHandler(Fragmentone fragmentone)
	{
		fragment = fragmentone;
	}

	public final void handleMessage(Message message)
	{
		if (message.what == 546)
		{
			postDelayed(fragment.refreshTask, 0L);
		}
		if (message.what == 547)
		{
			// Both null checks let 547 arrive before refreshTask exists or before any sensor
			// manager has been stored in the fragment.
			if (fragment.refreshTask != null)
				removeCallbacks(fragment.refreshTask);
			if (fragment.sensorManager != null)
				fragment.sensorManager.unregisterListener(fragment.tableTouchListener);
		}		
		if (message.what == 548)
		{
			Intent intent = new Intent();
			intent.setClass(fragment.getActivity(), CourseADDActivity.class);
			Bundle bundle = new Bundle();
			ArrayList<Course> arraylist = new ArrayList<Course>();
			for (int j1 = 0; j1 < fragment.tableView.periodCount; j1++)
			{
				for (int k1 = 0; k1 < 7; k1++)
				{
					if (fragment.tableView.courselist[j1][k1] == null
							|| fragment.tableView.courselist[j1][k1].getState() != 2)
					{
						continue;
					}
					arraylist.add(fragment.tableView.courselist[j1][k1]);
				}
			}

			// The state-2 courses are copied out of courselist first, and only then is the table
			// view's selection cleared.
			fragment.tableView.cancelSelection();

			// The message's arg1 and arg2 go into the table together with the table view's
			// getLeftWidth() and getUpHeight().
			CourseTable ct  = new CourseTable(
					arraylist,
					message.arg1, 
					message.arg2, 
					fragment.tableView.getLeftWidth(),
					fragment.tableView.getUpHeight()) ;
			bundle.putSerializable("table", ct);
			intent.putExtras(bundle);
			fragment.getActivity().startActivityForResult(intent, 1617);
			fragment.getActivity().overridePendingTransition(
					android.R.anim.fade_in,
					android.R.anim.fade_out);
		}	
		if (message.what == 550) {
			Intent intent = new Intent();
			Bundle params = new Bundle();
			params.putInt("x", message.arg1);
			params.putInt("y", message.arg2);
			// The grid is indexed [row][column], with row = arg2 and column = arg1, matching the
			// "y" and "x" extras. For example, arg1 = 3 and arg2 = 5 read courselist[5][3].
			params.putString("ringset", fragment.tableView.courselist[message.arg2][message.arg1]
					.getName());
			// alarmId is -1 when the course note is null or empty; otherwise the note is parsed as
			// a long, and a non-numeric note makes parseLong throw NumberFormatException.
			params.putLong(
					"alarmId",
					((fragment.tableView.courselist[message.arg2][message.arg1].getNote() == null) || fragment.tableView.courselist[message.arg2][message.arg1]
							.getNote().equals("")) ? -1
							: Long.parseLong(fragment.tableView.courselist[message.arg2][message.arg1]
									.getNote()));
			params.putBoolean("enterId", true);
			intent.putExtras(params);
			intent.setClass(fragment.getActivity(), SetBellActivity.class);
			fragment.getActivity().startActivityForResult(intent, 1686);
			fragment.getActivity().overridePendingTransition(
					android.R.anim.fade_in,
					android.R.anim.fade_out);
		}
	}

}
