/*
 * Holds one bank account's details as a mutable bean and lets Android carry it through a Parcel.
 * Instead of writing fields one by one, writeToParcel turns the whole object into JSON with the
 * Gson from Utils.getGsonObject and compresses it. It then writes the compressed length followed
 * by the byte array. CREATOR reverses this in the same order and lets Gson rebuild the object, so
 * both sides must change together.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import co.belvino.model.Utils;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.UUID;

public class BankAccount implements Parcelable {

    private static final String TAG = BankAccount.class.getSimpleName();

    /**
     * Stores each argument exactly as passed, with no checks; accountNumberLastFour is kept on its
     * own and is never derived from accountNumber here.
     */
    public BankAccount(BankAccountType accountType, String routingNumber,
                       String accountNumber, String accountNumberLastFour,
                       String ownerName, String bankName, String country,
                       String currency, UUID id) {
        super();
        this.accountType = accountType;
        this.routingNumber = routingNumber;
        this.accountNumber = accountNumber;
        this.accountNumberLastFour = accountNumberLastFour;
        this.ownerName = ownerName;
        this.bankName = bankName;
        this.country = country;
        this.currency = currency;
        this.id = id;
    }

    /**
     * Gson can use this no-argument constructor when CREATOR rebuilds an instance; any field
     * missing from the JSON then stays null.
     */
    public BankAccount() {
    }

    protected BankAccountType accountType;
    protected String routingNumber;
    protected String accountNumber;
    protected String accountNumberLastFour;
    protected String ownerName;
    protected String bankName;
    protected String country;
    protected String currency;
    protected UUID id;

    public BankAccountType getAccountType() {
        return accountType;
    }

    public void setAccountType(BankAccountType accountType) {
        this.accountType = accountType;
    }

    public String getRoutingNumber() {
        return routingNumber;
    }

    public void setRoutingNumber(String routingNumber) {
        this.routingNumber = routingNumber;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getAccountNumberLastFour() {
        return accountNumberLastFour;
    }

    public void setAccountNumberLastFour(String accountNumberLastFour) {
        this.accountNumberLastFour = accountNumberLastFour;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public UUID getId() {
        return id;
    }

    public void setId(UUID id) {
        this.id = id;
    }

    /**
     * Prints every field in full, including the account and routing numbers; null fields appear as
     * the text null.
     */
    @Override
    public String toString() {
        return "BankAccount [accountType=" + accountType + ", routingNumber="
            + routingNumber + ", accountNumber=" + accountNumber
            + ", accountNumberLastFour=" + accountNumberLastFour
            + ", ownerName=" + ownerName + ", bankName=" + bankName
            + ", country=" + country + ", currency=" + currency + ", id=" + id
            + "]";
    }

    /**
     * Android finds this static CREATOR by name when unparceling; it must read back exactly the
     * int and byte array that writeToParcel writes.
     */
    @SuppressWarnings("hiding")
    public static final Parcelable.Creator<BankAccount> CREATOR = new Parcelable.Creator<BankAccount>() {

        @Override
        public BankAccount[] newArray(int size) {
            return new BankAccount[size];
        }

        @Override
        public BankAccount createFromParcel(Parcel source) {
            long startTime = System.currentTimeMillis();
            // For a 120-byte compressed payload this reads 120, and the buffer below becomes new
            // byte[120].
            int compressSize = source.readInt();
            byte[] compressedBytes = new byte[compressSize];
            // Parcel.readByteArray fills the given array and throws if the stored length differs;
            // that throw happens before the try, so it propagates instead of giving null.
            source.readByteArray(compressedBytes);
            try {
                String jsonResponse = Utils.decompress(compressedBytes);
                Log.d(TAG, " MEASURE_TIME Received bytes "
                    + compressSize + " json size:" + jsonResponse.length());
                Gson gson = Utils.getGsonObject();
                BankAccount obj = gson.fromJson(jsonResponse,
                    BankAccount.class);
                Log.d(TAG, " Gson Json string size:" + jsonResponse.length());
                Log.d(TAG, " MEASURE_TIME Total read time "
                    + (System.currentTimeMillis() - startTime));
                return obj;
            } catch (Exception e) {
                // A failure in decompression or Gson parsing is printed and yields null, so code
                // receiving a BankAccount from a Parcel has to allow for null.
                e.printStackTrace();
                return null;
            }
        }
    };

    @Override
    public int describeContents() {
        // Zero tells Android the flattened form contains no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        long startTime = System.currentTimeMillis();
        String json;
        try {
            json = Utils.getGsonObject().toJson(this);
            // Utils.compress is the call that can throw IOException, and it runs before either
            // write, so on failure the parcel gets nothing for this object.
            byte[] compressedJson = Utils.compress(json);
            parcel.writeInt(compressedJson.length);
            parcel.writeByteArray(compressedJson);
            Log.d(TAG, " MEASURE_TIME Total write time "
                + (System.currentTimeMillis() - startTime) + " size:"
                + json.length() + " compressedSize:" + compressedJson.length);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
