/*
 * Runs a placeholder hint in Land.phoneEdit, using owner.phoneState: 0 means the faded hint is
 * showing, 1 means real input. Gaining focus in state 0 clears the hint. Losing focus with empty
 * text puts the hint back and returns to state 0. Every other focus change only restores the
 * full-opacity text colour.
 */
package com.syvavel;

import android.view.View;

// used to judge whether show the hint or not
final class HintFocusListener2 implements View.OnFocusChangeListener {

	final Land owner;
		
	final String hint;
		
	HintFocusListener2(Land owner, String hint) {
		this.owner = owner;
		this.hint = hint;
	}
				
	@Override
	public final void onFocusChange(View v, boolean hasFocus) {

		if (hasFocus && owner.phoneState == 0) {
			
			owner.phoneEdit.setText("");
			owner.phoneEdit.setTextColor(0xFF333333);
			owner.phoneState = 1;
		}
		else if (owner.phoneEdit.getText().length() == 0 && !hasFocus) {
			
			owner.phoneEdit.setText(hint);
			owner.phoneEdit.setTextColor(0x50333333);
			owner.phoneState = 0;
		}
		else {
			
			owner.phoneEdit.setTextColor(0xFF333333);
		}
	}
}
