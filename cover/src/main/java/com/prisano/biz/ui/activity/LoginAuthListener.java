/*
 * Handles a social sign-in result through the Umeng UMAuthListener callbacks. On success it passes
 * the profile fields and the activity's cerType to LoginActivity's presenter via
 * submitCertification. Start, error and cancel do nothing.
 */
package com.prisano.biz.ui.activity;

import android.text.TextUtils;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

class LoginAuthListener implements UMAuthListener {
    final LoginActivity activity;

    LoginAuthListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {
    }

    @Override
    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> authResult) {
        String uid = authResult.get("uid");
        String unionId = authResult.get("unionid");
        // A missing unionid is sent as an empty string, not null.
        if (unionId == null) {
            unionId = "";
        }
        String name = authResult.get("name");
        String iconUrl = authResult.get("iconurl");
        String gender = authResult.get("gender");
        String gender1;
        // Gender becomes a code string: one value gives "0", the other "1", and anything else,
        // null included, gives "2".
        if (TextUtils.equals(gender, "男")) {
            gender1 = "0";
        } else if (TextUtils.equals(gender, "女")) {
            gender1 = "1";
        } else {
            gender1 = "2";
        }

        activity.presenter.submitCertification(
                uid, unionId, name, gender1, iconUrl, String.valueOf(activity.cerType));
    }

    @Override
    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

    }

    @Override
    public void onCancel(SHARE_MEDIA share_media, int i) {

    }
}
