// Stands in for Couchbase Lite's Result (one row of a query).
package com.couchbase.lite;

public class Result {
    private final Object[] values;
    private final String[] names;

    Result(SelectResult[] columns, String databaseName, Document document) {
        values = new Object[columns.length];
        names = new String[columns.length];
        for (int i = 0; i < columns.length; i++) {
            SelectResult column = columns[i];
            values[i] = column.expression == null ? new Dictionary(document.toMap()) : column.expression.evaluate(document);
            names[i] = column.expression == null ? databaseName : column.name;
        }
    }

    public Object getValue(int index) { return values[index]; }

    public Object getValue(String key) {
        for (int i = 0; i < names.length; i++) {
            if (key.equals(names[i])) return values[i];
        }
        return null;
    }

    public String getString(int index) {
        Object value = values[index];
        // Any non-null value becomes its text here, where Couchbase Lite gives null for a value
        // that is not a string.
        return value == null ? null : value.toString();
    }
}
