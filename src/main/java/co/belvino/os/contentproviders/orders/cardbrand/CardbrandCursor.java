package co.belvino.os.contentproviders.orders.cardbrand;

import android.database.Cursor;

import co.belvino.os.contentproviders.orders.base.AbstractCursor;

/**
 * Cursor wrapper for the {@code cardbrand} table.
 */
public class CardbrandCursor extends AbstractCursor   {
    /**
     * Every getter reads its column by name, so each column read must be in the query projection.
     * All values come back as strings with no conversion.
     */
    public CardbrandCursor(Cursor cursor) {
        super(cursor);
    }

    /**
     * Get the {@code id} value.
     */
    public String getBrandId() {
        // This reads the id column, not the _id row key.
        String res = getString(getCachedColumnIndexOrThrow(CardbrandColumns.BRAND_ID));
        return res;
    }

    /**
     * Get the {@code scheme} value.
     */
    public String getScheme() {
        String res = getString(getCachedColumnIndexOrThrow(CardbrandColumns.SCHEME));
        return res;
    }

    /**
     * Get the {@code brand} value.
     */
    public String getBrand() {
        String res = getString(getCachedColumnIndexOrThrow(CardbrandColumns.BRAND));
        return res;
    }

    /**
     * Get the {@code issuerbank} value.
     */
    public String getIssuerbank() {
        String res = getString(getCachedColumnIndexOrThrow(CardbrandColumns.ISSUERBANK));
        return res;
    }

    /**
     * Get the {@code logourl} value.
     */
    public String getLogourl() {
        String res = getString(getCachedColumnIndexOrThrow(CardbrandColumns.LOGOURL));
        return res;
    }

    /**
     * Get the {@code displayname} value.
     */
    public String getDisplayname() {
        String res = getString(getCachedColumnIndexOrThrow(CardbrandColumns.DISPLAYNAME));
        return res;
    }

    /**
     * Get the {@code createdat} value.
     */
    public String getCreatedat() {
        // The stored text is returned unparsed.
        String res = getString(getCachedColumnIndexOrThrow(CardbrandColumns.CREATEDAT));
        return res;
    }
}
