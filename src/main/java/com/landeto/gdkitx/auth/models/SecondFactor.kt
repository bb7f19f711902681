package com.landeto.gdkitx.auth.models

/**
 * A sign in waiting for a second factor: the partial token, the default factor and the others
 * the user may pick instead.
 */
data class SecondFactor(
    val partialSsoToken: String,
    val defaultFactor: Factor,
    val otherFactors: List<Factor>
)
