/*
 * Keeps a local SQLite copy of the app's setup data in step with the server and reads it back as
 * model objects. updateSetup compares the stored setup version with the one from a sync call,
 * downloads the full setup when the remote one is newer, and hands each JSON section to a saver
 * here or in the other DAOs; each saver replaces its tables inside one BEGIN/COMMIT. The readers
 * map rows to models, using COALESCE so null columns come back as 0 or an empty string. Every
 * method that touches the database shares the static SSQueriesLibrary.baseIsLocked flag as a lock
 * and opens its own connection.
 */
package com.ixdavan.common.sqlite;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;

import com.ixdavan.common.R;
import com.ixdavan.common.models.carte.SSProduit;
import com.ixdavan.common.models.commons.SSDevise;
import com.ixdavan.common.models.commons.SSMarque;
import com.ixdavan.common.models.commons.SSPaiement;
import com.ixdavan.common.models.commons.SSPays;
import com.ixdavan.common.models.commons.SSUniversalLink;
import com.ixdavan.common.utils.SSJSONUtils;
import com.ixdavan.common.utils.SSUtils;
import com.ixdavan.common.webservices.SSWebServices;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Has only static methods and no fields; the state its methods share is the baseIsLocked flag on
 * SSQueriesLibrary and the tables themselves.
 */
public class SSSetupDAO {

    /**
     * Returns false in only one case: sync reported a newer version but the setup download came
     * back null. A failed sync, a remote version that is not newer, or a finished setup pass all
     * return true. It never takes the lock itself, so it can call the savers and configuration(),
     * which each take the lock and release it.
     */
    public static boolean updateSetup (Context context) {

        boolean returnValue = true;

        // This is the remote version written back at the end of the last setup pass that got a
        // non-null setup download.
        int localSetupVersion = SSUtils.getSharedPreferenceIntValue(context, "local_setup_version");

        // If sync returns null, the method skips straight to the product preparation at the end
        // and returns true without changing any table or preference.
        JSONObject jsonSync = SSWebServices.sync(context);
        if (jsonSync != null) {

            int remoteSetupVersion = SSJSONUtils.getIntValue(jsonSync, "version");
            // A missing or non-numeric version reads as 0, so, like a failed sync, no setup is
            // downloaded and nothing is stored. The setup is fetched only when the remote version
            // is strictly greater than the stored one. For example, remote 12 against local 11
            // downloads it, while 11 against 11 does not.
            if (remoteSetupVersion > localSetupVersion) {

                // A null setup download sets the result to false and leaves the stored version as
                // it was, so the next call compares against the same local version and tries the
                // download again.
                JSONObject jsonSetup = SSWebServices.setup(context);
                if (jsonSetup != null) {

                    // Every section below is guarded the same way. A section that is missing or
                    // empty skips its saver, so that table keeps the rows from the previous setup
                    // rather than being emptied.
                    JSONArray jsonMultiConfigurations = SSJSONUtils.getJSONArray(jsonSetup, "configuration");
                    if (jsonMultiConfigurations != null && jsonMultiConfigurations.length() > 0) {
                        // Configurations are saved before anything else, and the image-host lookup
                        // near the end of this branch reads them back in the same pass.
                        saveConfigurations(context, jsonMultiConfigurations);
                    }

                    JSONArray jsonPays = SSJSONUtils.getJSONArray(jsonSetup, "country");
                    if (jsonPays != null && jsonPays.length() > 0) {
                        savePays(context, jsonPays);
                    }

                    JSONArray jsonDevises = SSJSONUtils.getJSONArray(jsonSetup, "currency");
                    if (jsonDevises != null && jsonDevises.length() > 0) {
                        saveDevises(context, jsonDevises);
                    }

                    // The three payment arrays are read together because savePaiements rewrites
                    // all five payment tables in one transaction.
                    JSONArray jsonPaiements = SSJSONUtils.getJSONArray(jsonSetup, "paymentMode");
                    JSONArray jsonMarques = SSJSONUtils.getJSONArray(jsonSetup, "paymentBrand");
                    JSONArray jsonGroupePaiements = SSJSONUtils.getJSONArray(jsonSetup, "paymentGroup");
                    // If any one of the three arrays is missing or empty, savePaiements is not
                    // called, and groups, modes, brands and their links all keep their previous
                    // rows. savePaiements checks the same condition again.
                    if (jsonGroupePaiements != null && jsonGroupePaiements.length() > 0 && jsonPaiements != null && jsonPaiements.length() > 0 && jsonMarques != null && jsonMarques.length() > 0) {
                        savePaiements(context, jsonGroupePaiements, jsonPaiements,jsonMarques);
                    }

                    JSONArray jsonFonticons = SSJSONUtils.getJSONArray(jsonSetup, "fontIcon");
                    if (jsonFonticons != null && jsonFonticons.length() > 0) {
                        saveFonticons(context, jsonFonticons);
                    }

                    JSONArray jsonUniversalLinks = SSJSONUtils.getJSONArray(jsonSetup, "universalLink");
                    if (jsonUniversalLinks != null && jsonUniversalLinks.length() > 0) {
                        saveUniversalLinks(context, jsonUniversalLinks);
                    }

                    // The widget sections go to SSCmsDAO in this order: groups, then collections,
                    // then instances. Each call is a separate step, and each finishes before the
                    // next one starts.
                    JSONArray jsonGroupes = SSJSONUtils.getJSONArray(jsonSetup, "widgetGroup");
                    if (jsonGroupes != null && jsonGroupes.length() > 0) {
                        SSCmsDAO.saveGroupes(context, jsonGroupes);
                    }

                    JSONArray jsonCollections = SSJSONUtils.getJSONArray(jsonSetup, "widgetCollection");
                    if (jsonCollections != null && jsonCollections.length() > 0) {
                        SSCmsDAO.saveCollections(context, jsonCollections);
                    }

                    JSONArray jsonInstances = SSJSONUtils.getJSONArray(jsonSetup, "widgetInstance");
                    if (jsonInstances != null && jsonInstances.length() > 0) {
                        SSCmsDAO.saveInstances(context,jsonInstances);
                    }

                    JSONArray jsonPostcodes = SSJSONUtils.getJSONArray(jsonSetup, "postcode");
                    if (jsonPostcodes != null && jsonPostcodes.length() > 0) {
                        // Postcodes, stores and store benefits go to SSShopDAO one after another.
                        // Each is saved only when its own array is present and non-empty.
                        SSShopDAO.savePostcodes(context, jsonPostcodes);
                    }

                    JSONArray jsonStores = SSJSONUtils.getJSONArray(jsonSetup, "store");
                    if (jsonStores != null && jsonStores.length() > 0) {
                        SSShopDAO.saveShops(context, jsonStores);
                    }

                    JSONArray jsonPrestations = SSJSONUtils.getJSONArray(jsonSetup, "storeBenefit");
                    if (jsonPrestations != null && jsonPrestations.length() > 0) {
                        SSShopDAO.savePrestations(context, jsonPrestations);
                    }

                    JSONArray jsonReductions = SSJSONUtils.getJSONArray(jsonSetup, "discountKxm");
                    if (jsonReductions != null && jsonReductions.length() > 0) {
                        // The discount, badge, tag, allergen, ingredient, product and category
                        // sections all go to SSCarteDAO, in the order written. Products are saved
                        // before categories.
                        SSCarteDAO.saveDiscounts(context, jsonReductions);
                    }

                    JSONArray jsonMacarons = SSJSONUtils.getJSONArray(jsonSetup, "macaron");
                    if (jsonMacarons != null && jsonMacarons.length() > 0) {
                        SSCarteDAO.saveMacarons(context, jsonMacarons);
                    }

                    JSONArray jsonTags = SSJSONUtils.getJSONArray(jsonSetup, "tag");
                    if (jsonTags!= null && jsonTags.length() > 0) {
                        SSCarteDAO.saveTags(context, jsonTags);
                    }

                    JSONArray jsonAllergenes = SSJSONUtils.getJSONArray(jsonSetup, "allergengroup");
                    if (jsonAllergenes != null && jsonAllergenes.length() > 0) {
                        SSCarteDAO.saveAllergenes(context, jsonAllergenes);
                    }

                    JSONArray jsonIngredients = SSJSONUtils.getJSONArray(jsonSetup, "ingredient");
                    if (jsonIngredients != null && jsonIngredients.length() > 0) {
                        SSCarteDAO.saveIngredients(context, jsonIngredients);
                    }

                    JSONArray jsonProduits = SSJSONUtils.getJSONArray(jsonSetup,"product");
                    if (jsonProduits != null && jsonProduits.length() > 0) {
                        SSCarteDAO.saveProduits(context, jsonProduits);
                    }


                    JSONArray jsonCategories = SSJSONUtils.getJSONArray(jsonSetup,"category");
                    if (jsonCategories != null && jsonCategories.length() > 0) {
                        SSCarteDAO.saveCategories(context, jsonCategories);
                    }

                    JSONArray jsonActualites = SSJSONUtils.getJSONArray(jsonSetup,"news");
                    if (jsonActualites != null && jsonActualites.length() > 0) {
                        SSActualiteDAO.saveActualites(context, jsonActualites);
                    }

                    JSONArray jsonFlags = SSJSONUtils.getJSONArray(jsonSetup,"newsFlag");
                    if (jsonFlags != null && jsonFlags.length() > 0) {
                        SSCmsDAO.saveFlags(context, jsonFlags);
                    }

                    JSONArray jsonJobs = SSJSONUtils.getJSONArray(jsonSetup, "jobs");
                    if (jsonJobs != null && jsonJobs.length() > 0) {
                        SSCmsDAO.saveJobs(context, jsonJobs);
                    }

                    JSONArray jsonVideos = SSJSONUtils.getJSONArray(jsonSetup, "video");
                    if (jsonVideos != null && jsonVideos.length() > 0) {
                        SSCmsDAO.saveVideos(context, jsonVideos);
                    }

                    JSONArray jsonBannieres = SSJSONUtils.getJSONArray(jsonSetup, "banner");
                    if (jsonBannieres != null && jsonBannieres.length() > 0) {
                        SSCmsDAO.saveBannieres(context, jsonBannieres);
                    }

                    JSONArray jsonMenus = SSJSONUtils.getJSONArray(jsonSetup,"menu");
                    if (jsonMenus != null && jsonMenus.length() > 0) {
                        SSCmsDAO.saveMenus(context, jsonMenus);
                    }

                    JSONArray jsonInstagramCategories = SSJSONUtils.getJSONArray(jsonSetup,"instagramCategory");
                    if (jsonInstagramCategories != null && jsonInstagramCategories.length() > 0) {
                        SSCmsDAO.saveInstagramCategories(context, jsonInstagramCategories);
                    }

                    JSONArray jsonInstagramPosts = SSJSONUtils.getJSONArray(jsonSetup,"instagramPost");
                    if (jsonInstagramPosts != null && jsonInstagramPosts.length() > 0) {
                        SSCmsDAO.saveInstagramPosts(context, jsonInstagramPosts);
                    }

                    JSONArray jsonNotifications = SSJSONUtils.getJSONArray(jsonSetup,"listingPush");
                    if (jsonNotifications != null && jsonNotifications.length() > 0) {
                        SSCmsDAO.saveListingPush(context, jsonNotifications);
                    }

                    // The configuration table now holds the values saved in this pass. This call
                    // takes the lock on its own, which works only because updateSetup does not
                    // hold the lock at this point.
                    String domainSharding = SSSetupDAO.configuration(context, "_DOMAIN_SHARDING_IMG_");
                    if (domainSharding != null && domainSharding.length() > 0) {
                        SSUtils.setSharedPreferenceValue(context, context.getString(R.string.SSBaseImageUrlKey), "https://" + domainSharding);
                    } else {
                        SSUtils.setSharedPreferenceValue(context, context.getString(R.string.SSBaseImageUrlKey), SSUtils.getSSAppBaseUrl(context));
                    }

                    // The remote version is stored only after every saver has run. The savers
                    // catch and log their own exceptions, so this line runs whenever the setup
                    // download was non-null.
                    SSUtils.setSharedPreferenceValue(context, "local_setup_version", remoteSetupVersion);

                } else {
                    returnValue = false;
                }

            }

        }

        // This runs on every path, including a failed sync or an unchanged version, so it always
        // sees whatever product data is stored locally at that moment.
        SSProduit.prepareAvisVerifie(context);
        return returnValue;

    }

