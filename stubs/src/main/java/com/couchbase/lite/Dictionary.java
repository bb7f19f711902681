// Stands in for Couchbase Lite's Dictionary (a row's document properties).
package com.couchbase.lite;

import java.util.LinkedHashMap;
import java.util.Map;

public class Dictionary {
    private final Map<String, Object> values;

    Dictionary(Map<String, Object> values) { this.values = values; }

    public Object getValue(String key) { return values.get(key); }

    public Map<String, Object> toMap() { return new LinkedHashMap<>(values); }
}
