/*
 * Volley error callback for the request made through MeSetSaveClick. Any error, of whatever kind,
 * shows a short connection-timeout toast and is logged under tag ck.
 */
package com.syvavel;

import android.util.Log;
import android.widget.Toast;

final class ConnectTimeoutListener implements com.android.volley.Response.ErrorListener {

	ConnectTimeoutListener(MeSetSaveClick accountloginlistener) {
		owner = accountloginlistener;
	}

	final MeSetSaveClick owner;

	@Override
	public final void onErrorResponse(com.android.volley.VolleyError volleyerror) {
		Toast.makeText(owner.owner.getApplicationContext(), "连接超时", Toast.LENGTH_SHORT).show();
		Log.d("ck", "" + volleyerror);
	}
}
