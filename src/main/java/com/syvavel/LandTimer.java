package com.syvavel;

import android.os.CountDownTimer;
import android.widget.Button;

/**
 * 60 s wait before an SMS code can be asked for again: the button is disabled and counts down.
 */
final class LandTimer extends CountDownTimer {

	final Button button;
	final String label;

	LandTimer(Button button, String label) {
		super(60000, 1000);
		this.button = button;
		this.label = label;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		button.setEnabled(false);
		button.setText(millisUntilFinished / 1000 + "秒");
	}

	@Override
	public void onFinish() {
		// Also called directly once the code is checked, so the count stops here.
		cancel();
		button.setEnabled(true);
		button.setText(label);
	}
}
