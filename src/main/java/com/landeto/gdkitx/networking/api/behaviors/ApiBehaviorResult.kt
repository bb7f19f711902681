package com.landeto.gdkitx.networking.api.behaviors

import java.io.Serializable

/**
 * What a behavior decides about a response.
 */
sealed class ApiBehaviorResult {
    /** Go on with the response. */
    object Continue : ApiBehaviorResult()

    /** Send the operation again after [delay] ms; 0 means go on with the response. */
    data class Retry(val delay: Long) : ApiBehaviorResult()

    /** End the operation with [error]. */
    data class Failure(val error: Serializable) : ApiBehaviorResult()
}
