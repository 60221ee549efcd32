// Stand-in for the Batch SDK (not served by any registry here): holds the API key.
package com.batch.android;

public class Config {
    final String apiKey;

    public Config(String apiKey) {
        this.apiKey = apiKey;
    }
}
