/*
 * Holds a rid array, a key index byte and a certificate serial number array, and passes them
 * through a Parcel. writeToParcel and the public Parcel constructor must keep the same sequence of
 * array, byte, array.
 */
package co.belvino.os.model;

import android.os.Parcel;
import android.os.Parcelable;

public class EmvRevocationList implements Parcelable {
    private byte[] rid;
    private byte keyIndex;
    private byte[] certSerialNumber;

    public EmvRevocationList(){
    }

    public byte[] getRid() {
        return rid;
    }

    public void setRid(byte[] rid) {
        this.rid = rid;
    }

    public byte getKeyIndex() {
        return keyIndex;
    }

    public void setKeyIndex(byte keyIndex) {
        this.keyIndex = keyIndex;
    }

    public byte[] getCertSerialNumber() {
        return certSerialNumber;
    }

    public void setCertSerialNumber(byte[] certSerialNumber) {
        this.certSerialNumber = certSerialNumber;
    }

    /**
     * Returns the same static CREATOR instance, giving callers a method-based way to reach it.
     */
    public static Creator<EmvRevocationList> getCREATOR() {
        return CREATOR;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeByteArray(rid);
        parcel.writeByte(keyIndex);
        parcel.writeByteArray(certSerialNumber);
    }

    /**
     * Public, unlike the Parcel constructors of the sibling classes, so any code can build an
     * instance straight from a Parcel whose position is at these three values.
     */
    public EmvRevocationList(Parcel parcel) {
        this.rid = parcel.createByteArray();
        this.keyIndex = parcel.readByte();
        this.certSerialNumber = parcel.createByteArray();
    }

    public static final Creator<EmvRevocationList> CREATOR = new Creator<EmvRevocationList>() {
        @Override
        public EmvRevocationList createFromParcel(Parcel parcel) {
            return new EmvRevocationList(parcel);
        }

        @Override
        public EmvRevocationList[] newArray(int i) {
            return new EmvRevocationList[i];
        }
    };
}
