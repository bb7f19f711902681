package co.belvino.os.contentproviders.orders.binrange;

import android.content.ContentResolver;
import android.net.Uri;

import co.belvino.os.contentproviders.orders.base.AbstractContentValues;

@SuppressWarnings("unused")
public class BinrangeContentValues extends AbstractContentValues {
    @Override
    public Uri uri() {
        return BinrangeColumns.CONTENT_URI;
    }

    /**
    * Update row(s) using the values stored by this object and the given selection.
    *
    * @param contentResolver The content resolver to use.
    * @param where The selection to use (can be {@code null}).
    */
    public int update(ContentResolver contentResolver, BinrangeSelection where) {
        // A null where sends neither selection nor arguments. Otherwise both come from the same
        // object, so the placeholders and their arguments line up.
        return contentResolver.update(uri(), values(), where == null ? null : where.sel(), where == null ? null : where.args());
    }


    /**
     * This takes a primitive, so bin_start can never be set to null through this class.
     */
    public BinrangeContentValues putBinStart(long value) {
        mContentValues.put(BinrangeColumns.BIN_START, value);
        return this;
    }


    public BinrangeContentValues putBinEnd(Long value) {
        mContentValues.put(BinrangeColumns.BIN_END, value);
        return this;
    }

    public BinrangeContentValues putBinEndNull() {
        mContentValues.putNull(BinrangeColumns.BIN_END);
        return this;
    }


    /**
     * Country is the only column here that rejects null, and there is no putCountryNull.
     */
    public BinrangeContentValues putCountry(String value) {
        if (value == null) {
            throw new IllegalArgumentException("value for country must not be null");
        }
        mContentValues.put(BinrangeColumns.COUNTRY, value);
        return this;
    }


}
