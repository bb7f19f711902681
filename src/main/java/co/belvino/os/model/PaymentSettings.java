/*
 * Builds and holds one device's payment configuration from a Business record. The static create
 * method reads string attributes from the first store's attribute map, falls back to the business
 * map, and parses each value into a typed field with a default. It then adds up to two Tax entries
 * and finally builds the tip tables with prepareBelvinoTip, which reads the tip fields set
 * earlier, so it runs last. The query methods combine the stored flags with the processor and
 * acquirer enums (most of them return true outright when either is Processor.NEXI) and with an
 * optional ProcessorFeature map. The AID sets and the tutorial set are filled by their setters as
 * a side effect, so those setters shape state that other code reads through the getters.
 */
package co.belvino.os.model;

import android.text.TextUtils;
import android.util.Log;

import co.belvino.api.model.Business;
import co.belvino.api.model.Processor;
import co.belvino.api.model.ProcessorFeature;
import co.belvino.api.model.Store;
import co.belvino.api.model.TransactionAction;
import co.belvino.os.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.PatternSyntaxException;

/**
 * Mutable holder with no synchronization. An instance from create has every attribute-backed field
 * written in one pass. An instance built with new keeps the field initializers, has a null tip
 * object and no taxes.
 */
public class PaymentSettings {

    /**
     * Log tag shared by create, the tax helpers, the featureEnabled parsers and prepareBelvinoTip.
     */
    private static final String TAG = "PaymentSettings";

    /**
     * Attribute keys from here down are looked up store map first, business map second. Many other
     * keys used by create are inline string literals instead of constants, so a search for a key
     * must cover both forms.
     */
    private static final String ALPHANUMERIC_ZIPCODE_TAG = "enableAlphanumericZip";
    private static final String ALWAYS_SKIP_SIGNATURE = "alwaysSkipSignature";
    private static final String CAPTURE_WITH_CARD = "captureWithCard";
    /**
     * Key read through the String overload of featureEnabled, then passed to
     * StringUtil.isStringValueTrue, to set isCashRoutingAtProcessor.
     */
    private static final String CASH_ROUTING_AT_PROCESSOR = "crap";
    /**
     * Each of the five credit keys feeds the same creditAidsSet through its setter, so the set
     * ends up as the union of all five comma lists.
     */
    private static final String CREDIT_AID1 = "creditAID1";
    private static final String CREDIT_AID2 = "creditAID2";
    private static final String CREDIT_AID3 = "creditAID3";
    private static final String CREDIT_AID4 = "creditAID4";
    private static final String CREDIT_AID5 = "creditAID5";
    private static final String CUSTOMER_MODE_ENABLED = "enableCustomerMode";
    private static final String CUSTOMER_MODE_ORIENTATION = "customerModeOrientation";
    private static final String CUSTOMER_ORDER_NOTIFICATION = "customerOrderNotifications";
    private static final String CUSTOM_FUNDING_TYPES = "supportedCustomFunding";
    private static final String DCC_FEATURE_TAG = "enableDCC";
    /**
     * The three debit keys likewise feed one shared debitAidsSet, and a value may hold several
     * comma-separated entries.
     */
    private static final String DEBIT_AID1 = "debitAID1";
    private static final String DEBIT_AID2 = "debitAID2";
    private static final String DEBIT_AID3 = "debitAID3";
    private static final String DISABLE_CREDIT_CARD_FORCE = "disableCCForce";
    private static final String DISABLE_EBT_FOOD_STAMP_FORCE_REFUND = "disableEBTForceRefund";
    private static final String DISABLE_EBT_FOOD_STAMP_REFUND = "disableEBTFSRefund";
    /**
     * Holds the same key text as FORCE_TRANSACTION_OPTION. create reads it twice, and both reads
     * write disableForceTransactions with a false default, so the second read repeats the first
     * result.
     */
    private static final String DISABLE_FORCE_TRANSACTION = "disableForceTransactions";
    private static final String DISABLE_LCDR = "disableLCDR";
    private static final String DISABLE_LEGACY_SCANNER_FLOW = "disableLegacyScannerFlow";
    private static final String DISPLAY_PROCESSOR_TRANSACTION_ID = "displayProcessorTxnId";
    private static final String DONOT_PRINT_TIP_LINE_ON_RECEIPT = "doNotPrintTipLineOnReceipt";
    private static final String ENABLED_APP_TUTORIAL = "enabledAppTutorial";
    private static final String ENABLE_ADD_CARD_FOR_AUTH_ONLY_CARD = "enableAddCardAuthOnly";
    private static final String ENABLE_ADD_CARD_FOR_VERIFY_CARD = "enableAddCardVerify";
    private static final String ENABLE_APP_TUTORIAL_FLOW = "enableTutorialFlow";
    private static final String ENABLE_AUTH_ONLY = "enableAuthOnly";
    /**
     * The key text differs from the constant name: "enableAddCard" drives setEnableAddCard, while
     * the customer-side constant below maps to "alwaysShowAddCard".
     */
    private static final String ENABLE_AUTO_PAYMENT_SIGN_UP_FOR_BUSINESS = "enableAddCard";
    private static final String ENABLE_AUTO_PAYMENT_SIGN_UP_FOR_CUSTOMER = "alwaysShowAddCard";
    private static final String ENABLE_CUSTOMER_PRESENTED_QR_CODE = "enableCustomerPresentQrCode";
    private static final String ENABLE_CUSTOM_PAYMENTS_IMAGE = "enableCustomPaymentsImage";
    private static final String ENABLE_EBT_CASH_CASHBACK = "enableEBTCashCashback";
    private static final String ENABLE_FIRST_TAX = "enableFirstTax";
    private static final String ENABLE_LOCALE_VT = "enableLocalVt";
    private static final String ENABLE_MANUAL_ENTRY_CVV = "enableManualCVV";
    private static final String ENABLE_MANUAL_ENTRY_TERMINAL_APP = "enableManualEntryTerminalApp";
    private static final String ENABLE_MANUAL_ENTRY_ZIP = "enableManualZip";
    private static final String ENABLE_MANUAL_ENTRY_ZIP_AND_STREET = "enableManualZipStreet";
    private static final String ENABLE_MERCHANT_PRESENTED_QR_CODE = "enableMerchantPresentQrCode";
    private static final String ENABLE_MSM_ANIMATION = "enableMSM";
    private static final String ENABLE_NO_CVM = "enableNoCVM";
    private static final String ENABLE_OFFLINE_FEATURE = "enableOfflineFeature";
    private static final String ENABLE_ORDER_INBOX_APP = "enableOrderInboxApp";
    private static final String ENABLE_ORDER_TAX_FOR_TRX = "enableOrderTaxForTxn";
    private static final String ENABLE_PAID_SCANNER = "enablePaidScanner";
    /**
     * The key texts of these three constants differ from their constant names. Each drives an
     * app-visibility flag whose default is true both here and in create.
     */
    private static final String ENABLE_POYNTCALCULATOR_TERMINAL_APP = "enableCalculatorApp";
    private static final String ENABLE_POYNTCATALOG_TERMINAL_APP = "enableCatalogApp";
    private static final String ENABLE_POYNTHQ_TERMINAL_APP = "enableBelvinoHQApp";
    private static final String ENABLE_BELVINO_STORE_APP_TAG = "enableBelvinoStoreApp";
    private static final String ENABLE_SCAN_ONLY_PAYMENT = "enableScanOnlyPayment";
    private static final String ENABLE_SECOND_TAX = "enableSecondTax";
    private static final String ENABLE_SETTLEMENT_APP = "enableBelvinoSettlementApp";
    private static final String ENABLE_SMART_TIP = "enableSmartTip";
    private static final String ENABLE_SYSTEM_NAVBAR_TAG = "enableNavbar";
    private static final String ENABLE_TERMINAL_APP_TAX = "enableTerminalAppTax";
    private static final String ENABLE_TERMINAL_TAX_EDITING = "enableTerminalTaxEditing";
    private static final String ENABLE_VERIFY_CARD = "enableVerifyCard";
    private static final String EXCLUDE_TAXES_FROM_CASH_BACK = "excludeTaxesFromCashback";
    private static final String EXCLUDE_TAXES_FROM_TIP = "excludeTaxesFromTip";
    private static final String FIRST_TAX_AMOUNT = "firstTaxAmount";
    private static final String FIRST_TAX_LABEL = "firstTaxLabel";
    private static final String FIRST_TAX_RATE = "firstTaxRate";
    /**
     * Same string as DISABLE_FORCE_TRANSACTION, read by the explicit lookup block in create before
     * the featureEnabled call that uses the other constant.
     */
    private static final String FORCE_TRANSACTION_OPTION = "disableForceTransactions";
    private static final String HIDE_CUSTOMER_NAME = "hideCustomerName";
    private static final String INCREMENTAL_AUTH_ENABLED = "incrementalAuthEnabled";
    private static final String INCREMENTAL_WITH_CARD = "incrementalWithCard";
    /**
     * Drives isManualEntryTransactionsDisabled. A missing or empty value gives false in create.
     */
    private static final String MANUAL_ENTRY_OPTION = "disableManualEntryTransactions";
    private static final String MUNICIPLE_TAX_KEY = "municipalTaxAmount";
    /**
     * Drives isNonRefRefundDisabled. A missing or empty value gives false in create.
     */
    private static final String NON_REF_REFUND_OPTION = "disableNonRefRefunds";
    /**
     * The only public key constant in the class. It is read by create through the String overload
     * and then parsed into noCVMAidsSet.
     */
    public static final String NO_CVM_AIDS = "noCVMAIDs";
    private static final String NO_PLAN_MODE = "noPlanMode";
    /**
     * Initial value for both paymentProcessor and receiptService. isProcessorBelvino compares
     * paymentProcessor against it ignoring case.
     */
    private static final String PROCESSOR_BELVINO = "co.belvino.services";
    /**
     * The value is in seconds. getRemoveCardWaitTime converts it to milliseconds.
     */
    private static final String REMOVE_CARD_WAIT_TIME = "removeCardWaitTime";
    private static final String REQUIRE_DEVICE_LOGIN = "requireDeviceLogin";
    private static final String SCREEN_RECORDING_PREFERENCE = "enable_txn_video_recording";
    /**
     * Comma-separated language list stored raw in internationalLanguages. It only matters to
     * isShowInternationalOptions together with the flag key on the next line.
     */
    private static final String SECOND_SCREEN_LANGUAGES_TAG = "secondScreenLanguages";
    private static final String SECOND_SCREEN_LANGUAGE_FEATURE_TAG = "enableSecondScreenLanguagePref";
    private static final String SECOND_TAX_AMOUNT = "secondTaxAmount";
    private static final String SECOND_TAX_LABEL = "secondTaxLabel";
    private static final String SECOND_TAX_RATE = "secondTaxRate";
    private static final String SKIP_CVM = "skipCVM";
    private static final String SMART_TIP_AMOUNT_1 = "smartTipAmount1";
    private static final String SMART_TIP_AMOUNT_2 = "smartTipAmount2";
    private static final String SMART_TIP_AMOUNT_3 = "smartTipAmount3";
    private static final String SMART_TIP_PERCENT_1 = "smartTipPercent1";
    private static final String SMART_TIP_PERCENT_2 = "smartTipPercent2";
    private static final String SMART_TIP_PERCENT_3 = "smartTipPercent3";
    /**
     * Read through the int overload because create passes the int literal 1000, so the stored text
     * must parse as an int.
     */
    private static final String SMART_TIP_THRESHOLD = "smartTipThreshold";
    private static final String SMART_TIP_TYPE = "smartTipType";
    private static final String STATE_TAX_KEY = "stateTaxAmount";
    /**
     * Comma-separated list split by setTaxDisplayOrderList into taxDisplayOrderList, with empty
     * parts skipped.
     */
    private static final String TAX_DISPLAY_ORDER = "taxDisplayOrder";
    private static final String TERMINAL_REQUIRE_INVOICE_ID = "terminalRequireInvoiceId";
    private static final String THIRD_TAX_LABEL = "thirdTaxLabel";
    private static final String TIP_TYPE_1 = "tipType1";
    private static final String TIP_TYPE_2 = "tipType2";
    private static final String TIP_TYPE_3 = "tipType3";
    private static final String TUTORIALS_SKIPPED = "tutorialsSkipped";
    private static final String TUTORIAL_COMPLETED = "tutorialsCompleted";
    private static final String USE_DEVICE_LOGIN = "useDeviceLogin";
    private static final String USE_LEGACY_RECEIPTS = "useLegacyReceipts";
    private static final String VOUCHER_AID1 = "voucherAID1";
    /**
     * Parsed with Long.parseLong in its own block at the end of create. An unparseable value keeps
     * the 120 initializer.
     */
    private static final String WAIT_FOR_EXTERNAL_CALLBACKS_IN_SECS = "waitForExternalCallbackInSecs";

    /**
     * Only ALIPAY is tested, through name() in isEnableAliPay. checkCustomFundingTypes stores raw
     * trimmed strings, so entries matching no constant are still kept in the set.
     */
    public enum CustomFundingType {
        ALIPAY, DANA, MYNT
    }

    /**
     * A null preference, which create sets when the attribute is missing, is what
     * preferCustomerChoice reports as true.
     */
    public enum CardPreferenceType {
        DEBIT, CREDIT;
    }

    /**
     * create maps "O" and "R" ignoring case to O and R, any other non-empty text to N, and a
     * missing or empty value to R. disableUserAccount combines this with UseDeviceLogin.
     */
    public enum RequireDeviceLogin {
        R, O, N;
    }

    /**
     * create maps "1" to TRUE and "0" to FALSE. Any other non-empty text, and a missing value,
     * become DEFAULT.
     */
    public enum UseDeviceLogin {
        DEFAULT, TRUE, FALSE;
    }

    /**
     * create picks HOST for "HOST" ignoring case or for a missing value. Any other non-empty text
     * gives TERMINAL.
     */
    public enum SettlementMode {
        HOST, TERMINAL
    }

    /**
     * Only the exact, case-sensitive text "SALE" gives SALE. "sale", any other text and a missing
     * value all give AUTHORIZE.
     */
    public enum PurchaseActionType {
        SALE, AUTHORIZE
    }

    /**
     * For keys create always writes, these initializers are replaced. They survive only where
     * create skips the setter: a missing value for some optional fields, or a failed numeric
     * parse.
     */
    private boolean autoCapture = false;
    /**
     * No initializer, so it starts at 0. create writes 0 when the key is missing and leaves the
     * current value when parsing fails.
     */
    private long skipSignatureAmount;
    private boolean gratuityEnabled = false;
    /**
     * The true initializer is always replaced in create by StringUtil.isStringValueTrue on the
     * enableCashback value, including when that value is null.
     */
    private boolean cashbackEnabled = true;
    /**
     * -1 survives in create when the limit is missing, empty or not a valid long.
     */
    private long cashbackAmountLimit = -1;
    private boolean tipBeforeCardRead = false;
    private boolean tipAfterInsertCard = false;
    private boolean offlineEnabled = false;
    /**
     * create writes 0 when the key is missing or empty. The 50 survives only when the text fails
     * Integer.parseInt, for example "fifty".
     */
    private int maxOfflineTransactions = 50;
    /**
     * Same pattern: missing or empty gives 0, and unparseable text keeps 100000.
     */
    private long maxOfflineTotal = 100000;
    /**
     * Same pattern: missing or empty gives 0, and unparseable text keeps 2500.
     */
    private long maxOfflineTransactionValue = 2500;
    private boolean voiceAuthEnabled = false;
    private boolean autoForwardTipScreen = false;
    /**
     * Kept at 10000 when the attribute is missing, empty or not a long. create only writes it
     * after a successful parse.
     */
    private long tipScreenTimeoutInMilliSecs = 10000;
    private boolean autoForwardReceiptScreen = false;
    /**
     * Same rule as the tip timeout: only a successful Long.parseLong replaces 10000.
     */
    private long receiptScreenTimeoutInMilliSecs = 10000;
    private boolean disableEMVCT = false;
    private boolean disableEMVCL = false;
    private boolean enableLoyalty = false;
    /**
     * Must stay non-null, because isEnableAliPay and toString call contains on it. create always
     * assigns a fresh set from checkCustomFundingTypes.
     */
    private Set<String> customFundingTypes = new HashSet<>();
    private boolean disableEMVCLForCashback = false;
    private boolean enableManualEntryNRR = false;
    private boolean enableADAMode = false;
    private boolean disableDebit = false;
    private boolean disableEMVCTDebit = false;
    private boolean disableEMVCLDebit = false;
    private boolean enableBelvinoLodgingApp = false;
    private String customFooterText;
    /**
     * Replaced in create only by a non-empty paymentProcessor attribute. Setting null through the
     * setter would make isProcessorBelvino throw NullPointerException.
     */
    private String paymentProcessor = PROCESSOR_BELVINO;
    private String receiptService = PROCESSOR_BELVINO;
    /**
     * Stays null unless create finds a non-empty supportContactPhone value.
     */
    private String supportContactPhone = null;
    private String supportContactEmail = null;
    private boolean stopAfterCardReadRecords = false;
    /**
     * 2000 stays unless the attribute parses as an int.
     */
    private int transactionListLimitSize = 2000;
    private boolean autoSelectCommonDebitAID = false;
    /**
     * The true initializer never survives create, which always writes isStringValueTrue of the
     * useVTForManualEntry value.
     */
    private boolean useVTForManualEntry = true;
    private boolean verifySignature = false;
    private boolean validatePANForManualEntry = false;
    /**
     * Kept as "US" when the attribute is missing or empty. isCanada and isUSA compare it
     * case-sensitively.
     */
    private String localeCountry = "US";
    private double lodgingTaxRate = 0d;
    private boolean lodgingEnableFolio = false;
    private boolean lodgingPromptTotalStayAmount;
    private boolean signoutAfterTransaction = false;
    private boolean signoutAfterSuspend = false;
    /**
     * create always assigns purchaseAction and settlementMode, and may assign null to
     * cardPreferenceType.
     */
    private PurchaseActionType purchaseAction;
    private CardPreferenceType cardPreferenceType;
    private SettlementMode settlementMode;
    private boolean enableDCC = false;
    private boolean enableBalanceInquiry = false;
    private boolean enableInternationalLanguageSupport = false;
    private boolean enableAlphanumericZipcode = false;
    private boolean enableVerifyCard = false;
    private boolean enableCash = false;
    private boolean enableCheck = false;
    private boolean enableOther = false;

    /**
     * The true initializer matches the default create passes for ENABLE_AUTH_ONLY.
     */
    private boolean enableAuthOnly = true;
    private boolean terminalRequireInvoiceId = false;

    private boolean enableAddCardVerify = false;
    private boolean enableAddCardAuthOnly = false;
    private boolean enableScanOnlyPayment = false;
    private boolean enableAddCard = false;
    private boolean alwaysShowAddCard = false;
    private boolean useLegacyReceipts = false;
    private String amexSENumber;
    private String dinerNumber;
    private boolean alwaysSkipSignature = false;
    private boolean displayProcessorTxnId = false;
    private boolean disableRefund = false;
    private boolean disableEBTFSRefund = false;
    private boolean disableCCForce = false;
    private boolean disableEBTForceRefund = false;
    /**
     * processor and acquirer come only from the first store. With no stores, or a null first
     * store, both stay null, and every NEXI test then returns false.
     */
    private Processor processor;
    private Processor acquirer;
    private boolean enableBelvinoRegisterApp = true;
    private boolean enableBelvinoTerminalApp = true;
    private boolean disableSMSReceipt = false;
    private boolean disableEmailReceipt = false;
    private boolean disablePaperReceipt = false;
    private boolean enableEBT;
    /**
     * The tip percentages keep 15, 18 and 20 unless the matching tipPercent attribute parses as a
     * double.
     */
    private double tipPercent1 = 15;
    private double tipPercent2 = 18;
    private double tipPercent3 = 20;
    /**
     * The tip amounts start at 0. create also leaves 0 for a missing, empty, null or unparseable
     * value.
     */
    private long tipAmount1;
    private long tipAmount2;
    private long tipAmount3;
    private boolean showCustomTipByDefault = false;
    /**
     * -1 is also what create writes when the brightness or screen-off attribute is missing.
     */
    private int defaultScreenBrightness = -1;
    private int defaultScreenOffTimeoutInSecs = -1;
    private boolean disableOrderInbox = false;
    private boolean disableWaitForCardRemoval = false;
    private String distributorId;
    private String distributorName;
    /**
     * create never sets featureMap. Until setFeatureMap is called, every isVoidable*,
     * isVoidWithCard, isRefundWithCard and isReferencedRefundForPinDebit check returns false.
     */
    private Map<ProcessorFeature, Boolean> featureMap;
    private boolean enableSystemNavBar = false;
    private boolean disableRecordTransactions = false;
    /**
     * These manual-entry and app flags default to true both here and in the featureEnabled calls
     * in create.
     */
    private boolean enableManualEntryCVV = true;
    private boolean enableManualEntryZip = true;
    private boolean enableManualEntryZipAndStreet = true;
    private boolean enableManualEntryTerminalApp = true;
    private boolean enableSettlementApp = true;
    private boolean enableBelvinoHQApp = true;
    private boolean enableCatalogApp = true;
    private boolean enableCalculatorApp = true;

    /**
     * -1 is also written by create when paymentTimeoutInSecs is missing or empty.
     */
    private int paymentTimeoutInSecs = -1;
    private String printerDarknessLevel = "medium";
    private boolean disableNonRefRefunds = false;
    private boolean disableManualEntryTransactions = false;
    private boolean retryForOnlineWrongPin = false;
    private boolean incrementalAuthEnabled = false;
    private boolean incrementalWithCard = false;
    private boolean captureWithCard = false;
    /**
     * The AID sets are only ever added to by fillAidSet and are never cleared, so repeated setter
     * calls accumulate entries.
     */
    private Set<String> debitAidsSet = new HashSet<>();
    private Set<String> creditAidsSet = new HashSet<>();
    private Set<String> voucherAidsSet = new HashSet<>();
    private Set<String> noCVMAidsSet = new HashSet<>();
    private boolean disableLCDR;
    /**
     * A LinkedHashSet keeps the order of the source list. fillEnabledTutorialSet clears and
     * refills it on each non-blank input.
     */
    private LinkedHashSet<String> enabledAppTutorialSet = new LinkedHashSet<String>();
    private String enabledAppTutorial;
    private boolean enableTutorialFlow;
    private boolean tutorialsCompleted;
    private boolean tutorialsSkipped;
    /**
     * Null until prepareBelvinoTip runs, which happens only at the end of create.
     */
    private BelvinoTip belvinoTip;
    private boolean customerModeEnabled = false;
    /**
     * "right" is also what create writes when the orientation attribute is missing.
     * isScreenOrientationRight tests this text.
     */
    private String customerModeOrientation = "right";
    private boolean skipCVM;
    private long skipCVMAmount;

    private boolean isCashRoutingAtProcessor = false;
    private boolean enableTerminalAppTax = false;
    private boolean enableTerminalTaxEditing = false;
    /**
     * Null until the first addTax call. getTaxes returns this field directly, so callers must
     * handle null.
     */
    private List<Tax> taxes;
    private boolean enableEBTCashCash = false;
    private boolean enablePaidScanner = false;
    private boolean enableOfflineFeature = false;
    private boolean enableNoCVM;
    private long waitForExternalCallbackInSecs = 120;

