/*
 * Builds a filter over the order shipment content URI through chained calls and then runs it as a
 * query. Each filter method adds one condition on one column through the AbstractSelection helpers
 * and returns this, so conditions can be strung together before query(...) hands the collected
 * sel() and args() to ContentResolver.query against uri(). Most text columns get equals,
 * not-equals and LIKE forms. Each timestamp column gets equals and not-equals on Date, an equals
 * overload on Long, and four single-value bound checks. The amount and address columns get equals,
 * not-equals and four bounds, while the two id filters and orderId only have an equals form.
 */
package co.belvino.os.contentproviders.orders.ordershipment;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import co.belvino.os.contentproviders.orders.base.AbstractSelection;

import java.util.Date;

/**
 * Selection for order shipments.
 */
public class OrderShipmentSelection extends AbstractSelection<OrderShipmentSelection> {
    /**
     * Every query built by this selection targets OrderShipmentColumns.CONTENT_URI; query passes
     * this value as its URI argument.
     */
    @Override
    public Uri uri() {
        return OrderShipmentColumns.CONTENT_URI;
    }

    /**
     * Query the given content resolver using this selection.
     *
     * @param contentResolver The content resolver to query.
     * @param projection      A list of which columns to return. Passing null will return all columns, which is inefficient.
     * @param sortOrder       How to order the rows, formatted as an SQL ORDER BY clause (excluding the ORDER BY itself). Passing null will use the default sort order, which may be unordered.
     * @return A {@code OrderShipmentCursor} object, which is positioned before the first entry, or null.
     */
    public OrderShipmentCursor query(ContentResolver contentResolver, String[] projection, String sortOrder) {
        // sel() and args() are read at this moment, so only conditions added before the call take
        // part; projection and sortOrder are passed through unchanged.
        Cursor cursor = contentResolver.query(uri(), projection, sel(), args(), sortOrder);
        // ContentResolver.query can return null; that null is passed on instead of being wrapped,
        // so callers must check the result before reading rows.
        if (cursor == null) return null;
        // The caller owns the returned cursor and has to close it once done, as with any Cursor.
        return new OrderShipmentCursor(cursor);
    }

    /**
     * Query the given content resolver using this selection.
     *
     * @param contentResolver The content resolver to query.
     * @param projection      A list of which columns to return. Passing null will return all columns, which is inefficient.
     * @return A {@code OrderShipmentCursor} object, which is positioned before the first entry, or null.
     */
    public OrderShipmentCursor query(ContentResolver contentResolver, String[] projection) {
        // Delegates with a null sortOrder, so rows come back in whatever default order the
        // provider uses.
        return query(contentResolver, projection, null);
    }

    /**
     * Query the given content resolver using this selection.
     *
     * @param contentResolver The content resolver to query.
     * @return A {@code OrderShipmentCursor} object, which is positioned before the first entry, or null.
     */
    public OrderShipmentCursor query(ContentResolver contentResolver) {
        // Delegates with both projection and sortOrder null: all columns, default order.
        return query(contentResolver, null, null);
    }


    /**
     * Matches the column named id, which is a separate column from the _id that id(long...)
     * filters on; the int values go through toObjectArray before reaching addEquals.
     */
    public OrderShipmentSelection orderShipmentId(int... value) {
        addEquals("id", toObjectArray(value));
        return this;
    }

    /**
     * Equality filter on trackingUrl; like every filter here it returns this, so one selection
     * object collects every condition added to it across chained calls.
     */
    public OrderShipmentSelection trackingUrl(String... value) {
        addEquals("trackingUrl", value);
        return this;
    }

    /**
     * Not-equals counterpart for the same trackingUrl column.
     */
    public OrderShipmentSelection trackingUrlNot(String... value) {
        addNotEquals("trackingUrl", value);
        return this;
    }

    /**
     * LIKE counterpart for trackingUrl; the values are handed to addLike exactly as given.
     */
    public OrderShipmentSelection trackingUrlLike(String... value) {
        addLike("trackingUrl", value);
        return this;
    }

    /**
     * The tracking number filters below all target the trackingnumber column.
     */
    public OrderShipmentSelection trackingNumber(String... value) {
        addEquals("trackingnumber", value);
        return this;
    }

