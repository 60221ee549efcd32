/*
 * Lists five predefined address names with a free-text footer for a custom name, and reports the
 * user's choice through OnAliasFragmentListener before leaving the screen. The caller sets the
 * current type and custom text before the view is built; construct creates the adapter over the
 * shared aliases list, adds the footer, and reloadDatas then fills both. A tap on a row or an
 * editor action in the footer reports the choice and calls activity.back.
 */
package com.ixdavan.common.ordermode;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;

import com.ixdavan.common.R;
import com.ixdavan.common.fragments.SSFragmentParent;
import com.ixdavan.common.models.commons.SSAliasType;
import com.ixdavan.common.tracking.SSTracking;
import com.ixdavan.common.utils.SSUtils;

import java.util.ArrayList;
import java.util.List;

public class AliasFragment extends SSFragmentParent {
    private ListView aliasTypeListView;
    private EditText footerAliasCustomEditText;
    private SSAliasType selectedAliasType;
    private String selectedCustomAlias;
    private OnAliasFragmentListener onAliasFragmentListener;
    private AliasTypeAdapter aliasTypeAdapter;
    /**
     * The adapter keeps this same list instance, so it is refilled in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private final List<SSAliasType> aliases = new ArrayList<>();

    public void setSelectedAliasType(SSAliasType selectedAliasType) {
        this.selectedAliasType = selectedAliasType;
    }

    public void setSelectedCustomAlias(String selectedCustomAlias) {
        this.selectedCustomAlias = selectedCustomAlias;
    }

    public void setOnAliasFragmentListener(OnAliasFragmentListener onAliasFragmentListener) {
        this.onAliasFragmentListener = onAliasFragmentListener;
    }

    @Override
    protected int getViewLayout() {
        return R.layout.fragment_alias;
    }

    @Override
    protected String getNavigationBarTitle() {
        return "";
    }

    @Override
    public void construct(Bundle savedInstanceState) {
        if (getView() == null) {
            return;
        }
        ImageButton backImageButton = getView().findViewById(R.id.backImageButton);
        aliasTypeListView = getView().findViewById(R.id.aliasTypeListView);
        backImageButton.setOnClickListener(v -> activity.back(true));
        // The footer is added as not selectable, so the positions that reach here are list rows
        // that index aliases directly.
        aliasTypeListView.setOnItemClickListener((parent, view, position, id) -> selectAliasType(aliases.get(position)));
        aliasTypeAdapter = new AliasTypeAdapter(activity, aliases);
        aliasTypeAdapter.setSelectedAlias(selectedAliasType);
        aliasTypeListView.setAdapter(aliasTypeAdapter);
        // initFooter has to run before reloadDatas, which writes into the footer's EditText.
        initFooter();
        reloadDatas();
    }

    @Override
    public void onResume() {
        super.onResume();
        SSTracking.trackScreen(activity, "livraison", "nom adresse", true);
    }

    /**
     * The method initializes the footer.
     */
    private void initFooter() {
        View convertView = activity.getLayoutInflater().inflate(R.layout.list_footer_alias, aliasTypeListView, false);
        aliasTypeListView.addFooterView(convertView, null, false);
        footerAliasCustomEditText = (EditText) convertView.findViewById(R.id.footerAliasCustomEditText);
        // Any editor action submits the text, even when it is empty; an empty name then counts as
        // unset on the address screen.
        footerAliasCustomEditText.setOnEditorActionListener((v, actionId, event) -> {
            SSUtils.hideKeyboard(activity, footerAliasCustomEditText);
            if (onAliasFragmentListener != null) {
                onAliasFragmentListener.selectCustomAlias(this, footerAliasCustomEditText.getText().toString());
            }
            activity.back(true);
            return true;
        });
    }

    /**
     * The method reloads the datas.
     */
    private void reloadDatas() {
        // The list is rebuilt on each call and holds five types; the defaut type is never offered
        // here.
        aliases.clear();
        aliases.add(SSAliasType.home);
        aliases.add(SSAliasType.work);
        aliases.add(SSAliasType.holiday);
        aliases.add(SSAliasType.friends);
        aliases.add(SSAliasType.family);
        aliasTypeAdapter.notifyDataSetChanged();
        if (selectedCustomAlias != null && !selectedCustomAlias.isEmpty()) {
            footerAliasCustomEditText.setText(selectedCustomAlias);
        } else {
            footerAliasCustomEditText.setText("");
        }
    }

    /**
     * The method selects an alias type.
     */
    private void selectAliasType(SSAliasType aliasType) {
        SSUtils.hideKeyboard(activity);
        // The highlight is refreshed before the choice is reported and the screen is popped.
        aliasTypeAdapter.setSelectedAlias(aliasType);
        aliasTypeAdapter.notifyDataSetChanged();
        if (onAliasFragmentListener != null) {
            onAliasFragmentListener.selectAliasType(this, aliasType);
        }
        activity.back(true);
    }

    @Override
    public boolean isChildren() {
        return true;
    }

    public interface OnAliasFragmentListener {
        void selectAliasType(AliasFragment fragment, SSAliasType aliasType);

        void selectCustomAlias(AliasFragment fragment, String aliasCustom);
    }
}
