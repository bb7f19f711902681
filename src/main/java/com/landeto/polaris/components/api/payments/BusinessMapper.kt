/*
 * Converts the payments API's business model into the domain Business by copying every field one
 * to one under the same name, with nothing changed, defaulted or dropped.
 */
package com.landeto.polaris.components.api.payments

import com.landeto.polaris.domain.payments.models.Business

fun com.landeto.phoenix.payments.api.business.Business.map(): Business =
    Business(
        timezone = timezone,
        description = description,
        mcc = mcc,
        sic = sic,
        type = type,
        logoUrl = logoUrl,
        legalName = legalName,
        createdAt = createdAt,
        emailAddress = emailAddress,
        industryType = industryType,
        doingBusinessAs = doingBusinessAs,
        externalMerchantId = externalMerchantId,
        id = id,
        status = status,
        updatedAt = updatedAt
    )
