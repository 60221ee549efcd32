/*
 * Walks the user through a product's accompaniment choices, one fragment per step, and then adds
 * the composed product to the cart. Callers configure each instance through its setters before it
 * is shown: the accompaniment list, the step index and, optionally, a cart entry to replace.
 * construct binds the views and calls reloadDatas, which builds either a grid of toggle buttons or
 * quantity views ("default" template) or a vertical list of sub-accompaniment views
 * ("grouped_list"). Selections live in each accompaniment's addedIndex list, and next-step
 * fragments receive the same list object, so choices persist across steps. On the last step,
 * addAction may show a boost popup before AjoutTask deletes any replaced entry and posts the
 * product to the cart web service.
 */
package com.ixdavan.common.fragments.carte;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixdavan.common.R;
import com.ixdavan.common.fragments.SSFragmentParent;
import com.ixdavan.common.fragments.carte.panier.SSProduitOffertFragment;
import com.ixdavan.common.models.carte.SSAccompagnement;
import com.ixdavan.common.models.carte.SSBoost;
import com.ixdavan.common.models.carte.SSCategorie;
import com.ixdavan.common.models.carte.SSProduit;
import com.ixdavan.common.models.commons.SSPictureType;
import com.ixdavan.common.sqlite.SSCarteDAO;
import com.ixdavan.common.sqlite.SSSetupDAO;
import com.ixdavan.common.tracking.SSTracking;
import com.ixdavan.common.utils.SSAsyncTask;
import com.ixdavan.common.utils.SSBusMessage;
import com.ixdavan.common.utils.SSFormatters;
import com.ixdavan.common.utils.SSGeolocation;
import com.ixdavan.common.utils.SSJSONUtils;
import com.ixdavan.common.utils.SSUtils;
import com.ixdavan.common.view.carte.SSAccompagnementButton;
import com.ixdavan.common.view.carte.SSAccompagnementView;
import com.ixdavan.common.view.carte.SSBoostView;
import com.ixdavan.common.view.carte.SSFilArianeView;
import com.ixdavan.common.view.carte.SSMultipleAccompagnementView;
import com.ixdavan.common.webservices.SSWebServices;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

public class SSProduitAccompagnementFragment extends SSFragmentParent {

    /**
     * Supplies the navigation bar title; when null, construct clears the title only if a product
     * is set.
     */
    private SSCategorie categorie;
    private SSProduit produit;
    /**
     * Indexed by step, and handed unchanged to every next-step fragment built by nextAction and
     * addAction, so all steps read and write the same accompaniment objects and their addedIndex
     * selections.
     */
    private List<SSAccompagnement> accompagnements = new ArrayList<>();
    /**
     * When non-empty, reloadDatas numbers the breadcrumb without the extra step, and AjoutTask
     * sends these quantities for "custom_box_42" accompaniments; next-step fragments built here
     * are not given this map and keep the empty default.
     */
    private HashMap<SSProduit, Integer> customBoxQuantites = new HashMap<>();
    /**
     * Position in accompagnements shown by this fragment; construct and reloadDatas call
     * get(step), so it must be a valid index before the view is built.
     */
    private int step = 0;
    /**
     * Cart entry removed by AjoutTask before the add; it is passed on to each next step, and
     * AjoutTask sets it to null once the delete succeeds, so a repeated add does not send the
     * delete again.
     */
    private JSONObject produitToDelete;
    private OnProduitAccompagnementFragmentListener onProduitAccompagnementFragmentListener;
    private ScrollView produitAccompagnementScrollView;
    private SSFilArianeView produitAccompagnementFilArianeView;
    private View produitAccompagnementFilArianeSeparatorView;
    private TextView produitAccompagnementSubtitleTextView;
    private GridLayout produitAccompagnementGridLayout;
    private LinearLayout produitAccompagnementLayout;
    private ImageView produitAccompagnementProduitImageView;
    private LinearLayout produitAccompagnementGroupedLayout;
    private Button produitAccompagnementAddButton;
    /**
     * Set only by boostSkip, so that the addAction call it makes reaches AjoutTask instead of
     * showing the boost popup again.
     */
    private boolean skipBoost = false;
    /**
     * These three lists mirror the views built by reloadDatas; accompagnementViews is summed by
     * updatePrix and validated by addAction, so it must hold only the current step's views.
     */
    private final List<SSMultipleAccompagnementView> multipleAccompagnementViews = new ArrayList<>();
    private final List<SSAccompagnementButton> accompagnementButtons = new ArrayList<>();
    private final List<SSAccompagnementView> accompagnementViews = new ArrayList<>();

    /**
     * Définit la catégorie
     */
    public void setCategorie(SSCategorie categorie) {
        this.categorie = categorie;
    }

    /**
     * Définit le produit
     */
    public void setProduit(SSProduit produit) {
        this.produit = produit;
    }

    /**
     * Définit les accompagnements
     */
    public void setAccompagnements(List<SSAccompagnement> accompagnements) {
        this.accompagnements = accompagnements;
    }

