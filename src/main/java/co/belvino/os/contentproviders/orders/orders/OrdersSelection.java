package co.belvino.os.contentproviders.orders.orders;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import co.belvino.os.contentproviders.orders.base.AbstractSelection;

import java.util.Date;

/**
 * Selection for the {@code orders} table.
 */
public class OrdersSelection extends AbstractSelection<OrdersSelection> {
    /**
     * Each filter method appends a condition to sel() and args() and returns this, so calls can be
     * chained before query or OrdersContentValues.update.
     */
    public OrdersSelection() {
    }
    
    @Override
    public Uri uri() {
        // Queries go to the plain orders URI. To read the joined URIs in OrdersColumns, pass sel()
        // and args() to ContentResolver.query with that URI.
        return OrdersColumns.CONTENT_URI;
    }

    /**
     * Query the given content resolver using this selection.
     *
     * @param contentResolver The content resolver to query.
     * @param projection      A list of which columns to return. Passing null will return all columns, which is inefficient.
     * @param sortOrder       How to order the rows, formatted as an SQL ORDER BY clause (excluding the ORDER BY itself). Passing null will use the default sort order, which may be unordered.
     * @return A {@code OrdersCursor} object, which is positioned before the first entry, or null.
     */

    public OrdersCursor query(ContentResolver contentResolver, String[] projection, String sortOrder) {
        // sel() and args() are read at this moment. Conditions added afterwards do not affect the
        // returned cursor.
        Cursor cursor = contentResolver.query(uri(), projection, sel(), args(), sortOrder);

        // The resolver can return a null cursor, and that null is passed through unwrapped.
        // Callers must check for it before use.
        if (cursor == null)
            return null;

        return new OrdersCursor(cursor);
        
    }
    
    /**
     * Equivalent of calling {@code query(contentResolver, projection, null)}.
     */
    public OrdersCursor query(ContentResolver contentResolver, String[] projection) {
        // A null sort order leaves the ordering to the provider's default.
        return query(contentResolver, projection, null);
    }


    /**
     * Equivalent of calling {@code query(contentResolver, null, null)}.
     */
    public OrdersCursor query(ContentResolver contentResolver) {
        return query(contentResolver, null, null);
    }

    /**
     * Selects the given row(s).
     *
     * @param id Row to match. Can be empty.
     */
    public OrdersSelection id(long... id) {
        // The literal "_id" equals OrdersColumns._ID. The primitive longs are boxed through
        // toObjectArray because addEquals takes objects.
        addEquals("_id", toObjectArray(id));
        return this;
    }
    
    /**
     * Selects the given row(s) by {@link OrdersColumns#CREATEDAT} value.
     *
     * @param createdat Row to match. Must not be {@code null}.
     */
    public OrdersSelection createdat(Date... createdat) {
        // Dates go to addEquals as given, so any conversion to the stored epoch milliseconds
        // happens there.
        addEquals(OrdersColumns.CREATEDAT, createdat);
        return this;
    }

    public OrdersSelection createdatNot(Date... createdat) {
        addNotEquals(OrdersColumns.CREATEDAT, createdat);
        return this;
    }

    /**
     * Selects the given row(s) by {@link OrdersColumns#CREATEDAT} value.
     *
     * @param createdat Row to match. Must not be {@code null}.
     */
    public OrdersSelection createdat(Long... createdat) {
        // Compares against the raw stored milliseconds. createdat(null) is ambiguous between the
        // Date and Long overloads and does not compile.
        addEquals(OrdersColumns.CREATEDAT, createdat);
        return this;
    }
    
    /**
     * Selects the row(s) with {@link OrdersColumns#CREATEDAT} value after the given value,
     * that is with a higher {@link OrdersColumns#CREATEDAT} value.
     *
     * @param createdat Value to be exclusively greater than.
     */
    public OrdersSelection createdatAfter(Date createdat) {
        // Strictly greater, so a row equal to the given value is excluded. Use createdatAfterEq to
        // include it.
        addGreaterThan(OrdersColumns.CREATEDAT, createdat);
        return this;
    }

    /**
     * Selects the row(s) with {@link OrdersColumns#CREATEDAT} value after the given value,
     * or equal to the given value,
     * that is with a higher or equal {@link OrdersColumns#CREATEDAT} value.
     *
     * @param createdat Value to be greater than or equal to.
     */
    public OrdersSelection createdatAfterEq(Date createdat) {
        addGreaterThanOrEquals(OrdersColumns.CREATEDAT, createdat);
        return this;
    }

    /**
     * Selects the row(s) with {@link OrdersColumns#CREATEDAT} value before the given value,
     * that is with a lower {@link OrdersColumns#CREATEDAT} value.
     *
     * @param createdat Value to be exclusively less than.
     */
    public OrdersSelection createdatBefore(Date createdat) {
        // Strictly less, so a row equal to the given value is excluded. Use createdatBeforeEq to
        // include it.
        addLessThan(OrdersColumns.CREATEDAT, createdat);
        return this;
    }

