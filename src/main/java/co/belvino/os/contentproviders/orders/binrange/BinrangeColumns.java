/*
 * Holds the binrange table's content URI, column names, table-qualified projection and default
 * sort, plus a check that a projection names any of its columns.
 */
package co.belvino.os.contentproviders.orders.binrange;

import android.net.Uri;
import android.provider.BaseColumns;

import java.util.HashSet;
import java.util.Set;

public class BinrangeColumns implements BaseColumns {
    public static final String AUTHORITY = "co.belvino.os.contentproviders.orders";
    public static final String CONTENT_URI_BASE = "content://" + AUTHORITY;

    public static final String TABLE_NAME = "binrange";
    public static final Uri CONTENT_URI = Uri.parse(CONTENT_URI_BASE + "/" + TABLE_NAME);

    public static final String _ID = "_id";

    public static final String BIN_START = "bin_start";

    public static final String BIN_END = "bin_end";

    public static final String COUNTRY = "country";

    /**
     * Each column is prefixed with the table name, and _id alone is aliased back to its bare name
     * so a cursor can still look it up as "_id".
     */
    public static final String[] FULL_PROJECTION = new String[] {TABLE_NAME+"."+_ID+" AS "+_ID, TABLE_NAME+"."+BIN_START, TABLE_NAME+"."+BIN_END, TABLE_NAME+"."+COUNTRY};

    public static final String DEFAULT_ORDER = TABLE_NAME + "." +_ID;

    private static final Set<String> ALL_COLUMNS = new HashSet<String>();
    static {
        ALL_COLUMNS.add(_ID);
        ALL_COLUMNS.add(BIN_START);
        ALL_COLUMNS.add(BIN_END);
        ALL_COLUMNS.add(COUNTRY);
    }

    /**
     * A null projection means all columns and passes; otherwise one bare match is enough, so {"x",
     * "country"} gives true but {"binrange.country"} gives false.
     */
    public static boolean hasColumns(String[] projection) {
        if(projection == null) return true;
        for (String c : projection) {
            if (ALL_COLUMNS.contains(c)) return true;
        }
        return false;
    }
}
