// Stand-in for the consent SDK (not served by any registry here): the vendors screen, left empty; keeps its
// category filter.
package com.zentatix.lib.privacy;

import androidx.fragment.app.Fragment;

import com.zentatix.lib.privacy.models.json.iab.TCCategory;

public class TCVendorsFragment extends Fragment {
    TCCategory filterCategory;

    public void setFilterCategory(TCCategory category) {
        this.filterCategory = category;
    }
}
