/*
 * Opens Nanshennvshenresultdetail with the outer select screen's resultIndex passed as the int
 * extra "k", then finishes that screen so it leaves the back stack.
 */
package cn.dorvemex.biaoge.ui;

import android.content.Intent;
import android.os.Bundle;

final class OpenResultThree implements Runnable {
    final Nanshennvshenselect$2 owner;

    OpenResultThree(Nanshennvshenselect$2 listener) {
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
