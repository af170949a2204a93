/*
 * Opens Nanshennvshenresultdetail with the outer select screen's resultIndex under the key "k",
 * then finishes the select screen so Back does not return to it.
 */
package cn.dorvemex.biaoge.ui;

import android.content.Intent;
import android.os.Bundle;

final class OpenResultOne implements Runnable {
    final Nanshennvshenselect$1 owner;

    OpenResultOne(Nanshennvshenselect$1 listener) {
        this.owner = listener;
    }

    @Override
    public final void run() {
        Intent intent = new Intent(this.owner.outer, Nanshennvshenresultdetail.class);
        Bundle bundle = new Bundle();
        bundle.putInt("k", this.owner.outer.resultIndex);
        intent.putExtras(bundle);
        this.owner.outer.startActivity(intent);
        this.owner.outer.finish();
    }
}
