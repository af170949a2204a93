/*
 * Opens CameraChoose from Me2 with uploadflag true and request code 0. On RESULT_OK,
 * Me2.onActivityResult then reloads the avatar from the path in app.schoolCode.
 */
package com.syvavel;

import android.content.Intent;
import android.view.View;

class CameraButtonClick implements View.OnClickListener {

	final Me2 owner;
	
	CameraButtonClick(Me2 owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		
		owner.cameraButton.destroyDrawingCache();
		Intent intent = new Intent(owner, CameraChoose.class);
		intent.putExtra("uploadflag", true);
		owner.startActivityForResult(intent, 0);
	}
}