    private RequireDeviceLogin requireDeviceLogin;
    private UseDeviceLogin useDeviceLogin;

    private boolean enableOrderTaxForTxn = false;
    private boolean excludeTaxesFromTip = false;
    private boolean excludeTaxesFromCashback = false;
    private boolean doNotPrintTipLineOnReceipt = false;
    private boolean customerOrderNotifications = true;
    private boolean enableOrderInboxApp = false;

    /**
     * Written only through its setter, from DISABLE_LEGACY_SCANNER_FLOW with a false default.
     */
    private boolean disableLegacyScannerFlow;

    public boolean isCashRoutingAtProcessor() {
        return isCashRoutingAtProcessor;
    }

    public void setCashRoutingAtProcessor(boolean cashRoutingAtProcessor) {
        isCashRoutingAtProcessor = cashRoutingAtProcessor;
    }

    /**
     * Requires both the stored flag and at least one Tax. For example, when the flag is on but
     * create added no tax because no enable key was true, this returns false.
     */
    public boolean isEnableTerminalAppTax() {
        return enableTerminalAppTax && getTaxes() != null
                && getTaxes().size() > 0;
    }

    public void setEnableTerminalAppTax(boolean enableTerminalAppTax) {
        this.enableTerminalAppTax = enableTerminalAppTax;
    }

    public boolean isEnableTerminalTaxEditing() {
        return enableTerminalTaxEditing;
    }

    public void setEnableTerminalTaxEditing(boolean enableTerminalTaxEditing) {
        this.enableTerminalTaxEditing = enableTerminalTaxEditing;
    }

    /**
     * Returns the internal list itself, or null when no tax has been added.
     */
    public List<Tax> getTaxes() {
        return taxes;
    }

    /**
     * Creates the list lazily, so the first call changes getTaxes from null to a one-element list.
     * Null taxes are not rejected here, but create only calls it with non-null results.
     */
    public void addTax(Tax tax) {
        if (taxes == null) {
            taxes = new ArrayList<>();
        }
        taxes.add(tax);
    }

    public boolean isDisableLegacyScannerFlow() {
        return disableLegacyScannerFlow;
    }

    public void setDisableLegacyScannerFlow(boolean disableLegacyScannerFlow) {
        this.disableLegacyScannerFlow = disableLegacyScannerFlow;
    }

    private boolean enableCustomerPresentQrCode;
    private boolean enableMerchantPresentQrCode;

    /**
     * Also true when customFundingTypes contains "ALIPAY", even if the QR flag itself is off.
     */
    public boolean isEnableCustomerPresentQrCode() {
        return enableCustomerPresentQrCode || isEnableAliPay();
    }

    public void setEnableCustomerPresentQrCode(boolean enableCustomerPresentQrCode) {
        this.enableCustomerPresentQrCode = enableCustomerPresentQrCode;
    }

    public boolean isEnableMerchantPresentQrCode() {
        return enableMerchantPresentQrCode;
    }

    public void setEnableMerchantPresentQrCode(boolean enableMerchantPresentQrCode) {
        this.enableMerchantPresentQrCode = enableMerchantPresentQrCode;
    }

    /**
     * Partial refunds are reported unsupported exactly when scan-only payment is enabled.
     */
    public boolean supportPartialRefund() {
        return !isEnableScanOnlyPayment();
    }
    /**
     * Static and not final, so an assignment would change the conversion for every instance.
     */
    private static int SEC_TO_MILLISEC = 1000;
    /**
     * Seconds. Only create writes it, through the private setter, from the int overload with
     * default 60.
     */
    private int removeCardWaitTime = 60;
    /**
     * Returns milliseconds. For example, the default 60 gives 60 * 1000 = 60000. An attribute of
     * "90" gives 90000.
     */
    public int getRemoveCardWaitTime() {
        return removeCardWaitTime * SEC_TO_MILLISEC;
    }
    /**
     * Private, so only create can change the wait time. There is no public way to adjust it
     * afterwards.
     */
    private void setRemoveCardWaitTime(int removeCardWaitTime) {
        this.removeCardWaitTime = removeCardWaitTime;
    }
    /**
     * Checks only the acquirer, not the processor, unlike the NEXI checks below.
     */
    public boolean isLegacyAppSelection() {
        return getAcquirer() == Processor.REDE;
    }

    private boolean enableMSM = false;

    public boolean isEnableMSM() {
        return enableMSM;
    }

    public void setEnableMSM(boolean enableMSM) {
        this.enableMSM = enableMSM;
    }

    private boolean enableLocalVt = false;
    public boolean isEnableLocalVt() {
        return enableLocalVt;
    }

    public void setEnableLocalVt(boolean enableLocalVt) {
        this.enableLocalVt = enableLocalVt;
    }

    public String getAmexSENumber() {
        return amexSENumber;
    }

    public void setAmexSENumber(String amexSENumber) {
        this.amexSENumber = amexSENumber;
    }

    public String getDinerNumber() {
        return dinerNumber;
    }

    public void setDinerNumber(String dinerNumber) {
        this.dinerNumber = dinerNumber;
    }

    /**
     * MSR is reported disabled exactly when scan-only payment is on. There is no separate field.
     */
    public boolean isDisableMSR() {
        return isEnableScanOnlyPayment();
    }

    public boolean isEnableScanOnlyPayment() {
        return enableScanOnlyPayment;
    }

    public void setEnableScanOnlyPayment(boolean enableScanOnlyPayment) {
        this.enableScanOnlyPayment = enableScanOnlyPayment;
    }

    public boolean isTerminalRequireInvoiceId() {
        return terminalRequireInvoiceId;
    }

    public void setTerminalRequireInvoiceId(boolean terminalRequireInvoiceId) {
        this.terminalRequireInvoiceId = terminalRequireInvoiceId;
    }

    public boolean isEnableAddCardVerify() {
        return enableAddCardVerify;
    }

    public void setEnableAddCardVerify(boolean enableAddCardVerify) {
        this.enableAddCardVerify = enableAddCardVerify;
    }

    public boolean isEnableAddCardAuthOnly() {
        return enableAddCardAuthOnly;
    }

    public void setEnableAddCardAuthOnly(boolean enableAddCardAuthOnly) {
        this.enableAddCardAuthOnly = enableAddCardAuthOnly;
    }

    public boolean isAlwaysSkipSignature() {
        return alwaysSkipSignature;
    }

    public void setAlwaysSkipSignature(boolean alwaysSkipSignature) {
        this.alwaysSkipSignature = alwaysSkipSignature;
    }

    /**
     * The getter for this field is displayProcessorTxnId() below, not an is-prefixed method.
     */
    public void setDisplayProcessorTransactionId(boolean displayProcessorTxnId) {
        this.displayProcessorTxnId = displayProcessorTxnId;
    }

    public boolean displayProcessorTxnId() {
        return this.displayProcessorTxnId;
    }

    public boolean isUseLegacyReceipts() {
        return useLegacyReceipts;
    }

    public void setLegacyReceipts(boolean useLegacyReceipts) {
        this.useLegacyReceipts = useLegacyReceipts;
    }

    public boolean isEnableAddCard() {
        return enableAddCard;
    }

    public void setEnableAddCard(boolean enableAddCard) {
        this.enableAddCard = enableAddCard;
    }

    public boolean isAlwaysShowAddCard() {
        return alwaysShowAddCard;
    }

    public void setAlwaysShowAddCard(boolean alwaysShowAddCard) {
        this.alwaysShowAddCard = alwaysShowAddCard;
    }
    /**
     * Shared by two setter and getter pairs: setDisableForceTransaction with
     * isDisableForceTransactions, and setForceTransactionsDisabled with
     * isForceTransactionsDisabled. Either setter changes what both getters return.
     */
    private boolean disableForceTransactions = false;

    public void setDisableForceTransaction(boolean disableForceTransactions) {
        this.disableForceTransactions = disableForceTransactions;
    }
    public boolean isDisableForceTransactions() {
        return disableForceTransactions;
    }
    private boolean enableCustomPaymentsImage = false;

    public boolean isEnableCustomPaymentsImage() {
        return enableCustomPaymentsImage;
    }
    public void setEnableCustomPaymentsImage(boolean enableCustomPaymentsImage) {
        this.enableCustomPaymentsImage = enableCustomPaymentsImage;
    }
    public boolean isAutoCapture() {
        return autoCapture;
    }

    public void setAutoCapture(boolean autoCapture) {
        this.autoCapture = autoCapture;
    }

    public long getSkipSignatureAmount() {
        return skipSignatureAmount;
    }

    public void setSkipSignatureAmount(long skipSignatureAmount) {
        this.skipSignatureAmount = skipSignatureAmount;
    }

    public boolean isGratuityEnabled() {
        return gratuityEnabled;
    }

    public void setGratuityEnabled(boolean gratuityEnabled) {
        this.gratuityEnabled = gratuityEnabled;
    }

    /**
     * Returns the live set, so a caller's additions or removals change isEnableAliPay and
     * isEnableCustomerPresentQrCode.
     */
    public Set<String> getCustomFundingTypes() {
        return customFundingTypes;
    }

    /**
     * The argument must not be null, because isEnableAliPay and toString call contains on it. The
     * set is stored by reference.
     */
    public void setCustomFundingTypes(Set<String> customFundingTypes) {
        this.customFundingTypes = customFundingTypes;
    }

    public boolean isOfflineEnabled() {
        return offlineEnabled;
    }

    public void setOfflineEnabled(boolean offlineEnabled) {
        this.offlineEnabled = offlineEnabled;
    }

    public boolean isDisableRefund() {
        return disableRefund;
    }

    public void setDisableRefund(boolean disableRefund) {
        this.disableRefund = disableRefund;
    }

    public boolean isDisableEBTForceRefund() {
        return disableEBTForceRefund;
    }

    public void setDisableEBTForceRefund(boolean disableEBTForceRefund) {
        this.disableEBTForceRefund = disableEBTForceRefund;
    }

    public boolean isDisableCCForce() {
        return disableCCForce;
    }

    public void setDisableCCForce(boolean disableCCForce) {
        this.disableCCForce = disableCCForce;
    }

    public boolean isDisableEBTFSRefund() {
        return disableEBTFSRefund;
    }

    public void setDisableEBTFSRefund(boolean disableEBTFSRefund) {
        this.disableEBTFSRefund = disableEBTFSRefund;
    }

    public boolean isVoiceAuthEnabled() {
        return voiceAuthEnabled;
    }

    public void setVoiceAuthEnabled(boolean voiceAuthEnabled) {
        this.voiceAuthEnabled = voiceAuthEnabled;
    }

    public int getMaxOfflineTransactions() {
        return maxOfflineTransactions;
    }

    public void setMaxOfflineTransactions(int maxOfflineTransactions) {
        this.maxOfflineTransactions = maxOfflineTransactions;
    }

    public long getMaxOfflineTotal() {
        return maxOfflineTotal;
    }

    public void setMaxOfflineTotal(long maxOfflineTotal) {
        this.maxOfflineTotal = maxOfflineTotal;
    }

    public long getMaxOfflineTransactionValue() {
        return maxOfflineTransactionValue;
    }

    public void setMaxOfflineTransactionValue(long maxOfflineTransactionValue) {
        this.maxOfflineTransactionValue = maxOfflineTransactionValue;
    }

    public boolean isAutoForwardReceiptScreen() {
        return autoForwardReceiptScreen;
    }

    public void setAutoForwardReceiptScreen(boolean autoForwardReceiptScreen) {
        this.autoForwardReceiptScreen = autoForwardReceiptScreen;
    }

    public boolean isAutoForwardTipScreen() {
        return autoForwardTipScreen;
    }

    public void setAutoForwardTipScreen(boolean autoForwardTipScreen) {
        this.autoForwardTipScreen = autoForwardTipScreen;
    }

    public long getReceiptScreenTimeoutInMilliSecs() {
        return receiptScreenTimeoutInMilliSecs;
    }

    public void setReceiptScreenTimeoutInMilliSecs(long receiptScreenTimeoutInMilliSecs) {
        this.receiptScreenTimeoutInMilliSecs = receiptScreenTimeoutInMilliSecs;
    }

    public long getTipScreenTimeoutInMilliSecs() {
        return tipScreenTimeoutInMilliSecs;
    }

    public void setTipScreenTimeoutInMilliSecs(long tipScreenTimeoutInMilliSecs) {
        this.tipScreenTimeoutInMilliSecs = tipScreenTimeoutInMilliSecs;
    }

    public boolean isDisableEMVCL() {
        return disableEMVCL;
    }

    public void setDisableEMVCL(boolean disableEMVCL) {
        this.disableEMVCL = disableEMVCL;
    }

    public boolean isDisableEMVCLForCashback() {
        return disableEMVCLForCashback;
    }

    public void setDisableEMVCLForCashback(boolean disableEMVCLForCashback) {
        this.disableEMVCLForCashback = disableEMVCLForCashback;
    }

    public boolean isDisableEMVCT() {
        return disableEMVCT;
    }

    public void setDisableEMVCT(boolean disableEMVCT) {
        this.disableEMVCT = disableEMVCT;
    }

    public boolean isEnableLoyalty() {
        return enableLoyalty;
    }

    public void setEnableLoyalty(boolean enableLoyalty) {
        this.enableLoyalty = enableLoyalty;
    }

    public void setEnableADAMode(boolean enableADAMode) {
        this.enableADAMode = enableADAMode;
    }

    private boolean enableNonADASounds = false;
    /**
     * Set in create from the "enableNonADASounds" key, independent of the ADA-mode flag.
     */
    public void setenableNonADASounds(boolean value){this.enableNonADASounds = value;}

    public boolean isenableNonADASounds(){return enableNonADASounds;}

    public boolean isADAEnabled() {
        return enableADAMode;
    }

    /**
     * The comparison is strict. With skipSignatureAmount 2500, an amount of 2500 needs no
     * signature and 2501 does. With 0, any positive amount needs one.
     */
    public boolean isSignatureRequired(long amount) {
        return amount > skipSignatureAmount;
    }

    public PurchaseActionType getPurchaseAction() {
        return purchaseAction;
    }

    public void setPurchaseAction(PurchaseActionType purchaseAction) {
        this.purchaseAction = purchaseAction;
    }

    /**
     * A null preference makes both this and preferCredit false.
     */
    public boolean preferDebit() {
        return cardPreferenceType == CardPreferenceType.DEBIT;
    }

    public boolean preferCredit() {
        return cardPreferenceType == CardPreferenceType.CREDIT;
    }

    /**
     * True when cardPreferenceType is null. create sets null when the cardPreferenceType attribute
     * is missing or empty.
     */
    public boolean preferCustomerChoice() {
        return !preferCredit() && !preferDebit();
    }

    public CardPreferenceType getCardPreferenceType() {
        return cardPreferenceType;
    }

    public void setCardPreferenceType(CardPreferenceType cardPreferenceType) {
        this.cardPreferenceType = cardPreferenceType;
    }

    public boolean isTipBeforeCardRead() {
        return tipBeforeCardRead;
    }

    public void setTipBeforeCardRead(boolean tipBeforeCardRead) {
        this.tipBeforeCardRead = tipBeforeCardRead;
    }

    public boolean isTipAfterInsertCard() {
        return tipAfterInsertCard;
    }

    public void setTipAfterInsertCard(boolean tipAfterInsertCard) {
        this.tipAfterInsertCard = tipAfterInsertCard;
    }

    public String getPaymentProcessor() {
        return paymentProcessor;
    }

    /**
     * A null argument makes isProcessorBelvino throw, since that method calls equalsIgnoreCase on
     * this value.
     */
    public void setPaymentProcessor(String paymentProcessor) {
        this.paymentProcessor = paymentProcessor;
    }

    public String getReceiptService() {
        return receiptService;
    }

    public void setReceiptService(String receiptService) {
        this.receiptService = receiptService;
    }

    public String getSupportContactPhone() {
        return supportContactPhone;
    }

    public void setSupportContactPhone(String supportContactPhone) {
        this.supportContactPhone = supportContactPhone;
    }

    public String getSupportContactEmail() {
        return supportContactEmail;
    }

    public void setSupportContactEmail(String supportContactEmail) {
        this.supportContactEmail = supportContactEmail;
    }

    /**
     * A NEXI acquirer or processor forces true regardless of the stored flag. Otherwise the
     * attribute-backed value decides.
     */
    public boolean isStopAfterCardReadRecords() {
        if(Processor.NEXI == getAcquirer() || Processor.NEXI == getProcessor())
            return true;
        return stopAfterCardReadRecords;
    }

    public void setStopAfterCardReadRecords(boolean stopAfterCardReadRecords) {
        this.stopAfterCardReadRecords = stopAfterCardReadRecords;
    }

    public boolean isCashbackEnabled() {
        return cashbackEnabled;
    }

    public void setCashbackEnabled(boolean cashbackEnabled) {
        this.cashbackEnabled = cashbackEnabled;
    }

    public long getCashbackAmountLimit() {
        return cashbackAmountLimit;
    }

    public void setCashbackAmountLimit(long cashbackAmountLimit) {
        this.cashbackAmountLimit = cashbackAmountLimit;
    }

    public String getCustomFooterText() {
        return customFooterText;
    }

    public void setCustomFooterText(String customFooterText) {
        this.customFooterText = customFooterText;
    }

    public boolean isEnableOther() {
        return enableOther;
    }

    public void setEnableOther(boolean enableOther) {
        this.enableOther = enableOther;
    }

    public boolean isEnableCheck() {
        return enableCheck;
    }

    public void setEnableCheck(boolean enableCheck) {
        this.enableCheck = enableCheck;
    }

    public boolean isDisableDebit() {
        return disableDebit;
    }

    public void setDisableDebit(boolean disableDebit) {
        this.disableDebit = disableDebit;
    }

    public int getTransactionListLimitSize() {
        return transactionListLimitSize;
    }

    public void setTransactionListLimitSize(int transactionListLimitSize) {
        this.transactionListLimitSize = transactionListLimitSize;
    }

    public boolean isAutoSelectCommonDebitAID() {
        return autoSelectCommonDebitAID;
    }

    public void setAutoSelectCommonDebitAID(boolean autoSelectCommonDebitAID) {
        this.autoSelectCommonDebitAID = autoSelectCommonDebitAID;
    }

    public boolean isUseVTForManualEntry() {
        return useVTForManualEntry;
    }

    public void setUseVTForManualEntry(boolean useVTForManualEntry) {
        this.useVTForManualEntry = useVTForManualEntry;
    }

    public boolean isDisableEMVCLDebit() {
        return disableEMVCLDebit;
    }

    public void setDisableEMVCLDebit(boolean disableEMVCLDebit) {
        this.disableEMVCLDebit = disableEMVCLDebit;
    }

    public boolean isDisableEMVCTDebit() {
        return disableEMVCTDebit;
    }

    public void setDisableEMVCTDebit(boolean disableEMVCTDebit) {
        this.disableEMVCTDebit = disableEMVCTDebit;
    }

    public boolean isVerifySignature() {
        return verifySignature;
    }

    public void setVerifySignature(boolean verifySignature) {
        this.verifySignature = verifySignature;
    }

    public SettlementMode getSettlementMode() {
        return settlementMode;
    }

    public void setSettlementMode(SettlementMode settlementMode) {
        this.settlementMode = settlementMode;
    }

    public Processor getAcquirer() {
        return acquirer;
    }

    public void setAcquirer(Processor acquirer) {
        this.acquirer = acquirer;
    }

    public Processor getProcessor() {
        return processor;
    }

    public void setProcessor(Processor processor) {
        this.processor = processor;
    }

    public boolean isEnableBelvinoRegisterApp() {
        return enableBelvinoRegisterApp;
    }

    public void setEnableBelvinoRegisterApp(boolean enableBelvinoRegisterApp) {
        this.enableBelvinoRegisterApp = enableBelvinoRegisterApp;
    }

    public boolean isEnableBelvinoTerminalApp() {
        return enableBelvinoTerminalApp;
    }

    public void setEnableBelvinoTerminalApp(boolean enableBelvinoTerminalApp) {
        this.enableBelvinoTerminalApp = enableBelvinoTerminalApp;
    }

    public boolean isDisableSMSReceipt() {
        return disableSMSReceipt;
    }

    public void setDisableSMSReceipt(boolean disableSMSReceipt) {
        this.disableSMSReceipt = disableSMSReceipt;
    }

    public boolean isDisableEmailReceipt() {
        return disableEmailReceipt;
    }

    public void setDisableEmailReceipt(boolean disableEmailReceipt) {
        this.disableEmailReceipt = disableEmailReceipt;
    }

    public boolean isValidatePANForManualEntry() {
        return validatePANForManualEntry;
    }

    public void setValidatePANForManualEntry(boolean validatePANForManualEntry) {
        this.validatePANForManualEntry = validatePANForManualEntry;
    }

    public String getLocaleCountry() {
        return localeCountry;
    }

    public void setLocaleCountry(String localeCountry) {
        this.localeCountry = localeCountry;
    }

    public boolean isEnableEBT() {
        return enableEBT;
    }

    public void setEnableEBT(boolean enableEBT) {
        this.enableEBT = enableEBT;
    }

    public boolean isEnableManualEntryNRR() {
        return enableManualEntryNRR;
    }

    public void setEnableManualEntryNRR(boolean enableManualEntryNRR) {
        this.enableManualEntryNRR = enableManualEntryNRR;
    }

    public boolean isEnableBelvinoLodgingApp() {
        return enableBelvinoLodgingApp;
    }

    public void setEnableBelvinoLodgingApp(boolean enableBelvinoLodgingApp) {
        this.enableBelvinoLodgingApp = enableBelvinoLodgingApp;
    }

    public boolean isLodgingEnableFolio() {
        return lodgingEnableFolio;
    }

    public void setLodgingEnableFolio(boolean lodgingEnableFolio) {
        this.lodgingEnableFolio = lodgingEnableFolio;
    }

    public boolean getLodgingPromptTotalStayAmount() {
        return lodgingPromptTotalStayAmount;
    }

    public void setLodgingPromptTotalStayAmount(boolean lodgingPromptTotalStayAmount) {
        this.lodgingPromptTotalStayAmount = lodgingPromptTotalStayAmount;
    }

    public double getLodgingTaxRate() {
        return lodgingTaxRate;
    }

    public void setLodgingTaxRate(double lodgingTaxRate) {
        this.lodgingTaxRate = lodgingTaxRate;
    }

    public double getTipPercent1() {
        return tipPercent1;
    }

    public void setTipPercent1(double tipPercent1) {
        this.tipPercent1 = tipPercent1;
    }

    public double getTipPercent2() {
        return tipPercent2;
    }

    public void setTipPercent2(double tipPercent2) {
        this.tipPercent2 = tipPercent2;
    }

    public double getTipPercent3() {
        return tipPercent3;
    }

    public void setTipPercent3(double tipPercent3) {
        this.tipPercent3 = tipPercent3;
    }

    private TipType tipType1;
    private TipType tipType2;
    private TipType tipType3;
    public TipType getTipType1() {
        return tipType1;
    }

