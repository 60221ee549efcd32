/*
 * Shows one product's detail sheet as a modal child screen. The sheet has a swipeable photo pager
 * with zoom, the price and piece count, an add button that reflects availability, and a second
 * pager of info tabs built only for the content the product has. construct looks up the views and
 * builds the tabs, and onResume refreshes the data through reloadDatas. reloadDatas reloads side
 * items, photos and price, marks cart selections through loadFromCart and ends with
 * refreshAjouterButton. addAction repeats the button's date, hour and mode checks to choose order
 * mode, preorder, an alert, the side-item steps, a boost popup, or a direct cart add run by
 * AjoutTask.
 */
package com.ixdavan.common.fragments.carte;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.ixdavan.common.R;
import com.ixdavan.common.adapter.carte.SSPhotoPagerAdapter;
import com.ixdavan.common.custom.OnSimpleSwipeTouchListener;
import com.ixdavan.common.custom.OnSwipeTouchListener;
import com.ixdavan.common.custom.SSCustomTypefaceSpan;
import com.ixdavan.common.custom.SSZoomImageView;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueBoldButton;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueBoldTextView;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueLightTextView;
import com.ixdavan.common.fragments.SSFragmentParent;
import com.ixdavan.common.fragments.actualites.SSActualiteDetailFragment;
import com.ixdavan.common.models.carte.SSAccompagnement;
import com.ixdavan.common.models.carte.SSBoost;
import com.ixdavan.common.models.carte.SSCategorie;
import com.ixdavan.common.models.carte.SSIngredient;
import com.ixdavan.common.models.carte.SSProduit;
import com.ixdavan.common.models.cms.SSActualite;
import com.ixdavan.common.models.cms.SSInstagram;
import com.ixdavan.common.models.commons.SSPictureType;
import com.ixdavan.common.ordermode.OrderModeFragment;
import com.ixdavan.common.sqlite.SSCarteDAO;
import com.ixdavan.common.sqlite.SSCmsDAO;
import com.ixdavan.common.sqlite.SSSetupDAO;
import com.ixdavan.common.tracking.SSTracking;
import com.ixdavan.common.utils.SSAsyncTask;
import com.ixdavan.common.utils.SSBusMessage;
import com.ixdavan.common.utils.SSFonts;
import com.ixdavan.common.utils.SSFormatters;
import com.ixdavan.common.utils.SSGeolocation;
import com.ixdavan.common.utils.SSJSONUtils;
import com.ixdavan.common.utils.SSUtils;
import com.ixdavan.common.view.CustomViewPager;
import com.ixdavan.common.view.carte.SSActualiteProduitView;
import com.ixdavan.common.view.carte.SSAllergenesView;
import com.ixdavan.common.view.carte.SSAvisView;
import com.ixdavan.common.view.carte.SSBoostView;
import com.ixdavan.common.view.carte.SSDescriptionView;
import com.ixdavan.common.view.carte.SSFilArianeView;
import com.ixdavan.common.view.carte.SSIngredientView;
import com.ixdavan.common.view.carte.SSNutritionnelleView;
import com.ixdavan.common.view.carte.SSPageControlItemView;
import com.ixdavan.common.view.carte.SSRecoView;
import com.ixdavan.common.view.carte.SSReseauSocialView;
import com.ixdavan.common.view.navigationbar.SSNavigationBarView;
import com.ixdavan.common.webservices.SSWebServices;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

public class SSProduitFragment extends SSFragmentParent
{

    @Override
    public boolean isChildren()
    {
        return true;
    }

    /**
     * Both flags are constant true, so every instance of this fragment reports itself as a modal
     * child screen.
     */
    @Override
    public boolean isModale()
    {
        return true;
    }

    private SSNavigationBarView produitNavigationBar;
    private SSDescriptionView descriptionView;
    /**
     * The info pager has two swipe listeners, one on the header overlay and one on the content
     * overlay. initInfosViewPager recreates both, and they must be kept in step with
     * currentHeaderPosition, which is why setSelectedPage and the pager listener update both
     * together.
     */
    private OnSwipeTouchListener onSwipeTouchListener;
    private OnSwipeTouchListener onSwipe2TouchListener;

    private ScrollView produitScrollView;
    private SSFilArianeView produitFilArianeView;
    private CustomViewPager produitPhotosViewPager;
    private SSPhotoPagerAdapter photosAdapter;
    private LinearLayout produitPhotosPageControlLayout;
    private SSHelveticaNeueLightTextView produitTitleTextView;
    private View separatorView;
    private SSHelveticaNeueBoldTextView produitQuantiteTextView;
    private SSAvisView produitAvisView;
    private SSHelveticaNeueLightTextView produitPriceTextView;

    private HorizontalScrollView produitInfosHeaderScrollView;
    private LinearLayout produitInfosHeaderLayout;
    private CustomViewPager produitInfosViewPager;
    /**
     * Transparent layer over the tab header. clickedOnHeader tells it apart from the content
     * overlay by identity and maps the touch x onto a header button.
     */
    private View produitInfosSwipeOverlayView;

    /**
     * Layer over the info pages. Its height follows the pager with a 150 dp floor, and taps on it
     * are routed by clickedOnHeader according to the current tab.
     */
    private View produitInfosSwipeOverlay2View;

    /**
     * Dimmed backdrop and full-size image shown while a photo is zoomed; the zoom listener in
     * initInfosViewPager fades the backdrop and fills the image.
     */
    private View produitZoomBackgroundImageView;
    private SSZoomImageView produitZoomImageView;

    private TextView produitAddButton;

    private SSCategorie categorie;
    private SSProduit produit;
    /**
     * Top-level side items of the product for the current day, hour, date and mode. The list is
     * final, so reloadDatas clears and refills it in place, and loadFromCart marks chosen items in
     * it.
     */
    private final List<SSAccompagnement> accompagnements = new ArrayList<>();
    /**
     * Photo ids of the product. The same list is handed to SSPhotoPagerAdapter in construct, so
     * reloadDatas refills it in place and then calls notifyDataSetChanged.
     */
    private final List<Integer> photos = new ArrayList<>();
    /**
     * Index of the photo page in view, updated by the photo pager listener and read by
     * reloadPageControl to pick the selected dot.
     */
    private int currentPhotoIndex = 0;

    /**
     * Set by preorderAction. The next onResume refetches produit for the current day, hour and
     * date before redrawing, then clears the flag so this happens once per preorder round trip.
     */
    private boolean mustReloadAfterPreorder = false;

    /**
     * Cart line being edited. When it and selectedAccompagnements are set and fromBoost is false,
     * the button reads as modify, and addAction passes it on to the side-item steps.
     */
    private JSONObject produitToDelete;

    public void setProduitToDelete(JSONObject produitToDelete)
    {
        this.produitToDelete = produitToDelete;
    }

    /**
     * Side items already chosen, each a JSON object with id_cross_selling, id_product and quantity
     * keys. When it is set, reloadDatas calls loadFromCart to mark them in accompagnements.
     */
    private JSONArray selectedAccompagnements;

    public void setSelectedAccompagnements(JSONArray selectedAccompagnements)
    {
        this.selectedAccompagnements = selectedAccompagnements;
    }

    /**
     * Raised by boostSkip so that any later addAction on this screen goes past the boost lookup
     * and adds the product directly instead of offering the popup again.
     */
    private boolean skipBoost = false;

    /**
     * True when boostSelect opened this screen. Together with stepDestination above 1 it makes
     * construct push the side-item steps at once, and it keeps refreshAjouterButton out of modify
     * mode.
     */
    private boolean fromBoost = false;

    public void setFromBoost(boolean fromBoost) {
        this.fromBoost = fromBoost;
    }

    /**
     * Number of side-item steps to push when opened from a boost. boostSelect sets it to 1, or to
     * 2 when a mapped side item was preselected.
     */
    private int stepDestination = 0;

    public void setStepDestination(int stepDestination) {
        this.stepDestination = stepDestination;
    }

    public OnSwipeTouchListener getOnSwipeTouchListener()
    {
        return onSwipeTouchListener;
    }

    public OnSwipeTouchListener getOnSwipe2TouchListener()
    {
        return onSwipe2TouchListener;
    }

    @Override
    protected String getNavigationBarTitle()
    {
        return activity.getString(R.string.carte);
    }

    @Override
    protected int getViewLayout()
    {
        return R.layout.fragment_produit_old;
    }

    public void setCategorie(SSCategorie categorie)
    {
        this.categorie = categorie;
    }

    public void setProduit(SSProduit produit)
    {
        this.produit = produit;
    }

    /**
     * When true, onResume runs addAction once after the data is loaded and clears the flag first,
     * so a later resume does not start the add flow again.
     */
    private boolean mustoGoToStep2 = false;

    public void setMustoGoToStep2(boolean mustoGoToStep2)
    {
        this.mustoGoToStep2 = mustoGoToStep2;
    }

