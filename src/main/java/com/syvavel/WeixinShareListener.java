package com.syvavel;

import com.andexert.library.RippleView;
import com.umeng.socialize.bean.SHARE_MEDIA;

final class WeixinShareListener implements RippleView.a_2 {

	final Land owner;
		
	WeixinShareListener(Land owner) {
		this.owner = owner;
	}
				
	@Override
	public final void a() {
		
		Land.shareTo(owner, SHARE_MEDIA.WEIXIN);
	}
}
