/*
 * Click handler that passes its owning JobDetailsAssertFragment to the static
 * JobDetailsAssertFragment.removeFragment.
 */
package com.syvavel;

import android.view.View;

class JobDetailsAssertFragmentClick implements View.OnClickListener {

	final JobDetailsAssertFragment owner;
	
	JobDetailsAssertFragmentClick(JobDetailsAssertFragment owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		
		JobDetailsAssertFragment.removeFragment(owner);
	}
}
