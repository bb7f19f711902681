/*
 * True when a failure's error wraps a CancellationException.
 */
package com.landeto.polaris.ui.screens.websites

import com.landeto.gdkitx.GDResult
import com.landeto.gdkitx.auth.models.GDKitError
import java.util.concurrent.CancellationException

object CancellationFailurePredicate : ((GDResult.Failure) -> Boolean) {
    override fun invoke(failure: GDResult.Failure): Boolean {
        // Errors other than GDKitError make this cast throw.
        return (failure.error as GDKitError).throwable is CancellationException
    }
}
