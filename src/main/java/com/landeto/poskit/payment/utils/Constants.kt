/*
 * Holds compile-time strings for the payment REST calls: endpoint paths with brace placeholders,
 * query and header names, patch paths and operations, and report configuration ids. A path
 * placeholder such as {businessId} or {transactionId} has a matching name constant, like
 * BUSINESS_ID or TRANSACTION_ID, that supplies its value. Several constants share the same string,
 * so changing one value does not change its duplicates.
 */
package com.landeto.poskit.payment.utils

internal object Constants {
    // Constants for BELVINO_TOKEN header and OAUTH2 Authentication
    const val BELVINO_TOKEN = "belvino-access-token"
    /**
     * The {businessId} and {transactionId} placeholders must stay spelled exactly like the
     * BUSINESS_ID and TRANSACTION_ID values for substitution to match.
     */
    const val URL_TRANSACTION_COMPLETE_EMV = "/businesses/{businessId}/transactions/{transactionId}/completeEMV"
    const val URL_TRANSACTION_CREATE_AND_PROCESS = "/businesses/{businessId}/transactions"
    /**
     * Same string as URL_TRANSACTION_CREATE_AND_PROCESS and URL_TRANSACTION_GET_PAGINATED; they
     * differ only in name.
     */
    const val URL_TRANSACTION = "/businesses/{businessId}/transactions"
    const val TRANSACTION_ID = "transactionId"
    const val BUSINESS_ID = "businessId"
    const val ENTRY_MODE = "entryMode"
    /**
     * The query string is baked into the path here, while PROCESS names the same parameter for
     * calls that add it separately.
     */
    const val URL_TRANSACTION_CREATE = "/businesses/{businessId}/transactions?process=false"
    const val PROCESS = "process"

    const val STORE_DEVICE_ID = "storeDeviceId"
    const val STORE_DEVICE_ID_PREFIX = "urn:tid:"

    /**
     * "replace" and "add" are JSON Patch operation names; the *_PATH constants are JSON Pointer
     * paths that mirror Transaction fields, such as /amounts/tipAmount.
     */
    const val OPERATION_REPLACE = "replace"
    const val OPERATION_ADD = "add"
    const val URL_TRANSACTION_CAPTURE = "/businesses/{businessId}/transactions/{transactionId}/capture"
    const val URL_TRANSACTION_PROCESS = "/businesses/{businessId}/transactions/{transactionId}/process"
    const val URL_TRANSACTION_REFUND = "/businesses/{businessId}/transactions/{transactionId}/refund"
    const val URL_TRANSACTION_VOID = "/businesses/{businessId}/transactions/{transactionId}/void"
    const val URL_TRANSACTION_REVERSAL = "/businesses/{businessId}/transactions/cancel"
    const val URL_TRANSACTION_GET_EXCHANGE_RATE = "/businesses/{businessId}/transactions/exchange-rates"
    const val URL_TRANSACTION_BALANCE_INQUIRY = "/businesses/{businessId}/"
    const val URL_TRANSACTION_GET_BALANCE_INQUIRY = "/businesses/{businessId}//cards/balance-inquiry"
    const val TRANSACTION_AMOUNT_PATH = "/amounts/transactionAmount"
    const val AUTH_ONLY = "authOnly"

    // VirtuaTerminal endpoints
    const val URL_BUSINESS = "/businesses/{businessId}"
    /**
     * An alias with the identical value of URL_BUSINESS, resolved at compile time.
     */
    const val URL_BUSINESS_WITH_PROCESSOR_DATA = URL_BUSINESS
    const val PROCESSOR_DATA = "processorData"

    const val URL_TERMINALS = "/terminals/{deviceId}"
    const val URL_VIRTUAL_TERMINAL = "/virtualterminal"

    // common headers
    const val COOKIE = "Cookie"
    /**
     * Lowercase, unlike the other header names; HTTP header names compare case-insensitively.
     */
    const val SET_COOKIE = "set-cookie"
    const val AUTHORIZATION = "Authorization"
    const val USER_AGENT = "User-Agent"
    const val IF_MODIFIED_SINCE = "If-Modified-Since"
    const val SOURCE_APP = "sourceApp"
    const val OUTPUT_FORMAT_JSON = "JSON"
    const val ACCEPT_LANGUAGE_HEADER = "Accept-Language"
    /**
     * Holds the same value as ACCEPT_LANGUAGE_HEADER.
     */
    const val ACCEPTED_LANGUAGE = "Accept-Language"
    const val SEARCH_KEY = "searchKey"
    const val INCLUDE_FIELD = "includeField"
    const val TYPE = "type"

    const val SIGNATURE_PATH = "/signature"
    const val TIP_AMOUNT_PATH = "/amounts/tipAmount"

    const val CUSTOM_FUNDING_TYPE = "customFundingType"
    const val CUSTOM_FUNDING_PROVIDER = "customFundingProvider"
    const val ACTION = "action"
    const val ACTIONS = "actions"
    const val REASON_PATH = "/reason"
    const val FUNDING_SOURCE_TYPE = "fundingSourceType"
    const val CASH_BACK_AMOUNT_PATH = "/amounts/cashbackAmount"

    const val FORCE_COMPLETE = "force-complete"

    // Constant to update Order
    const val REFERENCES_PATH = "/references"

    /**
     * One of the three entries with the /api/v2 prefix, along with the two pay link URLs; most
     * other paths start at /businesses.
     */
    const val URL_TRANSACTIONS_SEARCH = "/api/v2/businesses/{businessId}/transactions/search"
    const val URL_TRANSACTION_GET_PAGINATED = "/businesses/{businessId}/transactions"
    const val REL_NEXT = "next"

