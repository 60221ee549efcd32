/*
 * Sends app activity and customer state to three analytics SDKs: Adjust events, Firebase Analytics
 * user properties and events, and Batch user attributes and events. Most tracking methods call
 * loadBaseProperties first, so environment, language, country and app version are re-set before
 * each event goes out. refreshCustomerDatas and refreshCartDatas turn server JSON for the customer
 * and the cart into Firebase user properties and Batch attributes, staged on one Batch editor and
 * committed by a single save at the end. The only shared state is the static userIdWeb, which
 * trackAdjust keeps across calls so later events still carry the last known user id. Shorter
 * overloads fill missing arguments with empty strings, false or null and delegate to the full
 * form.
 */
package com.ixdavan.common.tracking;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.batch.android.Batch;
import com.batch.android.BatchEventData;
import com.batch.android.BatchUserDataEditor;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixdavan.common.R;
import com.ixdavan.common.SSLocaleManager;
import com.ixdavan.common.models.carte.SSCategorie;
import com.ixdavan.common.models.carte.SSProduit;
import com.ixdavan.common.models.cms.SSSplashscreen;
import com.ixdavan.common.models.commons.SSComeInStatus;
import com.ixdavan.common.models.shop.SSShop;
import com.ixdavan.common.sqlite.SSCarteDAO;
import com.ixdavan.common.sqlite.SSShopDAO;
import com.ixdavan.common.utils.SSFormatters;
import com.ixdavan.common.utils.SSFormattersTemplate;
import com.ixdavan.common.utils.SSGeolocation;
import com.ixdavan.common.utils.SSJSONUtils;
import com.ixdavan.common.utils.SSUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Every member is static, so callers use these helpers without creating an instance.
 */
public class SSTracking {

    // User ID web
    private static String userIdWeb = "";

    // ---------- ----------
    // Adjust Sushi Shop
    // ---------- ----------

    private static String getAdjustEventToken(Context context, String name) {
        // Each check runs on its own rather than as else-if, but the seven names are distinct, so
        // at most one assignment happens; contentEquals is exact and case-sensitive, so an unknown
        // name such as "add-to-cart" keeps the empty token.
        String token = "";

        if (name.contentEquals("Add-To-Cart"))      token = context.getString(R.string.adjust_add_to_cart);
        if (name.contentEquals("Connection"))       token = context.getString(R.string.adjust_connection);
        if (name.contentEquals("First-Order"))      token = context.getString(R.string.adjust_first_order);
        if (name.contentEquals("Login"))            token = context.getString(R.string.adjust_login);
        if (name.contentEquals("Order-Details"))    token = context.getString(R.string.adjust_order_details);
        if (name.contentEquals("Purchase"))         token = context.getString(R.string.adjust_purchase);
        if (name.contentEquals("Registration"))     token = context.getString(R.string.adjust_registration);

        return token;
    }

    /**
     * Full form; the shorter overloads pass null for the user id and the amount, which skips both
     * the revenue and the update of the remembered id.
     */
    public static void trackAdjust(Context context, String name, Bundle params, String idUserWeb, Double montant) {
        String token = getAdjustEventToken(context, name);
        // An empty token means the name has no mapping; nothing is sent and, since the id update
        // sits inside this block, userIdWeb also stays unchanged.
        if (token != null && token.length() > 0) {
            AdjustEvent event = new AdjustEvent(token);
            // Revenue is attached in the app currency only when an amount is given, e.g. Purchase
            // with 24.9 sets revenue 24.9 in that currency.
            if (montant != null) {
                event.setRevenue(montant, SSUtils.getSSAppCurrency(context));
            }
            // A non-empty id replaces the remembered one, while null or empty keeps the previous
            // value (initially the empty string); e.g. Login with "42" followed by Add-To-Cart
            // with null sends user_id_web=42 both times.
            if (idUserWeb != null && idUserWeb.length() > 0) {
                userIdWeb = idUserWeb;
            }
            // The same id goes out as both a partner parameter and a callback parameter, so both
            // Adjust channels receive it.
            event.addPartnerParameter("user_id_web", userIdWeb);
            event.addCallbackParameter("user_id_web", userIdWeb);
            // Every Bundle entry is copied to both parameter kinds; the cast means each value must
            // be a String or null, since any other type throws ClassCastException before the event
            // is tracked.
            for (String key : params.keySet()) {
                String value = (String) params.get(key);
                event.addPartnerParameter(key, value);
                event.addCallbackParameter(key, value);
            }
            Adjust.trackEvent(event);
        }
    }

    /**
     * Same as the full form with no revenue.
     */
    public static void trackAdjust(Context context, String name, Bundle params, String idUserWeb) {
        trackAdjust(context, name, params, idUserWeb, null);
    }

    /**
     * Same as the full form with no new user id and no revenue, so the remembered userIdWeb is
     * sent.
     */
    public static void trackAdjust(Context context, String name, Bundle params) {
        trackAdjust(context, name, params, null, null);
    }

    // ---------- ----------
    // Analytics
    // ---------- ----------

