package com.landeto.poskit.payment.processor.transaction

import co.belvino.api.model.CancelRequest
import java.io.Serializable
import java.util.UUID

/**
 * Reversal tracking state for a single transaction request.
 */
data class ReversalData(
    var requestId: String? = null,
    var transactionId: UUID? = null,
    var cancelRequest: CancelRequest? = null,
    var reversalStatus: ReversalStatus? = null
) : Serializable
