/* Stand-in for the letter tile library (not served here): its text drawn on a coloured rectangle. */
package com.lettertile.drawable;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;

public class LetterTileDrawable extends ShapeDrawable {
    private final String text;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private LetterTileDrawable(Builder builder, String text, int color) {
        super(new RectShape());
        // No intrinsic size: the tile fills whatever bounds it is given.
        setIntrinsicWidth(-1);
        setIntrinsicHeight(-1);
        this.text = builder.toUpperCase ? text.toUpperCase() : text;
        getPaint().setColor(color);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(builder.fontSize);
        textPaint.setTypeface(builder.bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        Rect bounds = getBounds();
        canvas.drawText(text, bounds.exactCenterX(),
                bounds.exactCenterY() - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
    }

    /** Configured between beginConfig and endConfig, then buildRect makes the tile. */
    public static class Builder {
        private int fontSize = 48;
        private boolean bold;
        private boolean toUpperCase;

        public Builder beginConfig() {
            return this;
        }

        public Builder fontSize(int size) {
            fontSize = size;
            return this;
        }

        public Builder bold() {
            bold = true;
            return this;
        }

        public Builder toUpperCase() {
            toUpperCase = true;
            return this;
        }

        public Builder endConfig() {
            return this;
        }

        public LetterTileDrawable buildRect(String text, int color) {
            return new LetterTileDrawable(this, text, color);
        }
    }
}
