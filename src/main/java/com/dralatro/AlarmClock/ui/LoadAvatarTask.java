/*
 * Runnable that loads the bell screen's explorer image URL into its music picture view through
 * ringManager, passing the same drawable for both placeholder arguments.
 */
package com.dralatro.AlarmClock.ui;

import cn.dorvemex.biaoge.R;

final class LoadAvatarTask implements Runnable 
{
	final SetBellActivity activity;
	LoadAvatarTask(SetBellActivity bellActivity)
	{
		activity = bellActivity;
	}
	@Override
	public void run() {
		activity.ringManager.loadImageWithPlaceholders(activity.ringExplorer.getImageUrl(), activity.musicPicView, R.drawable.iv_avater,R.drawable.iv_avater);
	}
}
