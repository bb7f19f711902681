/*
 * Carries one card reader event as a type label, an event name and a raw byte payload, and moves
 * it across a Parcel by turning the whole object into JSON with the shared Gson instance and
 * passing the compressed bytes. writeToParcel and CREATOR.createFromParcel must agree on one
 * layout: an int byte count followed by the compressed array. Failures on either side are logged
 * rather than thrown, so reading can yield a null event.
 */
package co.belvino.vendor.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import co.belvino.cardreader.BytesUtils;
import co.belvino.model.Utils;

import java.io.IOException;
import java.util.ConcurrentModificationException;

public class CardReaderEvent implements Parcelable {
    private static final String TAG = CardReaderEvent.class.getSimpleName();
    String type;
    String event;
    byte[] data;

    public static final Creator<CardReaderEvent> CREATOR = new Creator<CardReaderEvent>() {
        @Override
        public CardReaderEvent createFromParcel(Parcel in) {
            CardReaderEvent cardReaderEvent = null;
            try {
                // The count written first sizes the array, because Parcel.readByteArray into an
                // existing array throws if the stored length differs, for example when a 40-byte
                // record is read into a 41-byte array.
                int length = in.readInt();
                byte[] compressedData = new byte[length];
                in.readByteArray(compressedData);

                try {
                    String json = Utils.decompress(compressedData);
                    cardReaderEvent = Utils.getGsonObject().fromJson(json, CardReaderEvent.class);
                } catch (Exception e) {
                    Log.e(TAG, "Exception occurred while un-parceling CardReaderEvent object", e);
                }

            } catch (RuntimeException e) {
                Log.e(TAG, "Error while un-parceling CardReaderEvent object", e);
            }
            // Null when reading, decompressing or JSON parsing failed.
            return cardReaderEvent;
        }

        @Override
        public CardReaderEvent[] newArray(int size) {
            return new CardReaderEvent[size];
        }
    };

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "CardReaderEvent{" +
                "type='" + type + '\'' +
                ", event='" + event + '\'' +
                ", data=" + BytesUtils.bytesToString(data) +
                '}';
    }

    @Override
    public int describeContents() {
        // Zero, since the parcel carries only plain bytes and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        try {
            String json = Utils.getGsonObject().toJson(this);
            byte[] compressed = Utils.compress(json);
            // Written before the bytes so createFromParcel can allocate an array of matching size.
            dest.writeInt(compressed.length);
            dest.writeByteArray(compressed);
        } catch (IOException e) {
            Log.e(TAG, "Failed to parcel CardReaderEvent object", e);
        } catch (ConcurrentModificationException e) {
            Log.e(TAG, "Failed to parcel CardReaderEvent object", e);
        }
    }
}