    public void setTipType1(TipType tipType1) {
        this.tipType1 = tipType1;
    }

    public TipType getTipType2() {
        return tipType2;
    }

    public void setTipType2(TipType tipType2) {
        this.tipType2 = tipType2;
    }

    public TipType getTipType3() {
        return tipType3;
    }

    public void setTipType3(TipType tipType3) {
        this.tipType3 = tipType3;
    }

    public long getTipAmount1() {
        return tipAmount1;
    }

    public void setTipAmount1(long tipAmount1) {
        this.tipAmount1 = tipAmount1;
    }

    public long getTipAmount2() {
        return tipAmount2;
    }

    public void setTipAmount2(long tipAmount2) {
        this.tipAmount2 = tipAmount2;
    }

    public long getTipAmount3() {
        return tipAmount3;
    }

    public void setTipAmount3(long tipAmount3) {
        this.tipAmount3 = tipAmount3;
    }

    public boolean isShowCustomTipByDefault() {
        return showCustomTipByDefault;
    }

    public void setShowCustomTipByDefault(boolean showCustomTipByDefault) {
        this.showCustomTipByDefault = showCustomTipByDefault;
    }

    public int getDefaultScreenBrightness() {
        return defaultScreenBrightness;
    }

    public void setDefaultScreenBrightness(int defaultScreenBrightness) {
        this.defaultScreenBrightness = defaultScreenBrightness;
    }

    public int getDefaultScreenOffTimeoutInSecs() {
        return defaultScreenOffTimeoutInSecs;
    }

    public void setDefaultScreenOffTimeoutInSecs(int defaultScreenOffTimeoutInSecs) {
        this.defaultScreenOffTimeoutInSecs = defaultScreenOffTimeoutInSecs;
    }

    public boolean isDisableOrderInbox() {
        return disableOrderInbox;
    }

    public void setDisableOrderInbox(boolean disableOrderInbox) {
        this.disableOrderInbox = disableOrderInbox;
    }

    public boolean isSignoutAfterTransaction() {
        return signoutAfterTransaction;
    }

    public void setSignoutAfterTransaction(boolean signoutAfterTransaction) {
        this.signoutAfterTransaction = signoutAfterTransaction;
    }

    public boolean isSignoutAfterSuspend() {
        return signoutAfterSuspend;
    }

    public void setSignoutAfterSuspend(boolean signoutAfterSuspend) {
        this.signoutAfterSuspend = signoutAfterSuspend;
    }

    public boolean isDisableWaitForCardRemoval() {
        return disableWaitForCardRemoval;
    }

    public void setDisableWaitForCardRemoval(boolean disableWaitForCardRemoval) {
        this.disableWaitForCardRemoval = disableWaitForCardRemoval;
    }

    public boolean isCustomerOrderNotifications() {
        return customerOrderNotifications;
    }

    public void setCustomerOrderNotifications(boolean customerOrderNotifications) {
        this.customerOrderNotifications = customerOrderNotifications;
    }

    public Map<ProcessorFeature, Boolean> getFeatureMap() {
        return featureMap;
    }

    public void setFeatureMap(Map<ProcessorFeature, Boolean> featureMap) {
        this.featureMap = featureMap;
    }

    /**
     * The map value is checked for null before it is returned, so auto-unboxing the Boolean cannot
     * throw. A missing map or entry gives false.
     */
    public boolean isReferencedRefundForPinDebit() {
        if (featureMap != null
                && featureMap.get(ProcessorFeature.REFERENCED_REFUND_FOR_PINDEBIT) != null) {
            return featureMap.get(ProcessorFeature.REFERENCED_REFUND_FOR_PINDEBIT);
        }
        return false;
    }

    /**
     * Locale.CANADA.getCountry() is "CA", and the comparison is case-sensitive, so a stored "ca"
     * gives false.
     */
    public boolean isCanada() {
        return Locale.CANADA.getCountry().equals(localeCountry);
    }

    /**
     * Locale.US.getCountry() is "US". Because the field defaults to "US", this is true unless
     * create or a caller stored another country.
     */
    public boolean isUSA() {
        return Locale.US.getCountry().equals(localeCountry);
    }

    /**
     * Returns the VOID_SALE entry only when the map exists and holds a non-null value for it.
     * Otherwise it returns false.
     */
    public boolean isVoidableForSale() {
        if (featureMap != null && featureMap.containsKey(ProcessorFeature.VOID_SALE)
                && featureMap.get(ProcessorFeature.VOID_SALE) != null) {
            return featureMap.get(ProcessorFeature.VOID_SALE);
        }
        return false;
    }

    /**
     * The NEXI rule runs first, so a NEXI acquirer or processor gives false even when the feature
     * map allows VOID_REFUND.
     */
    public boolean isVoidableForRefund() {
        if (shouldNotVoidAfterRefund()) {
            return false;
        }

        if (featureMap != null && featureMap.containsKey(ProcessorFeature.VOID_REFUND)
                && featureMap.get(ProcessorFeature.VOID_REFUND) != null) {
            return featureMap.get(ProcessorFeature.VOID_REFUND);
        }
        return false;
    }

    /**
     * Same lookup pattern, using the VOID_SALE_FOR_PINDEBIT entry.
     */
    public boolean isVoidableForPinDebit() {
        if (featureMap != null && featureMap.containsKey(ProcessorFeature.VOID_SALE_FOR_PINDEBIT)
                && featureMap.get(ProcessorFeature.VOID_SALE_FOR_PINDEBIT) != null) {
            return featureMap.get(ProcessorFeature.VOID_SALE_FOR_PINDEBIT);
        }
        return false;
    }

    /**
     * True for any of the four listed processors while paymentProcessor is non-null, or whenever
     * the stored flag is set. For example, with processor TSYS and the flag off, the result is
     * true.
     */
    public boolean isEnableVerifyCard() {
        return ((paymentProcessor != null &&
                (processor == Processor.ELAVON || processor == Processor.CONVERGE ||
                        processor == Processor.TSYS || processor == Processor.CHASE_PAYMENTECH)) || enableVerifyCard);
    }

    public void setEnableVerifyCard(boolean enableVerifyCard) {
        this.enableVerifyCard = enableVerifyCard;
    }

    /**
     * Same lookup pattern, using the VOID_CAPTURE entry.
     */
    public boolean isVoidableForCapture() {
        if (featureMap != null && featureMap.containsKey(ProcessorFeature.VOID_CAPTURE)
                && featureMap.get(ProcessorFeature.VOID_CAPTURE) != null) {
            return featureMap.get(ProcessorFeature.VOID_CAPTURE);
        }
        return false;
    }

    /**
     * Same lookup pattern, using the VOID_AUTH entry.
     */
    public boolean isVoidableForAuth() {
        if (featureMap != null && featureMap.containsKey(ProcessorFeature.VOID_AUTH)
                && featureMap.get(ProcessorFeature.VOID_AUTH) != null) {
            return featureMap.get(ProcessorFeature.VOID_AUTH);
        }
        return false;
    }

    public boolean isEnableDCC() {
        return enableDCC;
    }

    public void setEnableDCC(boolean enableDCC) {
        this.enableDCC = enableDCC;
    }

    public boolean isEnableAuthOnly() {
        return enableAuthOnly;
    }

    public void setEnableAuthOnly(boolean enableAuthOnly) {
        this.enableAuthOnly = enableAuthOnly;
    }

    public boolean isEnableInternationalLanguageSupport() {
        return enableInternationalLanguageSupport;
    }

    public void setEnableInternationalLanguageSupport(boolean enableInternationalLanguageSupport) {
        this.enableInternationalLanguageSupport = enableInternationalLanguageSupport;
    }

    /**
     * Backed by the field declared after toString. create fills it from the
     * SECOND_SCREEN_LANGUAGES_TAG key only when the value is non-empty.
     */
    public String getInternationalLanguages() {
        return internationalLanguages;
    }

    public void setInternationalLanguages(String internationalLanguages) {
        this.internationalLanguages = internationalLanguages;
    }

    public boolean isEnableBalanceInquiry() {
        return enableBalanceInquiry;
    }

    public void setEnableBalanceInquiry(boolean enableBalanceInquiry) {
        this.enableBalanceInquiry = enableBalanceInquiry;
    }

    public boolean isEnableBelvinoStoreApp() {
        return enableBelvinoStoreApp;
    }

    public void setEnableBelvinoStoreApp(boolean enableBelvinoStoreApp) {
        this.enableBelvinoStoreApp = enableBelvinoStoreApp;
    }

    /**
     * Matches the exact text "ALIPAY". Case matters because HashSet.contains uses equals, so
     * "alipay" in the attribute does not count.
     */
    public boolean isEnableAliPay() {
        return customFundingTypes.contains(CustomFundingType.ALIPAY.name());
    }

    public String getDistributorId() {
        return distributorId;
    }

    public void setDistributorId(String distributorId) {
        this.distributorId = distributorId;
    }

    public String getDistributorName() {
        return distributorName;
    }

    public void setDistributorName(String distributorName) {
        this.distributorName = distributorName;
    }

    public boolean isEnableAlphanumericZipcode() {
        return enableAlphanumericZipcode;
    }

    public void setEnableAlphanumericZipcode(boolean enableAlphanumericZipcode) {
        this.enableAlphanumericZipcode = enableAlphanumericZipcode;
    }

    public boolean isDisablePaperReceipt() {
        return disablePaperReceipt;
    }

    public void setDisablePaperReceipt(boolean disablePaperReceipt) {
        this.disablePaperReceipt = disablePaperReceipt;
    }

    /**
     * Needs both a non-empty language list, by StringUtil.notEmpty, and the support flag. Either
     * one alone gives false.
     */
    public boolean isShowInternationalOptions() {
        return StringUtil.notEmpty(getInternationalLanguages()) && isEnableInternationalLanguageSupport();
    }

    public boolean isEnableSystemNavBar() {
        return enableSystemNavBar;
    }

    public void setEnableSystemNavBar(boolean enableSystemNavBar) {
        this.enableSystemNavBar = enableSystemNavBar;
    }

    public boolean isDisableRecordTransactions() {
        return disableRecordTransactions;
    }

    public void setDisableRecordTransactions(boolean disableRecordTransactions) {
        this.disableRecordTransactions = disableRecordTransactions;
    }

    public boolean isEnableManualEntryCVV() {
        return enableManualEntryCVV;
    }

    public void setEnableManualEntryCVV(boolean enableManualEntryCVV) {
        this.enableManualEntryCVV = enableManualEntryCVV;
    }

    public boolean isEnableManualEntryZip() {
        return enableManualEntryZip;
    }

    public void setEnableManualEntryZip(boolean enableManualEntryZip) {
        this.enableManualEntryZip = enableManualEntryZip;
    }

    public boolean isEnableManualEntryZipAndStreet() {
        return enableManualEntryZipAndStreet;
    }

    public void setEnableManualEntryZipAndStreet(boolean enableManualEntryZipAndStreet) {
        this.enableManualEntryZipAndStreet = enableManualEntryZipAndStreet;
    }

    public boolean isEnableManualEntryTerminalApp() {
        return enableManualEntryTerminalApp;
    }

    public void setEnableManualEntryTerminalApp(boolean enableManualEntryTerminalApp) {
        this.enableManualEntryTerminalApp = enableManualEntryTerminalApp;
    }

    public boolean isEnableSettlementApp() {
        return enableSettlementApp;
    }

    public void setEnableSettlementApp(boolean enableSettlementApp) {
        this.enableSettlementApp = enableSettlementApp;
    }

    public boolean isEnableBelvinoHQApp() {
        return enableBelvinoHQApp;
    }

    public void setEnableBelvinoHQApp(boolean enableBelvinoHQApp) {
        this.enableBelvinoHQApp = enableBelvinoHQApp;
    }

    public boolean isEnableCatalogApp() {
        return enableCatalogApp;
    }

    public void setEnableCatalogApp(boolean enableCatalogApp) {
        this.enableCatalogApp = enableCatalogApp;
    }

    public boolean isEnableCalculatorApp() {
        return enableCalculatorApp;
    }

    public void setEnableCalculatorApp(boolean enableCalculatorApp) {
        this.enableCalculatorApp = enableCalculatorApp;
    }

    public int getPaymentTimeoutInSecs() {
        return paymentTimeoutInSecs;
    }

    public void setPaymentTimeoutInSecs(int paymentTimeoutInSecs) {
        this.paymentTimeoutInSecs = paymentTimeoutInSecs;
    }

    public String getPrinterDarknessLevel() {
        return printerDarknessLevel;
    }

    public void setPrinterDarknessLevel(String printerDarknessLevel) {
        this.printerDarknessLevel = printerDarknessLevel;
    }

    /**
     * Like most of the methods that follow, this is a pure processor test: true when the acquirer
     * or the processor equals Processor.NEXI. The constant sits on the left of ==, so null fields
     * simply give false.
     */
    public boolean shouldSkipDisclaimerOnDCC() {

        if (Processor.NEXI == getAcquirer() || Processor.NEXI == getProcessor()) {
            return true;
        }
        return false;
    }
    /**
     * Same NEXI test. Acquirer selection is reported supported only for NEXI.
     */
    public boolean shouldSupportAcquirerSelection() {

        if (Processor.NEXI == getAcquirer() || Processor.NEXI == getProcessor()) {
            return true;
        }
        return false;
    }
    /**
     * Same NEXI test. isVoidableForRefund calls it before consulting the feature map.
     */
    public boolean shouldNotVoidAfterRefund() {

        if (Processor.NEXI == getAcquirer() || Processor.NEXI == getProcessor()) {
            return true;
        }
        return false;
    }
    /**
     * Same NEXI test. It takes no input about the tenders themselves.
     */
    public boolean shouldNotShowVoidInMultiTender() {

        if (Processor.NEXI == getAcquirer() || Processor.NEXI == getProcessor()) {
            return true;
        }
        return false;
    }
    /**
     * The same NEXI test with the operands in the other order. The result is identical.
     */
    public boolean shouldSendOfflineNotification() {

        if (Processor.NEXI == getProcessor() || Processor.NEXI == getAcquirer()) {
            return true;
        }
        else {
            return false;
        }
    }

    /**
     * Same NEXI test. It ignores the decline details.
     */
    public boolean shouldCaptureEMVOnHostDecline() {

        if (Processor.NEXI == getAcquirer() || Processor.NEXI == getProcessor()) {
            return true;
        }
        return false;
    }
    /**
     * Same NEXI test.
     */
    public boolean shouldCaptureEMVOnHostError() {

        if (Processor.NEXI == getAcquirer() || Processor.NEXI == getProcessor()) {
            return true;
        }
        return false;
    }
    /**
     * Same NEXI test.
     */
    public boolean shouldRecordNonDeclinedTransactionAfterProcessing() {

        if (Processor.NEXI == getAcquirer() || Processor.NEXI == getProcessor()) {
            return true;
        }
        return false;
    }
    /**
     * Same NEXI test.
     */
    public boolean shouldTreatTrack3AsPaymentTrack() {

        if (Processor.NEXI == getAcquirer() || Processor.NEXI == getProcessor()) {
            return true;
        }
        return false;
    }
    /**
     * Same NEXI test.
     */
    public boolean shouldEnableContactlessDoubleTap() {

        if (Processor.NEXI == getAcquirer() || Processor.NEXI == getProcessor()) {
            return true;
        }
        return false;
    }
    /**
     * Same NEXI test.
     */
    public boolean isCLDeferredSelectionEnabled() {

        if (Processor.NEXI == getAcquirer() || Processor.NEXI == getProcessor()) {
            return true;
        }
        return false;
    }
    /**
     * Same NEXI test.
     */
    public boolean isSpecialFlowAppSelectionEnabled() {

        if (Processor.NEXI == getAcquirer() || Processor.NEXI == getProcessor()) {
            return true;
        }
        return false;
    }
    /**
     * Same NEXI test.
     */
    public boolean shouldFetchSensitiveFieldLengthInfo() {

        if (Processor.NEXI == getAcquirer() || Processor.NEXI == getProcessor()) {
            return true;
        }
        return false;
    }
    /**
     * Same NEXI test.
     */
    public boolean shouldHideOfflineTransactionList() {

        if (Processor.NEXI == getAcquirer() || Processor.NEXI == getProcessor()) {
            return true;
        }
        return false;
    }
    /**
     * Same NEXI test.
     */
    public boolean shouldCheckTransactionVoidable() {

        if (Processor.NEXI == getAcquirer() || Processor.NEXI == getProcessor()) {
            return true;
        }
        return false;
    }
    /**
     * Same NEXI test. It is separate from the attribute-backed isDisableRefund, which callers must
     * check on its own.
     */
    public boolean shouldDisableRefunds() {

        if (Processor.NEXI == getAcquirer() || Processor.NEXI == getProcessor()) {
            return true;
        }
        return false;
    }
    /**
     * Same NEXI test. It is independent of disableEMVCL and disableEMVCLForCashback.
     */
    public boolean shouldDisableEMVCLForPreAuth() {

        if (Processor.NEXI == getAcquirer() || Processor.NEXI == getProcessor()) {
            return true;
        }
        return false;
    }
    /**
     * Despite the name, this is true when either the acquirer or the processor is NEXI.
     */
    public boolean isAquirerNexi() {

        if (Processor.NEXI == getAcquirer() || Processor.NEXI == getProcessor()) {
            return true;
        }
        return false;
    }
    /**
     * Same NEXI test. It does not read alwaysSkipSignature or skipSignatureAmount.
     */
    public boolean shouldRemoveSkipSignature() {

        if (Processor.NEXI == getAcquirer() || Processor.NEXI == getProcessor()) {
            return true;
        }
        return false;
    }
    /**
     * Same NEXI test.
     */
    public boolean shouldShowErrorMessageForDeclinedTransaction() {

        if (Processor.NEXI == getAcquirer() || Processor.NEXI == getProcessor()) {
            return true;
        }
        return false;
    }
    /**
     * Same NEXI test.
     */
    public boolean shouldCheckSelectedTrack() {

        if (Processor.NEXI == getAcquirer() || Processor.NEXI == getProcessor()) {
            return true;
        }
        return false;
    }

    /**
     * A case-insensitive match against PROCESSOR_BELVINO. paymentProcessor must be non-null;
     * create keeps it non-null by writing only non-empty values.
     */
    public boolean isProcessorBelvino() {
        return getPaymentProcessor().equalsIgnoreCase(PROCESSOR_BELVINO);
    }

    /**
     * Reads the disableNonRefRefunds field, which create fills from NON_REF_REFUND_OPTION.
     */
    public boolean isNonRefRefundDisabled() {
        return disableNonRefRefunds;
    }

    public void setNonRefRefundDisabled(boolean disableNonRefRefunds) {
        this.disableNonRefRefunds = disableNonRefRefunds;
    }

    public boolean isManualEntryTransactionsDisabled() {
        return disableManualEntryTransactions;
    }

    public void setManualEntryTransactionsDisabled(boolean disableManualEntryTransactions) {
        this.disableManualEntryTransactions = disableManualEntryTransactions;
    }

    /**
     * The backing field is enableEBTCashCash, written in create from ENABLE_EBT_CASH_CASHBACK.
     */
    public boolean isEnableEBTCashCashback() {
        return enableEBTCashCash;
    }

    public void setEnableEBTCashCashback(boolean enableEBTCash) {
        this.enableEBTCashCash = enableEBTCash;
    }

    /**
     * Same field as isDisableForceTransactions, so both getters always agree.
     */
    public boolean isForceTransactionsDisabled() {
        return disableForceTransactions;
    }

    public void setForceTransactionsDisabled(boolean disableForceTransactions) {
        this.disableForceTransactions = disableForceTransactions;
    }

    public boolean isEnableNoCVM() {
        return enableNoCVM;
    }

    public void setEnableNoCVM(boolean enableNoCVM) {
        this.enableNoCVM = enableNoCVM;
    }

    /**
     * Returns the live set, which accumulates across calls to setNoCVMAidsSet.
     */
    public Set<String> getNoCVMAidsSet() {
        return noCVMAidsSet;
    }

    /**
     * Despite the name, this adds the parsed entries to the existing set rather than replacing it.
     * For example, calling it with "a,b" and then "c" leaves {a, b, c}.
     */
    public void setNoCVMAidsSet(String noCVMAIDs) {
        fillAidSet(noCVMAidsSet, noCVMAIDs);
    }

    /**
     * NEXI forces true. Otherwise the INCREMENTAL_AUTH_ENABLED attribute decides.
     */
    public boolean isIncrementalAuthEnabled() {
        if(Processor.NEXI == getAcquirer() || Processor.NEXI == getProcessor())
            return true;
        return incrementalAuthEnabled;
    }

    public void setIncrementalAuthEnabled(boolean incrementalAuthEnabled) {
        this.incrementalAuthEnabled = incrementalAuthEnabled;
    }

    /**
     * NEXI forces true. Otherwise the INCREMENTAL_WITH_CARD attribute decides.
     */
    public boolean isIncrementalWithCard() {
        if(Processor.NEXI == getAcquirer() || Processor.NEXI == getProcessor())
            return true;
        return incrementalWithCard;
    }

    public void setIncrementalWithCard(boolean incrementalWithCard) {
        this.incrementalWithCard = incrementalWithCard;
    }

    /**
     * NEXI forces true. Otherwise the CAPTURE_WITH_CARD attribute decides.
     */
    public boolean isCaptureWithCard() {
        if(Processor.NEXI == getAcquirer() || Processor.NEXI == getProcessor())
            return true;
        return captureWithCard;
    }

    public void setCaptureWithCard(boolean captureWithCard) {
        this.captureWithCard = captureWithCard;
    }

    /**
     * These methods are pure NEXI tests with no stored flag behind them.
     */
    public boolean shouldGenerateReceipt() {
        if(Processor.NEXI == getAcquirer() || Processor.NEXI == getProcessor())
            return true;
        return false;
    }

    public boolean shouldChooseApplications() {
        if(Processor.NEXI == getAcquirer() || Processor.NEXI == getProcessor())
            return true;
        return false;
    }

    public boolean shouldChooseAcquirers() {
        if(Processor.NEXI == getAcquirer() || Processor.NEXI == getProcessor())
            return true;
        return false;
    }

    public boolean shouldAutoSelectTrack() {
        if(Processor.NEXI == getAcquirer() || Processor.NEXI == getProcessor())
            return true;
        return false;
    }

    public boolean shouldForceAuthOnline() {
        if(Processor.NEXI == getAcquirer() || Processor.NEXI == getProcessor())
            return true;
        return false;
    }
    public boolean shouldVoidWithSameEntryMode() {
        if(Processor.NEXI == getAcquirer() || Processor.NEXI == getProcessor())
            return true;
        return false;
    }

    /**
     * The same NEXI expression returned directly, without the if form used by its neighbours.
     */
    public boolean isDeltaIncremental() {
        return Processor.NEXI == getAcquirer() || Processor.NEXI == getProcessor();
    }

    public boolean shouldHideTipOnIncremental() {
        if(Processor.NEXI == getAcquirer() || Processor.NEXI == getProcessor())
            return true;
        return false;
    }

