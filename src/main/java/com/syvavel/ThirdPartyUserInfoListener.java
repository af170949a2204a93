/*
 * Receives the social platform's user profile after authorization. It copies the gender, nickname
 * and avatar address for each platform into Land fields, then downloads the avatar to
 * userDir/tmp/user.png. A successful download continues in ThirdPartyLoginRequestListener, which
 * sends the server login, and a failed one goes to ThirdPartyUserInfoErrorListener.
 */
package com.syvavel;

import android.widget.Toast;

import cn.dorvemex.biaoge.location.LocationHelper;

import com.dralatro.config.AppDirs;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;

import java.util.Map;

final class ThirdPartyUserInfoListener implements SocializeListeners.UMDataListener {

    final Land activity;

    ThirdPartyUserInfoListener(Land activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onComplete(int status, Map<String, Object> data) {
        // Latitude and longitude are stored in channelCode and channelKey before the null check,
        // so they are set even when no profile arrives; they are later sent with the login.
        activity.channelCode = LocationHelper.getInstance(activity.getApplicationContext()).latitude;
        activity.channelKey = LocationHelper.getInstance(activity.getApplicationContext()).longitude;
        if (data == null) {
            return;
        }
        String tokenKey = null;
        if (activity.shareMedia == SHARE_MEDIA.SINA) {
            // Sina and WeChat report gender as a code, where "1" maps to the male label and
            // anything else to the female label; QQ's gender value is stored as given.
            if (data.get("gender").equals("1")) {
                activity.pendingPhone = "男";
            } else {
                activity.pendingPhone = "女";
            }
            activity.pendingPassword = (String) data.get("screen_name");
            tokenKey = "profile_image_url";
        } else if (activity.shareMedia == SHARE_MEDIA.QQ) {
            activity.pendingPassword = (String) data.get("screen_name");
            activity.pendingPhone = (String) data.get("gender");
            tokenKey = "profile_image_url";
        } else if (activity.shareMedia == SHARE_MEDIA.WEIXIN) {
            if (data.get("sex").equals("1")) {
                activity.pendingPhone = "男";
            } else {
                activity.pendingPhone = "女";
            }
            activity.pendingPassword = (String) data.get("nickname");
            tokenKey = "headimgurl";
        }
        // tokenKey picks the avatar address key for the platform, and that address is kept in
        // pendingToken as the download source.
        activity.pendingToken = (String) data.get(tokenKey);
        if (data != null) {
            if (!activity.apiClient.downloadFile(activity.pendingToken, AppDirs.userDir + "/tmp/user.png", new ThirdPartyLoginRequestListener(this)::onResponse, new ThirdPartyUserInfoErrorListener(this)::onErrorResponse)) {
                Toast.makeText(activity, "登录失败,请检查网络", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
