/*
 * Contract for the persisted tax choice and the show-tax-when-unset flag.
 */
package com.landeto.phoenix.payments.data.settings

import com.landeto.phoenix.payments.domain.model.Tax

interface Settings {
    var currentTax: Tax
    var showTaxIfNotSet: Boolean
}
