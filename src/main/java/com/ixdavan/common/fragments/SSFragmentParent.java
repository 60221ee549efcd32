/*
 * Base fragment that inflates a subclass layout, keeps the host activity's navigation bar in step
 * on each resume, and remembers which fragment it was opened from. The parent is held either as a
 * direct reference or as a tag. The tag survives through the saved state bundle and is read back
 * in onActivityCreated before construct runs. Subclasses do their view setup in construct, which
 * is called once the activity exists.
 */
package com.ixdavan.common.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.ixdavan.common.activities.BaseActivity;
import com.ixdavan.common.activities.SSActivity;

import dev.b3nedikt.restring.Restring;
import dev.b3nedikt.viewpump.ViewPump;
import dev.b3nedikt.viewpump.ViewPumpContextWrapper;

import java.io.Serializable;

public abstract class SSFragmentParent extends Fragment implements Serializable {
    protected BaseActivity activity;
    private String parentTag;
    private SSFragmentParent parent;

    protected abstract int getViewLayout();
    protected abstract String getNavigationBarTitle();
    public abstract boolean isChildren();
    public abstract void construct(Bundle savedInstanceState);

    protected boolean isRegisterEvent() {
        return false;
    }

    public boolean isModale() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(getViewLayout(), container, false);
    }

    public String getParentTag() {
        // Falls back to the parent's class name, which is the same string onSaveInstanceState
        // stores when only a direct reference is held.
        return parentTag != null ? parentTag : parent.getClass().getName();
    }

    @SuppressWarnings("unused")
    public void setParent(SSFragmentParent parent) {
        this.parent = parent;
    }

    public SSFragmentParent getParent(SSActivity activity) {
        // Prefers the direct reference; after a restore only the tag is set, so the fragment is
        // looked up by that tag in the activity's fragment manager.
        return parent != null ? parent : (SSFragmentParent) activity.getSupportFragmentManager().findFragmentByTag(parentTag);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host must be a BaseActivity; any other context makes this cast throw.
        activity = (BaseActivity) context;
    }

    private void setTitleNavigationBar() {
        if (isModale()) {
            return;
        }
        activity.getNavigationBar().setTitle(getNavigationBarTitle());
    }

    @Override
    public void onResume() {
        super.onResume();

        setTitleNavigationBar();
        setBackNavBar();
        ViewPump.setOverwriteContext(Restring.wrapContext(this.requireContext()));
    }

    private void setBackNavBar() {
        // Child fragments show back; modal children also get the close button on the activity bar,
        // while others have it hidden.
        if (isChildren()) {
            activity.getNavigationBar().showBack(true);
            if (isModale()) {
                activity.getNavigationBar().showClose();
            }
            else {
                activity.getNavigationBar().hideClose();
            }
        }
        else {
            activity.getNavigationBar().showBack(false);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (savedInstanceState != null) {
            parentTag = savedInstanceState.getString("parent");
        }

        construct(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        if (!isChildren()) {
            return;
        }

        if (parent != null) {
            outState.putString("parent", parent.getClass().getName());
        }
        // Written after the class name, so when both are set the stored tag wins.
        if (parentTag != null) {
            outState.putString("parent", parentTag);
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        Context context = Restring.wrapContext(this.requireContext());
        context = ViewPumpContextWrapper.wrap(context);
        return (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

}
