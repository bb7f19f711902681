package com.landeto.gdm.uxcore;

import android.content.Context;
import android.graphics.Typeface;
import android.support.design.widget.TextInputLayout;
import android.util.AttributeSet;

/**
 * A TextInputLayout with support for Font selection.
 */
public class GdmUXCoreFontTextInputLayout extends TextInputLayout
{
    public GdmUXCoreFontTextInputLayout(Context context)
    {
        super(context);

        // init runs after super has applied XML styling, so the typeface is always reset to
        // Typeface.DEFAULT. A subclass override of init runs before that subclass's own field
        // initializers.
        init();
    }

    public GdmUXCoreFontTextInputLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        init();
    }

    public GdmUXCoreFontTextInputLayout(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);

        init();
    }

    protected void init()
    {
        setFont(null);
    }

    /**
     * Sets the font to use in this layout.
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
