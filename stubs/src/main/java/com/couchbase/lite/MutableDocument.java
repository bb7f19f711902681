// Stands in for Couchbase Lite's MutableDocument.
package com.couchbase.lite;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

public class MutableDocument extends Document {
    public MutableDocument() { this(UUID.randomUUID().toString()); }

    public MutableDocument(String id) { super(id, Collections.emptyMap()); }

    /**
     * Any object is stored as given here, unlike Couchbase Lite, which rejects value types it
     * cannot encode.
     */
    public MutableDocument setValue(String key, Object value) {
        properties.put(key, value);
        return this;
    }

    public MutableDocument setString(String key, String value) { return setValue(key, value); }

    /** Dates are kept as ISO-8601 UTC text, so they order as time does. */
    public MutableDocument setDate(String key, Date value) {
        if (value == null) return setValue(key, null);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return setValue(key, format.format(value));
    }
}
