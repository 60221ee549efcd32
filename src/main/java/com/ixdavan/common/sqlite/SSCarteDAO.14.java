package com.ixdavan.common.sqlite;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;
import com.ixdavan.common.models.carte.SSCategorie;
import com.ixdavan.common.models.carte.SSMacaron;
import com.ixdavan.common.models.carte.SSProduit;
import com.ixdavan.common.utils.SSGeolocation;
import com.ixdavan.common.utils.SSUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;

/**
 * Each lookup polls the shared SSQueriesLibrary.baseIsLocked flag every 100 ms until it is clear,
 * then holds it for the whole query. The finally block always clears it, so a failed query does
 * not leave other callers waiting.
 */
public class SSCarteDAO {

    /**
     * Returns the products matching the given ids, keyed by product id.
     */
    public static HashMap<String, SSProduit> produitsWithIds(Context context, JSONArray jsonArray, boolean excludeConsumables) {
        HashMap<String, SSProduit> p = new HashMap<>();

        // This wait has no timeout, so a caller that never clears the flag would block this thread
        // indefinitely.
        while (SSQueriesLibrary.baseIsLocked) {
            SystemClock.sleep(100);
        }

        SSQueriesLibrary.baseIsLocked = true;

        SSQueriesLibrary basicLibDB = null;
        Cursor myCursor = null;

        try {

            basicLibDB = new SSQueriesLibrary(context);
            SQLiteDatabase myDataBase = basicLibDB.getWritableDatabase();

            // The default catalogue skips the modifier joins and selects literal placeholders
            // instead. This keeps the column positions identical in both modes, so the cursor
            // indexes below stay valid either way.
            boolean isDefaultCatalogue = SSGeolocation.shared().isDefaultCatalogue();

            // Every column is wrapped in COALESCE so that NULLs read back as 0 or '' through the
            // typed getters.
            StringBuilder sb = new StringBuilder();
            sb.append("SELECT COALESCE(p.id_produit, 0), ");
            sb.append("COALESCE(p.reference, ''), ");
            sb.append("COALESCE(p.name, ''), ");
            sb.append("COALESCE(p.description, ''), ");
            sb.append("COALESCE(p.description_short, ''), ");
            sb.append("COALESCE(p.price_ttc, 0.0), ");
            sb.append("COALESCE(p.price_ttc_vae, 0.0), ");
            sb.append("COALESCE(p.price_ht, 0.0), ");
            sb.append("COALESCE(p.price_ht_vae, 0.0), ");
            sb.append("COALESCE(p.deposit, 0.0), ");
            sb.append("COALESCE(p.has_payment_restrictions, 0), ");
            sb.append("COALESCE(p.quantity, 0), ");
            sb.append("COALESCE(p.link, ''), ");
            sb.append("COALESCE(p.picture, 0), ");
            sb.append("COALESCE(p.picture_custom, 0), ");
            sb.append("COALESCE(c.name, ''), ");
            sb.append("COALESCE(m.id_macaron, 0), ");
            sb.append("COALESCE(m.name, ''), ");
            sb.append("COALESCE(p.strikethrough_price, 0), ");
            sb.append("COALESCE(p.strikethrough_price_vae, 0), ");
            sb.append("COALESCE(m.template, ''), ");
            sb.append("COALESCE(m.color, ''), ");
            sb.append("COALESCE(m.text_color, ''), ");
            sb.append("COALESCE(p.mobile_format, ''), ");
            sb.append("COALESCE(p.not_use_min_voucher, 0), ");

            if (isDefaultCatalogue) {
                // There are five placeholders, one for each m2 column (indexes 25 to 29). With the
                // default catalogue, index 25 is therefore always 0, and only the product's own
                // macaron can be used.
                sb.append("0, '', '', '', '' ");
            } else {
                sb.append("COALESCE(m2.id_macaron, 0), ");
                sb.append("COALESCE(m2.name, ''), ");
                sb.append("COALESCE(m2.template, ''), ");
                sb.append("COALESCE(m2.color, ''), ");
                sb.append("COALESCE(m2.text_color, '') ");
            }

            sb.append("FROM produits p ");

            sb.append("LEFT JOIN macarons m ON (p.macaron_id = m.id_macaron) ");

            if (!isDefaultCatalogue) {
                // A product with several modifier rows produces several result rows. Because the
                // map is keyed by product id, the last row read replaces the earlier ones.
                sb.append("LEFT JOIN produits_modifiers pm ON (p.id_produit = pm.produit_id) ");
            }

            if (!isDefaultCatalogue) {
                sb.append("LEFT JOIN macarons m2 ON (pm.id_macaron = m2.id_macaron) ");
            }

            sb.append("LEFT JOIN categories c ON (p.default_categorie_id = c.id_categorie) ");
            sb.append("WHERE p.id_produit IN (");

            // One placeholder is added per id, and the ids are bound as arguments rather than
            // concatenated into the SQL. The placeholder count must match the size of args built
            // below.
            for (int i=0; i< jsonArray.length(); i++) {
                sb.append("?");
                if (i < jsonArray.length() - 1) {
                    sb.append(", ");
                }
            }

            sb.append(") ");

            // This drops any product that belongs to the category whose id is stored under the
            // '_CONSUMABLE_CATEGORY_ID_' configuration key.
            if (excludeConsumables) {
                sb.append("AND p.id_produit NOT IN ( ");
                sb.append(" SELECT pc.produit_id ");
                sb.append(" FROM configurations c, ");
                sb.append(" produits_categories pc ");
                sb.append(" WHERE c.id_configuration = '_CONSUMABLE_CATEGORY_ID_' ");
                sb.append(" AND c.value = pc.categorie_id ");
                sb.append(") ");
            }

            ArrayList<String> args = new ArrayList<>();
            // The bind order must follow the placeholder order in the SQL. This query has no other
            // parameters, so the args list holds only the ids.
            for (int i=0; i< jsonArray.length(); i++) {
                String id = jsonArray.getString(i);
                args.add(id);
            }

            myCursor = myDataBase.rawQuery(sb.toString(), args.toArray(new String[args.size()]));

            while (myCursor.moveToNext()) {
                SSProduit produit = new SSProduit();
                produit.setIdProduit(myCursor.getInt(0));
                produit.setReference(myCursor.getString(1));
                produit.setNom(myCursor.getString(2));
                produit.setDescription(myCursor.getString(3));
                produit.setDescriptionShort(myCursor.getString(4));
                produit.setPrixTTC(myCursor.getDouble(5));
                produit.setPrixTTCVae(myCursor.getDouble(6));
                produit.setPrixHT(myCursor.getDouble(7));
                produit.setPrixHTVae(myCursor.getDouble(8));
                produit.setDeposit(myCursor.getDouble(9));
                produit.setHasPaymentRestrictions(myCursor.getInt(10) == 1 ? true : false);
                produit.setQuantity(myCursor.getInt(11));
                produit.setLink(myCursor.getString(12));
                produit.setPicture(myCursor.getInt(13));
                produit.setCustomPicture(myCursor.getInt(14));
                produit.setNomCategorieDefault(myCursor.getString(15));

                // The modifier macaron (m2) takes precedence over the product's own macaron (m)
                int macaronId = myCursor.getInt(25);
                int modifierId = myCursor.getInt(16);
                // If neither id is positive, the product is left without a macaron.
                if (macaronId > 0) {
                    SSMacaron macaron = new SSMacaron();
                    macaron.setIdMacaron(macaronId);
                    macaron.setNom(myCursor.getString(26));
                    macaron.setTemplate(myCursor.getString(27));
                    macaron.setColor(myCursor.getString(28));
                    macaron.setTextColor(myCursor.getString(29));
                    produit.setMacaron(macaron);
                } else if (modifierId > 0) {
                    SSMacaron macaron = new SSMacaron();
                    macaron.setIdMacaron(modifierId);
                    macaron.setNom(myCursor.getString(17));
                    macaron.setTemplate(myCursor.getString(20));
                    macaron.setColor(myCursor.getString(21));
                    macaron.setTextColor(myCursor.getString(22));
                    produit.setMacaron(macaron);
                }

                produit.setStrikethroughPrice(myCursor.getDouble(18));
                produit.setStrikethroughPriceVae(myCursor.getDouble(19));
                produit.setMobileFormat(myCursor.getString(23));
                produit.setNotUseMinVoucher(myCursor.getInt(24) == 1 ? true : false);
                // The key is the stringified integer id, so an id passed as "007" would come back
                // under "7".
                p.put(String.valueOf(produit.getIdProduit()), produit);
            }

        } catch (Exception  e) {
            SSUtils.log("SSCarteDAO", "Error produitsWithIds : " + e.getMessage());
        } finally {
            // The cursor is only opened after the helper has been created, so a null helper also
            // means there is no cursor to close.
            if (basicLibDB != null) {
                if (myCursor != null) {
                    myCursor.close();
                }

                try {
                    basicLibDB.close();
                } catch (Exception ee) {
                    SSUtils.log("SSCarteDAO", "Error produitsWithIds : " + ee.getMessage());
                }
            }

            SSQueriesLibrary.baseIsLocked = false;
        }

        return p;
    }