    /**
     * Replaces the langues table with the string entries of the array. A null or empty array
     * returns at once and leaves the table as it is. updateSetup does not call this method.
     */
    public static void saveLangues(Context context, JSONArray jsonLangues) {

        if (jsonLangues == null || jsonLangues.length() <= 0) {
            return;
        }

        // This is a cooperative lock. Every database method here polls the shared flag every 100
        // ms until it is clear, then sets it. A method that already holds the flag must not call
        // another one of them, or it would poll forever.
        while (SSQueriesLibrary.baseIsLocked) {
            SystemClock.sleep(100);
        }
        // The flag is set before the try block, so the finally block clears it on every way out,
        // including after an exception.
        SSQueriesLibrary.baseIsLocked = true;
        SSQueriesLibrary queriesLibrary = null;

        try {

            // Each call opens a fresh SSQueriesLibrary and closes it in the finally block; no
            // connection is kept between calls.
            queriesLibrary = new SSQueriesLibrary(context);

            SQLiteDatabase queryDatabase = queriesLibrary.getWritableDatabase();

            // The transaction is driven with plain BEGIN and COMMIT statements. The DELETE and all
            // the INSERTs become visible together when COMMIT runs. If an exception is thrown
            // first, COMMIT is skipped and the catch block only logs.
            queryDatabase.execSQL("BEGIN;");
            queryDatabase.execSQL("DELETE FROM langues");

            // The INSERT text is built once and reused for each row, and values are bound through
            // ? placeholders, not spliced into the SQL.
            String queryLangues = "";
            queryLangues += "INSERT INTO langues (";
            queryLangues += "id_langue ";
            queryLangues += ") VALUES (?) ";

            for (int i=0;i<jsonLangues.length();i++) {

                String idLangue = null;

                // An entry that getString rejects is logged and skipped, and the loop goes on with
                // the remaining entries.
                try {
                    idLangue = jsonLangues.getString(i);
                } catch (JSONException e) {
                    e.printStackTrace();
                    System.out.println(e.getMessage());
                }

                if (idLangue != null) {

                    List<String> queryParams = new ArrayList<>();

                    queryParams.add(idLangue);

                    queryDatabase.execSQL(queryLangues, queryParams.toArray(new String[queryParams.size()]));

                }

            }

            queryDatabase.execSQL("COMMIT;");

            System.out.println("saveLangues");

        } catch (Exception e) {
            // Errors go to the log only. The caller gets no signal that the table may not have
            // been replaced.
            SSUtils.log("SSSetupDAO","Error while saveLangues : " + e.getMessage());
        } finally {
            try {
                if (queriesLibrary != null) {
                    queriesLibrary.close();
                }
            } catch (Exception e) {
                SSUtils.log("SSSetupDAO","Error while saveLangues : " + e.getMessage());
            }
            // The flag is cleared only after the connection is closed, so the next method that was
            // waiting opens its own connection after this one has gone.
            SSQueriesLibrary.baseIsLocked = false;
        }
    }

    /**
     * Replaces the configurations table with name/value pairs. A null or empty array returns
     * before the lock is taken.
     */
    private static void saveConfigurations (Context context, JSONArray jsonConfigurations) {

        if (jsonConfigurations == null || jsonConfigurations.length() <= 0) {
            return;
        }

        while (SSQueriesLibrary.baseIsLocked) {
            SystemClock.sleep(100);
        }
        SSQueriesLibrary.baseIsLocked = true;
        SSQueriesLibrary queriesLibrary = null;

        try {

            queriesLibrary = new SSQueriesLibrary(context);

            SQLiteDatabase queryDatabase = queriesLibrary.getWritableDatabase();

            queryDatabase.execSQL("BEGIN;");
            queryDatabase.execSQL("DELETE FROM configurations");

            String queryConfiguration = "";
            queryConfiguration += "INSERT INTO configurations (";
            queryConfiguration += "id_configuration, ";
            queryConfiguration += "value ";
            queryConfiguration += ") VALUES (?, ?) ";

            for (int i=0;i<jsonConfigurations.length();i++) {

                JSONObject jsonConfiguration = null;

                try {
                    jsonConfiguration = jsonConfigurations.getJSONObject(i);
                } catch (JSONException e) {
                    e.printStackTrace();
                    System.out.println(e.getMessage());
                }

                if (jsonConfiguration != null) {

                    // Only the name is required: entries without one are skipped, and the value is
                    // stored as getStringValue returns it. This loop does not merge duplicate
                    // names. configuration() returns the value from the last matching row its
                    // cursor yields.
                    String name = SSJSONUtils.getNullableStringValue(jsonConfiguration, "name");
                    String value = SSJSONUtils.getStringValue(jsonConfiguration, "value");

                    if (name != null) {

                        List<String> queryParams = new ArrayList<>();

                        queryParams.add(name);
                        queryParams.add(value);

                        queryDatabase.execSQL(queryConfiguration, queryParams.toArray(new String[queryParams.size()]));

                    }

                }

            }

            queryDatabase.execSQL("COMMIT;");

            System.out.println("saveConfigurations");

        } catch (Exception e) {
            SSUtils.log("SSSetupDAO","Error while saveConfigurations : " + e.getMessage());
        } finally {
            try {
                if (queriesLibrary != null) {
                    queriesLibrary.close();
                }
            } catch (Exception e) {
                SSUtils.log("SSSetupDAO","Error while saveConfigurations : " + e.getMessage());
            }
            SSQueriesLibrary.baseIsLocked = false;
        }
    }

    /**
     * Replaces the pays table with one row per country object.
     */
    private static void savePays (Context context, JSONArray jsonPays) {

        if (jsonPays == null || jsonPays.length() <= 0) {
            return;
        }

        while (SSQueriesLibrary.baseIsLocked) {
            SystemClock.sleep(100);
        }
        SSQueriesLibrary.baseIsLocked = true;
        SSQueriesLibrary queriesLibrary = null;

        try {

            queriesLibrary = new SSQueriesLibrary(context);

            SQLiteDatabase queryDatabase = queriesLibrary.getWritableDatabase();

            queryDatabase.execSQL("BEGIN;");
            queryDatabase.execSQL("DELETE FROM pays");

            String queryPays = "";
            queryPays += "INSERT INTO pays (";
            queryPays += "id_pays, ";
            queryPays += "name, ";
            queryPays += "iso ";
            queryPays += ") VALUES (?, ?, ?) ";

            for (int i=0;i<jsonPays.length();i++) {

                JSONObject jsonPay = null;

                try {
                    jsonPay = jsonPays.getJSONObject(i);
                } catch (JSONException e) {
                    e.printStackTrace();
                    System.out.println(e.getMessage());
                }

                if (jsonPay != null) {

                    String idCountry = SSJSONUtils.getNullableStringValue(jsonPay, "id_country");
                    String name = SSJSONUtils.getStringValue(jsonPay, "name");
                    String isoCode = SSJSONUtils.getStringValue(jsonPay, "iso_code");

                    // A country is stored only when all three fields are non-null. An entry that
                    // fails getJSONObject is logged and skipped before this check.
                    if (idCountry != null && name != null && isoCode != null) {

                        List<String> queryParams = new ArrayList<>();

                        queryParams.add(idCountry);
                        queryParams.add(name);
                        queryParams.add(isoCode);

                        queryDatabase.execSQL(queryPays, queryParams.toArray(new String[queryParams.size()]));

                    }

                }

            }

            queryDatabase.execSQL("COMMIT;");

            System.out.println("savePays");

        } catch (Exception e) {
            SSUtils.log("SSSetupDAO","Error while savePays : " + e.getMessage());
        } finally {
            try {
                if (queriesLibrary != null) {
                    queriesLibrary.close();
                }
            } catch (Exception e) {
                SSUtils.log("SSSetupDAO","Error while savePays : " + e.getMessage());
            }
            SSQueriesLibrary.baseIsLocked = false;
        }
    }

