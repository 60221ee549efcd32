/*
 * Keeps one shared ordering session: the device position, the current delivery or pickup address
 * with its order timing (currentAdresse), the cart JSON, customer group ids, the loyalty balance
 * and the ids of out-of-stock products. Most of the work centres on currentAdresse. prepareCart
 * and cartSetBackground fill it from the server cart, from saved or geocoded addresses and from
 * delivery-option replies. getCartBackground then copies the server's store, date and vae values
 * into it, posts a bus message, and reloads store modifiers, stock-outs and payment modes into the
 * local DAOs. Query helpers such as isCartPrepared, isVae, isFar and currentDate only read that
 * object. Methods ending in Background block on network calls, and the private SSAsyncTask
 * subclasses run them off the caller and report through the listener interfaces at the end.
 */
package com.ixdavan.common.utils;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.util.SparseIntArray;

import com.ixdavan.common.models.carte.SSCategorie;
import com.ixdavan.common.models.carte.SSDiscount;
import com.ixdavan.common.models.carte.SSDiscountOffered;
import com.ixdavan.common.models.carte.SSProduit;
import com.ixdavan.common.sqlite.SSCarteDAO;
import com.ixdavan.common.sqlite.SSSetupDAO;
import com.ixdavan.common.sqlite.SSShopDAO;
import com.ixdavan.common.webservices.SSWebServices;
import com.ixdavan.common.webservices.SSWebServicesGoogle;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.stream.Collectors;

import kotlin.Triple;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

public class SSGeolocation {

    /**
     * Device position supplied through setUserLocation; isFar, preloadLocation and prepareCart
     * read it, and nothing in this class computes it.
     */
    private Location userLocation;
    /**
     * Lazily created instance returned by shared(). Inside GetAdresseWithAdresseTask and
     * GetCartTask, the bare name geolocation resolves to this static field, so their listeners
     * always receive the shared instance.
     */
    private static SSGeolocation geolocation;
    /**
     * Working address plus order context. Keys used here include id_store, vae, now, order_date,
     * order_time, lat/lng (numbers), latitude/longitude (strings), postcode, id_address_delivery
     * and id_address_session. Null means no address is chosen, and most query helpers then fall
     * back to a default.
     */
    private JSONObject currentAdresse;
    private JSONObject currentCart;
    private JSONObject orderTracking;
    /**
     * Addresses resolved during this session. prepareCart reuses an entry whose place_id matches
     * the cart, or appends a new one that carries an id from generateIdAdresseSession.
     */
    private List<JSONObject> sessionAdresses;
    /**
     * Next id handed out for a session address; it starts at 1 and only increases.
     */
    private int currentIdAdresseSession;
    private boolean presetAdresse;
    private List<JSONObject> sessionCartes;
    /**
     * Customer group ids as strings. shared() seeds the list with "2" and updateGroupes rebuilds
     * it. The field is final and getGroupes returns this same list, so callers see every later
     * rebuild.
     */
    private final List<String> groupes;
    /**
     * Loyalty amount that updateCagnotte parses from the customer; cagnotte is only changed
     * through its setter.
     */
    private double cagnotteDisponible;
    private double cagnotte;
    private boolean isConnected;
    private boolean canShowUnavailableProductsAlert;
    private boolean canShowStoreClosedAlert;
    /**
     * Product ids reported out of stock for the current store. getCartBackground and prepareCart
     * clear and refill it only when the stock reply carries a products array.
     */
    private final List<Integer> unavailableProducts;
    private final List<Integer> unavailableProductsInCart;
    private JSONObject customer;
    /**
     * Cart JSON whose "products" array holds entries with id_product and quantity. The cart
     * helpers read it through shared(), not through this.
     */
    private JSONObject cart;
    private JSONArray shopsClosure;
    private JSONArray address;
    private JSONObject happyHour;
    private SSDiscountOffered discountOffered;

    public Location getUserLocation() {
        return userLocation;
    }

    public void setUserLocation(Location userLocation) {
        this.userLocation = userLocation;
    }

    public JSONObject getCurrentAdresse() {
        return currentAdresse;
    }

    public void setCurrentAdresse(JSONObject currentAdresse) {
        this.currentAdresse = currentAdresse;
    }

    public JSONObject getCurrentCart() {
        return currentCart;
    }

    public void setCurrentCart(JSONObject currentCart) {
        this.currentCart = currentCart;
    }

    public JSONObject getOrderTracking() {
        return orderTracking;
    }

    public void setOrderTracking(JSONObject orderTracking) {
        this.orderTracking = orderTracking;
    }

    public List<JSONObject> getSessionAdresses() {
        return sessionAdresses;
    }

    public void setSessionAdresses(List<JSONObject> sessionAdresses) {
        this.sessionAdresses = sessionAdresses;
    }

    public boolean isPresetAdresse() {
        return presetAdresse;
    }

    public void setPresetAdresse(boolean presetAdresse) {
        this.presetAdresse = presetAdresse;
    }

    public List<JSONObject> getSessionCartes() {
        return sessionCartes;
    }

    public void setSessionCartes(List<JSONObject> sessionCartes) {
        this.sessionCartes = sessionCartes;
    }

    public List<String> getGroupes() {
        return groupes;
    }

    public double getCagnotteDisponible() {
        return cagnotteDisponible;
    }

    public void setCagnotteDisponible(double cagnotteDisponible) {
        this.cagnotteDisponible = cagnotteDisponible;
    }

    public double getCagnotte() {
        return cagnotte;
    }

    public void setCagnotte(double cagnotte) {
        this.cagnotte = cagnotte;
    }

    public boolean isConnected() {
        return isConnected;
    }

    public void setConnected(boolean connected) {
        isConnected = connected;
    }

    /**
     * Returns the live list, so additions or removals by callers change the state every other
     * reader sees.
     */
    public List<Integer> getUnavailableProducts() {
        return unavailableProducts;
    }

    public List<Integer> getUnavailableProductsInCart() {
        return unavailableProductsInCart;
    }

    public JSONObject getCustomer() {
        return customer;
    }

    public void setCustomer(JSONObject customer) {
        this.customer = customer;
    }

    public JSONObject getCart() {
        return cart;
    }

    public void setCart(JSONObject cart) {
        this.cart = cart;
    }

    public JSONArray getShopsClosure() {
        return shopsClosure;
    }

    public void setShopsClosure(JSONArray shopsClosure) {
        this.shopsClosure = shopsClosure;
    }

    public JSONArray getAddress() {
        return address;
    }

    public void setAddress(JSONArray address) {
        this.address = address;
    }

    public JSONObject getHappyHour() {
        return happyHour;
    }

    public void setHappyHour(JSONObject happyHour) {
        this.happyHour = happyHour;
    }

    public SSDiscountOffered getDiscountOffered() {
        return discountOffered;
    }

    public void setDiscountOffered(SSDiscountOffered discountOffered) {
        this.discountOffered = discountOffered;
    }

    public boolean isCanShowUnavailableProductsAlert() {
        return canShowUnavailableProductsAlert;
    }

    public void setCanShowUnavailableProductsAlert(boolean canShowUnavailableProductsAlert) {
        this.canShowUnavailableProductsAlert = canShowUnavailableProductsAlert;
    }

    public boolean isCanShowStoreClosedAlert() {
        return canShowStoreClosedAlert;
    }

    public void setCanShowStoreClosedAlert(boolean canShowStoreClosedAlert) {
        this.canShowStoreClosedAlert = canShowStoreClosedAlert;
    }

    /**
     * On the first call this creates the instance and seeds groupes with the single id "2", the
     * same entry updateGroupes always puts first. Every later call returns that same object.
     */
    public static SSGeolocation shared() {
        if (geolocation == null) {
            geolocation = new SSGeolocation();
            geolocation.groupes.clear();
            geolocation.groupes.add("2");
        }
        return geolocation;
    }

    /**
     * The constructor is public. An instance built directly starts with an empty groupes list,
     * because only shared() adds "2", and it shares no state with the singleton. Both alert flags
     * and isConnected start true.
     */
    public SSGeolocation() {
        sessionAdresses = new ArrayList<>();
        currentIdAdresseSession = 1;
        presetAdresse = false;
        sessionCartes = new ArrayList<>();
        groupes = new ArrayList<>();
        cagnotteDisponible = cagnotte = 0;
        isConnected = true;
        canShowUnavailableProductsAlert = true;
        canShowStoreClosedAlert = true;
        unavailableProducts = new ArrayList<>();
        unavailableProductsInCart = new ArrayList<>();
    }

