/*
 * Turns plain text into a SpannableString in which each regex match that names a drawable resource
 * is drawn as that image, scaled to 64 pixels wide. toEmojiText compiles the caller's pattern and
 * scans from offset 0. Any exception in the scan is logged, and the string comes back with the
 * spans set so far.
 */
package com.dralatro.expression;

import cn.dorvemex.biaoge.R;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.util.Log;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ExpressionSpanBuilder
{
    /**
     * Matches that start before offset i are skipped. A match with no drawable of that name gets
     * id 0 and stays plain text.
     */
    private static void appendEmojiSpans(Context context, SpannableString spannableString, Pattern pattern, int i) throws Exception{
    	Matcher matcher = pattern.matcher(spannableString);
    	do
        {
            if(!matcher.find())
                break;
            String s = matcher.group();
            Log.d("Key", s);
            if(matcher.start() < i)
                continue;
            // the matched text is the name of a drawable resource
            int j = context.getResources().getIdentifier(s, "drawable", context.getPackageName());
            if(j == 0)
                continue;
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), j);
            // Uniform scale to 64 px width with the aspect ratio kept: a 128×96 bitmap gets factor
            // 0.5 and becomes 64×48.
            float f = 64F / (float)bitmap.getWidth();
            Matrix matrix = new Matrix();
            matrix.postScale(f, f);
            Bitmap bitmap1 = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            ImageSpan imagespan = new ImageSpan(context, bitmap1);
            // Moves the offset to the match end; the loop stops once it reaches the text length,
            // as when a match ends on the last character.
            i = matcher.start() + s.length();
            spannableString.setSpan(imagespan, matcher.start(), i, 17);
        } while(i < spannableString.length());
    }

    public static SpannableString toEmojiText(Context context, String s, String s1)
    {
        System.out.println((new StringBuilder("进来的内容 = ")).append(s).toString());
        SpannableString spannablestring = new SpannableString(s);
        try
        {
            appendEmojiSpans(context, spannablestring, Pattern.compile(s1, 2), 0);
        }
        catch(Exception exception)
        {
            Log.e("dealExpression", exception.getMessage());
        }
        return spannablestring;
    }
}
