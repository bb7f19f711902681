/*
 * Holds one entry of an order's history: the adjusted order it refers to, when the event happened,
 * the entry id and the event kind. For passing between Android components, writeToParcel turns the
 * whole object into JSON with the shared Gson from Utils, compresses it, and writes the compressed
 * length followed by the bytes. CREATOR reads them back in that same order, decompresses them and
 * builds a new object with Gson. The two sides must stay in step, so any change to the written
 * layout needs the same change in createFromParcel.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import co.belvino.model.Utils;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class OrderHistory implements Parcelable {
    protected AdjustedOrder adjustedOrder;
    protected Calendar timestamp;
    protected Long id;
    protected OrderHistoryEvent event;

    private static final String TAG = OrderHistory.class.getSimpleName();

    public OrderHistory(AdjustedOrder adjustedOrder, Calendar timestamp, Long id, OrderHistoryEvent event) {
        this();
        this.adjustedOrder = adjustedOrder;
        this.timestamp = timestamp;
        this.id = id;
        this.event = event;
    }

    public OrderHistory() {
    }

    /**
     * Adjusted order attached in event.
     *
     * @return AdjustedOrder
     */
    public AdjustedOrder getAdjustedOrder() {
        return adjustedOrder;

    }

    /**
     * @param adjustedOrder {@link #getAdjustedOrder() adjustedOrder}
     */
    public void setAdjustedOrder(AdjustedOrder adjustedOrder) {
        this.adjustedOrder = adjustedOrder;

    }

    /**
     * Time the order event occurred
     *
     * @return Calendar
     */
    public Calendar getTimestamp() {
        return timestamp;

    }

    /**
     * @param timestamp {@link #getTimestamp() timestamp}
     */
    public void setTimestamp(Calendar timestamp) {
        this.timestamp = timestamp;

    }

    /**
     * Order history entry id
     *
     * @return Long
     */
    public Long getId() {
        return id;

    }

    /**
     * @param id {@link #getId() id}
     */
    public void setId(Long id) {
        this.id = id;

    }

    /**
     * Enumeration of order event
     *
     * @return OrderHistoryEvent
     */
    public OrderHistoryEvent getEvent() {
        return event;

    }

    /**
     * @param event {@link #getEvent() event}
     */
    public void setEvent(OrderHistoryEvent event) {
        this.event = event;

    }

    @Override
    public String toString() {
        // Uses a 12-hour clock with an AM/PM marker in the default locale and time zone, so 15:05
        // prints as 03:05 PM; a null timestamp prints as null.
        SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy hh:mm a");
        return "OrderHistory [adjustedOrder=" + adjustedOrder + ", timestamp=" +
                (timestamp == null ? "null" : formatter.format(timestamp.getTime())) + ", id=" + id + ", event="
                + event + "]";

    }

    public static final Creator<OrderHistory> CREATOR = new Creator<OrderHistory>() {
        public OrderHistory[] newArray(int size) {
            return new OrderHistory[size];
        }

        public OrderHistory createFromParcel(Parcel source) {
            long startRead = System.currentTimeMillis();
            // Reads the length prefix written by writeToParcel, so the buffer is sized to exactly
            // the compressed byte count before the array itself is read.
            int originalSize = source.readInt();
            byte[] jsonBytes = new byte[originalSize];
            source.readByteArray(jsonBytes);
            try {
                String jsonString = Utils.decompress(jsonBytes);
                Log.d(TAG, " MEASURE_TIME Received bytes " + originalSize + " json size:" + jsonString.length());
                OrderHistory adjustedOrder = Utils.getGsonObject().fromJson(jsonString, OrderHistory.class);
                Log.d(TAG, " Gson Json string size:" + jsonString.length());
                Log.d(TAG, " MEASURE_TIME Total read time " + (System.currentTimeMillis() - startRead));
                return adjustedOrder;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    };

    @Override
    public int describeContents() {
        // No special objects such as file descriptors are written into the parcel, so no content
        // flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        long startWrite = System.currentTimeMillis();
        try {
            // Gson serializes the fields reachable from this object, including the nested adjusted
            // order, so the parcel carries the whole object graph as one string.
            String jsonString = Utils.getGsonObject().toJson(this);
            byte[] jsonBytes = Utils.compress(jsonString);
            dest.writeInt(jsonBytes.length);
            dest.writeByteArray(jsonBytes);
            Log.d(TAG, " MEASURE_TIME Total write time " + (System.currentTimeMillis() - startWrite)
                    + " size:" + jsonString.length() +
                    " compressedSize:" + jsonBytes.length);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
