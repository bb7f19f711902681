package co.belvino.os.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Options of a card connection request to the payment SPI. It carries no fields this app reads.
 */
public class ConnectionOptions implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<ConnectionOptions> CREATOR = new Creator<ConnectionOptions>() {
        @Override
        public ConnectionOptions createFromParcel(Parcel in) {
            return new ConnectionOptions();
        }

        @Override
        public ConnectionOptions[] newArray(int size) {
            return new ConnectionOptions[size];
        }
    };
}
