package co.belvino.os.contentproviders.orders.binrange;

import android.database.Cursor;

import co.belvino.os.contentproviders.orders.base.AbstractCursor;

/**
 * Cursor wrapper for the {@code binrange} table.
 */
public class BinrangeCursor extends AbstractCursor   {
    /**
     * Getters look columns up by name, so the query projection must include each column read.
     */
    public BinrangeCursor(Cursor cursor) {
        super(cursor);
    }

    /**
     * Get the {@code bin_start} value.
     */
    public long getBinStart() {
        return getLongOrNull(BinrangeColumns.BIN_START);
    }

    /**
     * Get the {@code bin_end} value.
     * Can be {@code null}.
     */
    public Long getBinEnd() {
        Long res = getLongOrNull(BinrangeColumns.BIN_END);
        return res;
    }

    /**
     * Get the {@code country} value.
     */
    public String getCountry() {
        // This is read by name, so the projection used for the query must contain country.
        String res = getString(getCachedColumnIndexOrThrow(BinrangeColumns.COUNTRY));
        return res;
    }
}
