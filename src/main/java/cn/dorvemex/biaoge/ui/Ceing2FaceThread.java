/*
 * Runs the owner's face detection off the main thread, keeps the resulting bitmap in tempBitmap
 * and then posts two messages to progressHandler, which delivers them in the order sent.
 */
package cn.dorvemex.biaoge.ui;

import android.os.Message;

final class Ceing2FaceThread extends Thread {
    final Ceing2 owner;

    Ceing2FaceThread(Ceing2 ceing) {
        super();
        this.owner = ceing;
    }

    @Override
    public final void run() {
        this.owner.tempBitmap = this.owner.detectFaces();
        owner.progressHandler.sendEmptyMessage(2);

        Message message;
        (message = new Message()).what = 0;
        message.obj = this.owner.tempBitmap;
        owner.progressHandler.sendMessage(message);
    }
}
