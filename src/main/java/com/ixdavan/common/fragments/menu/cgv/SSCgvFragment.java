/*
 * Feeds SSInstanceFragment the R.string.cgv title and the instances that SSCmsDAO returns for the
 * key "cgv", so that generic screen shows them.
 */
package com.ixdavan.common.fragments.menu.cgv;

import com.ixdavan.common.R;
import com.ixdavan.common.fragments.menu.SSInstanceFragment;
import com.ixdavan.common.models.cms.SSInstance;
import com.ixdavan.common.sqlite.SSCmsDAO;

import java.util.List;

public class SSCgvFragment extends SSInstanceFragment {

    @Override
    protected String getNavigationBarTitle() {
        return activity.getString(R.string.cgv);
    }

    @Override
    public List<SSInstance> getInstanceList(){
        return SSCmsDAO.instances(activity, "cgv");
    }
}
