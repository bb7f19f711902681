// Stands in for Couchbase Lite's Document (a read-only document).
package com.couchbase.lite;

import java.util.LinkedHashMap;
import java.util.Map;

public class Document {
    private final String id;
    final Map<String, Object> properties;

    Document(String id, Map<String, Object> properties) {
        this.id = id;
        this.properties = new LinkedHashMap<>(properties);
    }

    public String getId() { return id; }

    public Object getValue(String key) { return properties.get(key); }

    /**
     * Non-string values give their toString here; Couchbase Lite returns null for them.
     */
    public String getString(String key) {
        Object value = properties.get(key);
        return value == null ? null : value.toString();
    }

    public Map<String, Object> toMap() { return new LinkedHashMap<>(properties); }
}
