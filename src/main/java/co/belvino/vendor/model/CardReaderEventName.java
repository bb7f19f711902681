/*
 * Names card reader events as string constants, each built by appending a suffix to one of the
 * private prefixes, so every value is a constant expression that Java inlines into any class that
 * reads it. Most use the action prefix, while the two hard fault names use the misc event prefix
 * and the lost configuration name uses the config event prefix. A constant's name and its suffix
 * do not always match, so code that compares received strings must go by the values, not the
 * names.
 */
package co.belvino.vendor.model;

public class CardReaderEventName {
    // Intent categories
    private static final String INTENT_MISC_EVENT = "belvino.misc.event.";
    /**
     * Most actions use this prefix; for example, ACTION_PRESENT_CARD is
     * "belvino.intent.action.PRESENT_CARD".
     */
    private static final String INTENT_ACTION_BASE = "belvino.intent.action.";
    /**
     * The prefixes keep event families apart, since the same suffix under two prefixes gives two
     * distinct strings.
     */
    private static final String INTENT_SECURITY_EVENT = "belvino.security.event.";
    /**
     * Config prefix, used below only by ACTION_CARD_READER_CONFIG_LOST, which gives
     * "belvino.config.event.CONFIG_DB_LOST".
     */
    private static final String INTENT_CONFIG_EVENT = "belvino.config.event.";

    /**
     * The two hard fault names share the misc prefix, not the action prefix:
     * "belvino.misc.event.HARD_FAULT_EVENT_OCCURRED" here, and the other ends in
     * HARD_FAULT_DATA_PRESENT.
     */
    public static final String ACTION_CARD_READER_HARD_FAULT_OCCURRED = INTENT_MISC_EVENT + "HARD_FAULT_EVENT_OCCURRED";
    public static final String ACTION_CARD_READER_HARD_FAULT = INTENT_MISC_EVENT + "HARD_FAULT_DATA_PRESENT";
    /**
     * A different string from ACTION_CARD_READER_UNAVAILABLE below ("CARD_READER_NOT_AVAILABLE"
     * against "CARD_READER_UNAVAILABLE"), so a receiver matching one will not match the other.
     */
    public static final String ACTION_CARD_READER_NOT_AVAILABLE = INTENT_ACTION_BASE + "CARD_READER_NOT_AVAILABLE";
    public static final String ACTION_PRESENT_CARD = INTENT_ACTION_BASE + "PRESENT_CARD";
    public static final String ACTION_PRESENT_CARD_AGAIN = INTENT_ACTION_BASE + "PRESENT_CARD_AGAIN";
    public static final String ACTION_INSERT_CARD = INTENT_ACTION_BASE + "INSERT_CARD";
    public static final String ACTION_SWIPE_CARD = INTENT_ACTION_BASE + "SWIPE_CARD";
    public static final String ACTION_INSERT_OR_SWIPE_CARD = INTENT_ACTION_BASE + "INSERT_OR_SWIPE_CARD";
    public static final String ACTION_PIN_ENTRY_REQUIRED = INTENT_ACTION_BASE + "PIN_ENTRY_REQUIRED";
    /**
     * ACTION_DIGIT_DELETED and ACTION_DIGIT_ENTERED differ from the PIN_DIGIT_ variants below:
     * "belvino.intent.action.DIGIT_ENTERED" against "belvino.intent.action.PIN_DIGIT_ENTERED".
     */
    public static final String ACTION_DIGIT_DELETED = INTENT_ACTION_BASE + "DIGIT_DELETED";
    public static final String ACTION_DIGIT_ENTERED = INTENT_ACTION_BASE + "DIGIT_ENTERED";
    public static final String ACTION_PIN_CANCELLED = INTENT_ACTION_BASE + "PIN_CANCELLED";
    public static final String ACTION_PIN_CLEARED = INTENT_ACTION_BASE + "PIN_CLEARED";
    public static final String ACTION_PIN_ENTERED = INTENT_ACTION_BASE + "PIN_ENTERED";
    public static final String ACTION_PIN_OK = INTENT_ACTION_BASE + "PIN_OK";
    public static final String ACTION_PIN_INCORRECT = INTENT_ACTION_BASE + "PIN_INCORRECT";
    public static final String ACTION_PIN_TIMEOUT = INTENT_ACTION_BASE + "PIN_TIMEOUT";
    /**
     * Its own value, separate from both DIGIT_ENTERED and PIN_DIGIT_ENTERED.
     */
    public static final String ACTION_HIDDEN_DIGIT_ENTERED = INTENT_ACTION_BASE + "HIDDEN_DIGIT_ENTERED";
    public static final String ACTION_PIN_DIGIT_DELETED = INTENT_ACTION_BASE + "PIN_DIGIT_DELETED";
    public static final String ACTION_PIN_DIGIT_ENTERED = INTENT_ACTION_BASE + "PIN_DIGIT_ENTERED";
    public static final String ACTION_CALL_YOUR_BANK = INTENT_ACTION_BASE + "CALL_YOUR_BANK";
    public static final String ACTION_APPROVED = INTENT_ACTION_BASE + "APPROVED";
    public static final String ACTION_DECLINED = INTENT_ACTION_BASE + "DECLINED";
    /**
     * Separate from ACTION_APPROVED, so a check against ACTION_APPROVED will not match this value,
     * since equality compares whole strings.
     */
    public static final String ACTION_APPROVED_WITH_SIGNATURE = INTENT_ACTION_BASE + "APPROVED_WITH_SIGNATURE";
    public static final String ACTION_NOT_ACCEPTED = INTENT_ACTION_BASE + "NOT_ACCEPTED";
    public static final String ACTION_CARD_INSERTED_INCORRECTLY_OR_BAD_CARD = INTENT_ACTION_BASE + "CARD_INSERTED_INCORRECTLY_OR_BAD_CARD";
    public static final String ACTION_PROCESSING_ERROR = INTENT_ACTION_BASE + "PROCESSING_ERROR";
    /**
     * The suffix extends PROCESSING_ERROR, so a prefix test such as
     * startsWith(ACTION_PROCESSING_ERROR) also matches this and the other PROCESSING_ERROR_
     * values, and ACTION_PROCESSING is a prefix of all of them.
     */
    public static final String ACTION_PROCESSING_ERROR_COLLISION = INTENT_ACTION_BASE + "PROCESSING_ERROR_COLLISION";
    public static final String ACTION_PROCESSING = INTENT_ACTION_BASE + "PROCESSING";
    public static final String ACTION_CARD_READER_UNAVAILABLE = INTENT_ACTION_BASE + "CARD_READER_UNAVAILABLE";
    public static final String ACTION_CARD_READ_ERROR = INTENT_ACTION_BASE + "CARD_READ_ERROR";
    public static final String ACTION_CARD_READ_SUCCESSFULLY = INTENT_ACTION_BASE + "CARD_READ_SUCCESSFULLY";
    /**
     * The constant names say READY, AWAKE and STANDBY, but the values use NOTIFICATION_POWER_MAN_
     * suffixes, and STANDBY maps to "NOTIFICATION_POWER_MAN_SUSPENDING".
     */
    public static final String ACTION_CARD_READER_READY = INTENT_ACTION_BASE + "NOTIFICATION_POWER_MAN_READY";
    public static final String ACTION_CARD_READER_AWAKE = INTENT_ACTION_BASE + "NOTIFICATION_POWER_MAN_AWAKE";
    public static final String ACTION_CARD_READER_STANDBY = INTENT_ACTION_BASE + "NOTIFICATION_POWER_MAN_SUSPENDING";
    public static final String ACTION_CARD_READER_CONFIG_LOST = INTENT_CONFIG_EVENT + "CONFIG_DB_LOST";

