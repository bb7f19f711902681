/*
 * Holds a government id value and its type, with creation and update timestamps, and parcels them
 * as compressed JSON. The two Calendar fields are encoded and decoded by the Gson from Utils on
 * both paths, so the write and read sides must share that configuration for the timestamps to come
 * back intact. toString formats the timestamps for display only, and has no effect on what is
 * parceled.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import co.belvino.model.Utils;

import com.google.gson.Gson;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class GovernmentId implements Parcelable {
    private static final String TAG = GovernmentId.class.getSimpleName();

    protected Calendar createdAt;

    protected Calendar updatedAt;

    protected String type;

    protected String governmentId;

    /**
     * All four values are stored as given. The Calendar references are not copied, so later
     * changes to them through the caller's references show up here.
     */
    public GovernmentId(Calendar createdAt, Calendar updatedAt, String type, String governmentId) {
        this();
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.type = type;
        this.governmentId = governmentId;
    }

    public GovernmentId() {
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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getGovernmentId() {
        return governmentId;
    }

    public void setGovernmentId(String governmentId) {
        this.governmentId = governmentId;
    }

    @Override
    public String toString() {
        // A new SimpleDateFormat is made on each call because the class is not thread-safe. The
        // pattern uses a 12-hour clock with an AM/PM marker in the default locale and time zone,
        // so a time of 14:05 prints as 02:05 PM.
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy hh:mm a");
        return "GovernmentId ["
                + "createdAt="
                + (createdAt == null ? "null" : sdf.format(createdAt.getTime()))
                + ", updatedAt="
                + (updatedAt == null ? "null" : sdf.format(updatedAt.getTime()))
                + ", type=" + type + ", governmentId=" + governmentId + "]";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The start time is used only for the debug timing log after the write.
        long start = System.currentTimeMillis();
        try {
            Gson objectToJson = Utils.getGsonObject();
            String json = objectToJson.toJson(this);
            // Compression runs before anything reaches dest. An IOException prints the trace, and
            // this object then adds no bytes to the parcel.
            byte[] byteArray = Utils.compress(json);
            // The length prefix must come first, because createFromParcel reads it to allocate its
            // buffer.
            dest.writeInt(byteArray.length);
            dest.writeByteArray(byteArray);
            long end = System.currentTimeMillis();
            long diff = end - start;
            Log.d(TAG, " MEASURE_TIME Total write time " + diff + " size:" + json.length() + " compressedSize:" + byteArray.length);

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static final Parcelable.Creator<GovernmentId> CREATOR = new Parcelable.Creator<GovernmentId>() {

        @Override
        public GovernmentId createFromParcel(Parcel source) {
            long start = System.currentTimeMillis();

            // Reads the compressed length, then fills a buffer of exactly that size, in the same
            // order the writer used.
            int size = source.readInt();
            byte[] byteArray = new byte[size];
            source.readByteArray(byteArray);
            // Errors in decompression or Gson decoding, such as a timestamp the Calendar adapter
            // cannot parse, are printed and return null. Errors from the reads above propagate.
            try {
                String json = Utils.decompress(byteArray);
                Log.d(TAG, " MEASURE_TIME Received bytes " + size + " json size:" + json.length());

                Gson jsonToObject = Utils.getGsonObject();
                GovernmentId object = jsonToObject.fromJson(json, GovernmentId.class);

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
        public GovernmentId[] newArray(int size) {
            // The new array contains only nulls until Parcel fills it.
            return new GovernmentId[size];
        }
    };
}
