/*
 * Inserts a third-page emoticon into the activity's input when a grid3 cell is clicked, reaching
 * the activity through the PageChangeListener that created it. The image comes from faceIds3 and
 * the text from faceNames3 at the clicked position. The name is stripped of its first and last
 * character, and an ImageSpan over the remaining text shows the image.
 */
package com.dralatro.expression;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.AdapterView;

final class Page3ItemClickListener implements AdapterView.OnItemClickListener
{
    final EditActivity.PageChangeListener listener;

    Page3ItemClickListener(EditActivity.PageChangeListener pagechangelistener)
    {
        super();
        listener = pagechangelistener;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterview, View view, int position, long l)
    {
        Bitmap bitmapInput3 = BitmapFactory.decodeResource(listener.activity.getResources(), listener.activity.faceIds3[position % listener.activity.faceIds3.length]);
        ImageSpan imageSpan3 = new ImageSpan(listener.activity.context, bitmapInput3);
        // Each name needs at least two characters; a five-character name leaves three characters,
        // and the span below runs from 0 to 3.
        SpannableString spannableString3 = new SpannableString(listener.activity.faceNames3[position].substring(1, listener.activity.faceNames3[position].length() - 1));
        spannableString3.setSpan(imageSpan3, 0, listener.activity.faceNames3[position].length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        listener.activity.inputText.append(spannableString3);
        System.out.println((new StringBuilder("edit的内容 = ")).append(spannableString3).toString());
    }
}
