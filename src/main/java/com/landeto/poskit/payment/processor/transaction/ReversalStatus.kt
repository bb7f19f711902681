package com.landeto.poskit.payment.processor.transaction

/**
 * Enum of the states related to the reversal workflow.
 */
enum class ReversalStatus {
    /**
     * Payment request has been sent out.
     */
    SENT,

    /**
     * A response has been received but not yet processed.
     */
    RESPONSE_RECEIVED,

    /**
     * A reversal needs to be executed for the tracked transaction.
     */
    REVERSAL_REQUIRED,

    /**
     * The reversal workflow initiated but has not yet concluded.
     */
    REVERSAL_INITIATED,

    /**
     * The reversal workflow has completed successfully.
     */
    REVERSAL_SUCCESSFUL
}
