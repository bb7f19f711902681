/*
 * Holds one configuration entry as raw bytes: an interface flag, an aid array, a mode flag, a data
 * array and an acquirer id array. It round-trips through a Parcel. The private constructor reads
 * the fields in exactly the order writeToParcel writes them, so a field must be added to both at
 * the same position or later values will shift. The fields are public and also reachable through
 * getters and setters.
 */
package co.belvino.os.model;

import android.os.Parcel;
import android.os.Parcelable;

import co.belvino.cardreader.BytesUtils;

public class EmvAidConfiguration implements Parcelable {
    public byte cardInterface;
    public byte[] aid;
    public byte mode;
    public byte[] data;

    public byte[] acquirerId;

    public EmvAidConfiguration() {
    }

    /**
     * Reads in write order: byte, array, byte, array, array. createByteArray returns null for an
     * array that was written as null, so null fields survive the trip.
     */
    private EmvAidConfiguration(Parcel in) {
        this.cardInterface = in.readByte();
        this.aid = in.createByteArray();
        this.mode = in.readByte();
        this.data = in.createByteArray();
        this.acquirerId = in.createByteArray();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {

        parcel.writeByte(this.cardInterface);
        parcel.writeByteArray(this.aid);
        parcel.writeByte(this.mode);
        parcel.writeByteArray(this.data);
        parcel.writeByteArray(this.acquirerId);
    }

    public byte[] getAid() {
        return aid;
    }

    public void setAid(byte[] aid) {
        this.aid = aid;
    }

    public byte getCardInterface() {
        return cardInterface;
    }

    public void setCardInterface(byte cardInterface) {
        this.cardInterface = cardInterface;
    }

    public byte getMode() {
        return mode;
    }

    public void setMode(byte mode) {
        this.mode = mode;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public byte[] getAcquirerId() {
        return acquirerId;
    }

    public void setAcquirerId(byte[] acquirerId) {
        this.acquirerId = acquirerId;
    }

    public static final Creator<EmvAidConfiguration> CREATOR = new Creator<EmvAidConfiguration>() {
        public EmvAidConfiguration createFromParcel(Parcel in) {
            return new EmvAidConfiguration(in);
        }

        @Override
        public EmvAidConfiguration[] newArray(int size) {
            return new EmvAidConfiguration[size];
        }
    };

    @Override
    public String toString() {
        // Byte arrays are rendered through BytesUtils.bytesToStringNoSpace, while the two flag
        // bytes print as signed decimal numbers.
        return "EmvAidConfiguration{" +
                "cardInterface=" + cardInterface +
                ", aid=" + BytesUtils.bytesToStringNoSpace(aid) +
                ", mode=" + mode +
                ", data=" + BytesUtils.bytesToStringNoSpace(data) +
                ", acquirerId=" + BytesUtils.bytesToStringNoSpace(acquirerId) +
                '}';
    }

}
