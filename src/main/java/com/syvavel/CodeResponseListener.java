/*
 * Handles the server's verdict on a registration code sent by CodeTextWatcher. A responseNo of "0"
 * shows a success toast and sets Land's registerState to 1; anything else shows a wrong-code
 * toast.
 */
package com.syvavel;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

final class CodeResponseListener implements Response.Listener<String> {

    final CodeTextWatcher parent;

    CodeResponseListener(CodeTextWatcher parent) {
        this.parent = parent;
    }


    @Override
    public void onResponse(String response) {
        Log.d("ck", "" + response);
        String responseNo = null;
        try {
            JSONObject json = new JSONObject(response);
            // A missing key or an unparseable body leaves responseNo null, and the null-safe
            // comparison below treats that as a wrong code.
            responseNo = json.getString("responseNo");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if ("0".equals(responseNo)) {
            Toast.makeText(parent.activity.getApplicationContext(), "验证码正确", Toast.LENGTH_SHORT).show();
            parent.activity.registerState = 1;
        } else {
            Toast.makeText(parent.activity.getApplicationContext(), "验证码错误", Toast.LENGTH_SHORT).show();
        }

    }

}
