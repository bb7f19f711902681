package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import co.belvino.model.Utils;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Parcelable model whose parcel form is not field by field: writeToParcel turns the whole object
 * into JSON through Utils.getGsonObject(), compresses it, and writes it as one length-prefixed
 * byte block that CREATOR reads back. Every field is a reference type, so any of them, the flags
 * included, can be null to mean "not set".
 */
public class Transaction implements Parcelable {


    /**
     * Log tag for the MEASURE_TIME timing messages written while parceling.
     */
    private static final String TAG = "Transaction";

    /**
     * The flags are boxed Booleans, so a flag that was never set is null rather than false. The
     * is* getters return that null as is, and unboxing one into a boolean throws
     * NullPointerException.
     */
    protected Boolean signatureRequired;
    protected Boolean signatureCaptured;
    protected Boolean pinCaptured;
    protected Boolean adjusted;
    protected Boolean amountsAdjusted;
    protected Boolean authOnly;
    protected Boolean partiallyApproved;
    protected Boolean actionVoid;
    protected Boolean voided;
    protected Boolean settled;
    protected Boolean reversalVoid;
    protected Boolean partialAuthEnabled;
    protected Boolean emailReceipt;
    protected Boolean paymentTokenUsed;
    /**
     * Transaction creation timestamp.
     */
    protected Calendar createdAt;
    /**
     * Transaction last updated timestamp.
     */
    protected Calendar updatedAt;
    protected ChargebackStatus chargebackStatus;
    /**
     * Machine-processable context for the transaction.
     */
    protected ClientContext context;
    protected FundingSource fundingSource;
    protected List<AdjustmentRecord> adjustmentHistory;
    /**
     * List of API links to related resources
     */
    protected List<Link> links;
    protected List<TransactionReference> references;
    /**
     * These Long ids are kept apart from the UUID id and parentId below. The constructor fills
     * them from its internalId, internalParentId and internalTcdId arguments, and the get_/set_
     * methods reach them.
     */
    protected Long _id;
    protected Long _parentId;
    protected Long _tcdId;
    protected Long customerUserId;
    /**
     * The map is stored as given, so later changes by the caller show up in this transaction and
     * in any later parcel of it.
     */
    protected Map<String, String> processorOptions;
    /**
     * Phone number used to send SMS receipt.
     */
    protected Phone receiptPhone;
    protected BelvinoLoyalty belvinoLoyalty;
    protected ProcessorResponse processorResponse;
    protected StayType stayType;
    protected String systemTraceAuditNumber;
    protected String transactionNumber;
    /**
     * Email address used to send the receipt to.
     */
    protected String receiptEmailAddress;
    protected String notes;
    /**
     * Approval code from the Processor.
     */
    protected String approvalCode;
    /**
     * Customer's preferred language.
     */
    protected String customerLanguage;
    protected TransactionAction action;
    protected TransactionAmounts amounts;
    protected TransactionReason reason;
    protected TransactionStatus status;
    /**
     * Transaction identifier.
     */
    protected UUID id;
    /**
     * Parent transaction id.
     */
    protected UUID parentId;
    /**
     * Image of the customer's signature.
     */
    protected byte[] signature;


