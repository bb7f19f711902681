/*
 * Carries the outcome of a card read as a mutable bean: amounts, card and application data, track
 * strings, PIN fields and a Status. It crosses component boundaries as one compressed blob.
 * writeToParcel turns the whole object into a JSON string through Utils.getGsonObject(),
 * compresses it with Utils.compress, then writes the byte count followed by the array. CREATOR
 * reads the count, reads the array into a buffer of that size, then decompresses and parses it
 * back. Failures on either side are logged, not thrown, and a failed read returns null.
 */
package co.belvino.vendor.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import co.belvino.cardreader.BytesUtils;
import co.belvino.cardreader.CardScheme;
import co.belvino.cardreader.POSEntryMode;
import co.belvino.model.Utils;

import java.io.IOException;
import java.util.ConcurrentModificationException;
import java.util.Currency;

public class CardReaderResponse implements Parcelable {
    private static final String TAG = CardReaderResponse.class.getSimpleName();

    /**
     * Amount fields are plain longs with no range or sign check here and read as 0 when never set.
     */
    private long amount;
    private long amountOther;
    private Currency currency;
    private String serviceCode;
    private String cardHolderName;
    private String expirationDate;
    private String last4;
    private String binRange;
    private String applicationId;
    private String applicationLabel;
    /**
     * Primitive, so an unset index reads as 0 rather than as absent. The encrypted and
     * nonPaymentCard flags likewise default to false.
     */
    private int issuerCodeTableIndex;
    private String panSequenceNumber;
    private String issuerCountryCode;
    private String accountNumber;
    private String accountNumberHash;
    private String track1;
    private String track2;
    private String track3;
    private String applicationPreferredName;
    private String keyIdentifier;
    private String appCurrencyCode;
    /**
     * Nothing in this class reads this flag; it is only stored, printed and parceled.
     */
    private boolean encrypted;
    private String acquirerId;
    /**
     * The setter stores the caller's array without copying it, so changing that array afterwards
     * changes this response too.
     */
    private byte[] additionalTlvs;
    /**
     * Null until setStatus is called; a response rebuilt from a parcel whose text carried no
     * status also has null here.
     */
    private Status status;
    private CardScheme cardScheme;
    private POSEntryMode posEntryMode;
    private boolean nonPaymentCard;
    private String pinData;
    private String pinKeyIdentifier;

    /**
     * Every field starts null, 0 or false until its setter runs, so readers of a partly filled
     * response see those defaults.
     */
    public CardReaderResponse() {
    }

    public String getServiceCode() {
        return serviceCode;
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }

    public String getCardHolderName() {
        return cardHolderName;
    }

