package com.dralatro.net;

import com.android.volley.Response;
import com.android.a.a.s;
import com.dralatro.encode.EncUtils;

/**
 * Multipart POST of uploadAvatar, signed with the token like LogoutSignedRequest: sign, pkg and
 * huid go in with the parts ApiClient adds.
 */
final class UploadAvatarSignedRequest extends s {
	final ApiClient api;

	final String huid;

	UploadAvatarSignedRequest(ApiClient api, String url, Response.Listener listener, Response.ErrorListener errorListener, String huid) {
		super(url, listener, errorListener);
		this.api = api;
		this.huid = huid;

		a("sign", EncUtils.getInstance().encodeWithTimestamp(api.token));
		a("pkg", api.packageName);
		a("huid", huid);
	}
}
