/*
 * Holds the table name, content URI and column names for processor responses, along with a full
 * projection, a default sort order and a set of known column names. CONTENT_URI is built once from
 * the authority, a slash and TABLE_NAME. The same 17 column names appear in both FULL_PROJECTION
 * and ALL_COLUMNS, and the static block fills ALL_COLUMNS when the class loads. hasColumns checks
 * a requested projection against that set.
 */
package co.belvino.os.contentproviders.orders.processorresponses;

import android.net.Uri;
import android.provider.BaseColumns;

import java.util.HashSet;
import java.util.Set;

/**
 * Implementing BaseColumns brings in the _ID name used for the row key.
 */
public class ProcessorresponsesColumns implements BaseColumns {
    public static final String TABLE_NAME = "processorresponses";
    public static final String AUTHORITY = "co.belvino.os.contentproviders.orders";
    public static final String CONTENT_URI_BASE = "content://" + AUTHORITY;
    /**
     * Parsed once at class load from CONTENT_URI_BASE and TABLE_NAME, so both constants must be
     * set before it.
     */
    public static final Uri CONTENT_URI = Uri.parse(CONTENT_URI_BASE + "/" + TABLE_NAME);

    public static final String TRANSACTIONID = "transactionid";

    public static final String PROCESSOR_TRANSACTIONID = "processor_transactionid";

    public static final String STATUS = "status";

    public static final String STATUSCODE = "statuscode";

    public static final String STATUSMESSAGE = "statusmessage";
    public static final String APPROVALCODE = "approvalcode";
    public static final String EMVAUTHORIZATIONCODE = "emvauthorizationcode";
    public static final String EMVAUTHORIZATIONRESPONSECODE = "emvauthorizationresponsecode";

    public static final String APPROVEDAMOUNT = "approvedamount";

    public static final String REMAININGBALANCE = "remainingBalance";
    public static final String CVRESULT = "cvresult";
    public static final String EMVTAGS = "emvtags";

    public static final String PROVIDERVERIFICATION = "providerverification";

    public static final String RETRIEVALREFNUM = "retrievalreferencenum";

    public static final String PROCESSEDAT = "processedat";
    public static final String SCARESULT = "scaResult";

    /**
     * The table-qualified form, processorresponses._id, used as the default sort order.
     */
    public static final String DEFAULT_ORDER = TABLE_NAME + "." + _ID;

    // @formatter:off
    public static final String[] FULL_PROJECTION = new String[]{
            TABLE_NAME + "." + _ID + " AS " + _ID,
            TABLE_NAME + "." + TRANSACTIONID,
            TABLE_NAME + "." + PROCESSOR_TRANSACTIONID,
            TABLE_NAME + "." + STATUS,
            TABLE_NAME + "." + STATUSCODE,
            TABLE_NAME + "." + STATUSMESSAGE,
            TABLE_NAME + "." + APPROVALCODE,
            TABLE_NAME + "." + EMVAUTHORIZATIONCODE,
            TABLE_NAME + "." + EMVAUTHORIZATIONRESPONSECODE,
            TABLE_NAME + "." + APPROVEDAMOUNT,
            TABLE_NAME + "." + REMAININGBALANCE,
            TABLE_NAME + "." + CVRESULT,
            TABLE_NAME + "." + PROVIDERVERIFICATION,
            TABLE_NAME + "." + EMVTAGS,
            TABLE_NAME + "." + RETRIEVALREFNUM,
            TABLE_NAME + "." + PROCESSEDAT,
            TABLE_NAME + "." + SCARESULT
    };
    // @formatter:on

    private static final Set<String> ALL_COLUMNS = new HashSet<String>();

    static {
        // ALL_COLUMNS holds bare names, not table-qualified ones, and hasColumns compares against
        // exactly these strings.
        ALL_COLUMNS.add(_ID);
        ALL_COLUMNS.add(TRANSACTIONID);
        ALL_COLUMNS.add(PROCESSOR_TRANSACTIONID);
        ALL_COLUMNS.add(STATUS);
        ALL_COLUMNS.add(STATUSCODE);
        ALL_COLUMNS.add(STATUSMESSAGE);
        ALL_COLUMNS.add(APPROVALCODE);
        ALL_COLUMNS.add(EMVAUTHORIZATIONCODE);
        ALL_COLUMNS.add(EMVAUTHORIZATIONRESPONSECODE);
        ALL_COLUMNS.add(APPROVEDAMOUNT);
        ALL_COLUMNS.add(REMAININGBALANCE);
        ALL_COLUMNS.add(CVRESULT);
        ALL_COLUMNS.add(PROVIDERVERIFICATION);
        ALL_COLUMNS.add(EMVTAGS);
        ALL_COLUMNS.add(RETRIEVALREFNUM);
        ALL_COLUMNS.add(PROCESSEDAT);
        ALL_COLUMNS.add(SCARESULT);

    }

    /**
     * Returns true for a null projection, or as soon as one entry is a known bare name. For
     * example, {"status", "foo"} gives true, {"foo"} gives false, and a qualified entry like
     * "processorresponses.status" is not found in the set.
     */
    public static boolean hasColumns(String[] projection) {
        if (projection == null) return true;
        for (String c : projection) {
            if (ALL_COLUMNS.contains(c)) return true;
        }
        return false;
    }
}
