package com.landeto.gdm.shared;

import android.os.Parcel;
import android.os.Parcelable;

import com.landeto.gdm.shared.util.GdmCurrencyUtil;

import java.util.Currency;

/**
 * This class represents money as value and currency.
 *
 * The value is stored as micro units instead of a floating point value
 * that allows more control over the accuracy.
 *
 * e.g.
 * $9.99 == 9,990,000
 *
 */
public class GdmMoney implements Parcelable {
    public static Currency USD = Currency.getInstance("USD");

    private Currency currency;
    private long microAmount;

    // $1.00 == 1000000 and $0.01 => 10000
    public static final double PRICE_FACTOR = 1e6;

    private GdmMoney(long micro, Currency currency) {
        this.microAmount = micro;
        this.currency = currency;
    }

    private GdmMoney(long micro, String isoCurrencyCode) {
        this(micro, Currency.getInstance(isoCurrencyCode));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(microAmount);
        // The currency is written as its ISO code and read back with Currency.getInstance. The
        // write order (long, then string) must match createFromParcel.
        dest.writeString(this.currency.toString());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<GdmMoney> CREATOR = new Parcelable.Creator<GdmMoney>() {
        @Override
        public GdmMoney createFromParcel(Parcel in) {
            return new GdmMoney(in.readLong(), in.readString());
        }

        @Override
        public GdmMoney[] newArray(int size) {
            return new GdmMoney[size];
        }
    };

    /**
     * Get an instance of GdmMoney given microAmount and currency
     *
     * @param microAmount
     * @param currency
     * @return a new GdmMoney
     */
    public static GdmMoney fromMicro(long microAmount, Currency currency) {
        return new GdmMoney(microAmount, currency);
    }

    /**
     * Get an instance of GdmMoney given microAmount and currency code
     *
     * @param microAmount
     * @param isoCurrencyCode
     * @return a new GdmMoney
     */
    public static GdmMoney fromMicro(long microAmount, String isoCurrencyCode) {
        return new GdmMoney(microAmount, isoCurrencyCode);
    }

    /**
     * Get an instance of GdmMoney given decimal amount and currency
     *
     * @param decimalAmount This is converted to a microamount
     * @param currency
     * @return a new GdmMoney
     */
    public static GdmMoney fromDecimal(double decimalAmount, Currency currency) {
        // The cast truncates toward zero rather than rounding, so a product that lands just under
        // a whole micro unit loses one micro.
        long microAmount = ((long) (decimalAmount * PRICE_FACTOR));
        return new GdmMoney(microAmount, currency);
    }

    /**
     * Get an instance of GdmMoney given decimal amount and currency code
     *
     * @param decimalAmount This is converted to a microamount
     * @param isoCurrencyCode
     * @return a new GdmMoney
     */
    public static GdmMoney fromDecimal(double decimalAmount, String isoCurrencyCode) {
        long microAmount = ((long) (decimalAmount * PRICE_FACTOR));
        return new GdmMoney(microAmount, isoCurrencyCode);
    }

    public static GdmMoney fromDecimal(float decimalAmount, Currency currency) {
        // The float is widened to double before the multiply, so its own error carries through.
        // For example, 9.99f is about 9.98999977, which gives 9,989,999 micros, not 9,990,000.
        long microAmount = ((long) (decimalAmount * PRICE_FACTOR));
        return new GdmMoney(microAmount, currency);
    }

    public static GdmMoney fromDecimal(float decimalAmount, String isoCurrencyCode) {
        long microAmount = ((long) (decimalAmount * PRICE_FACTOR));
        return new GdmMoney(microAmount, isoCurrencyCode);
    }

    /**
     * Get an instance of GdmMoney given a whole amount and currency
     *
     * @param roundedAmount Whole amount, converted to a microamount
     * @param currency
     * @return a new GdmMoney
     */
    public static GdmMoney fromRounded(long roundedAmount, Currency currency) {
        // Whole amounts become exact micros while the product stays below 2^53, about 9.0e9 units.
        // For example, 25 gives 25,000,000.
        long microAmount = ((long) (roundedAmount * PRICE_FACTOR));
        return new GdmMoney(microAmount, currency);
    }

    /**
     * Get an instance of GdmMoney given a whole amount and currency code
     *
     * @param roundedAmount Whole amount, converted to a microamount
     * @param isoCurrencyCode
     * @return a new GdmMoney
     */
    public static GdmMoney fromRounded(long roundedAmount, String isoCurrencyCode) {
        long microAmount = ((long) (roundedAmount * PRICE_FACTOR));
        return new GdmMoney(microAmount, isoCurrencyCode);
    }

    public static GdmMoney fromRounded(int roundedAmount, Currency currency) {
        // Every int amount fits. The largest, 2,147,483,647, gives about 2.1e15 micros, well
        // inside long.
        long microAmount = ((long) (roundedAmount * PRICE_FACTOR));
        return new GdmMoney(microAmount, currency);
    }

    public static GdmMoney fromRounded(int roundedAmount, String isoCurrencyCode) {
        long microAmount = ((long) (roundedAmount * PRICE_FACTOR));
        return new GdmMoney(microAmount, isoCurrencyCode);
    }


    /**
     * Get amount in micro-units
     *
     * @return Amount represented in micro-units
     */
    public long getMicro() {
        return microAmount;
    }

    /**
     * Get the micro-amount as a decimal
     *
     * @return Micro-amount in decimal form
     */
    public double getDecimal() {
        // 9,990,000 micros gives 9.99. The double may not be exact.
        return microAmount / PRICE_FACTOR;
    }

    public long getRounded() {
        // Math.round rounds halves upward. 9,500,000 micros gives 10, and -2,500,000 gives -2.
        return (long) Math.round(getDecimal());
    }

    public String getFormattedUSCurrencyStringWithNoDecimal() {
        return GdmCurrencyUtil.getFormattedUSCurrencyStringWithNoDecimal(getDecimal());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof GdmMoney)) return false;

        GdmMoney gdmMoney = (GdmMoney) o;

        // Equality needs both the same micros and the same currency, so 1 USD does not equal 1
        // EUR.
        return microAmount == gdmMoney.microAmount && currency.equals(gdmMoney.currency);
    }

    @Override
    public int hashCode() {
        // This folds the long the same way Long.hashCode does. Equal objects always hash alike
        // because both fields used in equals are included.
        int result = (int) (microAmount ^ (microAmount >>> 32));
        result = 31 * result + currency.hashCode();
        return result;
    }
}
