/*
 * Holds one public-key record as raw bytes: an interface flag, a rid, a key index, two algorithm
 * indicator bytes, and checksum, exponent and modulus arrays. It round-trips through a Parcel.
 * writeToParcel and the private Parcel constructor must handle the eight fields in the same
 * sequence, because Parcel data carries no field names and a mismatch silently puts bytes in the
 * wrong field. The record keeps no derived state; every value is stored and returned by reference.
 */
package co.belvino.os.model;

import android.os.Parcel;
import android.os.Parcelable;

import co.belvino.cardreader.BytesUtils;

public class EmvCAPublicKey implements Parcelable {

    private byte cardInterface;
    private byte[] rid;
    private byte keyIndex;
    private byte hashAlgorithmIndicator;
    private byte publicKeyAlgorithmIndicator;
    private byte[] publicKeyCheckSum;
    private byte[] publicKeyExponent;
    private byte[] publicKeyModulus;

    public EmvCAPublicKey() {
    }

    /**
     * Order must mirror writeToParcel: byte, array, three bytes, then three arrays. Reading a byte
     * where an array was written would take the array's length prefix as the byte.
     */
    private EmvCAPublicKey(Parcel in) {
        cardInterface = in.readByte();
        rid = in.createByteArray();
        keyIndex = in.readByte();
        hashAlgorithmIndicator = in.readByte();
        publicKeyAlgorithmIndicator = in.readByte();
        publicKeyCheckSum = in.createByteArray();
        publicKeyExponent = in.createByteArray();
        publicKeyModulus = in.createByteArray();
    }

    public byte getCardInterface() {
        return cardInterface;
    }

    public void setCardInterface(byte cardInterface) {
        this.cardInterface = cardInterface;
    }

    /**
     * Returns the stored array itself, so changes made by the caller show up in this object and in
     * later parcels.
     */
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

    public byte getHashAlgorithmIndicator() {
        return hashAlgorithmIndicator;
    }

    public void setHashAlgorithmIndicator(byte hashAlgorithmIndicator) {
        this.hashAlgorithmIndicator = hashAlgorithmIndicator;
    }

    public byte getPublicKeyAlgorithmIndicator() {
        return publicKeyAlgorithmIndicator;
    }

    public void setPublicKeyAlgorithmIndicator(byte publicKeyAlgorithmIndicator) {
        this.publicKeyAlgorithmIndicator = publicKeyAlgorithmIndicator;
    }

    public byte[] getPublicKeyCheckSum() {
        return publicKeyCheckSum;
    }

    public void setPublicKeyCheckSum(byte[] publicKeyCheckSum) {
        this.publicKeyCheckSum = publicKeyCheckSum;
    }

    public byte[] getPublicKeyExponent() {
        return publicKeyExponent;
    }

    public void setPublicKeyExponent(byte[] publicKeyExponent) {
        this.publicKeyExponent = publicKeyExponent;
    }

    public byte[] getPublicKeyModulus() {
        return publicKeyModulus;
    }

    public void setPublicKeyModulus(byte[] publicKeyModulus) {
        this.publicKeyModulus = publicKeyModulus;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // writeByteArray records a length before the contents, or -1 for null, which is what lets
        // createByteArray in the constructor rebuild each array, including null ones.
        parcel.writeByte(cardInterface);
        parcel.writeByteArray(rid);
        parcel.writeByte(keyIndex);
        parcel.writeByte(hashAlgorithmIndicator);
        parcel.writeByte(publicKeyAlgorithmIndicator);
        parcel.writeByteArray(publicKeyCheckSum);
        parcel.writeByteArray(publicKeyExponent);
        parcel.writeByteArray(publicKeyModulus);
    }

    public static final Creator<EmvCAPublicKey> CREATOR = new Creator<EmvCAPublicKey>() {
        @Override
        public EmvCAPublicKey createFromParcel(Parcel in) {
            return new EmvCAPublicKey(in);
        }

        @Override
        public EmvCAPublicKey[] newArray(int size) {
            return new EmvCAPublicKey[size];
        }
    };

    @Override
    public String toString() {
        // Uses BytesUtils.bytesToString for the arrays. EmvAidConfiguration uses
        // bytesToStringNoSpace instead, so the two classes format bytes differently in logs.
        return "EmvCAPublicKey{" +
                "cardInterface=" + cardInterface +
                ", rid=" + BytesUtils.bytesToString(rid) +
                ", keyIndex=" + keyIndex +
                ", hashAlgorithmIndicator=" + hashAlgorithmIndicator +
                ", publicKeyAlgorithmIndicator=" + publicKeyAlgorithmIndicator +
                ", publicKeyCheckSum=" + BytesUtils.bytesToString(publicKeyCheckSum) +
                ", publicKeyExponent=" + BytesUtils.bytesToString(publicKeyExponent) +
                ", publicKeyModulus=" + BytesUtils.bytesToString(publicKeyModulus) +
                '}';
    }
}
