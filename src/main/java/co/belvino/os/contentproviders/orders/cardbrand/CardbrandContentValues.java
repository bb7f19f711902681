/*
 * Builds a set of column values for the cardbrand table and writes them through the content
 * resolver. Each put method records one column in the inherited value map and returns this, so
 * calls chain. update then sends those values to the cardbrand URI along with an optional
 * selection's clause and arguments.
 */
package co.belvino.os.contentproviders.orders.cardbrand;

import android.content.ContentResolver;
import android.net.Uri;

import co.belvino.os.contentproviders.orders.base.AbstractContentValues;

@SuppressWarnings("unused")
public class CardbrandContentValues extends AbstractContentValues {
    @Override
    public Uri uri() {
        return CardbrandColumns.CONTENT_URI;
    }

    /**
    * Update row(s) using the values stored by this object and the given selection.
    *
    * @param contentResolver The content resolver to use.
    * @param where The selection to use (can be {@code null}).
    */
    public int update(ContentResolver contentResolver, CardbrandSelection where) {
        // With a null where, both the selection clause and its arguments are null, so the provider
        // receives no row filter; the result is the count of rows it reports updated.
        return contentResolver.update(uri(), values(), where == null ? null : where.sel(), where == null ? null : where.args());
    }


    /**
     * Writes the plain id column, not _id; passing null stores a null just as putIdNull does.
     */
    public CardbrandContentValues putId(String value) {
        mContentValues.put(CardbrandColumns.BRAND_ID, value);
        return this;
    }

    /**
     * Each ...Null method sets its column to SQL NULL explicitly; unlike the binrange country
     * setter, none of these setters rejects null.
     */
    public CardbrandContentValues putIdNull() {
        mContentValues.putNull(CardbrandColumns.BRAND_ID);
        return this;
    }


    public CardbrandContentValues putScheme(String value) {
        mContentValues.put(CardbrandColumns.SCHEME, value);
        return this;
    }

    public CardbrandContentValues putSchemeNull() {
        mContentValues.putNull(CardbrandColumns.SCHEME);
        return this;
    }


    public CardbrandContentValues putBrand(String value) {
        mContentValues.put(CardbrandColumns.BRAND, value);
        return this;
    }

    public CardbrandContentValues putBrandNull() {
        mContentValues.putNull(CardbrandColumns.BRAND);
        return this;
    }


    public CardbrandContentValues putIssuerbank(String value) {
        mContentValues.put(CardbrandColumns.ISSUERBANK, value);
        return this;
    }

    public CardbrandContentValues putIssuerbankNull() {
        mContentValues.putNull(CardbrandColumns.ISSUERBANK);
        return this;
    }


    public CardbrandContentValues putLogourl(String value) {
        mContentValues.put(CardbrandColumns.LOGOURL, value);
        return this;
    }

    public CardbrandContentValues putLogourlNull() {
        mContentValues.putNull(CardbrandColumns.LOGOURL);
        return this;
    }


    public CardbrandContentValues putDisplayname(String value) {
        mContentValues.put(CardbrandColumns.DISPLAYNAME, value);
        return this;
    }

    public CardbrandContentValues putDisplaynameNull() {
        mContentValues.putNull(CardbrandColumns.DISPLAYNAME);
        return this;
    }


    /**
     * The value is stored as the text given, with no parsing or formatting against any date
     * pattern.
     */
    public CardbrandContentValues putCreatedat(String value) {
        mContentValues.put(CardbrandColumns.CREATEDAT, value);
        return this;
    }

    public CardbrandContentValues putCreatedatNull() {
        mContentValues.putNull(CardbrandColumns.CREATEDAT);
        return this;
    }


}
