/*
 * Starts Nanshennvshenresultdetail, handing it the outer select screen's resultIndex under "k",
 * and finishes the select screen so Back skips it.
 */
package cn.dorvemex.biaoge.ui;

import android.content.Intent;
import android.os.Bundle;

final class OpenResultTwo implements Runnable {
    final Nanshennvshenselect$2 owner;

    OpenResultTwo(Nanshennvshenselect$2 listener) {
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
