/*
 * Shows the accompaniments step of the cart: one quantity row per consumable (sauces, chopsticks,
 * ginger, wasabi and product-like consumables), a happy-hour or closing countdown banner, a
 * free-sauce label and the cart total. construct loads the consumable catalogue from the local DAO
 * and renders from the customer and cart cached in SSGeolocation. LoadDatasTask then refetches
 * both from the web services and renders them again through reloadCustomer and reloadCart. A
 * quantity change goes through quantiteAction, which recomputes supplements locally and, for user
 * input, starts QuantiteTask to send it to the server. orderAction only moves on to payment once
 * the user is logged in and the profile is complete, and a main-thread handler refreshes the
 * countdown every second between onResume and onPause.
 */
package com.ixdavan.common.cart.accompagnement;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.ixdavan.common.R;
import com.ixdavan.common.cart.CartFragment;
import com.ixdavan.common.cart.CartTotalView;
import com.ixdavan.common.cart.ConnexionPopupView;
import com.ixdavan.common.cart.TimerItem;
import com.ixdavan.common.cart.payment.PaymentFragment;
import com.ixdavan.common.connection.AuthenticationConnexionCreateAccountFragment;
import com.ixdavan.common.connection.AuthenticationConnexionFragment;
import com.ixdavan.common.custom.fonts.SofiaProTextView;
import com.ixdavan.common.databinding.FragmentCartAccompagnementBinding;
import com.ixdavan.common.fragments.SSFragmentParent;
import com.ixdavan.common.models.carte.SSConsommable;
import com.ixdavan.common.models.commons.SSComeInStatus;
import com.ixdavan.common.models.shop.SSHoraire;
import com.ixdavan.common.products.ProductsFragment;
import com.ixdavan.common.sqlite.SSCarteDAO;
import com.ixdavan.common.sqlite.SSSetupDAO;
import com.ixdavan.common.sqlite.SSShopDAO;
import com.ixdavan.common.tracking.SSTracking;
import com.ixdavan.common.utils.SSAsyncTask;
import com.ixdavan.common.utils.SSBusMessage;
import com.ixdavan.common.utils.SSGeolocation;
import com.ixdavan.common.utils.SSJSONUtils;
import com.ixdavan.common.utils.SSUtils;
import com.ixdavan.common.view.carte.EndServiceTimerView;
import com.ixdavan.common.view.carte.panier.SSRgpdView;
import com.ixdavan.common.webservices.SSWebServices;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Cart screen fragment that uses the inherited activity for navigation, popups, the loader, alerts
 * and configuration lookups.
 */
public class CartAccompagnementFragment extends SSFragmentParent
{
    /**
     * Created in onCreateView. reloadCart empties and refills its contentLayout on every render.
     */
    private FragmentCartAccompagnementBinding binding;
    /**
     * Set only when reloadCart builds a banner. timerRunnable checks it for null before loading a
     * timer into it.
     */
    private EndServiceTimerView endServiceTimerView;

    /**
     * Consumable catalogue read from SSCarteDAO in construct. reloadCart builds one row per entry,
     * in this order.
     */
    private final List<SSConsommable> consommables = new ArrayList<>();
    /**
     * Rows currently displayed, rebuilt by reloadCart. quantiteAction searches it for the paired
     * sauce, and QuantiteTask reads every row's quantity from it.
     */
    private final List<CartConsommableQuantiteView> consommableQuantiteViews = new ArrayList<>();
    /**
     * Becomes true in construct when the configured reusable-chopsticks product is in the
     * catalogue and not in the unavailable list. onResume uses it to decide on the warning modal.
     */
    private boolean baguetteReutilisablePresente = false;
    /**
     * Set by reloadCustomer from id_customer. orderAction shows the login popup while it is false.
     */
    private  boolean isUserConnected = false;
    /**
     * Chooses between the MySushi title and the ComeIn title in reloadCustomer.
     */
    private boolean isMySushi = false;

    /**
     * Bound to the main looper so the posted runnable can update views.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The happy-hour timer takes precedence over the closing timer. The runnable reposts itself
     * every 1000 ms until onPause removes it.
     */
    private final Runnable timerRunnable = new Runnable() {
        @Override
        public void run() {
            if(ProductsFragment.happyHourTimerItem != null && endServiceTimerView != null) {
                endServiceTimerView.load(ProductsFragment.happyHourTimerItem);
            }
            else if(CartFragment.timerItem != null && endServiceTimerView != null) {
                // Uses the same text, with the literal [countdown] token appended, as the closing
                // banner built in reloadCart.
                endServiceTimerView.load(getString(R.string.le_shop_ferme_dans)+" [countdown]", CartFragment.timerItem);
            }
            // Reposts unconditionally, so ticking continues even with no timer set. Only
            // removeCallbacks in onPause stops it.
            handler.postDelayed(this, 1000);
        }
    };

    // ---------------------------------------------------------------------------------------------

    /**
     * Obligatoire à surcharger si on a une NavigationBar
     */
    @Override
    protected String getNavigationBarTitle() {
        // An empty title is enough here because onResume hides the navigation bar.
        return "";
    }

    /**
     * Obligatoire
     */
    @Override
    protected int getViewLayout() {
        return R.layout.fragment_cart_accompagnement;
    }

