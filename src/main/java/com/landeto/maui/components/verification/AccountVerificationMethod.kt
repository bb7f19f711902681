package com.landeto.maui.components.verification

/**
 * A way to receive a verification code: its kind, e.g. "Email", and the masked address.
 */
data class AccountVerificationMethod(val name: String, val contactHint: String)