    public OrderShipmentSelection trackingNumberNot(String... value) {
        addNotEquals("trackingnumber", value);
        return this;
    }

    public OrderShipmentSelection trackingNumberLike(String... value) {
        addLike("trackingnumber", value);
        return this;
    }

    public OrderShipmentSelection provider(String... value) {
        addEquals("provider", value);
        return this;
    }

    public OrderShipmentSelection providerNot(String... value) {
        addNotEquals("provider", value);
        return this;
    }

    public OrderShipmentSelection providerLike(String... value) {
        addLike("provider", value);
        return this;
    }

    /**
     * Carrier filters use the same three-way pattern as provider: equals, not-equals and LIKE.
     */
    public OrderShipmentSelection carrier(String... value) {
        addEquals("carrier", value);
        return this;
    }

    public OrderShipmentSelection carrierNot(String... value) {
        addNotEquals("carrier", value);
        return this;
    }

    public OrderShipmentSelection carrierLike(String... value) {
        addLike("carrier", value);
        return this;
    }

    public OrderShipmentSelection shipmentType(String... value) {
        addEquals("shipmenttype", value);
        return this;
    }

    public OrderShipmentSelection shipmentTypeNot(String... value) {
        addNotEquals("shipmenttype", value);
        return this;
    }

    public OrderShipmentSelection shipmentTypeLike(String... value) {
        addLike("shipmenttype", value);
        return this;
    }

    public OrderShipmentSelection shipmentStatus(String... value) {
        addEquals("shipmentstatus", value);
        return this;
    }

    public OrderShipmentSelection shipmentStatusNot(String... value) {
        addNotEquals("shipmentstatus", value);
        return this;
    }

    public OrderShipmentSelection shipmentStatusLike(String... value) {
        addLike("shipmentstatus", value);
        return this;
    }

    /**
     * The orderDeliveryMode filters target the deliverymode column.
     */
    public OrderShipmentSelection orderDeliveryMode(String... value) {
        addEquals("deliverymode", value);
        return this;
    }

    public OrderShipmentSelection orderDeliveryModeNot(String... value) {
        addNotEquals("deliverymode", value);
        return this;
    }

    public OrderShipmentSelection orderDeliveryModeLike(String... value) {
        addLike("deliverymode", value);
        return this;
    }

    /**
     * Selects the given row.
     */
    public OrderShipmentSelection id(long... value) {
        // Matches the _id row key; the long values pass through toObjectArray before addEquals, as
        // in orderShipmentId.
        addEquals("_id", toObjectArray(value));
        return this;
    }

    /**
     * orderId takes strings and has only an equality form, with no Not or Like variants.
     */
    public OrderShipmentSelection orderId(String... value) {
        addEquals("orderid", value);
        return this;
    }

    /**
     * Primitive long form for the addressid column; addressId(Long...) further down targets the
     * same column with boxed values.
     */
    public OrderShipmentSelection addressId(long... value) {
        addEquals("addressid", toObjectArray(value));
        return this;
    }

    /**
     * Date form of the estimateddelivery equality filter; estimatedAt(Long...) below matches the
     * same column but takes Long values instead of Dates.
     */
    public OrderShipmentSelection estimatedAt(Date... value) {
        addEquals("estimateddelivery", value);
        return this;
    }

    public OrderShipmentSelection estimatedAtNot(Date... value) {
        addNotEquals("estimateddelivery", value);
        return this;
    }

    public OrderShipmentSelection estimatedAt(Long... value) {
        addEquals("estimateddelivery", value);
        return this;
    }

    /**
     * Each bound takes a single Date. For example, estimatedAtAfter(d1) adds an exclusive lower
     * bound, so a row whose estimateddelivery equals d1 is not kept.
     */
    public OrderShipmentSelection estimatedAtAfter(Date value) {
        addGreaterThan("estimateddelivery", value);
        return this;
    }

    /**
     * Inclusive form: a row whose estimateddelivery equals the given Date is kept here, unlike
     * estimatedAtAfter.
     */
    public OrderShipmentSelection estimatedAtAfterEq(Date value) {
        addGreaterThanOrEquals("estimateddelivery", value);
        return this;
    }

