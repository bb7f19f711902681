package co.belvino.os.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The EMV kernel whose version IBelvinoPaymentSPI.getKernelVersion asks for. It carries no fields this app reads.
 */
public class KernelType implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<KernelType> CREATOR = new Creator<KernelType>() {
        @Override
        public KernelType createFromParcel(Parcel in) {
            return new KernelType();
        }

        @Override
        public KernelType[] newArray(int size) {
            return new KernelType[size];
        }
    };
}
