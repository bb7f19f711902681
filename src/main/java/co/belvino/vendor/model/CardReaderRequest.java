/*
 * Holds the parameters of one card-read request as a mutable bean and moves it across a Parcel as
 * a single compressed blob rather than field by field. writeToParcel turns the whole object into a
 * JSON string through Utils.getGsonObject(), compresses it with Utils.compress, and writes the
 * byte count followed by the bytes. CREATOR reverses those steps in the same order. Setters keep
 * the references they are given. Parceling failures are logged rather than thrown, so a failed
 * read yields null.
 */
package co.belvino.vendor.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import co.belvino.cardreader.AccountType;
import co.belvino.cardreader.AcquirerItem;
import co.belvino.cardreader.ApplicationItem;
import co.belvino.cardreader.BytesUtils;
import co.belvino.cardreader.CardInterfaceType;
import co.belvino.cardreader.MSRRetry;
import co.belvino.cardreader.TrackType;
import co.belvino.cardreader.TransactionType;
import co.belvino.model.Utils;

import java.io.IOException;
import java.util.ConcurrentModificationException;
import java.util.Currency;
import java.util.Date;
import java.util.List;

public class CardReaderRequest implements Parcelable {
    private static final String TAG = CardReaderRequest.class.getSimpleName();
    /**
     * Stored and returned by reference. If the list is modified while writeToParcel serializes it,
     * the resulting ConcurrentModificationException is caught and logged there.
     */
    private List<CardInterfaceType> cardInterfaceTypes;
    /**
     * Defaults to 0 when never set, as do amount and amountOther; nothing in this class checks the
     * range or sign of these longs.
     */
    private long readTimeout;
    private long amount;
    private long amountOther;
    private Currency currency;
    private TransactionType transactionType;
    private AccountType accountType;
    private Date dateAndTime;
    private String stan;
    private String interacStan;
    private InteracProcessingCode interacProcessingCode;
    private InteracProcessingCode interacProcessingCodeAlt;
    private InteracTransactionType interacTransactionType;
    private String interacRetrievalReferenceNumber;
    /**
     * The setter keeps the caller's array without copying it, so later changes to that array show
     * up in toString and in what gets parceled.
     */
    private byte[] customTLVs;
    private ApplicationItem applicationItem;
    private String acquirerId;
    private TrackType trackType;

    private AcquirerItem acquirerItem;
    private MSRRetry msrRetry;

    /**
     * Leaves every object field null and every long at 0; callers fill the request through the
     * setters.
     */
    public CardReaderRequest() {
    }

    public List<CardInterfaceType> getCardInterfaceTypes() {
        return cardInterfaceTypes;
    }

    public void setCardInterfaceTypes(List<CardInterfaceType> cardInterfaceTypes) {
        this.cardInterfaceTypes = cardInterfaceTypes;
    }

    public long getReadTimeout() {
        return readTimeout;
    }

    public void setReadTimeout(long readTimeout) {
        this.readTimeout = readTimeout;
    }

