/*
 * Displays the menu as one continuous list of products and banners grouped by category, with a
 * horizontal strip of category chips, a cross-fading category background, a delivery header, a tag
 * and allergen filter, and add-to-cart shortcuts. On each resume, loadWithIndex queries SSCarteDAO
 * for the categories that match the current day, hour, date and VAE mode, minus the excluded tags
 * and allergens. It merges them with SSCmsDAO banners into produitCells, rebuilds the chips and
 * selects currentCategorie, which must be set before the fragment is shown. Chip taps scroll the
 * list with isScrolling lowered for 350 ms, while user scrolling with isScrolling raised moves the
 * highlighted chip to the category of the first visible cell. Adding a product runs availability
 * checks in performAjouterAction, then AjoutTask opens the product page, shows a boost popup or
 * calls the cartAdd web service, and cart quantities come back through EventBus messages of type 2
 * while the fragment is started.
 */
package com.ixdavan.common.fragments.carte;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.ixdavan.common.R;
import com.ixdavan.common.adapter.carte.SSProduitAdapter;
import com.ixdavan.common.cart.CartFragment;
import com.ixdavan.common.custom.SSCustomListView;
import com.ixdavan.common.fragments.SSFragmentParent;
import com.ixdavan.common.models.carte.SSAccompagnement;
import com.ixdavan.common.models.carte.SSAllergene;
import com.ixdavan.common.models.carte.SSBoost;
import com.ixdavan.common.models.carte.SSCategorie;
import com.ixdavan.common.models.carte.SSProduit;
import com.ixdavan.common.models.carte.SSProduitCellModel;
import com.ixdavan.common.models.carte.SSTag;
import com.ixdavan.common.models.cms.SSBanniere;
import com.ixdavan.common.models.commons.SSPictureType;
import com.ixdavan.common.ordermode.OrderModeFragment;
import com.ixdavan.common.sqlite.SSCarteDAO;
import com.ixdavan.common.sqlite.SSCmsDAO;
import com.ixdavan.common.tracking.SSTracking;
import com.ixdavan.common.utils.SSAsyncTask;
import com.ixdavan.common.utils.SSBusMessage;
import com.ixdavan.common.utils.SSFonts;
import com.ixdavan.common.utils.SSGeolocation;
import com.ixdavan.common.utils.SSJSONUtils;
import com.ixdavan.common.utils.SSUtils;
import com.ixdavan.common.view.SSFiltreView;
import com.ixdavan.common.view.carte.SSBoostView;
import com.ixdavan.common.view.carte.SSCategorieBlurView;
import com.ixdavan.common.webservices.SSWebServices;
import com.transitionseverywhere.Fade;
import com.transitionseverywhere.Transition;
import com.transitionseverywhere.TransitionManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import jp.wasabeef.blurry.Blurry;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * State lives in mutable fields shared by the view callbacks, the scroll listener, the EventBus
 * subscriber and AjoutTask. The list, the chip strip and the background are all rebuilt from the
 * categories and produitCells fields, so any change to those lists has to be followed by
 * reloadCategoriesLayout and produitsAdapter.notifyDataSetChanged to stay visible.
 */
public class SSCategorieFragment extends SSFragmentParent
{
    // Variables
    private SparseIntArray produitsCart = new SparseIntArray();
    /**
     * The three delivery strings start empty and are copied into the header text views each time
     * reloadDatas runs, so a setter called before onResume is reflected on the next resume.
     */
    private String livraisonTitleString = "";
    private String livraisonString = "";
    private String livraisonDetailsString = "";

    // Datas
    private List<SSCategorie> categories = new ArrayList<>();
    /**
     * Flat backing list of the adapter: for each category in order, its product cells with at most
     * one banner inserted, so a list position is an index into this list. It is cleared and
     * refilled in place by loadWithIndex and never reassigned.
     */
    private final List<SSProduitCellModel> produitCells = new ArrayList<>();
    /**
     * Category whose chip is highlighted and whose picture fills the background. It must be
     * non-null before onResume, because loadWithIndex passes it to selectCategorie and then reads
     * its products for tracking. reloadCategoriesLayout swaps it for the freshly loaded instance
     * with the same id.
     */
    private SSCategorie currentCategorie = null;
    /**
     * Last product that passed every availability check in performAjouterAction. boostSelect and
     * boostSkip act on it after the boost popup answers, and both return early while it is null.
     */
    private SSProduit currentProduit = null;
    /**
     * Query flag passed to SSCarteDAO.produits. onResume always reloads with false, and a filter
     * change reuses the stored value.
     */
    private boolean essentiels = false;
    /**
     * Query flag passed to SSCarteDAO.produits and kept across reloads. setByDesire only takes
     * effect on the next loadWithIndex, which onResume triggers.
     */
    private boolean byDesire = false;
    /**
     * Raised whenever this fragment opens another screen, and lowered again 2 seconds later, so
     * that the tooltip check sees it as true while the next screen appears.
     */
    private boolean preventInfobulle = false;
    /**
     * Chip containers, in the same order as categories and as categoriesTextViews: index i of both
     * lists belongs to categories.get(i). The scroll code uses that shared index to find the
     * container to scroll to.
     */
    private final List<RelativeLayout> categoriesLayouts = new ArrayList<>();
    private final List<TextView> categoriesTextViews = new ArrayList<>();
    /**
     * Gates the list scroll listener. It starts false, so scroll-driven chip changes only begin
     * after a chip tap or after the 350 ms delay posted by selectCategorie. selectCategorie lowers
     * it again for the length of each programmatic scroll.
     */
    private boolean isScrolling = false;
    /**
     * Set by boostSkip so that the next AjoutTask ignores any boost and posts the product to the
     * cart. It is reset only on that direct add path.
     */
    private boolean skipBoost = false;

    // Vues
    private SSCategorieBlurView categorieBlurView;
    private RelativeLayout categorieBackgroundLayout;
    private ImageView categorieBackground1ImageView;
    private ImageView categorieBackground2ImageView;
    private TextView categorieLivraisonTitleTextView;
    private TextView categorieLivraisonTextView;
    private TextView categorieLivraisonDetailsTextView;
    private TextView categorieFiltreBadgeTextView;
    private HorizontalScrollView categorieCategoriesScrollView;
    private LinearLayout categorieCategoriesLayout;
    private SSCustomListView categorieProduitsListView;
    private SSProduitAdapter produitsAdapter;

    // Filtre
    private List<SSTag> tagsList = new ArrayList<>();
    /**
     * Tags the user left unselected in the filter. This list and excludedAllergenes are passed to
     * SSCarteDAO.produits and joined into the tracking label.
     */
    private final List<SSTag> excludedTags = new ArrayList<>();
    private List<SSAllergene> allergeneList = new ArrayList<>();
    private final List<SSAllergene> excludedAllergenes = new ArrayList<>();

    /**
     * Must be called before the fragment resumes, because loadWithIndex dereferences the current
     * category. Any instance with the right id works, since reloadCategoriesLayout replaces it by
     * id.
     */
    public void setCurrentCategorie(SSCategorie currentCategorie)
    {
        this.currentCategorie = currentCategorie;
    }

