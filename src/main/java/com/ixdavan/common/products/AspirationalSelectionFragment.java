/*
 * Shows the products of one category as a scrollable list and lets the user add them to the cart,
 * remove them from it, open their product sheet or toggle them as favorites. The category comes
 * from the listing push passed in before display; each time the fragment resumes, the list is
 * rebuilt from the local menu database and each product's cart quantity is set from the current
 * cart JSON. Cart changes run in background tasks that send the new cart to the web service, store
 * it and post a type-1 bus message. The fragment receives that message while started and redraws
 * the list from the new cart. Adding first checks the product's date, hour and delivery-mode
 * availability, and may show a boost popup before anything is added.
 */
package com.ixdavan.common.products;

import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixdavan.common.R;
import com.ixdavan.common.databinding.FragmentAspirationalSelectionBinding;
import com.ixdavan.common.fragments.SSFragmentParent;
import com.ixdavan.common.models.carte.SSAccompagnement;
import com.ixdavan.common.models.carte.SSBoost;
import com.ixdavan.common.models.carte.SSCategorie;
import com.ixdavan.common.models.carte.SSProduit;
import com.ixdavan.common.models.cms.SSListingPush;
import com.ixdavan.common.product.CustomBoxFragment;
import com.ixdavan.common.product.ProductFragment;
import com.ixdavan.common.sqlite.SSCarteDAO;
import com.ixdavan.common.tracking.SSTracking;
import com.ixdavan.common.utils.CustomerUtils;
import com.ixdavan.common.utils.SSAsyncTask;
import com.ixdavan.common.utils.SSBusMessage;
import com.ixdavan.common.utils.SSGeolocation;
import com.ixdavan.common.utils.SSImageUtils;
import com.ixdavan.common.utils.SSJSONUtils;
import com.ixdavan.common.utils.SSUtils;
import com.ixdavan.common.view.carte.SSBoostView;
import com.ixdavan.common.webservices.SSWebServices;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Callers must set the listing push, and the product-to-quantity cart map, before the fragment
 * resumes. The list stays empty without the push, and the cart map is cleared and refilled in
 * place, never created here.
 */
public class AspirationalSelectionFragment extends SSFragmentParent {

  private FragmentAspirationalSelectionBinding binding;
  /**
   * Categories returned by the last menu query; their products are the same objects wrapped in the
   * list items, so cart quantities and the adding flag set on them show up in the list.
   */
  private final List<SSCategorie> categories = new ArrayList<>();
  private AspirationalSelectionAdapter aspirationalSelectionAdapter;
  private SSListingPush listingPush;
  /**
   * Backing list of the adapter, holding one product item per product followed by an optional
   * footer item. It is cleared and refilled in place so that the adapter keeps the same list
   * instance.
   */
  private final List<Object> datas = new ArrayList<>();
  /**
   * Maps a product id to the total quantity of that product in the cart, summed over all cart
   * lines.
   */
  private SparseIntArray productsCart;

  public void setListingPush(SSListingPush listingPush) {
    this.listingPush = listingPush;
  }

  public void setProductsCart(SparseIntArray productsCart) {
    this.productsCart = productsCart;
  }

  /**
   * Quantity chosen for each product of a custom box; only read when a side dish with the
   * custom_box_42 template is sent with an add.
   */
  private HashMap<SSProduit, Integer> customBoxQuantites;

  public void setCustomBoxQuantites(HashMap<SSProduit, Integer> customBoxQuantites) {
    this.customBoxQuantites = customBoxQuantites;
  }

  @Override
  protected int getViewLayout() {
    return R.layout.fragment_aspirational_selection;
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    // Inflates through the fragment's own layout inflater rather than the one passed in; the
    // binding is dropped in onDestroy.
    binding = FragmentAspirationalSelectionBinding.inflate(getLayoutInflater());
    return binding.getRoot();
  }

