package com.landeto.gdkitx.reporter.attributes

/**
 * The name of an attribute sent along with an event.
 */
data class ReporterAttributeKey(val key: String)
