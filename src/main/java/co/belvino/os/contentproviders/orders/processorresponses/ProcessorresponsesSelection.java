package co.belvino.os.contentproviders.orders.processorresponses;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import co.belvino.os.contentproviders.orders.base.AbstractSelection;

/**
 * Selection for the processorresponses table.
 */
public class ProcessorresponsesSelection extends AbstractSelection<ProcessorresponsesSelection> {
    @Override
    public Uri uri() {
        return ProcessorresponsesColumns.CONTENT_URI;
    }

    public ProcessorresponsesCursor query(ContentResolver contentResolver, String[] projection, String sortOrder) {
        Cursor cursor = contentResolver.query(uri(), projection, sel(), args(), sortOrder);
        if (cursor == null) return null;
        return new ProcessorresponsesCursor(cursor);
    }

    public ProcessorresponsesCursor query(ContentResolver contentResolver, String[] projection) {
        return query(contentResolver, projection, null);
    }

    public ProcessorresponsesCursor query(ContentResolver contentResolver) {
        return query(contentResolver, null, null);
    }

    public ProcessorresponsesSelection id(long... value) {
        addEquals(ProcessorresponsesColumns._ID, toObjectArray(value));
        return this;
    }
}
