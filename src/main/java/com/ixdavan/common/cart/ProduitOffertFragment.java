/*
 * Lets the user pick one free product granted by a discount, from categories shown as a horizontal
 * tab strip above one flat product list. loadWithCategories reads the named categories from the
 * local carte database and keeps only products that are available now by date, hour, service mode
 * and the discount's max amount. It then builds the tabs and flattens the products into the list.
 * The tabs and the list follow each other: scrolling the list selects a tab, and taps on the strip
 * scroll the list, with isScrolling and isSwiping flags released after short delays so the two
 * don't chase each other. Validation runs ValiderTask, which opens a side-dish screen first when
 * needed, otherwise asks the web service for the free product and reports the result to the
 * listener and the EventBus.
 */
package com.ixdavan.common.cart;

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
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ixdavan.common.R;
import com.ixdavan.common.custom.OnSwipeTouchListener;
import com.ixdavan.common.custom.fonts.SofiaProTextView;
import com.ixdavan.common.fragments.SSFragmentParent;
import com.ixdavan.common.models.carte.SSAccompagnement;
import com.ixdavan.common.models.carte.SSCategorie;
import com.ixdavan.common.models.carte.SSProduit;
import com.ixdavan.common.product.CustomBoxFragment;
import com.ixdavan.common.product.ProductFragment;
import com.ixdavan.common.sqlite.SSCarteDAO;
import com.ixdavan.common.tracking.SSTracking;
import com.ixdavan.common.utils.SSAsyncTask;
import com.ixdavan.common.utils.SSBusMessage;
import com.ixdavan.common.utils.SSGeolocation;
import com.ixdavan.common.utils.SSJSONUtils;
import com.ixdavan.common.utils.SSUtils;
import com.ixdavan.common.webservices.SSWebServices;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 Produit Offert Fragment
 Fragment representing product offerings

 */

public class ProduitOffertFragment extends SSFragmentParent {

    //region Listeners -------------------------------------------------------------------------------------------------------------------------------

    public interface OnProduitOfferFragmentListener {
        /**
         * Called when the user closes the screen or when the web service returns no product; it
         * receives the discount this fragment was given.
         */
        void error(ProduitOffertFragment produitOffertFragment, JSONObject discount);
        /**
         * Receives the JSON returned by the web service for the granted free product.
         */
        void loadCart(ProduitOffertFragment produitOffertFragment, JSONObject discount);
    }

    //endregion

    //region Attributes ------------------------------------------------------------------------------------------------------------------------------

    //region OnSwipeTouchListener

    private OnSwipeTouchListener onSwipeTouchListener;

    //endregion


    //region OnEventListener

    private OnProduitOfferFragmentListener onProduitOfferFragmentListener;

    //endregion


    private JSONObject discount = null;

    /**
     * Category names passed to the DAO filter; when null, loadWithCategories does nothing and the
     * list stays empty.
     */
    private JSONArray categoriesParam;

    private LinearLayout produitOffertCategoriesContentLayout;
    private HorizontalScrollView produitOffertCategoriesScrollView;
    /**
     * Container used instead of the scrolling strip when exactly one category remains after
     * filtering.
     */
    private RelativeLayout produitOffertOneCategoryLayout;
    private ListView produitOffertListView;
    private ProduitOffertAdapter produitOffertAdapter;

    /**
     * Categories kept after filtering, each holding only its filtered products; empty categories
     * are never added.
     */
    private final List<SSCategorie> categories = new ArrayList<>();
    /**
     * All kept products flattened in category order; a list row position indexes straight into
     * this list, and the adapter is built on it.
     */
    private final List<SSProduit> produits = new ArrayList<>();
    /**
     * One layout per tab; with several categories the strip repeats them 10 times, so tab i shows
     * category i % categories.size().
     */
    private final List<RelativeLayout> categoryLayouts = new ArrayList<>();
    private final List<TextView> categoryTextViews = new ArrayList<>();