  @Override
  public void construct(@Nullable Bundle savedInstanceState) {
    // Without a view the binding cannot be used, so no listener, adapter or load is set up.
    if (getView() == null) {
      return;
    }

    // Buttons
    binding.backImageButton.setOnClickListener((v) -> activity.back(true));

    // The adapter reports row actions through this listener, and each action is routed to the
    // product sheet, the favorite task, the delete task or the add flow below.
    aspirationalSelectionAdapter = new AspirationalSelectionAdapter(datas ,new AspirationalSelectionAdapter.OnProductsAdapterListener(){

      @Override
      public void productSelected(SSProduit produit) {
        selectProduit(produit, datas.indexOf(produit));
      }

      @Override
      public void favoriteSelected(SSProduit produit) {
        // The loader stays visible until ToggleFavoriteTask finishes and hides it in
        // onPostExecute.
        activity.showLoader(true);
        ToggleFavoriteTask toggleFavoriteTask = new ToggleFavoriteTask();
        toggleFavoriteTask.setIdProduct(String.valueOf(produit.getIdProduit()));
        toggleFavoriteTask.startTask();
      }

      @Override
      public void removeButtonSelected(SSProduit produit, List<SSAccompagnement> accompagnements) {
        // Removal is ignored until the cart has been prepared.
        if(SSGeolocation.shared().isCartPrepared()) {
          currentProduit = produit;
          // A product without active cross-selling is decremented by sending an add of quantity -1
          // through the same add flow, so the availability checks and boost lookup also run for
          // it.
          if(!SSCarteDAO.isActiveCrossSelling(activity, produit.getIdProduit())) {
            quantityToAdd = -1;
            performAjouterAction(produit, new ArrayList<>());
          } else {
            // With cross-selling the cart line itself must be deleted; only the first line whose
            // id_product matches is removed, so for a product on two lines one click deletes one
            // of them.
            final JSONArray products = SSJSONUtils.getJSONArray(SSGeolocation.shared().getCart(), "products");
            if(products != null && products.length() > 0) {
              for(int pos = 0; pos < products.length(); pos++) {
                final JSONObject cartProduct = SSJSONUtils.getJSONObject(products, pos);
                if(SSJSONUtils.getStringValue(cartProduct, "id_product").contentEquals(String.valueOf(currentProduit.getIdProduit()))) {
                  // Marks the row as busy while the delete runs; DeleteProduitTask clears the flag
                  // when it finishes.
                  currentProduit.setAdding(true);
                  aspirationalSelectionAdapter.notifyDataSetChanged();
                  DeleteProduitTask deleteProduitTask = new DeleteProduitTask();
                  deleteProduitTask.setProduct(currentProduit);
                  deleteProduitTask.setProduit(cartProduct);
                  deleteProduitTask.startTask();
                  break;
                }
              }
            }
          }
        }
      }

      @Override
      public void addButtonSelected(SSProduit produit, List<SSAccompagnement> accompagnements) {
        // Nothing is added before the cart is prepared.
        if(!SSGeolocation.shared().isCartPrepared()) {
          return;
        }
        /* si la liste de choix pour le produit contiennent des elements
        a valider il faut voir le produit*/
        if(!accompagnements.isEmpty() && accompagnements.stream().anyMatch(accompagnement -> accompagnement.isRequired() || accompagnement.isAttached())){
          // A product with at least one required or attached side dish cannot be added with an
          // empty selection, so its sheet is opened to let the user choose.
          selectProduit(produit,datas.indexOf(produit));
        } else {
          // Quick add of one unit with no side dishes; currentProduit and quantityToAdd must be
          // set before performAjouterAction because AjoutTask reads quantityToAdd when it is
          // created.
          currentProduit = produit;
          quantityToAdd = 1;
          performAjouterAction(produit, new ArrayList<>());
        }
      }
    });

    binding.productsRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
    binding.productsRecyclerView.setAdapter(aspirationalSelectionAdapter);

    // Refreshes the customer from the server in the background, then rebuilds the cart display
    // once it returns.
    final LoadDatasTask loadDatasTask = new LoadDatasTask();
    loadDatasTask.startTask();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Releases the view binding; code that touches it afterwards is guarded by the getView()
    // checks.
    binding = null;
  }

  @Subscribe
  public void onBusEventReceived(SSBusMessage message) {
    // Only type-1 messages carrying a JSONObject are handled; all three tasks below post the
    // updated cart as such a message.
    if(message == null) {
      return;
    }
    if(message.getType() == 1 && message.getObject() instanceof JSONObject) {
      final JSONObject object = (JSONObject)message.getObject();
      // Bus messages may arrive off the main thread, and reloadCart updates views, so it is moved
      // to the UI thread.
      activity.runOnUiThread(() -> reloadCart(object));
    }
  }

  @Override
  public void onStart() {
    super.onStart();
    // Registration spans onStart to onStop, so cart updates posted while the fragment is stopped
    // are not received; onResume then reloads from the stored cart instead.
    EventBus.getDefault().register(this);
  }

  @Override
  public void onStop() {
    super.onStop();
    EventBus.getDefault().unregister(this);
  }

  @Override
  public void onResume() {
    super.onResume();

    this.activity.showNavigationBar(false);
    this.activity.showFooter(false);
    this.activity.showCart(false);
    this.activity.hideOrderTracking();
    this.activity.hideMessage();

    // Builds the list first and then applies the stored cart; reloadCart calls reloadDatas again,
    // so the list is built twice on each resume.
    this.reloadDatas();
    this.reloadCart(SSGeolocation.shared().getCart());
  }

  @Override
  protected String getNavigationBarTitle() {
    return null;
  }

  @Override
  public boolean isChildren() {
    return true;
  }

  /**
   * Charge les donnees du client pour toujours conserver les informations mises a jour
   */
  private class LoadDatasTask extends SSAsyncTask {

    /**
     * Failures to reach the customer service are swallowed and the previously stored customer is
     * kept.
     */
    @Override
    protected Void doInBackground(Void... voids) {
      try {
        JSONObject customer = SSWebServices.customer(activity);
        if (customer != null) {
          // The stored customer feeds the favorite flags computed in reloadDatas.
          SSGeolocation.shared().setCustomer(customer);
        }
      } catch (Exception e) {
        return super.doInBackground(voids);
      }
      return super.doInBackground(voids);
    }

    @Override
    protected void onPostExecute(Void aVoid) {
      super.onPostExecute(aVoid);
      // Runs on the main thread after the fetch, so the list is rebuilt with the new customer's
      // favorites.
      reloadCart(SSGeolocation.shared().getCart());
    }
  }

