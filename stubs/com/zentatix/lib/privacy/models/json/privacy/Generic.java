// Stand-in for the consent SDK (not served by any registry here): the generic texts.
package com.zentatix.lib.privacy.models.json.privacy;

public class Generic {
    private String consentDef;
    private String detailButton;
    private String purposeDef;
    private String specialPurposeDef;
    private String featureDef;
    private String specialFeatureDef;
    private String legIntPurposeDef;
    private String month;
    private String day;
    private String hours;
    private String seconds;

    public String getConsentDef() {
        return consentDef;
    }

    public String getDetailButton() {
        return detailButton;
    }

    public String getPurposeDef() {
        return purposeDef;
    }

    public String getSpecialPurposeDef() {
        return specialPurposeDef;
    }

    public String getFeatureDef() {
        return featureDef;
    }

    public String getSpecialFeatureDef() {
        return specialFeatureDef;
    }

    public String getLegIntPurposeDef() {
        return legIntPurposeDef;
    }

    public String getMonth() {
        return month;
    }

    public String getDay() {
        return day;
    }

    public String getHours() {
        return hours;
    }

    public String getSeconds() {
        return seconds;
    }
}
