/*
 * Builds a filter for rows under the client-contexts content URI and runs it through a
 * ContentResolver. Each column method hands its column name and values to an inherited helper,
 * which records the condition in this object. Each one returns this, so calls chain, as in new
 * ClientcontextsSelection().businessid(7L).storeidGt(3).query(resolver). The query overloads then
 * pass the accumulated sel() text and args() values to the resolver and wrap the cursor that comes
 * back. Conditions must therefore be added before query is called.
 */
package co.belvino.os.contentproviders.orders.clientcontexts;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import co.belvino.os.contentproviders.orders.base.AbstractSelection;

import java.util.Date;

/**
 * Selection builder for client contexts.
 */
public class ClientcontextsSelection extends AbstractSelection<ClientcontextsSelection> {
    /**
     * Supplies the URI that every query overload uses, taken from ClientcontextsColumns so both
     * refer to one table address.
     */
    @Override
    public Uri uri() {
        return ClientcontextsColumns.CONTENT_URI;
    }

    /**
     * Query the given content resolver using this selection.
     *
     * @param contentResolver The content resolver to query.
     * @param projection      A list of which columns to return. Passing null will return all columns, which is inefficient.
     * @param sortOrder       How to order the rows, formatted as an SQL ORDER BY clause (excluding the ORDER BY itself). Passing null will use the default sort order, which may be unordered.
     * @return A {@code ClientcontextsCursor} object, which is positioned before the first entry, or null.
     */
    public ClientcontextsCursor query(ContentResolver contentResolver, String[] projection, String sortOrder) {
        // The selection string and its argument values are both read from this builder's state, so
        // they describe the same set of recorded conditions.
        Cursor cursor = contentResolver.query(uri(), projection, sel(), args(), sortOrder);
        // The resolver can return null instead of a cursor; that null is handed straight back
        // instead of being wrapped, so callers must check for it.
        if (cursor == null) return null;
        return new ClientcontextsCursor(cursor);
    }

    /**
     * Query the given content resolver using this selection.
     *
     * @param contentResolver The content resolver to query.
     * @param projection      A list of which columns to return. Passing null will return all columns, which is inefficient.
     * @return A {@code ClientcontextsCursor} object, which is positioned before the first entry, or null.
     */
    public ClientcontextsCursor query(ContentResolver contentResolver, String[] projection) {
        // Delegates with a null sort order, leaving row order to the provider's default.
        return query(contentResolver, projection, null);
    }


    /**
     * Query the given content resolver using this selection.
     *
     * @param contentResolver The content resolver to query.
     * @return A {@code ClientcontextsCursor} object, which is positioned before the first entry, or null.
     */
    public ClientcontextsCursor query(ContentResolver contentResolver) {
        // Passes null for both projection and sort order, so every column is requested and the
        // provider picks the order.
        return query(contentResolver, null, null);
    }


    /**
     * The _id values arrive as primitive longs, so toObjectArray boxes them into an object array
     * before the equality condition is recorded.
     */
    public ClientcontextsSelection id(long... value) {
        addEquals("_id", toObjectArray(value));
        return this;
    }

    /**
     * Records an equality filter on linkedid. The Not and Like variants below record the negated
     * and pattern-match forms for the same column, and that trio repeats for every string column
     * in this class.
     */
    public ClientcontextsSelection linkedid(String... value) {
        addEquals("linkedid", value);
        return this;
    }

    public ClientcontextsSelection linkedidNot(String... value) {
        addNotEquals("linkedid", value);
        return this;
    }

    public ClientcontextsSelection linkedidLike(String... value) {
        addLike("linkedid", value);
        return this;
    }

    /**
     * transmissionatlocal can be matched either by Date objects here or by Long values in the
     * overload below; both record conditions under the same column name.
     */
    public ClientcontextsSelection transmissionatlocal(Date... value) {
        addEquals("transmissionatlocal", value);
        return this;
    }

    public ClientcontextsSelection transmissionatlocalNot(Date... value) {
        addNotEquals("transmissionatlocal", value);
        return this;
    }

    /**
     * Long overload of the equality filter on the same column; the negation and range filters for
     * this column take Date only.
     */
    public ClientcontextsSelection transmissionatlocal(Long... value) {
        addEquals("transmissionatlocal", value);
        return this;
    }

    /**
     * The range filters take a single Date, not varargs, so each bound is a separate call. For
     * example, transmissionatlocalAfterEq(start).transmissionatlocalBefore(end) records two
     * conditions on the same column.
     */
    public ClientcontextsSelection transmissionatlocalAfter(Date value) {
        addGreaterThan("transmissionatlocal", value);
        return this;
    }

    public ClientcontextsSelection transmissionatlocalAfterEq(Date value) {
        addGreaterThanOrEquals("transmissionatlocal", value);
        return this;
    }

    public ClientcontextsSelection transmissionatlocalBefore(Date value) {
        addLessThan("transmissionatlocal", value);
        return this;
    }

    public ClientcontextsSelection transmissionatlocalBeforeEq(Date value) {
        addLessThanOrEquals("transmissionatlocal", value);
        return this;
    }

    /**
     * Equality and Not filters on businessid take boxed Long varargs, while the comparison filters
     * below take one primitive long. The same split applies to storeid and employeeuserid.
     */
    public ClientcontextsSelection businessid(Long... value) {
        addEquals("businessid", value);
        return this;
    }

