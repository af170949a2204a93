/*
 * Receives the result of a third-party authorization for Land and shows toasts for start, error
 * and cancel. On completion with a non-empty uid, it stores the platform's token and user id on
 * Land and calls Land's getThirdUserInfo for that platform.
 */
package com.syvavel;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;

final class ThirdPartyAuthListener implements SocializeListeners.UMAuthListener {

    final Land activity;

    ThirdPartyAuthListener(Land activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(SHARE_MEDIA platform) {
        Toast.makeText(activity, "授权开始", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(SocializeException e, SHARE_MEDIA platform) {
        Toast.makeText(activity, "授权失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onComplete(Bundle value, SHARE_MEDIA platform) {
        // shareMedia is recorded before the uid check, so it holds the last platform even when
        // authorization fails.
        activity.shareMedia = platform;
        String uid = value.getString("uid");
        System.out.println(value.keySet());
        if (!TextUtils.isEmpty(uid)) {
            // Sina gives its token under access_key, while QQ and WeChat use access_token with
            // openid as the user id; QQ also sets shareNickname to a fixed string.
            if (platform == SHARE_MEDIA.SINA) {
                activity.openId = value.getString("access_key");
                activity.uid = value.getString("uid");
            } else if (platform == SHARE_MEDIA.QQ) {
                activity.shareNickname = "YOUR_QQ_APP_ID";
                activity.openId = value.getString("access_token");
                activity.uid = value.getString("openid");
            } else if (platform == SHARE_MEDIA.WEIXIN) {
                activity.openId = value.getString("access_token");
                activity.uid = value.getString("openid");
            } else {
                // Any other platform ends here with no toast and no profile call.
                return;
            }
            activity.getThirdUserInfo(platform);
        } else {
            Toast.makeText(activity, "授权失败...", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        Toast.makeText(activity, "授权取消", Toast.LENGTH_SHORT).show();
    }

}
