/*
 * Holds the amount held for one issue, its evaluation status as free text, and the issue id. It
 * parcels itself the same way as the other risk models: Gson JSON, compressed, written after an
 * int length, and read back through CREATOR. Inside a transaction it is serialized as part of that
 * transaction's JSON.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import co.belvino.model.Utils;

import java.io.IOException;
import java.util.UUID;

public class RiskAcquiringTransactionIssue implements Parcelable {
    private static final String TAG = RiskAcquiringTransactionIssue.class.getSimpleName();

    /**
     * Returns null instead of throwing when decompression or parsing fails, after printing the
     * exception.
     */
    public static final Creator<RiskAcquiringTransactionIssue> CREATOR =
            new Creator<RiskAcquiringTransactionIssue>() {
                public RiskAcquiringTransactionIssue[] newArray(int size) {
                    return new RiskAcquiringTransactionIssue[size];
                }

                public RiskAcquiringTransactionIssue createFromParcel(Parcel in) {
                    long start_time = System.currentTimeMillis();
                    // This is the length writeToParcel wrote before the bytes. It is used to size
                    // the array so readByteArray accepts it.
                    int size = in.readInt();
                    byte[] bytes = new byte[size];
                    in.readByteArray(bytes);
                    String jsonString = null;
                    try {
                        jsonString = Utils.decompress(bytes);
                        Log.d(TAG, " MEASURE_TIME Received bytes " + size + " json size:"
                                + jsonString.length());
                        RiskAcquiringTransactionIssue txn = Utils.getGsonObject().fromJson(jsonString, RiskAcquiringTransactionIssue.class);
                        Log.d(TAG, " Gson Json string size:" + jsonString.length());
                        long total_time = System.currentTimeMillis() - start_time;
                        Log.d(TAG, " MEASURE_TIME Total read time " + total_time);
                        return txn;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return null;
                    }

                }
            };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        long start_time = System.currentTimeMillis();
        try {
            // The three fields are picked up by reflection through the shared Gson instance.
            String json = Utils.getGsonObject().toJson(this);
            final byte[] bytes = Utils.compress(json);
            out.writeInt(bytes.length);
            out.writeByteArray(bytes);
            long total_time = System.currentTimeMillis() - start_time;
            Log.d(TAG, " MEASURE_TIME Total write time " + total_time + " size:" + json.length() + " compressedSize:" + bytes.length);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


	/**
	 * A boxed Long that is null when no held amount was given. evaluationStatus is a plain string
	 * with no enum check.
	 */
	protected Long heldAmount;
    protected String evaluationStatus;
    protected UUID issueId;


    /**
     * Stores the three values unchanged, with no validation of the amount or the status text.
     */
    public RiskAcquiringTransactionIssue(Long heldAmount, String evaluationStatus, UUID issueId) {
        this();
        this.heldAmount = heldAmount;
        this.evaluationStatus = evaluationStatus;
        this.issueId = issueId;
    }

    /**
     * Lets Gson create an empty instance and fill it from JSON.
     */
    public RiskAcquiringTransactionIssue() {
    }

    public Long getHeldAmount() {
        return heldAmount;
    }

    public void setHeldAmount(Long heldAmount) {
        this.heldAmount = heldAmount;
    }

    public String getEvaluationStatus() {
        return evaluationStatus;
    }

    public void setEvaluationStatus(String evaluationStatus) {
        this.evaluationStatus = evaluationStatus;
    }

    public UUID getIssueId() {
        return issueId;
    }

    public void setIssueId(UUID issueId) {
        this.issueId = issueId;
    }

    @Override
    public String toString() {
        // There are no dates here, so plain concatenation is enough, and null fields print as
        // null.
        return "RiskAcquiringTransactionIssue [heldAmount=" + heldAmount + ", evaluationStatus=" + evaluationStatus + ", issueId=" + issueId + "]";
    }

}