    public static HashMap<String, SSProduit> produitsWithIds(Context context, JSONArray jsonArray) {
        return produitsWithIds(context, jsonArray, false);
    }

    /**
     * This returns a map from payment id to a force flag, grouped across all the given products.
     * On error it returns whatever was collected, possibly an empty map.
     */
    public static HashMap<Integer, Boolean> produitsRestrictionsWithIds(Context context, List<String> values) {
        HashMap<Integer, Boolean> p = new HashMap<>();

        while (SSQueriesLibrary.baseIsLocked) {
            SystemClock.sleep(100);
        }

        SSQueriesLibrary.baseIsLocked = true;

        SSQueriesLibrary basicLibDB = null;
        Cursor myCursor = null;

        try {

            basicLibDB = new SSQueriesLibrary(context);
            SQLiteDatabase myDataBase = basicLibDB.getWritableDatabase();

            StringBuilder sb = new StringBuilder();
            sb.append("SELECT paiement_id, ");
            // MIN makes the flag true only when every matching product row has force_if_empty = 1.
            // For example, rows 1, 1 and 0 for the same payment give 0, which becomes false.
            sb.append("MIN(COALESCE(force_if_empty, 0)) ");
            sb.append("FROM produits_paiements ");
            sb.append("WHERE produit_id IN (");

            for (int i=0; i< values.size(); i++) {
                sb.append("?");
                if (i < values.size() - 1) {
                    sb.append(", ");
                }
            }

            sb.append(") ");
            sb.append("GROUP BY paiement_id ");

            // The values list is bound directly, so its size and order must match the placeholders
            // built above.
            myCursor = myDataBase.rawQuery(sb.toString(), values.toArray(new String[values.size()]));

            while (myCursor.moveToNext()) {
                p.put(myCursor.getInt(0), (myCursor.getInt(1) == 1 ? true : false));
            }

        } catch (Exception  e) {
            SSUtils.log("SSCarteDAO", "Error produitsRestrictionsWithIds : " + e.getMessage());
        } finally {
            if (basicLibDB != null) {
                if (myCursor != null) {
                    myCursor.close();
                }

                try {
                    basicLibDB.close();
                } catch (Exception ee) {
                    SSUtils.log("SSCarteDAO", "Error produitsRestrictionsWithIds : " + ee.getMessage());
                }
            }

            SSQueriesLibrary.baseIsLocked = false;
        }

        return p;
    }

