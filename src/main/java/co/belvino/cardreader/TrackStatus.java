/*
 * Records which card tracks were read well, read badly or were absent, as three lists of track
 * strings, and carries that record across Android parcels. The lists stay null until a setter or
 * an add method fills them. writeToParcel turns the whole object into JSON with the Gson instance
 * from Utils, compresses it, and writes a length followed by the bytes. CREATOR reads the same two
 * values in the same order and rebuilds the object, or gives null if any step fails.
 */
package co.belvino.cardreader;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import co.belvino.model.Utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.List;

public class TrackStatus implements Parcelable {
    private static final String TAG = TrackStatus.class.getSimpleName();

    /**
     * All three lists may be null, so getters can return null; the add methods create a list on
     * first use.
     */
    private List<String> goodTracks;
    private List<String> badTracks;
    private List<String> tracksNotPresent;

    public TrackStatus() {
    }

    public List<String> getGoodTracks() {
        return goodTracks;
    }

    public void setGoodTracks(List<String> goodTracks) {
        this.goodTracks = goodTracks;
    }

    public List<String> getBadTracks() {
        return badTracks;
    }

    public void setBadTracks(List<String> badTracks) {
        this.badTracks = badTracks;
    }

    public List<String> getTracksNotPresent() {
        return tracksNotPresent;
    }

    public void setTracksNotPresent(List<String> tracksNotPresent) {
        this.tracksNotPresent = tracksNotPresent;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("TrackStatus{");
        sb.append("goodTracks=").append(goodTracks);
        sb.append(", badTracks=").append(badTracks);
        sb.append(", tracksNotPresent=").append(tracksNotPresent);
        sb.append('}');
        return sb.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        try {
            byte[] bytes = Utils.compress(Utils.getGsonObject().toJson(this));
            // The length goes first so createFromParcel can size its buffer before calling
            // readByteArray, which expects an array of exactly the written length.
            dest.writeInt(bytes.length);
            dest.writeByteArray(bytes);
        } catch (IOException e) {
            Log.e(TAG, "Failed to parcel TrackStatus object", e);
        } catch (ConcurrentModificationException e) {
            Log.e(TAG, "Failed to parcel TrackStatus object", e);
        }
    }

    public static final Parcelable.Creator<TrackStatus> CREATOR
            = new Parcelable.Creator<TrackStatus>() {

        public TrackStatus[] newArray(int size) {
            return new TrackStatus[size];
        }

        public TrackStatus createFromParcel(Parcel source) {
            try {
                // Reads the length written by writeToParcel; the reads must match the write order
                // of int, then bytes.
                int count = source.readInt();
                byte[] buffer = new byte[count];
                source.readByteArray(buffer);
                try {
                    String s = Utils.decompress(buffer);
                    return Utils.getGsonObject().fromJson(s, TrackStatus.class);
                } catch (Exception e) {
                    Log.e(TAG, "Exception occurred while un-parceling TrackStatus object", e);
                }
            } catch (RuntimeException e) {
                Log.e(TAG, "Error while un-parceling TrackStatus object", e);
            }
            // Callers get null instead of an object whenever un-parceling fails.
            return null;
        }
    };


    /**
     * Duplicates are kept, and a null track is added as is.
     */
    public void addGoodTracks(String track) {
        if (goodTracks == null) {
            goodTracks = new ArrayList<>();
        }
        goodTracks.add(track);
    }

    public void addBadTracks(String track) {
        if (badTracks == null) {
            badTracks = new ArrayList<>();
        }
        badTracks.add(track);
    }

    public void addTracksNotPresent(String track) {
        if (tracksNotPresent == null) {
            tracksNotPresent = new ArrayList<>();
        }
        tracksNotPresent.add(track);
    }
}
