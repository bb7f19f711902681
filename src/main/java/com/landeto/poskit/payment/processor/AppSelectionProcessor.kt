/*
 * Decides which card application a payment continues with and reports the outcome through
 * AppSelectionListener: one item to continue with, or a list someone must choose from. process is
 * the entry point. Voids and debit-only refunds first try to reuse the application id stored on
 * the payment. Otherwise, when settings exist, process either hands over the whole list or narrows
 * it with selectApplication. Narrowing uses the merchant's preferred type, the locale country and
 * the configured debit AIDs to keep common-debit applications per IIN, then orders the rest by
 * priority.
 */
package com.landeto.poskit.payment.processor

import android.text.TextUtils

import co.belvino.api.model.TransactionAction
import co.belvino.cardreader.ApplicationItem
import co.belvino.os.model.Payment
import co.belvino.os.model.PaymentSettings

import com.landeto.gdkitx.logger.GdprCompliantLogMessage
import com.landeto.gdkitx.logger.LogLevel
import com.landeto.gdkitx.logger.Logger
import com.landeto.poskit.util.NonCompliantLogMessage

import java.util.ArrayList
import java.util.Collections
import java.util.Comparator
import java.util.HashMap

/**
 * When paymentSettings is null, the only callback process can make is from the void and refund
 * reuse path; selection by settings is skipped entirely.
 */
