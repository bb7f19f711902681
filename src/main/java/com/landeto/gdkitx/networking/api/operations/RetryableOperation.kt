package com.landeto.gdkitx.networking.api.operations

import com.landeto.gdkitx.networking.api.behaviors.ApiBehaviorResult
import com.landeto.gdkitx.networking.http.HttpResponse

/**
 * An operation that a RetryBehavior sends again after the delay [shouldRetry] gives for a
 * response; a delay of 0 means no retry.
 */
abstract class RetryableOperation<T> : ApiOperation<T> {
    abstract fun shouldRetry(response: HttpResponse): ApiBehaviorResult.Retry
}
