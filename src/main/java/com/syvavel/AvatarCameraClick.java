/*
 * Opens CameraChoose from the MeSet registration screen and waits for its result. It passes
 * uploadflag false and MeSet's requestCode, so MeSet.onActivityResult reloads the chosen avatar.
 */
package com.syvavel;

import android.content.Intent;
import android.view.View;

class AvatarCameraClick implements View.OnClickListener {

	final MeSet owner;
	
	AvatarCameraClick(MeSet owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		
		Intent cameraChoose = new Intent(owner, CameraChoose.class);
		cameraChoose.putExtra("uploadflag", false);
		owner.startActivityForResult(cameraChoose, owner.requestCode);
	}
}
