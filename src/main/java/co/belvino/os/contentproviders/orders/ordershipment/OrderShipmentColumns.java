/*
 * Defines the content URI, column names, full projection and known-column check for the
 * ordershipment table, under the same authority used by the ordershipmentitem columns.
 * FULL_PROJECTION and ALL_COLUMNS list the same nineteen columns, the first qualified by table
 * name and the second bare, and hasColumns tests a requested projection against the bare set.
 */
package co.belvino.os.contentproviders.orders.ordershipment;

import android.net.Uri;
import android.provider.BaseColumns;

import java.util.HashSet;
import java.util.Set;

public class OrderShipmentColumns implements BaseColumns {
    public static final String AUTHORITY = "co.belvino.os.contentproviders.orders";
    public static final String CONTENT_URI_BASE = "content://" + AUTHORITY;

    public static final String TABLE_NAME = "ordershipment";
    public static final Uri CONTENT_URI = Uri.parse(CONTENT_URI_BASE + "/" + TABLE_NAME);

    public static final String _ID = BaseColumns._ID;
    /**
     * "id" is a separate column from the _id row key; both appear in the projection.
     */
    public static final String ORDER_SHIPMENT_ID = "id";
    public static final String ORDER_ID = "orderid";
    public static final String ADDRESS_ID = "addressid";
    public static final String CREATED_AT = "createdat";
    public static final String UPDATED_AT = "updatedat";
    public static final String DELIVERED_AT = "deliveredat";
    public static final String FULFILLED_AT = "fulfillat";
    public static final String SHIPPED_AT = "shippedat";
    public static final String ESTIMATED_DELIVERY_AT = "estimateddelivery";
    public static final String AMOUNT = "amount";
    public static final String TRACKING_NUMBER = "trackingnumber";
    public static final String PROVIDER = "provider";
    /**
     * Unlike the other names this one is mixed case, and hasColumns compares strings exactly, so a
     * projection entry "trackingurl" does not match it.
     */
    public static final String TRACKING_URL = "trackingUrl";
    public static final String NOTE = "note";
    public static final String ORDER_DELIVERY_MODE = "deliverymode";
    public static final String SHIPMENT_TYPE = "shipmenttype";
    public static final String SHIPMENT_STATUS = "shipmentstatus";
    public static final String CARRIER = "carrier";
    /**
     * Sorts by the table-qualified row key, "ordershipment._id".
     */
    public static final String DEFAULT_ORDER = TABLE_NAME + "." + _ID;

    // @formatter:off
    public static final String[] FULL_PROJECTION = {
            TABLE_NAME + "." + _ID + " AS " + _ID,
            TABLE_NAME + "." + ORDER_ID,
            TABLE_NAME + "." + ADDRESS_ID,
            TABLE_NAME + "." + ORDER_SHIPMENT_ID,
            TABLE_NAME + "." + CREATED_AT,
            TABLE_NAME + "." + UPDATED_AT,
            TABLE_NAME + "." + DELIVERED_AT,
            TABLE_NAME + "." + FULFILLED_AT,
            TABLE_NAME + "." + ESTIMATED_DELIVERY_AT,
            TABLE_NAME + "." + SHIPPED_AT,
            TABLE_NAME + "." + AMOUNT,
            TABLE_NAME + "." + ORDER_DELIVERY_MODE,
            TABLE_NAME + "." + SHIPMENT_STATUS,
            TABLE_NAME + "." + SHIPMENT_TYPE,
            TABLE_NAME + "." + CARRIER,
            TABLE_NAME + "." + PROVIDER,
            TABLE_NAME + "." + TRACKING_NUMBER,
            TABLE_NAME + "." + TRACKING_URL,
            TABLE_NAME + "." + NOTE
    };
    // @formatter:on

    private static final Set<String> ALL_COLUMNS = new HashSet<String>();

    static {
        // Keep this set in step with FULL_PROJECTION; a column listed only in the projection would
        // not let hasColumns recognise a request for it.
        ALL_COLUMNS.add(_ID);
        ALL_COLUMNS.add(ORDER_SHIPMENT_ID);
        ALL_COLUMNS.add(ORDER_ID);
        ALL_COLUMNS.add(ADDRESS_ID);
        ALL_COLUMNS.add(CREATED_AT);
        ALL_COLUMNS.add(UPDATED_AT);
        ALL_COLUMNS.add(DELIVERED_AT);
        ALL_COLUMNS.add(FULFILLED_AT);
        ALL_COLUMNS.add(SHIPPED_AT);
        ALL_COLUMNS.add(ESTIMATED_DELIVERY_AT);
        ALL_COLUMNS.add(ORDER_DELIVERY_MODE);
        ALL_COLUMNS.add(SHIPMENT_TYPE);
        ALL_COLUMNS.add(SHIPMENT_STATUS);
        ALL_COLUMNS.add(CARRIER);
        ALL_COLUMNS.add(PROVIDER);
        ALL_COLUMNS.add(TRACKING_NUMBER);
        ALL_COLUMNS.add(TRACKING_URL);
        ALL_COLUMNS.add(NOTE);
        ALL_COLUMNS.add(AMOUNT);
    }

    /**
     * Returns true for a null projection and as soon as one entry matches a bare name; an empty
     * array, or only table-qualified names such as "ordershipment.note", gives false.
     */
    public static boolean hasColumns(String[] projection) {
        if (projection == null)
            return true;
        for (String c : projection) {
            if (ALL_COLUMNS.contains(c))
                return true;
        }
        return false;
    }

}
