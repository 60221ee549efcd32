/*
 * Describes a custom consent category with its own id, policy URL and text, related vendor ids,
 * and a tree of subcategories linked back through parentCategory. The mandatory flag is kept as a
 * string and resolved recursively down the tree by isMandatory. Its category type 4 lies outside
 * the 0 to 3 that IABVendor.containsCategory matches, so that method returns false for these
 * categories. Subcategories have no setter here, and the parent link is only set through
 * setParentCategory.
 */
package com.zentatix.lib.privacy.models.json.privacy;

import com.zentatix.lib.privacy.TCPrivacyConfiguration;
import com.zentatix.lib.privacy.models.json.iab.TCCategory;

import java.util.List;

public class TCCustomCategory extends TCCategory {
    /**
     * getId returns this field, so setID decides the id that callers see.
     */
    private Integer ID;
    private String privacy_policy_url;
    private String privacy_policy_text;
    private List<Integer> related_vendors;
    private List<TCCustomCategory> subcategories;
    private TCCustomCategory parentCategory;
    /**
     * Both setIsMandatory overloads store a string; how it reads as true is left to
     * TCPrivacyConfiguration.testIfTrue.
     */
    private String isMandatory;

    public List<Integer> getRelated_vendors() {
        return related_vendors;
    }

    public void setRelated_vendors(List<Integer> related_vendors) {
        this.related_vendors = related_vendors;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public Integer getId() {
        return ID;
    }

    public void setID(Integer ID) {
        this.ID = ID;
    }

    @Override
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPrivacy_policy_url() {
        return privacy_policy_url;
    }

    public void setPrivacy_policy_url(String privacy_policy_url) {
        this.privacy_policy_url = privacy_policy_url;
    }

    public String getPrivacy_policy_text() {
        return privacy_policy_text;
    }

    public void setPrivacy_policy_text(String privacy_policy_text) {
        this.privacy_policy_text = privacy_policy_text;
    }

    public List<TCCustomCategory> getSubcategories() {
        return subcategories;
    }

    /**
     * True only after setParentCategory has been given a non-null parent; being listed in another
     * category's subcategories does not set it.
     */
    public boolean isSubCategory() {
        return parentCategory != null;
    }

    public TCCustomCategory getParentCategory() {
        return parentCategory;
    }

    public void setParentCategory(TCCustomCategory parentCategory) {
        this.parentCategory = parentCategory;
    }

    public void setIsMandatory(String state) {
        isMandatory = state;
    }

    /**
     * Converts the number to its decimal text, e.g. 1 becomes "1".
     */
    public void setIsMandatory(int state) {
        isMandatory = state + "";
    }

    /**
     * A category is mandatory if its flag is true AND it does not contain any subcategories,
     * OR if at least one of its sub-categories is mandatory.
     * @return boolean
     */
    public boolean isMandatory() {
        // The own flag counts only for a leaf category; a parent flagged true whose subcategories
        // are all non-mandatory returns false.
        boolean selfValue = isMandatory != null &&
                (subcategories == null || subcategories.isEmpty()) &&
                TCPrivacyConfiguration.testIfTrue(isMandatory);
        boolean subValue = false;

        // Recurses depth-first and stops at the first mandatory subcategory; the subcategory tree
        // must contain no cycle, or the recursion never ends.
        if (subcategories != null && !subcategories.isEmpty()) {
            for (TCCustomCategory c : subcategories) {
                if (c.isMandatory()) {
                    subValue = true;
                    break;
                }
            }
        }

        return selfValue || subValue;
    }

    @Override
    public int getCategoryType() {
        return 4;
    }
}
