package com.ixdavan.common.sqlite;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;
import com.ixdavan.common.models.carte.SSAllergene;
import com.ixdavan.common.models.carte.SSCategorie;
import com.ixdavan.common.models.carte.SSDiscount;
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

public class SSCarteDAO {

    // Liste de catégories
    public static List<SSCategorie> produits(Context context, boolean onSite, boolean aLivrer, List<SSTag> selectedTags, List<SSAllergene> selectedAllergenes, List<String> excludedCategories, int idJourActuel, int heureMinutesActuelle, Date dateActuelle, boolean forCart) {
        // Delegates with a null in the extra parameter slot; the overload taking it handles that
        // value.
        return produits(context, onSite, aLivrer, selectedTags, selectedAllergenes, excludedCategories, null, idJourActuel, heureMinutesActuelle, dateActuelle, forCart);
    }

    public static List<SSProduit> produits(Context context) {
        List<SSProduit> produits = new ArrayList<>();

        // Busy-wait on a shared static flag so only one DAO call opens the database at a time. The
        // check and the set are two steps, so two threads can both pass the check together.
        while (SSQueriesLibrary.baseIsLocked)
            SystemClock.sleep(100);

        SSQueriesLibrary.baseIsLocked = true;

        SSQueriesLibrary ql = null;
        Cursor cursor = null;
        try {
            ql = new SSQueriesLibrary(context);
            SQLiteDatabase db = ql.getWritableDatabase();

            StringBuilder sbProd = new StringBuilder();
            sbProd.append("SELECT COALESCE(link, ''), ");
            sbProd.append("COALESCE(picture, 0) ");
            sbProd.append("FROM produits ");

            cursor = db.rawQuery(sbProd.toString(), null);
            while (cursor.moveToNext()) {
                SSProduit p = new SSProduit();
                p.setLink(cursor.getString(0));
                p.setPicture(cursor.getInt(1));
                produits.add(p);
            }

        } catch (Exception ex) {
            SSUtils.log("SSCarteDAO", "Error produits : " + ex.getMessage());
        } finally {
            // The cursor is only closed when the helper was created; a cursor cannot exist without
            // it.
            if (ql != null) {
                if (cursor != null)
                    cursor.close();

                try {
                    ql.close();
                } catch (Exception ex) {
                    SSUtils.log("SSCarteDAO", "Error produits : " + ex.getMessage());
                }
            }

            // Cleared in finally so a failed query never leaves every other DAO call spinning
            // forever.
            SSQueriesLibrary.baseIsLocked = false;
        }

        return produits;
    }

    public static List<String> produitsNames(Context context, List<String> idProduits) {
        List<String> names = new ArrayList<>();

        while (SSQueriesLibrary.baseIsLocked)
            SystemClock.sleep(100);

        SSQueriesLibrary.baseIsLocked = true;

        SSQueriesLibrary ql = null;
        Cursor cursor = null;
        try {
            ql = new SSQueriesLibrary(context);
            SQLiteDatabase db = ql.getWritableDatabase();

            StringBuilder sbProd = new StringBuilder();
            // DISTINCT means two products sharing a name give one entry, and the order of the
            // result need not follow idProduits.
            sbProd.append("SELECT DISTINCT COALESCE(name, '') ");
            sbProd.append("FROM produits ");

            // One placeholder per id, joined by ", ". An empty idProduits yields "IN ()", which
            // the catch swallows, returning an empty list.
            sbProd.append("WHERE id_produit IN (");
            String[] args = new String[idProduits.size()];
            for (int i = 0; i < idProduits.size(); i++) {
                sbProd.append("?");
                args[i] = String.valueOf(idProduits.get(i));
                if (i<idProduits.size() - 1) {
                    sbProd.append(", ");
                }
            }
            sbProd.append(") ");

            cursor = db.rawQuery(sbProd.toString(), args);
            while (cursor.moveToNext()) {
                names.add(cursor.getString(0));
            }

        } catch (Exception ex) {
            SSUtils.log("SSCarteDAO", "Error produitsNames : " + ex.getMessage());
        } finally {
            if (ql != null) {
                if (cursor != null)
                    cursor.close();

                try {
                    ql.close();
                } catch (Exception ex) {
                    SSUtils.log("SSCarteDAO", "Error produitsNames : " + ex.getMessage());
                }
            }

            SSQueriesLibrary.baseIsLocked = false;
        }

        return names;
    }


