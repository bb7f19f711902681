/*
 * Names the orderhistory table and its columns, builds the table's content URI and keeps a set of
 * the bare column names. The selection, content values and cursor classes use these constants as
 * column keys, and hasColumns lets a caller test a projection against the set.
 */
package co.belvino.os.contentproviders.orders.orderhistory;

import android.net.Uri;
import android.provider.BaseColumns;

import java.util.HashSet;
import java.util.Set;

/**
 * Columns for the {@code orderhistory} table.
 */
public class OrderHistoryColumns implements BaseColumns {
    public static final String TABLE_NAME = "orderhistory";
    public static final String AUTHORITY = "co.belvino.os.contentproviders.orders";
    public static final String CONTENT_URI_BASE = "content://" + AUTHORITY;

    public static final Uri CONTENT_URI = Uri.parse(CONTENT_URI_BASE + "/" + TABLE_NAME);

    public static final String _ID = "_id";

    /**
     * The Order this row is for
     */
    public static final String ORDER_ID = "orderid";
    /**
     * Id of this Order history record
     */
    public static final String ORDER_HISTORY_ID = "orderhistoryid";
    /**
     * Time stamp of this Order history record
     */
    public static final String TIMESTAMP = "timestamp";
    /**
     * Event of this Order history record
     */
    public static final String ORDER_HISTORY_EVENT = "orderhistoryevent";
    /**
     * Adjusted order of this Order history record
     */
    public static final String ADJUSTED_ORDER = "adjustedorder";

    public static final String DEFAULT_ORDER = TABLE_NAME + "." + _ID;

    // @formatter:off
    public static final String[] FULL_PROJECTION = new String[] {
            TABLE_NAME + "." + _ID + " AS " + _ID,
            TABLE_NAME + "." + ORDER_ID,
            TABLE_NAME + "." + ORDER_HISTORY_ID,
            TABLE_NAME + "." + TIMESTAMP,
            TABLE_NAME + "." + ADJUSTED_ORDER,
            TABLE_NAME + "." + ORDER_HISTORY_EVENT };
    // @formatter:on

    private static final Set<String> ALL_COLUMNS = new HashSet<String>();

    static {
        // The set holds bare names only, so a table-qualified entry such as orderhistory.orderid
        // from FULL_PROJECTION does not match it.
        ALL_COLUMNS.add(_ID);
        ALL_COLUMNS.add(ORDER_HISTORY_ID);
        ALL_COLUMNS.add(ORDER_ID);
        ALL_COLUMNS.add(TIMESTAMP);
        ALL_COLUMNS.add(ORDER_HISTORY_EVENT);
        ALL_COLUMNS.add(ADJUSTED_ORDER);
    }

    /**
     * Returns true for a null projection or as soon as one entry is a known column, so it tests
     * for any match, not all: {"foo", "orderid"} gives true, {"foo"} gives false, and an empty
     * array gives false.
     */
    public static boolean hasColumns(String[] projection) {
        if (projection == null) return true;
        for (String column : projection) {
            if (ALL_COLUMNS.contains(column)) return true;
        }
        return false;
    }
}