    /**
     * The inverse of the NEXI test. It is true only when neither the acquirer nor the processor is
     * NEXI, including when both are null.
     */
    public boolean shouldResetPaymentAmountOnVoidWithCard() {

        if(Processor.NEXI != getAcquirer() && Processor.NEXI != getProcessor()){
            return true;
        }
        return false;
    }
    /**
     * Inverse NEXI test, so it is true for every non-NEXI configuration.
     */
    public boolean shouldProceedWithDeclinedTransaction() {
        if(Processor.NEXI != getAcquirer() && Processor.NEXI != getProcessor()){
            return true;
        }
        return false;
    }

    /**
     * These hold the last raw string passed to each setter, and toString prints them. The parsed,
     * trimmed entries live in the shared sets.
     */
    private String creditAID1;
    private String creditAID2;
    private String creditAID3;
    private String creditAID4;
    private String creditAID5;
    private String debitAID1;
    private String debitAID2;
    private String debitAID3;
    private String voucherAID1;

    /**
     * The raw text is stored and its comma-separated entries are added to creditAidsSet. Entries
     * from earlier calls stay, so replacing creditAID1 does not remove its old values from the
     * set.
     */
    public void setCreditAID1(String creditAID1) {
        this.creditAID1 = creditAID1;
        fillAidSet(creditAidsSet, this.creditAID1);
    }

    /**
     * Adds to the same creditAidsSet as the other credit setters.
     */
    public void setCreditAID2(String creditAID2) {
        this.creditAID2 = creditAID2;
        fillAidSet(creditAidsSet, this.creditAID2);
    }

    public void setCreditAID3(String creditAID3) {
        this.creditAID3 = creditAID3;
        fillAidSet(creditAidsSet, this.creditAID3);
    }

    public void setCreditAID4(String creditAID4) {
        this.creditAID4 = creditAID4;
        fillAidSet(creditAidsSet, this.creditAID4);
    }

    public void setCreditAID5(String creditAID5) {
        this.creditAID5 = creditAID5;
        fillAidSet(creditAidsSet, this.creditAID5);
    }

    /**
     * The raw text is stored and its entries are added to debitAidsSet, which the three debit
     * setters share.
     */
    public void setDebitAID1(String debitAID1) {
        this.debitAID1 = debitAID1;
        fillAidSet(debitAidsSet, this.debitAID1);
    }

    public void setDebitAID2(String debitAID2) {
        this.debitAID2 = debitAID2;
        fillAidSet(debitAidsSet, this.debitAID2);
    }

    public void setDebitAID3(String debitAID3) {
        this.debitAID3 = debitAID3;
        fillAidSet(debitAidsSet, this.debitAID3);
    }

    /**
     * Adds to voucherAidsSet, which is fed only by this setter and never cleared.
     */
    public void setVoucherAID1(String voucherAID1) {
        this.voucherAID1 = voucherAID1;
        fillAidSet(voucherAidsSet, this.voucherAID1);
    }

    /**
     * Splits on commas, trims each part and adds it. For example, " x1, x2 " adds "x1" and "x2".
     * When splitString returns null, nothing is added. String.split drops trailing empty parts,
     * but an empty middle part such as "a,,b" adds "".
     */
    private void fillAidSet(Set<String> aids, String aidList) {

        String[] aidsString = PaymentSettings.splitString(aidList, ",");
        if (aidsString != null && aidsString.length > 0) {
            for (String aid : aidsString) {
                if (aid != null)
                    aids.add(aid.trim());
            }
        }
    }

    /**
     * Null or blank input returns early and leaves the previous set untouched. Otherwise the set
     * is cleared and refilled in order without trimming. For example, "a,b,a" gives [a, b], and
     * "a, b" keeps " b" with its space.
     */
    private void fillEnabledTutorialSet(String string) {

        if (string == null || string.trim().isEmpty())
            return;

        // Clearing before refilling means each non-blank call replaces the tutorial list rather
        // than adding to it, unlike the AID setters.
        enabledAppTutorialSet.clear();
        String[] tutorialsString = PaymentSettings.splitString(string, ",");
        if (string != null && tutorialsString.length > 0) {
            for (String tutorial : tutorialsString) {
                enabledAppTutorialSet.add(tutorial);
            }
        }
    }

    /**
     * Returns the live LinkedHashSet, in the order the tutorial string listed its entries.
     */
    public Set<String> getEnabledAppTutorialSet() {
        return enabledAppTutorialSet;
    }

    public boolean isTutorialsCompleted() {
        return tutorialsCompleted;
    }

    public void setTutorialsCompleted(boolean tutorialsCompleted) {
        this.tutorialsCompleted = tutorialsCompleted;
    }

    public boolean isTutorialsSkipped() {
        return tutorialsSkipped;
    }

    /**
     * Returns the value just stored, so a caller can use the call directly in a condition.
     */
    public boolean setTutorialsSkipped(boolean tutorialsSkipped) {
        this.tutorialsSkipped = tutorialsSkipped;
        return tutorialsSkipped;
    }

    public boolean isEnableTutorialFlow() {
        return enableTutorialFlow;
    }

    public void setEnableTutorialFlow(boolean enableTutorialFlow) {
        this.enableTutorialFlow = enableTutorialFlow;
    }

    /**
     * The raw string is kept for toString, and the set is rebuilt from it. A null or blank value
     * leaves the existing set unchanged.
     */
    public void setEnabledAppTutorial(String enabledAppTutorial) {
        this.enabledAppTutorial = enabledAppTutorial;
        fillEnabledTutorialSet(enabledAppTutorial);
    }

    /**
     * Returns the live union of all debit AID setters' entries.
     */
    public Set<String> getDebitAidsSet() {
        return debitAidsSet;
    }

    public Set<String> getCreditAidsSet() {
        return creditAidsSet;
    }

    public Set<String> getVoucherAidsSet() {
        return voucherAidsSet;
    }

    private boolean enableScreenRecording;

    /**
     * Filled in create from the "enable_txn_video_recording" key, with a false default.
     */
    public void setScreenRecordingPreference(boolean enable){
        this.enableScreenRecording = enable;
    }
    public boolean isScreenRecordingEnabled(){
        return enableScreenRecording;
    }

    public boolean isCustomerModeEnabled() {
        return customerModeEnabled;
    }

    public void setCustomerModeEnabled(boolean customerModeEnabled) {
        this.customerModeEnabled = customerModeEnabled;
    }

    public String getCustomerModeOrientation() {
        return customerModeOrientation;
    }

    public void setCustomerModeOrientation(String customerModeOrientation) {
        this.customerModeOrientation = customerModeOrientation;
    }

    /**
     * A case-insensitive match, so "RIGHT" counts. A null or empty orientation gives false.
     */
    public boolean isScreenOrientationRight(){

        return StringUtil.notEmpty(customerModeOrientation) && "right".equalsIgnoreCase(customerModeOrientation);
    }

    private boolean hideCustomerName;

    public boolean isHideCustomerName() {
        return hideCustomerName;
    }

    public void setHideCustomerName(boolean hideCustomerName) {
        this.hideCustomerName = hideCustomerName;
    }

    public boolean isEnableCash() {
        return enableCash;
    }

    public void setEnableCash(boolean enableCash) {
        this.enableCash = enableCash;
    }

    public boolean isSkipCVM() {
        return skipCVM;
    }

    public void setSkipCVM(boolean skipCVM) {
        this.skipCVM = skipCVM;
    }

    public long getSkipCVMAmount() {
        return skipCVMAmount;
    }

    public void setSkipCVMAmount(long skipCVMAmount) {
        this.skipCVMAmount = skipCVMAmount;
    }

    private String firstTaxLabel;

    private String secondTaxLabel;

    private String thirdTaxLabel;

    public String getFirstTaxLabel() {
        return firstTaxLabel;
    }

    public void setFirstTaxLabel(String firstTaxLabel) {
        this.firstTaxLabel = firstTaxLabel;
    }

    public String getSecondTaxLabel() {
        return secondTaxLabel;
    }

    public void setSecondTaxLabel(String secondTaxLabel) {
        this.secondTaxLabel = secondTaxLabel;
    }

    public String getThirdTaxLabel() {
        return thirdTaxLabel;
    }

    public void setThirdTaxLabel(String thirdTaxLabel) {
        this.thirdTaxLabel = thirdTaxLabel;
    }

    public boolean isDisableLCDR() {
        return disableLCDR;
    }

    public void setDisableLCDR(boolean disableLCDR) {
        this.disableLCDR = disableLCDR;
    }

    /**
     * Returns the VOID_CARD_PRESENT entry when the map holds a non-null value for it. Otherwise it
     * returns false.
     */
    public boolean isVoidWithCard() {
        if (featureMap != null && featureMap.containsKey(ProcessorFeature.VOID_CARD_PRESENT)
                && featureMap.get(ProcessorFeature.VOID_CARD_PRESENT) != null) {
            return featureMap.get(ProcessorFeature.VOID_CARD_PRESENT);
        }
        return false;
    }

    /**
     * Only TransactionAction.REFUND consults the REFUND_CARD_PRESENT entry. Any other action,
     * including null, returns false.
     */
    public boolean isRefundWithCard(TransactionAction transactionAction) {
        if (TransactionAction.REFUND == transactionAction) {
            if (featureMap != null && featureMap.containsKey(ProcessorFeature.REFUND_CARD_PRESENT)
                    && featureMap.get(ProcessorFeature.REFUND_CARD_PRESENT) != null) {
                return featureMap.get(ProcessorFeature.REFUND_CARD_PRESENT);
            }
        }
        return false;
    }

    public boolean isEnableOfflineFeature() {
        return enableOfflineFeature;
    }

    public void setEnableOfflineFeature(boolean enableOfflineFeature) {
        this.enableOfflineFeature = enableOfflineFeature;
    }

    private boolean noPlanMode;

    public boolean isNoPlanMode() {
        return noPlanMode;
    }

    public void setNoPlanMode(boolean noPlanMode) {
        this.noPlanMode = noPlanMode;
    }

    public boolean isEnablePaidScanner() {
        return enablePaidScanner;
    }

    public void setEnablePaidScanner(boolean enablePaidScanner) {
        this.enablePaidScanner = enablePaidScanner;
    }

    /**
     * The smart tip initializers equal the defaults create passes to featureEnabled, so a missing
     * attribute leaves the same values.
     */
    private boolean enableSmartTip = false;
    private TipType smartTipType;
    /**
     * Passed with enableSmartTip into the tip object's constructor by prepareBelvinoTip.
     */
    private long smartTipThreshold = 1000;
    private double smartTipPercent1 = 15;
    private double smartTipPercent2 = 18;
    private double smartTipPercent3 = 20;
    private long smartTipAmount1 = 100;
    private long smartTipAmount2 = 200;
    private long smartTipAmount3 = 300;

    /**
     * The getter has no is prefix. prepareBelvinoTip reads the flag through the tip object
     * instead.
     */
    public boolean enableSmartTip() {
        return enableSmartTip;
    }

    public void setEnableSmartTip(boolean enableSmartTip) {
        this.enableSmartTip = enableSmartTip;
    }

    public TipType getSmartTipType() {
        return smartTipType;
    }

    public void setSmartTipType(TipType smartTipType) {
        this.smartTipType = smartTipType;
    }

    public long getSmartTipThreshold() {
        return smartTipThreshold;
    }

    public void setSmartTipThreshold(long smartTipThreshold) {
        this.smartTipThreshold = smartTipThreshold;
    }

    public double getSmartTipPercent1() {
        return smartTipPercent1;
    }

    public void setSmartTipPercent1(double smartTipPercent1) {
        this.smartTipPercent1 = smartTipPercent1;
    }

    public double getSmartTipPercent2() {
        return smartTipPercent2;
    }

    public void setSmartTipPercent2(double smartTipPercent2) {
        this.smartTipPercent2 = smartTipPercent2;
    }

    public double getSmartTipPercent3() {
        return smartTipPercent3;
    }

    public void setSmartTipPercent3(double smartTipPercent3) {
        this.smartTipPercent3 = smartTipPercent3;
    }

    public long getSmartTipAmount1() {
        return smartTipAmount1;
    }

    public void setSmartTipAmount1(long smartTipAmount1) {
        this.smartTipAmount1 = smartTipAmount1;
    }

    public long getSmartTipAmount2() {
        return smartTipAmount2;
    }

    public void setSmartTipAmount2(long smartTipAmount2) {
        this.smartTipAmount2 = smartTipAmount2;
    }

    public long getSmartTipAmount3() {
        return smartTipAmount3;
    }

    public void setSmartTipAmount3(long smartTipAmount3) {
        this.smartTipAmount3 = smartTipAmount3;
    }

    /**
     * Null for an instance not built by create, because prepareBelvinoTip is private and only
     * create calls it.
     */
    public BelvinoTip getBelvinoTip() {
        return belvinoTip;
    }

    public boolean isEnableOrderTaxForTxn() {
        return enableOrderTaxForTxn;
    }

    public void setEnableOrderTaxForTxn(boolean enableOrderTaxForTxn) {
        this.enableOrderTaxForTxn = enableOrderTaxForTxn;
    }

    public boolean isExcludeTaxesFromTip() {
        return excludeTaxesFromTip;
    }

    public void setExcludeTaxesFromTip(boolean excludeTaxesFromTip) {
        this.excludeTaxesFromTip = excludeTaxesFromTip;
    }

    public boolean isExcludeTaxesFromCashback() {
        return excludeTaxesFromCashback;
    }

    public void setExcludeTaxesFromCashback(boolean excludeTaxesFromCashback) {
        this.excludeTaxesFromCashback = excludeTaxesFromCashback;
    }

    public long getWaitForExternalCallbackInSecs() {
        return waitForExternalCallbackInSecs;
    }

    public void setWaitForExternalCallbackInSecs(long waitForExternalCallbackInSecs) {
        this.waitForExternalCallbackInSecs = waitForExternalCallbackInSecs;
    }

    public RequireDeviceLogin getRequireDeviceLogin() {
        return requireDeviceLogin;
    }

    public void setRequireDeviceLogin(RequireDeviceLogin requireDeviceLogin) {
        this.requireDeviceLogin = requireDeviceLogin;
    }

    public UseDeviceLogin getUseDeviceLogin() {
        return useDeviceLogin;
    }

    public void setUseDeviceLogin(UseDeviceLogin useDeviceLogin) {
        this.useDeviceLogin = useDeviceLogin;
    }

    /**
     * True in two cases: O together with UseDeviceLogin.FALSE, or N whatever useDeviceLogin holds.
     * For example, attributes "o" and "0" give true, a missing requireDeviceLogin gives R and
     * false, and "x" gives N and true.
     */
    public boolean disableUserAccount() {
        if ((requireDeviceLogin == RequireDeviceLogin.O
                && useDeviceLogin == UseDeviceLogin.FALSE)
                || requireDeviceLogin == RequireDeviceLogin.N) {
            return true;
        }
        return false;
    }

    public boolean isDoNotPrintTipLineOnReceipt() {
        return doNotPrintTipLineOnReceipt;
    }

    public void setDoNotPrintTipLineOnReceipt(boolean doNotPrintTipLineOnReceipt) {
        this.doNotPrintTipLineOnReceipt = doNotPrintTipLineOnReceipt;
    }

    public boolean isEnableOrderInboxApp() {
        return enableOrderInboxApp;
    }

    public void setEnableOrderInboxApp(boolean enableOrderInboxApp) {
        this.enableOrderInboxApp = enableOrderInboxApp;
    }

    /**
     * The raw order string, printed by toString. The parsed form lives in taxDisplayOrderList.
     */
    private String taxDisplayOrder;

    /**
     * Null until a non-empty order string has been parsed.
     */
    public List<String> getTaxDisplayOrderList() {
        return taxDisplayOrderList;
    }

    private List<String> taxDisplayOrderList;

    /**
     * Private, so only create sets the order. It stores the raw text and then rebuilds the list
     * from it.
     */
    private void setTaxDisplayOrder(String taxDisplayOrder) {
        this.taxDisplayOrder = taxDisplayOrder;
        setTaxDisplayOrderList(taxDisplayOrder);
    }

    /**
     * An empty or null string leaves the previous list, which may be null, untouched. Otherwise a
     * new list is built from the comma parts, skipping empty ones and without trimming. For
     * example, "state,,municipal" gives [state, municipal].
     */
    private void setTaxDisplayOrderList(String taxDisplayOrder) {
        if (TextUtils.isEmpty(taxDisplayOrder)) {
            return;
        }
        taxDisplayOrderList = new ArrayList<>();
        String[] keys = taxDisplayOrder.split(",");
        for (String key : keys) {
            if (!TextUtils.isEmpty(key)) {
                taxDisplayOrderList.add(key);
            }
        }
    }

