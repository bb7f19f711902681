/*
 * Checks that OrdersSelection turns builder calls into a parameterised selection and that
 * OrdersCursor reads typed values back. RecordingProvider is registered under
 * OrdersColumns.AUTHORITY so the resolver query reaches it; it keeps what it received in static
 * fields and answers with one fixed row.
 */
package co.belvino.os.contentproviders.orders.orders;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = android.app.Application.class)
public class OrdersSelectionTest {

    /** Stands in for the other app's provider: records the query and answers one row. */
    public static class RecordingProvider extends ContentProvider {
        /**
         * Static so the test can read what the last query received; every query overwrites both
         * fields.
         */
        static String selection;
        static String[] args;

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            RecordingProvider.selection = selection;
            RecordingProvider.args = args;
            MatrixCursor cursor = new MatrixCursor(new String[]{OrdersColumns.ORDERID, OrdersColumns.CREATEDAT});
            // The created-at value is epoch milliseconds, which the cursor is expected to return
            // as a Date.
            cursor.addRow(new Object[]{"o-1", 1000L});
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void selectionBecomesQueryArgumentsAndCursorReadsTypedValues() {
        Robolectric.buildContentProvider(RecordingProvider.class).create(OrdersColumns.AUTHORITY);

        OrdersCursor cursor = new OrdersSelection().orderid("o-1", "o-2").createdatAfter(new Date(500))
                .query(RuntimeEnvironment.getApplication().getContentResolver());

        // Two ids become an IN list with one placeholder each, the date becomes a greater-than
        // test, and the parts are joined with AND.
        assertEquals(OrdersColumns.ORDERID + " IN (?,?) AND " + OrdersColumns.CREATEDAT + ">?", RecordingProvider.selection);
        // Arguments follow placeholder order, and the date is passed as its millisecond value in
        // text, "500".
        assertArrayEquals(new String[]{"o-1", "o-2", "500"}, RecordingProvider.args);
        cursor.moveToFirst();
        assertEquals("o-1", cursor.getOrderid());
        assertEquals(new Date(1000), cursor.getCreatedat());
    }
}