    public void setByDesire(boolean byDesire)
    {
        this.byDesire = byDesire;
    }

    /**
     * A null map is accepted: reloadProduitsCart then leaves the products' cart quantities as they
     * were.
     */
    public void setProduitsCart(SparseIntArray produitsCart)
    {
        this.produitsCart = produitsCart;
    }

    /**
     * Stored only; the text views are updated on the next reloadDatas, which onResume calls.
     */
    public void setLivraisonTitleString(String livraisonTitleString)
    {
        this.livraisonTitleString = livraisonTitleString;
    }

    public void setLivraisonString(String livraisonString)
    {
        this.livraisonString = livraisonString;
    }

    public void setLivraisonDetailsString(String livraisonDetailsString)
    {
        this.livraisonDetailsString = livraisonDetailsString;
    }

    @Override
    protected int getViewLayout()
    {
        return R.layout.fragment_categorie;
    }

    /**
     * Inflates the same layout that getViewLayout reports, with attachToRoot false because a
     * fragment's view is attached to its container by the fragment manager.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fragment_categorie, container, false);
    }

    /**
     * Binds every view field, wires the click and scroll listeners, adds the bottom spacer and
     * creates the adapter over produitCells. If there is no view yet it returns at once and every
     * view field stays null, so later calls such as reloadDatas depend on this having run with a
     * view.
     */
    @Override
    public void construct(Bundle savedInstanceState)
    {
        if (getView() == null)
            return;

        // Récupérations des vues
        categorieBackgroundLayout = getView().findViewById(R.id.categorieBackgroundLayout);
        categorieBackground1ImageView = getView().findViewById(R.id.categorieBackground1ImageView);
        categorieBackground2ImageView = getView().findViewById(R.id.categorieBackground2ImageView);
        categorieLivraisonTitleTextView = getView().findViewById(R.id.categorieLivraisonTitleTextView);
        categorieLivraisonTextView = getView().findViewById(R.id.categorieLivraisonTextView);
        categorieLivraisonDetailsTextView = getView().findViewById(R.id.categorieLivraisonDetailsTextView);
        ImageButton categorieFiltreButton = getView().findViewById(R.id.categorieFiltreButton);
        categorieFiltreBadgeTextView = getView().findViewById(R.id.categorieFiltreBadgeTextView);
        categorieCategoriesScrollView = getView().findViewById(R.id.categorieCategoriesScrollView);
        categorieCategoriesLayout = getView().findViewById(R.id.categorieCategoriesLayout);
        categorieProduitsListView = getView().findViewById(R.id.categorieProduitsListView);
        ImageButton categorieBackImageButton = getView().findViewById(R.id.categorieBackButton);
        LinearLayout categorieLivraisonLayout = getView().findViewById(R.id.categorieLivraisonLayout);
        ImageButton categorieMenuImageButton = getView().findViewById(R.id.categorieMenuButton);

        // Clicks
        categorieBackImageButton.setOnClickListener(view -> backAction());
        categorieLivraisonLayout.setOnClickListener(view -> livraisonAction());
        categorieMenuImageButton.setOnClickListener(view -> menuAction());

        // Theme
        SSUtils.setCustomBackground(categorieFiltreButton, Color.WHITE, SSUtils.getValueInDP(activity, 22));
        categorieFiltreButton.setOnClickListener(view -> filtreAction());
        SSUtils.setCustomBackground(categorieFiltreBadgeTextView, ContextCompat.getColor(activity, R.color.ss_color_red), SSUtils.getValueInDP(activity, 10));

        // Padding avec une vue vide
        final View emptyView = activity.getLayoutInflater().inflate(R.layout.list_header_empty, categorieProduitsListView, false);
        Space listHeaderEmptySpace = emptyView.findViewById(R.id.listHeaderEmptySpace);
        // The spacer height is the screen height minus the navigation footer and 215 dp. This lets
        // the last category's first cell be scrolled up to the top of the list. For example, 1920
        // px minus a 150 px footer minus 645 px (215 dp at density 3) gives a 1125 px spacer.
        listHeaderEmptySpace.getLayoutParams().height = SSUtils.getScreenHeight(activity) - activity.getNavigationFooterHeight() - SSUtils.getValueInDP(activity, 215);
        // Passing false for isSelectable keeps the spacer out of item clicks.
        categorieProduitsListView.addFooterView(emptyView, null, false);

        // Listener du scroll des produits
        categorieProduitsListView.setOnScrollListener(new AbsListView.OnScrollListener()
        {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState)
            {
                // When a scroll comes to rest with the first visible row at or past the last cell,
                // the last cell is pinned 10 dp above the top edge. With 12 cells, total is 11, so
                // resting on row 11 or on the spacer snaps to row 11.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) // Ajustement de la scroll list
                {
                    int total = produitCells.size() - 1;
                    if (categorieProduitsListView.getFirstVisiblePosition() >= total)
                        categorieProduitsListView.setSelectionFromTop(total, SSUtils.getValueInDP(activity, -10));
                }
            }

            @Override
            public void onScroll(AbsListView view, final int firstVisibleItem, int visibleItemCount, int totalItemCount)
            {
                // Programmatic scrolls started by selectCategorie run with isScrolling false, so
                // they do not move the chip highlight through every category they pass.
                if (!isScrolling)
                    return;

                // firstVisibleItem can be the spacer row, whose index equals produitCells.size(),
                // so it is bounds-checked before get.
                if (firstVisibleItem < produitCells.size())
                {
                    SSProduitCellModel produitCell = produitCells.get(firstVisibleItem);
                    SSProduit produit = produitCell.getProduit();
                    SSBanniere banniere = produitCell.getBanniere();

                    // Ne rien faire si on a pas de produit/bannière
                    if (produit == null && banniere == null)
                        return;

                    // On met à jour la catégorie courante
                    SSCategorie categorie;
                    // The category is looked up by product when the cell holds one, and otherwise
                    // by banner. A null result leaves everything unchanged.
                    if (produit != null)
                        categorie = SSUtils.getCategoryFromProduit(categories, produit);
                    else
                        categorie = SSUtils.getCategoryFromBanniere(categories, banniere);

                    // Si la catégorie est différente
                    if (categorie != null && currentCategorie != null)
                    {
                        if (categorie.getIdCategorie() != currentCategorie.getIdCategorie())
                        {
                            // Catégorie courante
                            currentCategorie = categorie;

                            // On la recharge pour afficher la courante
                            reloadCategoriesLayout();

                            // Mise à jour du background + titre
                            updateBackgroundImageAndHeader();

                            // Scroll de la scrollview des categories en fonction de la nouvelle catégorie
                            int index = 0;
                            // index advances with each text view so that
                            // categoriesLayouts.get(index) is the container of the same category.
                            for (TextView textView : categoriesTextViews)
                            {
                                final SSCategorie categorieTag = (SSCategorie) textView.getTag();

                                // Si c'est la catégorie courante, on crée le scroll
                                if (currentCategorie.getIdCategorie() == categorieTag.getIdCategorie())
                                {
                                    // On modifie la couleur du textview
                                    SSUtils.setCustomBackground(textView, ContextCompat.getColor(activity, R.color.ss_color_medium), SSUtils.getValueInDP(activity, 14));

                                    // On demande le scroll sur ce layout
                                    final RelativeLayout categorieLayout = categoriesLayouts.get(index);
                                    // post defers the scroll until the rebuilt chips have been
                                    // laid out, so getX returns their real position. The 20 dp
                                    // offset leaves the previous chip partly visible.
                                    categorieLayout.post(() -> categorieCategoriesScrollView.smoothScrollTo((int)categorieLayout.getX() - SSUtils.getValueInDP(activity, 20), 0));
                                }
                                else // On remet la couleur par défaut du textview
                                    SSUtils.setCustomBackground(textView, Color.TRANSPARENT, SSUtils.getValueInDP(activity, 14), SSUtils.getValueInDP(activity, 1), ContextCompat.getColor(activity, R.color.ss_color_white_alpha_24));

                                index++;
                            }
                        }
                    }
                }
            }
        });

