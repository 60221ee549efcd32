/*
 * Lets the user narrow a district list, given as a JSON array, by typing part of a district's
 * "nom" and pick one entry. setDistricts stores the array and resets filtredDistricts to every
 * entry. Each edit of the search field rebuilds filtredDistricts and calls reloadDatas, which
 * renders one tagged SSPredictionView row per entry. Tapping a row passes its JSONObject to the
 * listener and navigates back. The first rows come from whatever setDistricts left in
 * filtredDistricts when construct runs, so the array should be set before construct.
 */
package com.ixdavan.common.fragments.compte.adresse;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.ixdavan.common.R;
import com.ixdavan.common.fragments.SSFragmentParent;
import com.ixdavan.common.tracking.SSTracking;
import com.ixdavan.common.utils.SSFonts;
import com.ixdavan.common.utils.SSJSONUtils;
import com.ixdavan.common.utils.SSUtils;
import com.ixdavan.common.view.adresse.SSPredictionView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

// Écran de sélection d'un quartier
public class SSDistrictFragment extends SSFragmentParent {

    /********** INTERFACE *********/

    public interface OnDistrictFragmentListener {
        void selectDistrict(JSONObject district);
    }

    /********** VARIABLES *********/

    private EditText districtEditText;
    private LinearLayout districtPredictionsLayout;
    private JSONArray districts;
    /**
     * Shared by setDistricts, the text watcher and reloadDatas. It holds either every district or
     * only those matching the current query, in array order.
     */
    private final List<JSONObject> filtredDistricts = new ArrayList<>();
    private OnDistrictFragmentListener onDistrictFragmentListener;

    /************************************ SETTERS ************************************************/

    public void setDistricts(JSONArray districts) {
        this.districts = districts;

        this.filtredDistricts.clear();
        // A null array leaves the list empty, and the watcher then returns early, so no rows are
        // shown.
        if (this.districts != null) {
            for (int i = 0; i < districts.length(); i++) {
                this.filtredDistricts.add(SSJSONUtils.getJSONObject(districts, i));
            }
        }
    }
    public void setOnDistrictFragmentListener(OnDistrictFragmentListener onDistrictFragmentListener) {
        this.onDistrictFragmentListener = onDistrictFragmentListener;
    }

    /************************************ FRAGMENT LIFE CYLCE ************************************/

    protected int getViewLayout() {
        return R.layout.fragment_district;
    }
    protected String getNavigationBarTitle() {
        return this.getString(R.string.chercher_un_quartier);
    }

    /**
     * Inflates the same layout id that getViewLayout returns.
     */
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_district, container, false);
    }
    public void construct(Bundle savedInstanceState) {
        if (getView() == null) {
            return;
        }

        this.districtEditText = (EditText) getView().findViewById(R.id.districtEditText);
        this.districtPredictionsLayout = (LinearLayout) getView().findViewById(R.id.districtPredictionsLayout);

        this.districtEditText.setTypeface(SSFonts.getHelveticaneue(activity));

        this.districtEditText.addTextChangedListener(new TextWatcher() { // Module de recherche ...
            public void afterTextChanged(Editable s) {
                // Without districts the previous rows are kept as they are.
                if (districts == null) {
                    return;
                }

                filtredDistricts.clear();
                if (s.toString().length() == 0) {
                    // Always true here since the list was just cleared, so an empty query restores
                    // every district.
                    if (filtredDistricts.size() == 0) {
                        for (int i = 0; i < districts.length(); i++) {
                            filtredDistricts.add(SSJSONUtils.getJSONObject(districts, i));
                        }
                    }
                } else {
                    for (int i = 0; i < districts.length(); i++) {
                        JSONObject district = SSJSONUtils.getJSONObject(districts, i);
                        // Case-insensitive substring match on "nom" using the default locale, e.g.
                        // the query "VILLE" keeps an entry named "Belleville".
                        if (SSJSONUtils.getStringValue(district, "nom").toLowerCase().contains(s.toString().toLowerCase())) {
                            filtredDistricts.add(district);
                        }
                    }
                }

                // Rows are rebuilt from scratch on every keystroke.
                reloadDatas();
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            public void onTextChanged(CharSequence s, int start, int before, int count) {}
        });

        this.reloadDatas();
    }

    public void onResume() {
        super.onResume();
        this.activity.showFooter(false);
        this.activity.getNavigationBar().showBack(true);
        // Focus and keyboard are requested on each resume; onPause hides the keyboard again.
        this.districtEditText.requestFocus();
        SSUtils.showKeyboard(this.activity);
        SSTracking.trackScreen(activity, "livraison", "search", true);
    }
    public void onPause() {
        super.onPause();
        SSUtils.hideKeyboard(this.activity);
    }

    /************************************ FEATURES ***********************************************/

    private void reloadDatas() {
        // Clears old rows first so repeated calls don't stack duplicates.
        this.districtPredictionsLayout.removeAllViews();

        final View.OnClickListener onClickListener = v -> {
            // Acts only on views tagged with a district, which every row built below is.
            if (v.getTag() instanceof JSONObject) {
                JSONObject selectedDistrict = (JSONObject) v.getTag();
                if (onDistrictFragmentListener != null) {
                    onDistrictFragmentListener.selectDistrict(selectedDistrict);
                }
                activity.back(true);
            }
        };

        try {
            for (final JSONObject district : this.filtredDistricts) {
                SSPredictionView view = new SSPredictionView(activity);
                // Each row is 45 dp tall, converted through SSUtils.getValueInDP, and spans the
                // full width.
                view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, SSUtils.getValueInDP(activity, 45)));
                view.setTag(district);
                view.loadDistrict(district);
                view.setOnClickListener(onClickListener);
                this.districtPredictionsLayout.addView(view);
            }
        } catch (Exception e) {
            // On any exception the rows built so far are kept and the error is logged.
            e.printStackTrace();
        }
    }

    @Override
    public boolean isChildren() {
        return true;
    }
}
