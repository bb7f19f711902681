/*
 * Holds one activity-feed entry as mutable fields (what happened, where it came from, who did it,
 * a rating, text with its sentiment, three timestamps and the sensor, business and store
 * identifiers), and any field may be null. To pass through a Parcel, writeToParcel turns the whole
 * object into JSON with the Gson instance from Utils, runs the string through Utils.compress, and
 * writes the byte count followed by the bytes. CREATOR.createFromParcel reads them back in that
 * same order and rebuilds the object with Gson. toString prints the timestamps in a fixed 12-hour
 * pattern.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import co.belvino.model.Utils;

import java.io.IOException;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.UUID;

public class ActivityFeed implements Parcelable {

    /**
     * Log tag shared by the timing messages in writeToParcel and CREATOR.
     */
    private static final String TAG = "ActivityFeed";

    protected ActivityAction action;
    protected ActivitySource source;
    protected ActivityUser activityUser;
    protected BigDecimal rating;
    /**
     * Boxed rather than boolean, so it has three states: true, false, or null when the entry
     * carries no value.
     */
    protected Boolean newMacAddress;
    /**
     * The setters and the constructor store the caller's Calendar object itself, so changing that
     * Calendar later also changes this entry.
     */
    protected Calendar actionAt;
    protected Calendar createdAt;
    protected Calendar updatedAt;
    protected Long id;
    protected NetworkInterfaceType networkInterface;
    protected String sensorId;
    protected String externalId;
    protected String text;
    protected String imageUrl;
    protected TextSentiment sentiment;
    protected UUID businessId;
    protected UUID storeId;

    /**
     * Assigns each argument as given, with no checks or copies; any of them may be null.
     */
    public ActivityFeed(ActivityAction action, ActivitySource source,
                        ActivityUser activityUser, BigDecimal rating,
                        Boolean newMacAddress, Calendar actionAt,
                        Calendar createdAt, Calendar updatedAt, Long id,
                        NetworkInterfaceType networkInterface, String sensorId,
                        String externalId, String text, String imageUrl,
                        TextSentiment sentiment, UUID businessId, UUID storeId) {
        this();
        this.action = action;
        this.source = source;
        this.activityUser = activityUser;
        this.rating = rating;
        this.newMacAddress = newMacAddress;
        this.actionAt = actionAt;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.id = id;
        this.networkInterface = networkInterface;
        this.sensorId = sensorId;
        this.externalId = externalId;
        this.text = text;
        this.imageUrl = imageUrl;
        this.sentiment = sentiment;
        this.businessId = businessId;
        this.storeId = storeId;
    }

    /**
     * Leaves every field null; fields absent from the JSON that CREATOR parses keep that null.
     */
    public ActivityFeed() {
    }

    /**
     * Associated action.
     *
     * @return action
     */
    public ActivityAction getAction() {
        return action;
    }

    public void setAction(ActivityAction action) {
        this.action = action;
    }

    /**
     * Associated source.
     *
     * @return source
     */
    public ActivitySource getSource() {
        return source;
    }

    public void setSource(ActivitySource source) {
        this.source = source;
    }

    /**
     * Associated user.
     *
     * @return activity user
     */
    public ActivityUser getActivityUser() {
        return activityUser;
    }

    public void setActivityUser(ActivityUser activityUser) {
        this.activityUser = activityUser;
    }

    /**
     * The rating associated with the activity.
     *
     * @return rating
     */
    public BigDecimal getRating() {
        return rating;
    }

    public void setRating(BigDecimal rating) {
        this.rating = rating;
    }

    /**
     * Whether the network interface MAC address has been seen for the very first time.
     *
     * @return true if newly seen MAC address
     */
    public Boolean isNewMacAddress() {
        // Returns the boxed value, so it is null when unset; assigning the result straight to a
        // boolean then throws NullPointerException.
        return newMacAddress;
    }

    public void setNewMacAddress(Boolean newMacAddress) {
        this.newMacAddress = newMacAddress;
    }

    /**
     * The timestamp of the action.
     *
     * @return the time of the action
     */
    public Calendar getActionAt() {
        return actionAt;
    }

    public void setActionAt(Calendar actionAt) {
        this.actionAt = actionAt;
    }

    /**
     * The timestamp of the activity.
     *
     * @return the time an activity was created
     */
    public Calendar getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Calendar createdAt) {
        this.createdAt = createdAt;
    }

    /**
     * The timestamp of when the activity was last updated.
     *
     * @return the time a feed entry was updated
     */
    public Calendar getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(Calendar updatedAt) {
        this.updatedAt = updatedAt;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public NetworkInterfaceType getNetworkInterface() {
        return networkInterface;
    }

    public void setNetworkInterface(NetworkInterfaceType networkInterface) {
        this.networkInterface = networkInterface;
    }

    /**
     * The ID of the sensor the activity originated from.
     *
     * @return the sensor ID
     */
    public String getSensorId() {
        return sensorId;
    }

    public void setSensorId(String sensorId) {
        this.sensorId = sensorId;
    }

    /**
     * An external ID for this Activity provided by the creator.
     *
     * @return an externalId
     */
    public String getExternalId() {
        return externalId;
    }

    public void setExternalId(String externalId) {
        this.externalId = externalId;
    }

    /**
     * The text associated with this activity.
     *
     * @return the activity text
     */
    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * The image URL associated with this activity.
     *
     * @return the image URL
     */
    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * The sentiment derived from the associated text.
     *
     * @return the sentiment
     */
    public TextSentiment getSentiment() {
        return sentiment;
    }

    public void setSentiment(TextSentiment sentiment) {
        this.sentiment = sentiment;
    }

    public UUID getBusinessId() {
        return businessId;
    }

    public void setBusinessId(UUID businessId) {
        this.businessId = businessId;
    }

    public UUID getStoreId() {
        return storeId;
    }

    public void setStoreId(UUID storeId) {
        this.storeId = storeId;
    }

    @Override
    public String toString() {

        // A new formatter is built on every call, so no SimpleDateFormat instance, which is not
        // thread-safe, is shared between threads.
        SimpleDateFormat df = new SimpleDateFormat("MM/dd/yyyy hh:mm a");

        // Each Calendar is checked for null before getTime() is called. A set value is shown in
        // the formatter's default time zone with an AM/PM marker, so 14:05 prints as 02:05 PM.
        return "ActivityFeed [action=" + action + ", source=" + source
                + ", activityUser=" + activityUser + ", rating=" + rating
                + ", newMacAddress=" + newMacAddress + ", actionAt="
                + ((actionAt == null) ? "null" : df.format(actionAt.getTime()))
                + ", createdAt=" + ((createdAt == null) ? "null" : df.format(createdAt.getTime()))
                + ", updatedAt=" + ((updatedAt == null) ? "null" : df.format(updatedAt.getTime())) + ", id=" + id
                + ", networkInterface=" + networkInterface + ", sensorId="
                + sensorId + ", externalId=" + externalId + ", text=" + text
                + ", imageUrl=" + imageUrl + ", sentiment=" + sentiment
                + ", businessId=" + businessId + ", storeId=" + storeId + "]";
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds only a length and the compressed bytes, with no file
        // descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Start time for the write-duration log entry below.
        long startMs = System.currentTimeMillis();
        try {

            // Serializes this object, including the nested action, source, user and other field
            // objects, into one JSON string.
            String jsonString = Utils.getGsonObject().toJson(this);
            byte[] compressed = Utils.compress(jsonString);
            // The byte count goes first so that createFromParcel can allocate an array of exactly
            // that size before reading; readByteArray expects the two lengths to match.
            dest.writeInt(compressed.length);
            dest.writeByteArray(compressed);
            // size counts characters of the JSON string and compressedSize counts bytes. For
            // example, size:1200 compressedSize:300 means Utils.compress returned a quarter as
            // many bytes as the string had characters.
            Log.d(TAG, " MEASURE_TIME Total write time " + (System.currentTimeMillis() - startMs) + " size:" + jsonString.length() + " compressedSize:" + compressed.length);
        } catch (IOException e) {
            // If compression throws IOException, only the stack trace is printed and neither the
            // length nor the bytes are written for this object.
            e.printStackTrace();
        }
    }

    /**
     * Parcelable needs this public static field named CREATOR; it must read the parcel in the same
     * order writeToParcel wrote it.
     */
    public static final Creator<ActivityFeed> CREATOR = new Creator<ActivityFeed>() {
        @Override
        public ActivityFeed[] newArray(int size) {
            // Returns an array of nulls of the requested size.
            return new ActivityFeed[size];
        }

        @Override
        public ActivityFeed createFromParcel(Parcel source) {
            long startMs = System.currentTimeMillis();
            // Reads the count written first by writeToParcel and sizes the buffer to match; a
            // count of 300 allocates 300 bytes for readByteArray to fill.
            int compressedLength = source.readInt();
            byte[] bytes = new byte[compressedLength];
            source.readByteArray(bytes);
            // The reads above sit outside this try, so a failure there propagates; only
            // decompression and JSON parsing failures are caught below.
            try {

                String jsonString = Utils.decompress(bytes);
                Log.d(TAG, " MEASURE_TIME Received bytes " + compressedLength + " json size:" + jsonString.length());
                // Gson builds a fresh instance from the JSON, and fields missing from it stay
                // null.
                ActivityFeed obj = Utils.getGsonObject().fromJson(jsonString, ActivityFeed.class);

                // Logs the same string length already reported after decompression.
                Log.d(TAG, " Gson Json string size:" + jsonString.length());

                long totalTime = System.currentTimeMillis() - startMs;
                Log.d(TAG, " MEASURE_TIME Total read time " + (totalTime));

                return obj;
            } catch (Exception e) {
                // Any exception from decompressing or parsing ends up here: the stack trace is
                // printed and null is returned, so callers must handle a null result.
                e.printStackTrace();
            }
            return null;
        }
    };

}