    /**
     * Instantiates a new Transaction.
     *
     * @param signatureRequired    the signature required
     * @param signatureCaptured    the signature captured
     * @param pinCaptured          the pin captured
     * @param adjusted             the adjusted
     * @param amountsAdjusted      the amounts adjusted
     * @param authOnly             the auth only
     * @param partiallyApproved    the partially approved
     * @param actionVoid           the action void
     * @param voided               the voided
     * @param settled              the settled
     * @param reversalVoid         the reversal void
     * @param partialAuthEnabled   the partial auth enabled
     * @param emailReceipt         the email receipt
     * @param paymentTokenUsed     the payment token used
     * @param createdAt            the created at
     * @param updatedAt            the updated at
     * @param chargebackStatus     the chargeback status
     * @param context              the context
     * @param fundingSource        the funding source
     * @param adjustmentHistory    the adjustment history
     * @param links                the links
     * @param references           the references
     * @param internalId                 the internal id
     * @param internalParentId           the internal parent id
     * @param internalTcdId              the internal tcd id
     * @param customerUserId       the customer user id
     * @param processorOptions     the processor options
     * @param receiptPhone         the receipt phone
     * @param belvinoLoyalty         the belvino loyalty
     * @param processorResponse    the processor response
     * @param stayType             the stay type
     * @param systemTraceAuditNumber the system trace audit number
     * @param transactionNumber    the transaction number
     * @param receiptEmailAddress  the receipt email address
     * @param notes                the notes
     * @param approvalCode         the approval code
     * @param customerLanguage     the customer language
     * @param action               the action
     * @param amounts              the amounts
     * @param reason               the reason
     * @param status               the status
     * @param id                   the id
     * @param parentId             the parent id
     * @param signature            the signature
     */
    public Transaction(Boolean signatureRequired, Boolean signatureCaptured,
                       Boolean pinCaptured, Boolean adjusted, Boolean amountsAdjusted,
                       Boolean authOnly, Boolean partiallyApproved, Boolean actionVoid,
                       Boolean voided, Boolean settled, Boolean reversalVoid,
                       Boolean partialAuthEnabled, Boolean emailReceipt, Boolean paymentTokenUsed,
                       Calendar createdAt, Calendar updatedAt, ChargebackStatus chargebackStatus,
                       ClientContext context, FundingSource fundingSource,
                       List<AdjustmentRecord> adjustmentHistory,
                       List<Link> links, List<TransactionReference> references,
                       Long internalId, Long internalParentId, Long internalTcdId,
                       Long customerUserId,
                       Map<String, String> processorOptions,
                       Phone receiptPhone, BelvinoLoyalty belvinoLoyalty,
                       ProcessorResponse processorResponse, StayType stayType,
                       String systemTraceAuditNumber, String transactionNumber,
                       String receiptEmailAddress, String notes, String approvalCode,
                       String customerLanguage,
                       TransactionAction action, TransactionAmounts amounts,
                       TransactionReason reason, TransactionStatus status, UUID id,
                       UUID parentId, byte[] signature) {
        // Runs the no-arg constructor first, so any defaults set there also apply before the
        // fields below overwrite them. The no-arg constructor is also the one Gson can use when it
        // rebuilds the object in createFromParcel.
        this();
        this.signatureRequired = signatureRequired;
        this.signatureCaptured = signatureCaptured;
        this.pinCaptured = pinCaptured;
        this.adjusted = adjusted;
        this.amountsAdjusted = amountsAdjusted;
        this.authOnly = authOnly;
        this.partiallyApproved = partiallyApproved;
        this.actionVoid = actionVoid;
        this.voided = voided;
        this.settled = settled;
        this.reversalVoid = reversalVoid;
        this.partialAuthEnabled = partialAuthEnabled;
        this.emailReceipt = emailReceipt;
        this.paymentTokenUsed = paymentTokenUsed;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.chargebackStatus = chargebackStatus;
        this.context = context;
        this.fundingSource = fundingSource;
        // The lists, map, Calendars and signature array are all assigned by reference, with no
        // copy made, so the caller and this object share them.
        this.adjustmentHistory = adjustmentHistory;
        this.links = links;
        this.references = references;
        // The internal* arguments go to the underscore fields, not to the UUID id and parentId set
        // at the end.
        this._id = internalId;
        this._parentId = internalParentId;
        this._tcdId = internalTcdId;
        this.customerUserId = customerUserId;
        this.processorOptions = processorOptions;
        this.receiptPhone = receiptPhone;
        this.belvinoLoyalty = belvinoLoyalty;
        this.processorResponse = processorResponse;
        this.stayType = stayType;
        this.systemTraceAuditNumber = systemTraceAuditNumber;
        this.transactionNumber = transactionNumber;
        this.receiptEmailAddress = receiptEmailAddress;
        this.notes = notes;
        this.approvalCode = approvalCode;
        this.customerLanguage = customerLanguage;
        this.action = action;
        this.amounts = amounts;
        this.reason = reason;
        this.status = status;
        this.id = id;
        this.parentId = parentId;
        this.signature = signature;
    }

    /**
     * Instantiates a new Transaction.
     */
    public Transaction() {
    }

