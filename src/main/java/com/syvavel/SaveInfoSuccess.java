/*
 * Success callback for the editInfo request from SaveInfoClick. When responseNo is "0" it writes
 * the submitted email, the nickname and the form's gender into the stored user info, shows a saved
 * toast and sets startYear to 0.
 */
package com.syvavel;

import android.util.Log;
import android.widget.Toast;

import cn.dorvemex.biaoge.location.UserInfoStore;

import com.dralatro.explore.model.TopicItem;

import org.json.JSONObject;

final class SaveInfoSuccess implements com.android.volley.Response.Listener {
    final SaveInfoClick owner;
    /**
     * These values are captured when the request is sent; gender, by contrast, is read from Me2
     * when the reply arrives.
     */
    final String email;
    final String nickname;

    SaveInfoSuccess(SaveInfoClick saveinfoclick, String s, String s1) {
        owner = saveinfoclick;
        email = s;
        nickname = s1;
    }

    @Override
    public final void onResponse(Object obj) {
        TopicItem topicitem;
        String s2 = (String) obj;
        Log.d("ck", "" + s2);
        String profile = null;
        try {
            profile = (new JSONObject(s2)).optString("responseNo");
            Log.d("responseNo", "" + profile);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        // Text that cannot be parsed leaves profile null, and a missing key gives "", so both
        // return quietly, as any non-zero code does.
        if (profile == null || !profile.equals("0"))
            return;
        // Only the email, nickname and gender slots of the stored user info change.
        topicitem = UserInfoStore.readUserInfo();
        topicitem.setVideoUrl(email);
        topicitem.setContent(nickname);
        topicitem.setDate(owner.owner.gender);
        UserInfoStore.saveUserInfo(topicitem);
        Toast.makeText(owner.owner.getApplicationContext(), "信息保存成功", Toast.LENGTH_SHORT)
                .show();
        owner.owner.app.startYear = 0;
    }
}
