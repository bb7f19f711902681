package co.belvino.os.contentproviders.orders.base;

import android.net.Uri;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Builds a WHERE clause and its arguments for a table of the orders provider. Each add* call adds
 * one condition, joined to the ones before with AND. Dates are compared as epoch milliseconds and
 * Booleans as 1/0.
 */
public abstract class AbstractSelection<T extends AbstractSelection<?>> {

    private final StringBuilder mSelection = new StringBuilder();
    private final List<String> mSelectionArgs = new ArrayList<>();

    public abstract Uri uri();

    /** column = value, column IN (values...), or column IS NULL for a null value. */
    protected void addEquals(String column, Object[] value) {
        addIn(column, value, false);
    }

    /** column <> value, column NOT IN (values...), or column IS NOT NULL for a null value. */
    protected void addNotEquals(String column, Object[] value) {
        addIn(column, value, true);
    }

    /** column LIKE value; several values are ORed. */
    protected void addLike(String column, String[] values) {
        StringBuilder sb = new StringBuilder("(");
        for (int i = 0; i < values.length; i++) {
            if (i > 0) {
                sb.append(" OR ");
            }
            sb.append(column).append(" LIKE ?");
            mSelectionArgs.add(values[i]);
        }
        append(sb.append(')').toString());
    }

    protected void addGreaterThan(String column, Object value) {
        addCompare(column, ">", value);
    }

    protected void addGreaterThanOrEquals(String column, Object value) {
        addCompare(column, ">=", value);
    }

    protected void addLessThan(String column, Object value) {
        addCompare(column, "<", value);
    }

    protected void addLessThanOrEquals(String column, Object value) {
        addCompare(column, "<=", value);
    }

    private void addIn(String column, Object[] value, boolean not) {
        if (value == null || (value.length == 1 && value[0] == null)) {
            append(column + (not ? " IS NOT NULL" : " IS NULL"));
        } else if (value.length == 1) {
            append(column + (not ? "<>?" : "=?"));
            mSelectionArgs.add(valueOf(value[0]));
        } else {
            StringBuilder sb = new StringBuilder(column).append(not ? " NOT IN (" : " IN (");
            for (int i = 0; i < value.length; i++) {
                sb.append(i > 0 ? ",?" : "?");
                mSelectionArgs.add(valueOf(value[i]));
            }
            append(sb.append(')').toString());
        }
    }

    private void addCompare(String column, String operator, Object value) {
        append(column + operator + "?");
        mSelectionArgs.add(valueOf(value));
    }

    private void append(String condition) {
        if (mSelection.length() > 0) {
            mSelection.append(" AND ");
        }
        mSelection.append(condition);
    }

    private static String valueOf(Object value) {
        if (value instanceof Date) {
            return String.valueOf(((Date) value).getTime());
        }
        if (value instanceof Boolean) {
            return (Boolean) value ? "1" : "0";
        }
        return String.valueOf(value);
    }

    protected static Object[] toObjectArray(long... array) {
        Object[] res = new Object[array.length];
        for (int i = 0; i < array.length; i++) {
            res[i] = array[i];
        }
        return res;
    }

    protected static Object[] toObjectArray(int... array) {
        Object[] res = new Object[array.length];
        for (int i = 0; i < array.length; i++) {
            res[i] = array[i];
        }
        return res;
    }

    protected static Object[] toObjectArray(Boolean value) {
        return new Object[]{value};
    }

    /** The WHERE clause, or null when nothing was added. */
    public String sel() {
        return mSelection.length() == 0 ? null : mSelection.toString();
    }

    /** The arguments of {@link #sel()}, or null when there are none. */
    public String[] args() {
        return mSelectionArgs.isEmpty() ? null : mSelectionArgs.toArray(new String[0]);
    }
}
