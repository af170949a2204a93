/*
 * Handles the server reply to the request sent from MeSetSaveClick. A responseNo of "0" sets
 * MeSet.saved and fires a phone login with the current location, whose reply goes to
 * LoginInfoParser or LoginErrorListener. It then opens MainActivity and finishes the current
 * activity. Any other code shows the server's responseMsg.
 */
package com.syvavel;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import cn.dorvemex.biaoge.location.LocationHelper;
import cn.dorvemex.biaoge.ui.MainActivity;

import com.dralatro.net.ApiClient;

import org.json.JSONException;
import org.json.JSONObject;

final class LoginResponseHandler implements com.android.volley.Response.Listener {

    LoginResponseHandler(MeSetSaveClick accountloginlistener) {
        owner = accountloginlistener;
    }

    final MeSetSaveClick owner;

    @Override
    public final void onResponse(Object obj) {
        String s1 = (String) obj;
        Log.d("ck", "" + s1);
        try {
            JSONObject jsonobject = new JSONObject(s1);
            s1 = jsonobject.getString("responseNo");
            Log.v("loginflow", "the responseNo is " + s1);
            if (s1.equals("0")) {
                MeSet.saved = true;
                // Latitude and longitude come from the LocationHelper instance as strings and are
                // passed unchanged to the login call.
                String s = LocationHelper.getInstance(
                        owner.owner.getApplicationContext()).latitude;
                String s2 = LocationHelper.getInstance(
                        owner.owner.getApplicationContext()).longitude;
                // The login reply arrives later through the two listeners; this method does not
                // wait for it before starting MainActivity.
                owner.owner.apiClient.login(ApiClient.LOGIN_TYPE_PHONE,
                        MeSet.phoneNumber, owner.owner.password, s, s2,
                        new LoginInfoParser(this),
                        new LoginErrorListener(this));
                Log.v("loginflow", "the Intent 1");
                Intent intent = new Intent(owner.owner, MainActivity.class);
                owner.owner.startActivity(intent);
                owner.owner.finish();
                Log.v("loginflow", "the Intent 2");
            } else {
                Toast.makeText(owner.owner.getApplicationContext(),
                        ("" + jsonobject.getString("responseMsg")), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException paramResponse) {
            paramResponse.printStackTrace();
        }
    }
}