  private void reloadDatas() {
    if (getView() == null) {
      return;
    }
    // Without a listing push there is no category to query and the list keeps its previous
    // content.
    if(listingPush == null){
      return;
    }
    // Day, hour, date and delivery mode are passed to the menu query, which uses them to select
    // products.
    final int jour = SSGeolocation.shared().currentJour(activity);
    final int heure = SSGeolocation.shared().currentHeure(activity);
    final Date now = SSGeolocation.shared().currentDate(activity);
    final boolean isVae = SSGeolocation.shared().isVae();

    List<String> idProduits = new ArrayList<>();
    // Although named as product ids, this list holds the listing push's category id and is passed
    // as the category filter of the query.
    idProduits.add(String.valueOf(listingPush.getIdCategory()));

    // Charger les produits de la categorie
    categories.clear();
    // Cart quantities are reapplied right after the query because the query returns new product
    // objects without them.
    categories.addAll(SSCarteDAO.produits(activity, false, false, new ArrayList<>(), new ArrayList<>(), idProduits, jour, heure, now, isVae));
    reloadProduitsCart();

    datas.clear();

    for (int position = 0; position < categories.size(); position++) {
      final SSCategorie categorie = categories.get(position);

      // Header text and image are set inside the loop, so with several categories the last one
      // wins.
      binding.nameTextView.setText(categorie.getNom());
      SSImageUtils.setImage(activity, binding.listingPushImageView, String.valueOf(categorie.getPicture()), 0, SSUtils.getValueInDP(activity, 125));
      for (SSProduit produit : categorie.getProduits()) {
        // The category is stored on each product because selectProduit passes
        // product.getCategory() to the custom box screen and to tracking.
        produit.setCategory(categorie);

        datas.add(new ProductItem(produit, categorie, CustomerUtils.isFavorite(SSGeolocation.shared().getCustomer(), String.valueOf(produit.getIdProduit())),new ArrayList<>()));
      }
    }

    // The SEO footer comes only from the first category and is appended after all products, as the
    // last row.
    if(!categories.isEmpty() && !categories.get(0).getFooterSeo().isEmpty()) {
      datas.add(new AspirationalFooterItem(categories.get(0)));
    }

    aspirationalSelectionAdapter.notifyDataSetChanged();
  }

  /**
   * Copies productsCart into each product's cart quantity; a missing id reads as 0 from
   * SparseIntArray, and any exception, for example while productsCart is still unset, also gives
   * 0.
   */
  private void reloadProduitsCart () {
    // Produits du panier
    for(SSCategorie categorie : categories) {
      for(SSProduit produit : categorie.getProduits()) {
        try {
          produit.setCartQuantity(productsCart.get(produit.getIdProduit()));
        } catch (Exception e) {
          produit.setCartQuantity(0);
        }
      }
    }
  }

  /**
   * Stores the given cart as the shared cart, rebuilds productsCart from its product lines and
   * redraws the list; the list is rebuilt even when parsing fails.
   */
  private void reloadCart(JSONObject cart) {

    // Mettre a jour le panier
    SSGeolocation.shared().setCart(cart);

    try {
      final JSONArray jsonArray = SSJSONUtils.getJSONArray(cart, "products");

      // Cleared before summing so quantities from a previous cart do not carry over.
      productsCart.clear();
      if(jsonArray != null && jsonArray.length() > 0) {
        for (int position=0; position < jsonArray.length(); position++) {
          JSONObject jsonObject = jsonArray.getJSONObject(position);
          // A cart line whose id_product is not a number throws here, and that ends the whole loop
          // in the catch below.
          final int idProduit = Integer.parseInt(SSJSONUtils.getStringValue(jsonObject, "id_product"));
          final int quantity = SSJSONUtils.getIntValue(jsonObject, "quantity");

          // Quantities of lines sharing a product id are added together: lines for product 12 with
          // quantities 1 and 2 give productsCart[12] = 3.
          final int currentQuantity = productsCart.get(idProduit);
          productsCart.put(idProduit, (currentQuantity + quantity));
        }
      }

      // Produits du panier
      reloadProduitsCart();
    }catch (Exception exception) {
      // Parsing errors are only logged; the list is then rebuilt with whatever productsCart
      // already held.
      SSUtils.log("AspirationalSelectionFragment", "Error AspirationalSelectionFragment : " + exception.getMessage());
    }
    reloadDatas();
  }

  /**
   * The product of the current add, remove or boost action; the boost callbacks do nothing while
   * it is null.
   */
  private SSProduit currentProduit = null;
  /**
   * Quantity for the next AjoutTask; 1 for quick add, -1 for removal without cross-selling, or the
   * quantity chosen on the product sheet.
   */
  private int quantityToAdd = 0;
  /**
   * When true, the next add without side dishes ignores any boost found; AjoutTask resets it to
   * false once it adds without showing a boost.
   */
  private boolean skipBoost = false;

  /**
   * Sends one add to the cart service in the background, with or without side dishes, or finds a
   * boost to offer first, then updates the row and shows the boost, an error or the tracking.
   */
  private class AjoutTask extends SSAsyncTask {