    public void setCardHolderName(String cardHolderName) {
        this.cardHolderName = cardHolderName;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    public String getLast4() {
        return last4;
    }

    public void setLast4(String last4) {
        this.last4 = last4;
    }

    public String getBinRange() {
        return binRange;
    }

    public void setBinRange(String binRange) {
        this.binRange = binRange;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public void setApplicationId(String applicationId) {
        this.applicationId = applicationId;
    }

    public String getApplicationLabel() {
        return applicationLabel;
    }

    public void setApplicationLabel(String applicationLabel) {
        this.applicationLabel = applicationLabel;
    }

    public int getIssuerCodeTableIndex() {
        return issuerCodeTableIndex;
    }

    public void setIssuerCodeTableIndex(int issuerCodeTableIndex) {
        this.issuerCodeTableIndex = issuerCodeTableIndex;
    }

    public String getPanSequenceNumber() {
        return panSequenceNumber;
    }

    public void setPanSequenceNumber(String panSequenceNumber) {
        this.panSequenceNumber = panSequenceNumber;
    }

    public String getIssuerCountryCode() {
        return issuerCountryCode;
    }

    public void setIssuerCountryCode(String issuerCountryCode) {
        this.issuerCountryCode = issuerCountryCode;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getTrack1() {
        return track1;
    }

    public void setTrack1(String track1) {
        this.track1 = track1;
    }

    public String getTrack2() {
        return track2;
    }

    public void setTrack2(String track2) {
        this.track2 = track2;
    }

    public String getTrack3() {
        return track3;
    }

    public void setTrack3(String track3) {
        this.track3 = track3;
    }

    public String getApplicationPreferredName() {
        return applicationPreferredName;
    }

    public void setApplicationPreferredName(String applicationPreferredName) {
        this.applicationPreferredName = applicationPreferredName;
    }

    public String getKeyIdentifier() {
        return keyIdentifier;
    }

    public void setKeyIdentifier(String keyIdentifier) {
        this.keyIdentifier = keyIdentifier;
    }

    public String getAppCurrencyCode() {
        return appCurrencyCode;
    }

    public void setAppCurrencyCode(String appCurrencyCode) {
        this.appCurrencyCode = appCurrencyCode;
    }

    public boolean isEncrypted() {
        return encrypted;
    }

    public void setEncrypted(boolean encrypted) {
        this.encrypted = encrypted;
    }

    public String getAcquirerId() {
        return acquirerId;
    }

    public void setAcquirerId(String acquirerId) {
        this.acquirerId = acquirerId;
    }

    public byte[] getAdditionalTlvs() {
        return additionalTlvs;
    }

    public void setAdditionalTlvs(byte[] additionalTlvs) {
        this.additionalTlvs = additionalTlvs;
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public void setCardScheme(CardScheme cardScheme) {
        this.cardScheme = cardScheme;
    }

    public CardScheme getCardScheme() {
        return cardScheme;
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

    public POSEntryMode getPosEntryMode() {
        return posEntryMode;
    }

    public void setPosEntryMode(POSEntryMode posEntryMode) {
        this.posEntryMode = posEntryMode;
    }

    public String getAccountNumberHash() {
        return accountNumberHash;
    }

    public void setAccountNumberHash(String accountNumberHash) {
        this.accountNumberHash = accountNumberHash;
    }

    public boolean isNonPaymentCard() {
        return nonPaymentCard;
    }

    public void setNonPaymentCard(boolean nonPaymentCard) {
        this.nonPaymentCard = nonPaymentCard;
    }

    public String getPinData() {
        return pinData;
    }

    public void setPinData(String pinData) {
        this.pinData = pinData;
    }

    public String getPinKeyIdentifier() {
        return pinKeyIdentifier;
    }

    public void setPinKeyIdentifier(String pinKeyIdentifier) {
        this.pinKeyIdentifier = pinKeyIdentifier;
    }

    @Override
    public String toString() {
        // Lists every field exactly as stored, including accountNumber, the track strings and
        // pinData. additionalTlvs is rendered through BytesUtils.bytesToStringNoSpace.
        return "CardReaderResponse{" +
                "amount=" + amount +
                ", amountOther=" + amountOther +
                ", currency=" + currency +
                ", serviceCode='" + serviceCode + '\'' +
                ", cardHolderName='" + cardHolderName + '\'' +
                ", expirationDate='" + expirationDate + '\'' +
                ", last4='" + last4 + '\'' +
                ", binRange='" + binRange + '\'' +
                ", applicationId='" + applicationId + '\'' +
                ", applicationLabel='" + applicationLabel + '\'' +
                ", issuerCodeTableIndex=" + issuerCodeTableIndex +
                ", panSequenceNumber='" + panSequenceNumber + '\'' +
                ", issuerCountryCode='" + issuerCountryCode + '\'' +
                ", accountNumber='" + accountNumber + '\'' +
                ", accountNumberHash='" + accountNumberHash + '\'' +
                ", track1='" + track1 + '\'' +
                ", track2='" + track2 + '\'' +
                ", track3='" + track3 + '\'' +
                ", applicationPreferredName='" + applicationPreferredName + '\'' +
                ", keyIdentifier='" + keyIdentifier + '\'' +
                ", appCurrencyCode='" + appCurrencyCode + '\'' +
                ", encrypted=" + encrypted +
                ", acquirerId='" + acquirerId + '\'' +
                ", additionalTlvs=" + BytesUtils.bytesToStringNoSpace(additionalTlvs) +
                ", status=" + status +
                ", cardScheme=" + cardScheme +
                ", posEntryMode=" + posEntryMode +
                ", nonPaymentCard=" + nonPaymentCard +
                ", pinData='" + pinData + '\'' +
                ", pinKeyIndentier='" + pinKeyIdentifier + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // Returns 0 because the flattened form holds only an int and a byte array, with no file
        // descriptors.
        return 0;
    }

    /**
     * Outcome codes held in the status field. The enum declares no values of its own, so each
     * constant is identified only by its name and declaration order.
     */
    public enum Status {
        SUCCESS,
        STOP_AFTER_READ_RECORDS,
        APP_SELECTION_REQUIRED,
        APP_SELECTION_RETRY_REQUIRED,
        ACQUIRER_SELECTION_REQUIRED,
        TRACK_SELECTION_REQUIRED,
        ONLINE_AUTH_REQUIRED,
        ONLINE_APPROVED,
        OFFLINE_APPROVED,
        ONLINE_DECLINED,
        OFFLINE_DECLINED,
        REVERSAL_REQUIRED,
        ADVICE_REQUIRED,
        CANCELED,
        FAILED,
        CARD_READER_NOT_AVAILABLE,
        TRY_ANOTHER_INTERFACE,
        BAD_PARAMETER,
        INVALID_REQUEST,
        TIMEOUT,
        COMMAND_NOT_ALLOWED,
        MAC_VERIFY_FAILED,
        MAC_VERIFY_FAILED_REVERSAL,
        PARTIAL_DATA_AVAILABLE
    }

    /**
     * The order is fixed: first the int count, then the array, which writeByteArray prefixes with
     * its own length again. CREATOR depends on reading them back in exactly this sequence.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // IOException from compression and ConcurrentModificationException during serialization
        // are both logged and swallowed. The call then returns normally with none of this object's
        // data written.
        try {
            byte[] strBytes;
            strBytes = Utils.compress(Utils.getGsonObject().toJson(this));
            dest.writeInt(strBytes.length);
            dest.writeByteArray(strBytes);
        } catch (IOException e) {
            Log.e(TAG, "Failed to parcel CardReaderResponse object", e);
        } catch (ConcurrentModificationException e) {
            Log.e(TAG, "Failed to parcel CardReaderResponse object", e);
        }
    }

    /**
     * Android looks up this exact field name to rebuild instances. newArray only allocates, while
     * createFromParcel mirrors writeToParcel step for step.
     */
    public static final Creator<CardReaderResponse> CREATOR
            = new Creator<CardReaderResponse>() {
        @Override
        public CardReaderResponse[] newArray(int size) {
            return new CardReaderResponse[size];
        }

        @Override
        public CardReaderResponse createFromParcel(Parcel in) {
            // Returned as is when anything fails, so callers receive null instead of an exception.
            CardReaderResponse object = null;
            try {
                // Example: a stored count of 120 allocates a 120-byte buffer, and readByteArray
                // fills it only if the array header also says 120. Otherwise it throws, and a
                // negative count fails at allocation; both cases land in the outer
                // RuntimeException handler.
                int pLength = in.readInt();
                byte[] serialized = new byte[pLength];
                in.readByteArray(serialized);
                String strObj;
                // Decompression and parsing share this inner try, which catches every Exception,
                // checked or not, and leaves object null.
                try {
                    strObj = Utils.decompress(serialized);
                    // Fields absent from the decoded text keep their constructor defaults.
                    object = Utils.getGsonObject().fromJson(strObj, CardReaderResponse.class);
                } catch (Exception ae) {
                    Log.e(TAG,
                            "Exception occurred while un-parceling CardReaderResponse object", ae);
                }
            } catch (RuntimeException rte) {
                Log.e(TAG, "Error while un-parceling CardReaderResponse object", rte);
            }
            return object;
        }
    };
}
