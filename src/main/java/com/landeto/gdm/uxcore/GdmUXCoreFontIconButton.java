package com.landeto.gdm.uxcore;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.AttributeSet;

/**
 * A button that allows for a single icon and a trailing string. Trailing string may be empty.
 * <p />
 * Note that the text of this type of button is never forced to uppercase, regardless of the xml specification or
 * {@link #setAllCaps(boolean)}.
 * <p />
 * {@link #setLabel(String)} should be used in lieu of {@link #setText(int)} or similar, otherwise the text span that
 * relates to the icon will not be formatted correctly.
 */
public class GdmUXCoreFontIconButton extends GdmUXCoreFontButton
{
    private String label;
    private GdmIcons icon;
    private float iconSize;
    private int numSpaces;
    private float iconBaselineShift;

    /**
     * This constructor skips applyAttrs, so icon and label stay null and numSpaces stays 0 until
     * set in code. layoutText runs on every measure and throws if no icon is set by then.
     */
    public GdmUXCoreFontIconButton(Context context)
    {
        super(context);
    }

    public GdmUXCoreFontIconButton(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        // applyAttrs reads getText(), so it has to run after super has applied the XML text.
        applyAttrs(attrs);
    }

    public GdmUXCoreFontIconButton(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        applyAttrs(attrs);
    }

    /**
     * Sets the label (string) value of the button.
     *
     * @param label The label part of the button.
     */
    public void setLabel(String label)
    {
        this.label = label;
        requestLayout();
    }

    public String getLabel()
    {
        return label;
    }

    /**
     * Sets the icon of the button.
     *
     * @param icon The icon part of the button.
     */
    public void setIcon(GdmIcons icon)
    {
        this.icon = icon;
        requestLayout();
    }

    public GdmIcons getIcon()
    {
        return icon;
    }

    /**
     * Sets the size of the icon.
     *
     * @param iconSize The size (in pixels) of the icon.
     */
    public void setIconSize(float iconSize)
    {
        this.iconSize = iconSize;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // The spannable is rebuilt before super measures, so the size reflects the current icon,
        // label and spacing. Setter changes take effect on the next measure.
        layoutText();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public float getIconSize()
    {
        return iconSize;
    }

    /**
     * Sets the vertical shift for the icon of the button.
     *
     * @param iconBaselineShift The number of pixels to shift the baseline of the icon.
     */
    public void setIconBaselineShift(float iconBaselineShift)
    {
        this.iconBaselineShift = iconBaselineShift;
        requestLayout();
    }

    public float getIconBaselineShift()
    {
        return iconBaselineShift;
    }

    public void setNumSpaces(int numSpaces)
    {
        this.numSpaces = numSpaces;
        requestLayout();
    }

    public int getNumSpaces()
    {
        return numSpaces;
    }

    private void applyAttrs(AttributeSet attrs)
    {
        final TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.GdmUXCoreFontIconButton);
        // The XML text becomes the label. From here on the view's own text holds the icon plus
        // label.
        label = getText().toString();
        final String iconName = typedArray.getString(R.styleable.GdmUXCoreFontIconButton_iconName);

        if (iconName != null)
        {
            try
            {
                // valueOf needs the exact, case-sensitive enum constant name.
                icon = GdmIcons.valueOf(iconName);
            }
            catch (IllegalArgumentException ex)
            {
                throw new GdmUXCoreRuntimeException(String.format("\"%s\" is not a valid GdmIcons value.", label), ex);
            }
        }

        // Defaults when attributes are absent are size 0, no baseline shift and one space.
        iconSize = typedArray.getDimension(R.styleable.GdmUXCoreFontIconButton_iconSize, 0f);
        iconBaselineShift = typedArray.getDimension(R.styleable.GdmUXCoreFontIconButton_iconBaselineShift, 0f);
        numSpaces = typedArray.getInt(R.styleable.GdmUXCoreFontIconButton_numSpaces, 1);

        // Recycled only after every attribute has been read.
        typedArray.recycle();
    }

    private void layoutText()
    {
        if (icon != null)
        {
            // concatenate the icon and the string value
            final StringBuilder sb = new StringBuilder(icon.getValue());
            // Example: with a one-character icon value, two spaces and label "Go", the text is the
            // icon, two spaces, then "Go", for a length of 5.
            for (int i = 0; i < numSpaces; i++)
            {
                sb.append(' ');
            }
            sb.append(label);

            // span the icon character with the icon font, then the rest of the string with the button's own typeface
            final Spannable spannable = new SpannableString(sb.toString());
            final Typeface iconFont = GdmUXCoreApi.getTypeface(icon.getFont());

            final GdmUXCoreCustomTypefaceSpan iconSpan = new GdmUXCoreCustomTypefaceSpan(iconFont, iconSize);
            iconSpan.setBaselineShift(iconBaselineShift);

            // The icon span covers index 0 only, so the icon value is taken to be a single
            // character.
            spannable.setSpan(iconSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new GdmUXCoreCustomTypefaceSpan(getTypeface(), getTextSize()), 1, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            setText(spannable);
            // Caps are turned off on every layout, so caps set in XML or by setAllCaps(true) never
            // reach the drawn text.
            setAllCaps(false);
        }
        else
        {
            throw new GdmUXCoreRuntimeException("Missing icon for GdmUXCoreFontIconButton");
        }
    }
}
