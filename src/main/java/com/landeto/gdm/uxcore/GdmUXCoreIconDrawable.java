/*
 * Paints one glyph of an icon in its font's typeface. The paint's CENTER alignment centres it
 * horizontally, and measuring the glyph centres it vertically. color and sizeDp return the
 * drawable for chaining, and each one redraws it.
 */
package com.landeto.gdm.uxcore;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

/**
 * Draws one {@link GdmIcons} glyph from its icon font, centred in the bounds.
 */
public class GdmUXCoreIconDrawable extends Drawable {

    private final GdmIcons icon;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * This stays -1 until sizeDp is called, and the intrinsic size getters report that -1 as no
     * intrinsic size.
     */
    private int size = -1;

    public GdmUXCoreIconDrawable(GdmIcons icon) {
        this.icon = icon;
        paint.setTypeface(GdmUXCoreApi.getTypeface(icon.getFont()));
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public GdmUXCoreIconDrawable color(int color) {
        paint.setColor(color);
        invalidateSelf();
        return this;
    }

    public GdmUXCoreIconDrawable sizeDp(Context context, int dp) {
        // E.g. 24 dp on a density of 2 gives 48, and the bounds become 0,0,48,48.
        size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
        setBounds(0, 0, size, size);
        invalidateSelf();
        return this;
    }

    @Override
    public int getIntrinsicWidth() {
        return size;
    }

    @Override
    public int getIntrinsicHeight() {
        return size;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // The text size follows the bounds height, so whatever bounds a view sets also scale the
        // glyph.
        paint.setTextSize(bounds.height());
        Rect text = new Rect();
        paint.getTextBounds(icon.getValue(), 0, 1, text);
        // Subtracting the glyph's own centre from the bounds centre puts its middle there: a
        // bounds centre of 24 and glyph bounds from -40 to 0 give a baseline at 44.
        canvas.drawText(icon.getValue(), bounds.exactCenterX(), bounds.exactCenterY() - text.exactCenterY(), paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
