/*
 * Shows the products that can be picked as a free offer, grouped by category, with a horizontal
 * strip of category labels that stays in step with the product list, and on validation asks the
 * web service for the free-product discount. The host sets the category ids with
 * setCategoriesParam before construct runs; construct wires the views and then calls
 * loadWithCategories, which reads categories and products from SSCarteDAO for the current day,
 * hour, date and takeaway mode. The strip holds ten copies of the categories and the selection
 * starts in the sixth copy, so swipes can go either way; list scrolling and strip selection update
 * each other, guarded by the isScrolling and isSwiping flags that delayed posts clear. Validation
 * runs ValiderTask, which either opens a product or custom-box screen when side dishes are
 * required or attached, or hands the discount to the listener and EventBus; finaliserValiderAction
 * completes the side-dish path through FinaliserTask.
 */
package com.ixdavan.common.fragments.carte.panier;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ixdavan.common.R;
import com.ixdavan.common.adapter.carte.SSProduitOffertAdapter;
import com.ixdavan.common.custom.OnSwipeTouchListener;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueMediumTextView;
import com.ixdavan.common.fragments.SSFragmentParent;
import com.ixdavan.common.fragments.carte.SSCustomBoxFragment;
import com.ixdavan.common.fragments.carte.SSProduitFragment;
import com.ixdavan.common.models.carte.SSAccompagnement;
import com.ixdavan.common.models.carte.SSCategorie;
import com.ixdavan.common.models.carte.SSProduit;
import com.ixdavan.common.sqlite.SSCarteDAO;
import com.ixdavan.common.tracking.SSTracking;
import com.ixdavan.common.utils.SSAsyncTask;
import com.ixdavan.common.utils.SSBusMessage;
import com.ixdavan.common.utils.SSGeolocation;
import com.ixdavan.common.utils.SSJSONUtils;
import com.ixdavan.common.utils.SSUtils;
import com.ixdavan.common.view.navigationbar.SSNavigationBarView;
import com.ixdavan.common.webservices.SSWebServices;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fragment for picking one free product; its views are bound in construct, and the lists below are
 * filled only by loadWithCategories.
 */
public class SSProduitOffertFragment extends SSFragmentParent {

    // Attributes
    private HorizontalScrollView produitOffertCategoriesScrollView;
    /**
     * Row inside the horizontal scroll view that receives one RelativeLayout per category copy.
     */
    private LinearLayout produitOffertCategoriesContentLayout;
    private ListView produitOffertListView;

    /**
     * Categories returned by SSCarteDAO in display order; a strip position maps to one of them
     * with position % categories.size().
     */
    private final List<SSCategorie> categories = new ArrayList<>();
    /**
     * All products of all categories, flattened in category order; this is the adapter's list, so
     * a list position below its size indexes it and the position equal to its size is the empty
     * footer.
     */
    private final List<SSProduit> produits = new ArrayList<>();
    /**
     * Parallel lists with one entry per strip label, categories.size() * 10 in all, indexed the
     * same way as categorySelectedIndex.
     */
    private final List<RelativeLayout> categoryLayouts = new ArrayList<>();
    private final List<TextView> categoryTextViews = new ArrayList<>();
    /**
     * Category ids as a JSON array of strings, read once when construct calls loadWithCategories.
     */
    private JSONArray categoriesParam;
    private SSProduitOffertAdapter produitOffertAdapter;

    /**
     * True while a selection or a list-driven change is settling; unforced setSelectedPage calls
     * return while it is set, and onScroll ignores list movement. A delayed post clears it.
     */
    private boolean isScrolling = false;
    /**
     * True for 500 ms after a swipe-driven selection; while set, list scroll events leave the
     * selected category alone and further swipes are dropped.
     */
    private boolean isSwiping = false;
    /**
     * Position in the repeated strip, not in categories. Example: with 4 categories it starts at
     * 20, which is category 0 in the sixth copy.
     */
    private int categorySelectedIndex = 0;

    /**
     * Created in construct and given each new strip position through setCurrentPosition, so the
     * overlay's listener and this fragment agree on the current position.
     */
    private OnSwipeTouchListener onSwipeTouchListener = null;
    private OnProduitOfferFragmentListener onProduitOfferFragmentListener;

