package com.landeto.polaris.ui.reusable

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.StrikethroughSpan
import android.text.style.TextAppearanceSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.landeto.polaris.R
import kotlin.math.min

/**
 * This class apply Markdown styling to a given String.
 * This is made to be used in the TextView.markdown BindingAdapter.
 */
class SimpleMarkdown private constructor() {
    /**
     * Style element. (They need to follow a specific order, that is it elements can not contain other elements.)
     * @param spanBuilder A function used build the SpannedString Element. It need to append the given string to StringBuilder with a specific style/format
     *
     */
    private class MarkdownStyle(
        val startToken: String,
        val endToken: String,
        val spanBuilder: (context: Context, spannableStringBuilder: SpannableStringBuilder, text: String, clickLink: (String) -> Unit) -> Any) {

        /**
         * Returns the index just past the end token when the start token sits at startPosition and
         * an end token follows it; otherwise returns -1. For "*hi* x" at 0 it returns 4.
         */
        fun checkMatch(markdownText: CharSequence, startPosition: Int): Int {
            // Clamped so subSequence stays in bounds near the end of the text; a shortened slice
            // then fails the comparison.
            val startIndex = min(startPosition + startToken.length, markdownText.length)

            // Match the first characters of the start Token at the given position
            if (startToken == markdownText.subSequence(startPosition, startIndex).toString()
            ) {
                // Search for the end token
                val endIndex = markdownText.indexOf(endToken, startIndex)

                // The end token has not been found, so this is not a correct command
                return when {
                    endIndex == -1 -> -1
                    else -> return endIndex + endToken.length
                }
            }
            return -1
        }

        /**
         * Utility method that append the given string with the style/format specified
         * apply the given style as full span.
         */
        companion object {
            fun styleAppender(
                context: Context,
                spannableStringBuilder: SpannableStringBuilder,
                text: String,
                style: Int) {
                val start = spannableStringBuilder.length
                spannableStringBuilder.append(text)
                spannableStringBuilder.setSpan(
                    TextAppearanceSpan(context, style),
                    start,
                    spannableStringBuilder.length,
                    0
                )
            }
        }
    }

    companion object {
        /**
         * List of markdown style supported.
         */
        private val styles = arrayOf(MarkdownStyle("*", "*") { context, spannable, text, _ ->
            MarkdownStyle.styleAppender(context,spannable,text,R.style.MarkdownBold)},
        MarkdownStyle("_", "_") { context, spannable, text, _ ->
            MarkdownStyle.styleAppender(context,spannable,text,R.style.MarkdownItalic)},
        MarkdownStyle("~", "~") { _, spannable, text, _ ->
            val start = spannable.length
            spannable.append(text)
            spannable.setSpan(StrikethroughSpan(), start, spannable.length, 0)
        },
        MarkdownStyle("`", "`") { context, spannable, text, _ ->
            MarkdownStyle.styleAppender(context,spannable,text,R.style.MarkdownMonospace)},

        // Link element: "<description|link>" or "<link>"
        MarkdownStyle("<", ">") { context, spannableStringBuilder, text, clickLink ->
            val spSplit = text.split('|')
            if (spSplit.isNotEmpty()) {
                val desc = spSplit[0]
                // With no '|' the text is both label and target, so "<x>" shows x and clicks x.
                // Parts after a second '|' are dropped.
                val link = if (spSplit.size < 2) spSplit[0] else spSplit[1]
                val clickableSpan: ClickableSpan = object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        clickLink(link)
                    }

                    // Replaces the default ClickableSpan drawing, which uses the link color and
                    // adds an underline.
                    override fun updateDrawState(ds: TextPaint) {
                        ds.color = ContextCompat.getColor(context, R.color.maui_content_highlight)
                        ds.isUnderlineText = false
                    }
                }

                val start = spannableStringBuilder.length
                spannableStringBuilder.append(desc)
                spannableStringBuilder.setSpan(clickableSpan, start, spannableStringBuilder.length, 0)
            }
        })

        /**
         * Helper variable to check if a given character can start a style
         */
        private val startTokenFinder: String by lazy {
            // Holds the first character of each start token in styles order, so a character's
            // index here is also its style index. If two styles shared a first character, only the
            // first could ever match.
            var startTokenFinder = ""
            for (style in styles)
                startTokenFinder += style.startToken[0]
            startTokenFinder
        }

        /**
         * Factory Method to create a markdown string.
         * @param markdownText The string with the simple Markdown text.
         * @param clickLink Optional parameter to handle click in links. It receives the link itself.
         */
        fun create(context: Context, markdownText: CharSequence?, clickLink: (String) -> Unit = { }): SpannableStringBuilder {
            val spannable = SpannableStringBuilder()
            // Null or empty input yields an empty builder, never null.
            if (markdownText.isNullOrEmpty())
                return spannable

            var strIndex = 0
            var strStart = 0

            while (strIndex < markdownText.length) {
                val strChar = markdownText[strIndex]
                val index = startTokenFinder.indexOf(strChar)

                if (index >= 0) {

                    //Check if strings matches styles start token and return the its position end if it is found.
                    val styleIndex = styles[index].checkMatch(markdownText, strIndex)

                    // A token character without a complete pair is kept as plain text, e.g. a lone
                    // '*'.
                    if (styleIndex > 0) {

                        // Append the current regular text to the spannable if it needs to
                        // If there is regular text between markdown elements
                        if (strStart != strIndex) {
                            // Pending plain text is flushed before the styled run so the output
                            // keeps the input order.
                            spannable.append(markdownText, strStart, strIndex)
                        }

                        val style = styles[index]
                        // The inner text is passed as a plain String, so markers inside it are not
                        // parsed. For example, "*a _b_*" becomes bold "a _b_".
                        style.spanBuilder(context, spannable
                            , markdownText.subSequence(
                                strIndex + style.startToken.length,
                                styleIndex - style.endToken.length).toString()
                            , clickLink)

                        // Update string indices
                        strIndex = styleIndex
                        strStart = styleIndex
                        continue
                    }
                }
                strIndex++
            }

            // Flushes the plain text after the last styled run, or the whole input when no token
            // matched.
            if (strStart != markdownText.length)
                spannable.append(markdownText, strStart, markdownText.length)

            return spannable
        }

    }

}
