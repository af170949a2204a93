/*
 * Volley success callback that parses the server reply as JSON and, when its responseMsg field
 * equals the success text, shows a success toast and records the stored path on the chooser's app
 * object.
 */
package com.syvavel;

import android.util.Log;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

final class CameraChooseSaveResponse implements com.android.volley.Response.Listener {
    final CameraChoose chooser;
    final String avatarPath;

    CameraChooseSaveResponse(CameraChoose choose, String path) {
        chooser = choose;
        avatarPath = path;
    }

    @Override
    public final void onResponse(Object o) {
        String response = (String) o;
        Log.d("ck", "" + response);
        try {
            // get throws JSONException when responseMsg is missing, which lands in the catch below
            // and only prints the trace.
            if (((String) new JSONObject(response).get("responseMsg")).equals("成功")) {
                Toast.makeText(chooser.getApplicationContext(), "上传成功", Toast.LENGTH_SHORT).show();
                // schoolCode takes the avatar path and loggedIn is set only on the success text;
                // any other message leaves both as they were.
                chooser.app.schoolCode = avatarPath;
                chooser.app.loggedIn = true;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
