package com.ixdavan.common.sqlite;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;

import com.ixdavan.common.models.carte.ProductVideo;
import com.ixdavan.common.models.carte.SSAllergene;
import com.ixdavan.common.models.carte.SSCategorie;
import com.ixdavan.common.models.carte.SSMacaron;
import com.ixdavan.common.models.carte.SSProduit;
import com.ixdavan.common.models.carte.SSTag;
import com.ixdavan.common.utils.SSGeolocation;
import com.ixdavan.common.utils.SSJSONUtils;
import com.ixdavan.common.utils.SSUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads the menu as a list of categories, each holding its products, filtered by day, time of day,
 * date, catalogue, store, order mode and the caller's tag, allergen, category and product
 * selections.
 */
public class SSCarteDAO {

    /**
     * time is compared with values defaulting to 0 and 2359, so it is hour and minute written as
     * HHMM, e.g. 12:30 is 1230. dayId fills both "?" placeholders. Returns the categories built so
     * far if anything in the read fails.
     */
    public static List<SSCategorie> produits(Context context, boolean onlyExpress, boolean checkMenu, List<SSTag> removedTag, List<SSAllergene> removedAllergene, List<String> categoriesSelect, List<String> catalogsSelect, int dayId, int time, Date date, boolean isFoodVae) {
        try {
            List<SSCategorie> categories = new ArrayList<>();

            boolean meijiCompat = SSSetupDAO.configuration(context, "_MEIJI_COMPAT_VERSION_").contentEquals("1");

            SSQueriesLibrary queriesLibrary = null;
            SQLiteDatabase db = null;
            Cursor cursor = null;

            try {
                // Waits in 100 ms steps until no other reader holds the shared database flag. The
                // finally block always clears it, so an exception here cannot leave it set.
                while (SSQueriesLibrary.baseIsLocked) {
                    SystemClock.sleep(100);
                }
                SSQueriesLibrary.baseIsLocked = true;

                queriesLibrary = new SSQueriesLibrary(context);
                db = queriesLibrary.getWritableDatabase();
                boolean defaultCatalogue = SSGeolocation.shared().isDefaultCatalogue();

                // Every branch below adds the same number of columns, using literal placeholders
                // when a join is absent, so the cursor indexes read later stay the same. Adding or
                // removing a column means renumbering every getX call.
                String query = "SELECT COALESCE(c.id_categorie, 0), ";
                query += "COALESCE(c.name, ''), ";
                // Before 16:00 (time below 1600) the lunch label is used. From 1600 on, the dinner
                // label is used. Either way the label lands in column 2.
                if (time < 1600) {
                    query += "COALESCE(c.label_lunch, ''), ";
                } else {
                    query += "COALESCE(c.label_diner, ''), ";
                }
                query += "COALESCE(c.picture, 0), ";
                query += "COALESCE(p.id_produit, 0), ";
                query += "COALESCE(p.reference, ''), ";
                query += "COALESCE(p.name, ''), ";
                query += "COALESCE(p.description, ''), ";
                query += "COALESCE(p.description_short, ''), ";
                // Outside the default catalogue, the store-specific TTC prices from
                // produits_modifiers replace the product's own.
                if (!defaultCatalogue) {
                    query += "COALESCE(pm.price_ttc, 0.0), ";
                    query += "COALESCE(pm.price_ttc_vae, 0.0), ";
                } else {
                    query += "COALESCE(p.price_ttc, 0.0), ";
                    query += "COALESCE(p.price_ttc_vae, 0.0), ";
                }
                query += "COALESCE(p.price_ht, 0.0), ";
                query += "COALESCE(p.price_ht_vae, 0.0), ";
                query += "COALESCE(p.deposit, 0.0), ";
                query += "COALESCE(p.has_payment_restrictions, 0), ";
                query += "COALESCE(p.quantity, 0), ";
                query += "COALESCE(p.link, ''), ";
                query += "COALESCE(pv.visibility_from, 0), ";
                // The 0 and 2359 defaults make a missing time window cover the whole day.
                query += "COALESCE(pv.visibility_to, 2359), ";
                query += "COALESCE(p.visibility_from, 0.0), ";
                // A missing end date becomes 3000000000 seconds, far in the future, so an undated
                // product never expires.
                query += "COALESCE(p.visibility_to, 3000000000.0), ";
                query += "COALESCE(p.visibility_message, ''), ";
                query += "COALESCE(p.preorder_type, 0), ";
                query += "COALESCE(p.enable_vae, 0), ";
                query += "COALESCE(p.enable_vad, 0), ";
                query += "COALESCE(p.picture, 0), ";
                query += "COALESCE(p.picture_custom, 0), ";
                query += "COALESCE(p.display_avis_verifie, 0), ";
                query += "COALESCE(p.avg_avis_verifie, 0.0), ";
                query += "COALESCE(p.count_avis_verifie, 0), ";
                query += "COALESCE(p.kilojoules, 0), ";
                query += "COALESCE(p.nutritional, '{}'), ";
                query += "COALESCE(p.ingredient_1, ''), ";
                query += "COALESCE(p.ingredient_2, ''), ";
                query += "COALESCE(m.id_macaron, 0), ";
                query += "COALESCE(m.name, ''), ";
                query += "COALESCE(p.strikethrough_price, 0), ";
                query += "COALESCE(p.strikethrough_price_vae, 0), ";
                query += "COALESCE(c.footer_seo, ''), ";
                query += "COALESCE(c.is_aspirational_selections, 0), ";
                query += "COALESCE(m.template, ''), ";
                query += "COALESCE(m.color, ''), ";
                query += "COALESCE(m.text_color, ''), ";
                query += "COALESCE(p.mobile_format, ''), ";
                query += "COALESCE(c.background_color, ''), ";
                if (!defaultCatalogue) {
                    query += "COALESCE(pm.strikethrough_price, 0.0), ";
                } else {
                    // Column 45 is 0.0 in the default catalogue, so the product's own
                    // strikethrough prices in columns 36 and 37 are used instead.
                    query += "0.0, ";
                }
                query += "COALESCE(p.not_use_min_voucher, 0), ";
                query += "COALESCE(c.title_color, ''), ";
                query += "COALESCE(c.stores, ''), ";
                query += "COALESCE(c.show_if_no_store, 0), ";
                query += "COALESCE(c.all_store, 0), ";
                if (!defaultCatalogue) {
                    query += "COALESCE(m2.id_macaron, 0), ";
                    query += "COALESCE(m2.name, ''), ";
                    query += "COALESCE(m2.template, ''), ";
                    query += "COALESCE(m2.color, ''), ";
                    query += "COALESCE(m2.text_color, ''), ";
                } else {
                    // Keeps columns 51 to 55 present. Macaron id 0 here means the product's own
                    // macaron is used.
                    query += "0, '', '', '', '', ";
                }
                query += "COALESCE(c.description_short, ''), ";
                query += "COALESCE(c.background_mobile, ''), ";
                query += "COALESCE(c.theme, ''), ";
                query += "COALESCE(pvideos.slug, ''), ";
                query += "COALESCE(pvideos.position, ''), ";
                query += "COALESCE(pvideos.page, '') ";
                query += "FROM categories c, ";
                query += "categories_visibilites cv, ";
                query += "produits_categories pc, ";
                query += "produits p, ";
                query += "produits_visibilites pv ";
                if (!defaultCatalogue) {
                    query += ", produits_modifiers pm ";
                }
                query += "LEFT JOIN macarons m ON (p.macaron_id = m.id_macaron) ";
                if (!defaultCatalogue) {
                    query += "LEFT JOIN macarons m2 ON (pm.id_macaron = m2.id_macaron) ";
                }
                query += "LEFT JOIN produits_videos pvideos ON (p.id_produit = pvideos.produit_id) ";
                query += "WHERE c.active = 1 ";
                if (checkMenu) {
                    query += "AND c.active_menu = 1 ";
                }
                query += "AND c.id_categorie = cv.category_id ";
                // First placeholder. selectionArgs supplies dayId twice in the order the "?" marks
                // appear.
                query += "AND cv.jour_id = ? ";
                query += "AND (COALESCE(cv.visibility_from, 0) <= " + time + " AND COALESCE(cv.visibility_to, 2359) >= " + time + ") ";
                // Dates are compared in Unix seconds, e.g. a Date of 1,700,000,000,123 ms becomes
                // 1700000000.
                query += "AND (COALESCE(c.enable_from, '') <= " + (date.getTime() / 1000) + " AND COALESCE(c.enable_to, 3000000000) >= " + (date.getTime() / 1000) + ") ";
                query += "AND c.id_categorie = pc.categorie_id ";
                query += "AND pc.produit_id = p.id_produit ";
                query += "AND p.id_produit = pv.produit_id ";
                query += "AND pv.jour_id = ? ";
                // A product outside its time window is still returned when visibility_display is
                // 1.
                query += "AND ((COALESCE(pv.visibility_from, 0) <= " + time + " AND COALESCE(pv.visibility_to, 2359) >= " + time + ") OR COALESCE(pv.visibility_display, 0) == 1) ";

                // A product outside its date range is still returned when display_outdated is 1.
                query += "AND ((COALESCE(p.visibility_from, 0) <= " + (date.getTime() / 1000) + " AND COALESCE(p.visibility_to, 3000000000) >= " + (date.getTime() / 1000) + ") OR COALESCE(p.display_outdated, 0) == 1) ";
                if (defaultCatalogue) {
                    query += "AND p.print_if_no_store = 1 ";
                } else {
                    query += "AND p.id_produit = pm.produit_id ";
                    if (meijiCompat)
                        query += "AND pm.available = 1 ";
                    if (onlyExpress) {
                        query += "AND pm.express_product = 1 ";
                    }
                }
                // In VAE mode a product needs enable_vae or preorder type 3. Otherwise it needs
                // enable_vad or preorder type 2.
                if (isFoodVae) {
                    query += " AND ( p.enable_vae = 1 ";
                    query += " OR p.preorder_type = 3 ) ";
                } else {
                    query += " AND (p.enable_vad = 1 ";
                    query += " OR p.preorder_type = 2 ) ";
                }
                if (onlyExpress) {
                    query += "AND pm.express_product = 1 ";
                }
                // Excludes every product carrying any removed tag. A null or empty list adds no
                // condition.
                if (removedTag != null && !removedTag.isEmpty()) {
                    query += "AND pc.produit_id NOT IN ( ";
                    query += "SELECT produit_id ";
                    query += "FROM produits_tags ";
                    query += "WHERE tag_id IN ( ";
                    for (SSTag tag : removedTag) {
                        query += tag.getIdTag();
                        if (removedTag.indexOf(tag) < removedTag.size() - 1) {
                            query += ", ";
                        }
                    }
                    query += ") ";
                    query += ") ";
                }

                // Excludes every product containing any removed allergen. A null or empty list
                // adds no condition.
                if (removedAllergene != null && !removedAllergene.isEmpty()) {
                    query += "AND pc.produit_id NOT IN ( ";
                    query += "SELECT produit_id ";
                    query += "FROM produits_allergenes ";
                    query += "WHERE allergene_id IN ( ";
                    for (SSAllergene allergene : removedAllergene) {
                        query += allergene.getIdAllergene();
                        if (removedAllergene.indexOf(allergene) < removedAllergene.size() - 1) {
                            query += ", ";
                        }
                    }
                    query += ") ";
                    query += ") ";
                }

                // The ids are inserted into the SQL text as given, so each must be a plain number.
                if (categoriesSelect != null && !categoriesSelect.isEmpty()) {
                    query += "AND c.id_categorie IN ( ";
                    for (String id : categoriesSelect) {
                        query += id;
                        if (categoriesSelect.indexOf(id) < categoriesSelect.size() - 1) {
                            query += ", ";
                        }
                    }
                    query += ") ";
                }

                if (catalogsSelect != null) {
                    query += "AND p.id_produit IN ( ";
                    for (String id : catalogsSelect) {
                        query += id;
                        if (catalogsSelect.indexOf(id) < catalogsSelect.size() - 1) {
                            query += ", ";
                        }
                    }
                    query += ") ";

                }

                // Only products belonging to one of the current geolocation groups are kept.
                query += "AND p.id_produit IN ( ";
                query += " SELECT pg.produit_id ";
                query += " FROM produits_groupes pg ";
                query += " WHERE pg.groupe_id IN ( ";
                List<String> groups = SSGeolocation.shared().getGroupes();
                int groupeIndex = 0;
                for (String groupe : groups) {
                    query += groupe;
                    if(groupeIndex < groups.size() -1) {
                        query += ", ";
                    }
                    groupeIndex++;
                }
                query += " ) ";
                query += ") ";

                // Sorting by category position first keeps each category's rows together. The
                // grouping loop below relies on this.
                query += "ORDER BY c.position ASC, ";
                query += "pc.position ASC ";

                ArrayList<String> selectionArgs = new ArrayList<String>();
                selectionArgs.add(String.valueOf(dayId));
                selectionArgs.add(String.valueOf(dayId));

                cursor = db.rawQuery(query, selectionArgs.toArray(new String[selectionArgs.size()]));
                // Id of the last category added to the list; rows are grouped by category
                int categoryId = 0;
                while (cursor.moveToNext()) {
                    // A new SSCategorie is built only when the category id changes from the last
                    // one added.
                    int currentCategoryId = cursor.getInt(0);
                    if (currentCategoryId != categoryId) {
                        JSONArray stores = new JSONArray();
                        // If the stores column is not a valid JSON array, the list stays empty.
                        // Visibility then depends only on all_store and show_if_no_store.
                        try {
                            stores = new JSONArray(cursor.getString(48));
                        } catch (Exception e) {
                            SSUtils.log("SSCarteDAO", "Error produits : " + e.getMessage());
                        }
                        boolean showIfNoStore = cursor.getInt(49) == 1;
                        boolean allStore = cursor.getInt(50) == 1;

                        // A category is visible in three cases: it is flagged for all stores; no
                        // cart is prepared and it is flagged to show without a store; or the
                        // current address's store is in its list.
                        boolean catIsVisible = allStore;
                        if (!SSGeolocation.shared().isCartPrepared() && showIfNoStore) {
                            catIsVisible = true;
                        }

                        if (!catIsVisible) {
                            JSONObject adresse = SSGeolocation.shared().getCurrentAdresse();
                            if (adresse != null) {
                                String idStore = SSJSONUtils.getStringValue(adresse, "id_store");
                                int store_id = 0;
                                try {
                                    // An id_store that is missing or not numeric leaves store_id
                                    // at 0, and then the category stays hidden.
                                    store_id = Integer.parseInt(idStore);
                                } catch (Exception ignore) {
                                }
                                if (store_id > 0) {
                                    List<Integer> st = new ArrayList<Integer>();
                                    // Store entries may be JSON numbers or numeric strings, e.g.
                                    // [12, "15"] gives [12, 15]. Other entries are skipped.
                                    for (int storeIndex = 0; storeIndex < stores.length(); storeIndex++) {
                                        Object o = stores.get(storeIndex);
                                        if (o instanceof Integer) {
                                            st.add((Integer) o);
                                        } else if (o instanceof String) {
                                            try {
                                                st.add(Integer.parseInt((String) o));
                                            } catch (NumberFormatException ignored) {
                                            }
                                        }
                                    }
                                    catIsVisible = st.contains(store_id);
                                }
                            }
                        }

                        if (catIsVisible) {
                            SSCategorie c = new SSCategorie();
                            c.setIdCategorie(currentCategoryId);
                            c.setNom(cursor.getString(1));
                            c.setLabe(cursor.getString(2));
                            c.setPicture(cursor.getInt(3));
                            c.setFooterSeo(cursor.getString(38));
                            c.setAspirationalSelections(cursor.getInt(39) == 1);
                            c.setBackgroundColor(cursor.getString(44));
                            c.setTitleColor(cursor.getString(47));
                            c.setDescriptionShort(cursor.getString(56));
                            c.setBackgroundMobile(cursor.getString(57));
                            c.setTheme(cursor.getString(58));
                            categories.add(c);
                            // categoryId changes only when a category is added. A hidden category
                            // does not replace the last one added.
                            categoryId = currentCategoryId;
                        }
                    }

                    SSProduit p = new SSProduit();
                    p.setIdProduit(cursor.getInt(4));
                    p.setReference(cursor.getString(5));
                    p.setNom(cursor.getString(6));
                    p.setDescription(cursor.getString(7));
                    p.setDescriptionShort(cursor.getString(8));
                    p.setPrixTTC(cursor.getDouble(9));
                    p.setPrixTTCVae(cursor.getDouble(10));
                    p.setPrixHT(cursor.getDouble(11));
                    p.setPrixHTVae(cursor.getDouble(12));
                    p.setDeposit(cursor.getDouble(13));
                    p.setHasPaymentRestrictions(cursor.getInt(14) == 1);
                    p.setQuantity(cursor.getInt(15));
                    p.setLink(cursor.getString(16));
                    p.setVisibiliteFrom(cursor.getInt(17));
                    p.setVisibiliteTo(cursor.getInt(18));
                    // Stored seconds are multiplied by 1000 back to milliseconds for Date.
                    p.setDateFrom(new Date((cursor.getLong(19) * 1000)));
                    p.setDateTo(new Date((cursor.getLong(20) * 1000)));
                    p.setVisibiliteMessage(cursor.getString(21));
                    try {
                        // The stored number is used as an index into SSPreorderType. If it is out
                        // of range, the error is logged and the product keeps its default preorder
                        // type.
                        p.setPreorderType(SSProduit.SSPreorderType.values()[cursor.getInt(22)]);
                    } catch (Exception e) {
                        SSUtils.log("SSCarteDAO", "Error produits : " + e.getMessage());
                    }
                    p.setEnableVae(cursor.getInt(23) == 1);
                    p.setEnableVad(cursor.getInt(24) == 1);
                    p.setPicture(cursor.getInt(25));
                    p.setCustomPicture(cursor.getInt(26));
                    p.setDisplayAvisVerifie(cursor.getInt(27) == 1);
                    p.setAvgAvisVerifie(cursor.getDouble(28));
                    p.setCountAvisVerifie(cursor.getInt(29));
                    p.setKilojoules(cursor.getInt(30));
                    String strNutri = cursor.getString(31);
                    if (strNutri != null && !strNutri.isEmpty()) {
                        try {
                            JSONObject json = new JSONObject(strNutri);
                            p.setNutritional(json);
                        } catch (Exception e) {
                            SSUtils.log("SSCarteDAO", "Error produit nutritional : " + e.getMessage());
                        }
                    }
                    p.setIngredient1(cursor.getString(32));
                    p.setIngredient2(cursor.getString(33));

                    // The store-specific macaron (column 51) takes precedence over the product's
                    // own (column 34). A value of 0 in either means there is none.
                    if (cursor.getInt(51) > 0) {
                        SSMacaron macaron = new SSMacaron();
                        macaron.setIdMacaron(cursor.getInt(51));
                        macaron.setNom(cursor.getString(52));
                        macaron.setTemplate(cursor.getString(53));
                        macaron.setColor(cursor.getString(54));
                        macaron.setTextColor(cursor.getString(55));
                        p.setMacaron(macaron);
                    } else if (cursor.getInt(34) > 0) {
                        SSMacaron macaron = new SSMacaron();
                        macaron.setIdMacaron(cursor.getInt(34));
                        macaron.setNom(cursor.getString(35));
                        // The product macaron's name is in column 35, but its template and colours
                        // sit in columns 40 to 42.
                        macaron.setTemplate(cursor.getString(40));
                        macaron.setColor(cursor.getString(41));
                        macaron.setTextColor(cursor.getString(42));
                        p.setMacaron(macaron);
                    }
                    // A positive store-specific strikethrough price is applied to both the normal
                    // and the VAE price. Otherwise the product's separate values are used.
                    double strikethrough_price = cursor.getDouble(45);
                    if (strikethrough_price > 0) {
                        p.setStrikethroughPrice(strikethrough_price);
                        p.setStrikethroughPriceVae(strikethrough_price);
                    } else {
                        p.setStrikethroughPrice(cursor.getDouble(36));
                        p.setStrikethroughPriceVae(cursor.getDouble(37));
                    }
                    p.setMobileFormat(cursor.getString(43));
                    p.setNotUseMinVoucher(cursor.getInt(46) == 1);

                    String slug = cursor.getString(59);
                    boolean enable_video = cursor.getInt(61) == 1;
                    // Coalescing makes slug an empty string rather than null when no video row
                    // exists. Column 61 must equal 1 for the video to be attached.
                    if(!slug.isEmpty() && enable_video) {
                        ProductVideo productVideo = new ProductVideo();
                        productVideo.setSlug(slug);
                        productVideo.setPosition(cursor.getInt(60));
                        p.setProductVideo(productVideo);
                    }

                    // A product read before any visible category has been added belongs to no
                    // category and is dropped.
                    if (!categories.isEmpty()) {
                        categories.get(categories.size() - 1).getProduits().add(p);
                    }
                }
            } catch (Exception e) {
                SSUtils.log("SSCarteDAO", "Error produits : " + e.getMessage());
            } finally {
                // The cursor exists only after the helper was created, so it is closed inside this
                // check.
                if (queriesLibrary != null) {
                    if (cursor != null) {
                        cursor.close();
                    }
                    try {
                        queriesLibrary.close();
                    } catch (Exception e) {
                        SSUtils.log("SSCarteDAO", "Error produits : " + e.getMessage());
                    }
                }
                // Releases the flag waited on above, whether the read succeeded or failed.
                SSQueriesLibrary.baseIsLocked = false;
            }

            return categories;
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

}