    // ---------------------------------------------------------------------------------------------

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with the fragment's own layout inflater and no parent, rather than with the
        // container passed in.
        binding = FragmentCartAccompagnementBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void construct(Bundle savedInstanceState) {
        // With no view yet, construct returns early and skips all setup, including the
        // LoadDatasTask fetch.
        View v = getView();
        if(v == null) {
            return;
        }

        // MySushi
        isMySushi = SSSetupDAO.configuration(activity, "_MY_SUSHI_SHOP_ENABLED_").contentEquals("1");

        // ----

        binding.backImageButton.setOnClickListener(v1 -> backAction());
        binding.orderButton.setOnClickListener(v1 -> orderAction());

        // ---

        consommables.clear();
        // The list is cleared first so that repeated construct calls don't duplicate the catalogue
        // and its rows.
        consommables.addAll(SSCarteDAO.consommables(activity));

        try {
            // parseInt throws on a missing or non-numeric value. The catch below then only logs,
            // and the chopsticks flag keeps its previous value.
            final int idBaguetteReutilisable = Integer.parseInt(SSSetupDAO.configuration(activity, "_BAGUETTES_REUTILISABLES_"));
            // Stops at the first catalogue entry with the configured id, whether or not that
            // product is available.
            loop: for (SSConsommable consommable : consommables) {
                if(consommable.getIdProduit() == idBaguetteReutilisable) {

                    // Est-ce que le produit est indisponible ?
                    if(!SSGeolocation.shared().getUnavailableProducts().contains(consommable.getIdProduit())) {
                        baguetteReutilisablePresente = true;
                    }

                    break loop;
                }
            }
        }
        catch (Exception e) {
            SSUtils.log("CartAccompagnementFragment", "Error reloadDatas : "+e.getMessage());
        }

        // Renders from the cached customer and cart straight away. LoadDatasTask later replaces
        // both with fresh server data.
        reloadCustomer(SSGeolocation.shared().getCustomer());
        reloadCart(SSGeolocation.shared().getCart());

        // ----

        new LoadDatasTask().startTask();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hides the bars on every resume, since other screens may have shown them.
        activity.showNavigationBar(false);
        activity.showFooter(false);

        // Starts the countdown refresh immediately. It is paired with removeCallbacks in onPause
        // so that only one chain is running.
        handler.post(timerRunnable);

        // Afficher la modal ?
        String showAlert = SSSetupDAO.configuration(activity, "_BAGUETTES_REUTILISABLES_WARN_MODAL_");
        // Accepts "1" or "true" in any case, ignoring surrounding whitespace.
        boolean bShowAlert = showAlert.trim().contentEquals("1") || showAlert.trim().toLowerCase().contentEquals("true");

        if(baguetteReutilisablePresente && bShowAlert) {

            String daysPeriod = SSSetupDAO.configuration(activity, "_BAGUETTES_REUTILISABLES_WARN_DELAY_");
            long nbSeconds = 0;
            try {
                // Converts days to seconds, for example 7 days gives 604800. On a non-numeric
                // value nbSeconds stays 0, so the modal shows whenever at least a second has
                // passed since it was last shown.
                nbSeconds = Long.parseLong(daysPeriod) * 60 * 60 * 24;
            } catch (Exception e) {}
            // Stored in epoch seconds, the same unit as the comparison below.
            long lastView = SSUtils.getSharedPreferenceLongValue(activity, "baguettes_modal_last_view");

            // Math.abs also treats a stored timestamp in the future by its distance. For example,
            // with a 2-day delay (172800 s), a last view 100000 s ago does not show the modal,
            // while one 200000 s ago does.
            if(Math.abs(((System.currentTimeMillis()/1000) - lastView)) > nbSeconds) {

                BaguetteView baguetteView = new BaguetteView(activity);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // The value -1 is RelativeLayout.TRUE and pins the popup to the bottom.
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
                baguetteView.setLayoutParams(params);
                activity.showPopupView(baguetteView);

                // ne plus afficher la modal avant...
                final long timestamp = System.currentTimeMillis()/1000;
                // The timestamp is written as soon as the modal is shown, which starts the next
                // waiting period.
                SSUtils.setSharedPreferenceValue(activity, "baguettes_modal_last_view", timestamp);
            }
        }

        // Tracking de l'écran
        SSTracking.trackScreen(activity, "panier", "accompagnements", true);
    }

    @Override
    public void onPause() {
        super.onPause();

        // Stops the countdown ticks while the fragment is not in the foreground.
        handler.removeCallbacks(timerRunnable);
    }

    // ---------------------------------------------------------------------------------------------

