/*
 * Runs after the avatar download succeeds and sends the third-party login to the server. It uses
 * the token, ids and profile values that ThirdPartyAuthListener and ThirdPartyUserInfoListener
 * stored on Land, plus the downloaded avatar path. The response object itself is not read.
 */
package com.syvavel;

import com.android.volley.Response;
import com.dralatro.config.AppDirs;
import com.umeng.socialize.bean.SHARE_MEDIA;

final class ThirdPartyLoginRequestListener implements Response.Listener {

    final ThirdPartyUserInfoListener parent;

    ThirdPartyLoginRequestListener(ThirdPartyUserInfoListener parent) {
        this.parent = parent;
    }

    @Override
    public void onResponse(Object response) {
        // Platform id sent to the server: QQ 0, WeChat 1, Sina 2
        int shareId = 0;
        // shareId stays 0 for QQ and for any other platform.
        if (parent.activity.shareMedia == SHARE_MEDIA.QQ) {
            shareId = 0;
        } else if (parent.activity.shareMedia == SHARE_MEDIA.SINA) {
            shareId = 2;
        } else if (parent.activity.shareMedia == SHARE_MEDIA.WEIXIN) {
            shareId = 1;
        }
        // The reply goes to ThirdPartyLoginResultListener, and failures go only to the logging
        // ThirdPartyLoginErrorListener.
        parent.activity.apiClient.thirdPartyLogin(
                shareId,
                parent.activity.openId,
                parent.activity.shareNickname,
                parent.activity.uid,
                parent.activity.pendingPhone,
                parent.activity.pendingPassword,
                parent.activity.channelCode,
                parent.activity.channelKey,
                AppDirs.userDir + "/tmp/user.png",
                new ThirdPartyLoginResultListener(this)::onResponse, new ThirdPartyLoginErrorListener(this)::onErrorResponse);
    }
}
