// Stand-in for the Batch SDK (not served by any registry here): event attributes kept in a map.
package com.batch.android;

import java.util.HashMap;
import java.util.Map;

public class BatchEventData {
    final Map<String, Object> attributes = new HashMap<>();

    public BatchEventData put(String key, String value) {
        attributes.put(key, value);
        return this;
    }

    public BatchEventData put(String key, long value) {
        attributes.put(key, value);
        return this;
    }

    public BatchEventData put(String key, double value) {
        attributes.put(key, value);
        return this;
    }
}