    /**
     * Gets signature required.
     *
     * @return the signature required
     */
    public Boolean isSignatureRequired() {
        // May be null. Check for null before unboxing, e.g.
        // Boolean.TRUE.equals(isSignatureRequired()).
        return signatureRequired;
    }

    /**
     * Sets signature required.
     *
     * @param signatureRequired the signature required
     */
    public void setSignatureRequired(Boolean signatureRequired) {
        this.signatureRequired = signatureRequired;
    }

    /**
     * Gets signature captured.
     *
     * @return the signature captured
     */
    public Boolean isSignatureCaptured() {
        return signatureCaptured;
    }

    /**
     * Sets signature captured.
     *
     * @param signatureCaptured the signature captured
     */
    public void setSignatureCaptured(Boolean signatureCaptured) {
        this.signatureCaptured = signatureCaptured;
    }

    /**
     * Gets pin captured.
     *
     * @return the pin captured
     */
    public Boolean isPinCaptured() {
        return pinCaptured;
    }

    /**
     * Sets pin captured.
     *
     * @param pinCaptured the pin captured
     */
    public void setPinCaptured(Boolean pinCaptured) {
        this.pinCaptured = pinCaptured;
    }

    /**
     * Gets adjusted.
     *
     * @return the adjusted
     */
    public Boolean isAdjusted() {
        return adjusted;
    }

    /**
     * Sets adjusted.
     *
     * @param adjusted the adjusted
     */
    public void setAdjusted(Boolean adjusted) {
        this.adjusted = adjusted;
    }

    /**
     * Gets amounts adjusted.
     *
     * @return the amounts adjusted
     */
    public Boolean isAmountsAdjusted() {
        return amountsAdjusted;
    }

    /**
     * Sets amounts adjusted.
     *
     * @param amountsAdjusted the amounts adjusted
     */
    public void setAmountsAdjusted(Boolean amountsAdjusted) {
        this.amountsAdjusted = amountsAdjusted;
    }

    /**
     * Gets auth only.
     *
     * @return the auth only
     */
    public Boolean isAuthOnly() {
        return authOnly;
    }

    /**
     * Sets auth only.
     *
     * @param authOnly the auth only
     */
    public void setAuthOnly(Boolean authOnly) {
        this.authOnly = authOnly;
    }

    /**
     * Gets partially approved.
     *
     * @return the partially approved
     */
    public Boolean isPartiallyApproved() {
        return partiallyApproved;
    }

    /**
     * Sets partially approved.
     *
     * @param partiallyApproved the partially approved
     */
    public void setPartiallyApproved(Boolean partiallyApproved) {
        this.partiallyApproved = partiallyApproved;
    }

    /**
     * Gets action void.
     *
     * @return the action void
     */
    public Boolean isActionVoid() {
        return actionVoid;
    }

    /**
     * Sets action void.
     *
     * @param actionVoid the action void
     */
    public void setActionVoid(Boolean actionVoid) {
        this.actionVoid = actionVoid;
    }

    /**
     * Gets voided.
     *
     * @return the voided
     */
    public Boolean isVoided() {
        return voided;
    }

    /**
     * Sets voided.
     *
     * @param voided the voided
     */
    public void setVoided(Boolean voided) {
        this.voided = voided;
    }

    /**
     * Gets settled.
     *
     * @return the settled
     */
    public Boolean isSettled() {
        return settled;
    }

    /**
     * Sets settled.
     *
     * @param settled the settled
     */
    public void setSettled(Boolean settled) {
        this.settled = settled;
    }

    /**
     * Gets reversal void.
     *
     * @return the reversal void
     */
    public Boolean isReversalVoid() {
        return reversalVoid;
    }

    /**
     * Sets reversal void.
     *
     * @param reversalVoid the reversal void
     */
    public void setReversalVoid(Boolean reversalVoid) {
        this.reversalVoid = reversalVoid;
    }

    /**
     * Gets partial auth enabled.
     *
     * @return the partial auth enabled
     */
    public Boolean isPartialAuthEnabled() {
        return partialAuthEnabled;
    }

    /**
     * Sets partial auth enabled.
     *
     * @param partialAuthEnabled the partial auth enabled
     */
    public void setPartialAuthEnabled(Boolean partialAuthEnabled) {
        this.partialAuthEnabled = partialAuthEnabled;
    }

