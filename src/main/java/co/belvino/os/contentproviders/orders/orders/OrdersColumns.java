/*
 * Defines the names for the orders content provider: its authority, a base content URI, several
 * further URIs built by appending one path segment to that base, the orders table's column names,
 * and a projection that qualifies every column with the table name. A static block fills a private
 * set with the bare column names. hasColumns reads that set to tell whether a projection names any
 * column of this table. The selection and content-values classes in this package take their URI
 * and column keys from these constants.
 */
package co.belvino.os.contentproviders.orders.orders;

import android.net.Uri;
import android.provider.BaseColumns;

import java.util.HashSet;
import java.util.Set;

public class OrdersColumns implements BaseColumns {
    public static final String TABLE_NAME = "orders";
    public static final String AUTHORITY = "co.belvino.os.contentproviders.orders";
    public static final String CONTENT_URI_BASE = "content://" + AUTHORITY;

    /**
     * These strings serve as URI path segments rather than column names, so editing one changes
     * the URI built from it.
     */
    public static final String WITH_ORDER_STATUSES_SHIPMENT_CUSTOMER_CLIENTCONTEXT_TRX_CARD = "order_filtered_with_order_orderstatus_shipment_customer_clientcontext_trx_card";
    public static final String WITH_NET_TOTAL_TRXN_STATUS = "with_net_total_trxn_status";
    public static final String WITH_NET_TOTAL_TRXN_STATUS_CLIENTCONTEXT = "with_net_total_trxn_status_clientcotext";
    public static final String WITH_NET_TOTAL_TRXN_STATUS_OPEN = "with_net_total_trxn_status_open";
    public static final String WITH_NET_TOTAL_TRXN_STATUS_OPEN_CLIENTCONTEXT = "with_net_total_trxn_status_open_clientcontxt";
    public static final String WITH_ORDER_STATUSES_SHIPMENT_CUSTOMER = "order_filtered_with_order_orderstatus_shipment_customer";
    public static final String WITH_ORDER_STATUSES_SHIPMENT_CUSTOMER_CLIENTCONTEXT = "order_filtered_with_order_orderstatus_shipment_customer_clientcontext";
    public static final String WITH_ORDER_STATUSES_SHIPMENT_CUSTOMER_TRX_CARD = "order_filtered_with_order_orderstatus_shipment_customer_trx_card";

    public static final Uri CONTENT_URI = Uri.parse(CONTENT_URI_BASE
            + "/orders");
    public static final Uri CONTENT_URI_WITH_NETTOTAL_TRXN_STATUS = Uri
            .parse(CONTENT_URI_BASE + "/" + WITH_NET_TOTAL_TRXN_STATUS);
    public static final Uri CONTENT_URI_WITH_NETTOTAL_TRXN_STATUS_OPEN = Uri
            .parse(CONTENT_URI_BASE + "/" + WITH_NET_TOTAL_TRXN_STATUS_OPEN);

    public static final Uri CONTENT_URI_WITH_NETTOTAL_TRXN_STATUS_CLIENTCONTEXT = Uri
            .parse(CONTENT_URI_BASE
                    + "/"
                    + WITH_NET_TOTAL_TRXN_STATUS_CLIENTCONTEXT);
    public static final Uri CONTENT_URI_WITH_NETTOTAL_TRXN_STATUS_OPEN_CLIENTCONTEXT = Uri
            .parse(CONTENT_URI_BASE
                    + "/"
                    + WITH_NET_TOTAL_TRXN_STATUS_OPEN_CLIENTCONTEXT);

    public static final Uri ORDER_LIST_WITH_ORDER_STATUSES_SHIPMENT_CUSTOMER = Uri
            .parse(CONTENT_URI_BASE
                    + "/"
                    + WITH_ORDER_STATUSES_SHIPMENT_CUSTOMER);
    public static final Uri ORDER_LIST_FILTERED_WITH_STATUSES_SHIPMENT_CUSTOMER_TRX_CARD = Uri
            .parse(CONTENT_URI_BASE
                    + "/"
                    + WITH_ORDER_STATUSES_SHIPMENT_CUSTOMER_TRX_CARD);

