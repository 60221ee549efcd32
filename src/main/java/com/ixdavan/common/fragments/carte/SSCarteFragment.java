/*
 * Shows the categories screen of the menu ("carte"), with a header for the delivery or pickup
 * choice and the segmented switch between the menu and "mes envies". On each resume it reapplies
 * the last known cart and loads the current one in the background. That cart JSON fills the header
 * texts and a per-product quantity map, which is posted on EventBus and passed to the category
 * fragment opened from the list. Tooltip overlays ("infobulle") blur the layout one at a time:
 * blurOverlayVisible and preventInfobulle gate new ones, and shared-preference flags remember
 * which were dismissed.
 */
package com.ixdavan.common.fragments.carte;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Html;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.util.SparseIntArray;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import com.batch.android.Batch;
import com.batch.android.BatchMessage;
import com.batch.android.BatchUserDataEditor;
import com.ixdavan.common.R;
import com.ixdavan.common.activities.BaseActivity;
import com.ixdavan.common.adapter.carte.SSCategorieAdapter;
import com.ixdavan.common.custom.SSCustomListView;
import com.ixdavan.common.fragments.SSFragmentParent;
import com.ixdavan.common.fragments.actualites.SSActualitesFragment;
import com.ixdavan.common.models.carte.SSCategorie;
import com.ixdavan.common.models.shop.SSMessage;
import com.ixdavan.common.models.shop.SSShop;
import com.ixdavan.common.ordermode.OrderModeFragment;
import com.ixdavan.common.sqlite.SSSetupDAO;
import com.ixdavan.common.sqlite.SSShopDAO;
import com.ixdavan.common.tracking.SSTracking;
import com.ixdavan.common.utils.SSAsyncTask;
import com.ixdavan.common.utils.SSBusMessage;
import com.ixdavan.common.utils.SSFormatters;
import com.ixdavan.common.utils.SSFormattersTemplate;
import com.ixdavan.common.utils.SSGeolocation;
import com.ixdavan.common.utils.SSJSONUtils;
import com.ixdavan.common.utils.SSUtils;
import com.ixdavan.common.view.SSSegmentedView;
import com.ixdavan.common.view.carte.SSByDesireBlurView;
import com.ixdavan.common.view.carte.SSLivraisonBlurView;
import com.ixdavan.common.webservices.SSWebServices;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import jp.wasabeef.blurry.Blurry;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Root menu screen: isChildren returns false, and the layout is both named by getViewLayout and
 * inflated directly in onCreateView.
 */
public class SSCarteFragment extends SSFragmentParent {

    // CONTROLS
    private TextView carteLivraisonDetailsTextView;
    /**
     * Menu / "mes envies" switch; index 1 is the second segment, which is passed on as the
     * byDesire mode of a category screen.
     */
    private SSSegmentedView carteByDesireSegmentedView;
    private RelativeLayout carteLayout;
    private ImageButton carteBackImageButton;
    private TextView carteLivraisonTitleTextView;
    private TextView carteLivraisonTextView;
    /**
     * Categories list, filled through categoriesAdapter from the categories field, with an 8dp
     * non-selectable spacer added as its footer.
     */
    private SSCustomListView categoriesListView;
    // DATAS

    private JSONArray tags;
    private JSONArray allergenes;

    /**
     * Final list object handed to the adapter once; later updates use clear and addAll so the
     * adapter keeps working on this same instance.
     */
    private final List<SSCategorie> categories = new ArrayList<SSCategorie>();
    /**
     * Product id to total quantity in the cart, rebuilt on each reloadCart and shared with the
     * category fragment and EventBus listeners.
     */
    private final SparseIntArray produitsCart = new SparseIntArray(); // quantités des produits dans le panier
    /**
     * Id of the last opened or restored category; reloadDatas and clickOnHeader map it back to a
     * list position.
     */
    private int currentCategoryId = 0;
    /**
     * True from the moment loadBlur is called until an overlay is removed or its delayed display
     * is cancelled; while set, no other tooltip is scheduled.
     */
    private boolean blurOverlayVisible = false;
    /**
     * Assigned here and not read in the code shown.
     */
    private boolean isIdleState = true;
    /**
     * One-shot category id to scroll to on the next reloadDatas; it is emptied once it matches a
     * category.
     */
    private String selectedIdCategory;
    // ADAPTER
    private SSCategorieAdapter categoriesAdapter;
    /**
     * Last category screen opened; reloadCart keeps its delivery texts and cart quantities in
     * sync.
     */
    private SSCategorieFragment categorieFragment;
    /**
     * Index of the tooltip on screen; removeLivraisonBlurView builds the preference key
     * "infobulle" + blurIndex + "_carte" from it.
     */
    private int blurIndex = 0;
    private SSLivraisonBlurView livraisonBlurView = null;
    private SSByDesireBlurView byDesireBlurView = null;
    /**
     * Suppresses tooltips, both before scheduling and inside the delayed display; set for 2
     * seconds after opening a category or the address screen, or from outside.
     */
    private boolean preventInfobulle = false;
    /**
     * One-shot tooltip index that LoadCartTask shows instead of the preference-driven sequence,
     * then resets to 0.
     */
    private int forceInfobulleIndex = 0;
    /**
     * When set before construct, the second segment ("mes envies") is selected initially.
     */
    private boolean byDesire = false;
    /**
     * Limits the automatic redirect to the address screen to the first onResume.
     */
    private boolean firstLoad = true;
    /**
     * When true, the first resume does not redirect to the address screen.
     */
    private boolean fromTabBar = false;
    @Override
    public boolean isChildren() {
        return false;
    }

