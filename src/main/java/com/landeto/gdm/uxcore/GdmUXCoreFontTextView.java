package com.landeto.gdm.uxcore;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * A TextView with support for Font selection.
 */
public class GdmUXCoreFontTextView extends AppCompatTextView
{
    public GdmUXCoreFontTextView(Context context)
    {
        super(context);

        // init runs after super has applied XML attributes, so any XML typeface is replaced with
        // Typeface.DEFAULT. A subclass override runs before its own fields are initialized.
        init();
    }

    public GdmUXCoreFontTextView(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        init();
    }

    public GdmUXCoreFontTextView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);

        init();
    }

    protected void init()
    {
        setFont(null);
    }

    /**
     * Sets the font to use in this textview.
     *
     * @param font A member of the GdmFonts enum, or null for the default typeface.
     */
    public void setFont(GdmFonts font)
    {
        // Null selects Typeface.DEFAULT rather than keeping the current typeface.
        if (font != null)
        {
            setTypeface(GdmUXCoreApi.getTypeface(font));
        }
        else
        {
            setTypeface(Typeface.DEFAULT);
        }
    }
}
