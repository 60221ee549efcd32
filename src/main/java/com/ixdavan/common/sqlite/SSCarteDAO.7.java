package com.ixdavan.common.sqlite;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;
import com.ixdavan.common.models.carte.SSAccompagnement;
import com.ixdavan.common.models.carte.SSMacaron;
import com.ixdavan.common.models.carte.SSProduit;
import com.ixdavan.common.utils.SSGeolocation;
import com.ixdavan.common.utils.SSUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

public class SSCarteDAO {

    // ----------------------------------------------------------------------------------------------------
    // Accompagnements standard
    // ----------------------------------------------------------------------------------------------------
    public static List<SSAccompagnement> accompagnementsStandard(Context context, int idProduit, int parentId, int jour, int heure, Date now, boolean vae) {
        List<SSAccompagnement> accompagnements = new ArrayList<>();

        SSQueriesLibrary library = null;
        Cursor cursor = null;
        try {
            // Wait until the database lock is released, then take it
            while (SSQueriesLibrary.baseIsLocked) {
                SystemClock.sleep(100);
            }
            SSQueriesLibrary.baseIsLocked = true;

            library = new SSQueriesLibrary(context);
            SQLiteDatabase database = library.getWritableDatabase();
            // The catalogue choice changes both the price columns and the second macaron columns.
            // Column positions stay the same in both branches, so the index-based reads below work
            // for either.
            boolean isDefaultCatalogue = SSGeolocation.shared().isDefaultCatalogue();

            // Column indexes: 0–19 come from the accompaniment and category, 20–45 from the
            // product and its macaron, and 46–50 from the modifier macaron. Adding or removing a
            // column shifts every getInt/getString index after it.
            String sql = "SELECT COALESCE(c.id_categorie, 0), ";
            sql += "COALESCE(a.title, ''), ";
            sql += "COALESCE(c.name, ''), ";
            sql += "COALESCE(a.subtitle, ''), ";
            sql += "COALESCE(c.picture, 0), ";
            sql += "COALESCE(a.id_accompagnement, 0), ";
            sql += "COALESCE(a.is_required, 0), ";
            sql += "COALESCE(a.is_free, 0), ";
            sql += "COALESCE(a.quantite_min, 0), ";
            sql += "COALESCE(a.quantite_max, 0), ";
            sql += "COALESCE(a.display_plus, 0), ";
            sql += "COALESCE(a.template, 'default'), ";
            sql += "COALESCE(a.default_ids, ''), ";
            sql += "COALESCE(a.multiple_by_product, 0), ";
            sql += "COALESCE(a.erreur_description, ''), ";
            sql += "COALESCE(a.button_ok, ''), ";
            sql += "COALESCE(a.pos_custom_box, ''), ";
            sql += "COALESCE(a.id_product_immutable, ''), ";
            sql += "COALESCE(a.id_product_max, ''), ";
            sql += "COALESCE(a.tutorial, 0), ";

            sql += "COALESCE(p.id_produit, 0), ";
            sql += "COALESCE(p.reference, ''), ";
            sql += "COALESCE(p.name, ''), ";
            sql += "COALESCE(p.description, ''), ";
            sql += "COALESCE(p.description_short, ''), ";
            if (isDefaultCatalogue) {
                sql += "COALESCE(p.price_ttc, 0.0), ";
                sql += "COALESCE(p.price_ttc_vae, 0.0), ";
            } else {
                sql += "COALESCE(pm.price_ttc, 0.0), ";
                sql += "COALESCE(pm.price_ttc_vae, 0.0), ";
            }
            sql += "COALESCE(p.price_ht, 0.0), ";
            sql += "COALESCE(p.price_ht_vae, 0.0), ";
            sql += "COALESCE(p.deposit, 0.0), ";
            sql += "COALESCE(p.has_payment_restrictions, 0), ";
            sql += "COALESCE(p.quantity, 0), ";
            sql += "COALESCE(p.link, ''), ";
            sql += "COALESCE(p.picture, 0), ";
            sql += "COALESCE(p.picture_custom, 0), ";
            sql += "COALESCE(m.id_macaron, 0), ";
            sql += "COALESCE(m.name, ''), ";
            sql += "COALESCE(p.strikethrough_price, 0), ";
            sql += "COALESCE(p.strikethrough_price_vae, 0), ";
            sql += "COALESCE(a.is_attached, 0), ";
            sql += "COALESCE(a.display_size, 0), ";
            sql += "COALESCE(m.template, ''), ";
            sql += "COALESCE(m.color, ''), ";
            sql += "COALESCE(m.text_color, ''), ";
            sql += "COALESCE(p.mobile_format, ''), ";
            sql += "COALESCE(p.not_use_min_voucher, 0), ";

            if (isDefaultCatalogue) {
                // Constant placeholders keep indexes 46–50 present. Because index 46 is always 0
                // here, the product falls back to its own macaron.
                sql += "0, '', '', '', '' ";
            } else {
                sql += "COALESCE(m2.id_macaron, 0), ";
                sql += "COALESCE(m2.name, ''), ";
                sql += "COALESCE(m2.template, ''), ";
                sql += "COALESCE(m2.color, ''), ";
                sql += "COALESCE(m2.text_color, '') ";
            }

            sql += "FROM produits_accompagnements a ";
            sql += "LEFT JOIN categories c ON (a.categorie_id = c.id_categorie) ";
            sql += "LEFT JOIN produits_categories pc ON (c.id_categorie = pc.categorie_id) ";
            sql += "LEFT JOIN produits p ON (pc.produit_id = p.id_produit ";
            if (isDefaultCatalogue) {
                sql += "AND p.print_if_no_store = 1 ";
            }
            sql += ") ";
            // This placeholder is the first '?', so jour must be bound before idProduit and
            // parentId.
            sql += "LEFT JOIN produits_visibilites pv ON (p.id_produit = pv.produit_id AND pv.jour_id = ?) ";
            if (!isDefaultCatalogue) {
                sql += "LEFT JOIN produits_modifiers pm ON (p.id_produit = pm.produit_id) ";
            }
            sql += "LEFT JOIN macarons m ON (p.macaron_id = m.id_macaron) ";
            if (!isDefaultCatalogue) {
                sql += "LEFT JOIN macarons m2 ON (pm.id_macaron = m2.id_macaron) ";
            }
            sql += "WHERE a.produit_id = ? ";

            if (parentId > 0) {
                sql += "AND a.parent_id = ? ";
                sql += "AND a.template IN ('grouped_list', 'custom_box_42') ";
                sql += "AND p.id_produit IS NOT NULL ";
                if (!isDefaultCatalogue) {
                    sql += "AND pm.produit_id IS NOT NULL ";
                }
                // heure is compared as an HHMM integer, for example 1430 for 14:30. A missing
                // range defaults to 0–2359, which means the product is visible all day.
                sql += "AND ((COALESCE(pv.visibility_from, 0) <= " + heure + " AND COALESCE(pv.visibility_to, 2359) >= " + heure + ") OR COALESCE(pv.visibility_display, 0) == 1) ";
                // Dates are compared in epoch seconds. A missing end date defaults to 3000000000,
                // which acts as having no end.
                sql += "AND ((COALESCE(p.visibility_from, 0) <= " + (now.getTime()/1000) + " AND COALESCE(p.visibility_to, 3000000000) >= " + (now.getTime()/1000) + ") OR COALESCE(p.display_outdated, 0) == 1) ";
                if (vae) {
                    sql += "AND p.enable_vae = 1 ";
                } else {
                    sql += "AND p.enable_vad = 1 ";
                }
            } else {
                sql += "AND a.parent_id = 0 ";
                // At the root level, grouped_list and custom_box_42 groups are kept even when no
                // product matches. Their single row then reads as a product with id 0 and empty
                // fields.
                sql += "AND (a.template IN ('grouped_list', 'custom_box_42') OR ( ";
                sql += " p.id_produit IS NOT NULL ";
                if (!isDefaultCatalogue) {
                    sql += "AND pm.produit_id IS NOT NULL ";
                }
                sql += " AND ((COALESCE(pv.visibility_from, 0) <= " + heure + " AND COALESCE(pv.visibility_to, 2359) >= " + heure + ") OR COALESCE(pv.visibility_display, 0) == 1) ";
                sql += " AND ((COALESCE(p.visibility_from, 0) <= " + (now.getTime()/1000) + " AND COALESCE(p.visibility_to, 3000000000) >= " + (now.getTime()/1000) + ") OR COALESCE(p.display_outdated, 0) == 1) ";
                if (vae) {
                    sql += " AND p.enable_vae = 1 ";
                } else {
                    sql += " AND p.enable_vad = 1 ";
                }
                sql += " )) ";
            }

            // From 16:00 (1600) only evening groups are kept; earlier, only midday groups.
            if (heure >= 1600) {
                sql += "AND a.evening = 1 ";
            } else {
                sql += "AND a.midday = 1 ";
            }

            // Rows of one accompaniment must be adjacent for the grouping loop below. Ordering
            // first by a.position keeps them together.
            sql += "ORDER BY a.position ASC, ";
            sql += "pc.position ASC, ";
            sql += "p.id_produit ASC ";

            // Arguments follow the order of the '?' placeholders: day, product, then parent only
            // when the parent filter was added.
            List<String>listString = new ArrayList<>();
            listString.add(String.valueOf(jour));
            listString.add(String.valueOf(idProduit));
            if (parentId > 0) {
                listString.add(String.valueOf(parentId));
            }
            cursor = database.rawQuery(sql, listString.toArray(new String[listString.size()]));

            // -1 is never a real id, so the first row always opens a group.
            int idAccompagnement = -1;

            while (cursor.moveToNext()) {
                // A new group starts only when the id changes from the previous row. Later rows
                // append their product to the last group created.
                if (cursor.getInt(5) != idAccompagnement) {
                    idAccompagnement = cursor.getInt(5);
                    SSAccompagnement accompagnement = new SSAccompagnement();
                    accompagnement.setIdCategorie(cursor.getInt(0));
                    accompagnement.setNom(cursor.getString(1));
                    // An empty accompaniment title falls back to the category name.
                    if (accompagnement.getNom().isEmpty()) {
                        accompagnement.setNom(cursor.getString(2));
                    }
                    accompagnement.setSubtitle(cursor.getString(3));
                    accompagnement.setPicture(cursor.getInt(4));
                    accompagnement.setIdAccompagnement(cursor.getInt(5));
                    accompagnement.setRequired(cursor.getInt(6) == 1);
                    accompagnement.setAttached(cursor.getInt(39) == 1);
                    accompagnement.setDisplaySize(cursor.getInt(40));
                    accompagnement.setFree(cursor.getInt(7) == 1);
                    accompagnement.setQuantiteMin(cursor.getInt(8));
                    accompagnement.setQuantiteMax(cursor.getInt(9));
                    accompagnement.setDisplayPlus(cursor.getInt(10) == 1);
                    accompagnement.setTemplate(cursor.getString(11));
                    // An empty column still gives a one-element list holding "", never an empty
                    // list. The same applies to the three lists below.
                    accompagnement.setIdsDefault(Arrays.asList(cursor.getString(12).split(Pattern.quote(","))));
                    accompagnement.setMultipleByProduct(cursor.getInt(13) == 1);
                    accompagnement.setErreurDescription(cursor.getString(14));
                    accompagnement.setButtonOk(cursor.getString(15));
                    accompagnement.setPositions(Arrays.asList(cursor.getString(16).split(Pattern.quote(","))));
                    accompagnement.setProductsImmutable(Arrays.asList(cursor.getString(17).split(Pattern.quote(","))));
                    accompagnement.setProductMax(Arrays.asList(cursor.getString(18).split(Pattern.quote(","))));
                    accompagnement.setTutorial(cursor.getInt(19));
                    accompagnements.add(accompagnement);
                }


                SSProduit produit = new SSProduit();
                produit.setIdProduit(cursor.getInt(20));
                produit.setReference(cursor.getString(21));
                produit.setNom(cursor.getString(22));
                produit.setDescription(cursor.getString(23));
                produit.setDescriptionShort(cursor.getString(24));
                produit.setPrixTTC(cursor.getDouble(25));
                produit.setPrixTTCVae(cursor.getDouble(26));
                produit.setPrixHT(cursor.getDouble(27));
                produit.setPrixHTVae(cursor.getDouble(28));
                produit.setDeposit(cursor.getDouble(29));
                produit.setHasPaymentRestrictions(cursor.getInt(30) == 1);
                produit.setQuantity(cursor.getInt(31));
                produit.setLink(cursor.getString(32));
                produit.setPicture(cursor.getInt(33));
                produit.setCustomPicture(cursor.getInt(34));

                // This only guards the list access; the first row has always created a group by
                // this point.
                if (accompagnements.size() > 0) {
                    accompagnements.get(accompagnements.size()-1).getProduits().add(produit);
                }

                // The modifier macaron (46–50) takes precedence over the product's own macaron
                // (35, 36, 41–43).
                if (cursor.getInt(46) > 0) {
                    SSMacaron macaron = new SSMacaron();
                    macaron.setIdMacaron(cursor.getInt(46));
                    macaron.setNom(cursor.getString(47));
                    macaron.setTemplate(cursor.getString(48));
                    macaron.setColor(cursor.getString(49));
                    macaron.setTextColor(cursor.getString(50));
                    produit.setMacaron(macaron);
                } else if (cursor.getInt(35) > 0) {
                    SSMacaron macaron = new SSMacaron();
                    macaron.setIdMacaron(cursor.getInt(35));
                    macaron.setNom(cursor.getString(36));
                    macaron.setTemplate(cursor.getString(41));
                    macaron.setColor(cursor.getString(42));
                    macaron.setTextColor(cursor.getString(43));
                    produit.setMacaron(macaron);
                }

                produit.setStrikethroughPrice(cursor.getDouble(37));
                produit.setStrikethroughPriceVae(cursor.getDouble(38));
                produit.setMobileFormat(cursor.getString(44));
                produit.setNotUseMinVoucher(cursor.getInt(45) == 1);
            }
        } catch (Exception e) {
            SSUtils.log("SSCarteDAO", "Error accompagnements : " + e.getMessage());
        } finally {
            // The cursor can only exist once the library was created, so both are closed under
            // this check.
            if (library != null) {
                if (cursor != null) {
                    cursor.close();
                }
                try {
                    library.close();
                } catch (Exception e) {
                    SSUtils.log("SSCarteDAO", "Error accompagnements : " + e.getMessage());
                }
            }
            // Cleared even after an exception, so the next caller waiting in the polling loop can
            // proceed.
            SSQueriesLibrary.baseIsLocked = false;
        }
        return accompagnements;
    }

}
