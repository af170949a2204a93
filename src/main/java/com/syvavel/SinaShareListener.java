/*
 * When the ripple animation on its button completes, passes the Land owner and SHARE_MEDIA.SINA to
 * the static Land.shareTo.
 */
package com.syvavel;

import com.andexert.library.RippleView;
import com.umeng.socialize.bean.SHARE_MEDIA;

final class SinaShareListener implements RippleView.OnRippleCompleteListener {

	final Land owner;
		
	SinaShareListener(Land owner) {
		this.owner = owner;
	}
				
	@Override
	public final void onComplete(RippleView rippleView) {
		
		Land.shareTo(owner, SHARE_MEDIA.SINA);
	}
}
