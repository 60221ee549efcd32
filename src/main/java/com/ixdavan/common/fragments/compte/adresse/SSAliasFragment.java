/*
 * Presents the five predefined alias types as list rows, plus a footer text field for a custom
 * alias, and hands whichever choice is made to the listener before navigating back. construct
 * builds the adapter over the shared aliases list and adds the header and footer. reloadDatas then
 * fills that list and colours the footer from the preselected type or custom text. Both
 * setSelected setters are read during construct, so they must be called before it for the
 * preselection to show. With a null listener a choice is dropped, but the screen still closes.
 */
package com.ixdavan.common.fragments.compte.adresse;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.core.content.ContextCompat;

import com.ixdavan.common.R;
import com.ixdavan.common.adapter.adresse.SSAliasTypeAdapter;
import com.ixdavan.common.fragments.SSFragmentParent;
import com.ixdavan.common.models.commons.SSAliasType;
import com.ixdavan.common.tracking.SSTracking;
import com.ixdavan.common.utils.SSFonts;
import com.ixdavan.common.utils.SSUtils;

import java.util.ArrayList;
import java.util.List;

// Écran de sélection d'un alias (Maison, Travail, Vacances, etc)
public class SSAliasFragment extends SSFragmentParent {

    /********** INTERFACE *********/

    public interface OnAliasFragmentListener {
        /**
         * Fired when a list row is tapped, with the predefined type of that row.
         */
        void selectAliasType(SSAliasFragment fragment, SSAliasType aliasType);
        /**
         * Fired from the footer field's editor action with its text as typed, which may be an
         * empty string.
         */
        void selectCustomAlias(SSAliasFragment fragment, String alias);
    }

    /********** VARIABLES *********/

    private ListView aliasTypeListView;
    private ImageView footerAliasCustomPictoImageView;
    private EditText footerAliasCustomEditText;
    private SSAliasType selectedAliasType;
    private String selectedCustomAlias;
    /**
     * The adapter is built over this same instance, so reloadDatas refills it in place and
     * notifies the adapter instead of assigning a new list.
     */
    private List<SSAliasType> aliases = new ArrayList<>();
    private SSAliasTypeAdapter aliasTypeAdapter;
    private OnAliasFragmentListener onAliasFragmentListener;

    /************************************ SETTERS ************************************************/

    public void setSelectedAliasType(SSAliasType selectedAliasType) {
        this.selectedAliasType = selectedAliasType;
    }
    public void setSelectedCustomAlias(String selectedCustomAlias) { this.selectedCustomAlias = selectedCustomAlias; }
    public void setOnAliasFragmentListener(OnAliasFragmentListener onAliasFragmentListener) {
        this.onAliasFragmentListener = onAliasFragmentListener;
    }

    /************************************ FRAGMENT LIFE CYLCE ************************************/

    protected int getViewLayout() {
        return R.layout.fragment_alias_old;
    }
    protected String getNavigationBarTitle() {
        return activity.getString(R.string.nom_de_l_adresse);
    }

    public void construct(Bundle savedInstanceState) {
        if (getView() == null) {
            return;
        }

        // La position 0 est occupée par le header de la liste
        this.aliasTypeListView = (ListView) getView().findViewById(R.id.aliasTypeListView);
        this.aliasTypeListView.setOnItemClickListener(
                (AdapterView<?> parent, final View view, int position, long id) -> {
                    // The header takes position 0, so position 1 maps to aliases.get(0) (home) and
                    // position 5 to family. Header and footer are added as non-selectable, so only
                    // alias rows should reach this listener.
                    selectAliasType(aliases.get(position - 1));
                }
        );
        this.aliasTypeAdapter = new SSAliasTypeAdapter(activity, this.aliases);
        // Highlights the type passed to setSelectedAliasType before construct ran.
        this.aliasTypeAdapter.setSelectedAlias(this.selectedAliasType);
        this.aliasTypeListView.setAdapter(aliasTypeAdapter);

        this.initHeader();
        this.initFooter();
        // Must follow initFooter, since reloadDatas writes to the footer field and icon that
        // initFooter looks up.
        this.reloadDatas();
    }

    @Override
    public void onResume() {
        super.onResume();
        SSTracking.trackScreen(activity, "livraison", "nom adresse", true);
    }

    /************************************ FEATURES ***********************************************/

