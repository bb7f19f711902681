/*
 * Names the columns of the cards table and the content URI that reaches it through a provider.
 * FULL_PROJECTION lists every column qualified with the table name. A static block fills a private
 * set of bare names, which hasColumns checks a projection against. Static initializers run in
 * source order, so the empty set created by the field declaration exists before the static block
 * adds to it.
 */
package co.belvino.os.contentproviders.orders.cards;

import android.net.Uri;
import android.provider.BaseColumns;

import java.util.HashSet;
import java.util.Set;

public class CardsColumns implements BaseColumns {
    public static final String TABLE_NAME = "cards";
    /**
     * This is the same authority string as the clientcontexts table, so only the path segment of
     * CONTENT_URI tells the two tables apart.
     */
    public static final String AUTHORITY = "co.belvino.os.contentproviders.orders";
    public static final String _ID = "_id";
    /**
     * The sort is qualified with the table name so that it names this table's _id even when a
     * query also selects another table that has an _id column.
     */
    public static final String DEFAULT_ORDER = TABLE_NAME + "." + _ID;
    private static final Set<String> ALL_COLUMNS = new HashSet<>();

    public static final String TRANSACTIONID = "transactionid";
    public static final String CARDID = "cardid";
    public static final String NUMBER = "number";
    public static final String NUMBERFIRST6 = "numberfirst6";
    public static final String NUMBERLAST4 = "numberlast4";
    public static final String NUMBERMASKED = "numbermasked";
    /**
     * Unlike the other names, this one is mixed case. The lookup set compares strings exactly, so
     * hasColumns matches only "numberHashed" and not "numberhashed".
     */
    public static final String NUMBERHASHED = "numberHashed";
    public static final String CARDHOLDERFIRSTNAME = "cardholderfirstname";
    public static final String CARDHOLDERLASTNAME = "cardholderlastname";
    public static final String CARDHOLDERFULLNAME = "cardholderfullname";
    public static final String SEQUENCENUMBER = "sequencenumber";
    public static final String SERVICECODE = "servicecode";
    public static final String EXPIRATIONMONTH = "expirationmonth";
    public static final String EXPIRATIONYEAR = "expirationyear";
    public static final String TYPE = "type";
    public static final String STATUS = "status";
    public static final String CARDUUID = "carduuid";
    public static final String CARDBRANDID = "cardbrandid";

    /**
     * Every entry is qualified with the table name. The first entry aliases the key back to plain
     * _id, so the result column carries the name that _ID lookups use.
     */
    public static final String[] FULL_PROJECTION = new String[]{
            TABLE_NAME + "." + _ID + " AS " + _ID,
            TABLE_NAME + "." + TRANSACTIONID,
            TABLE_NAME + "." + CARDID,
            TABLE_NAME + "." + CARDUUID,
            TABLE_NAME + "." + CARDBRANDID,
            TABLE_NAME + "." + NUMBER,
            TABLE_NAME + "." + NUMBERFIRST6,
            TABLE_NAME + "." + NUMBERLAST4,
            TABLE_NAME + "." + NUMBERMASKED,
            TABLE_NAME + "." + NUMBERHASHED,
            TABLE_NAME + "." + CARDHOLDERFIRSTNAME,
            TABLE_NAME + "." + CARDHOLDERLASTNAME,
            TABLE_NAME + "." + CARDHOLDERFULLNAME,
            TABLE_NAME + "." + SEQUENCENUMBER,
            TABLE_NAME + "." + SERVICECODE,
            TABLE_NAME + "." + EXPIRATIONMONTH,
            TABLE_NAME + "." + EXPIRATIONYEAR,
            TABLE_NAME + "." + TYPE,
            TABLE_NAME + "." + STATUS
    };
    public static final String CONTENT_URI_BASE = "content://" + AUTHORITY;
    public static final Uri CONTENT_URI = Uri.parse(CONTENT_URI_BASE + "/cards");

    static {
        ALL_COLUMNS.add(_ID);
        ALL_COLUMNS.add(TRANSACTIONID);
        ALL_COLUMNS.add(CARDID);
        ALL_COLUMNS.add(CARDUUID);
        ALL_COLUMNS.add(CARDBRANDID);
        ALL_COLUMNS.add(NUMBER);
        ALL_COLUMNS.add(NUMBERFIRST6);
        ALL_COLUMNS.add(NUMBERLAST4);
        ALL_COLUMNS.add(NUMBERMASKED);
        ALL_COLUMNS.add(NUMBERHASHED);
        ALL_COLUMNS.add(CARDHOLDERFIRSTNAME);
        ALL_COLUMNS.add(CARDHOLDERLASTNAME);
        ALL_COLUMNS.add(CARDHOLDERFULLNAME);
        ALL_COLUMNS.add(SEQUENCENUMBER);
        ALL_COLUMNS.add(SERVICECODE);
        ALL_COLUMNS.add(EXPIRATIONMONTH);
        ALL_COLUMNS.add(EXPIRATIONYEAR);
        ALL_COLUMNS.add(TYPE);
        ALL_COLUMNS.add(STATUS);
    }

    /**
     * A null projection counts as asking for every column and returns true. Otherwise one exact
     * string match against the set is enough, and an empty array returns false. For example,
     * {"type"} gives true because "type" is one of the bare names added above.
     */
    public static boolean hasColumns(String[] projection) {
        if (projection == null) return true;
        for (String c: projection) {
            if (ALL_COLUMNS.contains(c)) return true;
        }
        return false;
    }


}
