/*
 * Holds one vendor's purpose, special purpose, feature, special feature and legitimate-interest
 * purpose ids as integer lists, plus cookie and disclosure details, on top of the id, name and URL
 * fields inherited from TCVendor. applyPublisherRestriction edits the purposes list in place, so
 * getPurposes and getComputedPurposes show every restriction applied before them. containsCategory
 * picks one of these lists by the category's type and tests it for the category's id.
 */
package com.zentatix.lib.privacy.models.json.iab;

import com.zentatix.lib.privacy.models.json.privacy.TCVendor;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unused")
public class IABVendor extends TCVendor {
    /**
     * The lists start null and are only filled through setters; getComputedPurposes and
     * applyPublisherRestriction read purposes without a null check, so it must be set before
     * either is called.
     */
    private List<Integer> purposes = null;
    private List<Integer> specialPurposes = null;
    private List<Integer> features = null;
    private List<Integer> specialFeatures = null;
    /**
     * This list has no setter in this class and is read only by containsCategory, for type 0
     * categories.
     */
    private List<Integer> legIntPurposes = null;
    private String deletedDate;
    private Long cookieMaxAgeSeconds;
    private String usesNonCookieAccess;
    private VendorDisclosures disclosures;

    public VendorDisclosures getDisclosures() {
        return disclosures;
    }

    public void setDisclosures(VendorDisclosures disclosures) {
        this.disclosures = disclosures;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Copies purposes into a new ArrayList, so callers can change the result without touching the
     * vendor; addAll throws NullPointerException when purposes is still null.
     */
    public List<Integer> getComputedPurposes() {
        List<Integer> result = new ArrayList<>();
        result.addAll(purposes);
        return result;
    }

    /**
     * Returns the live list, so changes made here and by applyPublisherRestriction are seen by
     * each other.
     */
    public List<Integer> getPurposes() {
        return purposes;
    }

    public void setPurposes(List<Integer> purposes) {
        this.purposes = purposes;
    }

    public List<Integer> getSpecialPurposes() {
        return specialPurposes;
    }

    public void setSpecialPurposes(List<Integer> specialPurposes) {
        this.specialPurposes = specialPurposes;
    }

    public List<Integer> getFeatures() {
        return features;
    }

    public void setFeatures(List<Integer> features) {
        this.features = features;
    }

    public List<Integer> getSpecialFeatures() {
        return specialFeatures;
    }

    public void setSpecialFeatures(List<Integer> specialFeatures) {
        this.specialFeatures = specialFeatures;
    }

    public String getPolicyUrl() {
        return policyUrl;
    }

    public void setPolicyUrl(String policyUrl) {
        this.policyUrl = policyUrl;
    }

    public String getDeletedDate() {
        return deletedDate;
    }

    public void setDeletedDate(String deletedDate) {
        this.deletedDate = deletedDate;
    }

    public List<Integer> getLegIntPurposes() {
        return legIntPurposes;
    }

    public Long getCookieMaxAgeSeconds() {
        return cookieMaxAgeSeconds;
    }

    public void setCookieMaxAgeSeconds(Long cookieMaxAgeSeconds) {
        this.cookieMaxAgeSeconds = cookieMaxAgeSeconds;
    }

    public String getUsesNonCookieAccess() {
        return usesNonCookieAccess;
    }

    public void setUsesNonCookieAccess(String usesNonCookieAccess) {
        this.usesNonCookieAccess = usesNonCookieAccess;
    }

    /*
     * Restrictions functions
     * */
    public void applyPublisherRestriction(int purposeId, int restrictionType) {
        // Restriction types other than 0, 1 and 2 match no case and leave purposes unchanged; for
        // example purposes [1, 3, 7] become [1, 7] for purpose 3 with type 0, and [1, 3, 7, 5] for
        // purpose 5 with type 1.
        switch (restrictionType) {
            case 0:
            case 2:
                // Types 0 and 2 drop the purpose from the vendor's list
                if (this.purposes.contains(purposeId)) {
                    // indexOf yields an int position so remove(int) deletes that element; passing
                    // purposeId straight to remove would also pick remove(int) and treat the id as
                    // a position. Only the first occurrence is removed.
                    this.purposes.remove(this.purposes.indexOf(purposeId));
                }
                break;
            case 1:
                // Type 1 adds the purpose to the vendor's list
                if (!this.purposes.contains(purposeId)) {
                    // The contains check keeps duplicates out; the list must be mutable or add
                    // throws.
                    this.purposes.add(purposeId);
                }
                break;
        }
    }

    public String getDeviceStorageDisclosureUrl() {
        return deviceStorageDisclosureUrl;
    }

    public void setDeviceStorageDisclosureUrl(String deviceStorageDisclosureUrl) {
        this.deviceStorageDisclosureUrl = deviceStorageDisclosureUrl;
    }

    public String getDisclosuresDomains() {
        return disclosuresDomains;
    }

    public void setDisclosuresDomains(String disclosuresDomains) {
        this.disclosuresDomains = disclosuresDomains;
    }

    /**
     * Types 0 to 3 map to purposes (with legitimate-interest purposes), special purposes, features
     * and special features; any other type, such as the 4 of TCCustomCategory, gives false, and a
     * null list counts as not containing the id.
     */
    public boolean containsCategory(TCCategory category) {
        switch (category.getCategoryType()) {
            case 0:
                // A purpose matches through either list, e.g. id 2 absent from purposes but
                // present in legIntPurposes returns true.
                return (purposes != null && purposes.contains(category.getId())) ||
                        (legIntPurposes != null && legIntPurposes.contains(category.getId()));
            case 1:
                return specialPurposes != null && specialPurposes.contains(category.getId());
            case 2:
                return features != null && features.contains(category.getId());
            case 3:
                return specialFeatures != null && specialFeatures.contains(category.getId());
        }

        return false;
    }

    @Override
    public int getViewType() {
        return 3;
    }
}