    private void initHeader() {
        View header = activity.getLayoutInflater().inflate(R.layout.list_header_alias, this.aliasTypeListView, false);
        this.aliasTypeListView.addHeaderView(header, null, false);
    }

    private void initFooter() {
        View footer = activity.getLayoutInflater().inflate(R.layout.list_footer_alias, this.aliasTypeListView, false);
        this.aliasTypeListView.addFooterView(footer, null, false);
        this.footerAliasCustomPictoImageView = (ImageView) footer.findViewById(R.id.footerAliasCustomPictoImageView);
        // Starting tint only; reloadDatas and the text watcher replace it right after.
        this.footerAliasCustomPictoImageView.setColorFilter(ContextCompat.getColor(activity, R.color.ss_color_light));

        this.footerAliasCustomEditText = (EditText) footer.findViewById(R.id.footerAliasCustomEditText);
        this.footerAliasCustomEditText.setTypeface(SSFonts.getHelveticaneue(activity));
        this.footerAliasCustomEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every change, including the setText calls in reloadDatas, and resets
                // field and icon to the medium colour. The icon then shows the confirm picto when
                // text is present and the add picto when the field is empty.
                footerAliasCustomPictoImageView.setColorFilter(ContextCompat.getColor(activity, R.color.ss_color_medium));
                footerAliasCustomEditText.setTextColor(ContextCompat.getColor(activity, R.color.ss_color_medium));
                footerAliasCustomEditText.setHintTextColor(ContextCompat.getColor(activity, R.color.ss_color_medium));
                footerAliasCustomPictoImageView.setImageResource(s.length() > 0 ? R.drawable.ss_compte_comein : R.drawable.ss_navigation_ajout);
            }
        });
        // Any editor action, whatever its action id, submits the current text, even an empty
        // string, and closes the screen.
        this.footerAliasCustomEditText.setOnEditorActionListener((textView, i, keyEvent) -> {
            SSUtils.hideKeyboard(activity, footerAliasCustomEditText);
            if (onAliasFragmentListener != null) {
                onAliasFragmentListener.selectCustomAlias(SSAliasFragment.this, footerAliasCustomEditText.getText().toString());
            }
            activity.back(true);
            return true;
        });
    }

    private void reloadDatas() {
        this.aliases.clear();
        this.aliases.add(SSAliasType.home);
        this.aliases.add(SSAliasType.work);
        this.aliases.add(SSAliasType.holiday);
        this.aliases.add(SSAliasType.friends);
        this.aliases.add(SSAliasType.family);
        this.aliasTypeAdapter.notifyDataSetChanged();

        // A non-empty custom alias wins: setText triggers the watcher, giving medium colours and
        // the confirm icon. Otherwise the field is emptied, which also fires the watcher with
        // medium colours. The branch below then greys the footer if a predefined type is selected,
        // or keeps medium if none is.
        if (selectedCustomAlias != null && selectedCustomAlias.length() > 0) {
            this.footerAliasCustomEditText.setText(this.selectedCustomAlias);
        } else {
            this.footerAliasCustomEditText.setText("");
            if (this.selectedAliasType != null) {
                this.footerAliasCustomPictoImageView.setColorFilter(ContextCompat.getColor(activity, R.color.ss_color_gray));
                this.footerAliasCustomEditText.setTextColor(ContextCompat.getColor(activity, R.color.ss_color_gray));
                this.footerAliasCustomEditText.setHintTextColor(ContextCompat.getColor(activity, R.color.ss_color_gray));
            } else {
                this.footerAliasCustomPictoImageView.setColorFilter(ContextCompat.getColor(activity, R.color.ss_color_medium));
                this.footerAliasCustomEditText.setTextColor(ContextCompat.getColor(activity, R.color.ss_color_medium));
                this.footerAliasCustomEditText.setHintTextColor(ContextCompat.getColor(activity, R.color.ss_color_medium));
            }
        }
    }

    private void selectAliasType(SSAliasType selectedAliasType) {
        SSUtils.hideKeyboard(activity);
        // Moves the highlight to the tapped type, then notifies the listener and pops the screen.
        this.aliasTypeAdapter.setSelectedAlias(selectedAliasType);
        this.aliasTypeAdapter.notifyDataSetChanged();
        if (this.onAliasFragmentListener != null) {
            onAliasFragmentListener.selectAliasType(this, selectedAliasType);
        }
        this.activity.back(true);
    }

    @Override
    public boolean isChildren() {
        return true;
    }
}
