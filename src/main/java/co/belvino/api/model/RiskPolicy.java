/*
 * Describes one risk policy: a type and value pair with a scope, an active or inactive status,
 * timestamps and owning ids. It moves across process or component boundaries as compressed Gson
 * JSON behind an int length. writeToParcel and CREATOR.createFromParcel must agree on that order.
 * toString prints the two timestamps in a readable form.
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

public class RiskPolicy implements Parcelable {
    private static final String TAG = RiskPolicy.class.getSimpleName();

    /**
     * Reads the count, then the bytes, then decompresses and parses. Any failure on this path
     * gives back null after printing the exception.
     */
    public static final Creator<RiskPolicy> CREATOR =
            new Creator<RiskPolicy>() {
                public RiskPolicy[] newArray(int size) {
                    return new RiskPolicy[size];
                }

                public RiskPolicy createFromParcel(Parcel in) {
                    long start_time = System.currentTimeMillis();
                    // The prefix from writeToParcel gives the exact array size that readByteArray
                    // checks against the parcel.
                    int size = in.readInt();
                    byte[] bytes = new byte[size];
                    in.readByteArray(bytes);
                    String jsonString = null;
                    try {
                        jsonString = Utils.decompress(bytes);
                        Log.d(TAG, " MEASURE_TIME Received bytes " + size + " json size:"
                                + jsonString.length());
                        RiskPolicy txn = Utils.getGsonObject().fromJson(jsonString, RiskPolicy.class);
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
            // The enum fields scope and status go through the shared Gson instance together with
            // the rest of the fields.
            String json = Utils.getGsonObject().toJson(this);
            final byte[] bytes = Utils.compress(json);
            // The length is written ahead of the array because the reader allocates its buffer
            // from it.
            out.writeInt(bytes.length);
            out.writeByteArray(bytes);
            long total_time = System.currentTimeMillis() - start_time;
            Log.d(TAG, " MEASURE_TIME Total write time " + total_time + " size:" + json.length() + " compressedSize:" + bytes.length);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


	protected Calendar createdAt;
    protected Calendar updatedAt;
    /**
     * Enum-typed, so JSON with an unknown scope or status name cannot map to a constant. Those
     * fields come back null or fail the parse, depending on the Gson setup.
     */
    protected RiskPolicyScope scope;
    protected RiskPolicyStatus status;
    /**
     * The type and value are free-form strings, and this class does not interpret or check them
     * against each other.
     */
    protected String type;
    protected String value;
    protected UUID id;
    /**
     * A nullable UUID. With GLOBAL scope there may be no business to point at, though the code
     * does not enforce any link between the two.
     */
    protected UUID businessId;


    /**
     * Stores each argument as given, keeping references to the Calendar objects.
     */
    public RiskPolicy(Calendar createdAt, Calendar updatedAt, RiskPolicyScope scope, RiskPolicyStatus status, String type, String value, UUID id, UUID businessId) {
        this();
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.scope = scope;
        this.status = status;
        this.type = type;
        this.value = value;
        this.id = id;
        this.businessId = businessId;
    }

    /**
     * This empty constructor is the one Gson uses to create the instance before filling its
     * fields.
     */
    public RiskPolicy() {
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

    public RiskPolicyScope getScope() {
        return scope;
    }

    public void setScope(RiskPolicyScope scope) {
        this.scope = scope;
    }

    public RiskPolicyStatus getStatus() {
        return status;
    }

    public void setStatus(RiskPolicyStatus status) {
        this.status = status;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public UUID getId() {
        return id;
    }

    public void setId(UUID id) {
        this.id = id;
    }

    public UUID getBusinessId() {
        return businessId;
    }

    public void setBusinessId(UUID businessId) {
        this.businessId = businessId;
    }

    @Override
    public String toString() {
        // A new SimpleDateFormat per call, printing a 12-hour time with an AM/PM marker in the
        // default time zone and locale.
        SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy hh:mm a");
        // Both timestamps are null-guarded separately, while scope and status print by enum name.
        return "RiskPolicy [createdAt=" + (createdAt == null ? "null" : formatter.format(createdAt.getTime())) + ", updatedAt=" + (updatedAt == null ? "null" : formatter.format(updatedAt.getTime())) + ", scope=" + scope + ", status=" + status + ", type=" + type + ", value=" + value + ", id=" + id + ", businessId=" + businessId + "]";
    }

}
