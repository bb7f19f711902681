package co.belvino.os.contentproviders.orders.base;

import android.content.ContentValues;
import android.net.Uri;

/**
 * Column values for an insert or update on a table of the orders provider.
 */
public abstract class AbstractContentValues {

    protected final ContentValues mContentValues = new ContentValues();

    public abstract Uri uri();

    public ContentValues values() {
        return mContentValues;
    }
}
