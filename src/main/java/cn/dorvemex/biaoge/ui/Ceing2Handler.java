/*
 * Receives the detection thread's messages on the thread that created the handler: code 0 keeps
 * the Bitmap from obj in helperBitmap and displays it, code 1 shows the progress bar, and any
 * other code does nothing.
 */
package cn.dorvemex.biaoge.ui;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

final class Ceing2Handler extends Handler {
    final Ceing2 owner;

    Ceing2Handler(Ceing2 ceing) {
        super();
        this.owner = ceing;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                owner.helperBitmap = (Bitmap) msg.obj;
                owner.imageView.setImageBitmap(owner.helperBitmap);
                break;
            case 1:
                owner.showProgressBar();
                break;
        }

    }
}
