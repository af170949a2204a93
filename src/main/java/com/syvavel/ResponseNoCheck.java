/*
 * Success callback for the logout request sent by SaveInfoClick. It logs the raw reply and its
 * responseNo under tags ck and responseNo.
 */
package com.syvavel;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

final class ResponseNoCheck implements com.android.volley.Response.Listener {
    final SaveInfoClick owner;

    ResponseNoCheck(SaveInfoClick saveinfoclick) {
        owner = saveinfoclick;
    }

    @Override
    public final void onResponse(Object obj) {
        String s = (String) obj;
        Log.d("ck", "" + s);
        try {
            // getString throws JSONException for a missing responseNo or for text that is not
            // JSON, and the exception is only printed.
            s = (new JSONObject(s)).getString("responseNo");
            Log.d("responseNo", "" + s);
            s.equals("0");
        } catch (JSONException jsonexception) {
            jsonexception.printStackTrace();
        }
    }
}