    /**
     * create logs this output. It prints most fields but not every one, and some appear twice.
     */
    @Override
    public String toString() {

        // AID and tax-label entries are added only when non-empty by StringUtil.notEmpty. The
        // smart tip details are added only when enableSmartTip is true.
        StringBuilder strBuilder = new StringBuilder();

        strBuilder.append("PaymentSettings{")
                .append("autoCapture=")
                .append(autoCapture)
                .append(", skipSignatureAmount=")
                .append(skipSignatureAmount)
                .append(", gratuityEnabled=")
                .append(gratuityEnabled)
                .append(", cashbackEnabled=")
                .append(cashbackEnabled)
                .append(", cashbackAmountLimit=")
                .append(cashbackAmountLimit)
                .append(", tipBeforeCardRead=")
                .append(tipBeforeCardRead)
                .append(", offlineEnabled=")
                .append(offlineEnabled)
                .append(", maxOfflineTransactions=")
                .append(maxOfflineTransactions)
                .append(", maxOfflineTotal=")
                .append(maxOfflineTotal)
                .append(", maxOfflineTransactionValue=")
                .append(maxOfflineTransactionValue)
                .append(", enableOfflineFeature = ")
                .append(enableOfflineFeature)
                .append(", voiceAuthEnabled=")
                .append(voiceAuthEnabled)
                .append(", autoForwardTipScreen=")
                .append(autoForwardTipScreen)
                .append(", tipScreenTimeoutInMilliSecs=")
                .append(tipScreenTimeoutInMilliSecs)
                .append(", autoForwardReceiptScreen=")
                .append(autoForwardReceiptScreen)
                .append(", receiptScreenTimeoutInMilliSecs=")
                .append(receiptScreenTimeoutInMilliSecs)
                .append(", disableEMVCT=")
                .append(disableEMVCT)
                .append(", disableEMVCL=")
                .append(disableEMVCL)
                .append(", disableForceTransactions")
                .append(disableForceTransactions)
                .append(", enableCash=")
                .append(enableCash)
                .append(", enableLoyalty=")
                .append(enableLoyalty)
                .append(", enableManualEntryNRR=")
                .append(enableManualEntryNRR)
                .append(", enableADAMode=")
                .append(enableADAMode)
                .append(", disableDebit=")
                .append(disableDebit)
                .append(", disableEMVCTDebit=")
                .append(disableEMVCTDebit)
                .append(", disableEMVCLDebit=")
                .append(disableEMVCLDebit)
                .append(", enableBelvinoLodgingApp=")
                .append(enableBelvinoLodgingApp)
                .append(", customFooterText='")
                .append(customFooterText)
                .append('\'')
                .append(", paymentProcessor='")
                .append(paymentProcessor)
                .append('\'')
                .append(", receiptService='")
                .append(receiptService)
                .append('\'')
                .append(", supportContactPhone=")
                .append(supportContactPhone)
                .append('\'')
                .append(", supportContactEmail=")
                .append(supportContactEmail)
                .append('\'')
                .append(", stopAfterCardReadRecords=")
                .append(stopAfterCardReadRecords)
                .append(", transactionListLimitSize=")
                .append(transactionListLimitSize)
                .append(", autoSelectCommonDebitAID=")
                .append(autoSelectCommonDebitAID)
                .append(", useVTForManualEntry=")
                .append(useVTForManualEntry)
                .append(", verifySignature=")
                .append(verifySignature)
                .append(", validatePANForManualEntry=")
                .append(validatePANForManualEntry)
                .append(", localeCountry='")
                .append(localeCountry)
                .append('\'')
                .append(", lodgingTaxRate=")
                .append(lodgingTaxRate)
                .append(", lodgingEnableFolio=")
                .append(lodgingEnableFolio)
                .append(", lodgingPromptTotalStayAmount=")
                .append(lodgingPromptTotalStayAmount)
                .append(", signoutAfterTransaction=")
                .append(signoutAfterTransaction)
                .append(", signoutAfterSuspend=")
                .append(signoutAfterSuspend)
                .append(", purchaseAction=")
                .append(purchaseAction)
                .append(", settlementMode=")
                .append(settlementMode)
                .append(", processor=")
                .append(processor)
                .append(", acquirer=")
                .append(acquirer)
                .append(", enableBelvinoRegisterApp=")
                .append(enableBelvinoRegisterApp)
                .append(", enableBelvinoTerminalApp=")
                .append(enableBelvinoTerminalApp)
                .append(", disableSMSReceipt=")
                .append(disableSMSReceipt)
                .append(", disableEmailReceipt=")
                .append(disableEmailReceipt)
                .append(", disablePaperReceipt=")
                .append(disablePaperReceipt)
                .append(", enableEBT=")
                .append(enableEBT)
                .append(", showCustomTipByDefault=")
                .append(showCustomTipByDefault)
                .append(", tipPercent1=")
                .append(tipPercent1)
                .append(", tipPercent2=")
                .append(tipPercent2)
                .append(", tipPercent3=")
                .append(tipPercent3)
                .append(", tipType1=")
                .append("'").append(tipType1).append('\'')
                .append(", tipType2=")
                .append("'").append(tipType2).append('\'')
                .append(", tipType3=")
                .append("'").append(tipType3).append('\'')
                .append(", tipAmount1=")
                .append(tipAmount1)
                .append(", tipAmount2=")
                .append(tipAmount2)
                .append(", tipAmount3=")
                .append(tipAmount3)
                .append(", defaultScreenBrightness=")
                .append(defaultScreenBrightness)
                .append(", defaultScreenOffTimeoutInSecs=")
                .append(defaultScreenOffTimeoutInSecs)
                .append(", disableOrderInbox=")
                .append(disableOrderInbox)
                .append(", disableWaitForCardRemoval=")
                .append(disableWaitForCardRemoval)
                .append(", enableLoyalty=")
                .append(enableLoyalty)
                .append(", enableDCC=")
                .append(enableDCC)
                .append(", enableAliPay=")
                .append(isEnableAliPay())
                .append(", distributorId=")
                .append(distributorId)
                .append(", distributorName=")
                .append(distributorName)
                .append(", enableBalanceInquiry=")
                .append(enableBalanceInquiry)
                .append(", enableInternationalLanguageSupport=")
                .append(enableInternationalLanguageSupport)
                .append(", enableAlphanumericZipcode=")
                .append(enableAlphanumericZipcode)
                .append(", internationalLanguages=")
                .append(internationalLanguages)
                .append(", enableSystemNavBar=")
                .append(enableSystemNavBar)
                .append(", disableRecordTransactions=")
                .append(disableRecordTransactions)
                .append(", enableManualEntryCVV=")
                .append(enableManualEntryCVV)
                .append(", enableManualEntryZip=")
                .append(enableManualEntryZip)
                .append(", enableManualEntryZipAndStreet=")
                .append(enableManualEntryZipAndStreet)
                .append(", enableManualEntryTerminalApp=")
                .append(enableManualEntryTerminalApp)
                .append(", enableSettlementApp=")
                .append(enableSettlementApp)
                .append(", enableBelvinoHQApp=")
                .append(enableBelvinoHQApp)
                .append(", enableCatalogApp=")
                .append(enableCatalogApp)
                .append(", enableCalculatorApp=")
                .append(enableCalculatorApp)
                .append(", paymentTimoutInSecs=")
                .append(paymentTimeoutInSecs)
                .append(", enableCustomPaymentsImage=")
                .append(enableCustomPaymentsImage)
                .append(", alwaysSkipSignature=")
                .append(alwaysSkipSignature)
                .append(", printerDarknessLevel=")
                .append(printerDarknessLevel)
                .append(", useLegacyReceipts=")
                .append(useLegacyReceipts)
                .append(", enableAddCard=")
                .append(enableAddCard)
                .append(", enableAddCardVerify=")
                .append(enableAddCardVerify)
                .append(", enableAddCardAuthOnly=")
                .append(enableAddCardAuthOnly)
                .append(", alwaysShowAddCard =")
                .append(alwaysShowAddCard)
                .append(", terminalRequireInvoiceId =")
                .append(terminalRequireInvoiceId)
                .append(", disableRefund =")
                .append(disableRefund)
                .append(", disableCCForce =")
                .append(disableCCForce)
                .append(", disableEBTFSRefund =")
                .append(disableEBTFSRefund)
                .append(", disableEBTForceRefund =")
                .append(disableEBTForceRefund)
                .append(", enableLocalVt")
                .append(enableLocalVt)
                .append(", enableCustomerPresentQrCode=")
                .append(enableCustomerPresentQrCode)
                .append(", enableMerchantPresentQrCode=")
                .append(enableMerchantPresentQrCode)
                .append(", enableScanOnlyPayment=")
                .append(enableScanOnlyPayment)
                .append(", disableLegacyScannerFlow=")
                .append(disableLegacyScannerFlow)
                .append(", alwaysShowAddCard=")
                .append(alwaysShowAddCard)
                .append(", terminalRequireInvoiceId=")
                .append(terminalRequireInvoiceId)
                .append(", disableRefund=")
                .append(disableRefund)
                .append(", disableCCForce=")
                .append(disableCCForce)
                .append(", disableEBTFSRefund=")
                .append(disableEBTFSRefund)
                .append(", disableEBTForceRefund=")
                .append(disableEBTForceRefund)
                .append(", enableLocalVt=")
                .append(enableLocalVt)
                .append(StringUtil.notEmpty(debitAID1) ? ", debitAID1=" + debitAID1 : "")
                .append(StringUtil.notEmpty(debitAID2) ? ", debitAID2=" + debitAID2 : "")
                .append(StringUtil.notEmpty(debitAID3) ? ", debitAID3=" + debitAID3 : "")
                .append(StringUtil.notEmpty(creditAID1) ? ", creditAID1=" + creditAID1 : "")
                .append(StringUtil.notEmpty(creditAID2) ? ", creditAID2=" + creditAID2 : "")
                .append(StringUtil.notEmpty(creditAID3) ? ", creditAID3=" + creditAID3 : "")
                .append(StringUtil.notEmpty(creditAID4) ? ", creditAID4=" + creditAID4 : "")
                .append(StringUtil.notEmpty(creditAID5) ? ", creditAID5=" + creditAID5 : "")
                .append(StringUtil.notEmpty(voucherAID1) ? ", voucherAID1=" + voucherAID1 : "")
                .append(", cardPreferenceType=")
                .append(cardPreferenceType)
                .append(", enableScreenRecording=")
                .append(enableScreenRecording)
                .append(", enableVerifyCard=")
                .append(enableVerifyCard)
                .append(", enableTerminalAppTax=")
                .append(enableTerminalAppTax)
                .append(", enableTerminalTaxEditing")
                .append(enableTerminalTaxEditing)
                .append(", hideCustomerName = ")
                .append(hideCustomerName)
                .append(", enableMSM=")
                .append(enableMSM)
                .append(", enableTutorialFlow=")
                .append(enableTutorialFlow)
                .append(", enabledAppTutorial=")
                .append(enabledAppTutorial)
                .append(", tutorialsCompleted=")
                .append(tutorialsCompleted)
                .append(", tutorialsSkipped=")
                .append(tutorialsSkipped)
                .append(", requireDeviceLogin=")
                .append(requireDeviceLogin)
                .append(", useDeviceLogin=")
                .append(useDeviceLogin)
                .append(", skipCVM = ")
                .append(skipCVM)
                .append(", skipCVMAmount = ")
                .append(skipCVMAmount)
                .append(", enableNonADASounds =")
                .append(enableNonADASounds)
                .append(", customerModeEnabled=")
                .append(customerModeEnabled)
                .append(", customerModeOrientation=")
                .append(customerModeOrientation)
                .append(StringUtil.notEmpty(firstTaxLabel) ? ", firstTaxLabel = " + firstTaxLabel : "")
                .append(StringUtil.notEmpty(secondTaxLabel) ? ", secondTaxLabel = " + secondTaxLabel : "")
                .append(StringUtil.notEmpty(thirdTaxLabel) ? ", thirdTaxLabel = " + thirdTaxLabel : "")
                .append(", noPlanMode = ")
                .append(noPlanMode)
                .append(", enablePaidScanner = ")
                .append(enablePaidScanner)
                .append(", isCashRoutingAtProcessor = ")
                .append(isCashRoutingAtProcessor)
                .append(", enableSmartTip=")
                .append(enableSmartTip)
                .append(enableSmartTip ? ", smartTipType=" + smartTipType : "")
                .append(enableSmartTip ? ", smartTipThreshold=" + smartTipThreshold : "")
                .append(enableSmartTip ? ", smartTipPercent1 = " + smartTipPercent1 : "")
                .append(enableSmartTip ? ", smartTipPercent2 = " + smartTipPercent2 : "")
                .append(enableSmartTip ? ", smartTipPercent3 = " + smartTipPercent3 : "")
                .append(enableSmartTip ? ", smartTipAmount1 = " + smartTipAmount1 : "")
                .append(enableSmartTip ? ", smartTipAmount2 = " + smartTipAmount2 : "")
                .append(enableSmartTip ? ", smartTipAmount3 = " + smartTipAmount3 : "")
                .append(", enableOrderTaxForTxn = ")
                .append(enableOrderTaxForTxn)
                .append(", excludeTaxesFromTip = ")
                .append(excludeTaxesFromTip)
                .append(", excludeTaxesFromCashback = ")
                .append(excludeTaxesFromCashback)
                .append(", waitForExternalCallbackInSecs = ")
                .append(waitForExternalCallbackInSecs)
                .append(", doNotPrintTipLineOnReceipt = ")
                .append(doNotPrintTipLineOnReceipt)
                .append(", taxDisplayOrder = ")
                .append(taxDisplayOrder)
                .append(", customerOrderNotifications = ")
                .append(customerOrderNotifications)
                .append(", enableOrderInboxApp = ")
                .append(enableOrderInboxApp)
                .append('}');

        return strBuilder.toString();
    }

    /**
     * Declared here but filled by create from the SECOND_SCREEN_LANGUAGES_TAG key.
     */
    private String internationalLanguages;//For this to be used, enableInternationalLanguageSupport should be TRUE
    /**
     * Set in create from ENABLE_BELVINO_STORE_APP_TAG with a false default.
     */
    private boolean enableBelvinoStoreApp = false;