internal class AppSelectionProcessor(
    private val paymentSettings: PaymentSettings?,
    val listener: AppSelectionListener,
    private val logger: Logger
) {
    /**
     * A process call makes at most one callback, and may make none: for example when settings are
     * null, or when narrowing leaves an empty list.
     */
    interface AppSelectionListener {
        fun onContinueAfterAppSelection(applicationItem: ApplicationItem)
        fun onSelectionRequired(applicationItems: List<ApplicationItem>)
    }

    fun process(payment: Payment, applications: List<ApplicationItem>) {
        // debit refunds and voids reuse the application selected for the original payment
        if ((payment.action == TransactionAction.REFUND && payment.isDebitOnly
                    || payment.action == TransactionAction.VOID)
        ) {
            // The stored id may match either the card AID or the DF name of an item, and the first
            // match in list order wins.
            val aidFromWeb = payment.selectedApplicationId
            // With no stored id or no match, control falls through to the normal selection below
            // instead of returning.
            if (aidFromWeb != null && applications.isNotEmpty()) {
                for (item in applications) {
                    if (item.cardAID == aidFromWeb || item.dfName == aidFromWeb) {
                        listener.onContinueAfterAppSelection(item)
                        return
                    }
                }
            }
        }

        // process app selection list if
        // 1. choosing applications is enabled
        // 2. or check if merchant auto select
        paymentSettings?.let {
            if (it.shouldChooseApplications()) {
                // The full, unfiltered list is handed over here, even when it holds one item or
                // none.
                listener.onSelectionRequired(applications)
            } else {
                val preferredType = getMerchantPreferredType(payment)
                // The list is copied into a new mutable list, and selectApplication copies it
                // again before any filtering or sorting.
                val list = selectApplication(applications.toMutableList(), preferredType)
                if (list.size == 1) {
                    // Even a single surviving application is shown for selection when the card
                    // marks it as needing confirmation.
                    if (list[0].isConfirmationRequired) {
                        listener.onSelectionRequired(list)
                    } else {
                        listener.onContinueAfterAppSelection(list[0])
                    }
                } else if (list.size > 1) {
                    // An empty list from selectApplication reaches neither branch, so no callback
                    // happens.
                    listener.onSelectionRequired(list)
                }
            }
        }
    }

    /**
     * Returns no candidates, one, or several. An empty input gives an empty result. A single input
     * is returned whatever the preference. Several inputs may be debit-filtered and then
     * priority-sorted; a non-empty preference keeps only the top item unless it ties for first
     * place.
     */
    private fun selectApplication(
        applicationItemList: List<ApplicationItem>,
        preferredPaymentType: String?
    ): List<ApplicationItem> {
        val candidateList: MutableList<ApplicationItem> =
            ArrayList<ApplicationItem>()

        if (applicationItemList.size == 1) {
            // add APP to list
            candidateList.add(applicationItemList[0])
        } else if (applicationItemList.size > 1) {
            var finalList: MutableList<ApplicationItem> = ArrayList(applicationItemList)
            val issuerCountryCode = applicationItemList[0].issuerCountryCode
            // Debit filtering applies only when the settings' locale country is US or PR and the
            // preferred type is exactly "DEBIT"; "CREDIT" or "" leave the list as it is.
            if (isCountryCodeUS(
                    paymentSettings?.localeCountry,
                    issuerCountryCode
                )
            ) {
                // ROW matching not required
                when (preferredPaymentType) {
                    "DEBIT" -> {
                        // Prepare US debit selection list
                        finalList = ArrayList(
                            prepareDebitAIDSelectionList(finalList)
                        )
                    }
                }
            }
            // Debit filtering never empties a non-empty list, so this branch and the sort below
            // always have at least one item.
            if (finalList.size == 1) {
                logger.log(
                    NonCompliantLogMessage(
                        LogLevel.DEBUG,
                        "Final list has single AID " + finalList[0].cardAID + ", selecting that"
                    )
                )
                candidateList.add(finalList[0])
            } else {
                // The sort is ascending, so the lowest non-zero priority number ends up first.
                sortSelectionListByPriority(finalList)
                if (!preferredPaymentType.isNullOrEmpty()) {
                    // Example: priorities 1, 1 and 3 with preference "DEBIT" tie at the top, so
                    // all three are returned and process asks for a choice. Priorities 1 and 2
                    // return only the first.
                    if (hasMultipleAIDWithHighestPriority(finalList)) {
                        candidateList.addAll(finalList)
                    } else {
                        candidateList.add(finalList[0])
                    }
                } else {
                    logger.log(
                        GdprCompliantLogMessage(
                            LogLevel.INFO,
                            "No Card Preference type  set - asking merchant/customer to select"
                        )
                    )
                    candidateList.addAll(finalList)
                }
            }
        }
        logger.log(
            GdprCompliantLogMessage(
                LogLevel.INFO,
                "Returning selected candidate list of size " + candidateList.size + " to helper"
            )
        )
        return candidateList
    }

    /**
     * With no configured debit AID matching, the list is returned unchanged. With matches and
     * several IINs, each IIN group keeps its own common-debit items, or the whole group if it has
     * none. With a single IIN, only the common-debit items are kept. Example: IIN A holds debit x
     * and non-debit y, IIN B holds only z, giving x and z.
     */
    private fun prepareDebitAIDSelectionList(
        applicationItemList: List<ApplicationItem>
    ): List<ApplicationItem> {
        val finalList: MutableList<ApplicationItem> =
            ArrayList()
        val commonDebitAIDList = getUSCommonDebitAIDs(applicationItemList)
        if (hasUSCommonDebitAID(commonDebitAIDList)) {
            val iinAIDsMap =
                groupIINs(applicationItemList)
            if (hasMultipleIINs(iinAIDsMap)) {
                val iterator = iinAIDsMap.entries.iterator()
                while (iterator.hasNext()) {
                    val entry: Map.Entry<Long?, MutableList<ApplicationItem>?> =
                        iterator.next()
                    val list = entry.value
                    if (list != null) {
                        // Recomputing per group lets each group decide between full and prefix
                        // matching on its own items.
                        val preferredList =
                            getPreferredListForDebitAIDs(list)
                        preferredList?.let { finalList.addAll(it) }
                    }
                }
            } else if (commonDebitAIDList != null) {
                finalList.addAll(commonDebitAIDList)
            }
        } else {
            finalList.addAll(applicationItemList)
        }
        return finalList
    }

    /**
     * Falls back to the whole group when none of its items matches a configured debit AID.
     */
    private fun getPreferredListForDebitAIDs(
        applicationItemList: List<ApplicationItem>
    ): List<ApplicationItem> {
        val resultList: MutableList<ApplicationItem> =
            ArrayList()
        val commonDebitAIDs = getUSCommonDebitAIDs(applicationItemList)
        if (hasUSCommonDebitAID(commonDebitAIDs)) {
            resultList.addAll(commonDebitAIDs.toMutableList())
        } else {
            resultList.addAll(applicationItemList)
        }
        return resultList.toList()
    }

    /**
     * A null map, or a map with a single key (possibly the null IIN), counts as one IIN.
     */
    private fun hasMultipleIINs(
        iinAIDsMap: HashMap<Long?, MutableList<ApplicationItem>?>?
    ): Boolean {
        return iinAIDsMap != null && iinAIDsMap.size > 1
    }

    /**
     * Two passes: a single exact match anywhere suppresses prefix matching for the whole list.
     * Example: configured "A1" with cards "A1" and "A12" keeps only "A1"; cards "A12" and "A13"
     * are both kept by prefix.
     */
    private fun getUSCommonDebitAIDs(
        applicationItemList: List<ApplicationItem>
    ): List<ApplicationItem> {
        // first attempt full match from the debit aids set
        val debitsAIDsFromPayment = debitsAIDsList
        val commonDebitAIDs: MutableList<ApplicationItem> =
            ArrayList()
        for (item in applicationItemList) {
            if (hasFullMatchAid(debitsAIDsFromPayment, item.cardAID)) {
                commonDebitAIDs.add(item)
            }
        }
        if (commonDebitAIDs.isEmpty()) { // no full match found
            // then try for partial match
            for (item in applicationItemList) {
                if (hasPartialMatchAid(debitsAIDsFromPayment, item.cardAID)) {
                    logger.log(
                        GdprCompliantLogMessage(
                            LogLevel.DEBUG,
                            "Found a match common AID , add to the list"
                        )
                    )
                    commonDebitAIDs.add(item)
                }
            }
        }
        return commonDebitAIDs
    }

    /**
     * Rebuilt from settings on every access and copied into a list. It is empty when settings are
     * null or the set is empty, and its order follows the set's iteration order.
     */
    private val debitsAIDsList: List<String>
        get() {
            var debitAIDs: List<String> = emptyList()
            val isDebitAIDsSetExist =
                paymentSettings?.debitAidsSet?.isNotEmpty()
            if (isDebitAIDsSetExist == true) {
                debitAIDs = ArrayList(
                    paymentSettings!!.debitAidsSet
                )
                logger.log(NonCompliantLogMessage(LogLevel.DEBUG, "Loaded Debit AIDs from PaymentSetting$debitAIDs"))
            }
            return debitAIDs
        }

    /**
     * Groups items by IIN, keeping list order inside each group; items whose IIN is null share one
     * group under the null key. Group iteration order follows HashMap and is not fixed.
     */
    private fun groupIINs(
        applicationItemList: List<ApplicationItem>
    ): HashMap<Long?, MutableList<ApplicationItem>?> {
        val finalMap =
            HashMap<Long?, MutableList<ApplicationItem>?>()
        for (item in applicationItemList) {
            if (finalMap.containsKey(item.iin)) {
                val list: MutableList<ApplicationItem> = finalMap[item.iin]!!
                list.add(item)
                finalMap.put(item.iin, list)
            } else {
                val list: MutableList<ApplicationItem> =
                    ArrayList()
                list.add(item)
                finalMap.put(item.iin, list)
            }
        }
        return finalMap
    }

    /**
     * Looks only at the first two entries, so it relies on the list already being sorted by
     * priority. A list with zero or one item gives false.
     */
    private fun hasMultipleAIDWithHighestPriority(
        selectionItemList: List<ApplicationItem>?
    ): Boolean {
        var result = false
        if (selectionItemList == null || selectionItemList.size > 1) {
            result =
                selectionItemList!![0].priority == selectionItemList[1].priority
        }
        return result
    }

    /**
     * Returns "DEBIT", "CREDIT" or "", where "" means no preference and makes selectApplication
     * return every sorted candidate. Debit-only payments are always "DEBIT".
     */
    private fun getMerchantPreferredType(payment: Payment): String {
        var merchantType = "DEBIT"
        if (!payment.isDebitOnly) {
            val preferCustomerChoice =
                paymentSettings?.preferCustomerChoice()
            if (preferCustomerChoice == true) {
                if (payment.isDebitOnly) {
                    logger.log(
                        GdprCompliantLogMessage(
                            LogLevel.DEBUG,
                            " preferCustomerChoice() is enabled but Debit was selected as paymentType"
                        )
                    )
                    merchantType =
                        if (payment.isAuthzOnly) "CREDIT" else ""
                } else if (payment.isCreditOnly) {
                    merchantType = "CREDIT"
                } else {
                    merchantType = ""
                }
            } else {
                // paymentSettings is non-null here because process calls this method only inside
                // its let block.
                if (paymentSettings!!.preferDebit()) {
                    logger.log(
                        GdprCompliantLogMessage(
                            LogLevel.DEBUG,
                            "CardPreference is set as Debit, so was selected as paymentType"
                        )
                    )
                    // Example: preferDebit with isDisableEMVCLDebit set gives "CREDIT" even though
                    // debit is preferred; an authorization-only payment does the same.
                    merchantType =
                        if (payment.isAuthzOnly || paymentSettings.isDisableDebit || paymentSettings.isDisableEMVCLDebit || paymentSettings.isDisableEMVCTDebit) "CREDIT" else "DEBIT"
                } else if (paymentSettings.preferCredit()) {
                    merchantType = "CREDIT"
                } else {
                    merchantType = ""
                }
            }
        }
        return merchantType
    }

    /**
     * A configured entry matches when the card AID starts with it. The first hit returns, and a
     * null or empty list or AID gives false.
     */
    private fun hasPartialMatchAid(
        debitAIDsList: List<String>?,
        cardAID: String?
    ): Boolean {
        if (!debitAIDsList.isNullOrEmpty() && (cardAID != null && cardAID.isNotEmpty())) {
            for (aid in debitAIDsList) {
                if (cardAID.startsWith(aid)) {
                    logger.log(
                        NonCompliantLogMessage(
                            LogLevel.DEBUG,
                            "hasPartialMatchAid = TRUE: AID from web is " + aid + " AID from card is " + cardAID
                        )
                    )
                    return true
                }
            }
        }
        return false
    }

    /**
     * The comparison is exact and case-sensitive; an empty or null card AID never matches.
     */
    fun hasFullMatchAid(
        debitAIDsList: List<String>,
        cardAID: String?
    ): Boolean {
        if (debitAIDsList.isNotEmpty() && (cardAID != null && cardAID.isNotEmpty())) {
            for (aid in debitAIDsList) {
                if (TextUtils.equals(cardAID, aid)) {
                    return true
                }
            }
        }
        return false
    }

    private fun hasUSCommonDebitAID(
        debitAIDsList: List<ApplicationItem>?
    ): Boolean {
        return debitAIDsList != null && debitAIDsList.isNotEmpty()
    }

    private fun isCountryCodeUS(
        mcc: String?,
        issuerCountryCode: String?
    ): Boolean {
        // Accepts "US" or "PR" in any letter case; a null or empty country gives false.
        return !TextUtils.isEmpty(mcc) && (mcc.equals(
            "US",
            ignoreCase = true
        ) || mcc.equals("PR", ignoreCase = true))
    }

    private fun sortSelectionListByPriority(
        selectionItemList: MutableList<ApplicationItem>
    ) {
        logger.log(
            GdprCompliantLogMessage(
                LogLevel.DEBUG,
                "Sort selection list based on priority"
            )
        )
        val comparator: Comparator<ApplicationItem?> =
            object : Comparator<ApplicationItem?> {
                override fun compare(
                    item1: ApplicationItem?,
                    item2: ApplicationItem?
                ): Int {
                    // Example: priorities 2, 0 and 1 sort to 1, 2, 0, since 0 compares as 16.
                    if (item1!!.priority != 0 && item2!!.priority != 0) {
                        return item1.priority - item2.priority
                    }
                    // priority 0 means none assigned; treat it as the lowest priority (16)
                    if (item1.priority == 0) {
                        item1.priority = 16
                    }
                    if (item2!!.priority == 0) {
                        item2.priority = 16
                    }
                    return item1.priority - item2.priority
                }
            }
        // Collections.sort is stable, so items with equal priority keep their incoming order.
        Collections.sort(
            selectionItemList,
            comparator
        )
    }
}