    // Constants to pass to POSTransactionsReverseRequest
    const val REVERSE_TRANSACTION_ID = "transaction-id"
    const val ORIGINAL_REQUEST_ID = "original-request-id"
    /**
     * Header names are uppercase with hyphens, unlike the lowercase query names above.
     */
    const val REQUEST_ID = "BELVINO-REQUEST-ID"
    const val SESSION_ID = "BELVINO-SESSION-ID"
    const val BELVINO_SOURCE_APP = "Belvino-Source-App"
    const val API_VERSION = "api-version"
    const val WEB_API_VERSION = "web-api-version"

    const val CUSTOMER_LANGUAGE_PATH = "/customerLanguage"
    const val CUSTOMER_USER_ID = "customerUserId"
    const val EMPLOYEE_USER_ID = "employeeUserId"
    const val ORDER_ID = "orderId"
    const val ORDER_AMOUNT_PATH = "/amounts/orderAmount"
    const val STORE_ID = "storeId"
    const val URL_ORDER_CREATE = "/businesses/{businessId}/orders"
    /**
     * The {orderId} placeholder matches the ORDER_ID value.
     */
    const val URL_ORDER_GET = "/businesses/{businessId}/orders/{orderId}"
    const val TIME_TYPE = "timeType"
    const val TIME_TYPE_CREATED_AT = "createdAt"
    const val TIME_TYPE_UPDATED_AT = "updatedAt"

    const val START = "start"
    const val END = "end"
    const val SIZE = "size"
    const val PAGE = "page"
    const val SORT_BY = "sortBy"
    const val SORT_ORDER = "sortOrder"
    const val STORE_IDS = "storeIds"
    const val CUSTOMER_USER_IDS = "customerUserIds"
    const val ORDER_IDS = "orderIds"
    const val ORDER_UUIDS = "orderUuids"
    const val TRX_UUID = "txnUuid"
    const val TRX_UUIDS = "txnUuids"
    const val INCLUDE_OPEN_TID = "includeOpenTid"

    // Statuses for Search Transactions
    const val STATUSES = "statuses"
    const val DERIVED_STATUSES = "derivedStatuses"
    const val INVOICE_ID = "invoiceId"

    const val OLS_ORDER_ID = "olsOrderId"
    const val ORDER_UUID = "orderUuid"
    const val QUERY = "query"

    // Constants for Transaction Reporting
    const val URL_REPORT = "/reports/{report_config_id}"
    /**
     * Names the {report_config_id} placeholder in URL_REPORT, which is filled with one of the
     * *_report_config values.
     */
    const val REPORT_CONFIG_ID = "report_config_id"
    const val REPORT_CONFIG_LEDGER_AGGREGATE = "ledger_aggregate_report_config"
    const val URL_TRANSACTION_GET = "/businesses/{businessId}/transactions/{transactionId}"

    const val QUERY_REQUEST_ID = "requestId"
    const val QUERY_REQUEST_IDS = "requestIds"

    // limit returned adjustments
    const val LIMIT = "limit"
    const val ADJUSTMENT_HISTORY_PATH = "/adjustmentHistory"

    const val RECEIPT_EMAIL_PATH = "/receiptEmailAddress"
    const val RECEIPT_PHONE_PATH = "/receiptPhone"
    /**
     * A placeholder for a whole path, named by NEXT_URL_VAL, so a full "next" link can be
     * substituted in place of a built path.
     */
    const val NEXT_URL = "{hateoasUrl}"
    const val NEXT_URL_VAL = "hateoasUrl"

    const val NO_TIP_PATH = "/amounts/customerOptedNoTip"

    // Available Balance
    const val REPORT_CONFIG_AVAILABLE_BALANCE = "balance_report_config"
    /**
     * Same value as TYPE.
     */
    const val AVAILABLE_BALANCE_FIELD_TYPE = "type"
    const val AVAILABLE_BALANCE_FIELD_AMOUNT = "amount"

    // Payout History
    const val REPORT_CONFIG_PAYOUT_HISTORY = "payout_list_report_config"
    const val REPORT_CONFIG_PAYOUT_AGGREGATE = "payout_aggregate_report_config"
    const val PAYOUT_FIELD_ID = "id"
    const val PAYOUT_FIELD_AMOUNT = "payoutAmount"
    const val PAYOUT_FIELD_TIME = "payoutTime"
    const val PAYOUT_FIELD_TRANSFET_STATUS = "transferStatus"

    /**
     * Names the {deviceId} placeholder in URL_TERMINALS.
     */
    const val DEVICE_ID = "deviceId"
    const val DEVICE_IDS = "deviceIds"
    const val URL_RECEIPT_SERVICE = "/api/t/receipts"
    const val NOTES_PATH = "/notes"

    // PayLink specific
    const val CREATE_PAY_LINK_URL = "/api/v2/businesses/{businessId}/payLinks/oneTime"
    const val DELETE_PAY_LINK_URL = "/api/v2/businesses/{businessId}/payLinks/{id}"
    /**
     * Names the {id} placeholder in DELETE_PAY_LINK_URL; PAYOUT_FIELD_ID shares this value.
     */
    const val PAY_LINK_ID = "id"

    const val URL_DISCOVER_TERMINAL = "/discovery/terminal"
    const val URL_ACTIVATE_BUSINESS = "/storeDevices/activate"
}