    public static void loadBaseProperties(Context context) {
        // Environnement de travail : prod / preprod
        String envWork = "prod";
        // Environment is decided by a substring test: any base URL containing "preprod" reports
        // "preprod", every other URL reports "prod".
        if (SSUtils.getSSAppBaseUrl(context).contains("preprod")) envWork = "preprod";
        FirebaseAnalytics.getInstance(context).setUserProperty("env_work", envWork);

        // Langue de travail
        String envLanguage = new Locale(SSLocaleManager.getLanguage(context)).getDisplayLanguage();
        // getDisplayLanguage names the language in the device's default locale, where the name may
        // be lower-case (French gives "français"), so the first letter is upper-cased, giving
        // "Français"; an empty name is left as is, which avoids substring on an empty string.
        if (envLanguage.length() > 0) {
            envLanguage = envLanguage.substring(0, 1).toUpperCase() + envLanguage.substring(1);
        }
        FirebaseAnalytics.getInstance(context).setUserProperty("env_language", envLanguage);

        // Pays de travail
        FirebaseAnalytics.getInstance(context).setUserProperty("user_country", SSLocaleManager.getCountry(context).toUpperCase());

        // Version de l'application
        try {
            // The version property combines versionName and versionCode, e.g. "3.2.1" and 120 give
            // "v3.2.1 (build 120)"; if the lookup fails the error is logged and the previous
            // property value stays.
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            String version = pInfo.versionName;
            int buildNumber = pInfo.versionCode;
            FirebaseAnalytics.getInstance(context).setUserProperty("app_version", "v" + version + " (build " + buildNumber + ")");
        } catch (Exception ex) {
            SSUtils.log("SSTracking", "Error loadBaseProperties : " + ex.getMessage());
        }

        // Bundle de base
        Bundle baseParams = new Bundle();
        baseParams.putString("iso_lang", SSUtils.getSSAppLanguage(context));
        baseParams.putString("iso_country", SSUtils.getSSAppCountry(context));

        // Attributs utilisateurs de base
        BatchUserDataEditor editor = Batch.User.editor();
        // Batch gets the language lower-case and the region upper-case, e.g. "fr" and "FR"; save
        // is needed for the editor changes to take effect.
        editor.setLanguage(SSUtils.getSSAppLanguage(context).toLowerCase());
        editor.setRegion(SSUtils.getSSAppCountry(context).toUpperCase());
        editor.save();
    }

