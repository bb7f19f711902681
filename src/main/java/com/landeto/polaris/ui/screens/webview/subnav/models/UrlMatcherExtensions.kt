/*
 * Boolean URL tests for recognising pages: regex search, query or path substring, and exact
 * path-segment checks.
 */
package com.landeto.polaris.ui.screens.webview.subnav.models

import androidx.annotation.CheckResult
import java.net.URL
import java.util.regex.Pattern

@CheckResult
fun URL.regexMatch(template: String): Boolean {
    // find, not matches, so the pattern may hit anywhere in the full URL string; it is compiled
    // again on every call.
    val pattern = Pattern.compile(template)
    return pattern.matcher(toString()).find()
}

@CheckResult
fun URL.queryContains(template: String): Boolean {
    return query?.contains(template) ?: false
}

@CheckResult
fun URL.pathContains(template: String): Boolean {
    return path?.contains(template) ?: false
}

@CheckResult
fun URL.pathAtLocation(location: Int, template: String, fromEnd: Boolean = false): Boolean {
    val pathSegments = path.split("/").filter { it.isNotBlank() }
    // Blank segments are dropped first, so /a/b/c/ gives [a, b, c]; from the end location 1 is b,
    // and an out-of-range location yields false.
    return if (fromEnd) pathSegments.getOrNull(pathSegments.lastIndex - location) == template
    else pathSegments.getOrNull(location) == template
}

@CheckResult
fun URL.lastPath(template: String): Boolean {
    return pathAtLocation(0, template, true)
}
