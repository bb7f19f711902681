/*
 * Turns a Transaction API model into the TransactionUI.TransactionPaymentUI shown in the
 * transactions list, with formatted text, localized status labels, color and drawable resource
 * ids, and refund and void flags. map is the only public entry point and fills each field through
 * a private helper, using the Context for string resources. customerDetailsIcon and
 * isCustomerInfoPresent are mutable mapper state shared by map, getCustomerInfo and
 * makeUSPhoneNumber, so map must read them right after getCustomerInfo in the same call. When
 * parentId is set, amounts are shown negated.
 */
package com.landeto.phoenix.payments.ui.screens.transactions

import android.content.Context

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

import co.belvino.api.model.FundingSource
import co.belvino.api.model.FundingSourceType
import co.belvino.api.model.Transaction
import co.belvino.api.model.TransactionAmounts
import co.belvino.api.model.TransactionReferenceType
import co.belvino.api.model.TransactionStatus

import com.fentarex.phoenix.payments.R
import com.landeto.phoenix.payments.domain.date.FormatDateTimeUseCase
import com.landeto.phoenix.payments.domain.transaction.usecase.GetTransactionAmountUseCase
import com.landeto.poskit.util.UniversalCurrencyManager

import java.util.UUID

internal class TransactionsMapper(
    private val formatDateTimeUseCase: FormatDateTimeUseCase,
    private val getTransactionAmountUseCase: GetTransactionAmountUseCase,
    private val universalCurrencyManager: UniversalCurrencyManager
) {
    /**
     * Drawable chosen by the last getCustomerInfo or makeUSPhoneNumber call, then copied into the
     * UI model by map. It is overwritten on every map call, so it carries no meaning between
     * calls.
     */
    @DrawableRes
    private var customerDetailsIcon: Int = 0
    /**
     * False only when getCustomerInfo found neither an email nor a complete phone. It is reset to
     * true at the start of each getCustomerInfo call.
     */
    private var isCustomerInfoPresent: Boolean = true


    /**
     * Arguments are evaluated top to bottom, so getTransactionListName runs after the two mutable
     * fields are read and cannot change this result.
     */
    fun map(context: Context, transaction: Transaction): TransactionUI = TransactionUI.TransactionPaymentUI(
        id = transaction.id ?: UUID.fromString("00000000-0000-0000-0000-000000000000"),
        date = transaction.createdAt?.let {
            formatDateTimeUseCase.invoke(it)
        }.orEmpty(),
        transactionNumber = transaction.id?.let { getShortTransactionId(it) }.orEmpty(),
        status = getTransactionStatus(context, transaction),
        amount = getTransactionAmount(transaction),
        amountView = getTransactionAmountView(transaction),
        currency = getCurrency(transaction),
        refundable = isRefundable(transaction),
        voidable = isVoidable(transaction),
        statusColor = getStatusColor(transaction),
        fundingSourceIcon = getFundingSourceIcon(transaction.fundingSource),
        name = transaction.fundingSource?.card?.cardHolderFullName,
        brandLast4 = getPaymentBrandLast4(context, transaction.fundingSource),
        expiration = getExpiration(context, transaction.fundingSource),
        voided = transaction.isVoided ?: false,
        refunded = transaction.status == TransactionStatus.REFUNDED,
        orderId = getOrderId(transaction),
        fundingSourceType = getFundingSourceType(transaction),
        tipAmount = getTipAmount(transaction.amounts),
        // getCustomerInfo updates customerDetailsIcon and isCustomerInfoPresent, so they are read after it
        customerInfo = getCustomerInfo(transaction),
        customerDetailsIcon = customerDetailsIcon,
        isCustomerInfoPresent = isCustomerInfoPresent,
        transactionListName = getTransactionListName(transaction)
    )

    /**
     * Returns the id of the first BELVINO_ORDER reference, or "" when references is null or has
     * none.
     */
    private fun getOrderId(transaction: Transaction): String {
        if (transaction.references == null) return ""
        for (reference in transaction.references) {
            if (reference.type == TransactionReferenceType.BELVINO_ORDER) return reference.id
        }
        return ""
    }

    /**
     * Refunded, partially refunded, partially captured and declined transactions are never
     * refundable. A missing funding source type also returns false.
     */
    private fun isRefundable(transaction: Transaction): Boolean {
        if (transaction.status == TransactionStatus.REFUNDED || transaction.status == TransactionStatus.PARTIALLY_REFUNDED ||
            transaction.status == TransactionStatus.PARTIALLY_CAPTURED || transaction.status == TransactionStatus.DECLINED
        ) return false

        // Cash is refundable in any remaining status. For other non-custom types, isSettled true
        // with CAPTURED gives true, and anything else yields null, which becomes false. For
        // example, isSettled true with AUTHORIZED gives false, and isSettled null gives false.
        return when (transaction.fundingSource?.type ?: return false) {
            FundingSourceType.CASH -> true
            FundingSourceType.CUSTOM_FUNDING_SOURCE -> false
            else -> transaction.isSettled?.takeIf { it }?.let { transaction.status == TransactionStatus.CAPTURED }
        } ?: false
    }

    /**
     * Voiding applies only to AUTHORIZED or CAPTURED transactions whose funding source is neither
     * cash nor custom.
     */
    private fun isVoidable(transaction: Transaction): Boolean {
        val isCapturedOrAuthorized = transaction.status == TransactionStatus.AUTHORIZED ||
                transaction.status == TransactionStatus.CAPTURED

        return when (transaction.fundingSource?.type ?: return false) {
            FundingSourceType.CASH,
            FundingSourceType.CUSTOM_FUNDING_SOURCE -> false
            else -> {
                // An unknown settlement state (null) is treated as unsettled. For example,
                // CAPTURED with isSettled null gives true, and CAPTURED with isSettled true gives
                // false.
                transaction.isSettled.let { settled ->
                    if (settled == null) isCapturedOrAuthorized else !settled && isCapturedOrAuthorized
                }
            }
        }
    }

    /**
     * Picks the first non-blank label in order. For CREDIT_DEBIT that is cardholder name, then
     * receipt email, then "(area) number" phone, then the short id. Other types skip the
     * cardholder name. A null funding source gives "". The phone step can still set
     * customerDetailsIcon.
     */
    private fun getTransactionListName(transaction: Transaction): String {
        return (transaction.fundingSource?.let {
            if (it.type == FundingSourceType.CREDIT_DEBIT)
                it.card?.cardHolderFullName?.takeIf { name -> name.isNotBlank() }
                    ?: transaction.receiptEmailAddress
                        ?.takeIf { email -> email.isNotBlank() }
                    ?: transaction.receiptPhone.let { phone ->
                        makeUSPhoneNumber(
                            areaCode = phone?.areaCode,
                            phoneNumber = phone?.localPhoneNumber
                        )
                    }.takeIf { phone -> phone.isNotBlank() }
                    ?: transaction.id?.let { id -> getShortTransactionId(id) }

            else
                transaction.receiptEmailAddress
                    ?.takeIf { email -> email.isNotBlank() }
                    ?: transaction.receiptPhone.let { phone ->
                        makeUSPhoneNumber(
                            areaCode = phone?.areaCode,
                            phoneNumber = phone?.localPhoneNumber
                        )
                    }.takeIf { phone -> phone.isNotBlank() }
                    ?: transaction.id?.let { id -> getShortTransactionId(id) }
        })
            .orEmpty()
    }

    /**
     * Prefers the receipt email and falls back to the phone. If neither is available it returns ""
     * and clears isCustomerInfoPresent.
     */
    private fun getCustomerInfo(transaction: Transaction): String {
        var customerInfoSection = transaction.receiptEmailAddress.orEmpty()
        isCustomerInfoPresent = true
        customerDetailsIcon = R.drawable.ic_email
        // If receipt email is empty replace with phone
        if (customerInfoSection.isBlank()) {
            // Once the email is blank, the icon stays ic_phone even when no phone is found.
            customerDetailsIcon = R.drawable.ic_phone
            transaction.receiptPhone.let {
                customerInfoSection = makeUSPhoneNumber(it?.areaCode, it?.localPhoneNumber)
            }
        }
        if (customerInfoSection.isBlank()) {
            isCustomerInfoPresent = false
        }
        return customerInfoSection
    }

    /**
     * Needs both parts. For example, "555" and "1234567" give "(555) 1234567", while either part
     * null gives "". Building a number also sets customerDetailsIcon to ic_phone.
     */
    private fun makeUSPhoneNumber(areaCode: String?, phoneNumber: String?) = when {
        areaCode != null && phoneNumber != null -> {
            customerDetailsIcon = R.drawable.ic_phone
            "($areaCode) $phoneNumber"
        }
        else -> ""
    }

    private fun getPaymentBrandLast4(context: Context, fundingSource: FundingSource?): String {
        if (fundingSource == null) return ""
        // A null funding source or null type gives "", and so does cash. CREDIT_DEBIT falls back
        // to a "missing" string when brand or last4 is absent. Any other type uses the
        // not-supported message.
        return when (val fundingSourceType = fundingSource.type ?: return "") {
            FundingSourceType.CASH -> ""
            FundingSourceType.CREDIT_DEBIT -> makeBrandLast4(
                fundingSource.card?.type?.name,
                fundingSource.card?.numberLast4
            ).takeIf {
                it.isNotBlank()
            } ?: context.getString(R.string.cc_brand_last4_missing)
            else -> String.format(context.getString(R.string.payment_type_not_supported, fundingSourceType.name))
        }
    }

    /**
     * For example, brand name B and last4 1234 give "B ***1234".
     */
    private fun makeBrandLast4(brand: String?, last4: String?) = when {
        brand != null && last4 != null -> "$brand ***$last4"
        else -> ""
    }

    private fun getExpiration(context: Context, fundingSource: FundingSource?): String {
        if (fundingSource == null) return ""
        return when (val fundingSourceType = fundingSource.type ?: return "") {
            FundingSourceType.CASH -> ""
            FundingSourceType.CREDIT_DEBIT -> makeExpiration(
                fundingSource.card?.expirationMonth,
                fundingSource.card?.expirationYear
            ).takeIf {
                it.isNotBlank()
            } ?: context.getString(R.string.cc_expiration_missing)
            else -> String.format(context.getString(R.string.payment_type_not_supported, fundingSourceType.name))
        }
    }

    /**
     * The year keeps only its last two digits. For example, month 7 with a four-digit year ending
     * in 31 gives "07/31". Either part null gives "", so getExpiration shows the
     * missing-expiration string.
     */
    private fun makeExpiration(expirationMonth: Int?, expirationYear: Int?) = when {
        expirationMonth != null && expirationYear != null -> String.format(
            "%02d/%02d",
            expirationMonth,
            expirationYear % 100
        )
        else -> ""
    }

    /**
     * Keeps the text before the first hyphen of the UUID string. For example, 123e4567-e89b-…
     * becomes "#123e4567".
     */
    private fun getShortTransactionId(transactionId: UUID): String {
        val id = transactionId.toString()
        return "#${id.substring(0, id.indexOf("-"))}"
    }

    private fun getFundingSourceType(transaction: Transaction): FundingSourceType =
        transaction.fundingSource?.type ?: FundingSourceType.CUSTOM_FUNDING_SOURCE

    /**
     * isVoided true gives transaction_voided when there is no parent and transaction_void for a
     * child transaction. isVoided false or null falls through to the status-based label.
     */
    private fun getTransactionStatus(context: Context, transaction: Transaction): String {
        return (transaction.isVoided?.let { isVoided ->
            when (isVoided) {
                true -> {
                    when (transaction.parentId == null) {
                        true -> context.getString(R.string.transaction_voided)
                        else -> context.getString(R.string.transaction_void)
                    }
                }
                else -> mapToString(context, transaction)
            }
        } ?: mapToString(context, transaction))
    }

    private fun mapToString(context: Context, transaction: Transaction) = when (transaction.status) {
        TransactionStatus.AUTHORIZED -> context.getString(R.string.transaction_authorized)
        TransactionStatus.PARTIALLY_CAPTURED -> context.getString(R.string.transaction_partially_captured)
        TransactionStatus.CAPTURED -> context.getString(R.string.transaction_completed)
        TransactionStatus.PARTIALLY_REFUNDED -> context.getString(R.string.transaction_partially_refunded)
        TransactionStatus.REFUNDED -> context.getString(R.string.transaction_refunded)
        TransactionStatus.VOIDED -> context.getString(R.string.transaction_voided)
        TransactionStatus.DECLINED -> context.getString(R.string.transaction_declined)
        else -> context.getString(R.string.transaction_unknown)
    }

    /**
     * The voided flag takes priority over status, matching getTransactionStatus, so a voided
     * transaction always uses the voided color.
     */
    @ColorRes
    private fun getStatusColor(transaction: Transaction): Int = transaction.isVoided?.let {
        if (it) R.color.transaction_status_voided else mapToColor(transaction)
    } ?: mapToColor(transaction)

    @ColorRes
    private fun mapToColor(transaction: Transaction) = when (transaction.status) {
        TransactionStatus.AUTHORIZED -> R.color.transaction_status_authorized
        TransactionStatus.PARTIALLY_CAPTURED -> R.color.transaction_status_partially_captured
        TransactionStatus.CAPTURED -> R.color.transaction_status_captured
        TransactionStatus.PARTIALLY_REFUNDED -> R.color.transaction_status_partially_refunded
        TransactionStatus.REFUNDED -> R.color.transaction_status_refunded
        TransactionStatus.VOIDED -> R.color.transaction_status_voided
        TransactionStatus.DECLINED -> R.color.transaction_status_declined
        else -> R.color.transaction_status_unknown
    }

    /**
     * A transaction with a parentId shows its amount negated. For example, a child amount of 500
     * becomes -500.
     */
    private fun getTransactionAmount(transaction: Transaction): Long {
        val amount = getTransactionAmountUseCase.invoke(transaction)
        return when (transaction.parentId) {
            null -> amount
            else -> -amount
        }
    }

    /**
     * Applies the same parentId negation as getTransactionAmount. It converts and formats with the
     * transaction's currency when one is present, and otherwise uses the manager's default
     * currency formatting.
     */
    private fun getTransactionAmountView(transaction: Transaction): String {
        val amount = getTransactionAmountUseCase.invoke(transaction).let {
            when (transaction.parentId) {
                null -> it
                else -> -it
            }
        }
        return transaction.amounts?.currency?.let {
            universalCurrencyManager.formatCurrencyWithConversion(amount, it)
        } ?: universalCurrencyManager.formatCurrency(amount)
    }

    /**
     * A missing amounts object or missing currency defaults to "USD".
     */
    private fun getCurrency(transaction: Transaction) =
        transaction.amounts?.currency ?: "USD"

    private fun getTipAmount(amounts: TransactionAmounts?): Long {
        return amounts?.tipAmount ?: 0
    }

    /**
     * Only cash gets its own icon. Every other type, including a null source, shows the card icon.
     */
    @DrawableRes
    private fun getFundingSourceIcon(fundingSource: FundingSource?): Int = when (fundingSource?.type) {
        FundingSourceType.CASH -> R.drawable.ic_cash
        else -> R.drawable.ic_credit_card
    }
}
