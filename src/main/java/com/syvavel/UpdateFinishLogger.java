/*
 * Overrides a() to write a debug line joining the values of b() and c().
 */
package com.syvavel;

import android.util.Log;

public class UpdateFinishLogger extends com.loveplusplus.update.f {
    @Override
    public void a() {
        Log.d("ck", "finish update" + b() + ":" + c());
    }
}
