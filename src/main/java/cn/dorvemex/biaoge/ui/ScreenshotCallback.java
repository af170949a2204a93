/*
 * Completion step of ScreenshotTask2 for the Ceresult screen. It takes the captured bitmap, saves
 * it with the app logo as Cebiao.png and releases the screenshot tool. It then shows a share sheet
 * for that file through the activity's helper and logs when it is done.
 */
package cn.dorvemex.biaoge.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;

import cn.dorvemex.biaoge.R;

import com.dralatro.config.AppDirs;
import com.dralatro.config.BitmapUtil;
import com.fichardu.viewshot.ShareFeedBack;

import java.io.File;

// 截图完成后保存图片并分享（测婊结果页）
final class ScreenshotCallback implements Runnable {
    final ScreenshotTask2 task;

    ScreenshotCallback(ScreenshotTask2 task) {
        this.task = task;
    }

    @Override
    public final void run() {
        // Reached through ScreenshotTask2, ShareClickListener and ResultDrawerOpenListener to the
        // result activity.
        final Ceresult activity = task.owner.outerListener.owner;
        Bitmap bitmap = activity.screenShot.getScreenBitmap();
        // The logo is decoded only for the saved image and recycled right after the save.
        Bitmap logo = BitmapFactory.decodeResource(activity.getResources(), R.drawable.biaoge);
        BitmapUtil.saveScreenshot(activity.getApplicationContext(), "Cebiao.png", bitmap, logo);
        if (logo != null && !logo.isRecycled()) {
            logo.recycle();
        }
        // Called only after saveScreenshot has used the bitmap that getScreenBitmap returned.
        activity.screenShot.onDestroy();
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        // Same file name as given to saveScreenshot above.
        shareIntent.putExtra(Intent.EXTRA_STREAM,
                Uri.fromFile(new File(AppDirs.screenshotDir + "/Cebiao.png")));
        shareIntent.putExtra(Intent.EXTRA_TEXT, "分享");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "标题");
        shareIntent.setType("image/*");
        activity.activityHelper.show(shareIntent);
        // Set after show; the callback dismisses the helper's share view.
        activity.activityHelper.setFeedBack(new ShareFeedBack() {
            @Override
            public void feedBackProc() {
                activity.activityHelper.dismiss();
            }
        });
        Log.d("ck", "mGlobalScreenShot finish");
    }
}
