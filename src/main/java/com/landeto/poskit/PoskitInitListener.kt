/*
 * Callback contract reporting whether Poskit initialization succeeded or failed with a
 * PoskitError.
 */
package com.landeto.poskit

import com.landeto.poskit.models.PoskitError

interface PoskitInitListener {
    fun onSuccess()

    fun onFailure(error: PoskitError)
}