    /**
     * Selects the row(s) with {@link OrdersColumns#CREATEDAT} value before the given value,
     * or equal to the given value,
     * that is with a lower or equal {@link OrdersColumns#CREATEDAT} value.
     *
     * @param createdat Value to be less than or equal to.
     */
    public OrdersSelection createdatBeforeEq(Date createdat) {
        addLessThanOrEquals(OrdersColumns.CREATEDAT, createdat);
        return this;
    }

    /**
     * Selects the given row(s) by {@link OrdersColumns#UPDATEDAT} value.
     *
     * @param updatedat Row to match. Must not be {@code null}.
     */
    public OrdersSelection updatedat(Date... updatedat) {
        addEquals(OrdersColumns.UPDATEDAT, updatedat);
        return this;
    }

    public OrdersSelection updatedatNot(Date... updatedat) {
        addNotEquals(OrdersColumns.UPDATEDAT, updatedat);
        return this;
    }
    
    /**
     * Selects the given row(s) by {@link OrdersColumns#UPDATEDAT} value.
     *
     * @param updatedat Row to match. Must not be {@code null}.
     */
    public OrdersSelection updatedat(Long... updatedat) {
        // Raw epoch milliseconds, with the same overload ambiguity for a bare null as createdat.
        addEquals(OrdersColumns.UPDATEDAT, updatedat);
        return this;
    }

    
    /**
     * Selects the row(s) with {@link OrdersColumns#UPDATEDAT} value after the given value,
     * that is with a higher {@link OrdersColumns#UPDATEDAT} value.
     *
     * @param updatedat Value to be exclusively greater than.
     */
    public OrdersSelection updatedatAfter(Date updatedat) {
        // Strictly greater. updatedatAfterEq includes an equal value.
        addGreaterThan(OrdersColumns.UPDATEDAT, updatedat);
        return this;
    }

    /**
     * Selects the row(s) with {@link OrdersColumns#UPDATEDAT} value after the given value,
     * or equal to the given value,
     * that is with a higher or equal {@link OrdersColumns#UPDATEDAT} value.
     *
     * @param updatedat Value to be greater than or equal to.
     */
    public OrdersSelection updatedatAfterEq(Date updatedat) {
        addGreaterThanOrEquals(OrdersColumns.UPDATEDAT, updatedat);
        return this;
    }

    /**
     * Selects the row(s) with {@link OrdersColumns#UPDATEDAT} value before the given value,
     * that is with a lower {@link OrdersColumns#UPDATEDAT} value.
     *
     * @param updatedat Value to be exclusively less than.
     */
    public OrdersSelection updatedatBefore(Date updatedat) {
        // Strictly less. updatedatBeforeEq includes an equal value.
        addLessThan(OrdersColumns.UPDATEDAT, updatedat);
        return this;
    }

    /**
     * Selects the row(s) with {@link OrdersColumns#UPDATEDAT} value before the given value,
     * or equal to the given value,
     * that is with a lower or equal {@link OrdersColumns#UPDATEDAT} value.
     *
     * @param updatedat Value to be less than or equal to.
     */
    public OrdersSelection updatedatBeforeEq(Date updatedat) {
        addLessThanOrEquals(OrdersColumns.UPDATEDAT, updatedat);
        return this;
    }
    

    /**
     * Selects the given row(s) by {@link OrdersColumns#CUSTOMERUSERID} value.
     *
     * @param customeruserid Row to match. Must not be {@code null}.
     */
    public OrdersSelection customeruserid(Long... customeruserid) {
        addEquals(OrdersColumns.CUSTOMERUSERID, customeruserid);
        return this;
    }

    public OrdersSelection customeruseridNot(Long... customeruserid) {
        addNotEquals(OrdersColumns.CUSTOMERUSERID, customeruserid);
        return this;
    }

    

    /**
     * Selects the row(s) with {@link OrdersColumns#CUSTOMERUSERID} value after the given value,
     * that is with a higher {@link OrdersColumns#CUSTOMERUSERID} value.
     *
     * @param customeruserid Value to be exclusively greater than.
     */
    public OrdersSelection customeruseridGt(long customeruserid) {
        // Takes a primitive long, so the range filters cannot be given null. Use customeruserid or
        // customeruseridNot for value lists.
        addGreaterThan(OrdersColumns.CUSTOMERUSERID, customeruserid);
        return this;
    }

    /**
     * Selects the row(s) with {@link OrdersColumns#CUSTOMERUSERID} value after the given value,
     * or equal to the given value,
     * that is with a higher or equal {@link OrdersColumns#CUSTOMERUSERID} value.
     *
     * @param customeruserid Value to be greater than or equal to.
     */
    public OrdersSelection customeruseridGtEq(long customeruserid) {
        addGreaterThanOrEquals(OrdersColumns.CUSTOMERUSERID, customeruserid);
        return this;
    }

