/*
 * Holds one business agreement record, with its type, version, acceptance time, user id and two
 * boxed flags, and carries it through Android parcels. Parcelling turns the object into JSON via
 * the Gson instance from Utils, compresses it, and writes an int length followed by the bytes.
 * createFromParcel reads these back in that order and parses them into a new BusinessAgreement.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import co.belvino.model.Utils;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class BusinessAgreement implements Parcelable {
    /**
     * Log tag for the timing and size messages printed while parcelling.
     */
    private static final String TAG = "BusinessAgreement";


    /**
     * Both flags are boxed, so each can be null as well as true or false; isVersionOutdated and
     * isCurrent return them unchanged, and unboxing a null throws NullPointerException.
     */
    protected Boolean versionOutdated;
    protected Boolean current;
    protected BusinessAgreementType type;
    protected Calendar acceptedAt;
    protected Long userId;
    protected String version;

    // No args constructor for use in serialization

    public BusinessAgreement() {
    }

    /**
     * Copies each argument into its field as given, without validation or copying of the Calendar.
     */
    public BusinessAgreement(Boolean versionOutdated, Boolean current,
                             BusinessAgreementType type, Calendar acceptedAt, Long userId,
                             String version) {
        super();
        this.versionOutdated = versionOutdated;
        this.current = current;
        this.type = type;
        this.acceptedAt = acceptedAt;
        this.userId = userId;
        this.version = version;
    }

    /**
     * @return The versionOutdated
     */
    public Boolean isVersionOutdated() {
        return versionOutdated;
    }

    /**
     * @param versionOutdated The versionOutdated
     */
    public void setVersionOutdated(Boolean versionOutdated) {
        this.versionOutdated = versionOutdated;
    }

    /**
     * @return The current
     */
    public Boolean isCurrent() {
        return current;
    }

    /**
     * @param current The current
     */
    public void setCurrent(Boolean current) {
        this.current = current;
    }

    /**
     * @return The type
     */
    public BusinessAgreementType getType() {
        return type;
    }

    /**
     * @param type The type
     */
    public void setType(BusinessAgreementType type) {
        this.type = type;
    }

    /**
     * @return The acceptedAt
     */
    public Calendar getAcceptedAt() {
        return acceptedAt;
    }

    /**
     * @param acceptedAt The acceptedAt
     */
    public void setAcceptedAt(Calendar acceptedAt) {
        this.acceptedAt = acceptedAt;
    }

    /**
     * @return The userId
     */
    public Long getUserId() {
        return userId;
    }

    /**
     * @param userId The userId
     */
    public void setUserId(Long userId) {
        this.userId = userId;
    }

    /**
     * @return The version
     */
    public String getVersion() {
        return version;
    }

    /**
     * @param version The version
     */
    public void setVersion(String version) {
        this.version = version;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds no file descriptors, only a length and a byte array.
        return 0;
    }

    /**
     * Writes the compressed length and then the bytes. If compression throws IOException, the
     * trace is printed and nothing is written.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        long t = System.currentTimeMillis();
        try {
            String gsonString = Utils.getGsonObject().toJson(this);
            byte[] compressedData = Utils.compress(gsonString);
            // The length precedes the bytes because createFromParcel allocates its array from it.
            out.writeInt(compressedData.length);
            out.writeByteArray(compressedData);
            Log.d(TAG, " MEASURE_TIME Total write time "
                    + (System.currentTimeMillis() - t) + " size:" + gsonString.length() + " compressedSize:" + compressedData.length);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    public static final Parcelable.Creator<BusinessAgreement> CREATOR = new Parcelable.Creator<BusinessAgreement>() {

        @Override
        public BusinessAgreement[] newArray(int size) {
            return new BusinessAgreement[size];
        }

        @Override
        public BusinessAgreement createFromParcel(Parcel in) {
            long t = System.currentTimeMillis();
            // Stays null, and is returned as null, when decompression or parsing throws; failures
            // while reading the length or bytes are outside the try and reach the caller.
            BusinessAgreement businessAgreement = null;
            int size = in.readInt();
            byte[] newBytes = new byte[size];
            in.readByteArray(newBytes);
            try {
                String json = Utils.decompress(newBytes);
                Log.d(TAG, " MEASURE_TIME Received bytes " + size + " json size:" + json.length());
                businessAgreement = Utils.getGsonObject().fromJson(json, BusinessAgreement.class);
                Log.d(TAG, " Gson Json string size:" + json.length());
                Log.d(TAG, " MEASURE_TIME Total read time "
                        + (System.currentTimeMillis() - t));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return businessAgreement;
        }
    };

    @Override
    public String toString() {
        // Prints acceptedAt on a 12-hour clock with an AM/PM marker in the default time zone; a
        // null acceptedAt prints as null.
        SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy hh:mm a");
        return "BusinessAgreement [versionOutdated=" + versionOutdated
                + ", current=" + current + ", type=" + type + ", acceptedAt="
                + (acceptedAt == null ? "null" : format.format(acceptedAt.getTime())) + ", userId=" + userId + ", version="
                + version + "]";
    }
}
