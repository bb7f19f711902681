/*
 * A primary call-to-action button whose font, background, white text colour, minimum height and
 * text size are fixed in code by each of its constructors.
 */
package com.landeto.gdm.uxcore;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

/**
 * A primary call to action button.
 */
public class GdmUXCorePrimaryButton extends GdmUXCoreFontButton
{
    public GdmUXCorePrimaryButton(Context context)
    {
        super(context);
        setUp();
    }

    public GdmUXCorePrimaryButton(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        setUp();
    }

    public GdmUXCorePrimaryButton(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        setUp();
    }

    @Override
    public void setOnClickListener(@Nullable View.OnClickListener l)
    {
        super.setOnClickListener(l);
    }

    /**
     * Runs after the superclass constructor has read any XML attributes, so these values replace a
     * font, background, text colour, minimum height or text size given in layout XML.
     */
    private void setUp()
    {
        setFont(GdmFonts.TUNGSTEN_BOLD);
        setBackgroundResource(R.drawable.uxcore_button_primary_background);
        setTextColor(Color.WHITE);
        setMinHeight(50);
        setTextSize(17);
    }
}