    /**
     * Gets email receipt.
     *
     * @return the email receipt
     */
    public Boolean isEmailReceipt() {
        return emailReceipt;
    }

    /**
     * Sets email receipt.
     *
     * @param emailReceipt the email receipt
     */
    public void setEmailReceipt(Boolean emailReceipt) {
        this.emailReceipt = emailReceipt;
    }

    /**
     * Gets payment token used.
     *
     * @return the payment token used
     */
    public Boolean isPaymentTokenUsed() {
        return paymentTokenUsed;
    }

    /**
     * Sets payment token used.
     *
     * @param paymentTokenUsed the payment token used
     */
    public void setPaymentTokenUsed(Boolean paymentTokenUsed) {
        this.paymentTokenUsed = paymentTokenUsed;
    }

    /**
     * Gets created at.
     *
     * @return the created at
     */
    public Calendar getCreatedAt() {
        return createdAt;
    }

    /**
     * Sets created at.
     *
     * @param createdAt the created at
     */
    public void setCreatedAt(Calendar createdAt) {
        this.createdAt = createdAt;
    }

    /**
     * Gets updated at.
     *
     * @return the updated at
     */
    public Calendar getUpdatedAt() {
        return updatedAt;
    }

    /**
     * Sets updated at.
     *
     * @param updatedAt the updated at
     */
    public void setUpdatedAt(Calendar updatedAt) {
        this.updatedAt = updatedAt;
    }

    /**
     * Gets chargeback status.
     *
     * @return the chargeback status
     */
    public ChargebackStatus getChargebackStatus() {
        return chargebackStatus;
    }

    /**
     * Sets chargeback status.
     *
     * @param chargebackStatus the chargeback status
     */
    public void setChargebackStatus(ChargebackStatus chargebackStatus) {
        this.chargebackStatus = chargebackStatus;
    }

    /**
     * Gets context.
     *
     * @return the context
     */
    public ClientContext getContext() {
        return context;
    }

    /**
     * Sets context.
     *
     * @param context the context
     */
    public void setContext(ClientContext context) {
        this.context = context;
    }

    /**
     * Gets funding source.
     *
     * @return the funding source
     */
    public FundingSource getFundingSource() {
        return fundingSource;
    }

    /**
     * Sets funding source.
     *
     * @param fundingSource the funding source
     */
    public void setFundingSource(FundingSource fundingSource) {
        this.fundingSource = fundingSource;
    }

    /**
     * Gets adjustment history.
     *
     * @return the adjustment history
     */
    public List<AdjustmentRecord> getAdjustmentHistory() {
        return adjustmentHistory;
    }

    /**
     * Sets adjustment history.
     *
     * @param adjustmentHistory the adjustment history
     */
    public void setAdjustmentHistory(List<AdjustmentRecord> adjustmentHistory) {
        this.adjustmentHistory = adjustmentHistory;
    }

    /**
     * Gets links.
     *
     * @return the links
     */
    public List<Link> getLinks() {
        return links;
    }

    /**
     * Sets links.
     *
     * @param links the links
     */
    public void setLinks(List<Link> links) {
        this.links = links;
    }

    /**
     * Gets references.
     *
     * @return the references
     */
    public List<TransactionReference> getReferences() {
        return references;
    }

    /**
     * Sets references.
     *
     * @param references the references
     */
    public void setReferences(List<TransactionReference> references) {
        this.references = references;
    }

    /**
     * Gets id.
     *
     * @return the id
     */
    public Long get_id() {
        return _id;
    }

    /**
     * Sets id.
     *
     * @param id the id
     */
    public void set_id(Long id) {
        this._id = id;
    }

    /**
     * Gets parent id.
     *
     * @return the parent id
     */
    public Long get_parentId() {
        return _parentId;
    }

    /**
     * Sets parent id.
     *
     * @param parentId the parent id
     */
    public void set_parentId(Long parentId) {
        this._parentId = parentId;
    }

    /**
     * Gets tcd id.
     *
     * @return the tcd id
     */
    public Long get_tcdId() {
        return _tcdId;
    }

