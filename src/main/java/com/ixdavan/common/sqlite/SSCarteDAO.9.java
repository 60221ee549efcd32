package com.ixdavan.common.sqlite;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;
import com.ixdavan.common.models.carte.SSAccompagnement;
import com.ixdavan.common.models.carte.SSConsommable;
import com.ixdavan.common.models.carte.SSMacaron;
import com.ixdavan.common.models.carte.SSProduit;
import com.ixdavan.common.utils.SSGeolocation;
import com.ixdavan.common.utils.SSUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SSCarteDAO {

    // Récupération des accompagnements d'un produit
    public static List<SSAccompagnement> accompagnements(Context context, int idProduit, int idCategorie, int quantity, int accompagnementsWithQuantity, Date hour, boolean deposit) {
        String meijiCompatVersion = SSSetupDAO.configuration(context,"_MEIJI_COMPAT_VERSION_");

        // Only the exact configuration value "1" selects the Meiji variant. Any other value,
        // including empty, falls back to the standard one.
        if (meijiCompatVersion.contentEquals("1")) {
            return SSCarteDAO.accompagnementsMeiji(context,idProduit,idCategorie,quantity,accompagnementsWithQuantity,hour,deposit);
        } else {
            return SSCarteDAO.accompagnementsStandard(context,idProduit,idCategorie,quantity,accompagnementsWithQuantity,hour,deposit);
        }
    }

    // Récupération des images d'un produit
    public static List<Integer> photos(Context context, int idProduit) {
        List<Integer> photos = new ArrayList<>();

        SSQueriesLibrary basesqlite = null;
        Cursor c = null;

        // On attend que la base soit déverrouillée
        while (SSQueriesLibrary.baseIsLocked)
            SystemClock.sleep(100);
        // The shared flag is set before the try so that the finally block always clears it. The
        // wait loop polls every 100 ms with no timeout.
        SSQueriesLibrary.baseIsLocked = true;

        try {
            basesqlite = new SSQueriesLibrary(context);

            SQLiteDatabase db = basesqlite.getWritableDatabase();

            String query = "SELECT COALESCE(picture, 0) ";
            query += "FROM produits_photos ";
            query += "WHERE produit_id = ? ";
            // Photos come back in their display position order, with a null picture read as 0.
            query += "ORDER BY position ASC ";

            List<String> args = new ArrayList<>();
            args.add(String.valueOf(idProduit));

            c = db.rawQuery(query, args.toArray(new String[args.size()]));

            while (c.moveToNext()) {
                photos.add(c.getInt(0));
            }

        } catch (Exception ex) {
            SSUtils.log("SSCarteDAO", "Error photos : " + ex.getMessage());
        } finally {
            // A cursor can only exist once the helper was opened, so both are released under the
            // same check.
            if (basesqlite != null) {
                if (c != null)
                    c.close();

                try {
                    basesqlite.close();
                } catch (Exception ex) {
                    SSUtils.log("SSCarteDAO", "Error photos : " + ex.getMessage());
                }
            }

            // Deverrouillage de la base
            SSQueriesLibrary.baseIsLocked = false;
        }

        return photos;
    }

    // Récupération des consommables
    public static List<SSConsommable> consommables(Context context) {

        List<SSConsommable> consommables = new ArrayList<>();

        SSQueriesLibrary basesqlite = null;
        Cursor c = null;

        // On attend que la base soit déverrouillée
        while (SSQueriesLibrary.baseIsLocked)
            SystemClock.sleep(100);
        SSQueriesLibrary.baseIsLocked = true;

        try {
            basesqlite = new SSQueriesLibrary(context);

            SQLiteDatabase db = basesqlite.getWritableDatabase();

            String query = "SELECT COALESCE(p.id_produit, 0), ";
            query += "COALESCE(p.reference, ''), ";
            query += "COALESCE(p.name, ''), ";
            // The modifier price wins over the base product price, and a missing price on both
            // sides becomes 0.0.
            query += "COALESCE(pm.price_ttc, COALESCE(p.price_ttc, 0.0)), ";
            query += "COALESCE(pm.price_ttc_vae, COALESCE(p.price_ttc_vae, 0.0)), ";
            query += "COALESCE(p.price_ht, 0.0), ";
            query += "COALESCE(p.price_ht_vae, 0.0), ";
            query += "COALESCE(p.deposit, 0.0), ";
            query += "COALESCE(p.picture, 0), ";
            query += "COALESCE(p.picture_custom, 0), ";
            // Products whose id matches one of the SSConsommable.values() configuration values get
            // that configuration id as their type. Any other consumable gets the literal
            // '_CONSUMABLE_CATEGORY_ID_' as its type.
            query += "COALESCE(c2.id_configuration, '_CONSUMABLE_CATEGORY_ID_'), ";
            query += "COALESCE(p.strikethrough_price, 0), ";
            query += "COALESCE(p.strikethrough_price_vae, 0), ";
            query += "COALESCE(p.mobile_format, '') ";
            query += "FROM configurations c, ";
            query += "produits_categories pc, ";
            query += "produits p, ";
            query += "produits_modifiers pm ";
            // SSConsommable.values() is spliced into the SQL text, so it must be a valid
            // comma-separated list for the IN clause. An empty list would make the query fail and
            // the method return no rows.
            query += "LEFT JOIN (SELECT id_configuration, value FROM configurations WHERE id_configuration IN ( "+SSConsommable.values()+")) c2 ";
            query += "ON (p.id_produit = c2.value) ";
            query += "WHERE c.id_configuration = '_CONSUMABLE_CATEGORY_ID_' ";
            query += "AND c.value = pc.categorie_id ";
            query += "AND pc.produit_id = p.id_produit ";
            // The inner join on produits_modifiers drops consumables that have no modifier row.
            query += "AND p.id_produit = pm.produit_id ";
            // The list order follows the product's position inside the consumable category.
            query += "ORDER BY pc.position ASC ";

            c = db.rawQuery(query, null);

            while (c.moveToNext()) {

                SSConsommable consommable = new SSConsommable();

                consommable.setIdProduit(c.getInt(0));
                consommable.setReference(c.getString(1));
                consommable.setNom(c.getString(2));
                consommable.setPrixTTC(c.getDouble(3));
                consommable.setPrixTTCVae(c.getDouble(4));
                consommable.setPrixHT(c.getDouble(5));
                consommable.setPrixHTVae(c.getDouble(6));
                consommable.setDeposit(c.getDouble(7));
                consommable.setPicture(c.getInt(8));
                consommable.setCustomPicture(c.getInt(9));
                consommable.setType(c.getString(10));
                consommable.setStrikethroughPrice(c.getDouble(11));
                consommable.setStrikethroughPriceVae(c.getDouble(12));
                consommable.setMobileFormat(c.getString(13));

                consommables.add(consommable);
            }

        } catch (Exception ex) {
            SSUtils.log("SSCarteDAO", "Error consommables : " + ex.getMessage());
        } finally {
            if (basesqlite != null) {
                if (c != null)
                    c.close();

                try {
                    basesqlite.close();
                } catch (Exception ex) {
                    SSUtils.log("SSCarteDAO", "Error consommables : " + ex.getMessage());
                }
            }

            // Deverrouillage de la base
            SSQueriesLibrary.baseIsLocked = false;
        }

        return consommables;
    }

    // Récupération des cross-sellings
    public static List<SSProduit> crossSellings(Context context, String crossSellingConstant) {

        List<SSProduit> crossSellings = new ArrayList<>();

        SSQueriesLibrary basesqlite = null;
        Cursor c = null;

        // On attend que la base soit déverrouillée
        while (SSQueriesLibrary.baseIsLocked)
            SystemClock.sleep(100);
        SSQueriesLibrary.baseIsLocked = true;

        try {
            basesqlite = new SSQueriesLibrary(context);

            SQLiteDatabase db = basesqlite.getWritableDatabase();

            // Détermine si catalogue par défaut ou non
            boolean defaultCatalogue = SSGeolocation.shared().isDefaultCatalogue();

            String query = "SELECT COALESCE(p.id_produit, 0), ";
            query += "COALESCE(p.reference, ''), ";
            query += "COALESCE(p.name, ''), ";
            query += "COALESCE(p.description, ''), ";
            query += "COALESCE(p.description_short, ''), ";
            query += "COALESCE(pm.price_ttc, 0.0), ";
            query += "COALESCE(pm.price_ttc_vae, 0.0), ";
            query += "COALESCE(p.price_ht, 0.0), ";
            query += "COALESCE(p.price_ht_vae, 0.0), ";
            query += "COALESCE(p.deposit, 0.0), ";
            query += "COALESCE(p.has_payment_restrictions, 0), ";
            query += "COALESCE(p.quantity, 0), ";
            query += "COALESCE(p.link, ''), ";
            query += "COALESCE(p.picture, 0), ";
            query += "COALESCE(p.picture_custom, 0), ";
            query += "COALESCE(m.id_macaron, 0), ";
            query += "COALESCE(m.name, ''), ";
            query += "COALESCE(p.strikethrough_price, 0), ";
            query += "COALESCE(p.strikethrough_price_vae, 0), ";
            query += "COALESCE(m.template, ''), ";
            query += "COALESCE(m.color, ''), ";
            query += "COALESCE(m.text_color, ''), ";
            query += "COALESCE(p.mobile_format, ''), ";
            query += "COALESCE(p.not_use_min_voucher, 0), ";

            // Both branches must yield exactly five columns so that indexes 24–28 read the same
            // positions whichever catalogue is active.
            if (defaultCatalogue) {
                query += "0, '', '', '', '' ";
            } else {
                query += "COALESCE(m2.id_macaron, 0), ";
                query += "COALESCE(m2.name, ''), ";
                query += "COALESCE(m2.template, ''), ";
                query += "COALESCE(m2.color, ''), ";
                query += "COALESCE(m2.text_color, '') ";
            }

            query += "FROM configurations c, ";
            query += "produits_categories pc, ";
            query += "produits p, ";
            query += "produits_modifiers pm ";
            query += "LEFT JOIN macarons m ON (p.macaron_id = m.id_macaron) ";

            if (!defaultCatalogue) {
                query += "LEFT JOIN produits_modifiers pm ON (p.id_produit = pm.produit_id) ";
                query += "LEFT JOIN macarons m2 ON (pm.id_macaron = m2.id_macaron) ";
            }

            // The caller's constant is the configuration key. Its value is the category id whose
            // products are returned, so an unknown key gives an empty list.
            query += "WHERE c.id_configuration = ? ";
            query += "AND c.value = pc.categorie_id ";
            query += "AND pc.produit_id = p.id_produit ";
            query += "AND p.id_produit = pm.produit_id ";
            // Cross-sellings are ordered by product id, not by category position.
            query += "ORDER BY p.id_produit ASC ";

            List<String> args = new ArrayList<>();
            args.add(crossSellingConstant);

            c = db.rawQuery(query, args.toArray(new String[args.size()]));

            while (c.moveToNext()) {
                SSProduit crossSelling = new SSProduit();

                crossSelling.setIdProduit(c.getInt(0));
                crossSelling.setReference(c.getString(1));
                crossSelling.setNom(c.getString(2));
                crossSelling.setDescription(c.getString(3));
                crossSelling.setDescriptionShort(c.getString(4));
                crossSelling.setPrixTTC(c.getDouble(5));
                crossSelling.setPrixTTCVae(c.getDouble(6));
                crossSelling.setPrixHT(c.getDouble(7));
                crossSelling.setPrixHTVae(c.getDouble(8));
                crossSelling.setDeposit(c.getDouble(9));
                // Only the stored value 1 counts as true; any other number is false.
                crossSelling.setHasPaymentRestrictions(c.getInt(10) == 1);
                crossSelling.setQuantity(c.getInt(11));
                crossSelling.setLink(c.getString(12));
                crossSelling.setPicture(c.getInt(13));
                crossSelling.setCustomPicture(c.getInt(14));

                // Column 24 is the catalogue-specific macaron id. It is the literal 0 in the
                // default catalogue, so the product's own macaron (column 15) is used there.
                // Elsewhere a modifier macaron takes priority over the product one.
                if (c.getInt(24) > 0) {
                    SSMacaron macaron = new SSMacaron();

                    macaron.setIdMacaron(c.getInt(24));
                    macaron.setNom(c.getString(25));
                    macaron.setTemplate(c.getString(26));
                    macaron.setColor(c.getString(27));
                    macaron.setTextColor(c.getString(28));

                    crossSelling.setMacaron(macaron);
                } else if (c.getInt(15) > 0) {
                    SSMacaron macaron = new SSMacaron();

                    macaron.setIdMacaron(c.getInt(15));
                    macaron.setNom(c.getString(16));
                    // Template, colour and text colour sit at 19–21, not 17–19, because the two
                    // strikethrough prices (17, 18) were selected between the macaron name and its
                    // template.
                    macaron.setTemplate(c.getString(19));
                    macaron.setColor(c.getString(20));
                    macaron.setTextColor(c.getString(21));

                    crossSelling.setMacaron(macaron);
                }

                // These columns are read whatever the macaron branch, so their indexes must stay
                // in step with the SELECT order above.
                crossSelling.setStrikethroughPrice(c.getDouble(17));
                crossSelling.setStrikethroughPriceVae(c.getDouble(18));
                crossSelling.setMobileFormat(c.getString(22));
                // Only the stored value 1 counts as true; any other number is false.
                crossSelling.setNotUseMinVoucher(c.getInt(23) == 1);

                crossSellings.add(crossSelling);
            }

        } catch (Exception ex) {
            SSUtils.log("SSCarteDAO", "Error crossSellings : " + ex.getMessage());
        } finally {
            if (basesqlite != null) {
                if (c != null)
                    c.close();

                try {
                    basesqlite.close();
                } catch (Exception ex) {
                    SSUtils.log("SSCarteDAO", "Error crossSellings : " + ex.getMessage());
                }
            }

            // Deverrouillage de la base
            SSQueriesLibrary.baseIsLocked = false;
        }

        return crossSellings;
    }

}
