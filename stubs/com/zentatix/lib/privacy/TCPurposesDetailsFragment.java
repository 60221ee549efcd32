// Stand-in for the consent SDK (not served by any registry here): the purpose details screen, left empty;
// keeps its item.
package com.zentatix.lib.privacy;

import androidx.fragment.app.Fragment;

import com.zentatix.lib.privacy.models.ui.TCConsentElement;

public class TCPurposesDetailsFragment extends Fragment {
    TCConsentElement consentItem;

    public void setConsentItem(TCConsentElement item) {
        this.consentItem = item;
    }
}