    /**
     * The only place that fully populates an instance. It reads processor and acquirer from the
     * first store, resolves every attribute store-first, then business-wide, and calls
     * prepareBelvinoTip last. A key present in the store map wins even when its value is empty or
     * null, so the business value for that key is then never read.
     */
    public static PaymentSettings create(Business business) {

        // A null business gives a null result, so callers must check before using it.
        if (business == null) {
            Log.e(TAG, "No business provided");
            return null;
        }

        // Built with new, so every field starts at its initializer before the attribute parsing
        // below.
        PaymentSettings settings = new PaymentSettings();
        Map<String, String> attrMap = business.getAttributes();
        // Stays null when there are no stores or the first store is null. Every lookup then falls
        // through to the business map.
        Map<String, String> storeAttrMap = null;
        if (business.getStores() != null && business.getStores().size() > 0) {

            // Only the store at index 0 is read. Any further stores are ignored.
            Store store = business.getStores().get(0);
            if (store != null) {

                settings.setProcessor(store.getProcessor());
                settings.setAcquirer(store.getAcquirer());
                storeAttrMap = store.getAttributes();
            }
        }

        // Read only from the business map, never from the store map. The "dinersSENumber" key
        // below fills dinerNumber the same way.
        if (attrMap != null && attrMap.containsKey("amexSENumber")) {
            settings.setAmexSENumber(attrMap.get("amexSENumber"));
        }

        if (attrMap != null && attrMap.containsKey("dinersSENumber")) {
            settings.setDinerNumber(attrMap.get("dinersSENumber"));
        }

        // The store-then-business pattern used throughout. For example, a store value of "" for
        // autoCapture hides a business value, and the result is whatever isStringValueTrue gives
        // for "".
        String autoCapture = null;
        if (storeAttrMap != null && storeAttrMap.containsKey("autoCapture")) {
            autoCapture = storeAttrMap.get("autoCapture");
        } else if (attrMap != null && attrMap.containsKey("autoCapture")) {
            autoCapture = attrMap.get("autoCapture");
        }
        settings.setAutoCapture(StringUtil.isStringValueTrue(autoCapture));

        String enableBIString = null;
        if (storeAttrMap != null && storeAttrMap.containsKey("enableBalanceInquiry")) {
            enableBIString = storeAttrMap.get("enableBalanceInquiry");
        } else if (attrMap != null && attrMap.containsKey("enableBalanceInquiry")) {
            enableBIString = attrMap.get("enableBalanceInquiry");
        }
        settings.setEnableBalanceInquiry(StringUtil.isStringValueTrue(enableBIString));

        String purchaseAction = null;
        if (storeAttrMap != null && storeAttrMap.containsKey("purchaseAction")) {
            purchaseAction = storeAttrMap.get("purchaseAction");
        } else if (attrMap != null && attrMap.containsKey("purchaseAction")) {
            purchaseAction = attrMap.get("purchaseAction");
        }
        // An empty value and a missing key both take the else branch below.
        if (!TextUtils.isEmpty(purchaseAction)) {
            // Case-sensitive, so "Sale" falls through to AUTHORIZE.
            if ("SALE".equals(purchaseAction)) {
                settings.setPurchaseAction(PurchaseActionType.SALE);
            } else {
                settings.setPurchaseAction(PurchaseActionType.AUTHORIZE);
            }
        } else {
            // by default it should be authorize
            settings.setPurchaseAction(PurchaseActionType.AUTHORIZE);
        }

        String cardPreferenceType = null;
        if (storeAttrMap != null && storeAttrMap.containsKey("cardPreferenceType")) {
            cardPreferenceType = storeAttrMap.get("cardPreferenceType");
        } else if (attrMap != null && attrMap.containsKey("cardPreferenceType")) {
            cardPreferenceType = attrMap.get("cardPreferenceType");
        }
        // Any non-empty value other than "DEBIT", ignoring case, becomes CREDIT. For example,
        // "none" gives CREDIT.
        if (!TextUtils.isEmpty(cardPreferenceType)) {
            if ("DEBIT".equalsIgnoreCase(cardPreferenceType)) {
                settings.setCardPreferenceType(CardPreferenceType.DEBIT);
            } else {
                settings.setCardPreferenceType(CardPreferenceType.CREDIT);
            }
        } else {
            settings.setCardPreferenceType(null);
        }

        String requireDeviceLogin = null;
        if (storeAttrMap != null && storeAttrMap.containsKey(REQUIRE_DEVICE_LOGIN)) {
            requireDeviceLogin = storeAttrMap.get(REQUIRE_DEVICE_LOGIN);
        } else if (attrMap != null && attrMap.containsKey(REQUIRE_DEVICE_LOGIN)) {
            requireDeviceLogin = attrMap.get(REQUIRE_DEVICE_LOGIN);
        }
        // An unknown non-empty value becomes N, which makes disableUserAccount return true.
        if (!TextUtils.isEmpty(requireDeviceLogin)) {
            if ("O".equalsIgnoreCase(requireDeviceLogin)) {
                settings.setRequireDeviceLogin(RequireDeviceLogin.O);
            }else if ("R".equalsIgnoreCase(requireDeviceLogin)) {
                settings.setRequireDeviceLogin(RequireDeviceLogin.R);
            }else {
                settings.setRequireDeviceLogin(RequireDeviceLogin.N);
            }
        } else {
            // by default it should be required
            settings.setRequireDeviceLogin(RequireDeviceLogin.R);
        }

        String useDeviceLogin = null;
        if (storeAttrMap != null && storeAttrMap.containsKey(USE_DEVICE_LOGIN)) {
            useDeviceLogin = storeAttrMap.get(USE_DEVICE_LOGIN);
        } else if (attrMap != null && attrMap.containsKey(USE_DEVICE_LOGIN)) {
            useDeviceLogin = attrMap.get(USE_DEVICE_LOGIN);
        }
        // Only "1" and "0" are recognized. "true" or "false" become DEFAULT.
        if (!TextUtils.isEmpty(useDeviceLogin)) {
            if ("1".equalsIgnoreCase(useDeviceLogin)) {
                settings.setUseDeviceLogin(UseDeviceLogin.TRUE);
            }else if ("0".equalsIgnoreCase(useDeviceLogin)) {
                settings.setUseDeviceLogin(UseDeviceLogin.FALSE);
            }else {
                settings.setUseDeviceLogin(UseDeviceLogin.DEFAULT);
            }
        } else {
            // by default it should be DEFAULT
            settings.setUseDeviceLogin(UseDeviceLogin.DEFAULT);
        }

        String disableDebit = null;
        if (storeAttrMap != null && storeAttrMap.containsKey("disableDebit")) {
            disableDebit = storeAttrMap.get("disableDebit");
        } else if (attrMap != null && attrMap.containsKey("disableDebit")) {
            disableDebit = attrMap.get("disableDebit");
        }
        // When the key is present but empty, debit ends up disabled through the else branch.
        if (!TextUtils.isEmpty(disableDebit)) {
            settings.setDisableDebit(StringUtil.isStringValueTrue(disableDebit));
        } else {
            // by default, debit is disabled
            settings.setDisableDebit(true);
        }

        String enableCash = null;
        if (storeAttrMap != null && storeAttrMap.containsKey("enableCash")) {
            enableCash = storeAttrMap.get("enableCash");
        } else if (attrMap != null && attrMap.containsKey("enableCash")) {
            enableCash = attrMap.get("enableCash");
        }
        // Cash starts enabled when the key is missing, before the override check that follows.
        if (!TextUtils.isEmpty(enableCash)) {
            settings.setEnableCash(StringUtil.isStringValueTrue(enableCash));
        } else {
            // by default, it should be enabled
            settings.setEnableCash(true);
        }

        // the older disableCashTransactions flag overrides enableCash when present
        String devcieDisableCash = null;
        // Runs after enableCash, so it decides the final value whenever its key is non-empty. For
        // example, enableCash accepted as true plus a disableCashTransactions value
        // isStringValueTrue accepts gives cash disabled.
        if (storeAttrMap != null && storeAttrMap.containsKey("disableCashTransactions")) {
            devcieDisableCash = storeAttrMap.get("disableCashTransactions");
        } else if (attrMap != null && attrMap.containsKey("disableCashTransactions")) {
            devcieDisableCash = attrMap.get("disableCashTransactions");
        }
        if (!TextUtils.isEmpty(devcieDisableCash)) {
            settings.setEnableCash(!StringUtil.isStringValueTrue(devcieDisableCash));
        }

        String enableCheck = null;
        if (storeAttrMap != null && storeAttrMap.containsKey("enableCheck")) {
            enableCheck = storeAttrMap.get("enableCheck");
        } else if (attrMap != null && attrMap.containsKey("enableCheck")) {
            enableCheck = attrMap.get("enableCheck");
        }
        if (!TextUtils.isEmpty(enableCheck)) {
            settings.setEnableCheck(StringUtil.isStringValueTrue(enableCheck));
        } else {
            // by default, it should not be enabled
            settings.setEnableCheck(false);
        }

        String enableOther = null;
        if (storeAttrMap != null && storeAttrMap.containsKey("enableOther")) {
            enableOther = storeAttrMap.get("enableOther");
        } else if (attrMap != null && attrMap.containsKey("enableOther")) {
            enableOther = attrMap.get("enableOther");
        }
        if (!TextUtils.isEmpty(enableOther)) {
            settings.setEnableOther(StringUtil.isStringValueTrue(enableOther));
        } else {
            // by default, it should not be enabled
            settings.setEnableOther(false);
        }

        String disableEmvct = null;

        if (storeAttrMap != null && storeAttrMap.containsKey("disableEMVCT")) {
            disableEmvct = storeAttrMap.get("disableEMVCT");
        } else if (attrMap != null && attrMap.containsKey("disableEMVCT")) {
            disableEmvct = attrMap.get("disableEMVCT");
        }
        // The value may be null here, and the result then depends on how
        // StringUtil.isStringValueTrue treats null.
        settings.setDisableEMVCT(StringUtil.isStringValueTrue(disableEmvct));

        String disableEmvcl = null;
        if (storeAttrMap != null && storeAttrMap.containsKey("disableEMVCL")) {
            disableEmvcl = storeAttrMap.get("disableEMVCL");
        } else if (attrMap != null && attrMap.containsKey("disableEMVCL")) {
            disableEmvcl = attrMap.get("disableEMVCL");
        }
        settings.setDisableEMVCL(StringUtil.isStringValueTrue(disableEmvcl));

        // The boolean overload treats an empty value as missing and returns false.
        settings.setDisableEMVCLForCashback(
                featureEnabled("disableEMVCLForCashback", storeAttrMap, attrMap, false));

        String disableEmvctDebit = null;
        if (storeAttrMap != null && storeAttrMap.containsKey("disableEMVCTDebit")) {
            disableEmvctDebit = storeAttrMap.get("disableEMVCTDebit");
        } else if (attrMap != null && attrMap.containsKey("disableEMVCTDebit")) {
            disableEmvctDebit = attrMap.get("disableEMVCTDebit");
        }
        settings.setDisableEMVCTDebit(StringUtil.isStringValueTrue(disableEmvctDebit));

        String disableEmvclDebit = null;
        if (storeAttrMap != null && storeAttrMap.containsKey("disableEMVCLDebit")) {
            disableEmvclDebit = storeAttrMap.get("disableEMVCLDebit");
        } else if (attrMap != null && attrMap.containsKey("disableEMVCLDebit")) {
            disableEmvclDebit = attrMap.get("disableEMVCLDebit");
        }
        settings.setDisableEMVCLDebit(StringUtil.isStringValueTrue(disableEmvclDebit));

        String skipSignatureAmount = null;
        if (storeAttrMap != null && storeAttrMap.containsKey("skipSignatureAmount")) {
            skipSignatureAmount = storeAttrMap.get("skipSignatureAmount");
        } else if (attrMap != null && attrMap.containsKey("skipSignatureAmount")) {
            skipSignatureAmount = attrMap.get("skipSignatureAmount");
        }
        // An unparseable value keeps the current amount, which is 0 from the uninitialized field.
        // A missing or empty value writes 0 explicitly.
        if (!TextUtils.isEmpty(skipSignatureAmount)) {
            try {
                settings.setSkipSignatureAmount(Long.parseLong(skipSignatureAmount));
            } catch (NumberFormatException e) {
                Log.e(TAG, "Ignoring invalid value for skipSignatureAmount");
            }
        } else {
            // by default, skipSignatureAmount should be 0, i.e. always get signature.
            settings.setSkipSignatureAmount(0);
        }

        String verifySignature = null;
        if (storeAttrMap != null && storeAttrMap.containsKey("verifySignature")) {
            verifySignature = storeAttrMap.get("verifySignature");
        } else if (attrMap != null && attrMap.containsKey("verifySignature")) {
            verifySignature = attrMap.get("verifySignature");
        }
        settings.setVerifySignature(StringUtil.isStringValueTrue(verifySignature));

        String validatePANForManualEntry = null;
        if (storeAttrMap != null && storeAttrMap.containsKey("validatePANForManualEntry")) {
            validatePANForManualEntry = storeAttrMap.get("validatePANForManualEntry");
        } else if (attrMap != null && attrMap.containsKey("validatePANForManualEntry")) {
            validatePANForManualEntry = attrMap.get("validatePANForManualEntry");
        }
        settings.setValidatePANForManualEntry(StringUtil.isStringValueTrue(validatePANForManualEntry));

        String cashbackEnabled = null;
        if (storeAttrMap != null && storeAttrMap.containsKey("enableCashback")) {
            cashbackEnabled = storeAttrMap.get("enableCashback");
        } else if (attrMap != null && attrMap.containsKey("enableCashback")) {
            cashbackEnabled = attrMap.get("enableCashback");
        }
        // Always written, so the true initializer of cashbackEnabled never survives create.
        settings.setCashbackEnabled(StringUtil.isStringValueTrue(cashbackEnabled));

        String cashbackAmountLimit = null;
        if (storeAttrMap != null && storeAttrMap.containsKey("cashbackAmountLimit")) {
            cashbackAmountLimit = storeAttrMap.get("cashbackAmountLimit");
        } else if (attrMap != null && attrMap.containsKey("cashbackAmountLimit")) {
            cashbackAmountLimit = attrMap.get("cashbackAmountLimit");
        }
        // No else branch, so a missing limit keeps -1.
        if (!TextUtils.isEmpty(cashbackAmountLimit)) {
            try {
                settings.setCashbackAmountLimit(Long.parseLong(cashbackAmountLimit));
            } catch (NumberFormatException e) {
                Log.e(TAG, "Ignoring invalid value for cashbackAmountLimit");
            }
        }

        String customFooterText = null;
        if (storeAttrMap != null && storeAttrMap.containsKey("customFooterText")) {
            customFooterText = storeAttrMap.get("customFooterText");
        } else if (attrMap != null && attrMap.containsKey("customFooterText")) {
            customFooterText = attrMap.get("customFooterText");
        }
        // May be replaced later in create by a non-empty merchantFootnote value.
        if (!TextUtils.isEmpty(customFooterText))
            settings.setCustomFooterText(customFooterText);

        String enableLoyalty = null;
        if (storeAttrMap != null && storeAttrMap.containsKey("enableLoyalty")) {
            enableLoyalty = storeAttrMap.get("enableLoyalty");
        } else if (attrMap != null && attrMap.containsKey("enableLoyalty")) {
            enableLoyalty = attrMap.get("enableLoyalty");
        }
        settings.setEnableLoyalty(StringUtil.isStringValueTrue(enableLoyalty));

        String enableADA = null;
        if (storeAttrMap != null && storeAttrMap.containsKey("enableADA")) {
            enableADA = storeAttrMap.get("enableADA");
        } else if (attrMap != null && attrMap.containsKey("enableADA")) {
            enableADA = attrMap.get("enableADA");
        }
        settings.setEnableADAMode(StringUtil.isStringValueTrue(enableADA));

        String enableNonADASounds = null;
        if (storeAttrMap != null && storeAttrMap.containsKey("enableNonADASounds")) {
            enableNonADASounds = storeAttrMap.get("enableNonADASounds");
        } else if (attrMap != null && attrMap.containsKey("enableNonADASounds")) {
            enableNonADASounds = attrMap.get("enableNonADASounds");
        }
        settings.setenableNonADASounds(StringUtil.isStringValueTrue(enableNonADASounds));

        String enableBelvinoLodgingApp = null;
        if (storeAttrMap != null && storeAttrMap.containsKey("enableBelvinoLodgingApp")) {
            enableBelvinoLodgingApp = storeAttrMap.get("enableBelvinoLodgingApp");
        } else if (attrMap != null && attrMap.containsKey("enableBelvinoLodgingApp")) {
            enableBelvinoLodgingApp = attrMap.get("enableBelvinoLodgingApp");
        }
        settings.setEnableBelvinoLodgingApp(StringUtil
                .isStringValueTrue(enableBelvinoLodgingApp));

        String ltr = null;
        if (storeAttrMap != null && storeAttrMap.containsKey("lodgingTaxRate")) {
            ltr = storeAttrMap.get("lodgingTaxRate");
        } else if (attrMap != null && attrMap.containsKey("lodgingTaxRate")) {
            ltr = attrMap.get("lodgingTaxRate");
        }
        // An invalid rate is only logged at debug level and keeps the 0 initializer. A missing one
        // writes 0 explicitly.
        if (!TextUtils.isEmpty(ltr)) {
            try {
                settings.setLodgingTaxRate(Double.parseDouble(ltr));
            } catch (NumberFormatException e) {
                Log.d(TAG, "Invalid lodgingTaxRate received (" + ltr + ")");
            }
        } else {
            // Default
            settings.setLodgingTaxRate(0d);
        }

        String lef = null;
        if (storeAttrMap != null && storeAttrMap.containsKey("lodgingEnableFolio")) {
            lef = storeAttrMap.get("lodgingEnableFolio");
        } else if (attrMap != null && attrMap.containsKey("lodgingEnableFolio")) {
            lef = attrMap.get("lodgingEnableFolio");
        }

        settings.setLodgingEnableFolio(StringUtil
                .isStringValueTrue(lef));

        // Reads only the business map. A store-level custom funding list has no effect.
        settings.setCustomFundingTypes(checkCustomFundingTypes(attrMap));

        String lodgingPromptTotalStayAmount = null;
        if (storeAttrMap != null && storeAttrMap.containsKey("lodgingPromptTotalStayAmount")) {
            lodgingPromptTotalStayAmount = storeAttrMap.get("lodgingPromptTotalStayAmount");
        } else if (attrMap != null && attrMap.containsKey("lodgingPromptTotalStayAmount")) {
            lodgingPromptTotalStayAmount = attrMap.get("lodgingPromptTotalStayAmount");
        }
        settings.setLodgingPromptTotalStayAmount(StringUtil
                .isStringValueTrue(lodgingPromptTotalStayAmount));

        String enableGratuity = null;
        if (storeAttrMap != null && storeAttrMap.containsKey("enableGratuity")) {
            enableGratuity = storeAttrMap.get("enableGratuity");
        } else if (attrMap != null && attrMap.containsKey("enableGratuity")) {
            enableGratuity = attrMap.get("enableGratuity");
        }

        settings.setGratuityEnabled(StringUtil.isStringValueTrue(enableGratuity));

        String showCustomTipByDefault = null;
        if (storeAttrMap != null && storeAttrMap.containsKey("showCustomTipByDefault")) {
            showCustomTipByDefault = storeAttrMap.get("showCustomTipByDefault");
        } else if (attrMap != null && attrMap.containsKey("showCustomTipByDefault")) {
            showCustomTipByDefault = attrMap.get("showCustomTipByDefault");
        }
        settings.setShowCustomTipByDefault(StringUtil
                .isStringValueTrue(showCustomTipByDefault));

        String tipPercent1Str = null;
        if (storeAttrMap != null && storeAttrMap.containsKey("tipPercent1")) {
            tipPercent1Str = storeAttrMap.get("tipPercent1");
        } else if (attrMap != null && attrMap.containsKey("tipPercent1")) {
            tipPercent1Str = attrMap.get("tipPercent1");
        }
        // A missing or invalid percentage keeps the initializer. For example, "abc" leaves
        // tipPercent1 at 15.
        if (!TextUtils.isEmpty(tipPercent1Str)) {
            try {
                settings.setTipPercent1(Double.parseDouble(tipPercent1Str));
            } catch (NumberFormatException e) {
                Log.d(TAG, "Invalid tipPercent1 received (" + tipPercent1Str + ")");
            }
        }

        String tipPercent2Str = null;
        if (storeAttrMap != null && storeAttrMap.containsKey("tipPercent2")) {
            tipPercent2Str = storeAttrMap.get("tipPercent2");
        } else if (attrMap != null && attrMap.containsKey("tipPercent2")) {
            tipPercent2Str = attrMap.get("tipPercent2");
        }
        if (!TextUtils.isEmpty(tipPercent2Str)) {
            try {
                settings.setTipPercent2(Double.parseDouble(tipPercent2Str));
            } catch (NumberFormatException e) {
                Log.d(TAG, "Invalid tipPercent2 received (" + tipPercent2Str + ")");
            }
        }

        String tipPercent3Str = null;
        if (storeAttrMap != null && storeAttrMap.containsKey("tipPercent3")) {
            tipPercent3Str = storeAttrMap.get("tipPercent3");
        } else if (attrMap != null && attrMap.containsKey("tipPercent3")) {
            tipPercent3Str = attrMap.get("tipPercent3");
        }
        if (!TextUtils.isEmpty(tipPercent3Str)) {
            try {
                settings.setTipPercent3(Double.parseDouble(tipPercent3Str));
            } catch (NumberFormatException e) {
                Log.d(TAG, "Invalid tipPercent3 received (" + tipPercent3Str + ")");
            }
        }

        // The broad catch also covers a key mapped to null or "", since Long.parseLong throws
        // NumberFormatException for both. The amount then stays 0.
        long tipAmount1 = 0L;
        try {
            if (storeAttrMap != null && storeAttrMap.containsKey("tipAmount1")) {
                tipAmount1 = Long.parseLong(storeAttrMap.get("tipAmount1"));
            } else if (attrMap != null && attrMap.containsKey("tipAmount1")) {
                tipAmount1 = Long.parseLong(attrMap.get("tipAmount1"));
            }
        } catch (Exception e) {
            Log.d(TAG, e.getMessage());
        }

        long tipAmount2 = 0L;
        try {
            if (storeAttrMap != null && storeAttrMap.containsKey("tipAmount2")) {
                tipAmount2 = Long.parseLong(storeAttrMap.get("tipAmount2"));
            } else if (attrMap != null && attrMap.containsKey("tipAmount2")) {
                tipAmount2 = Long.parseLong(attrMap.get("tipAmount2"));
            }
        } catch (Exception e) {
            Log.d(TAG, e.getMessage());
        }

        long tipAmount3 = 0L;
        try {
            if (storeAttrMap != null && storeAttrMap.containsKey("tipAmount3")) {
                tipAmount3 = Long.parseLong(storeAttrMap.get("tipAmount3"));
            } else if (attrMap != null && attrMap.containsKey("tipAmount3")) {
                tipAmount3 = Long.parseLong(attrMap.get("tipAmount3"));
            }
        } catch (Exception e) {
            Log.d(TAG, e.getMessage());
        }

        // The three amounts are applied together after parsing. Each failed parse contributes 0.
        settings.setTipAmount1(tipAmount1);
        settings.setTipAmount2(tipAmount2);
        settings.setTipAmount3(tipAmount3);

        String tipBeforeCardRead = null;
        if (storeAttrMap != null && storeAttrMap.containsKey("tipBeforeCardRead")) {
            tipBeforeCardRead = storeAttrMap.get("tipBeforeCardRead");
        } else if (attrMap != null && attrMap.containsKey("tipBeforeCardRead")) {
            tipBeforeCardRead = attrMap.get("tipBeforeCardRead");
        }
        settings.setTipBeforeCardRead(StringUtil.isStringValueTrue(tipBeforeCardRead));

        // tipAfterInsertCard
        String tipAfterInsertCard = null;
        if (storeAttrMap != null && storeAttrMap.containsKey("tipAfterInsertCard")) {
            tipAfterInsertCard = storeAttrMap.get("tipAfterInsertCard");
        } else if (attrMap != null && attrMap.containsKey("tipAfterInsertCard")) {
            tipAfterInsertCard = attrMap.get("tipAfterInsertCard");
        }
        settings.setTipAfterInsertCard(StringUtil.isStringValueTrue(tipAfterInsertCard));

        String enableVoiceAuth = null;
        if (storeAttrMap != null && storeAttrMap.containsKey("enableVoiceAuth")) {
            enableVoiceAuth = storeAttrMap.get("enableVoiceAuth");
        } else if (attrMap != null && attrMap.containsKey("enableVoiceAuth")) {
            enableVoiceAuth = attrMap.get("enableVoiceAuth");
        }
        settings.setVoiceAuthEnabled(StringUtil.isStringValueTrue(enableVoiceAuth));

        String stopAfterCardReadRecords = null;
        if (storeAttrMap != null && storeAttrMap.containsKey("stopAfterCardReadRecords")) {
            stopAfterCardReadRecords = storeAttrMap.get("stopAfterCardReadRecords");
        } else if (attrMap != null && attrMap.containsKey("stopAfterCardReadRecords")) {
            stopAfterCardReadRecords = attrMap.get("stopAfterCardReadRecords");
        }
        settings.setStopAfterCardReadRecords(StringUtil.isStringValueTrue(stopAfterCardReadRecords));

        String autoSelect = null;
        if (storeAttrMap != null && storeAttrMap.containsKey("autoSelectCommonDebitAID")) {
            autoSelect = storeAttrMap.get("autoSelectCommonDebitAID");
        } else if (attrMap != null && attrMap.containsKey("autoSelectCommonDebitAID")) {
            autoSelect = attrMap.get("autoSelectCommonDebitAID");
        }
        settings.setAutoSelectCommonDebitAID(StringUtil.isStringValueTrue(autoSelect));

        String useVTForManualEntry = null;
        if (storeAttrMap != null && storeAttrMap.containsKey("useVTForManualEntry")) {
            useVTForManualEntry = storeAttrMap.get("useVTForManualEntry");
        } else if (attrMap != null && attrMap.containsKey("useVTForManualEntry")) {
            useVTForManualEntry = attrMap.get("useVTForManualEntry");
        }
        settings.setUseVTForManualEntry(StringUtil.isStringValueTrue(useVTForManualEntry));

        String autoForwardTip = null;
        if (storeAttrMap != null && storeAttrMap.containsKey("autoForwardTipScreen")) {
            autoForwardTip = storeAttrMap.get("autoForwardTipScreen");
        } else if (attrMap != null && attrMap.containsKey("autoForwardTipScreen")) {
            autoForwardTip = attrMap.get("autoForwardTipScreen");
        }
        settings.setAutoForwardTipScreen(StringUtil.isStringValueTrue(autoForwardTip));

        String tipTimeout = null;
        if (storeAttrMap != null && storeAttrMap.containsKey("tipScreenTimeoutInMilliSecs")) {
            tipTimeout = storeAttrMap.get("tipScreenTimeoutInMilliSecs");
        } else if (attrMap != null && attrMap.containsKey("tipScreenTimeoutInMilliSecs")) {
            tipTimeout = attrMap.get("tipScreenTimeoutInMilliSecs");
        }
        // Applied only after a successful parse. Otherwise 10000 stays.
        if (!TextUtils.isEmpty(tipTimeout)) {
            try {
                settings.setTipScreenTimeoutInMilliSecs(Long.parseLong(tipTimeout));
            } catch (NumberFormatException e) {
                Log.e(TAG, "Ignoring invalid value for tipScreenTimeoutInMilliSecs");
            }
        }

        String autoForwardReceipt = null;
        if (storeAttrMap != null && storeAttrMap.containsKey("autoForwardReceiptScreen")) {
            autoForwardReceipt = storeAttrMap.get("autoForwardReceiptScreen");
        } else if (attrMap != null && attrMap.containsKey("autoForwardReceiptScreen")) {
            autoForwardReceipt = attrMap.get("autoForwardReceiptScreen");
        }
        settings.setAutoForwardReceiptScreen(StringUtil.isStringValueTrue(autoForwardReceipt));

        String receiptTimeout = null;
        if (storeAttrMap != null && storeAttrMap.containsKey("receiptScreenTimeoutInMilliSecs")) {
            receiptTimeout = storeAttrMap.get("receiptScreenTimeoutInMilliSecs");
        } else if (attrMap != null && attrMap.containsKey("receiptScreenTimeoutInMilliSecs")) {
            receiptTimeout = attrMap.get("receiptScreenTimeoutInMilliSecs");
        }
        if (!TextUtils.isEmpty(receiptTimeout)) {
            try {
                settings.setReceiptScreenTimeoutInMilliSecs(Long.parseLong(receiptTimeout));
            } catch (NumberFormatException e) {
                Log.e(TAG, "Ignoring invalid value for receiptScreenTimeoutInMilliSecs");
            }
        }

        // offlineEnabled
        String enableOffline = null;
        if (storeAttrMap != null && storeAttrMap.containsKey("enableOffline")) {
            enableOffline = storeAttrMap.get("enableOffline");
        } else if (attrMap != null && attrMap.containsKey("enableOffline")) {
            enableOffline = attrMap.get("enableOffline");
        }
        // Only sets offlineEnabled. The separate ENABLE_OFFLINE_FEATURE key drives
        // enableOfflineFeature further down.
        settings.setOfflineEnabled(StringUtil.isStringValueTrue(enableOffline));

        // disableRefund
        String canDisableRefund = null;
        // The key text "disableCCRefund" fills the general disableRefund field.
        if (storeAttrMap != null && storeAttrMap.containsKey("disableCCRefund")) {
            canDisableRefund = storeAttrMap.get("disableCCRefund");
        } else if (attrMap != null && attrMap.containsKey("disableCCRefund")) {
            canDisableRefund = attrMap.get("disableCCRefund");
        }
        settings.setDisableRefund(StringUtil.isStringValueTrue(canDisableRefund));

        // disableEBTFSRefund
        String canDisableEBTFSRefund = null;
        if (storeAttrMap != null && storeAttrMap.containsKey(DISABLE_EBT_FOOD_STAMP_REFUND)) {
            canDisableEBTFSRefund = storeAttrMap.get(DISABLE_EBT_FOOD_STAMP_REFUND);
        } else if (attrMap != null && attrMap.containsKey(DISABLE_EBT_FOOD_STAMP_REFUND)) {
            canDisableEBTFSRefund = attrMap.get(DISABLE_EBT_FOOD_STAMP_REFUND);
        }
        settings.setDisableEBTFSRefund(StringUtil.isStringValueTrue(canDisableEBTFSRefund));

        // disableCCForce
        String disableCCForce = null;
        if (storeAttrMap != null && storeAttrMap.containsKey(DISABLE_CREDIT_CARD_FORCE)) {
            disableCCForce = storeAttrMap.get(DISABLE_CREDIT_CARD_FORCE);
        } else if (attrMap != null && attrMap.containsKey(DISABLE_CREDIT_CARD_FORCE)) {
            disableCCForce = attrMap.get(DISABLE_CREDIT_CARD_FORCE);
        }
        settings.setDisableCCForce(StringUtil.isStringValueTrue(disableCCForce));

        // disableEBTForceRefund
        String disableEBTForceRefund = null;
        if (storeAttrMap != null && storeAttrMap.containsKey(DISABLE_EBT_FOOD_STAMP_FORCE_REFUND)) {
            disableEBTForceRefund = storeAttrMap.get(DISABLE_EBT_FOOD_STAMP_FORCE_REFUND);
        } else if (attrMap != null && attrMap.containsKey(DISABLE_EBT_FOOD_STAMP_FORCE_REFUND)) {
            disableEBTForceRefund = attrMap.get(DISABLE_EBT_FOOD_STAMP_FORCE_REFUND);
        }
        settings.setDisableEBTForceRefund(StringUtil.isStringValueTrue(disableEBTForceRefund));

        String maxOfflineTransactions = null;
        if (storeAttrMap != null && storeAttrMap.containsKey("maxOfflineTransactions")) {
            maxOfflineTransactions = storeAttrMap.get("maxOfflineTransactions");
        } else if (attrMap != null && attrMap.containsKey("maxOfflineTransactions")) {
            maxOfflineTransactions = attrMap.get("maxOfflineTransactions");
        }
        // Absent or empty values write 0, while unparseable ones keep the initializer. For
        // example, "" gives 0 and "ten" gives 50.
        if (!TextUtils.isEmpty(maxOfflineTransactions)) {
            try {
                settings.setMaxOfflineTransactions(Integer.parseInt(maxOfflineTransactions));
            } catch (NumberFormatException e) {
                Log.d(TAG, "Invalid maxOfflineTransactions received (" + maxOfflineTransactions + ")");
            }
        } else {
            // Default
            settings.setMaxOfflineTransactions(0);
        }

        String maxOfflineTotal = null;
        if (storeAttrMap != null && storeAttrMap.containsKey("maxOfflineTotal")) {
            maxOfflineTotal = storeAttrMap.get("maxOfflineTotal");
        } else if (attrMap != null && attrMap.containsKey("maxOfflineTotal")) {
            maxOfflineTotal = attrMap.get("maxOfflineTotal");
        }
        // Same split: a missing value writes 0, and an invalid one keeps 100000.
        if (!TextUtils.isEmpty(maxOfflineTotal)) {
            try {
                settings.setMaxOfflineTotal(Long.parseLong(maxOfflineTotal));
            } catch (NumberFormatException e) {
                Log.d(TAG, "Invalid maxOfflineTotal received (" + maxOfflineTotal + ")");
            }
        } else {
            // Default
            settings.setMaxOfflineTotal(0);
        }

        String maxOfflineTransactionValue = null;
        if (storeAttrMap != null && storeAttrMap.containsKey("maxOfflineTransactionValue")) {
            maxOfflineTransactionValue = storeAttrMap.get("maxOfflineTransactionValue");
        } else if (attrMap != null && attrMap.containsKey("maxOfflineTransactionValue")) {
            maxOfflineTransactionValue = attrMap.get("maxOfflineTransactionValue");
        }
        // Same split: a missing value writes 0, and an invalid one keeps 2500.
        if (!TextUtils.isEmpty(maxOfflineTransactionValue)) {
            try {
                settings.setMaxOfflineTransactionValue(Long.parseLong(maxOfflineTransactionValue));
            } catch (NumberFormatException e) {
                Log.d(TAG, "Invalid maxOfflineTransactionValue received (" + maxOfflineTransactionValue + ")");
            }
        } else {
            // Default
            settings.setMaxOfflineTransactionValue(0);
        }

        // location info
        String localeCountry = null;
        if (storeAttrMap != null && storeAttrMap.containsKey("localeCountry")) {
            localeCountry = storeAttrMap.get("localeCountry");
        } else if (attrMap != null && attrMap.containsKey("localeCountry")) {
            localeCountry = attrMap.get("localeCountry");
        }
        // Stored as given, without case normalization, so isCanada and isUSA need an exact
        // upper-case match.
        if (!TextUtils.isEmpty(localeCountry)) {
            settings.setLocaleCountry(localeCountry);
        }

        // paymentProcessor
        String paymentProcessor = null;
        if (storeAttrMap != null && storeAttrMap.containsKey("paymentProcessor")) {
            paymentProcessor = storeAttrMap.get("paymentProcessor");
        } else if (attrMap != null && attrMap.containsKey("paymentProcessor")) {
            paymentProcessor = attrMap.get("paymentProcessor");
        }
        // Only a non-empty value replaces the PROCESSOR_BELVINO default, which keeps
        // isProcessorBelvino from throwing.
        if (!TextUtils.isEmpty(paymentProcessor)) {
            settings.setPaymentProcessor(paymentProcessor);
        }

        // receiptService
        String receiptService = null;
        if (storeAttrMap != null && storeAttrMap.containsKey("receiptService")) {
            receiptService = storeAttrMap.get("receiptService");
        } else if (attrMap != null && attrMap.containsKey("receiptService")) {
            receiptService = attrMap.get("receiptService");
        }
        if (!TextUtils.isEmpty(receiptService)) {
            settings.setReceiptService(receiptService);
        }

        // supportContactPhone
        String supportContactPhone = null;
        if (storeAttrMap != null && storeAttrMap.containsKey("supportContactPhone")) {
            supportContactPhone = storeAttrMap.get("supportContactPhone");
        } else if (attrMap != null && attrMap.containsKey("supportContactPhone")) {
            supportContactPhone = attrMap.get("supportContactPhone");
        }
        if (!TextUtils.isEmpty(supportContactPhone)) {
            settings.setSupportContactPhone(supportContactPhone);
        }

        // merchantFootnote
        String merchantFootnote = null;
        // Read after customFooterText, so a non-empty merchantFootnote overwrites it. For example,
        // both set gives the footnote text.
        if (storeAttrMap != null && storeAttrMap.containsKey("merchantFootnote")) {
            merchantFootnote = storeAttrMap.get("merchantFootnote");
        } else if (attrMap != null && attrMap.containsKey("merchantFootnote")) {
            merchantFootnote = attrMap.get("merchantFootnote");
        }
        if (!TextUtils.isEmpty(merchantFootnote)) {
            settings.setCustomFooterText(merchantFootnote);
        }

        // supportContactEmail
        String supportContactEmail = null;
        if (storeAttrMap != null && storeAttrMap.containsKey("supportContactEmail")) {
            supportContactEmail = storeAttrMap.get("supportContactEmail");
        } else if (attrMap != null && attrMap.containsKey("supportContactEmail")) {
            supportContactEmail = attrMap.get("supportContactEmail");
        }
        if (!TextUtils.isEmpty(supportContactEmail)) {
            settings.setSupportContactEmail(supportContactEmail);
        }

        String transactionListLimitSize = null;
        if (storeAttrMap != null && storeAttrMap.containsKey("transactionListLimitSize")) {
            transactionListLimitSize = storeAttrMap.get("transactionListLimitSize");
        } else if (attrMap != null && attrMap.containsKey("transactionListLimitSize")) {
            transactionListLimitSize = attrMap.get("transactionListLimitSize");
        }
        // No else branch, so a missing or invalid value keeps 2000.
        if (!TextUtils.isEmpty(transactionListLimitSize)) {
            try {
                settings.setTransactionListLimitSize(Integer.parseInt(transactionListLimitSize));
            } catch (NumberFormatException e) {
                Log.d(TAG, "Invalid transactionListLimitSize received (" + transactionListLimitSize + ")");
            }
        }

        String settlementMode = null;
        if (storeAttrMap != null && storeAttrMap.containsKey("settlementMode")) {
            settlementMode = storeAttrMap.get("settlementMode");
        } else if (attrMap != null && attrMap.containsKey("settlementMode")) {
            settlementMode = attrMap.get("settlementMode");
        }
        // A present but empty value also lands in the else branch and gives HOST.
        if (!TextUtils.isEmpty(settlementMode)) {
            if ("HOST".equalsIgnoreCase(settlementMode)) {
                settings.setSettlementMode(SettlementMode.HOST);
            } else {
                settings.setSettlementMode(SettlementMode.TERMINAL);
            }
        } else {
            settings.setSettlementMode(SettlementMode.HOST);
        }

        String enableEBT = null;
        if (storeAttrMap != null && storeAttrMap.containsKey("enableEBT")) {
            enableEBT = storeAttrMap.get("enableEBT");
        } else if (attrMap != null && attrMap.containsKey("enableEBT")) {
            enableEBT = attrMap.get("enableEBT");
        }
        settings.setEnableEBT(StringUtil.isStringValueTrue(enableEBT));

        // The local is named enableManualIRR, but the key read is "enableManualEntryNRR".
        String enableManualIRR = null;
        if (storeAttrMap != null && storeAttrMap.containsKey("enableManualEntryNRR")) {
            enableManualIRR = storeAttrMap.get("enableManualEntryNRR");
        } else if (attrMap != null && attrMap.containsKey("enableManualEntryNRR")) {
            enableManualIRR = attrMap.get("enableManualEntryNRR");
        }
        settings.setEnableManualEntryNRR(StringUtil.isStringValueTrue(enableManualIRR));

        String enableBelvinoRegisterApp = null;
        if (storeAttrMap != null && storeAttrMap.containsKey("enableBelvinoRegisterApp")) {
            enableBelvinoRegisterApp = storeAttrMap.get("enableBelvinoRegisterApp");
        } else if (attrMap != null && attrMap.containsKey("enableBelvinoRegisterApp")) {
            enableBelvinoRegisterApp = attrMap.get("enableBelvinoRegisterApp");
        }
        // The register and terminal app flags default to true only when the value is missing or
        // empty. Any non-empty value goes through isStringValueTrue.
        if (!TextUtils.isEmpty(enableBelvinoRegisterApp)) {
            settings.setEnableBelvinoRegisterApp(StringUtil
                    .isStringValueTrue(enableBelvinoRegisterApp));
        } else {
            // by default, it's true
            settings.setEnableBelvinoRegisterApp(true);
        }

        String enableBelvinoTerminalApp = null;
        if (storeAttrMap != null && storeAttrMap.containsKey("enableBelvinoTerminalApp")) {
            enableBelvinoTerminalApp = storeAttrMap.get("enableBelvinoTerminalApp");
        } else if (attrMap != null && attrMap.containsKey("enableBelvinoTerminalApp")) {
            enableBelvinoTerminalApp = attrMap.get("enableBelvinoTerminalApp");
        }
        if (!TextUtils.isEmpty(enableBelvinoTerminalApp)) {
            settings.setEnableBelvinoTerminalApp(StringUtil
                    .isStringValueTrue(enableBelvinoTerminalApp));
        } else {
            // by default, it's true
            settings.setEnableBelvinoTerminalApp(true);
        }

        String disableSMSReceipt = null;
        if (storeAttrMap != null && storeAttrMap.containsKey("disableSMSReceipt")) {
            disableSMSReceipt = storeAttrMap.get("disableSMSReceipt");
        } else if (attrMap != null && attrMap.containsKey("disableSMSReceipt")) {
            disableSMSReceipt = attrMap.get("disableSMSReceipt");
        }
        settings.setDisableSMSReceipt(StringUtil.isStringValueTrue(disableSMSReceipt));

        String disableEmailReceipt = null;
        if (storeAttrMap != null && storeAttrMap.containsKey("disableEmailReceipt")) {
            disableEmailReceipt = storeAttrMap.get("disableEmailReceipt");
        } else if (attrMap != null && attrMap.containsKey("disableEmailReceipt")) {
            disableEmailReceipt = attrMap.get("disableEmailReceipt");
        }
        settings.setDisableEmailReceipt(StringUtil.isStringValueTrue(disableEmailReceipt));

        String disablePaperReceipt = null;
        if (storeAttrMap != null && storeAttrMap.containsKey("disablePaperReceipt")) {
            disablePaperReceipt = storeAttrMap.get("disablePaperReceipt");
        } else if (attrMap != null && attrMap.containsKey("disablePaperReceipt")) {
            disablePaperReceipt = attrMap.get("disablePaperReceipt");
        }
        settings.setDisablePaperReceipt(StringUtil.isStringValueTrue(disablePaperReceipt));

        String defaultScreenBrightnessStr = null;
        if (storeAttrMap != null && storeAttrMap.containsKey("defaultScreenBrightness")) {
            defaultScreenBrightnessStr = storeAttrMap.get("defaultScreenBrightness");
        } else if (attrMap != null && attrMap.containsKey("defaultScreenBrightness")) {
            defaultScreenBrightnessStr = attrMap.get("defaultScreenBrightness");
        }
        // An invalid value keeps the current -1, and a missing one writes -1, so both cases end at
        // -1.
        if (!TextUtils.isEmpty(defaultScreenBrightnessStr)) {
            try {
                settings.setDefaultScreenBrightness(Integer.parseInt(defaultScreenBrightnessStr));
            } catch (NumberFormatException e) {
                Log.d(TAG, "Invalid defaultScreenBrightnessStr received (" + defaultScreenBrightnessStr + ")");
            }
        } else {
            // Default
            settings.setDefaultScreenBrightness(-1);
        }

        String defaultScreenOffTimeoutInSecsStr = null;
        if (storeAttrMap != null && storeAttrMap.containsKey("defaultScreenOffTimeoutInSecs")) {
            defaultScreenOffTimeoutInSecsStr = storeAttrMap.get("defaultScreenOffTimeoutInSecs");
        } else if (attrMap != null && attrMap.containsKey("defaultScreenOffTimeoutInSecs")) {
            defaultScreenOffTimeoutInSecsStr = attrMap.get("defaultScreenOffTimeoutInSecs");
        }
        // Same handling as brightness: both the missing and the invalid paths end at -1.
        if (!TextUtils.isEmpty(defaultScreenOffTimeoutInSecsStr)) {
            try {
                settings.setDefaultScreenOffTimeoutInSecs(Integer.parseInt(defaultScreenOffTimeoutInSecsStr));
            } catch (NumberFormatException e) {
                Log.d(TAG, "Invalid defaultScreenOffTimeoutInSecsStr received (" + defaultScreenOffTimeoutInSecsStr + ")");
            }
        } else {
            // Default
            settings.setDefaultScreenOffTimeoutInSecs(-1);
        }

        String disableOrderInbox = null;
        if (storeAttrMap != null && storeAttrMap.containsKey("disableOrderInbox")) {
            disableOrderInbox = storeAttrMap.get("disableOrderInbox");
        } else if (attrMap != null && attrMap.containsKey("disableOrderInbox")) {
            disableOrderInbox = attrMap.get("disableOrderInbox");
        }
        settings.setDisableOrderInbox(StringUtil.isStringValueTrue(disableOrderInbox));

        String signoutAfterSuspend = null;
        if (storeAttrMap != null && storeAttrMap.containsKey("signoutAfterSuspend")) {
            signoutAfterSuspend = storeAttrMap.get("signoutAfterSuspend");
        } else if (attrMap != null && attrMap.containsKey("signoutAfterSuspend")) {
            signoutAfterSuspend = attrMap.get("signoutAfterSuspend");
        }
        settings.setSignoutAfterSuspend(StringUtil.isStringValueTrue(signoutAfterSuspend));

        String signoutAfterTransaction = null;
        if (storeAttrMap != null && storeAttrMap.containsKey("signoutAfterTransaction")) {
            signoutAfterTransaction = storeAttrMap.get("signoutAfterTransaction");
        } else if (attrMap != null && attrMap.containsKey("signoutAfterTransaction")) {
            signoutAfterTransaction = attrMap.get("signoutAfterTransaction");
        }
        settings.setSignoutAfterTransaction(StringUtil.isStringValueTrue(
                signoutAfterTransaction));

        String distributorId = null;
        if (storeAttrMap != null && storeAttrMap.containsKey("distributorId")) {
            distributorId = storeAttrMap.get("distributorId");
        } else if (attrMap != null && attrMap.containsKey("distributorId")) {
            distributorId = attrMap.get("distributorId");
        }
        if (!TextUtils.isEmpty(distributorId))
            settings.setDistributorId(distributorId);

        String distributorName = null;
        if (storeAttrMap != null && storeAttrMap.containsKey("distributorName")) {
            distributorName = storeAttrMap.get("distributorName");
        } else if (attrMap != null && attrMap.containsKey("distributorName")) {
            distributorName = attrMap.get("distributorName");
        }
        if (!TextUtils.isEmpty(distributorName))
            settings.setDistributorName(distributorName);

        String disableWaitForCardRemoval = null;
        if (storeAttrMap != null && storeAttrMap.containsKey("disableWaitForCardRemoval")) {
            disableWaitForCardRemoval = storeAttrMap.get("disableWaitForCardRemoval");
        } else if (attrMap != null && attrMap.containsKey("disableWaitForCardRemoval")) {
            disableWaitForCardRemoval = attrMap.get("disableWaitForCardRemoval");
        }
        // A missing value explicitly writes false. The acquirer check further down may still
        // change it.
        if (!TextUtils.isEmpty(disableWaitForCardRemoval)) {
            settings.setDisableWaitForCardRemoval(StringUtil.isStringValueTrue(
                    disableWaitForCardRemoval));
        } else {
            // by default, it should not be disabled
            settings.setDisableWaitForCardRemoval(false);
        }

        String internationalLanguages = null;
        if (storeAttrMap != null && storeAttrMap.containsKey(SECOND_SCREEN_LANGUAGES_TAG)) {
            internationalLanguages = storeAttrMap.get(SECOND_SCREEN_LANGUAGES_TAG);
        } else if (attrMap != null && attrMap.containsKey(SECOND_SCREEN_LANGUAGES_TAG)) {
            internationalLanguages = attrMap.get(SECOND_SCREEN_LANGUAGES_TAG);
        }
        // Only a non-empty list is stored. Otherwise internationalLanguages stays null and
        // isShowInternationalOptions is false.
        if (!TextUtils.isEmpty(internationalLanguages))
            settings.setInternationalLanguages(internationalLanguages);

        String disableRecordTransactions = null;
        if (storeAttrMap != null && storeAttrMap.containsKey("disableRecordTransactions")) {
            disableRecordTransactions = storeAttrMap.get("disableRecordTransactions");
        } else if (attrMap != null && attrMap.containsKey("disableRecordTransactions")) {
            disableRecordTransactions = attrMap.get("disableRecordTransactions");
        }
        settings.setDisableRecordTransactions(StringUtil
                .isStringValueTrue(disableRecordTransactions));

        // REDE never waits for card removal
        if (settings.getAcquirer() == Processor.REDE) {
            // This must run after the disableWaitForCardRemoval block above. Placed earlier, the
            // attribute parse would overwrite it.
            settings.setDisableWaitForCardRemoval(true);
        }

        //UI level payment timeout settings
        String paymentTimeoutStr = null;
        if (storeAttrMap != null && storeAttrMap.containsKey("paymentTimeoutInSecs")) {
            paymentTimeoutStr = storeAttrMap.get("paymentTimeoutInSecs");
        } else if (attrMap != null && attrMap.containsKey("paymentTimeoutInSecs")) {
            paymentTimeoutStr = attrMap.get("paymentTimeoutInSecs");
        }
        // An invalid value keeps the current -1. A missing value writes -1 through the else
        // branch.
        if (!TextUtils.isEmpty(paymentTimeoutStr)) {
            try {
                settings.setPaymentTimeoutInSecs(Integer.parseInt(paymentTimeoutStr));
            } catch (NumberFormatException e) {
                Log.d(TAG, "Invalid paymentTimoutStr received (" + paymentTimeoutStr + ")");
            }
        } else {
            // Default
            settings.setPaymentTimeoutInSecs(-1);
        }

        String printerDarknessLevel = null;
        if (storeAttrMap != null && storeAttrMap.containsKey("printerDarknessLevel")) {
            printerDarknessLevel = storeAttrMap.get("printerDarknessLevel");
        } else if (attrMap != null && attrMap.containsKey("printerDarknessLevel")) {
            printerDarknessLevel = attrMap.get("printerDarknessLevel");
        }
        // A missing value keeps "medium".
        if (!TextUtils.isEmpty(printerDarknessLevel)) {
            settings.setPrinterDarknessLevel(printerDarknessLevel);
        }


        String nonRefundsStr = null;
        if (storeAttrMap != null && storeAttrMap.containsKey(NON_REF_REFUND_OPTION)) {
            nonRefundsStr = storeAttrMap.get(NON_REF_REFUND_OPTION);
        } else if (attrMap != null && attrMap.containsKey(NON_REF_REFUND_OPTION)) {
            nonRefundsStr = attrMap.get(NON_REF_REFUND_OPTION);
        }
        // Parsed into disableNonRefRefunds. A missing or empty value gives false.
        if (!TextUtils.isEmpty(nonRefundsStr)) {
            settings.setNonRefRefundDisabled(StringUtil.isStringValueTrue(nonRefundsStr));
        } else {
            // by default, it should not be disabled
            settings.setNonRefRefundDisabled(false);
        }

        // Uses the String overload with a null default, so a missing key passes null into
        // isStringValueTrue.
        settings.setCashRoutingAtProcessor(StringUtil.isStringValueTrue(featureEnabled(
                CASH_ROUTING_AT_PROCESSOR, storeAttrMap, attrMap, null)));


        // The String overload returns the raw value, and the empty check then supplies the false
        // default.
        String enableTerminalTax = featureEnabled(ENABLE_TERMINAL_APP_TAX, storeAttrMap, attrMap,
                null);

        if (!TextUtils.isEmpty(enableTerminalTax)) {
            settings.setEnableTerminalAppTax(StringUtil.isStringValueTrue(enableTerminalTax));
        } else {
            // by default, it should not be enabled
            settings.setEnableTerminalAppTax(false);
        }

        // Same two-step pattern as the terminal app tax flag.
        String enableTerminalTaxEditing = featureEnabled(ENABLE_TERMINAL_TAX_EDITING, storeAttrMap,
                attrMap, null);
        if (!TextUtils.isEmpty(enableTerminalTaxEditing)) {
            settings.setEnableTerminalTaxEditing(StringUtil.isStringValueTrue
                    (enableTerminalTaxEditing));
        } else {
            // by default, it should not be enabled
            settings.setEnableTerminalTaxEditing(false);
        }

        // Builds the first tax with the STATE_TAX_KEY name. The result is null unless
        // ENABLE_FIRST_TAX is accepted by isStringValueTrue and isValidTax passes.
        Tax tax1 = createTax(FIRST_TAX_LABEL, FIRST_TAX_RATE, FIRST_TAX_AMOUNT, ENABLE_FIRST_TAX,
                storeAttrMap, attrMap, STATE_TAX_KEY);

        // Adding only non-null taxes keeps the list absent when neither tax qualifies, so
        // isEnableTerminalAppTax stays false.
        if (tax1 != null) settings.addTax(tax1);

        // The second tax uses the MUNICIPLE_TAX_KEY name. No third tax is built, although
        // THIRD_TAX_LABEL is stored as a label below.
        Tax tax2 = createTax(SECOND_TAX_LABEL, SECOND_TAX_RATE, SECOND_TAX_AMOUNT,
                ENABLE_SECOND_TAX, storeAttrMap, attrMap, MUNICIPLE_TAX_KEY);

        if (tax2 != null) settings.addTax(tax2);

        // FORCE_TRANSACTION_OPTION has the same text as DISABLE_FORCE_TRANSACTION. The
        // featureEnabled call near the end writes the same field again with the same result.
        String forceTransactionsStr = null;
        if (storeAttrMap != null && storeAttrMap.containsKey(FORCE_TRANSACTION_OPTION)) {
            forceTransactionsStr = storeAttrMap.get(FORCE_TRANSACTION_OPTION);
        } else if (attrMap != null && attrMap.containsKey(FORCE_TRANSACTION_OPTION)) {
            forceTransactionsStr = attrMap.get(FORCE_TRANSACTION_OPTION);
        }
        if (!TextUtils.isEmpty(forceTransactionsStr)) {
            settings.setForceTransactionsDisabled(StringUtil.isStringValueTrue(forceTransactionsStr));
        } else {
            // by default, it should not be disabled
            settings.setForceTransactionsDisabled(false);
        }

        String manualEntryStr = null;
        if (storeAttrMap != null && storeAttrMap.containsKey(MANUAL_ENTRY_OPTION)) {
            manualEntryStr = storeAttrMap.get(MANUAL_ENTRY_OPTION);
        } else if (attrMap != null && attrMap.containsKey(MANUAL_ENTRY_OPTION)) {
            manualEntryStr = attrMap.get(MANUAL_ENTRY_OPTION);
        }
        if (!TextUtils.isEmpty(manualEntryStr)) {
            settings.setManualEntryTransactionsDisabled(StringUtil
                    .isStringValueTrue(manualEntryStr));
        } else {
            // by default, it should not be disabled
            settings.setManualEntryTransactionsDisabled(false);
        }

        // Read through the String overload, so an empty or missing value takes the 0 branch, and
        // an invalid one keeps the current value, which starts at 0.
        String skipCVMAmount = featureEnabled("skipCVMAmount", storeAttrMap, attrMap, null);
        if (!TextUtils.isEmpty(skipCVMAmount)) {
            try {
                settings.setSkipCVMAmount(Long.parseLong(skipCVMAmount));
            } catch (NumberFormatException e) {
                Log.e(TAG, "Ignoring invalid value for skipCVMAmount");
            }
        } else {
            // by default, skipCVMAmount is 0
            settings.setSkipCVMAmount(0);
        }

        String customerModeOrientationStr = null;
        if (storeAttrMap != null && storeAttrMap.containsKey(CUSTOMER_MODE_ORIENTATION)) {
            customerModeOrientationStr = storeAttrMap.get(CUSTOMER_MODE_ORIENTATION);
        } else if (attrMap != null && attrMap.containsKey(CUSTOMER_MODE_ORIENTATION)) {
            customerModeOrientationStr = attrMap.get(CUSTOMER_MODE_ORIENTATION);
        }
        // An empty value also gets "right", matching the field initializer.
        if (!TextUtils.isEmpty(customerModeOrientationStr)) {
            settings.setCustomerModeOrientation(customerModeOrientationStr);
        } else {
            settings.setCustomerModeOrientation("right");
        }

        String enableEBTCashStr = null;
        if (storeAttrMap != null && storeAttrMap.containsKey(ENABLE_EBT_CASH_CASHBACK)) {
            enableEBTCashStr = storeAttrMap.get(ENABLE_EBT_CASH_CASHBACK);
        } else if (attrMap != null && attrMap.containsKey(ENABLE_EBT_CASH_CASHBACK)) {
            enableEBTCashStr = attrMap.get(ENABLE_EBT_CASH_CASHBACK);
        }
        // A missing or empty value gives false.
        if (!TextUtils.isEmpty(enableEBTCashStr)) {
            settings.setEnableEBTCashCashback(StringUtil.isStringValueTrue(enableEBTCashStr));
        } else {
            // by default, it should not be enabled
            settings.setEnableEBTCashCashback(false);
        }

        String enableNoCVMStr = null;
        if (storeAttrMap != null && storeAttrMap.containsKey(ENABLE_NO_CVM)) {
            enableNoCVMStr = storeAttrMap.get(ENABLE_NO_CVM);
        } else if (attrMap != null && attrMap.containsKey(ENABLE_NO_CVM)) {
            enableNoCVMStr = attrMap.get(ENABLE_NO_CVM);
        }
        if (!TextUtils.isEmpty(enableNoCVMStr)) {
            settings.setEnableNoCVM(StringUtil.isStringValueTrue(enableNoCVMStr));
        } else {
            // by default, it should not be enabled
            settings.setEnableNoCVM(false);
        }

        // From here on, simple boolean flags use the boolean overload: an empty or missing value
        // gives the stated default, and anything else goes through isStringValueTrue.
        settings.setEnableOfflineFeature(featureEnabled(ENABLE_OFFLINE_FEATURE, storeAttrMap, attrMap, false));

        settings.setEnableCustomPaymentsImage(featureEnabled(ENABLE_CUSTOM_PAYMENTS_IMAGE, storeAttrMap, attrMap, false));

        settings.setEnableDCC(featureEnabled(DCC_FEATURE_TAG, storeAttrMap, attrMap, false));

        settings.setAlwaysSkipSignature(featureEnabled(ALWAYS_SKIP_SIGNATURE, storeAttrMap, attrMap, false));

        settings.setEnableInternationalLanguageSupport(featureEnabled(SECOND_SCREEN_LANGUAGE_FEATURE_TAG, storeAttrMap, attrMap, false));

        settings.setEnableAlphanumericZipcode(featureEnabled(ALPHANUMERIC_ZIPCODE_TAG, storeAttrMap, attrMap, false));

        settings.setEnableBelvinoStoreApp(featureEnabled(ENABLE_BELVINO_STORE_APP_TAG, storeAttrMap, attrMap, false));

        settings.setEnableSystemNavBar(featureEnabled(ENABLE_SYSTEM_NAVBAR_TAG, storeAttrMap, attrMap, false));

        // These six calls default to true, so a missing key keeps the feature on. The ones around
        // them default to false.
        settings.setEnableManualEntryCVV(featureEnabled(ENABLE_MANUAL_ENTRY_CVV, storeAttrMap, attrMap, true));

        settings.setEnableManualEntryZip(featureEnabled(ENABLE_MANUAL_ENTRY_ZIP, storeAttrMap, attrMap, true));

        settings.setEnableManualEntryZipAndStreet(featureEnabled(ENABLE_MANUAL_ENTRY_ZIP_AND_STREET, storeAttrMap, attrMap, true));

        settings.setEnableManualEntryTerminalApp(featureEnabled(ENABLE_MANUAL_ENTRY_TERMINAL_APP, storeAttrMap, attrMap, true));

        settings.setEnableSettlementApp(featureEnabled(ENABLE_SETTLEMENT_APP, storeAttrMap, attrMap, true));

        settings.setEnableBelvinoHQApp(featureEnabled(ENABLE_POYNTHQ_TERMINAL_APP, storeAttrMap, attrMap, true));

        settings.setEnableCatalogApp(featureEnabled(ENABLE_POYNTCATALOG_TERMINAL_APP, storeAttrMap, attrMap, true));

        settings.setEnableCalculatorApp(featureEnabled(ENABLE_POYNTCALCULATOR_TERMINAL_APP, storeAttrMap, attrMap, true));

        // Defaults to true, matching the field initializer.
        settings.setEnableAuthOnly(featureEnabled(ENABLE_AUTH_ONLY, storeAttrMap, attrMap, true));

        settings.setLegacyReceipts(featureEnabled(USE_LEGACY_RECEIPTS, storeAttrMap, attrMap, false));

        // These three flags store only the attribute. isIncrementalAuthEnabled,
        // isIncrementalWithCard and isCaptureWithCard still return true for NEXI regardless.
        settings.setIncrementalAuthEnabled(featureEnabled(INCREMENTAL_AUTH_ENABLED, storeAttrMap, attrMap, false));

        settings.setIncrementalWithCard(featureEnabled(INCREMENTAL_WITH_CARD, storeAttrMap, attrMap, false));

        settings.setCaptureWithCard(featureEnabled(CAPTURE_WITH_CARD, storeAttrMap, attrMap, false));

        settings.setEnableAddCard(featureEnabled(ENABLE_AUTO_PAYMENT_SIGN_UP_FOR_BUSINESS, storeAttrMap, attrMap, false));

        settings.setEnableAddCardAuthOnly(featureEnabled(ENABLE_ADD_CARD_FOR_AUTH_ONLY_CARD, storeAttrMap, attrMap, false));

        settings.setEnableAddCardVerify(featureEnabled(ENABLE_ADD_CARD_FOR_VERIFY_CARD, storeAttrMap, attrMap, false));

        settings.setEnableCustomerPresentQrCode(featureEnabled(ENABLE_CUSTOMER_PRESENTED_QR_CODE, storeAttrMap, attrMap, false));

        settings.setEnableMerchantPresentQrCode(featureEnabled(ENABLE_MERCHANT_PRESENTED_QR_CODE, storeAttrMap, attrMap, false));

        settings.setAlwaysShowAddCard(featureEnabled(ENABLE_AUTO_PAYMENT_SIGN_UP_FOR_CUSTOMER, storeAttrMap, attrMap, false));

        settings.setTerminalRequireInvoiceId(featureEnabled(TERMINAL_REQUIRE_INVOICE_ID, storeAttrMap, attrMap, false));

        // Writes the same field as the explicit FORCE_TRANSACTION_OPTION block above, using the
        // same key text.
        settings.setDisableForceTransaction(featureEnabled(DISABLE_FORCE_TRANSACTION, storeAttrMap, attrMap, false));

        settings.setDisplayProcessorTransactionId(featureEnabled(DISPLAY_PROCESSOR_TRANSACTION_ID, storeAttrMap, attrMap, false));

        settings.setEnableLocalVt(featureEnabled(ENABLE_LOCALE_VT , storeAttrMap, attrMap, false));

        // Also drives isDisableMSR and supportPartialRefund, which derive from this flag.
        settings.setEnableScanOnlyPayment(featureEnabled(ENABLE_SCAN_ONLY_PAYMENT,  storeAttrMap, attrMap, false));

        settings.setEnableMSM(featureEnabled(ENABLE_MSM_ANIMATION,  storeAttrMap, attrMap, false));

        settings.setEnableTutorialFlow(featureEnabled(ENABLE_APP_TUTORIAL_FLOW,  storeAttrMap, attrMap, false));

        // The String overload with a null default. A null or blank result leaves the tutorial set
        // empty, as initialized.
        settings.setEnabledAppTutorial(featureEnabled(ENABLED_APP_TUTORIAL,  storeAttrMap, attrMap, null));

        settings.setTutorialsCompleted(featureEnabled(TUTORIAL_COMPLETED, storeAttrMap, attrMap, false));

        // The boolean return value of setTutorialsSkipped is discarded here.
        settings.setTutorialsSkipped(featureEnabled(TUTORIALS_SKIPPED, storeAttrMap, attrMap, false));

        // Each AID setter adds to a shared set. A missing key passes null, and fillAidSet adds
        // nothing when splitString returns null.
        settings.setDebitAID1(featureEnabled(DEBIT_AID1, storeAttrMap, attrMap, null));
        settings.setDebitAID2(featureEnabled(DEBIT_AID2, storeAttrMap, attrMap, null));
        settings.setDebitAID3(featureEnabled(DEBIT_AID3, storeAttrMap, attrMap, null));

        settings.setCreditAID1(featureEnabled(CREDIT_AID1, storeAttrMap, attrMap, null));
        settings.setCreditAID2(featureEnabled(CREDIT_AID2, storeAttrMap, attrMap, null));
        settings.setCreditAID3(featureEnabled(CREDIT_AID3, storeAttrMap, attrMap, null));
        settings.setCreditAID4(featureEnabled(CREDIT_AID4, storeAttrMap, attrMap, null));
        settings.setCreditAID5(featureEnabled(CREDIT_AID5, storeAttrMap, attrMap, null));

        settings.setVoucherAID1(featureEnabled(VOUCHER_AID1, storeAttrMap, attrMap, null));

        // Adds the parsed NO_CVM_AIDS entries to the set, which starts empty on a fresh instance.
        settings.setNoCVMAidsSet(featureEnabled(NO_CVM_AIDS, storeAttrMap, attrMap, null));

        settings.setDisableLegacyScannerFlow(featureEnabled(DISABLE_LEGACY_SCANNER_FLOW, storeAttrMap, attrMap, false));

        settings.setEnableVerifyCard(featureEnabled(ENABLE_VERIFY_CARD, storeAttrMap, attrMap, false));

        // The int overload, with the default 60 seconds. A value such as "45" gives
        // getRemoveCardWaitTime 45000.
        settings.setRemoveCardWaitTime(featureEnabled(REMOVE_CARD_WAIT_TIME, storeAttrMap, attrMap, 60));

        settings.setScreenRecordingPreference(featureEnabled(SCREEN_RECORDING_PREFERENCE, storeAttrMap, attrMap, false));

        settings.setHideCustomerName(featureEnabled(HIDE_CUSTOMER_NAME, storeAttrMap, attrMap, false));

        settings.setSkipCVM(featureEnabled(SKIP_CVM, storeAttrMap, attrMap, false));

        settings.setDisableLCDR(featureEnabled(DISABLE_LCDR, storeAttrMap, attrMap, false));

        settings.setCustomerModeEnabled(featureEnabled(CUSTOMER_MODE_ENABLED, storeAttrMap, attrMap, false));

        settings.setNoPlanMode(featureEnabled(NO_PLAN_MODE, storeAttrMap, attrMap, false));

        settings.setEnablePaidScanner(featureEnabled(ENABLE_PAID_SCANNER, storeAttrMap, attrMap, false));

        // The TipType overload returns PERCENTAGE only for "P" ignoring case. Any other value, or
        // a missing one, gives AMOUNT.
        settings.setTipType1(featureEnabled(TIP_TYPE_1, TipType.AMOUNT,
                storeAttrMap, attrMap));

        settings.setTipType2(featureEnabled(TIP_TYPE_2, TipType.AMOUNT,
                storeAttrMap, attrMap));

        settings.setTipType3(featureEnabled(TIP_TYPE_3, TipType.AMOUNT,
                storeAttrMap, attrMap));

        // Must be set before prepareBelvinoTip, which decides from it whether to build the smart
        // tip map.
        settings.setEnableSmartTip(featureEnabled(ENABLE_SMART_TIP, storeAttrMap, attrMap, false) );

        settings.setSmartTipType(featureEnabled(SMART_TIP_TYPE, TipType.AMOUNT,
                storeAttrMap, attrMap));

        // The int literal selects the int overload, so the text must parse as an int before it is
        // widened to long. For example, "3000000000" fails parseInt and gives 1000.
        settings.setSmartTipThreshold(featureEnabled(SMART_TIP_THRESHOLD, storeAttrMap, attrMap, 1000));

        // The double overload. For example, "12.5" gives 12.5, and "" fails Double.parseDouble and
        // gives 15.0.
        settings.setSmartTipPercent1(featureEnabled(SMART_TIP_PERCENT_1, storeAttrMap, attrMap, 15.0));

        settings.setSmartTipPercent2(featureEnabled(SMART_TIP_PERCENT_2, storeAttrMap, attrMap, 18.0));

        settings.setSmartTipPercent3(featureEnabled(SMART_TIP_PERCENT_3, storeAttrMap, attrMap, 20.0));

        // The smart tip amounts also go through the int overload with int defaults, widened to
        // long by the setters.
        settings.setSmartTipAmount1(featureEnabled(SMART_TIP_AMOUNT_1, storeAttrMap, attrMap, 100));

        settings.setSmartTipAmount2(featureEnabled(SMART_TIP_AMOUNT_2, storeAttrMap, attrMap, 200));

        settings.setSmartTipAmount3(featureEnabled(SMART_TIP_AMOUNT_3, storeAttrMap, attrMap, 300));

        settings.setEnableOrderTaxForTxn(featureEnabled(ENABLE_ORDER_TAX_FOR_TRX, storeAttrMap, attrMap, false));

        // The String overload with a null default. toString prints each label only when it is
        // non-empty.
        settings.setFirstTaxLabel(featureEnabled(FIRST_TAX_LABEL,  storeAttrMap, attrMap, null));

        settings.setSecondTaxLabel(featureEnabled(SECOND_TAX_LABEL,  storeAttrMap, attrMap, null));

        settings.setThirdTaxLabel(featureEnabled(THIRD_TAX_LABEL,  storeAttrMap, attrMap, null));

        settings.setExcludeTaxesFromTip(featureEnabled(EXCLUDE_TAXES_FROM_TIP, storeAttrMap, attrMap, false));

        settings.setExcludeTaxesFromCashback(featureEnabled(EXCLUDE_TAXES_FROM_CASH_BACK, storeAttrMap, attrMap, false));

        settings.setDoNotPrintTipLineOnReceipt(featureEnabled(DONOT_PRINT_TIP_LINE_ON_RECEIPT, storeAttrMap, attrMap, false));

        // A null or empty order leaves taxDisplayOrderList null.
        settings.setTaxDisplayOrder(featureEnabled(TAX_DISPLAY_ORDER, storeAttrMap, attrMap, null));

        // Defaults to true, matching the field initializer.
        settings.setCustomerOrderNotifications(featureEnabled(CUSTOMER_ORDER_NOTIFICATION, storeAttrMap, attrMap, true));

        settings.setEnableOrderInboxApp(featureEnabled(ENABLE_ORDER_INBOX_APP, storeAttrMap, attrMap, false));

        String waitForCallbackStr = null;
        if (storeAttrMap != null && storeAttrMap.containsKey(WAIT_FOR_EXTERNAL_CALLBACKS_IN_SECS)) {
            waitForCallbackStr = storeAttrMap.get(WAIT_FOR_EXTERNAL_CALLBACKS_IN_SECS);
        } else if (attrMap != null && attrMap.containsKey(WAIT_FOR_EXTERNAL_CALLBACKS_IN_SECS)) {
            waitForCallbackStr = attrMap.get(WAIT_FOR_EXTERNAL_CALLBACKS_IN_SECS);
        }
        // No else branch, so a missing or invalid value keeps 120.
        if (!TextUtils.isEmpty(waitForCallbackStr)) {
            try {
                settings.setWaitForExternalCallbackInSecs(Long.parseLong(waitForCallbackStr));
            } catch (NumberFormatException e) {
                Log.e(TAG, "Ignoring invalid value for waitForCallbackInSecs");
            }
        }

        // Must come after every tip, smart tip and threshold setter, because it reads those fields
        // to build the tip maps.
        settings.prepareBelvinoTip();

        // Logs the whole toString output at debug level on every create call.
        Log.d(TAG, "Payment Settings: " + settings.toString());
        return settings;

    }

