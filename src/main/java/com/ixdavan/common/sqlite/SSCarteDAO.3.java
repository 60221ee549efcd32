package com.ixdavan.common.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;
import com.ixdavan.common.models.carte.SSVisibilite;
import com.ixdavan.common.utils.SSFormatters;
import com.ixdavan.common.utils.SSFormattersTemplate;
import com.ixdavan.common.utils.SSJSONUtils;
import com.ixdavan.common.utils.SSUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SSCarteDAO {

    /**
     * Replaces the whole stored catalogue with the given products. Every child table is emptied
     * first, then each pass below walks the full array again. An exception inside one product's
     * pass is logged and skips only that product for that pass. A null or empty array leaves the
     * database untouched.
     */
    public static void saveProduits(Context ctx, JSONArray produitsArray) {

        if (produitsArray != null && produitsArray.length() > 0) {

            SSQueriesLibrary bdd = null;
            SQLiteDatabase db = null;

            try {
                // Waits in 100 ms steps until no other writer holds the shared flag. The flag is
                // set before the database is opened and cleared in the finally block, so it is
                // released on every exit from the try.
                while (SSQueriesLibrary.baseIsLocked) {

                    SystemClock.sleep(100);

                }

                SSQueriesLibrary.baseIsLocked = true;

                bdd = new SSQueriesLibrary(ctx);
                db = bdd.getWritableDatabase();

                // All deletes and inserts run in one transaction. An exception escaping to the
                // outer catch skips the COMMIT below, so none of this pass's changes are committed
                // there.
                db.execSQL("BEGIN;");

                // Child tables are emptied before produits. produits_paiements is deleted twice;
                // the second delete finds it already empty.
                String query = "DELETE FROM produits_paiements";
                db.execSQL(query);
                query = "DELETE FROM produits_tags";
                db.execSQL(query);
                query = "DELETE FROM produits_actualites";
                db.execSQL(query);
                query = "DELETE FROM produits_groupes";
                db.execSQL(query);
                query = "DELETE FROM produits_photos";
                db.execSQL(query);
                query = "DELETE FROM produits_allergenes";
                db.execSQL(query);
                query = "DELETE FROM produits_ingredients";
                db.execSQL(query);
                query = "DELETE FROM produits_accompagnements";
                db.execSQL(query);
                query = "DELETE FROM produits_visibilites";
                db.execSQL(query);
                query = "DELETE FROM accompagnements_visibilites";
                db.execSQL(query);
                query = "DELETE FROM accompagnements_produits";
                db.execSQL(query);
                query = "DELETE FROM produits_paiements";
                db.execSQL(query);
                query = "DELETE FROM produits_videos";
                db.execSQL(query);
                query = "DELETE FROM produits";
                db.execSQL(query);

                // The column list and the placeholder count (55) must stay in step with the values
                // list built below, which must be added in exactly this column order.
                String insertProduits =
                        "INSERT INTO produits (" +
                        "id_produit, " +
                        "reference, " +
                        "name, " +
                        "description, " +
                        "description_short, " +
                        "price_ttc, " +
                        "price_ttc_vae, " +
                        "price_ht, " +
                        "price_ht_vae, " +
                        "tax_id, " +
                        "tax_vae_id, " +
                        "category_default_id, " +
                        "has_payment_restrictions, " +
                        "quantity, " +
                        "link, " +
                        "macaron_id, " +
                        "visibility_message, " +
                        "picture, " +
                        "picture_custom, " +
                        "default_categorie_id, " +
                        "active_cross_selling, " +
                        "enable_vae, " +
                        "enable_vad, " +
                        "deposit, " +
                        "print_if_no_store, " +
                        "visibility_from, " +
                        "visibility_to, " +
                        "display_outdated, " +
                        "preorder_type, " +
                        "display_avis_verifie, " +
                        "avg_avis_verifie, " +
                        "count_avis_verifie, " +
                        "kilojoules, " +
                        "nutritional, " +
                        "ingredient_1, " +
                        "ingredient_2, " +
                        "boost_target, " +
                        "boost_mapping, " +
                        "boost_trigger, " +
                        "boost_exclusion, " +
                        "boost_stores, " +
                        "boost_titre, " +
                        "boost_message, " +
                        "boost_image, " +
                        "boost_cta, " +
                        "boost_is_push, " +
                        "boost_is_banner, " +
                        "boost_bg_picture, " +
                        "boost_bg_align, " +
                        "boost_bg_color, " +
                        "boost_theme, " +
                        "strikethrough_price, " +
                        "strikethrough_price_vae, " +
                        "mobile_format, " +
                        "not_use_min_voucher " +
                        ") VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?) ";

                // The products pass runs first, so later passes can rely on produits rows already
                // existing for readable products.
                for (int i = 0; i <= produitsArray.length() - 1; i++) {

                    // A product that cannot be read aborts the whole save
                    JSONObject obj = produitsArray.getJSONObject(i);

                    try {

                        List<String> values = new ArrayList<>();

                        String idProduit = SSJSONUtils.getNullableStringValue(obj, "id_product");
                        String name = SSJSONUtils.getNullableStringValue(obj, "name");
                        String priceTTC = SSJSONUtils.getNullableStringValue(obj, "price_ttc");
                        String priceTTCVae = SSJSONUtils.getNullableStringValue(obj, "price_ttc_vae");
                        String priceHT = SSJSONUtils.getNullableStringValue(obj, "price_ht");
                        String priceHTVae = SSJSONUtils.getNullableStringValue(obj, "price_ht_vae");
                        String taxId = SSJSONUtils.getNullableStringValue(obj, "id_tax");
                        String taxVaeId = SSJSONUtils.getNullableStringValue(obj, "id_tax_vae");
                        String hasPaymentRestriction = SSJSONUtils.getStringValue(obj, "has_payment_restrictions");
                        String quantity = SSJSONUtils.getNullableStringValue(obj, "quantity");
                        String link = SSJSONUtils.getNullableStringValue(obj, "link_rewrite");

                        // When id_product is null no values are added, and the insert below is
                        // still run with an empty argument array.
                        if (idProduit != null) {

                            String pictureId = "";
                            JSONArray jsonList = SSJSONUtils.getJSONArray(obj, "pictures");

                            boolean trouve = false;
                            // Keeps the first picture whose id is non-empty and whose types
                            // contain the exact quoted token "rollingstart". The quotes stop
                            // partial matches such as a longer type name containing that word.
                            for (int p = 0; ((jsonList != null) && (p < jsonList.length()) && (trouve == false)); p++) {

                                JSONObject imageObj = jsonList.getJSONObject(p);
                                pictureId = SSJSONUtils.getStringValue(imageObj, "id_object_picture");

                                JSONArray typeList = SSJSONUtils.getJSONArray(imageObj, "types");

                                if ((!pictureId.isEmpty()) && (typeList != null && typeList.toString().contains("\"rollingstart\""))) {

                                    trouve = true;

                                }

                            }

                            // The loop leaves pictureId holding the last picture examined, so it
                            // is reset to empty when no match was found.
                            pictureId = trouve ? pictureId : "";

                            trouve = false;
                            String pictureCustomId = "";
                            // Same search as above, for the "productCustom" type, reusing the same
                            // pictures array.
                            for (int p = 0; ((jsonList != null) && (p < jsonList.length()) && (trouve == false)); p++) {

                                JSONObject imageObj = jsonList.getJSONObject(p);
                                pictureCustomId = SSJSONUtils.getStringValue(imageObj, "id_object_picture");

                                JSONArray typeList = SSJSONUtils.getJSONArray(imageObj, "types");

                                if ((!pictureCustomId.isEmpty()) && (typeList != null && typeList.toString().contains("\"productCustom\""))) {

                                    trouve = true;

                                }

                            }

                            pictureCustomId = trouve ? pictureCustomId : "";

                            String defaultCateg = SSJSONUtils.getStringValue(obj, "id_category_default");

                            values.add(idProduit);                                                                              // id
                            values.add(SSJSONUtils.getNullableStringValue(obj, "reference"));                 // reference
                            values.add(name);                                                                                   // name
                            values.add(SSJSONUtils.getStringValue(obj, "description"));                                   // description
                            values.add(SSJSONUtils.getStringValue(obj, "description_short"));                             // description_short
                            values.add(priceTTC);                                                                               // price_ttc
                            values.add(priceTTCVae);                                                                            // price_ttc_vae
                            values.add(priceHT);                                                                                // price_ht
                            values.add(priceHTVae);                                                                             // price_ht_vae
                            values.add(taxId);                                                                                  // tax_id
                            values.add(taxVaeId);                                                                               // tax_vae_id
                            values.add(SSJSONUtils.getStringValue(obj, "id_category_default"));                                  // category_default_id
                            // Only the exact string "true" maps to 1. Any other value, including
                            // "1", maps to 0.
                            values.add(hasPaymentRestriction.equals("true") ? "1" : "0");                                       // has_payment_restrictions
                            values.add(quantity);                                                                               // quantity
                            values.add(link);                                                                                   // link
                            values.add(SSJSONUtils.getStringValue(obj, "id_macaron"));                                          // macaron_id
                            values.add(SSJSONUtils.getStringValue(obj, "indisponibility_message"));                             // visibility_message
                            values.add(pictureId);                                                                              // picture
                            values.add(pictureCustomId);                                                                        // picture_custom
                            values.add(defaultCateg);                                                                           // default_categorie_id
                            values.add(SSJSONUtils.getBooleanValue(obj, "active_cross_selling") ? "1" : "0");            // active_cross_selling
                            values.add(SSJSONUtils.getBooleanValue(obj, "enable_vae", true) ? "1" : "0");                // enable_vae
                            values.add(SSJSONUtils.getBooleanValue(obj, "enable_vad", true) ? "1" : "0"); // enable_vad
                            // Stays 0 when there is no extradisplayprice array or no "deposit"
                            // key.
                            double deposit = 0;

                            // Faire le deposit
                            JSONArray extraDisplayPrice = SSJSONUtils.getJSONArray(obj, "extradisplayprice");

                            if (extraDisplayPrice != null) {

                                for (int j = 0; j < extraDisplayPrice.length(); j++) {

                                    JSONObject extraObject = extraDisplayPrice.getJSONObject(j);
                                    Iterator<String> extraKeys = extraObject.keys();

                                    while(extraKeys.hasNext()) {

                                            String extraKey = extraKeys.next();

                                            // The break leaves only the key loop of the current
                                            // entry. A later entry with its own "deposit"
                                            // overwrites the value, so the last entry carrying the
                                            // key wins. A non-numeric value throws and skips this
                                            // product's row.
                                            if (extraKey.contentEquals("deposit")) {

                                                deposit = Double.parseDouble(SSJSONUtils.getStringValue(extraObject, extraKey));
                                                break;

                                            }

                                    }

                                }

                            }

                            values.add(String.valueOf(deposit));                                                                // deposit
                            values.add(SSJSONUtils.getBooleanValue(obj, "print_if_no_store", false) ? "1" : "0");   // print_if_no_store
                            // Gérer la date de visibilités
                            Date dateFrom = SSFormatters.date(ctx,SSJSONUtils.getStringValue(obj, "from"),SSFormattersTemplate.yyyyMMddHHmmss,true);

                            if (dateFrom != null) {

                                // Stored in seconds since the epoch, for example 1700000000123 ms
                                // becomes 1700000000.
                                values.add(String.valueOf(dateFrom.getTime() / 1000));               // visibility_from

                            } else {

                                // A missing or unparseable start is stored as "0.0", the earliest
                                // possible value.
                                values.add(String.valueOf(0.0));

                            }

                            Date dateTo = SSFormatters.date(ctx,SSJSONUtils.getStringValue(obj, "to"),SSFormattersTemplate.yyyyMMddHHmmss,true);

                            if (dateTo != null) {

                                values.add(String.valueOf(dateTo.getTime() / 1000));                 // visibility_to

                            } else {

                                // A missing or unparseable end is stored as "3.0E9" seconds, which
                                // is later than any real end date in use.
                                values.add(String.valueOf(3_000_000_000d));

                            }

                            values.add(SSJSONUtils.getBooleanValue(obj, "display_outdated", true) ? "1" : "0"); // display_outdated
                            values.add(String.valueOf(SSJSONUtils.getIntValue(obj, "preorder_type")));                     // preorder_type
                            values.add(SSJSONUtils.getBooleanValue(obj, "display_avis_verifie", true) ? "1" : "0"); // display_avis_verifie
                            values.add(String.valueOf(SSJSONUtils.getDoubleValue(obj, "avg_avis_verifie")));               // avg_avis_verifie
                            values.add(String.valueOf(SSJSONUtils.getIntValue(obj, "count_avis_verifie")));                // count_avis_verifie
                            values.add(String.valueOf(SSJSONUtils.getIntValue(obj, "kilojoules")));                        // kilojoules
                            JSONObject nutritionalObject = SSJSONUtils.getJSONObject(obj, "nutritional_data");

                            if (nutritionalObject != null) {

                                // The whole nutritional object is stored as its JSON text, to be
                                // parsed again on read.
                                values.add(nutritionalObject.toString());                                        // nutritional

                            } else {

                                values.add("");                                        // nutritional

                            }
                            values.add(SSJSONUtils.getStringValue(obj, "block_ingredient_1_name"));                        // ingredient_1
                            values.add(SSJSONUtils.getStringValue(obj, "block_ingredient_2_name"));

                            // Boost columns default to empty strings, so a product without
                            // product_boost still fills all 15 placeholders.
                            String boostTarget = "";
                            String boostMapping = "";
                            String boostTrigger = "";
                            String boostExclusion = "";
                            String boostStores = "";
                            String boostTitle = "";
                            String boostMessage = "";
                            String boostImage = "";
                            String boostCta = "";
                            String boostIsPush = "";
                            String boostIsBanner = "";
                            String boostBgPicture = "";
                            String boostBgAlign = "";
                            String boostBgColor = "";
                            String boostTheme = "";

                            JSONObject boost = SSJSONUtils.getJSONObject(obj,"product_boost");

                            if (boost != null) {

                                boostTarget = String.valueOf(SSJSONUtils.getIntValue(boost, "id_product_target"));
                                boostMapping = String.valueOf(SSJSONUtils.getIntValue(boost, "id_product_target_mapping"));
                                boostTrigger = String.valueOf(SSJSONUtils.getIntValue(boost, "id_cross_selling_trigger"));
                                boostExclusion = String.valueOf(SSJSONUtils.getIntValue(boost, "stores_exclusion"));
                                JSONArray boostStoresArray = SSJSONUtils.getJSONArray(boost, "stores_exclusion_ids");

                                if (boostStoresArray != null) {

                                    StringBuilder boostStoresSb = new StringBuilder();
                                    // Builds a list wrapped in leading and trailing commas. For
                                    // example, ids [12, 34] give ",12,34,", so a lookup can search
                                    // for ",12,". An empty array gives ",".
                                    boostStoresSb.append(",");

                                    for (int j = 0; j < boostStoresArray.length(); j++) {

                                        boostStoresSb.append(SSJSONUtils.getStringValue(boostStoresArray, j));
                                        boostStoresSb.append(",");

                                    }

                                    // Joining a single element returns it unchanged, so the
                                    // wrapped list is stored as built.
                                    boostStores = String.join(",", boostStoresSb.toString());
                                }

                                boostTitle = SSJSONUtils.getStringValue(boost, "title");
                                boostMessage = SSJSONUtils.getStringValue(boost, "message");
                                boostImage = String.valueOf(SSJSONUtils.getIntValue(boost, "id_picture"));
                                boostCta = SSJSONUtils.getStringValue(boost, "cta");
                                boostIsPush = SSJSONUtils.getBooleanValue(boost, "is_push") ? "1" : "0";
                                boostIsBanner = SSJSONUtils.getBooleanValue(boost, "is_banner") ? "1" : "0";
                                boostBgPicture = String.valueOf(SSJSONUtils.getIntValue(boost, "bg_picture"));
                                boostBgAlign = SSJSONUtils.getStringValue(boost, "bg_align");
                                boostBgColor = SSJSONUtils.getStringValue(boost, "bg_color");
                                boostTheme = SSJSONUtils.getStringValue(boost, "theme");

                            }

                            values.add(boostTarget);
                            values.add(boostMapping);
                            values.add(boostTrigger);
                            values.add(boostExclusion);
                            values.add(boostStores);
                            values.add(boostTitle);
                            values.add(boostMessage);
                            values.add(boostImage);
                            values.add(boostCta);
                            values.add(boostIsPush);
                            values.add(boostIsBanner);
                            values.add(boostBgPicture);
                            values.add(boostBgAlign);
                            values.add(boostBgColor);
                            values.add(boostTheme);
                            values.add(SSJSONUtils.getNullableStringValue(obj, "strikethrough_price"));             // strikethrough_price
                            values.add(SSJSONUtils.getNullableStringValue(obj, "strikethrough_price_vae"));          // strikethrough_price_vae
                            values.add(SSJSONUtils.getStringValue(obj, "mobile_format"));                                  // mobile_format
                            values.add(SSJSONUtils.getBooleanValue(obj, "not_use_min_voucher", false) ? "1" : "0"); // not_use_min_voucher

                        }

                        db.execSQL(insertProduits, values.toArray(new String[values.size()]));

                    } catch (Exception e) {

                        SSUtils.log("SSCarteDAO", "Error while saveProduits" + e.getMessage());

                    }

                }

                // OR IGNORE drops duplicate pairs rather than aborting the product's remaining
                // restrictions.
                String insertProduitsPaiements =
                        "INSERT OR IGNORE INTO produits_paiements (" +
                                "produit_id, " +
                                "paiement_id, " +
                                "force_if_empty " +
                                ") VALUES (?, ?, ?) ";

                for (int pp = 0; pp <= produitsArray.length() - 1; pp++) {

                    try {

                        JSONObject obj = produitsArray.getJSONObject(pp);

                        String idProduit = SSJSONUtils.getStringValue(obj, "id_product");
                        JSONArray produitsPaiements = SSJSONUtils.getJSONArray(obj, "payment_restrictions");

                        if (produitsPaiements != null && produitsPaiements.length() > 0) {

                            for (int k = 0; k < produitsPaiements.length(); k++) {

                                JSONObject o = produitsPaiements.getJSONObject(k);

                                String idPaiement = SSJSONUtils.getStringValue(o, "id_payment_mode");
                                String forceIfEmpty = SSJSONUtils.getStringValue(o, "force_if_empty");

                                // A restriction missing either the payment id or the flag is
                                // skipped rather than stored half-filled.
                                if (idPaiement.length() > 0 && forceIfEmpty.length() > 0) {

                                    List<String> values = new ArrayList<>();
                                    values.add(idProduit);
                                    values.add(idPaiement);
                                    values.add(forceIfEmpty);

                                    db.execSQL(insertProduitsPaiements, values.toArray(new String[values.size()]));

                                }

                            }

                        }

                    } catch (Exception e) {

                        SSUtils.log("SSCarteDAO", "Error while saveProduits" + e.getMessage());

                    }

                }

                String insertProduitsVisibilites =
                        "INSERT INTO produits_visibilites (" +
                                "produit_id, " +
                                "jour_id, " +
                                "visibility_from, " +
                                "visibility_to, " +
                                "visibility_display " +
                                ") VALUES (?, ?, ?, ?, ?) ";

                for (int pv = 0; pv <= produitsArray.length() - 1; pv++) {

                    try {

                        JSONObject obj = produitsArray.getJSONObject(pv);

                        String idProduit = SSJSONUtils.getStringValue(obj, "id_product");

                        List<com.ixdavan.common.models.carte.SSVisibilite> listJoursVisibilites = new ArrayList<>();

                        // get throws when "visibility" is absent, which skips only this product's
                        // visibility rows.
                        Object visibiliteObj = obj.get("visibility");

                        if (visibiliteObj instanceof String) {

                            String visiblitesString = (String) visibiliteObj;

                            // "always" yields seven default entries, one per day. Any other string
                            // yields no rows.
                            if (visiblitesString.contentEquals("always")) {

                                // fill la liste pour chaque jour de la semaine
                                for (int j = 0; j < 7; j++) {

                                    listJoursVisibilites.add(new com.ixdavan.common.models.carte.SSVisibilite());

                                }

                            }

                        } else if (visibiliteObj instanceof JSONObject) {

                            JSONObject visibilites = (JSONObject) visibiliteObj;

                            // A single object applies the same window to all seven days.
                            for (int j = 0; j < 7; j++) {

                                listJoursVisibilites.add(new com.ixdavan.common.models.carte.SSVisibilite(visibilites));

                            }

                        } else if (visibiliteObj instanceof JSONArray) {

                            JSONArray visibiliteArray = (JSONArray) visibiliteObj;

                            // An array gives one entry per element. The element index becomes
                            // jour_id, so the array order decides the day.
                            for (int j = 0; j < visibiliteArray.length(); j++) {

                                listJoursVisibilites.add(new com.ixdavan.common.models.carte.SSVisibilite(visibiliteArray.getJSONObject(j)));

                            }

                        }

                        for (int j = 0; j < listJoursVisibilites.size(); j++) {

                            com.ixdavan.common.models.carte.SSVisibilite visiblite = listJoursVisibilites.get(j);

                            List<String> values = new ArrayList<>();
                            values.add(idProduit);
                            values.add(String.valueOf(j));

                            int from;

                            try {

                                // Turns a "HH:mm:ss" time into an HHmm integer, for example
                                // "10:30:00" becomes 103000, then 1030. A null or unparseable time
                                // is stored as 0.
                                from = Integer.parseInt(visiblite.getFrom().replace(":", "")) / 100;

                            } catch (Exception e) {

                                from = 0;

                            }

                            values.add(String.valueOf(from));

                            int to;

                            try {

                                to = Integer.parseInt(visiblite.getTo().replace(":", "")) / 100;

                            } catch (Exception e) {

                                to = 0;

                            }

                            values.add(String.valueOf(to));

                            values.add(visiblite.isDisplayMessage() ? "1" : "0");

                            db.execSQL(insertProduitsVisibilites, values.toArray(new String[values.size()]));

                        }

                    } catch (Exception e) {

                        SSUtils.log("SSCarteDAO", "Error while saveProduits" + e.getMessage());

                    }

                }

                String insertProduitsAccompagnements =
                    "INSERT OR IGNORE INTO produits_accompagnements (" +
                            "produit_id, " +
                            "categorie_id, " +
                            "id_accompagnement, " +
                            "position, " +
                            "is_required, " +
                            "is_free, " +
                            "quantite_min, " +
                            "quantite_max, " +
                            "midday, " +
                            "evening, " +
                            "display_plus, " +
                            "template, " +
                            "title, " +
                            "subtitle, " +
                            "parent_id, " +
                            "default_ids, " +
                            "multiple_by_product, " +
                            "erreur_description, " +
                            "button_ok, " +
                            "pos_custom_box, " +
                            "id_product_immutable, " +
                            "id_product_max, " +
                            "tutorial, " +
                            "is_attached, " +
                            "display_size " +
                            ") VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?) ";

                // Sidedish pass. The position column records each sidedish's index in the
                // product's array.
                for (int c = 0; c <= produitsArray.length() - 1; c++) {

                    try {

                        JSONObject obj = produitsArray.getJSONObject(c);
                        if(obj == null){

                            continue;

                        }

                        String idProduit = SSJSONUtils.getStringValue(obj, "id_product");
                        JSONArray categoriesArray = SSJSONUtils.getJSONArray(obj, "sidedishes");

                        if (categoriesArray != null && categoriesArray.length() > 0) {

                            for (int k = 0; k < categoriesArray.length(); k++) {

                                JSONObject sidedish = categoriesArray.getJSONObject(k);

                                String idCategorie = SSJSONUtils.getStringValue(sidedish, "id_category");
                                String crossSellingId = SSJSONUtils.getStringValue(sidedish, "id_cross_selling");
                                boolean isRequired = SSJSONUtils.getBooleanValue(sidedish, "is_required");
                                boolean isAttached = SSJSONUtils.getBooleanValue(sidedish, "is_attached");
                                int display_size = SSJSONUtils.getIntValue(sidedish, "display_size");
                                boolean isFree = SSJSONUtils.getBooleanValue(sidedish, "is_free");
                                Integer qtMin = SSJSONUtils.getNullableIntegerValue(sidedish, "quantity_min");
                                int qtMax = SSJSONUtils.getIntValue(sidedish, "quantity_max");
                                String horaires = SSJSONUtils.getStringValue(sidedish, "template");
                                int parentId = SSJSONUtils.getIntValue(sidedish, "id_parent");
                                JSONArray defaultIds = SSJSONUtils.getJSONArray(sidedish, "id_product_default");
                                boolean multipleByProduct = SSJSONUtils.getBooleanValue(sidedish, "multiple_by_product");

                                List<String> values = new ArrayList<>();
                                values.add(idProduit);                       // produit_id
                                values.add(idCategorie);                                              // categorie_id
                                values.add(crossSellingId);                                           // id_accompagnement
                                values.add(String.valueOf(k));                                       // position
                                values.add(isRequired ? "1" : "0");                             // is_required
                                values.add(isFree ? "1" : "0");                             // is_free
                                // Without an explicit minimum, a required sidedish defaults to a
                                // minimum of 1 and an optional one to 0.
                                if (qtMin != null) {

                                    values.add(String.valueOf(qtMin));                          // quantite_min

                                } else {

                                    values.add((isRequired ? "1" : "0"));

                                }

                                values.add(String.valueOf(qtMax));                                   // quantite_max
                                values.add(SSJSONUtils.getBooleanValue(sidedish, "midday", true) ? "1" : "0");          // midday
                                values.add(SSJSONUtils.getBooleanValue(sidedish, "evening", true) ? "1" : "0");                   // evening
                                values.add(SSJSONUtils.getBooleanValue(sidedish, "display_plus", false) ? "1" : "0");                   // display_plus
                                // An empty template is stored as "default".
                                values.add(!horaires.isEmpty() ? horaires : "default");                                 // template
                                values.add(SSJSONUtils.getStringValue(sidedish, "title"));                                 // title
                                values.add(SSJSONUtils.getStringValue(sidedish, "subtitle"));                              // subtitle
                                values.add(String.valueOf(parentId));                                                                            // parent_id

                                // Id lists are stored comma-joined without surrounding commas, for
                                // example [5, 7] becomes "5,7". An empty or missing list becomes
                                // "".
                                if (defaultIds != null && defaultIds.length() > 0) {

                                    StringBuilder defaultIdsSB = new StringBuilder();

                                    for (int z = 0; z < defaultIds.length(); z++) {

                                        if (defaultIdsSB.length() > 0) {

                                            defaultIdsSB.append(",");

                                        }

                                        defaultIdsSB.append(defaultIds.getString(z));

                                    }

                                    values.add(defaultIdsSB.toString());                                               // default_ids

                                } else {

                                    values.add("");

                                }

                                values.add(multipleByProduct ? "1" : "0");                           // multiple_by_product
                                values.add(SSJSONUtils.getStringValue(sidedish, "error_description"));       // erreur_description
                                values.add(SSJSONUtils.getStringValue(sidedish, "button_ok"));               // button_ok

                                JSONArray box = SSJSONUtils.getJSONArray(sidedish, "pos_custom_box");

                                if (box != null && box.length() > 0) {

                                    StringBuilder boxSb = new StringBuilder();

                                    for (int z = 0; z < box.length(); z++) {

                                        String boxIds = SSJSONUtils.getStringValue(box, z);

                                        if (boxSb.length() > 0) {

                                            boxSb.append(",");

                                        }

                                        boxSb.append(boxIds);

                                    }

                                    values.add(boxSb.toString());

                                } else {

                                    values.add("");                                   // pos_custom_box

                                }

                                // id_product_immutable

                                JSONArray immutableIds = SSJSONUtils.getJSONArray(sidedish, "id_product_immutable");

                                if (immutableIds != null && immutableIds.length() > 0) {

                                    StringBuilder immutableIdsSB = new StringBuilder();

                                    for (int z = 0; z < immutableIds.length(); z++) {

                                        String immutableId = SSJSONUtils.getStringValue(immutableIds, z);

                                        if (immutableIdsSB.length() > 0) {

                                            immutableIdsSB.append(",");

                                        }

                                        immutableIdsSB.append(immutableId);

                                    }

                                    values.add(immutableIdsSB.toString());

                                } else {

                                    values.add("");

                                }

                                // id_product_max

                                JSONArray maxIds = SSJSONUtils.getJSONArray(sidedish, "id_product_max");

                                if (maxIds != null && maxIds.length() > 0) {

                                    StringBuilder maxIdsSB = new StringBuilder();

                                    for (int z = 0; z < maxIds.length(); z++) {

                                        String maxId = SSJSONUtils.getStringValue(maxIds, z);

                                        if (maxIdsSB.length() > 0) {

                                            maxIdsSB.append(",");

                                        }

                                        maxIdsSB.append(maxId);

                                    }

                                    values.add(maxIdsSB.toString());

                                } else {

                                    values.add("");

                                }

                                values.add(String.valueOf(SSJSONUtils.getIntValue(sidedish, "tutorial")));  // tutorial
                                values.add(isAttached ? "1" : "0");  // is_attached
                                values.add(String.valueOf(display_size));
                                // The sidedish row is inserted before its visibilities and
                                // products. A failure in those later inserts skips the rest of
                                // this product's sidedishes, but not the rows already inserted.
                                db.execSQL(insertProduitsAccompagnements, values.toArray(new String[values.size()]));

                                JSONArray visibilityArray = SSJSONUtils.getJSONArray(sidedish,"visibility");

                                if (visibilityArray != null && visibilityArray.length() > 0){

                                    String insertProduitsAccompagnementsVis =
                                    "INSERT OR REPLACE INTO accompagnements_visibilites (" +
                                            "accompagnement_id, " +
                                            "jour_id, " +
                                            "visibility_from, " +
                                            "visibility_to " +
                                            ") VALUES (?, ?, ?, ?) ";

                                    // The array index becomes jour_id. OR REPLACE lets the same
                                    // cross-selling id shared by several products overwrite
                                    // earlier rows instead of failing.
                                    for (int cv = 0; cv < visibilityArray.length(); cv++){

                                        JSONObject visibility = SSJSONUtils.getJSONObject(visibilityArray,cv);

                                        List<String> valuesv = new ArrayList<>();
                                        valuesv.add(crossSellingId);
                                        valuesv.add(String.valueOf(cv));

                                        String timeDeb = SSJSONUtils.getStringValue(visibility,"time_deb").replace(":","");

                                        // Times keep HHmm, for example "10:30:00" becomes
                                        // "103000", then "1030". A value without seconds, such as
                                        // "10:30", becomes "1030" unchanged.
                                        if (timeDeb.length() == 6){

                                            timeDeb = timeDeb.substring(0,4);

                                        }

                                        valuesv.add(timeDeb);

                                        String timeEnd = SSJSONUtils.getStringValue(visibility,"time_end").replace(":","");

                                        if (timeEnd.length() == 6){

                                            timeEnd = timeEnd.substring(0,4);

                                        }

                                        valuesv.add(timeEnd);

                                        db.execSQL(insertProduitsAccompagnementsVis, valuesv.toArray(new String[valuesv.size()]));
                                    }

                                }

                                JSONArray productsArray = SSJSONUtils.getJSONArray(sidedish,"products");

                                if (productsArray != null && productsArray.length() > 0){

                                    String insertProduitsAccompagnementsPrd =
                                    "INSERT OR REPLACE INTO accompagnements_produits (" +
                                            "accompagnement_id, " +
                                            "produit_id, " +
                                            "quantity_default, " +
                                            "quantity_immutable, " +
                                            "quantity_max " +
                                            ") VALUES (?, ?, ?, ?, ?) ";

                                    // Keyed on the cross-selling id, so a sidedish repeated across
                                    // products rewrites the same rows.
                                    for (int cv = 0; cv < productsArray.length(); cv++){

                                        JSONObject prod = SSJSONUtils.getJSONObject(productsArray,cv);

                                        List<String> valuesv = new ArrayList<>();
                                        valuesv.add(crossSellingId);
                                        valuesv.add(SSJSONUtils.getStringValue(prod, "id_product"));
                                        valuesv.add(SSJSONUtils.getStringValue(prod, "quantity_default"));
                                        valuesv.add(SSJSONUtils.getStringValue(prod, "quantity_immutable"));
                                        valuesv.add(SSJSONUtils.getStringValue(prod, "quantity_max"));
                                        db.execSQL(insertProduitsAccompagnementsPrd, valuesv.toArray(new String[valuesv.size()]));

                                    }

                                }

                            }

                        }

                    } catch (Exception e) {

                        SSUtils.log("SSCarteDAO", "Error while saveProduits" + e.getMessage());

                    }

                }

                String insertProduitsIngredient =
                        "INSERT OR IGNORE INTO produits_ingredients (" +
                                "produit_id, " +
                                "ingredient_id, " +
                                "colonne, " +
                                "position " +
                                ") VALUES (?, ?, ?, ?) ";

                // Column 0 holds block_ingredient_1 and column 1 holds block_ingredient_2.
                // Position is the index within each block.
                for (int ii = 0; ii <= produitsArray.length() - 1; ii++) {

                    try {

                        JSONObject obj = produitsArray.getJSONObject(ii);

                        if (obj != null) {

                            String idProduit = SSJSONUtils.getStringValue(obj, "id_product");

                            JSONArray ingredientColumn1 = SSJSONUtils.getJSONArray(obj, "block_ingredient_1");

                            if (ingredientColumn1 != null && ingredientColumn1.length() > 0) {

                                for (int l = 0; l < ingredientColumn1.length(); l++) {

                                    String idIngredient = ingredientColumn1.getString(l);

                                    List<String> values = new ArrayList<>();
                                    values.add(idProduit);
                                    values.add(idIngredient);
                                    values.add("0"); // column 1
                                    values.add(String.valueOf(l)); // position

                                    db.execSQL(insertProduitsIngredient, values.toArray(new String[values.size()]));

                                }

                            }

                            JSONArray ingredientColumn2 = SSJSONUtils.getJSONArray(obj, "block_ingredient_2");

                            if (ingredientColumn2 != null && ingredientColumn2.length() > 0) {

                                for (int l = 0; l < ingredientColumn2.length(); l++) {

                                    String idIngredient = ingredientColumn2.getString(l);

                                    List<String> values = new ArrayList<>();
                                    values.add(idProduit);
                                    values.add(idIngredient);
                                    values.add("1"); // column 2
                                    values.add(String.valueOf(l)); // position

                                    db.execSQL(insertProduitsIngredient, values.toArray(new String[values.size()]));

                                }

                            }

                        }

                    } catch (Exception e) {

                        SSUtils.log("SSCarteDAO", "Error while saveProduits" + e.getMessage());

                    }

                }

                String insertProduitsTags =
                        "INSERT OR IGNORE INTO produits_tags (" +
                                "produit_id, " +
                                "tag_id " +
                                ") VALUES (?, ?) ";

                for (int t = 0; t <= produitsArray.length() - 1; t++) {

                    try {

                        JSONObject obj = produitsArray.getJSONObject(t);

                        if (obj != null) {

                            String idProduit = SSJSONUtils.getStringValue(obj, "id_product");
                            JSONArray tagList = SSJSONUtils.getJSONArray(obj, "tag");

                            if (tagList != null && tagList.length() > 0) {

                                for (int l = 0; l < tagList.length(); l++) {

                                    String idTag = tagList.getString(l);

                                    List<String> values = new ArrayList<>();
                                    values.add(idProduit);
                                    values.add(idTag);

                                    db.execSQL(insertProduitsTags, values.toArray(new String[values.size()]));

                                }

                            }

                        }

                    } catch (Exception e) {

                        SSUtils.log("SSCarteDAO", "Error while saveProduits" + e.getMessage());

                    }

                }

                String insertProduitsAllegens =
                        "INSERT OR IGNORE INTO produits_allergenes (" +
                                "produit_id, " +
                                "allergene_id " +
                                ") VALUES (?, ?) ";

                for (int al = 0; al <= produitsArray.length() - 1; al++) {

                    try {

                        JSONObject obj = produitsArray.getJSONObject(al);

                        if (obj != null) {

                            String idProduit = SSJSONUtils.getStringValue(obj, "id_product");
                            JSONArray allergenGroup = SSJSONUtils.getJSONArray(obj, "allergengroup");

                            if (allergenGroup != null && allergenGroup.length() > 0) {

                                for (int l = 0; l < allergenGroup.length(); l++) {

                                    String idAllergene = allergenGroup.getString(l);

                                    List<String> values = new ArrayList<>();
                                    values.add(idProduit);
                                    values.add(idAllergene);

                                    db.execSQL(insertProduitsAllegens, values.toArray(new String[values.size()]));

                                }

                            }

                        }

                    } catch (Exception e) {

                        SSUtils.log("SSCarteDAO", "Error while saveProduits" + e.getMessage());

                    }

                }

                String insertProduitsPhotos =
                        "INSERT INTO produits_photos (" +
                                "produit_id, " +
                                "position, " +
                                "picture " +
                                ") VALUES (?, ?, ?) ";

                // Stores every picture typed rollingstart or productCover. Position is the index
                // in the full pictures array, so positions can have gaps where other pictures were
                // skipped.
                for (int pc = 0; pc <= produitsArray.length() - 1; pc++) {

                    try {

                        JSONObject obj = produitsArray.getJSONObject(pc);

                        String idProduit = SSJSONUtils.getStringValue(obj, "id_product");

                        JSONArray jsonArray = SSJSONUtils.getJSONArray(obj, "pictures");

                        if (jsonArray != null) {

                            for (int p = 0; (p < jsonArray.length()); p++) {

                                JSONObject imageObj = jsonArray.getJSONObject(p);
                                String pictureId = SSJSONUtils.getStringValue(imageObj, "id_object_picture");
                                JSONArray typeList = SSJSONUtils.getJSONArray(imageObj, "types");
                                boolean trouve = ((!pictureId.isEmpty()) && (typeList != null && (typeList.toString().contains("\"rollingstart\"") || typeList.toString().contains("\"productCover\""))));

                                if (trouve){

                                    List<String> values = new ArrayList<>();
                                    values.add(idProduit);
                                    values.add(String.valueOf(p));
                                    values.add(pictureId);

                                    db.execSQL(insertProduitsPhotos, values.toArray(new String[values.size()]));

                                }

                            }

                        }

                    } catch (Exception e) {

                        SSUtils.log("SSCarteDAO", "Error while saveProduits" + e.getMessage());

                    }

                }

                String insertProduitsGroupes =
                        "INSERT OR IGNORE INTO produits_groupes (" +
                                "produit_id, " +
                                "groupe_id " +
                                ") VALUES (?, ?) ";

                for (int gp = 0; gp <= produitsArray.length() - 1; gp++) {

                    try {

                        JSONObject obj = produitsArray.getJSONObject(gp);

                        String idProduit = SSJSONUtils.getStringValue(obj, "id_product");
                        JSONArray customerGroupList = SSJSONUtils.getJSONArray(obj, "customer_group");

                        if (customerGroupList != null) {

                            for (int p = 0; p < customerGroupList.length(); p++) {

                                String customerGroup = customerGroupList.getString(p);

                                // Empty group ids are skipped.
                                if (customerGroup != null && customerGroup.length() > 0) {

                                    List<String> values = new ArrayList<>();
                                    values.add(idProduit);
                                    values.add(customerGroup);

                                    db.execSQL(insertProduitsGroupes, values.toArray(new String[values.size()]));

                                }

                            }

                        }

                    } catch (Exception e) {

                        SSUtils.log("SSCarteDAO", "Error while saving produits_groupes" + e.getMessage());

                    }

                }

                String insertProduitsActualites =
                        "INSERT OR IGNORE INTO produits_actualites (" +
                                "produit_id, " +
                                "actualite_id " +
                                ") VALUES (?, ?) ";

                for (int ac = 0; ac <= produitsArray.length() - 1; ac++) {

                    try {

                        JSONObject obj = produitsArray.getJSONObject(ac);

                        String idProduit = SSJSONUtils.getStringValue(obj, "id_product");
                        JSONArray newsList = SSJSONUtils.getJSONArray(obj, "news");

                        if (newsList != null) {

                            for (int n = 0; n < newsList.length(); n++) {

                                String idNews = newsList.getString(n);

                                List<String> values = new ArrayList<>();
                                values.add(idProduit);
                                values.add(idNews);

                                db.execSQL(insertProduitsActualites, values.toArray(new String[values.size()]));

                            }

                        }

                    } catch (Exception e) {

                        SSUtils.log("SSCarteDAO", "Error while saveProduits" + e.getMessage());

                    }

                }

                String insertProduitVideos =
                "INSERT OR REPLACE INTO produits_videos (" +
                        "produit_id, " +
                        "slug, " +
                        "position, " +
                        "page " +
                        ") VALUES (?, ?, ?, ?) ";

                for (int i = 0; i <= produitsArray.length() - 1; i++) {

                    try {

                        JSONObject obj = SSJSONUtils.getJSONObject(produitsArray,i);
                        String idProduit = SSJSONUtils.getStringValue(obj, "id_product");
                        JSONObject videoCover = SSJSONUtils.getJSONObject(obj,"video_cover");

                        // Only products with an id and a video_cover object get a row. OR REPLACE
                        // keeps one row per key on repeats.
                        if (!idProduit.isEmpty() && videoCover != null){

                            List<String> values = new ArrayList<>();
                            values.add(idProduit);
                            values.add(SSJSONUtils.getStringValue(videoCover, "slug"));
                            values.add(SSJSONUtils.getStringValue(videoCover, "position"));
                            values.add(SSJSONUtils.getBooleanValue(videoCover, "page") ? "1": "0");

                            db.execSQL(insertProduitVideos, values.toArray(new String[values.size()]));
                        }

                    } catch (Exception e) {

                        SSUtils.log("SSCarteDAO", "Error while saveProduits" + e.getMessage());

                    }

                }

                // Faire le commit
                db.execSQL("COMMIT;");

            } catch (Exception e) {

                SSUtils.log("SSCarteDAO", "Error while saveProduits" + e.getMessage());

            } finally {

                if (bdd != null) {

                    try {

                        // Closing releases the helper even when the commit was never reached. A
                        // close error is only logged.
                        bdd.close();

                    } catch (Exception e) {

                        SSUtils.log("SSCarteDAO", "Error while saveProduits : " + e.getMessage());

                    }

                }
                SSQueriesLibrary.baseIsLocked = false;

            }

        }

    }

}
