package com.syvavel;

import com.andexert.library.RippleView;
import com.umeng.socialize.bean.SHARE_MEDIA;

final class SinaShareListener implements RippleView.a_2 {

	final Land owner;
		
	SinaShareListener(Land owner) {
		this.owner = owner;
	}
				
	@Override
	public final void a() {
		
		Land.shareTo(owner, SHARE_MEDIA.SINA);
	}
}