    /**
     * Updates the profile from a customer JSON object; a null object, or one whose id_customer is
     * empty, goes down the prospect path, which sets status Prospect and clears the Batch
     * identifier.
     */
    public static void refreshCustomerDatas(Context context, JSONObject user) {
        // Attributs utilisateurs
        BatchUserDataEditor editor = Batch.User.editor();
        // Language and region are staged before the branch, so the final save writes them on every
        // path.
        editor.setLanguage(SSUtils.getSSAppLanguage(context).toLowerCase());
        editor.setRegion(SSUtils.getSSAppCountry(context).toUpperCase());

        if (user != null) {
            String userIdCustomerIxdavan = SSJSONUtils.getStringValue(user, "id_customer");
            // An empty id_customer is handled exactly like a null user, through the else branch
            // below.
            if (userIdCustomerIxdavan.length() > 0) {
                // Bundle pour maj datas utilisateur
                Bundle bundle = new Bundle();
                bundle.putString("iso_lang", SSUtils.getSSAppLanguage(context));
                bundle.putString("iso_country", SSUtils.getSSAppCountry(context));

                // Infos Sushi Shop
                FirebaseAnalytics.getInstance(context).setUserProperty("user_id_customer_sushish", userIdCustomerIxdavan);
                bundle.putString("id_client", userIdCustomerIxdavan);

                bundle.putString("prenom", SSJSONUtils.getStringValue(user, "firstname"));
                editor.setAttribute("customer_firstname", SSJSONUtils.getStringValue(user, "firstname"));
                // The first name is also kept in shared preferences under "prenom" and is written
                // even when empty, overwriting any earlier value.
                SSUtils.setSharedPreferenceValue(context, "prenom", SSJSONUtils.getStringValue(user, "firstname"));

                String lastname = SSJSONUtils.getStringValue(user, "lastname");
                // Unlike the first name, the last name is sent to Batch only when non-empty, so an
                // earlier value is kept when the field is missing.
                if (lastname.length() > 0) {
                    editor.setAttribute("customer_lastname", lastname);
                }

                // Infos Neolane
                JSONObject neolaneParams = SSJSONUtils.getJSONObject(user, "NeolaneParams");
                // The nested params object is optional; without it, the account property is not
                // set and the Batch identifier keeps whatever value it had.
                if (neolaneParams != null) {
                    String userIdCustomerNeolane = SSJSONUtils.getStringValue(neolaneParams, "account");
                    if (userIdCustomerNeolane.length() > 0) {
                        FirebaseAnalytics.getInstance(context).setUserProperty("user_id_customer_neolane", userIdCustomerNeolane);
                        bundle.putString("account", userIdCustomerNeolane);
                    }
                    bundle.putString("id_customer_neolane", SSJSONUtils.getStringValue(neolaneParams, "id_customer_neolane"));
                    // The Batch custom identifier comes from this nested object, so a logged-in
                    // customer is matched in Batch by that id and not by id_customer.
                    editor.setIdentifier(SSJSONUtils.getStringValue(neolaneParams, "id_customer_neolane"));
                }

                // Genre
                String userGender = SSJSONUtils.getStringValue(user, "id_gender");
                if (userGender.length() > 0) {
                    // Only "1" maps to "Homme"; any other non-empty value, e.g. "2" or "0", maps
                    // to "Femme", and an empty value leaves the property unchanged.
                    String genre = userGender.contentEquals("1") ? "Homme" : "Femme";
                    FirebaseAnalytics.getInstance(context).setUserProperty("user_gender", genre);
                }

                // Date de naissance
                String birthdate = SSJSONUtils.getStringValue(user, "birthday");
                if (birthdate.length() > 0) {
                    // The birthday is parsed with the yyyyMMdd template and formatted twice: with
                    // slashes for the Batch attribute and without for the Firebase property.
                    Date dateAnniversaire = SSFormatters.date(context, birthdate, SSFormattersTemplate.yyyyMMdd);
                    editor.setAttribute("customer_birthdate", SSFormatters.string(context, dateAnniversaire, SSFormattersTemplate.ddMMyyyySlashes));
                    FirebaseAnalytics.getInstance(context).setUserProperty("user_birthdate", SSFormatters.string(context, dateAnniversaire, SSFormattersTemplate.ddMMyyyy));
                }

                // Nombre de commandes
                int nbCommandes = 0;

                // Dernière commande (orders)
                JSONArray dernieresCommandesCC = SSJSONUtils.getJSONArray(user, "orders");
                // The order count adds the lengths of both arrays, e.g. 2 entries in orders plus 1
                // in ordering give 3 and a status of client.
                if (dernieresCommandesCC != null) {
                    nbCommandes += dernieresCommandesCC.length();

                    if (dernieresCommandesCC.length() > 0) {
                        try {
                            // Only element 0 is read, and it is treated as the latest order of
                            // this array.
                            JSONObject derniereCommandeCC = dernieresCommandesCC.getJSONObject(0);

                            boolean vae = SSJSONUtils.getBooleanValue(derniereCommandeCC, "vae");
                            String dateCommande = SSJSONUtils.getStringValue(derniereCommandeCC, "date_add");

                            bundle.putString("boutique", SSJSONUtils.getStringValue(derniereCommandeCC, "id_store"));
                            bundle.putString("mode", vae ? "vae" : "vad");
                            bundle.putString("date_commande", dateCommande);

                            // Formatage de la date
                            Date date = SSFormatters.date(context, dateCommande, SSFormattersTemplate.yyyyMMddHHmmss, true);
                            // If the date string fails to parse, date is null and the last-order
                            // date attribute is not staged; the bundle still gets the raw string.
                            if (date != null)   editor.setAttribute("last_order_date", SSFormatters.string(context, date, SSFormattersTemplate.ddMMyyyySlashes));

                            // Shop
                            SSShop magasin = SSShopDAO.shop(context, SSJSONUtils.getIntValue(derniereCommandeCC, "id_store"));
                            // The shop is looked up in the local database by store id; an unknown
                            // id leaves the last-order shop attribute unchanged.
                            if (magasin != null) editor.setAttribute("last_order_shop", magasin.getNom());

                            editor.setAttribute("last_order_delivery_method", vae ? "Click&Collect" : "Livraison");
                            // The payment method is always staged as the fixed text "N/A".
                            editor.setAttribute("last_order_payment_method", "N/A");
                        } catch (Exception ex) {
                            // A failure here is only logged; attributes staged before the failing
                            // line remain and are saved with the rest.
                            SSUtils.log("SSTracking", "Error refreshCustomerDatas : " + ex.getMessage());
                        }
                    }
                }

                // Dernière commande (ordering)
                JSONArray dernieresCommandesLivraison = SSJSONUtils.getJSONArray(user, "ordering");
                // This array is handled after orders, so when both are non-empty its first entry
                // overwrites the last-order bundle values and Batch attributes, and the ordering
                // entry wins.
                if (dernieresCommandesLivraison != null) {
                    nbCommandes += dernieresCommandesLivraison.length();

                    if (dernieresCommandesLivraison.length() > 0) {
                        try {
                            JSONObject derniereCommandeLivraison = dernieresCommandesLivraison.getJSONObject(0);

                            boolean vae = SSJSONUtils.getBooleanValue(derniereCommandeLivraison, "vae");
                            String dateCommande = SSJSONUtils.getStringValue(derniereCommandeLivraison, "date_add");

                            bundle.putString("boutique", SSJSONUtils.getStringValue(derniereCommandeLivraison, "id_store"));
                            bundle.putString("mode", vae ? "vae" : "vad");
                            // Same value as dateCommande, read a second time from the JSON.
                            bundle.putString("date_commande", SSJSONUtils.getStringValue(derniereCommandeLivraison, "date_add"));

                            // Formatage de la date
                            Date date = SSFormatters.date(context, dateCommande, SSFormattersTemplate.yyyyMMddHHmmss, true);
                            if (date != null)   editor.setAttribute("last_order_date", SSFormatters.string(context, date, SSFormattersTemplate.ddMMyyyySlashes));

                            // Shop
                            SSShop magasin = SSShopDAO.shop(context, SSJSONUtils.getIntValue(derniereCommandeLivraison, "id_store"));
                            if (magasin != null) editor.setAttribute("last_order_shop", magasin.getNom());

                            editor.setAttribute("last_order_delivery_method", vae ? "Click&Collect" : "Livraison");
                            editor.setAttribute("last_order_payment_method", "N/A");
                        } catch (Exception ex) {
                            SSUtils.log("SSTracking", "Error refreshCustomerDatas : " + ex.getMessage());
                        }
                    }
                }

                // Infos commandes
                editor.setAttribute("customer_nb_orders", nbCommandes);
                // Thresholds are 0 orders for prospect, exactly 1 for new customer, and 2 or more
                // for customer; Firebase gets lower-case labels and Batch capitalised ones.
                if (nbCommandes == 0) {
                    FirebaseAnalytics.getInstance(context).setUserProperty("user_status", "prospect");
                    editor.setAttribute("customer_status", "Prospect");
                } else if (nbCommandes == 1) {
                    FirebaseAnalytics.getInstance(context).setUserProperty("user_status", "nouveau client");
                    editor.setAttribute("customer_status", "Nouveau client");
                } else {
                    FirebaseAnalytics.getInstance(context).setUserProperty("user_status", "client");
                    editor.setAttribute("customer_status", "Client");
                }

                // Optin
                boolean optinSMS = (SSJSONUtils.getIntValue(user, "sms") == 1);
                // Each opt-in counts only when the value is exactly 1; 0, any other number or a
                // missing key counts as off.
                boolean optinMail = (SSJSONUtils.getIntValue(user, "mail_alert") == 1);
                // The four combinations give four labels; with neither opt-in the property is set
                // to an empty string, not left at its previous value.
                if (optinSMS && optinMail) {
                    FirebaseAnalytics.getInstance(context).setUserProperty("user_optin", "SMS + mail");
                } else if (optinSMS && !optinMail) {
                    FirebaseAnalytics.getInstance(context).setUserProperty("user_optin", "SMS");
                } else if (!optinSMS && optinMail) {
                    FirebaseAnalytics.getInstance(context).setUserProperty("user_optin", "mail");
                } else {
                    FirebaseAnalytics.getInstance(context).setUserProperty("user_optin", "");
                }

                // Initialisation des statuts
                SSComeInStatus.initialize(context);

                // Status Come In
                SSComeInStatus status = SSComeInStatus.getSSComeInStatus(user);
                // initialize must run before getSSComeInStatus in this method, so the status is
                // read only after the statuses are set up for this context.
                FirebaseAnalytics.getInstance(context).setUserProperty("user_category", status.toString().toLowerCase());
                bundle.putString("fidelite", status.toString().toLowerCase());
                // Batch gets the status capitalised, e.g. a value printing as "ABC" becomes "Abc",
                // while Firebase and the bundle get "abc"; an empty value stays empty, which
                // avoids substring on an empty string.
                editor.setAttribute("customer_category", status.toString().length() > 0 ? status.toString().substring(0, 1).toUpperCase() + status.toString().substring(1).toLowerCase() : status.toString().toLowerCase());

                // Segment
                String segment = SSJSONUtils.getStringValue(user, "segmentation");
                // A missing segmentation is stored as "0", so readers of this preference always
                // find a value.
                SSUtils.setSharedPreferenceValue(context, "segmentation", segment.length() == 0 ? "0" : segment);

                // Cagnotte
                String cagnotte = SSJSONUtils.getStringValue(user, "customer_loyalty_cagnotte");
                // The loyalty balance is passed on as the raw string from the JSON, without
                // parsing or formatting.
                bundle.putString("cagnotte", cagnotte);
                editor.setAttribute("customer_sushifund", cagnotte);

                // Nombre de commandes total
                bundle.putString("nbr_commande", String.valueOf(nbCommandes));

                // Moyen de paiement
                JSONArray cards = SSJSONUtils.getJSONArray(user, "card");
                // "oui" when the card array has at least one entry; a missing or empty array gives
                // "non".
                if (cards != null && cards.length() > 0) {
                    FirebaseAnalytics.getInstance(context).setUserProperty("user_payment", "oui");
                } else {
                    FirebaseAnalytics.getInstance(context).setUserProperty("user_payment", "non");
                }
            } else {
                // Infos de base dans Firebase
                FirebaseAnalytics.getInstance(context).setUserProperty("user_status", "prospect");

                // Infos commandes
                editor.setAttribute("customer_status", "Prospect");

                // Nettoyage identifier Batch
                editor.setIdentifier(null);
            }
        } else {
            // Infos de base dans Firebase
            FirebaseAnalytics.getInstance(context).setUserProperty("user_status", "prospect");

            // Infos commandes
            editor.setAttribute("customer_status", "Prospect");

            // Nettoyage identifier Batch
            editor.setIdentifier(null);
        }

        // One save commits everything staged on this editor, on whichever branch was taken.
        editor.save();
    }