    public void setFromTabBar(boolean b){
        fromTabBar = b;
    }

    public void setSelectedIdCategory(String selectedIdCategory) {
        this.selectedIdCategory = selectedIdCategory;
    }

    public void setForceInfobulleIndex(int forceInfobulleIndex) {
        this.forceInfobulleIndex = forceInfobulleIndex;
    }

    public void setPreventInfobulle(boolean preventInfobulle) {
        this.preventInfobulle = preventInfobulle;
    }

    public void setByDesire(boolean byDesire) {
        this.byDesire = byDesire;
    }

    @Override
    protected int getViewLayout() {
        return R.layout.fragment_carte;
    }

    @Override
    protected String getNavigationBarTitle() {
        return activity.getString(R.string.carte);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_carte, container, false);
    }

    @Override
    protected boolean isRegisterEvent() {
        return true;
    }

    /**
     * Binds views and listeners once the view exists; it returns early without a view, leaving
     * every control null.
     */
    @Override
    public void construct(Bundle savedInstanceState) {
        if (getView() == null)
            return;
        carteLayout = getView().findViewById(R.id.carteLayout);
        carteBackImageButton = getView().findViewById(R.id.carteBackImageButton);
        carteLivraisonTitleTextView = getView().findViewById(R.id.carteLivraisonTitleTextView);
        carteLivraisonTextView = getView().findViewById(R.id.carteLivraisonTextView);
        carteLivraisonDetailsTextView = getView().findViewById(R.id.carteLivraisonDetailsTextView);
        carteByDesireSegmentedView = getView().findViewById(R.id.carteByDesireSegmentedView);
        categoriesListView = getView().findViewById(R.id.categoriesListView);

        View enteteLayout = getView().findViewById(R.id.categoriesHeaderView);
        LinearLayout carteLivraisonLayout = getView().findViewById(R.id.carteLivraisonLayout);
        ImageButton carteMenuButton = getView().findViewById(R.id.carteMenuButton);

        carteBackImageButton.setOnClickListener(v -> clickOnBack());

        enteteLayout.setOnClickListener(v -> clickOnHeader());

        carteLivraisonLayout.setOnClickListener(v -> clickOnLivraison());

        carteMenuButton.setOnClickListener(v -> clickOnMenu());

        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);

        // Segment labels are upper-cased with the default locale, so the first segment is the menu
        // and the second is "mes envies".
        carteByDesireSegmentedView.loadWithSegments(getString(R.string.menu).toUpperCase(Locale.getDefault()), getString(R.string.mes_envies).toUpperCase(Locale.getDefault()));

        if(byDesire){
            carteByDesireSegmentedView.selectItem2();
        }

        // Any segment change rebuilds the categories shown; choosing the second segment also
        // records the has_discovered_inspiration user attribute in Batch.
        carteByDesireSegmentedView.setOnSegmentedViewListener(new SSSegmentedView.OnSegmentedViewListener() {
            @Override
            public void selectItem(SSSegmentedView segmentedView, int selectedItem) {

                int jourId = SSGeolocation.shared().currentJour(activity);
                int heure = SSGeolocation.shared().currentHeure(activity);
                Date et = SSGeolocation.shared().currentDate(activity);
                boolean vae = SSGeolocation.shared().isVae();

                List<SSCategorie> categories = new ArrayList<SSCategorie>();

                // Replaces the contents of the shared list rather than the list itself, so the
                // adapter sees the change after notifyDataSetChanged.
                SSCarteFragment.this.categories.clear();
                SSCarteFragment.this.categories.addAll(categories);
                categoriesAdapter.notifyDataSetChanged();

                if(SSCarteFragment.this.carteByDesireSegmentedView.getSelectedItem() == 1){
                    BatchUserDataEditor editor = Batch.User.editor();
                    editor.setAttribute("has_discovered_inspiration", true);
                    editor.save();
                }
            }
        });

        // The switch is shown only when the configuration value is exactly "1"; reloadCart
        // reapplies this rule and may hide it again.
        String isNavigationByDesireActive = SSSetupDAO.configuration(activity, "_IS_NAVIGATION_BY_DESIRE_ACTIVE_");
        carteByDesireSegmentedView.setVisibility(isNavigationByDesireActive.contentEquals("1") ? View.VISIBLE : View.GONE);


        // The spacer is inflated with the list as parent but not attached, so its layout params
        // exist and can be set to 8dp before it becomes a footer.
        View carteListHeaderView = activity.getLayoutInflater().inflate(R.layout.list_header_empty, categoriesListView, false);
        Space listHeaderEmptySpace = carteListHeaderView.findViewById(R.id.listHeaderEmptySpace);
        listHeaderEmptySpace.getLayoutParams().height = SSUtils.getValueInDP(activity, 8);

        // The footer is not selectable, so item clicks only come from category rows.
        categoriesListView.addFooterView(carteListHeaderView, null, false);
        // Remembers the clicked category id before opening it, so a later reload or header tap
        // returns to it.
        categoriesListView.setOnItemClickListener((adapterView, view, i, l) -> {
            currentCategoryId = categories.get(i).getIdCategorie();
            // affichage de la categorie
            showCategorieFragment(i);
        });
        categoriesAdapter = new SSCategorieAdapter(activity, categories);
        categoriesListView.setAdapter(categoriesAdapter);

    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration is paired with the unregister in onStop, so onBusEventReceived only
        // receives cart events while the fragment is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Each resume shows any pending Batch in-app message, restores the header, refreshes data and
     * cart, and schedules tooltips and the version check.
     */
    @Override
    public void onResume() {
        super.onResume();

        // Allows Batch messages to show again, then displays at most one pending message.
        Batch.Messaging.setDoNotDisturbEnabled(false);
        BatchMessage message = Batch.Messaging.popPendingMessage();
        if (message != null) {
            Batch.Messaging.show(activity, message);
        }

        activity.showNavigationBar(false);
        activity.showFooter(true);

        // positionnement du bouton retour
        carteBackImageButton.setVisibility(activity.isCartEmpty() ?  View.INVISIBLE : View.VISIBLE);

        // Cart and list are refreshed only when this fragment is the last entry of the activity's
        // fragment history.
        if (activity.historyFragment != null && activity.historyFragment.size() > 0 && (activity.historyFragment.get(activity.historyFragment.size() - 1) instanceof SSCarteFragment)) {
            // Applies the cached cart right away so the header is filled before LoadCartTask
            // returns with the server copy.
            if (BaseActivity.mainCart != null) {
                reloadCart(BaseActivity.mainCart);
            }
            // rechargement des datas
            reloadDatas(false);
            // rechargement du panier et affichage éventuel d'un blurOverlay
            new LoadCartTask().startTask();
        }

        // An intent received from outside is handled once and then cleared so a later resume does
        // not replay it.
        if (activity.getExternalIntent() != null) {
            activity.handleIntent(activity.getExternalIntent());
            activity.setExternalIntent(null);
        }

        List<String> keys = new ArrayList<String>();
        keys.add(SSMessage.SSMessageLocationListingTopBanner);
        keys.add(SSMessage.SSMessageLocationHomeTopBanner);

        activity.loadMessage(keys);

        int jourId = SSGeolocation.shared().currentJour(activity);
        int heure = SSGeolocation.shared().currentHeure(activity);
        Date et = SSGeolocation.shared().currentDate(activity);
        boolean vae = SSGeolocation.shared().isVae();

        // Looks up the info-bar message for the current day, hour, date and vae mode; if there is
        // one, it is shown as tooltip 0 after one second.
        SSMessage messageInfoBar = SSShopDAO.message(activity, Collections.singletonList(SSMessage.SSMessageLocationListingInfoBar), jourId, heure, et, vae);

        if(messageInfoBar != null && !blurOverlayVisible && !preventInfobulle) {

            new Handler(Looper.getMainLooper()).postDelayed(() -> {

                // The conditions are checked again after the delay because LoadCartTask or a tap
                // may have shown an overlay or set preventInfobulle meanwhile.
                if(getView() == null) return;

                // on reverifie si l'overlay est toujours invisible
                if (blurOverlayVisible || preventInfobulle) return;

                loadBlur(0, messageInfoBar);

            }, 1000);
        }

        new ConfigurationTask().execute();

        SSTracking.trackScreen(activity, "carte", "catégorie", true);

        // redirection automatique vers le composant adresse si le panier n'est pas préparé
        if(firstLoad && !fromTabBar && !SSGeolocation.shared().isCartPrepared()) {
            carteLayout.postDelayed(this::clickOnLivraison, 1000);
        }

        firstLoad = false;
    }

    /**
     * Reads the minimum required version code in the background and, if the installed app is
     * older, shows a blocking dialog that sends the user to the store page.
     */
    private class ConfigurationTask extends SSAsyncTask {

        String version;
        @Override
        protected Void doInBackground(Void... params) {
            try {

                // version d'application requise
                version = SSSetupDAO.configuration(activity, "_APP_ANDROID_REQUIRED_VERSION_");
            }
            catch (Exception e) {
                SSUtils.log("SSCarteFragment", "Error ConfigurationTask : " + e.getMessage());
            }
            return super.doInBackground(params);
        }

        @Override
        protected void onPostExecute(Void params) {
            super.onPostExecute(params);

            try {
                PackageInfo pInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
                // A missing or non-numeric value leaves versionRequise at 0, which disables the
                // check.
                int versionRequise = 0;
                try {
                    versionRequise = Integer.parseInt(version);
                } catch (Exception ignore) {
                }
                // Example: required "120" with installed versionCode 118 shows the non-cancelable
                // dialog; 120 or higher shows nothing.
                if (versionRequise > 0 && pInfo.versionCode < versionRequise) {
                    new AlertDialog.Builder(activity)
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .setTitle(getString(R.string.version_obsolete))
                            .setCancelable(false)
                            .setMessage(getString(R.string.pour_continuer_d_utiliser_correctement_sushi_shop_android_mandatory))
                            .setPositiveButton(R.string.telecharger_la_mise_a_jour, (arg0, arg1) -> {
                                // The store link is built from this app's own package name, and
                                // the activity is finished after opening it.
                                String appPackageName = activity.getPackageName();
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                                activity.finish();
                            })
                            .show();
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Hides the order-tracking and message banners, as showCategorieFragment and clickOnLivraison
     * also do when leaving this screen.
     */
    @Override
    public void onPause() {
        super.onPause();

        activity.hideOrderTracking();
        activity.hideMessage();
    }

    /**
     * Loads the customer and the cart in the background, then applies the cart and picks at most
     * one tooltip to show.
     */
    private class LoadCartTask extends SSAsyncTask {

        private JSONObject customer;
        private JSONObject cart;

        @Override
        protected Void doInBackground(Void... params) {

            try {
                // The cart is only requested when a customer is returned; any exception leaves
                // both fields null and the post step skips the cart.
                customer = SSWebServices.customer(activity);
                if (customer != null) {

                    cart = SSWebServices.cart(activity);

                    // With a customer but no cart, a new cart is prepared; this pass then has no
                    // cart to apply.
                    if (cart == null) {
                        // préparation d'un nouveau panier
                        SSGeolocation.shared().prepareCart(activity, customer);
                    }
                }
            } catch (Exception ignore) {
            }
            return super.doInBackground(params);
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            if (customer != null) {
                JSONArray ordering = SSJSONUtils.getJSONArray(customer, "ordering");
                if (ordering != null) {
                    ordering.length();
                }
            }

            if (cart != null) {
                SSCarteFragment.this.reloadCart(cart);
            }

            // A tooltip already on screen or pending, or a suppression in progress, stops the
            // selection here, after the cart has been applied.
            if (blurOverlayVisible || preventInfobulle) return;

            // A forced index wins over the preference sequence and is used only once.
            if (forceInfobulleIndex > 0) {
                loadBlur(forceInfobulleIndex);
                forceInfobulleIndex = 0;
                return;
            }

            // Tooltips in priority order, each until its dismissal flag is stored: 1 first; then 2
            // if SSGeolocation.isFar(); then 5 if the switch is visible; then 4 if a location is
            // selected. For example, with flag 1 set and isFar() false, tooltip 5 is next.
            if (!SSUtils.getSharedPreferenceBooleanValue(activity, "infobulle1_carte"))
                loadBlur(1);
            else if (SSGeolocation.shared().isFar() && !SSUtils.getSharedPreferenceBooleanValue(activity, "infobulle2_carte")) {
                loadBlur(2);
            } else if (carteByDesireSegmentedView.getVisibility() == View.VISIBLE && !SSUtils.getSharedPreferenceBooleanValue(activity, "infobulle5_carte")) {
                loadBlur(5);
                SSUtils.setSharedPreferenceValue(activity, "infobulle5_display", SystemClock.currentThreadTimeMillis());
            } else if (SSGeolocation.shared().isLocationSelected() && !SSUtils.getSharedPreferenceBooleanValue(activity, "infobulle4_carte"))
                loadBlur(4);
        }
    }

    /**
     * Shows a tooltip whose text comes from its index alone.
     */
    public void loadBlur(int index) {
        loadBlur(index, null);
    }

    /**
     * Marks the overlay as visible at once, then after 200 ms blurs carteLayout and adds the
     * overlay view for the index, or drops the request if the view is gone or tooltips are
     * suppressed.
     */
    public void loadBlur(int index, SSMessage message) {

        blurIndex = index;
        blurOverlayVisible = true;
        new Handler(Looper.getMainLooper()).postDelayed(() -> {

            // Clearing the flag here lets a later tooltip be scheduled, because no overlay was
            // added.
            if(getView() == null || preventInfobulle) {
                blurOverlayVisible = false;
                return;
            }

            // The blur is drawn onto carteLayout and removed with Blurry.delete in the two remove
            // methods.
            Blurry.with(activity).radius(25).sampling(2).animate(300).onto(carteLayout);

            // Index 5 uses the "mes envies" overlay with the "know more" URL from configuration;
            // both of its listeners close it through removeByDesireBlurView.
            if (index == 5){

                String byDesireVideoURLString = SSSetupDAO.configuration(activity, "_NAVIGATION_BY_DESIRE_KNOW_MORE_URL_");

                byDesireBlurView = new SSByDesireBlurView(activity);
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                byDesireBlurView.setLayoutParams(lp);
                byDesireBlurView.setValues(getString(R.string.vous_pouvez_ici_activer_la_navigation_par_envies), byDesireVideoURLString);

                SSTracking.trackScreen(activity, "carte", "mes_envies", true);

                byDesireBlurView.setOnClickListener(view -> removeByDesireBlurView());

                byDesireBlurView.setOnByDesireBlurViewListener(view -> removeByDesireBlurView());

                carteLayout.addView(byDesireBlurView);
            }
            else {

                // Other indexes use the delivery overlay, which copies the current header title
                // and text so the tooltip repeats what the header shows.
                livraisonBlurView = new SSLivraisonBlurView(activity);
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                livraisonBlurView.setLayoutParams(lp);
                livraisonBlurView.setTitle(carteLivraisonTitleTextView.getText().toString());
                livraisonBlurView.setText(carteLivraisonTextView.getText().toString());

                // A message takes priority over the index: its HTML is trimmed and rendered.
                // Without one, indexes 1 to 4 each have their own text, and other indexes add no
                // info.
                if (message != null){

                    Spanned messageSpanned = Html.fromHtml(message.getMessage().trim());
                    livraisonBlurView.setInfo(messageSpanned, true);
                }
                else if (index == 1) {
                    SSTracking.trackScreen(activity, "carte", "catégorie/livraison", true);
                    livraisonBlurView.setInfo(getString(R.string.choisissez_entre_livraison_et_emporter));
                } else if (index == 2) {
                    SSTracking.trackScreen(activity, "carte", "catégorie/adresse", true);
                    livraisonBlurView.setInfo(getString(R.string.s_agit_il_de_votre_adresse_de_livraison));
                } else if (index == 3) {
                    livraisonBlurView.setInfo(getString(R.string.accedez_au_essentiels_sushi_shop));
                } else if (index == 4) {
                    livraisonBlurView.setInfo(getString(R.string.s_agit_il_de_votre_adresse_de_livraison_inconnu));
                }

                // A tap anywhere on the overlay closes it and stores its dismissal flag.
                livraisonBlurView.setOnClickListener(view -> removeLivraisonBlurView());

                carteLayout.addView(livraisonBlurView);
            }

            // The flag is set as soon as loadBlur is called, so the checks before loadBlur
            // block a second tooltip while this one's delay is still pending.
            blurOverlayVisible = true;

        }, 200);
    }

    /**
     * Refreshes the categories list and scrolls to the requested category, else to the current
     * one, else to the top.
     */
    private void reloadDatas(boolean animated) {

        activity.showLoader(true);

        // Current day, hour, date and vae mode, the same values used to select the info-bar
        // message.
        int jourId = SSGeolocation.shared().currentJour(activity);
        int heure = SSGeolocation.shared().currentHeure(activity);
        Date et = SSGeolocation.shared().currentDate(activity);
        boolean vae = SSGeolocation.shared().isVae();

        List<SSCategorie> categories = new ArrayList<SSCategorie>();

        activity.showLoader(false);

        // Updates the shared list in place for the adapter, as the segment listener does.
        this.categories.clear();
        this.categories.addAll(categories);
        categoriesAdapter.notifyDataSetChanged();

        int position = 0;
        // gestion du scroll
        boolean isScrolled = false;
        // selectedIdCategory must hold a numeric id, because parseInt runs on it for each
        // category. Example: ids [5, 12, 7] with "12" give position 1, currentCategoryId 12, and
        // an empty request afterwards.
        if(selectedIdCategory != null && selectedIdCategory.length() > 0){
            for (SSCategorie cat : categories) {
                if(cat.getIdCategorie() == Integer.parseInt(selectedIdCategory)){
                    currentCategoryId = Integer.parseInt(selectedIdCategory);
                    selectedIdCategory = "";
                    isScrolled = true;
                    break;
                }
                position++;
            }
        }
        // With no match for the requested id, the position is searched again using
        // currentCategoryId.
        if(!isScrolled){
            position = 0;
            for (SSCategorie cat : categories) {
                if(cat.getIdCategorie() == currentCategoryId){
                    break;
                }
                position++;
            }
        }
        // A position equal to the size means no category matched, e.g. 3 with three categories, so
        // the list returns to the top.
        if(position == categories.size()){ //catégorie supprimé
            position = 0;
        }
        categoriesListView.setSelectionFromTop(position, 0);
    }

    /**
     * Closes the delivery tooltip and stores its flag: with blurIndex 2 the key is
     * "infobulle2_carte", which LoadCartTask then skips. Nothing happens without an overlay, so
     * callers may call it unconditionally.
     */
    private void removeLivraisonBlurView() {

        try {
            if (livraisonBlurView != null) {
                SSUtils.setSharedPreferenceValue(activity, "infobulle" + blurIndex + "_carte", true);
                carteLayout.removeView(livraisonBlurView);
                Blurry.delete(carteLayout);
                livraisonBlurView = null;
                blurOverlayVisible = false;
            }
        } catch (Exception e) {
            SSUtils.log("SSCarteFragment", "Error removeLivraisonBlurView : " + e.getMessage());
        }
    }

    /**
     * Closes the "mes envies" tooltip and stores the flag for index 5, so LoadCartTask no longer
     * offers it.
     */
    private void removeByDesireBlurView() {
        try {
            if (byDesireBlurView != null) {
                SSUtils.setSharedPreferenceValue(activity, "infobulle5_carte", true);
                carteLayout.removeView(byDesireBlurView);
                Blurry.delete(carteLayout);
                byDesireBlurView = null;
                blurOverlayVisible = false;
            }
        } catch (Exception e) {
            SSUtils.log("SSCarteFragment", "Error removeByDesireBlurView : " + e.getMessage());
        }
    }

    /**
     * Type 1 bus events carry a cart JSONObject; the reload is moved to the UI thread because it
     * updates views.
     */
    @Subscribe
    public void onBusEventReceived(SSBusMessage messageEvent) {
        if (messageEvent == null)
            return;
        if (messageEvent.getType() == 1) {
            //cart
            if (messageEvent.getObject() instanceof JSONObject) {
                final JSONObject cart = (JSONObject) messageEvent.getObject();
                activity.runOnUiThread(() -> reloadCart(cart));
            }
        }
    }

    /**
     * Applies a cart JSON to the header texts, the switch visibility and the product quantity map,
     * then forwards these to the open category screen. Any exception is logged and stops the
     * remaining steps.
     */
    private void reloadCart(JSONObject cart) {

        try {

            boolean vae = SSJSONUtils.getBooleanValue(cart, "vae");
            int isReadyNow = SSJSONUtils.getIntValue(cart, "now");
            JSONArray products = SSJSONUtils.getJSONArray(cart, "products");

            if (products != null && products.length() > 0) {

                for (int i = 0; i < products.length(); i++) {
                    JSONObject product = products.getJSONObject(i);
                    // quantité pour chaque produit
                    SSJSONUtils.getIntValue(product, "quantity");
                }
            }

            // mise à jour du bouton menu/mes envies (si commande immédiate option de réservation désactivé)
            String isNavigationByDesireActive = SSSetupDAO.configuration(activity, "_IS_NAVIGATION_BY_DESIRE_ACTIVE_");
            carteByDesireSegmentedView.setVisibility(isNavigationByDesireActive.contentEquals("1") ? View.VISIBLE : View.GONE);

            boolean expressCheckoutZoneAvailable = SSJSONUtils.getBooleanValue(cart, "express_checkout_zone_available");
            int expressCheckoutStatus = SSJSONUtils.getIntValue(cart, "express_checkout_status");
            // The switch is hidden for an immediate order (now == 1), not vae, in an
            // express-checkout zone whose status is 1; any other combination keeps the
            // configuration rule.
            if(isReadyNow == 1 && !vae && expressCheckoutZoneAvailable && expressCheckoutStatus == 1)
                carteByDesireSegmentedView.setVisibility(View.GONE);

            // now == 1 shows a delay range. Example: delay min 20 and max 35 replace {{0}} and
            // {{1}} in the "entre_x_et_y_min" string; if either value is 0 or less the details
            // stay empty.
            if (isReadyNow == 1) {

                carteLivraisonDetailsTextView.setText("");

                if (vae) {

                    int deliveryTimeMin = SSJSONUtils.getIntValue(cart, "delay_min_vae");
                    int deliveryTimeMax = SSJSONUtils.getIntValue(cart, "delay_max_vae");

                    if (deliveryTimeMin > 0 && deliveryTimeMax > 0) {

                        String readyInString = getString(R.string.entre_x_et_y_min).replace("{{0}}", String.valueOf(deliveryTimeMin)).replace("{{1}}", String.valueOf(deliveryTimeMax));
                        carteLivraisonDetailsTextView.setText(readyInString);
                    }
                } else {

                    int deliveryTimeMin = SSJSONUtils.getIntValue(cart, "delay_min_vad");
                    int deliveryTimeMax = SSJSONUtils.getIntValue(cart, "delay_max_vad");

                    if (deliveryTimeMin > 0 && deliveryTimeMax > 0) {

                        String readyInString = getString(R.string.entre_x_et_y_min).replace("{{0}}", String.valueOf(deliveryTimeMin)).replace("{{1}}", String.valueOf(deliveryTimeMax));
                        carteLivraisonDetailsTextView.setText(readyInString);
                    }
                }
            } //now
            else {

                // Other values of now use the order date and time, shown only when both are
                // present and parse as yyyy-MM-dd HH:mm:ss through the shared formatter.
                carteLivraisonDetailsTextView.setText("");

                String orderDate = SSJSONUtils.getStringValue(cart, "order_date");
                String orderTime = SSJSONUtils.getStringValue(cart, "order_time");

                if ((orderDate.length() > 0 && (orderTime.length() > 0))) {

                    orderDate += " " + orderTime;

                    Date deliveryOrderDate = SSFormatters.date(activity, orderDate, SSFormattersTemplate.yyyyMMddHHmmss);

                    if (deliveryOrderDate != null) {

                        // now == 0 picks the midday or evening template by time: "12:30:00" sorts
                        // before "16:00:00", which works because both strings are zero-padded; an
                        // empty time counts as "00:00:00". Each template has a 12-hour and a
                        // 24-hour form.
                        if (isReadyNow == 0) {

                            String deliveryHeureString = SSFormatters.string(activity, deliveryOrderDate, SSFormattersTemplate.HHmmss);
                            if (deliveryHeureString.length() == 0) {
                                deliveryHeureString = "00:00:00";
                            }
                            if (deliveryHeureString.compareTo("16:00:00") < 0) {
                                if (SSFormatters.is12HoursFormat(activity)) {
                                    carteLivraisonDetailsTextView.setText(SSFormatters.string(activity, deliveryOrderDate, SSFormattersTemplate.CemidiaHHmma));
                                } else {
                                    carteLivraisonDetailsTextView.setText(SSFormatters.string(activity, deliveryOrderDate, SSFormattersTemplate.CemidiaHHhmm));
                                }
                            } else {
                                if (SSFormatters.is12HoursFormat(activity)) {
                                    carteLivraisonDetailsTextView.setText(SSFormatters.string(activity, deliveryOrderDate, SSFormattersTemplate.Cesoirahhmma));
                                } else {
                                    carteLivraisonDetailsTextView.setText(SSFormatters.string(activity, deliveryOrderDate, SSFormattersTemplate.CesoiraHHhmm));
                                }
                            }
                        } else if (isReadyNow == -1) { //future orders
                            // now == -1 is a future order, shown with the day and month, again in
                            // 12- or 24-hour form.
                            if (SSFormatters.is12HoursFormat(activity)) {
                                carteLivraisonDetailsTextView.setText(SSFormatters.string(activity, deliveryOrderDate, SSFormattersTemplate.LedMMMMahhmma));
                            } else {
                                carteLivraisonDetailsTextView.setText(SSFormatters.string(activity, deliveryOrderDate, SSFormattersTemplate.LedMMMMaHHhmm));
                            }
                        }
                    }
                }
            }

            // The map is rebuilt from scratch on each reload, so products removed from the cart
            // disappear from it.
            produitsCart.clear(); // suppression de tous les produits du panier
            if (products != null && products.length() > 0) {

                for (int i = 0; i < products.length(); i++) {
                    JSONObject product = products.getJSONObject(i);
                    int productId = Integer.parseInt(SSJSONUtils.getStringValue(product, "id_product"));
                    // quantité pour chaque produit
                    int quantity = SSJSONUtils.getIntValue(product, "quantity");
                    // SparseIntArray.get returns 0 for an absent key, so repeated lines add up.
                    // Example: product 42 with quantities 2 and 1 gives 3. A non-numeric
                    // id_product throws and ends the reload.
                    int quantiteExistante = produitsCart.get(productId);
                    produitsCart.put(productId, quantiteExistante + quantity);
                }
            }

            // Bus message type 2 carries the quantity map itself, not a copy.
            EventBus.getDefault().post(new SSBusMessage(2, produitsCart));

            String shopLibelle = "";

            // With vae, the label is the name of the cart's store, and its id_store is also
            // written into the current address. Otherwise the label is the current address
            // description.
            if (vae) {
                String storeID = SSJSONUtils.getStringValue(cart, "id_store");
                if (!storeID.isEmpty()) {
                    SSJSONUtils.setValue(SSGeolocation.shared().getCurrentAdresse(), "id_store", storeID);
                    SSShop shop = SSShopDAO.shop(activity, Integer.parseInt(storeID));
                    if (shop != null) {
                        shopLibelle = shop.getNom();
                    }
                }
            } else {
                if ((SSGeolocation.shared().getCurrentAdresse() != null && (SSGeolocation.shared().getCurrentAdresse().has("description")))) {
                    shopLibelle = SSJSONUtils.getStringValue(SSGeolocation.shared().getCurrentAdresse(), "description");
                }
            }
            // An empty label means no store or address is known, so the title asks for an address.
            if (shopLibelle.length() > 0) {
                carteLivraisonTitleTextView.setText(getString(vae ? R.string.emporter_deux_points : R.string.livraison_deux_points));
            } else {
                carteLivraisonTitleTextView.setText(getString(R.string.saisissez_votre_adresse));
            }
            carteLivraisonTextView.setText(shopLibelle);

            // An open category screen receives the same header texts and map and reloads its data.
            if (categorieFragment != null) {
                categorieFragment.setLivraisonTitleString(carteLivraisonTitleTextView.getText().toString());
                categorieFragment.setLivraisonString(carteLivraisonTextView.getText().toString());
                categorieFragment.setLivraisonDetailsString(carteLivraisonDetailsTextView.getText().toString());
                categorieFragment.setProduitsCart(produitsCart);
                categorieFragment.reloadDatas();
            }
        }
        catch (Exception e){
            SSUtils.log("SSCarteFragment", "Error SSCarteFragment : " + e.getMessage());
        }
    }

    /**
     * Opens a category screen for list position i, clamped to the last index; negative positions
     * are ignored.
     */
    private void showCategorieFragment(int i) {

        if (i < 0)
            return;

        // si blur overlay est visible , on le supprime
        removeLivraisonBlurView();

        // Tooltips are suppressed for 2 seconds so that a pending LoadCartTask or the info-bar
        // delay does not blur the screen during the transition.
        preventInfobulle = true;
        new Handler().postDelayed(() -> {
            if(getView() == null) return;
            preventInfobulle = false;
        }, 2000);

        // With an empty list, i becomes -1; the isEmpty check below then skips setting a current
        // category.
        if (i >= categories.size())
            i = categories.size() - 1;

        categorieFragment = new SSCategorieFragment();
        categorieFragment.setParent(this);
        // catégorie courante
        if (!categories.isEmpty()) {
            // The new screen gets this fragment as parent plus the current header texts, cart map
            // and switch state, so it shows the same delivery information.
            categorieFragment.setCurrentCategorie(categories.get(i));
        }

        categorieFragment.setLivraisonTitleString(carteLivraisonTitleTextView.getText().toString());
        categorieFragment.setLivraisonString(carteLivraisonTextView.getText().toString());
        categorieFragment.setLivraisonDetailsString(carteLivraisonDetailsTextView.getText().toString());
        categorieFragment.setProduitsCart(produitsCart);
        categorieFragment.setByDesire(carteByDesireSegmentedView.getSelectedItem() == 1);

        // affichage du fragment
        activity.addFragmentToBackStack(categorieFragment, true);
        activity.hideOrderTracking();
        activity.hideMessage();
    }

    // ACTIONS
    public void clickOnBack() {
        // Selects the explore tab in the footer and replaces this screen with the news fragment.
        activity.getNavigationFooterView().selectExplore();
        activity.setFragment(new SSActualitesFragment());
    }

    /**
     * Opens the current category. If the id appears more than once the last match is used, and
     * with no match the first row is opened.
     */
    public void clickOnHeader() {

        // on recherche la catégorie courante :
        int position = 0;
        int i = 0;
        for (SSCategorie cat : categories) {
            if(cat.getIdCategorie() == currentCategoryId){
                position = i;
            }
            i++;
        }
        showCategorieFragment(position);
    }

    /**
     * Opens the order-mode screen after closing any delivery tooltip and suppressing tooltips for
     * 2 seconds; it is also used for the automatic redirect in onResume.
     */
    public void clickOnLivraison() {

        // si blur overlay est visible , on le supprime
        removeLivraisonBlurView();

        // With location services off, the stored user location is cleared before the order-mode
        // screen uses it.
        if (!SSGeolocation.isLocationActive(activity)) {
            SSGeolocation.shared().setUserLocation(null);
        }

        preventInfobulle = true;
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if(getView() == null) return;
            preventInfobulle = false;
        }, 2000);

        // The order-mode screen is pushed on the back stack, so returning from it resumes this
        // fragment.
        activity.addFragmentToBackStack(new OrderModeFragment(), true, true);
        activity.hideOrderTracking(); // cache la bannière de suivi
        activity.hideMessage();
        // The tracked label is "oui" or "non" depending on whether an address is preset.
        SSTracking.trackEvent(activity, "adresse de livraison", "recherche", SSGeolocation.shared().isPresetAdresse() ? "oui" : "non", "carte/catégorie");
    }

    /**
     * Opens the activity's menu; both arguments are true.
     */
    public void clickOnMenu() {

        activity.showMenu(true, true);
    }
}