    /**
     * This returns one flag per matching produits_paiements row for the given payment class, with
     * no grouping. Duplicate products or multiple rows per product therefore add more entries to
     * the list.
     */
    public static List<Boolean> produitsRestrictionsWithIds(Context context, JSONArray jsonArray, String classPaiement) {
        List<Boolean> p = new ArrayList<Boolean>();

        while (SSQueriesLibrary.baseIsLocked) {
            SystemClock.sleep(100);
        }

        SSQueriesLibrary.baseIsLocked = true;

        SSQueriesLibrary basicLibDB = null;
        Cursor myCursor = null;

        try {

            basicLibDB = new SSQueriesLibrary(context);
            SQLiteDatabase myDataBase = basicLibDB.getWritableDatabase();

            StringBuilder sb = new StringBuilder();
            sb.append("SELECT COALESCE(force_if_empty, 0) ");
            sb.append("FROM paiements p, ");
            sb.append("produits_paiements pp ");
            sb.append("WHERE p.class_paiement = ? ");
            sb.append("AND p.id_paiement = pp.paiement_id ");
            sb.append("AND pp.produit_id IN (");

            for (int i=0; i< jsonArray.length(); i++) {
                sb.append("?");
                if (i < jsonArray.length() - 1) {
                    sb.append(", ");
                }
            }

            sb.append(") ");

            // classPaiement must be bound first, because its placeholder comes before the IN list
            // in the SQL.
            ArrayList<String> args = new ArrayList<>();
            args.add(classPaiement);

            for (int i=0; i< jsonArray.length(); i++) {
                String id = jsonArray.getString(i);
                args.add(id);
            }

            myCursor = myDataBase.rawQuery(sb.toString(), args.toArray(new String[args.size()]));

            while (myCursor.moveToNext()) {
                p.add((myCursor.getInt(0) == 1 ? true : false));
            }

        } catch (Exception  e) {
            SSUtils.log("SSCarteDAO", "Error produitsRestrictionsWithIds : " + e.getMessage());
        } finally {
            if (basicLibDB != null) {
                if (myCursor != null) {
                    myCursor.close();
                }

                try {
                    basicLibDB.close();
                } catch (Exception ee) {
                    SSUtils.log("SSCarteDAO", "Error produitsRestrictionsWithIds : " + ee.getMessage());
                }
            }

            SSQueriesLibrary.baseIsLocked = false;
        }

        return p;
    }

