/*
 * Span that sets a typeface, a pixel text size and a rounded baseline shift on the paint, for both
 * drawing and measuring. It holds either a fixed Typeface or a GdmFonts constant. When a constant
 * is set it wins and is re-resolved through GdmUXCoreApi.getTypeface on each pass, so the face
 * follows the locale fallback and needs init to have run.
 */
package com.landeto.gdm.uxcore;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public class GdmUXCoreCustomTypefaceSpan extends MetricAffectingSpan {

    private Typeface typeface;
    private float sizeInPx;
    private float baselineShift;
    private GdmFonts font;

    public GdmUXCoreCustomTypefaceSpan(Typeface typeface, float sizeInPx) {
        this.typeface = typeface;
        this.sizeInPx = sizeInPx;
        this.baselineShift = 0;
    }

    public GdmUXCoreCustomTypefaceSpan(GdmFonts font, float sizeInPx) {
        this.font = font;
        this.sizeInPx = sizeInPx;
        this.baselineShift = 0;
    }

    protected void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }

    /**
     * Re-resolves and caches the face whenever font is set, which overwrites any face given
     * through setTypeface.
     */
    protected Typeface getTypeface() {
        if (font != null) {
            typeface = GdmUXCoreApi.getTypeface(font);
        }
        return typeface;
    }

    protected GdmFonts getFont() {
        return font;
    }

    protected void setFont(GdmFonts font) {
        this.font = font;
    }

    public void setTextSize(float sizeInPx) {
        this.sizeInPx = sizeInPx;
    }

    public float getTextSize() {
        return sizeInPx;
    }

    public void setBaselineShift(float baselineShift) {
        this.baselineShift = baselineShift;
    }

    public float getBaselineShift() {
        return baselineShift;
    }

    @Override
    public void updateDrawState(TextPaint drawState) {
        apply(drawState);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        apply(paint);
    }

    private void apply(TextPaint paint) {
        if (font != null) {
            typeface = GdmUXCoreApi.getTypeface(font);
        }
        paint.setTypeface(typeface);
        paint.setTextSize(sizeInPx);
        // baselineShift is an int on the paint. Math.round turns 2.5 into 3 and -2.5 into -2.
        paint.baselineShift = Math.round(baselineShift);
    }
}