    /**
     * Returns the store value if the key is present there, otherwise the business value, otherwise
     * null. A store key mapped to null still returns null without checking the business map.
     */
    private static String setValueFromAttributes(String key, Map<String, String> storeAttrMap,
                                                 Map<String, String> attrMap) {

        String mValue = null;
        if (storeAttrMap != null && storeAttrMap.containsKey(key)) {
            mValue = storeAttrMap.get(key);
        } else if (attrMap != null && attrMap.containsKey(key)) {
            mValue = attrMap.get(key);
        }
        return mValue;
    }

    /**
     * Reads the label, rate, amount and enable key with the same precedence. It returns a Tax only
     * when the enable value passes isStringValueTrue and isValidTax accepts the parsed values.
     * Otherwise it returns null.
     */
    public static Tax createTax(String labelKey, String rateKey, String amountKey, String enableKey,
                                Map<String, String> storeAttrMap, Map<String, String> attrMap,
                                String taxName) {

        Tax tax = null;
        String mTaxLabel, calculatedTaxRateStr, taxAmountStr, enabledStr;

        mTaxLabel = setValueFromAttributes(labelKey, storeAttrMap, attrMap);

        calculatedTaxRateStr = setValueFromAttributes(rateKey, storeAttrMap, attrMap);

        taxAmountStr = setValueFromAttributes(amountKey, storeAttrMap, attrMap);

        // calculateTax is true only for a rate strictly above 0. For example, "8.25" sets it, and
        // "0" or "-1" leave it false.
        float mTaxRate = 0F;
        boolean calculateTax = false;

        // A failed parse is logged and leaves the rate at 0, so calculateTax stays false.
        try {
            if (!TextUtils.isEmpty(calculatedTaxRateStr)) {
                mTaxRate = Float.parseFloat(calculatedTaxRateStr);
                if(mTaxRate > 0){
                    calculateTax = true;
                }
            }
        } catch (NumberFormatException e) {
            Log.e(TAG, "Invalid taxRateString:" + calculatedTaxRateStr, e);
        }

        // A failed or missing amount leaves 0.
        long mTaxAmount = 0L;

        try {
            if (!TextUtils.isEmpty(taxAmountStr)) {
                mTaxAmount = Long.parseLong(taxAmountStr);
            }
        } catch (NumberFormatException e) {
            Log.e(TAG, "Invalid taxAmountString:" + taxAmountStr, e);
        }

        enabledStr = setValueFromAttributes(enableKey, storeAttrMap, attrMap);

        // The enable check comes last, so a disabled tax still parses and logs any invalid rate or
        // amount.
        if (StringUtil.isStringValueTrue(enabledStr))
            tax = setTax(mTaxLabel, mTaxRate, mTaxAmount, taxName, calculateTax);

        return tax;
    }

