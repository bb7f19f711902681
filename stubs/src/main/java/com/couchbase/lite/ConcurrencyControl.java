// Stands in for Couchbase Lite's ConcurrencyControl.
package com.couchbase.lite;

public enum ConcurrencyControl { LAST_WRITE_WINS, FAIL_ON_CONFLICT }
