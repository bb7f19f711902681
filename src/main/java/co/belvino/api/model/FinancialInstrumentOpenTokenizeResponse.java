/*
 * Carries the reply to an open-tokenize call in a form Android can parcel: the bank account, a
 * nonce string, the application id and the instrument type. writeToParcel serialises the entire
 * object to JSON through the Gson instance from Utils, compresses that text, and writes the
 * compressed length followed by the bytes. CREATOR reverses these steps in the same order to build
 * a fresh instance. Because every field travels inside one JSON document, any field added here is
 * parceled automatically, as long as the Gson configuration can handle its type.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import co.belvino.model.Utils;

import com.google.gson.Gson;

import java.io.IOException;

public class FinancialInstrumentOpenTokenizeResponse implements Parcelable {
    private static final String TAG = FinancialInstrumentOpenTokenizeResponse.class.getSimpleName();

    protected BankAccount bankAccount;
    protected String nonce;
    protected String applicationId;
    protected String financialInstrumentType;

    /**
     * Fields are assigned without validation or copying, so this object shares the BankAccount
     * reference with the caller. Later changes made through either reference show up in both.
     */
    public FinancialInstrumentOpenTokenizeResponse(BankAccount bankAccount, String nonce, String applicationId, String financialInstrumentType) {
        this();
        this.bankAccount = bankAccount;
        this.nonce = nonce;
        this.applicationId = applicationId;
        this.financialInstrumentType = financialInstrumentType;
    }

    public FinancialInstrumentOpenTokenizeResponse() {
    }

    public BankAccount getBankAccount() {
        return bankAccount;
    }

    public void setBankAccount(BankAccount bankAccount) {
        this.bankAccount = bankAccount;
    }

    public String getNonce() {
        return nonce;
    }

    public void setNonce(String nonce) {
        this.nonce = nonce;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public void setApplicationId(String applicationId) {
        this.applicationId = applicationId;
    }

    public String getFinancialInstrumentType() {
        return financialInstrumentType;
    }

    public void setFinancialInstrumentType(String financialInstrumentType) {
        this.financialInstrumentType = financialInstrumentType;
    }

    @Override
    public String toString() {
        return "FinancialInstrumentOpenTokenizeResponse [bankAccount=" + bankAccount + ", nonce=" + nonce
                + ", applicationId=" + applicationId + ", financialInstrumentType=" + financialInstrumentType + "]";
    }

    @Override
    public int describeContents() {
        // Returning zero marks the content as having no file descriptors. The parcel carries only
        // an int and a byte array.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The start time feeds only the MEASURE_TIME debug log written after the bytes.
        long start = System.currentTimeMillis();
        try {
            Gson objectToJson = Utils.getGsonObject();
            String json = objectToJson.toJson(this);
            // If compression throws IOException, it does so before writeInt. The trace is printed
            // and nothing from this object reaches dest.
            byte[] byteArray = Utils.compress(json);
            // The length prefix lets createFromParcel allocate a buffer of the right size before
            // it reads the array.
            dest.writeInt(byteArray.length);
            dest.writeByteArray(byteArray);
            long end = System.currentTimeMillis();
            long diff = end - start;
            Log.d(TAG, " MEASURE_TIME Total write time " + diff + " size:" + json.length() + " compressedSize:" + byteArray.length);

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static final Parcelable.Creator<FinancialInstrumentOpenTokenizeResponse> CREATOR = new Parcelable.Creator<FinancialInstrumentOpenTokenizeResponse>() {

        @Override
        public FinancialInstrumentOpenTokenizeResponse createFromParcel(Parcel source) {
            long start = System.currentTimeMillis();

            // These reads mirror the writes exactly. Reading the bytes before the int, or skipping
            // the int, would leave the parcel position wrong.
            int size = source.readInt();
            byte[] byteArray = new byte[size];
            source.readByteArray(byteArray);
            // Only decompression and Gson decoding are inside the try. Any failure there returns
            // null instead of throwing.
            try {
                String json = Utils.decompress(byteArray);
                Log.d(TAG, " MEASURE_TIME Received bytes " + size + " json size:" + json.length());

                Gson jsonToObject = Utils.getGsonObject();
                FinancialInstrumentOpenTokenizeResponse object = jsonToObject.fromJson(json, FinancialInstrumentOpenTokenizeResponse.class);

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
        public FinancialInstrumentOpenTokenizeResponse[] newArray(int size) {
            // Each element of the new array is null until Parcel fills it.
            return new FinancialInstrumentOpenTokenizeResponse[size];
        }
    };
}
