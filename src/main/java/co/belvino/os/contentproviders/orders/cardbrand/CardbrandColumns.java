/*
 * Holds the cardbrand table's content URI, column names, table-qualified projection and default
 * sort, plus a check that a projection names any of its columns; it uses the same authority as the
 * binrange table.
 */
package co.belvino.os.contentproviders.orders.cardbrand;

import android.net.Uri;
import android.provider.BaseColumns;

import java.util.HashSet;
import java.util.Set;

public class CardbrandColumns implements BaseColumns {
    public static final String AUTHORITY = "co.belvino.os.contentproviders.orders";
    public static final String CONTENT_URI_BASE = "content://" + AUTHORITY;

    /**
     * Date-time pattern in SimpleDateFormat syntax: two-digit month, day, four-digit year, 12-hour
     * clock and AM/PM marker.
     */
    public static final String CALENDAR_PATTERN_STRING = "MM/dd/yyyy hh:mm a";

    public static final String TABLE_NAME = "cardbrand";
    public static final Uri CONTENT_URI = Uri.parse(CONTENT_URI_BASE + "/" + TABLE_NAME);

    public static final String _ID = "_id";

    /**
     * Column named plain "id", separate from the _id row key.
     */
    public static final String BRAND_ID = "id";

    public static final String SCHEME = "scheme";

    public static final String BRAND = "brand";

    public static final String ISSUERBANK = "issuerbank";

    public static final String LOGOURL = "logourl";

    public static final String DISPLAYNAME = "displayname";

    public static final String CREATEDAT = "createdat";

    /**
     * Qualifies all eight columns with the table name, aliasing _id back to "_id".
     */
    public static final String[] FULL_PROJECTION = new String[] {TABLE_NAME+"."+_ID+" AS "+_ID, TABLE_NAME+"."+BRAND_ID, TABLE_NAME+"."+SCHEME, TABLE_NAME+"."+BRAND, TABLE_NAME+"."+ISSUERBANK, TABLE_NAME+"."+LOGOURL, TABLE_NAME+"."+DISPLAYNAME, TABLE_NAME+"."+CREATEDAT};

    public static final String DEFAULT_ORDER = TABLE_NAME + "." +_ID;

    private static final Set<String> ALL_COLUMNS = new HashSet<String>();
    static {
        ALL_COLUMNS.add(_ID);
        ALL_COLUMNS.add(BRAND_ID);
        ALL_COLUMNS.add(SCHEME);
        ALL_COLUMNS.add(BRAND);
        ALL_COLUMNS.add(ISSUERBANK);
        ALL_COLUMNS.add(LOGOURL);
        ALL_COLUMNS.add(DISPLAYNAME);
        ALL_COLUMNS.add(CREATEDAT);
    }

    /**
     * True for a null projection or when any entry equals a bare column name; "cardbrand.brand"
     * alone gives false.
     */
    public static boolean hasColumns(String[] projection) {
        if(projection == null) return true;
        for (String c : projection) {
            if (ALL_COLUMNS.contains(c)) return true;
        }
        return false;
    }
}
