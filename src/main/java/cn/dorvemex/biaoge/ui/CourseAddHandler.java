/*
 * Turns message 803 into this activity's result. The state-2 courses from courseActivity's table
 * view go into a CourseTable, which is returned under the "table" extra with result code 1618, and
 * the activity then closes with a fade. Any other message code is ignored.
 */
package cn.dorvemex.biaoge.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.dorvemex.biaoge.model.Course;
import cn.dorvemex.biaoge.model.CourseTable;

import java.util.ArrayList;

final class CourseAddHandler extends Handler
{

	final CourseADDActivity courseActivity;

	CourseAddHandler(CourseADDActivity coursead)
	{
		courseActivity = coursead;
	}

	@Override
	public final void handleMessage(Message message)
	{
		if (message.what == 803)
		{
			Intent intent = new Intent();
			intent.setClass(courseActivity, MainActivity.class);
			Bundle bundle = new Bundle();
			ArrayList<Course> arraylist = new ArrayList<Course>();
			// Scans row by row, getCourseTotal() rows by 7 columns, so the list keeps that order.
			// Empty cells and courses in any other state are skipped.
			for (int j1 = 0; j1 < courseActivity.tableAddView.getCourseTotal(); j1++)
			{
				for (int k1 = 0; k1 < 7; k1++)
				{
					if (courseActivity.tableAddView.courses[j1][k1] == null
							|| courseActivity.tableAddView.courses[j1][k1].getState() != 2)
					{
						continue;
					}
					arraylist.add(courseActivity.tableAddView.courses[j1][k1]);
				}
			}

			CourseTable ct = new CourseTable(arraylist);
			bundle.putSerializable("table", ct);
			intent.putExtras(bundle);
			courseActivity.setResult(1618, intent);
			courseActivity.finish();
			courseActivity.overridePendingTransition(android.R.anim.fade_in,
					android.R.anim.fade_out);
		}		
	}

}