    /**
     * Exclusive upper bound on estimateddelivery; estimatedAtBeforeEq below keeps the boundary
     * value as well.
     */
    public OrderShipmentSelection estimatedAtBefore(Date value) {
        addLessThan("estimateddelivery", value);
        return this;
    }

    public OrderShipmentSelection estimatedAtBeforeEq(Date value) {
        addLessThanOrEquals("estimateddelivery", value);
        return this;
    }

    /**
     * The fulfilledAt filters all target the fulfillat column.
     */
    public OrderShipmentSelection fulfilledAt(Date... value) {
        addEquals("fulfillat", value);
        return this;
    }

    public OrderShipmentSelection fulfilledAtNot(Date... value) {
        addNotEquals("fulfillat", value);
        return this;
    }

    public OrderShipmentSelection fulfilledAt(Long... value) {
        addEquals("fulfillat", value);
        return this;
    }

    public OrderShipmentSelection fulfilledAtAfter(Date value) {
        addGreaterThan("fulfillat", value);
        return this;
    }

    public OrderShipmentSelection fulfilledAtAfterEq(Date value) {
        addGreaterThanOrEquals("fulfillat", value);
        return this;
    }

    public OrderShipmentSelection fulfilledAtBefore(Date value) {
        addLessThan("fulfillat", value);
        return this;
    }

    public OrderShipmentSelection fulfilledAtBeforeEq(Date value) {
        addLessThanOrEquals("fulfillat", value);
        return this;
    }

    /**
     * The deliveredAt filters target deliveredat. Among them, deliveredAfterEq is the inclusive
     * lower bound.
     */
    public OrderShipmentSelection deliveredAt(Date... value) {
        addEquals("deliveredat", value);
        return this;
    }

    public OrderShipmentSelection deliveredAtNot(Date... value) {
        addNotEquals("deliveredat", value);
        return this;
    }

    public OrderShipmentSelection deliveredAt(Long... value) {
        addEquals("deliveredat", value);
        return this;
    }

    public OrderShipmentSelection deliveredAtAfter(Date value) {
        addGreaterThan("deliveredat", value);
        return this;
    }

    /**
     * Inclusive lower bound on deliveredat.
     */
    public OrderShipmentSelection deliveredAfterEq(Date value) {
        addGreaterThanOrEquals("deliveredat", value);
        return this;
    }

    public OrderShipmentSelection deliveredAtBefore(Date value) {
        addLessThan("deliveredat", value);
        return this;
    }

    public OrderShipmentSelection deliveredAtBeforeEq(Date value) {
        addLessThanOrEquals("deliveredat", value);
        return this;
    }

    /**
     * createdat gets the same set of Date, Long and bound filters as the other timestamp columns.
     */
    public OrderShipmentSelection createdAt(Date... value) {
        addEquals("createdat", value);
        return this;
    }

    public OrderShipmentSelection createdAtNot(Date... value) {
        addNotEquals("createdat", value);
        return this;
    }

    public OrderShipmentSelection createdAt(Long... value) {
        addEquals("createdat", value);
        return this;
    }

    public OrderShipmentSelection createdAtAfter(Date value) {
        addGreaterThan("createdat", value);
        return this;
    }

    public OrderShipmentSelection createdAtAfterEq(Date value) {
        addGreaterThanOrEquals("createdat", value);
        return this;
    }

    public OrderShipmentSelection createdAtBefore(Date value) {
        addLessThan("createdat", value);
        return this;
    }

    public OrderShipmentSelection createdAtBeforeEq(Date value) {
        addLessThanOrEquals("createdat", value);
        return this;
    }

    /**
     * updatedat filters; updateDatAfter below is its exclusive lower bound.
     */
    public OrderShipmentSelection updatedAt(Date... value) {
        addEquals("updatedat", value);
        return this;
    }

    public OrderShipmentSelection updatedAtNot(Date... value) {
        addNotEquals("updatedat", value);
        return this;
    }