    /**
     * Updates properties from the current cart JSON; a null cart changes nothing and opens no
     * editor.
     */
    public static void refreshCartDatas(Context context, JSONObject cart) {
        if (cart == null) return;

        BatchUserDataEditor editor = Batch.User.editor();

        // Boutique
        String idStore = SSJSONUtils.getStringValue(cart, "id_store");
        if (idStore.length() > 0) {
            // The raw store id string, not a shop name, is written as store_name.
            FirebaseAnalytics.getInstance(context).setUserProperty("store_name", idStore);
            int i = 0;
            try {
                // A non-numeric id leaves i at 0, and the shop lookup is then done with 0.
                i = Integer.parseInt(idStore);
            } catch (Exception ignored) {
            }
            SSShop shop = SSShopDAO.shop(context, i);
            // Postcode and shop name are set only when the local database has the shop; otherwise
            // both keep their previous values.
            if (shop != null) {
                FirebaseAnalytics.getInstance(context).setUserProperty("store_postalcode", shop.getPostcode());
                editor.setAttribute("current_order_shop", shop.getNom());
            }
        }

        // Délai de livraison
        boolean vae = SSJSONUtils.getBooleanValue(cart, "vae");
        int now = SSJSONUtils.getIntValue(cart, "now");
        String orderDelayDate = SSJSONUtils.getStringValue(cart, "order_date");
        String orderDelayTime = SSJSONUtils.getStringValue(cart, "order_time");
        // The delay is computed only when both order date and order time are present, even in the
        // now branch, which does not use them.
        if (orderDelayDate.length() > 0 && orderDelayTime.length() > 0) {
            // When now is 1 the delay is the configured min–max range for the chosen mode, e.g. 20
            // and 40 give "20-40min"; a zero or missing bound leaves the property unchanged.
            if (now == 1) {
                if (vae) {
                    int min = SSJSONUtils.getIntValue(cart, "delay_min_vae");
                    int max = SSJSONUtils.getIntValue(cart, "delay_max_vae");
                    if (min >0 && max > 0) {
                        FirebaseAnalytics.getInstance(context).setUserProperty("delai", String.valueOf(min) + "-" + String.valueOf(max) + "min");
                    }
                } else {
                    int min = SSJSONUtils.getIntValue(cart, "delay_min_vad");
                    int max = SSJSONUtils.getIntValue(cart, "delay_max_vad");
                    if (min >0 && max > 0) {
                        FirebaseAnalytics.getInstance(context).setUserProperty("delai", String.valueOf(min) + "-" + String.valueOf(max) + "min");
                    }
                }
            } else {
                // Date and time are joined with a space and parsed with the full timestamp
                // template, e.g. "2024-01-01" and "19:30:00" as one value; a parse failure leaves
                // the property unchanged.
                Date cookingDate = SSFormatters.date(context, orderDelayDate + " " + orderDelayTime, SSFormattersTemplate.yyyyMMddHHmmss);
                if (cookingDate != null) {
                    long diffInMillisec = cookingDate.getTime() - System.currentTimeMillis();
                    // Integer division truncates the millisecond gap to whole minutes, e.g. 90
                    // minutes 30 seconds ahead gives "90min"; a time already past gives a negative
                    // count.
                    long ordertime = diffInMillisec / 1000 / 60;
                    FirebaseAnalytics.getInstance(context).setUserProperty("delai", String.valueOf(ordertime) + "min");
                }
            }
        }

        // Customer postcode
        String customer_postcode = SSJSONUtils.getStringValue(cart, "customer_postcode");
        // The customer postcode is set only when present, so an earlier value is kept otherwise.
        if (customer_postcode.length() > 0) {
            FirebaseAnalytics.getInstance(context).setUserProperty("user_postalcode", customer_postcode);
        }

        // Saved on every non-null cart, even when nothing was staged on the editor.
        editor.save();
    }

