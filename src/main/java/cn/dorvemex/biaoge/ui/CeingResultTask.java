/*
 * Decides where to go once detection ends. It re-posts itself every 100 ms while detectThread is
 * alive, then uses the static faceFound flag to open Ceresult or go back to Cebiao, finishing the
 * current screen in both cases.
 */
package cn.dorvemex.biaoge.ui;

import android.content.Intent;
import android.widget.Toast;

final class CeingResultTask implements Runnable {
    final Ceing owner;

    CeingResultTask(Ceing ceing) {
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
        // faceFound is static and shared across instances, so it is put back to 0 after a hit so
        // the next test starts clean.
        if (Ceing.faceFound == 1) {
            Toast.makeText(this.owner, "恭喜您，测试成功！", Toast.LENGTH_SHORT).show();
            intent = new Intent(this.owner, Ceresult.class);
            // The picture path reaches Ceresult under the key "mBgPath"; the Cebiao path gets no
            // extras.
            intent.putExtra("mBgPath", this.owner.picPath);
            this.owner.startActivity(intent);
            this.owner.finish();
            Ceing.faceFound = 0;
        } else {
            Toast.makeText(this.owner, "图中没有检测出人脸，请重新拍照或者选图", Toast.LENGTH_SHORT).show();
            intent = new Intent(this.owner, Cebiao.class);
            this.owner.startActivity(intent);
            this.owner.finish();
        }
    }
}