        // Listener des produits
        categorieProduitsListView.setOnItemClickListener((parent, view, position, id) ->
        {
            // position indexes produitCells directly; the spacer footer was added as not
            // selectable.
            SSProduitCellModel produitCell = produitCells.get(position);
            SSProduit produit = produitCell.getProduit();
            SSBanniere banniere = produitCell.getBanniere();

            if (produit != null) // On ouvre le produit
                selectProduit(produit, position);
            else if (banniere != null) // Gestion du type de bannière en fonction du modeDisplay
            {
                // modeDisplay selects the banner action: 0 opens the link externally, 1 adds a
                // product to the cart, 2 opens a product page and 3 opens the cart with a discount
                // code. Any other value does nothing.
                if (banniere.getModeDisplay() == 0) // Lien externe
                {
                    // Pas de deeplink, on ne fait rien
                    if (banniere.getLink().length() > 0)
                    {
                        // startActivity throws when no installed app handles the URI. That case is
                        // caught and only logged, so the tap does nothing visible.
                        try
                        {
                            // Ouvrir l'url
                            Intent openURL = new Intent(android.content.Intent.ACTION_VIEW);
                            openURL.setData(Uri.parse(banniere.getLink()));
                            startActivity(openURL);
                        }
                        catch (Exception e)
                        {
                            SSUtils.log("SSCategorieFragment", "Error deeplink : " + banniere.getLink());
                        }
                    }
                }
                else if (banniere.getModeDisplay() == 1) // Ajout du produit au panier
                {
                    // Only products in the currently loaded and filtered categories can match. The
                    // first match wins, and return ends the click handler.
                    if (banniere.getIdProduct() > 0)
                    {
                        // Recherche du produit
                        for (int i = 0; i < categories.size(); i++)
                        {
                            SSCategorie categorie = categories.get(i);
                            for (int j = 0; j < categorie.getProduits().size(); j++)
                            {
                                SSProduit produitCategorie = categorie.getProduits().get(j);
                                if (produitCategorie.getIdProduit() == banniere.getIdProduct())
                                {
                                    // On ajoute le produit au panier
                                    performAjouterAction(produitCategorie);
                                    return;
                                }
                            }
                        }
                    }
                }
                else if (banniere.getModeDisplay() == 2) // Redirection produit
                {
                    if (banniere.getIdProduct() > 0)
                    {
                        // Recherche du produit
                        for (int i = 0; i < categories.size(); i++)
                        {
                            SSCategorie categorie = categories.get(i);
                            for (int j = 0; j < categorie.getProduits().size(); j++)
                            {
                                SSProduit produitCategorie = categorie.getProduits().get(j);
                                if (produitCategorie.getIdProduit() == banniere.getIdProduct())
                                {
                                    // On sélectionne le produit
                                    selectProduit(produitCategorie, SSProduitCellModel.indexOf(produitCells, produitCategorie));
                                    return;
                                }
                            }
                        }
                    }
                }
                else if (banniere.getModeDisplay() == 3) // Mise à jour du discount code dans le panier au fragment panier
                {
                    // Ne pas lancer si on a pas de discount code
                    if (!banniere.getDiscount().isEmpty())
                    {
                        // Opens the cart with the banner's discount token preset; an empty
                        // discount string leaves the tap without effect.
                        CartFragment fragment = new CartFragment();
                        fragment.setDiscountToken(banniere.getDiscount());
                        activity.addFragmentToBackStack(fragment, true, true);
                    }
                }
            }
        });