    private boolean showProduit = false;
    private SSProduit produit;
    private List<SSAccompagnement> accompagnements;
    private SSBoost boost = null;
    private String errorMessage = "";
    /**
     * Read when the task object is created, so later changes to quantityToAdd do not affect a task
     * already started.
     */
    private final int quantityPost = quantityToAdd;

    private void setProduit(final SSProduit produit){
      this.produit = produit;
    }

    public void setAccompagnements(List<SSAccompagnement> accompagnements) {
      this.accompagnements = accompagnements;
    }

    /**
     * Side dishes are sent as a "sidedish" object keyed by side dish id; the boost lookup runs
     * only when the side dish list is empty.
     */
    @Override
    protected Void doInBackground(Void... voids) {
      try {
        final int jour = SSGeolocation.shared().currentJour(activity);
        final int heure = SSGeolocation.shared().currentHeure(activity);
        final Date now = SSGeolocation.shared().currentDate(activity);
        final boolean isVae = SSGeolocation.shared().isVae();

        // Si le produit a des sous produits, il faut utiliser la liste JSON des accompagnements
        if(!accompagnements.isEmpty()){

          // Liste JSON pour les accompagnements
          final JSONObject accompagnementsJsonObject = new JSONObject();

          // Avec des sous produits
          for (SSAccompagnement accompagnement : accompagnements) {
            //si template custom_box recuperer les quantites de la maps
            if(accompagnement.getTemplate().contentEquals("custom_box_42") && customBoxQuantites != null && !customBoxQuantites.keySet().isEmpty()){
              // For the custom box template, each child side dish gets a list of {id, quantity}
              // objects, one for each box product that is also among that child's products.
              for (SSAccompagnement fils : accompagnement.getFils()) {
                final JSONArray fourchette = new JSONArray();
                for (final SSProduit cleProduit : customBoxQuantites.keySet()) {
                  for (SSProduit coloris : fils.getProduits()) {
                    // Matching is by product id, not by object identity, so entries of the
                    // quantity map built from other product instances still match.
                    if (cleProduit.getIdProduit() == coloris.getIdProduit()) {
                      Integer quantity = customBoxQuantites.get(cleProduit);
                      if(quantity != null) {
                        final JSONObject produitJsonObject = new JSONObject();
                        SSJSONUtils.setValue(produitJsonObject, "id", String.valueOf(cleProduit.getIdProduit()));
                        SSJSONUtils.setValue(produitJsonObject, "quantity", quantity.intValue());
                        fourchette.put(produitJsonObject);
                      }
                      // Stops after the first matching product, so each map entry adds at most one
                      // object per child.
                      break;
                    }
                  }
                }
                // Written even when empty, so every child of a custom box appears in the request.
                SSJSONUtils.setValue(accompagnementsJsonObject, String.valueOf(fils.getIdAccompagnement()), fourchette);
              }
            } else {
              // Pour chaque accompagnement
              for (SSAccompagnement fils : accompagnement.getFils()) {

                // Si le sous produit a une quantite, on populate la liste JSON de quantites
                if (fils.isMultipleByProduct() && fils.getQuantiteMax() > 1) {

                  // Si le produit est multiple par produit, la liste d'id est differente
                  final JSONArray fourchette = new JSONArray();
                  // Multi-quantity children send {id, quantity} for each selected index: indexes
                  // [0, 2] over products 101, 102, 103 with quantities 2 and 1 give
                  // [{id:"101",quantity:2},{id:"103",quantity:1}].
                  for (int position : fils.getAddedIndex()) {
                    SSProduit filsProduitSelectionne = fils.getProduits().get(position);
                    final JSONObject produitJsonObject = new JSONObject();
                    SSJSONUtils.setValue(produitJsonObject, "id", String.valueOf(filsProduitSelectionne.getIdProduit()));
                    SSJSONUtils.setValue(produitJsonObject, "quantity", filsProduitSelectionne.getQuantity());
                    fourchette.put(produitJsonObject);
                  }
                  SSJSONUtils.setValue(accompagnementsJsonObject, String.valueOf(fils.getIdAccompagnement()), fourchette);

                } else {// Sinon, liste JSON des id produits
                  // Single-choice children send only the selected ids as strings: indexes [0, 2]
                  // give ["101","103"].
                  final JSONArray fourchette = new JSONArray();
                  for (int position : fils.getAddedIndex()) {
                    final SSProduit produit = fils.getProduits().get(position);
                    fourchette.put(String.valueOf(produit.getIdProduit()));
                  }
                  SSJSONUtils.setValue(accompagnementsJsonObject, String.valueOf(fils.getIdAccompagnement()), fourchette);
                }
              }
            }

            // Si l'accompagnement a une quantite, on populate la liste JSON de quantites
            if (!accompagnement.getAddedIndex().isEmpty()) {

              // The parent side dish's own selections are encoded by the same rule as its
              // children, under the parent's id.
              if (accompagnement.isMultipleByProduct() && accompagnement.getQuantiteMax() > 1) {

                // Si le produit est multiple par produit, la liste d'id est differente
                final JSONArray fourchette = new JSONArray();
                for (int position : accompagnement.getAddedIndex()) {
                  final SSProduit filsProduitSelectionne = accompagnement.getProduits().get(position);
                  final JSONObject produitJsonObject = new JSONObject();
                  SSJSONUtils.setValue(produitJsonObject, "id", String.valueOf(filsProduitSelectionne.getIdProduit()));
                  SSJSONUtils.setValue(produitJsonObject, "quantity", filsProduitSelectionne.getQuantity());
                  fourchette.put(produitJsonObject);
                }
                SSJSONUtils.setValue(accompagnementsJsonObject, String.valueOf(accompagnement.getIdAccompagnement()), fourchette);

              } else {
                // Sinon, liste JSON des id produits
                final JSONArray fourchette = new JSONArray();
                for (int position : accompagnement.getAddedIndex()) {
                  final SSProduit produit = accompagnement.getProduits().get(position);
                  fourchette.put(String.valueOf(produit.getIdProduit()));
                }
                SSJSONUtils.setValue(accompagnementsJsonObject, String.valueOf(accompagnement.getIdAccompagnement()), fourchette);
              }
            }
          }

          // Ajouter au panier
          final JSONObject cartProduit = new JSONObject();
          // id_product and quantity are added next to the side dish object, and the whole object
          // is sent as one cart add.
          SSJSONUtils.setValue(cartProduit, "sidedish", accompagnementsJsonObject);

          // Populate infos produit
          SSJSONUtils.setValue(cartProduit, "id_product", String.valueOf(produit.getIdProduit()));

          // Quantite
          SSJSONUtils.setValue(cartProduit, "quantity", quantityPost);

          // Ajouter au panier
          JSONObject cart = SSWebServices.cartAdd(activity, cartProduit);
          // A null cart from the service is treated as a failure, and the retry message is shown
          // later in onPostExecute.
          if (cart != null) {
            // Mettre a jour le panier
            SSGeolocation.shared().setCart(cart);
            // The stored cart is already updated here; the bus message makes the subscriber redraw
            // the list with the new quantities.
            EventBus.getDefault().post(new SSBusMessage(1, cart));
          } else {
            errorMessage = getString(R.string.veuillez_reessayer_ulterieurement);
          }
        }else{
          // Rechercher un boost
          final JSONObject storeAdresse = SSGeolocation.shared().getCurrentAdresse();
          // The boost lookup uses the id_store of the current address, or 0 when there is no
          // address.
          final int defaultStore = storeAdresse != null ? SSJSONUtils.getIntValue(storeAdresse, "id_store"):0;
          final SSBoost bst = SSCarteDAO.boost(activity, produit.getIdProduit(), jour, heure, now, isVae, defaultStore);
          // A boost is offered only if it is a push, the user has not just skipped it and its
          // target is not among the unavailable products; in that case nothing is added yet.
          if(bst != null && bst.isPush() && !skipBoost && !SSGeolocation.shared().getUnavailableProducts().contains(bst.getTarget())) {
            boost = bst;
          } else {
            // Si aucun boost n'est possible on negliges le boost si c'etait le cas
            skipBoost = false;
            // Ajouter au panier
            final JSONObject cartProduit = new JSONObject();

            // Populate infos produit
            SSJSONUtils.setValue(cartProduit, "id_product", String.valueOf(produit.getIdProduit()));

            // Quantite
            SSJSONUtils.setValue(cartProduit, "quantity", quantityPost);

            // Ajouter au panier
            JSONObject cart = SSWebServices.cartAdd(activity, cartProduit);
            // Same failure rule as the side dish branch: a null cart sets the retry message.
            if (cart != null) {
              // Mettre a jour le panier
              SSGeolocation.shared().setCart(cart);
              EventBus.getDefault().post(new SSBusMessage(1, cart));
            } else {
              errorMessage = getString(R.string.veuillez_reessayer_ulterieurement);
            }
          }
        }
      } catch (Exception ignored) {
        // Any exception in either branch, from the database or the service, ends with the same
        // retry message.
        errorMessage = getString(R.string.veuillez_reessayer_ulterieurement);
      }

      return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
      super.onPostExecute(aVoid);
      // Runs on the main thread: hides the loader and clears the adding flag whatever the outcome.
      activity.showLoader(false);
      produit.setAdding(false);
      aspirationalSelectionAdapter.notifyDataSetChanged();
      final SSCategorie categorie = SSUtils.getCategoryFromProduit(categories, produit);

      // Verifier si on doit afficher le produit
      if(showProduit) {
        if(categorie != null) {
          //si produit est une custom box, ouvrir le fragment 'CustomBox'
          if(SSCarteDAO.isCustomBox(activity, produit.getIdProduit())){
            final CustomBoxFragment customBoxFragment = new CustomBoxFragment();
            customBoxFragment.setCategorie(categorie);
            customBoxFragment.setProduit(produit);
            activity.addFragmentToBackStack(customBoxFragment, true, true);
          }else {
            final ProductFragment productFragment = new ProductFragment();
            productFragment.setProduct(produit);
            productFragment.setOnProductFragmentListener((productFragment1, selectedProduct, accompagnements, quantity, skipBoost) -> {
              // On ajoute la quantite
              addQuantityAction(selectedProduct, accompagnements, quantity, skipBoost);
            });
            activity.addFragmentToBackStack(productFragment, true, true);
          }
          // Tracking
          SSTracking.trackEvent(activity, "commander", "ajouter au panier", produit.getNom(), "carte/liste produits");
        } else {
          activity.showAlertDialog(getString(R.string.action_impossible), errorMessage, getString(R.string.ok), null);
          // Tracking
          SSTracking.trackEvent(activity, "erreur", getString(R.string.action_impossible), errorMessage, "carte/liste produits");
        }
        return;
      }

      // A pending boost takes priority over the error message and over tracking; the add is done
      // later through boostSelect or boostSkip.
      if(boost != null) {
        // Afficher le boost
        SSBoostView boostView = new SSBoostView(activity, boost);
        // The popup spans the full width and is pinned to the bottom of its parent.
        final RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        relativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        boostView.setOnBoostViewListener(new SSBoostView.OnBoostViewListener() {
          @Override
          public void boostSelect(SSBoostView boostView, SSBoost boost) {
            AspirationalSelectionFragment.this.boostSelect(boostView, boost);
          }

          @Override
          public void boostSkip(SSBoostView boostView, SSBoost boost) {
            AspirationalSelectionFragment.this.boostSkip(boostView, boost);
          }
        });
        boostView.setLayoutParams(relativeLayoutParams);

        // Returns before tracking, since nothing has been added yet.
        activity.showPopupView(boostView);
        return;
      } else {
        // Rien a afficher
        if(!errorMessage.isEmpty()) {
          // Failures show the stored message and skip the add-to-cart tracking.
          activity.showAlertDialog(getString(R.string.action_impossible), errorMessage, getString(R.string.ok), null);
          return;
        }
      }
      // Tracking
      SSTracking.trackEvent(activity, "commander", "ajouter au panier", produit.getNom(), "carte/liste produits");
      // Tracks the quantity sent, so a decrement of -1 is tracked as such.
      SSTracking.trackQuantityItem(activity, produit, categorie, quantityPost);
      Bundle bundle = new Bundle();
      bundle.putString("product_ID", String.valueOf(produit.getIdProduit()));
      SSTracking.trackAdjust(activity, "Add-To-Cart", bundle);
    }
  }

