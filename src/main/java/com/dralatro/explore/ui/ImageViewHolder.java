/*
 * Plain holder for two ImageView references, firstImage and secondImage, with no behavior.
 */
package com.dralatro.explore.ui;

import android.widget.ImageView;

final class ImageViewHolder {
    ImageView firstImage;
    ImageView secondImage;
}
