/*
 * Shows a customer's loyalty account: status, points, balance, expiry date, progress toward the
 * next level and a filterable list of advantages. The screen is set up and a LoadDatasTask is
 * started in construct. In doInBackground that task fetches the customer, fills the shared fields
 * (comeInStatus, nbPoints, threshold lists, advantage groups, font icons), and onPostExecute then
 * fills the views from them. The isMySushi flag, read from configuration, chooses between two
 * layouts: a status header with two gauges, or a points and next-level block. moveAction filters
 * the stored groups for the selected type tab, and reloadAvantages rebuilds the list from the
 * result, driven by taps, swipes and the type view's listener.
 */
package com.ixdavan.common.fragments.compte.comein;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.ixdavan.common.R;
import com.ixdavan.common.custom.OnSwipeTouchListener;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueTextView;
import com.ixdavan.common.fragments.SSFragmentParent;
import com.ixdavan.common.models.commons.SSComeInStatus;
import com.ixdavan.common.sqlite.SSCmsDAO;
import com.ixdavan.common.sqlite.SSSetupDAO;
import com.ixdavan.common.tracking.SSTracking;
import com.ixdavan.common.utils.SSAsyncTask;
import com.ixdavan.common.utils.SSFormatters;
import com.ixdavan.common.utils.SSFormattersTemplate;
import com.ixdavan.common.utils.SSJSONUtils;
import com.ixdavan.common.utils.SSUtils;
import com.ixdavan.common.view.compte.comein.SSAvantageItemView;
import com.ixdavan.common.view.compte.comein.SSAvantagePopupView;
import com.ixdavan.common.view.compte.comein.SSComeInJaugeView;
import com.ixdavan.common.view.compte.comein.SSComeInView;
import com.ixdavan.common.view.compte.comein.SSTypeAvantageView;
import com.ixdavan.common.webservices.SSWebServices;
import com.transitionseverywhere.AutoTransition;
import com.transitionseverywhere.Transition;
import com.transitionseverywhere.TransitionManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fragment for the loyalty space; it relies on the parent's activity field for loader, dialogs,
 * popups and navigation.
 */
public class SSComeInFragment extends SSFragmentParent
{
    // VIEWS
    private LinearLayout comeInLayout;
    private LinearLayout comeInHeaderLayout;
    private TextView comeInNumeroTextView;
    private SSComeInView comeInIchiComeInView;
    private SSComeInView comeInNiComeInView;
    private SSComeInView comeInSanComeInView;
    private TextView comeInStatusTextView;
    private ConstraintLayout comeInMySushiLayout;
    private LinearLayout comeInMySushiContentLayout;
    private ImageView comeInMySushiStateImageView;
    private TextView comeInMySushiStateTextView;
    private TextView comeInMySushiNameTextView;
    private TextView comeInMySushiPointsTextView;
    private TextView comeInCagnotteTextView;
    private TextView comeInExpirationTextView;
    private LinearLayout comeInAvantagesLayout;
    private HorizontalScrollView comeInTypeAvantageScrollView;
    private SSTypeAvantageView comeInTypeAvantageView;
    private LinearLayout comeInAvantagesContentLayout;
    private TextView comeInEmptyTextView;
    private LinearLayout comeInStatusLayout;
    private SSComeInJaugeView comeInCommandeJaugeView;
    private SSComeInJaugeView comeInMontantJaugeView;
    private LinearLayout comeInMySushiStatusLayout;
    private ImageView comeInMySushiStatusStateImageView;
    private TextView comeInMySushiStatusStateTextView;
    private TextView comeInMySushiStatusPointsTextView;
    private TextView comeInMySushiName2TextView;
    private TextView comeInMySushiStatusNextStatusTextView;
    private ImageView comeInMySushiStatusImageView;
    // MODELS
    private SSComeInStatus comeInStatus;
    private JSONArray avantagesGroupes;
    /**
     * Filtered sections for the current tab, each a JSONObject with a "name" string (often empty)
     * and an "advantages" array; rebuilt by moveAction and read by reloadAvantages.
     */
    private final List<JSONObject> avantagesSections = new ArrayList<>();
    /**
     * Icon lookup returned by SSCmsDAO.fonticons for the icons of every advantage, passed to each
     * item view when it renders.
     */
    private JSONObject fonticons;
    /**
     * Order-count thresholds for the order gauge, always starting with 1, followed by the ni and
     * san thresholds if they parse from configuration; e.g. "5" and "12" give [1, 5, 12], and an
     * unparsable ni value gives [1, 12].
     */
    private final List<Integer> paliersNbr = new ArrayList<>();
    /**
     * Amount thresholds for the amount gauge, built like paliersNbr from the amount configuration
     * keys.
     */
    private final List<Integer> paliersVal = new ArrayList<>();
    // GESTURES
    private OnSwipeTouchListener onSwipeTouchListener;
    // DATA
    private boolean isMySushi = false;
    /**
     * Points from the parameters object; stays 0 when the load does not reach the point where it
     * is read.
     */
    private int nbPoints = 0;

    /*
     * SUPERS
     */

    @Override
    protected int getViewLayout() {
        return R.layout.fragment_comein;
    }

