// Stand-in for the Batch SDK (not served by any registry here): collects user data; save() sends
// nothing.
package com.batch.android;

import java.util.HashMap;
import java.util.Map;

/**
 * The setters only fill fields here, and save() is empty, whereas in Batch save() stores and sends
 * the edits.
 */
public class BatchUserDataEditor {
    final Map<String, Object> attributes = new HashMap<>();
    String language;
    String region;
    String identifier;

    public BatchUserDataEditor setLanguage(String language) {
        this.language = language;
        return this;
    }

    public BatchUserDataEditor setRegion(String region) {
        this.region = region;
        return this;
    }

    public BatchUserDataEditor setIdentifier(String identifier) {
        this.identifier = identifier;
        return this;
    }

    public BatchUserDataEditor setAttribute(String key, String value) {
        attributes.put(key, value);
        return this;
    }

    public BatchUserDataEditor setAttribute(String key, long value) {
        attributes.put(key, value);
        return this;
    }

    public BatchUserDataEditor setAttribute(String key, boolean value) {
        attributes.put(key, value);
        return this;
    }

    public void save() {
    }
}
