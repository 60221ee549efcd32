/*
 * Feeds SSInstanceFragment the R.string.mentions_legales title and the instances that SSCmsDAO
 * returns for the key "ml".
 */
package com.ixdavan.common.fragments.menu;

import com.ixdavan.common.R;
import com.ixdavan.common.models.cms.SSInstance;
import com.ixdavan.common.sqlite.SSCmsDAO;

import java.util.List;

public class SSMentionsLegalesFragment extends SSInstanceFragment {

    @Override
    protected String getNavigationBarTitle() {
        return activity.getString(R.string.mentions_legales);
    }

    @Override
    public List<SSInstance> getInstanceList() {
        return SSCmsDAO.instances(activity, "ml");
    }
}
