/*
 * Completes the result-screen share. It takes the captured bitmap, saves it with the app logo as
 * Nanshennvshen.png, releases the capture helper and opens the share helper with an image send
 * intent. The activity is reached through ScreenshotDelayTask and its touch listener, and the
 * NanshenShareFeedBack installed here later dismisses that helper.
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

import java.io.File;

// 截图完成后保存图片并分享
final class ScreenshotShareTask implements Runnable {
    final ScreenshotDelayTask task;

    ScreenshotShareTask(ScreenshotDelayTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        Bitmap bitmap = task.touchListener.activity.screenShot.getScreenBitmap();
        Bitmap logo = BitmapFactory.decodeResource(task.touchListener.activity.getResources(), R.drawable.biaoge);
        BitmapUtil.saveScreenshot(task.touchListener.activity.getApplicationContext(),
                "Nanshennvshen.png", bitmap, logo);
        // The logo is recycled only after saveScreenshot has used it.
        if (logo != null && !logo.isRecycled()) {
            logo.recycle();
        }
        task.touchListener.activity.screenShot.onDestroy();
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        // The stream Uri must name the same file that was passed to saveScreenshot, so change both
        // together.
        shareIntent.putExtra(Intent.EXTRA_STREAM,
                Uri.fromFile(new File(AppDirs.screenshotDir + "/Nanshennvshen.png")));
        shareIntent.putExtra(Intent.EXTRA_TEXT, "分享");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "标题");
        shareIntent.setType("image/*");
        task.touchListener.activity.helper.show(shareIntent);
        task.touchListener.activity.helper.setFeedBack(new NanshenShareFeedBack(this));
        Log.d("ck", "mGlobalScreenShot finish");
    }
}
