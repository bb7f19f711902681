/*
 * Defines the content URI, column names, full projection and a known-column check for the
 * ordershipmentitem table, which shares its provider authority with the ordershipment table. Query
 * code can pass FULL_PROJECTION, sort by DEFAULT_ORDER, and use hasColumns to test whether a
 * requested projection touches this table.
 */
package co.belvino.os.contentproviders.orders.ordershipmenitem;

import android.net.Uri;
import android.provider.BaseColumns;

import java.util.HashSet;
import java.util.Set;

public class OrderShipmentItemColumns implements BaseColumns {
    public static final String AUTHORITY = "co.belvino.os.contentproviders.orders";
    public static final String CONTENT_URI_BASE = "content://" + AUTHORITY;

    public static final String TABLE_NAME = "ordershipmentitem";
    public static final Uri CONTENT_URI = Uri.parse(CONTENT_URI_BASE + "/" + TABLE_NAME);

    public static final String _ID = BaseColumns._ID;
    public static final String ORDER_SHIPMENT_ID = "ordershimpmentid";
    public static final String ORDER_ID = "orderid";
    public static final String ORDER_SHIPMENT_ITEM_ID = "id";
    public static final String NAME = "name";
    public static final String CREATED_AT = "createdat";
    public static final String UPDATED_AT = "updatedat";
    public static final String QUANTITY = "quantity";



    /**
     * Sort key qualified with the table name, giving "ordershipmentitem._id".
     */
    public static final String DEFAULT_ORDER = TABLE_NAME + "." + _ID;

    // @formatter:off
    public static final String[] FULL_PROJECTION = {
            TABLE_NAME + "." + _ID + " AS " + _ID,
            TABLE_NAME + "." + ORDER_SHIPMENT_ID,
            TABLE_NAME + "." + ORDER_SHIPMENT_ITEM_ID,
            TABLE_NAME + "." + ORDER_ID,
            TABLE_NAME + "." + NAME,
            TABLE_NAME + "." + CREATED_AT,
            TABLE_NAME + "." + UPDATED_AT,
            TABLE_NAME + "." + QUANTITY
    };
    // @formatter:on

    private static final Set<String> ALL_COLUMNS = new HashSet<String>();

    static {
        // Holds bare column names, without the table prefix used in FULL_PROJECTION; a column
        // added to the projection needs its bare name added here too.
        ALL_COLUMNS.add(_ID);
        ALL_COLUMNS.add(ORDER_ID);
        ALL_COLUMNS.add(ORDER_SHIPMENT_ID);
        ALL_COLUMNS.add(ORDER_SHIPMENT_ITEM_ID);
        ALL_COLUMNS.add(NAME);
        ALL_COLUMNS.add(CREATED_AT);
        ALL_COLUMNS.add(UPDATED_AT);
        ALL_COLUMNS.add(QUANTITY);
    }

    /**
     * A null projection counts as a match; otherwise the result is true once any single entry
     * equals a bare name exactly, so {"foo", "name"} gives true while {"ordershipmentitem.name"}
     * or an empty array gives false.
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
