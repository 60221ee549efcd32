package com.ixdavan.common.sqlite;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;
import com.ixdavan.common.models.carte.SSMacaron;
import com.ixdavan.common.models.carte.SSProduit;
import com.ixdavan.common.utils.SSGeolocation;
import com.ixdavan.common.utils.SSUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import org.json.JSONObject;

/**
 * CARTE DAO - Gestion des produits
 */
public class SSCarteDAO {

    /**
     * Returns the product visible on day jourId at heureMinute and at date, or null when no row
     * matches or any error occurs. Errors are logged and never thrown.
     */
    public static SSProduit produit(Context p_context, int p_idProduit, int jourId, int heureMinute, Date date) {

        SSProduit produit = null;
        SQLiteDatabase db = null;
        Cursor cursor = null;
        SSQueriesLibrary dbHelper = null;

        // The modifier's available flag is only checked when this setting is exactly "1".
        boolean allowCompatMeiji = SSSetupDAO.configuration(p_context, "_MEIJI_COMPAT_VERSION_").contentEquals("1") ? true : false;

        try {
            // Patienter tant que la base si verrouillee par un autre DAO
            while (SSQueriesLibrary.baseIsLocked)
                SystemClock.sleep(100);
            SSQueriesLibrary.baseIsLocked = true;

            dbHelper = new SSQueriesLibrary(p_context);
            db = dbHelper.getWritableDatabase();
			boolean defaultCatalog = SSGeolocation.shared().isDefaultCatalogue();
            String request = "SELECT COALESCE(p.id_produit, 0), ";
            request += "COALESCE(p.reference, ''), ";
            request += "COALESCE(p.name, ''), ";
            request += "COALESCE(p.description, ''), ";
            request += "COALESCE(p.description_short, ''), ";
			// In the default catalogue, TTC prices come from the product row. Otherwise they come
			// from the store modifier joined as pm.
			if (defaultCatalog) {
				request += "COALESCE(p.price_ttc, 0.0), ";
				request += "COALESCE(p.price_ttc_vae, 0.0), ";
			}
			else {
				request += "COALESCE(pm.price_ttc, 0.0), ";
				request += "COALESCE(pm.price_ttc_vae, 0.0), ";
			}
            request += "COALESCE(p.price_ht, 0.0), ";
            request += "COALESCE(p.price_ht_vae, 0.0), ";
            request += "COALESCE(p.deposit, 0.0), ";
            request += "COALESCE(p.has_payment_restrictions, 0), ";
            request += "COALESCE(p.quantity, 0), ";
            request += "COALESCE(p.link, ''), ";
            request += "COALESCE(pv.visibility_from, 0), ";
            request += "COALESCE(pv.visibility_to, 2359), ";
            request += "COALESCE(p.visibility_from, 0.0), ";
            request += "COALESCE(p.visibility_to, 3000000000.0), ";
            request += "COALESCE(p.visibility_message, ''), ";
            request += "COALESCE(p.preorder_type, 0), ";
            request += "COALESCE(p.enable_vae, 0), ";
            request += "COALESCE(p.enable_vad, 0), ";
            request += "COALESCE(p.picture, 0), ";
            request += "COALESCE(p.picture_custom, 0), ";
            request += "COALESCE(p.default_categorie_id, 0), ";
            request += "COALESCE(p.display_avis_verifie, 0), ";
            request += "COALESCE(p.avg_avis_verifie, 0.0), ";
            request += "COALESCE(p.count_avis_verifie, 0), ";
            request += "COALESCE(p.kilojoules, 0), ";
            request += "COALESCE(p.nutritional, '{}'), ";
            request += "COALESCE(p.ingredient_1, ''), ";
            request += "COALESCE(p.ingredient_2, ''), ";
            request += "COALESCE(m.id_macaron, 0), ";
            request += "COALESCE(m.name, ''), ";
            request += "COALESCE(p.strikethrough_price, 0), ";
            request += "COALESCE(p.strikethrough_price_vae, 0), ";
            request += "COALESCE(m.template, ''), ";
            request += "COALESCE(m.color, ''), ";
            request += "COALESCE(m.text_color, ''), ";
            request += "COALESCE(p.mobile_format, ''), ";
			// Both branches must yield the same number of columns in the same order, 46 in all
			// (indexes 0 to 45). The cursor reads them by fixed index, including 41 to 45, even in
			// the default catalogue.
			if (defaultCatalog) {
				request += "0.0, ";
				request += "COALESCE(p.not_use_min_voucher, 0), ";
				request += "0, '', '', '', '' ";
			}
			else {
				request += "COALESCE(pm.strikethrough_price, 0.0), ";
				request += "COALESCE(p.not_use_min_voucher, 0), ";
				request += "COALESCE(m2.id_macaron, 0), ";
				request += "COALESCE(m2.name, ''), ";
				request += "COALESCE(m2.template, ''), ";
				request += "COALESCE(m2.color, ''), ";
				request += "COALESCE(m2.text_color, '') ";
			}

            // Comma joins are inner joins, so a product with no visibility row for jourId, or with
            // no modifier row outside the default catalogue, yields null.
            request += "FROM produits p, ";
            request += "produits_visibilites pv ";
			if (!defaultCatalog) {
				request += ", produits_modifiers pm ";
			}

            request += "LEFT JOIN macarons m ON (p.macaron_id = m.id_macaron) ";
			if (!defaultCatalog) {
				request += "LEFT JOIN macarons m2 ON (pm.id_macaron = m2.id_macaron) ";
			}

            request += "WHERE p.id_produit = ? ";
            request += "AND p.id_produit = pv.produit_id ";
            request += "AND pv.jour_id = ? ";
            // heureMinute is compared with HHMM-style bounds that default to 0 and 2359, so 14:30
            // would be 1430. A row flagged visibility_display passes at any hour.
            request += "AND ((COALESCE(pv.visibility_from, 0) <= " + heureMinute + " AND COALESCE(pv.visibility_to, 2359) >= " + heureMinute + ") OR COALESCE(pv.visibility_display, 0) == 1) ";
            // Product dates are compared in epoch seconds, which is why getTime() is divided by
            // 1000. A missing end date defaults to 3000000000, roughly the year 2065. Rows flagged
            // display_outdated pass whatever the date.
            request += "AND ((COALESCE(p.visibility_from, 0) <= " + date.getTime() / 1000 + " AND COALESCE(p.visibility_to, 3000000000) >= " + date.getTime() / 1000 + ") OR COALESCE(p.display_outdated, 0) == 1) ";

			if (defaultCatalog) {
				request += "AND p.print_if_no_store = 1 ";
			}
			else {
				request += "AND p.id_produit = pm.produit_id ";
				if (allowCompatMeiji)
					request += "AND pm.available = 1 ";
			}

            List<String> params = new ArrayList<>();
            params.add(String.valueOf(p_idProduit));
            params.add(String.valueOf(jourId));
            String[] paramsArray = params.toArray(new String[params.size()]);

            cursor = db.rawQuery(request, paramsArray);

            // If several rows match, for example several visibility slots on the same day, the
            // last row wins, because each pass builds a fresh product.
            while (cursor.moveToNext()) {
                produit = new SSProduit();
                produit.setIdProduit(cursor.getInt(0));
                produit.setReference(cursor.getString(1));
                produit.setNom(cursor.getString(2));
                produit.setDescription(cursor.getString(3));
                produit.setDescriptionShort(cursor.getString(4));
                produit.setPrixTTC(cursor.getDouble(5));
                produit.setPrixTTCVae(cursor.getDouble(6));
                produit.setPrixHT(cursor.getDouble(7));
                produit.setPrixHTVae(cursor.getDouble(8));
                produit.setDeposit(cursor.getDouble(9));
                produit.setHasPaymentRestrictions(cursor.getInt(10) == 1);
                produit.setQuantity(cursor.getInt(11));
                produit.setLink(cursor.getString(12));
                produit.setVisibiliteFrom(cursor.getInt(13));
                produit.setVisibiliteTo(cursor.getInt(14));
                // Stored dates are in seconds and are converted to milliseconds for Date.
                produit.setDateFrom(new Date(cursor.getLong(15) * 1000));
                produit.setDateTo(new Date(cursor.getLong(16) * 1000));
                produit.setVisibiliteMessage(cursor.getString(17));
                // A preorder_type outside the enum range is logged and left unset, while the rest
                // of the product is still filled.
                try {
                    produit.setPreorderType(SSProduit.SSPreorderType.values()[cursor.getInt(18)]);
                } catch (Exception e) {
                    SSUtils.log("SSCarteDAO", "Error produit : " + e.getMessage());
                }
                produit.setEnableVae(cursor.getInt(19) == 1);
                produit.setEnableVad(cursor.getInt(20) == 1);
                produit.setPicture(cursor.getInt(21));
                produit.setCustomPicture(cursor.getInt(22));
                produit.setIdCategorieDefault(cursor.getInt(23));
                produit.setDisplayAvisVerifie(cursor.getInt(24) == 1);
                produit.setAvgAvisVerifie(cursor.getDouble(25));
                produit.setCountAvisVerifie(cursor.getInt(26));
                produit.setKilojoules(cursor.getInt(27));
                String nutritionalJson = cursor.getString(28);
                // COALESCE turns a null into "{}", so only a stored empty string is skipped.
                // Invalid JSON is logged and leaves nutritional unset.
                if (nutritionalJson != null && !nutritionalJson.isEmpty()) {
                    try {
                        produit.setNutritional(new JSONObject(nutritionalJson));
                    } catch (Exception e) {
                        SSUtils.log("SSCarteDAO", "Error produit nutritional : " + e.getMessage());
                    }
                }
                produit.setIngredient1(cursor.getString(29));
                produit.setIngredient2(cursor.getString(30));
				// Column 41 is 0 in the default catalogue, because the query selects a constant 0
				// there, so a modifier macaron only wins outside the default catalogue. When it is
				// set, it replaces the product's own macaron.
				int idMacaronMeiji = cursor.getInt(41);
				int idMacaron = cursor.getInt(31);
				if (idMacaronMeiji > 0) {
					SSMacaron newMacaron = new SSMacaron();
					newMacaron.setIdMacaron(idMacaronMeiji);
					newMacaron.setNom(cursor.getString(42));
					newMacaron.setTemplate(cursor.getString(43));
					newMacaron.setColor(cursor.getString(44));
					newMacaron.setTextColor(cursor.getString(45));
					produit.setMacaron(newMacaron);
				}
                else if (idMacaron > 0) {
					SSMacaron newMacaron = new SSMacaron();
					newMacaron.setIdMacaron(idMacaron);
					newMacaron.setNom(cursor.getString(32));
					// Template, colour and text colour sit at 35 to 37, after the two
					// strikethrough columns at 33 and 34, and not straight after the name at 32.
					newMacaron.setTemplate(cursor.getString(35));
					newMacaron.setColor(cursor.getString(36));
					newMacaron.setTextColor(cursor.getString(37));
					produit.setMacaron(newMacaron);
                }
                produit.setStrikethroughPrice(cursor.getDouble(33));
                produit.setStrikethroughPriceVae(cursor.getDouble(34));
                produit.setMobileFormat(cursor.getString(38));

				// Column 39 is the constant 0.0 in the default catalogue. A positive modifier
				// price overrides both the normal and the VAE strikethrough price with the same
				// value.
				double strikethroughMeiji = cursor.getDouble(39);
				if (strikethroughMeiji > 0.0) {
					produit.setStrikethroughPrice(strikethroughMeiji);
					produit.setStrikethroughPriceVae(strikethroughMeiji);
				}
				else {
					produit.setStrikethroughPrice(cursor.getDouble(33));
					produit.setStrikethroughPriceVae(cursor.getDouble(34));
				}

				produit.setNotUseMinVoucher(cursor.getInt(40) == 1);
            }

        } catch (Exception e) {
            SSUtils.log("SSCarteDAO", "Error produit : " + e.getMessage());
        } finally {
            // The cursor is only closed when the helper was created; the cursor cannot exist
            // without it.
            if (dbHelper != null) {
                if (cursor != null)
                    cursor.close();
                try {
                    dbHelper.close();
                } catch (Exception e) {
                    SSUtils.log("SSCarteDAO", "Error produit : " + e.getMessage());
                }
            }
            SSQueriesLibrary.baseIsLocked = false;
        }

        return produit;
    }

}