    /**
     * Selects the row(s) with {@link OrdersColumns#CUSTOMERUSERID} value before the given value,
     * that is with a lower {@link OrdersColumns#CUSTOMERUSERID} value.
     *
     * @param customeruserid Value to be exclusively less than.
     */
    public OrdersSelection customeruseridLt(long customeruserid) {
        addLessThan(OrdersColumns.CUSTOMERUSERID, customeruserid);
        return this;
    }

    /**
     * Selects the row(s) with {@link OrdersColumns#CUSTOMERUSERID} value before the given value,
     * or equal to the given value,
     * that is with a lower or equal {@link OrdersColumns#CUSTOMERUSERID} value.
     *
     * @param customeruserid Value to be less than or equal to.
     */
    public OrdersSelection customeruseridLtEq(long customeruserid) {
        addLessThanOrEquals(OrdersColumns.CUSTOMERUSERID, customeruserid);
        return this;
    }

    public OrdersSelection parentid(String... parentid) {
        addEquals(OrdersColumns.PARENTID, parentid);
        return this;
    }

    public OrdersSelection parentidNot(String... parentid) {
        addNotEquals(OrdersColumns.PARENTID, parentid);
        return this;
    }

    public OrdersSelection parentidLike(String... parentid) {
        // The arguments are passed to addLike unchanged, so any wildcard handling depends on
        // addLike.
        addLike(OrdersColumns.PARENTID, parentid);
        return this;
    }

    /**
     * Selects the given row(s) by {@link OrdersColumns#ORDERID} value.
     *
     * @param orderid Row to match. Must not be {@code null}.
     */
    public OrdersSelection orderid(String... orderid) {
        // The column is never written as NULL through OrdersContentValues, but rows from other
        // writers may still hold NULL.
        addEquals(OrdersColumns.ORDERID, orderid);
        return this;
    }

    public OrdersSelection orderidNot(String... orderid) {
        addNotEquals(OrdersColumns.ORDERID, orderid);
        return this;
    }

    public OrdersSelection orderidLike(String... orderid) {
        addLike(OrdersColumns.ORDERID, orderid);
        return this;
    }

    /**
     * Selects the given row(s) by {@link OrdersColumns#ORDERNUMBER} value.
     *
     * @param ordernumber Row to match. Must not be {@code null}.
     */
    public OrdersSelection ordernumber(String... ordernumber) {
        addEquals(OrdersColumns.ORDERNUMBER, ordernumber);
        return this;
    }

    public OrdersSelection ordernumberNot(String... ordernumber) {
        addNotEquals(OrdersColumns.ORDERNUMBER, ordernumber);
        return this;
    }

    public OrdersSelection ordernumberLike(String... ordernumber) {
        addLike(OrdersColumns.ORDERNUMBER, ordernumber);
        return this;
    }

    /**
     * Selects the given row(s) by {@link OrdersColumns#NOTES} value.
     *
     * @param notes Row to match. Must not be {@code null}.
     */
    public OrdersSelection notes(String... notes) {
        addEquals(OrdersColumns.NOTES, notes);
        return this;
    }

    public OrdersSelection notesNot(String... notes) {
        addNotEquals(OrdersColumns.NOTES, notes);
        return this;
    }

    public OrdersSelection notesLike(String... notes) {
        addLike(OrdersColumns.NOTES, notes);
        return this;
    }

    /**
     * Selects the given row(s) by {@link OrdersColumns#TAX_EXEMPTED} value.
     *
     * @param taxExempted Row to match.
     */
    public OrdersSelection tax_exempted(Boolean taxExempted) {
        // Takes a single Boolean rather than varargs, wrapped in an array before addEquals. The
        // method name keeps the column's underscore, unlike the other filters.
        addEquals(OrdersColumns.TAX_EXEMPTED, toObjectArray(taxExempted));
        return this;
    }

    public OrdersSelection valid(Boolean valid) {
        // A single value wrapped the same way as tax_exempted.
        addEquals(OrdersColumns.VALID, toObjectArray(valid));
        return this;
    }

    public OrdersSelection accepted(Boolean accepted) {
        // A single value wrapped the same way as tax_exempted.
        addEquals(OrdersColumns.ACCEPTED, toObjectArray(accepted));
        return this;
    }

    /**
     * Selects the given row(s) by {@link OrdersColumns#ATTRIBUTES} value.
     *
     * @param attributes Row to match. Must not be {@code null}.
     */
    public OrdersSelection attributes(String... attributes) {
        // Compares the whole stored string exactly. Use attributesLike for partial matches.
        addEquals(OrdersColumns.ATTRIBUTES, attributes);
        return this;
    }

    public OrdersSelection attributesNot(String... attributes) {
        addNotEquals(OrdersColumns.ATTRIBUTES, attributes);
        return this;
    }

    public OrdersSelection attributesLike(String... attributes) {
        addLike(OrdersColumns.ATTRIBUTES, attributes);
        return this;
    }
}
