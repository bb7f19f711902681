/*
 * Holds the code validator, which is GDSecondFactorValidator until setValidator replaces it, and
 * forwards each validate call to it.
 */
package com.landeto.maui.components.secondfactor

import com.landeto.maui.components.secondfactor.validation.GDSecondFactorValidator
import com.landeto.maui.components.secondfactor.validation.SecondFactorValidator

class SecondFactorViewModel {
    var secondFactorValidator: SecondFactorValidator =
        GDSecondFactorValidator()

    fun validate(code: String): Boolean {
        return secondFactorValidator.validate(code)
    }
}
