/*
 * Lets the user choose between delivery and the vae mode (tracked as click & collect), pick a
 * saved address, the geolocated position or a shop, choose a slot, and push that choice to the
 * cart. construct wires the views, shows the cart and addresses already held by SSGeolocation
 * through reloadDatas, then LoadDatasTask refetches them and calls reloadDatas again. Typing an
 * address is debounced into AutoCompleteTask, a chosen prediction goes through DetailsTask to an
 * address form, and choosing an address runs SelectAdresseTask, which stores the resolved store id
 * in cartShop. Confirming runs ValiderTask, which sends cartNow, cartDate, the mode and a store id
 * to cartSetBackground, then closes the screen or shows an alert.
 */
package com.ixdavan.common.ordermode;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdavan.common.R;
import com.ixdavan.common.fragments.SSFragmentParent;
import com.ixdavan.common.models.adresse.SSPrediction;
import com.ixdavan.common.models.carte.SSProduit;
import com.ixdavan.common.models.shop.SSShop;
import com.ixdavan.common.sqlite.SSCarteDAO;
import com.ixdavan.common.sqlite.SSSetupDAO;
import com.ixdavan.common.sqlite.SSShopDAO;
import com.ixdavan.common.tracking.SSTracking;
import com.ixdavan.common.utils.SSAsyncTask;
import com.ixdavan.common.utils.SSFormatters;
import com.ixdavan.common.utils.SSFormattersTemplate;
import com.ixdavan.common.utils.SSGeolocation;
import com.ixdavan.common.utils.SSJSONUtils;
import com.ixdavan.common.utils.SSUtils;
import com.ixdavan.common.view.carte.livraison.SSDateHeureView;
import com.ixdavan.common.webservices.SSWebServices;
import com.ixdavan.common.webservices.SSWebServicesGoogle;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public class OrderModeFragment extends SSFragmentParent {

  /**
   * Fallback for minCharacters when the configuration value is missing, empty or not an integer.
   */
  private final int AUTOCOMPLETION_MIN_CHARACTERS_DEFAULT = 3;
  /**
   * Fallback debounce delay in milliseconds, the unit Timer.schedule expects, used when the
   * configuration value is missing or unparseable.
   */
  private final long AUTOCOMPLETION_SLEEP_INTERVAL_DEFAULT = 500;
  private ConstraintLayout deliveryLayout;
  private Button deliveryButton;
  private Button vaeButton;
  private EditText deliverySearchEditText;
  private RecyclerView addressesRecyclerView;
  private RecyclerView predictionsRecyclerView;
  private ConstraintLayout vaeLayout;
  private EditText vaeSearchEditText;
  private Button dateButton;
  private Button timeButton;
  private Button confirmButton;
  /**
   * Slot kind sent to cartSetBackground: 1 shows as "as soon as possible today", 0 means a chosen
   * time later today and -1 a time on another day, as set by the day-of-month checks further down.
   */
  private int cartNow;
  /**
   * Chosen slot, first parsed from the cart, then possibly moved by the preorder rules, the date
   * picker or the "defer" button of a validation alert.
   */
  private Date cartDate;
  /**
   * Store id for the current choice; 0 means none yet, and horaireAction refuses to open the
   * picker until it is positive.
   */
  private int cartShop = 0;
  private DeliveryAddressAdapter deliveryAddressAdapter;
  private PredictionAdapter predictionAdapter;
  private VAEShopAdapter vaeShopAdapter;
  /**
   * When set, reloadDatas forces the mode and moves cartDate into the product's visibility
   * windows, and LoadDatasTask shows a preorder explanation.
   */
  private SSProduit preorderProduit = null;
  /**
   * selectToken makes SelectAdresseTask go straight to validation; autoReloadShops is cleared
   * around programmatic clears of the shop search so no reload fires; showHoraires opens the slot
   * picker once after loading; cartToken opens the cart after a successful validation;
   * forceDelivery makes reloadDatas ignore the cart's vae flag.
   */
  private boolean selectToken = false, isDelivery = true, autoReloadShops = true, showHoraires = false,
      cartToken = false, forceDelivery;

  /**
   * Backs DeliveryAddressAdapter; each JSONObject carries a "selected" flag written by
   * SelectAdresseTask and read by ValiderTask to find the chosen address, so list order and flags
   * must stay in step with the adapter.
   */
  private final List<JSONObject> addresses = new ArrayList<>();

  /**
   * Backs PredictionAdapter; only AutoCompleteTask.onPostExecute and the short-input branch of the
   * address watcher change it.
   */
  private final List<SSPrediction> predictions = new ArrayList<>();

  /**
   * Backs VAEShopAdapter; the shop whose selected flag is true is the one ValiderTask sends in vae
   * mode.
   */
  private final List<SSShop> shops = new ArrayList<>();

  /**
   * Cancelled on every keystroke; a cancelled Timer cannot schedule again, so afterTextChanged
   * creates a fresh one for each debounced request.
   */
  private Timer autocompletionTimer = new Timer();
  private int minCharacters = AUTOCOMPLETION_MIN_CHARACTERS_DEFAULT;
  private long sleepInterval = AUTOCOMPLETION_SLEEP_INTERVAL_DEFAULT;
  /**
   * Raised around each programmatic setText so both text watchers return early and no search or
   * shop reload is triggered.
   */
  private boolean searchBlockTyping = false;

  /**
   * Callback run at the very end of reloadDatas, after the address list has been rebuilt, so
   * callers can look up entries in it.
   */
  private interface OnLoadDatasTaskListener{
    void loadDatasTaskFinished();
  }

  /**
   * When true, a successful validation also calls activity.cartAction after going back.
   */
  public void setCartToken(boolean cartToken) {
    this.cartToken = cartToken;
  }

  public void setPreorderProduit(SSProduit preorderProduit) {
    this.preorderProduit = preorderProduit;
  }

  public void setShowHoraires(boolean showHoraires) {
    this.showHoraires = showHoraires;
  }

  /**
   * Read by every reloadDatas call, so it affects the mode chosen from the cart data.
   */
  public void setForceDelivery(boolean forceDelivery) {
    this.forceDelivery = forceDelivery;
  }

  @Override
  protected String getNavigationBarTitle() {
    return "";
  }

  @Override
  public boolean isChildren() {
    return false;
  }

  @Override
  public boolean isModale() {
    return true;
  }

  @Override
  protected int getViewLayout() {
    return R.layout.fragment_order_mode;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  /**
   * Binds the views and listeners, reads the autocomplete settings, starts in delivery mode, fills
   * the proximity row text, shows cached data, then starts a fresh load that ends in a second
   * reloadDatas.
   */
  @Override
  public void construct(@Nullable Bundle savedInstanceState) {

    // Without a view nothing is bound, and every other method that touches the view fields relies
    // on this having run.
    if (getView() == null) return;

    // Vues
    ImageButton closeImageButton = getView().findViewById(R.id.closeImageButton);
    deliveryButton = getView().findViewById(R.id.deliveryButton);
    vaeButton = getView().findViewById(R.id.vaeButton);
    //
    deliveryLayout = getView().findViewById(R.id.deliveryLayout);
    deliverySearchEditText = getView().findViewById(R.id.deliverySearchEditText);
    Button deliverySearchButton = getView().findViewById(R.id.deliverySearchButton);
    addressesRecyclerView = getView().findViewById(R.id.addressesRecyclerView);
    predictionsRecyclerView = getView().findViewById(R.id.predictionsRecyclerView);
    //
    vaeLayout = getView().findViewById(R.id.vaeLayout);
    vaeSearchEditText = getView().findViewById(R.id.vaeSearchEditText);
    RecyclerView shopsRecyclerView = getView().findViewById(R.id.shopsRecyclerView);
    //
    dateButton = getView().findViewById(R.id.dateButton);
    timeButton = getView().findViewById(R.id.timeButton);
    confirmButton = getView().findViewById(R.id.confirmButton);

    // Action view
    closeImageButton.setOnClickListener(v -> {
      //
      activity.back(true);
    });
    //
    deliveryButton.setOnClickListener(v -> {
      //
      deliveryAction();
    });
    //
    vaeButton.setOnClickListener(v -> {
      //
      vaeAction();
    });

    // Paramètres de l'autocomplétion.
    String minCharactersString = SSSetupDAO.configuration(activity, "_ADDRESS_AUTOCOMPLETE_SHORT_IGNORE_");
    // Example: "5" gives 5; null, "" or "abc" give the default 3.
    if (minCharactersString != null && !minCharactersString.isEmpty()) {
      try {
        minCharacters = Integer.parseInt(minCharactersString);
      }
      catch (Exception e) {
        minCharacters = AUTOCOMPLETION_MIN_CHARACTERS_DEFAULT;
      }
    }
    else {
      minCharacters = AUTOCOMPLETION_MIN_CHARACTERS_DEFAULT;
    }
    String sleepIntervalString = SSSetupDAO.configuration(activity, "_ADDRESS_AUTOCOMPLETE_BUFFER_DURATION_MOBILE_");
    // Same parsing as above for the debounce delay, in milliseconds: "800" waits 800 ms, anything
    // unparseable gives 500.
    if (sleepIntervalString != null && !sleepIntervalString.isEmpty()) {
      try {
        sleepInterval = Long.parseLong(sleepIntervalString);
      }
      catch (Exception e) {
        sleepInterval = AUTOCOMPLETION_SLEEP_INTERVAL_DEFAULT;
      }
    }
    else {
      sleepInterval = AUTOCOMPLETION_SLEEP_INTERVAL_DEFAULT;
    }

    // Listener
    deliverySearchEditText.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Cancels any request still waiting for its delay, so only the last keystroke within
        // sleepInterval leads to a search.
        if (autocompletionTimer != null) autocompletionTimer.cancel();
      }

      @Override
      public void afterTextChanged(final Editable s) {
        // Programmatic text (a chosen prediction, address or proximity label) must not start a new
        // search or change which list is visible.
        if (searchBlockTyping) return;

        // Show RecyclerView.
        addressesRecyclerView.setVisibility(deliverySearchEditText.getText().toString().isEmpty() ? View.VISIBLE : View.GONE);
        // With the line above: empty text shows the saved addresses, any text shows the
        // predictions list instead.
        predictionsRecyclerView.setVisibility(deliverySearchEditText.getText().toString().isEmpty() ? View.GONE : View.VISIBLE);

        // With minCharacters 3, typing "ab" clears the predictions at once, while "abc" schedules
        // a search sleepInterval ms later; each further keystroke cancels and reschedules it.
        if (s.length() >= minCharacters) { // Requests only from the minimum length.
          autocompletionTimer = new Timer();
          autocompletionTimer.schedule(new TimerTask() {
            @Override
            public void run() {

              // TimerTask.run executes on the Timer's own thread, so the task is started from the
              // UI thread, and skipped if the view is gone by then.
              activity.runOnUiThread(() -> {

                if (getView() == null) return;

                AutoCompleteTask autoCompleteTask = new AutoCompleteTask();
                autoCompleteTask.setSearchString(s.toString());
                autoCompleteTask.startTask();
              });
            }
          }, sleepInterval);
        }
        else {
          // Clearing here keeps predictions for a longer earlier text from staying on screen after
          // the text is shortened below the threshold.
          predictions.clear();
          predictionAdapter.notifyDataSetChanged();
        }
      }
    });
    //
    deliverySearchButton.setOnClickListener(v -> {
      // Ok
      ajout();
    });
    //
    deliveryAddressAdapter = new DeliveryAddressAdapter(activity, addresses);
    // The proximity row goes through proximite, which checks for a device location first; a saved
    // address row is selected by its position in addresses.
    deliveryAddressAdapter.setOnDeliveryAddressAdapterListener(new DeliveryAddressAdapter.OnDeliveryAddressAdapterListener() {
      @Override
      public void proximitySelected() {
        //
        proximite();
      }

      @Override
      public void addressIndexSelected(int index) {
        //
        selectAdresseAtIndex(index);
      }
    });
    //
    addressesRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
    addressesRecyclerView.setAdapter(deliveryAddressAdapter);

    //
    predictionAdapter = new PredictionAdapter(predictions);
    // "Add address" opens an empty form; choosing a prediction resolves its place details before
    // any form is shown.
    predictionAdapter.setOnPredictionAdapterListener(new PredictionAdapter.OnPredictionAdapterListener() {
      @Override
      public void addAddressSelected() {
        //
        goToForm(null, null);
      }

      @Override
      public void predictionSelected(SSPrediction prediction) {

        // On coupe le clavier.
        SSUtils.hideKeyboard(activity);

        // Blocks the watcher so writing the prediction's main text does not start another
        // autocomplete.
        searchBlockTyping = true;
        deliverySearchEditText.setText(prediction.getMainText());
        deliverySearchEditText.setSelection(deliverySearchEditText.getText().length());
        searchBlockTyping = false;

        // Loader
        activity.showLoader(true);

        // The loader shown just above is hidden in DetailsTask.onPostExecute whichever outcome it
        // takes.
        DetailsTask detailsTask = new DetailsTask();
        detailsTask.setPlaceId(prediction.getPlaceId());
        detailsTask.setDescription(prediction.getDescription());
        // The term value is the street used for the form if the place lookup returns nothing; a
        // successful lookup replaces it with the place's "route".
        detailsTask.setStreetValue(prediction.getTermValue());
        detailsTask.startTask();
      }
    });
    predictionsRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
    predictionsRecyclerView.setAdapter(predictionAdapter);

    //
    vaeSearchEditText.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        // Same guard as the address field: programmatic text does not trigger a shop reload.
        if (searchBlockTyping) return;

        // Recherche sans accents, en majuscules.
        String search = s.toString();
        // NFD splits accented letters into base letter plus combining mark, and the next line
        // drops the non-ASCII marks; "Café  Nord" becomes "CAFE NORD" after upper-casing, space
        // collapsing and trimming.
        search = Normalizer.normalize(search, Normalizer.Form.NFD);
        search = search.replaceAll("[^\\p{ASCII}]", "");
        search = search.toUpperCase(Locale.getDefault());
        search = search.replace("  ", " ");
        search = search.trim();
        // Reloads with idShop 0, so while searching no store is pinned to the top of the list.
        if (autoReloadShops) loadShops(0, search);
      }
    });
    //
    vaeShopAdapter = new VAEShopAdapter(activity, shops);
    // index is a position in shops, the same list the adapter shows.
    vaeShopAdapter.setOnVAEShopAdapterListener(index -> {

      // The callback can arrive after the view is destroyed; nothing is changed then.
      if (getView() == null) return;

      // On coupe le clavier.
      SSUtils.hideKeyboard(activity);

      // On récupère le shop sélectionné.
      SSShop shop = shops.get(index);

      // On fixe la vue.
      searchBlockTyping = true;
      // Writes the shop name into the search field while the watcher is blocked, so the list is
      // not filtered down to that name.
      vaeSearchEditText.setText(shop.getNom());
      vaeSearchEditText.setSelection(vaeSearchEditText.getText().length());
      searchBlockTyping = false;

      // On conserve le shop sélectionné.
      cartShop = shop.getIdShop();

      // On sélectionne / déselectionne.
      for (SSShop _s : shops) {

        // Leaves exactly one shop flagged, the one performValiderAction will pick as the first
        // selected shop.
        _s.setSelected(_s.getIdShop() == shop.getIdShop()); // True if equal.
      }
      // cartShop now holds this store id, which the date picker needs before it can open.
      vaeShopAdapter.notifyDataSetChanged();
    });
    //
    shopsRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
    shopsRecyclerView.setAdapter(vaeShopAdapter);

    //
    dateButton.setOnClickListener(v -> {
      //
      horaireAction();
    });
    //
    timeButton.setOnClickListener(v -> {
      //
      horaireAction();
    });
    //
    confirmButton.setOnClickListener(v -> {
      //
      confirmAction();
    });

    //
    deliveryAction();

    //
    Location userLocation = SSGeolocation.shared().getUserLocation();
    // Reverse-geocodes the last known location to label the proximity row; a null result, an empty
    // formatted_address or no location at all show the "location impossible" text.
    if (userLocation != null) {
      SSGeolocation.shared().adresseWithCoordinate(activity, userLocation, (geolocation, currentAdress) -> {
        // Interface

        if (getView() == null) return;

        // The geocoding callback may fire after the view is gone, hence the check just above
        // before touching the adapter.
        if (currentAdress == null) {
          deliveryAddressAdapter.setProximityText(getString(R.string.geolocalisation_impossible));
          return;
        }

        String proximite = SSJSONUtils.getStringValue(currentAdress, "formatted_address");
        if (!proximite.isEmpty()) {
          deliveryAddressAdapter.setProximityText(proximite);
          return;
        }

        deliveryAddressAdapter.setProximityText(getString(R.string.geolocalisation_impossible));
      });
    }
    else {
      deliveryAddressAdapter.setProximityText(getString(R.string.geolocalisation_impossible));
    }

    // On affiche les données déjà chargées :
    // cart / address.
    reloadDatas();

    // On charge les autres données.
    LoadDatasTask loadDatasTask = new LoadDatasTask();
    // Tracking is on for the refreshed load, so the mode switch done by its reloadDatas records a
    // screen and event; the first reloadDatas above runs without tracking.
    loadDatasTask.setTracking(true);
    loadDatasTask.startTask();
  }

  @Override
  public void onResume() {
    super.onResume();

    // Hides the activity's footer, cart, order tracking and message each time this modal screen
    // resumes.
    activity.showFooter(false);
    activity.showCart(false);
    activity.hideOrderTracking();
    activity.hideMessage();
  }

  /**
   * Rebuilds the summary labels, the address list and the shop list from the cart and addresses
   * stored in SSGeolocation, picks the mode and preselects the cart's address or store. When
   * either the cart or the addresses are missing, the labels are set empty, the address list is
   * kept as it was and delivery mode is shown.
   */
  private void reloadDatas(boolean tracking, OnLoadDatasTaskListener onLoadDatasTaskListener) {

    // Summary
    String date = "";
    String time = "";
    boolean vae = false;

    // On se protège...
    JSONObject cart = SSGeolocation.shared().getCart();
    // Both values come from SSGeolocation, filled by LoadDatasTask, so the first call in construct
    // shows whatever an earlier load left there.
    JSONArray address = SSGeolocation.shared().getAddress();

    // Example cart values read below: now 1 with vae true and id_store "12" gives the vae mode
    // with store 12 pinned first and selected.
    if (cart != null && address != null) {

      // Summary
      vae = SSJSONUtils.getBooleanValue(cart, "vae");
      int now = SSJSONUtils.getIntValue(cart, "now");
      String orderDate = SSJSONUtils.getStringValue(cart, "order_date");
      String orderTime = SSJSONUtils.getStringValue(cart, "order_time");
      // cartNow takes the cart's value here but may be rewritten by the preorder block below,
      // while the label branch further down tests the cart's own now first.
      cartNow = now;

      int idStore = 0;
      try {
        // id_store is parsed from its string form; a missing or non-numeric value leaves 0, which
        // also forces delivery below and leaves cartShop at 0.
        idStore = Integer.parseInt(SSJSONUtils.getStringValue(cart, "id_store"));
      } catch (Exception ignore) {

      }

      // Si id_store vaut 0 on force la livraison...
      if (idStore == 0 || forceDelivery) {
        vae = false;
      }

      // order_date and order_time are joined with a space and parsed with the yyyyMMddHHmmss
      // template into cartDate.
      cartDate = SSFormatters.date(activity, orderDate + " " + orderTime, SSFormattersTemplate.yyyyMMddHHmmss);

      // Préco - on surcharge la valeur,
      // et on recalcule la date de préco.
      if (preorderProduit != null) {
        // Runs on the UI thread to relabel the confirm button for preordering.
        activity.runOnUiThread(() -> {
          confirmButton.setText(getString(R.string.valider_pour_precommander_le_produit));
        });

        // VADONLY forces delivery and VAEONLY forces vae; any other type keeps the mode chosen
        // from the cart.
        if (preorderProduit.getPreorderType() == SSProduit.SSPreorderType.VADONLY) {
          vae = false;
        } else if (preorderProduit.getPreorderType() == SSProduit.SSPreorderType.VAEONLY) {
          vae = true;
        }
        // A slot earlier than the product's availability start is moved up to that start.
        if (cartDate.getTime() < preorderProduit.getDateFrom().getTime()) cartDate = preorderProduit.getDateFrom();

        // Each entry gives a weekday in jour_id and a window in visibility_from / visibility_to as
        // HHmm integers, e.g. 1130 for 11:30; equal from and to means no window that day. An empty
        // result leaves cartDate as set above.
        JSONArray jours = SSCarteDAO.visibilites(activity, preorderProduit.getIdProduit());

        if (jours.length() > 0) {
          int dayOfWeekPreco = SSFormatters.dayOfWeek(cartDate);
          // HHmm of cartDate as an integer, e.g. 14:05 gives 1405, so it compares directly with
          // the window bounds.
          int hhmmInt = Integer.parseInt(SSFormatters.string(activity, cartDate, SSFormattersTemplate.HHmm));
          // Stays false when no window later this week fits, which sends the search into the
          // next-week pass below.
          boolean success = false;

          // On commence par vérifier si on est dans la tranche horaire du jour même.
          for (int j = 0; j < jours.length(); j++) {
            // Entries are visited in the order returned, and the first one that fits wins, so for
            // later weekdays the earliest listed entry is used, not necessarily the nearest day.
            JSONObject jour = SSJSONUtils.getJSONObject(jours, j);
            if (jour.has("jour_id")) {
              int jTempId = SSJSONUtils.getIntValue(jour, "jour_id");
              if (jTempId == dayOfWeekPreco) {
                int hhmmFromInt = SSJSONUtils.getIntValue(jour, "visibility_from");
                int hhmmToInt = SSJSONUtils.getIntValue(jour, "visibility_to");
                // Example: window 1130–1430 on the same day; at 1000 the slot moves to 11:30, at
                // 1200 it stays, at 1500 the loop goes on to other entries.
                if (hhmmFromInt != hhmmToInt) {
                  if (hhmmInt < hhmmFromInt) { // before
                    // Start
                    String string = SSFormatters.string(activity, cartDate, SSFormattersTemplate.yyyyMMdd) + " " +
                        String.format(Locale.getDefault(), "%02d", hhmmFromInt / 100) + ":" +
                        String.format(Locale.getDefault(), "%02d", hhmmFromInt - (hhmmFromInt / 100) * 100) + ":00";
                    // The start time is rebuilt from HHmm: 1130 / 100 = 11 hours and 1130 - 1100 =
                    // 30 minutes, giving "11:30:00" on cartDate's day.
                    cartDate = SSFormatters.date(activity, string, SSFormattersTemplate.yyyyMMddHHmmss);
                    success = true;
                    break;
                  } else if (hhmmInt <= hhmmToInt) { // between
                    success = true;
                    break;
                  } else { // after

                  }
                }
              }
              else if (jTempId > dayOfWeekPreco) {
                // A later weekday in the same week with a real window: the slot moves to that day
                // at the window's start.
                int hhmmFromInt = SSJSONUtils.getIntValue(jour, "visibility_from");
                if (hhmmFromInt != SSJSONUtils.getIntValue(jour, "visibility_to")) {
                  // Days are added as whole 24-hour blocks in int arithmetic (2 days = 172800000
                  // ms), which fits an int up to 24 days; the time of day is then replaced by the
                  // window start, so only the resulting calendar date matters.
                  int days = jTempId - dayOfWeekPreco;
                  // On conserve la visibilité la plus proche.
                  //
                  Date tempDate = new Date(cartDate.getTime() + (days * 24 * 60 * 60 * 1000));
                  // On a notre créneau.
                  // Start
                  String string = SSFormatters.string(activity, tempDate, SSFormattersTemplate.yyyyMMdd) + " " +
                      String.format(Locale.getDefault(), "%02d", hhmmFromInt / 100) + ":" +
                      String.format(Locale.getDefault(), "%02d", hhmmFromInt - (hhmmFromInt / 100) * 100) + ":00";
                  cartDate = SSFormatters.date(activity, string, SSFormattersTemplate.yyyyMMddHHmmss);
                  success = true;
                  break;
                }
              }
            }
          }

          // Si on n'a pas trouvé de solution on passe à la semaine suivante.
          if (!success) {
            // No fitting window this week: the first listed entry with a window is taken on next
            // week's weekday, jTempId - dayOfWeekPreco + 7 days ahead; e.g. weekday 5 to entry
            // weekday 2 gives 4 days.
            for (int j = 0; j < jours.length(); j++) {
              JSONObject jour = SSJSONUtils.getJSONObject(jours, j);
              if (jour.has("jour_id")) {
                int jTempId = SSJSONUtils.getIntValue(jour, "jour_id");
                int hhmmFromInt = SSJSONUtils.getIntValue(jour, "visibility_from");
                if (hhmmFromInt != SSJSONUtils.getIntValue(jour, "visibility_to")) {
                  int days = jTempId - dayOfWeekPreco + 7;
                  Date tempDate = new Date(cartDate.getTime() + (days * 24 * 60 * 60 * 1000));
                  // Start
                  String string = SSFormatters.string(activity, tempDate, SSFormattersTemplate.yyyyMMdd) + " " +
                      String.format(Locale.getDefault(), "%02d", hhmmFromInt / 100) + ":" +
                      String.format(Locale.getDefault(), "%02d", hhmmFromInt - (hhmmFromInt / 100) * 100) + ":00";
                  cartDate = SSFormatters.date(activity, string, SSFormattersTemplate.yyyyMMddHHmmss);
                  break;
                }
              }
            }
          }
        }

        // Dans la même journée ou demain ?
        Calendar calendar = Calendar.getInstance();
        // Decides cartNow for the preorder slot: the same day-of-month number as today gives 0,
        // anything else -1; only the day-of-month fields of both dates are compared.
        calendar.setTime(cartDate);

        Calendar today = Calendar.getInstance();
        if (today.get(Calendar.DAY_OF_MONTH) == calendar.get(Calendar.DAY_OF_MONTH)) {
          cartNow = 0;
        } else {
          cartNow = -1;
        }
      }

      //
      timeButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);

      // Font resets to 17sp; the 12-hour ranges below shrink it to 12sp to fit two times with
      // AM/PM markers.
      if (now == 1) {
        date = getString(R.string.aujourd_hui);
        if (vae) {
          int delayMin = SSJSONUtils.getIntValue(cart, "delay_min_vae");
          int delayMax = SSJSONUtils.getIntValue(cart, "delay_max_vae");
          // Delays are minutes from now: with 20 and 40, the label spans now+20 min to now+40 min;
          // if either is 0 or missing the "as soon as possible" text is shown instead.
          if (delayMin > 0 && delayMax > 0) {
            // Minutes become milliseconds in int arithmetic, fine up to about 35791 minutes.
            Date dMin = new Date(System.currentTimeMillis() + (delayMin * 60 * 1000));
            Date dMax = new Date(System.currentTimeMillis() + (delayMax * 60 * 1000));
            if (SSFormatters.is12HoursFormat(activity)) {
              timeButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
              time = SSFormatters.string(activity, dMin, SSFormattersTemplate.hhmma) + " - " +
                  SSFormatters.string(activity, dMax, SSFormattersTemplate.hhmma);
            } else {
              time = SSFormatters.string(activity, dMin, SSFormattersTemplate.HHhmm) + " - " +
                  SSFormatters.string(activity, dMax, SSFormattersTemplate.HHhmm);
            }
          } else {
            time = getString(R.string.au_plus_vite);
          }
        } else {
          int delayMin = SSJSONUtils.getIntValue(cart, "delay_min_vad");
          int delayMax = SSJSONUtils.getIntValue(cart, "delay_max_vad");
          if (delayMin > 0 && delayMax > 0) {
            Date dMin = new Date(System.currentTimeMillis() + (delayMin * 60 * 1000));
            Date dMax = new Date(System.currentTimeMillis() + (delayMax * 60 * 1000));
            if (SSFormatters.is12HoursFormat(activity)) {
              timeButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
              time = SSFormatters.string(activity, dMin, SSFormattersTemplate.hhmma) + " - " +
                  SSFormatters.string(activity, dMax, SSFormattersTemplate.hhmma);
            } else {
              time = SSFormatters.string(activity, dMin, SSFormattersTemplate.HHhmm) + " - " +
                  SSFormatters.string(activity, dMax, SSFormattersTemplate.HHhmm);
            }
          } else {
            time = getString(R.string.au_plus_vite);
          }
        }
      } else if (cartNow == 0) {
        // Lexical compare of the zero-padded 24-hour string: "12:30:00" sorts before "16:00:00"
        // and gives the midday label, "19:00:00" gives the evening label.
        int compare = SSFormatters.string(activity, cartDate, SSFormattersTemplate.HHmmss).compareTo("16:00:00");
        date = (compare < 0) ? getString(R.string.ce_midi) : getString(R.string.ce_soir);
        time = SSFormatters.is12HoursFormat(activity) ?
            SSFormatters.string(activity, cartDate, SSFormattersTemplate.hhmma)
            : SSFormatters.string(activity, cartDate, SSFormattersTemplate.HHhmm);
      } else if (cartNow == -1) {
        // Another day shows day and month as the date label, with the time formatted the same way
        // as for today.
        date = SSFormatters.string(activity, cartDate, SSFormattersTemplate.dMMMM);
        time = SSFormatters.is12HoursFormat(activity) ?
            SSFormatters.string(activity, cartDate, SSFormattersTemplate.hhmma)
            : SSFormatters.string(activity, cartDate, SSFormattersTemplate.HHhmm);
      }

      // Address
      addresses.clear();

      // Session addresses
      List<JSONObject> sessionAddresses = SSGeolocation.shared().getSessionAdresses();

      // A session address is kept when it has an id_address, or when it has both an
      // id_address_session and a non-empty street; others are dropped.
      for (JSONObject sessionAddress : sessionAddresses) {
        // Adresse enregistrée, ou adresse de session avec une rue.
        String former_id_address = SSJSONUtils.getStringValue(sessionAddress, "id_address");
        String id_address_session = SSJSONUtils.getStringValue(sessionAddress, "id_address_session");
        String formatted_address = SSJSONUtils.getStringValue(sessionAddress, "street");

        // Session entries are added before the account addresses, then the whole list is sorted,
        // so this order does not survive the sort.
        if (!former_id_address.isEmpty()) {
          addresses.add(sessionAddress);
        } else if (!id_address_session.isEmpty() && !formatted_address.isEmpty()) {
          addresses.add(sessionAddress);
        }
      }

      // Account addresses are kept only when "deleted" is 0, given as Integer 0 or String "0"; a
      // missing key makes get throw and the entry is skipped, and any other value type is skipped
      // too.
      for (int i = 0; i < address.length(); i++) {
        JSONObject jsonObject = SSJSONUtils.getJSONObject(address, i);
        // deleted = 0
        try {
          Object deleted = jsonObject.get("deleted");
          if (deleted instanceof Integer) {
            if ((int) deleted == 0) {
              addresses.add(jsonObject);
            }
          } else if (deleted instanceof String) {
            if (((String) deleted).contentEquals("0")) {
              addresses.add(jsonObject);
            }
          }
        } catch (Exception ignore) {

        }
      }

      // On trie.
      addresses.sort((o1, o2) -> {
        // Aliased entries come first, sorted by alias then description; entries without alias
        // follow, sorted by description. Example aliases "Work", "", "Home" sort to Home, Work,
        // then the unaliased one; String.compareTo is case-sensitive, so "Zoo" precedes "apple".
        String alias1 = SSJSONUtils.getStringValue(o1, "alias");
        if (!alias1.isEmpty()) {
          String alias2 = SSJSONUtils.getStringValue(o2, "alias");
          if (!alias2.isEmpty()) {
            if (alias1.contentEquals(alias2)) {
              // Egalité
              String description1 = SSJSONUtils.getStringValue(o1, "description");
              String description2 = SSJSONUtils.getStringValue(o2, "description");
              return description1.compareTo(description2);
            }
            return alias1.compareTo(alias2);
          }
          return -1; // Le second alias vaut "".
        }
        else {
          alias1 = SSJSONUtils.getStringValue(o2, "alias");
          if (!alias1.isEmpty()) {
            return 1;
          }

          String description1 = SSJSONUtils.getStringValue(o1, "description");
          String description2 = SSJSONUtils.getStringValue(o2, "description");
          return description1.compareTo(description2);
        }
      });

      // Only reached with cart and addresses present; otherwise cartShop keeps its previous value.
      cartShop = idStore;
    }

    //
    dateButton.setText(date);
    timeButton.setText(time);

    //
    deliveryAddressAdapter.notifyDataSetChanged();

    //
    autoReloadShops = false;
    // The shop search is cleared with autoReloadShops off so the watcher does not reload; the
    // correct loadShops call is made explicitly below.
    vaeSearchEditText.setText("");
    autoReloadShops = true;

    // vae mode pins the cart's store first and selected; delivery mode loads the unpinned list and
    // tries to preselect an address instead.
    if (vae) {
      vaeAction(tracking);
      loadShops(cartShop, "");
    } else {
      deliveryAction(tracking);

      // On va tenter de charger une de ces adresses.
      String addressId = SSJSONUtils.getStringValue(cart, "id_address_delivery");
      // The cart's delivery address is searched by id_address; without one, the current session
      // address is searched by id_address_session.
      if (!addressId.isEmpty()) {
        int i = 0;
        for (JSONObject object : addresses) {
          String response = SSJSONUtils.getStringValue(object, "id_address");
          if (response.contentEquals(addressId)) {
            // On sélectionne celle-ci.
            if (i > 0) {
              // A swap, not a move: the former first entry takes the found position, so the sorted
              // order is changed for those two entries.
              Collections.swap(addresses, i, 0); // On met en tête !
              deliveryAddressAdapter.notifyDataSetChanged();
            }
            // Selecting index 0 starts SelectAdresseTask, which resolves the store id for this
            // address into cartShop.
            selectAdresseAtIndex(0);
            break;
          }
          i += 1;
        }
      } else {
        JSONObject address_session = SSGeolocation.shared().getCurrentAdresse();

        if (address_session != null) {
          String sessionId = SSJSONUtils.getStringValue(address_session, "id_address_session");
          if (!sessionId.isEmpty()) {
            int i = 0;
            for (JSONObject object : addresses) {
              String response = SSJSONUtils.getStringValue(object, "id_address_session");
              if (response.contentEquals(sessionId)) {
                // On sélectionne celle-ci.
                if (i > 0) {
                  Collections.swap(addresses, i, 0); // On met en tête !
                  deliveryAddressAdapter.notifyDataSetChanged();
                }
                selectAdresseAtIndex(0);
                break;
              }
              i += 1;
            }
          }
        }
      }

      // In delivery mode the shop list is still refreshed, without any pinned store.
      loadShops(0, "");
    }

    //
    if (preorderProduit != null || showHoraires) {
      // showHoraires is consumed so later reloads do not reopen the picker, while preorder mode
      // reopens it on every reload; horaireAction shows an alert instead while cartShop is 0.
      showHoraires = false;
      horaireAction();
    }

    // Callback
    if (onLoadDatasTaskListener != null) onLoadDatasTaskListener.loadDatasTaskFinished();
  }

  private void reloadDatas() {

    reloadDatas(false, null);
  }

  /**
   * Switches the screen to delivery mode. Clearing the address field is not blocked, so its
   * watcher runs: the saved addresses show and, with the default minimum of 3 characters, the
   * empty text also clears the predictions.
   */
  @SuppressLint("NotifyDataSetChanged")
  public void deliveryAction(boolean tracking) {

    // Tracking is skipped when reloadDatas restores the mode, so only user switches and the
    // refreshed load are recorded.
    if (tracking) {
      SSTracking.trackScreen(activity, "livraison", "livraison", true);
      SSTracking.trackEvent(activity, "commander", "livraison", "Livraison", "livraison/click & collect");
    }

    // On coupe le clavier.
    SSUtils.hideKeyboard(activity);

    // On fixe la vue.
    deliverySearchEditText.setText("");
    // The shop search is cleared without triggering a shop reload from the watcher.
    autoReloadShops = false;
    vaeSearchEditText.setText("");
    autoReloadShops = true;

    // RecyclerView
    addressesRecyclerView.setVisibility(View.VISIBLE);
    predictionsRecyclerView.setVisibility(View.GONE);

    //
    isDelivery = true;
    // The selected tab gets the selector background and default text colour, the other a
    // transparent background and secondary colour.
    deliveryButton.setBackgroundResource(R.drawable.bg_selector_button);
    deliveryButton.setTextColor(ContextCompat.getColor(activity, R.color.text_default));
    vaeButton.setBackgroundColor(android.graphics.Color.TRANSPARENT);
    vaeButton.setTextColor(ContextCompat.getColor(activity, R.color.text_secondary));

    //
    deliveryLayout.setVisibility(View.VISIBLE);
    vaeLayout.setVisibility(View.GONE);
  }

  @SuppressLint("NotifyDataSetChanged")
  public void deliveryAction() {

    deliveryAction(true);
  }

  /**
   * Switches the screen to vae mode; the address field is cleared too, which through its watcher
   * also resets the address lists for a later return to delivery.
   */
  public void vaeAction(boolean tracking) {

    if (tracking) {
      SSTracking.trackScreen(activity, "livraison", "click & collect", true);
      SSTracking.trackEvent(activity, "commander", "livraison", "Click&Collect", "livraison/livraison");
    }

    // On coupe le clavier.
    SSUtils.hideKeyboard(activity);

    // On fixe la vue.
    deliverySearchEditText.setText("");
    // Same guard as in deliveryAction: the watcher must not reload shops for this programmatic
    // clear.
    autoReloadShops = false;
    vaeSearchEditText.setText("");
    autoReloadShops = true;

    //
    isDelivery = false;
    // Mirror image of the tab styling in deliveryAction.
    deliveryButton.setBackgroundColor(android.graphics.Color.TRANSPARENT);
    deliveryButton.setTextColor(ContextCompat.getColor(activity, R.color.text_secondary));
    vaeButton.setBackgroundResource(R.drawable.bg_selector_button);
    vaeButton.setTextColor(ContextCompat.getColor(activity, R.color.text_default));

    //
    deliveryLayout.setVisibility(View.GONE);
    vaeLayout.setVisibility(View.VISIBLE);
  }

  public void vaeAction() {

    vaeAction(true);
  }

  /**
   * Dims the delivery tab and stops it from taking clicks or focus; nothing here re-enables it.
   */
  public void disableLivraison() {

    deliveryButton.setAlpha(0.3f);
    deliveryButton.setClickable(false);
    deliveryButton.setFocusable(false);
  }

  /**
   * Reloads cart and addresses, then in the completion callback finds the new address by
   * id_address or, if it has none, by id_address_session, moves it to the top and selects it 500
   * ms later on the main thread. When no entry matches, selectedIndex stays -1, so the proximity
   * position is selected instead.
   */
  private void addAdresse(JSONObject newAddress) {

    //
    LoadDatasTask loadDatasTask = new LoadDatasTask();
    // No tracking for this reload; deliveryAction inside the callback still tracks with its
    // default.
    loadDatasTask.setTracking(false);
    loadDatasTask.setOnLoadDatasTaskListener(() -> {

      // The reload can finish after the view is destroyed; the lookup and selection are then
      // skipped.
      if (getView() == null) return;

      // Current Address
      deliveryAction();

      //
      int selectedIndex = -1; // current_geoloc
      boolean positionFound = false;

      // 1. On recherche la position.
      String id_address = SSJSONUtils.getStringValue(newAddress, "id_address");
      // An id_address takes precedence: when present, the session id is not searched even if the
      // id is not found.
      if (!id_address.isEmpty()) {
        for (int i = 0; i < addresses.size(); i++) {
          String checkId = SSJSONUtils.getStringValue(addresses.get(i), "id_address");
          if (!checkId.isEmpty()) {
            if (id_address.contentEquals(checkId)) {
              // On sélectionne celle-ci.
              if (i > 0) {
                Collections.swap(addresses, i, 0); // On met en tête !
                deliveryAddressAdapter.notifyDataSetChanged();
              }

              selectedIndex = 0;
              positionFound = true;
              break;
            }
          }
        }
      } else {
        String id_address_session = SSJSONUtils.getStringValue(newAddress, "id_address_session");
        if (!id_address_session.isEmpty()) {
          for (int i = 0; i < addresses.size(); i++) {
            String checkIdSession = SSJSONUtils.getStringValue(addresses.get(i), "id_address_session");
            if (!checkIdSession.isEmpty()) {
              if (id_address_session.contentEquals(checkIdSession)) {
                // On sélectionne celle-ci.
                if (i > 0) {
                  Collections.swap(addresses, i, 0); // On met en tête !
                  deliveryAddressAdapter.notifyDataSetChanged();
                }

                selectedIndex = 0;
                positionFound = true;
                break;
              }
            }
          }
        }
      }

      // Both branches post the same delayed call; the index is 0 when found and -1 (proximity)
      // otherwise.
      if (positionFound) {
        final int finalSelectedIndex = 0;
        new Handler(Looper.getMainLooper()).postDelayed(() -> selectAdresseAtIndex(finalSelectedIndex), 500);
      }
      else {
        final int finalSelectedIndex = selectedIndex;
        new Handler(Looper.getMainLooper()).postDelayed(() -> selectAdresseAtIndex(finalSelectedIndex), 500);
      }
    });
    loadDatasTask.startTask();
  }

  /**
   * Handles the search button: in "manual" mode a form opens in manual mode and its result goes to
   * addAdresse; any other mode only focuses the search field and shows the keyboard so the user
   * types for autocomplete.
   */
  private void ajout() {

    String mode = SSSetupDAO.configuration(activity, "_ADDRESS_AUTOCOMPLETE_MODE_");
    if (mode.contentEquals("manual")) {
      AdresseFormulaireFragment adresseFragment = new AdresseFormulaireFragment();
      adresseFragment.setManualMode(true);
      adresseFragment.setOnAdresseFormulaireFragmentForLivraisonListener((object, newAdresse) -> {

        addAdresse(newAdresse);
      });
      activity.addFragmentToBackStack(adresseFragment, true, true);

    }
    else {

      deliverySearchEditText.requestFocus();
      SSUtils.showKeyboard(activity, deliverySearchEditText);
    }
  }

  /**
   * Opens the address form, prefilled only with non-empty street or postal code; both of its
   * result listeners lead to addressCreated, which reloads and selects the new address.
   */
  private void goToForm(@Nullable String street, @Nullable String postalCode) {

    // On coupe le clavier.
    SSUtils.hideKeyboard(activity);

    // On va vers la page Formulaire.
    AdresseFormulaireFragment adresseFormulaireFragment = new AdresseFormulaireFragment();
    if (street != null && !street.isEmpty()) adresseFormulaireFragment.setStreetValue(street);
    if (postalCode != null && !postalCode.isEmpty()) adresseFormulaireFragment.setPostalCode(postalCode);
    adresseFormulaireFragment.setOnAdresseFormulaireFragmentForLivraisonListener((object, newAdresse) -> {

      addressCreated(newAdresse);
    });
    adresseFormulaireFragment.setOnAdresseFormulaireFragmentForCreationListener((object, newAddress) -> {

      addressCreated(newAddress);
    });
    activity.addFragmentToBackStack(adresseFormulaireFragment, true);
  }

  /**
   * Same reload, lookup by id_address then id_address_session, move to top and 500 ms delayed
   * selection as addAdresse, falling back to proximity (-1) when nothing matches.
   */
  private void addressCreated(JSONObject newAddress) {

    // Current Address
    // Restaure l'interface.
    // Recherche l'adresse de la liste.
    // Si recherche retourne vrai on sélectionne cette adresse.

    //
    LoadDatasTask loadDatasTask = new LoadDatasTask();
    // The selection inside the callback needs the rebuilt list, which is why it waits for the
    // reload's listener instead of running straight away.
    loadDatasTask.setTracking(false);
    loadDatasTask.setOnLoadDatasTaskListener(() -> {

      if (getView() == null) return;

      // Current Address
      deliveryAction();

      //
      int selectedIndex = -1; // current_geoloc
      boolean positionFound = false;

      // 1. On recherche la position.
      String id_address = SSJSONUtils.getStringValue(newAddress, "id_address");
      if (!id_address.isEmpty()) {
        for (int i = 0; i < addresses.size(); i++) {
          String checkId = SSJSONUtils.getStringValue(addresses.get(i), "id_address");
          if (!checkId.isEmpty()) {
            if (id_address.contentEquals(checkId)) {
              // On sélectionne celle-ci.
              if (i > 0) {
                Collections.swap(addresses, i, 0); // On met en tête !
                deliveryAddressAdapter.notifyDataSetChanged();
              }

              selectedIndex = 0;
              positionFound = true;
              break;
            }
          }
        }
      } else {
        String id_address_session = SSJSONUtils.getStringValue(newAddress, "id_address_session");
        if (!id_address_session.isEmpty()) {
          for (int i = 0; i < addresses.size(); i++) {
            String checkIdSession = SSJSONUtils.getStringValue(addresses.get(i), "id_address_session");
            if (!checkIdSession.isEmpty()) {
              if (id_address_session.contentEquals(checkIdSession)) {
                // On sélectionne celle-ci.
                if (i > 0) {
                  Collections.swap(addresses, i, 0); // On met en tête !
                  deliveryAddressAdapter.notifyDataSetChanged();
                }

                selectedIndex = 0;
                positionFound = true;
                break;
              }
            }
          }
        }
      }

      if (positionFound) {
        final int finalSelectedIndex = 0;
        new Handler(Looper.getMainLooper()).postDelayed(() -> selectAdresseAtIndex(finalSelectedIndex), 500);
      }
      else {
        final int finalSelectedIndex = selectedIndex;
        new Handler(Looper.getMainLooper()).postDelayed(() -> selectAdresseAtIndex(finalSelectedIndex), 500);
      }
    });
    loadDatasTask.startTask();
  }

  /**
   * Index -1 means the geolocated position: the location is reverse-geocoded first and the result
   * handed to SelectAdresseTask; other indexes go straight to the task, which reads the entry from
   * addresses.
   */
  private void selectAdresseAtIndex(int index) {

    if (index == -1) {
      // Proximité
      Location location = SSGeolocation.shared().getUserLocation();
      // Without a location nothing happens here; proximite shows the settings dialog before
      // calling this.
      if (location != null) {

        SSGeolocation.shared().adresseWithCoordinate(activity, location, (geolocation, currentAdresse) -> {

          // A failed reverse geocode only hides the loader; the selection flags stay as they were.
          if (currentAdresse == null) {
            activity.showLoader(false);
            return;
          }

          SelectAdresseTask task = new SelectAdresseTask();
          task.setIndex(index);
          task.setCurrentAdresse(currentAdresse);
          task.startTask();
        });
      }
    }
    else {
      SelectAdresseTask task = new SelectAdresseTask();
      task.setIndex(index);
      task.startTask();
    }
  }

  /**
   * Entry point for the proximity row: without a device location it offers to open this app's
   * system settings and records an error event, otherwise it selects index -1.
   */
  private void proximite() {

    //
    Location location = SSGeolocation.shared().getUserLocation();
    if (location == null) {
      activity.showAlertDialog(getString(R.string.geolocalisation_impossible),
          getString(R.string.veuillez_verifier_les_reglages_de_votre_appareil),
          getString(R.string.non_merci), (dialog, which) -> {
          }, getString(R.string.acceder_aux_parametres), ((dialog, which) -> {
            startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + activity.getPackageName())));
          }));

      SSTracking.trackEvent(activity, "erreur", getString(R.string.geolocalisation_impossible),
          getString(R.string.veuillez_verifier_les_reglages_de_votre_appareil),
          "livraison/livraison");
      return;
    }

    //
    selectAdresseAtIndex(-1);
  }

  public void horaireAction() {

    // The picker needs a store id, from the cart, a selected shop or an address's delivery
    // options; with 0 an alert asks to choose an address or store first.
    if (cartShop > 0) {
      SSDateHeureView dateHeureView = new SSDateHeureView(activity);
      // Bottom-aligned popup, full width and 450dp high.
      RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, SSUtils.getValueInDP(activity, 450));
      params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
      dateHeureView.setLayoutParams(params);

      dateHeureView.setPreorderProduit(preorderProduit);
      // The picker starts from the current slot, store and mode.
      dateHeureView.loadWithDate(cartDate, cartShop, isDelivery);
      dateHeureView.setOnDateHeureViewListener((view, new_now, new_date, validated, closed) -> {

        if (getView() == null) return;

        // Every callback overwrites the slot, whether or not the user validated.
        cartNow = new_now;
        cartDate = new_date;

        // validated refreshes the labels; closed runs the validation, so a callback with both
        // flags does both in that order.
        if (validated) refreshHeureLivraison();
        if (closed) performValiderAction();
      });

      activity.showPopupView(dateHeureView);
    }
    else {

      activity.showAlertDialog(getString(R.string.action_impossible),
          getString(R.string.vous_devez_d_abord_selectionner_une_adresse_ou_un_store),
          getString(R.string.ok), null);

      SSTracking.trackEvent(activity, "erreur", getString(R.string.action_impossible),
          getString(R.string.vous_devez_d_abord_selectionner_une_adresse_ou_un_store),
          isDelivery ? "livraison/livraison" : "livraison/click & collect");
    }
  }

  /**
   * Finds the index of the first selected shop (-1 if none) and starts ValiderTask with the loader
   * shown; the index is only used in vae mode.
   */
  private void performValiderAction() {

    // On coupe le clavier.
    SSUtils.hideKeyboard(activity);

    // La sélection.
    int shopSelectedIndex = -1;
    for (SSShop shop : shops) {
      if (shop.isSelected()) {
        shopSelectedIndex = shops.indexOf(shop);
        break;
      }
    }

    // Loader
    activity.showLoader(true);

    // Task
    ValiderTask validerTask = new ValiderTask();
    validerTask.setShopSelectedIndex(shopSelectedIndex);
    validerTask.startTask();
  }

  /**
   * Redraws the date and time labels from cartNow and cartDate as set by the picker or the defer
   * button; cartNow 1 shows "today, as soon as possible" without any delay range.
   */
  @SuppressLint("SetTextI18n")
  private void refreshHeureLivraison() {

    timeButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
    if (cartNow == 1) {
      dateButton.setText(getString(R.string.aujourd_hui));
      timeButton.setText(getString(R.string.au_plus_vite));
      return;
    } else if (cartNow == 0) {
      // Same lexical comparison against "16:00:00" as in reloadDatas, choosing midday or evening.
      int compare = SSFormatters.string(activity, cartDate, SSFormattersTemplate.HHmmss).compareTo("16:00:00");
      dateButton.setText((compare < 0) ? getString(R.string.ce_midi) : getString(R.string.ce_soir));
    } else if (cartNow == -1) {
      dateButton.setText(SSFormatters.string(activity, cartDate, SSFormattersTemplate.dMMMM));
    }
    if (SSFormatters.is12HoursFormat(activity)) {
      timeButton.setText(SSFormatters.string(activity, cartDate, SSFormattersTemplate.hhmma));
    } else {
      timeButton.setText(SSFormatters.string(activity, cartDate, SSFormattersTemplate.HHhmm));
    }
  }

  /**
   * The confirm button and the picker's close event share the same validation path.
   */
  private void confirmAction() {

    //
    performValiderAction();
  }

  /**
   * Replaces the shop list with the DAO result for the current location and search text; a
   * positive idShop found by the DAO is pinned first and flagged selected, even when it does not
   * match the search.
   */
  private void loadShops(int idShop, String search) {

    List<SSShop> list = SSShopDAO.shops(activity, SSGeolocation.shared().getUserLocation(), search, true);
    shops.clear();
    shops.addAll(list);

    // Le shop sélectionné passe en tête.
    if (idShop > 0) {
      // An id the DAO does not know leaves the list as loaded, with nothing pinned.
      SSShop selectedShop = SSShopDAO.shop(activity, idShop);
      if (selectedShop != null) {
        for (SSShop shop : shops) {
          if (shop.getIdShop() == selectedShop.getIdShop()) {
            // Removes the loaded copy before inserting the pinned one, so the store does not
            // appear twice; breaking right after the removal keeps the loop from continuing over
            // the changed list.
            shops.remove(shop);
            break;
          }
        }
        selectedShop.setSelected(true);
        shops.add(0, selectedShop);
      }
    }

    // Closures come from SSGeolocation, refreshed by LoadDatasTask.
    vaeShopAdapter.setShopsClosure(SSGeolocation.shared().getShopsClosure());
    vaeShopAdapter.notifyDataSetChanged();
  }

  /**
   * Fetches store closures, the cart and the addresses in the background, stores them in
   * SSGeolocation, then rebuilds the screen through reloadDatas and passes on the optional
   * listener.
   */
  private class LoadDatasTask  extends SSAsyncTask {

    private boolean tracking = false;
    private OnLoadDatasTaskListener onLoadDatasTaskListener;

    public void setTracking(boolean tracking) {

      this.tracking = tracking;
    }

    private void setOnLoadDatasTaskListener(OnLoadDatasTaskListener onLoadDatasTaskListener) {

      this.onLoadDatasTaskListener = onLoadDatasTaskListener;
    }

    @Override
    protected Void doInBackground(Void... params) {

      // The three calls run in order inside one try: if one throws, the later ones are skipped and
      // values already stored stay in SSGeolocation.
      try {

        // 1. - Les fermetures.
        SSGeolocation.shared().setShopsClosure(SSWebServices.storesClosure(activity));

        // 2. - Cart
        JSONObject cart = SSWebServices.cart(activity);
        SSGeolocation.shared().setCart(cart);

        // 3. - Address
        JSONArray address = SSWebServices.address(activity);
        SSGeolocation.shared().setAddress(address);
      }
      catch (Exception ignored) {

      }

      return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
      // The loader is hidden even when the view is gone, so a loader shown by a caller does not
      // stay up.
      super.onPostExecute(aVoid);

      // Loader
      activity.showLoader(false);

      // reloadDatas and the preorder alert touch views, so they are skipped after the view is
      // destroyed.
      if (getView() == null) return;

      //
      reloadDatas(tracking, onLoadDatasTaskListener);

      //
      if (preorderProduit != null) {
        //
        String str = getString(R.string.il_vous_suffit_de_choisir_un_creneau_auquel_vous_souhaitez_vous_faire_livrer_ou_retirer_votre_commande);

        // A delivery-only product forces delivery and dims the vae tab, a vae-only one does the
        // reverse; any other type keeps both tabs and the generic message.
        if (preorderProduit.getPreorderType() == SSProduit.SSPreorderType.VADONLY) {
          deliveryAction();
          vaeButton.setEnabled(false);
          vaeButton.setAlpha(0.3f);
          str = getString(R.string.il_vous_suffit_de_choisir_un_creneau_auquel_vous_souhaitez_vous_faire_livrer_votre_commande_pour_ce_produit_disponible_en_livraison_uniquement);
        } else if (preorderProduit.getPreorderType() == SSProduit.SSPreorderType.VAEONLY) {
          vaeAction();
          deliveryButton.setEnabled(false);
          deliveryButton.setAlpha(0.3f);
          str = getString(R.string.il_vous_suffit_de_choisir_un_creneau_auquel_vous_souhaitez_retirer_votre_commande_pour_ce_produit_disponible_en_click_collect_uniquement);
        }

        //
        activity.showAlertDialog(getString(R.string.precommandez_c_est_facile),
            str,
            getString(R.string.ok), null);
      }
    }
  }

  /**
   * Resolves the store for the chosen address, geolocated position or shop in the background,
   * sends the slot to cartSetBackground, and in onPostExecute either goes back on success or shows
   * the matching alert or form.
   */
  private class ValiderTask extends SSAsyncTask {

    /**
     * -1 means no shop selected, which is an error in vae mode.
     */
    private int shopSelectedIndex;
    private String errorTitle = "", errorMessage = "";
    /**
     * Alert buttons: 0 only OK, 1 cancel or defer to the next opening, 2 cancel or switch to
     * delivery, 3 cancel or switch to click & collect.
     */
    private int postAction = 0;
    /**
     * Next opening as order_date and order_time joined by a space, used by the defer button.
     */
    private String closing = "";
    /**
     * geolocationError selects the settings dialog; showZoneFormulaire selects the zone
     * subscription form for an undeliverable position.
     */
    private boolean geolocationError = false, showZoneFormulaire = false;
    /**
     * Postcode of the geocoded position or address, passed to the zone form and postcode
     * subscription.
     */
    private String codePostal = "";
    /**
     * Error type from the cart status; the type tests in onPostExecute read this field.
     */
    private String type = "";

    private void setShopSelectedIndex(int shopSelectedIndex) {

      this.shopSelectedIndex = shopSelectedIndex;
    }

    @Override
    protected Void doInBackground(Void... params) {

      try {

        int idShop = 0;

        // Validation
        if (isDelivery) {

          // The chosen saved address is the first one flagged selected by SelectAdresseTask; -1
          // means the geolocated position is used.
          int index = -1;
          for (JSONObject address : addresses) {
            if (SSJSONUtils.getBooleanValue(address, "selected")) {
              index = addresses.indexOf(address);
              break;
            }
          }

          // No saved address is selected, so the device location is geocoded here and validated
          // against the delivery options.
          if (index == -1) {
            // On propose d'activer la géolocalisation !
            Location userLocation = SSGeolocation.shared().getUserLocation();
            // No location at all ends with the settings dialog in onPostExecute.
            if (userLocation == null) {
              geolocationError = true;
              errorTitle = getString(R.string.geolocalisation_impossible);
              errorMessage = getString(R.string.veuillez_verifier_les_reglages_de_votre_appareil);
              return null;
            }

            // Reverse geocoding runs synchronously on this background thread; a null result or
            // empty postcode keeps ok true and idShop 0, and the cart call still runs.
            JSONObject currentAdresse = SSGeolocation.shared().getAdresseWithCoordinatesBackground(activity, userLocation);
            boolean ok = true;
            if (currentAdresse != null) {
              String postCode = SSJSONUtils.getStringValue(currentAdresse, "postcode");
              if (!postCode.isEmpty()) {
                codePostal = postCode;

                // Validation de l'adresse par l'API.
                SSJSONUtils.setValue(currentAdresse, "lat", userLocation.getLatitude());
                SSJSONUtils.setValue(currentAdresse, "lng", userLocation.getLongitude());
                SSJSONUtils.setValue(currentAdresse, "latitude", String.valueOf(userLocation.getLatitude()));
                SSJSONUtils.setValue(currentAdresse, "longitude", String.valueOf(userLocation.getLongitude()));

                // Global
                SSGeolocation.shared().setCurrentAdresse(currentAdresse);

                //
                JSONObject checkOptions = SSWebServices.deliveryoptions(activity, currentAdresse, true);
                if (checkOptions != null) {
                  idShop = SSJSONUtils.getIntValue(checkOptions, "id_store");
                  // This local type hides the field, so the options type never reaches
                  // onPostExecute; an undeliverable zone is reported through ok and
                  // showZoneFormulaire instead.
                  String type = SSJSONUtils.getStringValue(checkOptions, "type");
                  if (type.contentEquals("no_store_zone") ||
                      type.contentEquals("store_not_selling_online")) {
                    ok = false;
                  }
                }
              }
            }

            // ok is false only when a postcode was found, so codePostal is set for the
            // subscription and the zone form.
            if (!ok) {
              showZoneFormulaire = true;

              // S'abonner à la zone.
              SSWebServices.subscribePostcode(activity, "", codePostal);

              errorTitle = getString(R.string.livraison_impossible);
              errorMessage = getString(R.string.livraison_impossible_a_cette_adresse);
              return null;
            }
          } else {

            // The saved address is geocoded first; its postcode feeds codePostal and the geocoded
            // object becomes the current address in SSGeolocation.
            JSONObject select_address = addresses.get(index);

            // street + number
            JSONObject currentAdresse = SSGeolocation.shared().getAdresseWithAdresseBackground(activity, select_address);
            if (currentAdresse != null) {
              codePostal = SSJSONUtils.getStringValue(currentAdresse, "postcode");
            }

            //
            JSONObject checkOptions = SSWebServices.deliveryoptions(activity, currentAdresse, true);
            // A missing options response leaves idShop 0 for the cart call.
            if (checkOptions != null) {
              idShop = SSJSONUtils.getIntValue(checkOptions, "id_store");
            }

            // Global
            SSGeolocation.shared().setCurrentAdresse(currentAdresse);
          }
        } else {

          // vae mode needs a flagged shop; its id is sent directly without a delivery options
          // check.
          if (shopSelectedIndex == -1) {
            errorTitle = getString(R.string.action_impossible);
            errorMessage = getString(R.string.vous_devez_selectioner_une_boutique);
            return null;
          }

          SSShop shop = shops.get(shopSelectedIndex);
          idShop = shop.getIdShop();
        }

        // !isDelivery is passed as the vae flag; a null status is handled as success.
        JSONObject status = SSGeolocation.shared().cartSetBackground(activity, cartNow, cartDate, !isDelivery, idShop, true);
        // Success: the happy hour data is refreshed and the alert and preference flags below are
        // reset; errorMessage stays empty, which onPostExecute reads as success.
        if (status == null) {
          // Happy Hour
          JSONObject happyHour = SSWebServices.happyHour(activity);
          SSGeolocation.shared().setHappyHour(happyHour);

          // Mise à jour.
          SSGeolocation.shared().setCanShowUnavailableProductsAlert(true);
          // These SSGeolocation flags are set after each successful cart change.
          SSGeolocation.shared().setPresetAdresse(false);

          SSGeolocation.shared().setCanShowStoreClosedAlert(true);
          // The end-of-service and happy-hour preference keys are all reset to false on each
          // successful cart change.
          SSUtils.setSharedPreferenceValue(activity, "end_service_first_warning_closed", false);
          SSUtils.setSharedPreferenceValue(activity, "end_service_second_warning_closed", false);
          SSUtils.setSharedPreferenceValue(activity, "end_service_third_warning_closed", false);
          SSUtils.setSharedPreferenceValue(activity, "happy_hour_listing_closed", false);
          return null;
        }

        // Cleared before parsing the status; the title fallback by mode (delivery or pickup
        // impossible) is applied after this block when no title was set.
        errorMessage = "";
        postAction = 0;
        closing = "";

        // A status without "error" leaves errorMessage empty, so onPostExecute treats it as
        // success too.
        if (status.has("error")) {
          type = SSJSONUtils.getStringValue(status, "type");
          errorMessage = SSJSONUtils.getStringValue(status, "error");
          postAction = SSJSONUtils.getIntValue(status, "post_alert_action");

          // Only these two types take the next opening into account; other errors keep the server
          // message and post_alert_action as given.
          if (type.contentEquals("require_next_opening") ||
              type.contentEquals("store_exceptional_closed")) {

            // require_next_opening without an action gets the defer button, and its message
            // becomes the title so the message can be replaced by the defer question below.
            if (type.contentEquals("require_next_opening") && postAction == 0) {
              postAction = 1;
              errorTitle = errorMessage;
            }

            if (type.contentEquals("store_exceptional_closed")) {
              errorTitle = getString(R.string.fermeture_exceptionnelle);
            }

            // The next opening must have both date and time; otherwise closing stays empty and the
            // defer button does nothing.
            JSONObject next_opening = SSJSONUtils.getJSONObject(status, "next_opening");
            if (next_opening != null) {
              String closingDate = SSJSONUtils.getStringValue(next_opening, "order_date");
              String closingTime = SSJSONUtils.getStringValue(next_opening, "order_time");

              if (!closingDate.isEmpty() && !closingTime.isEmpty()) {
                closing = closingDate + " " + closingTime;

                // Parsed with the extra true argument only to build the display text; closing
                // itself keeps the raw string.
                Date closingDisplay = SSFormatters.date(activity, closing, SSFormattersTemplate.yyyyMMddHHmmss, true);
                if (closingDisplay != null) {
                  String displayClosure;
                  if (SSFormatters.is12HoursFormat(activity)) {
                    displayClosure = SSFormatters.string(activity, closingDisplay, SSFormattersTemplate.LedMMMMahhmma);
                  } else {
                    displayClosure = SSFormatters.string(activity, closingDisplay, SSFormattersTemplate.LedMMMMaHHhmm);
                  }

                  // The question with the formatted next opening replacing {{0}} is only used when
                  // the alert offers the defer button.
                  if (!displayClosure.isEmpty() && postAction == 1) {
                    errorMessage = getString(R.string.souhaitez_vous_que_votre_commande_soit_basculee_sur_le_prochain_creneau_disponible_x).replace("{{0}}", displayClosure);
                  }
                }
              }
            }
          }
        }

        //
        errorTitle = errorTitle.isEmpty() ? getString(isDelivery ? R.string.livraison_impossible : R.string.retrait_impossible) : errorTitle;
      }
      catch (Exception e) {
        // Any exception, from a web service or a parse, ends with a generic retry message instead
        // of success.
        errorTitle = activity.getString(R.string.action_impossible);
        errorMessage = activity.getString(R.string.veuillez_reessayer_ulterieurement);
      }
      return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
      super.onPostExecute(aVoid);

      // Loader
      activity.showLoader(false);

      // The loader is hidden first so it does not outlive a destroyed view; nothing else runs
      // then.
      if (getView() == null) return;

      // Only the status error branch sets this type; the subscription task and zone form run here,
      // or an alert when no postcode is known.
      if (type.contentEquals("no_store_zone") ||
          type.contentEquals("store_not_selling_online")) {
        if (codePostal != null && !codePostal.isEmpty()) {

          // S'abonner à la zone.
          SubscribePostcodeTask subscribePostcodeTask = new SubscribePostcodeTask();
          subscribePostcodeTask.setPostcode(codePostal);
          subscribePostcodeTask.startTask();

          // On va vers la page Formulaire.
          ZoneFormulaireFragment zoneFormulaireFragment = new ZoneFormulaireFragment();
          zoneFormulaireFragment.setCodePostal(codePostal);
          activity.addFragmentToBackStack(zoneFormulaireFragment, true, true);
        }
        else {
          activity.showAlertDialog(getString(R.string.action_impossible),
              getString(R.string.livraison_impossible_a_cette_adresse),
              getString(R.string.ok), null);
        }
      }
      else if (!errorMessage.isEmpty()) {

        // Current adresse
        deliveryAddressAdapter.setProximitySelected(false);

        // Priority among error cases: missing location first, then the undeliverable zone, then
        // the general alert.
        if (geolocationError) {
          activity.showAlertDialog(errorTitle, errorMessage,
              getString(R.string.non_merci), (dialog, which) -> {
              }, getString(R.string.acceder_aux_parametres), ((dialog, which) -> {
                startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.parse("package:" + activity.getPackageName())));
              }));

          SSTracking.trackEvent(activity, "erreur", "geolocalisation_impossible",
              getString(R.string.veuillez_verifier_les_reglages_de_votre_appareil),
              "livraison/livraison");
        }
        else if (showZoneFormulaire) {
          // The postcode subscription for this case was already sent in doInBackground, so only
          // the form opens here.
          if (codePostal != null && !codePostal.isEmpty()) {
            // On va vers la page Formulaire.
            ZoneFormulaireFragment zoneFormulaireFragment = new ZoneFormulaireFragment();
            zoneFormulaireFragment.setCodePostal(codePostal);
            activity.addFragmentToBackStack(zoneFormulaireFragment, true, true);
          }
          else {
            activity.showAlertDialog(getString(R.string.action_impossible),
                getString(R.string.livraison_impossible_a_cette_adresse),
                getString(R.string.ok), null);

            SSTracking.trackEvent(activity, "erreur", getString(R.string.action_impossible),
                getString(R.string.livraison_impossible_a_cette_adresse),
                "livraison/livraison");
          }
        }
        else {
          // Alert
          AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
          // The general alert's buttons depend on postAction; values other than 0 to 3 give an
          // alert without buttons.
          alertDialog.setTitle(errorTitle);
          alertDialog.setMessage(errorMessage);

          if (postAction == 0) {
            alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL, getString(R.string.ok),
                (dialog, which) -> {
                });
          } else if (postAction == 1) {
            alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.annuler),
                (dialog, which) -> {
                });
            alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.differer),
                (dialog, which) -> {
                  // Defer: the next opening plus one minute becomes the slot, e.g. 11:30:00
                  // becomes 11:31:00; cartNow is set by the day-of-month rule, the labels refresh
                  // and validation runs again with the new slot.
                  if (closing != null && !closing.isEmpty() && !closing.contentEquals("0")) {
                    Date distantDate = SSFormatters.date(activity, closing, SSFormattersTemplate.yyyyMMddHHmmss);
                    //
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(distantDate);

                    Calendar today = Calendar.getInstance();
                    if (today.get(Calendar.DAY_OF_MONTH) == calendar.get(Calendar.DAY_OF_MONTH)) {
                      cartNow = 0;
                    } else {
                      cartNow = -1;
                    }

                    //
                    cartDate = new Date(distantDate.getTime() + (60 * 1000));
                    refreshHeureLivraison();
                    performValiderAction();
                  }
                });
          } else if (postAction == 2) {
            alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.annuler),
                (dialog, which) -> {
                });
            // Switches the screen to delivery only; the user must pick an address and confirm
            // again.
            alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.passer_en_livraison),
                (dialog, which) -> {
                  deliveryAction();
                });
          } else if (postAction == 3) {
            alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.annuler),
                (dialog, which) -> {
                });
            // Switches to the vae tab only; a shop must still be chosen and confirmed.
            alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.passer_en_click_collect),
                (dialog, which) -> {
                  vaeAction();
                });
          }
          alertDialog.show();

          // The event uses the delivery error label and delivery screen name in either mode.
          SSTracking.trackEvent(activity, "erreur", getString(R.string.livraison_impossible), errorMessage, "livraison/livraison");
        }
      }
      else {
        // On va sur l'accueil tout simplement.
        activity.back(true);

        //
        if (cartToken) activity.cartAction();
      }
    }
  }

  /**
   * Marks the chosen entry (or the proximity row) on the UI thread, resolves its store id into
   * cartShop through the delivery options service in the background, then validates or hides the
   * loader.
   */
  private class SelectAdresseTask extends SSAsyncTask {

    private int index;
    private JSONObject currentAdresse;

    private void setIndex(int index) {

      this.index = index;
    }

    private void setCurrentAdresse(JSONObject currentAdresse) {

      this.currentAdresse = currentAdresse;
    }

    @Override
    protected void onPreExecute() {
      super.onPreExecute();

      // onPreExecute runs on the UI thread before the background work, so flags and search text
      // change immediately.
      if (index == -1) {

        // Proximity: the row is marked, its label goes into the search field without triggering a
        // search, and every saved address is unflagged.
        deliveryAddressAdapter.setProximitySelected(true);
        searchBlockTyping = true;
        deliverySearchEditText.setText(deliveryAddressAdapter.getProximityText());
        deliverySearchEditText.setSelection(deliverySearchEditText.getText().length());
        searchBlockTyping = false;

        for (JSONObject address : addresses) {
          SSJSONUtils.setValue(address, "selected", false);
        }
      }
      else {

        deliveryAddressAdapter.setProximitySelected(false);

        // Exactly the entry at index is flagged, which ValiderTask later uses to find it.
        for (int i = 0; i < addresses.size(); i++) {
          JSONObject address = addresses.get(i);
          SSJSONUtils.setValue(address, "selected", (i == index));

          if (i == index) {
            searchBlockTyping = true;
            String number = SSJSONUtils.getStringValue(address, "number");
            String street = SSJSONUtils.getStringValue(address, "street");
            // Example: number "12" and street "Rue Haute" give "12 Rue Haute"; an empty number
            // gives the street alone.
            if (!number.isEmpty()) number += " ";
            String addressStr = number + street;
            deliverySearchEditText.setText(addressStr);
            deliverySearchEditText.setSelection(deliverySearchEditText.getText().length());
            searchBlockTyping = false;
          }
        }
      }
      deliveryAddressAdapter.notifyDataSetChanged();
    }

    @Override
    protected Void doInBackground(Void... params) {

      try {

        // Proximity needs a location and a geocoded address with a postcode; otherwise cartShop is
        // left unchanged.
        if (index == -1) {

          // Proximité
          if (SSGeolocation.shared().getUserLocation() != null) {
            if (currentAdresse != null && !SSJSONUtils.getStringValue(currentAdresse, "postcode").isEmpty()) {

              SSFormatters.dayOfWeek(cartDate);
              SSFormatters.string(activity, cartDate, SSFormattersTemplate.HHmm);

              // In manual mode the string coordinates are always written before asking for
              // options; other modes need both lat and lng non-zero.
              String mode = SSSetupDAO.configuration(activity, "_ADDRESS_AUTOCOMPLETE_MODE_");
              double latitude = SSJSONUtils.getDoubleValue(currentAdresse, "lat");
              double longitude = SSJSONUtils.getDoubleValue(currentAdresse, "lng");

              //
              if (mode.contentEquals("manual")) {

                // Manual
                SSJSONUtils.setValue(currentAdresse, "latitude", String.valueOf(latitude));
                SSJSONUtils.setValue(currentAdresse, "longitude", String.valueOf(longitude));

                JSONObject delivery_options = SSWebServices.deliveryoptions(activity, currentAdresse, true);
                if (delivery_options != null) {
                  cartShop = SSJSONUtils.getIntValue(delivery_options, "id_store");
                }
              }
              else {

                if (latitude != 0 && longitude != 0) {
                  Location location = new Location("LOCATION");
                  location.setLatitude(latitude);
                  location.setLongitude(longitude);

                  SSJSONUtils.setValue(currentAdresse, "latitude", String.valueOf(latitude));
                  SSJSONUtils.setValue(currentAdresse, "longitude", String.valueOf(longitude));

                  //
                  JSONObject delivery_options = SSWebServices.deliveryoptions(activity, currentAdresse, true);
                  if (delivery_options != null) {
                    cartShop = SSJSONUtils.getIntValue(delivery_options, "id_store");
                  }
                }
              }

            }
          }
        }
        else {

          // A saved address without a postcode leaves cartShop unchanged.
          JSONObject _address = addresses.get(index);
          String postcode = SSJSONUtils.getStringValue(_address, "postcode");
          String place_id = SSJSONUtils.getStringValue(_address, "place_id");
          if (!postcode.isEmpty()) {

            // Street
            String street = "";
            String description = SSJSONUtils.getStringValue(_address, "description");
            String formatted_address = SSJSONUtils.getStringValue(_address, "formatted_address");
            String formated_address = SSJSONUtils.getStringValue(_address, "formated_address");

            // Street text for the place lookup is the first non-empty of description,
            // formatted_address and formated_address.
            if (!description.isEmpty()) {
              street = description;
            } else if (!formatted_address.isEmpty()) {
              street = formatted_address;
            } else if (!formated_address.isEmpty()) {
              street = formated_address;
            }

            SSFormatters.dayOfWeek(cartDate);
            SSFormatters.string(activity, cartDate, SSFormattersTemplate.HHmm);

            // Branch order: manual mode, then non-zero latitude and longitude, then a place lookup
            // when place_id and street exist, else a request without geo validation; each stores
            // the returned id_store in cartShop.
            String mode = SSSetupDAO.configuration(activity, "_ADDRESS_AUTOCOMPLETE_MODE_");
            double latitude = SSJSONUtils.getDoubleValue(currentAdresse, "lat");
            double longitude = SSJSONUtils.getDoubleValue(currentAdresse, "lng");

            //
            // Manual
            if (mode.contentEquals("manual")) {

              //
              JSONObject delivery_options = SSWebServices.deliveryoptions(activity, _address, true);
              if (delivery_options != null) {
                cartShop = SSJSONUtils.getIntValue(delivery_options, "id_store");
              }
            }
            else if (latitude != 0 && longitude != 0) {

              // Auto
              JSONObject delivery_options = SSWebServices.deliveryoptions(activity, _address, true);
              if (delivery_options != null) {
                cartShop = SSJSONUtils.getIntValue(delivery_options, "id_store");
              }
            }
            else if (!place_id.isEmpty() && !street.isEmpty()) {

              // Coordonnées via le lieu.
              JSONObject place = SSWebServices.place(activity, place_id, street);
              // Place coordinates are copied into string latitude/longitude before the options
              // call; zero coordinates skip it and leave cartShop unchanged.
              if (place != null) {
                double placeLatitude = SSJSONUtils.getDoubleValue(place, "lat");
                double placeLongitude = SSJSONUtils.getDoubleValue(place, "lng");
                if (placeLatitude != 0 && placeLongitude != 0) {
                  SSJSONUtils.setValue(place, "latitude", String.valueOf(placeLatitude));
                  SSJSONUtils.setValue(place, "longitude", String.valueOf(placeLongitude));
                  JSONObject delivery_options = SSWebServices.deliveryoptions(activity, place, true);
                  if (delivery_options != null) {
                    cartShop = SSJSONUtils.getIntValue(delivery_options, "id_store");
                  }
                }
              }
            }
            else {

              // Sans coordonnées.
              SSJSONUtils.setValue(_address, "ignore_geo_validation", "1");
              // The ignore_geo_validation flag is written into the list's own JSONObject, so it
              // stays on that entry for later requests.
              JSONObject delivery_options = SSWebServices.deliveryoptions(activity, _address, true);
              if (delivery_options != null) {
                cartShop = SSJSONUtils.getIntValue(delivery_options, "id_store");
              }
            }

          }
        }
      }
      catch (Exception ignored) {

      }

      return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
      super.onPostExecute(aVoid);

      // With selectToken the loader stays up and validation starts; otherwise the loader is hidden
      // here.
      if (selectToken) {
        performValiderAction();
      }
      else {
        activity.showLoader(false);
      }
    }
  }

  /**
   * Fetches autocomplete predictions for one search string; whichever task finishes last writes
   * the shared list.
   */
  private class AutoCompleteTask extends SSAsyncTask {

    private String searchString;
    private List<SSPrediction> results;

    private void setSearchString(String searchString) {

      this.searchString = searchString;
    }

    @Override
    protected Void doInBackground(Void... params) {

      try {

        // An optional postcode regex decides whether the text is sent as a postcode search.
        String postcodeRegex = SSSetupDAO.configuration(activity, "_MOD_POSTCODE_REGEX_POSTCODE_AUTOCOMPLETE_");

        boolean isPostcode = false;
        if (postcodeRegex != null && !postcodeRegex.isEmpty()) {
          try {
            String regex = postcodeRegex;
            // One leading and one trailing slash are stripped: "/^\d{5}/" becomes "^\d{5}".
            regex = regex.startsWith("/") ? regex.substring(1) : regex;
            regex = regex.endsWith("/") ? regex.substring(0, regex.length() - 1) : regex;
            // Case-insensitive find, so a match anywhere counts: "^\d{5}" matches "12345 main
            // street". An invalid pattern leaves isPostcode false.
            Pattern pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
            isPostcode = pattern.matcher(searchString).find();
          }
          catch (Exception ignored) {

          }
        }

        // The local predictions array hides the field of the same name.
        JSONArray predictions = SSWebServicesGoogle.autocomplete(activity, searchString, isPostcode);

        // Results are collected here; the shared list is refilled and the adapter notified in
        // onPostExecute.
        results = new ArrayList<>();
        // If the service call throws, results stays null; a failure inside this loop keeps the
        // predictions read so far.
        for (int i = 0; i < predictions.length(); i++) {
          JSONObject prediction = predictions.getJSONObject(i);
          results.add(new SSPrediction(prediction));
        }
      }
      catch (Exception e) {
        SSUtils.log("[AutoCompleteTask]", "Error AutoCompleteTask : " + e.getMessage());
      }

      return super.doInBackground(params);
    }

    /**
     * Runs on the UI thread, the only place the shared predictions list is refilled.
     */
    @Override
    protected void onPostExecute(Void unused) {
      super.onPostExecute(unused);

      // A null result keeps the previous predictions instead of clearing them.
      if (results != null) {
        predictions.clear();
        predictions.addAll(results);
      }

      // If the user cleared the field while the request ran, the late results are dropped.
      if (deliverySearchEditText.getText() != null && deliverySearchEditText.getText().length() == 0) {
        predictions.clear();
      }
      predictionAdapter.notifyDataSetChanged();
    }

  }

  /**
   * Looks up a chosen prediction's place, then decides between the address form, the form with a
   * postcode, an error, the add-address screen or the zone subscription.
   */
  private class DetailsTask extends SSAsyncTask {

    /**
     * streetValue starts as the prediction's term and is replaced by the place's route once the
     * lookup succeeds.
     */
    private String placeId, description, streetValue, postalCode, errorString;
    private JSONObject resultJSON;
    /**
     * onPostExecute tests goToForm, then goToFormWithPostalCode, then errorString; with none set
     * it opens the add-address screen unless noStoreZone.
     */
    private boolean goToForm = false, goToFormWithPostalCode = false, noStoreZone = false;

    private void setPlaceId(String placeId) {

      this.placeId = placeId;
    }

    private void setDescription(String description) {
      this.description = description;
    }

    private void setStreetValue(String streetValue) {
      this.streetValue = streetValue;
    }

    @Override
    protected Void doInBackground(Void... params) {


      try {
        // Without a place id or description only the retry error is set.
        if (placeId != null && !placeId.isEmpty()) {
          if (description != null && !description.isEmpty()) {

            // A null place result sends the user to the form prefilled with the prediction's term
            // as street.
            resultJSON = SSWebServices.place(activity, placeId, description);

            if (resultJSON != null) {

              double latitude = SSJSONUtils.getDoubleValue(resultJSON, "lat");
              double longitude = SSJSONUtils.getDoubleValue(resultJSON, "lng");
              // An empty postal code sets no flag and no error, so onPostExecute opens the
              // add-address screen with this place.
              postalCode = SSJSONUtils.getStringValue(resultJSON, "postal_code");
              streetValue = SSJSONUtils.getStringValue(resultJSON, "route");

              // Si code postal...
              if (!postalCode.isEmpty()) {

                String postcodeRegex = SSSetupDAO.configuration(activity, "_MOD_POSTCODE_REGEX_POSTCODE_AUTOCOMPLETE_");

                // A regex wrapped in slashes keeps only the text between the first and last slash:
                // "/^\d{5}$/i" becomes "^\d{5}$".
                if (postcodeRegex != null) {
                  postcodeRegex = postcodeRegex.trim();
                  if (postcodeRegex.startsWith("/")) {
                    int lastIndex = postcodeRegex.lastIndexOf('/');
                    if (lastIndex > 0) postcodeRegex = postcodeRegex.substring(1, lastIndex);
                  }
                }

                // No regex means any postcode is accepted.
                boolean matches = postcodeRegex == null || postcodeRegex.isEmpty();
                if (!matches) {
                  // Unlike the autocomplete test, this needs a full match and is case-sensitive;
                  // an invalid pattern throws into the outer catch, which leaves every flag unset.
                  matches = postalCode.matches(postcodeRegex);
                }

                // With a route the place is checked against the delivery options directly; without
                // one, a matching postcode opens the form prefilled with it and a non-matching one
                // is an error.
                if (streetValue != null && !streetValue.isEmpty()) {
                  //
                  SSJSONUtils.setValue(resultJSON, "latitude", String.valueOf(latitude));
                  SSJSONUtils.setValue(resultJSON, "longitude", String.valueOf(longitude));
                  JSONObject delivery_options = SSWebServices.deliveryoptions(activity, resultJSON, true);
                  if (delivery_options != null) {
                    String type = SSJSONUtils.getStringValue(delivery_options, "type");
                    // A missing options response leaves noStoreZone false, so the add-address
                    // screen opens.
                    noStoreZone = type.contentEquals("no_store_zone") || type.contentEquals("store_not_selling_online");
                  }
                } else if (matches) {
                  //
                  goToFormWithPostalCode = true;
                } else {
                  // Impossible !
                  errorString = getString(R.string.livraison_impossible_a_cette_adresse);
                }
              }
            } else {
              // Redirection vers le formulaire.
              goToForm = true;
            }
          } else {
            //
            errorString = getString(R.string.veuillez_reessayer_ulterieurement);
          }
        } else {
          //
          errorString = getString(R.string.veuillez_reessayer_ulterieurement);
        }
      }
      catch (Exception e) {
        SSUtils.log("[DetailsTask]", "Error OrderModeFragment : " + e.getMessage());
      }

      return super.doInBackground(params);
    }

    @Override
    protected void onPostExecute(Void unused) {
      super.onPostExecute(unused);

      // The loader shown when the prediction was chosen is hidden on every outcome.
      activity.showLoader(false);

      // On coupe le clavier.
      SSUtils.hideKeyboard(activity);

      if (goToForm) {
        goToForm(streetValue, null);
      } else if (goToFormWithPostalCode) {
        goToForm(null, postalCode);
      } else if (errorString != null && !errorString.isEmpty()) {
        activity.showAlertDialog(getString(R.string.action_impossible), errorString,
            getString(R.string.ok), null);

        SSTracking.trackEvent(activity, "erreur", getString(R.string.action_impossible), errorString, "livraison/search");
      } else {
        // A deliverable place opens the add-address screen; its results go to addressCreated,
        // which reloads and selects the new address.
        if (!noStoreZone) {
          AjoutAdresseFragment ajoutAdresseFragment = new AjoutAdresseFragment();
          ajoutAdresseFragment.setParent(getParent(activity));
          ajoutAdresseFragment.setPrediction(resultJSON);
          ajoutAdresseFragment.setOnAjoutAdresseFragmentForLivraisonListener((object, newAdresse) -> {

            addressCreated(newAdresse);
          });
          ajoutAdresseFragment.setOnAjoutAdresseFragmentForCreationListener((object, newAddress) -> {

            addressCreated(newAddress);
          });
          activity.addFragmentToBackStack(ajoutAdresseFragment, true);
        } else if (postalCode != null && !postalCode.isEmpty()) {

          // S'abonner à la zone.
          SubscribePostcodeTask subscribePostcodeTask = new SubscribePostcodeTask();
          // An undeliverable zone with a postcode subscribes to it and opens the zone form;
          // without a postcode only an alert is shown.
          subscribePostcodeTask.setPostcode(postalCode);
          subscribePostcodeTask.startTask();

          // On va vers la page Formulaire.
          ZoneFormulaireFragment zoneFormulaireFragment = new ZoneFormulaireFragment();
          zoneFormulaireFragment.setCodePostal(postalCode);
          activity.addFragmentToBackStack(zoneFormulaireFragment, true, true);
        } else {
          activity.showAlertDialog(getString(R.string.action_impossible),
              getString(R.string.livraison_impossible_a_cette_adresse),
              getString(R.string.ok), null);

          SSTracking.trackEvent(activity, "erreur", getString(R.string.action_impossible),
              getString(R.string.livraison_impossible_a_cette_adresse),
              "livraison/search");
        }
      }
    }
  }

  /**
   * Sends one postcode subscription in the background; failures are only logged and nothing is
   * shown to the user.
   */
  private class SubscribePostcodeTask extends SSAsyncTask {

    private String postcode;

    private void setPostcode(String postcode) {
      this.postcode = postcode;
    }


    /**
     * The empty first argument is passed as in the synchronous subscription made by ValiderTask.
     */
    @Override
    protected Void doInBackground(Void... params) {


      try {
        //
        SSWebServices.subscribePostcode(activity, "", postcode);
      }
      catch (Exception e) {
        Log.d("OrderModeFragment", "Error SubscribePostcodeTask : " + e.getMessage());
      }

      return super.doInBackground(params);
    }

    @Override
    protected void onPostExecute(Void unused) {
      super.onPostExecute(unused);
    }
  }
}
