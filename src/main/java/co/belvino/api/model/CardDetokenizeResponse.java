/*
 * Wraps a single Card as a Parcelable. It parcels itself as compressed JSON: writeToParcel
 * serializes and compresses through Utils and writes the length followed by the bytes, and CREATOR
 * reads them back in the same order and parses a new instance.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import co.belvino.model.Utils;

import java.io.IOException;

public class CardDetokenizeResponse implements Parcelable {
    private static final String TAG = "CardDetokenizeResponse";
    /**
     * Set only through the constructor or the setter. Nothing here checks it for null.
     */
    protected Card card;

    public CardDetokenizeResponse(Card card) {
        this();
        this.card = card;
    }

    public CardDetokenizeResponse() {
    }

    public Card getCard() {
        return card;
    }

    public void setCard(Card card) {
        this.card = card;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("CardDetokenizeResponse [");
        // StringBuilder.append prints null for a missing card and otherwise uses the card's own
        // toString.
        builder.append("card=").append(card).append("]");
        return builder.toString();
    }

    public static final Parcelable.Creator<CardDetokenizeResponse> CREATOR = new Parcelable.Creator<CardDetokenizeResponse>() {
        @Override
        public CardDetokenizeResponse[] newArray(int size) {
            return new CardDetokenizeResponse[size];
        }

        @Override
        public CardDetokenizeResponse createFromParcel(Parcel source) {
            long start = System.currentTimeMillis();
            // The length read first sizes the buffer that readByteArray fills. The two values must
            // match.
            int length = source.readInt();
            byte[] bytes = new byte[length];// then create array of that size
            source.readByteArray(bytes);
            // A failure to decompress or parse is printed and returns null instead of an instance.
            try {
                String jsonStr = Utils.decompress(bytes);
                Log.d(TAG, " MEASURE_TIME Received bytes " + length + " json size:" + jsonStr.length());
                CardDetokenizeResponse model = Utils.getGsonObject().fromJson(jsonStr, CardDetokenizeResponse.class);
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
        // Zero means there are no file descriptors in the contents.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        long start = System.currentTimeMillis();
        try {
            // The Card is serialized inside this JSON string; its own parceling is not used.
            String jsonStr = Utils.getGsonObject().toJson(this);
            byte[] compressed = Utils.compress(jsonStr);
            int length = compressed.length;
            // Writes the length before the bytes, the order the creator expects.
            dest.writeInt(length);
            dest.writeByteArray(compressed);
            Log.d(TAG, " MEASURE_TIME Total write time " + (System.currentTimeMillis() - start) + " size:" + jsonStr.length() + " compressedSize:" + length);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
