/*
 * Wraps an optional Throwable, null by default, in a Serializable value.
 */
package com.landeto.gdkitx.auth.models

import java.io.Serializable

data class GDKitError(val throwable: Throwable? = null) : Serializable