    /**
     * Refreshes base properties, then logs a Firebase "screen" event and a Batch "viewed_page"
     * event with the same path, e.g. "carte" and "produit" give "carte/produit".
     */
    public static void trackScreen(Context context, String screen_cat1, String screen_cat2, String screen_name, String filter_name, boolean hasPresetAdresse) {
        loadBaseProperties(context);

        // Preset adresse
        String presetAdresse = "";
        // Without the flag the preset address value is an empty string; with it, the geolocation
        // singleton's state is reported as "oui" or "non".
        if (hasPresetAdresse) {
            presetAdresse = SSGeolocation.shared().isPresetAdresse() ? "oui" : "non";
        }

        Bundle bundle = new Bundle();
        bundle.putString("screen_cat1", screen_cat1);
        bundle.putString("screen_cat2", screen_cat2);
        bundle.putString("screen_name", screen_cat1 + "/" + screen_name);
        bundle.putString("filter", filter_name);
        bundle.putString("preset_address", presetAdresse);

        FirebaseAnalytics.getInstance(context).logEvent("screen", bundle);

        Batch.User.trackEvent("viewed_page", screen_cat1 + "/" + screen_name);
    }

    /**
     * No second category and no filter, with the caller's preset address flag.
     */
    public static void trackScreen(Context context, String screen_cat1, String screen_name, boolean hasPresetAdresse) {
        trackScreen(context, screen_cat1, "", screen_name, "", hasPresetAdresse);
    }

    /**
     * No filter and no preset address value.
     */
    public static void trackScreen(Context context, String screen_cat1, String screen_cat2, String screen_name) {
        trackScreen(context, screen_cat1, screen_cat2, screen_name, "", false);
    }

    /**
     * Shortest form: category and name only, all other fields empty.
     */
    public static void trackScreen(Context context, String screen_cat1, String screen_name) {
        trackScreen(context, screen_cat1, "", screen_name, "", false);
    }