    /**
     * Builds a Tax only when isValidTax accepts the inputs. Otherwise it returns null, which
     * create skips.
     */
    public static Tax setTax(String label, float taxRate, long taxAmount, String taxName,
                             boolean calculateTax) {

        Tax tax = null;

        if (isValidTax(label, taxRate, taxAmount, taxName)) {
            tax = new Tax(label, taxRate, taxAmount, taxName, calculateTax);
        }
        return tax;
    }

    /**
     * Requires a non-empty label and rejects the case where both the rate and the amount are
     * positive. For example, label "A" with rate 8 and amount 0 is accepted, label "A" with rate 8
     * and amount 50 is rejected, and a null label is rejected. The value parameter is not
     * consulted.
     */
    public static boolean isValidTax(String label, float rate, float amount, String value) {

        return !(label == null || label.length() == 0 ||
                (rate > 0) && (amount > 0));
    }

    /**
     * Reads only the business map. A missing key or empty value gives an empty set. Otherwise the
     * comma parts are trimmed and added, so "ALIPAY, DANA" gives {ALIPAY, DANA}, and duplicates
     * collapse.
     */
    private static Set<String> checkCustomFundingTypes(Map<String, String> attrMap) {

        Set<String> types = new HashSet<>();
        if (attrMap == null || !attrMap.containsKey(CUSTOM_FUNDING_TYPES))
            return types;

        String ptypesStr = attrMap.get(CUSTOM_FUNDING_TYPES);
        if (!StringUtil.notEmpty(ptypesStr)) return types;

        try {
            String[] typeStrings = ptypesStr.split(",");
            if (typeStrings != null && typeStrings.length > 0) {
                for (String str : typeStrings) {
                    types.add(str.trim());
                }
            }
        } catch (PatternSyntaxException e) {
            Log.e(TAG, "error in processing custom funding types: " + e.getMessage());
        }

        return types;
    }

    /**
     * The store key wins when present. An empty or null value returns setDefault. Any other text
     * returns isStringValueTrue of it.
     */
    private static boolean featureEnabled(String value,
                                          Map<String, String> storeAttrMap, Map<String, String> attrMap,
                                          boolean setDefault) {
        String featureStatus = null;
        if (storeAttrMap != null && storeAttrMap.containsKey(value)) {
            featureStatus = storeAttrMap.get(value);
        } else if (attrMap != null && attrMap.containsKey(value)) {
            featureStatus = attrMap.get(value);
        }
        if (!TextUtils.isEmpty(featureStatus)) {
            return StringUtil.isStringValueTrue(featureStatus);
        } else {
            // not set: fall back to the given default
            return setDefault;
        }
    }

    /**
     * Int lookup with the same store-then-business order. The default is used when the key is
     * absent from both maps or when the value fails Integer.parseInt, including an empty string.
     */
    private static int featureEnabled(String value,
                                      Map<String, String> storeAttrMap, Map<String, String> attrMap,
                                      int setDefault) {

        // A key mapped to null keeps setDefault, because parsing is skipped. Text such as "12abc"
        // fails parseInt, is logged, and also keeps the default.
        String featureStatus = null;
        int response = setDefault;

        if (storeAttrMap != null && storeAttrMap.containsKey(value)) {
            featureStatus = storeAttrMap.get(value);
        } else if (attrMap != null && attrMap.containsKey(value)) {
            featureStatus = attrMap.get(value);
        }

        if (featureStatus != null) {
            try {
                response = Integer.parseInt(featureStatus);
            } catch (NumberFormatException e) {
                Log.e(TAG, "Parsing Error: " + e.getMessage());
            }
        }

        return response;
    }

    /**
     * Like the int version, but with Long.parseLong and an early return on success. Absent, null,
     * empty or malformed values fall through to setDefault.
     */
    private static long featureEnabled(String key,
                                       Map<String, String> storeAttrMap, Map<String, String> attrMap,
                                       long setDefault) {
        String featureStatus = null;
        if (storeAttrMap != null && storeAttrMap.containsKey(key)) {
            featureStatus = storeAttrMap.get(key);
        } else if (attrMap != null && attrMap.containsKey(key)) {
            featureStatus = attrMap.get(key);
        }
        if (featureStatus != null) {
            try {
                return Long.parseLong(featureStatus);
            } catch (NumberFormatException e) {
                Log.e(TAG, "Parsing Error: " + e.getMessage());
            }
        }
        return setDefault;
    }

    /**
     * Double.parseDouble rejects "" and malformed text, so those cases fall through to setDefault
     * after logging.
     */
    private static double featureEnabled(String key,
                                       Map<String, String> storeAttrMap, Map<String, String> attrMap,
                                       double setDefault) {
        String featureStatus = null;
        if (storeAttrMap != null && storeAttrMap.containsKey(key)) {
            featureStatus = storeAttrMap.get(key);
        } else if (attrMap != null && attrMap.containsKey(key)) {
            featureStatus = attrMap.get(key);
        }
        if (featureStatus != null) {
            try {
                return Double.parseDouble(featureStatus);
            } catch (NumberFormatException e) {
                Log.e(TAG, "Parsing Error: " + e.getMessage());
            }
        }
        return setDefault;
    }

    /**
     * The default argument is not read. The result depends only on whether the resolved value
     * equals "P" ignoring case, so a missing value gives AMOUNT.
     */
    private static TipType featureEnabled(String key, TipType defaultStatus,
                                          Map<String, String> storeAttrMap, Map<String, String> attrMap) {

        String featureStatus = null;

        if (storeAttrMap != null && storeAttrMap.containsKey(key)) {
            featureStatus = storeAttrMap.get(key);
        } else if (attrMap != null && attrMap.containsKey(key)) {
            featureStatus = attrMap.get(key);
        }

        TipType tipTypeLocal = null;

        if ("P".equalsIgnoreCase(featureStatus)) {
            tipTypeLocal = TipType.PERCENTAGE;
        } else {
            tipTypeLocal = TipType.AMOUNT;
        }

        return tipTypeLocal;
    }

    /**
     * The default is returned only when neither map has the key. A key mapped to null or ""
     * returns that value as is.
     */
    private static String featureEnabled(String key,
                                         Map<String, String> storeAttrMap, Map<String, String> attrMap,
                                         String value) {
        String featureStatus = value;
        if (storeAttrMap != null && storeAttrMap.containsKey(key)) {
            featureStatus = storeAttrMap.get(key);
        } else if (attrMap != null && attrMap.containsKey(key)) {
            featureStatus = attrMap.get(key);
        }
        return featureStatus;
    }


    /**
     * Execute split on given string based on the provided regular expression
     * @param input string to split
     * @param regularExpression delimiter pattern
     * @return the split parts, or null when the input is empty
     */
    public static String[] splitString(String input, String regularExpression)
    {
        // Returns null for input StringUtil.isEmpty rejects, otherwise the result of String.split.
        // The delimiter is a regular expression, and trailing empty parts are dropped, so "a,b,"
        // gives [a, b].
        String[] result = null;
        if (StringUtil.isEmpty(input)) {
            return result;
        }
        result = input.split(regularExpression);
        return result;
    }

    /**
     * belvinoTip is assigned before the try, so it is non-null even if building a map throws
     * IllegalArgumentException. The smart map is built only when smart tips are enabled; the basic
     * map is always attempted.
     */
    private void prepareBelvinoTip() {
        // Built from the current enableSmartTip and smartTipThreshold, so those setters must run
        // before this call.
        belvinoTip = new BelvinoTip(enableSmartTip, smartTipThreshold);
        try {
            if (belvinoTip.isEnableSmartTip()) {
                belvinoTip.setSmartTipMap(createSmartTipMap());
            }
            // The basic map is built even when smart tips are off, but an IllegalArgumentException
            // from the smart map skips it.
            belvinoTip.setBasicTipMap(createBasicTipMap());
        } catch (IllegalArgumentException e) {
            Log.e(TAG, e.getMessage());
        }


    }

    /**
     * Builds three entries from tip slots 1 to 3, each using its own type, amount and percent.
     * They are keyed by getTipOrderNumber, so equal numbers would replace one another in the
     * HashMap.
     */
    private Map<Integer, ITip> createBasicTipMap() {

        Map<Integer, ITip> basicTipMap = new HashMap<>();

        ITip tip1 = new BasicTip(getTipType1(), getTipAmount1(), getTipPercent1(), 1);
        basicTipMap.put(tip1.getTipOrderNumber(), tip1);

        ITip tip2 = new BasicTip(getTipType2(), getTipAmount2(), getTipPercent2(), 2);
        basicTipMap.put(tip2.getTipOrderNumber(), tip2);

        ITip tip3 = new BasicTip(getTipType3(), getTipAmount3(), getTipPercent3(), 3);
        basicTipMap.put(tip3.getTipOrderNumber(), tip3);

        return basicTipMap;
    }

    /**
     * All three entries share getSmartTipType and differ only in amount, percent and order number
     * 1 to 3.
     */
    private Map<Integer, ITip> createSmartTipMap() {

        Map<Integer, ITip> smartTipMap = new HashMap<>();

        ITip tip1 = new SmartTip(getSmartTipType(), getSmartTipAmount1(), getSmartTipPercent1(), 1);
        smartTipMap.put(tip1.getTipOrderNumber(), tip1);

        ITip tip2 = new SmartTip(getSmartTipType(), getSmartTipAmount2(), getSmartTipPercent2(), 2);
        smartTipMap.put(tip2.getTipOrderNumber(), tip2);

        ITip tip3 = new SmartTip(getSmartTipType(), getSmartTipAmount3(), getSmartTipPercent3(), 3);
        smartTipMap.put(tip3.getTipOrderNumber(), tip3);

        return smartTipMap;

    }

}
