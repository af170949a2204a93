/*
 * Volley success callback that reads responseNo from the JSON response and resets the app's
 * startYear to 0 when it equals "0". It then notifies SessionManager that the request finished.
 */
package cn.dorvemex.biaoge.ui;

import android.util.Log;

import com.dralatro.config.SessionManager;

import org.json.JSONException;
import org.json.JSONObject;

final class ResponseSuccessListener implements com.android.volley.Response.Listener {
    final MainActivity activity;

    ResponseSuccessListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object response) {
        // The request must deliver a String. Any other type throws here, before onRequestFinished
        // is reached.
        String value = (String) response;
        Log.d("ck", "" + value);
        try {
            String responseNo = new JSONObject(value).getString("responseNo");
            Log.d("responseNo", "" + responseNo);
            if (responseNo.equals("0")) {
                activity.app.startYear = 0;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This sits outside the try, so onRequestFinished runs whether parsing succeeded or
        // failed.
        SessionManager.getInstance().onRequestFinished();
    }
}