  /**
   * Deletes one cart line through the cart service and marks the row as idle again; the line JSON
   * is taken from the stored cart.
   */
  private class DeleteProduitTask extends SSAsyncTask {

    private SSProduit product;
    private void setProduct(SSProduit produit){
      this.product = produit;
    }

    private JSONObject produit;
    private void setProduit(JSONObject produit){
      this.produit = produit;
    }

    private JSONObject cartDelete;

    @Override
    protected Void doInBackground(Void... voids) {
      try {
        final JSONObject produit = this.produit;
        // Removes quantity and deposit from the line object before sending it; this changes the
        // object inside the stored cart, and the request carries the line's remaining fields such
        // as id_product.
        produit.remove("quantity");
        produit.remove("deposit");
        cartDelete = SSWebServices.cartDelete(activity, produit);
      } catch (Exception ignored) {}
      return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
      super.onPostExecute(aVoid);
      // The adding flag was set in removeButtonSelected; it is cleared here whether or not the
      // delete succeeded.
      if(product != null){
        product.setAdding(false);
        aspirationalSelectionAdapter.notifyDataSetChanged();
      }
      // A failed delete leaves cartDelete null, so the stored cart and the list stay unchanged and
      // no message is shown.
      if(cartDelete != null) {
        SSGeolocation.shared().setCart(cartDelete);
        EventBus.getDefault().post(new SSBusMessage(1, cartDelete));
      }
    }
  }

