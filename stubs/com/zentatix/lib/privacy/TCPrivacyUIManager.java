// Stand-in for the consent SDK (not served by any registry here): state of the privacy center screens. No
// PCM configuration or IAB vendor list is fetched here, so getPrivacyJson() stays null and the
// IAB lookups find nothing.
package com.zentatix.lib.privacy;

import android.content.Context;
import android.util.TypedValue;

import androidx.fragment.app.Fragment;

import com.zentatix.lib.privacy.models.json.iab.IABFeature;
import com.zentatix.lib.privacy.models.json.iab.IABPurpose;
import com.zentatix.lib.privacy.models.json.iab.IABSpecialFeature;
import com.zentatix.lib.privacy.models.json.iab.IABSpecialPurpose;
import com.zentatix.lib.privacy.models.json.iab.IABVendor;
import com.zentatix.lib.privacy.models.json.iab.TCCategory;
import com.zentatix.lib.privacy.models.json.privacy.PrivacyJson;
import com.zentatix.lib.privacy.models.json.privacy.TCCustomCategory;
import com.zentatix.lib.privacy.models.json.privacy.TCCustomVendor;
import com.zentatix.lib.privacy.models.json.privacy.TCVendor;
import com.zentatix.lib.privacy.models.ui.TCSettingsViewElement;
import com.zentatix.lib.privacy.models.ui.TCVendorDropDownViewElement;

import java.util.ArrayList;
import java.util.List;

public class TCPrivacyUIManager {
    Fragment mHomeFragment;
    TCPurposesFragment mManagePurposesFragment;
    TCVendorsFragment mManageVendorsFragment;

    private PrivacyJson privacyJson;
    private final List<TCVendorsViewsListAdapter> adapters = new ArrayList<>();

    public TCPrivacyUIManager(Context context) {
    }

    public PrivacyJson getPrivacyJson() {
        return privacyJson;
    }

    void registerAdapter(TCVendorsViewsListAdapter adapter) {
        adapters.add(adapter);
    }

    /** Custom vendors, only those related to the category when one is given. */
    List<TCSettingsViewElement> generateVendorsViewElements(TCCategory category) {
        List<TCSettingsViewElement> result = new ArrayList<>();
        if (privacyJson == null || privacyJson.getCustomVendors() == null) {
            return result;
        }
        for (TCCustomVendor vendor : privacyJson.getCustomVendors()) {
            if (category == null || (category instanceof TCCustomCategory && ((TCCustomCategory) category).getRelated_vendors() != null
                    && ((TCCustomCategory) category).getRelated_vendors().contains(vendor.getId()))) {
                result.add(vendor);
            }
        }
        return result;
    }

    List<TCCustomCategory> getCustomCategoriesByVendor(TCCustomVendor vendor) {
        List<TCCustomCategory> result = new ArrayList<>();
        if (privacyJson == null || privacyJson.getCategories() == null) {
            return result;
        }
        for (TCCustomCategory category : privacyJson.getCategories()) {
            if (category.getRelated_vendors() != null && category.getRelated_vendors().contains(vendor.getId())) {
                result.add(category);
            }
        }
        return result;
    }

    List<IABPurpose> getPurposesByVendor(IABVendor vendor) {
        return new ArrayList<>();
    }

    List<IABSpecialPurpose> getSpecialPurposesByVendor(IABVendor vendor) {
        return new ArrayList<>();
    }

    List<IABFeature> getFeaturesByVendor(IABVendor vendor) {
        return new ArrayList<>();
    }

    List<IABSpecialFeature> getSpecialFeatureByVendor(IABVendor vendor) {
        return new ArrayList<>();
    }

    List<IABPurpose> getLegInterestsByVendor(IABVendor vendor) {
        return new ArrayList<>();
    }

    void setVendorConsentState(boolean consent, TCVendor vendor) {
        vendor.setConsentSwitchChecked(consent);
    }

    /** Inserts the vendor's drop-down row just after the vendor's row. */
    void showDropDown(TCVendor vendor, int position) {
        for (TCVendorsViewsListAdapter adapter : adapters) {
            adapter.elements.add(position + 1, new TCVendorDropDownViewElement(vendor));
            adapter.notifyItemInserted(position + 1);
        }
    }

    void hideDropDown(TCVendor vendor, int position) {
        for (TCVendorsViewsListAdapter adapter : adapters) {
            if (position + 1 < adapter.elements.size() && adapter.elements.get(position + 1) instanceof TCVendorDropDownViewElement) {
                adapter.elements.remove(position + 1);
                adapter.notifyItemRemoved(position + 1);
            }
        }
    }

    int getSystemColorAccent(Context context) {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.colorAccent, value, true);
        return value.data;
    }
}
