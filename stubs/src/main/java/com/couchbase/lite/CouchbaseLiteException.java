// Stands in for Couchbase Lite's CouchbaseLiteException.
package com.couchbase.lite;

public class CouchbaseLiteException extends Exception {
    public CouchbaseLiteException(String message) { super(message); }
}
