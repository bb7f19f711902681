/*
 * A payment feature flag, built from a given name and default value.
 */
package com.landeto.phoenix.payments.domain.features

import com.landeto.phoenix.experimentation.FeatureFlag

class PaymentFeatureFlag(
    override val name: String,
    override val default: Boolean
    ) : FeatureFlag
