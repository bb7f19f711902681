package com.landeto.poskit.payment.processor.transaction

import java.io.Serializable
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Holds the list of [ReversalData] entries.
 */
data class ReversalDataList(
    var stateList: CopyOnWriteArrayList<ReversalData>? = null
) : Serializable
