/*
 * Tests the URL matcher extensions: how path segments are counted, and that the query and path
 * checks each look only at their own part.
 */
package com.landeto.polaris.ui.screens.webview.subnav.models

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.net.URL

class UrlMatcherExtensionsTest {

    /**
     * The double and trailing slashes give empty segments, so the non-empty ones are store,
     * products, 42 and edit.
     */
    private val url = URL("https://example.test/store//products/42/edit/?tab=images")

    @Test
    fun pathAtLocationCountsNonEmptySegmentsFromEitherEnd() {
        // Indexes start at zero. Index 1 from the start and index 2 from the end (edit 0, 42 1)
        // both name products, while 4 and 9 fall past the four segments.
        assertTrue(url.pathAtLocation(1, "products"))
        assertTrue(url.pathAtLocation(2, "products", fromEnd = true))
        assertTrue(url.lastPath("edit"))
        assertFalse(url.pathAtLocation(4, "edit"))
        assertFalse(url.pathAtLocation(9, "store", fromEnd = true))
    }

    @Test
    fun queryAndRegexLookAtTheirOwnParts() {
        assertTrue(url.queryContains("tab=images"))
        assertFalse(url.pathContains("tab=images"))
        assertTrue(url.regexMatch("/products/\\d+/edit"))
    }
}
