package com.landeto.gdm.uxcore;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView which allows for easy icon specification.
 * <p />
 * Note that use of this view with a value that does not represent an icon in the GdmIcons icon collection will throw
 * an exception.
 */
public class GdmUXCoreIconTextView extends AppCompatTextView
{
    public GdmUXCoreIconTextView(Context context)
    {
        super(context);
    }

    public GdmUXCoreIconTextView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public GdmUXCoreIconTextView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setText(final CharSequence text, final TextView.BufferType type)
    {
        // Empty text is set as is, without an icon lookup.
        if (text == null || text.length() == 0)
        {
            super.setText(text, type);
        }
        else if (isInEditMode())
        {
            super.setText(text, type);
        }
        else
        {
            try
            {
                // Text is first treated as an enum name. The icon's value is shown in the icon's
                // own font.
                final GdmIcons icon = GdmIcons.valueOf(text.toString());

                setTypeface(GdmUXCoreApi.getTypeface(icon.getFont()));
                super.setText(icon.getValue(), type);
            }
            catch (IllegalArgumentException ex)
            {
                // the text may be the icon's value rather than its name
                final GdmIcons gdmIcon = GdmIcons.forValue(text.toString());
                if (gdmIcon == null)
                {
                    // The text matches neither an icon name nor an icon value.
                    throw new GdmUXCoreRuntimeException(String.format("\"%s\" is not a valid GdmIcons value.", text), ex);
                }
                // Re-entering with the enum name takes the valueOf path, so this recursion ends
                // after one extra call.
                setText(gdmIcon.name(), type);
            }
        }
    }
}
