package co.belvino.os.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One APDU sent to a card through IBelvinoPaymentSPI.exchangeAPDUList. It carries no fields this app reads.
 */
public class APDUData implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<APDUData> CREATOR = new Creator<APDUData>() {
        @Override
        public APDUData createFromParcel(Parcel in) {
            return new APDUData();
        }

        @Override
        public APDUData[] newArray(int size) {
            return new APDUData[size];
        }
    };
}
