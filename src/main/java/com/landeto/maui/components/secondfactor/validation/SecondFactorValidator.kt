package com.landeto.maui.components.secondfactor.validation

/**
 * Decides whether an entered code can be submitted.
 */
interface SecondFactorValidator {
    fun validate(code: String): Boolean
}
