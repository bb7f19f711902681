package com.landeto.poskit.models

import co.belvino.api.model.BusinessType
import co.belvino.api.model.CardType
import co.belvino.api.model.EntryMode
import co.belvino.api.model.FundingSourceType
import co.belvino.api.model.TransactionAction
import co.belvino.api.model.TransactionStatus

import com.landeto.poskit.business.model.BusinessId
import com.landeto.poskit.business.model.StoreId
import com.google.gson.annotations.SerializedName

import java.util.Calendar
import java.util.UUID

/**
 * Search result for one transaction. Only businessId, createdAt, status, txnUuid and reversalVoid
 * have no default, so every caller must pass them; reversalVoid may be null but still has to be
 * given explicitly. As a data class, equals, hashCode and copy cover every property, including the
 * Calendar and List values, so two results are equal only when all fields match. With Gson, each
 * property's Kotlin name is its JSON key, so renaming one changes the wire format;
 * customReferenceBelvinoInvoiceV2 is pinned to "customReferencePOYNTINVOICEV2" by the annotation
 * instead. Because some parameters lack defaults, there is no no-argument constructor. Gson then
 * builds instances without running this constructor, so defaults such as amount = 0 or
 * StoreId.Undefined are not applied to missing keys, and non-null properties can end up null.
 */
data class SearchTransaction(val acquirer: String? = null,
                             val action: TransactionAction? = null,
                             val amount: Long = 0,
                             val billingAddressCountry: String? = null,
                             val billingAddressPostalCode: String? = null,
                             val businessId: BusinessId,
                             val businessType: BusinessType? = null,
                             val cardBrandDisplayName: String? = null,
                             val cardExpMonth: Int? = null,
                             val cardExpYear: Int? = null,
                             val cardFirst6: String? = null,
                             val cardholderFirstName: String? = null,
                             val cardholderFullName: String? = null,
                             val cardholderLastName: String? = null,
                             val cardLast4: String? = null,
                             val cardScheme: String? = null,
                             val cardType: CardType? = null,
                             val cardUuid: UUID? = null,
                             val cashback: Long = 0,
                             val createdAt: Calendar,
                             val currency: String? = null,
                             val customerLang: String? = null,
                             val customerPresenceStatus: String? = null,
                             val customerUserId: Long? = null,
                             @SerializedName("customReferencePOYNTINVOICEV2")
                             val customReferenceBelvinoInvoiceV2: List<String>? = null,
                             val customReferenceProHubClientId: List<Long>? = null,
                             val customReferenceProHubProjectId: List<Long>? = null,
                             val derivedStatus: String? = null,
                             val employeeFirstName: String? = null,
                             val employeeLastName: String? = null,
                             val employeeUserId: Long? = null,
                             val entryMode: EntryMode? = null,
                             val fundingSourceType: FundingSourceType? = null,
                             val isActionVoid: Boolean? = null,
                             val isAdjusted: Boolean? = null,
                             val isAmountsAdjusted: Boolean? = null,
                             val isAuthOnly: Boolean? = null,
                             val isDebit: Boolean? = null,
                             val isPartiallyApproved: Boolean? = null,
                             val isPinCaptured: Boolean? = null,
                             val isSettled: Boolean? = null,
                             val isSignatureCaptured: Boolean? = null,
                             val isSignatureRequired: Boolean? = null,
                             val isVoided: Boolean? = null,
                             val mcc: String? = null,
                             val mid: String? = null,
                             val netAmount: Long = 0,
                             val notes: String? = null,
                             val orderUuid: UUID? = null,
                             val paymentTokenUuid: UUID? = null,
                             val processor: String? = null,
                             val processorApprovalCode: String? = null,
                             val processorOptionsList: List<ProcessorOption>? = null,
                             val processorStatusCode: String? = null,
                             val processorStatusMessage: String? = null,
                             val receiptEmailAddress: String? = null,
                             val receiptPhoneNumber: String? = null,
                             val requestId: UUID? = null,
                             val reversalVoid: Boolean?,
                             val sourceApp: String? = null,
                             val stan: String? = null,
                             val status: TransactionStatus,
                             val storeDeviceId: String? = null,
                             val storeId: StoreId = StoreId.Undefined,
                             val tid: String? = null,
                             val tip: Long = 0,
                             val txnNumber: String? = null,
                             val txnParentUuid: UUID? = null,
                             val txnUuid: UUID,
                             val updatedAt: Calendar? = null
)