    /**
     * Définit les quantités de la Custom Box
     */
    public void setCustomBoxQuantites(HashMap<SSProduit, Integer> customBoxQuantites) {
        this.customBoxQuantites = customBoxQuantites;
    }

    /**
     * Définit l'étape
     */
    public void setStep(int step) {
        this.step = step;
    }

    /**
     * Produit à supprimer du panier avant l'ajout
     */
    public void setProduitToDelete(JSONObject produitToDelete) {
        this.produitToDelete = produitToDelete;
    }

    /**
     * Définit l'interface
     */
    public void setOnProduitAccompagnementFragmentListener(OnProduitAccompagnementFragmentListener onProduitAccompagnementFragmentListener) {
        this.onProduitAccompagnementFragmentListener = onProduitAccompagnementFragmentListener;
    }

    //SSFragmentParent
    @Override
    protected String getNavigationBarTitle() {
        // Falls back to an empty string so the navigation bar never receives null.
        if (categorie != null) {
            return categorie.getNom();
        }
        return "";
    }

    @Override
    protected int getViewLayout() {
        return R.layout.fragment_produit_accompagnement;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the same layout that getViewLayout reports; construct later looks up every
        // widget in this inflated view.
        return inflater.inflate(R.layout.fragment_produit_accompagnement, container, false);
    }

    @Override
    public void construct(Bundle savedInstanceState) {
        // Without an inflated view none of the lookups below can succeed, so construct does
        // nothing.
        if (getView() == null) {
            return;
        }

        produitAccompagnementScrollView = getView().findViewById(R.id.produitAccompagnementScrollView);
        produitAccompagnementFilArianeView = getView().findViewById(R.id.produitAccompagnementFilArianeView);
        produitAccompagnementFilArianeSeparatorView = getView().findViewById(R.id.produitAccompagnementFilArianeSeparatorView);
        produitAccompagnementSubtitleTextView = getView().findViewById(R.id.produitAccompagnementSubtitleTextView);
        produitAccompagnementGridLayout = getView().findViewById(R.id.produitAccompagnementGridLayout);
        produitAccompagnementLayout = getView().findViewById(R.id.produitAccompagnementLayout);
        produitAccompagnementProduitImageView = getView().findViewById(R.id.produitAccompagnementProduitImageView);
        produitAccompagnementGroupedLayout = getView().findViewById(R.id.produitAccompagnementGroupedLayout);
        produitAccompagnementAddButton = getView().findViewById(R.id.produitAccompagnementAddButton);

        //configuration
        SSAccompagnement accompagnement = accompagnements.get(step);
        if (accompagnement.getAddedIndex() == null) {
            accompagnement.setAddedIndex(new ArrayList<>());
        }

        //compatibilité Meiji
        String meijiCompatMode = SSSetupDAO.configuration(activity, "_MEIJI_COMPAT_VERSION_");
        if (meijiCompatMode == null || !meijiCompatMode.contentEquals("1")) {

            //chargement des sous-accompagnements
            if (accompagnement.getTemplate().contentEquals("grouped_list") && accompagnement.getFils().isEmpty()) {
                int jour = SSGeolocation.shared().currentJour(activity);
                int heure = SSGeolocation.shared().currentHeure(activity);
                Date date = SSGeolocation.shared().currentDate(activity);
                boolean vae = SSGeolocation.shared().isVae();
                accompagnement.setFils(SSCarteDAO.accompagnements(activity, this.produit.getIdProduit(), accompagnement.getIdAccompagnement(), jour, heure, date, vae));
            }
        }

        //affichage
        if (categorie != null) {
            activity.getNavigationBar().setTitle(categorie.getNom());
        } else if (produit != null) {
            activity.getNavigationBar().setTitle("");
        }

        //fil d'ariane
        produitAccompagnementFilArianeView.load(accompagnement.getNom(), accompagnements.size() + 1, step + 1);
        produitAccompagnementFilArianeView.setOnFilArianeViewListener(new SSFilArianeView.OnFilArianeViewListener() {
            @Override
            public void back(int backSteps) {
                // Pops one fragment per step and passes true only on the last pop, so backSteps 3
                // gives false, false, true.
                for (int i = 0; i < backSteps; i++) {
                    activity.back(i == backSteps - 1);
                }
            }

            @Override
            public void next(int nextSteps) {
                // Forward jumps from the breadcrumb go through nextAction, which applies the same
                // required-selection checks.
                nextAction(nextSteps);
            }
        });

        //footer
        produitAccompagnementAddButton.setOnClickListener(view -> addAction());

        //chargement des données
        reloadDatas();
    }

    @Override
    public void onResume() {
        super.onResume();

        //layout
        activity.showNavigationBar(true);
        activity.showFooter(false);

        //tracking
        if (step < accompagnements.size()) {
            SSAccompagnement accompagnement = accompagnements.get(step);
            SSTracking.trackScreen(activity, "carte", "fiche produit", "fiche/" + accompagnement.getNom(), "", true);
        }
    }

