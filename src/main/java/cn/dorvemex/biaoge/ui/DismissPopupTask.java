/*
 * Closes whatever popup the ShakeTask's TableView holds when this runs, three seconds after
 * ShakeTask posts it.
 */
package cn.dorvemex.biaoge.ui;

final class DismissPopupTask implements Runnable {
    final ShakeTask owner;

    DismissPopupTask(ShakeTask shakeTask) {
        this.owner = shakeTask;
    }

    @Override
    public final void run() {
        if (this.owner.owner.popupWindow != null) {
            this.owner.owner.popupWindow.dismiss();
        }

    }
}
