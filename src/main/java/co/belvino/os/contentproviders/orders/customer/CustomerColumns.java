/*
 * Declares the customers table's name, content URI, column names and full projection, and checks
 * whether a projection mentions any known customer column. The static block fills ALL_COLUMNS
 * once, when the class loads, with the bare column names that hasColumns then consults.
 */
package co.belvino.os.contentproviders.orders.customer;

import android.net.Uri;
import android.provider.BaseColumns;

import java.util.HashSet;
import java.util.Set;

/**
 * All the columns related with Customers.
 */
public class CustomerColumns implements BaseColumns {
    public static final String AUTHORITY = "co.belvino.os.contentproviders.orders";

    public static final String CONTENT_URI_BASE = "content://" + AUTHORITY;

    public static final String TABLE_NAME = "customers";

    public static final Uri CONTENT_URI = Uri
            .parse(CONTENT_URI_BASE + "/" + TABLE_NAME);

    /**
     * The default sort order for this table
     */
    public static final String DEFAULT_ORDER = TABLE_NAME + "._id";

    // Columns details
    public static final String _ID = "_id";

    public static final String CUSTOMER_ID = "customerid";

    /**
     * This name is mixed case, and the set lookups in hasColumns compare strings exactly, so a
     * lower-case businessid would not match it.
     */
    public static final String BUSINESS_ID = "businessId";

    public static final String NICK_NAME = "nickname";

    public static final String LAST_NAME = "lastname";

    public static final String FIRST_NAME = "firstname";

    public static final String MIDDLE_NAME = "middlename";

    /**
     * Also mixed case, unlike most names here, so it is matched only in this exact spelling.
     */
    public static final String MIDDLE_INITIAL = "middleInitial";

    public static final String ATTRIBUTES = "attributes";

    public static final String EMAILS = "emails";

    public static final String PHONES = "phones";

    public static final String ADDRESS = "address";

    public static final String USER_IDENTITIES = "useridentities";

    public static final String LOYALTY_CUSTOMER = "loyaltycustomers";

    public static final String INSIGHTS = "insights";

    public static final String CARDS = "cards";

    public static final String DEVICES = "devices";

    public static final String BUSINESS_PREFERENCE = "businesspreferences";

    public static final String CREATED_AT = "createdat";

    public static final String UPDATED_AT = "updatedat";

    /**
     * Each entry is qualified with the table name. Only _id is also aliased back to its bare name,
     * so the cursor reports that column as _id.
     */
    public static final String[] FULL_PROJECTION = new String[]{
            TABLE_NAME + "." + _ID + " AS " + _ID, TABLE_NAME + "." + CUSTOMER_ID,
            TABLE_NAME + "." + BUSINESS_ID, TABLE_NAME + "." + CREATED_AT,
            TABLE_NAME + "." + UPDATED_AT, TABLE_NAME + "." + NICK_NAME,
            TABLE_NAME + "." + FIRST_NAME, TABLE_NAME + "." + LAST_NAME,
            TABLE_NAME + "." + MIDDLE_INITIAL,
            TABLE_NAME + "." + MIDDLE_NAME, TABLE_NAME + "." + ATTRIBUTES,
            TABLE_NAME + "." + EMAILS, TABLE_NAME + "." + PHONES,
            TABLE_NAME + "." + ADDRESS,
            TABLE_NAME + "." + USER_IDENTITIES,
            TABLE_NAME + "." + LOYALTY_CUSTOMER,
            TABLE_NAME + "." + INSIGHTS, TABLE_NAME + "." + CARDS,
            TABLE_NAME + "." + DEVICES, TABLE_NAME + "." + BUSINESS_PREFERENCE};

    /**
     * Holds bare column names only, not the table-qualified strings of FULL_PROJECTION.
     */
    private static final Set<String> ALL_COLUMNS = new HashSet<String>();

    static {
        ALL_COLUMNS.add(_ID);
        ALL_COLUMNS.add(BUSINESS_ID);
        ALL_COLUMNS.add(CUSTOMER_ID);
        ALL_COLUMNS.add(CREATED_AT);
        ALL_COLUMNS.add(UPDATED_AT);
        ALL_COLUMNS.add(NICK_NAME);
        ALL_COLUMNS.add(LAST_NAME);
        ALL_COLUMNS.add(FIRST_NAME);
        ALL_COLUMNS.add(MIDDLE_NAME);
        ALL_COLUMNS.add(MIDDLE_INITIAL);
        ALL_COLUMNS.add(ATTRIBUTES);
        ALL_COLUMNS.add(EMAILS);
        ALL_COLUMNS.add(PHONES);
        ALL_COLUMNS.add(ADDRESS);
        ALL_COLUMNS.add(USER_IDENTITIES);
        ALL_COLUMNS.add(LOYALTY_CUSTOMER);
        ALL_COLUMNS.add(INSIGHTS);
        ALL_COLUMNS.add(CARDS);
        ALL_COLUMNS.add(DEVICES);
        ALL_COLUMNS.add(BUSINESS_PREFERENCE);
    }

    /**
     * A null projection counts as asking for all columns and returns true; otherwise a single
     * matching name is enough. For {"foo", "firstname"} the second entry matches and the result is
     * true. {"customers.firstname"} returns false because only bare names are stored, and an empty
     * array also returns false.
     */
    public static boolean hasColumns(String[] projection) {
        if (projection == null) return true;
        for (String c : projection) {
            if (ALL_COLUMNS.contains(c)) return true;
        }
        return false;
    }
}
