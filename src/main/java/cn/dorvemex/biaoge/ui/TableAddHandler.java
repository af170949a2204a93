/*
 * Clears the add-table screen when it receives code 69672995: the view is reset and, if the
 * history layout exists, all of its child views are removed. Other codes are ignored.
 */
package cn.dorvemex.biaoge.ui;

import android.os.Handler;
import android.os.Message;

final class TableAddHandler extends Handler {
    final TableAddView owner;

    TableAddHandler(TableAddView tableAddView) {
        super();
        this.owner = tableAddView;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 69672995) {
            this.owner.view.reset();
            if (this.owner.historyLayout != null) {
                this.owner.historyLayout.removeAllViews();
            }
        }

    }
}