    /**
     * True while a programmatic scroll runs; it makes onScroll ignore events and makes non-forced
     * setSelectedPage calls return, and a delayed post clears it.
     */
    private boolean isScrolling = false;
    /**
     * True during a tap-driven page change, so the list's scroll callbacks don't reselect a tab
     * while the list is moving.
     */
    private boolean isSwiping = false;
    /**
     * Index into categoryLayouts, not into categories; taken modulo categories.size() to get the
     * category.
     */
    private int categorySelectedIndex = 0;

    //endregion


    public void setCategoriesParam(JSONArray categoriesParam) {
        // Must be set before construct runs, since construct loads the list from it.
        this.categoriesParam = categoriesParam;
    }

    /**
     * Read for the max_amount price cap and passed back unchanged through the error callback.
     */
    public void setDiscount(JSONObject discount) {
        this.discount = discount;
    }

    public void setOnProduitOfferFragmentListener(OnProduitOfferFragmentListener onProduitOfferFragmentListener) {
        this.onProduitOfferFragmentListener = onProduitOfferFragmentListener;
    }

    @Override
    protected String getNavigationBarTitle() {
        return getString(R.string.choisissez_votre_produit_prefere);
    }

    @Override
    protected int getViewLayout() {
        return R.layout.fragment_produit_offert;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_produit_offert, container, false);
    }

    @Override
    public void construct(Bundle savedInstanceState) {
        // Without a view none of the widgets can be bound, so nothing is set up.
        if (getView() == null) return;

        ImageButton closeImageButton = getView().findViewById(R.id.closeImageButton);
        produitOffertCategoriesScrollView = getView().findViewById(R.id.produitOffertCategoriesScrollView);
        produitOffertCategoriesContentLayout = getView().findViewById(R.id.produitOffertCategoriesContentLayout);
        produitOffertOneCategoryLayout = getView().findViewById(R.id.produitOffertOneCategoryLayout);
        View produitOffertCategoriesOverlayView = getView().findViewById(R.id.produitOffertCategoriesOverlayView);
        produitOffertListView = getView().findViewById(R.id.produitOffertListView);
        Button produitOffertValiderButton = getView().findViewById(R.id.produitOffertValiderButton);

        closeImageButton.setOnClickListener(v -> closeAction());

        // Created with the starting index 0; loadWithCategories moves it to the middle copy of the
        // strip. It must exist before loadWithCategories runs, because that method calls
        // setCurrentPosition on it.
        onSwipeTouchListener = new OnSwipeTouchListener(activity, this, categorySelectedIndex);

        produitOffertCategoriesOverlayView.setOnTouchListener(onSwipeTouchListener);

        produitOffertListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
                // State 0 is the idle state, so this only acts once the list has stopped, and
                // never during a tap-driven change.
                if (isSwiping || i != 0) return;

                // Set before the forced setSelectedPage below so onScroll ignores the events this
                // snap causes.
                isScrolling = true;

                // The first visible row decides which category tab should be selected.
                SSProduit selectedProduit = produits.get(produitOffertListView.getFirstVisiblePosition());
                int newPosition = 0;
                for (SSCategorie categorie : categories) {
                    for (SSProduit produit : categorie.getProduits()) {
                        if (produit == selectedProduit) {
                            // The break leaves only the inner loop; the outer loop keeps going, so
                            // if the product were in several categories the last one would win.
                            newPosition = categories.indexOf(categorie);
                            break;
                        }
                    }
                }

                // Compares categories, not strip indices. Example: 3 categories, index 15 (15 % 3
                // = 0), first row in category 2, so currentPosition = 2 and the new index is 17,
                // staying in the same copy of the strip.
                if (newPosition != categorySelectedIndex % categories.size()) {
                    int currentPosition = newPosition - (categorySelectedIndex % categories.size());
                    // scroll is false because the list is already where the user left it; force is
                    // true because isScrolling was just set.
                    setSelectedPage(categorySelectedIndex + currentPosition, false, true);
                }

                // Keeps onScroll muted for 400 ms while the tab strip's smooth scroll finishes;
                // the view check skips the reset after the fragment's view is gone.
                new Handler().postDelayed(() -> {
                    if (getView() == null) return;
                    isScrolling = false;
                }, 400);
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The bound check keeps rows past the product list, such as an empty list, from
                // indexing produits.
                if (isSwiping || isScrolling || firstVisibleItem >= produits.size()) return;

                SSProduit selectedProduit = produits.get(firstVisibleItem);
                int newPosition = 0;
                for (SSCategorie categorie : categories) {
                    for (SSProduit produit : categorie.getProduits()) {
                        if (produit == selectedProduit) {
                            newPosition = categories.indexOf(categorie);
                            break;
                        }
                    }
                }

                // The forced call sets isScrolling itself, so further onScroll events are ignored
                // for the next 500 ms.
                if (newPosition != categorySelectedIndex % categories.size()) {
                    int currentPosition = newPosition - (categorySelectedIndex % categories.size());
                    setSelectedPage(categorySelectedIndex + currentPosition, false, true);
                }
            }
        });

        produitOffertListView.setOnItemClickListener((parent, view, position, id) -> {
            // Row position maps directly to produits.
            SSProduit produit = produits.get(position);

            // Taps on unavailable products are ignored without any message.
            if (produit.isUnavailable()) return;

            Date date = SSGeolocation.shared().currentDate(activity);
            int heure = SSGeolocation.shared().currentHeure(activity);

            // Outside the product's date window: shows the product's visibility message, or a
            // default text when it is empty, and tracks the same text as an error.
            if (date.getTime() < produit.getDateFrom().getTime() || date.getTime() > produit.getDateTo().getTime()) {
                activity.showAlertDialog(getString(R.string.action_impossible), !produit.getVisibiliteMessage().isEmpty() ? produit.getVisibiliteMessage() : getString(R.string.ce_produit_n_est_pas_disponible_actuellement), getString(R.string.ok), null);

                SSTracking.trackEvent(activity,
                        "erreur",
                        getString(R.string.action_impossible),
                        !produit.getVisibiliteMessage().isEmpty() ? produit.getVisibiliteMessage() : getString(R.string.ce_produit_n_est_pas_disponible_actuellement),
                        "panier/produit_offert");

                return;
            }

            // Hours are compared inclusively against the product's visibility range, in the unit
            // returned by currentHeure.
            if (heure < produit.getVisibiliteFrom() || heure > produit.getVisibiliteTo()) {
                activity.showAlertDialog(getString(R.string.action_impossible), !produit.getVisibiliteMessage().isEmpty() ? produit.getVisibiliteMessage() : getString(R.string.ce_produit_n_est_pas_disponible_actuellement), getString(R.string.ok), null);

                SSTracking.trackEvent(activity,
                        "erreur",
                        getString(R.string.action_impossible),
                        !produit.getVisibiliteMessage().isEmpty() ? produit.getVisibiliteMessage() : getString(R.string.ce_produit_n_est_pas_disponible_actuellement),
                        "panier/produit_offert");

                return;
            }

            // isVae decides which flag applies: isEnableVae in that mode, isEnableVad otherwise.
            if (!produit.isEnableVae() && SSGeolocation.shared().isVae()) {
                activity.showAlertDialog(getString(R.string.action_impossible), !produit.getVisibiliteMessage().isEmpty() ? produit.getVisibiliteMessage() : getString(R.string.ce_produit_n_est_pas_disponible_actuellement), getString(R.string.ok), null);

                SSTracking.trackEvent(activity,
                        "erreur",
                        getString(R.string.action_impossible),
                        !produit.getVisibiliteMessage().isEmpty() ? produit.getVisibiliteMessage() : getString(R.string.ce_produit_n_est_pas_disponible_actuellement),
                        "panier/produit_offert");

                return;
            } else if (!produit.isEnableVad() && !SSGeolocation.shared().isVae()) {
                activity.showAlertDialog(getString(R.string.action_impossible), !produit.getVisibiliteMessage().isEmpty() ? produit.getVisibiliteMessage() : getString(R.string.ce_produit_n_est_pas_disponible_actuellement), getString(R.string.ok), null);

                SSTracking.trackEvent(activity,
                        "erreur",
                        getString(R.string.action_impossible),
                        !produit.getVisibiliteMessage().isEmpty() ? produit.getVisibiliteMessage() : getString(R.string.ce_produit_n_est_pas_disponible_actuellement),
                        "panier/produit_offert");

                return;
            }

            // Clean All selected
            for (SSProduit p : produits) {
                p.setSelected(false);
            }
            // Only one product is selected at a time; validerAction later reads the first selected
            // product.
            produits.get(position).setSelected(true);

            produitOffertAdapter.notifyDataSetChanged();
        });

        // The adapter is given the produits list; each later change to that list is followed by
        // notifyDataSetChanged.
        produitOffertAdapter = new ProduitOffertAdapter(activity, produits);
        produitOffertListView.setAdapter(produitOffertAdapter);

        produitOffertValiderButton.setOnClickListener(v -> validerAction());

        // Loads last, because loadWithCategories uses both the adapter and the swipe listener
        // created above.
        loadWithCategories(categoriesParam);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Hidden on every resume.
        activity.showNavigationBar(false);
        activity.showFooter(false);

        SSTracking.trackScreen(activity, "panier", "produit_offert", true);
    }

    //region Actions

    private void closeAction() {
        if (onProduitOfferFragmentListener != null) {
            // Closing is reported as an error with the original discount, so the caller learns
            // that no product was chosen.
            onProduitOfferFragmentListener.error(this, discount);
        }

        activity.back(true);
    }

    public void loadWithCategories(JSONArray categoriesParam) {
        if (categoriesParam == null) return;

        int currentJour = SSGeolocation.shared().currentJour(activity);
        int heure = SSGeolocation.shared().currentHeure(activity);
        Date date = SSGeolocation.shared().currentDate(activity);
        boolean isVae = SSGeolocation.shared().isVae();

        // A max_amount of 0 or less turns off the price cap. Example: max_amount 5.0 drops a
        // product priced 6.5.
        double maxAmount = SSJSONUtils.getDoubleValue(discount, "max_amount");

        // If parsing fails partway, the names read so far are still used.
        List<String> cats = new ArrayList<>();
        try {
            for (int i = 0; i < categoriesParam.length(); i++) {
                cats.add(categoriesParam.getString(i));
            }
        } catch (Exception e) {
            SSUtils.log("ProduitOffertFragment", "Error loadWithCategories : " + e.getMessage());
        }

        List<SSCategorie> cat = SSCarteDAO.produits(activity,
                false,
                false,
                new ArrayList<>(),
                new ArrayList<>(),
                cats,
                currentJour,
                heure,
                date,
                isVae);

        // Cleared so that repeated calls don't accumulate categories.
        categories.clear();

        for (SSCategorie categorie : cat) {
            List<SSProduit> produits = new ArrayList<>();

            for (SSProduit produit : categorie.getProduits()) {
                // Date and hour bounds are inclusive; products outside either are dropped, as are
                // those failing the mode and price checks below.
                if (date.getTime() >= produit.getDateFrom().getTime() && date.getTime() <= produit.getDateTo().getTime() &&
                        heure >= produit.getVisibiliteFrom() && heure <= produit.getVisibiliteTo()) {

                    if (!produit.isEnableVae() && SSGeolocation.shared().isVae()) {
                        continue;
                    } else if (!produit.isEnableVad() && !SSGeolocation.shared().isVae()) {
                        continue;
                    }

                    // Compares the price for the current service mode: the VAE price in that mode,
                    // the regular price otherwise.
                    if (maxAmount > 0 && SSGeolocation.shared().isVae() && produit.getPrixTTCVae() > maxAmount) {
                        continue;
                    } else if (maxAmount > 0 && !SSGeolocation.shared().isVae() && produit.getPrixTTC() > maxAmount) {
                        continue;
                    }

                    produits.add(produit);
                }
            }

            // Replaces the category's products with the filtered list, changing the object
            // returned by the DAO.
            categorie.setProduits(produits);

            if (!produits.isEmpty()) {
                categories.add(categorie);
            }
        }

        // Starts in the middle of 10 copies. Example: 3 categories gives 15, whose tab shows
        // category 0, with 15 tabs on either side to swipe through.
        categorySelectedIndex = categories.size() * 5;
        onSwipeTouchListener.setCurrentPosition(categorySelectedIndex);

        // Reset before rebuilding so tabs and text views are never duplicated.
        categoryLayouts.clear();
        categoryTextViews.clear();
        produitOffertCategoriesContentLayout.removeAllViews();
        produitOffertOneCategoryLayout.removeAllViews();

        if (categories.size() > 1) {
            produitOffertOneCategoryLayout.setVisibility(View.GONE);

            // Builds 10 × size tabs; each tab is tagged with its strip index.
            for (int i = 0; i < categories.size() * 10; i++) {
                SSCategorie categorie = categories.get(i % categories.size());

                RelativeLayout relativeLayout = new RelativeLayout(activity);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                relativeLayout.setTag(i);
                relativeLayout.setLayoutParams(layoutParams);
                produitOffertCategoriesContentLayout.addView(relativeLayout);
                categoryLayouts.add(relativeLayout);

                SofiaProTextView sofiaProTextView = new SofiaProTextView(activity);
                RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, SSUtils.getValueInDP(activity, 20));
                relativeParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                sofiaProTextView.setLayoutParams(relativeParams);
                sofiaProTextView.setTextColor(ContextCompat.getColor(activity, R.color.text_default));
                sofiaProTextView.setGravity(Gravity.CENTER);
                sofiaProTextView.setPadding(SSUtils.getValueInDP(activity, 20), 0, SSUtils.getValueInDP(activity, 20), 0);
                sofiaProTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                // Only the starting tab is fully opaque with a gray background; all others are
                // faded and transparent.
                sofiaProTextView.setAlpha(i == categorySelectedIndex ? 1 : 0.2f);
                sofiaProTextView.setAllCaps(true);
                sofiaProTextView.setText(categorie.getNom());
                GradientDrawable border = new GradientDrawable();
                border.setColor(i == categorySelectedIndex ? ContextCompat.getColor(activity, R.color.button_gray_background) : Color.TRANSPARENT);
                border.setCornerRadius(SSUtils.getValueInDP(activity, 10));
                sofiaProTextView.setBackgroundDrawable(border);
                relativeLayout.addView(sofiaProTextView);

                categoryTextViews.add(sofiaProTextView);
            }

            // Posted so the tabs have their laid-out positions. It centers the starting tab: x
            // 600, tab 120 wide, strip 360 wide gives 600 − 120 = 480.
            produitOffertCategoriesScrollView.post(() -> {
                if (categorySelectedIndex < categoryLayouts.size()) {
                    RelativeLayout flagContent = categoryLayouts.get(categorySelectedIndex);
                    int scrollTo = (int) flagContent.getX() - (produitOffertCategoriesScrollView.getWidth() - flagContent.getWidth()) / 2;
                    produitOffertCategoriesScrollView.scrollTo(scrollTo, 0);
                }
            });
        } else if (!categories.isEmpty()) {
            // A single category is shown in a fixed, centered container that is always
            // highlighted, with no scrolling strip.
            produitOffertOneCategoryLayout.setVisibility(View.VISIBLE);

            SSCategorie categorie = categories.get(0);

            RelativeLayout relativeLayout = new RelativeLayout(activity);
            RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            relativeParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            relativeLayout.setTag(0);
            relativeLayout.setLayoutParams(relativeParams);
            produitOffertOneCategoryLayout.addView(relativeLayout);
            categoryLayouts.add(relativeLayout);

            SofiaProTextView sofiaProTextView = new SofiaProTextView(activity);
            RelativeLayout.LayoutParams relativeParams2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, SSUtils.getValueInDP(activity, 20));
            relativeParams2.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            sofiaProTextView.setLayoutParams(relativeParams2);
            sofiaProTextView.setTextColor(ContextCompat.getColor(activity, R.color.text_default));
            sofiaProTextView.setGravity(Gravity.CENTER);
            sofiaProTextView.setPadding(SSUtils.getValueInDP(activity, 20), 0, SSUtils.getValueInDP(activity, 20), 0);
            sofiaProTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            sofiaProTextView.setAllCaps(true);
            sofiaProTextView.setText(categorie.getNom());
            GradientDrawable border = new GradientDrawable();
            border.setColor(ContextCompat.getColor(activity, R.color.button_gray_background));
            border.setCornerRadius(SSUtils.getValueInDP(activity, 10));
            sofiaProTextView.setBackgroundDrawable(border);
            relativeLayout.addView(sofiaProTextView);

            categoryTextViews.add(sofiaProTextView);
        }

        // Rebuilt from the filtered categories in order, so row order matches the tab order.
        produits.clear();

        for (SSCategorie categorie : this.categories) {
            produits.addAll(categorie.getProduits());

            if (!produits.isEmpty()) {
                // The list grows cumulatively and every kept category has products, so this marks
                // the last product of the category just added.
                produits.get(produits.size() - 1).setLastOfSection(true);
            }
        }

        produitOffertAdapter.notifyDataSetChanged();
    }

    /**
     * A tap left of the center band selects the previous tab and a tap right of it selects the
     * next; a tap within 40 dp of the strip's center does nothing.
     */
    public void clickedOnSwipe(int positionX) {
        int x = produitOffertCategoriesScrollView.getWidth() / 2;
        int padding = SSUtils.getValueInDP(activity, 40);
        int minX = x - padding;
        int maxX = x + padding;

        if (positionX < minX) {
            setSelectedPage(categorySelectedIndex - 1);
        } else if (positionX > maxX) {
            setSelectedPage(categorySelectedIndex + 1);
        }
    }

    /**
     * position is a strip index. Non-forced calls are dropped while isScrolling is true, and
     * indices outside the tabs are ignored.
     */
    public void setSelectedPage(int position, boolean scroll, boolean force) {
        if (!force && isScrolling) return;
        if (position < 0 || position >= categoryLayouts.size()) return;

        isScrolling = true;

        categorySelectedIndex = position;

        RelativeLayout flagContent = categoryLayouts.get(position);
        // Same centering formula as the initial post: the tab's x minus half the space left around
        // it.
        int scrollTo = (int) flagContent.getX() - (produitOffertCategoriesScrollView.getWidth() - flagContent.getWidth()) / 2;
        produitOffertCategoriesScrollView.smoothScrollTo(scrollTo, 0);

        onSwipeTouchListener.setCurrentPosition(position);

        updateFlagsDisplay();

        // The modulo maps any copy of a tab to its category.
        SSCategorie categorie = categories.get(position % categories.size());

        // The list scrolls to the category's first product; if it isn't found, row stays 0.
        SSProduit produit = !categorie.getProduits().isEmpty() ? categorie.getProduits().get(0) : null;
        int row = 0;
        if (produit != null) {
            for (SSProduit p : produits) {
                if (produit == p) {
                    row = produits.indexOf(p);
                }
            }
        }

        if (scroll) {
            // For a distant target the list first jumps near it, then smooth-scrolls. Example: row
            // 20, first visible 3, so it jumps to 15, then scrolls to 20 over 300 ms.
            if (row >= 5) {
                int firstVisible = produitOffertListView.getFirstVisiblePosition();
                if (firstVisible < row - 5) {
                    produitOffertListView.setSelection(row - 5);
                }
            }
            produitOffertListView.smoothScrollToPositionFromTop(row, 0, 300);
        }

        // Releases the guard after 500 ms, once the smooth scrolls are done.
        new Handler().postDelayed(() -> {
            if (getView() == null) return;
            isScrolling = false;
        }, 500);
    }

    /**
     * Entry point for taps on the strip. It sets isSwiping so the list's own scroll callbacks
     * don't reselect a tab, and the call is not forced, so it is dropped while isScrolling is
     * true.
     */
    public void setSelectedPage(int position) {
        if (isSwiping) return;

        isSwiping = true;

        setSelectedPage(position, true, false);

        new Handler().postDelayed(() -> {
            if (getView() == null) return;
            isSwiping = false;
        }, 500);
    }

    /**
     * Restyles every tab from categorySelectedIndex, creating a new background drawable for each.
     */
    private void updateFlagsDisplay() {
        for (int i = 0; i < categoryTextViews.size(); i++) {
            TextView textView = categoryTextViews.get(i);

            textView.setAlpha(i == categorySelectedIndex ? 1 : 0.2f);

            GradientDrawable border = new GradientDrawable();
            border.setColor(i == categorySelectedIndex ? ContextCompat.getColor(activity, R.color.button_gray_background) : Color.TRANSPARENT);
            border.setCornerRadius(SSUtils.getValueInDP(activity, 10));
            textView.setBackground(border);
        }
    }
    
    /**
     * Second step, called back by ProductFragment with the chosen product id and side dishes.
     */
    public void finaliserValiderAction(String idProduit, JSONObject sidedishes) {
        activity.showLoader(true);

        FinaliserTask finaliserTask = new FinaliserTask();
        finaliserTask.setIdProduit(idProduit);
        finaliserTask.setSidedishes(sidedishes);
        finaliserTask.startTask();
    }

    /**
     * Finds the first selected product, then the category holding a product with the same id;
     * because the inner loops don't break, the last matching category wins.
     */
    public void validerAction() {
        // Verify if product selected
        SSProduit selectedProduit = null;
        SSCategorie selectedCategorie = null;
        for (SSProduit p : produits) {
            if (p.isSelected()) {
                selectedProduit = p;

                for (SSCategorie cat : categories) {
                    for (SSProduit pr : cat.getProduits()) {
                        if (pr.getIdProduit() == p.getIdProduit()) {
                            selectedCategorie = cat;
                        }
                    }
                }

                break;
            }
        }

        // Both the product and its category are needed, since the custom box screen takes the
        // category.
        if (selectedProduit == null || selectedCategorie == null) {
            activity.showAlertDialog(getString(R.string.action_impossible), getString(R.string.vous_devez_choisir_un_produit_dans_la_liste), getString(R.string.ok), null);

            SSTracking.trackEvent(activity,
                    "erreur",
                    getString(R.string.action_impossible),
                    getString(R.string.vous_devez_choisir_un_produit_dans_la_liste),
                    "panier/produit_offert");

            return;
        }

        activity.showLoader(true);

        ValiderTask validerTask = new ValiderTask();
        validerTask.setSelectedCategorie(selectedCategorie);
        validerTask.setSelectedProduit(selectedProduit);
        validerTask.startTask();
    }

    //endregion

    @Override
    public boolean isChildren() {
        return true;
    }


    //region AsyncTask -------------------------------------------------------------------------------------------------------------------------------

    private class ValiderTask extends SSAsyncTask {

        /**
         * Stays null when the request fails or when side dishes must be chosen first.
         */
        private JSONObject discountFreeProduct;
        private SSProduit selectedProduit;
        private SSCategorie selectedCategorie;
        private List<SSAccompagnement> accompagnements;

        private void setSelectedCategorie(SSCategorie selectedCategorie) {
            this.selectedCategorie = selectedCategorie;
        }

        private void setSelectedProduit(SSProduit selectedProduit) {
            this.selectedProduit = selectedProduit;
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                JSONObject p = new JSONObject();
                SSJSONUtils.setValue(p, "id_product", String.valueOf(selectedProduit.getIdProduit()));
                SSJSONUtils.setValue(p, "quantity", 1);

                int currentJour = SSGeolocation.shared().currentJour(activity);
                int heure = SSGeolocation.shared().currentHeure(activity);
                Date date = SSGeolocation.shared().currentDate(activity);
                boolean isVae = SSGeolocation.shared().isVae();

                // Loads the product's side dishes from the local database for the current day,
                // hour, date and mode.
                accompagnements = SSCarteDAO.accompagnements(activity, selectedProduit.getIdProduit(), 0, currentJour, heure, date, isVae);

                // If any side dish is required or attached, the task stops before the network call
                // so the user can pick the side dishes first.
                if (!accompagnements.isEmpty() && accompagnements.stream().anyMatch(a -> a.isRequired() || a.isAttached())) {
                    return null;
                }

                // Any exception is swallowed, leaving the result null, which leads to the error
                // callback.
                discountFreeProduct = SSWebServices.discountFreeProduct(activity, String.valueOf(selectedProduit.getIdProduit()));
            } catch (Exception e) {
                // Nothing to do
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void param) {
            super.onPostExecute(param);

            activity.showLoader(false);

            // Repeats the test on the main thread to decide which screen to open.
            if (!accompagnements.isEmpty() && accompagnements.stream().anyMatch(a -> a.isRequired() || a.isAttached())) {
                // Custom boxes open CustomBoxFragment; other products open ProductFragment, whose
                // callback continues through finaliserValiderAction.
                if (SSCarteDAO.isCustomBox(activity, selectedProduit.getIdProduit())) {
                    CustomBoxFragment customBoxFragment = new CustomBoxFragment();
                    customBoxFragment.setCategorie(selectedCategorie);
                    customBoxFragment.setProduit(selectedProduit);
                    activity.addFragmentToBackStack(customBoxFragment, true, false);
                } else {
                    ProductFragment productFragment = new ProductFragment();
                    productFragment.setProduct(selectedProduit);
                    productFragment.setOnProductFragmentOffertListener((produitFragment, idProduit, sidedishes) -> finaliserValiderAction(idProduit, sidedishes));
                    activity.addFragmentToBackStack(productFragment, true, false);
                }

                return;
            }

            // On success the listener is told first, then a bus message of type 1 carries the
            // result, and this screen is closed.
            if (discountFreeProduct != null) {
                if (onProduitOfferFragmentListener != null) {
                    onProduitOfferFragmentListener.loadCart(ProduitOffertFragment.this, discountFreeProduct);
                }

                EventBus.getDefault().post(new SSBusMessage(1, discountFreeProduct));

                activity.back(true);
            } else if (onProduitOfferFragmentListener != null) {
                // On failure the original discount goes back to the listener and the screen stays
                // open.
                onProduitOfferFragmentListener.error(ProduitOffertFragment.this, discount);
            }
        }

    }

    /**
     * Sends the product with its chosen side dishes, then returns to the cart on success.
     */
    private class FinaliserTask extends SSAsyncTask {

        private JSONObject discountFreeProduct;
        private String idProduit;
        private JSONObject sidedishes;

        private void setIdProduit(String idProduit) {
            this.idProduit = idProduit;
        }

        public void setSidedishes(JSONObject sidedishes) {
            this.sidedishes = sidedishes;
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // Same request as ValiderTask, with the side dish JSON from ProductFragment added.
                discountFreeProduct = SSWebServices.discountFreeProduct(activity, idProduit, sidedishes);
            } catch (Exception e) {
                // Nothing to do
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void param) {
            super.onPostExecute(param);

            activity.showLoader(false);

            if (discountFreeProduct != null) {
                if (onProduitOfferFragmentListener != null) {
                    onProduitOfferFragmentListener.loadCart(ProduitOffertFragment.this, discountFreeProduct);
                }

                EventBus.getDefault().post(new SSBusMessage(1, discountFreeProduct));

                // Walks the history from the newest entry down to index 1, calling back once per
                // entry until an entry is a CartFragment; index 0 is never popped. Example: [Cart,
                // ProduitOffert, Product] pops at i = 2 and i = 1, then stops.
                if (activity.historyFragment != null && !activity.historyFragment.isEmpty()) {
                    for (int i = activity.historyFragment.size() - 1; i > 0; i--) {
                        if (activity.historyFragment.get(i) instanceof CartFragment) break;
                        activity.back(true);
                    }
                }
            } else if (onProduitOfferFragmentListener != null) {
                // Failure reports the original discount and leaves the screens in place.
                onProduitOfferFragmentListener.error(ProduitOffertFragment.this, discount);
            }
        }

    }

    //endregion

}
