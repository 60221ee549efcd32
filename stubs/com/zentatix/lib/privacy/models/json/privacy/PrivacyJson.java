// Stand-in for the consent SDK (not served by any registry here): the custom PCM configuration, filled from its
// JSON, which is never fetched here.
package com.zentatix.lib.privacy.models.json.privacy;

import java.util.List;

public class PrivacyJson {
    private Texts texts;
    private Customisation customisation;
    private List<TCCustomCategory> categories;
    private List<TCCustomVendor> customVendors;

    public Texts getTexts() {
        return texts;
    }

    public Customisation getCustomisation() {
        return customisation;
    }

    public List<TCCustomCategory> getCategories() {
        return categories;
    }

    public List<TCCustomVendor> getCustomVendors() {
        return customVendors;
    }
}
