/*
 * Applies the detection thread's results on the handler's thread: code 0 keeps the Bitmap from obj
 * in backupBitmap and shows it, code 1 shows the progress bar, and code 2 hides it with GONE so it
 * takes no layout space; other codes are ignored.
 */
package cn.dorvemex.biaoge.ui;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.View;

final class CeingHandler extends Handler {
    final Ceing owner;

    CeingHandler(Ceing ceing) {
        super();
        this.owner = ceing;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                this.owner.backupBitmap = (Bitmap) msg.obj;
                this.owner.imageView.setImageBitmap(this.owner.backupBitmap);
                break;
            case 1:
                this.owner.showProgressBar();
                break;
            case 2:
                this.owner.progressBar.setVisibility(View.GONE);
        }

    }
}
