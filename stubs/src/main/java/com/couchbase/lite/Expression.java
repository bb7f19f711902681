// Stands in for Couchbase Lite's Expression: property, constant, equality and AND, evaluated per document.
package com.couchbase.lite;

import java.util.Objects;

public abstract class Expression {
    abstract Object evaluate(Document document);

    public static Expression property(String name) {
        return new Expression() {
            @Override Object evaluate(Document document) { return document.getValue(name); }
        };
    }

    public static Expression value(Object value) {
        return new Expression() {
            @Override Object evaluate(Document document) { return value; }
        };
    }

    public static Expression string(String value) { return value(value); }

    public static Expression intValue(int value) { return value((Object) value); }

    public Expression equalTo(Expression other) {
        Expression self = this;
        return new Expression() {
            @Override Object evaluate(Document document) {
                return same(self.evaluate(document), other.evaluate(document));
            }
        };
    }

    public Expression and(Expression other) {
        Expression self = this;
        return new Expression() {
            @Override Object evaluate(Document document) {
                return Boolean.TRUE.equals(self.evaluate(document)) && Boolean.TRUE.equals(other.evaluate(document));
            }
        };
    }

    private static boolean same(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            return ((Number) a).doubleValue() == ((Number) b).doubleValue();
        }
        // Values of mixed types match by their string form here, so "1" equals 1; Couchbase Lite
        // queries do not match a string to a number.
        return a != null && b != null && Objects.equals(a.toString(), b.toString());
    }
}