    /**
     * Recharge le client du panier
     */
    private void reloadCustomer(JSONObject jsonObject) {

        // Writes the customer to shared state first, so orderAction reads the same object later.
        SSGeolocation.shared().setCustomer(jsonObject);

        try {
            String idCustomer = SSJSONUtils.getStringValue(jsonObject, "id_customer");
            // A non-empty but non-numeric id throws NumberFormatException. The catch below then
            // leaves isUserConnected unchanged.
            if(!idCustomer.isEmpty() && Integer.parseInt(idCustomer) > 0) {

                isUserConnected = true;

                SSComeInStatus comeInStatus = SSComeInStatus.getSSComeInStatus(jsonObject);
                String firstname = SSJSONUtils.getStringValue(jsonObject, "firstname");
                boolean isReseller = SSJSONUtils.getBooleanValue(jsonObject, "comein");
                // A customer with the comein flag and a status other than none gets the MySushi or
                // ComeIn title. Other logged-in customers get their first name as the title.
                if(isReseller && comeInStatus != SSComeInStatus.none) {

                    if(isMySushi) {
                        activity.getNavigationBar().setMySushiTitle(activity, comeInStatus, firstname, true);
                    }
                    else {
                        activity.getNavigationBar().setComeInTitle(comeInStatus, firstname, true);
                    }
                }
                else {
                    activity.getNavigationBar().setTitle(firstname);
                }
            }
            else {
                isUserConnected = false;
            }
        }
        catch (Exception e) {
            SSUtils.log("CartAccompagnementFragment", "");
        }
    }

    // ---------------------------------------------------------------------------------------------

