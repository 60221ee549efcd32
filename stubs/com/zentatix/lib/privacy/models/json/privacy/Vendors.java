// Stand-in for the consent SDK (not served by any registry here): the vendor screen texts.
package com.zentatix.lib.privacy.models.json.privacy;

public class Vendors {
    private String dropDownButton;
    private String privacyPolicyText;
    private String domainsDef;
    private String deviceStorageTitle;
    private String deviceStorageCookies;
    private String deviceStorageOther;
    private String deviceStorageCookieLifetime;

    public String getDropDownButton() {
        return dropDownButton;
    }

    public String getPrivacyPolicyText() {
        return privacyPolicyText;
    }

    public String getDomainsDef() {
        return domainsDef;
    }

    public String getDeviceStorageTitle() {
        return deviceStorageTitle;
    }

    public String getDeviceStorageCookies() {
        return deviceStorageCookies;
    }

    public String getDeviceStorageOther() {
        return deviceStorageOther;
    }

    public String getDeviceStorageCookieLifetime() {
        return deviceStorageCookieLifetime;
    }
}
