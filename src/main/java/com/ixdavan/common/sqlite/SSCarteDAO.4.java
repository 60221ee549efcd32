package com.ixdavan.common.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;
import com.ixdavan.common.utils.SSJSONUtils;
import com.ixdavan.common.utils.SSUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Rewrites the local produits_modifiers and accompagnements_modifiers tables from a server JSON
 * payload. Both tables are emptied first, so the payload must be the full list, not a delta.
 */
public class SSCarteDAO {

	/**
	 * REGION MODIFIERS
	 */

	/**
	 * Save array to produits_modifiers
	 * 
	 * @param array
	 * @param isCounterInHall
	 */
	public static void saveModifiers(Context context, JSONArray array, Boolean isCounterInHall) {
		
		String logTag = "SSCarteDAO";
		
		SSQueriesLibrary helper = null;
		
		// Busy-waits on the shared static flag so only one writer touches the base at a time. The
		// check and the set are not atomic.
		while (SSQueriesLibrary.baseIsLocked) {
			SystemClock.sleep(100L);
		}
		SSQueriesLibrary.baseIsLocked = true;
		
		try {
			helper = new SSQueriesLibrary(context);		
			SQLiteDatabase db = helper.getWritableDatabase();

			// Wrapping the deletes and inserts in one transaction lets readers see the old rows
			// until COMMIT. An exception skips COMMIT, so the delete does not take effect either.
			db.execSQL("BEGIN;");
			
			db.execSQL("DELETE FROM produits_modifiers ");
			db.execSQL("DELETE FROM accompagnements_modifiers ");
			
			String querySetPrice = "INSERT INTO produits_modifiers (";
			querySetPrice += "produit_id, ";
			querySetPrice += "exceptional_closure, ";
			querySetPrice += "express_product, ";
			querySetPrice += "price_ttc, ";
			querySetPrice += "price_ttc_vae, ";
			querySetPrice += "available, ";
			querySetPrice += "strikethrough_price, ";
			querySetPrice += "id_macaron ";
			querySetPrice += ") VALUES (?, ?, ?, ?, ?, ?, ?, ?) ";
			
			
			for (int i = 0; i < array.length(); i++) {
				JSONObject elem = array.getJSONObject(i);
				String productId = SSJSONUtils.getStringValue(elem, "id_product");
                // Entries without id_product are skipped, since produit_id is the row key.
                if (productId.isEmpty()) {
                    continue;
                }
				
				// JSON fields
				double price = SSJSONUtils.getDoubleValue(elem, "price");
				String priceTtc = SSJSONUtils.getStringValue(elem, "price_ttc");
				String priceTtcVae = SSJSONUtils.getStringValue(elem, "price_ttc_vae");
				boolean available = SSJSONUtils.getBooleanValue(elem, "available");
				String strikethroughPrice = SSJSONUtils.getStringValue(elem, "strikethrough_price");
				int macaronId = SSJSONUtils.getIntValue(elem, "id_macaron");
				
				// Params
				List<String> parameters = new ArrayList<>();
				parameters.add(productId);
				String exceptionalClosure = "0";
				String expressProduct = "0";
				parameters.add(exceptionalClosure);
				parameters.add(expressProduct);
				
				// With isCounterInHall set, the single "price" value fills one of the two price
				// columns and the other gets "0". True writes price to price_ttc_vae, false writes
				// it to price_ttc. Null keeps the separate price_ttc and price_ttc_vae values from
				// the JSON.
				if (isCounterInHall != null) {
					parameters.add(isCounterInHall ? "0" : String.valueOf(price));
					parameters.add(isCounterInHall ? String.valueOf(price) : "0");
				} else {
					parameters.add(priceTtc);
					parameters.add(priceTtcVae);
				}
				
				parameters.add(available ? "1" : "0");
				parameters.add(String.valueOf(strikethroughPrice));
				parameters.add(String.valueOf(macaronId));
				
				// Do insert
				db.execSQL(querySetPrice, parameters.toArray(new String[parameters.size()]));
				
				
				// Accompagnements
				JSONArray accompagnements = SSJSONUtils.getJSONArray(elem, "sidedishes");
				// Products without sidedishes still keep their produits_modifiers row inserted
				// above.
				if (accompagnements == null || accompagnements.length() <= 0) {
					continue;
				}
				
				String queryUpdatePrice = "INSERT OR REPLACE INTO accompagnements_modifiers (";
				queryUpdatePrice += "accompagnement_id, ";
				queryUpdatePrice += "produit_id, ";
				queryUpdatePrice += "prix, ";
				queryUpdatePrice += "position ";
				queryUpdatePrice += ") VALUES (?, ?, ?, ?) ";
				
				// For each group : repeat as long as needed.
				for (int j = 0; j < accompagnements.length(); j++) {
					JSONObject groupedAccompagnement = accompagnements.getJSONObject(j);
					
					// Fields (!: groups has not id_product but id_cross_selling)
					String accompagnementId = groupedAccompagnement.getString("id_cross_selling");
					JSONArray products = SSJSONUtils.getJSONArray(groupedAccompagnement, "products");
					
					if (products == null || products.length() <= 0) {
						continue;
					}
					
					for (int k = 0; k < products.length(); k++) {
						JSONObject products_elem = products.getJSONObject(k);
						
						String pproductId = SSJSONUtils.getStringValue(products_elem, "id_product");
						
						
						double pprice = SSJSONUtils.getDoubleValue(products_elem, "price");
						
						List<String> aparameters = new ArrayList<>();
						aparameters.add(accompagnementId);
						aparameters.add(pproductId);
						aparameters.add(String.valueOf(pprice));
						// Position is the index inside the group's products array, so the display
						// order follows the JSON order.
						aparameters.add(String.valueOf(k));
						db.execSQL(queryUpdatePrice, aparameters.toArray(new String[aparameters.size()]));
						
					}
				}
				
			}
			
		
			
			db.execSQL("COMMIT;");
		} catch (Exception e) {
			SSUtils.log(logTag, "Error while saveModifiers" + e.getMessage());
		} finally {
			if (helper != null) {
				try {
					helper.close();
				} catch (Exception e) {
					SSUtils.log(logTag, "Error while saveModifiers : " + e.getMessage());
				}
			}
			// Released in finally so a failed save cannot leave later writers spinning forever.
			SSQueriesLibrary.baseIsLocked = false;
		}
		
	}
	
	/**
	 * Save array to produits_modifiers
	 * 
	 * @param array
	 */
	public static void saveModifiers(Context context, JSONArray array) {
		saveModifiers(context, array, null);
	}


}
