// Stands in for Couchbase Lite's Ordering: sorts rows by a property, missing values first.
package com.couchbase.lite;

import java.util.Comparator;

public class Ordering {
    private final String property;
    private final boolean ascending;

    private Ordering(String property, boolean ascending) {
        this.property = property;
        this.ascending = ascending;
    }

    public static Ordering property(String property) { return new Ordering(property, true); }

    public Ordering ascending() { return new Ordering(property, true); }

    public Ordering descending() { return new Ordering(property, false); }

    @SuppressWarnings({"unchecked", "rawtypes"})
    Comparator<Document> comparator() {
        Comparator<Document> order = Comparator.comparing(
            document -> (Comparable) document.getValue(property), Comparator.nullsFirst(Comparator.naturalOrder()));
        return ascending ? order : order.reversed();
    }
}