        // Création de l'adapter du listview
        produitsAdapter = new SSProduitAdapter(activity, produitCells, SSUtils.getScreenWidth(activity));
        produitsAdapter.setOnProduitAdapterListener((adapter, produit) -> performAjouterAction(produit));
        categorieProduitsListView.setAdapter(produitsAdapter);
    }

    /**
     * Refreshes the header texts and cart quantities without querying the products again. It is a
     * no-op until loadWithIndex has produced at least one category, which is why onResume calls
     * loadWithIndex first.
     */
    public void reloadDatas()
    {
        // Ne rien recharger si pas de catégories
        if (categories == null || categories.size() == 0)
            return;

        // Tags
        if (tagsList == null || tagsList.size() == 0)
            tagsList = SSCarteDAO.tags(activity);

        // Allergènes
        if (allergeneList == null || allergeneList.size() == 0)
            allergeneList = SSCarteDAO.allergenes(activity, 0);

        // Les textes du temps de livraison
        categorieLivraisonTitleTextView.setText(livraisonTitleString);
        categorieLivraisonTextView.setText(livraisonString);
        categorieLivraisonDetailsTextView.setText(livraisonDetailsString);

        // On recharge les quantités des produits dans le panier
        reloadProduitsCart();

        // On recharge la liste des produits
        produitsAdapter.notifyDataSetChanged();
    }

    /**
     * Opens the product, or the custom box editor when SSCarteDAO flags the id as a custom box,
     * with the current category attached. Closes the tooltip and suppresses it for 2 seconds
     * first. The position only feeds the select-content tracking event.
     */
    private void selectProduit(SSProduit produit, int position)
    {
        // Fermeture de l'infobulle
        removeInfobulle();

        // Afin d'éviter affichage de l'infobulle sur le fragment suivant
        preventInfobulle = true;

        // Réactivation de l'infobulle dans 2 secondes
        new Handler(Looper.getMainLooper()).postDelayed(() ->
        {
            if (getView() == null)
                return;

            preventInfobulle = false;
        }, 2000);

        // Ouverture d'un produit ou d'une boîte personnalisée
        if (SSCarteDAO.isCustomBox(activity, produit.getIdProduit()))
        {
            SSCustomBoxFragment customBoxFragment = new SSCustomBoxFragment();
            customBoxFragment.setCategorie(currentCategorie);
            customBoxFragment.setProduit(produit);
            activity.addFragmentToBackStack(customBoxFragment, true, true);
        }
        else
        {
            SSProduitFragment produitFragment = new SSProduitFragment();
            produitFragment.setCategorie(currentCategorie);
            produitFragment.setProduit(produit);
            activity.addFragmentToBackStack(produitFragment, true, true);
        }

        // Tracking
        SSTracking.trackSelectContent(activity, produit, currentCategorie, position);
        SSTracking.trackViewItem(activity, produit, currentCategorie);
    }

    @Override
    protected String getNavigationBarTitle()
    {
        return activity.getString(R.string.carte);
    }

    @Override
    public void onStart()
    {
        super.onStart();
        // The fragment receives bus messages only between onStart and onStop; registering without
        // the matching unregister in onStop would keep delivering events to a stopped fragment.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop()
    {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        activity.showNavigationBar(false);
        activity.showFooter(true);
        // Every resume reloads from the database with essentiels false and the stored byDesire, so
        // the list always reflects the current time, mode and filters before reloadDatas and the
        // screen tracking run.
        loadWithIndex(false, byDesire);
        reloadDatas();
        trackScreen();
    }

    @Subscribe
    public void onBusEventReceived(SSBusMessage busMessage)
    {
        if (busMessage != null)
        {
            // Quantités du panier recueillies depuis le panier
            if (busMessage.getType() == 2 && busMessage.getObject() instanceof SparseIntArray)
            {
                produitsCart = ((SparseIntArray)busMessage.getObject());

                // On recharge la liste
                activity.runOnUiThread(() ->
                {
                    reloadProduitsCart();
                    produitsAdapter.notifyDataSetChanged();
                });
            }
        }
    }

    private void backAction()
    {
        activity.back(true);
    }

    /**
     * Closes the tooltip, suppresses it for 2 seconds and opens the order mode screen.
     * performAjouterAction also calls this when no cart has been prepared, sending the user to
     * choose a delivery mode first.
     */
    private void livraisonAction()
    {
        // Fermeture de l'infobulle
        removeInfobulle();

        // Pour revenir au mode automatique si besoin
        if (!SSGeolocation.isLocationActive(activity))
            SSGeolocation.shared().setUserLocation(null);

        // Afin d'éviter affichage de l'infobulle sur le fragment suivant
        preventInfobulle = true;

        // Réactivation de l'infobulle dans 2 secondes
        new Handler(Looper.getMainLooper()).postDelayed(() ->
        {
            if (getView() == null)
                return;

            preventInfobulle = false;
        }, 2000);

        // Ouvrir le fragment
        OrderModeFragment orderModeFragment = new OrderModeFragment();
        activity.addFragmentToBackStack(orderModeFragment, true, true);

        // Tracking
        SSTracking.trackEvent(activity, "adresse de livraison", "recherche", SSGeolocation.shared().isPresetAdresse() ? "oui" : "non", "carte/liste produits");
    }

    private void menuAction()
    {
        activity.showMenu(true, true);
    }

    /**
     * Shows the filter as a bottom-aligned popup. Only the tags are passed in, and the choices
     * come back through onValid as full tag and allergen lists whose unselected entries become the
     * exclusions.
     */
    private void filtreAction()
    {
        final SSFiltreView filtreView = new SSFiltreView(activity);
        filtreView.setTagsList(tagsList);
        filtreView.generate();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
        filtreView.setLayoutParams(params);
        filtreView.setOnActionClicked(new SSFiltreView.OnActionClicked()
        {
            @Override
            public void onValid(List<SSTag> tags, List<SSAllergene> allergenes)
            {
                // Sauvegarde des tags exclus et mise à jour de la liste
                excludedTags.clear();
                // A null or empty list simply leaves the exclusions empty, which removes that
                // filter.
                if (tags != null && tags.size() > 0)
                {
                    for (SSTag tag : tags)
                    {
                        if (!tag.isSelected())
                            excludedTags.add(tag);
                    }
                }

                // Sauvegarde des allergènes exclus et mise à jour de la liste
                excludedAllergenes.clear();
                if (allergenes != null && allergenes.size() > 0)
                {
                    for (SSAllergene allergene : allergenes)
                    {
                        if (!allergene.isSelected())
                            excludedAllergenes.add(allergene);
                    }
                }

                // Nombre de tags conservés
                int filterCount = tagsList.size() - excludedTags.size();

                // Mise à jour du badge
                if (filterCount > 0 && filterCount < tagsList.size())
                {
                    categorieFiltreBadgeTextView.setVisibility(View.VISIBLE);
                    categorieFiltreBadgeTextView.setText(String.valueOf(filterCount));
                }
                else
                    categorieFiltreBadgeTextView.setVisibility(View.GONE);

                // Mise à jour de la liste des produits
                loadWithIndex(essentiels, byDesire);

                // Tracking
                StringBuilder strTags = new StringBuilder();
                if (excludedTags.size() > 0)
                {
                    for (SSTag tag : excludedTags)
                    {
                        if (!tag.isSelected())
                        {
                            if (strTags.length() > 0)
                                strTags.append(", ");
                            strTags.append(tag.getNom());
                        }
                    }
                }
                if (excludedAllergenes.size() > 0)
                {
                    for (SSAllergene allergene : excludedAllergenes)
                    {
                        if (!allergene.isSelected())
                        {
                            if (strTags.length() > 0)
                                strTags.append(", ");
                            strTags.append(allergene.getNom());
                        }
                    }
                }

                SSTracking.trackScreen(activity, "carte", "", "filtre", strTags.toString(), true);
            }

            @Override
            public void onCloseClicked()
            {

            }

            @Override
            public void onTagClicked(SSTag tag)
            {

            }
        });

        activity.showPopupView(filtreView);
    }

    /**
     * Sends the product list screen view with the same comma-joined exclusion label that the
     * filter uses, so both events can be compared.
     */
    public void trackScreen()
    {
        // Tracking
        StringBuilder strTags = new StringBuilder();
        if (excludedTags.size() > 0)
        {
            for (SSTag tag : excludedTags)
            {
                if (!tag.isSelected())
                {
                    if (strTags.length() > 0)
                        strTags.append(", ");
                    strTags.append(tag.getNom());
                }
            }
        }
        if (excludedAllergenes.size() > 0)
        {
            for (SSAllergene allergene : excludedAllergenes)
            {
                if (!allergene.isSelected())
                {
                    if (strTags.length() > 0)
                        strTags.append(", ");
                    strTags.append(allergene.getNom());
                }
            }
        }

        SSTracking.trackScreen(activity, "carte", "", "liste produits", strTags.toString(), true);
    }

    /**
     * Writes each loaded product's cart quantity from produitsCart. Absent ids read as 0, and an
     * exception while reading also sets 0. Callers must notify the adapter afterwards for the
     * quantities to show.
     */
    private void reloadProduitsCart()
    {
        if (produitsCart != null)
        {
            // Renseigne la quantité de tous les produits
            for (SSCategorie categorie : categories)
            {
                for (SSProduit produit : categorie.getProduits())
                {
                    try
                    {
                        produit.setCartQuantity(produitsCart.get(produit.getIdProduit()));
                    }
                    catch (Exception e)
                    {
                        produit.setCartQuantity(0);
                    }
                }
            }
        }
    }

    /**
     * Full reload: queries the categories and banners, rebuilds chips and produitCells, refreshes
     * cart quantities, notifies the adapter and jumps to the current category without animation.
     * It stores both flags first so later filter reloads reuse them.
     */
    private void loadWithIndex(boolean essentiels, boolean byDesire)
    {
        // Recherche des produits dans la bdd
        this.essentiels = essentiels;
        this.byDesire = byDesire;

        // Day, hour, date and VAE mode are read once and passed to both the product and the banner
        // queries, so both lists are computed for the same moment.
        int jourIndex = SSGeolocation.shared().currentJour(activity);
        int heureIndex = SSGeolocation.shared().currentHeure(activity);
        Date currentDate = SSGeolocation.shared().currentDate(activity);
        boolean isVae = SSGeolocation.shared().isVae();

        // Replaces categories with new instances. The chip rebuild that follows swaps
        // currentCategorie for the new instance with the same id, so selectCategorie's
        // categories.indexOf can find it even when equality is by identity.
        categories = SSCarteDAO.produits(activity, essentiels, byDesire, excludedTags, excludedAllergenes, null, jourIndex, heureIndex, currentDate, isVae);

        // Les catégories
        reloadCategoriesLayout();

        // Les bannières
        List<SSBanniere> bannieres = SSCmsDAO.bannieres(activity, jourIndex, heureIndex, currentDate, isVae);

        // Remplissage du modèle de base
        produitCells.clear();
        for (SSCategorie categorie : categories)
        {
            // Récupération des cellules de produits
            List<SSProduitCellModel> produitCellsList = SSProduitCellModel.getProduitCells(categorie.getProduits());

            // Si on doit y automatiquement insérer une bannière, on l'insère dans la liste de produit, sinon l'ajout arrivera en fin de section produit
            for (SSBanniere banniere : bannieres)
            {
                if (banniere.getIdCategorie() != categorie.getIdCategorie())
                    continue;

                // On ajoute la bannière ici si possible
                if (produitCellsList.size() > banniere.getPosition())
                    produitCellsList.add(banniere.getPosition(), new SSProduitCellModel(banniere));
                else
                    produitCellsList.add(new SSProduitCellModel(banniere));
                break;
            }

            // Ajout des produits dans la liste
            produitCells.addAll(produitCellsList);

            // Séparateurs de section
            if (produitCells.size() > 0 && produitCells.get(produitCells.size()-1).getProduit() != null)
                produitCells.get(produitCells.size()-1).getProduit().setLastOfSection(true);
        }

        // On recharge les quantités des produits dans le panier
        reloadProduitsCart();

        // On recharge la liste des produits
        produitsAdapter.notifyDataSetChanged();

        // Selection de la catégorie
        selectCategorie(currentCategorie, false);

        // Tracking
        SSTracking.trackViewItems(activity, currentCategorie.getProduits(), currentCategorie, 0);
    }

    /**
     * Rebuilds one chip per category and refills categoriesLayouts and categoriesTextViews in the
     * same order. The scroll listener calls it on each category change, so all chip state must be
     * derivable from categories and currentCategorie.
     */
    private void reloadCategoriesLayout()
    {
        // Permet de recharger la liste des catégories (utilisée lors du scroll)
        categorieCategoriesLayout.removeAllViews();
        categoriesLayouts.clear();
        categoriesTextViews.clear();

        // Listener commun
        View.OnClickListener categorieOnClickListener = view ->
        {
            isScrolling = true;
            selectCategorie((SSCategorie)view.getTag(), true);
        };

        // Remplissage
        int index = 0;
        for (SSCategorie categorie : categories)
        {
            // On remplace la catégorie courante par son instance rechargée
            if (currentCategorie != null && currentCategorie.getIdCategorie() == categorie.getIdCategorie())
                currentCategorie = categorie;

            // Layout
            final RelativeLayout relativeLayout = new RelativeLayout(activity);
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            // The first chip gets a 15 dp left margin and the others 5 dp. Only the last gets a 20
            // dp right margin, so the strip ends with space after it.
            linearParams.setMargins(SSUtils.getValueInDP(activity, index == 0 ? 15 : 5), 0, SSUtils.getValueInDP(activity, index == categories.size() -1 ? 20 : 0), 0);
            relativeLayout.setLayoutParams(linearParams);
            relativeLayout.setTag(categorie);
            relativeLayout.setOnClickListener(categorieOnClickListener);
            categorieCategoriesLayout.addView(relativeLayout);

            // On stock le layout afin de préparer le scroll
            categoriesLayouts.add(relativeLayout);

            // Textview
            final TextView nomTextView = new TextView(activity);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, SSUtils.getValueInDP(activity, 28));
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, -1);
            nomTextView.setLayoutParams(layoutParams);
            nomTextView.setTag(categorie);
            nomTextView.setPadding(SSUtils.getValueInDP(activity, 15), 0, SSUtils.getValueInDP(activity, 15), 0);
            nomTextView.setGravity(Gravity.CENTER);
            nomTextView.setTypeface(SSFonts.getHelveticaneue(activity));
            nomTextView.setTextColor(Color.WHITE);
            nomTextView.setText(categorie.getNom());
            nomTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);

            relativeLayout.addView(nomTextView);

            // Ajout du texview dans le tableau pour changer sa couleur de fond a la selection de catégorie
            categoriesTextViews.add(nomTextView);

            // S'il s'agit de la catégorie courant, on change son background
            if (currentCategorie != null && categorie.getIdCategorie() == currentCategorie.getIdCategorie())
                SSUtils.setCustomBackground(nomTextView, ContextCompat.getColor(activity, R.color.ss_color_medium), SSUtils.getValueInDP(activity, 14));
            else
                SSUtils.setCustomBackground(nomTextView, Color.TRANSPARENT, SSUtils.getValueInDP(activity, 14), SSUtils.getValueInDP(activity, 1), ContextCompat.getColor(activity, R.color.ss_color_white_alpha_24));
            index++;
        }
    }

    /**
     * Sets the current category, highlights its chip and scrolls the strip to it, then scrolls the
     * product list to the category's first cell and updates the background. With withAnimation
     * false the strip jumps and the list scroll has a duration of 0.
     */
    private void selectCategorie(SSCategorie categorie, boolean withAnimation)
    {
        // On enregistre la catégorie courante pour le background et le titre
        currentCategorie = categorie;

        // Si un catégorie est sélectionné, on modifie son background et on fait défiler le scrollview
        int index = 0;
        for (TextView textView : categoriesTextViews)
        {
            final SSCategorie categorieTag = (SSCategorie) textView.getTag();

            // Si c'est la catégorie courante, on crée le scroll
            if (categorieTag != null && currentCategorie.getIdCategorie() == categorieTag.getIdCategorie())
            {
                // On modifie la couleur du textview
                SSUtils.setCustomBackground(textView, ContextCompat.getColor(activity, R.color.ss_color_medium), SSUtils.getValueInDP(activity, 14));

                final RelativeLayout categorieLayout = categoriesLayouts.get(index);

                categorieLayout.post(() ->
                {
                    if (withAnimation)
                        categorieCategoriesScrollView.smoothScrollTo((int)categorieLayout.getX() - SSUtils.getValueInDP(activity, 20), 0);
                    else
                        categorieCategoriesScrollView.scrollTo((int)categorieLayout.getX() - SSUtils.getValueInDP(activity, 20), 0);
                });
            }
            else // On remet la couleur par défaut du textview
                SSUtils.setCustomBackground(textView, Color.TRANSPARENT, SSUtils.getValueInDP(activity, 14), SSUtils.getValueInDP(activity, 1), ContextCompat.getColor(activity, R.color.ss_color_white_alpha_24));

            index++;
        }

        // On se positionne sur le premier produit de la catégorie courante
        int indexCategorie = categories.indexOf(currentCategorie);
        if (indexCategorie >= 0 && indexCategorie < categories.size())
        {
            SSCategorie categorieCourante = categories.get(indexCategorie);
            if (categorieCourante != null && !categorieCourante.getProduits().isEmpty())
            {
                // On cherche l'index dans la liste du premier produit
                SSProduit firstProduit = categorieCourante.getProduits().get(0);
                // Targets the first product's cell. If the cell just before it is a banner of the
                // same category, the target moves back one so the banner is shown first: with the
                // banner at 10 and the product at 11, the list scrolls to 10.
                int newPosition = SSProduitCellModel.indexOf(produitCells, firstProduit);

                // Gestion de l'éventuelle bannière
                for (int i = 0; i < produitCells.size(); i++)
                {
                    SSProduitCellModel currentCell = produitCells.get(i);
                    SSProduitCellModel previousCell = null;

                    if (i > 0)
                        previousCell = produitCells.get(i-1);

                    SSBanniere previousBanniere = previousCell != null ? previousCell.getBanniere() : null;

                    if (currentCell.getProduit() != null && currentCell.getProduit().getIdProduit() == firstProduit.getIdProduit() && previousBanniere != null && previousBanniere.getIdCategorie() == categorieCourante.getIdCategorie())
                    {
                        // La position est forcément précédente à la bannière
                        newPosition--;
                        break;
                    }
                }

                // Pas de changement de catégorie au scroll pendant le défilement programmé
                isScrolling = false;

                // On positionne la scrollview à 5 items du futur scroll, afin d'éviter l'effet de maxdraw qui perturbe l'animation
                if (newPosition - categorieProduitsListView.getFirstVisiblePosition() > 5)
                    categorieProduitsListView.setSelection(newPosition - 5);

                int duration = 0;
                if (withAnimation)
                    duration = 300;

                // The target row is placed 10 dp above the list's top edge, matching the offset
                // used when a scroll comes to rest.
                categorieProduitsListView.smoothScrollToPositionFromTop(newPosition, SSUtils.getValueInDP(activity, -10), duration);

                // 350 ms lets the 300 ms animation finish before the scroll listener is
                // re-enabled. If the current category changed meanwhile, it is set back to the
                // requested one and the background is refreshed.
                new Handler(Looper.getMainLooper()).postDelayed(() ->
                {
                    // Si la catégorie n'est pas la courant, on la met à jour pour le changement de background
                    if (currentCategorie == null || currentCategorie.getIdCategorie() != categorie.getIdCategorie())
                    {
                        currentCategorie = categorie;
                        updateBackgroundImageAndHeader();
                    }

                    isScrolling = true;
                }, 350);
            }
        }

        // On lance le changement d'image de background et le nom de la catégorie courante
        updateBackgroundImageAndHeader();
    }

    /**
     * Cross-fades the background by loading the current category's picture into whichever of the
     * two image views is hidden and swapping their visibility inside a 200 ms Fade transition. It
     * requires currentCategorie to be non-null.
     */
    private void updateBackgroundImageAndHeader()
    {
        //  Changement de l'image de background
        Transition transition = new Fade();
        transition.setDuration(200);
        TransitionManager.beginDelayedTransition(categorieBackgroundLayout, transition);

        if (categorieBackground1ImageView.getVisibility() == View.VISIBLE)
        {
            Glide.with(activity).load(currentCategorie.pictureURL(activity, SSPictureType.categorieListe)).into(categorieBackground2ImageView);
            categorieBackground1ImageView.setVisibility(View.INVISIBLE);
            categorieBackground2ImageView.setVisibility(View.VISIBLE);
        }
        else
        {
            Glide.with(activity).load(currentCategorie.pictureURL(activity, SSPictureType.categorieListe)).into(categorieBackground1ImageView);
            categorieBackground1ImageView.setVisibility(View.VISIBLE);
            categorieBackground2ImageView.setVisibility(View.INVISIBLE);
        }
    }

    private void loadInfobulle()
    {
        // Un petit délai
        new Handler(Looper.getMainLooper()).postDelayed(() ->
        {
            // Afficher l'infobulle
            if (getView() != null && !preventInfobulle)
            {
                // Variable de m'éthode
                final RelativeLayout.LayoutParams params;

                // Floutage de l'arrière plan
                Blurry.with(activity)
                        .radius(25)
                        .sampling(2)
                        .animate(300)
                        .onto(activity.getMainLayout());

                // Création de l'infobulle
                categorieBlurView = new SSCategorieBlurView(activity);
                params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                categorieBlurView.setLayoutParams(params);
                categorieBlurView.setInfo(getString(R.string.retirez_les_saveurs_et_allergenes));
                categorieBlurView.setOnClickListener(v -> removeInfobulle());

                // Injection de l'infobulle
                activity.getMainLayout().addView(categorieBlurView);
            }
        }, 200);
    }

    /**
     * Removes the tooltip and the blur from the main layout and records the "infobulle6_categorie"
     * preference. It does nothing when no tooltip is shown, and any exception is only logged.
     */
    private void removeInfobulle()
    {
        try
        {
            // Supprime l'infobulle
            if (categorieBlurView != null)
            {
                // Mémorisation en base de données, ne plus afficher cette vue
                SSUtils.setSharedPreferenceValue(activity, "infobulle6_categorie", true);

                // Retrait de l'infobulle
                activity.getMainLayout().removeView(categorieBlurView);
                Blurry.delete(activity.getMainLayout());
                categorieBlurView = null;
            }
        }
        catch (Exception e)
        {
            SSUtils.log("SSCarteFragment", "Error removeInfobulle: " + e.getMessage());
        }
    }

    /**
     * Runs availability checks in a fixed order: prepared cart, date window, hour window, VAE
     * mode, then VAD mode. The first failing check either opens the product page when its preorder
     * type allows, or shows an alert with the product's message (or the default unavailable text)
     * and tracks it. Only a product passing all checks is stored in currentProduit and sent to
     * AjoutTask.
     */
    private void performAjouterAction(SSProduit produit)
    {
        // S'il n'y a pas de commande enregistré on ouvre le menu de planification de livraison
        if (!SSGeolocation.shared().isCartPrepared())
        {
            livraisonAction();
            return;
        }

        // Enregistrement du produit
        currentProduit = produit;

        // Date courante
        Date currentDate = SSGeolocation.shared().currentDate(activity);
        int currentHour = SSGeolocation.shared().currentHeure(activity);

        // Vérification de la date du produit
        if (currentDate.getTime() < produit.getDateFrom().getTime() || currentDate.getTime() > produit.getDateTo().getTime())
        {
            // Produit pas encore disponible et avec précommande : on ouvre le produit
            if (currentDate.getTime() < produit.getDateFrom().getTime() && produit.getPreorderType() != SSProduit.SSPreorderType.NONE)
                selectProduit(produit, SSProduitCellModel.indexOf(produitCells, produit));
            else
            {
                activity.showAlertDialog(getString(R.string.action_impossible), (produit.getVisibiliteMessage().length() == 0) ? getString(R.string.ce_produit_n_est_pas_disponible_actuellement) : produit.getVisibiliteMessage(), getString(R.string.ok), null);

                // Tracking
                SSTracking.trackEvent(activity, "erreur", getString(R.string.action_impossible), (produit.getVisibiliteMessage().length() == 0) ? getString(R.string.ce_produit_n_est_pas_disponible_actuellement) : produit.getVisibiliteMessage(), "carte/liste produits");
            }
            return;
        }

        // S'il n'y a pas de préréglage anticipé on crée l'alerte de visibilité
        if (currentHour < produit.getVisibiliteFrom() || currentHour > produit.getVisibiliteTo())
        {
            if (produit.getPreorderType() != SSProduit.SSPreorderType.NONE)
                selectProduit(produit, SSProduitCellModel.indexOf(produitCells, produit));
            else
            {
                activity.showAlertDialog(getString(R.string.action_impossible), (produit.getVisibiliteMessage().length() == 0) ? getString(R.string.ce_produit_n_est_pas_disponible_actuellement) : produit.getVisibiliteMessage(), getString(R.string.ok), null);

                // Tracking
                SSTracking.trackEvent(activity, "erreur", getString(R.string.action_impossible), (produit.getVisibiliteMessage().length() == 0) ? getString(R.string.ce_produit_n_est_pas_disponible_actuellement) : produit.getVisibiliteMessage(), "carte/liste produits");
            }
            return;
        }

        // Arrête si le produit n'est pas activé en Vae alors qu'il le devrait
        if (!produit.isEnableVae() && SSGeolocation.shared().isVae())
        {
            if (produit.getPreorderType() == SSProduit.SSPreorderType.VADONLY)
                selectProduit(produit, SSProduitCellModel.indexOf(produitCells, produit));
            else
            {
                activity.showAlertDialog(getString(R.string.action_impossible), (produit.getVisibiliteMessage().length() == 0) ? getString(R.string.ce_produit_n_est_pas_disponible_actuellement) : produit.getVisibiliteMessage(), getString(R.string.ok), null);

                // Tracking
                SSTracking.trackEvent(activity, "erreur", getString(R.string.action_impossible), (produit.getVisibiliteMessage().length() == 0) ? getString(R.string.ce_produit_n_est_pas_disponible_actuellement) : produit.getVisibiliteMessage(), "carte/liste produits");
            }
            return;
        }

        // Arrête si le produit n'est pas activé en Vad alors qu'il le devrait
        if (!produit.isEnableVad() && !SSGeolocation.shared().isVae())
        {
            if (produit.getPreorderType() == SSProduit.SSPreorderType.VAEONLY)
                selectProduit(produit, SSProduitCellModel.indexOf(produitCells, produit));
            else
            {
                activity.showAlertDialog(getString(R.string.action_impossible), (produit.getVisibiliteMessage().length() == 0) ? getString(R.string.ce_produit_n_est_pas_disponible_actuellement) : produit.getVisibiliteMessage(), getString(R.string.ok), null);

                // Tracking
                SSTracking.trackEvent(activity, "erreur", getString(R.string.action_impossible), (produit.getVisibiliteMessage().length() == 0) ? getString(R.string.ce_produit_n_est_pas_disponible_actuellement) : produit.getVisibiliteMessage(), "carte/liste produits");
            }
            return;
        }

        // On indique au produit qu'on ajoute, pour spinner
        produit.setAdding(true);

        // On lance le recharchement
        produitsAdapter.notifyDataSetChanged();

        // Ajout au panier
        AjoutTask ajoutTask = new AjoutTask();
        ajoutTask.setProduit(produit);
        ajoutTask.startTask();
    }

    /**
     * Decides what adding a product means in doInBackground and acts on it in onPostExecute. The
     * outcome fields are, in priority order, showProduit for required or attached accompaniments,
     * boost for a push offer, and errorMessage for a failure; if none is set, the add succeeded.
     */
    private class AjoutTask extends SSAsyncTask
    {
        private boolean showProduit = false;
        private SSBoost boost = null;
        private String errorMessage = "";
        private SSProduit produit;

        private void setProduit(SSProduit produit)
        {
            this.produit = produit;
        }

        @Override
        protected Void doInBackground(Void... voids)
        {
            try
            {
                // Date courante
                final int currentJourIndex = SSGeolocation.shared().currentJour(activity);
                final int currentHeureIndexIndex = SSGeolocation.shared().currentHeure(activity);
                final Date currentDate = SSGeolocation.shared().currentDate(activity);
                final boolean isVae = SSGeolocation.shared().isVae();

                // Si le produit à des accompagnements obligatoire on affiche la vue produite avant d'ajouter au panier
                List<SSAccompagnement> accompagnements = SSCarteDAO.accompagnements(activity, produit.getIdProduit(), 0, currentJourIndex, currentHeureIndexIndex, currentDate, isVae);
                // A single required or attached accompaniment is enough to send the user to the
                // product page instead of adding directly.
                if (!accompagnements.isEmpty() && accompagnements.stream().anyMatch(acc -> acc.isRequired() || acc.isAttached()))
                    showProduit = true;
                else
                {
                    // Gestion d'un boost
                    JSONObject adresse = SSGeolocation.shared().getCurrentAdresse();
                    // The store id comes from the "id_store" key of the current address, or 0
                    // without an address, and is passed to the boost lookup.
                    int idStore = (adresse != null) ? SSJSONUtils.getIntValue(adresse, "id_store") : 0;
                    final SSBoost boostTest = SSCarteDAO.boost(activity, produit.getIdProduit(), currentJourIndex, currentHeureIndexIndex, currentDate, isVae, idStore);
                    // A boost is offered only when it is a push, boostSkip has not just requested
                    // a skip, and its target product is not listed as unavailable.
                    if (boostTest != null && boostTest.isPush() && !skipBoost && !SSGeolocation.shared().getUnavailableProducts().contains(boostTest.getTarget()))
                        boost = boostTest;
                    else // Pas de boost, donc on ajoute simplement le produit
                    {
                        // Réinitialisation de la variable
                        skipBoost = false;

                        JSONObject params = new JSONObject();
                        SSJSONUtils.setValue(params, "id_product", String.valueOf(produit.getIdProduit()));
                        // The direct add always sends a quantity of 1.
                        SSJSONUtils.setValue(params, "quantity", 1);

                        // Requète webservice cartAdd
                        JSONObject cartResult = SSWebServices.cartAdd(activity, params);
                        // On success the cart response is posted as a type 1 bus message. A null
                        // response, or any exception in this block, leaves the generic retry
                        // message in errorMessage.
                        if (cartResult != null)
                            EventBus.getDefault().post(new SSBusMessage(1, cartResult));
                        else
                            errorMessage = getString(R.string.veuillez_reessayer_ulterieurement);
                    }
                }
            }
            catch (Exception e)
            {
                errorMessage = getString(R.string.veuillez_reessayer_ulterieurement);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid)
        {
            super.onPostExecute(aVoid);
            activity.showLoader(false);

            // On indique à l'adapter qu'on a plus besoin d'afficher le progress
            produit.setAdding(false);
            produitsAdapter.notifyDataSetChanged();

            // On récupère la catégorie
            final SSCategorie categorieParcours = SSUtils.getCategoryFromProduit(categories, produit);

            // Branch order matters: showProduit wins over boost, and an error is only reported
            // when neither was set.
            if (showProduit)
            {
                if (categorieParcours != null)
                {
                    // Fermeture de l'infobulle
                    removeInfobulle();

                    // Afin d'éviter affichage de l'infobulle sur le fragment suivant
                    preventInfobulle = true;

                    // Réactivation de l'infobulle dans 2 secondes
                    new Handler(Looper.getMainLooper()).postDelayed(() ->
                    {
                        if (getView() == null)
                            return;

                        preventInfobulle = false;
                    }, 2000);

                    // On ouvre le produit
                    if (SSCarteDAO.isCustomBox(activity, produit.getIdProduit()))
                    {
                        SSCustomBoxFragment customBoxFragment = new SSCustomBoxFragment();
                        customBoxFragment.setCategorie(categorieParcours);
                        customBoxFragment.setProduit(produit);
                        activity.addFragmentToBackStack(customBoxFragment, true, true);
                    }
                    else
                    {
                        SSProduitFragment produitFragment = new SSProduitFragment();
                        produitFragment.setCategorie(categorieParcours);
                        produitFragment.setProduit(produit);
                        activity.addFragmentToBackStack(produitFragment, true, true);
                    }

                    // Tracking
                    SSTracking.trackEvent(activity, "commander", "ajouter au panier", produit.getNom(), "carte/liste produits");
                }
                else
                {
                    // Erreur, on doit cependant récupérer la catégorie
                    activity.showAlertDialog(getString(R.string.action_impossible), errorMessage, getString(R.string.ok), null);

                    // Tracking
                    SSTracking.trackEvent(activity, "erreur", getString(R.string.action_impossible), errorMessage, "carte/liste produits");
                }
            }
            else if (boost != null)
            {
                // On crée la vue de boost
                final SSBoostView view = new SSBoostView(activity, boost);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
                view.setOnBoostViewListener(new SSBoostView.OnBoostViewListener() {
                    @Override
                    public void boostSelect(SSBoostView vboost, SSBoost boost) {
                        SSCategorieFragment.this.boostSelect(vboost, boost);
                    }

                    @Override
                    public void boostSkip(SSBoostView vboost, SSBoost boost) {
                        SSCategorieFragment.this.boostSkip(vboost, boost);
                    }
                });
                view.setLayoutParams(params);
                activity.showPopupView(view);
            }
            else if (errorMessage.length() > 0)
            {
                // On a une erreur
                activity.showAlertDialog(getString(R.string.action_impossible), errorMessage, getString(R.string.ok), null);

                // Tracking
                SSTracking.trackEvent(activity, "erreur", getString(R.string.action_impossible), errorMessage, "carte/liste produits");
            }
            else
            {
                // Sinon on a bien ajouté le produit au panier, il n'y a plus rien à faire

                // Tracking
                SSTracking.trackEvent(activity, "commander", "ajouter au panier", produit.getNom(), "carte/liste produits");
                // Success is tracked three times: as an add-to-cart event, as a quantity change of
                // 1 in the product's category, and as an Adjust "Add-To-Cart" event carrying the
                // product id.
                SSTracking.trackQuantityItem(activity, produit, categorieParcours, 1);
                final Bundle adjustParams = new Bundle();
                adjustParams.putString("product_ID", String.valueOf(produit.getIdProduit()));
                SSTracking.trackAdjust(activity, "Add-To-Cart", adjustParams);
            }
        }
    }

    /**
     * Opens the boost's target product page in boost mode. When the boost has a non-zero mapping
     * and the target has accompaniments, the first accompaniment is preselected with the mapping
     * product and a quantity of 1, and the page starts at step 2 instead of 1.
     */
    private void boostSelect(SSBoostView boostView, SSBoost boost)
    {
        if (currentProduit == null || boost == null)
            return;

        // Recherche du produit
        final int jourIndex = SSGeolocation.shared().currentJour(activity);
        final int heureIndex = SSGeolocation.shared().currentHeure(activity);
        final Date currentDate = SSGeolocation.shared().currentDate(activity);
        final boolean isVae = SSGeolocation.shared().isVae();

        SSProduit produit = SSCarteDAO.produit(activity, boost.getTarget(), jourIndex, heureIndex, currentDate);
        // Nothing opens when the target product cannot be loaded for the current time or is listed
        // as unavailable.
        if (produit == null || SSGeolocation.shared().getUnavailableProducts().contains(produit.getIdProduit()))
            return;

        // Etape de destination
        int stepDestination = 1;
        JSONArray products = new JSONArray();

        // On regarde si un accompagnement est à ajouter au produit
        if (boost.getMapping() != 0)
        {
            // On doit ajouter un accompagnement si possible
            List<SSAccompagnement> chooseOne = SSCarteDAO.accompagnements(activity, produit.getIdProduit(), 0, jourIndex, heureIndex, currentDate, isVae);
            if (!chooseOne.isEmpty())
            {
                // Only the first accompaniment returned is used; its id becomes id_cross_selling
                // and the boost mapping becomes the chosen product id.
                SSAccompagnement accompagnement = chooseOne.get(0);

                JSONObject object = new JSONObject();
                SSJSONUtils.setValue(object, "id_cross_selling", accompagnement.getIdAccompagnement().intValue());
                SSJSONUtils.setValue(object, "id_product", boost.getMapping());
                SSJSONUtils.setValue(object, "quantity", 1);
                products.put(object);

                // L'étape de destination est l'étape des choix d'accompagnements
                stepDestination++;
            }
        }

        // Ouverture de la vue produit
        SSProduitFragment produitFragment = new SSProduitFragment();
        // No category is passed to the product page, and its view is tracked with a null category.
        produitFragment.setProduit(produit);

        // Etape de destination
        produitFragment.setSelectedAccompagnements(products);
        produitFragment.setFromBoost(true);
        produitFragment.setStepDestination(stepDestination);
        activity.addFragmentToBackStack(produitFragment, true, true);

        // Tracking
        SSTracking.trackViewItem(activity, produit, null);
    }

    /**
     * Declining the boost re-runs performAjouterAction on the stored product with skipBoost
     * raised. AjoutTask then skips the boost and posts the product to the cart, resetting
     * skipBoost on that path.
     */
    private void boostSkip(SSBoostView boostView, SSBoost boost)
    {
        if (currentProduit == null)
            return;

        // On passe l'ajout au panier du boost et on ajoute le produit directement
        skipBoost = true;

        performAjouterAction(currentProduit);
    }

    @Override
    public boolean isChildren()
    {
        return true;
    }
}
