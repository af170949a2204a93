/*
 * Handles taps on the activity's image grid. The first cell launches the camera capture intent
 * with request code 1. Any tapped cell, including the first, gets the single visible choose button
 * and has its path stored in the activity's static chosenImagePath.
 */
package com.dralatro.explore.ui;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import cn.dorvemex.biaoge.R;

final class RegisterFailureCallback implements AdapterView.OnItemClickListener {
	final CameraMulitChooseActivity activity;

	RegisterFailureCallback(CameraMulitChooseActivity cameraMulitChooseActivity) {
		this.activity = cameraMulitChooseActivity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int pos,
			long id) {
		if (pos == 0) {
			final Intent intent = new Intent(
					MediaStore.ACTION_IMAGE_CAPTURE);
			this.activity.startActivityForResult(intent, 1);
		}
		// Only one cell's button is visible at a time, so the previously tapped one is hidden
		// before cameraButton is repointed.
		if (this.activity.cameraButton != null)
			this.activity.cameraButton.setVisibility(View.GONE);
		this.activity.cameraButton = (Button) view
				.findViewById(R.id.Grid_ChooseButton);
		this.activity.cameraButton.setVisibility(View.VISIBLE);
		CameraMulitChooseActivity.chosenImagePath = this.activity.imagePaths.get(pos);
	}
}
