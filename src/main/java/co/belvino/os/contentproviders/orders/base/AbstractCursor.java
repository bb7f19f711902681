package co.belvino.os.contentproviders.orders.base;

import android.database.Cursor;
import android.database.CursorWrapper;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * A cursor over a table of the orders provider, read by column name. Column indexes are cached.
 * The *OrNull getters and getDate return null for a SQL NULL.
 */
public abstract class AbstractCursor extends CursorWrapper {

    private final Map<String, Integer> mColumnIndexes = new HashMap<>();

    public AbstractCursor(Cursor cursor) {
        super(cursor);
    }

    public int getCachedColumnIndexOrThrow(String colName) {
        Integer index = mColumnIndexes.get(colName);
        if (index == null) {
            index = getColumnIndexOrThrow(colName);
            mColumnIndexes.put(colName, index);
        }
        return index;
    }

    public Integer getIntegerOrNull(String colName) {
        int index = getCachedColumnIndexOrThrow(colName);
        return isNull(index) ? null : getInt(index);
    }

    public Long getLongOrNull(String colName) {
        int index = getCachedColumnIndexOrThrow(colName);
        return isNull(index) ? null : getLong(index);
    }

    public Float getFloatOrNull(String colName) {
        int index = getCachedColumnIndexOrThrow(colName);
        return isNull(index) ? null : getFloat(index);
    }

    /** A column of epoch milliseconds. */
    public Date getDate(String colName) {
        Long millis = getLongOrNull(colName);
        return millis == null ? null : new Date(millis);
    }

    /** A 1/0 column. */
    public Boolean getBoolean(String colName) {
        Integer value = getIntegerOrNull(colName);
        return value == null ? null : value != 0;
    }
}
