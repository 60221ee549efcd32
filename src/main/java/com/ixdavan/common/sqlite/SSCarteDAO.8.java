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

    //MEIJI
    public static List<SSAccompagnement> accompagnementsMeiji(Context context, int produitId, int parentId, int jour_id, int seconds, Date today, boolean forVae) {

        List<SSAccompagnement> accompagnements = new ArrayList<>();
        SSQueriesLibrary sql = null;
        Cursor cursor = null;

        try {

            // On attend que la base soit libre
            while (SSQueriesLibrary.baseIsLocked) {
                SystemClock.sleep(100);
            }

            // On verrouille la base
            SSQueriesLibrary.baseIsLocked = true;

            // The lock is released in the finally block even when the query throws, so a failed
            // call never leaves the base locked for later callers. Any exception is only logged,
            // and the caller gets whatever accompagnements were built before the failure.
            sql = new SSQueriesLibrary(context);
            SQLiteDatabase db = sql.getWritableDatabase();

            // On récupère le flag indiquant si le catalogue utilisé est le catalogue par défaut
            boolean isGodefroyCatalogue = SSGeolocation.shared().isDefaultCatalogue();

            // Every branch below must keep the same column count and order, because rows are read
            // by fixed index up to 51. Each if/else pair adds the same number of columns, so
            // 25/26, 39 and 47–51 stay aligned on both catalogues.
            String requete = "SELECT DISTINCT ";
            requete += "COALESCE(a.id_accompagnement, 0), ";
            requete += "COALESCE(a.title, ''), ";
            // Columns 1 and 2 both read a.title, so the name fallback below picks up the same
            // value.
            requete += "COALESCE(a.title, ''), "; // Titre de secours si le premier est vide
            requete += "COALESCE(a.subtitle, ''), ";
            // Columns 4 and 5 both hold the accompagnement id. Column 4 ends up as the picture,
            // and column 5 is the grouping key.
            requete += "COALESCE(a.id_accompagnement, 0), ";
            requete += "COALESCE(a.id_accompagnement, 0), ";
            requete += "COALESCE(a.is_required, 0), ";
            requete += "COALESCE(a.is_free, 0), ";
            requete += "COALESCE(a.quantite_min, 0), ";
            requete += "COALESCE(a.quantite_max, 0), ";
            requete += "COALESCE(a.display_plus, 0), ";
            requete += "COALESCE(a.template, 'default'), ";
            requete += "COALESCE(a.default_ids, ''), ";
            requete += "COALESCE(a.multiple_by_product, 0), ";
            requete += "COALESCE(a.erreur_description, ''), ";
            requete += "COALESCE(a.button_ok, ''), ";
            // get position as a string
            requete += "COALESCE(a.pos_custom_box, ''), ";
            requete += "COALESCE(ap.quantity_immutable, ''), ";
            requete += "COALESCE(ap.quantity_max, ''), ";
            // get tutorial
            requete += "COALESCE(a.tutorial, 0), ";
            // Info produit
            requete += "COALESCE(p.id_produit, 0), ";
            requete += "COALESCE(p.reference, ''), ";
            requete += "COALESCE(p.name, ''), ";
            requete += "COALESCE(p.description, ''), ";
            requete += "COALESCE(p.description_short, ''), ";
            if (!isGodefroyCatalogue) {
                requete += "COALESCE(pm.price_ttc, 0.0), ";
                requete += "COALESCE(pm.price_ttc_vae, 0.0), ";
            } else {
                requete += "COALESCE(p.price_ttc, 0.0), ";
                requete += "COALESCE(p.price_ttc_vae, 0.0), ";
            }
            requete += "COALESCE(p.price_ht, 0.0), ";
            requete += "COALESCE(p.price_ht_vae, 0.0), ";
            requete += "COALESCE(p.deposit, 0.0), ";
            requete += "COALESCE(p.has_payment_restrictions, 0), ";
            requete += "COALESCE(p.quantity, 0), ";
            requete += "COALESCE(p.link, ''), ";
            requete += "COALESCE(p.picture, 0), ";
            requete += "COALESCE(p.picture_custom, 0), ";
            // Macaron
            requete += "COALESCE(m.id_macaron, 0), ";
            requete += "COALESCE(m.name, ''), ";
            requete += "COALESCE(p.strikethrough_price, 0), ";
            requete += "COALESCE(p.strikethrough_price_vae, 0), ";
            // On prend le prix de l'accompagnement modifier si besoin
            if (!isGodefroyCatalogue) {
                // -1 means no modifier price. The loop keeps the product's own prices only when
                // this is negative.
                requete += "COALESCE(am.prix, -1), ";
            } else {
                requete += "0, ";
            }
            requete += "COALESCE(a.is_attached, 0), ";
            requete += "COALESCE(a.display_size, 0), ";
            requete += "COALESCE(m.template, ''), ";
            requete += "COALESCE(m.color, ''), ";
            requete += "COALESCE(m.text_color, ''), ";
            requete += "COALESCE(p.mobile_format, ''), ";
            // Add p.not_use_min_voucher
            requete += "COALESCE(p.not_use_min_voucher, 0), ";
            if (!isGodefroyCatalogue) {

                // Si le macaron est overide
                requete += "COALESCE(m2.id_macaron, 0), ";
                requete += "COALESCE(m2.name, ''), ";
                requete += "COALESCE(m2.template, ''), ";
                requete += "COALESCE(m2.color, ''), ";
                // This is the last selected column, so it has no trailing comma before FROM.
                requete += "COALESCE(m2.text_color, '') ";

            } else {

                // Si le macaron n'est pas overide
                requete += "0, ";
                requete += "'', ";
                requete += "'', ";
                requete += "'', ";
                requete += "'' ";
            }
            requete += "FROM produits_accompagnements a ";
            // Info accompagnement-produit
            requete += "INNER JOIN accompagnements_produits ap ON (a.id_accompagnement = ap.accompagnement_id) ";
            // Produit
            requete += "LEFT JOIN produits p ON (ap.produit_id = p.id_produit ";
            // Sur le catalogue par défaut, on garde seulement les produits affichables sans magasin
            if (isGodefroyCatalogue) {
                requete += "AND p.print_if_no_store = 1 ";
            }
            requete += ") ";

            // Visibilite de produit
            requete += "LEFT JOIN produits_visibilites pv ON (p.id_produit = pv.produit_id AND pv.jour_id = ?) ";
            if (!isGodefroyCatalogue) {
                requete += "LEFT JOIN produits_modifiers pm ON (p.id_produit = pm.produit_id) ";
                requete += "LEFT JOIN accompagnements_modifiers am ON (a.id_accompagnement = am.accompagnement_id AND p.id_produit = am.produit_id) ";
            }
            // Macaron
            requete += "LEFT JOIN macarons m ON (p.macaron_id = m.id_macaron) ";
            if (!isGodefroyCatalogue) {
                requete += "LEFT JOIN macarons m2 ON (pm.id_macaron = m2.id_macaron) ";
            }
            // Visibilite accompagnement
            requete += "LEFT JOIN accompagnements_visibilites av ON (a.id_accompagnement = av.accompagnement_id AND av.jour_id = ?) ";

            // WHERE
            requete += "WHERE a.produit_id = ? ";
            // pm n'est joint que hors catalogue par défaut
            if (!isGodefroyCatalogue) {
                // This filters on a LEFT JOIN column in WHERE, so rows with no matching modifier
                // are dropped, as with an inner join.
                requete += "AND pm.available = 1 ";
            }
            // With a parent, every row must carry a visible, enabled product. Without one,
            // grouped_list and custom_box_42 accompagnements are kept even when no product
            // matches. Their product columns then come back as 0 and '' through COALESCE.
            if (parentId > 0) {
                requete += "AND a.parent_id = ? ";
                requete += "AND a.template IN ('grouped_list', 'custom_box_42') ";
                requete += "AND p.id_produit IS NOT NULL ";
                if (!isGodefroyCatalogue) {
                    requete += "AND pm.produit_id IS NOT NULL ";
                    requete += "AND am.produit_id IS NOT NULL ";
                }
                // `seconds` is compared with pv/av bounds that default to 0 and 2359. `today` is
                // turned into epoch seconds, e.g. 1 700 000 000 000 ms → 1 700 000 000.
                requete += "AND ((COALESCE(pv.visibility_from, 0) <= " + seconds + " AND COALESCE(pv.visibility_to, 2359) >= " + seconds + ") OR COALESCE(pv.visibility_display, 0) == 1) ";
                requete += "AND ((COALESCE(p.visibility_from, 0) <= " + (today.getTime()/1000) + " AND COALESCE(p.visibility_to, 3000000000) >= " + (today.getTime()/1000) + ") OR COALESCE(p.display_outdated, 0) == 1) ";
                requete += "AND (COALESCE(av.visibility_from, 0) <= " + seconds + " AND COALESCE(av.visibility_to, 2359) >= " + seconds + ") ";
                if (forVae) {
                    requete += "AND p.enable_vae = 1 ";
                } else {
                    requete += "AND p.enable_vad = 1 ";
                }
            } else {
                requete += "AND a.parent_id = 0 ";
                requete += "AND (a.template IN ('grouped_list', 'custom_box_42') OR ( ";
                requete += " p.id_produit IS NOT NULL ";
                if (!isGodefroyCatalogue) {
                    requete += "AND pm.produit_id IS NOT NULL ";
                    requete += "AND am.produit_id IS NOT NULL ";
                }
                requete += " AND ((COALESCE(pv.visibility_from, 0) <= " + seconds + " AND COALESCE(pv.visibility_to, 2359) >= " + seconds + ") OR COALESCE(pv.visibility_display, 0) == 1) ";
                requete += " AND ((COALESCE(p.visibility_from, 0) <= " + (today.getTime()/1000) + " AND COALESCE(p.visibility_to, 3000000000) >= " + (today.getTime()/1000) + ") OR COALESCE(p.display_outdated, 0) == 1) ";
                requete += "AND (COALESCE(av.visibility_from, 0) <= " + seconds + " AND COALESCE(av.visibility_to, 2359) >= " + seconds + ") ";
                if (forVae) {
                    requete += " AND p.enable_vae = 1 ";
                } else {
                    requete += " AND p.enable_vad = 1 ";
                }
                requete += " )) ";
            }

            // Order by
            requete += "ORDER BY a.position ASC, ";
            if (isGodefroyCatalogue) {
                requete += "p.id_produit ASC ";
            } else {
                requete += "am.position ASC ";

            }

            // The argument order must follow the `?` order in the SQL text. parent_id is added
            // only when its placeholder was added.
            List<String> args = new ArrayList<>();
            args.add(String.valueOf(jour_id)); // jour_id pour produit
            args.add(String.valueOf(jour_id)); // jour_id pour accompagnement
            args.add(String.valueOf(produitId)); // produit_id
            if (parentId > 0) {
                args.add(String.valueOf(parentId)); // parent_id pour le filtre
            }

            cursor = db.rawQuery(requete, args.toArray(new String[args.size()]));

            // -1 never matches the first row's id, so the first row always opens an
            // accompagnement.
            int tmpId = -1;

            while (cursor.moveToNext()) {

                // A new accompagnement starts only when column 5 changes from the previous row.
                // Later rows with the same id only add products.
                if (cursor.getInt(5) != tmpId) {

                    SSAccompagnement accompagnement = new SSAccompagnement();
                    accompagnement.setIdCategorie(cursor.getInt(0));
                    accompagnement.setNom(cursor.getString(1));

                    // Falls back to column 2 when column 1 is empty.
                    if (accompagnement.getNom().isEmpty()) {
                        accompagnement.setNom(cursor.getString(2));
                    }

                    accompagnement.setSubtitle(cursor.getString(3));
                    accompagnement.setPicture(cursor.getInt(4));
                    accompagnement.setIdAccompagnement(cursor.getInt(5));
                    accompagnement.setRequired(cursor.getInt(6) == 1);
                    // Columns 40 and 41 sit after the macaron block in the SELECT, so they are
                    // read out of order here.
                    accompagnement.setAttached(cursor.getInt(40) == 1);
                    accompagnement.setDisplaySize(cursor.getInt(41));
                    accompagnement.setFree(cursor.getInt(7) == 1);
                    accompagnement.setQuantiteMin(cursor.getInt(8));
                    accompagnement.setQuantiteMax(cursor.getInt(9));
                    accompagnement.setDisplayPlus(cursor.getInt(10) == 1);
                    accompagnement.setTemplate(cursor.getString(11));
                    // An empty default_ids gives a one-element list holding "", not an empty list.
                    // Positions at 240 work the same way.
                    accompagnement.setIdsDefault(Arrays.asList(cursor.getString(12).split(Pattern.quote(","))));
                    accompagnement.setMultipleByProduct(cursor.getInt(13) == 1);
                    accompagnement.setErreurDescription(cursor.getString(14));
                    accompagnement.setButtonOk(cursor.getString(15));
                    accompagnement.setPositions(Arrays.asList(cursor.getString(16).split(Pattern.quote(","))));
                    // tutorial
                    accompagnement.setTutorial(cursor.getInt(19));
                    accompagnements.add(accompagnement);

                    tmpId = cursor.getInt(5);
                }

                SSProduit produit = new SSProduit();
                produit.setIdProduit(cursor.getInt(20));
                produit.setReference(cursor.getString(21));
                produit.setNom(cursor.getString(22));
                produit.setDescription(cursor.getString(23));
                produit.setDescriptionShort(cursor.getString(24));
                // Prix forcé par l'accompagnement modifier (-1 si absent)
                double forcePrixTTC = cursor.getDouble(39);
                // A modifier price of 0 or more replaces all four prices, HT included.
                produit.setPrixTTC((forcePrixTTC >= 0) ? forcePrixTTC : cursor.getDouble(25));
                produit.setPrixTTCVae((forcePrixTTC >= 0) ? forcePrixTTC : cursor.getDouble(26));
                produit.setPrixHT((forcePrixTTC >= 0) ? forcePrixTTC : cursor.getDouble(27));
                produit.setPrixHTVae((forcePrixTTC >= 0) ? forcePrixTTC : cursor.getDouble(28));
                produit.setDeposit(cursor.getDouble(29));
                produit.setHasPaymentRestrictions(cursor.getInt(30) == 1);
                produit.setQuantity(cursor.getInt(31));
                produit.setLink(cursor.getString(32));
                produit.setPicture(cursor.getInt(33));
                produit.setCustomPicture(cursor.getInt(34));
                produit.setQuantityImmutable(cursor.getInt(17));
                produit.setQuantityMax(cursor.getInt(18));
                // The product goes into the most recently opened accompagnement. Rows with no
                // product still add one with id 0.
                if (!accompagnements.isEmpty()) {
                    accompagnements.get(accompagnements.size() - 1).getProduits().add(produit);
                }
                // Macaron surchargé par le modifier, sinon macaron du produit
                if (cursor.getInt(47) > 0) {
                    SSMacaron macaron = new SSMacaron();
                    macaron.setIdMacaron(cursor.getInt(47));
                    macaron.setNom(cursor.getString(48));
                    macaron.setTemplate(cursor.getString(49));
                    macaron.setColor(cursor.getString(50));
                    macaron.setTextColor(cursor.getString(51));
                    produit.setMacaron(macaron);
                } else if (cursor.getInt(35) > 0) {
                    SSMacaron macaron = new SSMacaron();
                    macaron.setIdMacaron(cursor.getInt(35));
                    macaron.setNom(cursor.getString(36));
                    macaron.setTemplate(cursor.getString(42));
                    macaron.setColor(cursor.getString(43));
                    macaron.setTextColor(cursor.getString(44));
                    produit.setMacaron(macaron);
                }
                produit.setStrikethroughPrice(cursor.getDouble(37));
                produit.setStrikethroughPriceVae(cursor.getDouble(38));
                // The mobile format
                produit.setMobileFormat(cursor.getString(45));
                produit.setNotUseMinVoucher(cursor.getInt(46) == 1);

            }

        } catch (Exception e) {
            SSUtils.log("SSCarteDAO", "Error accompagnements : " + e.getMessage());
        } finally {

            if (sql != null) {

                // The cursor is assigned only after sql is created, so closing it inside this
                // check covers every case where it exists.
                if (cursor != null) {
                    cursor.close();
                }
                try {
                    // A failing close is logged rather than thrown, so the unlock below still
                    // runs.
                    sql.close();
                } catch (Exception closeException) {
                    SSUtils.log("SSCarteDAO", "Error accompagnements : " + closeException.getMessage());
                }
            }

            // On déverrouille la base
            SSQueriesLibrary.baseIsLocked = false;
        }

        return accompagnements;
    }

}