    /**
     * Replaces the devises table. Unlike the other savers, entries are read with getJSONObject
     * directly, inside the main try. An entry that is not an object throws JSONException to the
     * outer catch, so COMMIT is skipped and no later entries are inserted.
     */
    private static void saveDevises(Context context, JSONArray jsonDevises) {

        if (jsonDevises == null || jsonDevises.length() <= 0) {
            return;
        }

        while (SSQueriesLibrary.baseIsLocked) {
            SystemClock.sleep(100);
        }
        SSQueriesLibrary.baseIsLocked = true;
        SSQueriesLibrary queriesLibrary = null;

        try {

            queriesLibrary = new SSQueriesLibrary(context);

            SQLiteDatabase queryDatabase = queriesLibrary.getWritableDatabase();

            queryDatabase.execSQL("BEGIN;");
            queryDatabase.execSQL("DELETE FROM devises");

            String queryDevises = "";
            queryDevises += "INSERT INTO devises (";
            queryDevises += "id_devise, ";
            queryDevises += "nom, ";
            queryDevises += "code_iso, ";
            queryDevises += "signe, ";
            queryDevises += "decimales ";
            queryDevises += ") VALUES (?, ?, ?, ?, ?) ";


            for (int i = 0; i < jsonDevises.length(); i++) {


                JSONObject jsonDevise = jsonDevises.getJSONObject(i);

                String idDevise = SSJSONUtils.getStringValue (jsonDevise, "id_currency");
                String nom = SSJSONUtils.getStringValue (jsonDevise, "name");
                String codeIso = SSJSONUtils.getStringValue (jsonDevise, "iso_code");
                String sign = SSJSONUtils.getStringValue (jsonDevise, "sign");
                // The decimal count is bound as text; for example, 2 decimals becomes "2".
                // defaultDevise reads it back with getInt.
                int decimals =  SSJSONUtils.getIntValue(jsonDevise, "decimals");
                List<String> devisesYoyoParams = new ArrayList<>();

                devisesYoyoParams.add(idDevise);
                devisesYoyoParams.add(nom);
                devisesYoyoParams.add(codeIso);
                devisesYoyoParams.add(sign);
                devisesYoyoParams.add(String.valueOf(decimals));

                queryDatabase.execSQL(queryDevises,devisesYoyoParams.toArray(new String[devisesYoyoParams.size()]));

            }

            queryDatabase.execSQL("COMMIT;");

        } catch (Exception e) {
            SSUtils.log("SSSetupDAO","Error while saveDevises : " + e.getMessage());
        } finally {
            try {
                if (queriesLibrary != null) {
                    queriesLibrary.close();
                }
            } catch (Exception e) {
                SSUtils.log("SSSetupDAO","Error while saveDevises : " + e.getMessage());
            }
            SSQueriesLibrary.baseIsLocked = false;
        }
    }

    /**
     * Rewrites five linked tables in one transaction: payment groups, group-to-mode links, brands,
     * payment modes and mode-to-brand links. All three arrays must be non-empty, or it returns
     * without taking the lock.
     */
    private static void savePaiements(Context context, JSONArray jsonGroupePaiements, JSONArray jsonModePaiements,JSONArray jsonMarques) {

        // data check
        if (jsonGroupePaiements == null || jsonGroupePaiements.length() <= 0 ||
                jsonModePaiements == null || jsonModePaiements.length() <= 0 ||
                jsonMarques == null || jsonMarques.length() <= 0) {
            return;
        }

        while (SSQueriesLibrary.baseIsLocked) {
            SystemClock.sleep(100);
        }
        SSQueriesLibrary.baseIsLocked = true;
        SSQueriesLibrary queriesLibrary = null;

        try {

            queriesLibrary = new SSQueriesLibrary(context);

            SQLiteDatabase queryDatabase = queriesLibrary.getWritableDatabase();

            queryDatabase.execSQL("BEGIN;");
            // Link tables are cleared before the tables they refer to, and the whole set is
            // emptied before any insert, so no old row mixes with the new data.
            queryDatabase.execSQL("DELETE FROM paiements_marques");
            queryDatabase.execSQL("DELETE FROM marques");
            queryDatabase.execSQL("DELETE FROM paiements");
            queryDatabase.execSQL("DELETE FROM paiements_groups_modes");
            queryDatabase.execSQL("DELETE FROM paiements_groups");


            String queryGroupePaiements = "";
            queryGroupePaiements += "INSERT INTO paiements_groups (";
            queryGroupePaiements += "id_payment_group, ";
            queryGroupePaiements += "name ";
            queryGroupePaiements += ") VALUES (?, ?) ";

            // First pass over the groups: a group row is written only when its id is positive and
            // its name is not empty.
            for (int i = 0; i < jsonGroupePaiements.length(); i++) {

                JSONObject jsonGroupPaiement = SSJSONUtils.getJSONObject(jsonGroupePaiements, i);
                int idPaymentGroup = SSJSONUtils.getIntValue(jsonGroupPaiement, "id_payment_group");
                String name = SSJSONUtils.getStringValue(jsonGroupPaiement, "name");

                if (idPaymentGroup > 0 && !name.isEmpty()) {

                    List<String> queryParams = new ArrayList<>();

                    queryParams.add(String.valueOf(idPaymentGroup));
                    queryParams.add(name);

                    queryDatabase.execSQL(queryGroupePaiements, queryParams.toArray(new String[queryParams.size()]));
                }
            }

            String queryGroupePaiementsModes = "";
            queryGroupePaiementsModes += "INSERT INTO paiements_groups_modes (";
            queryGroupePaiementsModes += "payment_group_id, ";
            queryGroupePaiementsModes += "payment_id ";
            queryGroupePaiementsModes += ") VALUES (?, ?) ";

            // Second pass over the same group array, this time for the group-to-mode links. It
            // checks only the group id, not the name. For example, a group with id 4 and an empty
            // name gets no group row, but its links for id 4 are still inserted.
            for (int i = 0; i < jsonGroupePaiements.length(); i++) {

                JSONObject jsonGroupPaiement = SSJSONUtils.getJSONObject(jsonGroupePaiements, i);
                int idPaymentGroup = SSJSONUtils.getIntValue(jsonGroupPaiement, "id_payment_group");
                JSONArray jsonPaymentModes = SSJSONUtils.getJSONArray(jsonGroupPaiement, "payment_modes");

                if (idPaymentGroup > 0 && jsonPaymentModes.length() > 0) {

                    for (int j = 0; j < jsonPaymentModes.length(); j++) {

                        // Mode ids that are zero or negative are skipped one by one; the other
                        // modes of the same group are still linked.
                        int idPaymentMode = SSJSONUtils.getIntValue(jsonPaymentModes, j);

                        if (idPaymentMode > 0) {

                            List<String> queryParams = new ArrayList<>();

                            queryParams.add(String.valueOf(idPaymentGroup));
                            queryParams.add(String.valueOf(idPaymentMode));

                            queryDatabase.execSQL(queryGroupePaiementsModes, queryParams.toArray(new String[queryParams.size()]));
                        }
                    }
                }

            }


            String queryMarque = "";
            queryMarque += "INSERT INTO marques (";
            queryMarque += "id_marque, ";
            queryMarque += "name, ";
            queryMarque += "short_name, ";
            queryMarque += "brand, ";
            queryMarque += "directlink, ";
            queryMarque += "id_product_ogone, ";
            queryMarque += "picture, ";
            queryMarque += "googlepay ";
            queryMarque += ") VALUES (?, ?, ?, ?, ?, ?, ?, ?) ";

            // A brand is stored only when its id is positive and both its name and brand are
            // non-empty. short_name is stored without any check.
            for (int i = 0; i < jsonMarques.length(); i++) {
                JSONObject jsonMarque = SSJSONUtils.getJSONObject(jsonMarques, i);

                if (jsonMarque != null) {

                    int idMarque = SSJSONUtils.getIntValue(jsonMarque, "id_payment_brand");
                    String name = SSJSONUtils.getStringValue(jsonMarque, "name");
                    String brand = SSJSONUtils.getStringValue(jsonMarque, "brand");
                    int idProductOgone = SSJSONUtils.getIntValue(jsonMarque, "id_product_ogone");
                    boolean directlink = SSJSONUtils.getBooleanValue(jsonMarque, "directlink");
                    boolean googlePay = SSJSONUtils.getBooleanValue(jsonMarque, "google_pay");


                    if (idMarque > 0 && !name.isEmpty() && !brand.isEmpty()) {

                        List<String> queryParams = new ArrayList<>();

                        queryParams.add(String.valueOf(idMarque));
                        queryParams.add(name);
                        queryParams.add(SSJSONUtils.getStringValue(jsonMarque, "short_name"));
                        queryParams.add(brand);
                        // Booleans are stored as "1" or "0". The readers turn them back into
                        // booleans with getInt(...) == 1.
                        queryParams.add(directlink ? "1" : "0");
                        queryParams.add(String.valueOf(idProductOgone));
                        // The picture is the first id_object_picture that is greater than 0. For
                        // example, pictures with ids 0, 57 and 80 give 57. If none is positive,
                        // the value read from the last object is kept, and it stays 0 when the
                        // list is absent or empty.
                        int picture = 0;
                        JSONArray pictures = SSJSONUtils.getJSONArray(jsonMarque, "pictures");
                        if (pictures != null) {
                            for (int j = 0; j < pictures.length(); j++) {
                                JSONObject jsonPicture = SSJSONUtils.getJSONObject(pictures,j);
                                if (jsonPicture != null) {
                                    picture = SSJSONUtils.getIntValue(jsonPicture, "id_object_picture");
                                    if (picture > 0) {
                                        break;
                                    }

                                }

                            }
                        }

                        queryParams.add(String.valueOf(picture));
                        queryParams.add(googlePay ? "1" : "0");

                        queryDatabase.execSQL(queryMarque, queryParams.toArray(new String[queryParams.size()]));

                    }

                }
            }

            // The 21 bound values must follow this column list exactly. Adding a column means
            // changing the list, the placeholder count, the parameter order below and the matching
            // column index in paiements().
            String queryPaiement = "";
            queryPaiement += "INSERT INTO paiements (";
            queryPaiement += "id_paiement, ";
            queryPaiement += "nom, ";
            queryPaiement += "short_name, ";
            queryPaiement += "provider, ";
            queryPaiement += "ignore_brand_selection, ";
            queryPaiement += "can_use_in_multi_payment, ";
            queryPaiement += "cvc_title, ";
            queryPaiement += "cvc_label, ";
            queryPaiement += "unavailable_card, ";
            queryPaiement += "pay_without_save_label, ";
            queryPaiement += "pay_without_save_only_label, ";
            queryPaiement += "pay_and_save_label, ";
            queryPaiement += "you_will_be_redirect, ";
            queryPaiement += "require_valid_brand_message, ";
            queryPaiement += "url_payment_ok, ";
            queryPaiement += "url_payment_nok, ";
            queryPaiement += "url_payment_pending, ";
            queryPaiement += "url_cancel, ";
            queryPaiement += "picture, ";
            queryPaiement += "allow_fees, ";
            queryPaiement += "priority ";
            queryPaiement += ") VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?) ";

            for (int i = 0; i < jsonModePaiements.length(); i++) {
                JSONObject jsonModePaiement = SSJSONUtils.getJSONObject(jsonModePaiements, i);

                if (jsonModePaiement != null) {

                    int idPaiement = SSJSONUtils.getIntValue(jsonModePaiement, "id_payment_mode");
                    String name = SSJSONUtils.getStringValue(jsonModePaiement, "name");
                    String provider = SSJSONUtils.getStringValue(jsonModePaiement, "provider");
                    JSONObject params = SSJSONUtils.getJSONObject(jsonModePaiement, "params");

                    // A mode is kept only with a positive id, a non-empty name and provider, and a
                    // params object. Without params the whole mode is dropped, not stored with
                    // empty labels.
                    if (idPaiement > 0 && name.length() > 0 && provider.length() > 0 && params != null) {

                        List<String> queryParams = new ArrayList<>();

                        queryParams.add(String.valueOf(idPaiement));
                        queryParams.add(name);
                        queryParams.add(SSJSONUtils.getStringValue(jsonModePaiement, "short_name"));
                        queryParams.add(provider);
                        // The two flags and all the label and URL strings come from the nested
                        // params object. allow_fees, priority and pictures are read from the mode
                        // object itself.
                        queryParams.add(SSJSONUtils.getBooleanValue(params, "ignore_brand_selection") ? "1" : "0");
                        queryParams.add(SSJSONUtils.getBooleanValue(params, "can_use_in_multi_payment") ? "1" : "0");
                        queryParams.add(SSJSONUtils.getStringValue(params, "cvc_title"));
                        queryParams.add(SSJSONUtils.getStringValue(params, "cvc_label"));
                        queryParams.add(SSJSONUtils.getStringValue(params, "unavailable_card"));
                        queryParams.add(SSJSONUtils.getStringValue(params, "pay_without_save_label"));
                        queryParams.add(SSJSONUtils.getStringValue(params, "pay_without_save_only_label"));
                        queryParams.add(SSJSONUtils.getStringValue(params, "pay_and_save_label"));
                        queryParams.add(SSJSONUtils.getStringValue(params, "you_will_be_redirect"));
                        queryParams.add(SSJSONUtils.getStringValue(params, "require_valid_brand_message"));
                        queryParams.add(SSJSONUtils.getStringValue(params, "url_payment_ok"));
                        queryParams.add(SSJSONUtils.getStringValue(params, "url_payment_nok"));
                        queryParams.add(SSJSONUtils.getStringValue(params, "url_payment_pending"));
                        queryParams.add(SSJSONUtils.getStringValue(params, "url_cancel"));

                        int picture = 0;
                        JSONArray pictures = SSJSONUtils.getJSONArray(jsonModePaiement, "pictures");
                        if (pictures != null) {
                            for (int j = 0; j < pictures.length(); j++) {
                                JSONObject jsonPicture = SSJSONUtils.getJSONObject(pictures,j);
                                if (jsonPicture != null) {
                                    picture = SSJSONUtils.getIntValue(jsonPicture, "id_object_picture");
                                    if (picture > 0) {
                                        break;
                                    }

                                }

                            }
                        }

                        queryParams.add(String.valueOf(picture));
                        queryParams.add(SSJSONUtils.getBooleanValue(jsonModePaiement, "allow_fees") ? "1" : "0");
                        // Priority is bound as the string from JSON. paiements() reads it back
                        // with getInt and COALESCE(priority, 0).
                        queryParams.add(SSJSONUtils.getStringValue(jsonModePaiement, "priority"));


                        queryDatabase.execSQL(queryPaiement, queryParams.toArray(new String[queryParams.size()]));

                    }

                }
            }

            // Mode-to-brand links come from the brand array inside each mode's params. Here,
            // unlike in the insert above, a mode is linked even if its name or provider was empty.
            String queryPaiementMarque = "";
            queryPaiementMarque += "INSERT INTO paiements_marques (";
            queryPaiementMarque += "paiement_id, ";
            queryPaiementMarque += "marque_id, ";
            queryPaiementMarque += "position ";
            queryPaiementMarque += ") VALUES (?, ?, ?) ";

            for (int i = 0; i < jsonModePaiements.length(); i++) {
                JSONObject jsonModePaiement = SSJSONUtils.getJSONObject(jsonModePaiements, i);

                if (jsonModePaiement != null) {

                    int idPaiement = SSJSONUtils.getIntValue(jsonModePaiement, "id_payment_mode");
                    JSONObject params = SSJSONUtils.getJSONObject(jsonModePaiement, "params");

                    if (params != null) {
                        JSONArray brandIds = SSJSONUtils.getJSONArray(params, "brand");
                        if (idPaiement > 0 && brandIds != null) {
                            for (int j = 0; j < brandIds.length(); j++) {
                                int idMarque = SSJSONUtils.getIntValue(brandIds, j);

                                if (idMarque > 0) {
                                    List<String> queryParams = new ArrayList<>();

                                    queryParams.add(String.valueOf(idPaiement));
                                    queryParams.add(String.valueOf(idMarque));
                                    // The position is the index in the server's brand array, and
                                    // skipped ids still use up an index. For example, brand ids
                                    // [0, 5, 9] store 5 at position 1 and 9 at position 2.
                                    // marques() sorts by this position.
                                    queryParams.add(String.valueOf(j));

                                    queryDatabase.execSQL(queryPaiementMarque, queryParams.toArray(new String[queryParams.size()]));
                                }

                            }
                        }
                    }
                }

            }

            // This single COMMIT makes all five tables visible together.
            queryDatabase.execSQL("COMMIT;");

        } catch (Exception e) {
            SSUtils.log("SSSetupDAO","Error while savePaiements : " + e.getMessage());
        } finally {
            try {
                if (queriesLibrary != null) {
                    queriesLibrary.close();
                }
            } catch (Exception e) {
                SSUtils.log("SSSetupDAO","Error while savePaiements : " + e.getMessage());
            }
            SSQueriesLibrary.baseIsLocked = false;
        }
    }