  /**
   * Toggles a product's favorite status on the server, then reloads the customer, whose data
   * drives the favorite flag of each row.
   */
  private class ToggleFavoriteTask extends SSAsyncTask {
    private String idProduct;
    public void setIdProduct(String idProduct) {
      this.idProduct = idProduct;
    }

    @Override
    protected Void doInBackground(Void... voids) {
      try {
        // Ajouter aux favoris
        SSWebServices.toggleFavorite(activity, idProduct);

        // Charger les infos du client
        final JSONObject customer = SSWebServices.customer(activity);
        // The stored customer is cleared first, so a reply without a positive id_customer leaves
        // no customer stored and every row shows as not favorite.
        SSGeolocation.shared().setCustomer(null);
        if(customer != null && SSJSONUtils.getIntValue(customer, "id_customer") > 0) {
          // Customer
          SSGeolocation.shared().setCustomer(customer);
        }
      } catch (Exception e) {
        return super.doInBackground(voids);
      }
      return super.doInBackground(voids);
    }

    @Override
    protected void onPostExecute(Void aVoid) {
      super.onPostExecute(aVoid);
      // Hides the loader shown in favoriteSelected before the view check, so it is hidden even
      // when the view is gone.
      activity.showLoader(false);
      if (getView() == null) {
        return;
      }
      // Rebuilding through reloadCart recomputes each row's favorite flag from the refreshed
      // customer.
      reloadCart(SSGeolocation.shared().getCart());
    }
  }