    /**
     * Refresh le panier du client
     */
    private void reloadCart(JSONObject jsonObject)
    {
        // Stores the cart in shared state before rendering, so it is updated even if rendering
        // throws.
        SSGeolocation.shared().setCart(jsonObject);

        try {

            // Préremplissage des consommables
            int nbFreeSauce = 0;
            // Each free allowance defaults to 0 when presetConsumables is absent. Both sauce types
            // share the single sauce allowance.
            int nbFreeBaguette = 0;
            int nbFreeGingembre = 0;
            int nbFreeWasabi = 0;
            JSONObject presetConsumables = SSJSONUtils.getJSONObject(jsonObject, "presetConsumables");
            if (presetConsumables != null)
            {
                nbFreeSauce = SSJSONUtils.getIntValue(presetConsumables, "available_nb_sauce");
                nbFreeBaguette = SSJSONUtils.getIntValue(presetConsumables, "available_nb_baguettes");
                nbFreeGingembre = SSJSONUtils.getIntValue(presetConsumables, "available_nb_gingembre");
                nbFreeWasabi = SSJSONUtils.getIntValue(presetConsumables, "available_nb_wasabi");
            }

            // ---------------------------------------------------------------------------------------------

            // Message de fermeture du shop sélectionné - Je l'ai déjà fermé
            boolean endServiceDelaySecondWarningClosed = SSUtils.getSharedPreferenceBooleanValue(activity, "end_service_second_warning_closed");

            // ---------------------------------------------------------------------------------------------

            // Y a t'il un TimerView à afficher ?
            final boolean vae = SSJSONUtils.getBooleanValue(jsonObject, "vae");
            // The closing countdown is computed only when now equals 1, the store id parses to a
            // positive number, and no CartFragment.timerItem exists yet. That static field is
            // shared with CartFragment, so a timer computed elsewhere is reused here.
            final int now = SSJSONUtils.getIntValue(jsonObject, "now");
            final String idShop = SSJSONUtils.getStringValue(jsonObject, "id_store");
            int intIdShop = 0;
            try {
                intIdShop = Integer.parseInt(idShop);
            } catch (Exception e) {}

            // Nous avons soit : un timerItem déjà calculé
            // *OU* l'information du shop sélectionné
            if(CartFragment.timerItem == null && now == 1 && intIdShop > 0)
            {
                try {

                    SimpleDateFormat dateFormatHour = new SimpleDateFormat("HH", Locale.getDefault());
                    SimpleDateFormat dateFormatMinute = new SimpleDateFormat("mm", Locale.getDefault());
                    final int currentJour = SSGeolocation.shared().currentJour(activity);
                    final int currentHour = Integer.parseInt(dateFormatHour.format(new Date()));
                    // Minutes since midnight, for example 14:35 gives 14*60+35 = 875.
                    final int currentMinutes = currentHour * 60 + Integer.parseInt(dateFormatMinute.format(new Date()));

                    // Warning window in minutes. On a parse failure it is 0, which lets only an
                    // exactly-zero morning countdown through and no afternoon one.
                    String countDownLimite = SSSetupDAO.configuration(activity, "_END_OF_SERVICE_DELAY_SECOND_WARNING_");
                    int nbMinutesToFinish = 0;
                    try {
                        nbMinutesToFinish = Integer.parseInt(countDownLimite);
                    } catch (Exception e) {}

                    SSHoraire sshoraire = SSShopDAO.creneaux(activity, intIdShop, currentJour, vae, true);
                    // Skips the computation during the hour after midnight (currentHour 0) and
                    // when the store has no schedule for today.
                    if(currentHour > 0 && sshoraire != null)
                    {
                        int alreadyAdd = 0;

                        if(!sshoraire.isClosedAm()) {

                            // The closing time is an HHMM integer. For example, 1430 gives
                            // hourClose 14 and 870 minutes. At 14:15 (855) that leaves 15 minutes,
                            // so with a 20-minute window a 15-minute timer is created.
                            int hourClose = sshoraire.getTimeClosingAm() / 100;
                            int minutesClose = hourClose * 60 + (sshoraire.getTimeClosingAm() - hourClose * 100) - currentMinutes;

                            // ok on affiche le TimerView
                            if(minutesClose >= 0 && minutesClose <= nbMinutesToFinish)
                            {
                                alreadyAdd++;
                                CartFragment.timerItem = new TimerItem(minutesClose);
                            }
                        }

                        // The afternoon closing is tried only when the morning produced no timer.
                        // Unlike the morning check, it needs strictly more than 0 minutes left.
                        if(CartFragment.timerItem == null && !sshoraire.isClosedPm()) {

                            int hourClose = sshoraire.getTimeClosingPm() / 100;
                            int minutesClose = hourClose * 60 + (sshoraire.getTimeClosingPm() - hourClose * 100) - currentMinutes;

                            // ok on affiche le TimerView
                            if(minutesClose > 0 && minutesClose <= nbMinutesToFinish)
                            {
                                CartFragment.timerItem = new TimerItem(minutesClose);
                            }
                        }

                        // Il n'y a pas d'awprès midi, on ne prend pas en compte le timerView s'il y a lieu
                        if(alreadyAdd != 0 && sshoraire.getTimeClosingAm().equals(sshoraire.getTimeOpeningPm())) {
                            CartFragment.timerItem = null;
                        }
                    }
                } catch (Exception e) {}
            }

            // ---------------------------------------------------------------------------------------------

            binding.contentLayout.removeAllViews();

            // ---------------------------------------------------------------------------------------------

            if(ProductsFragment.happyHourTimerItem != null && ProductsFragment.happyHourTimerItem.getRemainingTimeMillis() > 0 || (!endServiceDelaySecondWarningClosed && CartFragment.timerItem != null && CartFragment.timerItem.getRemainingTimeMillis() > 0))
            {
                JSONObject happyHour = SSGeolocation.shared().getHappyHour();
                // The happy-hour banner needs both a running timer and happy-hour data. Its title
                // is messages.cart_info.message, and no banner is added when that message is
                // empty.
                if(ProductsFragment.happyHourTimerItem != null && ProductsFragment.happyHourTimerItem.getRemainingTimeMillis() > 0 && happyHour != null) {

                    String message = "";
                    JSONObject messages = SSJSONUtils.getJSONObject(happyHour, "messages");
                    JSONObject happyHourMessages;
                    if(messages != null && (happyHourMessages = SSJSONUtils.getJSONObject(messages, "cart_info")) != null) {
                        message = SSJSONUtils.getStringValue(happyHourMessages, "message");
                    }

                    if(!message.isEmpty()) {
                        endServiceTimerView = new EndServiceTimerView(activity, ProductsFragment.happyHourTimerItem != null && ProductsFragment.happyHourTimerItem.getRemainingTimeMillis() > 0);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                        endServiceTimerView.setTitle(message);
                        endServiceTimerView.setLayoutParams(layoutParams);
                        binding.contentLayout.addView(endServiceTimerView);
                    }
                }
                else {
                    // This branch builds the closing countdown banner, with the same text format
                    // the runnable uses on each tick.
                    endServiceTimerView = new EndServiceTimerView(activity, ProductsFragment.happyHourTimerItem != null && ProductsFragment.happyHourTimerItem.getRemainingTimeMillis() > 0);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    endServiceTimerView.setLayoutParams(layoutParams);

                    endServiceTimerView.load(getString(R.string.le_shop_ferme_dans)+" [countdown]", CartFragment.timerItem);
                    binding.contentLayout.addView(endServiceTimerView);
                }
            }

            // The rows are recreated here. Their quantities are filled in only later, from the
            // cart arrays.
            consommableQuantiteViews.clear();
            for (SSConsommable consommable : consommables) {

                CartConsommableQuantiteView consommableQuantiteView = new CartConsommableQuantiteView(activity);
                LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SSUtils.getValueInDP(activity, 88));
                consommableQuantiteView.setLayoutParams(linearLayoutParams);

                consommableQuantiteView.loadConsommable(consommable);
                // The chopsticks row gets no free count here. Its allowance is set later through
                // setQuantiteFree.
                switch (consommable.getType()) {
                    case "_SAUCE_SUCREE_":
                        consommableQuantiteView.setNbItemFree(nbFreeSauce);
                        break;
                    case "_SAUCE_SALEE_":
                        consommableQuantiteView.setNbItemFree(nbFreeSauce);
                        break;
                    case "_WASABI_":
                        consommableQuantiteView.setNbItemFree(nbFreeWasabi);
                        break;
                    case "_GINGEMBRE_":
                        consommableQuantiteView.setNbItemFree(nbFreeGingembre);
                        break;
                    default:
                        break;
                }

                // User edits pass serveur true, so each change is sent to the server through
                // QuantiteTask.
                consommableQuantiteView.setOnConsommableQuantiteViewListener((view1, consommableEventLoad, quantite) -> {
                    // Maj
                    quantiteAction(view1, quantite, true);
                });

                binding.contentLayout.addView(consommableQuantiteView);
                consommableQuantiteViews.add(consommableQuantiteView);
            }

            // ---------------------------------------------------------------------------------------------

            SofiaProTextView label = new SofiaProTextView(activity);
            LinearLayout.LayoutParams labelLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            labelLayoutParams.setMargins(SSUtils.getValueInDP(activity, 16), 0, SSUtils.getValueInDP(activity, 16), 0);
            label.setLayoutParams(labelLayoutParams);
            label.setGravity(Gravity.END);
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            label.setTextColor(ContextCompat.getColor(activity, R.color.text_secondary));

            // ----

            binding.contentLayout.addView(label);

            // ----

            CartTotalView cartTotalView = new CartTotalView(activity);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, SSUtils.getValueInDP(activity, 24), 0, 0);
            cartTotalView.load(jsonObject);
            cartTotalView.setLayoutParams(layoutParams);
            binding.contentLayout.addView(cartTotalView);

