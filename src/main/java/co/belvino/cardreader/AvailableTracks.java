/*
 * Carries a list of TrackType values across processes. writeToParcel stores the object as
 * compressed Gson JSON prefixed by its length, and CREATOR reads the length, then the bytes, and
 * rebuilds the object from the decompressed JSON.
 */
package co.belvino.cardreader;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import co.belvino.model.Utils;

import java.io.IOException;
import java.util.ConcurrentModificationException;
import java.util.List;

public class AvailableTracks implements Parcelable {

    private static final String TAG = "AvailableTracks";

    /**
     * Null until setTracks is called, and toString then prints null.
     */
    private List<TrackType> tracks;

    public List<TrackType> getTracks() {
        return tracks;
    }

    public void setTracks(List<TrackType> tracks) {
        this.tracks = tracks;
    }


    @Override
    public String toString() {
        return "AvailableTracks{" +
                "tracks=" + tracks +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        try {
            String json = Utils.getGsonObject().toJson(this);
            byte[] compressed = Utils.compress(json);
            dest.writeInt(compressed.length);
            dest.writeByteArray(compressed);
        } catch (IOException e) {
            // On either failure only a log entry is made, and neither a length nor bytes are
            // written to dest, whereas ApplicationItem writes an empty payload in this case.
            Log.e(TAG, "Failed to parcel AvailableTracks object", e);
        } catch (ConcurrentModificationException e) {
            Log.e(TAG, "Failed to parcel AvailableTracks object", e);
        }
    }

    public static final Parcelable.Creator<AvailableTracks> CREATOR =
            new Parcelable.Creator<AvailableTracks>() {

                public AvailableTracks[] newArray(int size) {
                    return new AvailableTracks[size];
                }

                public AvailableTracks createFromParcel(Parcel source) {
                    try {

                        // Must read exactly what writeToParcel wrote: the length, then an array of
                        // that size. A length mismatch in readByteArray is a RuntimeException,
                        // which the catch below turns into null.
                        int size = source.readInt();
                        byte[] buffer = new byte[size];
                        source.readByteArray(buffer);

                        try {
                            String jsonString = Utils.decompress(buffer);
                            return Utils.getGsonObject().fromJson(jsonString, AvailableTracks.class);
                        } catch (Exception e) {
                            Log.e(TAG, "Exception occurred while un-parceling AvailableTracks object", e);
                            return null;
                        }
                    } catch (RuntimeException e) {
                        Log.e(TAG, "Error while un-parceling AvailableTracks object", e);
                        return null;
                    }
                }
            };
}