    public static final Uri ORDER_LIST_FILTERED_WITH_STATUSES_SHIPMENT_CUSTOMER_CLINETCONTEXT = Uri
            .parse(CONTENT_URI_BASE
                    + "/"
                    + WITH_ORDER_STATUSES_SHIPMENT_CUSTOMER_CLIENTCONTEXT);

    public static final Uri ORDER_LIST_FILTERED_WITH_STATUSES_SHIPMENT_CUSTOMER_CLINETCONTEXT_TRX_CARD = Uri
            .parse(CONTENT_URI_BASE
                    + "/"
                    + WITH_ORDER_STATUSES_SHIPMENT_CUSTOMER_CLIENTCONTEXT_TRX_CARD);

    /**
     * This camel-case name is in neither ALL_COLUMNS nor FULL_PROJECTION, so hasColumns does not
     * count it as a column of this table.
     */
    public static final String CUSTOMER_ID = "customerId";

    public static final String _ID = "_id";
    public static final String CREATEDAT = "createdat";
    public static final String UPDATEDAT = "updatedat";
    /**
     * The sort column is table-qualified ("orders._id") so that it stays unambiguous if a query
     * joins another table that also has an _id column.
     */
    public static final String DEFAULT_ORDER = TABLE_NAME + "." + _ID;
    public static final String CUSTOMERUSERID = "customeruserid";
    public static final String PARENTID = "parentid";
    public static final String ORDERID = "orderid";
    public static final String ORDERNUMBER = "ordernumber";
    public static final String NOTES = "notes";
    public static final String TAX_EXEMPTED = "tax_exempted";
    public static final String ACCEPTED = "accepted";
    public static final String VALID = "valid";
    public static final String ATTRIBUTES = "attributes";

    /**
     * Every entry is prefixed with "orders.". Only _id is aliased with AS, which makes its result
     * column be named exactly _id.
     */
    public static final String[] FULL_PROJECTION = {TABLE_NAME + "." + _ID + " AS " + _ID,
            TABLE_NAME + "." + CREATEDAT, TABLE_NAME + "." + UPDATEDAT,
            TABLE_NAME + "." + CUSTOMERUSERID, TABLE_NAME + "." + PARENTID,
            TABLE_NAME + "." + ORDERID, TABLE_NAME + "." + ORDERNUMBER,
            TABLE_NAME + "." + NOTES, TABLE_NAME + "." + TAX_EXEMPTED,
            TABLE_NAME + "." + ACCEPTED, TABLE_NAME + "." + VALID,
            TABLE_NAME + "." + ATTRIBUTES};

    /**
     * The set holds bare names only, so table-qualified strings such as the FULL_PROJECTION
     * entries never match it.
     */
    private static final Set<String> ALL_COLUMNS = new HashSet<String>();

    static {
        ALL_COLUMNS.add(_ID);
        ALL_COLUMNS.add(CREATEDAT);
        ALL_COLUMNS.add(UPDATEDAT);
        ALL_COLUMNS.add(CUSTOMERUSERID);
        ALL_COLUMNS.add(PARENTID);
        ALL_COLUMNS.add(ORDERID);
        ALL_COLUMNS.add(ORDERNUMBER);
        ALL_COLUMNS.add(NOTES);
        ALL_COLUMNS.add(TAX_EXEMPTED);
        ALL_COLUMNS.add(VALID);
        ALL_COLUMNS.add(ACCEPTED);
        ALL_COLUMNS.add(ATTRIBUTES);
    }

    /**
     * A null projection, meaning all columns, returns true, and so does any array with at least
     * one bare column of this table. For example, {"notes", "foo"} gives true, while
     * {"orders.notes"} and an empty array both give false.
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
