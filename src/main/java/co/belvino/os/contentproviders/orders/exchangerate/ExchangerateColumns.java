/*
 * Defines the exchangerate table's name, content URI and column names, and checks whether a
 * projection asks for any of those columns. FULL_PROJECTION lists every column qualified with the
 * table name, while ALL_COLUMNS holds the same names unqualified so hasColumns can compare bare
 * names.
 */
package co.belvino.os.contentproviders.orders.exchangerate;

import android.net.Uri;
import android.provider.BaseColumns;

import java.util.HashSet;
import java.util.Set;

/**
 * Columns for the {@code exchangerate} table.
 */
public class ExchangerateColumns implements BaseColumns {
    public static final String AUTHORITY = "co.belvino.os.contentproviders.orders";
    public static final String CONTENT_URI_BASE = "content://" + AUTHORITY;

    public static final String TABLE_NAME = "exchangerate";
    /**
     * The authority is spelled out in this literal rather than built from AUTHORITY or
     * CONTENT_URI_BASE, so a change to AUTHORITY does not carry over to CONTENT_URI.
     */
    public static final Uri CONTENT_URI = Uri.parse("content://co.belvino.os.contentproviders.orders/" + TABLE_NAME);

    public static final String _ID = BaseColumns._ID;
    public static final String TRANSACTIONID = "transactionid";
    public static final String REQUESTEDAT = "requestedat";
    public static final String BUSINESSID = "businessid";
    public static final String RATE = "rate";
    public static final String RATEPRECISION = "rateprecision";
    public static final String CARDAMOUNT = "cardamount";
    public static final String TXNAMOUNT = "txnamount";
    public static final String CARDCURRENCY = "cardcurrency";
    public static final String TXNCURRENCY = "txncurrency";
    public static final String PROVIDER = "provider";
    public static final String MARKUPPERCENTAGE = "markuppercentage";
    public static final String DISCLAIMER = "disclaimer";
    public static final String MARKUPINFO1 = "markupinfo1";
    public static final String MARKUPINFO2 = "markupinfo2";

    /**
     * Evaluates to "exchangerate._id", qualified with the table name in the same way as the
     * projection entries.
     */
    public static final String DEFAULT_ORDER = TABLE_NAME + "." +_ID;

    // @formatter:off
    public static final String[] FULL_PROJECTION = new String[] {
            TABLE_NAME + "." + _ID + " AS " + _ID,
            TABLE_NAME + "." + TRANSACTIONID,
            TABLE_NAME + "." + REQUESTEDAT,
            TABLE_NAME + "." + BUSINESSID,
            TABLE_NAME + "." + RATE,
            TABLE_NAME + "." + RATEPRECISION,
            TABLE_NAME + "." + CARDAMOUNT,
            TABLE_NAME + "." + TXNAMOUNT,
            TABLE_NAME + "." + CARDCURRENCY,
            TABLE_NAME + "." + TXNCURRENCY,
            TABLE_NAME + "." + PROVIDER,
            TABLE_NAME + "." + MARKUPPERCENTAGE,
            TABLE_NAME + "." + DISCLAIMER,
            TABLE_NAME + "." + MARKUPINFO1,
            TABLE_NAME + "." + MARKUPINFO2
    };
    // @formatter:on

    private static final Set<String> ALL_COLUMNS = new HashSet<>();

    static {
        // Filled once when the class loads; it must list the same columns as FULL_PROJECTION,
        // without the table prefix, or hasColumns will miss any column left out.
        ALL_COLUMNS.add(_ID);
        ALL_COLUMNS.add(TRANSACTIONID);
        ALL_COLUMNS.add(REQUESTEDAT);
        ALL_COLUMNS.add(BUSINESSID);
        ALL_COLUMNS.add(RATE);
        ALL_COLUMNS.add(RATEPRECISION);
        ALL_COLUMNS.add(CARDAMOUNT);
        ALL_COLUMNS.add(TXNAMOUNT);
        ALL_COLUMNS.add(CARDCURRENCY);
        ALL_COLUMNS.add(TXNCURRENCY);
        ALL_COLUMNS.add(PROVIDER);
        ALL_COLUMNS.add(MARKUPPERCENTAGE);
        ALL_COLUMNS.add(DISCLAIMER);
        ALL_COLUMNS.add(MARKUPINFO1);
        ALL_COLUMNS.add(MARKUPINFO2);
    }

    public static boolean hasColumns(String[] projection) {
        // A null projection means all columns, so it counts as a match.
        if (projection == null) return true;
        for (String c : projection) {
            // One known name is enough: {"rate", "foo"} returns true. A table-qualified entry such
            // as "exchangerate.rate" does not match, and an empty array falls through to false.
            if (ALL_COLUMNS.contains(c)) return true;
        }
        return false;
    }
}
