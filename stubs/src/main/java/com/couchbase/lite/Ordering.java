// Stands in for Couchbase Lite's Ordering: sorts rows by a property, missing values first.
package com.couchbase.lite;

import java.util.Comparator;

public class Ordering {
    private final String property;
    private boolean ascending;

    private Ordering(String property, boolean ascending) {
        this.property = property;
        this.ascending = ascending;
    }

    public static Ordering property(String property) { return new Ordering(property, true); }

    public Ordering ascending() { ascending = true; return this; }

    public Ordering descending() { ascending = false; return this; }

    @SuppressWarnings({"unchecked", "rawtypes"})
    Comparator<Document> comparator() {
        // Values of different types throw ClassCastException in this comparator, where Couchbase
        // Lite sorts mixed values by their type.
        Comparator<Document> order = Comparator.comparing(
            document -> (Comparable) document.getValue(property), Comparator.nullsFirst(Comparator.naturalOrder()));
        return ascending ? order : order.reversed();
    }
}