    public int generateIdAdresseSession() {
        // Post-increment returns the current value before advancing it, so the first call yields 1
        // and the second yields 2.
        return currentIdAdresseSession++;
    }

    /**
     * True only when id_store parses to a positive int. For example, "12" gives true, while "0",
     * "" or "abc" leave storeId at 0 and give false.
     */
    public boolean isCartPrepared() {
        if (currentAdresse != null) {
            String idStore = SSJSONUtils.getStringValue(currentAdresse, "id_store");
            int storeId = 0;
            try {
                storeId = Integer.parseInt(idStore);
            }
            catch (Exception ignored) {}

            return storeId > 0;
        }
        return false;
    }

    public boolean isVae() {
        if (currentAdresse != null) {
            String vae = SSJSONUtils.getStringValue(currentAdresse, "vae");
            // Any value other than "0", "false" or "no" counts as vae, including an empty string.
            // With no address at all the method also returns true.
            return !vae.contentEquals("0") && !vae.contentEquals("false") && !vae.contentEquals("no");
        }
        return true;
    }

    /**
     * Builds an id-to-quantity map from the shared cart. When an id appears twice, the later
     * line's quantity replaces the earlier one. SparseIntArray.get returns 0 for an absent key, so
     * a missing cart or product gives 0.
     */
    public int getCartProductQuantity(int productId) {
        SparseIntArray result = new SparseIntArray();

        SSGeolocation geolocation = SSGeolocation.shared();
        JSONObject cart = geolocation.getCart();
        if (cart != null) {
            JSONArray products = SSJSONUtils.getJSONArray(cart, "products");
            if (products != null && products.length() > 0) {
                for (int i = 0; i < products.length(); i++) {
                    JSONObject product = SSJSONUtils.getJSONObject(products, i);
                    // Integer.parseInt is not guarded here, so a non-numeric id_product throws
                    // NumberFormatException to the caller.
                    int idProduct = Integer.parseInt(SSJSONUtils.getStringValue(product, "id_product"));
                    int quantity = SSJSONUtils.getIntValue(product, "quantity");

                    result.put(idProduct, quantity);
                }
            }
        }

        return result.get(productId);
    }

    public int getCartDiscountQuantity(SSProduit product) {
        SSDiscount discount = product.getDiscountKxm();
        SSGeolocation geolocation = SSGeolocation.shared();
        JSONObject cart = geolocation.getCart();

        if (discount != null && cart != null) {
            JSONArray products = SSJSONUtils.getJSONArray(cart, "products");

            List<String> productIds = discount.getTargetProductsId();
            if (products != null && productIds != null && !productIds.isEmpty()) {
                int result = 0;

                for (String productId : productIds) {
                    for (int i = 0; i < products.length(); i++) {
                        JSONObject _product = SSJSONUtils.getJSONObject(products, i);
                        String idProduct = SSJSONUtils.getStringValue(_product, "id_product");
                        int quantity = SSJSONUtils.getIntValue(_product, "quantity");

                        if (productId.contentEquals(idProduct)) {
                            result += quantity;
                        }
                    }
                }

                return result;
            }
        }

        return 0;
    }

    /**
     * Same lookup with no discount imposed; the first non-BOGO discount whose cart count leaves a
     * partial group is chosen.
     */
    public Triple<SSDiscount, Integer, List<JSONObject>> getCartDiscountQuantity(List<SSCategorie> categories) {
        return getCartDiscountQuantity(categories, null);
    }

    /**
     * Returns the chosen discount, its cart unit count, and one cart line per unit, or null.
     * Products from all categories are pooled first, so a product listed in two categories is
     * visited twice in the selection loop below.
     */
    public Triple<SSDiscount, Integer, List<JSONObject>> getCartDiscountQuantity(List<SSCategorie> categories, SSDiscount mainDiscount) {
        SSGeolocation geolocation = SSGeolocation.shared();
        JSONObject cart = geolocation.getCart();

        if (cart != null) {
            JSONArray products = SSJSONUtils.getJSONArray(cart, "products");

            if (products != null && products.length() != 0) {
                List<SSProduit> allProducts = new ArrayList<>();

                for (SSCategorie categorie : categories) {
                    List<SSProduit> produits = categorie.getProduits();
                    if (produits != null && !produits.isEmpty()) {
                        allProducts.addAll(produits);
                    }
                }

                int result = 0;
                SSDiscount discount = mainDiscount;

                // Only non-BOGO discounts are considered. When mainDiscount is given, products
                // carrying any other discount id are skipped.
                for (SSProduit product : allProducts) {
                    if (product.getDiscountKxm() != null && !product.getDiscountKxm().isBogo()) {
                        if (mainDiscount != null && product.getDiscountKxm().getIdDiscount() != mainDiscount.getIdDiscount()) {
                            continue;
                        }
                        result = getCartDiscountQuantity(product);
                        // Units left over after complete groups of nBy. For example, nBy 3 with 4
                        // units in the cart gives 1, and 6 units give 0.
                        int remainQty = result % product.getDiscountKxm().getnBy();

                        // With a caller-supplied discount the loop stops at the first product
                        // carrying that discount, so result holds the count for mainDiscount.
                        if (mainDiscount != null) {
                            break;
                        }

                        // Without mainDiscount, the first product whose discount has an incomplete
                        // group wins. If every group is complete, discount stays null, the method
                        // returns null, and result keeps the last count computed.
                        if (remainQty > 0 && remainQty < product.getDiscountKxm().getnBy()) {
                            discount = product.getDiscountKxm();
                            break;
                        }
                    }
                }

                // seen.add returns false for an id it already holds, so this keeps only the first
                // product with each id. That stops a product listed in two categories from adding
                // its cart lines twice.
                Set<Integer> seen = new HashSet<>();
                List<SSProduit> discountProducts = allProducts
                        .stream()
                        .filter(p -> seen.add(p.getIdProduit()))
                        .collect(Collectors.toList());

                // discount is null only when no mainDiscount was passed and no partial group was
                // found.
                if (discount != null) {
                    List<JSONObject> cartProducts = new ArrayList<>();

                    // Every unique product carrying the chosen discount id contributes its
                    // matching cart lines. Its picture is written into that cart JSON line, so the
                    // shared cart itself is modified.
                    for (SSProduit product : discountProducts) {
                        if (product.getDiscountKxm() != null && product.getDiscountKxm().getIdDiscount() == discount.getIdDiscount()) {
                            for (int i = 0; i < products.length(); i++) {
                                JSONObject _product = SSJSONUtils.getJSONObject(products, i);
                                String idProduct = SSJSONUtils.getStringValue(_product, "id_product");

                                if (idProduct.contentEquals(String.valueOf(product.getIdProduit()))) {
                                    SSJSONUtils.setValue(_product, "picture", product.getPicture());

                                    int quantity = SSJSONUtils.getIntValue(_product, "quantity");
                                    // The same JSONObject is added once per unit. For example,
                                    // quantity 3 puts three references to one line into the list.
                                    for (int r = 0; r < quantity; r++) {
                                        cartProducts.add(_product);
                                    }
                                }
                            }
                        }
                    }

                    // result is the count from the selection loop: mainDiscount's first matching
                    // product, or the product that picked the discount. When mainDiscount matched
                    // nothing, it is 0.
                    return new Triple<>(discount, result, cartProducts);
                }
            }
        }

        // Reached when there is no cart, the products array is missing or empty, or no discount
        // was chosen.
        return null;
    }

