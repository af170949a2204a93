/*
 * Runs after ShareClickListener2's 200 ms delay on Ceresult2's handler. It asks the activity's
 * screenshot tool to capture the decor view. In the completion callback it saves the bitmap with
 * the logo as Cebiao.png, releases the capture and hands a share intent for that file to the
 * activity's helper.
 */
package cn.dorvemex.biaoge.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import cn.dorvemex.biaoge.R;

import com.dralatro.config.AppDirs;
import com.dralatro.config.BitmapUtil;
import com.fichardu.viewshot.ShareFeedBack;

import java.io.File;

/**
 * Share button of Ceresult2, run 200 ms after the click: captures the window, saves it with the
 * logo and opens the share sheet (the same steps as ScreenshotTask2 and ScreenshotCallback).
 */
final class DelayedActionRunnable implements Runnable {
    final ShareClickListener2 owner;

    DelayedActionRunnable(ShareClickListener2 listener) {
        this.owner = listener;
    }

    @Override
    public final void run() {
        // The owner chain leads from ShareClickListener2 through DrawerOpenListener to the result
        // activity.
        final Ceresult2 activity = this.owner.owner.owner;
        activity.shot.takeScreenshot(activity.getWindow().getDecorView(), new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = activity.shot.getScreenBitmap();
                Bitmap logo = BitmapFactory.decodeResource(activity.getResources(), R.drawable.biaoge);
                BitmapUtil.saveScreenshot(activity.getApplicationContext(), "Cebiao.png", bitmap, logo);
                if (logo != null && !logo.isRecycled()) {
                    logo.recycle();
                }
                // Called only after saveScreenshot has used the screen bitmap.
                activity.shot.onDestroy();
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                // Same file name as the one just passed to saveScreenshot, inside
                // AppDirs.screenshotDir.
                shareIntent.putExtra(Intent.EXTRA_STREAM,
                        Uri.fromFile(new File(AppDirs.screenshotDir + "/Cebiao.png")));
                shareIntent.putExtra(Intent.EXTRA_TEXT, "分享");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "标题");
                shareIntent.setType("image/*");
                activity.helper.show(shareIntent);
                // Set after show; the feedback callback dismisses the helper's share view.
                activity.helper.setFeedBack(new ShareFeedBack() {
                    @Override
                    public void feedBackProc() {
                        activity.helper.dismiss();
                    }
                });
            }
        }, true, true);
    }
}
