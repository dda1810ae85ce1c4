/*
 * Builds letter-tile drawables coloured from their text, with the font sized by converting dp to
 * pixels through the context's display metrics.
 */
package com.cybera.asialivegirl.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.lettertile.drawable.ColorGenerator;
import com.lettertile.drawable.LetterTileDrawable;

public class RequestFactory {
    private final ColorGenerator colorGenerator = ColorGenerator.MATERIAL;
    private final Context context;

    public RequestFactory(Context context) {
        this.context = context;
    }

    public LetterTileDrawable createLetterTile(String text) {
        return LetterTileDrawable.builder().beginConfig().fontSize(dpToPx(80)).toUpperCase().endConfig().buildRect(text, colorGenerator.getColor(text));
    }

    public int dpToPx(int dp) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Example: at density 2.0, 80dp becomes 160px; the cast drops any fraction.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics);
    }
}
