/*
 * A billing cycle code is just a String, so any string fits.
 */
package com.landeto.phoenix.payments.domain.model

typealias BillingCycleCode = String