    @Override
    protected String getNavigationBarTitle() {
        // isMySushi is only set in construct, so any call before that returns the second title
        // because the field still holds false.
        if( isMySushi ) {
            return this.activity.getString(R.string.mes_avantages_fidelite);
        }
        else {
            return this.activity.getString(R.string.mon_espace_fidelite_come_in);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to the container; the parent fragment attaches the returned
        // view itself.
        return inflater.inflate(R.layout.fragment_comein, container, false);
    }

    @Override
    public boolean isChildren() {
        return true;
    }

    @Override
    public void construct(Bundle savedInstanceState) {
        // construct needs the inflated view for every findViewById below, so it does nothing if
        // the view is not there yet.
        if (this.getView() == null) { return; }

        // DATA
        this.isMySushi = (SSSetupDAO.configuration(this.activity, "_MY_SUSHI_SHOP_ENABLED_").contentEquals("1")) ? true : false;

        // VIEWS
        this.comeInLayout = this.getView().findViewById(R.id.comeInLayout);
        this.comeInHeaderLayout = this.getView().findViewById(R.id.comeInHeaderLayout);
        this.comeInNumeroTextView = this.getView().findViewById(R.id.comeInNumeroTextView);
        this.comeInIchiComeInView = this.getView().findViewById(R.id.comeInIchiComeInView);
        this.comeInNiComeInView = this.getView().findViewById(R.id.comeInNiComeInView);
        this.comeInSanComeInView = this.getView().findViewById(R.id.comeInSanComeInView);
        this.comeInStatusTextView = this.getView().findViewById(R.id.comeInStatusTextView);
        this.comeInMySushiLayout = this.getView().findViewById(R.id.comeInMySushiLayout);
        this.comeInMySushiContentLayout = this.getView().findViewById(R.id.comeInMySushiContentLayout);
        this.comeInMySushiStateImageView = this.getView().findViewById(R.id.comeInMySushiStateImageView);
        this.comeInMySushiStateTextView = this.getView().findViewById(R.id.comeInMySushiStateTextView);
        this.comeInMySushiNameTextView = this.getView().findViewById(R.id.comeInMySushiNameTextView);
        this.comeInMySushiPointsTextView = this.getView().findViewById(R.id.comeInMySushiPointsTextView);
        this.comeInCagnotteTextView = this.getView().findViewById(R.id.comeInCagnotteTextView);
        this.comeInExpirationTextView = this.getView().findViewById(R.id.comeInExpirationTextView);
        Button comeInHistoriqueButton = this.getView().findViewById(R.id.comeInHistoriqueButton);
        this.comeInAvantagesLayout = this.getView().findViewById(R.id.comeInAvantagesLayout);
        this.comeInTypeAvantageScrollView = this.getView().findViewById(R.id.comeInTypeAvantageScrollView);
        this.comeInTypeAvantageView = this.getView().findViewById(R.id.comeInTypeAvantageView);
        View comeInTypeAvantageOverlayView = this.getView().findViewById(R.id.comeInTypeAvantageOverlayView);
        this.comeInAvantagesContentLayout = this.getView().findViewById(R.id.comeInAvantagesContentLayout);
        this.comeInEmptyTextView = this.getView().findViewById(R.id.comeInEmptyTextView);
        this.comeInStatusLayout = this.getView().findViewById(R.id.comeInStatusLayout);
        this.comeInCommandeJaugeView = this.getView().findViewById(R.id.comeInCommandeJaugeView);
        this.comeInMontantJaugeView = this.getView().findViewById(R.id.comeInMontantJaugeView);
        this.comeInMySushiStatusLayout = this.getView().findViewById(R.id.comeInMySushiStatusLayout);
        this.comeInMySushiStatusStateImageView = this.getView().findViewById(R.id.comeInMySushiStatusStateImageView);
        this.comeInMySushiStatusStateTextView = this.getView().findViewById(R.id.comeInMySushiStatusStateTextView);
        this.comeInMySushiStatusPointsTextView = this.getView().findViewById(R.id.comeInMySushiStatusPointsTextView);
        this.comeInMySushiName2TextView = this.getView().findViewById(R.id.comeInMySushiName2TextView);
        this.comeInMySushiStatusNextStatusTextView = this.getView().findViewById(R.id.comeInMySushiStatusNextStatusTextView);
        this.comeInMySushiStatusImageView = this.getView().findViewById(R.id.comeInMySushiStatusImageView);

        // STYLES
        SpannableString content = new SpannableString(comeInHistoriqueButton.getText().toString());
        // Underlines the button's whole current label by spanning from 0 to its length, keeping
        // the text from the layout.
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        comeInHistoriqueButton.setText(content);

        // EVENTS
        this.comeInTypeAvantageView.setOnTypeAvantageViewListener((typeAvantageView, selectedIndex) -> SSComeInFragment.this.moveAction(selectedIndex));
        // The swipe listener gets this fragment and the starting index so it can call
        // clickedOnSwipe and track the position; setSelectedPage keeps that position in step.
        this.onSwipeTouchListener = new OnSwipeTouchListener(this.activity, this, this.comeInTypeAvantageView.getSelectedIndex());
        // Touches are taken by the overlay on top of the type strip rather than by the strip
        // itself, so swipes and taps pass through the listener.
        comeInTypeAvantageOverlayView.setOnTouchListener(this.onSwipeTouchListener);
        comeInHistoriqueButton.setOnClickListener(view -> SSComeInFragment.this.historiqueAction());

        // DATA
        this.activity.showLoader(true);
        LoadDatasTask task = new LoadDatasTask();
        task.startTask();
    }

    @Override
    public void onResume() {
        // Navigation bar, footer and screen tracking are redone on every resume, not only on first
        // display.
        super.onResume();

        // SHOW INTERFACE
        this.activity.showNavigationBar(true);
        this.activity.showFooter(true, true);

        // TRACK
        SSTracking.trackScreen(this.activity, "compte", "fidélité", "fidélité");
    }

    /*
     * GESTURES
     */

    public void clickedOnSwipe(int currentX) {
        // Splits the strip into a centre zone of 40 dp either side of the middle: a tap left of it
        // selects the previous type, right of it the next, and inside it nothing happens. E.g. a
        // 400 px strip where 40 dp is 120 px gives a zone from 80 to 320, so a tap at 50 goes back
        // one.
        int currentWidth = (this.comeInTypeAvantageScrollView.getWidth() / 2);
        int startWidth = (currentWidth - SSUtils.getValueInDP(this.activity, 40));
        int endWidth = (currentWidth + SSUtils.getValueInDP(this.activity, 40));

        if (currentX < startWidth) {
            this.setSelectedPage(this.comeInTypeAvantageView.getSelectedIndex() - 1);
        }
        else if (currentX > endWidth) {
            this.setSelectedPage(this.comeInTypeAvantageView.getSelectedIndex()+1);
        }
    }

    public void setSelectedPage(int selectedIndex) {
        // Centres the chosen type in the strip: the scroll offset is the item's x minus half the
        // spare width. E.g. x 600, strip 400, item 100 gives 600 - 150 = 450, leaving 150 px on
        // each side of the item.
        RelativeLayout layout = this.comeInTypeAvantageView.getTypeLayouts().get(selectedIndex);
        int newChildScroll = ((int)layout.getX() - (this.comeInTypeAvantageScrollView.getWidth() - layout.getWidth()) / 2);
        this.comeInTypeAvantageScrollView.smoothScrollTo(newChildScroll,0);
        // The swipe listener, the type view and the list are updated in this order, so the next
        // tap measures from the new index.
        this.onSwipeTouchListener.setCurrentPosition(selectedIndex);
        this.comeInTypeAvantageView.setSelectedIndex(selectedIndex);
        this.comeInTypeAvantageView.updateDisplay();
        // The index is taken modulo the number of types before filtering, so e.g. index 4 with 3
        // types filters as tab 1.
        this.moveAction(selectedIndex %  comeInTypeAvantageView.getTypes().size());
    }

    /*
     * MOVE
     */

    private void moveAction(int selectedIndex){
        // Any JSON error while filtering is logged and the old list is left as it is, because
        // reloadAvantages is only reached at the end of the try.
        try {
            // Cleared first so each tab starts from an empty list instead of adding to the
            // previous tab's sections.
            this.avantagesSections.clear();

            for( int indexSection = 0; indexSection < this.avantagesGroupes.length(); indexSection ++ ) {
                JSONObject group = this.avantagesGroupes.getJSONObject(indexSection);
                JSONArray allAdvantages = SSJSONUtils.getJSONArray(group, "advantages");
                JSONArray advantages = new JSONArray();
                for( int indexAdvantage = 0; indexAdvantage < allAdvantages.length(); indexAdvantage ++ ) {
                    JSONObject advantage = allAdvantages.getJSONObject(indexAdvantage);
                    boolean availableForUser;

                    // Tab filters: 0 keeps advantages flagged current; 1 keeps those that are
                    // available and current and not hideOnAccount; 2 keeps those flagged next but
                    // not current; any other index keeps nothing. E.g. an advantage with next true
                    // and current false shows only on tab 2.
                    switch( selectedIndex ) {
                        case 0   : if( !SSJSONUtils.getBooleanValue(advantage, "current") ) {
                                        continue;
                                   }
                                   break;

                        case 1   : availableForUser = SSJSONUtils.getBooleanValue(advantage, "available");
                                   availableForUser &= SSJSONUtils.getBooleanValue(advantage, "current");
                                   availableForUser &= !SSJSONUtils.getBooleanValue(advantage, "hideOnAccount");
                                   if( !availableForUser ) {
                                        continue;
                                   }
                                   break;

                        case 2   : boolean next = SSJSONUtils.getBooleanValue(advantage, "next");
                                   boolean current = SSJSONUtils.getBooleanValue(advantage, "current");
                                   if( !next || current) {
                                       continue;
                                   }
                                   break;

                        default  : continue;
                    }

                    advantages.put(advantage);
                }

                // A group with nothing left after filtering adds no section, so empty headers
                // never appear.
                if( advantages.length() > 0 ) {
                    JSONObject section = new JSONObject();
                    SSJSONUtils.setValue(section, "name", "");

                    // Only tab 2 titles its sections, and only for the ichi and ni statuses; every
                    // other case keeps the empty name, so no header is drawn.
                    if( selectedIndex == 2 ) {
                        if( comeInStatus == SSComeInStatus.ichi ) {
                            SSJSONUtils.setValue(section, "name", this.getString(R.string.tous_les_avantages_du_statut_ichi));
                        }
                        else if( comeInStatus == SSComeInStatus.ni ) {
                            SSJSONUtils.setValue(section, "name", this.getString(R.string.tous_les_avantages_du_statut_ni));
                        }
                    }

                    SSJSONUtils.setValue(section, "advantages", advantages);
                    this.avantagesSections.add(section);
                }
            }

            this.reloadAvantages();
        }
        catch( Exception error ) {
            SSUtils.log("SSComeInFragment", "Error moveAction : " + error.getMessage());
        }
    }

    /*
     * RELOAD
     */

    private void reloadAvantages() {
        try {
            // With no sections the list is hidden and a message is shown; customers at the san
            // status get a different text from everyone else.
            if( this.avantagesSections.isEmpty() ) {
                this.comeInEmptyTextView.setVisibility(View.VISIBLE);
                this.comeInAvantagesContentLayout.setVisibility(View.GONE);
                if( this.comeInStatus == SSComeInStatus.san ) {
                    this.comeInEmptyTextView.setText( this.getString(R.string.nous_avons_deja_le_plaisir_de_vous_compter_parmi_nos_meilleurs_clients) );
                }
                else {
                    this.comeInEmptyTextView.setText( this.getString(R.string.aucun_avantage_n_est_visible) );
                }
                return;
            }
            else {
                this.comeInEmptyTextView.setVisibility(View.GONE);
                this.comeInAvantagesContentLayout.setVisibility(View.VISIBLE);
            }

            // CONTENT
            this.comeInAvantagesContentLayout.removeAllViews();

            for( JSONObject section : this.avantagesSections ) {
                // SECTION TITRE
                String name = SSJSONUtils.getStringValue(section, "name");
                // A header label and a dashed separator are added only for sections with a name,
                // i.e. tab 2 for ichi or ni.
                if( !name.isEmpty() ) {
                    SSHelveticaNeueTextView nameTextView = new SSHelveticaNeueTextView(this.activity);
                    LinearLayout.LayoutParams nameTextViewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, SSUtils.getValueInDP(this.activity, 85));
                    nameTextViewParams.setMargins(SSUtils.getValueInDP(this.activity, 65), 0, 0, 0);
                    nameTextView.setLayoutParams(nameTextViewParams);
                    nameTextView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                    nameTextView.setTextColor(Color.WHITE);
                    nameTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    nameTextView.setText(name);
                    // Added as GONE on purpose: the loop after beginDelayedTransition makes every
                    // child visible, so the transition animates them in.
                    nameTextView.setVisibility(View.GONE);
                    this.comeInAvantagesContentLayout.addView(nameTextView);

                    // TIRET
                    View separatorView = new View(this.activity);
                    separatorView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, SSUtils.getValueInDP(this.activity, 1)));
                    separatorView.setBackgroundResource(R.drawable.dashed_separator);
                    separatorView.setAlpha(0.3f);
                    separatorView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    separatorView.setVisibility(View.GONE);
                    this.comeInAvantagesContentLayout.addView(separatorView);
                }

                // AVANTAGES
                JSONArray advantages = SSJSONUtils.getJSONArray(section, "advantages");
                if( advantages.length() > 0 ) {
                    // One listener serves every item; it reads the advantage from the view's tag,
                    // so each item's tag must be set before it can be clicked.
                    View.OnClickListener onClickListener = view -> {
                        JSONObject advantage = (JSONObject)view.getTag();

                        SSAvantagePopupView avantagePopupView = new SSAvantagePopupView(SSComeInFragment.this.activity);
                        // The popup is 305 dp wide, centred in its parent, and gets the tapped
                        // advantage's JSON.
                        RelativeLayout.LayoutParams avantagePopupViewParams = new RelativeLayout.LayoutParams(SSUtils.getValueInDP(SSComeInFragment.this.activity, 305), RelativeLayout.LayoutParams.WRAP_CONTENT);
                        avantagePopupViewParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                        avantagePopupView.setLayoutParams(avantagePopupViewParams);
                        avantagePopupView.loadAvantage(advantage);
                        SSComeInFragment.this.activity.showPopupView(avantagePopupView);
                    };

                    for( int indexAdvantage = 0; indexAdvantage < advantages.length(); indexAdvantage ++ ) {
                        JSONObject advantage = advantages.getJSONObject(indexAdvantage);
                        SSAvantageItemView avantageItemView = new SSAvantageItemView(this.activity);
                        avantageItemView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, SSUtils.getValueInDP(this.activity, 70)));
                        avantageItemView.setTag(advantage);
                        avantageItemView.loadWithAvantage(advantage, this.fonticons);
                        // Every item except the last in its section draws a separator; e.g. with 3
                        // items, items 0 and 1 show one and item 2 does not.
                        avantageItemView.showSeparator(indexAdvantage < advantages.length() - 1);
                        avantageItemView.setOnClickListener(onClickListener);
                        avantageItemView.setVisibility(View.GONE);
                        this.comeInAvantagesContentLayout.addView(avantageItemView);
                    }
                }
            }

            // ANIMATION
            Transition transition = new AutoTransition();
            transition.setDuration(200);
            TransitionManager.beginDelayedTransition(comeInAvantagesLayout, transition);

            for( int indexChild = 0; indexChild < this.comeInAvantagesContentLayout.getChildCount(); indexChild++ ) {
                this.comeInAvantagesContentLayout.getChildAt(indexChild).setVisibility(View.VISIBLE);
            }
        }
        catch (Exception error) {
            SSUtils.log("SSComeInFragment", "Error reloadAvantages : " + error.getMessage());
        }
    }

    /*
     * ACTIONS
     */

    public void historiqueAction() {
        // FRAGMENT
        SSHistoriqueFragment fragment = new SSHistoriqueFragment();
        // Pushes the history screen onto the back stack, so back returns to this screen.
        this.activity.addFragmentToBackStack(fragment, true);
    }

    /*
     * WEBSERVICES
     */

    private class LoadDatasTask extends SSAsyncTask
    {
        /**
         * Results kept on the task so that onPostExecute can read the customer and its parameters
         * after the background work.
         */
        private JSONObject customer;
        /**
         * Nested object from the customer holding the counts, amount, points, account number and
         * expiration date.
         */
        private JSONObject neolaneParams;
        private String countOrderMonth12;
        private String sumAmountMonth12;

        // ERREUR
        private String errorTitle = SSComeInFragment.this.getString(R.string.recuperation_des_donnees_impossible);
        private String errorMessage = SSComeInFragment.this.getString(R.string.veuillez_reessayer_ulterieurement);

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                // Success needs, in order: a non-null customer with a non-empty id_customer, a
                // non-null parameters object, and non-empty countOrderMonth12 and
                // sumAmountMonth12; missing any of them leaves the error text set.
                this.customer = SSWebServices.customer(SSComeInFragment.this.activity);

                // CUSTOMER
                if( this.customer != null && !SSJSONUtils.getStringValue(this.customer, "id_customer").isEmpty() ) {
                    this.neolaneParams = SSJSONUtils.getJSONObject(this.customer, "NeolaneParams");

                    // NEOLANEPARAMS
                    if( this.neolaneParams != null ) {
                        this.countOrderMonth12 = SSJSONUtils.getStringValue(this.neolaneParams, "countOrderMonth12");
                        this.sumAmountMonth12 = SSJSONUtils.getStringValue(this.neolaneParams, "sumAmountMonth12");
                        if( !this.countOrderMonth12.isEmpty() && !this.sumAmountMonth12.isEmpty() ) {
                            // NIVEAU COME IN
                            SSComeInFragment.this.comeInStatus = SSComeInStatus.getSSComeInStatus(this.customer);

                            // NOMBRE DE POINT
                            SSComeInFragment.this.nbPoints = SSJSONUtils.getIntValue(this.neolaneParams, "nbPoints");

                            // PALIER ALERTE COME IN EN NOMBRE
                            SSComeInFragment.this.paliersNbr.clear();
                            // Each threshold list is cleared and seeded with 1 so a reload does
                            // not repeat old entries and the gauge always has a first level.
                            SSComeInFragment.this.paliersNbr.add(1);

                            String seuilStatutCommandesNi = SSSetupDAO.configuration(SSComeInFragment.this.activity, "_COMEIN_STATUS_THRESHOLD_ORDERS_NI_");
                            // A missing or non-numeric threshold is logged and skipped, so the
                            // list just has fewer entries; it is not treated as a load error.
                            try {
                                int seuilStatutCommandesNiInt = Integer.parseInt(seuilStatutCommandesNi);
                                SSComeInFragment.this.paliersNbr.add(seuilStatutCommandesNiInt);
                            }
                            catch( Exception error ) {
                                SSUtils.log("SSComeInFragment", "Error LoadDatasTask : " + error.getMessage());
                            }

                            String seuilStatutCommandesSan = SSSetupDAO.configuration(SSComeInFragment.this.activity, "_COMEIN_STATUS_THRESHOLD_ORDERS_SAN_");
                            try {
                                int seuilStatutCommandesSanInt = Integer.parseInt(seuilStatutCommandesSan);
                                SSComeInFragment.this.paliersNbr.add(seuilStatutCommandesSanInt);
                            }
                            catch( Exception error ) {
                                SSUtils.log("SSComeInFragment", "Error LoadDatasTask : " + error.getMessage());
                            }

                            // PALIER ALERTE COME IN EN VALEUR
                            SSComeInFragment.this.paliersVal.clear();
                            SSComeInFragment.this.paliersVal.add(1);

                            String seuilStatutMontantsNi = SSSetupDAO.configuration(SSComeInFragment.this.activity, "_COMEIN_STATUS_THRESHOLD_AMOUNTS_NI_");
                            try {
                                int seuilStatutMontantsNiInt = Integer.parseInt(seuilStatutMontantsNi);
                                SSComeInFragment.this.paliersVal.add(seuilStatutMontantsNiInt);
                            }
                            catch( Exception error ) {
                                SSUtils.log("SSComeInFragment", "Error LoadDatasTask : " + error.getMessage());
                            }

                            String seuilStatutMontantsSan = SSSetupDAO.configuration(SSComeInFragment.this.activity, "_COMEIN_STATUS_THRESHOLD_AMOUNTS_SAN_");
                            try {
                                int seuilStatutMontantsSanInt = Integer.parseInt(seuilStatutMontantsSan);
                                SSComeInFragment.this.paliersVal.add(seuilStatutMontantsSanInt);
                            }
                            catch( Exception error ) {
                                SSUtils.log("SSComeInFragment", "Error LoadDatasTask : " + error.getMessage());
                            }

                            // AVANTAGES
                            JSONArray advantageGroups = SSJSONUtils.getJSONArray(this.customer, "advantageGroups");
                            if( advantageGroups != null ) {
                                // ICONES
                                List<String> icones = new ArrayList<>();
                                for( int indexGroup = 0; indexGroup < advantageGroups.length(); indexGroup++ ) {
                                    JSONObject advantageGroup = advantageGroups.getJSONObject(indexGroup);
                                    JSONArray advantages = SSJSONUtils.getJSONArray(advantageGroup, "advantages");
                                    // Groups without an advantages array are skipped for icons.
                                    if( advantages != null ) {
                                        for( int i = 0; i < advantages.length(); i++ ) {
                                            JSONObject advantage = advantages.getJSONObject(i);
                                            String icone = SSJSONUtils.getStringValue(advantage, "icon");
                                            if( !icone.isEmpty() ) {
                                                icones.add(icone);
                                            }
                                        }
                                    }
                                }
                                SSComeInFragment.this.fonticons = SSCmsDAO.fonticons(SSComeInFragment.this.activity, icones);

                                // Stored only when the customer has advantageGroups; moveAction
                                // later loops over this array.
                                SSComeInFragment.this.avantagesGroupes = advantageGroups;
                            }

                            // OK
                            this.errorTitle = "";
                            this.errorMessage = "";
                        }
                    }
                }
            }
            catch (Exception error) {

            }

            // The try above catches every exception and does nothing with it, so a failed call
            // leaves the error strings in place.
            return super.doInBackground(voids);
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            SSComeInFragment.this.activity.showLoader(false);

            // Either string being non-empty means failure: an alert is shown and an error event
            // tracked, and no view is filled in.
            if( !this.errorTitle.isEmpty() || !this.errorMessage.isEmpty() ) {
                SSComeInFragment.this.activity.showAlertDialog(this.errorTitle, this.errorMessage, SSComeInFragment.this.getString(R.string.ok), null);
                SSTracking.trackEvent(SSComeInFragment.this.activity, "erreur", SSComeInFragment.this.getString(R.string.recuperation_des_donnees_impossible), SSComeInFragment.this.getString(R.string.veuillez_reessayer_ulterieurement), "compte/fidélité");
            }
            else {
                // Status data is initialised before description() and the status views are used
                // below.
                SSComeInStatus.initialize(SSComeInFragment.this.activity);

                // VIEW
                SSComeInFragment.this.comeInLayout.setVisibility(View.VISIBLE);
                // The header, account number and status text are hidden when isMySushi is set; the
                // other block is shown in their place.
                SSComeInFragment.this.comeInHeaderLayout.setVisibility((SSComeInFragment.this.isMySushi) ? View.GONE : View.VISIBLE);
                SSComeInFragment.this.comeInNumeroTextView.setVisibility((SSComeInFragment.this.isMySushi) ? View.GONE : View.VISIBLE);
                // Replaces the {{0}} placeholder in the template with the account value from the
                // parameters object.
                SSComeInFragment.this.comeInNumeroTextView.setText( SSComeInFragment.this.getString(R.string.numero_come_in_x).replace("{{0}}", SSJSONUtils.getStringValue(this.neolaneParams, "account")) );
                // Each of the three status views is loaded with its own status and is highlighted
                // only when it matches the customer's.
                SSComeInFragment.this.comeInIchiComeInView.loadWithStatus(SSComeInStatus.ichi, (SSComeInFragment.this.comeInStatus == SSComeInStatus.ichi) );
                SSComeInFragment.this.comeInNiComeInView.loadWithStatus(SSComeInStatus.ni, (SSComeInFragment.this.comeInStatus == SSComeInStatus.ni) );
                SSComeInFragment.this.comeInSanComeInView.loadWithStatus(SSComeInStatus.san, (SSComeInFragment.this.comeInStatus == SSComeInStatus.san) );
                SSComeInFragment.this.comeInStatusTextView.setVisibility( (isMySushi) ? View.GONE : View.VISIBLE );
                SSComeInFragment.this.comeInStatusTextView.setText( SSComeInFragment.this.comeInStatus.description() );
                SSComeInFragment.this.comeInMySushiLayout.setVisibility( (isMySushi) ? View.VISIBLE : View.GONE );
                SSComeInFragment.this.comeInMySushiContentLayout.setVisibility( View.VISIBLE );
                SSComeInFragment.this.comeInMySushiName2TextView.setVisibility( View.GONE );

                // Picks icon, colour and label per status; any other status (e.g. none) clears
                // them, hides the content and shows the second name view in their place.
                switch( SSComeInFragment.this.comeInStatus ) {
                    case ichi : SSComeInFragment.this.comeInMySushiStateImageView.setImageResource(R.drawable.my_sushi_completed_state_1);
                                SSComeInFragment.this.comeInMySushiStateTextView.setTextColor(ContextCompat.getColor(SSComeInFragment.this.activity, R.color.my_sushi_item1_color));
                                SSComeInFragment.this.comeInMySushiStateTextView.setText( SSComeInFragment.this.getString(R.string.explorateur) );
                                break;

                    case ni   : SSComeInFragment.this.comeInMySushiStateImageView.setImageResource(R.drawable.my_sushi_completed_state_2);
                                SSComeInFragment.this.comeInMySushiStateTextView.setTextColor(ContextCompat.getColor(SSComeInFragment.this.activity, R.color.my_sushi_item2_color));
                                SSComeInFragment.this.comeInMySushiStateTextView.setText( SSComeInFragment.this.getString(R.string.gourmet) );
                                break;

                    case san  : SSComeInFragment.this.comeInMySushiStateImageView.setImageResource(R.drawable.my_sushi_completed_state_3);
                                SSComeInFragment.this.comeInMySushiStateTextView.setTextColor(ContextCompat.getColor(SSComeInFragment.this.activity, R.color.my_sushi_item3_color));
                                SSComeInFragment.this.comeInMySushiStateTextView.setText( SSComeInFragment.this.getString(R.string.epicurien) );
                                break;

                    default     :   SSComeInFragment.this.comeInMySushiStateImageView.setImageDrawable(null);
                                    SSComeInFragment.this.comeInMySushiStateTextView.setTextColor(ContextCompat.getColor(SSComeInFragment.this.activity, R.color.my_sushi_item3_color));
                                    SSComeInFragment.this.comeInMySushiStateTextView.setText("");
                                    SSComeInFragment.this.comeInMySushiContentLayout.setVisibility( View.GONE );
                                    SSComeInFragment.this.comeInMySushiName2TextView.setVisibility( View.VISIBLE );
                                    break;
                }

                if( this.customer != null ) {
                    String firstName = SSJSONUtils.getStringValue(this.customer, "firstname");
                    firstName = firstName.trim();
                    String lastName = SSJSONUtils.getStringValue(this.customer, "lastname");
                    lastName = lastName.trim();
                    // Each part is trimmed before joining with a space; e.g. " Ana " and "" give
                    // "Ana ".
                    String fullName = firstName + " " + lastName;

                    SSComeInFragment.this.comeInMySushiNameTextView.setText( fullName );
                    SSComeInFragment.this.comeInMySushiName2TextView.setText( fullName );
                }
                else {
                    SSComeInFragment.this.comeInMySushiNameTextView.setText("");
                }
                SSComeInFragment.this.comeInMySushiPointsTextView.setText( SSComeInFragment.this.getString(R.string.x_points).replace("{{0}}", String.valueOf(SSComeInFragment.this.nbPoints)) );

                // A missing or non-numeric balance falls back to 0 before formatting, so the field
                // never stays stale.
                String customerCagnotte = SSJSONUtils.getStringValue(this.customer, "customer_loyalty_cagnotte");
                double customerLoyaltyCagnotte = 0;
                try {
                    customerLoyaltyCagnotte = Double.parseDouble(customerCagnotte);
                }
                catch( Exception error ) { }
                SSComeInFragment.this.comeInCagnotteTextView.setText( SSFormatters.prix(customerLoyaltyCagnotte) );

                String amountExpirationDate = SSJSONUtils.getStringValue(this.neolaneParams, "amountExpirationDate");
                if( !amountExpirationDate.isEmpty() ) {
                    // Keeps at most the first 19 characters before parsing with the yyyyMMddHHmmss
                    // template; shorter strings are parsed unchanged.
                    if( amountExpirationDate.length() >= 19 ) {
                        amountExpirationDate = amountExpirationDate.substring(0, 19);
                    }

                    Date date = SSFormatters.date(SSComeInFragment.this.activity, amountExpirationDate, SSFormattersTemplate.yyyyMMddHHmmss);
                    String dateText = SSFormatters.string(SSComeInFragment.this.activity, date, SSFormattersTemplate.dMMMMyyyy);
                    SSComeInFragment.this.comeInExpirationTextView.setText(SSComeInFragment.this.getString(R.string.expire_le_x).replace("{{0}}", dateText));
                }
                else {
                    SSComeInFragment.this.comeInExpirationTextView.setText("");
                }
                // The list first opens on tab 1, the advantages currently available to the user.
                SSComeInFragment.this.moveAction(1);

                if( SSComeInFragment.this.isMySushi ) {
                    // The points block is shown only when the customer's comein flag is true and
                    // the status is not none; otherwise both status layouts are hidden.
                    if( SSJSONUtils.getBooleanValue(this.customer, "comein") && (SSComeInFragment.this.comeInStatus != SSComeInStatus.none) ) {
                        SSComeInFragment.this.comeInStatusLayout.setVisibility(View.GONE);
                        SSComeInFragment.this.comeInMySushiStatusLayout.setVisibility(View.VISIBLE);
    
                        switch( SSComeInFragment.this.comeInStatus ) {
                            case ichi : SSComeInFragment.this.comeInMySushiStatusStateImageView.setImageResource(R.drawable.my_sushi_completed_state_1);
                                        SSComeInFragment.this.comeInMySushiStatusStateTextView.setTextColor(ContextCompat.getColor(SSComeInFragment.this.activity, R.color.my_sushi_item1_color));
                                        SSComeInFragment.this.comeInMySushiStatusStateTextView.setText(SSComeInFragment.this.getString(R.string.explorateur));
                                        SSComeInFragment.this.comeInMySushiStatusImageView.setImageResource(R.drawable.my_sushi_status_1);
                                        break;
    
                            case ni   : SSComeInFragment.this.comeInMySushiStatusStateImageView.setImageResource(R.drawable.my_sushi_completed_state_2);
                                        SSComeInFragment.this.comeInMySushiStatusStateTextView.setTextColor(ContextCompat.getColor(SSComeInFragment.this.activity, R.color.my_sushi_item2_color));
                                        SSComeInFragment.this.comeInMySushiStatusStateTextView.setText(SSComeInFragment.this.getString(R.string.gourmet));
                                        SSComeInFragment.this.comeInMySushiStatusImageView.setImageResource(R.drawable.my_sushi_status_2);
                                        break;
    
                            case san  : SSComeInFragment.this.comeInMySushiStatusStateImageView.setImageResource(R.drawable.my_sushi_completed_state_3);
                                        SSComeInFragment.this.comeInMySushiStatusStateTextView.setTextColor(ContextCompat.getColor(SSComeInFragment.this.activity, R.color.my_sushi_item3_color));
                                        SSComeInFragment.this.comeInMySushiStatusStateTextView.setText(SSComeInFragment.this.getString(R.string.epicurien));
                                        SSComeInFragment.this.comeInMySushiStatusImageView.setImageResource(R.drawable.my_sushi_status_3);
                                        break;
    
                            default     :   SSComeInFragment.this.comeInMySushiStatusStateImageView.setImageDrawable(null);
                                            break;
                        }
    
                        SSComeInFragment.this.comeInMySushiStatusPointsTextView.setText( SSComeInFragment.this.getString(R.string.x_points).replace("{{0}}", String.valueOf(SSComeInFragment.this.nbPoints)) );
    
                        SSComeInFragment.this.comeInMySushiStatusNextStatusTextView.setText( SSComeInFragment.this.comeInMySushiStatusNextStatusTextView.getText().toString().replace("{{0}}", "385") );
    
                        // PROCHAIN STATUS
                        int nextStatusPoint = 0;
                        switch( SSComeInFragment.this.comeInStatus ) {
                            case ichi : String startGPoint = SSSetupDAO.configuration(SSComeInFragment.this.activity, "_MY_IXDAVAN_GOURMET_START_POINT_");
                                        // A missing or non-numeric configuration value leaves
                                        // nextStatusPoint at 0, so a dash is shown.
                                        try {
                                            nextStatusPoint = Integer.parseInt(startGPoint);
                                        }
                                        catch( Exception error ) { }
                                        break;
    
                            case ni   : String startEPoint = SSSetupDAO.configuration(SSComeInFragment.this.activity, "_MY_IXDAVAN_EPICURIEN_START_POINT_");
                                        try {
                                            nextStatusPoint = Integer.parseInt(startEPoint);
                                        }
                                        catch( Exception error ) { }
                                        break;
    
                            default   :
                            case san  : break;
                        }
    
                        if( nextStatusPoint > 0 ) {
                            // E.g. a start point of 500 with 320 points shows 180; at 500 points
                            // or more the difference is 0 or less and a dash is shown.
                            int nextStatutPoints = nextStatusPoint - SSComeInFragment.this.nbPoints;
                            if( nextStatutPoints > 0 ) {
                                SSComeInFragment.this.comeInMySushiStatusNextStatusTextView.setText( SSComeInFragment.this.getString(R.string.prochain_statut_dans_x_points).replace("{{0}}", String.valueOf(nextStatutPoints)) );
                            }
                            else {
                                SSComeInFragment.this.comeInMySushiStatusNextStatusTextView.setText("-");
                            }
                        }
                        else {
                            SSComeInFragment.this.comeInMySushiStatusNextStatusTextView.setText("-");
                        }
                    }
                    else {
                        // When the points block is not allowed, the gauge layout is hidden as
                        // well, so neither progress block appears.
                        SSComeInFragment.this.comeInStatusLayout.setVisibility(View.GONE);
                        SSComeInFragment.this.comeInMySushiStatusLayout.setVisibility(View.GONE);
                    }
                }
                else {
                    SSComeInFragment.this.comeInStatusLayout.setVisibility(View.VISIBLE);
                    SSComeInFragment.this.comeInMySushiStatusLayout.setVisibility(View.GONE);

                    int cntOrderMonth12 = 0;
                    try {
                        // An unparsable order count draws the gauge at 0 instead of failing.
                        cntOrderMonth12 = Integer.parseInt(this.countOrderMonth12);
                    }
                    catch (Exception error ) { }
                    SSComeInFragment.this.comeInCommandeJaugeView.loadWithParams(SSComeInFragment.this.paliersNbr, cntOrderMonth12, android.R.color.white);

                    double sumAmmount = 0;
                    try {
                        sumAmmount = Double.parseDouble(this.sumAmountMonth12);
                    }
                    catch (Exception error ) { }
                    // The amount is cut to an int for the gauge, so e.g. 149.9 draws as 149.
                    SSComeInFragment.this.comeInMontantJaugeView.loadWithParams(SSComeInFragment.this.paliersVal, (int)sumAmmount, R.color.ss_color_light);

                    // SCROLLING
                    final Handler handler = new Handler();
                    // Waits 500 ms before centring the selected type with the same formula as
                    // setSelectedPage, using scrollTo so it jumps without animating; it does
                    // nothing if the fragment's view is gone by then.
                    handler.postDelayed(() -> {
                        if( SSComeInFragment.this.getView() == null ) { return; }
                        final int selectedIndex = SSComeInFragment.this.comeInTypeAvantageView.getSelectedIndex();
                        RelativeLayout layout = SSComeInFragment.this.comeInTypeAvantageView.getTypeLayouts().get(selectedIndex);
                        int newChildScroll = ((int)layout.getX() - (SSComeInFragment.this.comeInTypeAvantageScrollView.getWidth() - layout.getWidth()) / 2);
                        SSComeInFragment.this.comeInTypeAvantageScrollView.scrollTo(newChildScroll,0);
                    }, 500);
                }
            }
        }
    }
}
