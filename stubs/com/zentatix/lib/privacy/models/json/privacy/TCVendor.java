// Stand-in for the consent SDK (not served by any registry here): a vendor row with its consent switch and
// drop-down state.
package com.zentatix.lib.privacy.models.json.privacy;

import com.zentatix.lib.privacy.models.ui.TCSettingsViewElement;

public abstract class TCVendor extends TCSettingsViewElement {
    protected Integer id;
    protected String name;
    protected String policyUrl;
    protected String deviceStorageDisclosureUrl;
    protected String disclosuresDomains;
    private boolean consentSwitchChecked;
    private boolean detailsShown;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPolicyUrl() {
        return policyUrl;
    }

    public boolean isCustomVendor() {
        return this instanceof TCCustomVendor;
    }

    public boolean isConsentSwitchChecked() {
        return consentSwitchChecked;
    }

    public void setConsentSwitchChecked(boolean consentSwitchChecked) {
        this.consentSwitchChecked = consentSwitchChecked;
    }

    public boolean isDetailsShown() {
        return detailsShown;
    }

    public void setDetailsShown(boolean detailsShown) {
        this.detailsShown = detailsShown;
    }
}
