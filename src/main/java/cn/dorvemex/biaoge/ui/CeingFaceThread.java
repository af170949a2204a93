/*
 * Runs the owner's face detection off the main thread, stores the bitmap in helperBitmap and posts
 * the outcome to progressHandler, first code 2 and then code 0 with the bitmap.
 */
package cn.dorvemex.biaoge.ui;

import android.os.Message;

final class CeingFaceThread extends Thread {
    final Ceing owner;

    CeingFaceThread(Ceing ceing) {
        super();
        this.owner = ceing;
    }

    @Override
    public final void run() {
        this.owner.helperBitmap = this.owner.detectFaces();

        //隐藏进度条
        owner.progressHandler.sendEmptyMessage(2);

        Message message;
        (message = new Message()).what = 0;
        // obj carries the bitmap; CeingHandler copies it into backupBitmap before displaying it.
        message.obj = this.owner.helperBitmap;
        owner.progressHandler.sendMessage(message);
    }
}