    /**
     * Sets tcd id.
     *
     * @param tcdId the tcd id
     */
    public void set_tcdId(Long tcdId) {
        this._tcdId = tcdId;
    }

    /**
     * Gets customer user id.
     *
     * @return the customer user id.
     */
    public Long getCustomerUserId() {
        return customerUserId;
    }

    /**
     * Sets customer user id.
     *
     * @param customerUserId the customer user id
     */
    public void setCustomerUserId(Long customerUserId) {
        this.customerUserId = customerUserId;
    }

    /**
     * Gets processor options.
     *
     * @return the processor options
     */
    public Map<String, String> getProcessorOptions() {
        return processorOptions;
    }

    /**
     * Sets processor options.
     *
     * @param processorOptions the processor options
     */
    public void setProcessorOptions(Map<String, String> processorOptions) {
        this.processorOptions = processorOptions;
    }

    /**
     * Gets receipt phone.
     *
     * @return the receipt phone
     */
    public Phone getReceiptPhone() {
        return receiptPhone;
    }

    /**
     * Sets receipt phone.
     *
     * @param receiptPhone the receipt phone
     */
    public void setReceiptPhone(Phone receiptPhone) {
        this.receiptPhone = receiptPhone;
    }

    /**
     * Gets belvino loyalty.
     *
     * @return the belvino loyalty
     */
    public BelvinoLoyalty getBelvinoLoyalty() {
        return belvinoLoyalty;
    }

    /**
     * Sets belvino loyalty.
     *
     * @param belvinoLoyalty the belvino loyalty
     */
    public void setBelvinoLoyalty(BelvinoLoyalty belvinoLoyalty) {
        this.belvinoLoyalty = belvinoLoyalty;
    }

    /**
     * Gets processor response.
     *
     * @return the processor response
     */
    public ProcessorResponse getProcessorResponse() {
        return processorResponse;
    }

    /**
     * Sets processor response.
     *
     * @param processorResponse the processor response
     */
    public void setProcessorResponse(ProcessorResponse processorResponse) {
        this.processorResponse = processorResponse;
    }

    /**
     * Gets stay type.
     *
     * @return the stay type
     */
    public StayType getStayType() {
        return stayType;
    }

    /**
     * Sets stay type.
     *
     * @param stayType the stay type
     */
    public void setStayType(StayType stayType) {
        this.stayType = stayType;
    }

    /**
     * Gets system trace audit number.
     *
     * @return the system trace audit number
     */
    public String getSystemTraceAuditNumber() {
        return systemTraceAuditNumber;
    }

    /**
     * Sets system trace audit number.
     *
     * @param systemTraceAuditNumber the system trace audit number
     */
    public void setSystemTraceAuditNumber(String systemTraceAuditNumber) {
            this.systemTraceAuditNumber = systemTraceAuditNumber;
        }

    /**
     * Gets transaction number.
     *
     * @return the transaction number
     */
    public String getTransactionNumber() {
        return transactionNumber;
    }

    /**
     * Sets transaction number.
     *
     * @param transactionNumber the transaction number
     */
    public void setTransactionNumber(String transactionNumber) {
        this.transactionNumber = transactionNumber;
    }

    /**
     * Gets receipt email address.
     *
     * @return the receipt email address
     */
    public String getReceiptEmailAddress() {
        return receiptEmailAddress;
    }

    /**
     * Sets receipt email address.
     *
     * @param receiptEmailAddress the receipt email address
     */
    public void setReceiptEmailAddress(String receiptEmailAddress) {
        this.receiptEmailAddress = receiptEmailAddress;
    }

    /**
     * Gets notes.
     *
     * @return the notes
     */
    public String getNotes() {
        return notes;
    }

    /**
     * Sets notes.
     *
     * @param notes the notes
     */
    public void setNotes(String notes) {
        this.notes = notes;
    }

    /**
     * Gets approval code.
     *
     * @return the approval code
     */
    public String getApprovalCode() {
        return approvalCode;
    }

    /**
     * Sets approval code.
     *
     * @param approvalCode the approval code
     */
    public void setApprovalCode(String approvalCode) {
        this.approvalCode = approvalCode;
    }

