/*
 * Groups the ways a payment can be funded, alongside its type, account type and entry details:
 * bank account, card, custom source, EBT details, EMV data, exchange rate, Interac MAC values,
 * tokens and verification data. It is a plain holder whose constructor and setters store
 * references without checks, so any mix of fields may be null. To cross Android component
 * boundaries, writeToParcel encodes all fields with the Gson from Utils, compresses the JSON, and
 * writes a length then the bytes. CREATOR reads these in the same order and decodes a new
 * instance. Nested objects travel inside that JSON, so Gson must be able to handle them; they do
 * not need to be Parcelable themselves.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import co.belvino.model.Utils;

import com.google.gson.Gson;

import java.io.IOException;

public class FundingSource implements Parcelable {
    private static final String TAG = FundingSource.class.getSimpleName();

    protected BankAccount bankAccount;
    /**
     * Being a boxed Boolean, this can be null, which is distinct from false. A null value stays
     * null after a parcel round trip.
     */
    protected Boolean debit;
    protected Card card;
    protected CustomFundingSource customFundingSource;
    protected DebitEBTReEntry debitEBTReEntryDetails;
    protected EBTDetails ebtDetails;
    protected EMVData emvData;
    protected ExchangeRate exchangeRate;
    protected FundingSourceAccountType accountType;
    protected FundingSourceEntryDetails entryDetails;
    protected FundingSourceType type;
    protected String interacMac;
    protected String interacMacKeySerialNumber;
    protected String cardToken;
    protected String paymentToken;
    protected VerificationData verificationData;

    /**
     * The sixteen arguments are assigned in declaration order. Four of them are Strings
     * (interacMac, interacMacKeySerialNumber, cardToken, paymentToken), so swapping two of them
     * still compiles, and callers must match positions carefully. The call to this() runs the
     * empty constructor that Gson also relies on when it decodes.
     */
    public FundingSource(BankAccount bankAccount, Boolean debit, Card card, CustomFundingSource customFundingSource, DebitEBTReEntry debitEBTReEntryDetails, EBTDetails ebtDetails, EMVData emvData, ExchangeRate exchangeRate, FundingSourceAccountType accountType, FundingSourceEntryDetails entryDetails, FundingSourceType type, String interacMac, String interacMacKeySerialNumber, String cardToken, String paymentToken, VerificationData verificationData) {
        this();
        this.bankAccount = bankAccount;
        this.debit = debit;
        this.card = card;
        this.customFundingSource = customFundingSource;
        this.debitEBTReEntryDetails = debitEBTReEntryDetails;
        this.ebtDetails = ebtDetails;
        this.emvData = emvData;
        this.exchangeRate = exchangeRate;
        this.accountType = accountType;
        this.entryDetails = entryDetails;
        this.type = type;
        this.interacMac = interacMac;
        this.interacMacKeySerialNumber = interacMacKeySerialNumber;
        this.cardToken = cardToken;
        this.paymentToken = paymentToken;
        this.verificationData = verificationData;
    }

    public FundingSource() {
    }

    public BankAccount getBankAccount() {
        return bankAccount;
    }

    public void setBankAccount(BankAccount bankAccount) {
        this.bankAccount = bankAccount;
    }

    /**
     * Returns the boxed value, which may be null. Code such as if (source.isDebit()) unboxes it
     * and throws NullPointerException when the value was never set.
     */
    public Boolean isDebit() {
        return debit;
    }

    public void setDebit(Boolean debit) {
        this.debit = debit;
    }

    public Card getCard() {
        return card;
    }

    public void setCard(Card card) {
        this.card = card;
    }

    public CustomFundingSource getCustomFundingSource() {
        return customFundingSource;
    }

    public void setCustomFundingSource(CustomFundingSource customFundingSource) {
        this.customFundingSource = customFundingSource;
    }

    public DebitEBTReEntry getDebitEBTReEntryDetails() {
        return debitEBTReEntryDetails;
    }

    public void setDebitEBTReEntryDetails(DebitEBTReEntry debitEBTReEntryDetails) {
        this.debitEBTReEntryDetails = debitEBTReEntryDetails;
    }

    public EBTDetails getEbtDetails() {
        return ebtDetails;
    }

    public void setEbtDetails(EBTDetails ebtDetails) {
        this.ebtDetails = ebtDetails;
    }

    public EMVData getEmvData() {
        return emvData;
    }

    public void setEmvData(EMVData emvData) {
        this.emvData = emvData;
    }

    public ExchangeRate getExchangeRate() {
        return exchangeRate;
    }

    public void setExchangeRate(ExchangeRate exchangeRate) {
        this.exchangeRate = exchangeRate;
    }

    public FundingSourceAccountType getAccountType() {
        return accountType;
    }

    public void setAccountType(FundingSourceAccountType accountType) {
        this.accountType = accountType;
    }

    public FundingSourceEntryDetails getEntryDetails() {
        return entryDetails;
    }

    public void setEntryDetails(FundingSourceEntryDetails entryDetails) {
        this.entryDetails = entryDetails;
    }

    public FundingSourceType getType() {
        return type;
    }

    public void setType(FundingSourceType type) {
        this.type = type;
    }

    public String getInteracMac() {
        return interacMac;
    }

    public void setInteracMac(String interacMac) {
        this.interacMac = interacMac;
    }

    public String getInteracMacKeySerialNumber() {
        return interacMacKeySerialNumber;
    }

    public void setInteracMacKeySerialNumber(String interacMacKeySerialNumber) {
        this.interacMacKeySerialNumber = interacMacKeySerialNumber;
    }

    public String getCardToken() {
        return cardToken;
    }

    public void setCardToken(String cardToken) {
        this.cardToken = cardToken;
    }

    public String getPaymentToken() {
        return paymentToken;
    }

    public void setPaymentToken(String paymentToken) {
        this.paymentToken = paymentToken;
    }

    public VerificationData getVerificationData() {
        return verificationData;
    }

    public void setVerificationData(VerificationData verificationData) {
        this.verificationData = verificationData;
    }

    @Override
    public String toString() {
        // Concatenation calls each nested object's own toString, and any null field prints as the
        // text null.
        return "FundingSource [bankAccount=" + bankAccount + ", debit=" + debit + ", card=" + card
                + ", customFundingSource=" + customFundingSource + ", debitEBTReEntryDetails="
                + debitEBTReEntryDetails + ", ebtDetails=" + ebtDetails + ", emvData=" + emvData + ", exchangeRate="
                + exchangeRate + ", accountType=" + accountType + ", entryDetails=" + entryDetails + ", type=" + type
                + ", interacMac=" + interacMac + ", interacMacKeySerialNumber=" + interacMacKeySerialNumber
                + ", cardToken=" + cardToken + ", paymentToken=" + paymentToken + ", verificationData="
                + verificationData + "]";
    }

    @Override
    public int describeContents() {
        // Zero tells Android the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The start time is used only for the MEASURE_TIME debug log, which reports elapsed time,
        // JSON length and compressed length.
        long start = System.currentTimeMillis();
        try {
            Gson objectToJson = Utils.getGsonObject();
            String json = objectToJson.toJson(this);
            // All sixteen fields, including nested objects, are encoded into one JSON string
            // before compression. If compression throws IOException, the trace is printed and
            // nothing is written to dest.
            byte[] byteArray = Utils.compress(json);
            // The compressed length is written before the bytes, and createFromParcel depends on
            // reading it first to size its buffer.
            dest.writeInt(byteArray.length);
            dest.writeByteArray(byteArray);
            long end = System.currentTimeMillis();
            long diff = end - start;
            Log.d(TAG, " MEASURE_TIME Total write time " + diff + " size:" + json.length() + " compressedSize:" + byteArray.length);

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static final Parcelable.Creator<FundingSource> CREATOR = new Parcelable.Creator<FundingSource>() {

        @Override
        public FundingSource createFromParcel(Parcel source) {
            long start = System.currentTimeMillis();

            // Reads the length first, then fills a buffer of exactly that size, matching the write
            // order. Changing the order on either side would misread the parcel.
            int size = source.readInt();
            byte[] byteArray = new byte[size];
            source.readByteArray(byteArray);
            // Decompression and Gson decoding are the only steps inside the try. A corrupt payload
            // or a JSON shape Gson cannot map produces a printed trace and a null result.
            // Exceptions from the reads above are not caught.
            try {
                String json = Utils.decompress(byteArray);
                Log.d(TAG, " MEASURE_TIME Received bytes " + size + " json size:" + json.length());

                Gson jsonToObject = Utils.getGsonObject();
                // Gson builds the object from the JSON rather than through the sixteen-argument
                // constructor. Fields missing from the JSON therefore stay null.
                FundingSource object = jsonToObject.fromJson(json, FundingSource.class);

                Log.d(TAG, " Gson Json string size:" + json.length());

                long end = System.currentTimeMillis();
                long diff = end - start;

                Log.d(TAG, " MEASURE_TIME Total read time " + diff);
                return object;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        public FundingSource[] newArray(int size) {
            // Parcel uses this for typed arrays, and every element starts as null.
            return new FundingSource[size];
        }
    };
}
