/*
 * Inserts a first-page emoticon into the activity's input when a grid cell is clicked. The cell
 * position picks the image from faceIds1 and the text from faceNames1. The name loses its first
 * and last character, and an ImageSpan covering the rest draws the image in place of that text.
 */
package com.dralatro.expression;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.AdapterView;

final class Page1ItemClickListener implements AdapterView.OnItemClickListener
{
    final EditActivity activity;

    Page1ItemClickListener(EditActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterview, View view, int position, long l)
    {
        Bitmap bitmapInput = BitmapFactory.decodeResource(activity.getResources(), activity.faceIds1[position % activity.faceIds1.length]);
        ImageSpan imageSpan = new ImageSpan(activity.context, bitmapInput);
        // Each name needs at least two characters: a six-character name gives four characters of
        // text and a span from 0 to 4.
        SpannableString spannableString = new SpannableString(activity.faceNames1[position].substring(1, activity.faceNames1[position].length() - 1));
        spannableString.setSpan(imageSpan, 0, activity.faceNames1[position].length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        activity.inputText.append(spannableString);
        System.out.println((new StringBuilder("edit的内容 = ")).append(spannableString).toString());
    }
}
