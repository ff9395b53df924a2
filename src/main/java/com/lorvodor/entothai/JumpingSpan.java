/*
 * Offsets a span's drawn text without changing layout: getSize reports the unshifted width, so
 * shifting the glyphs leaves the surrounding text where it was.
 */
package com.lorvodor.entothai;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

/**
 * Draws the spanned text shifted by adjustable translations on both the X and Y axis.
 */
public class JumpingSpan extends ReplacementSpan {
    private float translationX = 0;
    private float translationY = 0;

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        return (int) paint.measureText(text, start, end);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        // The setters only store offsets; they take effect at the next draw, so a caller must
        // invalidate the view, as InvalidateViewOnUpdate does, to see the change.
        canvas.drawText(text, start, end, x + translationX, y + translationY, paint);
    }

    public void setTranslationX(float translationX) {
        this.translationX = translationX;
    }

    public void setTranslationY(float translationY) {
        this.translationY = translationY;
    }
}
