package com.landeto.gdkitx.reporter.events

/**
 * A metrics event: its name, its type and the properties that go with it.
 */
data class ReporterEvent(
    val name: String,
    val type: String,
    val properties: Map<String, String>
)
