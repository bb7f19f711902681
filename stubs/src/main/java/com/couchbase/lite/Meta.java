// Stands in for Couchbase Lite's Meta (document metadata expressions).
package com.couchbase.lite;

public final class Meta {
    private Meta() {}

    public static final Expression id = new Expression() {
        @Override Object evaluate(Document document) { return document.getId(); }
    };
}