    public static void trackEvent(Context context, String name, String event_category, String event_action, String event_label, String event_screen) {
        loadBaseProperties(context);

        // Alternative au nom de l'évènement (si null ou vide)
        String eventName = "interaction";
        // A null or empty name falls back to the generic event name "interaction".
        if (name != null && name.length() > 0) eventName = name;

        Bundle bundle = new Bundle();
        bundle.putString("event_category", event_category);
        bundle.putString("event_action", event_action);
        bundle.putString("event_label", event_label);
        bundle.putString("event_screen", event_screen);

        FirebaseAnalytics.getInstance(context).logEvent(eventName, bundle);
    }

    /**
     * Passes an empty name, so the event is always logged as "interaction".
     */
    public static void trackEvent(Context context, String event_category, String event_action, String event_label, String event_screen) {
        trackEvent(context, "", event_category, event_action, event_label, event_screen);
    }

    // ---------- Cycle de vente ----------

    public static void trackSelectContent(Context context, SSProduit produit, SSCategorie categorie, int position) {
        // The event is logged only when both product and category are given; with either missing
        // the call does nothing, not even the base property refresh.
        if (produit != null && categorie != null) {
            loadBaseProperties(context);

            Bundle bundle = new Bundle();
            bundle.putString("item_list_name", categorie.getNom());

            Bundle itemBundle = new Bundle();
            itemBundle.putString("item_id", produit.getReference());
            itemBundle.putString("item_name", produit.getNom());
            itemBundle.putString("item_category", categorie.getNom());
            itemBundle.putDouble("price", produit.prix());
            itemBundle.putString("currency", SSUtils.getSSAppCurrency(context));
            itemBundle.putInt("index", position);
            // A single item bundle is stored under "items", not a list of bundles as in
            // trackViewItems.
            bundle.putBundle("items", itemBundle);

            FirebaseAnalytics.getInstance(context).logEvent("select_content", bundle);
        }
    }

    /**
     * Logs view_item for one product, with the list name resolved from the category, then the
     * product's default category, then "DIRECT".
     */
    public static void trackViewItem(Context context, SSProduit produit, SSCategorie categorie) {
        loadBaseProperties(context);

        // Categories list name
        String categoryName = "DIRECT";
        // An explicit category wins; the product's default category name is used only when
        // non-null and non-empty, otherwise the list name stays "DIRECT".
        if (categorie != null) {
            categoryName = categorie.getNom();
        } else if (produit != null && produit.getNomCategorieDefault() != null && produit.getNomCategorieDefault().length() >0){
            categoryName = produit.getNomCategorieDefault();
        }

        Bundle bundle = new Bundle();
        bundle.putString("item_list_name", categoryName);

        Bundle itemBundle = new Bundle();
        itemBundle.putString("item_id", produit.getReference());
        itemBundle.putString("item_name", produit.getNom());
        itemBundle.putString("item_category", categoryName);
        itemBundle.putDouble("price", produit.prix());
        itemBundle.putString("currency", SSUtils.getSSAppCurrency(context));
        bundle.putBundle("items", itemBundle);

        FirebaseAnalytics.getInstance(context).logEvent("view_item", bundle);
    }

    public static void trackViewItems(Context context, List<SSProduit> produits, SSCategorie categorie, int premierIndex) {
        loadBaseProperties(context);

        ArrayList<Bundle> itemBundles = new ArrayList<Bundle>();
        // At most the first four products are reported, and their index is shifted by
        // premierIndex, e.g. premierIndex 8 gives indexes 8 to 11.
        for (int i = 0; i < Math.min(4, produits.size()); i++) {
           SSProduit produit = produits.get(i);

            Bundle itemBundle = new Bundle();
            itemBundle.putString("item_id", produit.getReference());
            itemBundle.putString("item_name", produit.getNom());
            itemBundle.putString("item_category", categorie.getNom());
            itemBundle.putDouble("price", produit.prix());
            itemBundle.putString("currency", SSUtils.getSSAppCurrency(context));
            itemBundle.putInt("index", i+premierIndex);

            itemBundles.add(itemBundle);
        }

        Bundle bundle = new Bundle();
        bundle.putString("item_list_name", categorie.getNom());
        bundle.putParcelableArrayList("items", itemBundles);

        FirebaseAnalytics.getInstance(context).logEvent("view_item_list", bundle);
    }

    /**
     * The sign of quantity picks the event: positive logs add_to_cart, zero or negative logs
     * remove_from_cart.
     */
    public static void trackQuantityItem(Context context, SSProduit produit, SSCategorie categorie, int quantity) {
        loadBaseProperties(context);

        // Categories list name
        String categoryName = "DIRECT";
        if (categorie != null) {
            categoryName = categorie.getNom();
        } else if (produit != null && produit.getNomCategorieDefault() != null && produit.getNomCategorieDefault().length() >0){
            categoryName = produit.getNomCategorieDefault();
        }

        Bundle bundle = new Bundle();

        Bundle itemBundle = new Bundle();
        itemBundle.putString("item_id", produit.getReference());
        itemBundle.putString("item_name", produit.getNom());
        itemBundle.putString("item_category", categoryName);
        itemBundle.putDouble("price", produit.prix());
        itemBundle.putString("currency", SSUtils.getSSAppCurrency(context));
        // The absolute value is sent, so -2 is reported as remove_from_cart with quantity 2.
        itemBundle.putInt("quantity", Math.abs(quantity));
        bundle.putBundle("items", itemBundle);

        FirebaseAnalytics.getInstance(context).logEvent(quantity > 0 ? "add_to_cart" : "remove_from_cart", bundle);

        // Batch receives only additions; removals are reported to Firebase alone.
        if (quantity > 0) {
            BatchEventData data = new BatchEventData();
            data.put("quantity", quantity);
            data.put("name", produit.getNom());
            data.put("type", categoryName);
            // The Batch event has a null label, and its details travel in the event data.
            Batch.User.trackEvent("add_to_cart", null, data);
        }
    }

