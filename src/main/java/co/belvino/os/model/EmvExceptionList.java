/*
 * Holds a pan byte array and a sequence-number byte and passes them through a Parcel. The
 * protected constructor reads the array then the byte, the same order writeToParcel writes them.
 */
package co.belvino.os.model;

import android.os.Parcel;
import android.os.Parcelable;

public class EmvExceptionList implements Parcelable {
    private byte[] pan;
    private byte sequenceNumber;

    public EmvExceptionList() {
    }

    /**
     * Protected so that subclasses can reuse the read order. A null pan is written with a -1
     * length and read back as null.
     */
    protected EmvExceptionList(Parcel in) {
        pan = in.createByteArray();
        sequenceNumber = in.readByte();
    }

    public byte[] getPan() {
        return pan;
    }

    public void setPan(byte[] pan) {
        this.pan = pan;
    }

    public byte getSequenceNumber() {
        return sequenceNumber;
    }

    public void setSequenceNumber(byte sequenceNumber) {
        this.sequenceNumber = sequenceNumber;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeByteArray(pan);
        parcel.writeByte(sequenceNumber);
    }

    public static final Creator<EmvExceptionList> CREATOR = new Creator<EmvExceptionList>() {
        @Override
        public EmvExceptionList createFromParcel(Parcel in) {
            return new EmvExceptionList(in);
        }

        @Override
        public EmvExceptionList[] newArray(int size) {
            return new EmvExceptionList[size];
        }
    };
}
