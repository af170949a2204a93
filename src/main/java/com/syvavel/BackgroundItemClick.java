/*
 * Grid tap handler for BackgroundChoose: it moves the one visible choose button to the tapped cell
 * and records that cell's background id, which StartMainOnImageChosen reads later.
 */
package com.syvavel;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import cn.dorvemex.biaoge.R;

final class BackgroundItemClick implements android.widget.AdapterView.OnItemClickListener {
    final BackgroundChoose owner;

    BackgroundItemClick(BackgroundChoose backgroundchoose) {
        owner = backgroundchoose;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterview, View view,
                                  int i, long l) {
        // This is null only before the first tap. Tapping the same cell again hides its button and
        // then shows it again, so a tap never deselects.
        if (owner.selectedButton != null)
            owner.selectedButton.setVisibility(View.GONE);
        owner.selectedButton = (Button) view
                .findViewById(R.id.Grid_ChooseButton);
        owner.selectedButton.setVisibility(View.VISIBLE);
        owner.selectedBackground = owner.backgroundIds[i];
    }
}
