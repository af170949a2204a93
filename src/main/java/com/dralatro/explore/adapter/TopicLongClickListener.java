/*
 * On a long press of a topic image grid, shows a dialog with a single fixed menu entry whose
 * selection goes to TopicReportConfirmListener.
 */
package com.dralatro.explore.adapter;

import android.app.AlertDialog;
import android.view.View;

final class TopicLongClickListener implements View.OnLongClickListener
{
	final TopicAdapter adapter;
			
	TopicLongClickListener(TopicAdapter adapter){
		this.adapter = adapter;
	}
	
	
    @Override
    public boolean onLongClick(View v)
    {
        String[] items = new String[1];
        items[0] = "举报";

        AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context);
        builder.setItems(items, new TopicReportConfirmListener(this));
        builder.create();
        builder.show();
        // Returning true consumes the long press, so no click is handled after it.
        return true;
    }
}