    /**
     * False only when the address has an id_store other than "" or "0" and also either a true vae
     * or a non-empty description. For example, id_store "4", vae false and description "" give
     * true.
     */
    public boolean isDefaultCatalogue() {
        if (currentAdresse != null) {
            String idStore = SSJSONUtils.getStringValue(currentAdresse, "id_store");
            if (!idStore.isEmpty() && !idStore.contentEquals("0")) {
                boolean vae = SSJSONUtils.getBooleanValue(currentAdresse, "vae");
                String description = SSJSONUtils.getStringValue(currentAdresse, "description");

                if (vae) {
                    return false;
                }

                if (!description.isEmpty()) {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Static and independent of session state. The result is true if either the GPS or the network
     * provider is enabled. An exception from isProviderEnabled counts as disabled, and a null
     * manager gives false.
     */
    public static boolean isLocationActive(Context context) {
        LocationManager locationManager = (LocationManager)context.getSystemService(Context.LOCATION_SERVICE);
        boolean gpsEnabled = false;
        boolean networkEnabled = false;

        if (locationManager != null) {
            try {
                gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            }
            catch (Exception ignored) {}

            try {
                networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            }
            catch (Exception ignored) {}
        }

        return gpsEnabled || networkEnabled;
    }

    /**
     * True when the address coordinates lie more than 1000 metres from the device; distanceTo
     * measures in metres. It returns false when either location is missing, when a coordinate is
     * zero, or on any exception. JSONObject.get throws on an absent lat or lng key, so such an
     * address also gives false.
     */
    public boolean isFar() {
        try {
            Location userLocation = getUserLocation();

            if (userLocation != null && currentAdresse != null) {
                Object latObject = currentAdresse.get("lat");
                Object lngObject = currentAdresse.get("lng");

                if (latObject != null && lngObject != null) {
                    // Only the type of lat is inspected, and lng is read the same way.
                    if (latObject instanceof Double || latObject instanceof Integer || latObject instanceof Float) {
                        double lat = (double) latObject;
                        double lng = (double) lngObject;

                        if (lat != 0 && lng != 0) {
                            Location location = new Location("LOCATION");
                            location.setLatitude(lat);
                            location.setLongitude(lng);

                            return location.distanceTo(userLocation) > 1000;
                        }
                    }
                    else if (latObject instanceof String) {
                        String latString = (String) latObject;
                        String lngString = (String) lngObject;

                        if (latString.length() > 0 && lngString.length() > 0) {
                            // A non-numeric string makes parseDouble throw, which the outer catch
                            // turns into false.
                            double lat = Double.parseDouble(latString);
                            double lng = Double.parseDouble(lngString);

                            if (lat != 0 && lng != 0) {
                                Location location = new Location("LOCATION");
                                location.setLatitude(lat);
                                location.setLongitude(lng);

                                return location.distanceTo(userLocation) > 1000;
                            }
                        }
                    }
                }
            }
        }
        catch (Exception ignored) {}

        return false;
    }

    /**
     * True only for an address marked as a new delivery address ("new") that has no
     * id_address_session attached.
     */
    public boolean isLocationSelected() {
        if (currentAdresse != null) {
            String id_address_delivery = SSJSONUtils.getStringValue(currentAdresse, "id_address_delivery");
            String id_address_session = SSJSONUtils.getStringValue(currentAdresse, "id_address_session");

            if (id_address_delivery.contentEquals("new") && id_address_session.length() == 0) {
                return true;
            }
        }

        return false;
    }

    public Date currentDate(Context context) {
        if (currentAdresse != null) {
            String date = SSJSONUtils.getStringValue(currentAdresse, "order_date");
            String time = SSJSONUtils.getStringValue(currentAdresse, "order_time");

            if (date.length() > 0 && time.length() > 0) {
                // Joins order_date and order_time and parses them with the yyyyMMddHHmmss
                // template. A missing part or a null parse result falls through to the current
                // time.
                Date result = SSFormatters.date(context, date + " " + time, SSFormattersTemplate.yyyyMMddHHmmss, true);

                if (result != null) {
                    return result;
                }
            }
        }

        return new Date();
    }

    /**
     * Returns the order time as an HHmm-style int. With no order_time, it formats the current
     * time, so 09:05 gives "0905" and then 905. A stored value such as "14:30:00" loses its colons
     * to become 143000, and dividing by 100 gives 1430. Any parse failure returns 1200.
     */
    public int currentHeure(Context context) {
        if (currentAdresse != null) {
            String time = SSJSONUtils.getStringValue(currentAdresse, "order_time");

            try {
                return time.isEmpty() ? Integer.parseInt(SSFormatters.string(context, new Date(), SSFormattersTemplate.HHmm)) :
                        Integer.parseInt(time.replace(":", "")) / 100;
            }
            catch (Exception e) {
                return 1200;
            }
        }

        try {
            return Integer.parseInt(SSFormatters.string(context, new Date(), SSFormattersTemplate.HHmm));
        }
        catch (Exception e) {
            return 1200;
        }
    }

    public int currentJour(Context context) {
        if (currentAdresse != null) {
            String date = SSJSONUtils.getStringValue(currentAdresse, "order_date");

            // Day of week of order_date, or of today when the address has no date or there is no
            // address.
            return date.length() > 0 ? SSFormatters.dayOfWeek(SSFormatters.date(context, date, SSFormattersTemplate.yyyyMMdd)) : SSFormatters.dayOfWeek();
        }

        return SSFormatters.dayOfWeek();
    }

    /**
     * Blocking reverse lookup of the device position with the platform Geocoder, asking for one
     * result. It returns a new object with description and, when known, countryCode. It returns
     * null with no position, no result or an empty address line, and IOException is only logged.
     */
    public JSONObject preloadLocationBackground(Context context) {
        JSONObject response = null;
        if (userLocation != null) {
            Geocoder geocoder = new Geocoder(context, Locale.getDefault());
            List<Address> addresses = null;

            try {
                addresses = geocoder.getFromLocation(userLocation.getLatitude(), userLocation.getLongitude(), 1);
            }
            catch (IOException e) {
                SSUtils.log("SSGeolocation", "Error preloadLocationBackground : " + e.getMessage());
            }

            if (addresses != null && addresses.size() > 0) {
                try {
                    String address = addresses.get(0).getAddressLine(0);

                    if (address != null && address.length() > 0) {
                        response = new JSONObject();
                        SSJSONUtils.setValue(response, "description", address);

                        if (addresses.get(0).getCountryCode() != null) {
                            SSJSONUtils.setValue(response, "countryCode", addresses.get(0).getCountryCode());
                        }
                    }
                }
                catch (Exception e) {
                    SSUtils.log("SSGeolocation", "Error preloadLocationBackground : " + e.getMessage());
                }
            }
        }
        return response;
    }

    /**
     * Asynchronous lookup that overwrites this instance's currentAdresse when it completes. A
     * failed lookup delivers null, so the current address is cleared in that case. With no device
     * position, nothing runs.
     */
    public void preloadLocation(Context context) {
        if (userLocation != null) {
            GetAdresseWithCoordinatesTask task = new GetAdresseWithCoordinatesTask();
            task.setContext(context);
            task.setGeolocation(this);
            task.setCoordinates(userLocation);
            task.setOnGeolocationAdresseListener(((geolocation, adresse) -> geolocation.currentAdresse = adresse));
            task.startTask();
        }
    }

    /**
     * Rebuilds groupes only for a non-null customer: "2", then "3" when id_customer is non-empty
     * or "1" when it is empty, then every entry of the customer's groups array. For example,
     * id_customer "42" with groups ["7"] gives ["2","3","7"]. Duplicates are kept, and an
     * unreadable entry is logged and skipped.
     */
    public void updateGroupes(JSONObject customer) {
        if (customer != null) {
            groupes.clear();
            groupes.add("2");

            String idCustomer = SSJSONUtils.getStringValue(customer, "id_customer");
            if (idCustomer.length() > 0) {
                groupes.add("3");
            }
            else {
                groupes.add("1");
            }

            JSONArray _groupes = SSJSONUtils.getJSONArray(customer, "groups");
            if (_groupes != null) {
                for(int i = 0; i < _groupes .length(); i++){
                    try {
                        String idGroup = _groupes.getString(i);
                        groupes.add(idGroup);
                    }
                    catch (Exception e) {
                        SSUtils.log("SSGeolocation", "Error updateGroupes : " + e.getMessage());
                    }
                }
            }
        }
    }

    /**
     * Only cagnotteDisponible changes here. It is reset to 0 first, so an empty or unparsable
     * customer_loyalty_cagnotte leaves it at 0.
     */
    public void updateCagnotte(JSONObject customer) {
        if (customer != null) {
            this.cagnotteDisponible = 0;
            String cagnotte = SSJSONUtils.getStringValue(customer, "customer_loyalty_cagnotte");

            if (cagnotte.length() > 0) {
                double _cagnotte = 0;
                try {
                    _cagnotte = Double.parseDouble(cagnotte);
                } catch (Exception ignored) {

                }
                cagnotteDisponible = _cagnotte;
            }
        }
    }

    /**
     * Runs getAdresseWithCoordinatesBackground off the caller, then gives the listener this
     * instance and the address, or null. With a null location no task starts and the listener is
     * never called.
     */
    public void adresseWithCoordinate(Context context, Location userLocation, OnGeolocationAdresseListener listener) {
        if (userLocation != null) {
            GetAdresseWithCoordinatesTask task = new GetAdresseWithCoordinatesTask();
            task.setContext(context);
            task.setGeolocation(this);
            task.setCoordinates(userLocation);
            task.setOnGeolocationAdresseListener(listener);
            task.startTask();
        }
    }

    /**
     * Blocking. It makes sure the address carries numeric lat/lng and mutates the object passed
     * in. Non-zero latitude/longitude are copied directly. Otherwise, when a place_id is present,
     * it picks a description from description, then formatted_address, then formated_address.
     */
    public JSONObject adresseWithAdresseBackground(Context context, JSONObject adresse) {
        double lat = SSJSONUtils.getDoubleValue(adresse, "latitude");
        double lng = SSJSONUtils.getDoubleValue(adresse, "longitude");
        String place_id = SSJSONUtils.getStringValue(adresse, "place_id");

        if (lat != 0 && lng != 0) {
            SSJSONUtils.setValue(adresse, "lat", lat);
            SSJSONUtils.setValue(adresse, "lng", lng);
        }
        else {
            if (place_id.length() > 0) {
                String description = SSJSONUtils.getStringValue(adresse, "description");
                String formatted_address = SSJSONUtils.getStringValue(adresse, "formatted_address");
                String formated_address = SSJSONUtils.getStringValue(adresse, "formated_address");

                if (description.length() <= 0) {
                    if (formatted_address.length() > 0) {
                        description = formatted_address;
                    }
                    else if (formated_address.length() > 0) {
                        description = formated_address;
                    }
                    else {
                        description = "";
                    }
                }

                // With no description at all, the local place cache is tried first. A hit returns
                // the merged object at once and skips the web request.
                if (description.length() == 0) {
                    JSONObject place = SSShopDAO.place(context, place_id, null);
                    if (place != null) {
                        JSONObject result = SSUtils.mergeJSONObjects(adresse, place);
                        return result;
                    }
                }

                // Reached with a description, or after a cache miss. Coordinates from the reply
                // are copied only when both are non-zero, so a zero reply leaves the address
                // without lat/lng.
                JSONObject place = SSWebServices.place(context, place_id, description);
                if (place != null) {
                    lat = SSJSONUtils.getDoubleValue(place, "lat");
                    lng = SSJSONUtils.getDoubleValue(place, "lng");

                    if (lat != 0 && lng != 0) {
                        SSJSONUtils.setValue(adresse, "lat", lat);
                        SSJSONUtils.setValue(adresse, "lng", lng);
                    }
                }
            }
        }

        // Every path except the cache hit returns the same object that was passed in.
        return adresse;
    }

    /**
     * Runs getAdresseWithAdresseBackground, not adresseWithAdresseBackground. Errors are
     * swallowed, and the listener then receives the shared instance plus the passed address,
     * updated in place when lookup succeeded. A null address starts nothing.
     */
    public void adresseWithAdresse(Context context, JSONObject adresse, OnGeolocationAdresseWithAdresseListener listener) {
        if (adresse != null) {
            GetAdresseWithAdresseTask task = new GetAdresseWithAdresseTask();
            task.setContext(context);
            task.setAdresse(adresse);
            task.setOnGeolocationAdresseWithAdresseListener(listener);
            task.startTask();
        }
    }

    /**
     * Writes order timing and mode into currentAdresse, creating it if needed, and then syncs with
     * the server through getCartBackground. The return value is the server's error object, or null
     * when there was no error or an exception was logged.
     */
    public JSONObject cartSetBackground(Context context, Integer now, Date date, Boolean vae, Integer idStore, boolean killQuotation) {
        JSONObject response = null;

        // Unless killQuotation is set, values already stored on the address override the
        // arguments. For example, a stored now of "0" beats a passed 1, an unparsable stored now
        // becomes 1, and a parsable stored date+time replaces the date argument.
        if (!killQuotation && currentAdresse != null) {
            String _now = SSJSONUtils.getStringValue(currentAdresse, "now");
            String _orderDate = SSJSONUtils.getStringValue(currentAdresse, "order_date");
            String _orderTime = SSJSONUtils.getStringValue(currentAdresse, "order_time");

            if (!_now.isEmpty()) {
                try {
                    now = Integer.parseInt(_now);
                }
                catch (Exception ignored) {
                    now = 1;
                }
            }

            if (!_orderDate.isEmpty() && !_orderTime.isEmpty()) {
                Date orderDate = SSFormatters.date(context, _orderDate + " " + _orderTime, SSFormattersTemplate.yyyyMMddHHmmss);
                if (orderDate != null) {
                    date = orderDate;
                }
            }
        }

        // Guarantees an object to write into, so the puts below cannot hit null.
        if (currentAdresse == null) {
            currentAdresse = new JSONObject();
        }

        // Defaults for arguments still null after the stored values were applied: now 1, the
        // current time, not vae, and store 0.
        if (now == null) {
            now = 1;
        }

        if (date == null) {
            date = new Date();
        }

        if (vae == null) {
            vae = false;
        }

        if (idStore == null) {
            idStore = 0;
        }

        try {
            // Old store, date and time are captured before being overwritten and handed to
            // getCartBackground.
            String storeId_old = SSJSONUtils.getStringValue(currentAdresse, "id_store");
            String orderDate_old = SSJSONUtils.getStringValue(currentAdresse, "order_date");
            String orderTime_old = SSJSONUtils.getStringValue(currentAdresse, "order_time");

            currentAdresse.put("now", String.valueOf(now));
            currentAdresse.put("order_date", SSFormatters.string(context, date, SSFormattersTemplate.yyyyMMdd));
            currentAdresse.put("order_time", SSFormatters.string(context, date, SSFormattersTemplate.HHmmss));
            currentAdresse.put("vae", (vae ? "1" : "0"));

            // The store is set directly only for vae with a positive store id. vae with store 0
            // takes the delivery branch, although vae "1" has already been written.
            if (vae && idStore > 0) {
                currentAdresse.put("id_store", String.valueOf(idStore));
            }
            else {
                String id_address = SSJSONUtils.getStringValue(currentAdresse, "id_address");

                // A saved address id becomes the delivery id; otherwise the address is flagged as
                // a new delivery address.
                if (id_address != null && !id_address.isEmpty()) {
                    currentAdresse.put("id_address_delivery", id_address);
                }
                else {
                    currentAdresse.put("id_address_delivery", "new");
                }

                String postcode = SSJSONUtils.getStringValue(currentAdresse, "postcode");

                if (postcode != null && !postcode.isEmpty()) {
                    String jour = String.valueOf(SSFormatters.dayOfWeek(date));
                    String heure = SSFormatters.string(context, date, SSFormattersTemplate.HHmm);

                    // A store is resolved only when the address has a postcode. In "manual"
                    // autocomplete mode, geo validation is always skipped. Otherwise, non-zero
                    // coordinates are sent as latitude/longitude strings, and without them
                    // validation is skipped. An error reply or a null reply leaves id_store,
                    // id_postcode and id_district unchanged.
                    String mode = SSSetupDAO.configuration(context, "_ADDRESS_AUTOCOMPLETE_MODE_");
                    double lat = SSJSONUtils.getDoubleValue(currentAdresse, "lat");
                    double lng= SSJSONUtils.getDoubleValue(currentAdresse, "lng");

                    if (mode.contentEquals("manual")) {
                        // The flag remains on currentAdresse and goes out with later
                        // deliveryoptions calls.
                        SSJSONUtils.setValue(currentAdresse, "ignore_geo_validation", "1");

                        JSONObject _options = SSWebServices.deliveryoptions(context, currentAdresse, true);
                        if (_options != null) {

                            String error = SSJSONUtils.getStringValue(_options, "error");

                            if (error.isEmpty()) {
                                SSJSONUtils.setValue(currentAdresse, "id_store", SSJSONUtils.getStringValue(_options, "id_store"));
                                SSJSONUtils.setValue(currentAdresse, "id_postcode", SSJSONUtils.getStringValue(_options, "id_postcode"));
                                SSJSONUtils.setValue(currentAdresse, "id_district", SSJSONUtils.getStringValue(_options, "id_district"));
                            }
                        }
                    }
                    else {
                        if (lat != 0 && lng != 0) {
                            SSJSONUtils.setValue(currentAdresse, "latitude", String.valueOf(lat));
                            SSJSONUtils.setValue(currentAdresse, "longitude", String.valueOf(lng));

                            JSONObject _options = SSWebServices.deliveryoptions(context, currentAdresse, true);
                            if (_options != null) {
                                String error = SSJSONUtils.getStringValue(_options, "error");

                                if (error.isEmpty()) {
                                    SSJSONUtils.setValue(currentAdresse, "id_store", SSJSONUtils.getStringValue(_options, "id_store"));
                                    SSJSONUtils.setValue(currentAdresse, "id_postcode", SSJSONUtils.getStringValue(_options, "id_postcode"));
                                    SSJSONUtils.setValue(currentAdresse, "id_district", SSJSONUtils.getStringValue(_options, "id_district"));
                                }
                            }
                        }
                        else {
                            SSJSONUtils.setValue(currentAdresse, "ignore_geo_validation", "1");

                            JSONObject _options = SSWebServices.deliveryoptions(context, currentAdresse, true);
                            if (_options != null) {
                                String error = SSJSONUtils.getStringValue(_options, "error");

                                if (error.isEmpty()) {
                                    SSJSONUtils.setValue(currentAdresse, "id_store", SSJSONUtils.getStringValue(_options, "id_store"));
                                    SSJSONUtils.setValue(currentAdresse, "id_postcode", SSJSONUtils.getStringValue(_options, "id_postcode"));
                                    SSJSONUtils.setValue(currentAdresse, "id_district", SSJSONUtils.getStringValue(_options, "id_district"));
                                }
                            }
                        }
                    }
                }
            }

            // Runs on both the pickup and delivery paths. Its result, an error object or null,
            // becomes this method's return value.
            response = getCartBackground(context, idStore, storeId_old, orderDate_old, orderTime_old);
        }
        catch (Exception e) {
            SSUtils.log("SSGeolocation", "Error cartSet : " + e.getMessage());
        }

        return response;
    }

    /**
     * Same as the full form, with stored values allowed to override the arguments.
     */
    public JSONObject cartSetBackground(Context context, Integer now, Date date, Boolean vae, Integer idStore) {
        return cartSetBackground(context, now, date, vae, idStore, false);
    }

    /**
     * With killQuotation true and all arguments null, stored timing is ignored, so now becomes 1
     * and the date becomes the current time.
     */
    public JSONObject cartSetBackground(Context context, boolean killQuotation) {
        return cartSetBackground(context, null, null, null, null, killQuotation);
    }

    /**
     * Reuses whatever timing and mode the current address already holds, with defaults for
     * anything missing.
     */
    public JSONObject cartSetBackground(Context context) {
        return cartSetBackground(context, null, null, null, null);
    }

    /**
     * Wraps getAdresseWithCoordinatesBackground. The setters must be called before startTask
     * because doInBackground reads the fields. The geolocation set here is the instance the
     * listener receives.
     */
    private class GetAdresseWithCoordinatesTask extends SSAsyncTask {

        private Context context;
        private JSONObject adresse;
        private Location coordinates;
        private SSGeolocation geolocation;
        private OnGeolocationAdresseListener onGeolocationAdresseListener;

        private void setContext(Context context) {
            this.context = context;
        }

        private void setGeolocation(SSGeolocation geolocation) {
            this.geolocation = geolocation;
        }

        private void setCoordinates(Location coordinates) {
            this.coordinates = coordinates;
        }

        private void setOnGeolocationAdresseListener(OnGeolocationAdresseListener onGeolocationAdresseListener) {
            this.onGeolocationAdresseListener = onGeolocationAdresseListener;
        }

        @Override
        protected Void doInBackground(Void... voids) {

            try {
                // Any exception becomes a null address, and the listener is still notified.
                adresse = getAdresseWithCoordinatesBackground(context, coordinates);
            }
            catch (Exception e) {
                adresse = null;
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);
            if (onGeolocationAdresseListener != null) {
                onGeolocationAdresseListener.getAdresse(geolocation, adresse);
            }
        }
    }

    /**
     * Blocking reverse geocode through the web service. It builds an address from the first
     * result: formatted text as formatted_address and description, place_id, lat/lng taken from
     * the input coordinates rather than the reply, and number, street, postcode and city from the
     * components. It returns null for null coordinates, an empty result or any exception,
     * including a first result that has no address_components.
     */
    public JSONObject getAdresseWithCoordinatesBackground(Context context, Location coordinates) {
        if (coordinates == null) {
            return null;
        }

        try {
            JSONObject result = SSWebServicesGoogle.geocode(context, coordinates);

            if (result != null) {
                JSONArray results = SSJSONUtils.getJSONArray(result, "results");

                if (results != null && results.length() > 0) {
                    JSONObject first = results.getJSONObject(0);
                    String place_id = SSJSONUtils.getStringValue(first, "place_id");
                    JSONArray address_components = SSJSONUtils.getJSONArray(first, "address_components");
                    JSONObject adresse = new JSONObject();

                    String address = SSJSONUtils.getStringValue(first, "formatted_address");
                    if (address != null && address.length() > 0) {
                        adresse.put("formatted_address", address);
                        adresse.put("description", address);
                    }

                    // When the reply also has formated_address, it overwrites the values written
                    // just above.
                    address = SSJSONUtils.getStringValue(first, "formated_address");
                    if (address != null && address.length() > 0) {
                        adresse.put("formatted_address", address);
                        adresse.put("description", address);
                    }

                    adresse.put("place_id", place_id);
                    adresse.put("lat", coordinates.getLatitude());
                    adresse.put("lng", coordinates.getLongitude());

                    for (int i = 0; i < address_components.length(); i++) {
                        JSONObject item = address_components.getJSONObject(i);
                        String long_name = SSJSONUtils.getStringValue(item, "long_name");
                        JSONArray types = SSJSONUtils.getJSONArray(item, "types");

                        if (types != null && types.length() > 0) {
                            // Types are matched by searching the array's JSON text for the quoted
                            // name, so "route" does not match a longer type that merely contains
                            // it. Each component fills at most one field, checked in the order
                            // street_number, route, postal_code, locality.
                            if (types.toString().contains("\"street_number\"")) {
                                adresse.put("number", long_name);
                            }
                            else if (types.toString().contains("\"route\"")) {
                                adresse.put("street", long_name);
                            }
                            else if (types.toString().contains("\"postal_code\"")) {
                                adresse.put("postcode", long_name);
                            }
                            else if (types.toString().contains("\"locality\"")) {
                                adresse.put("city", long_name);

                                String postcode = SSJSONUtils.getStringValue(adresse, "postcode");
                                // A locality fills postcode only if no postal code has been seen
                                // yet, and a later postal_code component overwrites it. If the
                                // components hold only a locality "Lyon", postcode becomes "Lyon".
                                // If locality "Lyon" comes first and postal_code "69001" later,
                                // postcode ends as "69001".
                                if (postcode.length() == 0) {
                                    adresse.put("postcode", long_name);
                                }
                            }
                        }
                    }

                    return adresse;
                }
            }
        }
        catch (Exception ignored) {

        }

        return null;
    }

    /**
     * Wraps getAdresseWithAdresseBackground. The listener receives the static shared instance,
     * because this class has no geolocation field of its own.
     */
    private class GetAdresseWithAdresseTask extends SSAsyncTask {

        private Context context;
        private JSONObject adresse;
        private OnGeolocationAdresseWithAdresseListener onGeolocationAdresseWithAdresseListener;

        private void setContext(Context context) {
            this.context = context;
        }

        private void setAdresse(JSONObject adresse) {
            this.adresse = adresse;
        }

        private void setOnGeolocationAdresseWithAdresseListener(OnGeolocationAdresseWithAdresseListener onGeolocationAdresseWithAdresseListener) {
            this.onGeolocationAdresseWithAdresseListener = onGeolocationAdresseWithAdresseListener;
        }

        @Override
        protected Void doInBackground(Void... voids) {

            try {
                getAdresseWithAdresseBackground(context, adresse);
            }
            catch (Exception ignored) {

            }

            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);
            if (onGeolocationAdresseWithAdresseListener != null) {
                onGeolocationAdresseWithAdresseListener.getAdresse(geolocation, adresse);
            }
        }
    }

    /**
     * Blocking variant that reads latitude/longitude as strings. Non-empty strings are parsed and
     * NumberFormatException reaches the caller. Otherwise a place_id triggers the web lookup.
     * Unlike adresseWithAdresseBackground, it has no local cache and copies the reply's lat/lng
     * even when they are zero.
     */
    public JSONObject getAdresseWithAdresseBackground(Context context, JSONObject adresse) {
        String lat = SSJSONUtils.getStringValue(adresse, "latitude");
        String lng = SSJSONUtils.getStringValue(adresse, "longitude");
        String place_id = SSJSONUtils.getStringValue(adresse, "place_id");

        if (lat.length() > 0 && lng.length() > 0) {
            double _lat = Double.parseDouble(lat);
            double _lng = Double.parseDouble(lng);

            SSJSONUtils.setValue(adresse, "lat", _lat);
            SSJSONUtils.setValue(adresse, "lng", _lng);
        }
        else {
            if (place_id.length() > 0) {
                String description = SSJSONUtils.getStringValue(adresse, "description");
                String formatted_address = SSJSONUtils.getStringValue(adresse, "formatted_address");
                String formated_address = SSJSONUtils.getStringValue(adresse, "formated_address");

                if (description.length() <= 0) {
                    if (formatted_address.length() > 0) {
                        description = formatted_address;
                    }
                    else if (formated_address.length() > 0) {
                        description = formated_address;
                    }
                    else {
                        description = "";
                    }
                }

                JSONObject place =  SSWebServices.place(context, place_id, description);
                if (place != null) {
                    double _lat = SSJSONUtils.getDoubleValue(place, "lat");
                    double _lng = SSJSONUtils.getDoubleValue(place, "lng");

                    SSJSONUtils.setValue(adresse, "lat", _lat);
                    SSJSONUtils.setValue(adresse, "lng", _lng);
                }
            }
        }

        return adresse;
    }

    /**
     * Wraps getCartBackground. The listener receives the static shared instance and the error
     * object, which is null on success and also when an exception was swallowed.
     */
    private class GetCartTask extends SSAsyncTask {

        private Context context;
        private int idStore;
        private String previousIdStore;
        private String previousOrderDate;
        private String previousOrderTime;
        private JSONObject error;
        private OnGeolocationCartSetListener onGeolocationCartSetListener;

        public void setContext(Context context) {
            this.context = context;
        }

        public void setIdStore(int idStore) {
            this.idStore = idStore;
        }

        private void setPreviousIdStore(String previousIdStore) {
            this.previousIdStore = previousIdStore;
        }

        private void setPreviousOrderDate(String previousOrderDate) {
            this.previousOrderDate = previousOrderDate;
        }

        private void setPreviousOrderTime(String previousOrderTime) {
            this.previousOrderTime = previousOrderTime;
        }

        private void setOnGeolocationCartSetListener(OnGeolocationCartSetListener onGeolocationCartSetListener) {
            this.onGeolocationCartSetListener = onGeolocationCartSetListener;
        }

        @Override
        protected Void doInBackground(Void... voids) {

            try {
                error = getCartBackground(context, idStore, previousIdStore, previousOrderDate, previousOrderTime);
            }
            catch (Exception ignored) {

            }

            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);
            if (onGeolocationCartSetListener != null) {
                onGeolocationCartSetListener.result(geolocation, error);
            }
        }
    }

    /**
     * Needs a non-null currentAdresse; otherwise the first put throws, the exception is logged and
     * null is returned. It returns the server reply only when that reply carries an "error" key.
     * Every other path, including a null reply, returns null.
     */
    public JSONObject getCartBackground(Context context, int idStore, String previousIdStore, String previousOrderDate, String previousOrderTime) {
        try {
            JSONObject result = SSWebServices.deliveryoptions(context, currentAdresse);

            if (result != null) {
                if (result.has("error")) {
                    return result;
                }

                // Only non-empty reply values replace the address fields, so missing keys keep
                // what cartSetBackground wrote.
                String now = SSJSONUtils.getStringValue(result, "now");
                if (now != null && !now.isEmpty()) {
                    currentAdresse.put("now", now);
                }

                String orderDate = SSJSONUtils.getStringValue(result, "order_date");
                if (orderDate != null && !orderDate.isEmpty()) {
                    currentAdresse.put("order_date", orderDate);
                }

                String orderTime = SSJSONUtils.getStringValue(result, "order_time");
                if (orderTime != null && !orderTime.isEmpty()) {
                    currentAdresse.put("order_time", orderTime);
                }

                String vae = SSJSONUtils.getStringValue(result, "vae");
                if (vae != null && !vae.isEmpty()) {
                    currentAdresse.put("vae", vae);
                }

                String id_store = SSJSONUtils.getStringValue(result, "id_store");
                if (id_store != null && !id_store.isEmpty()) {
                    currentAdresse.put("id_store", id_store);
                }

                EventBus.getDefault().post(new SSBusMessage(1, result));

                JSONObject modifiers = null;
                Boolean modifiersVae = null;

                String idstore_new = SSJSONUtils.getStringValue(currentAdresse, "id_store");
                // An idStore argument of 0 means the store comes from the address just updated.
                // The delivery path of cartSetBackground passes 0, so a reply id_store of "8"
                // makes the requests below use 8. A non-numeric value leaves it at 0.
                if (idStore == 0 && !idstore_new.isEmpty()) {
                    try {
                        idStore = Integer.parseInt(idstore_new);
                    }
                    catch (Exception ignored) {

                    }
                }

                boolean new_vae = SSJSONUtils.getBooleanValue(result, "vae");
                String version = SSSetupDAO.configuration(context, "_MEIJI_COMPAT_VERSION_");
                // A configuration value of exactly "1" selects storeContext plus discountOffered.
                // Any other value reads the modifiers embedded in the store reply, and
                // modifiersVae then stays null.
                if (version != null && version.contentEquals("1")) {
                    modifiersVae = new_vae;

                    // Built from the reply's order_date and order_time, not the address: the date,
                    // a dash, then the first five characters of the time with colons turned into
                    // dashes. A time of "14:30:00" therefore adds "14-30", and a time shorter than
                    // five characters adds nothing after the dash.
                    String datetime = orderDate + "-";
                    if (orderTime != null && orderTime.length() >= 5) {
                        datetime += orderTime.substring(0, 5).replace(":", "-");
                    }

                    // The now flag is true only when the reply's now is exactly "1".
                    modifiers = SSWebServices.storeContext(context, String.valueOf(idStore), new_vae, now != null && now.contentEquals("1"), datetime);

                    SSWebServices.discountOffered(context);
                }
                else {
                    JSONObject store = SSWebServices.store(context, String.valueOf(idStore));
                    if (store != null) {
                        modifiers = SSJSONUtils.getJSONObject(store, "modifiers");
                    }
                }

                if (modifiers != null) {
                    String expireDate = SSJSONUtils.getStringValue(modifiers, "expire_date");
                    if (!expireDate.isEmpty()) {
                        // Saved to shared preferences only when the modifiers carry a non-empty
                        // expire_date.
                        SSUtils.setSharedPreferenceValue(context, "store_context_expire_date", expireDate);
                    }

                    JSONObject _result = SSWebServices.stockoutproduct(context, String.valueOf(idStore));
                    if (_result != null) {
                        JSONArray products = SSJSONUtils.getJSONArray(_result, "products");
                        if (products != null) {
                            // The old stock-out list is replaced only when the stock reply has a
                            // products array. Non-numeric entries are logged and skipped.
                            unavailableProducts.clear();

                            for (int i = 0; i < products.length(); i++) {
                                try {
                                    int id = Integer.parseInt(products.getString(i));
                                    unavailableProducts.add(id);
                                }
                                catch (Exception e) {
                                    SSUtils.log("SSGeolocation", "Error getCartBackground : " + e.getMessage());
                                }
                            }
                        }
                    }

                    JSONArray products = SSJSONUtils.getJSONArray(modifiers, "products");
                    if (products != null) {
                        SSCarteDAO.saveModifiers(context, products, modifiersVae);
                    }

                    JSONArray payment_modes = SSJSONUtils.getJSONArray(modifiers, "payment_modes");
                    if (payment_modes != null) {
                        int store = 0;
                        try {
                            // The payment-mode store id comes from the address's id_store string,
                            // not from idStore. A parse failure sends 0.
                            store = Integer.parseInt(idstore_new);
                        }
                        catch (Exception ignored) {

                        }

                        SSSetupDAO.saveModifiers(context, payment_modes, store, modifiersVae);
                    }

                    SSShopDAO.updateMessages(context);
                }

                String orderDate_new = SSJSONUtils.getStringValue(currentAdresse, "order_date");
                String orderTime_new = SSJSONUtils.getStringValue(currentAdresse, "order_time");

                if (orderDate_new.contentEquals(previousOrderDate)) {
                    orderTime_new.contentEquals(previousOrderTime);
                }
            }
        }
        catch (Exception e) {
            SSUtils.log("SSGeolocation", "Error getCartBackground : " + e.getMessage());
        }

        return null;
    }

    /**
     * Blocking. It rebuilds the session address from the server cart, falling back to the
     * customer's last order or the device position. It returns 0 when the session is ready and 2
     * when a last-order delivery address was restored more than 100 m from the device. It returns
     * null when no address could be set, and currentAdresse is then null.
     */
    public Integer prepareCart(Context context, JSONObject customer) {
        // Reset first, so a failed cart request leaves no stale address behind.
        presetAdresse = false;
        currentAdresse = null;

        JSONObject result = SSWebServices.cart(context);

        // The cart counts as usable only when the reply's error field is empty.
        if (result != null && SSJSONUtils.getStringValue(result, "error").isEmpty()) {
            currentAdresse = new JSONObject();

            // A now of 0 or less is not copied, and neither is a store id of 0 or less.
            int now = SSJSONUtils.getIntValue(result, "now");
            if (now > 0) {
                SSJSONUtils.setValue(currentAdresse, "now", now);
            }

            String orderDate = SSJSONUtils.getStringValue(result, "order_date");
            if (!orderDate.isEmpty()) {
                SSJSONUtils.setValue(currentAdresse, "order_date", orderDate);
            }

            String orderTime = SSJSONUtils.getStringValue(result, "order_time");
            if (!orderTime.isEmpty()) {
                SSJSONUtils.setValue(currentAdresse, "order_time", orderTime);
            }

            String minimumShipping = SSJSONUtils.getStringValue(result, "minimum_shipping");
            if (!minimumShipping.isEmpty()) {
                SSJSONUtils.setValue(currentAdresse, "minimum_shipping", minimumShipping);
            }

            int idStore = SSJSONUtils.getIntValue(result, "id_store");
            if (idStore > 0) {
                SSJSONUtils.setValue(currentAdresse, "id_store", idStore);
            }

            boolean vae = SSJSONUtils.getBooleanValue(result, "vae");
            // vae is stored as a boolean here, while cartSetBackground stores "1" or "0".
            SSJSONUtils.setValue(currentAdresse, "vae", vae);

            if (!vae) {
                // For delivery, the customer's saved address with the cart's id_address_delivery
                // is resolved and merged in. The loop stops at the first match, and this needs a
                // customer with a positive id_customer.
                int idAddress = SSJSONUtils.getIntValue(result, "id_address_delivery");

                if (idAddress > 0) {
                    SSJSONUtils.setValue(currentAdresse, "id_address_delivery", idAddress);

                    if (customer != null) {
                        int idCustomer = SSJSONUtils.getIntValue(customer, "id_customer");
                        JSONArray addresses = SSJSONUtils.getJSONArray(customer, "address");

                        if (idCustomer > 0) {
                            if (addresses != null && addresses.length() > 0) {
                                try {
                                    for (int i = 0; i < addresses.length(); i++) {
                                        JSONObject adresse = addresses.getJSONObject(i);
                                        int id = SSJSONUtils.getIntValue(adresse, "id_address");

                                        if (id == idAddress) {
                                            JSONObject adresse_ = shared().adresseWithAdresseBackground(context, adresse);
                                            if (adresse_ != null) {
                                                currentAdresse = SSUtils.mergeJSONObjects(currentAdresse, adresse_);
                                            }
                                            break;
                                        }
                                    }
                                }
                                catch (Exception ignored) {

                                }
                            }
                        }
                    }
                }

                double lat = SSJSONUtils.getDoubleValue(currentAdresse, "lat");
                double lng = SSJSONUtils.getDoubleValue(currentAdresse, "lng");

                // Either coordinate being zero counts as missing. The cart's place_id then
                // supplies the address through a session entry or a fresh lookup.
                if (lat == 0 || lng == 0) {
                    String placeId = SSJSONUtils.getStringValue(result, "place_id");

                    if (!placeId.isEmpty()) {
                        SSJSONUtils.setValue(currentAdresse, "place_id", placeId);

                        boolean flag = false;
                        // The loop does not break, so every session address with that place_id and
                        // a session id is merged in order, and later ones override earlier ones.
                        for (JSONObject a : sessionAdresses) {
                            String place_id_ = SSJSONUtils.getStringValue(a, "place_id");
                            String id_address_session = SSJSONUtils.getStringValue(a, "id_address_session");

                            if (place_id_.contentEquals(placeId) && !id_address_session.isEmpty()) {
                                SSJSONUtils.setValue(currentAdresse, "id_address_session", id_address_session);
                                SSJSONUtils.setValue(currentAdresse, "id_address_delivery", "new");
                                currentAdresse = SSUtils.mergeJSONObjects(currentAdresse, a);
                                flag = true;
                            }
                        }

                        // With no session match, the resolved address gets the next session id, is
                        // marked "new" and is appended to sessionAdresses. The list holds the same
                        // object as currentAdresse, so later edits show in both. A null resolution
                        // drops the address.
                        if (!flag) {
                            JSONObject adresse_ = shared().adresseWithAdresseBackground(context, currentAdresse);
                            if (adresse_ != null) {
                                currentAdresse = SSUtils.mergeJSONObjects(currentAdresse, adresse_);
                                SSJSONUtils.setValue(currentAdresse, "id_address_session", shared().generateIdAdresseSession());
                                SSJSONUtils.setValue(currentAdresse, "id_address_delivery", "new");

                                sessionAdresses.add(currentAdresse);
                            }
                            else {
                                currentAdresse = null;
                            }
                        }
                    }
                }

                if (currentAdresse != null) {
                    String date = SSJSONUtils.getStringValue(currentAdresse, "order_date");
                    String time = SSJSONUtils.getStringValue(currentAdresse, "order_time");
                    String postcode = SSJSONUtils.getStringValue(currentAdresse, "postcode");

                    // The store is resolved only when date, time and postcode are all present.
                    // Outside manual mode, an address without coordinates is not sent, unlike in
                    // cartSetBackground.
                    if (!date.isEmpty() && !time.isEmpty() && !postcode.isEmpty()) {
                        Date _date = SSFormatters.date(context, date + " " + time, SSFormattersTemplate.yyyyMMddHHmmss);
                        String jour = String.valueOf(SSFormatters.dayOfWeek(_date));
                        String heure = SSFormatters.string(context, _date, SSFormattersTemplate.HHmm);

                        String mode = SSSetupDAO.configuration(context, "_ADDRESS_AUTOCOMPLETE_MODE_");
                        double lat_ = SSJSONUtils.getDoubleValue(currentAdresse, "lat");
                        double lng_ = SSJSONUtils.getDoubleValue(currentAdresse, "lng");

                        if (mode.contentEquals("manual")) {
                            SSJSONUtils.setValue(currentAdresse, "ignore_geo_validation", "1");

                            JSONObject _options = SSWebServices.deliveryoptions(context, currentAdresse, true);
                            if (_options != null) {

                                String error = SSJSONUtils.getStringValue(_options, "error");

                                if (error.isEmpty()) {
                                    SSJSONUtils.setValue(currentAdresse, "id_store", SSJSONUtils.getStringValue(_options, "id_store"));
                                    SSJSONUtils.setValue(currentAdresse, "id_postcode", SSJSONUtils.getStringValue(_options, "id_postcode"));
                                    SSJSONUtils.setValue(currentAdresse, "id_district", SSJSONUtils.getStringValue(_options, "id_district"));
                                }
                            }
                        }
                        else {
                            if (lat_ != 0 && lng_ != 0) {
                                SSJSONUtils.setValue(currentAdresse, "latitude", String.valueOf(lat_));
                                SSJSONUtils.setValue(currentAdresse, "longitude", String.valueOf(lng_));

                                JSONObject _options = SSWebServices.deliveryoptions(context, currentAdresse, true);
                                if (_options != null) {
                                    String error = SSJSONUtils.getStringValue(_options, "error");

                                    if (error.isEmpty()) {
                                        SSJSONUtils.setValue(currentAdresse, "id_store", SSJSONUtils.getStringValue(_options, "id_store"));
                                        SSJSONUtils.setValue(currentAdresse, "id_postcode", SSJSONUtils.getStringValue(_options, "id_postcode"));
                                        SSJSONUtils.setValue(currentAdresse, "id_district", SSJSONUtils.getStringValue(_options, "id_district"));
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // Posted with the raw cart reply even when no address survived the steps above.
            EventBus.getDefault().post(new SSBusMessage(1, result));

            JSONObject modifiers = null;
            Boolean modifiersVae = null;

            // The store comes from the address as now built, so a store found through
            // deliveryoptions above is used here.
            idStore = SSJSONUtils.getIntValue(currentAdresse, "id_store");
            if (idStore > 0) {
                boolean storeVae = SSJSONUtils.getBooleanValue(currentAdresse, "vae");

                String compatB2bVersion = SSSetupDAO.configuration(context, "_MEIJI_COMPAT_VERSION_");
                if (compatB2bVersion != null && compatB2bVersion.contentEquals("1")) {
                    modifiersVae = storeVae;

                    // Built from the cart reply's date and time, as in getCartBackground; the flag
                    // below is true only when the reply's now was 1.
                    String datetime = orderDate + "-";
                    if (orderTime.length() >= 5) {
                        datetime += orderTime.substring(0, 5).replace(":", "-");
                    }

                    modifiers = SSWebServices.storeContext(context, String.valueOf(idStore), storeVae, now == 1, datetime);

                    SSWebServices.discountOffered(context);
                }
                else {
                    JSONObject store = SSWebServices.store(context, String.valueOf(idStore));
                    if (store != null) {
                        modifiers = SSJSONUtils.getJSONObject(store, "modifiers");
                    }
                }
            }

            if (modifiers != null) {
                String expireDate = SSJSONUtils.getStringValue(modifiers, "expire_date");
                if (!expireDate.isEmpty()) {
                    SSUtils.setSharedPreferenceValue(context, "store_context_expire_date", expireDate);
                }

                // Stock-out refresh and modifier saves mirror getCartBackground. This path also
                // posts bus messages 4 and 5 after saving products and payment modes.
                JSONObject _result = SSWebServices.stockoutproduct(context, String.valueOf(idStore));
                if (_result != null) {
                    JSONArray products = SSJSONUtils.getJSONArray(_result, "products");
                    if (products != null) {
                        unavailableProducts.clear();

                        for (int i = 0; i < products.length(); i++) {
                            try {
                                int id = Integer.parseInt(products.getString(i));
                                unavailableProducts.add(id);
                            }
                            catch (Exception e) {
                                SSUtils.log("SSGeolocation", "Error prepareCart : " + e.getMessage());
                            }
                        }
                    }
                }

                JSONArray products = SSJSONUtils.getJSONArray(modifiers, "products");
                if (products != null) {
                    SSCarteDAO.saveModifiers(context, products, modifiersVae);

                    EventBus.getDefault().post(new SSBusMessage(4, result));
                }

                JSONArray payment_modes = SSJSONUtils.getJSONArray(modifiers, "payment_modes");
                if (payment_modes != null) {
                    SSSetupDAO.saveModifiers(context, payment_modes, idStore, modifiersVae);
                    EventBus.getDefault().post(new SSBusMessage(5, 0));
                }

                SSShopDAO.updateMessages(context);

                // Success is returned here only when modifiers were obtained. Without them, the
                // code falls through to the fallback below.
                return 0;
            }
        }

        // Fallback when the cart request failed or produced no positive id_store. A prepared cart
        // without modifiers skips it and returns 0 at the end.
        if (!isCartPrepared()) {
            currentAdresse = null;

            JSONArray lastOrders = null;
            int idCustomer = 0;

            if (customer != null) {
                idCustomer = SSJSONUtils.getIntValue(customer, "id_customer");
                lastOrders = SSJSONUtils.getJSONArray(customer, "orders");
            }

            if (customer != null && idCustomer > 0 && lastOrders != null && lastOrders.length() > 0) {
                try {
                    // The first entry of the customer's orders array is the one whose store or
                    // address is restored.
                    JSONObject order = lastOrders.getJSONObject(0);
                    int idStore = SSJSONUtils.getIntValue(order, "id_store");
                    boolean vae = SSJSONUtils.getBooleanValue(order, "vae");

                    if (vae) {
                        // currentAdresse was cleared above, so cartSetBackground starts from a
                        // fresh object. The vae flag and this order's store decide the outcome,
                        // with now 1 and the current time as defaults.
                        JSONObject error = shared().cartSetBackground(context, null, null, true, idStore);
                        if (error == null) {
                            presetAdresse = true;
                        }
                        else {
                            currentAdresse = null;
                            return null;
                        }
                    }
                    else {
                        int idAddress = SSJSONUtils.getIntValue(order, "id_address_delivery");

                        JSONArray addresses = SSJSONUtils.getJSONArray(customer, "address");
                        if (idAddress > 0 && addresses != null && addresses.length() > 0) {
                            for (int a = 0; a < addresses.length(); a++) {
                                JSONObject adresse = addresses.getJSONObject(a);
                                int id = SSJSONUtils.getIntValue(adresse, "id_address");

                                if (id == idAddress) {
                                    // The matching saved address, with coordinates resolved,
                                    // becomes the working address before cartSetBackground fills
                                    // in timing and the store.
                                    currentAdresse = shared().adresseWithAdresseBackground(context, adresse);

                                    JSONObject error = shared().cartSetBackground(context);

                                    if (error == null) {
                                        presetAdresse = true;

                                        userLocation = getUserLocation();
                                        double lat = SSJSONUtils.getDoubleValue(adresse, "latitude");
                                        double lng = SSJSONUtils.getDoubleValue(adresse, "longitude");

                                        if (userLocation != null && lat != 0 && lng != 0) {
                                            Location location = new Location("LOCATION");
                                            location.setLatitude(lat);
                                            location.setLongitude(lng);

                                            // Measured in metres. For example, a saved address 250
                                            // m from the device returns 2, while one within 100 m
                                            // returns 0. If the device position or either saved
                                            // coordinate is missing, the method returns 0.
                                            if (location.distanceTo(userLocation) <= 100) {
                                                return 0;
                                            }
                                            else {
                                                return 2;
                                            }
                                        }
                                        return 0;
                                    }
                                    else {
                                        currentAdresse = null;
                                        break;
                                    }
                                }
                            }

                        }

                        // Reached when the order has no delivery id, no saved address matches, or
                        // cartSetBackground returned an error.
                        currentAdresse = null;
                        return null;
                    }
                }
                catch (Exception e) {
                    SSUtils.log("SSGeolocation", "Error prepareCart : " + e.getMessage());
                    currentAdresse = null;
                    return null;
                }
            }
            else {
                // With no order history to reuse, the device position is reverse geocoded. Numeric
                // and string coordinates are added, and the address is adopted only if
                // deliveryoptions returns a non-empty id_store.
                userLocation = getUserLocation();
                if (userLocation != null) {
                    JSONObject adresse = shared().getAdresseWithCoordinatesBackground(context, userLocation);

                    if (adresse != null) {
                        SSJSONUtils.setValue(adresse, "lat", userLocation.getLatitude());
                        SSJSONUtils.setValue(adresse, "lng", userLocation.getLongitude());
                        SSJSONUtils.setValue(adresse, "latitude", String.valueOf(userLocation.getLatitude()));
                        SSJSONUtils.setValue(adresse, "longitude", String.valueOf(userLocation.getLongitude()));

                        JSONObject _options = SSWebServices.deliveryoptions(context, adresse, true);

                        if (_options != null) {

                            String _storeId = SSJSONUtils.getStringValue(_options, "id_store");

                            if (!_storeId.isEmpty()) {
                                currentAdresse = adresse;
                            }
                        }

                        // currentAdresse was cleared at the start of the fallback, so it is
                        // non-null here only when the device address was just adopted.
                        if (currentAdresse != null) {
                            JSONObject error = cartSetBackground(context);

                            if (error == null) {
                                presetAdresse = true;
                            }
                            else {
                                currentAdresse = null;
                                return null;
                            }
                        }
                        else {
                            return null;
                        }
                    }
                    else {
                        currentAdresse = null;
                        return null;
                    }
                }
                else {
                    currentAdresse = null;
                    return null;
                }
            }
        }

        // Reached after a successful preset from history or the device, or when the cart was
        // prepared but no modifiers came back.
        return 0;
    }

    /**
     * Callback from GetCartTask. error is the server's error reply, or null.
     */
    public interface OnGeolocationCartSetListener {
        void result(SSGeolocation geolocation, JSONObject error);
    }

    /**
     * Callback for coordinate lookups. adresse is null when the lookup failed or found nothing.
     */
    public interface OnGeolocationAdresseListener {
        void getAdresse(SSGeolocation geolocation, JSONObject adresse);
    }

    /**
     * Callback from GetAdresseWithAdresseTask. adresse is the object that was passed in, updated
     * in place.
     */
    public interface OnGeolocationAdresseWithAdresseListener {
        void getAdresse(SSGeolocation geolocation, JSONObject adresse);
    }
}