    public static final String ACTION_CARD_ACTIVE = INTENT_ACTION_BASE + "CARD_ACTIVE";
    /**
     * These values have no CARD_ in them; this one is "belvino.intent.action.AUTHORIZING".
     */
    public static final String ACTION_CARD_AUTHORIZING = INTENT_ACTION_BASE + "AUTHORIZING";
    public static final String ACTION_CARD_VOIDING = INTENT_ACTION_BASE + "VOIDING";
    public static final String ACTION_CARD_REFUNDING = INTENT_ACTION_BASE + "REFUNDING";
    /**
     * Two separate values: "belvino.intent.action.CARD_IDLE" here and "belvino.intent.action.IDLE"
     * for ACTION_IDLE.
     */
    public static final String ACTION_CARD_IDLE = INTENT_ACTION_BASE + "CARD_IDLE";
    public static final String ACTION_IDLE = INTENT_ACTION_BASE + "IDLE";
    /**
     * Plain TIMEOUT, while PIN_TIMEOUT and FIELD_TIMEOUT are separate values.
     */
    public static final String ACTION_TIMEOUT = INTENT_ACTION_BASE + "TIMEOUT";
    public static final String ACTION_CARD_FOUND = INTENT_ACTION_BASE + "CARD_FOUND";
    /**
     * Separate from ACTION_SWIPE_CARD, yet it starts with the same text, so only a whole-string
     * comparison tells them apart.
     */
    public static final String ACTION_SWIPE_CARD_FALLBACK = INTENT_ACTION_BASE + "SWIPE_CARD_FALLBACK";
    public static final String ACTION_CARD_REMOVED = INTENT_ACTION_BASE + "CARD_REMOVED";
    public static final String ACTION_TRY_AGAIN = INTENT_ACTION_BASE + "TRY_AGAIN";
    public static final String ACTION_PROCESSING_ERROR_CONTACTLESS_CONDITIONS_NOT_SATISFIED = INTENT_ACTION_BASE + "PROCESSING_ERROR_CONTACTLESS_CONDITIONS_NOT_SATISFIED";
    public static final String ACTION_PROCESSING_ERROR_SEE_PHONE = INTENT_ACTION_BASE + "PROCESSING_ERROR_SEE_PHONE";
    /**
     * Same string as ACTION_PROCESSING_ERROR_SEE_PHONE,
     * "belvino.intent.action.PROCESSING_ERROR_SEE_PHONE", so the two constants cannot be told
     * apart by value and either one matches the other.
     */
    public static final String ACTION_SEE_PHONE = INTENT_ACTION_BASE + "PROCESSING_ERROR_SEE_PHONE";
    public static final String ACTION_INSERT_SWIPE_OR_TRY_ANOTHER_CARD = INTENT_ACTION_BASE + "INSERT_SWIPE_OR_TRY_ANOTHER_CARD";
    public static final String ACTION_CARD_NOT_REMOVED = INTENT_ACTION_BASE + "CARD_NOT_REMOVED";
    public static final String ACTION_CARD_NOT_INSERTED_FULLY = INTENT_ACTION_BASE + "CARD_NOT_INSERTED_FULLY";
    public static final String ACTION_CANCELLED_TRANSACTION = INTENT_ACTION_BASE + "CANCELLED_TRANSACTION";
    public static final String ACTION_SWIPE_OUT = INTENT_ACTION_BASE + "SWIPE_OUT";
    public static final String ACTION_CANCELLED_POLLING = INTENT_ACTION_BASE + "CANCELLED_POLLING";
    public static final String ACTION_AGENCY_CODE_REQUIRED = INTENT_ACTION_BASE + "AGENCY_CODE_REQUIRED";
    public static final String ACTION_AGE_REQUIRED = INTENT_ACTION_BASE + "AGE_REQUIRED";
    /**
     * The name says FIRST6 but the value spells FIRST_6_PAN_DIGITS_REQUIRED, and the next line
     * likewise gives LAST_4_PAN_DIGITS_REQUIRED.
     */
    public static final String ACTION_FIRST6_ENTRY_REQUIRED = INTENT_ACTION_BASE + "FIRST_6_PAN_DIGITS_REQUIRED";
    public static final String ACTION_LAST4_ENTRY_REQUIRED = INTENT_ACTION_BASE + "LAST_4_PAN_DIGITS_REQUIRED";
    /**
     * Birth year, month and day each get a value of their own, and expiry likewise has year and
     * month values plus a combined EXPIRY_DATE_REQUIRED.
     */
    public static final String ACTION_BIRTH_YEAR_REQUIRED = INTENT_ACTION_BASE + "BIRTH_YEAR_REQUIRED";
    public static final String ACTION_BIRTH_MONTH_REQUIRED = INTENT_ACTION_BASE + "BIRTH_MONTH_REQUIRED";
    public static final String ACTION_BIRTH_DAY_REQUIRED = INTENT_ACTION_BASE + "BIRTH_DAY_REQUIRED";
    public static final String ACTION_EXPIRY_YEAR_REQUIRED = INTENT_ACTION_BASE + "EXPIRY_YEAR_REQUIRED";
    public static final String ACTION_EXPIRY_MONTH_REQUIRED = INTENT_ACTION_BASE + "EXPIRY_MONTH_REQUIRED";
    public static final String ACTION_EXPIRY_DATE_REQUIRED = INTENT_ACTION_BASE + "EXPIRY_DATE_REQUIRED";
    /**
     * The value is NEW_PIN_REQUIRED, without the ENTRY found in the constant name.
     */
    public static final String ACTION_NEW_PIN_ENTRY_REQUIRED = INTENT_ACTION_BASE + "NEW_PIN_REQUIRED";
    /**
     * Both screen switch values end in _SCREEN, which the constant names leave out:
     * "SWITCH_TO_NORMAL_SCREEN" and "SWITCH_TO_ADA_SCREEN".
     */
    public static final String ACTION_SWITCH_TO_NORMAL = INTENT_ACTION_BASE + "SWITCH_TO_NORMAL_SCREEN";
    public static final String ACTION_SWITCH_TO_ADA = INTENT_ACTION_BASE + "SWITCH_TO_ADA_SCREEN";
    public static final String ACTION_ADA_SWIPED = INTENT_ACTION_BASE + "ADA_SWIPED";
    /**
     * The online authorization and refund values are separate from ACTION_CARD_AUTHORIZING and
     * ACTION_CARD_REFUNDING, which end in plain AUTHORIZING and REFUNDING.
     */
    public static final String ACTION_ONLINE_AUTHORIZATION = INTENT_ACTION_BASE + "ONLINE_AUTHORIZATION";
    public static final String ACTION_ONLINE_REFUND = INTENT_ACTION_BASE + "ONLINE_REFUND";
    public static final String ACTION_PAN_ENTRY_REQUIRED = INTENT_ACTION_BASE + "PAN_ENTRY_REQUIRED";
    public static final String ACTION_REASON_FOR_CSC_CANCEL_REQUIRED = INTENT_ACTION_BASE + "REASON_FOR_CSC_CANCEL_REQUIRED";
    public static final String ACTION_CLIENT_CODE_REQUIRED = INTENT_ACTION_BASE + "CLIENT_CODE_REQUIRED";
    public static final String ACTION_INVOICE_REQUIRED = INTENT_ACTION_BASE + "INVOICE_REQUIRED";
    public static final String ACTION_CHANGE_LANGUAGE = INTENT_ACTION_BASE + "CHANGE_LANGUAGE";
    /**
     * The FIELD_ values (cleared, cancelled, entered, too small, timeout, invalid data format)
     * share one stem, so a prefix test on "belvino.intent.action.FIELD_" matches all six and no
     * other value here.
     */
    public static final String ACTION_FIELD_CLEARED = INTENT_ACTION_BASE + "FIELD_CLEARED";
    public static final String ACTION_FIELD_CANCELLED = INTENT_ACTION_BASE + "FIELD_CANCELLED";
    public static final String ACTION_FIELD_ENTERED = INTENT_ACTION_BASE + "FIELD_ENTERED";
    /**
     * Each value is the constant name without ACTION_, for example
     * "belvino.intent.action.CNPJ_REQUIRED".
     */
    public static final String ACTION_CNPJ_REQUIRED = INTENT_ACTION_BASE + "CNPJ_REQUIRED";
    public static final String ACTION_CPF_NUMBER_REQUIRED = INTENT_ACTION_BASE + "CPF_NUMBER_REQUIRED";
    public static final String ACTION_DIA_VENC_FATURA_REQUIRED = INTENT_ACTION_BASE + "DIA_VENC_FATURA_REQUIRED";
    public static final String ACTION_CURRENT_CTA_REQUIRED = INTENT_ACTION_BASE + "CURRENT_CTA_REQUIRED";
    public static final String ACTION_RG_NUMBER_REQUIRED = INTENT_ACTION_BASE + "RG_NUMBER_REQUIRED";
    public static final String ACTION_FIELD_TOO_SMALL = INTENT_ACTION_BASE + "FIELD_TOO_SMALL";
    public static final String ACTION_FIELD_TIMEOUT = INTENT_ACTION_BASE + "FIELD_TIMEOUT";
    public static final String ACTION_FIELD_INVALID_DATA_FORMAT = INTENT_ACTION_BASE + "FIELD_INVALID_DATA_FORMAT";
    /**
     * Three phone values and, below, two zip code values, each a distinct string ending in
     * _REQUIRED.
     */
    public static final String ACTION_PHONE_WORK_REQUIRED = INTENT_ACTION_BASE + "PHONE_WORK_REQUIRED";
    public static final String ACTION_PHONE_CELL_REQUIRED = INTENT_ACTION_BASE + "PHONE_CELL_REQUIRED";
    public static final String ACTION_PHONE_RESIDENCE_REQUIRED = INTENT_ACTION_BASE + "PHONE_RESIDENCE_REQUIRED";
    public static final String ACTION_ZIP_CODE_COMMERCIAL_REQUIRED = INTENT_ACTION_BASE + "ZIP_CODE_COMMERCIAL_REQUIRED";
    public static final String ACTION_ZIP_CODE_RESIDENTIAL_REQUIRED = INTENT_ACTION_BASE + "ZIP_CODE_RESIDENTIAL_REQUIRED";
    /**
     * CSC_ENTERED and CSC_ENTRY_REQUIRED are separate values, and REASON_FOR_CSC_CANCEL_REQUIRED
     * above is a third.
     */
    public static final String ACTION_CSC_ENTERED = INTENT_ACTION_BASE + "CSC_ENTERED";
    public static final String ACTION_CSC_ENTRY_REQUIRED = INTENT_ACTION_BASE + "CSC_ENTRY_REQUIRED";
    /**
     * Like the rest, it is the action prefix plus its suffix:
     * "belvino.intent.action.PASSWORD_REQUIRED".
     */
    public static final String ACTION_PASSWORD_REQUIRED = INTENT_ACTION_BASE + "PASSWORD_REQUIRED";

}