  // region Product view
  public void selectProduit(@NonNull SSProduit poduit, int position) {
    // Verifier si le produit n'est pas une customBox
    if(!SSCarteDAO.isCustomBox(activity, poduit.getIdProduit())) {
      // Regular products open the product sheet; the quantity and side dishes confirmed there come
      // back into addQuantityAction and run the normal add flow.
      final ProductFragment productFragment = new ProductFragment();
      productFragment.setProduct(poduit);
      productFragment.setOnProductFragmentListener((productFragment1, product, accompagnements, quantity, skipBoost) -> {
        // On ajoute la quantite
        addQuantityAction(product, accompagnements, quantity, skipBoost);
      });

      activity.addFragmentToBackStack(productFragment, true, true);
    }else {
      //si produit est une customBox, ouvrir le fragment 'CustomBox'
      final CustomBoxFragment customBoxFragment = new CustomBoxFragment();
      // The category comes from the product, as set in reloadDatas; a product never listed here
      // may have none.
      customBoxFragment.setCategorie(poduit.getCategory());
      customBoxFragment.setProduit(poduit);

      activity.addFragmentToBackStack(customBoxFragment, true, true);
    }


    // Tracking
    SSTracking.trackSelectContent(activity, poduit, poduit.getCategory(), position);
    // Both tracking events are sent for custom boxes and regular products alike.
    SSTracking.trackViewItem(activity, poduit, poduit.getCategory());
  }
  /**
   * Convenience overload that looks up the position in the backing list.
   */
  public void selectProduit(@NonNull SSProduit poduit) {
    selectProduit(poduit, datas.indexOf(poduit));
  }

  /**
   * Opens the sheet of the boost's target product, with the boost's mapped product preselected as
   * a side dish when a mapping is set.
   */
  private void boostSelect(SSBoostView boostView, SSBoost boost) {
    if(currentProduit == null || boost == null) {
      return;
    }
    final int jour = SSGeolocation.shared().currentJour(activity);
    final int heure = SSGeolocation.shared().currentHeure(activity);
    final Date now = SSGeolocation.shared().currentDate(activity);
    final boolean isVae = SSGeolocation.shared().isVae();
    // The target is loaded without the delivery-mode flag, unlike the side dish query below.
    final SSProduit produit = SSCarteDAO.produit(activity, boost.getTarget(), jour, heure, now);
    // A missing or unavailable target leaves the action without effect.
    if(produit == null || SSGeolocation.shared().getUnavailableProducts().contains(produit.getIdProduit())) {
      // "Produit introuvable";
    } else {
      final JSONArray selectedBoostAccompagnements = new JSONArray();
      // A mapping of 0 means no preselection, so the sheet opens with an empty selection.
      if(boost.getMapping() != 0) {
        // Recuperer la liste JSON des accompagnements pour le boost
        List<SSAccompagnement> boostAccompagnements = SSCarteDAO.accompagnements(activity, produit.getIdProduit(), 0, jour, heure, now, isVae);
        if(!boostAccompagnements.isEmpty()) {
          // Only the target's first side dish gets the preselection, as one unit of the mapped
          // product.
          SSAccompagnement accompagnement = boostAccompagnements.get(0);
          // Ajouter au panier
          final JSONObject cartProduit = new JSONObject();
          SSJSONUtils.setValue(cartProduit, "id_cross_selling", accompagnement.getIdAccompagnement().intValue());
          SSJSONUtils.setValue(cartProduit, "id_product", boost.getMapping());
          SSJSONUtils.setValue(cartProduit, "quantity", 1);

          selectedBoostAccompagnements.put(cartProduit);
        }
      }
      final ProductFragment productFragment = new ProductFragment();
      productFragment.setProduct(produit);
      // The sheet's listener sends the confirmed selection back through addQuantityAction, so the
      // boosted product goes through the same availability checks and add flow.
      productFragment.setSelectedAccompagnements(selectedBoostAccompagnements);
      productFragment.setOnProductFragmentListener((productFragment1, product, accompagnements, quantity, skipBoost) -> {
        // On ajoute la quantite
        addQuantityAction(product, accompagnements, quantity, skipBoost);
      });
      activity.addFragmentToBackStack(productFragment, true, true);

      // Tracking
      SSTracking.trackViewItem(activity, produit, null);
    }
  }

  /**
   * Declining the boost adds the original product after all, with no side dishes and the quantity
   * already set in quantityToAdd.
   */
  private void boostSkip(SSBoostView boostView, SSBoost boost) {
    if(currentProduit == null) {
      return;
    }
    // Set before the add so AjoutTask ignores the boost it would find again for the same product.
    skipBoost = true;
    performAjouterAction(currentProduit, new ArrayList<>());
  }

  /**
   * Entry point for selections confirmed on a product sheet; stores the product, quantity and skip
   * flag that AjoutTask and the boost callbacks read.
   */
  private void addQuantityAction(SSProduit produit, List<SSAccompagnement> accompagnements, int addQuantity, boolean skipBoost) {
    // On valide le produit
    currentProduit = produit;
    quantityToAdd = addQuantity;
    this.skipBoost = skipBoost;
    performAjouterAction(produit, accompagnements);
  }

