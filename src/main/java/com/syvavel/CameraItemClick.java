/*
 * Grid tap handler for CameraChoose. Cell 0 starts the camera, and every tap toggles a single
 * selection kept in selectedButton, selectedPosition and imagePath.
 */
package com.syvavel;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;

import cn.dorvemex.biaoge.R;

final class CameraItemClick implements android.widget.AdapterView.OnItemClickListener {
    final CameraChoose owner;

    CameraItemClick(CameraChoose camerachoose) {
        owner = camerachoose;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterview, View view,
                                  int i, long l) {
        if (i == 0) {
            owner.selectedView = view;
            // Cell 0 launches the image-capture intent with request code 1. Its view is kept so
            // its image can be reset once another cell is chosen.
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            owner.startActivityForResult(intent, 1);
        }
        // selectedPosition is 0 only after a tap that first set selectedView, so the view is
        // present here.
        if (owner.selectedPosition == 0 && i != 0) {
            ImageView imageview = (ImageView) owner.selectedView
                    .findViewById(R.id.Grid_Image);
            imageview.setBackgroundResource(R.drawable.camerachoose);
            owner.selectedView = null;
        }
        if (owner.selectedButton == null) {
            owner.selectedButton = (Button) view
                    .findViewById(R.id.Grid_ChooseButton);
            owner.selectedButton.setVisibility(View.VISIBLE);
            owner.imagePath = owner.imagePaths.get(i);
            owner.selectedPosition = i;
        } else if (owner.selectedButton != null && owner.selectedPosition != i) {
            owner.selectedButton.setVisibility(View.GONE);
            owner.selectedButton = (Button) view
                    .findViewById(R.id.Grid_ChooseButton);
            owner.selectedButton.setVisibility(View.VISIBLE);
            owner.imagePath = owner.imagePaths.get(i);
            owner.selectedPosition = i;
        } else {
            // A second tap on the same cell deselects it but keeps selectedButton. Tapping cell 3
            // once more then reselects it through the branch above, because -1 differs from 3.
            owner.selectedButton.setVisibility(View.GONE);
            owner.imagePath = null;
            owner.selectedPosition = -1;
        }
    }
}