    public ClientcontextsSelection businessidNot(Long... value) {
        addNotEquals("businessid", value);
        return this;
    }

    /**
     * Strict greater-than: businessidGt(10) excludes 10 itself, while businessidGtEq(10) includes
     * it.
     */
    public ClientcontextsSelection businessidGt(long value) {
        addGreaterThan("businessid", value);
        return this;
    }

    public ClientcontextsSelection businessidGtEq(long value) {
        addGreaterThanOrEquals("businessid", value);
        return this;
    }

    /**
     * Strict less-than; businessidLtEq is the inclusive form.
     */
    public ClientcontextsSelection businessidLt(long value) {
        addLessThan("businessid", value);
        return this;
    }

    public ClientcontextsSelection businessidLtEq(long value) {
        addLessThanOrEquals("businessid", value);
        return this;
    }

    /**
     * storeid follows the same equality, negation and range pattern as businessid.
     */
    public ClientcontextsSelection storeid(Long... value) {
        addEquals("storeid", value);
        return this;
    }

    public ClientcontextsSelection storeidNot(Long... value) {
        addNotEquals("storeid", value);
        return this;
    }

    public ClientcontextsSelection storeidGt(long value) {
        addGreaterThan("storeid", value);
        return this;
    }

    public ClientcontextsSelection storeidGtEq(long value) {
        addGreaterThanOrEquals("storeid", value);
        return this;
    }

    public ClientcontextsSelection storeidLt(long value) {
        addLessThan("storeid", value);
        return this;
    }

    public ClientcontextsSelection storeidLtEq(long value) {
        addLessThanOrEquals("storeid", value);
        return this;
    }

    /**
     * employeeuserid follows the same equality, negation and range pattern as businessid.
     */
    public ClientcontextsSelection employeeuserid(Long... value) {
        addEquals("employeeuserid", value);
        return this;
    }

    public ClientcontextsSelection employeeuseridNot(Long... value) {
        addNotEquals("employeeuserid", value);
        return this;
    }

    public ClientcontextsSelection employeeuseridGt(long value) {
        addGreaterThan("employeeuserid", value);
        return this;
    }

    public ClientcontextsSelection employeeuseridGtEq(long value) {
        addGreaterThanOrEquals("employeeuserid", value);
        return this;
    }

    public ClientcontextsSelection employeeuseridLt(long value) {
        addLessThan("employeeuserid", value);
        return this;
    }

    public ClientcontextsSelection employeeuseridLtEq(long value) {
        addLessThanOrEquals("employeeuserid", value);
        return this;
    }

    /**
     * storedeviceid, mid, tid, mcc, source and sourceApp are string columns, so they get Like
     * variants instead of range comparisons.
     */
    public ClientcontextsSelection storedeviceid(String... value) {
        addEquals("storedeviceid", value);
        return this;
    }

    public ClientcontextsSelection storedeviceidNot(String... value) {
        addNotEquals("storedeviceid", value);
        return this;
    }

    public ClientcontextsSelection storedeviceidLike(String... value) {
        addLike("storedeviceid", value);
        return this;
    }

    public ClientcontextsSelection mid(String... value) {
        addEquals("mid", value);
        return this;
    }

    public ClientcontextsSelection midNot(String... value) {
        addNotEquals("mid", value);
        return this;
    }

    public ClientcontextsSelection midLike(String... value) {
        addLike("mid", value);
        return this;
    }

    public ClientcontextsSelection tid(String... value) {
        addEquals("tid", value);
        return this;
    }

    public ClientcontextsSelection tidNot(String... value) {
        addNotEquals("tid", value);
        return this;
    }

    public ClientcontextsSelection tidLike(String... value) {
        addLike("tid", value);
        return this;
    }

    public ClientcontextsSelection mcc(String... value) {
        addEquals("mcc", value);
        return this;
    }

    public ClientcontextsSelection mccNot(String... value) {
        addNotEquals("mcc", value);
        return this;
    }

    public ClientcontextsSelection mccLike(String... value) {
        addLike("mcc", value);
        return this;
    }

    public ClientcontextsSelection source(String... value) {
        addEquals("source", value);
        return this;
    }

    public ClientcontextsSelection sourceNot(String... value) {
        addNotEquals("source", value);
        return this;
    }

    public ClientcontextsSelection sourceLike(String... value) {
        addLike("source", value);
        return this;
    }

    /**
     * The column name recorded here is the mixed-case sourceApp, spelled exactly like the method
     * name.
     */
    public ClientcontextsSelection sourceApp(String... value) {
        addEquals("sourceApp", value);
        return this;
    }

    public ClientcontextsSelection sourceAppNot(String... value) {
        addNotEquals("sourceApp", value);
        return this;
    }

    public ClientcontextsSelection sourceAppLike(String... value) {
        addLike("sourceApp", value);
        return this;
    }

    /**
     * The method name is camel-cased, but the column name it records is the all-lower-case
     * transactioninstruction.
     */
    public ClientcontextsSelection transactionInstruction(String... value) {
        addEquals("transactioninstruction", value);
        return this;
    }

    public ClientcontextsSelection transactionInstructionNot(String... value) {
        addNotEquals("transactioninstruction", value);
        return this;
    }

    /**
     * Records the pattern form for the same lower-case transactioninstruction column.
     */
    public ClientcontextsSelection transactionInstructionLike(String... value) {
        addLike("transactioninstruction", value);
        return this;
    }
}
