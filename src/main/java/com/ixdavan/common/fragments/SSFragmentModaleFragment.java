/*
 * Base for fragments shown as modals: subclasses supply their layout and a title, and the fragment
 * fills a navigation bar found inside its own layout instead of the activity's bar. Because
 * isModale returns true, the parent's onResume skips setting the activity bar title. For child
 * fragments, it also shows the close button on the activity bar.
 */
package com.ixdavan.common.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.ixdavan.common.R;
import com.ixdavan.common.view.navigationbar.SSNavigationBarView;

import dev.b3nedikt.restring.Restring;
import dev.b3nedikt.viewpump.ViewPump;
import dev.b3nedikt.viewpump.ViewPumpContextWrapper;

public abstract class SSFragmentModaleFragment extends SSFragmentParent {
    protected SSNavigationBarView navigationBarModale;

    @Override
    protected int getViewLayout() {
        return getModaleViewLayout();
    }

    @Override
    protected String getNavigationBarTitle() {
        return "";
    }

    protected abstract int getModaleViewLayout();
    protected abstract String getModaleTitle();

    @Override
    public void construct(Bundle savedInstanceState) {
        if (getView()==null) {
            return;
        }

        // Looked up in this fragment's own view, so the layout returned by getModaleViewLayout
        // must contain this id for the close button and title to appear; otherwise the field stays
        // null and the setup below is skipped.
        navigationBarModale = getView().findViewById(R.id.navigationBarModale);

        if (navigationBarModale !=null) {
            navigationBarModale.showClose();
            navigationBarModale.setTitle(getModaleTitle());
            navigationBarModale.showModaleBack(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();


        ViewPump.setOverwriteContext(Restring.wrapContext(this.requireContext()));
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        Context context = Restring.wrapContext(this.requireContext());
        context = ViewPumpContextWrapper.wrap(context);
        return (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public boolean isModale() {
        return true;
    }

}
