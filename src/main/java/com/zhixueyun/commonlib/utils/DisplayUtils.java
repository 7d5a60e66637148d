/*
 * Tints a drawable resource into a new bitmap by drawing the decoded image onto a blank canvas of
 * the same size through a colour filter.
 */
package com.zhixueyun.commonlib.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

public class DisplayUtils {

    /**
     * The drawable as a bitmap whose visible pixels take the given colour, their transparency kept.
     */
    public static Bitmap transImgColor(Context context, int drawableId, int color) {
        Bitmap source = BitmapFactory.decodeResource(context.getResources(), drawableId);
        Bitmap bitmap = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        // SRC_IN keeps each source pixel's alpha and swaps its colour for the filter's, so
        // transparent corners stay transparent.
        paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        new Canvas(bitmap).drawBitmap(source, 0, 0, paint);
        return bitmap;
    }
}
