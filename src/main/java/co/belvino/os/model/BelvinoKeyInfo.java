package co.belvino.os.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One PCI key reported by the security SPI. It carries no fields this app reads.
 */
public class BelvinoKeyInfo implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<BelvinoKeyInfo> CREATOR = new Creator<BelvinoKeyInfo>() {
        @Override
        public BelvinoKeyInfo createFromParcel(Parcel in) {
            return new BelvinoKeyInfo();
        }

        @Override
        public BelvinoKeyInfo[] newArray(int size) {
            return new BelvinoKeyInfo[size];
        }
    };
}