    /**
     * Inflates the same layout that getViewLayout names without attaching it to the container;
     * construct looks up the child views afterwards.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_produit_old, container, false);
        return view;
    }

    @Override
    public void construct(Bundle savedInstanceState)
    {
        // All view lookups and wiring happen only once the fragment has a view, so every view
        // field below stays null until construct runs with one.
        if (getView() != null)
        {
            produitNavigationBar = getView().findViewById(R.id.produitNavigationBar);
            produitScrollView = getView().findViewById(R.id.produitScrollView);
            produitFilArianeView = getView().findViewById(R.id.produitFilArianeView);
            produitPhotosViewPager = getView().findViewById(R.id.produitPhotosViewPager);
            produitPhotosPageControlLayout = getView().findViewById(R.id.produitPhotosPageControlLayout);
            produitTitleTextView = getView().findViewById(R.id.produitTitleTextView);
            separatorView = getView().findViewById(R.id.separatorView);
            produitQuantiteTextView = getView().findViewById(R.id.produitQuantiteTextView);
            produitAvisView = getView().findViewById(R.id.produitAvisView);
            produitPriceTextView = getView().findViewById(R.id.produitPriceTextView);
            produitInfosHeaderScrollView = getView().findViewById(R.id.produitInfosHeaderScrollView);
            produitInfosHeaderLayout = getView().findViewById(R.id.produitInfosHeaderLayout);
            produitInfosSwipeOverlayView = getView().findViewById(R.id.produitInfosSwipeOverlayView);
            produitInfosViewPager = getView().findViewById(R.id.produitInfosViewPager);
            produitInfosSwipeOverlay2View = getView().findViewById(R.id.produitInfosSwipeOverlay2View);
            produitZoomBackgroundImageView = getView().findViewById(R.id.produitZoomBackgroundImageView);
            produitZoomImageView = getView().findViewById(R.id.produitZoomImageView);

            produitAddButton = getView().findViewById(R.id.produitAddButton);



            // The sheet shows a close control and hides the menu, in line with isModale returning
            // true.
            produitNavigationBar.showClose();
            produitNavigationBar.hideMenu();

            // The adapter gets produit and the photos list, which reloadDatas fills later; the
            // page listener keeps currentPhotoIndex and the dots in step with swipes.
            photosAdapter = new SSPhotoPagerAdapter(activity, produit, photos);
            produitPhotosViewPager.setAdapter(photosAdapter);
            produitPhotosViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
            {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
                {

                }

                @Override
                public void onPageSelected(int position)
                {
                    // Redrawing the dots after every page change makes the selected dot follow the
                    // swipe.
                    currentPhotoIndex = position;
                    reloadPageControl();
                }

                @Override
                public void onPageScrollStateChanged(int state)
                {

                }
            });

            // Init view
            initInfosViewPager();

            // The first label depends only on whether a cart is prepared: add-to-cart when it is,
            // order otherwise. refreshAjouterButton replaces it later according to availability.
            produitAddButton.setText(getString(SSGeolocation.shared().isCartPrepared() ? R.string.ajouter_au_panier : R.string.commander));
            produitAddButton.setOnClickListener(v -> addAction());


            // When opened from a boost with more than one step, pushes
            // SSProduitAccompagnementFragment for steps 0 to stepDestination minus 1 and passes
            // true as the second argument only for the last one. For example, stepDestination 2
            // pushes step 0 with false and step 1 with true.
            if (fromBoost && stepDestination > 1) {
                for (int i = 0; i < stepDestination; i++) {
                    SSProduitAccompagnementFragment produitaccompagnementFragment = new SSProduitAccompagnementFragment();
                    produitaccompagnementFragment.setProduit(produit);
                    produitaccompagnementFragment.setCategorie(categorie);
                    produitaccompagnementFragment.setAccompagnements(accompagnements);
                    produitaccompagnementFragment.setStep(i);
                    if (i == stepDestination - 1) {
                        activity.addFragmentToBackStack(produitaccompagnementFragment, true);
                    } else {
                        activity.addFragmentToBackStack(produitaccompagnementFragment, false);
                    }
                }
            }

        }
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // Hides the activity's navigation bar, footer, cart, order tracking and message so the
        // sheet has the whole screen.
        activity.showNavigationBar(false);
        activity.showFooter(false);
        activity.showCart(false);
        activity.hideOrderTracking();
        activity.hideMessage();

        // Configure header
        if (categorie != null)
        {
            // The title is the category name; with no category but a product, it is left empty.
            produitNavigationBar.setTitle(categorie.getNom());
        }
        else if (produit != null)
        {
            produitNavigationBar.setTitle("");
        }

        // Datas
        if (mustReloadAfterPreorder)
        {
            mustReloadAfterPreorder = false;

            // After a preorder round trip, produit is replaced by a fresh copy for the current
            // day, hour and date, so reloadDatas and refreshAjouterButton check the values that
            // now apply. If the lookup gives null, reloadDatas returns at once.
            int jourMySQL = SSGeolocation.shared().currentJour(activity);
            int heureMinuteFromDate = SSGeolocation.shared().currentHeure(activity);
            Date dateOfDay = SSGeolocation.shared().currentDate(activity);

            produit = SSCarteDAO.produit(activity, produit.getIdProduit(), jourMySQL, heureMinuteFromDate, dateOfDay);
        }
        // Runs on every resume, so returning from order mode, a side-item step or a news detail
        // redraws prices, photos and the button.
        reloadDatas();

        if (mustoGoToStep2)
        {
            // The flag is cleared before addAction runs, so the add flow starts once per request
            // even if addAction opens another screen and this one resumes later.
            mustoGoToStep2 = false;
            addAction();
        }
    }

    /**
     * Builds the info tabs. For each kind of content the product has, the same title is added to
     * infosTitles and to the adapter, so the tab index, the header button tag and the pager page
     * line up. The order is composition, description, allergens, news, social posts and nutrition,
     * and any kind without data is left out. For example, a product with only a description and
     * kilojoules gets two tabs, at index 0 and 1.
     */
    private void initInfosViewPager()
    {
        if (infosTitles == null)
        {
            infosTitles = new ArrayList<>();
        }
        infosTitles.clear();

        CustomPagerAdapter adapter = new CustomPagerAdapter();

        // Ingredients are fetched for the values 0 and 1 of the last argument, kept as lunch and
        // dinner here. A composition tab appears if either list has at least one entry.
        List<SSIngredient> ingredientsLunch = SSCarteDAO.ingredientsInProduit(activity, produit.getIdProduit(), 0);
        List<SSIngredient> ingredientsDinner = SSCarteDAO.ingredientsInProduit(activity, produit.getIdProduit(), 1);
        if (ingredientsLunch.size() > 0 || ingredientsDinner.size() > 0)
        {
            infosTitles.add(getResources().getString(R.string.composition));
            adapter.addView(getResources().getString(R.string.composition));
        }

        // Description
        if (produit.getDescription().length() > 0)
        {
            infosTitles.add(getResources().getString(R.string.description));
            adapter.addView(getResources().getString(R.string.description));
        }

        // Allergenes
        String useAllergens = SSSetupDAO.configuration(activity, "_USE_ALLERGENS_");
        // The allergen tab is allowed when the _USE_ALLERGENS_ setting is null, empty, or true
        // according to SSUtils.getBooleanValue, and then only if the product has allergens.
        if (useAllergens == null || useAllergens.length() == 0 || SSUtils.getBooleanValue(useAllergens))
        {
            if (SSCarteDAO.allergenes(activity, produit.getIdProduit()).size() > 0)
            {
                infosTitles.add(getResources().getString(R.string.allergenes));
                adapter.addView(getResources().getString(R.string.allergenes));
            }
        }

        // Actualités
        actualites.clear();
        // actualites is refilled in place because the news view in the adapter and the row lookup
        // in clickedOnHeader read this same list by index.
        actualites.addAll(SSCmsDAO.actualites(activity, produit.getIdProduit()));
        if (actualites.size() > 0)
        {
            infosTitles.add(getResources().getString(R.string.actus_associees));
            adapter.addView(getResources().getString(R.string.actus_associees));
        }

        // Instagrams
        instagrams.clear();
        // instagrams is refilled in place for the same reason as actualites: the social view and
        // clickedOnHeader both index into it.
        instagrams.addAll(SSCmsDAO.instagrams(activity, produit.getIdProduit()));
        if (instagrams.size() > 0)
        {
            infosTitles.add(getString(R.string.reseaux_sociaux));
            adapter.addView(getString(R.string.reseaux_sociaux));
        }

        // Nutrition
        if (produit.getKilojoules() > 0)
        {
            // The nutrition tab appears only when kilojoules is positive; zero or a negative value
            // hides it.
            infosTitles.add(getString(R.string.informations_nutritionnelles));
            adapter.addView(getString(R.string.informations_nutritionnelles));
        }

        // Set datas
        produitInfosViewPager.setAdapter(adapter);
        // A page change from a swipe on the pager updates the current position, both swipe
        // listeners, the button colors and the header scroll. When setSelectedPage caused the
        // change it has done all this already and raised isHeaderScrolling, which is always reset
        // here so the next swipe is handled.
        produitInfosViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
            {

            }

            @Override
            public void onPageSelected(int position)
            {
                // Header scroll puts the selected button 15 dp from the left edge of the header
                // strip.
                if (!isHeaderScrolling)
                {
                    currentHeaderPosition = position;
                    onSwipeTouchListener.setCurrentPosition(currentHeaderPosition);
                    onSwipe2TouchListener.setCurrentPosition(currentHeaderPosition);
                    for (int loop = 0; loop < headerButtons.size(); loop++)
                    {
                        headerButtons.get(loop).setTextColor(ContextCompat.getColor(activity, loop == currentHeaderPosition ? R.color.ss_color_light : R.color.ss_mid_gray));
                    }
                    // Center the scroll on the view
                    produitInfosHeaderScrollView.smoothScrollTo((int) headerButtons.get(currentHeaderPosition).getX() - SSUtils.getValueInDP(activity, 15), 0);
                }
                isHeaderScrolling = false;
                // After the new page is laid out, the content overlay takes the pager's height
                // with a 150 dp floor so taps anywhere on the page reach it. Posting waits until
                // the pager has been measured.
                produitInfosViewPager.post(() -> produitInfosSwipeOverlay2View.getLayoutParams().height = Math.max(produitInfosViewPager.getHeight(), SSUtils.getValueInDP(activity, 150)));
            }

            @Override
            public void onPageScrollStateChanged(int state)
            {

            }
        });
        // Initial overlay height. If the pager has not been laid out yet, its height is 0 and the
        // 150 dp floor applies.
        produitInfosSwipeOverlay2View.getLayoutParams().height = Math.max(produitInfosViewPager.getHeight(), SSUtils.getValueInDP(activity, 150));

        // Header
        headerButtons.clear();
        // The header is rebuilt from scratch, one button per title, so headerButtons and
        // infosTitles have the same size and order.
        produitInfosHeaderLayout.removeAllViews();

        // Each header button's tag is its tab index, which the shared click listener hands to
        // setSelectedPage.
        View.OnClickListener headerOnClickListener = v -> setSelectedPage((int) v.getTag());

        for (int loop = 0; loop < infosTitles.size(); loop++)
        {
            String title = infosTitles.get(loop);

            SSHelveticaNeueBoldButton textView = new SSHelveticaNeueBoldButton(activity);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // The first button gets a 15 dp left margin and the last one a 2000 dp right margin.
            // The wide trailing space lets smoothScrollTo bring even the last button to 15 dp from
            // the left edge.
            params.setMargins(loop == 0 ? SSUtils.getValueInDP(activity, 15) : 0, 0, loop == infosTitles.size() - 1 ? SSUtils.getValueInDP(activity, 2000) : 0, 0);
            textView.setLayoutParams(params);
            textView.setTag(loop);
            textView.setPadding(SSUtils.getValueInDP(activity, 20), 0, 0, 0);
            textView.setBackgroundColor(Color.TRANSPARENT);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            // Index 0 starts highlighted, matching the pager's first page.
            textView.setTextColor(ContextCompat.getColor(activity, loop == 0 ? R.color.ss_color_light : R.color.ss_mid_gray));
            textView.setAllCaps(true);
            textView.setText(title);
            textView.setOnClickListener(headerOnClickListener);
            produitInfosHeaderLayout.addView(textView);
            headerButtons.add(textView);
        }

        // Swipe
        onSwipeTouchListener = new OnSwipeTouchListener(activity, this, currentHeaderPosition);
        // The swipe listeners are created after the header buttons and start at
        // currentHeaderPosition. Each one is told which overlay it serves and is installed as that
        // overlay's touch listener.
        onSwipeTouchListener.setParentView(produitInfosSwipeOverlayView);
        produitInfosSwipeOverlayView.setOnTouchListener(onSwipeTouchListener);
        onSwipe2TouchListener = new OnSwipeTouchListener(activity, this, currentHeaderPosition);
        onSwipe2TouchListener.setParentView(produitInfosSwipeOverlay2View);
        produitInfosSwipeOverlay2View.setOnTouchListener(onSwipe2TouchListener);

        // Tracking
        if (infosTitles.size() > 0)
        {
            // Reports the first tab as the opening screen, with the path chosen from the tab
            // title. A first tab whose title matches none of the branches, such as social posts or
            // nutrition, is not tracked.
            if (infosTitles.get(0).contentEquals(getResources().getString(R.string.composition)))
            {
                SSTracking.trackScreen(activity, "carte", "fiche produit", "fiche/composition", "", true);
            }
            else if (infosTitles.get(0).contentEquals(getResources().getString(R.string.description)))
            {
                SSTracking.trackScreen(activity, "carte", "fiche produit", "fiche/description", "", true);
            }
            else if (infosTitles.get(0).contentEquals(getResources().getString(R.string.allergenes)))
            {
                SSTracking.trackScreen(activity, "carte", "fiche produit", "fiche/allergène", "", true);
            }
            else if (infosTitles.get(0).contentEquals(getResources().getString(R.string.reco_produits)))
            {
                SSTracking.trackScreen(activity, "carte", "fiche produit", "fiche/reco", "", true);
            }
            else if (infosTitles.get(0).contentEquals(getResources().getString(R.string.actus_associees)))
            {
                SSTracking.trackScreen(activity, "carte", "fiche produit", "fiche/actu", "", true);
            }
        }

        // onSwipeTouchListener
        OnSimpleSwipeTouchListener onSimpleSwipeTouchListener = new OnSimpleSwipeTouchListener(activity);
        // While a photo is zoomed, swipes on the zoom image move the photo pager one page, clamped
        // to the range 0 to photos.size() minus 1. A left swipe goes to the previous page and a
        // right swipe to the next; with 3 photos and page 2 showing, swipeRight stays on 2.
        onSimpleSwipeTouchListener.setOnSimpleSwipeListener(new OnSimpleSwipeTouchListener.OnSimpleSwipeListener()
        {
            @Override
            public void swipeLeft(OnSimpleSwipeTouchListener onSimpleSwipeTouchListener)
            {
                int newIndex = (produitPhotosViewPager.getCurrentItem() - 1);
                if (newIndex < 0)
                {
                    newIndex = 0;
                }
                produitPhotosViewPager.setCurrentItem(newIndex, true);
            }

            @Override
            public void swipeRight(OnSimpleSwipeTouchListener onSimpleSwipeTouchListener)
            {
                int newIndex = (produitPhotosViewPager.getCurrentItem() + 1);
                if (newIndex > photos.size() - 1)
                {
                    newIndex = photos.size() - 1;
                }
                produitPhotosViewPager.setCurrentItem(newIndex, true);
            }
        });
        produitZoomImageView.setOnTouchListener(onSimpleSwipeTouchListener);

        // Listener
        produitZoomImageView.setOnZoomImageViewListener(new SSZoomImageView.OnZoomImageViewListener()
        {
            @Override
            public void startZooming(SSZoomImageView ssZoomImageView)
            {
                // Places the zoom image over the photo pager with the same height, 60 dp side
                // margins, and a top edge at the pager's y plus 20 dp minus the scroll offset, so
                // it starts where the photo is on screen. For example, pager y 300 px, 20 dp as 40
                // px and a scroll of 100 px give a top margin of 240 px.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, produitPhotosViewPager.getHeight());
                params.setMargins(SSUtils.getValueInDP(activity, 60), (int) produitPhotosViewPager.getY() + SSUtils.getValueInDP(activity, 20) - produitScrollView.getScrollY(), SSUtils.getValueInDP(activity, 60), 0);
                produitZoomImageView.setLayoutParams(params);

                // Loads the current photo at the produitFiche size with Glide, fitted to the view.
                // An index outside photos clears the image instead.
                int zoomIndex = produitPhotosViewPager.getCurrentItem();
                if (zoomIndex >= 0 && zoomIndex < photos.size())
                {
                    String url = produit.pictureURL(activity, SSPictureType.produitFiche, photos.get(zoomIndex));
                    RequestManager requestManager = Glide.with(activity);
                    RequestBuilder<Drawable> requestBuilder = requestManager.load(url).fitCenter();
                    requestBuilder.into(produitZoomImageView);
                }
                else
                {
                    produitZoomImageView.setImageBitmap(null);
                }

                // The pager is hidden so only the zoom image shows, and the backdrop fades from 0
                // to 0.8 alpha over 300 ms.
                produitPhotosViewPager.setVisibility(View.INVISIBLE);

                ObjectAnimator fade = ObjectAnimator.ofFloat(produitZoomBackgroundImageView, "alpha", 0.0F, 0.8F);
                fade.setDuration(300L);

                AnimatorSet animationSet = new AnimatorSet();
                animationSet.play(fade);
                animationSet.start();
            }

            @Override
            public void endZooming(SSZoomImageView ssZoomImageView)
            {
                produitPhotosViewPager.setVisibility(View.VISIBLE);

                ObjectAnimator fade = ObjectAnimator.ofFloat(produitZoomBackgroundImageView, "alpha", 0.8F, 0.0F);
                // The closing fade lasts 300 ms only if the backdrop is visible; if its alpha is
                // already 0, the animator runs with a 0 ms duration.
                fade.setDuration(produitZoomBackgroundImageView.getAlpha() > 0 ? 300L : 0);

                AnimatorSet animationSet = new AnimatorSet();
                animationSet.play(fade);
                animationSet.start();

                Handler handler = new Handler(Looper.getMainLooper());
                // The image is cleared after 300 ms, the length of the fade, so it does not vanish
                // before the backdrop has faded.
                handler.postDelayed(() -> produitZoomImageView.setImageBitmap(null), 300);

            }
        });
    }

    /**
     * Marks the previously chosen side items in accompagnements from selectedAccompagnements. For
     * each entry with a positive id_cross_selling, top-level items are searched: grouped_list
     * items through their children, other items by their own id. On the first product match, the
     * product index is added to getAddedIndex, the quantity is set when the item is
     * multiple-by-product, and the search for that entry stops. A JSON error ends all remaining
     * entries and is only logged.
     */
    public void loadFromCart()
    {
        if (selectedAccompagnements != null)
        {
            try
            {
                for (int loop2 = 0; loop2 < selectedAccompagnements.length(); loop2++)
                {
                    JSONObject accompagnement = selectedAccompagnements.getJSONObject(loop2);
                    int id_accompagnement = SSJSONUtils.getIntValue(accompagnement, "id_cross_selling");
                    if (id_accompagnement > 0)
                    {
                        accompagnementsLoop : for (SSAccompagnement a : accompagnements)
                        {
                            // The children of a grouped_list are loaded on demand with the same
                            // day, hour, date and mode filters as the top level. setFils stores
                            // them, so later entries and the side-item steps reuse them.
                            if (a.getTemplate().contentEquals("grouped_list") && a.getFils().size() == 0)
                            {
                                int jourMySQL = SSGeolocation.shared().currentJour(activity);
                                int heureMinuteFromDate = SSGeolocation.shared().currentHeure(activity);
                                Date dateOfDay = SSGeolocation.shared().currentDate(activity);
                                boolean isVae = SSGeolocation.shared().isVae();
                                List<SSAccompagnement> accompagnements = SSCarteDAO.accompagnements(activity, produit.getIdProduit(), a.getIdAccompagnement(), jourMySQL, heureMinuteFromDate, dateOfDay, isVae);
                                a.setFils(accompagnements);
                            }
                            if (a.getTemplate().contentEquals("grouped_list"))
                            {
                                for (SSAccompagnement ac : a.getFils())
                                {
                                    if (ac.getIdAccompagnement() == id_accompagnement)
                                    {
                                        // Only a positive id_product can match a child product;
                                        // other entries are passed over in the grouped case.
                                        int id_product = SSJSONUtils.getIntValue(accompagnement, "id_product");
                                        int quantity = SSJSONUtils.getIntValue(accompagnement, "quantity");
                                        if (id_product > 0)
                                        {
                                            for (int loop = 0; loop < ac.getProduits().size(); loop++)
                                            {
                                                SSProduit p = ac.getProduits().get(loop);
                                                if (p.getIdProduit() == id_product)
                                                {
                                                    // The product index is recorded before the quantity.
                                                    // The labeled break then ends the search for this
                                                    // cart entry, so only the first matching product is
                                                    // marked.
                                                    ac.getAddedIndex().add(loop);

                                                    if (ac.isMultipleByProduct())
                                                    {
                                                        p.setQuantity(quantity);
                                                    }

                                                    // On sort
                                                    break accompagnementsLoop;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            else if (a.getIdAccompagnement() == id_accompagnement)
                            {
                                // For a plain side item there is no positive id_product guard,
                                // unlike the grouped case; the value is compared to each product
                                // id as read.
                                int id_product = SSJSONUtils.getIntValue(accompagnement, "id_product");
                                for (int loop = 0; loop < a.getProduits().size(); loop++)
                                {
                                    SSProduit p = a.getProduits().get(loop);
                                    if (p.getIdProduit() == id_product)
                                    {
                                        int quantity = SSJSONUtils.getIntValue(accompagnement, "quantity");

                                        if (a.isMultipleByProduct())
                                        {
                                            p.setQuantity(quantity);
                                        }

                                        a.getAddedIndex().add(loop);

                                        // On sort
                                        break accompagnementsLoop;

                                    }
                                }
                            }
                        }
                    }
                }
            }
            catch (Exception e)
            {
                // A single exception stops the processing of all remaining entries, and the
                // indexes added before it stay in place.
                SSUtils.log("SSProduitFragment", "Error loadFromCart : " + e.getMessage());
            }
        }
    }

    /**
     * Sets the add button's label and color with the same checks as addAction. It first resets to
     * the medium color and the add or order label, so an earlier black state does not stick. The
     * checks run in priority order: edit mode, the unavailable list, the date range, the hour
     * window, then the mode flags.
     */
    private void refreshAjouterButton()
    {
        Date dateOfDay = SSGeolocation.shared().currentDate(activity);
        int heureMinuteFromDate = SSGeolocation.shared().currentHeure(activity);

        produitAddButton.setBackgroundColor(ContextCompat.getColor(activity, R.color.ss_color_medium));
        produitAddButton.setText(getString(SSGeolocation.shared().isCartPrepared() ? R.string.ajouter_au_panier : R.string.commander));

        // Cas d'une modification ?
        if (selectedAccompagnements != null && produitToDelete != null && !fromBoost)
        {
            // When an existing cart line is being edited and the screen was not reached through a
            // boost, the label becomes modify in upper case and no availability check runs.
            produitAddButton.setText(getString(R.string.modifier).toUpperCase(Locale.getDefault()));
        }
        else
        {
            // Non disponible ?
            if (SSGeolocation.shared().getUnavailableProducts().contains(produit.getIdProduit()))
            {
                // A product in the unavailable list gets the sold-out label on black, and the
                // method returns without the date checks.
                produitAddButton.setText(getString(R.string.victime_de_son_succes));
                produitAddButton.setBackgroundColor(Color.BLACK);
                return;
            }
            else
            {
                // The date range is checked inclusively at both ends in milliseconds. Outside the
                // hour window the label is preorder when any preorder type is set; otherwise it is
                // the product's visibility message, or the default unavailable text when that
                // message is empty, on black.
                if (dateOfDay.getTime() >= produit.getDateFrom().getTime() && dateOfDay.getTime() <= produit.getDateTo().getTime())
                {
                    // Visibilité ?
                    if (heureMinuteFromDate < produit.getVisibiliteFrom() || heureMinuteFromDate > produit.getVisibiliteTo())
                    {
                        if (produit.getPreorderType() != SSProduit.SSPreorderType.NONE)
                        {
                            produitAddButton.setText(getString(R.string.precommander));
                        }
                        else
                        {
                            produitAddButton.setText(produit.getVisibiliteMessage().isEmpty() ? getString(R.string.ce_produit_n_est_pas_disponible_actuellement) : produit.getVisibiliteMessage());
                            produitAddButton.setBackgroundColor(Color.BLACK);
                        }
                    }
                    else
                    {
                        // Within the hour window, a mode mismatch applies. If isVae is true and
                        // isEnableVae is false, preorder is offered only for VADONLY. If isVae is
                        // false and isEnableVad is false, preorder is offered only for VAEONLY.
                        // Otherwise the label set at the top stays.
                        if (!produit.isEnableVae() && SSGeolocation.shared().isVae())
                        {
                            if (produit.getPreorderType() == SSProduit.SSPreorderType.VADONLY)
                            {
                                produitAddButton.setText(getString(R.string.precommander));
                            }
                            else
                            {
                                produitAddButton.setText(produit.getVisibiliteMessage().isEmpty() ? getString(R.string.ce_produit_n_est_pas_disponible_actuellement) : produit.getVisibiliteMessage());
                                produitAddButton.setBackgroundColor(Color.BLACK);
                            }
                        }
                        else if (!produit.isEnableVad() && !SSGeolocation.shared().isVae())
                        {
                            // Mirror of the branch above for the other mode: only a VAEONLY
                            // preorder type keeps the button usable, as preorder.
                            if (produit.getPreorderType() == SSProduit.SSPreorderType.VAEONLY)
                            {
                                produitAddButton.setText(getString(R.string.precommander));
                            }
                            else
                            {
                                produitAddButton.setText(produit.getVisibiliteMessage().isEmpty() ? getString(R.string.ce_produit_n_est_pas_disponible_actuellement) : produit.getVisibiliteMessage());
                                produitAddButton.setBackgroundColor(Color.BLACK);
                            }
                        }
                    }
                }
                else if (dateOfDay.getTime() < produit.getDateFrom().getTime() && produit.getPreorderType() != SSProduit.SSPreorderType.NONE)
                {
                    // Before the start date with a preorder type, the label is preorder. After the
                    // end date, or before the start with no preorder type, the default unavailable
                    // text shows on black without the product's own message.
                    produitAddButton.setText(getString(R.string.precommander));
                }
                else
                {
                    produitAddButton.setText(getString(R.string.ce_produit_n_est_pas_disponible_actuellement));
                    produitAddButton.setBackgroundColor(Color.BLACK);
                }
            }
        }
    }

    /**
     * Opens order mode for this product's preorder and raises mustReloadAfterPreorder, so onResume
     * refetches produit on return. The event records whether an address was preset.
     */
    private void preorderAction()
    {
        // Preorder action
        mustReloadAfterPreorder = true;
        OrderModeFragment orderModeFragment = new OrderModeFragment();
        orderModeFragment.setPreorderProduit(produit);
        activity.addFragmentToBackStack(orderModeFragment, true, true);
        SSTracking.trackEvent(activity, "adresse de livraison", "recherche", SSGeolocation.shared().isPresetAdresse() ? "oui" : "non", "fiche/description");
    }

    /**
     * Raised by setSelectedPage before it moves the pager, so the pager's onPageSelected skips
     * header work that has already been done; that callback clears it.
     */
    private boolean isHeaderScrolling = false;
    /**
     * Index of the selected info tab, shared by the header buttons, the pager, both swipe
     * listeners, the tracking and addAction. setSelectedPage clamps it to the header range.
     */
    private int currentHeaderPosition = 0;
    /**
     * Tab titles in tab order. The titles serve as keys: they are compared by content to choose
     * the page view, the tracking path and the tap handling.
     */
    private List<String> infosTitles = new ArrayList<>();
    private final List<SSActualite> actualites = new ArrayList<>();
    private final List<SSInstagram> instagrams = new ArrayList<>();
    /**
     * Header buttons in the same order as infosTitles; each button's tag equals its index here.
     */
    private final List<Button> headerButtons = new ArrayList<>();

    /**
     * Routes a tap on one of the two overlays. On the header overlay, x plus the header's scroll
     * offset is compared with each button's horizontal span. For example, a scroll of 120 and x of
     * 40 give 160, which selects a button spanning 100 to 200. The bounds are exclusive, so a tap
     * exactly on an edge selects nothing.
     */
    public void clickedOnHeader(View view, int x, int y)
    {
        if (getView() != null)
        {
            if (view == this.produitInfosSwipeOverlayView)
            {
                // Calculer le point x dans le scrollview parent
                int calculateScrollView = produitInfosHeaderScrollView.getScrollX();
                // The header is a horizontal scroll, so the overlay's local x must be shifted by
                // getScrollX to land in the button coordinates.
                int clickedX = calculateScrollView + x;
                // Parcourir les boutons du HorizontalScrollView
                for (Button button : headerButtons)
                {
                    int defx = (int) button.getX();
                    int defw = (int) (button.getX() + button.getWidth());
                    if (clickedX > defx && clickedX < defw)
                    {
                        // Boutton clické
                        int pos = (int) button.getTag();
                        setSelectedPage(pos);
                        break;
                    }
                }
            }
            else if (view == produitInfosSwipeOverlay2View)
            {
                // On the content overlay, the action depends on the current tab, found by looking
                // up its title's index in infosTitles.
                if (infosTitles.indexOf(getString(R.string.actus_associees)) >= 0 &&
                        produitInfosViewPager.getCurrentItem() == infosTitles.indexOf(getString(R.string.actus_associees)))
                {
                    int newX = y - 0;
                    // News and social items are treated as rows 140 dp tall, so y divided by 140
                    // dp gives the row. At 3 px per dp, a row is 420 px and y 900 gives index 2.
                    // An index past the end of the list does nothing.
                    int index = newX / SSUtils.getValueInDP(activity, 140);
                    if (index < actualites.size())
                    {
                        SSActualite actualite = actualites.get(index);
                        SSActualiteDetailFragment actualiteDetailFragment = new SSActualiteDetailFragment();
                        actualiteDetailFragment.setCurrentActualite(actualite);
                        actualiteDetailFragment.setShowFooter(false);
                        activity.addFragmentToBackStack(actualiteDetailFragment, true);
                    }
                }
                else if (
                        infosTitles.indexOf(getString(R.string.reseaux_sociaux)) >= 0 &&
                                produitInfosViewPager.getCurrentItem() == infosTitles.indexOf(getString(R.string.reseaux_sociaux)))
                {
                    int newX = y - 0;

                    int index = newX / SSUtils.getValueInDP(activity, 140);
                    if (index < instagrams.size())
                    {
                        SSInstagram instagram = instagrams.get(index);
                        // All post ids are joined with commas and sent with the tapped post in a
                        // view intent on a custom-scheme URI. For example, ids 5, 8 and 9 with a
                        // tap on 8 give id_post=8&all_posts=5,8,9.
                        StringBuilder instaString = new StringBuilder();
                        for (SSInstagram _instagram : this.instagrams)
                        {
                            if (instaString.length() > 0)
                            {
                                instaString.append(",");
                            }
                            instaString.append(_instagram.getIdPost());
                        }

                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("ixdavan://instagram?id_post=" + instagram.getIdPost() + "&all_posts=" + instaString.toString()));
                        activity.startActivity(intent);
                    }
                }
                else if (infosTitles.indexOf(getString(R.string.description)) >= 0 &&
                        produitInfosViewPager.getCurrentItem() == infosTitles.indexOf(getString(R.string.description)))
                {
                    // The description tab forwards the tap to the view built by the adapter, if
                    // one has been built.
                    if (descriptionView != null)
                    {
                        descriptionView.clickAction();
                    }
                }
            }
        }
    }

    /**
     * Selects a tab from a header tap or a swipe. The index is clamped to the header range, so 7
     * with 3 buttons becomes 2 and -1 becomes 0. It then updates both swipe listeners, recolors
     * the buttons, scrolls the selected button to 15 dp from the left, moves the pager and tracks
     * the tab.
     */
    public void setSelectedPage(int page)
    {
        // Raised before setCurrentItem so the resulting onPageSelected skips its own header
        // update.
        isHeaderScrolling = true;

        currentHeaderPosition = page;

        // Clamping keeps the index usable for headerButtons.get below as long as at least one
        // button exists.
        if (currentHeaderPosition < 0)
        {
            currentHeaderPosition = 0;
        }
        else if (currentHeaderPosition > headerButtons.size() - 1)
        {
            currentHeaderPosition = headerButtons.size() - 1;
        }
        onSwipeTouchListener.setCurrentPosition(currentHeaderPosition);
        onSwipe2TouchListener.setCurrentPosition(currentHeaderPosition);
        for (int loop = 0; loop < headerButtons.size(); loop++)
        {
            headerButtons.get(loop).setTextColor(ContextCompat.getColor(activity, loop == currentHeaderPosition ? R.color.ss_color_light : R.color.ss_mid_gray));
        }

        // Center the scroll on the view
        Button selectedButton = headerButtons.get(currentHeaderPosition);
        produitInfosHeaderScrollView.smoothScrollTo((int) selectedButton.getX() - SSUtils.getValueInDP(activity, 15), 0);

        // Set the page
        produitInfosViewPager.setCurrentItem(currentHeaderPosition, true);

        // Tracking uses the same title-to-path mapping as initInfosViewPager; tabs with no
        // matching title send no screen event.
        if (currentHeaderPosition < infosTitles.size())
        {
            if (infosTitles.get(currentHeaderPosition).contentEquals(getResources().getString(R.string.composition)))
            {
                SSTracking.trackScreen(activity, "carte", "fiche produit", "fiche/composition", "", true);
            }
            else if (infosTitles.get(currentHeaderPosition).contentEquals(getResources().getString(R.string.description)))
            {
                SSTracking.trackScreen(activity, "carte", "fiche produit", "fiche/description", "", true);
            }
            else if (infosTitles.get(currentHeaderPosition).contentEquals(getResources().getString(R.string.allergenes)))
            {
                SSTracking.trackScreen(activity, "carte", "fiche produit", "fiche/allergène", "", true);
            }
            else if (infosTitles.get(currentHeaderPosition).contentEquals(getResources().getString(R.string.reco_produits)))
            {
                SSTracking.trackScreen(activity, "carte", "fiche produit", "fiche/reco", "", true);
            }
            else if (infosTitles.get(currentHeaderPosition).contentEquals(getResources().getString(R.string.actus_associees)))
            {
                SSTracking.trackScreen(activity, "carte", "fiche produit", "fiche/actu", "", true);
            }
        }
    }

    /**
     * Pager adapter keyed by title: each title given to addView becomes one page, and
     * instantiateItem builds that page's view on demand. A title it does not recognize falls back
     * to the composition view.
     */
    public class CustomPagerAdapter extends PagerAdapter
    {

        private final List<String> titles = new ArrayList<>();

        public void addView(String title)
        {
            this.titles.add(title);
        }

        @Override
        public Object instantiateItem(ViewGroup collection, int position)
        {
            String title = titles.get(position);
            ViewGroup layout;
            // Titles are compared by content with the same string resources that
            // initInfosViewPager added, which is what ties each page to its view type.
            if (title.contentEquals(getResources().getString(R.string.composition)))
            {
                SSIngredientView ssIngredientView = new SSIngredientView(activity);
                layout = ssIngredientView;
                ((SSIngredientView) layout).setIdProduit(produit.getIdProduit(), produit.getIngredient1(), produit.getIngredient2());
            }
            else if (title.contentEquals(getResources().getString(R.string.description)))
            {
                // The description view is kept in descriptionView so clickedOnHeader can forward
                // taps to it; building it again replaces the reference.
                descriptionView = new SSDescriptionView(activity, produit.getDescription());
                layout = descriptionView;
            }
            else if (title.contentEquals(getResources().getString(R.string.allergenes)))
            {
                layout = new SSAllergenesView(activity, produit.getIdProduit());
            }
            else if (title.contentEquals(getResources().getString(R.string.reco_produits)))
            {
                layout = new SSRecoView(activity);
                ((SSRecoView) layout).setIdProduit(produit.getIdProduit());
            }
            else if (title.contentEquals(getResources().getString(R.string.actus_associees)))
            {
                // A tap on a news item opens its detail screen without a footer, the same as a tap
                // routed through clickedOnHeader.
                SSActualiteProduitView ssActualiteProduitView = new SSActualiteProduitView(activity, actualites);
                layout = ssActualiteProduitView;
                ssActualiteProduitView.setOnActualiteProduitViewListener((sSActualiteProduitView, actualite) -> {
                    SSActualiteDetailFragment actualiteDetailFragment = new SSActualiteDetailFragment();
                    actualiteDetailFragment.setCurrentActualite(actualite);
                    actualiteDetailFragment.setShowFooter(false);
                    activity.addFragmentToBackStack(actualiteDetailFragment, true);
                });
            }
            else if (title.contentEquals(getResources().getString(R.string.reseaux_sociaux)))
            {
                SSReseauSocialView ssReseauSocialView = new SSReseauSocialView(activity, instagrams);
                layout = ssReseauSocialView;
                ssReseauSocialView.setOnReseauSocialViewListener((reseauSocialView, instagram) -> {
                    // Builds the same comma-joined list of post ids and custom-scheme intent as
                    // clickedOnHeader, with the tapped post first.
                    StringBuilder instaString = new StringBuilder();
                    for (SSInstagram _instagram : instagrams)
                    {
                        if (instaString.length() > 0)
                        {
                            instaString.append(",");
                        }
                        instaString.append(_instagram.getIdPost());
                    }

                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("ixdavan://instagram?id_post=" + instagram.getIdPost() + "&all_posts=" + instaString.toString()));
                    activity.startActivity(intent);
                });
            }
            else if (title.contentEquals(getResources().getString(R.string.informations_nutritionnelles)))
            {
                layout = new SSNutritionnelleView(activity, produit);
            }
            else
            {
                SSIngredientView ssIngredientView = new SSIngredientView(activity);
                layout = ssIngredientView;
                ((SSIngredientView) layout).setIdProduit(produit.getIdProduit(), produit.getIngredient1(), produit.getIngredient2());
            }
            // The page view is added to the container and also returned as the page key, which
            // isViewFromObject matches by identity.
            collection.addView(layout);
            return layout;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object view)
        {

        }

        @Override
        public int getCount()
        {
            return titles.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1)
        {
            // A page belongs to a key only when the view is the key object itself, as
            // instantiateItem returns it.
            return arg0 == arg1;
        }

        @Override
        public CharSequence getPageTitle(int position)
        {
            return titles.get(position);
        }
    }

    /**
     * Refreshes everything that depends on produit and the current day, hour and mode: photo
     * height, side items and breadcrumb, photos and dots, title, price, piece count, reviews, cart
     * selections, and last the add button. It returns at once when produit is null.
     */
    private void reloadDatas()
    {
        if (produit == null)
        {
            return;
        }

        // Images
        int minimumHeight = 0;
        int maximumHeight = 0;
        // The picture height bounds come from two settings given in dp. A missing or non-numeric
        // value, or any other exception, leaves the bounds read so far, and 0 for the rest, which
        // skips the resize below.
        try
        {
            String configuration = SSSetupDAO.configuration(activity, "_APPV2_PRODUCT_PICTURE_SIZE_MIN_");

            if (configuration.length() > 0)
            {
                minimumHeight = SSUtils.getValueInDP(activity, Integer.parseInt(configuration));
            }

            configuration = SSSetupDAO.configuration(activity, "_APPV2_PRODUCT_PICTURE_SIZE_MAX_");

            if (configuration.length() > 0)
            {
                maximumHeight = SSUtils.getValueInDP(activity, Integer.parseInt(configuration));
            }
        }
        catch (Exception ignored)
        {
        }

        // The resize applies only when both bounds are positive.
        if (minimumHeight > 0 && maximumHeight > 0)
        {
            // Size of header image
            DisplayMetrics displayMetrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

            // Screen height minus the fixed elements around the photos
            int windowHeight = Resources.getSystem().getDisplayMetrics().heightPixels;
            // The available height is the screen height minus 20+49+50+50+80 = 249 dp of fixed
            // elements, then clamped to the configured bounds. For example, 2400 px at 3 px per dp
            // gives 2400 minus 747 = 1653 px, which a 1200 px maximum lowers to 1200.
            windowHeight -= SSUtils.getValueInDP(activity, 20);
            windowHeight -= SSUtils.getValueInDP(activity, 49);
            windowHeight -= SSUtils.getValueInDP(activity, 50);
            windowHeight -= SSUtils.getValueInDP(activity, 50);
            windowHeight -= SSUtils.getValueInDP(activity, 80);

            int contentHeight = windowHeight; // Taille dispo
            if (contentHeight < minimumHeight)
            {
                // Image trop petite
                contentHeight = minimumHeight;
            }
            else if (contentHeight > maximumHeight)
            {
                // Image trop grande
                contentHeight = maximumHeight;
            }

            // The adapter gets the clamped height and redraws its pages with it.
            photosAdapter.setImageHeight(contentHeight);
            photosAdapter.notifyDataSetChanged();
        }

        int jourMySQL = SSGeolocation.shared().currentJour(activity);
        int heureMinuteFromDate = SSGeolocation.shared().currentHeure(activity);
        Date dateOfDay = SSGeolocation.shared().currentDate(activity);
        boolean isVae = SSGeolocation.shared().isVae();
        accompagnements.clear();
        // Top-level side items filtered by day, hour, date, mode and the root parent id 0. Any
        // result shows the breadcrumb, otherwise it is hidden.
        accompagnements.addAll(SSCarteDAO.accompagnements(activity, produit.getIdProduit(), 0, jourMySQL, heureMinuteFromDate, dateOfDay, isVae));
        if (accompagnements.size() > 0)
        {
            produitFilArianeView.setVisibility(View.VISIBLE);
            // The breadcrumb counts the side items plus the product page itself, starting at step
            // 0; for example, 2 side items give 3 steps.
            produitFilArianeView.load(produit.getNom(), accompagnements.size() + 1, 0);

            // Within the date range but outside the hour window, the breadcrumb stops taking
            // clicks and focus. Outside the date range it is made clickable and focusable. Within
            // both, its state is left as it was.
            if (dateOfDay.getTime() >= produit.getDateFrom().getTime() && dateOfDay.getTime() <= produit.getDateTo().getTime())
            {
                // Visibilité ?
                if (heureMinuteFromDate < produit.getVisibiliteFrom() || heureMinuteFromDate > produit.getVisibiliteTo())
                {
                    // non disponible
                    produitFilArianeView.setClickable(false);
                    produitFilArianeView.setFocusable(false);
                }
            }
            else
            {
                // non disponible
                produitFilArianeView.setClickable(true);
                produitFilArianeView.setFocusable(true);
            }
        }
        else
        {
            produitFilArianeView.setVisibility(View.GONE);
        }

        // Photos are reloaded in place, then the adapter and the dots are refreshed; with no
        // photos or a single one, reloadPageControl shows no dots.
        photos.clear();
        photos.addAll(SSCarteDAO.photos(activity, produit.getIdProduit()));
        photosAdapter.notifyDataSetChanged();
        reloadPageControl();

        produitTitleTextView.setText(produit.getNom());

        // Prix
        if (produit.getDeposit() > 0)
        {
            // With a deposit, the text is the price, a space, a plus sign and the deposit. If the
            // formatter gave 4.50 and 0.20, the text would be 4.50 +0.20 with endPrix1Index 5,
            // which splits the two parts for the spans below.
            String prix1String = SSFormatters.prix(produit.prix());
            prix1String += " ";
            int endPrix1Index = prix1String.length();
            prix1String += "+";
            String prix2String = SSFormatters.prix(produit.getDeposit());
            prix1String += prix2String;

            SpannableStringBuilder spannable = new SpannableStringBuilder(prix1String);
            Typeface hn = SSFonts.getHelveticaneueLight(activity);
            // The first part up to the space uses the light face, full size and white; from the
            // plus sign on, the text uses the bold face, 60% size and half-gray.
            spannable.setSpan(new SSCustomTypefaceSpan("", hn), 0, endPrix1Index, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            spannable.setSpan(new RelativeSizeSpan(1.0f), 0, endPrix1Index, 0);
            spannable.setSpan(new ForegroundColorSpan(Color.WHITE), 0, endPrix1Index, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            Typeface hnb = SSFonts.getHelveticaneueBold(activity);
            spannable.setSpan(new SSCustomTypefaceSpan("", hnb), endPrix1Index, prix1String.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            spannable.setSpan(new RelativeSizeSpan(0.6f), endPrix1Index, prix1String.length(), 0);
            spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.ss_color_half_gray)), endPrix1Index, prix1String.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

            produitPriceTextView.setText(spannable);
        }
        else
        {
            // Without a deposit, the face and a 20 sp size are set on the view itself. A positive
            // prixBarre adds a second, struck-through price two spaces after the first.
            produitPriceTextView.setTypeface(SSFonts.getHelveticaneueLight(activity));
            produitPriceTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);

            String prixCouleurtext = SSFormatters.prix(produit.prix());
            double prixBarre = produit.prixBarre();
            if (prixBarre > 0)
            {
                String prixBarretext = SSFormatters.prix(prixBarre);
                String textSan = prixCouleurtext + "  " + prixBarretext;
                // strikeIndex skips the price and the two spaces, so a 4-character price gives 6;
                // the gray color and the strike run from there to the end of the text.
                int strikeIndex = prixCouleurtext.length() + 2;  // Something to be strike

                if (strikeIndex + prixBarretext.length() <= textSan.length())
                {
                    // the strike start index can't be smaller
                    try
                    {
                        SpannableString ss = new SpannableString(textSan);
                        ss.setSpan(new ForegroundColorSpan(Color.WHITE), 0, prixCouleurtext.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.strike_through)), strikeIndex, textSan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        ss.setSpan(new StrikethroughSpan(), strikeIndex, textSan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        produitPriceTextView.setText(ss);
                    }
                    catch (Exception e)
                    {
                        // Any failure while building the spans falls back to the plain price
                        // without the struck price.
                        produitPriceTextView.setText(prixCouleurtext);
                    }
                }
                else
                {
                    produitPriceTextView.setText(prixCouleurtext);
                }
            }
            else
            {
                produitPriceTextView.setText(prixCouleurtext);
            }
        }
        // The price and its separator show only when a cart is prepared.
        produitPriceTextView.setVisibility(SSGeolocation.shared().isCartPrepared() ? View.VISIBLE : View.GONE);
        separatorView.setVisibility(SSGeolocation.shared().isCartPrepared() ? View.VISIBLE : View.GONE);

        // A quantity of 1 uses the singular text, and above 1 the plural text with {{0}} replaced
        // by the count, so 6 puts 6 in place of {{0}}. Zero or a negative value clears the text.
        if (produit.getQuantity() == 1)
        {
            produitQuantiteTextView.setText(activity.getResources().getString(R.string.une_piece));
        }
        else if (produit.getQuantity() > 1)
        {
            produitQuantiteTextView.setText(activity.getResources().getString(R.string.n_pieces).replace("{{0}}", "" + produit.getQuantity()));
        }
        else
        {
            produitQuantiteTextView.setText("");
        }

        produitAvisView.load(produit, true);
        // A tap on the reviews opens the configured review URL, URL-encoded as UTF-8, through a
        // landing URI. An empty setting does nothing, and an encoding or launch failure is only
        // logged.
        produitAvisView.setOnAvisViewListener((avisView) -> {
                String urlAvis = SSSetupDAO.configuration(activity, "_URL_AVIS_VERIFIE_SITE_");
                if (urlAvis.length() > 0)
                {
                    try
                    {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("ixdavan://landing?url=" + URLEncoder.encode(urlAvis, "utf-8")));
                        startActivity(intent);
                    }
                    catch (Exception e)
                    {
                        SSUtils.log("SSProduitFragment", "Error clickOnAvis : " + e.getMessage());
                    }
                }
        });

        // Recharger le panier ?
        if (selectedAccompagnements != null)
        {
            // Cart selections are applied after accompagnements has been refilled above, because
            // loadFromCart marks indexes in that freshly loaded list.
            loadFromCart();
        }

        // Refresh
        refreshAjouterButton();
    }

    /**
     * Rebuilds the dots under the photo pager: one SSPageControlItemView per photo, 2 dp apart,
     * with the dot at currentPhotoIndex selected. With 0 or 1 photo the row stays empty.
     */
    private void reloadPageControl()
    {
        produitPhotosPageControlLayout.removeAllViews();
        if (photos.size() > 1)
        {
            for (int loop = 0; loop < photos.size(); loop++)
            {
                SSPageControlItemView pageControlView = new SSPageControlItemView(activity);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(SSUtils.getValueInDP(activity, 2), 0, 0, 0);
                pageControlView.setLayoutParams(params);
                pageControlView.setTag(loop);
                pageControlView.setSelected(currentPhotoIndex == loop);
                produitPhotosPageControlLayout.addView(pageControlView);
            }
        }
    }

    /**
     * Shows the loader and starts AjoutTask, whose onPostExecute hides it again on success and on
     * failure.
     */
    private void performAjouterAction()
    {
        activity.showLoader(true);
        new AjoutTask().startTask();
    }

    /**
     * Entry point of the add button. Without a prepared cart it opens order mode and does nothing
     * else. Otherwise it tracks the click with the current tab, then checks availability in the
     * same order as refreshAjouterButton. When every check passes, it opens the side-item steps,
     * offers a boost, or adds the product directly.
     */
    public void addAction()
    {
        if (!SSGeolocation.shared().isCartPrepared())
        {
            // Order mode page
            OrderModeFragment orderModeFragment = new OrderModeFragment();
            activity.addFragmentToBackStack(orderModeFragment, true, true);
        }
        else
        {

            // Tracking
            String trackingDetail = "";
            // The add event is sent only when the current position is inside infosTitles. The
            // detail stays empty for tabs with no mapped path, such as social posts or nutrition.
            if (currentHeaderPosition < infosTitles.size())
            {
                if (infosTitles.get(currentHeaderPosition).contentEquals(getResources().getString(R.string.composition)))
                {
                    trackingDetail = "carte/fiche/composition";
                }
                else if (infosTitles.get(currentHeaderPosition).contentEquals(getResources().getString(R.string.description)))
                {
                    trackingDetail = "carte/fiche/description";
                }
                else if (infosTitles.get(currentHeaderPosition).contentEquals(getResources().getString(R.string.allergenes)))
                {
                    trackingDetail = "carte/fiche/allergène";
                }
                else if (infosTitles.get(currentHeaderPosition).contentEquals(getResources().getString(R.string.reco_produits)))
                {
                    trackingDetail = "carte/fiche/reco";
                }
                else if (infosTitles.get(currentHeaderPosition).contentEquals(getResources().getString(R.string.actus_associees)))
                {
                    trackingDetail = "carte/fiche/actu";
                }

                SSTracking.trackEvent(activity, "commander", "ajouter au panier", produit.getNom(), trackingDetail);
            }

            Date dateOfDay = SSGeolocation.shared().currentDate(activity);
            int heureMinuteFromDate = SSGeolocation.shared().currentHeure(activity);
            // A product in the unavailable list only gets an alert and an error event; nothing is
            // added.
            if (SSGeolocation.shared().getUnavailableProducts().contains(produit.getIdProduit()))
            {
                activity.showAlertDialog(getString(R.string.action_impossible), getString(R.string.ce_produit_n_est_pas_disponible_actuellement), getString(R.string.ok), null);
                SSTracking.trackEvent(activity, "erreur", getString(R.string.action_impossible), getString(R.string.ce_produit_n_est_pas_disponible_actuellement), trackingDetail);
            }
            else
            {
                if (dateOfDay.getTime() >= produit.getDateFrom().getTime() && dateOfDay.getTime() <= produit.getDateTo().getTime())
                {
                    // Visibilité ?
                    if (heureMinuteFromDate < produit.getVisibiliteFrom() || heureMinuteFromDate > produit.getVisibiliteTo())
                    {
                        // Outside the hour window, any preorder type leads to preorderAction;
                        // otherwise the product's message, or the default text when it is empty,
                        // is shown and tracked as an error.
                        if (produit.getPreorderType() != SSProduit.SSPreorderType.NONE)
                        {
                            // Preorder action
                            preorderAction();
                        }
                        else
                        {
                            activity.showAlertDialog(getString(R.string.action_impossible), produit.getVisibiliteMessage().length() == 0 ? getString(R.string.ce_produit_n_est_pas_disponible_actuellement) : produit.getVisibiliteMessage(), getString(R.string.ok), null);
                            SSTracking.trackEvent(activity, "erreur", getString(R.string.action_impossible), produit.getVisibiliteMessage().length() == 0 ? getString(R.string.ce_produit_n_est_pas_disponible_actuellement) : produit.getVisibiliteMessage(), trackingDetail);
                        }
                    }
                    else
                    {
                        if (!produit.isEnableVae() && SSGeolocation.shared().isVae())
                        {
                            if (produit.getPreorderType() == SSProduit.SSPreorderType.VADONLY)
                            {
                                // Preorder action
                                preorderAction();
                            }
                            else
                            {
                                activity.showAlertDialog(getString(R.string.action_impossible), produit.getVisibiliteMessage().length() == 0 ? getString(R.string.ce_produit_n_est_pas_disponible_actuellement) : produit.getVisibiliteMessage(), getString(R.string.ok), null);
                                SSTracking.trackEvent(activity, "erreur", getString(R.string.action_impossible), produit.getVisibiliteMessage().length() == 0 ? getString(R.string.ce_produit_n_est_pas_disponible_actuellement) : produit.getVisibiliteMessage(), trackingDetail);
                            }
                        }
                        else if (!produit.isEnableVad() && !SSGeolocation.shared().isVae())
                        {
                            if (produit.getPreorderType() == SSProduit.SSPreorderType.VAEONLY)
                            {
                                // Preorder action
                                preorderAction();
                            }
                            else
                            {
                                activity.showAlertDialog(getString(R.string.action_impossible), produit.getVisibiliteMessage().length() == 0 ? getString(R.string.ce_produit_n_est_pas_disponible_actuellement) : produit.getVisibiliteMessage(), getString(R.string.ok), null);
                                SSTracking.trackEvent(activity, "erreur", getString(R.string.action_impossible), produit.getVisibiliteMessage().length() == 0 ? getString(R.string.ce_produit_n_est_pas_disponible_actuellement) : produit.getVisibiliteMessage(), trackingDetail);
                            }
                        }
                        else
                        {
                            // Accompagnements ?
                            if (accompagnements.size() > 0)
                            {
                                // When there are side items, the first step of
                                // SSProduitAccompagnementFragment gets this fragment's parent, the
                                // category, the product, the side items and the cart line being
                                // edited. Its listener goes back one screen with back(false).
                                SSProduitAccompagnementFragment produitAccompagnementFragment = new SSProduitAccompagnementFragment();
                                produitAccompagnementFragment.setParent(getParent(activity));
                                produitAccompagnementFragment.setCategorie(categorie);
                                produitAccompagnementFragment.setProduit(produit);
                                produitAccompagnementFragment.setAccompagnements(accompagnements);
                                produitAccompagnementFragment.setStep(0);
                                produitAccompagnementFragment.setProduitToDelete(produitToDelete);
                                produitAccompagnementFragment.setOnProduitAccompagnementFragmentListener((sSProduitAccompagnementFragment) -> activity.back(false));
                                activity.addFragmentToBackStack(produitAccompagnementFragment, true);
                            }
                            else
                            {
                                // Trouver un boost
                                int jourMySQL = SSGeolocation.shared().currentJour(activity);
                                // With no side items, a boost is looked up for the product with
                                // day, hour, date, mode and the id_store of the current address,
                                // or 0 when there is no address.
                                boolean isVae = SSGeolocation.shared().isVae();
                                JSONObject adresse = SSGeolocation.shared().getCurrentAdresse();
                                int id_store = 0;
                                if (adresse != null)
                                {
                                    id_store = SSJSONUtils.getIntValue(adresse, "id_store");
                                }
                                SSBoost boost = SSCarteDAO.boost(activity, produit.getIdProduit(), jourMySQL, heureMinuteFromDate, dateOfDay, isVae, id_store);
                                // The popup appears only for a push boost, only if the user has
                                // not skipped one on this screen, and only if the boost's target
                                // is not unavailable. Otherwise the product goes straight to the
                                // cart.
                                if (boost != null && boost.isPush() && !skipBoost
                                        && !SSGeolocation.shared().getUnavailableProducts().contains(boost.getTarget()) // Check si le produit boosté est indispo ou pas
                                )
                                {
                                    // The boost view fills the width and is aligned to the bottom;
                                    // its two callbacks forward to boostSelect and boostSkip on
                                    // this fragment.
                                    SSBoostView boostView = new SSBoostView(activity, boost);
                                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                    params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                                    boostView.setOnBoostViewListener(new SSBoostView.OnBoostViewListener()
                                    {
                                        @Override
                                        public void boostSelect(SSBoostView sSBoostView, SSBoost boost)
                                        {
                                            SSProduitFragment.this.boostSelect(sSBoostView, boost);
                                        }

                                        @Override
                                        public void boostSkip(SSBoostView sSBoostView, SSBoost boost)
                                        {
                                            SSProduitFragment.this.boostSkip(sSBoostView, boost);
                                        }
                                    });
                                    boostView.setLayoutParams(params);

                                    // Ajouter le boost à la vue
                                    activity.showPopupView(boostView);
                                }
                                else
                                {
                                    performAjouterAction();
                                }
                            }
                        }
                    }
                }
                else if (dateOfDay.getTime() < produit.getDateFrom().getTime() && produit.getPreorderType() != SSProduit.SSPreorderType.NONE)
                {
                    // Preorder action
                    preorderAction();
                }
                else
                {
                    // Alertdialog
                    activity.showAlertDialog(getString(R.string.action_impossible), produit.getVisibiliteMessage().length() == 0 ? getString(R.string.ce_produit_n_est_pas_disponible_actuellement) : produit.getVisibiliteMessage(), getString(R.string.ok), null);
                    SSTracking.trackEvent(activity, "erreur", getString(R.string.action_impossible), produit.getVisibiliteMessage().length() == 0 ? getString(R.string.ce_produit_n_est_pas_disponible_actuellement) : produit.getVisibiliteMessage(), trackingDetail);
                }
            }
        }
    }

    /**
     * Moves to the boost target. It loads the target product, builds a one-entry selection when
     * the boost has a mapping and the target has side items, returns to the category screen, and
     * opens a new product screen marked fromBoost. The step count is 1 without a preselection and
     * 2 with one, so construct on that screen pushes steps 0 and 1. Nothing happens if the target
     * is missing or unavailable.
     */
    private void boostSelect(SSBoostView boostView, SSBoost boost)
    {
        // Do the boost action
        if (boost != null)
        {
            int newStepDestination = 0;
            int jourMySQL = SSGeolocation.shared().currentJour(activity);
            int heureMinuteFromDate = SSGeolocation.shared().currentHeure(activity);
            Date dateOfDay = SSGeolocation.shared().currentDate(activity);
            boolean isVae = SSGeolocation.shared().isVae();
            SSProduit _produit = SSCarteDAO.produit(activity, boost.getTarget(), jourMySQL, heureMinuteFromDate, dateOfDay);
            if (_produit != null && !SSGeolocation.shared().getUnavailableProducts().contains(boost.getTarget()))
            {
                JSONArray _accompagnements = new JSONArray();

                // Trouver le mapping
                if (boost.getMapping() != 0)
                {
                    // The mapped product is preselected in the target's first top-level side item
                    // with quantity 1, in the same JSON form that loadFromCart reads.
                    List<SSAccompagnement> mappedAccompagnements = SSCarteDAO.accompagnements(activity, _produit.getIdProduit(), 0, jourMySQL, heureMinuteFromDate, dateOfDay, isVae);
                    if (mappedAccompagnements.size() > 0)
                    {
                        SSAccompagnement mappedAccompagnement = mappedAccompagnements.get(0);
                        JSONObject json = new JSONObject();
                        SSJSONUtils.setValue(json, "id_cross_selling", mappedAccompagnement.getIdAccompagnement().intValue());
                        SSJSONUtils.setValue(json, "id_product", boost.getMapping());
                        SSJSONUtils.setValue(json, "quantity", 1);
                        _accompagnements.put(json);
                        newStepDestination += 1;
                    }
                }
                // One step is always counted for the target itself, on top of the one added for a
                // preselected side item.
                newStepDestination += 1;
                SSProduitFragment produitfragment = new SSProduitFragment();
                produitfragment.setProduit(_produit);
                produitfragment.setSelectedAccompagnements(_accompagnements);
                produitfragment.setFromBoost(true);
                produitfragment.setStepDestination(newStepDestination);
                // The category screen is restored before the new product screen is added, and the
                // view_item event is tracked for the target product.
                activity.backToFragment(SSCategorieFragment.class.getName(), false);
                activity.addFragmentToBackStack(produitfragment, true, true);
                SSTracking.trackViewItem(activity, _produit, null);
            }
        }
    }

    /**
     * Skipping closes the offer for the rest of this screen's life and adds the original product
     * at once.
     */
    private void boostSkip(SSBoostView boostView, SSBoost boost)
    {
        skipBoost = true;
        performAjouterAction();
    }

    /**
     * Adds one unit of produit to the cart off the main thread through SSWebServices.cartAdd. It
     * posts the returned cart on EventBus with code 1 and reports the outcome in onPostExecute.
     */
    private class AjoutTask extends SSAsyncTask
    {

        private boolean taskResult = false;

        @Override
        protected Void doInBackground(Void... params)
        {
            // Any exception here leaves taskResult false, so onPostExecute shows the retry alert,
            // the same as for a null response.
            try
            {
                JSONObject bodyObject = new JSONObject();
                SSJSONUtils.setValue(bodyObject, "id_product", String.valueOf(produit.getIdProduit()));
                SSJSONUtils.setValue(bodyObject, "quantity", 1);

                // Add to cart
                JSONObject cartObject = SSWebServices.cartAdd(activity, bodyObject);
                if (cartObject != null)
                {
                    // The updated cart object is broadcast before taskResult is set, so
                    // subscribers get it even though the screen is closed only later, on the main
                    // thread.
                    EventBus.getDefault().post(new SSBusMessage(1, cartObject));
                    taskResult = true;
                }
                else
                {
                    taskResult = false;
                }
            }
            catch (Exception e)
            {

            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid)
        {
            super.onPostExecute(aVoid);

            // The loader shown by performAjouterAction is hidden in both outcomes.
            activity.showLoader(false);

            if (taskResult)
            {
                // On success the add is tracked with the product id and a quantity of 1 in the
                // category, then back(true) leaves the screen.
                Bundle params = new Bundle();
                params.putString("product_ID", String.valueOf(produit.getIdProduit()));
                SSTracking.trackAdjust(activity, "Add-To-Cart", params);
                SSTracking.trackQuantityItem(activity, produit, categorie, 1);

                activity.back(true);
            }
            else
            {
                // On failure the user sees a try-again alert, and an error event is sent with the
                // same tab-to-path mapping as addAction.
                activity.showAlertDialog(getString(R.string.action_impossible), getString(R.string.veuillez_reessayer_ulterieurement), getString(R.string.ok), null);

                // Tracking
                String trackingDetail = "";
                // As in addAction, the error event is sent only when the current position is
                // inside infosTitles.
                if (currentHeaderPosition < infosTitles.size())
                {
                    if (infosTitles.get(currentHeaderPosition).contentEquals(getResources().getString(R.string.composition)))
                    {
                        trackingDetail = "carte/fiche/composition";
                    }
                    else if (infosTitles.get(currentHeaderPosition).contentEquals(getResources().getString(R.string.description)))
                    {
                        trackingDetail = "carte/fiche/description";
                    }
                    else if (infosTitles.get(currentHeaderPosition).contentEquals(getResources().getString(R.string.allergenes)))
                    {
                        trackingDetail = "carte/fiche/allergène";
                    }
                    else if (infosTitles.get(currentHeaderPosition).contentEquals(getResources().getString(R.string.reco_produits)))
                    {
                        trackingDetail = "carte/fiche/reco";
                    }
                    else if (infosTitles.get(currentHeaderPosition).contentEquals(getResources().getString(R.string.actus_associees)))
                    {
                        trackingDetail = "carte/fiche/actu";
                    }

                    SSTracking.trackEvent(activity, "erreur", getString(R.string.action_impossible), getString(R.string.veuillez_reessayer_ulterieurement), trackingDetail);
                }
            }
        }
    }

}
