/*
 * Pairs a string key with a string value for a processor.
 */
package com.landeto.poskit.models

data class ProcessorOption(
    val key: String,
    val value: String
)