    /**
     * Gathers product ids and quantities from the order's products array, loads those products and
     * builds one item bundle per product; any exception is logged and stops the method.
     */
    public static void trackCheckout(Context context, JSONObject commande, int deliveryAmount, String couponCode) {
        try {
            loadBaseProperties(context);

            ArrayList<Bundle> itemBundles = new ArrayList<Bundle>();

            // Produits de la commande
            JSONArray productIds = new JSONArray();
            JSONObject commandeQuantities = new JSONObject();
            JSONArray commandeProducts = SSJSONUtils.getJSONArray(commande, "products");
            if (commandeProducts != null) {
                for (int i = 0; i < commandeProducts.length(); i++) {
                    JSONObject commandeProduct = commandeProducts.getJSONObject(i);

                    String id = SSJSONUtils.getStringValue(commandeProduct, "id_product");
                    // Entries without an id_product are skipped, so they count neither as an id
                    // nor as a quantity.
                    if (id.length() > 0) {
                        productIds.put(id);

                        int quantity = SSJSONUtils.getIntValue(commandeProduct, "quantity");
                        SSJSONUtils.setValue(commandeQuantities, id, quantity);
                    }
                }
            }

            // Charger les produits depuis la SQLite
            if (productIds.length() > 0) {
                // Products are loaded from local SQLite in one call, and the items follow the
                // HashMap's key order, not the order of the products in the order.
                HashMap<String, SSProduit> produits = SSCarteDAO.produitsWithIds(context, productIds);
                for ( String id : produits.keySet() ) {
                    SSProduit produit = produits.get(id);
                    // The quantity is read back with the same id string used as the key when
                    // storing it.
                    int quantity = SSJSONUtils.getIntValue(commandeQuantities, id);

                    Bundle itemBundle = new Bundle();
                    itemBundle.putString("item_id", produit.getReference());
                    itemBundle.putString("item_name", produit.getNom());
                    itemBundle.putString("item_category", produit.getNomCategorieDefault());
                    itemBundle.putDouble("price", produit.prix());
                    itemBundle.putString("currency", SSUtils.getSSAppCurrency(context));
                    itemBundle.putInt("quantity", quantity);

                    itemBundles.add(itemBundle);
                }
            }
        } catch (Exception ex) {
            SSUtils.log("SSTracking", "Error trackCheckout : " + ex.getMessage());
        }
    }

