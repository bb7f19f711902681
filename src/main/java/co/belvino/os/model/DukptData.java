package co.belvino.os.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Data to encrypt under the DUKPT key of the security SPI. It carries no fields this app reads.
 */
public class DukptData implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<DukptData> CREATOR = new Creator<DukptData>() {
        @Override
        public DukptData createFromParcel(Parcel in) {
            return new DukptData();
        }

        @Override
        public DukptData[] newArray(int size) {
            return new DukptData[size];
        }
    };
}
