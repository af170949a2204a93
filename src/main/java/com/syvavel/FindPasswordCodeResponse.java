/*
 * Handles the server reply to the request for a reset code on the first password recovery step.
 * The body is parsed for responseNo: "0" opens FindPassword2 carrying the entered phone number and
 * closes this screen, and any other value shows a wait message.
 */
package com.syvavel;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

final class FindPasswordCodeResponse implements com.android.volley.Response.Listener {
    final FindPassword1 activity;

    FindPasswordCodeResponse(FindPassword1 parent) {
        activity = parent;
    }

    @Override
    public final void onResponse(Object o) {
        String response = (String) o;
        Log.d("ck", "" + response);
        String responseNo = null;
        try {
            JSONObject json = new JSONObject(response);
            responseNo = json.optString("responseNo");
            Log.d("responseNo", "" + responseNo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // responseNo stays null only when the body is not valid JSON, because the parse exception
        // skips the assignment above.
        if (responseNo == null)
            Toast.makeText(this.activity.getApplicationContext(), "服务返回异常！", Toast.LENGTH_SHORT).show();
        else if (responseNo.toString().equals("0")) {
            Toast.makeText(this.activity.getApplicationContext(), "正在传送验证码", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(this.activity, FindPassword2.class);
            Bundle bundle = new Bundle();
            // The number travels under the "PhoneNumber" key, the same key
            // VerificationCodeResponse uses when passing it on to FindPassword3.
            bundle.putCharSequence("PhoneNumber", this.activity.phoneNumber);
            intent.putExtras(bundle);
            this.activity.startActivity(intent);
            // Finishing here drops this step from the back stack, so going back from FindPassword2
            // does not return to it.
            this.activity.finish();
        } else
            Toast.makeText(this.activity.getApplicationContext(), "请耐心等待...", Toast.LENGTH_SHORT).show();
    }
}