    /**
     * Replaces the fonticons table. Each icon is keyed by the JSON "name" field, stored in
     * id_fonticon, with its unicode value beside it.
     */
    private static void saveFonticons(Context context, JSONArray jsonFonticons) {

        if (jsonFonticons == null || jsonFonticons.length() <= 0) {
            return;
        }

        while (SSQueriesLibrary.baseIsLocked) {
            SystemClock.sleep(100);
        }
        SSQueriesLibrary.baseIsLocked = true;
        SSQueriesLibrary queriesLibrary = null;

        try {

            queriesLibrary = new SSQueriesLibrary(context);

            SQLiteDatabase queryDatabase = queriesLibrary.getWritableDatabase();

            queryDatabase.execSQL("BEGIN;");
            queryDatabase.execSQL("DELETE FROM fonticons");

            String queryFonticons = "";
            queryFonticons += "INSERT INTO fonticons (";
            queryFonticons += "id_fonticon, ";
            queryFonticons += "unicode ";
            queryFonticons += ") VALUES (?, ?) ";

            for (int i=0;i<jsonFonticons.length();i++) {

                JSONObject jsonFonticon = null;

                try {
                    jsonFonticon = jsonFonticons.getJSONObject(i);
                } catch (JSONException e) {
                    e.printStackTrace();
                    System.out.println(e.getMessage());
                }

                if (jsonFonticon != null) {

                    String idFonticon = SSJSONUtils.getNullableStringValue(jsonFonticon, "name");
                    String unicode = SSJSONUtils.getStringValue(jsonFonticon, "unicode");

                    if (idFonticon != null && unicode != null) {

                        List<String> queryParams = new ArrayList<>();

                        queryParams.add(idFonticon);
                        queryParams.add(unicode);

                        queryDatabase.execSQL(queryFonticons, queryParams.toArray(new String[queryParams.size()]));

                    }

                }

            }

            queryDatabase.execSQL("COMMIT;");

            System.out.println("saveFonticons");

        } catch (Exception e) {
            SSUtils.log("SSSetupDAO","Error while saveFonticons : " + e.getMessage());
        } finally {
            try {
                if (queriesLibrary != null) {
                    queriesLibrary.close();
                }
            } catch (Exception e) {
                SSUtils.log("SSSetupDAO","Error while saveFonticons : " + e.getMessage());
            }
            SSQueriesLibrary.baseIsLocked = false;
        }
    }

    /**
     * Passing a null vae makes the four-argument version take the vae and vad flags from each JSON
     * entry.
     */
    public static void saveModifiers(Context context, JSONArray jsonPaiements, Integer idShop) {
        saveModifiers(context, jsonPaiements, idShop, null);
    }

