/*
 * Holds one transaction inside a batch as a mutable bean with no validation: amounts, card and
 * funding details, status strings and a map of processor options. It crosses an Android Parcel as
 * a single compressed JSON string. writeToParcel serializes the whole record with the Gson from
 * Utils, compresses it, and writes the length and then the bytes. CREATOR reads them in that
 * order, decompresses and has Gson rebuild the record. toString is what Batch.toString shows for
 * each entry of its lists.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import co.belvino.model.Utils;

import com.google.gson.Gson;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Map;
import java.util.UUID;

public class BatchRecord implements Parcelable {

    private static final String TAG = BatchRecord.class.getSimpleName();

    /**
     * Stores each argument as given; the processorOptions map is kept by reference, so later
     * changes to it by the caller appear in this record.
     */
    public BatchRecord(Boolean debit, Boolean ebt, Calendar createdAt,
                       CardBrand cardBrand, CardType cardType,
                       FundingSourceType type, Long txnAmount, Long txnTip,
                       Long cashbackAmount,
                       Map<String, String> processorOptions,
                       String requestId, String txnAction, String txnStatus,
                       String customerName, String referenceIds, String note,
                       String cardLast4, String employeeId,
                       String processorApprovalCode, UUID id) {
        super();
        this.debit = debit;
        this.ebt = ebt;
        this.createdAt = createdAt;
        this.cardBrand = cardBrand;
        this.cardType = cardType;
        this.type = type;
        this.txnAmount = txnAmount;
        this.txnTip = txnTip;
        this.cashbackAmount = cashbackAmount;
        this.processorOptions = processorOptions;
        this.requestId = requestId;
        this.txnAction = txnAction;
        this.txnStatus = txnStatus;
        this.customerName = customerName;
        this.referenceIds = referenceIds;
        this.note = note;
        this.cardLast4 = cardLast4;
        this.employeeId = employeeId;
        this.processorApprovalCode = processorApprovalCode;
        this.id = id;
    }

    /**
     * Gson may use this when CREATOR rebuilds a record; flags, amounts and strings missing from
     * the JSON stay null.
     */
    public BatchRecord() {
    }

    /**
     * debit and ebt are boxed Boolean, so an unset flag is null rather than false.
     */
    protected Boolean debit;
    protected Boolean ebt;
    protected Calendar createdAt;
    protected CardBrand cardBrand;
    protected CardType cardType;
    protected FundingSourceType type;
    /**
     * Amounts are boxed Long and may be null; nothing here ties txnAmount, txnTip and
     * cashbackAmount together or checks their sign.
     */
    protected Long txnAmount;
    protected Long txnTip;
    protected Long cashbackAmount;
    protected Map<String, String> processorOptions;
    protected String requestId;
    protected String txnAction;
    protected String txnStatus;
    protected String customerName;
    protected String referenceIds;
    protected String note;
    protected String cardLast4;
    protected String employeeId;
    protected String processorApprovalCode;
    protected UUID id;

    /**
     * Returns the boxed value, so if (record.isDebit()) throws NullPointerException when the flag
     * was never set; isEbt behaves the same way.
     */
    public Boolean isDebit() {
        return debit;
    }

    public void setDebit(Boolean debit) {
        this.debit = debit;
    }

    public Boolean isEbt() {
        return ebt;
    }

    public void setEbt(Boolean ebt) {
        this.ebt = ebt;
    }

    public Calendar getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Calendar createdAt) {
        this.createdAt = createdAt;
    }

    public CardBrand getCardBrand() {
        return cardBrand;
    }

    public void setCardBrand(CardBrand cardBrand) {
        this.cardBrand = cardBrand;
    }

    public CardType getCardType() {
        return cardType;
    }

    public void setCardType(CardType cardType) {
        this.cardType = cardType;
    }

    public FundingSourceType getType() {
        return type;
    }

    public void setType(FundingSourceType type) {
        this.type = type;
    }

    public Long getTxnAmount() {
        return txnAmount;
    }

    public void setTxnAmount(Long txnAmount) {
        this.txnAmount = txnAmount;
    }

    public Long getTxnTip() {
        return txnTip;
    }

    public void setTxnTip(Long txnTip) {
        this.txnTip = txnTip;
    }

    public Long getCashbackAmount() {
        return cashbackAmount;
    }

    public void setCashbackAmount(Long cashbackAmount) {
        this.cashbackAmount = cashbackAmount;
    }

    /**
     * Returns the stored map itself, so edits through it change this record and what writeToParcel
     * later serializes.
     */
    public Map<String, String> getProcessorOptions() {
        return processorOptions;
    }

    public void setProcessorOptions(Map<String, String> processorOptions) {
        this.processorOptions = processorOptions;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getTxnAction() {
        return txnAction;
    }

    public void setTxnAction(String txnAction) {
        this.txnAction = txnAction;
    }

    public String getTxnStatus() {
        return txnStatus;
    }

    public void setTxnStatus(String txnStatus) {
        this.txnStatus = txnStatus;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getReferenceIds() {
        return referenceIds;
    }

    public void setReferenceIds(String referenceIds) {
        this.referenceIds = referenceIds;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getCardLast4() {
        return cardLast4;
    }

    public void setCardLast4(String cardLast4) {
        this.cardLast4 = cardLast4;
    }

    public String getEmployeeId() {
        return employeeId;
    }

    public void setEmployeeId(String employeeId) {
        this.employeeId = employeeId;
    }

    public String getProcessorApprovalCode() {
        return processorApprovalCode;
    }

    public void setProcessorApprovalCode(String processorApprovalCode) {
        this.processorApprovalCode = processorApprovalCode;
    }

    public UUID getId() {
        return id;
    }

    public void setId(UUID id) {
        this.id = id;
    }

    /**
     * Every field is printed, including the customer name and note; Batch.toString calls this for
     * each record in its lists.
     */
    @Override
    public String toString() {
        // Created per call, so no formatter is shared between threads. Output uses the default
        // time zone and a 12-hour clock with an AM/PM marker, and a null createdAt prints as null.
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy hh:mm a");

        return "BatchRecord [debit="
            + debit
            + ", ebt="
            + ebt
            + ", createdAt="
            + (createdAt == null ? "null" : sdf.format(createdAt.getTime()))
            + ", cardBrand="
            + cardBrand
            + ", cardType="
            + cardType
            + ", type="
            + type
            + ", txnAmount="
            + txnAmount
            + ", txnTip="
            + txnTip
            + ", cashbackAmount="
            + cashbackAmount
            + ", processorOptions="
            + processorOptions
            + ", requestId="
            + requestId
            + ", txnAction="
            + txnAction
            + ", txnStatus="
            + txnStatus
            + ", customerName="
            + customerName
            + ", referenceIds="
            + referenceIds
            + ", note="
            + note
            + ", cardLast4="
            + cardLast4
            + ", employeeId="
            + employeeId
            + ", processorApprovalCode="
            + processorApprovalCode + ", id=" + id + "]";
    }

    /**
     * Android locates this static CREATOR to unparcel a BatchRecord; its reading order must match
     * writeToParcel: an int length, then a byte array.
     */
    @SuppressWarnings("hiding")
    public static final Parcelable.Creator<BatchRecord> CREATOR = new Parcelable.Creator<BatchRecord>() {

        @Override
        public BatchRecord[] newArray(int size) {
            return new BatchRecord[size];
        }

        @Override
        public BatchRecord createFromParcel(Parcel source) {
            long startTime = System.currentTimeMillis();
            // If writeToParcel wrote a 300-byte compressed block, this reads 300 and the next line
            // allocates new byte[300].
            int compressSize = source.readInt();
            byte[] compressedBytes = new byte[compressSize];
            // Throws when the stored array length is not compressSize; the call is outside the
            // try, so that error is not turned into null.
            source.readByteArray(compressedBytes);
            try {
                String jsonResponse = Utils.decompress(compressedBytes);
                Log.d(TAG, " MEASURE_TIME Received bytes "
                    + compressSize + " json size:" + jsonResponse.length());
                Gson gson = Utils.getGsonObject();
                // Gson fills the new record from whatever the JSON holds, including the
                // processorOptions map and createdAt.
                BatchRecord obj = gson
                    .fromJson(jsonResponse, BatchRecord.class);
                Log.d(TAG, " Gson Json string size:" + jsonResponse.length());
                Log.d(TAG, " MEASURE_TIME Total read time "
                    + (System.currentTimeMillis() - startTime));
                return obj;
            } catch (Exception e) {
                // Any exception from decompression or parsing is printed and the record comes back
                // null.
                e.printStackTrace();
                return null;
            }
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are in the flattened record, so zero.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        long startTime = System.currentTimeMillis();
        String json;
        try {
            // The whole record, map included, becomes one JSON string before compression; there is
            // no per-field layout in the parcel.
            json = Utils.getGsonObject().toJson(this);
            byte[] compressedJson = Utils.compress(json);
            // Length first, then the array, the order createFromParcel reads them in.
            parcel.writeInt(compressedJson.length);
            parcel.writeByteArray(compressedJson);
            // Logs elapsed milliseconds, the JSON length in characters and the compressed length
            // in bytes.
            Log.d(TAG, " MEASURE_TIME Total write time "
                + (System.currentTimeMillis() - startTime) + " size:"
                + json.length() + " compressedSize:" + compressedJson.length);
        } catch (IOException e) {
            // Only Utils.compress can throw IOException here, and it runs before both writes, so
            // on failure nothing is written for this record and the caller is not told.
            e.printStackTrace();
        }
    }
}
