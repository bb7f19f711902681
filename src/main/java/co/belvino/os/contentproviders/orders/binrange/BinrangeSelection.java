package co.belvino.os.contentproviders.orders.binrange;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import co.belvino.os.contentproviders.orders.base.AbstractSelection;

/**
 * Selection for the {@code binrange} table.
 */
@SuppressWarnings("unused")
public class BinrangeSelection extends AbstractSelection<BinrangeSelection> {
    @Override
    public Uri uri() {
        return BinrangeColumns.CONTENT_URI;
    }

    /**
     * Query the given content resolver using this selection.
     *
     * @param contentResolver The content resolver to query.
     * @param projection A list of which columns to return. Passing null will return all columns, which is
     *                   discouraged to prevent reading data from storage that isn't going to be used.
     * @param sortOrder How to order the rows, formatted as an SQL ORDER BY clause (excluding the ORDER
     *     BY itself). Passing null will use the default sort order, which may be unordered.
     * @return A {@code BinrangeCursor} object, which is positioned before the first entry, or null.
     */
    public BinrangeCursor query(ContentResolver contentResolver, String[] projection, String sortOrder) {
        // ContentResolver.query can return null, for example when the provider cannot be reached.
        // That null is passed on rather than wrapped.
        Cursor cursor = contentResolver.query(uri(), projection, sel(), args(), sortOrder);
        if (cursor == null) return null;
        return new BinrangeCursor(cursor);
    }

    /**
     * A null sort order leaves ordering to the provider's default.
     */
    public BinrangeCursor query(ContentResolver contentResolver, String[] projection) {
        return query(contentResolver, projection, null);
    }

    /**
     * A null projection asks for all columns, with the default order.
     */
    public BinrangeCursor query(ContentResolver contentResolver) {
        return query(contentResolver, null, null);
    }


    /**
     * This filters on the _id row key. The primitive longs are boxed into an Object array before
     * being handed on.
     */
    public BinrangeSelection id(long... value) {
        addEquals(BinrangeColumns._ID, toObjectArray(value));
        return this;
    }

    public BinrangeSelection binStart(long... value) {
        addEquals(BinrangeColumns.BIN_START, toObjectArray(value));
        return this;
    }

    public BinrangeSelection binStartNot(long... value) {
        addNotEquals(BinrangeColumns.BIN_START, toObjectArray(value));
        return this;
    }

    /**
     * Each range method adds a single bound, so bounding both ends takes one call per end.
     */
    public BinrangeSelection binStartGt(long value) {
        addGreaterThan(BinrangeColumns.BIN_START, value);
        return this;
    }

    public BinrangeSelection binStartGtEq(long value) {
        addGreaterThanOrEquals(BinrangeColumns.BIN_START, value);
        return this;
    }

    public BinrangeSelection binStartLt(long value) {
        addLessThan(BinrangeColumns.BIN_START, value);
        return this;
    }

    public BinrangeSelection binStartLtEq(long value) {
        addLessThanOrEquals(BinrangeColumns.BIN_START, value);
        return this;
    }

    /**
     * This takes boxed Longs directly, so a null element can be passed, which is not possible with
     * binStart.
     */
    public BinrangeSelection binEnd(Long... value) {
        addEquals(BinrangeColumns.BIN_END, value);
        return this;
    }

    public BinrangeSelection binEndNot(Long... value) {
        addNotEquals(BinrangeColumns.BIN_END, value);
        return this;
    }

    public BinrangeSelection binEndGt(long value) {
        addGreaterThan(BinrangeColumns.BIN_END, value);
        return this;
    }

    public BinrangeSelection binEndGtEq(long value) {
        addGreaterThanOrEquals(BinrangeColumns.BIN_END, value);
        return this;
    }

    public BinrangeSelection binEndLt(long value) {
        addLessThan(BinrangeColumns.BIN_END, value);
        return this;
    }

    public BinrangeSelection binEndLtEq(long value) {
        addLessThanOrEquals(BinrangeColumns.BIN_END, value);
        return this;
    }

    public BinrangeSelection country(String... value) {
        addEquals(BinrangeColumns.COUNTRY, value);
        return this;
    }

    public BinrangeSelection countryNot(String... value) {
        addNotEquals(BinrangeColumns.COUNTRY, value);
        return this;
    }

    /**
     * Matches by pattern rather than by equality.
     */
    public BinrangeSelection countryLike(String... value) {
        addLike(BinrangeColumns.COUNTRY, value);
        return this;
    }

}
