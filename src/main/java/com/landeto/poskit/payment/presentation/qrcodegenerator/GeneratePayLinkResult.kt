/*
 * Holds the result of generating a pay link: either the created PayLink or the PoskitError that
 * stopped it.
 */
package com.landeto.poskit.payment.presentation.qrcodegenerator

import com.landeto.poskit.models.PayLink
import com.landeto.poskit.models.PoskitError

sealed class GeneratePayLinkResult {
    data class Success(val payLink: PayLink) : GeneratePayLinkResult()
    data class Error(val poskitError: PoskitError) : GeneratePayLinkResult()
}