    /**
     * Chargement des données
     */
    private void reloadDatas() {
        // Guards against missing configuration, so an empty view is left instead of an exception.
        if ((produit == null) || (accompagnements == null) || (accompagnements.isEmpty())) {
            return;
        }

        //configuration
        SSAccompagnement accompagnement = accompagnements.get(step);

        //layout
        produitAccompagnementFilArianeView.setVisibility(View.VISIBLE);

        // Custom Box mode numbers steps without the extra one. With three accompaniments at step
        // 1, this gives load(name, 3, 1); otherwise it gives load(name, 4, 2).
        if (customBoxQuantites != null && !customBoxQuantites.keySet().isEmpty()) {
            produitAccompagnementFilArianeView.load(accompagnement.getNom(), accompagnements.size(), step);
        } else {
            produitAccompagnementFilArianeView.load(accompagnement.getNom(), accompagnements.size() + 1, step + 1);
        }

        // Clears the containers and their tracking lists so that a second reload does not
        // duplicate views or leave stale references behind.
        produitAccompagnementGridLayout.removeAllViews();
        multipleAccompagnementViews.clear();
        accompagnementButtons.clear();
        produitAccompagnementGroupedLayout.removeAllViews();

        //affichage
        View.OnClickListener onClickListener = view -> accompagnementAction((SSAccompagnementButton) view);

        //template
        if (accompagnement.getTemplate().contentEquals("default")) {
            // Default template: shows the separator and the grid, and hides the grouped layout.
            produitAccompagnementFilArianeSeparatorView.setVisibility(View.VISIBLE);
            produitAccompagnementGridLayout.setVisibility(View.VISIBLE);
            produitAccompagnementLayout.setVisibility(View.GONE);

            //sous-titre
            if (!accompagnement.getSubtitle().isEmpty()) {
                produitAccompagnementSubtitleTextView.setVisibility(View.VISIBLE);
                produitAccompagnementSubtitleTextView.setText(Html.fromHtml(accompagnement.getSubtitle(), Html.FROM_HTML_MODE_LEGACY));
            } else {
                produitAccompagnementSubtitleTextView.setVisibility(View.GONE);
            }

            //grid view
            boolean addMode = (accompagnement.isMultipleByProduct() && accompagnement.getQuantiteMax() > 1);
            for (int i = 0; i < accompagnement.getProduits().size(); i++) {
                SSProduit produit = accompagnement.getProduits().get(i);

                if (!addMode) {
                    //button
                    SSAccompagnementButton button = new SSAccompagnementButton(activity);
                    // Row and column specs with weight 1 make the cells share the grid's width and
                    // height evenly.
                    button.setLayoutParams(new GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED, 1f), GridLayout.spec(GridLayout.UNDEFINED, 1f)));
                    // The tag is the product's position in getProduits(). addedIndex stores these
                    // positions, and accompagnementAction compares against them.
                    button.setTag(accompagnement.getProduits().indexOf(produit));
                    button.loadProduit(produit, accompagnement.isDisplayPlus());
                    button.setOnClickListener(onClickListener);
                    produitAccompagnementGridLayout.addView(button);
                    accompagnementButtons.add(button);

                    //déjà ajouté ?
                    boolean hasAdded = false;
                    // Restores the selected look for positions already recorded, for example when
                    // the user comes back to this step.
                    for (int index : accompagnement.getAddedIndex()) {
                        if (i == index) {
                            hasAdded = true;
                            break;
                        }
                    }

                    //ajouter
                    if (hasAdded) {
                        // When a selected button comes out disabled, the whole addedIndex is
                        // cleared, dropping every selection of this step and not only this
                        // product's.
                        if (button.isEnabled()) {
                            // The tag is already in addedIndex; only the button state is restored.
                            button.setAdded(true);
                        } else {
                            accompagnement.getAddedIndex().clear();
                        }
                    }
                } else {
                    //add view
                    SSMultipleAccompagnementView multipleAccompagnementView = new SSMultipleAccompagnementView(activity);
                    multipleAccompagnementView.setLayoutParams(new GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED, 1f), GridLayout.spec(GridLayout.UNDEFINED, 1f)));
                    multipleAccompagnementView.loadProduit(accompagnement, i);
                    // Any quantity change calls setQuantity on every quantity view of this step,
                    // including the one that changed.
                    multipleAccompagnementView.setOnMultipleAccompagnementViewListener(view -> {
                        for (SSMultipleAccompagnementView child : multipleAccompagnementViews) {
                            child.setQuantity();
                        }
                    });
                    produitAccompagnementGridLayout.addView(multipleAccompagnementView);
                    multipleAccompagnementViews.add(multipleAccompagnementView);
                }
            }
        } else if (accompagnement.getTemplate().contentEquals("grouped_list")) {
            // Grouped template: hides the separator, subtitle and grid, and shows the product
            // image with a list of accompaniment views.
            produitAccompagnementFilArianeSeparatorView.setVisibility(View.GONE);
            produitAccompagnementSubtitleTextView.setVisibility(View.GONE);
            produitAccompagnementGridLayout.setVisibility(View.GONE);
            produitAccompagnementLayout.setVisibility(View.VISIBLE);

            //grouped view
            boolean added = false;

            //compatibilité Meiji
            String meijiCompatMode = SSSetupDAO.configuration(activity, "_MEIJI_COMPAT_VERSION_");
            if (meijiCompatMode != null && meijiCompatMode.contentEquals("1")) {
                if (!accompagnement.getAddedIndex().isEmpty()) {
                    added = true;
                }
            } else {
                for (SSAccompagnement sousAccompagnement : accompagnement.getFils()) {
                    if (!sousAccompagnement.getAddedIndex().isEmpty()) {
                        added = true;
                        break;
                    }
                }
            }

            //image
            Glide.with(activity).load(produit.pictureURL(activity, SSPictureType.produitFiche)).into(produitAccompagnementProduitImageView);

            //accompagnements
            accompagnementViews.clear();

            //compatibilité Meiji
            if (meijiCompatMode != null && meijiCompatMode.contentEquals("1")) {
                SSAccompagnementView accompagnementView = new SSAccompagnementView(activity, accompagnement, added);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(SSUtils.getValueInDP(activity, 20), SSUtils.getValueInDP(activity, 25), SSUtils.getValueInDP(activity, 20), 0);
                accompagnementView.setLayoutParams(layoutParams);
                // A price listener is attached only when the button label has a "%s" placeholder
                // to fill.
                if (accompagnement.getButtonOk().contains("%s")) {
                    accompagnementView.setOnAccompagnementViewListener(view -> updatePrix());
                }
                produitAccompagnementGroupedLayout.addView(accompagnementView);
                accompagnementViews.add(accompagnementView);
            } else {
                // Each child view receives the step-wide added flag, not a flag computed for that
                // child.
                for (SSAccompagnement sousAccompagnement : accompagnement.getFils()) {
                    //added
                    SSAccompagnementView accompagnementView = new SSAccompagnementView(activity, sousAccompagnement, added);

                    //layout
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.setMargins(SSUtils.getValueInDP(activity, 20), SSUtils.getValueInDP(activity, 25), SSUtils.getValueInDP(activity, 20), 0);
                    accompagnementView.setLayoutParams(layoutParams);

                    // Same rule as the compat branch: a live price only when the label has "%s" in
                    // it.
                    if (accompagnement.getButtonOk().contains("%s")) {
                        accompagnementView.setOnAccompagnementViewListener(view -> updatePrix());
                    }

                    //layout
                    produitAccompagnementGroupedLayout.addView(accompagnementView);
                    accompagnementViews.add(accompagnementView);
                }
            }
        }

        //bouton ajout
        if (accompagnement.getButtonOk().contains("%s")) {
            updatePrix();
        } else if (accompagnement.getButtonOk().length() > 0) {
            produitAccompagnementAddButton.setText(accompagnement.getButtonOk().toUpperCase(Locale.getDefault()));
        } else if (produitToDelete != null) {
            produitAccompagnementAddButton.setText(getString(R.string.modifier).toUpperCase(Locale.getDefault()));
        }
    }

    /**
     * Gestion du clic sur les accompagnements
     */
    private void accompagnementAction(SSAccompagnementButton accompagnementButton) {
        // Toggles one button's product in the current step's addedIndex, keeping at most
        // getQuantiteMax() selections.
        SSAccompagnement accompagnement = accompagnements.get(step);

        // Deselecting removes the first matching position from addedIndex and then clears the
        // button's state.
        if (accompagnementButton.isAdded()) {
            for (int i = 0; i < accompagnement.getAddedIndex().size(); i++) {
                if (accompagnement.getAddedIndex().get(i) == accompagnementButton.getTag()) {
                    accompagnement.getAddedIndex().remove(i);
                    break;
                }
            }

            //delete
            accompagnementButton.setAdded(false);
        } else {
            //maximum
            if ((accompagnement.getAddedIndex().size() + 1) > accompagnement.getQuantiteMax()) {
                //uncheck
                for (SSAccompagnementButton button : accompagnementButtons) {
                    int tag = accompagnement.getAddedIndex().get(0);
                    if ((int) button.getTag() == tag) {
                        button.setAdded(false);
                        break;
                    }
                }

                //supprimer
                if (accompagnement.getAddedIndex().size() > 0) {
                    accompagnement.getAddedIndex().remove(0);
                }
            }

            //add
            accompagnement.getAddedIndex().add((int) accompagnementButton.getTag());

            //added
            accompagnementButton.setAdded(true);
        }
    }

    /**
     * Action bouton suivant
     */
    private void nextAction(int nextSteps) {
        //configuration
        SSAccompagnement accompagnement = accompagnements.get(step);

        // The current step must be satisfied before any jump; otherwise an alert is shown and the
        // error is tracked with the step name.
        if (accompagnement.isRequired() && accompagnement.getAddedIndex().size() == 0) {
            activity.showAlertDialog(getString(R.string.action_impossible), getString(R.string.vous_devez_selectionner_un_produit), getString(R.string.ok), null);

            //tracking
            SSTracking.trackEvent(activity, "erreur", getString(R.string.action_impossible), getString(R.string.vous_devez_selectionner_un_produit), "carte/fiche/" + accompagnement.getNom());
        } else {
            // Pushes one fragment per skipped step and stops at the first required step with no
            // selection. From step 0 with nextSteps 3, if step 2 is required and empty, fragments
            // for steps 1 and 2 are pushed. step + nextSteps must stay inside the list.
            for (int i = 1; i <= nextSteps; i++) {
                SSAccompagnement nextAccompagnement = accompagnements.get(step + i);

                SSProduitAccompagnementFragment produitAccompagnementFragment = new SSProduitAccompagnementFragment();
                produitAccompagnementFragment.setCategorie(categorie);
                produitAccompagnementFragment.setProduit(produit);
                produitAccompagnementFragment.setAccompagnements(accompagnements);
                produitAccompagnementFragment.setStep(step + i);
                produitAccompagnementFragment.setProduitToDelete(produitToDelete);
                // Chains completion: when the later fragment adds to the cart, the app goes back
                // to the category screen and this fragment's own listener is told, with this
                // fragment as the argument.
                produitAccompagnementFragment.setOnProduitAccompagnementFragmentListener(parent -> {
                    activity.backToFragment(SSCategorieFragment.class.getName(), false);

                    if (onProduitAccompagnementFragmentListener != null) {
                        onProduitAccompagnementFragmentListener.addedToCart(this);
                    }
                });

                // The second argument is true only for the fragment the loop stops on; when no
                // required empty step is met, every call receives false.
                if (nextAccompagnement.isRequired() && nextAccompagnement.getAddedIndex().size() == 0) {
                    activity.addFragmentToBackStack(produitAccompagnementFragment, true);
                    break;
                } else {
                    activity.addFragmentToBackStack(produitAccompagnementFragment, false);
                }
            }
        }
    }

    /**
     * Calcul du prix - prise en compte des accompagnements
     */
    private void updatePrix() {
        // Base price plus each view's supplement. For example, 8.50 + 1.00 + 0.50 gives 10.00,
        // formatted by SSFormatters.prix; replace fills every "%s" in the label.
        double price = produit.prix();
        for (SSAccompagnementView accompagnementView : accompagnementViews) {
            price += accompagnementView.supplement();
        }

        //update add button
        SSAccompagnement accompagnement = accompagnements.get(step);
        produitAccompagnementAddButton.setText(accompagnement.getButtonOk().replace("%s", SSFormatters.prix(price)).toUpperCase(Locale.getDefault()));
    }

    /**
     * Bouton ajout
     */
    public void addAction() {
        //validation
        SSAccompagnement selectedAccompagnement = accompagnements.get(step);

        //default
        if (selectedAccompagnement.getTemplate().contentEquals("default")) {
            //is valid ?
            if (selectedAccompagnement.isRequired() && selectedAccompagnement.getAddedIndex().size() == 0) {
                activity.showAlertDialog(getString(R.string.action_impossible), getString(R.string.vous_devez_selectionner_un_produit), getString(R.string.ok), null);

                //tracking
                SSTracking.trackEvent(activity, "erreur", getString(R.string.action_impossible), getString(R.string.vous_devez_selectionner_un_produit), "carte/fiche/" + selectedAccompagnement.getNom());
                return;
            }
        } else if (selectedAccompagnement.getTemplate().contentEquals("grouped_list")) {
            //is valid ?
            boolean success = true;
            // Every view is checked, but the scroll goes only to the first invalid one. Its offset
            // is the grouped layout's Y plus the view's Y inside that layout.
            for (SSAccompagnementView accompagnementView : accompagnementViews) {
                if (!accompagnementView.isValid()) {
                    //is first ?
                    if (success) {
                        produitAccompagnementScrollView.smoothScrollTo(0, (int) produitAccompagnementLayout.getY() + (int) accompagnementView.getY());
                    }
                    success = false;
                }
            }

            // Any invalid view stops the action here, before a next step is pushed or anything is
            // added.
            if (!success) {
                return;
            }
        }

        //suivant
        if (step < accompagnements.size() - 1) {
            SSProduitAccompagnementFragment nextAccompagnementFragment = new SSProduitAccompagnementFragment();
            nextAccompagnementFragment.setCategorie(categorie);
            nextAccompagnementFragment.setProduit(produit);
            nextAccompagnementFragment.setAccompagnements(accompagnements);
            nextAccompagnementFragment.setStep(step + 1);
            nextAccompagnementFragment.setProduitToDelete(produitToDelete);
            // Same completion chain as in nextAction, so the listener is passed back up through
            // every step to the first fragment.
            nextAccompagnementFragment.setOnProduitAccompagnementFragmentListener(parent -> {
                activity.backToFragment(SSCategorieFragment.class.getName(), false);

                if (onProduitAccompagnementFragmentListener != null) {
                    onProduitAccompagnementFragmentListener.addedToCart(this);
                }
            });

            activity.addFragmentToBackStack(nextAccompagnementFragment, true);
        } else {
            //boost
            Date currentDate = SSGeolocation.shared().currentDate(activity);
            int currentHeure = SSGeolocation.shared().currentHeure(activity);
            int currentJour = SSGeolocation.shared().currentJour(activity);
            boolean vae = SSGeolocation.shared().isVae();

            //livraison
            JSONObject currentAdresse = SSGeolocation.shared().getCurrentAdresse();
            // Store id stays 0 when no current address is set.
            int idStore = 0;
            if (currentAdresse != null) {
                idStore = SSJSONUtils.getIntValue(currentAdresse, "id_store");
            }
            SSBoost selectedBoost = SSCarteDAO.boost(activity, produit.getIdProduit(), currentJour, currentHeure, currentDate, vae, idStore);

            //pas de boost à afficher
            if (selectedBoost == null || !selectedBoost.isPush() || skipBoost || SSGeolocation.shared().getUnavailableProducts().contains(selectedBoost.getTarget())) {
                //loader
                activity.showLoader(true);

                //ajout
                new AjoutTask().startTask();
            } else {
                // Popup pinned to the bottom of the screen; its two callbacks forward to
                // boostSelect and boostSkip.
                SSBoostView boostView = new SSBoostView(activity, selectedBoost);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                boostView.setOnBoostViewListener(new SSBoostView.OnBoostViewListener() {
                    @Override
                    public void boostSelect(SSBoostView boostView, SSBoost boost) {
                        SSProduitAccompagnementFragment.this.boostSelect(boostView, boost);
                    }

                    @Override
                    public void boostSkip(SSBoostView boostView, SSBoost boost) {
                        SSProduitAccompagnementFragment.this.boostSkip(boostView, boost);
                    }
                });
                boostView.setLayoutParams(layoutParams);
                activity.showPopupView(boostView);
            }
        }
    }

    /**
     * Tâche d'ajout
     */
    private class AjoutTask extends SSAsyncTask {
        /**
         * The fields carry results from doInBackground to onPostExecute: sidedish is passed on to
         * a free-product screen, and the flags choose which outcome is shown.
         */
        private JSONObject sidedish;
        private boolean taskResult = false;
        private boolean cartDeleteError = false;
        private SSProduitOffertFragment produitOffertFragment = null;

        @Override
        protected Void doInBackground(Void... params) {
            try {
                //produit
                JSONObject produitJSON = new JSONObject();
                // The product is always added with quantity 1, and its id is sent as a string.
                SSJSONUtils.setValue(produitJSON, "id_product", String.valueOf(produit.getIdProduit()));
                SSJSONUtils.setValue(produitJSON, "quantity", 1);

                //sidedish ?
                if (accompagnements.size() > 0) {
                    // The sidedish object is keyed by accompaniment id as a string, and each value
                    // is an array of either ids or {id, quantity} objects.
                    sidedish = new JSONObject();
                    for (SSAccompagnement accompagnement : accompagnements) {
                        //Custom Box (ajout)
                        if (accompagnement.getTemplate().contentEquals("custom_box_42") && customBoxQuantites != null && customBoxQuantites.keySet().size() > 0) {
                            for (SSAccompagnement sousAccompagnement : accompagnement.getFils()) {
                                JSONArray proprieteSidedishJSON = new JSONArray();
                                for (SSProduit customBoxProduit : customBoxQuantites.keySet()) {
                                    for (SSProduit sousProduit : sousAccompagnement.getProduits()) {
                                        if (customBoxProduit.getIdProduit() == sousProduit.getIdProduit()) {
                                            Integer quantite = customBoxQuantites.get(customBoxProduit);
                                            if (quantite != null) {
                                                JSONObject proprieteSidedishJSONObject = new JSONObject();
                                                SSJSONUtils.setValue(proprieteSidedishJSONObject, "id", String.valueOf(customBoxProduit.getIdProduit()));
                                                SSJSONUtils.setValue(proprieteSidedishJSONObject, "quantity", quantite.intValue());
                                                proprieteSidedishJSON.put(proprieteSidedishJSONObject);
                                            }
                                            // Stops at the first matching product of the child, so
                                            // each box product adds at most one entry per child.
                                            break;
                                        }
                                    }
                                }

                                //sidedish
                                SSJSONUtils.setValue(sidedish, String.valueOf(sousAccompagnement.getIdAccompagnement()), proprieteSidedishJSON);
                            }
                        } else {
                            //sous-accompagnements
                            for (SSAccompagnement sousAccompagnement : accompagnement.getFils()) {
                                //added
                                if (sousAccompagnement.isMultipleByProduct() && sousAccompagnement.getQuantiteMax() > 1) {
                                    JSONArray proprieteSidedishJSON = new JSONArray();
                                    for (int index : sousAccompagnement.getAddedIndex()) {
                                        SSProduit sousProduit = sousAccompagnement.getProduits().get(index);
                                        JSONObject proprieteSidedishJSONObject = new JSONObject();
                                        SSJSONUtils.setValue(proprieteSidedishJSONObject, "id", String.valueOf(sousProduit.getIdProduit()));
                                        SSJSONUtils.setValue(proprieteSidedishJSONObject, "quantity", sousProduit.getQuantity());
                                        proprieteSidedishJSON.put(proprieteSidedishJSONObject);
                                    }
                                    SSJSONUtils.setValue(sidedish, String.valueOf(sousAccompagnement.getIdAccompagnement()), proprieteSidedishJSON);
                                    continue;
                                }

                                //propriétés
                                JSONArray proprieteSidedishJSON = new JSONArray();
                                for (int index : sousAccompagnement.getAddedIndex()) {
                                    SSProduit sousProduit = sousAccompagnement.getProduits().get(index);
                                    proprieteSidedishJSON.put(String.valueOf(sousProduit.getIdProduit()));
                                }

                                //ajout sidedish
                                SSJSONUtils.setValue(sidedish, String.valueOf(sousAccompagnement.getIdAccompagnement()), proprieteSidedishJSON);
                            }
                        }

                        //details du format sélectionné
                        if (accompagnement.getAddedIndex().size() > 0) {
                            if (accompagnement.isMultipleByProduct() && accompagnement.getQuantiteMax() > 1) {
                                JSONArray proprieteSidedishJSON = new JSONArray();
                                for (int index : accompagnement.getAddedIndex()) {
                                    SSProduit sousProduit = accompagnement.getProduits().get(index);
                                    JSONObject proprieteSidedishJSONObject = new JSONObject();
                                    SSJSONUtils.setValue(proprieteSidedishJSONObject, "id", String.valueOf(sousProduit.getIdProduit()));
                                    SSJSONUtils.setValue(proprieteSidedishJSONObject, "quantity", sousProduit.getQuantity());
                                    proprieteSidedishJSON.put(proprieteSidedishJSONObject);
                                }
                                SSJSONUtils.setValue(sidedish, String.valueOf(accompagnement.getIdAccompagnement()), proprieteSidedishJSON);
                                continue;
                            }

                            //propriétés
                            JSONArray proprieteSidedishJSON = new JSONArray();
                            for (int index : accompagnement.getAddedIndex()) {
                                SSProduit sousProduit = accompagnement.getProduits().get(index);
                                proprieteSidedishJSON.put(String.valueOf(sousProduit.getIdProduit()));
                            }

                            //ajout sidedish
                            SSJSONUtils.setValue(sidedish, String.valueOf(accompagnement.getIdAccompagnement()), proprieteSidedishJSON);
                        }
                    }

                    //ajout sidedish
                    SSJSONUtils.setValue(produitJSON, "sidedish", sidedish);

                    //produit offert ?
                    if (activity.historyFragment != null) {
                        for (SSFragmentParent fragmentParent : activity.historyFragment) {
                            if (fragmentParent instanceof SSProduitOffertFragment) {
                                produitOffertFragment = (SSProduitOffertFragment) fragmentParent;
                                return null;
                            }
                        }
                    }
                }

                //supprimer le menu
                if (produitToDelete != null) {
                    // The replaced entry is deleted first; a null response sets cartDeleteError
                    // and stops, so the new product is not added.
                    JSONObject cartDeleteJSON = SSWebServices.cartDelete(activity, produitToDelete);

                    //erreur ?
                    if (cartDeleteJSON == null) {
                        cartDeleteError = true;

                        //tracking
                        SSAccompagnement accompagnement = accompagnements.get(step);
                        SSTracking.trackEvent(activity, "erreur", getString(R.string.action_impossible), getString(R.string.veuillez_reessayer_ulterieurement), "carte/fiche/" + accompagnement.getNom());
                        return null;
                    } else {
                        produitToDelete = null;
                    }
                }

                //ajout
                JSONObject addJSON = SSWebServices.cartAdd(activity, produitJSON);

                //résultat
                if (addJSON != null) {
                    // On success, the add response is posted on EventBus's default bus as message
                    // 1.
                    EventBus.getDefault().post(new SSBusMessage(1, addJSON));
                    taskResult = true;
                } else {
                    taskResult = false;
                }
            } catch (Exception e) {
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void param) {
            super.onPostExecute(param);

            // The loader shown before the task is hidden first on every outcome.
            activity.showLoader(false);

            // Outcome order: a delete error, then a handoff to the free product, then success, and
            // otherwise the retry alert.
            if (cartDeleteError) {
                activity.showAlertDialog(getString(R.string.action_impossible), getString(R.string.veuillez_reessayer_ulterieurement), getString(R.string.ok), null);
                return;
            }

            //produit offert ?
            if (produitOffertFragment != null) {
                produitOffertFragment.finaliserValiderAction(String.valueOf(produit.getIdProduit()), sidedish);
                return;
            }

            //test résultat
            if (taskResult) {
                //retour carte (onglet catégories)
                activity.backToFragment(SSCategorieFragment.class.getName(), false);

                //interface
                if (onProduitAccompagnementFragmentListener != null) {
                    onProduitAccompagnementFragmentListener.addedToCart(SSProduitAccompagnementFragment.this);
                }

                //Marketing : Adjust
                Bundle params = new Bundle();
                // The marketing event carries the product id as a string.
                params.putString("product_ID", String.valueOf(produit.getIdProduit()));
                SSTracking.trackAdjust(activity, "Add-To-Cart", params);

                //Tracking : produit ajouté au panier
                SSTracking.trackQuantityItem(activity, produit, categorie, 1);
            } else {
                activity.showAlertDialog(getString(R.string.action_impossible), getString(R.string.veuillez_reessayer_ulterieurement), getString(R.string.ok), null);

                //tracking
                SSAccompagnement accompagnement = accompagnements.get(step);
                SSTracking.trackEvent(activity, "erreur", getString(R.string.action_impossible), getString(R.string.veuillez_reessayer_ulterieurement), "carte/fiche/" + accompagnement.getNom());
            }
        }
    }

    /**
     * Action de sélection d'un boost
     */
    private void boostSelect(SSBoostView boostView, SSBoost boost) {
        // Opens the boost's target product as a new product screen, pre-filled with this wizard's
        // selections, when the target exists and is available.
        if (boost != null) {
            int jour = SSGeolocation.shared().currentJour(activity);
            int heure = SSGeolocation.shared().currentHeure(activity);
            Date date = SSGeolocation.shared().currentDate(activity);
            boolean vae = SSGeolocation.shared().isVae();
            SSProduit produit = SSCarteDAO.produit(activity, boost.getTarget(), jour, heure, date);

            if (produit != null && !SSGeolocation.shared().getUnavailableProducts().contains(produit.getIdProduit())) {
                //Réactualiser les accompagnements
                List<SSAccompagnement> accompagnements = SSCarteDAO.accompagnements(activity, produit.getIdProduit(), 0, jour, heure, date, vae);

                //Trame JSON de sidedish
                JSONArray sidedishJSONArray = new JSONArray();

                //Boost
                int taille = 0;
                // A non-zero mapping adds a first entry that links the mapped product to the
                // target's first accompaniment, and taille becomes 1 to shift the entries that
                // follow.
                if (boost.getMapping() != 0 && accompagnements.size() > 0) {
                    //Accompagnement
                    SSAccompagnement boostAccompagnement = accompagnements.get(0);

                    JSONObject sidedishJSONObject = new JSONObject();
                    SSJSONUtils.setValue(sidedishJSONObject, "id_cross_selling", boostAccompagnement.getIdAccompagnement().intValue());
                    SSJSONUtils.setValue(sidedishJSONObject, "id_product", boost.getMapping());
                    SSJSONUtils.setValue(sidedishJSONObject, "quantity", 1);
                    sidedishJSONArray.put(sidedishJSONObject);
                    taille++;
                }

                //JSON
                for (int i = 0; i < this.accompagnements.size(); i++) {
                    //Accompagnement selectionné
                    SSAccompagnement accompagnement = accompagnements.get(taille + i);
                    SSAccompagnement selectedAccompagnement = this.accompagnements.get(i);

                    //Propriétés
                    for (int index : selectedAccompagnement.getAddedIndex()) {
                        SSProduit selectedProduit = selectedAccompagnement.getProduits().get(index);

                        JSONObject sidedishJSONObject = new JSONObject();
                        SSJSONUtils.setValue(sidedishJSONObject, "id_cross_selling", accompagnement.getIdAccompagnement().intValue());
                        SSJSONUtils.setValue(sidedishJSONObject, "id_product", selectedProduit.getIdProduit());
                        SSJSONUtils.setValue(sidedishJSONObject, "quantity", this.produit.getQuantity());
                        sidedishJSONArray.put(sidedishJSONObject);
                    }
                }

                //next step ?
                int stepDestination = 1 + taille + this.accompagnements.size();

                //Produit
                SSProduitFragment produitOfferFragment = new SSProduitFragment();
                produitOfferFragment.setProduit(produit);
                produitOfferFragment.setSelectedAccompagnements(sidedishJSONArray);
                produitOfferFragment.setFromBoost(true);
                produitOfferFragment.setStepDestination(stepDestination);

                //Back
                activity.backToFragment(SSCategorieFragment.class.getName(), false);

                //Add
                activity.addFragmentToBackStack(produitOfferFragment, true, true);

                //Tracking {ViewItem}
                SSTracking.trackViewItem(activity, produit, null);
            }
        }
    }

    /**
     * Action pour ignorer le boost
     */
    private void boostSkip(SSBoostView boostView, SSBoost boost) {
        // The flag makes the re-run of addAction skip the popup. The current step's checks run
        // again before AjoutTask starts.
        skipBoost = true;
        addAction();
    }

    /**
     * Permet de savoir si le fragment peut être mis en historyFragment
     */
    @Override
    public boolean isChildren() {
        // Always true.
        return true;
    }

    /**
     * Permet de savoir si le fragment peut être affiché au-dessus d'un fragment
     */
    @Override
    public boolean isModale() {
        // Always false.
        return false;
    }

    /**
     * Interface
     */
    public interface OnProduitAccompagnementFragmentListener {
        /**
         * Receives the first fragment of the chain when the add completes, because each later step
         * forwards this callback upward.
         */
        void addedToCart(SSProduitAccompagnementFragment fragment);
    }
}
