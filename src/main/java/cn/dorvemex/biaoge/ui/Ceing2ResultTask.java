/*
 * Decides where to go once detection ends. It re-posts itself every 100 ms while detectThread is
 * alive, then reads the static faceFound flag to open Ceresult2 or go back to Cebiao, finishing
 * the current screen either way.
 */
package cn.dorvemex.biaoge.ui;

import android.content.Intent;
import android.widget.Toast;

final class Ceing2ResultTask implements Runnable {
    final Ceing2 owner;

    Ceing2ResultTask(Ceing2 ceing) {
        this.owner = ceing;
    }

    @Override
    public final void run() {
        // On a slow phone detection can outlast the delay: the result waits for it to end.
        if (this.owner.detectThread.isAlive()) {
            this.owner.progressHandler.postDelayed(this, 100L);
            return;
        }
        Intent intent;
        // faceFound is static, so it outlives this activity; resetting it to 0 after a hit makes
        // the next test start from no face found.
        if (Ceing2.faceFound == 1) {
            Toast.makeText(this.owner, "恭喜您，测试成功！", Toast.LENGTH_SHORT).show();
            intent = new Intent(this.owner, Ceresult2.class);
            this.owner.startActivity(intent);
            this.owner.finish();
            Ceing2.faceFound = 0;
        } else {
            Toast.makeText(this.owner, "图中没有检测出人脸，请重新拍照或者选图", Toast.LENGTH_SHORT).show();
            intent = new Intent(this.owner, Cebiao.class);
            this.owner.startActivity(intent);
            this.owner.finish();
        }
    }
}
