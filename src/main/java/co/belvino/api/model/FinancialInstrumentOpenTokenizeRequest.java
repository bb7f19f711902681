/*
 * Holds the bank account, application id and instrument type sent to open a tokenize flow, so
 * Android can pass it between components as a Parcelable. Parceling does not write the fields one
 * by one. writeToParcel turns the whole object into JSON with the shared Gson from Utils,
 * compresses it, and writes a length followed by the bytes. CREATOR reads them back in the same
 * order, decompresses them and rebuilds a new instance with Gson, so both sides depend on the same
 * Gson setup and compression.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import co.belvino.model.Utils;

import com.google.gson.Gson;

import java.io.IOException;

public class FinancialInstrumentOpenTokenizeRequest implements Parcelable {
    private static final String TAG = FinancialInstrumentOpenTokenizeRequest.class.getSimpleName();

    protected BankAccount bankAccount;
    protected String applicationId;
    protected String financialInstrumentType;

    /**
     * The call to this() runs the empty no-argument constructor, which Gson can also use when it
     * rebuilds an instance. The three values are stored as given, with no null checks.
     */
    public FinancialInstrumentOpenTokenizeRequest(BankAccount bankAccount, String applicationId, String financialInstrumentType) {
        this();
        this.bankAccount = bankAccount;
        this.applicationId = applicationId;
        this.financialInstrumentType = financialInstrumentType;
    }

    public FinancialInstrumentOpenTokenizeRequest() {
    }

    public BankAccount getBankAccount() {
        return bankAccount;
    }

    public void setBankAccount(BankAccount bankAccount) {
        this.bankAccount = bankAccount;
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
        return "FinancialInstrumentOpenTokenizeRequest [bankAccount=" + bankAccount + ", applicationId="
                + applicationId + ", financialInstrumentType=" + financialInstrumentType + "]";
    }

    @Override
    public int describeContents() {
        // Zero tells Android the parcel holds no file descriptors, since the payload is only an
        // int and a byte array.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The wall-clock start is used only for the debug timing log at the end.
        long start = System.currentTimeMillis();
        try {
            Gson objectToJson = Utils.getGsonObject();
            String json = objectToJson.toJson(this);
            // Compression runs before anything is written. If it throws IOException, the trace is
            // printed and dest gets nothing from this object.
            byte[] byteArray = Utils.compress(json);
            // The compressed length goes first so the reader can size its buffer before it reads
            // the array.
            dest.writeInt(byteArray.length);
            dest.writeByteArray(byteArray);
            long end = System.currentTimeMillis();
            long diff = end - start;
            Log.d(TAG, " MEASURE_TIME Total write time " + diff + " size:" + json.length() + " compressedSize:" + byteArray.length);

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static final Parcelable.Creator<FinancialInstrumentOpenTokenizeRequest> CREATOR = new Parcelable.Creator<FinancialInstrumentOpenTokenizeRequest>() {

        @Override
        public FinancialInstrumentOpenTokenizeRequest createFromParcel(Parcel source) {
            long start = System.currentTimeMillis();

            // Reads in the order writeToParcel wrote: first the compressed length, then a buffer
            // of exactly that size for readByteArray to fill.
            int size = source.readInt();
            byte[] byteArray = new byte[size];
            source.readByteArray(byteArray);
            // Errors from decompression or JSON parsing are caught and become a null result.
            // Errors from the two reads above sit outside this try, so they propagate to the
            // caller.
            try {
                String json = Utils.decompress(byteArray);
                Log.d(TAG, " MEASURE_TIME Received bytes " + size + " json size:" + json.length());

                Gson jsonToObject = Utils.getGsonObject();
                FinancialInstrumentOpenTokenizeRequest object = jsonToObject.fromJson(json, FinancialInstrumentOpenTokenizeRequest.class);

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
        public FinancialInstrumentOpenTokenizeRequest[] newArray(int size) {
            // Parcel uses this to build typed arrays, and every slot starts as null.
            return new FinancialInstrumentOpenTokenizeRequest[size];
        }
    };
}
