package com.landeto.poskit.reporting

import com.landeto.poskit.models.PoskitError

/**
 * interface class for responses from the report api
 */
interface ReportListener<T> {
    /**
     * method to receive successful results
     */
    fun onSuccess(data: T)

    /**
     * method to receive failures
     */
    fun onError(error: PoskitError)
}
