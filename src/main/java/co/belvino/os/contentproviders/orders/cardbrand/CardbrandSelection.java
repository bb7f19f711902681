package co.belvino.os.contentproviders.orders.cardbrand;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import co.belvino.os.contentproviders.orders.base.AbstractSelection;

/**
 * Selection for the {@code cardbrand} table.
 */
@SuppressWarnings("unused")
public class CardbrandSelection extends AbstractSelection<CardbrandSelection> {
    /**
     * This uses the same authority as binrange, with only the table path differing.
     */
    @Override
    public Uri uri() {
        return CardbrandColumns.CONTENT_URI;
    }

    /**
     * Query the given content resolver using this selection.
     *
     * @param contentResolver The content resolver to query.
     * @param projection A list of which columns to return. Passing null will return all columns, which is
     *                   discouraged to prevent reading data from storage that isn't going to be used.
     * @param sortOrder How to order the rows, formatted as an SQL ORDER BY clause (excluding the ORDER
     *     BY itself). Passing null will use the default sort order, which may be unordered.
     * @return A {@code CardbrandCursor} object, which is positioned before the first entry, or null.
     */
    public CardbrandCursor query(ContentResolver contentResolver, String[] projection, String sortOrder) {
        // ContentResolver.query may return null. That null is returned as is rather than wrapped.
        Cursor cursor = contentResolver.query(uri(), projection, sel(), args(), sortOrder);
        if (cursor == null) return null;
        return new CardbrandCursor(cursor);
    }

    /**
     * With no sort order, the provider's default order applies.
     */
    public CardbrandCursor query(ContentResolver contentResolver, String[] projection) {
        return query(contentResolver, projection, null);
    }

    /**
     * All columns are returned, in the provider's default order.
     */
    public CardbrandCursor query(ContentResolver contentResolver) {
        return query(contentResolver, null, null);
    }


    /**
     * This filters on the id column (BRAND_ID) as text, not on the _id row key. No _id filter is
     * offered for this table.
     */
    public CardbrandSelection id(String... value) {
        addEquals(CardbrandColumns.BRAND_ID, value);
        return this;
    }

    public CardbrandSelection idNot(String... value) {
        addNotEquals(CardbrandColumns.BRAND_ID, value);
        return this;
    }

    /**
     * The Like variants match by pattern rather than by exact equality.
     */
    public CardbrandSelection idLike(String... value) {
        addLike(CardbrandColumns.BRAND_ID, value);
        return this;
    }

    public CardbrandSelection scheme(String... value) {
        addEquals(CardbrandColumns.SCHEME, value);
        return this;
    }

    public CardbrandSelection schemeNot(String... value) {
        addNotEquals(CardbrandColumns.SCHEME, value);
        return this;
    }

    public CardbrandSelection schemeLike(String... value) {
        addLike(CardbrandColumns.SCHEME, value);
        return this;
    }

    public CardbrandSelection brand(String... value) {
        addEquals(CardbrandColumns.BRAND, value);
        return this;
    }

    public CardbrandSelection brandNot(String... value) {
        addNotEquals(CardbrandColumns.BRAND, value);
        return this;
    }

    public CardbrandSelection brandLike(String... value) {
        addLike(CardbrandColumns.BRAND, value);
        return this;
    }

    public CardbrandSelection issuerbank(String... value) {
        addEquals(CardbrandColumns.ISSUERBANK, value);
        return this;
    }

    public CardbrandSelection issuerbankNot(String... value) {
        addNotEquals(CardbrandColumns.ISSUERBANK, value);
        return this;
    }

    public CardbrandSelection issuerbankLike(String... value) {
        addLike(CardbrandColumns.ISSUERBANK, value);
        return this;
    }

    public CardbrandSelection logourl(String... value) {
        addEquals(CardbrandColumns.LOGOURL, value);
        return this;
    }

    public CardbrandSelection logourlNot(String... value) {
        addNotEquals(CardbrandColumns.LOGOURL, value);
        return this;
    }

    public CardbrandSelection logourlLike(String... value) {
        addLike(CardbrandColumns.LOGOURL, value);
        return this;
    }

    public CardbrandSelection displayname(String... value) {
        addEquals(CardbrandColumns.DISPLAYNAME, value);
        return this;
    }

    public CardbrandSelection displaynameNot(String... value) {
        addNotEquals(CardbrandColumns.DISPLAYNAME, value);
        return this;
    }

    public CardbrandSelection displaynameLike(String... value) {
        addLike(CardbrandColumns.DISPLAYNAME, value);
        return this;
    }

    /**
     * createdat is compared as text, so no greater-than or less-than filters exist, and equality
     * needs the exact stored string.
     */
    public CardbrandSelection createdat(String... value) {
        addEquals(CardbrandColumns.CREATEDAT, value);
        return this;
    }

    public CardbrandSelection createdatNot(String... value) {
        addNotEquals(CardbrandColumns.CREATEDAT, value);
        return this;
    }

    public CardbrandSelection createdatLike(String... value) {
        addLike(CardbrandColumns.CREATEDAT, value);
        return this;
    }

}
