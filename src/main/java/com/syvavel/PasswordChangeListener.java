/*
 * Handles the server reply to a password reset started by PasswordChangeClick. A responseNo of "0"
 * saves the new password into the stored user info and switches Land back to its login tab with id
 * and password cleared. Any other code shows two toasts about the password rules.
 */
package com.syvavel;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import cn.dorvemex.biaoge.R;
import cn.dorvemex.biaoge.location.UserInfoStore;
import com.android.volley.Response;
import com.dralatro.explore.model.TopicItem;

import org.json.JSONException;
import org.json.JSONObject;

final class PasswordChangeListener implements
        Response.Listener<String> {

    final PasswordChangeClick activity;

    PasswordChangeListener(PasswordChangeClick activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        Log.d("ck", "" + response);
        try {
            JSONObject json = new JSONObject(response);
            // getString throws when responseNo is missing, which ends in the catch block with a
            // failure toast.
            if (json.getString("responseNo").equals("0")) {
                // The new password is written into the stored user record through setCommentCount
                // and saved back through UserInfoStore, so later reads of that record see it.
                TopicItem item = UserInfoStore.readUserInfo();
                item.setCommentCount(activity.land.newPassword);
                UserInfoStore.saveUserInfo(item);
                Toast.makeText(activity.land.getApplicationContext(), "修改成功", Toast.LENGTH_SHORT).show();
                // The calls below hide the code and new-password steps and show the first step.
                // They move the triangle indicator and the active text color to the login tab,
                // hide the register row and restore the login button label.
                activity.land.middle2Layout.setVisibility(View.GONE);
                activity.land.middle1Layout.setVisibility(View.GONE);
                activity.land.middleLayout.setVisibility(View.VISIBLE);
                activity.land.registerTabButton.setCompoundDrawables(null, null, null, null);
                activity.land.loginTabButton.setCompoundDrawables(null, null, null, activity.land.triangleDrawable);
                activity.land.forgetTabButton.setCompoundDrawables(null, null, null, null);
                activity.land.registerRowLayout.setVisibility(View.GONE);
                activity.land.gonell2Layout.setVisibility(View.GONE);
                activity.land.jumpLayout.setVisibility(View.VISIBLE);
                activity.land.passwordLayout.setVisibility(View.VISIBLE);
                activity.land.hintLayout.setVisibility(View.GONE);
                activity.land.registerTabButton.setTextColor(activity.land.getResources().getColor(R.color.land_text_color_off));
                activity.land.forgetTabButton.setTextColor(activity.land.getResources().getColor(R.color.land_text_color_off));
                activity.land.loginTabButton.setTextColor(activity.land.getResources().getColor(R.color.land_text_color_on));
                activity.land.loginButton.setText(activity.land.getResources().getString(R.string.land_str));
                // userId and password are cleared so no old credentials remain for the next login.
                activity.land.app.userId = null;
                activity.land.password = null;
            } else {
                // The two toasts are queued back to back: one reports illegal characters, the
                // other the rule of digits and upper and lower case letters, at least six long.
                Toast.makeText(activity.land.getApplicationContext(), "包含非法字符", Toast.LENGTH_SHORT).show();
                Toast.makeText(activity.land.getApplicationContext(), "密码为数字和大小写字母,且至少为6位", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(activity.land.getApplicationContext(), "修改失败", Toast.LENGTH_SHORT).show();
        }
    }
}