    /**
     * Replaces the payment-mode and brand permissions of one shop and leaves the rows of other
     * shops alone. There is no empty-array guard: an empty array still deletes that shop's rows
     * and inserts nothing.
     */
    public static void saveModifiers(Context context, JSONArray jsonPaiements, Integer idShop, Boolean vae) {

        while (SSQueriesLibrary.baseIsLocked) {
            SystemClock.sleep(100);
        }
        SSQueriesLibrary.baseIsLocked = true;
        SSQueriesLibrary queriesLibrary = null;

        try {

            queriesLibrary = new SSQueriesLibrary(context);

            SQLiteDatabase queryDatabase = queriesLibrary.getWritableDatabase();

            queryDatabase.execSQL("BEGIN;");

            // Both deletes are limited to this shop and run inside the same transaction as the
            // inserts that follow.
            String deletePaiementsQuery = "";
            deletePaiementsQuery += "DELETE FROM marques_modifiers ";
            deletePaiementsQuery += "WHERE shop_id = ? ";

            List<String> deletePaiementsQueryParams = new ArrayList<>();

            deletePaiementsQueryParams.add(String.valueOf(idShop));

            queryDatabase.execSQL(deletePaiementsQuery, deletePaiementsQueryParams.toArray(new String[deletePaiementsQueryParams.size()]));

            String deleteMarquesQuery = "";
            deleteMarquesQuery += "DELETE FROM paiements_modifiers ";
            deleteMarquesQuery += "WHERE shop_id = ? ";

            List<String> deleteMarquesQueryParams = new ArrayList<>();

            deleteMarquesQueryParams.add(String.valueOf(idShop));

            queryDatabase.execSQL(deleteMarquesQuery, deleteMarquesQueryParams.toArray(new String[deleteMarquesQueryParams.size()]));

            String savePaiementsQuery = "";
            savePaiementsQuery += "INSERT INTO paiements_modifiers (";
            savePaiementsQuery += "paiement_id, ";
            savePaiementsQuery += "shop_id, ";
            savePaiementsQuery += "vae, ";
            savePaiementsQuery += "vad ";
            savePaiementsQuery += ") VALUES (?, ?, ?, ?) ";

            for (int i=0;i<jsonPaiements.length();i++) {

                JSONObject jsonPaiement = jsonPaiements.getJSONObject(i);

                if (jsonPaiement != null) {

                    // A mode with an empty id is skipped. The id is stored as text, exactly as it
                    // came from JSON.
                    String idPaiement = SSJSONUtils.getStringValue (jsonPaiement, "id_payment_mode");

                    if (idPaiement != null && !idPaiement.isEmpty()) {

                        List<String> savePaiementsQueryParams = new ArrayList<>();

                        savePaiementsQueryParams.add(idPaiement);
                        savePaiementsQueryParams.add(String.valueOf(idShop));

                        // A non-null vae overrides the JSON and sets the two columns as opposites:
                        // true stores vae "1" and vad "0", false stores vae "0" and vad "1". With
                        // null, each flag is read on its own, so both or neither may be set.
                        if (vae != null) {
                            savePaiementsQueryParams.add(vae ? "1" : "0");
                            savePaiementsQueryParams.add(vae ? "0" : "1");
                        } else {
                            savePaiementsQueryParams.add(SSJSONUtils.getBooleanValue(jsonPaiement, "vae") ? "1" : "0");
                            savePaiementsQueryParams.add(SSJSONUtils.getBooleanValue(jsonPaiement, "vad") ? "1" : "0");
                        }

                        queryDatabase.execSQL(savePaiementsQuery,savePaiementsQueryParams.toArray(new String[savePaiementsQueryParams.size()]));

                    }

                }

            }

            // Brand permissions come from a second pass over the same array. They are tied only to
            // the shop, not to a payment mode. Ids are stored as getString returns them,
            // unfiltered, so a brand listed under two modes is inserted twice.
            String saveMarquesQuery = "";
            saveMarquesQuery += "INSERT INTO marques_modifiers (";
            saveMarquesQuery += "marque_id, ";
            saveMarquesQuery += "shop_id ";
            saveMarquesQuery += ") VALUES (?, ?) ";

            for (int i=0;i<jsonPaiements.length();i++) {

                JSONObject jsonPaiement = jsonPaiements.getJSONObject(i);

                if (jsonPaiement != null) {

                    JSONObject params = SSJSONUtils.getJSONObject(jsonPaiement, "params");
                    if (params != null) {

                        JSONArray brandIds = SSJSONUtils.getJSONArray(params, "brand");
                        if (brandIds != null) {

                            for (int j=0;j<brandIds.length();j++) {

                                // getString is called inside the main try, so a brand entry it
                                // rejects throws to the outer catch. COMMIT is then skipped and
                                // the rest of the array is not processed.
                                String idMarque = brandIds.getString(j);
                                List<String> saveMarquesQueryParams = new ArrayList<>();

                                saveMarquesQueryParams.add(idMarque);
                                saveMarquesQueryParams.add(String.valueOf(idShop));

                                queryDatabase.execSQL(saveMarquesQuery, saveMarquesQueryParams.toArray(new String[saveMarquesQueryParams.size()]));

                            }

                        }

                    }

                }

            }

            queryDatabase.execSQL("COMMIT;");

        } catch (Exception e) {
            SSUtils.log("SSSetupDAO","Error while saveModifiers : " + e.getMessage());
        } finally {
            try {
                if (queriesLibrary != null) {
                    queriesLibrary.close();
                }
            } catch (Exception e) {
                SSUtils.log("SSSetupDAO","Error while saveModifiers : " + e.getMessage());
            }
            SSQueriesLibrary.baseIsLocked = false;
        }
    }

    /**
     * Replaces the universal_links table. There is no empty-array guard here: an empty array still
     * empties the table, though updateSetup only calls this method with a non-empty one.
     */
    public static void saveUniversalLinks(Context context, JSONArray jsonUniversalLinks) {

        while (SSQueriesLibrary.baseIsLocked) {
            SystemClock.sleep(100);
        }
        SSQueriesLibrary.baseIsLocked = true;
        SSQueriesLibrary queriesLibrary = null;

        try {

            queriesLibrary = new SSQueriesLibrary(context);

            SQLiteDatabase queryDatabase = queriesLibrary.getWritableDatabase();

            queryDatabase.execSQL("BEGIN;");

            queryDatabase.execSQL("DELETE FROM universal_links ");

            String saveUniversalLinkQuery = "";
            saveUniversalLinkQuery += "INSERT INTO universal_links (";
            saveUniversalLinkQuery += "id_universal_link, ";
            saveUniversalLinkQuery += "universal_link, ";
            saveUniversalLinkQuery += "deeplink ";
            saveUniversalLinkQuery += ") VALUES (?, ?, ?) ";

            for (int i = 0; i < jsonUniversalLinks.length(); i++) {

                JSONObject jsonUniversalLink = jsonUniversalLinks.getJSONObject(i);

                if (jsonUniversalLink != null) {

                    String universalLink = SSJSONUtils.getStringValue(jsonUniversalLink, "universal_link");
                    String deeplink = SSJSONUtils.getStringValue(jsonUniversalLink, "deeplink");

                    // A link is stored only when both the universal link and the deeplink are
                    // non-empty strings.
                    if (universalLink.length() > 0 && deeplink.length() > 0) {

                        List<String> saveUniversalLinkQueryParams = new ArrayList<>();

                        // The stored id is the entry's index in the array, not an id from the
                        // server. Skipped entries leave gaps; for example, with entry 1 invalid,
                        // the stored ids are 0 and 2.
                        saveUniversalLinkQueryParams.add(String.valueOf(i));
                        saveUniversalLinkQueryParams.add(universalLink);
                        saveUniversalLinkQueryParams.add(deeplink);
                        queryDatabase.execSQL(saveUniversalLinkQuery, saveUniversalLinkQueryParams.toArray(new String[saveUniversalLinkQueryParams.size()]));
                    }


                }

            }

            queryDatabase.execSQL("COMMIT;");

        } catch (Exception e) {
            SSUtils.log("SSSetupDAO","Error while saveUniversalLinks : " + e.getMessage());
        } finally {
            try {
                if (queriesLibrary != null) {
                    queriesLibrary.close();
                }
            } catch (Exception e) {
                SSUtils.log("SSSetupDAO","Error while saveUniversalLinks : " + e.getMessage());
            }
            SSQueriesLibrary.baseIsLocked = false;
        }
    }

    /**
     * Always returns false, whatever the context, and never reads the database or takes the lock.
     */
    public static boolean shouldShowPaiements (Context context) {
        return false;
    }

    /**
     * Returns the stored value for one configuration key. It returns an empty string when the key
     * is missing or the query fails, and if several rows match, the last one the cursor yields
     * wins.
     */
    public static String configuration(Context context, String configurationName) {

        String configuration = "";
        SSQueriesLibrary queriesLibrary = null;
        Cursor cursor = null;

        while (SSQueriesLibrary.baseIsLocked) {
            SystemClock.sleep(100);
        }
        SSQueriesLibrary.baseIsLocked = true;

        try {

            queriesLibrary = new SSQueriesLibrary(context);
            SQLiteDatabase queryDatabase = queriesLibrary.getWritableDatabase();

            String selectConfigurationQuery = "";
            // COALESCE makes a stored null value come back as an empty string too, so callers can
            // test for length rather than for null.
            selectConfigurationQuery += "SELECT COALESCE(value, '') ";
            selectConfigurationQuery += "FROM configurations ";
            selectConfigurationQuery += "WHERE id_configuration = ? ";

            List<String> selectConfigurationQueryParams = new ArrayList<>();
            selectConfigurationQueryParams.add(String.valueOf(configurationName));

            cursor = queryDatabase.rawQuery(selectConfigurationQuery,selectConfigurationQueryParams.toArray(new String[selectConfigurationQueryParams.size()]));

            // The loop overwrites the result on each row, so only the last matching row counts.
            while (cursor.moveToNext()) {
                configuration = cursor.getString(0);
            }

        } catch (Exception e) {
            SSUtils.log("SSSetupDAO","Error configuration : " + e.getMessage());
        } finally {
            try {

                if (cursor != null) {
                    cursor.close();
                }

                if (queriesLibrary != null) {
                    queriesLibrary.close();
                }

            } catch (Exception e) {
                SSUtils.log("SSSetupDAO","Error configuration : " + e.getMessage());
            }
            SSQueriesLibrary.baseIsLocked = false;
        }
        return configuration;
    }

    /**
     * Returns all stored language ids in ascending text order. It returns an empty list when the
     * table is empty or the query fails.
     */
    public static List<String> langues (Context context) {

        List<String> langues = new ArrayList<>();
        SSQueriesLibrary queriesLibrary = null;
        Cursor cursor = null;

        while (SSQueriesLibrary.baseIsLocked) {
            SystemClock.sleep(100);
        }
        SSQueriesLibrary.baseIsLocked = true;

        try {

            queriesLibrary = new SSQueriesLibrary(context);
            SQLiteDatabase queryDatabase = queriesLibrary.getWritableDatabase();

            String selectLanguesQuery = "";
            selectLanguesQuery += "SELECT COALESCE(id_langue, '') ";
            selectLanguesQuery += "FROM langues ";
            selectLanguesQuery += "ORDER BY id_langue ASC ";

            // The query has no placeholders, so null is passed as the argument array.
            cursor = queryDatabase.rawQuery(selectLanguesQuery,(String[]) null);

            while (cursor.moveToNext()) {
                String idLangue = cursor.getString(0);
                langues.add(idLangue);
            }

        } catch (Exception e) {
            SSUtils.log("SSSetupDAO","Error langues : " + e.getMessage());
        } finally {
            try {

                if (cursor != null) {
                    cursor.close();
                }

                if (queriesLibrary != null) {
                    queriesLibrary.close();
                }

            } catch (Exception e) {
                SSUtils.log("SSSetupDAO","Error langues : " + e.getMessage());
            }
            SSQueriesLibrary.baseIsLocked = false;
        }
        return langues;
    }

