// Stand-in for the consent SDK (not served by any registry here): a consent category (purpose, feature or
// custom category).
package com.zentatix.lib.privacy.models.json.iab;

public abstract class TCCategory {
    protected Integer id;
    protected String name;
    protected String description;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public abstract int getCategoryType();
}
