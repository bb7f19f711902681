/*
 * Carries the data for adjusting an existing transaction as mutable fields that may each be null:
 * EMV data, adjustment records, transaction references, receipt contacts, language, notes,
 * amounts, a reason and a captured signature. It passes through a Parcel as a single document.
 * writeToParcel turns the object into JSON with the Gson instance from Utils, runs that string
 * through Utils.compress, and writes the byte count and then the bytes. CREATOR reads them back in
 * the same order and parses the JSON into a new instance.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import co.belvino.model.Utils;

import java.io.IOException;
import java.util.List;

public class AdjustTransactionRequest implements Parcelable {

    /**
     * Log tag for the timing messages of writeToParcel and CREATOR.
     */
    private static final String TAG = "AdjustTransactionRequest";

    protected EMVData emvData;
    /**
     * Lists are stored as passed in, so later changes to the caller's list show up here and in the
     * next parcel write.
     */
    protected List<AdjustmentRecord> adjustmentUpdates;
    protected List<TransactionReference> references;
    protected Phone receiptPhone;
    protected String receiptEmailAddress;
    protected String customerLanguage;
    protected String notes;
    protected TransactionAmounts amounts;
    protected TransactionReason reason;
    /**
     * Kept as raw bytes. toString hides them, but writeToParcel hands this whole object, signature
     * field included, to Gson.
     */
    protected byte[] signature;

    /**
     * Assigns each argument as given, with no checks or copies; any of them may be null.
     */
    public AdjustTransactionRequest(EMVData emvData, List<AdjustmentRecord> adjustmentUpdates,
                                    List<TransactionReference> references, Phone receiptPhone,
                                    String receiptEmailAddress, String customerLanguage, String notes,
                                    TransactionAmounts amounts, TransactionReason reason, byte[] signature) {
        this();
        this.emvData = emvData;
        this.adjustmentUpdates = adjustmentUpdates;
        this.references = references;
        this.receiptPhone = receiptPhone;
        this.receiptEmailAddress = receiptEmailAddress;
        this.customerLanguage = customerLanguage;
        this.notes = notes;
        this.amounts = amounts;
        this.reason = reason;
        this.signature = signature;
    }

    /**
     * Leaves every field null; values missing from the JSON parsed by CREATOR keep that null.
     */
    public AdjustTransactionRequest() {
    }

    /**
     * Container for the EMV data.
     *
     * @return the EMV data
     */
    public EMVData getEmvData() {
        return emvData;
    }

    public void setEmvData(EMVData emvData) {
        this.emvData = emvData;
    }

    /**
     * List of adjustments to apply to the transaction.
     *
     * @return the adjustment updates
     */
    public List<AdjustmentRecord> getAdjustmentUpdates() {
        return adjustmentUpdates;
    }

    public void setAdjustmentUpdates(List<AdjustmentRecord> adjustmentUpdates) {
        this.adjustmentUpdates = adjustmentUpdates;
    }

    public List<TransactionReference> getReferences() {
        return references;
    }

    public void setReferences(List<TransactionReference> references) {
        this.references = references;
    }

    /**
     * The phone number for which to send the receipt
     *
     * @return the receipt phone
     */
    public Phone getReceiptPhone() {
        return receiptPhone;
    }

    public void setReceiptPhone(Phone receiptPhone) {
        this.receiptPhone = receiptPhone;
    }

    /**
     * The email address to send the receipt.
     *
     * @return the receipt email address
     */
    public String getReceiptEmailAddress() {
        return receiptEmailAddress;
    }

    public void setReceiptEmailAddress(String receiptEmailAddress) {
        this.receiptEmailAddress = receiptEmailAddress;
    }

    /**
     * Customer's language preference.
     *
     * @return the customer language
     */
    public String getCustomerLanguage() {
        return customerLanguage;
    }

    public void setCustomerLanguage(String customerLanguage) {
        this.customerLanguage = customerLanguage;
    }

    /**
     * General notes to be associated with the transaction
     *
     * @return the notes
     */
    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    /**
     * Container for all the transaction amounts.
     *
     * @return the amounts
     */
    public TransactionAmounts getAmounts() {
        return amounts;
    }

    public void setAmounts(TransactionAmounts amounts) {
        this.amounts = amounts;
    }

    public TransactionReason getReason() {
        return reason;
    }

    public void setReason(TransactionReason reason) {
        this.reason = reason;
    }

    /**
     * The signature captured from the customer, encoded as byte array.
     *
     * @return the signature
     */
    public byte[] getSignature() {
        // Returns the stored array itself, so writes into it change this request.
        return signature;
    }

    public void setSignature(byte[] signature) {
        this.signature = signature;
    }

    @Override
    public String toString() {
        // signature prints as ***masked*** when set and as null when not, so its bytes never reach
        // logs through toString; nested objects print through their own toString.
        return "AdjustTransactionRequest [emvData=" + emvData
                + ", adjustmentUpdates=" + adjustmentUpdates + ", references="
                + references + ", receiptPhone=" + receiptPhone
                + ", receiptEmailAddress=" + receiptEmailAddress
                + ", customerLanguage=" + customerLanguage + ", notes=" + notes
                + ", amounts=" + amounts + ", reason=" + reason
                + ", signature="
                + ((signature == null) ? "null" : "***masked***") + "]";
    }

    @Override
    public int describeContents() {
        // 0 means no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        long startMs = System.currentTimeMillis();
        try {

            String jsonString = Utils.getGsonObject().toJson(this);
            byte[] compressed = Utils.compress(jsonString);
            // The byte count goes first so createFromParcel can size its array to match before
            // calling readByteArray.
            dest.writeInt(compressed.length);
            dest.writeByteArray(compressed);
            Log.d(TAG, " MEASURE_TIME Total write time " + (System.currentTimeMillis() - startMs) + " size:" + jsonString.length() + " compressedSize:" + compressed.length);
        } catch (IOException e) {
            // On IOException from compression, only the stack trace is printed and nothing is
            // written for this object.
            e.printStackTrace();
        }
    }

    public static final Creator<AdjustTransactionRequest> CREATOR = new Creator<AdjustTransactionRequest>() {
        @Override
        public AdjustTransactionRequest[] newArray(int size) {
            return new AdjustTransactionRequest[size];
        }

        @Override
        public AdjustTransactionRequest createFromParcel(Parcel source) {
            long startMs = System.currentTimeMillis();
            // Reads the count from writeToParcel and allocates that many bytes; 512 gives a
            // 512-byte buffer for readByteArray to fill. These reads sit outside the try, so their
            // failures propagate.
            int compressedLength = source.readInt();
            byte[] bytes = new byte[compressedLength];
            source.readByteArray(bytes);
            try {

                String jsonString = Utils.decompress(bytes);
                Log.d(TAG, " MEASURE_TIME Received bytes " + compressedLength + " json size:" + jsonString.length());
                AdjustTransactionRequest obj = Utils.getGsonObject().fromJson(jsonString, AdjustTransactionRequest.class);

                Log.d(TAG, " Gson Json string size:" + jsonString.length());

                long totalTime = System.currentTimeMillis() - startMs;
                Log.d(TAG, " MEASURE_TIME Total read time " + (totalTime));

                return obj;
            } catch (Exception e) {
                // Any failure while decompressing or parsing is printed and turned into a null
                // return, which callers must handle.
                e.printStackTrace();
            }
            return null;
        }

    };

}