    /**
     * Gets customer language.
     *
     * @return the customer language
     */
    public String getCustomerLanguage() {
        return customerLanguage;
    }

    /**
     * Sets customer language.
     *
     * @param customerLanguage the customer language
     */
    public void setCustomerLanguage(String customerLanguage) {
        this.customerLanguage = customerLanguage;
    }

    /**
     * Gets action.
     *
     * @return the action
     */
    public TransactionAction getAction() {
        return action;
    }

    /**
     * Sets action.
     *
     * @param action the action
     */
    public void setAction(TransactionAction action) {
        this.action = action;
    }

    /**
     * Gets amounts.
     *
     * @return the amounts
     */
    public TransactionAmounts getAmounts() {
        return amounts;
    }

    /**
     * Sets amounts.
     *
     * @param amounts the amounts
     */
    public void setAmounts(TransactionAmounts amounts) {
        this.amounts = amounts;
    }

    /**
     * Gets reason.
     *
     * @return the reason
     */
    public TransactionReason getReason() {
        return reason;
    }

    /**
     * Sets reason.
     *
     * @param reason the reason
     */
    public void setReason(TransactionReason reason) {
        this.reason = reason;
    }

    /**
     * Gets status.
     *
     * @return the status
     */
    public TransactionStatus getStatus() {
        return status;
    }

    /**
     * Sets status.
     *
     * @param status the status
     */
    public void setStatus(TransactionStatus status) {
        this.status = status;
    }

    /**
     * Gets id.
     *
     * @return the id
     */
    public UUID getId() {
        return id;
    }

    /**
     * Sets id.
     *
     * @param id the id
     */
    public void setId(UUID id) {
        this.id = id;
    }

    /**
     * Gets parent id.
     *
     * @return the parent id
     */
    public UUID getParentId() {
        return parentId;
    }

    /**
     * Sets parent id.
     *
     * @param parentId the parent id
     */
    public void setParentId(UUID parentId) {
        this.parentId = parentId;
    }

    /**
     * Gets the stored signature image.
     *
     * @return the signature
     */
    public byte[] getSignature() {
        // Returns the stored array itself, so writing into it changes this transaction's
        // signature.
        return signature;
    }

    /**
     * Sets signature.
     *
     * @param signature the signature
     */
    public void setSignature(byte[] signature) {
        // Keeps the caller's array as given, so later edits to it by the caller show through here.
        this.signature = signature;
    }

    @Override
    public String toString() {
        // A new formatter is built on each call because SimpleDateFormat keeps internal state and
        // must not be shared across threads. It uses the device's default time zone and locale,
        // and "hh ... a" is a 12-hour clock, so 14:05 on 3 March 2021 prints as "03/03/2021 02:05
        // PM".
        final SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy hh:mm a");
        // The signature image is printed only as "***masked***" or "null", never as bytes. Null
        // createdAt and updatedAt print as "null" instead of throwing. Every other field is
        // printed through its own toString.
        return "Transaction ["
                + "signatureRequired=" + signatureRequired
                + ", signatureCaptured=" + signatureCaptured
                + ", pinCaptured=" + pinCaptured +
                ", adjusted=" + adjusted +
                ", amountsAdjusted=" + amountsAdjusted +
                ", authOnly=" + authOnly
                + ", partiallyApproved=" + partiallyApproved
                + ", actionVoid=" + actionVoid +
                ", voided=" + voided +
                ", settled=" + settled +
                ", reversalVoid=" + reversalVoid +
                ", partialAuthEnabled=" + partialAuthEnabled
                + ", emailReceipt=" + emailReceipt
                + ", paymentTokenUsed=" + paymentTokenUsed +
                ", createdAt=" + (createdAt == null ? "null" : formatter.format(createdAt.getTime())) +
                ", updatedAt=" + (updatedAt == null ? "null" : formatter.format(updatedAt.getTime())) +
                ", chargebackStatus=" + chargebackStatus +
                ", context=" + context +
                ", fundingSource=" + fundingSource +
                ", adjustmentHistory=" + adjustmentHistory +
                ", links=" + links +
                ", references=" + references
                + ", _id=" + _id + ", _parentId=" + _parentId + ", _tcdId=" + _tcdId + ", customerUserId=" + customerUserId + ", processorOptions=" + processorOptions + ", receiptPhone=" + receiptPhone + ", belvinoLoyalty=" + belvinoLoyalty + ", processorResponse=" + processorResponse + ", stayType=" + stayType + ", systemTraceAuditNumber=" + systemTraceAuditNumber + ", transactionNumber=" + transactionNumber + ", receiptEmailAddress=" + receiptEmailAddress + ", notes=" + notes + ", approvalCode=" + approvalCode + ", customerLanguage=" + customerLanguage + ", action=" + action + ", amounts=" + amounts + ", reason=" + reason + ", status=" + status + ", id=" + id + ", parentId=" + parentId + ", signature=" + (signature != null ? "***masked***" : "null") + "]";
    }

