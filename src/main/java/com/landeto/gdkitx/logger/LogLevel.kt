/*
 * Severity levels that each LogMessage carries, ordered least to most severe.
 */
package com.landeto.gdkitx.logger

enum class LogLevel {
    VERBOSE,
    DEBUG,
    INFO,
    WARNING,
    ERROR,
    WTF
}
