/*
 * Carries one integer error code between processes as a Parcelable: writeToParcel writes only the
 * code, and CREATOR rebuilds an instance through the Parcel constructor, which reads it back.
 */
package co.belvino.os.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An error code reported by a card-reader service through its listeners.
 */
public class BelvinoError implements Parcelable {

    private int code;

    /**
     * Leaves code at 0 until setCode is called.
     */
    public BelvinoError() {
    }

    public BelvinoError(int code) {
        this.code = code;
    }

    /**
     * Must read in the same order writeToParcel writes; with a single int, that is just the code.
     */
    protected BelvinoError(Parcel in) {
        code = in.readInt();
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "BelvinoError{code=" + code + '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
    }

    public static final Creator<BelvinoError> CREATOR = new Creator<BelvinoError>() {
        @Override
        public BelvinoError createFromParcel(Parcel in) {
            return new BelvinoError(in);
        }

        @Override
        public BelvinoError[] newArray(int size) {
            return new BelvinoError[size];
        }
    };
}
