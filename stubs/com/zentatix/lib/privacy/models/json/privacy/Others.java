// Stand-in for the consent SDK (not served by any registry here): other texts.
package com.zentatix.lib.privacy.models.json.privacy;

public class Others {
    private String title_purpose;

    public String getTitle_purpose() {
        return title_purpose;
    }
}
