/*
 * Carries one evaluation log entry with three timestamps, an amount, an entry type, a comment and
 * two ids. Like the transaction model, it parcels itself as compressed Gson JSON behind a length
 * prefix and rebuilds itself through CREATOR. When it sits inside a parent transaction, it goes
 * into the parent's JSON instead. toString formats each timestamp, guarding against null.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import co.belvino.model.Utils;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.UUID;

public class RiskAcquiringTransactionEvaluationLog implements Parcelable {
    private static final String TAG = RiskAcquiringTransactionEvaluationLog.class.getSimpleName();

    /**
     * Reads the length prefix, fills a matching array, decompresses it and hands the JSON to Gson.
     * Any exception on this path is printed and turned into a null return value.
     */
    public static final Creator<RiskAcquiringTransactionEvaluationLog> CREATOR =
            new Creator<RiskAcquiringTransactionEvaluationLog>() {
                public RiskAcquiringTransactionEvaluationLog[] newArray(int size) {
                    return new RiskAcquiringTransactionEvaluationLog[size];
                }

                public RiskAcquiringTransactionEvaluationLog createFromParcel(Parcel in) {
                    long start_time = System.currentTimeMillis();
                    // The byte count must come first and match what writeToParcel stored,
                    // otherwise readByteArray rejects the array size.
                    int size = in.readInt();
                    byte[] bytes = new byte[size];
                    in.readByteArray(bytes);
                    String jsonString = null;
                    try {
                        jsonString = Utils.decompress(bytes);
                        Log.d(TAG, " MEASURE_TIME Received bytes " + size + " json size:"
                                + jsonString.length());
                        RiskAcquiringTransactionEvaluationLog txn = Utils.getGsonObject().fromJson(jsonString, RiskAcquiringTransactionEvaluationLog.class);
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
            // The JSON comes from the shared Gson instance in Utils, so timestamps and UUIDs are
            // encoded however that instance is set up.
            String json = Utils.getGsonObject().toJson(this);
            final byte[] bytes = Utils.compress(json);
            // Count before bytes is the order createFromParcel depends on, so keep it if this
            // method changes.
            out.writeInt(bytes.length);
            out.writeByteArray(bytes);
            long total_time = System.currentTimeMillis() - start_time;
            Log.d(TAG, " MEASURE_TIME Total write time " + total_time + " size:" + json.length() + " compressedSize:" + bytes.length);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


	/**
	 * The three Calendar fields are independent and any of them may be null, for example a
	 * publishedAt that was never set.
	 */
	protected Calendar createdAt;
    protected Calendar updatedAt;
    protected Calendar publishedAt;
    /**
     * A boxed Long, so a missing amount stays null rather than becoming zero.
     */
    protected Long amount;
    protected String entryType;
    protected String comment;
    /**
     * Both ids are nullable UUIDs. entryId and issueId are just stored here, and the class does
     * not check them against any other object.
     */
    protected UUID entryId;
    protected UUID issueId;


    /**
     * Assigns each argument unchanged and keeps the Calendar references, so changing a passed
     * Calendar later changes this log's timestamp too.
     */
    public RiskAcquiringTransactionEvaluationLog(Calendar createdAt, Calendar updatedAt, Calendar publishedAt, Long amount, String entryType, String comment, UUID entryId, UUID issueId) {
        this();
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.publishedAt = publishedAt;
        this.amount = amount;
        this.entryType = entryType;
        this.comment = comment;
        this.entryId = entryId;
        this.issueId = issueId;
    }

    /**
     * Used by Gson during unparcelling, and also reached through the full constructor's this()
     * call.
     */
    public RiskAcquiringTransactionEvaluationLog() {
    }

    public Calendar getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Calendar createdAt) {
        this.createdAt = createdAt;
    }

    public Calendar getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(Calendar updatedAt) {
        this.updatedAt = updatedAt;
    }

    public Calendar getPublishedAt() {
        return publishedAt;
    }

    public void setPublishedAt(Calendar publishedAt) {
        this.publishedAt = publishedAt;
    }

    public Long getAmount() {
        return amount;
    }

    public void setAmount(Long amount) {
        this.amount = amount;
    }

    public String getEntryType() {
        return entryType;
    }

    public void setEntryType(String entryType) {
        this.entryType = entryType;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public UUID getEntryId() {
        return entryId;
    }

    public void setEntryId(UUID entryId) {
        this.entryId = entryId;
    }

    public UUID getIssueId() {
        return issueId;
    }

    public void setIssueId(UUID issueId) {
        this.issueId = issueId;
    }

    @Override
    public String toString() {
        // A fresh formatter on each call keeps SimpleDateFormat off shared state. Output uses a
        // 12-hour clock with an AM/PM marker in the default time zone.
        SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy hh:mm a");
        // Each timestamp is null-checked on its own, so an unset time prints as null instead of
        // throwing from getTime.
        return "RiskAcquiringTransactionEvaluationLog [createdAt=" + (createdAt == null ? "null" : formatter.format(createdAt.getTime())) + ", updatedAt=" + (updatedAt == null ? "null" : formatter.format(updatedAt.getTime())) + ", publishedAt=" + (publishedAt == null ? "null" : formatter.format(publishedAt.getTime())) + ", amount=" + amount + ", entryType=" + entryType + ", comment=" + comment + ", entryId=" + entryId + ", issueId=" + issueId + "]";
    }

}
