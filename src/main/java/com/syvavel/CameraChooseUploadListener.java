/*
 * Handles the upload button on CameraChoose after its ripple finishes. With a picked image it
 * saves the avatar, then either sends it to the server or stores its path at once, returns
 * RESULT_OK and closes the screen; with no image it only shows a toast asking for one.
 */
package com.syvavel;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.andexert.library.RippleView;

final class CameraChooseUploadListener implements RippleView.OnRippleCompleteListener {
    final CameraChoose chooser;

    CameraChooseUploadListener(CameraChoose choose) {
        chooser = choose;
    }

    @Override
    public final void onComplete(RippleView rippleView) {
        if (chooser.imagePath != null) {
            chooser.saveAvatar(chooser.imagePath.substring(7));
            // This path is built from getAvatarDir and the class name, not from imagePath, and is
            // the one either uploaded or stored in schoolCode.
            String avatarFile = CameraChoose.getAvatarDir() + "/" + chooser.app.className + "/advater.png";
            // With uploadFlag set, schoolCode changes later and only if CameraChooseUploadResponse
            // sees the success text; otherwise it is set here.
            if (chooser.uploadFlag) {
                chooser.uploader.uploadAvatar(
                        chooser.app.studentName,
                        avatarFile,
                        new CameraChooseUploadResponse(this, avatarFile),
                        new CameraChooseUploadError(this));
            } else {
                chooser.app.schoolCode = avatarFile;
            }
            Intent result = new Intent();
            // Activity.RESULT_OK (-1), returned with an empty Intent.
            chooser.setResult(Activity.RESULT_OK, result);
            // finish does not wait for the upload callbacks, which keep their own reference to the
            // chooser.
            chooser.finish();
        } else {
            Toast.makeText(chooser.getApplicationContext(), "请选择图片", Toast.LENGTH_SHORT).show();
        }
    }
}
