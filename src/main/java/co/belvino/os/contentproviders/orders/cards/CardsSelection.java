package co.belvino.os.contentproviders.orders.cards;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import co.belvino.os.contentproviders.orders.base.AbstractSelection;

/**
 * Selection for the cards table.
 */
public class CardsSelection extends AbstractSelection<CardsSelection> {
    @Override
    public Uri uri() {
        return CardsColumns.CONTENT_URI;
    }

    public CardsCursor query(ContentResolver contentResolver, String[] projection, String sortOrder) {
        Cursor cursor = contentResolver.query(uri(), projection, sel(), args(), sortOrder);
        if (cursor == null) return null;
        return new CardsCursor(cursor);
    }

    public CardsCursor query(ContentResolver contentResolver, String[] projection) {
        return query(contentResolver, projection, null);
    }

    public CardsCursor query(ContentResolver contentResolver) {
        return query(contentResolver, null, null);
    }

    public CardsSelection id(long... value) {
        addEquals(CardsColumns._ID, toObjectArray(value));
        return this;
    }
}
