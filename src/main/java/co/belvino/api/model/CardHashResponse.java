/*
 * Carries a Card with two identifier strings, an application id and a business id, as a
 * Parcelable. Its parcel form is one compressed JSON blob. writeToParcel builds the JSON through
 * Utils, compresses it, and writes the length followed by the bytes. createFromParcel reads the
 * length, fills a buffer of that size, decompresses it, and parses the string into a new instance.
 * Both directions log elapsed milliseconds and sizes.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import co.belvino.model.Utils;

import java.io.IOException;

public class CardHashResponse implements Parcelable {
    private static final String TAG = "CardHashResponse";
    /**
     * May be null. No part of this class checks it.
     */
    protected Card card;
    protected String applicationId;
    protected String businessId;

    /**
     * Calls the empty constructor, then stores all three references directly.
     */
    public CardHashResponse(Card card, String applicationId, String businessId) {
        this();
        this.card = card;
        this.applicationId = applicationId;
        this.businessId = businessId;
    }

    /**
     * The JSON parser can build instances through this constructor before it fills in the fields.
     */
    public CardHashResponse() {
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

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("CardHashResponse [");
        // Each value goes through StringBuilder.append, so missing values print as null and the
        // card uses its own toString.
        builder.append("card=").append(card).append(", ");
        builder.append("applicationId=").append(applicationId).append(", ");
        builder.append("businessId=").append(businessId).append("]");
        return builder.toString();
    }

    public static final Parcelable.Creator<CardHashResponse> CREATOR = new Parcelable.Creator<CardHashResponse>() {
        @Override
        public CardHashResponse[] newArray(int size) {
            return new CardHashResponse[size];
        }

        @Override
        public CardHashResponse createFromParcel(Parcel source) {
            long start = System.currentTimeMillis();
            // Sizes the buffer from the count written ahead of the bytes. readByteArray needs the
            // two lengths to match.
            int length = source.readInt();
            byte[] bytes = new byte[length];// then create array of that size
            source.readByteArray(bytes);
            // Decompression and parse failures are printed and produce a null result. A failure
            // inside readByteArray is not caught here.
            try {
                String jsonStr = Utils.decompress(bytes);
                Log.d(TAG, " MEASURE_TIME Received bytes " + length + " json size:" + jsonStr.length());
                CardHashResponse model = Utils.getGsonObject().fromJson(jsonStr, CardHashResponse.class);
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
        // Zero declares that there are no file descriptors in the contents.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        long start = System.currentTimeMillis();
        try {
            // Serializes the card and both ids as a single JSON document.
            String jsonStr = Utils.getGsonObject().toJson(this);
            byte[] compressed = Utils.compress(jsonStr);
            int length = compressed.length;
            // The size precedes the bytes, the same order the creator reads them.
            dest.writeInt(length);
            dest.writeByteArray(compressed);
            Log.d(TAG, " MEASURE_TIME Total write time " + (System.currentTimeMillis() - start) + " size:" + jsonStr.length() + " compressedSize:" + length);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