    /**
     * Returns the country with the given id. With no match or an error it returns a freshly
     * constructed, unfilled SSPays, not null.
     */
    public static SSPays pays(Context context, int idPays) {

        SSPays pays = new SSPays();
        SSQueriesLibrary queriesLibrary = null;
        Cursor cursor = null;

        while (SSQueriesLibrary.baseIsLocked) {
            SystemClock.sleep(100);
        }
        SSQueriesLibrary.baseIsLocked = true;

        try {

            queriesLibrary = new SSQueriesLibrary(context);
            SQLiteDatabase queryDatabase = queriesLibrary.getWritableDatabase();

            String selectPaysQuery = "";
            selectPaysQuery += "SELECT COALESCE(id_pays, 0), ";
            selectPaysQuery += "COALESCE(name, ''), ";
            selectPaysQuery += "COALESCE(iso, '') ";
            selectPaysQuery += "FROM pays ";
            selectPaysQuery += "WHERE id_pays = ? ";

            List<String> selectPaysQueryParams = new ArrayList<>();
            selectPaysQueryParams.add(String.valueOf(idPays));

            cursor = queryDatabase.rawQuery(selectPaysQuery,selectPaysQueryParams.toArray(new String[selectPaysQueryParams.size()]));

            while (cursor.moveToNext()) {

                // A new object is built for each row, so if several rows match, the last one is
                // returned.
                pays = new SSPays();
                pays.setIdPays(cursor.getInt(0));
                pays.setNom(cursor.getString(1));
                pays.setIso(cursor.getString(2));

            }

        } catch (Exception e) {
            SSUtils.log("SSSetupDAO","Error pays : " + e.getMessage());
        } finally {
            try {

                if (cursor != null) {
                    cursor.close();
                }

                if (queriesLibrary != null) {
                    queriesLibrary.close();
                }

            } catch (Exception e) {
                SSUtils.log("SSSetupDAO","Error pays : " + e.getMessage());
            }
            SSQueriesLibrary.baseIsLocked = false;
        }
        return pays;
    }

    /**
     * Finds the currency whose id is listed under the _ID_CURRENCY_DEFAULT_ configuration key,
     * using a subquery on the configurations table. With no match it returns an unfilled SSDevise;
     * with several matches, the fields of the last row win.
     */
    public static SSDevise defaultDevise(Context context) {

        SSDevise devise = new SSDevise();
        SSQueriesLibrary queriesLibrary = null;
        Cursor cursor = null;

        while (SSQueriesLibrary.baseIsLocked) {
            SystemClock.sleep(100);
        }
        SSQueriesLibrary.baseIsLocked = true;

        try {

            queriesLibrary = new SSQueriesLibrary(context);
            SQLiteDatabase queryDatabase = queriesLibrary.getWritableDatabase();

            String selectDeviseQuery = "";
            selectDeviseQuery += "SELECT COALESCE(id_devise, 0), ";
            selectDeviseQuery += "COALESCE(nom, ''), ";
            selectDeviseQuery += "COALESCE(code_iso, ''), ";
            selectDeviseQuery += "COALESCE(signe, ''), ";
            selectDeviseQuery += "COALESCE(decimales, '') ";
            selectDeviseQuery += "FROM devises ";
            selectDeviseQuery += "WHERE id_devise IN ( ";
            selectDeviseQuery += " SELECT value ";
            selectDeviseQuery += " FROM configurations ";
            selectDeviseQuery += " WHERE id_configuration = '_ID_CURRENCY_DEFAULT_' ";
            selectDeviseQuery += ") ";

            cursor = queryDatabase.rawQuery(selectDeviseQuery,(String[]) null);

            while (cursor.moveToNext()) {

                // The same object is filled on each row rather than built anew, so any extra row
                // overwrites every field with its own values.
                devise.setIdDevise(cursor.getInt(0));
                devise.setNom(cursor.getString(1));
                devise.setCodeIso(cursor.getString(2));
                devise.setSigne(cursor.getString(3));
                devise.setDecimales(cursor.getInt(4));

            }

        } catch (Exception e) {
            SSUtils.log("SSSetupDAO","Error devise : " + e.getMessage());
        } finally {
            try {

                if (cursor != null) {
                    cursor.close();
                }

                if (queriesLibrary != null) {
                    queriesLibrary.close();
                }

            } catch (Exception e) {
                SSUtils.log("SSSetupDAO","Error devise : " + e.getMessage());
            }
            SSQueriesLibrary.baseIsLocked = false;
        }
        return devise;
    }

    /**
     * Shorthand for paiements() with no provider filter and no id, which returns every stored
     * payment mode sorted by name.
     */
    public static List<SSPaiement> paiements(Context context) {
        return paiements(context, null, null);
    }

    /**
     * Shorthand for paiements() that filters by the given provider values and has no single-id
     * lookup.
     */
    public static List<SSPaiement> paiements(Context context, List<String> restrictions) {
        return paiements(context, restrictions, null);
    }

    /**
     * Here the restrictions are product ids. For the listed products that have payment
     * restrictions, it maps each linked payment id to a force flag. That flag is true only when
     * every such product link to that payment has force_if_empty equal to 1.
     */
    public static HashMap<Integer, Boolean> paiementsRestrictions(Context context, List<String> restrictions) {

        HashMap<Integer, Boolean> paiementsRestrictions = new HashMap<>();

        SSQueriesLibrary queriesLibrary = null;
        Cursor cursor = null;

        while (SSQueriesLibrary.baseIsLocked) {
            SystemClock.sleep(100);
        }
        SSQueriesLibrary.baseIsLocked = true;

        try {

            queriesLibrary = new SSQueriesLibrary(context);
            SQLiteDatabase queryDatabase = queriesLibrary.getWritableDatabase();

            String selectPaiementsQuery = "";
            selectPaiementsQuery += "SELECT pa.paiement_id, ";
            // MIN over the group means a single 0 wins. For example, two products linking payment
            // 3 with force_if_empty 1 and 0 give MIN 0, so payment 3 maps to false.
            selectPaiementsQuery += "MIN(pa.force_if_empty) AS force_if_empty ";
            selectPaiementsQuery += "FROM produits pr, ";
            selectPaiementsQuery += "produits_paiements pa ";
            selectPaiementsQuery += "WHERE pr.id_produit = pa.produit_id ";
            List<String> selectPaiementsQueryParams = new ArrayList<>();
            selectPaiementsQuery += "AND pr.id_produit IN (";
            // With null or empty restrictions the IN list has no placeholders. Either way no
            // product is matched, or the query fails and is logged, and the result is an empty
            // map.
            if (restrictions != null && restrictions.size() > 0) {
                for (int i = 0; i < restrictions.size(); i++) {
                    if (i > 0) {
                        selectPaiementsQuery += ", ";
                    }
                    selectPaiementsQuery += "?";
                    selectPaiementsQueryParams.add(String.valueOf(restrictions.get(i)));
                }
            }
            selectPaiementsQuery += ") ";
            selectPaiementsQuery += "AND pr.has_payment_restrictions = 1 ";
            selectPaiementsQuery += "GROUP BY pa.paiement_id ";

            cursor = queryDatabase.rawQuery(selectPaiementsQuery, selectPaiementsQueryParams.toArray(new String[selectPaiementsQueryParams.size()]));

            while (cursor.moveToNext()) {
                int idPaiement = cursor.getInt(0);
                boolean forceIfEmpty = (cursor.getInt(1) == 1);
                paiementsRestrictions.put(idPaiement, forceIfEmpty);
            }

        } catch (Exception e) {
            SSUtils.log("SSSetupDAO","Error paiementsRestrictions : " + e.getMessage());
        } finally {
            try {

                if (cursor != null) {
                    cursor.close();
                }

                if (queriesLibrary != null) {
                    queriesLibrary.close();
                }

            } catch (Exception e) {
                SSUtils.log("SSSetupDAO","Error paiementsRestrictions : " + e.getMessage());
            }
            SSQueriesLibrary.baseIsLocked = false;
        }
        return paiementsRestrictions;
    }

    /**
     * Returns the ids of the payment modes enabled for one shop, taken from the rows saveModifiers
     * wrote. It uses the vae column when vae is true and the vad column otherwise.
     */
    public static List<Integer> paiementsRestrictions(Context context, int idShop, boolean vae) {

        List<Integer> paiementsRestrictions = new ArrayList<>();

        SSQueriesLibrary queriesLibrary = null;
        Cursor cursor = null;

        while (SSQueriesLibrary.baseIsLocked) {
            SystemClock.sleep(100);
        }
        SSQueriesLibrary.baseIsLocked = true;

        try {

            queriesLibrary = new SSQueriesLibrary(context);
            SQLiteDatabase queryDatabase = queriesLibrary.getWritableDatabase();

            String selectPaiementsQuery = "";
            selectPaiementsQuery += "SELECT COALESCE(p.id_paiement, 0) ";
            selectPaiementsQuery += "FROM paiements p, ";
            selectPaiementsQuery += "paiements_modifiers pm ";
            // The join to paiements drops permission rows whose payment id has no stored payment
            // mode.
            selectPaiementsQuery += "WHERE p.id_paiement = pm.paiement_id ";
            selectPaiementsQuery += "AND pm.shop_id = ? ";
            if (vae) {
                selectPaiementsQuery += "AND pm.vae = 1 ";
            } else {
                selectPaiementsQuery += "AND pm.vad = 1 ";
            }

            List<String> selectPaiementsQueryParams = new ArrayList<>();
            selectPaiementsQueryParams.add(String.valueOf(idShop));

            cursor = queryDatabase.rawQuery(selectPaiementsQuery,selectPaiementsQueryParams.toArray(new String[selectPaiementsQueryParams.size()]));

            while (cursor.moveToNext()) {

                paiementsRestrictions.add(cursor.getInt(0));

            }

        } catch (Exception e) {
            SSUtils.log("SSSetupDAO","Error paiementsRestrictions : " + e.getMessage());
        } finally {
            try {

                if (cursor != null) {
                    cursor.close();
                }

                if (queriesLibrary != null) {
                    queriesLibrary.close();
                }

            } catch (Exception e) {
                SSUtils.log("SSSetupDAO","Error paiementsRestrictions : " + e.getMessage());
            }
            SSQueriesLibrary.baseIsLocked = false;
        }
        return paiementsRestrictions;
    }