    /**
     * This returns every category in table order, without filtering or sorting. On error the list
     * may be partial or empty.
     */
    public static List<SSCategorie> categories(Context context) {
        List<SSCategorie> c = new ArrayList<>();

        while (SSQueriesLibrary.baseIsLocked) {
            SystemClock.sleep(100);
        }

        SSQueriesLibrary.baseIsLocked = true;

        SSQueriesLibrary basicLibDB = null;
        Cursor myCursor = null;

        try {

            basicLibDB = new SSQueriesLibrary(context);
            SQLiteDatabase myDataBase = basicLibDB.getWritableDatabase();

            String sql = "SELECT COALESCE(id_categorie, 0), "
                    + "COALESCE(name, ''), "
                    + "COALESCE(picture, 0) "
                    + "FROM categories ";

            myCursor = myDataBase.rawQuery(sql, null);

            while (myCursor.moveToNext()) {
                SSCategorie categorie = new SSCategorie();
                categorie.setIdCategorie(myCursor.getInt(0));
                categorie.setNom(myCursor.getString(1));
                categorie.setPicture(myCursor.getInt(2));
                c.add(categorie);
            }

        } catch (Exception  e) {
            SSUtils.log("SSCarteDAO", "Error categories : " + e.getMessage());
        } finally {
            if (basicLibDB != null) {
                if (myCursor != null) {
                    myCursor.close();
                }

                try {
                    basicLibDB.close();
                } catch (Exception ee) {
                    SSUtils.log("SSCarteDAO", "Error categories : " + ee.getMessage());
                }
            }

            SSQueriesLibrary.baseIsLocked = false;
        }

        return c;
    }
}