    public OrderShipmentSelection updatedAt(Long... value) {
        addEquals("updatedat", value);
        return this;
    }

    /**
     * Exclusive lower bound on updatedat.
     */
    public OrderShipmentSelection updateDatAfter(Date value) {
        addGreaterThan("updatedat", value);
        return this;
    }

    public OrderShipmentSelection updatedAtAfterEq(Date value) {
        addGreaterThanOrEquals("updatedat", value);
        return this;
    }

    public OrderShipmentSelection updatedAtBefore(Date value) {
        addLessThan("updatedat", value);
        return this;
    }

    public OrderShipmentSelection updatedAtBeforeEq(Date value) {
        addLessThanOrEquals("updatedat", value);
        return this;
    }

    /**
     * shippedat filters, following the same pattern as the other timestamps.
     */
    public OrderShipmentSelection shippedAt(Date... value) {
        addEquals("shippedat", value);
        return this;
    }

    public OrderShipmentSelection shippedAtNot(Date... value) {
        addNotEquals("shippedat", value);
        return this;
    }

    public OrderShipmentSelection shippedAt(Long... value) {
        addEquals("shippedat", value);
        return this;
    }

    public OrderShipmentSelection shippedAtAfter(Date value) {
        addGreaterThan("shippedat", value);
        return this;
    }

    public OrderShipmentSelection shippedAtAfterEq(Date value) {
        addGreaterThanOrEquals("shippedat", value);
        return this;
    }

    public OrderShipmentSelection shippedAtBefore(Date value) {
        addLessThan("shippedat", value);
        return this;
    }

    public OrderShipmentSelection shippedAtBeforeEq(Date value) {
        addLessThanOrEquals("shippedat", value);
        return this;
    }

    /**
     * Boxed form for addressid; addressIdNot below matches the same column with not-equals.
     */
    public OrderShipmentSelection addressId(Long... value) {
        addEquals("addressid", value);
        return this;
    }

    public OrderShipmentSelection addressIdNot(Long... value) {
        addNotEquals("addressid", value);
        return this;
    }

    /**
     * Each bound takes one long. For example, addressIdGt(10) leaves out a row whose addressid is
     * exactly 10, while addressIdGtEq(10) keeps it.
     */
    public OrderShipmentSelection addressIdGt(long value) {
        addGreaterThan("addressid", value);
        return this;
    }

    public OrderShipmentSelection addressIdGtEq(long value) {
        addGreaterThanOrEquals("addressid", value);
        return this;
    }

    public OrderShipmentSelection addressIdLt(long value) {
        addLessThan("addressid", value);
        return this;
    }

    public OrderShipmentSelection addressIdLtEq(long value) {
        addLessThanOrEquals("addressid", value);
        return this;
    }

    /**
     * Equality and not-equals filters on amount take boxed Long values, and the four bounds below
     * take one primitive long each.
     */
    public OrderShipmentSelection amount(Long... value) {
        addEquals("amount", value);
        return this;
    }

    public OrderShipmentSelection amountNot(Long... value) {
        addNotEquals("amount", value);
        return this;
    }

    /**
     * amountGt(0) keeps only amounts strictly above zero; amountGtEq(0) keeps zero as well.
     */
    public OrderShipmentSelection amountGt(long value) {
        addGreaterThan("amount", value);
        return this;
    }

    public OrderShipmentSelection amountGtEq(long value) {
        addGreaterThanOrEquals("amount", value);
        return this;
    }

    public OrderShipmentSelection amountLt(long value) {
        addLessThan("amount", value);
        return this;
    }

    public OrderShipmentSelection amountLtEq(long value) {
        addLessThanOrEquals("amount", value);
        return this;
    }

    /**
     * The note filters follow the same equals, not-equals and LIKE pattern as the other text
     * columns.
     */
    public OrderShipmentSelection note(String... value) {
        addEquals("note", value);
        return this;
    }

    public OrderShipmentSelection noteNot(String... value) {
        addNotEquals("note", value);
        return this;
    }

    /**
     * LIKE filter on note, the last condition type this selection offers.
     */
    public OrderShipmentSelection noteLike(String... value) {
        addLike("note", value);
        return this;
    }
}