    /**
     * Returns the brand ids allowed for one shop, as saveModifiers stored them. An id can appear
     * more than once when a brand was listed under several payment modes.
     */
    public static List<Integer> marquesRestrictions(Context context, int idShop) {

        List<Integer> marquesRestrictions = new ArrayList<>();

        SSQueriesLibrary queriesLibrary = null;
        Cursor cursor = null;

        while (SSQueriesLibrary.baseIsLocked) {
            SystemClock.sleep(100);
        }
        SSQueriesLibrary.baseIsLocked = true;

        try {

            queriesLibrary = new SSQueriesLibrary(context);
            SQLiteDatabase queryDatabase = queriesLibrary.getWritableDatabase();

            String selectMarquesQuery = "";
            selectMarquesQuery += "SELECT COALESCE(marque_id, 0) ";
            selectMarquesQuery += "FROM marques_modifiers ";
            selectMarquesQuery += "WHERE shop_id = ? ";

            List<String> selectMarquesQueryParams = new ArrayList<>();
            selectMarquesQueryParams.add(String.valueOf(idShop));

            cursor = queryDatabase.rawQuery(selectMarquesQuery,selectMarquesQueryParams.toArray(new String[selectMarquesQueryParams.size()]));

            while (cursor.moveToNext()) {

                marquesRestrictions.add(cursor.getInt(0));

            }

        } catch (Exception e) {
            SSUtils.log("SSSetupDAO","Error marquesRestrictions : " + e.getMessage());
        } finally {
            try {

                if (cursor != null) {
                    cursor.close();
                }

                if (queriesLibrary != null) {
                    queriesLibrary.close();
                }

            } catch (Exception e) {
                SSUtils.log("SSSetupDAO","Error marquesRestrictions : " + e.getMessage());
            }
            SSQueriesLibrary.baseIsLocked = false;
        }
        return marquesRestrictions;
    }

    /**
     * Returns payment modes sorted by name. A positive idPaiement selects that single mode and
     * overrides any restrictions. Otherwise a non-empty restrictions list filters on provider, and
     * with neither the method returns every stored payment mode.
     */
    public static List<SSPaiement> paiements(Context context, List<String> restrictions, Integer idPaiement) {

        List<SSPaiement> paiements = new ArrayList<>();
        SSQueriesLibrary queriesLibrary = null;
        Cursor cursor = null;

        while (SSQueriesLibrary.baseIsLocked) {
            SystemClock.sleep(100);
        }
        SSQueriesLibrary.baseIsLocked = true;

        try {

            queriesLibrary = new SSQueriesLibrary(context);
            SQLiteDatabase queryDatabase = queriesLibrary.getWritableDatabase();

            List<String> providersQueryParams = new ArrayList<>();

            String selectPaiementsQuery = "";
            selectPaiementsQuery += "SELECT COALESCE(id_paiement, 0), ";
            selectPaiementsQuery += "COALESCE(nom, ''), ";
            selectPaiementsQuery += "COALESCE(short_name, ''), ";
            selectPaiementsQuery += "COALESCE(provider, ''), ";
            selectPaiementsQuery += "COALESCE(ignore_brand_selection, 0), ";
            selectPaiementsQuery += "COALESCE(can_use_in_multi_payment, 0), ";
            selectPaiementsQuery += "COALESCE(cvc_title, ''), ";
            selectPaiementsQuery += "COALESCE(cvc_label, ''), ";
            selectPaiementsQuery += "COALESCE(unavailable_card, ''), ";
            selectPaiementsQuery += "COALESCE(pay_without_save_label, ''), ";
            selectPaiementsQuery += "COALESCE(pay_without_save_only_label, ''), ";
            selectPaiementsQuery += "COALESCE(pay_and_save_label, ''), ";
            selectPaiementsQuery += "COALESCE(you_will_be_redirect, ''), ";
            selectPaiementsQuery += "COALESCE(require_valid_brand_message, ''), ";
            selectPaiementsQuery += "COALESCE(url_payment_ok, ''), ";
            selectPaiementsQuery += "COALESCE(url_payment_nok, ''), ";
            selectPaiementsQuery += "COALESCE(url_payment_pending, ''), ";
            selectPaiementsQuery += "COALESCE(url_cancel, ''), ";
            selectPaiementsQuery += "COALESCE(picture, 0), ";
            selectPaiementsQuery += "COALESCE(allow_fees, 0), ";
            selectPaiementsQuery += "COALESCE(priority, 0) ";
            selectPaiementsQuery += "FROM paiements ";
            // A null, zero or negative idPaiement counts as absent, so the code falls through to
            // the provider filter.
            if (idPaiement != null && idPaiement > 0) {
                selectPaiementsQuery += "WHERE id_paiement = ? ";
            } else if (restrictions != null && !restrictions.isEmpty()) {
                // One placeholder is added per provider. For example, ["a", "b"] builds "WHERE
                // provider IN ( ?, ? )" and binds "a" and "b".
                selectPaiementsQuery += "WHERE provider IN ( ";
                for (int i = 0; i < restrictions.size(); i++) {
                    if (i > 0) {
                        selectPaiementsQuery += ", ";
                    }
                    selectPaiementsQuery += "?";
                    providersQueryParams.add(String.valueOf(restrictions.get(i)));
                }
                selectPaiementsQuery += " ) ";
            }
            selectPaiementsQuery += "ORDER BY nom ASC ";

            // The argument array must match the WHERE branch chosen above: one id, the provider
            // list, or nothing at all.
            if (idPaiement != null && idPaiement > 0) {

                List<String> selectPaiementsQueryParams = new ArrayList<>();
                selectPaiementsQueryParams.add(String.valueOf(idPaiement));

                cursor = queryDatabase.rawQuery(selectPaiementsQuery,selectPaiementsQueryParams.toArray(new String[selectPaiementsQueryParams.size()]));

            } else if (!providersQueryParams.isEmpty()) {
                cursor = queryDatabase.rawQuery(selectPaiementsQuery, providersQueryParams.toArray(new String[providersQueryParams.size()]));
            } else {
                cursor = queryDatabase.rawQuery(selectPaiementsQuery,(String[]) null);
            }

            while (cursor.moveToNext()) {

                SSPaiement paiement = new SSPaiement();
                paiement.setIdPaiement(cursor.getInt(0));
                paiement.setNom(cursor.getString(1));
                paiement.setShortName(cursor.getString(2));
                paiement.setProvider(cursor.getString(3));
                paiement.setIgnoreBrandSelection(cursor.getInt(4) == 1);
                paiement.setCanUseInMultiPayment(cursor.getInt(5) == 1);
                paiement.setCvcTitle(cursor.getString(6));
                paiement.setCvcLabel(cursor.getString(7));
                paiement.setUnavailableCard(cursor.getString(8));
                paiement.setPayWithoutSaveLabel(cursor.getString(9));
                paiement.setPayWithoutSaveOnlyLabel(cursor.getString(10));
                paiement.setPayAndSaveLabel(cursor.getString(11));
                paiement.setYouWillBeRedirect(cursor.getString(12));
                paiement.setRequireValidBrandMessage(cursor.getString(13));
                // The four URL columns map to the model's confirmation, error, pending and cancel
                // fields, in that order.
                paiement.setConfirmation(cursor.getString(14));
                paiement.setErreur(cursor.getString(15));
                paiement.setPending(cursor.getString(16));
                paiement.setAnnulation(cursor.getString(17));
                paiement.setPicture(cursor.getInt(18));
                paiement.setAllowFees(cursor.getInt(19) == 1);
                paiement.setPriority(cursor.getInt(20));
                paiements.add(paiement);

            }

        } catch (Exception e) {
            SSUtils.log("SSSetupDAO","Error paiements : " + e.getMessage());
        } finally {
            try {

                if (cursor != null) {
                    cursor.close();
                }

                if (queriesLibrary != null) {
                    queriesLibrary.close();
                }

            } catch (Exception e) {
                SSUtils.log("SSSetupDAO","Error paiements : " + e.getMessage());
            }
            SSQueriesLibrary.baseIsLocked = false;
        }
        return paiements;
    }

