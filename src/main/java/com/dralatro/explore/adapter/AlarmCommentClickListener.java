/*
 * Opens AlarmDetailsActivity for the tapped row, passing the serialized item under "ALARM_ITEM"
 * and START_COMMENT set to true, for a result with request code 1. The position also goes into the
 * static AlarmClockActivity.pendingPosition, not into the intent. The adapter's context must be an
 * Activity or the cast throws.
 */
package com.dralatro.explore.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dralatro.explore.ui.AlarmClockActivity;
import com.dralatro.explore.ui.AlarmDetailsActivity;

class AlarmCommentClickListener implements View.OnClickListener {

	final AlarmClockAdapter adapter;

	AlarmCommentClickListener(AlarmClockAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		// The tag is the Integer that getView puts on the comment button.
		int position = (Integer) v.getTag();
		Intent i = new Intent();
		i.setClass(adapter.context, AlarmDetailsActivity.class);
		Bundle bundle = new Bundle();
		AlarmClockActivity.pendingPosition = position;
		bundle.putSerializable("ALARM_ITEM", adapter.items.get(position));
		i.putExtra("START_COMMENT", true);
		i.putExtras(bundle);
		((Activity) adapter.context).startActivityForResult(i, 1);
	}

}