            // ---------------------------------------------------------------------------------------------

            // Mise à jour des quantités
            JSONArray products = SSJSONUtils.getJSONArray(jsonObject, "products");
            JSONArray consumables = SSJSONUtils.getJSONArray(jsonObject, "consumables");
            // When either array is missing, every quantity sync below is skipped and the rows keep
            // their defaults.
            if(products != null && consumables != null) // Il peut arriver que la première réponse n'a pas encore rettourner ses données
            {
                int nbProduct = 0;
                for (int i = 0; i < products.length(); i++) {
                    JSONObject product = products.getJSONObject(i);
                    nbProduct += SSJSONUtils.getIntValue(product, "quantity");
                }

                JSONArray consumablesIds = new JSONArray();
                for (int i = 0; i < consumables.length(); i++) {
                    JSONObject consumable = consumables.getJSONObject(i);
                    consumablesIds.put(SSJSONUtils.getStringValue(consumable, "id_product"));
                }


                // Maps each id_product in consumables to its quantity, which is used for the
                // chopsticks rows. Entries with an empty id are skipped, and a non-numeric id
                // throws to the outer catch, which aborts the rest of the render.
                SparseIntArray baguettesQuantites = new SparseIntArray();
                for (int i = 0; i < consumables.length(); i++) {
                    JSONObject consumable = consumables.getJSONObject(i);
                    String consumableId = SSJSONUtils.getStringValue(consumable, "id_product");
                    if(!consumableId.isEmpty()) {
                        int quantite = SSJSONUtils.getIntValue(consumable, "quantity");
                        baguettesQuantites.append(Integer.parseInt(consumableId), quantite);
                    }
                }

                SparseIntArray others = new SparseIntArray();
                // Each group in consumables_qty holds a list of "id-suffix" keys. The product id
                // is the part before the first "-", and quantities are summed across keys and
                // groups, so "12-a":2 and "12-b":1 give others[12] = 3.
                JSONObject consommables_qty = SSJSONUtils.getJSONObject(jsonObject, "consumables_qty");
                if(consommables_qty != null) {
                    for(Iterator<String> iter = consommables_qty.keys(); iter.hasNext();)    {
                        String k = iter.next();

                        JSONObject list = SSJSONUtils.getJSONObject(consommables_qty.getJSONObject(k), "list");
                        if(list != null) {
                            for (Iterator<String> iter1 = list.keys(); iter1.hasNext();)    {
                                String k1 = iter1.next();
                                String v1 = SSJSONUtils.getStringValue(list, k1);

                                // When the value read as a string is empty, it is read again as an
                                // int. Otherwise the string is parsed, and a non-numeric string
                                // throws to the outer catch.
                                if(v1.isEmpty()) {
                                    int quantite = SSJSONUtils.getIntValue(list, k1);
                                    int idProduit = Integer.parseInt(k1.split(Pattern.quote("-"))[0]);
                                    // SparseIntArray.get returns 0 for a missing key. Because of
                                    // that, an existing total of 0 or less is overwritten rather
                                    // than added to.
                                    if(others.get(idProduit) > 0) {
                                        others.put(idProduit, others.get(idProduit) + quantite);
                                    }
                                    else {
                                        others.put(idProduit, quantite);
                                    }
                                }
                                else {
                                    int quantite = Integer.parseInt(v1);
                                    int idProduit = Integer.parseInt(k1.split(Pattern.quote("-"))[0]);
                                    if(others.get(idProduit) > 0) {
                                        others.put(idProduit, others.get(idProduit) + quantite);
                                    }
                                    else {
                                        others.put(idProduit, quantite);
                                    }
                                }
                            }
                        }
                    }
                }

                // ----


                label.setText(nbFreeSauce == 0 ? "" : nbFreeSauce == 1 ? getString(R.string.une_sauce_offerte_au_total) : getString(R.string.x_sauces_offertes_au_total).replace("{{0}}", String.valueOf(nbFreeSauce)));

                for (CartConsommableQuantiteView consommableQuantiteView : consommableQuantiteViews) {

                    // Consommable & Quantite
                    SSConsommable consommable = consommableQuantiteView.getConsommable();

                    if(consommable.getType().contentEquals("_SAUCE_SUCREE_")) {

                        // Resets the row to 0, then applies the server quantity with serveur
                        // false, so the view is refreshed without sending a request back.
                        consommableQuantiteView.setQuantite(0);

                        consommable.setQuantiteFree(nbFreeSauce);
                        // Sauces may go up to the free allowance plus 5, ginger and wasabi plus 4,
                        // and chopsticks exactly their free allowance.
                        consommable.setQuantiteMax(nbFreeSauce + 5);

                        // Only a positive server quantity is applied. Otherwise the row stays at 0
                        // and its supplement is not recomputed.
                        if(others.get(consommable.getIdProduit()) > 0) {
                            quantiteAction(consommableQuantiteView, others.get(consommable.getIdProduit()), false);
                        }
                    }
                    else if(consommable.getType().contentEquals("_SAUCE_SALEE_")) {

                        consommableQuantiteView.setQuantite(0);

                        consommable.setQuantiteFree(nbFreeSauce);
                        consommable.setQuantiteMax(nbFreeSauce + 5);

                        if(others.get(consommable.getIdProduit()) > 0) {
                            quantiteAction(consommableQuantiteView, others.get(consommable.getIdProduit()), false);
                        }
                    }
                    else if(consommable.getType().contentEquals("_BAGUETTES_")) {

                        consommableQuantiteView.setQuantite(0);

                        consommable.setQuantiteFree(nbFreeBaguette);
                        consommable.setQuantiteMax(nbFreeBaguette);
                        if(baguettesQuantites.get(consommable.getIdProduit()) > 0) {
                            quantiteAction(consommableQuantiteView, baguettesQuantites.get(consommable.getIdProduit()), false);
                        }
                    }
                    else if(consommable.getType().contentEquals("_GINGEMBRE_")) {

                        consommableQuantiteView.setQuantite(0);

                        consommable.setQuantiteFree(nbFreeGingembre);
                        consommable.setQuantiteMax(nbFreeGingembre + 4);

                        if(others.get(consommable.getIdProduit()) > 0) {
                            quantiteAction(consommableQuantiteView, others.get(consommable.getIdProduit()), false);
                        }
                    }
                    else if(consommable.getType().contentEquals("_WASABI_")) {

                        consommableQuantiteView.setQuantite(0);

                        consommable.setQuantiteFree(nbFreeWasabi);
                        consommable.setQuantiteMax(nbFreeWasabi + 4);

                        if(others.get(consommable.getIdProduit()) > 0) {
                            quantiteAction(consommableQuantiteView, others.get(consommable.getIdProduit()), false);
                        }
                    }
                    else if(consommable.getType().contentEquals("_CONSUMABLE_CATEGORY_ID_")) {

                        // Pour ces consommables qui sont en réalité des produits
                        consommable.setQuantity(0);
                        consommable.setQuantiteOrigine(0);
                        consommable.setQuantiteFree(0);
                        consommable.setQuantiteMax(Integer.MAX_VALUE);

                        final int idProduit = consommable.getIdProduit();
                        for (int i = 0; i < products.length(); i++) {
                            JSONObject product = products.getJSONObject(i);
                            String idProduct = SSJSONUtils.getStringValue(product, "id_product");

                            if(idProduit == Integer.parseInt(idProduct)) {
                                int quantite = SSJSONUtils.getIntValue(product, "quantity");

                                // On met à jour
                                consommable.setQuantity(quantite);
                                consommable.setQuantiteOrigine(quantite);
                            }
                        }

                        // On recharge la view
                        quantiteAction(consommableQuantiteView, consommable.getQuantity(), false);
                    }
                }
            }

        } catch (Exception e) {
            // Any exception stops the render partway. Views already added stay on screen.
            SSUtils.log("CartAccompagnementFragment", "Error reloadCart : "+e.getMessage());
        }
    }

    // ---------------------------------------------------------------------------------------------

    private void backAction() {
        activity.back(true);
    }

    /**
     * Valider ma commande
     */
    private void orderAction()
    {
        JSONObject customerJSON = SSGeolocation.shared().getCustomer();
        // Without a logged-in customer, a centred 305dp popup offers login or signup and the order
        // stops there.
        if(!isUserConnected)
        {
            ConnexionPopupView connexionPopupView = new ConnexionPopupView(activity);
            RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(SSUtils.getValueInDP(activity, 305), ViewGroup.LayoutParams.WRAP_CONTENT);
            relativeLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
            connexionPopupView.setLayoutParams(relativeLayoutParams);
            connexionPopupView.setTitle(getString(R.string.action_impossible));
            connexionPopupView.setDescription(getString(R.string.merci_de_vous_connecter_pour_pouvoir_valider_votre_commande));
            connexionPopupView.setOnConnexionPopupViewListener(new ConnexionPopupView.OnConnexionPopupViewListener() {
                @Override
                public void connexion(ConnexionPopupView connexionPopupView) {
                    activity.addFragmentToBackStack(new AuthenticationConnexionFragment(), true, true);
                }

                @Override
                public void inscription(ConnexionPopupView connexionPopupView) {
                    // Signup stacks the create-account screen on top of the login screen, so going
                    // back from it lands on login.
                    activity.addFragmentToBackStack(new AuthenticationConnexionFragment(), false, true);
                    activity.addFragmentToBackStack(new AuthenticationConnexionCreateAccountFragment(), true);
                }
            });

            activity.showPopupView(connexionPopupView);

            // ---- Error Connexion ----
            SSTracking.trackEvent(activity, "push", "impression", "connexion", getString(R.string.action_impossible), "panier/accompagnements");
            return;
        }

        // ----

        String firstname = SSJSONUtils.getStringValue(customerJSON, "firstname").trim();
        String lastname = SSJSONUtils.getStringValue(customerJSON, "lastname").trim();
        String birthday = SSJSONUtils.getStringValue(customerJSON, "birthday").trim();
        String phone = SSJSONUtils.getStringValue(customerJSON, "phone").trim();
        boolean optin = SSJSONUtils.getBooleanValue(customerJSON, "optin");

        // A complete profile needs a first name, a last name, a birthday that is neither empty nor
        // "0000-00-00", a phone number and optin true. Anything else opens a mandatory RGPD popup.
        if(firstname.isEmpty() || lastname.isEmpty() || birthday.isEmpty() || birthday.contentEquals("0000-00-00") || phone.isEmpty() || !optin) {
            SSRgpdView rgpdView = new SSRgpdView(activity, customerJSON);
            RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            relativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
            rgpdView.setLayoutParams(relativeLayoutParams);
            rgpdView.setMandatory(true);
            // A non-null customer from the popup is stored and orderAction runs again, repeating
            // both checks. A null result does nothing.
            rgpdView.setOnRgpdViewListener((view, customer) -> {
                if(customer != null) {
                    SSGeolocation.shared().setCustomer(customer);
                    orderAction();
                }
            });

            activity.showPopupView(rgpdView);
            return;
        }

        // ----

        activity.addFragmentToBackStack(new PaymentFragment(), true);
    }

    /**
     * Returns false for a negative quantity, a null view or a quantity above the maximum.
     * Otherwise it recomputes the supplements, optionally starts QuantiteTask, and returns true.
     */
    private boolean quantiteAction(CartConsommableQuantiteView consommableQuantiteView, int quantite, boolean serveur)
    {
        if(quantite < 0) {
            return false;
        }

        if(consommableQuantiteView != null) {

            // Consommable & Quantite
            SSConsommable consommable = consommableQuantiteView.getConsommable();

            // On met à jour l'affichage
            consommableQuantiteView.setQuantite(quantite);
            if(quantite > consommable.getQuantiteMax()) {
                return false;
            }

            /**
             * Règles :
             * - consommable.getQuantiteFree() : nombre de quantités gratuites
             * - consommable.getQuantiteMax() : quantité maximum
             * - consommable.prix() : prix unitaire du consommable
             */

            // ---------------------------------------------------------------------------------------------

            // Le cas particuliere
            if(consommable.getType().contentEquals("_SAUCE_SUCREE_") || (consommable.getType().contentEquals("_SAUCE_SALEE_"))) {

                // On trouve la deuxième sauce
                String searchSauce = "_SAUCE_SUCREE_";
                if(consommable.getType().contentEquals("_SAUCE_SUCREE_")) {
                     searchSauce = "_SAUCE_SALEE_";
                }

                find: for (CartConsommableQuantiteView otherQuantiteView : consommableQuantiteViews) {

                    SSConsommable otherConsommable = otherQuantiteView.getConsommable();
                    if(otherConsommable.getType().contentEquals(searchSauce)) {

                        // With free 2, this row at 3 and the other at 1, nbPayants is 2, which is
                        // within 3, so this row pays 2 × price and the other 0. With this row at 1
                        // and the other at 4, nbPayants is 3, so this row pays 1 × price and the
                        // other 2 × its own price.
                        if(consommableQuantiteView.getQuantite() + otherQuantiteView.getQuantite() > consommable.getQuantiteFree()) {

                            // Combien d'items payants ?
                            int nbPayants = consommableQuantiteView.getQuantite() + otherQuantiteView.getQuantite() - consommable.getQuantiteFree();
                            if(nbPayants <= consommableQuantiteView.getQuantite()) {
                                consommableQuantiteView.setSupplement(nbPayants * consommable.prix());
                                otherQuantiteView.setSupplement(0);
                            }
                            else {
                                consommableQuantiteView.setSupplement(consommableQuantiteView.getQuantite() * consommable.prix());
                                otherQuantiteView.setSupplement((nbPayants - consommableQuantiteView.getQuantite()) * otherConsommable.prix());
                            }
                        }

                        else {
                            consommableQuantiteView.setSupplement(0);
                            otherQuantiteView.setSupplement(0);
                        }
                        break find;
                    }
                }
            }

            else
            {
                // On recalcul le prix
                if(consommableQuantiteView.getQuantite() > consommable.getQuantiteFree()) {
                    consommableQuantiteView.setSupplement((consommableQuantiteView.getQuantite() - consommable.getQuantiteFree()) * consommable.prix());
                }
                else {
                    consommableQuantiteView.setSupplement(0);
                }
            }

            // ---------------------------------------------------------------------------------------------

            if(serveur)
            {
                QuantiteTask quantiteTask = new QuantiteTask();
                quantiteTask.setConsommableQuantiteView(consommableQuantiteView);
                quantiteTask.setConsommable(consommable);
                quantiteTask.startTask();
            }
            return true;
        }
        return false;
    }

    // ---------------------------------------------------------------------------------------------

    @Override
    public boolean isChildren() {
        // Always reports this fragment as a child screen.
        return true;
    }

    // ---------------------------------------------------------------------------------------------

    // Recharge les données principales dans une tache asynchrone
    private class LoadDatasTask extends SSAsyncTask
    {
        /**
         * Both responses stay null when a request throws or returns null. onPostExecute treats
         * that as a failure.
         */
        private JSONObject customerJSON;
        private JSONObject cartJSON;

        @Override
        protected Void doInBackground(Void... voids) {

            // On les récuèpre
            try {
                customerJSON = SSWebServices.customer(activity);
                cartJSON = SSWebServices.cart(activity);
            }
            catch (Exception e) {}

            // Fin
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            activity.showLoader(false);

            // The loader is hidden before the view check, so it is cleared even when the fragment
            // no longer has a view.
            View v = getView();
            if(v == null) {
                return;
            }

            // Ok, les infos ont putes être chargés
            if(customerJSON == null || cartJSON == null){
                activity.showAlertDialog(getString(R.string.action_impossible), getString(R.string.veuillez_reessayer_ulterieurement), getString(R.string.ok), null);
                // ---- Error ----
                SSTracking.trackEvent(activity, "erreur", getString(R.string.action_impossible), getString(R.string.veuillez_reessayer_ulterieurement), "panier/accompagnements");
                return;
            }

            // The customer is applied before the cart, so the navigation title and login state are
            // ready before the rows are rebuilt.
            reloadCustomer(customerJSON);
            reloadCart(cartJSON);

            // ----

            SSTracking.trackCheckout(activity, cartJSON, 2, "");
        }
    }

    // ---------------------------------------------------------------------------------------------

    private class QuantiteTask extends SSAsyncTask
    {
        /**
         * Non-null only after a successful cartAdd request. onPostExecute re-renders the cart only
         * in that case.
         */
        private JSONObject cartAdd;
        private boolean taskResult = false;
        private CartConsommableQuantiteView consommableQuantiteView;
        private SSConsommable consommable;

        /**
         * Both setters must be called before startTask, because doInBackground and onPostExecute
         * dereference both fields.
         */
        public void setConsommableQuantiteView(CartConsommableQuantiteView consommableQuantiteView) {
            this.consommableQuantiteView = consommableQuantiteView;
        }

        private void setConsommable(SSConsommable consommable) {
            this.consommable = consommable;
        }

        @Override
        protected Void doInBackground(Void... voids) {

            // ----------------------------------------------------------

            try
            {
                // A consumable without a key is sent as a delta to cartAdd. For example, origin 2
                // and a new quantity of 5 send 3, and a decrease sends a negative number.
                if(consommable.key().isEmpty())
                {
                    JSONObject jsonObject = new JSONObject();
                    SSJSONUtils.setValue(jsonObject, "id_product", String.valueOf(consommable.getIdProduit()));
                    SSJSONUtils.setValue(jsonObject,  "quantity", consommableQuantiteView.getQuantite() - consommable.getQuantiteOrigine());

                    // ---------------------------------------------------------------------------------------------

                    cartAdd = SSWebServices.cartAdd(activity, jsonObject);
                    if(cartAdd != null) {
                        // Posts bus message code 1 with the updated cart, so listeners elsewhere
                        // can pick it up.
                        EventBus.getDefault().post(new SSBusMessage(1, cartAdd));
                        taskResult = true;
                        // Returns early on success. A null cartAdd response falls through to the
                        // full consumable update below.
                        return null; // dans ce cas nous sommes OK
                    }
                }

                // Rappel : il faut tout envoyer
                JSONObject jsonObject = new JSONObject();
                for (CartConsommableQuantiteView consommableQuantiteView1 : consommableQuantiteViews) {
                    SSConsommable consommable = consommableQuantiteView1.getConsommable();
                    if(!consommable.key().isEmpty()) {
                        jsonObject.put(consommable.key(), consommableQuantiteView1.getQuantite());
                    }
                }

                // Only a non-null response counts as success. This path does not re-render the
                // cart.
                JSONObject jsonResponse = SSWebServices.consummable(activity, jsonObject);
                if(jsonResponse != null) {
                    taskResult = true;
                }

            }
            catch (Exception e) {}

            // ----------------------------------------------------------

            // Fin
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            activity.showLoader(false);

            if(taskResult) {

                if(cartAdd != null) {
                    reloadCart(cartAdd);
                }

                // ---- Success ----
                Bundle bundle = new Bundle();
                bundle.putString("product_ID", String.valueOf(consommable.getIdProduit()));
                SSTracking.trackAdjust(activity, "Add-To-Cart", bundle);
                // Tracks the change as the difference between the shown quantity and the origin
                // quantity.
                SSTracking.trackQuantityItem(activity, consommable, null, consommableQuantiteView.getQuantite() - consommable.getQuantiteOrigine());
            }
            else {

                // On failure an alert is shown, but the row keeps the quantity the user entered.
                activity.showAlertDialog(getString(R.string.action_impossible), getString(R.string.veuillez_reessayer_ulterieurement), getString(R.string.ok), null);

                // ---- Error ----
                SSTracking.trackEvent(activity, "erreur", getString(R.string.action_impossible), getString(R.string.veuillez_reessayer_ulterieurement), "panier/accompagnements");
            }
        }
    }

}
