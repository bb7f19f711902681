/*
 * Carries the cardholder verification values for a payment: a billing address, card-verification
 * data or a reason it was skipped, an additional ID type with its reference, a PIN block and a key
 * serial number. It moves these values across Android components as a Parcelable. To write a
 * parcel, the code turns the object into JSON with the shared Gson instance from Utils, compresses
 * it, and writes the byte count followed by the bytes. CREATOR reads them back in that order.
 * toString hides four of the values behind a placeholder.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import co.belvino.model.Utils;

import java.io.IOException;

/**
 * various fields for verifying the cardholder
 */
public class VerificationData implements Parcelable {

    protected Address cardHolderBillingAddress;
    /**
     * Nothing in this class ties cvSkipReason to cvData, so both can be set, or neither.
     */
    protected CVSkipReason cvSkipReason;
    protected IdType additionalIdType;
    protected String cvData;
    protected String additionalIdRefNumber;
    protected String pin;
    protected String keySerialNumber;

    private static final String TAG = "VerificationData";

    /**
     * Stores each argument as given, with no checks. this() is the empty constructor, so nulls
     * stay null.
     */
    public VerificationData(Address cardHolderBillingAddress, CVSkipReason cvSkipReason, IdType additionalIdType, String cvData, String additionalIdRefNumber, String pin, String keySerialNumber) {
        this();
        this.cardHolderBillingAddress = cardHolderBillingAddress;
        this.cvSkipReason = cvSkipReason;
        this.additionalIdType = additionalIdType;
        this.cvData = cvData;
        this.additionalIdRefNumber = additionalIdRefNumber;
        this.pin = pin;
        this.keySerialNumber = keySerialNumber;
    }

    /**
     * This empty no-argument constructor is what Gson can use to create the instance before
     * filling its fields in createFromParcel.
     */
    public VerificationData () {

    }


    /**
     * cardholder billing address
     */
    public Address getCardHolderBillingAddress() {
        return cardHolderBillingAddress;
    }

    /**
     * cardholder billing address
     */
    public void setCardHolderBillingAddress(Address cardHolderBillingAddress) {
        this.cardHolderBillingAddress = cardHolderBillingAddress;
    }

    /**
     * card verification skip reason
     */
    public CVSkipReason getCvSkipReason() {
        return cvSkipReason;
    }

    /**
     * card verification skip reason
     */
    public void setCvSkipReason(CVSkipReason cvSkipReason) {
        this.cvSkipReason = cvSkipReason;
    }

    /**
     * additional id type
     */
    public IdType getAdditionalIdType() {
        return additionalIdType;
    }

    /**
     * additional id type
     */
    public void setAdditionalIdType(IdType additionalIdType) {
        this.additionalIdType = additionalIdType;
    }

    /**
     * card verification data
     */
    public String getCvData() {
        return cvData;
    }

    /**
     * card verification data
     */
    public void setCvData(String cvData) {
        this.cvData = cvData;
    }

    /**
     * reference to additional id
     */
    public String getAdditionalIdRefNumber() {
        return additionalIdRefNumber;
    }

    /**
     * reference to additional id
     */
    public void setAdditionalIdRefNumber(String additionalIdRefNumber) {
        this.additionalIdRefNumber = additionalIdRefNumber;
    }

    /**
     * PIN block
     */
    public String getPin() {
        return pin;
    }

    /**
     * PIN block
     */
    public void setPin(String pin) {
        this.pin = pin;
    }

    /**
     * The key serial number is kept as plain text, and toString prints it unmasked.
     */
    public String getKeySerialNumber() {
        return keySerialNumber;
    }

    public void setKeySerialNumber(String keySerialNumber) {
        this.keySerialNumber = keySerialNumber;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("VerificationData");
        sb.append(" [");
        // The output shows only whether the address is null; any non-null address prints as
        // ***masked***, so none of its fields appear in the string.
        sb.append("cardHolderBillingAddress=").append((cardHolderBillingAddress == null) ? "null" : "***masked***");
        sb.append(", ");
        sb.append("cvSkipReason=").append(cvSkipReason);
        sb.append(", ");
        sb.append("additionalIdType=").append(additionalIdType);
        sb.append(", ");
        // cvData, additionalIdRefNumber and pin follow the same rule, while cvSkipReason,
        // additionalIdType and keySerialNumber are appended as they are.
        sb.append("cvData=").append((cvData == null) ? "null" : "***masked***");
        sb.append(", ");
        sb.append("additionalIdRefNumber=").append((additionalIdRefNumber == null) ? "null" : "***masked***");
        sb.append(", ");
        sb.append("pin=").append((pin == null) ? "null" : "***masked***");
        sb.append(", ");
        sb.append("keySerialNumber=").append(keySerialNumber);
        sb.append("]");
        return sb.toString();
    }

    public static final Creator<co.belvino.api.model.VerificationData> CREATOR = new Creator<co.belvino.api.model.VerificationData>() {
        @Override
        public co.belvino.api.model.VerificationData[] newArray(int size) {
            return new co.belvino.api.model.VerificationData[size];
        }

        @Override
        public co.belvino.api.model.VerificationData createFromParcel(Parcel parcel) {

            long startTime = System.currentTimeMillis();
            // Reads the byte count first and sizes the array from it, in the order writeToParcel
            // uses. readByteArray throws if the recorded length differs, and these reads sit
            // outside the try.
            int length = parcel.readInt();
            byte[] compressedJsonBytes = new byte[length];
            parcel.readByteArray(compressedJsonBytes);
            String uncompressedJsonString = null;
            try {
                // If decompression or Gson parsing fails, the stack trace is printed and the
                // method returns null instead of an object.
                uncompressedJsonString = Utils.decompress(compressedJsonBytes);
                Log.d(TAG, " MEASURE_TIME Received bytes " + length + " json size:" + uncompressedJsonString.length());
                co.belvino.api.model.VerificationData data = Utils.getGsonObject().fromJson(uncompressedJsonString, co.belvino.api.model.VerificationData.class);
                Log.d(TAG, " Gson Json string size:" + uncompressedJsonString.length());
                long readTime = System.currentTimeMillis() - startTime;
                Log.d(TAG, " MEASURE_TIME Total read time " + readTime);
                return data;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int i) {
        long startTime = System.currentTimeMillis();
        try {
            // The JSON holds every instance field unmasked, including pin, cvData and the billing
            // address; the masking in toString does not apply here.
            String jsonString = Utils.getGsonObject().toJson(this);
            byte[] compressedJsonBytes = Utils.compress(jsonString);
            // An IOException from compress is printed and leaves nothing written for this object.
            out.writeInt(compressedJsonBytes.length);
            out.writeByteArray(compressedJsonBytes);
            long writeTime = System.currentTimeMillis() - startTime;
            Log.d(TAG, " MEASURE_TIME Total write time " + writeTime + " size:" + jsonString.length() + " compressedSize:" + compressedJsonBytes.length);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
