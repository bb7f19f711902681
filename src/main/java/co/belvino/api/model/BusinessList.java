/*
 * Wraps a list of businesses together with a list of links and a count, and passes all three
 * through Android parcels. The whole wrapper, every Business in it included, becomes a single JSON
 * string via the Gson instance from Utils and is compressed once, so each Business's own
 * writeToParcel is never called. createFromParcel reverses this into a new BusinessList, or
 * returns null if decompression or parsing throws.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import co.belvino.model.Utils;

import java.io.IOException;
import java.util.List;

public class BusinessList implements Parcelable {
    private static final String TAG = "BusinessList";


    protected List<Business> businesses;
    protected List<Link> links;
    /**
     * count is stored separately and is not derived from or checked against businesses.size(), so
     * the two can differ.
     */
    protected Long count;

    // No args constructor for use in serialization

    public BusinessList() {
    }

    public BusinessList(List<Business> businesses, List<Link> links, Long count) {
        super();
        this.businesses = businesses;
        this.links = links;
        this.count = count;
    }

    /**
     * @return The businesses
     */
    public List<Business> getBusinesses() {
        return businesses;
    }

    /**
     * @param businesses The businesses
     */
    public void setBusinesses(List<Business> businesses) {
        this.businesses = businesses;
    }

    /**
     * @return The links
     */
    public List<Link> getLinks() {
        return links;
    }

    /**
     * @param links The links
     */
    public void setLinks(List<Link> links) {
        this.links = links;
    }

    /**
     * @return The count
     */
    public Long getCount() {
        return count;
    }

    /**
     * @param count The count
     */
    public void setCount(Long count) {
        this.count = count;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        long t = System.currentTimeMillis();
        try {
            // Gson walks the nested Business and Link objects directly, so the list's contents are
            // serialized here in one pass.
            String gsonString = Utils.getGsonObject().toJson(this);
            byte[] compressedData = Utils.compress(gsonString);
            // The length goes before the bytes so the reader can size its array to match.
            out.writeInt(compressedData.length);
            out.writeByteArray(compressedData);
            Log.d(TAG, " MEASURE_TIME Total write time "
                    + (System.currentTimeMillis() - t) + " size:" + gsonString.length() + " compressedSize:" + compressedData.length);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    public static final Parcelable.Creator<BusinessList> CREATOR = new Parcelable.Creator<BusinessList>() {

        @Override
        public BusinessList[] newArray(int size) {
            return new BusinessList[size];
        }

        @Override
        public BusinessList createFromParcel(Parcel in) {
            long t = System.currentTimeMillis();
            BusinessList businessList = null;
            // The count written first by writeToParcel; the array allocated from it must match the
            // array that follows.
            int size = in.readInt();
            byte[] newBytes = new byte[size];
            in.readByteArray(newBytes);
            // Only decompression and parsing failures are caught, leaving businessList null; read
            // errors above this try reach the caller.
            try {
                String json = Utils.decompress(newBytes);
                Log.d(TAG, " MEASURE_TIME Received bytes " + size + " json size:" + json.length());
                businessList = Utils.getGsonObject().fromJson(json, BusinessList.class);
                Log.d(TAG, " Gson Json string size:" + json.length());
                Log.d(TAG, " MEASURE_TIME Total read time "
                        + (System.currentTimeMillis() - t));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return businessList;
        }
    };

    @Override
    public String toString() {
        // Each Business prints through Business.toString, so phone and email stay masked in this
        // output too.
        return "BusinessList [businesses=" + businesses + ", links=" + links + ", count=" + count + "]";
    }
}
