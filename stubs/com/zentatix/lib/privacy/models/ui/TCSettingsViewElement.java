// Stand-in for the consent SDK (not served by any registry here): a row of the privacy center lists.
package com.zentatix.lib.privacy.models.ui;

public abstract class TCSettingsViewElement {
    public abstract int getViewType();
}