  /**
   * Checks availability in order (date window, then hour window, then delivery mode) and either
   * starts an AjoutTask, opens the product sheet for preorder cases or shows an error.
   */
  private void performAjouterAction(SSProduit produit, List<SSAccompagnement> accompagnements) {
    currentProduit = produit;

    // Both bounds of both windows are inclusive: with visibility 11 to 14, hour 14 passes and hour
    // 15 fails.
    final Date now = SSGeolocation.shared().currentDate(activity);
    final int heure = SSGeolocation.shared().currentHeure(activity);

    // Verifier si le produit est disponible a la date
    if(now.getTime() >= produit.getDateFrom().getTime() && now.getTime() <= produit.getDateTo().getTime()) {

      // Verifier si le produit est disponible a cette heure de la journee
      if(heure >= produit.getVisibiliteFrom() && heure <= produit.getVisibiliteTo()) {

        // Verifier si le produit est disponible vad / vae et addition / collecte
        if(!produit.isEnableVae() && SSGeolocation.shared().isVae()) {
          // In VAE mode a product not enabled for VAE can only be opened on its sheet when its
          // preorder type is VADONLY; other types get the error with the product's visibility
          // message, or the generic text when that is empty.
          if(produit.getPreorderType() == SSProduit.SSPreorderType.VADONLY) {
            // Afficher la fiche
            selectProduit(produit, datas.indexOf(produit));
          } else {
            // "Action impossible";
            activity.showAlertDialog(getString(R.string.action_impossible), produit.getVisibiliteMessage().isEmpty() ? getString(R.string.ce_produit_n_est_pas_disponible_actuellement) : produit.getVisibiliteMessage(), getString(R.string.ok), null);

            // Tracking
            SSTracking.trackEvent(activity, "erreur", getString(R.string.action_impossible), produit.getVisibiliteMessage().isEmpty() ? getString(R.string.ce_produit_n_est_pas_disponible_actuellement) : produit.getVisibiliteMessage(), "carte/liste produits");
          }

        } else if(!produit.isEnableVad() && !SSGeolocation.shared().isVae()) {

          // The matching rule for non-VAE mode: a product not enabled for VAD opens its sheet only
          // when its preorder type is VAEONLY.
          if(produit.getPreorderType() == SSProduit.SSPreorderType.VAEONLY) {

            // Afficher la fiche
            selectProduit(produit, datas.indexOf(produit));

          } else {

            // "Action impossible";
            activity.showAlertDialog(getString(R.string.action_impossible), produit.getVisibiliteMessage().isEmpty() ? getString(R.string.ce_produit_n_est_pas_disponible_actuellement) : produit.getVisibiliteMessage(), getString(R.string.ok), null);

            // Tracking
            SSTracking.trackEvent(activity, "erreur", getString(R.string.action_impossible), produit.getVisibiliteMessage().isEmpty() ? getString(R.string.ce_produit_n_est_pas_disponible_actuellement) : produit.getVisibiliteMessage(), "carte/liste produits");
          }
        } else {
          // Ajouter au panier
          produit.setAdding(true);
          // The row shows as busy until AjoutTask's onPostExecute clears the flag.
          aspirationalSelectionAdapter.notifyDataSetChanged();
          // A new task is created for each add because the quantity is read when the task is
          // built.
          final AjoutTask ajoutTask = new AjoutTask();
          ajoutTask.setProduit(produit);
          ajoutTask.setAccompagnements(accompagnements);
          ajoutTask.startTask();
        }

      } else {

        // Outside the hour window any preorder type opens the sheet; products without preorder get
        // the error.
        if(produit.getPreorderType() != SSProduit.SSPreorderType.NONE) {

          // Afficher la fiche
          selectProduit(produit, datas.indexOf(produit));

        } else {

          // "Action impossible";
          activity.showAlertDialog(getString(R.string.action_impossible), produit.getVisibiliteMessage().isEmpty() ? getString(R.string.ce_produit_n_est_pas_disponible_actuellement) : produit.getVisibiliteMessage(), getString(R.string.ok), null);

          // Tracking
          SSTracking.trackEvent(activity, "erreur", getString(R.string.action_impossible), produit.getVisibiliteMessage().isEmpty() ? getString(R.string.ce_produit_n_est_pas_disponible_actuellement) : produit.getVisibiliteMessage(), "carte/liste produits");
        }
      }
    } else {

      // Before the start date only preorderable products open their sheet; after the end date
      // the error is always shown.
      if(now.getTime() < produit.getDateFrom().getTime() && produit.getPreorderType() != SSProduit.SSPreorderType.NONE) {

        // Afficher la fiche
        selectProduit(produit, datas.indexOf(produit));

      } else {
        // "Action impossible";
        activity.showAlertDialog(getString(R.string.action_impossible), produit.getVisibiliteMessage().isEmpty() ? getString(R.string.ce_produit_n_est_pas_disponible_actuellement) : produit.getVisibiliteMessage(), getString(R.string.ok), null);

        // Tracking
        SSTracking.trackEvent(activity, "erreur", getString(R.string.action_impossible), produit.getVisibiliteMessage().isEmpty() ? getString(R.string.ce_produit_n_est_pas_disponible_actuellement) : produit.getVisibiliteMessage(), "carte/liste produits");
      }
    }
  }
  // endregion
}
