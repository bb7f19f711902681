/*
 * Wraps the activation list that Gson reads from JSON; the list itself may be null.
 */
package com.landeto.poskit.business.model

import com.google.gson.annotations.SerializedName

data class DiscoverTerminalResponse(
    @SerializedName("activations")
    val activations: List<Activation>?
)
