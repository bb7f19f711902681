/*
 * Pairs a Card with an application id string and carries both as a Parcelable. writeToParcel
 * serializes the object to JSON through Utils, compresses it, and writes the byte count followed
 * by the bytes. CREATOR reads that count and those bytes in the same order, decompresses them, and
 * parses a new instance. Each direction logs its timing.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import co.belvino.model.Utils;

import java.io.IOException;

public class CardHashRequest implements Parcelable {
    private static final String TAG = "CardHashRequest";
    protected Card card;
    protected String applicationId;

    /**
     * Assigns both arguments after the empty constructor. Neither one is checked for null.
     */
    public CardHashRequest(Card card, String applicationId) {
        this();
        this.card = card;
        this.applicationId = applicationId;
    }

    public CardHashRequest() {
    }

    public Card getCard() {
        return card;
    }

    public void setCard(Card card) {
        this.card = card;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public void setApplicationId(String applicationId) {
        this.applicationId = applicationId;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("CardHashRequest [");
        // The card prints through its own toString, or as null if it is missing.
        builder.append("card=").append(card).append(", ");
        builder.append("applicationId=").append(applicationId).append("]");
        return builder.toString();
    }

    public static final Parcelable.Creator<CardHashRequest> CREATOR = new Parcelable.Creator<CardHashRequest>() {
        @Override
        public CardHashRequest[] newArray(int size) {
            return new CardHashRequest[size];
        }

        @Override
        public CardHashRequest createFromParcel(Parcel source) {
            long start = System.currentTimeMillis();
            // The count comes first so the buffer can be allocated at exactly the stored size,
            // which readByteArray requires.
            int length = source.readInt();
            byte[] bytes = new byte[length];// then create array of that size
            source.readByteArray(bytes);
            // Exceptions from decompression or parsing are printed and the method returns null, so
            // code that reads this type must allow for null.
            try {
                String jsonStr = Utils.decompress(bytes);
                Log.d(TAG, " MEASURE_TIME Received bytes " + length + " json size:" + jsonStr.length());
                CardHashRequest model = Utils.getGsonObject().fromJson(jsonStr, CardHashRequest.class);
                Log.d(TAG, " Gson Json string size:" + jsonStr.length());
                Log.d(TAG, " MEASURE_TIME Total read time " + (System.currentTimeMillis() - start));
                return model;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
    };

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        long start = System.currentTimeMillis();
        try {
            // Card and applicationId are encoded together in one JSON string.
            String jsonStr = Utils.getGsonObject().toJson(this);
            byte[] compressed = Utils.compress(jsonStr);
            int length = compressed.length;
            // The int length precedes the array, matching the read order in createFromParcel.
            dest.writeInt(length);
            dest.writeByteArray(compressed);
            Log.d(TAG, " MEASURE_TIME Total write time " + (System.currentTimeMillis() - start) + " size:" + jsonStr.length() + " compressedSize:" + length);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