    // Liste de discounts
    // Fields : [id_discount, macaron_name, macaron_template, macaron_color, macaron_text_color, conditions_text, value, order_total_minimum, n_by, m_reduct, all_catalogue, is_bogo, is_trigger_eq_target, [stores], stores_exclusion, id_carriers, target_products_id, trigger_products_id]
    public static List<SSDiscount> discounts(Context context, int idJourActuel, int heureMinutesActuelle, Date dateActuelle, boolean onSite, boolean aLivrer) {
        List<SSDiscount> discounts = new ArrayList<>();

        while (SSQueriesLibrary.baseIsLocked)
            SystemClock.sleep(100);

        SSQueriesLibrary.baseIsLocked = true;

        SSQueriesLibrary ql = null;
        Cursor cursor = null;
        try {
            ql = new SSQueriesLibrary(context);
            SQLiteDatabase db = ql.getWritableDatabase();

            // [id_discount, macaron_name, macaron_template, macaron_color, macaron_text_color, conditions_text, value, order_total_minimum, n_by, m_reduct, all_catalogue, is_bogo, is_trigger_eq_target, [stores], stores_exclusion, id_carriers, target_products_id, trigger_products_id]
            StringBuilder sbDisc = new StringBuilder();
            sbDisc.append("SELECT COALESCE(d.id_discount, 0), ");
            sbDisc.append("COALESCE(d.macaron_name, ''), ");
            sbDisc.append("COALESCE(d.macaron_template, ''), ");
            sbDisc.append("COALESCE(d.macaron_color, ''), ");
            sbDisc.append("COALESCE(d.macaron_text_color, ''), ");
            sbDisc.append("COALESCE(d.conditions_text, ''), ");
            sbDisc.append("COALESCE(d.value, 0.0), ");
            sbDisc.append("COALESCE(d.order_total_minimum, 0.0), ");
            sbDisc.append("COALESCE(d.n_by, 0), ");
            sbDisc.append("COALESCE(d.m_reduct, 0.0), ");
            sbDisc.append("COALESCE(d.all_catalogue, 0), ");
            sbDisc.append("COALESCE(d.is_bogo, 0), ");
            sbDisc.append("COALESCE(d.is_trigger_eq_target, 0), ");
            sbDisc.append("COALESCE(d.stores, '[]'), ");
            sbDisc.append("COALESCE(d.stores_exclusion, 0), ");
            sbDisc.append("COALESCE(d.id_carriers, '[]'), ");
            sbDisc.append("COALESCE(d.target_products_id, '[]'), ");
            sbDisc.append("COALESCE(d.trigger_products_id, '[]') ");
            sbDisc.append("FROM discounts d ");
            // The ? here must stay the first bound argument; args starts with idJourActuel for
            // that reason.
            sbDisc.append("INNER JOIN discounts_visibilites dv ON d.id_discount = dv.discount_id AND dv.jour_id = ? ");
            sbDisc.append("WHERE d.is_apps = 1 ");
            // Times are compared as hour*100+minute integers (14:30 -> 1430); a null window
            // defaults to the whole day, 0 to 2359. The value is concatenated into the SQL, not
            // bound.
            sbDisc.append("AND (COALESCE(dv.visibility_from, 0) <= ").append(heureMinutesActuelle).append(" AND COALESCE(dv.visibility_to, 2359) >= ").append(heureMinutesActuelle).append(") ");
            // Validity bounds are Unix seconds, so the millisecond Date is divided by 1000; a null
            // bound means open-ended (0 from, 3000000000 to).
            sbDisc.append("AND (COALESCE(d.available_from, 0) <= ").append(dateActuelle.getTime()/1000).append(" AND COALESCE(d.available_to, 3000000000) >= ").append(dateActuelle.getTime()/1000).append(") ");
            sbDisc.append("AND dv.active = 1 ");

            List<String> args = new ArrayList<>();
            args.add(String.valueOf(idJourActuel));

            // Exclusion des discounts par groupes clients
            sbDisc.append("AND (COALESCE(d.customer_groups, '') = '' ");
            // With no groups, the OR list is empty and only ungrouped discounts pass.
            for (String idGroupe : SSGeolocation.shared().getGroupes()) {
                sbDisc.append("OR d.customer_groups LIKE '%,'||?||',%' ");
                args.add(String.valueOf(idGroupe));
            }
            sbDisc.append(") ");

            cursor = db.rawQuery(sbDisc.toString(), args.toArray(new String[args.size()]));

            while (cursor.moveToNext()) {
                // Gestion des stores
                String uneAdresse;
                // Starts empty so an unparsable stores value behaves like an empty list rather
                // than dropping the row.
                JSONArray stores = new JSONArray();
                try {
                    uneAdresse = cursor.getString(13);
                    stores = new JSONArray(uneAdresse);
                } catch (Exception ex) {
                    SSUtils.log("SSCmsDAO", "Error discounts : " + ex.getMessage());
                }

                // Read before the validity checks because the store rule depends on it; the JSON
                // stores array is only decoded when needed.
                int isStoresExclusion = cursor.getInt(14);

                // Gestion des carriers
                String carriers;
                // An unparsable id_carriers also falls back to empty, which makes the discount
                // valid for every carrier.
                JSONArray idCarriers = new JSONArray();
                try {
                    carriers = cursor.getString(15);
                    idCarriers = new JSONArray(carriers);
                } catch (Exception ex) {
                    SSUtils.log("SSCmsDAO", "Error discounts : " + ex.getMessage());
                }

                List<Integer> carrierList = new ArrayList<>();

                // JSON ids may arrive as numbers or as numeric strings; both are accepted and
                // non-numeric strings are skipped.
                for (int i = 0; i < idCarriers.length(); i++) {
                    Object carrier = idCarriers.get(i);
                    if (carrier instanceof Integer) {
                        carrierList.add((Integer) carrier);
                    } else if (carrier instanceof String) {
                        try {
                            carrierList.add(Integer.parseInt((String) carrier));
                        } catch (NumberFormatException ignored) {
                        }
                    }
                }

                // Maps the (onSite, aLivrer) pair to a carrier id: on site + delivery = 1, on site
                // only = 2, otherwise delivery = 3, otherwise 4.
                int carrier;
                if (onSite) {
                    carrier = 2;
                    if (aLivrer) {
                        carrier = 1;
                    }
                } else {
                    carrier = 4;
                    if (aLivrer) {
                        carrier = 3;
                    }
                }

                // Validité selon le transporteur, le panier et le store
                boolean isValid = true;
                // An empty carrier list places no restriction; otherwise the current carrier must
                // be listed.
                if (!carrierList.isEmpty() && !carrierList.contains(carrier)) {
                    isValid = false;
                }

                if (isValid) {
                    // No discount is offered until the cart is prepared, whatever the carrier
                    // says.
                    isValid = SSGeolocation.shared().isCartPrepared();

                    // A non-zero stores_exclusion requires a known store; without a current
                    // address or a positive id_store the discount is rejected.
                    if (isValid && isStoresExclusion != 0) {
                        isValid = false;

                        JSONObject adresse = SSGeolocation.shared().getCurrentAdresse();
                        if (adresse!=null) {
                            String idStoreString = SSJSONUtils.getStringValue(adresse, "id_store");

                            // A missing or non-numeric id_store stays 0 and so fails the idStore >
                            // 0 check.
                            int idStore = 0;
                            try {
                                idStore = Integer.parseInt(idStoreString);
                            } catch (Exception ex){

                            }
                            if (idStore > 0) {
                                List<Integer> idStores = new ArrayList<>();

                                for (int i = 0; i < stores.length(); i++) {
                                    Object store = stores.get(i);
                                    if (store instanceof Integer) {
                                        idStores.add((Integer) store);
                                    } else if (store instanceof String) {
                                        try {
                                            idStores.add(Integer.parseInt((String) store));
                                        } catch (NumberFormatException ignored) {
                                        }
                                    }
                                }

                                // Mode 2 means the listed stores are excluded; any other non-zero
                                // value means only the listed stores qualify.
                                if (isStoresExclusion == 2) {
                                    isValid = !idStores.contains(idStore);
                                } else {
                                    isValid = idStores.contains(idStore);
                                }
                            }
                        }
                    }
                }

                if (isValid) {
                    SSDiscount discount = new SSDiscount();
                    discount.setIdDiscount(cursor.getInt(0));
                    discount.setMacaronName(cursor.getString(1));
                    discount.setMacaronTemplate(cursor.getString(2));
                    discount.setMacaronColor(cursor.getString(3));
                    discount.setMacaronTextColor(cursor.getString(4));
                    discount.setConditionsText(cursor.getString(5));
                    discount.setValue(cursor.getDouble(6));
                    discount.setOrderTotalMinimum(cursor.getDouble(7));
                    discount.setnBy(cursor.getInt(8));
                    discount.setmReduct(cursor.getDouble(9));
                    discount.setAllCatalogue(cursor.getInt(10));
                    // Stored as integer flags; only exactly 1 counts as true.
                    discount.setBogo(cursor.getInt(11) == 1);
                    discount.setTriggerEqTarget(cursor.getInt(12) == 1);

                    // If either product id list fails to parse, its setter is skipped and the
                    // discount is still added with that field unset.
                    String uneTargetProductIdString = cursor.getString(16);
                    try {
                        List<String> les_targetProductsId = new ArrayList<>();

                        JSONArray targetProductsId = new JSONArray(uneTargetProductIdString);

                        for (int i = 0; i < targetProductsId.length(); i++) {
                            String uneId = SSJSONUtils.getStringValue(targetProductsId, i);
                            les_targetProductsId.add(uneId);
                        }

                        discount.setTargetProductsId(les_targetProductsId);
                    } catch (Exception ex) {
                        SSUtils.log("SSCarteDAO", "Error discounts : " + ex.getMessage());
                    }

                    String uneTriggerProductIdString = cursor.getString(17);
                    try {
                        List<String> les_triggerProductsId = new ArrayList<>();

                        JSONArray triggerProductsId = new JSONArray(uneTriggerProductIdString);

                        for (int i = 0; i < triggerProductsId.length(); i++) {
                            String uneId = SSJSONUtils.getStringValue(triggerProductsId, i);
                            les_triggerProductsId.add(uneId);
                        }

                        discount.setTriggerProductsId(les_triggerProductsId);
                    } catch (Exception ex) {
                        SSUtils.log("SSCarteDAO", "Error discounts : " + ex.getMessage());
                    }

                    discounts.add(discount);
                }
            }
        } catch (Exception ex) {
            SSUtils.log("SSCarteDAO", "Error discounts : " + ex.getMessage());
        } finally {
            if (ql != null) {
                if (cursor != null)
                    cursor.close();

                try {
                    ql.close();
                } catch (Exception ex) {
                    SSUtils.log("SSCarteDAO", "Error discounts : " + ex.getMessage());
                }
            }

            SSQueriesLibrary.baseIsLocked = false;
        }

        return discounts;
    }
}