    public long getAmount() {
        return amount;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public long getAmountOther() {
        return amountOther;
    }

    public void setAmountOther(long amountOther) {
        this.amountOther = amountOther;
    }

    public Currency getCurrency() {
        return currency;
    }

    public void setCurrency(Currency currency) {
        this.currency = currency;
    }

    public TransactionType getTransactionType() {
        return transactionType;
    }

    public void setTransactionType(TransactionType transactionType) {
        this.transactionType = transactionType;
    }

    public AccountType getAccountType() {
        return accountType;
    }

    public void setAccountType(AccountType accountType) {
        this.accountType = accountType;
    }

    public Date getDateAndTime() {
        return dateAndTime;
    }

    public void setDateAndTime(Date dateAndTime) {
        this.dateAndTime = dateAndTime;
    }

    public String getStan() {
        return stan;
    }

    public void setStan(String stan) {
        this.stan = stan;
    }

    public String getInteracStan() {
        return interacStan;
    }

    public void setInteracStan(String interacStan) {
        this.interacStan = interacStan;
    }

    public InteracProcessingCode getInteracProcessingCode() {
        return interacProcessingCode;
    }

    public void setInteracProcessingCode(
            InteracProcessingCode interacProcessingCode) {
        this.interacProcessingCode = interacProcessingCode;
    }

    public InteracProcessingCode getInteracProcessingCodeAlt() {
        return interacProcessingCodeAlt;
    }

    public void setInteracProcessingCodeAlt(
            InteracProcessingCode interacProcessingCodeAlt) {
        this.interacProcessingCodeAlt = interacProcessingCodeAlt;
    }

    public InteracTransactionType getInteracTransactionType() {
        return interacTransactionType;
    }

    public void setInteracTransactionType(
            InteracTransactionType interacTransactionType) {
        this.interacTransactionType = interacTransactionType;
    }

    public byte[] getCustomTLVs() {
        return customTLVs;
    }

    public void setCustomTLVs(byte[] customTLVs) {
        this.customTLVs = customTLVs;
    }

    public String getInteracRetrievalReferenceNumber() {
        return interacRetrievalReferenceNumber;
    }

    public void setInteracRetrievalReferenceNumber(String interacRetrievalReferenceNumber) {
        this.interacRetrievalReferenceNumber = interacRetrievalReferenceNumber;
    }

    public ApplicationItem getApplicationItem() {
        return applicationItem;
    }

    public void setApplicationItem(ApplicationItem applicationItem) {
        this.applicationItem = applicationItem;
    }

    public String getAcquirerId() {
        return acquirerId;
    }

    public void setAcquirerId(String acquirerId) {
        this.acquirerId = acquirerId;
    }

    public TrackType getTrackType() {
        return trackType;
    }

    public void setTrackType(TrackType trackType) {
        this.trackType = trackType;
    }

    public AcquirerItem getAcquirerItem() {
        return acquirerItem;
    }

    public void setAcquirerItem(AcquirerItem acquirerItem) {
        this.acquirerItem = acquirerItem;
    }

    public MSRRetry getMsrRetry() {
        return msrRetry;
    }

    public void setMsrRetry(MSRRetry msrRetry) {
        this.msrRetry = msrRetry;
    }

    @Override
    public String toString() {
        // Renders every field for logging; customTLVs goes through BytesUtils.bytesToStringNoSpace
        // instead of the array's default identity string.
        return "CardReaderRequest{" +
                "cardInterfaceTypes=" + cardInterfaceTypes +
                ", readTimeout=" + readTimeout +
                ", amount=" + amount +
                ", amountOther=" + amountOther +
                ", currency=" + currency +
                ", transactionType=" + transactionType +
                ", accountType=" + accountType +
                ", dateAndTime=" + dateAndTime +
                ", stan='" + stan + '\'' +
                ", interacStan='" + interacStan + '\'' +
                ", interacProcessingCode=" + interacProcessingCode +
                ", interacProcessingCodeAlt=" + interacProcessingCodeAlt +
                ", interacTransactionType=" + interacTransactionType +
                ", interacRetrievalReferenceNumber='" + interacRetrievalReferenceNumber + '\'' +
                ", customTLVs=" + BytesUtils.bytesToStringNoSpace(customTLVs) +
                ", applicationItem=" + applicationItem +
                ", acquirerId='" + acquirerId + '\'' +
                ", trackType=" + trackType +
                ", acquirerItem=" + acquirerItem +
                ", msrRetry=" + msrRetry +
                '}';
    }

    @Override
    public int describeContents() {
        // Returns 0 because the flattened form holds only an int and a byte array, with no file
        // descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is fixed: first the int count, then the array, which writeByteArray prefixes
        // with its own length again. The reader uses the int to size its buffer before calling
        // readByteArray, so the two writes must stay in this sequence.
        try {
            byte[] strBytes;
            strBytes = Utils.compress(Utils.getGsonObject().toJson(this));
            dest.writeInt(strBytes.length);
            dest.writeByteArray(strBytes);
        } catch (IOException e) {
            // An IOException from compression is only logged, so nothing is written and the caller
            // is not told.
            Log.e(TAG, "Failed to parcel CardReaderRequest object", e);
        } catch (ConcurrentModificationException e) {
            Log.e(TAG, "Failed to parcel CardReaderRequest object", e);
        }
    }

    /**
     * Android rebuilds instances through this field; createFromParcel must read exactly what
     * writeToParcel wrote, in the same order.
     */
    public static final Creator<CardReaderRequest> CREATOR
            = new Creator<CardReaderRequest>() {
        @Override
        public CardReaderRequest[] newArray(int size) {
            return new CardReaderRequest[size];
        }

        @Override
        public CardReaderRequest createFromParcel(Parcel in) {
            // Remains null on any failure, so callers of createFromParcel must be ready for a null
            // result.
            CardReaderRequest object = null;
            try {
                // A negative count makes the allocation throw NegativeArraySizeException. A count
                // that differs from the array's own header makes readByteArray throw. Both are
                // RuntimeExceptions caught by the outer handler.
                int pLength = in.readInt();
                byte[] serialized = new byte[pLength];
                in.readByteArray(serialized);
                String strObj;
                // The inner try covers both decompression and JSON parsing; any exception there,
                // checked or not, is logged and leaves object null.
                try {
                    strObj = Utils.decompress(serialized);
                    // The class literal tells the parser which type to build; fields missing from
                    // the text keep their default values.
                    object = Utils.getGsonObject().fromJson(strObj, CardReaderRequest.class);
                } catch (Exception ae) {
                    Log.e(TAG,
                            "Exception occurred while un-parceling CardReaderRequest object", ae);
                }
            } catch (RuntimeException rte) {
                Log.e(TAG, "Error while un-parceling CardReaderRequest object", rte);
            }
            return object;
        }
    };

}
