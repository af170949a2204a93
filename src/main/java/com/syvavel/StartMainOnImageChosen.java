/*
 * Confirms the background picked in BackgroundChoose. It finds the chosen id's index in
 * backgroundIds, saves it through saveBackground, opens MainActivity with the id as backpath and
 * pagetab 0, then finishes.
 */
package com.syvavel;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import cn.dorvemex.biaoge.ui.MainActivity;

import com.andexert.library.RippleView;

final class StartMainOnImageChosen implements RippleView.OnRippleCompleteListener {
    final BackgroundChoose owner;

    StartMainOnImageChosen(BackgroundChoose backgroundchoose) {
        owner = backgroundchoose;
    }

    @Override
    public final void onComplete(RippleView rippleView) {
        // 0 means nothing has been picked yet, which relies on Android resource ids never being 0.
        if (owner.selectedBackground != 0) {
            int i = -1;
            for (int j = 0; j < owner.backgroundIds.length; j++) {
                if (owner.selectedBackground != owner.backgroundIds[j])
                    continue;
                // With backgroundIds {A, B, C} and C selected, the loop stops at j = 2; i stays -1
                // only if the id is not in the array.
                i = j;
                break;
            }

            BackgroundChoose.saveBackground(owner, "", i);
            Intent intent = new Intent(owner, MainActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("backpath", owner.selectedBackground);
            bundle.putInt("pagetab", 0);
            intent.setFlags(1);
            intent.putExtras(bundle);
            owner.startActivity(intent);
            owner.finish();
        } else {
            Toast.makeText(owner.getApplicationContext(), "请选择图片", Toast.LENGTH_SHORT).show();
        }
    }
}