    /**
     * Logs a Firebase purchase and a Batch purchase event from an order JSON; an exception
     * anywhere, e.g. an unparsable date, is logged and neither event is sent if it happens before
     * the logEvent call.
     */
    public static void trackPurchase(Context context, JSONObject order, String couponCode, double cagnotteDeduct, String cagnottePaiementID) {
        try {
            loadBaseProperties(context);

            ArrayList<Bundle> itemBundles = new ArrayList<Bundle>();

            // Produits de la commande
            JSONArray productIds = new JSONArray();
            JSONObject orderQuantities = new JSONObject();
            // Products come from the order's detail array, with ids and quantities gathered the
            // same way as in trackCheckout.
            JSONArray orderProducts = SSJSONUtils.getJSONArray(order, "detail");
            if (orderProducts != null) {
                for (int i = 0; i < orderProducts.length(); i++) {
                    JSONObject orderProduct = orderProducts.getJSONObject(i);

                    String id = SSJSONUtils.getStringValue(orderProduct, "id_product");
                    if (id.length() > 0) {
                        productIds.put(id);

                        int quantity = SSJSONUtils.getIntValue(orderProduct, "quantity");
                        SSJSONUtils.setValue(orderQuantities, id, quantity);
                    }
                }
            }

            // Charger les produits depuis la SQLite
            if (productIds.length() > 0) {
                HashMap<String, SSProduit> produits = SSCarteDAO.produitsWithIds(context, productIds);
                // Items follow the HashMap's key order; quantities are looked up by the same id
                // string.
                for (String id : produits.keySet()) {
                    SSProduit produit = produits.get(id);
                    int quantity = SSJSONUtils.getIntValue(orderQuantities, id);

                    Bundle itemBundle = new Bundle();
                    itemBundle.putString("item_id", produit.getReference());
                    itemBundle.putString("item_name", produit.getNom());
                    itemBundle.putString("item_category", produit.getNomCategorieDefault());
                    itemBundle.putDouble("price", produit.prix());
                    itemBundle.putString("currency", SSUtils.getSSAppCurrency(context));
                    itemBundle.putInt("quantity", quantity);

                    itemBundles.add(itemBundle);
                }
            }

            // Ajouter la cagnotte
            if (cagnotteDeduct > 0) {
                // A loyalty deduction becomes an extra item with a negative price, e.g. 5.0 gives
                // price -5.0 with quantity 1, and it is counted in nb_products.
                Bundle bundle = new Bundle();
                bundle.putString("item_id", "CAGNOTTE");
                bundle.putString("item_name", "Cagnotte");
                bundle.putString("item_category", "Cagnotte");
                bundle.putDouble("price", -cagnotteDeduct);
                bundle.putString("currency", SSUtils.getSSAppCurrency(context));
                bundle.putInt("quantity", 1);
                itemBundles.add(bundle);
            }

            // Calcul nombre secondes entre date commande et date souhaitée
            Date dateOrder = SSFormatters.date(context, SSJSONUtils.getStringValue(order, "date_add"), SSFormattersTemplate.yyyyMMddHHmmss);
            Date dateLivraisonSouhaitee = SSFormatters.date(context, SSJSONUtils.getStringValue(order, "delivery_date_desired"), SSFormattersTemplate.yyyyMMddHHmmss);
            // The shipping field carries the seconds between order creation and the desired
            // delivery time, e.g. 12:00:00 to 12:45:00 gives 2700; an unparsable date raises an
            // exception caught by the outer handler.
            long nbrSeconds = (dateLivraisonSouhaitee.getTime() - dateOrder.getTime()) / 1000;

            Bundle bundle = new Bundle();
            bundle.putString("item_list_name", "Search Results");
            bundle.putString("transaction_id", SSJSONUtils.getStringValue(order, "id_order"));
            bundle.putString("affiliation", SSJSONUtils.getStringValue(order, "id_store"));
            double total_paid_real = SSJSONUtils.getDoubleValue(order, "total_paid_real");
            // A total_paid_real of 0 or missing falls back to total_paid, e.g. 0 and 25.5 give a
            // value of 25.5.
            bundle.putDouble("value", total_paid_real == 0 ? SSJSONUtils.getDoubleValue(order, "total_paid") : total_paid_real);
            bundle.putLong("shipping", nbrSeconds);
            bundle.putString("currency", SSUtils.getSSAppCurrency(context));
            bundle.putString("coupon", couponCode);
            bundle.putParcelableArrayList("items", itemBundles);

            FirebaseAnalytics.getInstance(context).logEvent("purchase", bundle);

            BatchEventData data = new BatchEventData();
            data.put("transaction_id", SSJSONUtils.getStringValue(order, "id_order"));
            // Batch uses the text form: total_paid_real is used whenever its string is non-empty,
            // so "0.00" gives 0.0 here even where Firebase fell back to total_paid; an unparsable
            // string stores the text "0.0".
            String total_paid = SSJSONUtils.getStringValue(order, "total_paid_real").length() != 0 ? SSJSONUtils.getStringValue(order, "total_paid_real") : SSJSONUtils.getStringValue(order, "total_paid");
            try {
                data.put("total_amount", Double.parseDouble(total_paid));
            } catch (Exception e) {
                data.put("total_amount", "0.0");
            }
            data.put("currency", SSUtils.getSSAppCurrency(context));
            data.put("promocode", couponCode);
            // nb_products counts item bundles, i.e. distinct products plus any loyalty line, not
            // the sum of quantities.
            data.put("nb_products", itemBundles.size());

            SSShop shop = SSShopDAO.shop(context, SSJSONUtils.getIntValue(order, "id_store"));
            // The shop name is added only when the store id is found in the local database.
            if(shop != null)
                data.put("shop", shop.getNom());

            Batch.User.trackEvent("purchase", null, data);
        } catch (Exception ex) {
            SSUtils.log("SSTracking", "Error trackPurchase : " + ex.getMessage());
        }
    }

    // ---------- Mise en avant ----------

    public static void trackViewPromotion(Context context, SSSplashscreen promo) {
        // Logs one promotion inside a "promotions" list, under the event name "view_item".
        loadBaseProperties(context);

        ArrayList<Bundle> itemBundles = new ArrayList<Bundle>();

        Bundle itemBundle = new Bundle();
        itemBundle.putString("item_id", promo.getIdPushCampaign());
        itemBundle.putString("item_name", promo.getNameCampaign());
        itemBundle.putString("creative_name", promo.getNameDesign());
        itemBundle.putString("creative_slot", promo.getLocationDesign());

        itemBundles.add(itemBundle);

        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("promotions", itemBundles);

        FirebaseAnalytics.getInstance(context).logEvent("view_item", bundle);
    }

    /**
     * Logs the chosen promotion as select_content, using the same promotion item as
     * trackViewPromotion plus top-level fields.
     */
    public static void trackSelectPromotion(Context context, SSSplashscreen promo) {
        loadBaseProperties(context);

        ArrayList<Bundle> itemBundles = new ArrayList<Bundle>();

        Bundle itemBundle = new Bundle();
        itemBundle.putString("item_id", promo.getIdPushCampaign());
        itemBundle.putString("item_name", promo.getNameCampaign());
        itemBundle.putString("creative_name", promo.getNameDesign());
        itemBundle.putString("creative_slot", promo.getLocationDesign());

        itemBundles.add(itemBundle);

        Bundle bundle = new Bundle();
        // The picture value is stored as an int under a top-level item_id, next to the string
        // item_id inside the promotion item.
        bundle.putInt("item_id", promo.getPicture());
        bundle.putString("content_type", "Internal Promotions");
        bundle.putParcelableArrayList("promotions", itemBundles);

        FirebaseAnalytics.getInstance(context).logEvent("select_content", bundle);
    }
}