    /**
     * Looks up one payment mode whose class is in the given list and that is enabled for the shop
     * in vae or vad mode. It returns null when nothing matches or the query fails, and the last
     * row wins when several match.
     */
    public static SSPaiement paiement(Context context, List<String> classes, int idShop, boolean vae) {

        SSPaiement paiement = null;
        SSQueriesLibrary queriesLibrary = null;
        Cursor cursor = null;

        while (SSQueriesLibrary.baseIsLocked) {
            SystemClock.sleep(100);
        }
        SSQueriesLibrary.baseIsLocked = true;

        try {

            queriesLibrary = new SSQueriesLibrary(context);
            SQLiteDatabase queryDatabase = queriesLibrary.getWritableDatabase();

            List<String> selectPaiementQueryParams = new ArrayList<>();

            String selectPaiementQuery = "";
            selectPaiementQuery += "SELECT COALESCE(p.id_paiement, 0), ";
            selectPaiementQuery += "COALESCE(p.class_paiement, ''), ";
            selectPaiementQuery += "COALESCE(p.url_payment_ok, ''), ";
            selectPaiementQuery += "COALESCE(p.url_payment_nok, ''), ";
            selectPaiementQuery += "COALESCE(p.url_payment_pending, ''), ";
            selectPaiementQuery += "COALESCE(p.url_cancel, '') ";
            selectPaiementQuery += "FROM paiements p, ";
            selectPaiementQuery += "paiements_modifiers pm ";
            selectPaiementQuery += "WHERE p.class_paiement IN (";
            // A null list throws inside the try, so the method logs the error and returns null. An
            // empty list leaves the IN clause with no placeholders.
            for (int i = 0; i < classes.size(); i++) {
                if (i == 0) {
                    selectPaiementQuery += "?";
                } else {
                    selectPaiementQuery += ", ?";
                }
                selectPaiementQueryParams.add(String.valueOf(classes.get(i)));
            }
            selectPaiementQuery += ") ";
            selectPaiementQuery += "AND p.id_paiement = pm.paiement_id ";
            selectPaiementQuery += "AND pm.shop_id = ? ";
            if (vae) {
                selectPaiementQuery += "AND pm.vae = 1 ";
            } else {
                selectPaiementQuery += "AND pm.vad = 1 ";
            }

            // The shop id is added after the class values because its ? comes after the IN list in
            // the query text.
            selectPaiementQueryParams.add(String.valueOf(idShop));

            cursor = queryDatabase.rawQuery(selectPaiementQuery,selectPaiementQueryParams.toArray(new String[selectPaiementQueryParams.size()]));

            while (cursor.moveToNext()) {

                paiement = new SSPaiement();
                paiement.setIdPaiement(cursor.getInt(0));
                // The class value is stored through setNom, so the object's name holds the class,
                // not the display name.
                paiement.setNom(cursor.getString(1));
                paiement.setConfirmation(cursor.getString(2));
                paiement.setErreur(cursor.getString(3));
                paiement.setPending(cursor.getString(4));
                paiement.setAnnulation(cursor.getString(5));


            }

        } catch (Exception e) {
            SSUtils.log("SSSetupDAO","Error paiement : " + e.getMessage());
        } finally {
            try {

                if (cursor != null) {
                    cursor.close();
                }

                if (queriesLibrary != null) {
                    queriesLibrary.close();
                }

            } catch (Exception e) {
                SSUtils.log("SSSetupDAO","Error paiement : " + e.getMessage());
            }
            SSQueriesLibrary.baseIsLocked = false;
        }
        return paiement;
    }

    public static List<SSMarque> marques(Context context) {
        return marques(context, null);
    }

    /**
     * Returns brands joined to their payment-mode links, sorted by link position. With a null
     * idPaiement it returns every linked brand, once for each mode it is linked to.
     */
    public static List<SSMarque> marques(Context context, Integer idPaiement) {

        List<SSMarque> marques = new ArrayList<>();
        SSQueriesLibrary queriesLibrary = null;
        Cursor cursor = null;

        while (SSQueriesLibrary.baseIsLocked) {
            SystemClock.sleep(100);
        }
        SSQueriesLibrary.baseIsLocked = true;

        try {

            queriesLibrary = new SSQueriesLibrary(context);
            SQLiteDatabase queryDatabase = queriesLibrary.getWritableDatabase();

            String selectMarquesQuery = "";
            selectMarquesQuery += "SELECT COALESCE(id_marque, 0), ";
            selectMarquesQuery += "COALESCE(p.paiement_id, 0), ";
            selectMarquesQuery += "COALESCE(name, ''), ";
            selectMarquesQuery += "COALESCE(short_name, ''), ";
            selectMarquesQuery += "COALESCE(brand, ''), ";
            selectMarquesQuery += "COALESCE(directlink, 0), ";
            selectMarquesQuery += "COALESCE(id_product_ogone, 0), ";
            selectMarquesQuery += "COALESCE(picture, 0), ";
            selectMarquesQuery += "COALESCE(googlepay, 0) ";
            selectMarquesQuery += "FROM marques m, ";
            selectMarquesQuery += "paiements_marques p ";
            // The inner join leaves out brands that no payment mode links to; allMarques keeps
            // them.
            selectMarquesQuery += "WHERE m.id_marque = p.marque_id ";
            if (idPaiement != null) {
                selectMarquesQuery += "AND p.paiement_id = ? ";
            }
            // Position is the index from the server's brand array, so each mode's brands come back
            // in the order the server sent them.
            selectMarquesQuery += "ORDER BY p.position ASC ";

            List<String> selectMarquesQueryParams = new ArrayList<>();
            if (idPaiement != null) {
                selectMarquesQueryParams.add(String.valueOf(idPaiement));
            }

            cursor = queryDatabase.rawQuery(selectMarquesQuery,selectMarquesQueryParams.toArray(new String[selectMarquesQueryParams.size()]));

            while (cursor.moveToNext()) {

                SSMarque marque = new SSMarque();
                marque.setIdMarque(cursor.getInt(0));
                marque.setIdPaiement(cursor.getInt(1));
                marque.setNom(cursor.getString(2));
                marque.setShortName(cursor.getString(3));
                marque.setBrand(cursor.getString(4));
                marque.setDirectlink(cursor.getInt(5) == 1);
                marque.setIdProductOgone(cursor.getInt(6));
                marque.setPicture(cursor.getInt(7));
                marque.setGooglePay(cursor.getInt(8) == 1);
                marques.add(marque);

            }

        } catch (Exception e) {
            SSUtils.log("SSSetupDAO","Error marques : " + e.getMessage());
        } finally {
            try {

                if (cursor != null) {
                    cursor.close();
                }

                if (queriesLibrary != null) {
                    queriesLibrary.close();
                }

            } catch (Exception e) {
                SSUtils.log("SSSetupDAO","Error marques : " + e.getMessage());
            }
            SSQueriesLibrary.baseIsLocked = false;
        }
        return marques;
    }

    /**
     * Returns all brands, including those no mode links to. Because of the LEFT JOIN and COALESCE,
     * these come back with payment id 0, and brands linked to several modes appear once per link.
     * The query has no ORDER BY.
     */
    public static List<SSMarque> allMarques(Context context) {

        List<SSMarque> marques = new ArrayList<>();
        SSQueriesLibrary queriesLibrary = null;
        Cursor cursor = null;

        while (SSQueriesLibrary.baseIsLocked) {
            SystemClock.sleep(100);
        }
        SSQueriesLibrary.baseIsLocked = true;

        try {

            queriesLibrary = new SSQueriesLibrary(context);
            SQLiteDatabase queryDatabase = queriesLibrary.getWritableDatabase();

            String selectMarquesQuery = "";
            selectMarquesQuery += "SELECT COALESCE(id_marque, 0), ";
            selectMarquesQuery += "COALESCE(p.paiement_id, 0), ";
            selectMarquesQuery += "COALESCE(name, ''), ";
            selectMarquesQuery += "COALESCE(short_name, ''), ";
            selectMarquesQuery += "COALESCE(brand, ''), ";
            selectMarquesQuery += "COALESCE(directlink, 0), ";
            selectMarquesQuery += "COALESCE(id_product_ogone, 0), ";
            selectMarquesQuery += "COALESCE(picture, 0), ";
            selectMarquesQuery += "COALESCE(googlepay, 0) ";
            selectMarquesQuery += "FROM marques m ";
            selectMarquesQuery += "LEFT JOIN paiements_marques p ON m.id_marque = p.marque_id ";

            cursor = queryDatabase.rawQuery(selectMarquesQuery, null);

            while (cursor.moveToNext()) {

                SSMarque marque = new SSMarque();
                marque.setIdMarque(cursor.getInt(0));
                marque.setIdPaiement(cursor.getInt(1));
                marque.setNom(cursor.getString(2));
                marque.setShortName(cursor.getString(3));
                marque.setBrand(cursor.getString(4));
                marque.setDirectlink(cursor.getInt(5) == 1);
                marque.setIdProductOgone(cursor.getInt(6));
                marque.setPicture(cursor.getInt(7));
                marque.setGooglePay(cursor.getInt(8) == 1);
                marques.add(marque);

            }

        } catch (Exception e) {
            SSUtils.log("SSSetupDAO","Error marques : " + e.getMessage());
        } finally {
            try {

                if (cursor != null) {
                    cursor.close();
                }

                if (queriesLibrary != null) {
                    queriesLibrary.close();
                }

            } catch (Exception e) {
                SSUtils.log("SSSetupDAO","Error marques : " + e.getMessage());
            }
            SSQueriesLibrary.baseIsLocked = false;
        }
        return marques;
    }

    /**
     * Returns the stored universal links ordered by id. Since saveUniversalLinks uses the array
     * index as the id, this follows the server's array order, gaps included.
     */
    public static List<SSUniversalLink> universalLinks(Context context) {

        List<SSUniversalLink> universalLinks = new ArrayList<>();
        SSQueriesLibrary queriesLibrary = null;
        Cursor cursor = null;

        while (SSQueriesLibrary.baseIsLocked) {
            SystemClock.sleep(100);
        }
        SSQueriesLibrary.baseIsLocked = true;

        try {

            queriesLibrary = new SSQueriesLibrary(context);
            SQLiteDatabase queryDatabase = queriesLibrary.getWritableDatabase();

            String selectUniversalLinksQuery = "";
            selectUniversalLinksQuery += "SELECT COALESCE(id_universal_link, 0), ";
            selectUniversalLinksQuery += "COALESCE(universal_link, ''), ";
            selectUniversalLinksQuery += "COALESCE(deeplink, '') ";
            selectUniversalLinksQuery += "FROM universal_links ";
            selectUniversalLinksQuery += "ORDER BY id_universal_link ASC ";

            cursor = queryDatabase.rawQuery(selectUniversalLinksQuery,(String[]) null);

            while (cursor.moveToNext()) {

                SSUniversalLink universalLink = new SSUniversalLink();
                // The id read here is the array index saveUniversalLinks stored, not an id
                // supplied by the server.
                universalLink.setIdUniversalLink(cursor.getInt(0));
                universalLink.setUniversalLink(cursor.getString(1));
                universalLink.setDeeplink(cursor.getString(2));
                universalLinks.add(universalLink);

            }

        } catch (Exception e) {
            SSUtils.log("SSSetupDAO","Error universalLinks : " + e.getMessage());
        } finally {
            try {

                if (cursor != null) {
                    cursor.close();
                }

                if (queriesLibrary != null) {
                    queriesLibrary.close();
                }

            } catch (Exception e) {
                SSUtils.log("SSSetupDAO","Error universalLinks : " + e.getMessage());
            }
            SSQueriesLibrary.baseIsLocked = false;
        }
        return universalLinks;
    }
}
