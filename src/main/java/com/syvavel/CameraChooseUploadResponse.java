/*
 * Success callback for the upload sent by CameraChooseUploadListener. It reads responseMsg from
 * the JSON reply and, on the success text, shows a toast, stores the avatar path in schoolCode and
 * sets loggedIn; other replies change nothing, and a parse failure only prints the trace.
 */
package com.syvavel;

import android.util.Log;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

final class CameraChooseUploadResponse implements com.android.volley.Response.Listener {
    final CameraChooseUploadListener outer;
    final String avatarPath;

    CameraChooseUploadResponse(CameraChooseUploadListener listener, String path) {
        outer = listener;
        avatarPath = path;
    }

    @Override
    public final void onResponse(Object o) {
        String response = (String) o;
        Log.d("ck", "" + response);
        try {
            if (((String) new JSONObject(response).get("responseMsg")).equals("成功")) {
                Toast.makeText(outer.chooser.getApplicationContext(), "上传成功", Toast.LENGTH_SHORT).show();
                // The app state is reached through outer.chooser, the screen that started the
                // upload.
                outer.chooser.app.schoolCode = avatarPath;
                outer.chooser.app.loggedIn = true;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