    /**
     * Must be set before construct runs, since construct passes this value to loadWithCategories;
     * a null array leaves the screen empty.
     */
    public void setCategoriesParam(JSONArray paramCategoriesParam) {
        this.categoriesParam = paramCategoriesParam;
    }

    /**
     * Receives the server reply on success or an error notice from either task; without a
     * listener, success still posts on EventBus and navigates back.
     */
    public void setOnProduitOfferFragmentListener(OnProduitOfferFragmentListener paramOnProduitOfferFragmentListener) {
        this.onProduitOfferFragmentListener = paramOnProduitOfferFragmentListener;
    }

    @Override
    protected String getNavigationBarTitle() {
        return getString(R.string.choisissez_votre_produit_prefere);
    }

    @Override
    protected int getViewLayout() {
        return R.layout.fragment_produit_offert_old;
    }

    /**
     * Inflates the same layout that getViewLayout names.
     */
    @Override
    public View onCreateView(LayoutInflater paramInflater, ViewGroup paramContainer, Bundle paramSavedInstanceState) {
        return paramInflater.inflate(R.layout.fragment_produit_offert_old, paramContainer, false);
    }

    @SuppressWarnings({"deprecation", "InflateParams"})
    @Override
    public void construct(Bundle paramSavedInstanceState) {
        // Nothing can be wired before the view exists.
        if (getView() == null) {
            return;
        }

        // Parser
        SSNavigationBarView produitOffertNavigationBar = getView().findViewById(R.id.produitOffertNavigationBar);
        produitOffertCategoriesScrollView = getView().findViewById(R.id.produitOffertCategoriesScrollView);
        produitOffertCategoriesContentLayout = getView().findViewById(R.id.produitOffertCategoriesContentLayout);
        View produitOffertCategoriesOverlayView = getView().findViewById(R.id.produitOffertCategoriesOverlayView);
        produitOffertListView = getView().findViewById(R.id.produitOffertListView);
        Button produitOffertValiderButton = getView().findViewById(R.id.produitOffertValiderButton);

        // Configuration
        produitOffertNavigationBar.setTitle(getString(R.string.choisissez_votre_produit_prefere));
        produitOffertNavigationBar.showBack(true);
        produitOffertNavigationBar.hideMenu();

        // The touch listener gets this fragment and the starting strip position;
        // loadWithCategories resets that position once the category count is known.
        onSwipeTouchListener = new OnSwipeTouchListener(this.activity, this, this.categorySelectedIndex);
        produitOffertCategoriesOverlayView.setOnTouchListener(onSwipeTouchListener);

        // An empty footer goes below the last product; its adapter position equals
        // produits.size(), which is why several handlers stop at that index.
        View footerView = activity.getLayoutInflater().inflate(R.layout.view_footer_empty, produitOffertListView, false);
        produitOffertListView.addFooterView(footerView);

        produitOffertListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Ne rien faire pendant un swipe ou tant que la liste défile
                if (isSwiping || scrollState != SCROLL_STATE_IDLE) {
                    return;
                }

                // The first visible row is the footer, which belongs to no category.
                if (produitOffertListView.getFirstVisiblePosition() >= produits.size()) {
                    return;
                }

                // Set before selecting so that onScroll ignores the list while the strip animates;
                // the post below clears it 400 ms later.
                isScrolling = true;
                // The top visible product is matched by identity against each category's products;
                // indexCategory stays 0 when nothing matches.
                SSProduit produit = produits.get(produitOffertListView.getFirstVisiblePosition());
                int indexCategory = 0;
                for (SSCategorie categorie : categories) {
                    for (SSProduit produit2 : categorie.getProduits()) {
                        if (produit2 == produit) {
                            indexCategory = categories.indexOf(categorie);
                            break;
                        }
                    }
                }

                // Moves within the current copy of the strip instead of jumping to the first copy.
                // Example: 4 categories, position 22 (category 2) and a top product in category 0
                // give delta -2 and position 20. The call is forced so it runs although
                // isScrolling was just set.
                if (indexCategory != categorySelectedIndex % categories.size()) {
                    int delta = indexCategory - categorySelectedIndex % categories.size();
                    setSelectedPage(categorySelectedIndex + delta, false, true);
                }

                // Réinitialiser le flag après un délai
                new Handler().postDelayed(() -> {
                    if (getView() == null) {
                        return;
                    }
                    isScrolling = false;
                }, 400);
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // During a swipe the strip is driving the list, and while isScrolling is set a
                // selection is settling, so list movement must not feed back into the strip.
                if (isSwiping || isScrolling) {
                    return;
                }

                if (firstVisibleItem >= produits.size()) {
                    return;
                }

                SSProduit produit = produits.get(firstVisibleItem);

                // Same lookup as in onScrollStateChanged, but run on every scroll frame so the
                // strip follows the list while it moves.
                int indexCategory = 0;
                for (SSCategorie categorie : categories) {
                    for (SSProduit produit2 : categorie.getProduits()) {
                        if (produit2 == produit) {
                            indexCategory = categories.indexOf(categorie);
                            break;
                        }
                    }
                }

                if (indexCategory != categorySelectedIndex % categories.size()) {
                    int delta = indexCategory - categorySelectedIndex % categories.size();
                    setSelectedPage(categorySelectedIndex + delta, false, true);
                }
            }
        });

        produitOffertListView.setOnItemClickListener((parent, view, position, id) -> {
            // Le pied de liste n'est pas un produit
            if (position >= produits.size()) {
                return;
            }

            SSProduit produit = produits.get(position);

            // Vérification de la visibilité du produit avant de le sélectionner
            Date currentDate = SSGeolocation.shared().currentDate(activity);
            int currentHeure = SSGeolocation.shared().currentHeure(activity);

            // Contrôle de la date de validité
            if (currentDate.getTime() < produit.getDateFrom().getTime() || currentDate.getTime() > produit.getDateTo().getTime()) {
                // The date window is inclusive: the product is refused only strictly before
                // getDateFrom or strictly after getDateTo. Each refusal shows the product's own
                // visibility message when it is not empty, else the generic unavailable text, and
                // logs that same text as an error event.
                activity.showAlertDialog(getString(R.string.action_impossible), !produit.getVisibiliteMessage().isEmpty() ? produit.getVisibiliteMessage() : getString(R.string.ce_produit_n_est_pas_disponible_actuellement), getString(R.string.ok), null);

                SSTracking.trackEvent(activity, "erreur", getString(R.string.action_impossible), !produit.getVisibiliteMessage().isEmpty() ? produit.getVisibiliteMessage() : getString(R.string.ce_produit_n_est_pas_disponible_actuellement), "panier/produit_offert");

                return;
            }

            // Contrôle de l'horaire de validité
            if (currentHeure < produit.getVisibiliteFrom() || currentHeure > produit.getVisibiliteTo()) {
                // Hours compare as plain ints from SSGeolocation, inclusive at both ends: a
                // product open from 11 to 14 is refused at 10 and 15 but accepted at 14.
                activity.showAlertDialog(getString(R.string.action_impossible), !produit.getVisibiliteMessage().isEmpty() ? produit.getVisibiliteMessage() : getString(R.string.ce_produit_n_est_pas_disponible_actuellement), getString(R.string.ok), null);

                SSTracking.trackEvent(activity, "erreur", getString(R.string.action_impossible), !produit.getVisibiliteMessage().isEmpty() ? produit.getVisibiliteMessage() : getString(R.string.ce_produit_n_est_pas_disponible_actuellement), "panier/produit_offert");

                return;
            }

            // Contrôle du mode Vente à emporter
            if (!produit.isEnableVae() && (SSGeolocation.shared().isVae())) {
                // In takeaway mode, where isVae is true, the product needs isEnableVae.
                activity.showAlertDialog(getString(R.string.action_impossible), !produit.getVisibiliteMessage().isEmpty() ? produit.getVisibiliteMessage() : getString(R.string.ce_produit_n_est_pas_disponible_actuellement), getString(R.string.ok), null);

                SSTracking.trackEvent(activity, "erreur", getString(R.string.action_impossible), !produit.getVisibiliteMessage().isEmpty() ? produit.getVisibiliteMessage() : getString(R.string.ce_produit_n_est_pas_disponible_actuellement), "panier/produit_offert");

                return;
            }

            // Contrôle du mode Livraison à domicile
            if (!produit.isEnableVad() && (!SSGeolocation.shared().isVae())) {
                // Outside takeaway mode the product needs isEnableVad, so only the flag for the
                // current mode is checked.
                activity.showAlertDialog(getString(R.string.action_impossible), !produit.getVisibiliteMessage().isEmpty() ? produit.getVisibiliteMessage() : getString(R.string.ce_produit_n_est_pas_disponible_actuellement), getString(R.string.ok), null);

                SSTracking.trackEvent(activity, "erreur", getString(R.string.action_impossible), !produit.getVisibiliteMessage().isEmpty() ? produit.getVisibiliteMessage() : getString(R.string.ce_produit_n_est_pas_disponible_actuellement), "panier/produit_offert");

                return;
            }

            // Single selection: every product is cleared before the tapped one is marked, and the
            // adapter redraws; validerAction later reads this flag.
            for (SSProduit produit1 : produits) {
                produit1.setSelected(false);
            }
            produits.get(position).setSelected(true);

            produitOffertAdapter.notifyDataSetChanged();
        });

        // The adapter holds the produits list itself, so loadWithCategories only refills that list
        // and notifies.
        produitOffertAdapter = new SSProduitOffertAdapter(activity, produits);
        produitOffertListView.setAdapter(produitOffertAdapter);

        produitOffertValiderButton.setOnClickListener(v -> validerAction());

        // Runs last because it needs onSwipeTouchListener, the strip's content layout and
        // produitOffertAdapter, all set above.
        loadWithCategories(this.categoriesParam);
    }

    @Override
    public boolean isChildren() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Hides the activity's navigation bar and footer on each resume, as this layout brings its
        // own bar and Validate button.
        activity.showNavigationBar(false);
        activity.showFooter(false);

        // The screen view is tracked on every resume, not only the first.
        SSTracking.trackScreen(activity, "panier", "produit_offert", true);
    }

    public void loadWithCategories(JSONArray paramCategories) {
        if (paramCategories == null) {
            return;
        }

        // Day, hour, date and takeaway mode are read once and passed to SSCarteDAO so the query
        // matches the current moment and mode.
        int currentJour = SSGeolocation.shared().currentJour(activity);
        int currentHeure = SSGeolocation.shared().currentHeure(activity);
        Date currentDate = SSGeolocation.shared().currentDate(activity);
        boolean currentVAE = SSGeolocation.shared().isVae();

        List<String> categoriesId = new ArrayList<>();
        // Ids are read as strings; if an entry fails, the error is logged and the ids read before
        // it are still used.
        try {
            for (int i = 0; i < paramCategories.length(); i++) {
                categoriesId.add(paramCategories.getString(i));
            }
        } catch (Exception exception) {
            SSUtils.log("SSProduitOffertFragment", "Error loadWithCategories : " + exception.getMessage());
        }
        this.categories.clear();
        // The DAO result replaces the previous categories.
        this.categories.addAll(SSCarteDAO.produits(activity, false, true, new ArrayList<>(), new ArrayList<>(), categoriesId, currentJour, currentHeure, currentDate, currentVAE));

        // Starts at the first label of the sixth copy. Example: 3 categories give 30 labels and
        // position 15, leaving 15 steps back and 14 forward.
        this.categorySelectedIndex = this.categories.size() * 5;
        this.onSwipeTouchListener.setCurrentPosition(categorySelectedIndex);

        // Old labels are dropped so a repeated load does not stack a second strip.
        this.categoryLayouts.clear();
        this.categoryTextViews.clear();
        this.produitOffertCategoriesContentLayout.removeAllViews();
        // Builds categories.size() * 10 labels, label i showing category i % size and tagged with
        // i; only the label at categorySelectedIndex gets full opacity and the rounded dark
        // background, as updateFlagsDisplay does later.
        for (int i = 0; i < this.categories.size() * 10; i++) {
            SSCategorie categorie = this.categories.get(i % this.categories.size());

            RelativeLayout categorieLayout = new RelativeLayout(activity);
            LinearLayout.LayoutParams categorieLayoutLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            categorieLayout.setTag(i);
            categorieLayout.setLayoutParams(categorieLayoutLayoutParams);
            this.produitOffertCategoriesContentLayout.addView(categorieLayout);
            this.categoryLayouts.add(categorieLayout);

            SSHelveticaNeueMediumTextView categorieTextView = new SSHelveticaNeueMediumTextView(activity);
            // Label height, padding and corner radius are in dp through SSUtils.getValueInDP; the
            // text size is in sp.
            RelativeLayout.LayoutParams categorieTextViewLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, SSUtils.getValueInDP(activity, 20));
            categorieTextViewLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            categorieTextView.setLayoutParams(categorieTextViewLayoutParams);
            categorieTextView.setTextColor(Color.WHITE);
            categorieTextView.setGravity(Gravity.CENTER);
            categorieTextView.setPadding(SSUtils.getValueInDP(activity, 20), 0, SSUtils.getValueInDP(activity, 20), 0);
            categorieTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            categorieTextView.setAlpha(i == categorySelectedIndex ? 1 : 0.2f);
            categorieTextView.setAllCaps(true);
            categorieTextView.setText(categorie.getNom());
            GradientDrawable categorieBackground = new GradientDrawable();
            categorieBackground.setColor((i == this.categorySelectedIndex) ? ContextCompat.getColor(activity, R.color.ss_color_dark_gray_alpha_50) : Color.TRANSPARENT);
            categorieBackground.setCornerRadius(SSUtils.getValueInDP(activity, 10));
            categorieTextView.setBackgroundDrawable(categorieBackground);
            categorieLayout.addView(categorieTextView);
            this.categoryTextViews.add(categorieTextView);
        }

        // Deferred with post so the scroll runs after the new labels are laid out and getX and
        // getWidth hold real values. The offset centres the label: x 600, width 100 and a scroll
        // view 500 wide give 600 - (500 - 100) / 2 = 400.
        this.produitOffertCategoriesScrollView.post(() -> {
            if (categorySelectedIndex < categoryLayouts.size()) {
                 RelativeLayout categorieLayout = categoryLayouts.get(categorySelectedIndex);
                 this.produitOffertCategoriesScrollView.scrollTo((int)categorieLayout.getX() - (produitOffertCategoriesScrollView.getWidth() - categorieLayout.getWidth()) / 2, 0);
            }
        });

        // Flattens products category by category; after each category the current last product in
        // the flat list is flagged as the end of a section.
        produits.clear();
        for (SSCategorie categorie : categories) {
            produits.addAll(categorie.getProduits());

            if (!produits.isEmpty()) {
                produits.get(produits.size() - 1).setLastOfSection(true);
            }
        }

        // The list view redraws from the shared list.
        produitOffertAdapter.notifyDataSetChanged();
    }

    /**
     * Takes the x of a tap on the overlay. A band 40 dp either side of the strip's centre does
     * nothing; left of it selects the previous label, right of it the next. Example: width 1000 px
     * and 40 dp = 80 px give a band from 420 to 580, so x 300 goes back one and x 600 forward one.
     */
    public void clickedOnSwipe(int x) {
        int scapeSize = this.produitOffertCategoriesScrollView.getWidth() / 2;
        int scapeMinSize = scapeSize - SSUtils.getValueInDP(activity, 40);
        int scapeMaxSize = scapeSize + SSUtils.getValueInDP(activity, 40);

        if ((x < scapeMinSize)) {
            setSelectedPage(this.categorySelectedIndex - 1);
        } else if ((x > scapeMaxSize)) {
            setSelectedPage(this.categorySelectedIndex + 1);
        }
    }

    /**
     * Selects a strip position and can scroll the list to the first product of its category.
     * paramIsForced lets list-driven calls through while isScrolling is set, while unforced calls
     * from swipes are dropped then; list-driven calls pass paramScrollList false so the list is
     * not moved again.
     */
    public void setSelectedPage(int paramPosition, boolean paramScrollList, boolean paramIsForced) {
        if (!paramIsForced && isScrolling) {
            return;
        }
        // A tap or swipe past the last copy on either side gives a position outside 0 to
        // size * 10 - 1, which is ignored.
        if (paramPosition < 0 || paramPosition >= this.categoryLayouts.size()) {
            return;
        }

        // Blocks list-driven updates until the 500 ms post below clears it, so the list animation
        // started here does not move the strip back.
        isScrolling = true;
        this.categorySelectedIndex = paramPosition;

        RelativeLayout categorieLayout = this.categoryLayouts.get(paramPosition);

        // Centres the label with the same offset as loadWithCategories, but animated.
        this.produitOffertCategoriesScrollView.smoothScrollTo((int)categorieLayout.getX() - (produitOffertCategoriesScrollView.getWidth() - categorieLayout.getWidth()) / 2, 0);
        this.onSwipeTouchListener.setCurrentPosition(paramPosition);

        updateFlagsDisplay();

        // The position is reduced modulo the category count; the category's first product gives
        // the list target, or position 0 when the category is empty.
        SSCategorie categorie = categories.get(paramPosition % categories.size());

        SSProduit produit = (!categorie.getProduits().isEmpty()) ? categorie.getProduits().get(0) : null;
        int indexPosition = 0;

        // Si la catégorie contient au moins un produit
        if (produit != null) {
            // Identity search in the flat list; without a match indexPosition stays 0.
            for (SSProduit produit2 : produits) {
                if (produit != produit2) {
                    continue;
                }
                indexPosition = produits.indexOf(produit2);
            }
        }

        if (paramScrollList) {
            // When the list sits more than five rows above the target it first jumps to five rows
            // above it, so the smooth scroll covers only those rows. Example: target 12 with first
            // visible row 2 jumps to 7, then animates row 12 to the top over 300 ms.
            if (indexPosition >= 5) {
                int firstVisiblePosition = produitOffertListView.getFirstVisiblePosition();
                if (firstVisiblePosition < indexPosition - 5) {
                    produitOffertListView.setSelection(indexPosition - 5);
                }
            }
            produitOffertListView.smoothScrollToPositionFromTop(indexPosition, 0, 300);
        }
        
        // Réinitialiser le flag après un délai
        new Handler().postDelayed(() -> {
            if (getView() == null) {
                return;
            }
            isScrolling = false;
        }, 500);
    }

    /**
     * Entry point for swipe-driven changes: drops calls during the 500 ms after a previous one,
     * then selects unforced with list scrolling. If isScrolling is still set, the selection is
     * skipped but the swipe window still starts.
     */
    public void setSelectedPage(int paramPosition) {
        if (isSwiping) {
            return;
        }

        isSwiping = true;
        setSelectedPage(paramPosition, true, false);
        
        // Réinitialiser le flag après un délai pour permettre les prochains swipes
        new Handler().postDelayed(() -> {
            if (getView() == null) {
                return;
            }
            isSwiping = false;
        }, 500);
    }

    /**
     * Restyles every label; only the exact position categorySelectedIndex is highlighted, not the
     * other copies of the same category.
     */
    private void updateFlagsDisplay() {
        for (int i = 0; i < categoryTextViews.size(); i++) {
            TextView textView = categoryTextViews.get(i);
            textView.setAlpha(i == categorySelectedIndex ? 1 : 0.2f);

            GradientDrawable s = new GradientDrawable();
            s.setColor((i == categorySelectedIndex) ? ContextCompat.getColor(activity, R.color.ss_color_dark_gray_alpha_50) : Color.TRANSPARENT);
            s.setCornerRadius(SSUtils.getValueInDP(activity, 10));
            textView.setBackground(s);
        }
    }

    /**
     * Takes the first selected product and a category holding a product with the same id; with
     * none, an alert and an error event follow and no task starts. The loader shown here is hidden
     * in ValiderTask.onPostExecute.
     */
    public void validerAction() {
        SSProduit produitSelectionne = null;
        SSCategorie categorieAssocie = null;
        for (SSProduit produit : produits) {
            if (!produit.isSelected()) {
                continue;
            }

            produitSelectionne = produit;

            for (SSCategorie categorie : categories) {
                for (SSProduit produit2 : categorie.getProduits()) {
                    if (produit2.getIdProduit() != produit.getIdProduit()) {
                        continue;
                    }

                    categorieAssocie = categorie;
                    break;
                }
            }
            break;
        }

        if ((produitSelectionne == null) || (categorieAssocie == null)) {
            activity.showAlertDialog(getString(R.string.action_impossible), getString(R.string.vous_devez_choisir_un_produit_dans_la_liste), getString(R.string.ok), null);

            SSTracking.trackEvent(activity, "erreur", getString(R.string.action_impossible), getString(R.string.vous_devez_choisir_un_produit_dans_la_liste), "panier/produit_offert");

            return;
        }

        activity.showLoader(true);

        ValiderTask validerTask = new ValiderTask();
        validerTask.setSelectedCategorie(categorieAssocie);
        validerTask.setSelectedProduit(produitSelectionne);
        validerTask.startTask();
    }

    // Subclass
    private class ValiderTask extends SSAsyncTask {
        private SSCategorie selectedCategorie;
        private SSProduit selectedProduit;
        /**
         * Side dishes of the selected product; null when loading them threw, and tested again in
         * onPostExecute to choose the route.
         */
        private List<SSAccompagnement> accompagnements;
        /**
         * Server reply for the free product; null when the call threw or was skipped because side
         * dishes are needed.
         */
        private JSONObject discountFreeProduct;

        /**
         * If any side dish is required or attached, returns before calling the web service so the
         * user can choose side dishes first; otherwise asks SSWebServices for the discount with
         * the product id only. Any exception leaves discountFreeProduct null.
         */
        @Override
        protected Void doInBackground(Void... params) {
            try {
                JSONObject produitJO = new JSONObject();
                SSJSONUtils.setValue(produitJO, "id_product", String.valueOf(selectedProduit.getIdProduit()));
                SSJSONUtils.setValue(produitJO, "quantity", 1);

                // Same time and mode inputs as loadWithCategories, so side dishes match what the
                // list showed.
                int currentDay = SSGeolocation.shared().currentJour(activity);
                int currentHour = SSGeolocation.shared().currentHeure(activity);
                Date currentDate = SSGeolocation.shared().currentDate(activity);
                boolean currentVAE = SSGeolocation.shared().isVae();

                accompagnements = SSCarteDAO.accompagnements(activity, selectedProduit.getIdProduit(), 0, currentDay, currentHour, currentDate, currentVAE);
                if (!accompagnements.isEmpty()) {
                    // On vérifie s'il y a au moins un accompagnement obligatoire ou attaché
                    if (accompagnements.stream().anyMatch(accompagnement -> (accompagnement.isRequired() || accompagnement.isAttached()))) {
                        return null;
                    }
                }

                discountFreeProduct = SSWebServices.discountFreeProduct(activity, String.valueOf(selectedProduit.getIdProduit()));
            } catch (Exception exception) {
                discountFreeProduct = null;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            activity.showLoader(false);

            // The same required-or-attached test as doInBackground decides the route and takes
            // priority over the discount, which was not fetched in that case. Custom boxes open
            // SSCustomBoxFragment; other products open SSProduitFragment told to go straight to
            // step 2.
            if ((accompagnements != null) && (!accompagnements.isEmpty()) && accompagnements.stream().anyMatch(accompagnement -> (accompagnement.isRequired() || accompagnement.isAttached()))) {
                boolean isCustomBox = SSCarteDAO.isCustomBox(activity, selectedProduit.getIdProduit());
                if (isCustomBox) {
                    SSCustomBoxFragment fragment = new SSCustomBoxFragment();
                    fragment.setCategorie(this.selectedCategorie);
                    fragment.setProduit(this.selectedProduit);
                    activity.addFragmentToBackStack(fragment, true, true);
                } else {
                    SSProduitFragment fragment = new SSProduitFragment();
                    fragment.setCategorie(this.selectedCategorie);
                    fragment.setProduit(this.selectedProduit);
                    fragment.setMustoGoToStep2(true);
                    activity.addFragmentToBackStack(fragment, true, true);
                }
                return;
            }

            // Success hands the reply to the listener, posts it on EventBus with code 1 and goes
            // back one screen; a null reply, from failure or an exception, only reports an error
            // to the listener.
            if (discountFreeProduct != null) {
                if (onProduitOfferFragmentListener != null) {
                    onProduitOfferFragmentListener.loadCart(SSProduitOffertFragment.this, discountFreeProduct);
                }

                EventBus.getDefault().post(new SSBusMessage(1, discountFreeProduct));

                activity.back(true);
            } else {
                if (onProduitOfferFragmentListener != null) {
                    onProduitOfferFragmentListener.error(SSProduitOffertFragment.this);
                }
            }
        }

        private void setSelectedCategorie(SSCategorie selectedCategorie) {
            this.selectedCategorie = selectedCategorie;
        }

        private void setSelectedProduit(SSProduit selectedProduit) {
            this.selectedProduit = selectedProduit;
        }
    }

    // Listener interface
    public interface OnProduitOfferFragmentListener {

        /**
         * Called with the server's reply after a free product has been accepted.
         */
        void loadCart(SSProduitOffertFragment produitOffertFragment, JSONObject paramCarteJO);

        /**
         * Called when the web service call failed or threw.
         */
        void error(SSProduitOffertFragment produitOffertFragment);
    }

    /**
     * Second step for products that needed side dishes: sends the product id with the chosen side
     * dishes and shows the loader that FinaliserTask hides.
     */
    public void finaliserValiderAction(String idProduct, JSONObject produitJOSideDished) {
        activity.showLoader(true);

        FinaliserTask finaliserTask = new FinaliserTask();
        finaliserTask.setIdProduit(idProduct);
        finaliserTask.setSidedishes(produitJOSideDished);
        finaliserTask.startTask();
    }

    private class FinaliserTask extends SSAsyncTask {

        private JSONObject discountFreeProduct;
        private String idProduit;
        /**
         * Side-dish selection sent along with the product id.
         */
        private JSONObject sidedishes;

        private void setIdProduit(String paramString) {
            idProduit = paramString;
        }

        public void setSidedishes(JSONObject sidedishes) {
            this.sidedishes = sidedishes;
        }

        /**
         * Any exception from the web service leaves discountFreeProduct null, which onPostExecute
         * treats as an error.
         */
        @Override
        protected Void doInBackground(Void... params) {
            try {
                discountFreeProduct = SSWebServices.discountFreeProduct(activity, idProduit, sidedishes);
            } catch (Exception exception) {
                discountFreeProduct = null;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            activity.showLoader(false);

            // On success the listener and EventBus get the reply, as in ValiderTask, but
            // navigation goes back to the cart instead of one screen.
            if (discountFreeProduct != null) {
                if (onProduitOfferFragmentListener != null) {
                    onProduitOfferFragmentListener.loadCart(SSProduitOffertFragment.this, discountFreeProduct);
                }

                EventBus.getDefault().post(new SSBusMessage(1, discountFreeProduct));

                // On revient en arrière jusqu'au fragment panier
                if ((activity.historyFragment != null) && (!activity.historyFragment.isEmpty())) {
                    // Walks the history from the top, going back once per entry that is not an
                    // SSPanierFragment, and stops at index 0 even without a match. Example:
                    // history [SSPanierFragment, this fragment, a product screen] goes back twice
                    // and stops at index 0.
                    int index = activity.historyFragment.size() - 1;

                    while ((index > 0) && (!(activity.historyFragment.get(index) instanceof SSPanierFragment))) {
                        activity.back(true);
                        index--;
                    }
                }
            } else {
                if (onProduitOfferFragmentListener != null) {
                    onProduitOfferFragmentListener.error(SSProduitOffertFragment.this);
                }
            }
        }
    }
}
