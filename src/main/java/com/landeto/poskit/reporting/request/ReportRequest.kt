package com.landeto.poskit.reporting.request

/// Request body for report requests
data class ReportRequest<P, F>(
    val outputFormat: String,
    val params: P,
    val reportFields: F? = null
)
