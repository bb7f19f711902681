package com.landeto.gdm.uxcore;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.CharacterStyle;

import java.util.ArrayList;
import java.util.List;

/**
 * Builder to construct a spannable object made up of differing text styles.
 * <p/>
 * Example usage:
 * <pre>
 *     GdmUXCoreSpanBuilder.builder()
 *         .append("string 1")
 *         .append("string 2", someCharacterStyle)
 *         .append("string 3", GdmFonts.BOING_BLACK, 12)
 *         .append("string 4")
 *         .build();
 * </pre>
 * Note that SPAN_EXCLUSIVE_EXCLUSIVE is used for all spans.
 *
 * @see GdmUXCoreCustomTypefaceSpan
 *
 */
public class GdmUXCoreSpanBuilder
{
    private StringBuilder sb;
    /**
     * Spans are kept in append order, and their ranges never overlap.
     */
    private List<SpanHolder> styles;

    public static GdmUXCoreSpanBuilder builder()
    {
        return new GdmUXCoreSpanBuilder();
    }

    public GdmUXCoreSpanBuilder()
    {
        sb = new StringBuilder();
        styles = new ArrayList<>();
    }

    /**
     * Append string, which will get the last style applied to it, or no style if none has been set.
     *
     * @param s The string to append
     * @return this (used for chaining)
     */
    public GdmUXCoreSpanBuilder append(String s)
    {
        sb.append(s);

        // Plain text extends only the most recent span. Before any styled append, text stays
        // unstyled.
        if (!styles.isEmpty())
        {
            SpanHolder lastStyle = styles.get(styles.size() - 1);
            // Example: append("ab", style) gives [0,2). A following append("cd") widens it to
            // [0,4).
            lastStyle.end += s.length();
        }

        return this;
    }

    /**
     * Append string with the given style.
     *
     * @param s     The string to append
     * @param style The span style
     * @return this (used for chaining)
     */
    public GdmUXCoreSpanBuilder append(String s, CharacterStyle style)
    {
        // start is taken before appending, so the span covers exactly s. With 5 chars already
        // present, "xyz" gives [5,8).
        int start = sb.length();
        sb.append(s);

        // An empty s records a span where start equals end. Later plain appends still widen it.
        styles.add(new SpanHolder(style, start, sb.length()));

        return this;
    }

    /**
     * Append string with the given font and size style.
     *
     * @param s        The string to append
     * @param typeface The custom font to use
     * @param sizeInPx The font size in px
     * @return this (used for chaining)
     * @see GdmUXCoreCustomTypefaceSpan
     */
    public GdmUXCoreSpanBuilder append(String s, Typeface typeface, float sizeInPx)
    {
        append(s, new GdmUXCoreCustomTypefaceSpan(typeface, sizeInPx));
        return this;
    }

    /**
     * Append string with the given font, size, and baselineShift style.
     *
     * @param s             The string to append
     * @param typeface      The custom font to use
     * @param sizeInPx      The font size in px
     * @param baselineShift The vertical shift for the span
     * @return this (used for chaining)
     * @see GdmUXCoreCustomTypefaceSpan
     */
    public GdmUXCoreSpanBuilder append(String s, Typeface typeface, float sizeInPx, int baselineShift)
    {
        GdmUXCoreCustomTypefaceSpan span = new GdmUXCoreCustomTypefaceSpan(typeface, sizeInPx);
        span.setBaselineShift(baselineShift);

        append(s, span);

        return this;
    }

    /**
     * Append string with the custom font and size style.
     *
     * @param s          The string to append
     * @param customFont The font enum to select the custom font to use
     * @param sizeInPx   The font size in px
     * @return this (used for chaining)
     * @see GdmUXCoreCustomTypefaceSpan
     */
    public GdmUXCoreSpanBuilder append(String s, GdmFonts customFont, float sizeInPx)
    {
        append(s, new GdmUXCoreCustomTypefaceSpan(customFont, sizeInPx));
        return this;
    }

    /**
     * Append string with the custom font, size, and baseline shift style.
     *
     * @param s             The string to append
     * @param customFont    The font enum to select the custom font to use
     * @param sizeInPx      The font size in px
     * @param baselineShift The vertical shift for the span
     * @return this (used for chaining)
     * @see GdmUXCoreCustomTypefaceSpan
     */
    public GdmUXCoreSpanBuilder append(String s, GdmFonts customFont, float sizeInPx, int baselineShift)
    {
        GdmUXCoreCustomTypefaceSpan span = new GdmUXCoreCustomTypefaceSpan(customFont, sizeInPx);
        span.setBaselineShift(baselineShift);

        append(s, span);

        return this;
    }

    /**
     * Build the spannable.
     *
     * @return An spannable object with all appended spans applied to the associated characters
     */
    public Spannable build()
    {
        final Spannable spannable = new SpannableString(sb.toString());

        for (SpanHolder sh : styles)
        {
            // setSpan moves a span object that is already attached. Passing the same style
            // instance to two appends keeps only its later range.
            spannable.setSpan(sh.style, sh.start, sh.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return spannable;
    }

    private static class SpanHolder
    {
        /**
         * end is mutable so that plain appends can extend the span.
         */
        CharacterStyle style;
        int start;
        int end;

        SpanHolder(CharacterStyle style, int start, int end)
        {
            this.style = style;
            this.start = start;
            this.end = end;
        }
    }
}
