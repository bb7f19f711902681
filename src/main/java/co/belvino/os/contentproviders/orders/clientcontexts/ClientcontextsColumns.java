/*
 * Names the columns of the clientcontexts table and its content URI, under the same authority as
 * cards. FULL_PROJECTION qualifies each column with the table name. The static block fills the
 * bare-name set that hasColumns tests projections against. The set's field initializer runs before
 * that block because static initializers run in source order.
 */
package co.belvino.os.contentproviders.orders.clientcontexts;

import android.net.Uri;
import android.provider.BaseColumns;

import java.util.HashSet;
import java.util.Set;

public class ClientcontextsColumns implements BaseColumns {
    public static final String TABLE_NAME = "clientcontexts";
    public static final String AUTHORITY = "co.belvino.os.contentproviders.orders";
    public static final String _ID = "_id";
    public static final String DEFAULT_ORDER = TABLE_NAME + "." + _ID;
    private static final Set<String> ALL_COLUMNS = new HashSet<>();

    public static final String LINKEDID = "linkedid";
    public static final String TRANSMISSIONATLOCAL = "transmissionatlocal";
    public static final String BUSINESSID = "businessid";
    public static final String STOREID = "storeid";
    public static final String EMPLOYEEUSERID = "employeeuserid";
    public static final String STOREDEVICEID = "storedeviceid";
    public static final String MID = "mid";
    public static final String TID = "tid";
    public static final String MCC = "mcc";
    public static final String SOURCE = "source";
    /**
     * Mixed case like numberHashed in cards. The lookup set compares strings exactly, so only
     * "sourceApp" matches.
     */
    public static final String SOURCE_APP = "sourceApp";
    public static final String TRANSACTIONINSTRUCTION = "transactioninstruction";

    /**
     * The order here differs from the declarations, with SOURCE_APP last, so any caller that reads
     * columns by position rather than by name sees this order.
     */
    public static final String[] FULL_PROJECTION = new String[]{
            TABLE_NAME + "." + _ID + " AS " + _ID,
            TABLE_NAME + "." + LINKEDID,
            TABLE_NAME + "." + TRANSMISSIONATLOCAL,
            TABLE_NAME + "." + BUSINESSID,
            TABLE_NAME + "." + STOREID,
            TABLE_NAME + "." + EMPLOYEEUSERID,
            TABLE_NAME + "." + STOREDEVICEID,
            TABLE_NAME + "." + MID,
            TABLE_NAME + "." + TID,
            TABLE_NAME + "." + MCC,
            TABLE_NAME + "." + SOURCE,
            TABLE_NAME + "." + TRANSACTIONINSTRUCTION,
            TABLE_NAME + "." + SOURCE_APP,
    };
    public static final String CONTENT_URI_BASE = "content://" + AUTHORITY;
    public static final Uri CONTENT_URI = Uri.parse(CONTENT_URI_BASE + "/clientcontexts");

    static {
        ALL_COLUMNS.add(_ID);
        ALL_COLUMNS.add(LINKEDID);
        ALL_COLUMNS.add(TRANSMISSIONATLOCAL);
        ALL_COLUMNS.add(BUSINESSID);
        ALL_COLUMNS.add(STOREID);
        ALL_COLUMNS.add(EMPLOYEEUSERID);
        ALL_COLUMNS.add(STOREDEVICEID);
        ALL_COLUMNS.add(MID);
        ALL_COLUMNS.add(TID);
        ALL_COLUMNS.add(MCC);
        ALL_COLUMNS.add(SOURCE);
        ALL_COLUMNS.add(TRANSACTIONINSTRUCTION);
        ALL_COLUMNS.add(SOURCE_APP);
    }

    /**
     * A null projection counts as all columns. Otherwise one bare or table-qualified name match is
     * enough, and an empty array returns false.
     */
    public static boolean hasColumns(String[] projection) {
        if (projection == null) return true;
        for (String c: projection) {
            if (ALL_COLUMNS.contains(c)) return true;
            // The null check guards startsWith, since a projection array can hold null entries;
            // contains(null) on the line above simply returns false.
            if (c != null && c.startsWith(TABLE_NAME + ".")) {
                String name = c.substring(TABLE_NAME.length() + 1);
                // Cuts at the first space to drop an alias suffix. For example,
                // "clientcontexts._id AS _id" becomes "_id AS _id", the space sits at index 3,
                // "_id" is looked up, and the method returns true.
                int space = name.indexOf(' ');
                if (ALL_COLUMNS.contains(space < 0 ? name : name.substring(0, space))) return true;
            }
        }
        return false;
    }


}