    /**
     * Android finds the Parcelable creator through this public static field named CREATOR, so its
     * name and modifiers must stay as they are.
     */
    public static final Creator<Transaction> CREATOR = new Creator<Transaction>() {
        @Override
        public Transaction[] newArray(int size) {
            // Returns an array of the requested size with every slot null. Parcel fills the slots
            // itself.
            return new Transaction[size];
        }

        @Override
        public Transaction createFromParcel(Parcel source) {
            // Start time for the read-duration log below. It has no effect on the object that is
            // returned.
            long createTime = System.currentTimeMillis();
            // First value is the compressed length that writeToParcel writes before the bytes. The
            // two reads here must stay in the same order as the two writes there.
            int compressedDataSize = source.readInt();
            // A negative length read from a corrupt parcel throws NegativeArraySizeException here.
            // This is outside the try, so it reaches the caller instead of giving null.
            byte[] compressedTransaction = new byte[compressedDataSize];
            // Parcel.readByteArray(byte[]) checks the length that writeByteArray stored against
            // this array's length and throws on a mismatch. That also happens outside the try, so
            // the two lengths must agree.
            source.readByteArray(compressedTransaction);
            try {
                // From here on, any failure in decompression or JSON parsing is caught below and
                // turns into a null result.
                String jsonData = Utils.decompress(compressedTransaction);
                // The logged json size is a count of characters, not bytes, so it can differ from
                // the decompressed byte count for non-ASCII text.
                Log.d(TAG, " MEASURE_TIME Received bytes " + compressedDataSize + " json size:" + jsonData.length());

                // Gson fills the fields by reflection, so the field names and types of this class
                // shape the parceled JSON. Both ends of a parcel need the same class shape for
                // every field to come back.
                Transaction transaction = Utils.getGsonObject().fromJson(jsonData, Transaction.class);
                Log.d(TAG, " Gson Json string size:" + jsonData.length());
                long totalReadTime = System.currentTimeMillis() - createTime;
                Log.d(TAG, " MEASURE_TIME Total read time " + totalReadTime);
                return transaction;
            } catch (Exception e) {
                // The failure is only printed to standard error. Nothing is rethrown.
                e.printStackTrace();
            }
            // Reached only after a caught exception, so callers of createFromParcel must be ready
            // for null.
            return null;
        }
    };

    @Override
    public int describeContents() {
        // 0 because the parcel holds only a byte block and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Start time for the write-duration log. It has no effect on the data written.
        long createTime = System.currentTimeMillis();
        try {
            // Serializes every field, including the signature bytes in full, unlike toString which
            // masks them.
            String jsonData = Utils.getGsonObject().toJson(this);
            byte[] compressedData = Utils.compress(jsonData);
            // The length is written first, then the bytes. writeByteArray adds its own length in
            // front of the bytes, so the length appears twice in the parcel, and createFromParcel
            // reads both in this order.
            dest.writeInt(compressedData.length);
            dest.writeByteArray(compressedData);

            long totalWriteTime = System.currentTimeMillis() - createTime;
            Log.d(TAG, " MEASURE_TIME Total write time " + totalWriteTime
                    + " size:" + jsonData.length() + " compressedSize:" + compressedData.length);

        } catch (IOException e) {
            // Only IOException from compression is caught here, and then nothing is written for
            // this object. Runtime exceptions from Gson are not caught and reach the caller.
            e.printStackTrace();
        }
    }
}
