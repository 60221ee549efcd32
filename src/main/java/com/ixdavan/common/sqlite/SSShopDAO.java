/*
 * Keeps a local SQLite copy of shop-locator data and reads it back. The data covers postcodes with
 * their districts and encoded polygons, and shops with opening hours, time slots, served postcodes
 * and districts, prestations and delivery options. It also covers the prestation catalogue, in-app
 * messages and resolved places. The save methods take parsed JSON, empty their tables and refill
 * them between BEGIN and COMMIT; the readers turn rows into SSShop, SSHoraire, SSPrestation,
 * SSMessage, LatLng lists or JSON. Every database method waits on the static flag
 * SSQueriesLibrary.baseIsLocked in 100 ms steps, sets it, opens its own SSQueriesLibrary, and
 * afterwards closes it and clears the flag, in a finally block for most of them. Day indices run
 * 0..6: writers store the first JSON day entry as 6, and readers map Calendar's Sunday to 6 and
 * Monday to 0.
 */
package com.ixdavan.common.sqlite;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.os.SystemClock;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.VisibleRegion;
import com.google.maps.android.PolyUtil;
import com.ixdavan.common.models.shop.SSHoraire;
import com.ixdavan.common.models.shop.SSMessage;
import com.ixdavan.common.models.shop.SSPrestation;
import com.ixdavan.common.models.shop.SSShop;
import com.ixdavan.common.utils.SSFormatters;
import com.ixdavan.common.utils.SSFormattersTemplate;
import com.ixdavan.common.utils.SSJSONUtils;
import com.ixdavan.common.utils.SSUtils;
import com.ixdavan.common.webservices.SSWebServices;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * DAO for shops, postcodes, places and messages
 *
 */
public class SSShopDAO {

	/**
	 * Update messages
	 * @param context Context
	 */
	public static void updateMessages(Context context) {
		
		// Fetches the message list and hands it to saveMessages. If the fetch yields null,
		// saveMessages still deletes every stored message and commits, so the table ends up empty
		// rather than keeping the old messages.
		saveMessages(context, SSWebServices.messages(context));
		
	}
	
	/**
	 * Save Postcodes 
	 * @param context {@link Context}
	 * @param json {@link JSONArray}
	 */
	public static void savePostcodes(Context context, JSONArray json) {
		
		// Both early returns happen before the lock is taken or any table is touched, so a null or
		// empty array leaves the stored postcodes, districts and polygons unchanged.
		if(json == null)
			return;
		
		if(json.length() <= 0)
			return;
		
		// Declared outside the try so the finally block can close it even when opening or a later
		// step throws.
		SSQueriesLibrary library = null;
		
		try {
			
			// Wait until base is not locked
			while(SSQueriesLibrary.baseIsLocked) {
				// Busy-wait shared by every method of this class: each one polls the same static
				// flag every 100 ms and only proceeds once the current holder has cleared it in
				// its own cleanup.
				SystemClock.sleep(100L);
			}
			// Set before the database is opened; the finally block below clears it on every path,
			// including failures, so waiting callers are released.
			SSQueriesLibrary.baseIsLocked = true;
			
			// Get database
			library = new SSQueriesLibrary(context);
			SQLiteDatabase database;
			database = library.getWritableDatabase();
			// The four tables are rebuilt as one transaction, with polygon tables emptied before
			// the districts and postcodes they point to. Four separate passes over the same JSON
			// array follow, each filling one table.
			database.execSQL("BEGIN;");
			database.execSQL("DELETE FROM districts_polygons");
			database.execSQL("DELETE FROM postcodes_polygons");
			database.execSQL("DELETE FROM districts");
			database.execSQL("DELETE FROM postcodes");
			
			// Save postcodes
			String sqlPostcodes = "";
			sqlPostcodes += "INSERT INTO postcodes (";
				sqlPostcodes += "id_postcode, ";
				sqlPostcodes += "postcode, ";
				sqlPostcodes += "ville ";
			sqlPostcodes += ") VALUES (?, ?, ?) ";
			// First pass: one row per postcode entry. Entries that are not objects or lack
			// id_postcode, postcode or city are skipped, and an insert that fails, for example on
			// a duplicate id, is logged and the loop continues.
			for(int i = 0; i <= (json.length()-1); i++) {
				
				JSONObject jsonPostcode = SSJSONUtils.getJSONObject(json, i);
				if(jsonPostcode == null)
					continue;
				
				String idPostcode = SSJSONUtils.getNullableStringValue(jsonPostcode, "id_postcode");
				String postcode = SSJSONUtils.getNullableStringValue(jsonPostcode, "postcode");
				String city = SSJSONUtils.getNullableStringValue(jsonPostcode, "city");
				
				if(idPostcode == null || postcode == null || city == null)
					continue;
				
				// The local try keeps one bad row from aborting the pass; without it the exception
				// would reach the outer catch and COMMIT would never run.
				try {
					
					List<String> params = new ArrayList<String>();
					params.add(String.valueOf(idPostcode));
					params.add(postcode);
					params.add(city);					
					database.execSQL(sqlPostcodes, params.toArray(new String[params.size()]));
					
				} catch(Exception e) {
					SSUtils.log("SSShopDAO", "Error while savePostcode" + e.getMessage());
				}
				
			}
			
			// Save main polygons
			String sqlMainPolygons = "";
			sqlMainPolygons += "INSERT INTO postcodes_polygons (";
				sqlMainPolygons += "postcode_id, ";
				sqlMainPolygons += "position, ";
				sqlMainPolygons += "polygon ";
			sqlMainPolygons += ") VALUES (?, ?, ?) ";
			// Second pass: each entry's "polygons" array holds point lists; each list becomes one
			// row whose position is its index j in that array. Unlike the other passes, this
			// insert has no local try, so a failing insert ends the whole save at the outer catch.
			for(int i = 0; i < json.length(); i++) {
				
				JSONObject jsonPostcode = SSJSONUtils.getJSONObject(json, i);
				if(jsonPostcode == null)
					continue;
				
				String idPostcode = SSJSONUtils.getStringValue(jsonPostcode, "id_postcode");
				JSONArray jsonPolygons = SSJSONUtils.getJSONArray(jsonPostcode, "polygons");
				// Uses the non-null string getter here, so an entry is only processed when its id
				// text is non-empty.
				if(idPostcode.length() > 0 && jsonPolygons != null) {
					
					for(int j = 0; j < jsonPolygons.length(); j++) {
						
						JSONArray jsonPolygon = SSJSONUtils.getJSONArray(jsonPolygons, j);
						// Empty or non-array point lists produce no row, so positions stored for
						// one postcode can have gaps, such as 0 and 2 when the middle list is
						// empty.
						if(jsonPolygon != null && jsonPolygon.length() > 0) {
							
							ArrayList<LatLng> posPolygon = new ArrayList<LatLng>();
							for(int k = 0; k < jsonPolygon.length(); k++) {
								
								JSONObject jsonPoint = SSJSONUtils.getJSONObject(jsonPolygon, k);
								if(jsonPoint == null)
									continue;
								
								Double posLat = SSJSONUtils.getDoubleValueNullable(jsonPoint, "lat");
								Double posLng = SSJSONUtils.getDoubleValueNullable(jsonPoint, "lng");
								// A point missing either coordinate is dropped silently; the
								// polygon is still saved with the remaining points.
								if(posLat != null && posLng != null) {
									posPolygon.add(new LatLng(posLat, posLng));
								}
								
							}
							
							List<String> params = new ArrayList<String>();
							params.add(idPostcode);
							params.add(String.valueOf(j));
							// PolyUtil.encode turns the point list into a single polyline string,
							// which polygons() later restores with PolyUtil.decode. If every point
							// was dropped, the list is empty and an empty string is stored.
							String newPolygon = PolyUtil.encode(posPolygon);
							params.add(newPolygon);
							database.execSQL(sqlMainPolygons, params.toArray(new String[params.size()]));
							
						}
						
					}
					
				}
				
			}
			
			// Save districts
			String sqlDistricts = "";
			sqlDistricts += "INSERT INTO districts (";
				sqlDistricts += "id_district, ";
				sqlDistricts += "postcode_id, ";
				sqlDistricts += "name ";
			sqlDistricts += ") VALUES (?, ?, ?) ";
			// Third pass: districts, each linked to the id_postcode of the entry that contains it.
			// Entries without an id or a "districts" array are skipped.
			for(int i = 0; i < json.length(); i++) {
			
				JSONObject jsonPostcode = SSJSONUtils.getJSONObject(json, i);
				if(jsonPostcode == null)
					continue;
				
				String idPostcode = SSJSONUtils.getNullableStringValue(jsonPostcode, "id_postcode");
				JSONArray jsonDistricts = SSJSONUtils.getJSONArray(jsonPostcode, "districts");
				if(idPostcode == null || jsonDistricts == null)
					continue;
				
				for(int j = 0; j <= jsonDistricts.length()-1; j++) {
					
					// org.json's getJSONObject throws when the item is not an object; this call
					// sits outside the local try, so such an item aborts the whole save at the
					// outer catch instead of being skipped.
					JSONObject jsonDistrict = jsonDistricts.getJSONObject(j);
					if(jsonDistrict == null)
						continue;
					
					String idDistrict = SSJSONUtils.getNullableStringValue(jsonDistrict, "id_district");
					String name= SSJSONUtils.getNullableStringValue(jsonDistrict, "name");
					// Both the district id and its name are required; a district missing either is
					// not inserted, and the fourth pass then stores its polygons only if it has an
					// id.
					if(name != null && idDistrict != null) {
						
						try {
							
							List<String> params = new ArrayList<String>();
							params.add(String.valueOf(idDistrict));
							params.add(idPostcode);
							params.add(name);					
							database.execSQL(sqlDistricts, params.toArray(new String[params.size()]));
							
						} catch(Exception e) {
							SSUtils.log("SSShopDAO", "Error while savePostcode" + e.getMessage());
						}
						
					}
					
				}
				
			}
			
			// Save district polygons
			String sqlDistrictPolygon = "";
			sqlDistrictPolygon += "INSERT INTO districts_polygons (";
				sqlDistrictPolygon += "district_id, ";
				sqlDistrictPolygon += "position, ";
				sqlDistrictPolygon += "polygon ";
			sqlDistrictPolygon += ") VALUES (?, ?, ?) ";
			// Fourth pass: district polygons, mirroring the postcode polygons with position k as
			// the polygon's index within the district's "polygons" array.
			for(int i = 0; i < json.length(); i++) {
				
				JSONObject jsonPostcode = SSJSONUtils.getJSONObject(json, i);
				if(jsonPostcode == null)
					continue;
				
				String idPostcode = SSJSONUtils.getNullableStringValue(jsonPostcode, "id_postcode");
				JSONArray jsonDistricts = SSJSONUtils.getJSONArray(jsonPostcode, "districts");
				if(idPostcode == null || jsonDistricts == null)
					continue;
				
				for(int j = 0; j <= jsonDistricts.length()-1; j++) {
					
					JSONObject jsonDistrict = jsonDistricts.getJSONObject(j);
					if(jsonDistrict == null)
						continue;
					
					String idDistrict = SSJSONUtils.getNullableStringValue(jsonDistrict, "id_district");
					JSONArray jsonPolygons = SSJSONUtils.getJSONArray(jsonDistrict, "polygons");
					if(jsonPolygons == null || idDistrict == null)
						continue;
					
					if(jsonPolygons.length() <= 0)
						continue;
					
					for(int k = 0; k <= jsonPolygons.length()-1; k++) {
						
						// Throws when item k is not an array, which ends the save at the outer
						// catch because only the point reading and the insert below have their own
						// try blocks.
						JSONArray jsonPolygon = jsonPolygons.getJSONArray(k);
						if(jsonPolygon == null || jsonPolygon.length() <= 0)
							continue;
						
						ArrayList<LatLng> posPolygon = new ArrayList<LatLng>();
						for(int l = 0; l < jsonPolygon.length(); l++) {
							
							// Per-point try: an unreadable point is logged and skipped, and the
							// polygon keeps its other points.
							try {
								
								JSONObject jsonPoint = jsonPolygon.getJSONObject(l);
								if(jsonPoint == null)
									continue;
								
								Double posLat = SSJSONUtils.getDoubleValueNullable(jsonPoint, "lat");
								Double posLng = SSJSONUtils.getDoubleValue(jsonPoint, "lng");
								if(posLat != null && posLng != null) {
									posPolygon.add(new LatLng(posLat, posLng));
								}
								
							} catch(Exception e) {
								SSUtils.log("SSShopDAO", "Error while savePostcode" + e.getMessage());
							}
							
						}
						
						// Insert errors are logged per polygon so the remaining polygons and
						// districts are still written before COMMIT.
						try {
							
							List<String> params = new ArrayList<String>();
							params.add(String.valueOf(idDistrict));
							params.add(String.valueOf(k));
							String newPolygon = PolyUtil.encode(posPolygon);
							params.add(newPolygon);
							database.execSQL(sqlDistrictPolygon, params.toArray(new String[params.size()]));
							
						} catch(Exception e) {
							SSUtils.log("SSShopDAO", "Error while savePostcode" + e.getMessage());
						}
						
					}
					
				}
				
			}
			
			// End of transaction
			database.execSQL("COMMIT;");
			
		} catch(Exception e) {
			
			// Reached for anything not caught by the inner handlers, including a null SSJSONUtils
			// result dereferenced above; COMMIT is skipped and the caller gets no signal beyond
			// the log entry.
			SSUtils.log("SSShopDAO", "Error while savePostcode" + e.getMessage());
			
		} finally {
			
			// Close errors are logged separately so that the lock flag below is still cleared.
			if(library != null) {
				try {
					library.close();
				} catch(Exception e) {
					SSUtils.log("SSShopDAO", "Error while savePostcode : " + e.getMessage());		
				}				
			}
			
			// Cleared in finally on every path; if this line were skipped, every later call in
			// this class would poll forever.
			SSQueriesLibrary.baseIsLocked = false;	
			
		}

	}
	
	/**
	 * Save Shops 
	 * @param context {@link Context}
	 * @param json {@link JSONArray}
	 */
	public static void saveShops(Context context, JSONArray json) {
		
		// No null check on json: a null array throws inside the try after the deletes have run, so
		// COMMIT is never issued. The method rebuilds seven shop tables from the same array in
		// seven passes.
		SSQueriesLibrary library = null;
		
		try {
			
			// Wait until base is not locked
			while(SSQueriesLibrary.baseIsLocked) {
				SystemClock.sleep(100L);
			}
			SSQueriesLibrary.baseIsLocked = true;
			
			// Get database
			library = new SSQueriesLibrary(context);
			SQLiteDatabase database;
			
			database = library.getWritableDatabase();
			// Child tables are emptied before shops itself; all seven deletes and every insert
			// below belong to one transaction ended by the COMMIT at the end of the try.
			database.execSQL("BEGIN;");
			database.execSQL("DELETE FROM shops_options");
			database.execSQL("DELETE FROM shops_prestations");
			database.execSQL("DELETE FROM shops_postcodes");
			database.execSQL("DELETE FROM shops_districts");
			database.execSQL("DELETE FROM shops_creneaux");
			database.execSQL("DELETE FROM shops_horaires");
			database.execSQL("DELETE FROM shops");			
			
			// Save shops
			String sqlShops = "";
			// Fourteen columns; the params list built for each shop must add its values in exactly
			// this order.
			sqlShops += "INSERT INTO shops (";
				sqlShops += "id_shop, ";
				sqlShops += "name, ";
				sqlShops += "adresse, ";
				sqlShops += "ville, ";
				sqlShops += "postcode, ";
				sqlShops += "telephone, ";
				sqlShops += "latitude, ";
				sqlShops += "longitude, ";
				sqlShops += "type, ";
				sqlShops += "keywords, ";
				sqlShops += "is_comein, ";
				sqlShops += "sale_on_web, ";
				sqlShops += "accept_vae, ";
				sqlShops += "ogone_id ";
			sqlShops += ") VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?) ";
			// Kept across iterations: an unreadable entry reuses the previous shop
			JSONObject jsonShopInfos = null;
			// First pass: the main shop rows. Each later pass walks the same array again and
			// repeats the active and id_store checks independently.
			for (int i = 0; i <= (json.length()-1); i++) {
				
	            try {
	            	jsonShopInfos = json.getJSONObject(i);
	            } catch (JSONException e) {
	                e.printStackTrace();
					System.out.println(e.getMessage());
	            }
	            
	            if(jsonShopInfos == null)
	            	continue;
	            
            	// active is read as a boolean; an inactive shop gets no row here, and every later
            	// pass also checks active before writing that shop's hours, slots, postcodes,
            	// districts, prestations or options.
            	boolean active = SSJSONUtils.getBooleanValue(jsonShopInfos, "active");
            	String idShop = SSJSONUtils.getNullableStringValue(jsonShopInfos, "id_store");
            	String nom = SSJSONUtils.getNullableStringValue(jsonShopInfos, "name");
            	String adresse = SSJSONUtils.getNullableStringValue(jsonShopInfos, "address");
            	String ville = SSJSONUtils.getNullableStringValue(jsonShopInfos, "city");
            	String postcode = SSJSONUtils.getNullableStringValue(jsonShopInfos, "postcode");
            	String telephone = SSJSONUtils.getStringValue(jsonShopInfos, "phone");
            	String latitude = SSJSONUtils.getNullableStringValue(jsonShopInfos, "gmap_latitude");
            	String longitude = SSJSONUtils.getNullableStringValue(jsonShopInfos, "gmap_longitude");
            	String type = SSJSONUtils.getNullableStringValue(jsonShopInfos, "type_shop");
            	boolean is_comein = SSJSONUtils.getBooleanValue(jsonShopInfos, "is_comein");
            	boolean sale_on_web = SSJSONUtils.getBooleanValue(jsonShopInfos, "sale_on_web");
            	boolean accept_vae = SSJSONUtils.getBooleanValue(jsonShopInfos, "accept_vae");
            	String ogone_id = SSJSONUtils.getStringValue(jsonShopInfos, "ogone_id");
            	
            	// Phone and ogone_id are read with the non-null getter and are not required; every
            	// other field listed here must be present for the shop to be stored.
            	if(!active || idShop == null || nom == null || adresse == null || ville == null || latitude == null || longitude == null || type == null || postcode == null)
            		continue;
            	
            	List<String> params = new ArrayList<String>();
            	params.add(idShop);
            	params.add(nom);
            	params.add(adresse);
            	params.add(ville);
            	params.add(postcode);
            	params.add(telephone);
            	params.add(latitude);
            	params.add(longitude);
            	params.add(type);
            	// Builds the search text that the keyword filters in shops() match token by token
            	// with LIKE token% or LIKE % token%.
            	String keywords = "";
            	keywords += nom + " ";
            	keywords += adresse + " ";
            	keywords += postcode + " ";
            	keywords += ville;
            	keywords = keywords.toUpperCase();
            	// NFD splits accented letters into a base letter plus a combining mark, and the
            	// next line removes all non-ASCII characters, so "CAFÉ" becomes "CAFE".
            	keywords = Normalizer.normalize(keywords, Normalizer.Form.NFD);
            	keywords = keywords.replaceAll("[^\\p{ASCII}]", "");
	        	keywords = keywords.replaceAll("Œ", "OE");
	            keywords = keywords.replaceAll("Æ", "AE");
				// Worked example: name "Le Café", address "3 rue d'Été", postcode "75001", city
				// "Paris" give "LE CAFÉ 3 RUE D'ÉTÉ 75001 PARIS", then "LE CAFE 3 RUE D'ETE 75001
				// PARIS", and after this line "LE CAFE 3 RUE D ETE 75001 PARIS".
				keywords = keywords.replaceAll("[^A-Za-z0-9]", " ");
				keywords = keywords.replaceAll("  ", " ");
				keywords = keywords.trim();
            	params.add(keywords);
            	// Booleans are stored as "1"/"0" so the readers can filter on sale_on_web = 1 and
            	// accept_vae = 1 and compare is_comein with 1.
            	params.add(is_comein?"1":"0");
            	params.add(sale_on_web?"1":"0");
            	params.add(accept_vae?"1":"0");
            	params.add(ogone_id);
            	
            	// A rejected shop row is only logged; the later passes still try to write hours,
            	// postcodes and other rows for that shop id.
            	try {
            		database.execSQL(sqlShops, params.toArray(new String[params.size()]));
            	} catch(Exception error) {
                    SSUtils.log("SSShopDAO", "Error while saveShops 1 : " + error.getMessage());
            	}
				
			}
			
			// Save opening hours
			String sqlHoraires = "";
			// Second pass: opening hours, one row per day, stored as whole hours.
			sqlHoraires += "INSERT INTO shops_horaires (";
				sqlHoraires += "shop_id, ";
				sqlHoraires += "jour_id, ";
				sqlHoraires += "time_opening_am, ";
				sqlHoraires += "time_closing_am, ";
				sqlHoraires += "is_closed_am, ";
				sqlHoraires += "time_opening_pm, ";
				sqlHoraires += "time_closing_pm, ";
				sqlHoraires += "is_closed_pm ";
			sqlHoraires += ") VALUES (?, ?, ?, ?, ?, ?, ?, ?) ";
			JSONObject jsonShopHoraires = null;
			for (int i = 0; i <= (json.length()-1); i++) {
				
				try {
					jsonShopHoraires = json.getJSONObject(i);
				} catch (JSONException e) {
					e.printStackTrace();
					System.out.println(e.getMessage());
				}
				
				if (jsonShopHoraires == null)
					continue;
				
				boolean active = SSJSONUtils.getBooleanValue(jsonShopHoraires, "active");
				String idShop = SSJSONUtils.getNullableStringValue(jsonShopHoraires, "id_store");
				JSONArray jsonCreneaux = SSJSONUtils.getJSONArray(jsonShopHoraires, "opening_hours");
				
				// Shops without an "opening_hours" array keep no hours; the readers then return
				// them with both half-days closed through their COALESCE defaults.
				if (active && idShop != null && jsonCreneaux != null) {
				
					// Exactly seven entries are required; any other count skips the shop's hours
					// entirely, since each index is turned into a day id below.
					if(jsonCreneaux.length() != 7)
						continue;
					
					for (int j = 0; j <= (jsonCreneaux.length()-1); j++) {
						
						if(!(jsonCreneaux.get(j) instanceof JSONObject))
							continue;
						
						// Day id: the first entry maps to 6, the following ones to 0..5
						int dayId = (j + 6) % 7;
						
						// A day with any of the six fields missing gets no row, so that day reads
						// as closed later.
						JSONObject jsonCreneau = jsonCreneaux.getJSONObject(j);
						if(jsonCreneau == null)
							continue;
						
						String timeOpeningAm = SSJSONUtils.getNullableStringValue(jsonCreneau, "time_opening_am");
						String timeClosingAm = SSJSONUtils.getNullableStringValue(jsonCreneau, "time_closing_am");
						String isClosedAm = SSJSONUtils.getNullableStringValue(jsonCreneau, "is_closed_am");
						String timeOpeningPm = SSJSONUtils.getNullableStringValue(jsonCreneau, "time_opening_pm");
						String timeClosingPm = SSJSONUtils.getNullableStringValue(jsonCreneau, "time_closing_pm");
						String isClosedPm = SSJSONUtils.getNullableStringValue(jsonCreneau, "is_closed_pm");
						if (timeOpeningAm == null || timeClosingAm == null || isClosedAm == null || timeOpeningPm == null || timeClosingPm == null || isClosedPm == null)
							continue;

						List<String> params = new ArrayList<String>();
						params.add(idShop);
						params.add(String.valueOf(dayId));
						// Only the hour is kept: "09:30" becomes "0930", then 930, then 930 / 100
						// = 9, and "14:45" becomes 14. These parses sit outside the insert's try,
						// so a non-numeric time throws NumberFormatException to the outer catch
						// and the whole save stops without COMMIT.
						params.add(String.valueOf(Integer.parseInt(timeOpeningAm.replace(":", "")) / 100));
						params.add(String.valueOf(Integer.parseInt(timeClosingAm.replace(":", "")) / 100));
						params.add(isClosedAm);
						params.add(String.valueOf(Integer.parseInt(timeOpeningPm.replace(":", "")) / 100));
						params.add(String.valueOf(Integer.parseInt(timeClosingPm.replace(":", "")) / 100));
						params.add(isClosedPm);
						
						try {
							database.execSQL(sqlHoraires, params.toArray(new String[params.size()]));
						} catch(Exception e) {
							SSUtils.log("SSShopDAO", "Error while saveShops horaires : " + e.getMessage());
						}

					}
					
				}	
				
			}	
			
			// Save fractionated hours
			String sqlCreneaux = "";
			// Third pass: time slots with full HHmm precision, split by sale mode (the "vae" key
			// or any other key) and by the "now" key versus any other key.
			sqlCreneaux += "INSERT INTO shops_creneaux (";
				sqlCreneaux += "shop_id, ";
				sqlCreneaux += "jour_id, ";
				sqlCreneaux += "vae, ";
				sqlCreneaux += "now, ";
				sqlCreneaux += "time_deb_am, ";
				sqlCreneaux += "time_end_am, ";
				sqlCreneaux += "is_closed_am, ";
				sqlCreneaux += "time_deb_pm, ";
				sqlCreneaux += "time_end_pm, ";
				sqlCreneaux += "is_closed_pm ";
			sqlCreneaux += ") VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?) ";
			JSONObject jsonShopCreneaux = null;
			for (int i = 0; i < json.length(); i++) {
				
				try {
					jsonShopCreneaux = json.getJSONObject(i);
				} catch (JSONException e) {
					e.printStackTrace();
					System.out.println(e.getMessage());
				}
				
				if (jsonShopCreneaux == null)
					continue;
				
				boolean active = SSJSONUtils.getBooleanValue(jsonShopCreneaux, "active");
				String idShop = SSJSONUtils.getNullableStringValue(jsonShopCreneaux, "id_store");
				// "time" is expected to map mode keys to objects whose keys map to seven-entry day
				// arrays.
				JSONObject jsonHours = SSJSONUtils.getJSONObject(jsonShopCreneaux, "time");
				
				if (active && idShop != null && jsonHours != null) {
					
					Iterator<String> datesIt = jsonHours.keys();
					while (datesIt.hasNext()) {
						String vadvae = datesIt.next();
						// Only the exact key "vae" sets vae = 1; every other key under "time" is
						// stored with vae = 0.
						boolean vae = vadvae.equals("vae");
						try {
							// A mode value that is not an object, or a nested value that is not an
							// array, throws JSONException; the catch below abandons the rest of
							// that mode and moves on to the next key.
							JSONObject jsonDates = jsonHours.getJSONObject(vadvae);
							Iterator<String> nowFutureIt = jsonDates.keys();
							while (nowFutureIt.hasNext()) {
								String nowFuture = nowFutureIt.next();
								// Only the exact key "now" stores now = 1; any other key is stored
								// as 0, which is what creneaux() queries with now = false.
								boolean now = nowFuture.equals("now");
								JSONArray jsonCreneaux = jsonDates.getJSONArray(nowFuture);

								// As for opening hours, a day array must hold exactly seven
								// entries, and indices are remapped with the same (j + 6) % 7
								// rule.
								if(jsonCreneaux.length() != 7)
									continue;
								
								for (int j = 0; j <= (jsonCreneaux.length()-1); j++) {

									JSONObject jsonCreneau = jsonCreneaux.getJSONObject(j);
									if(jsonCreneau == null)
										continue;
									
									// Day id: the first entry maps to 6, the following ones to 0..5
									int dayId = (j + 6) % 7;
									
									String timeOpeningAm = SSJSONUtils.getNullableStringValue(jsonCreneau, "time_deb_am");
									String timeClosingAm = SSJSONUtils.getNullableStringValue(jsonCreneau, "time_end_am");
									String isClosedAm = SSJSONUtils.getNullableStringValue(jsonCreneau, "is_closed_am");
									String timeOpeningPm = SSJSONUtils.getNullableStringValue(jsonCreneau, "time_deb_pm");
									String timeClosingPm = SSJSONUtils.getNullableStringValue(jsonCreneau, "time_end_pm");
									String isClosedPm = SSJSONUtils.getNullableStringValue(jsonCreneau, "is_closed_pm");
									if (timeOpeningAm == null || timeClosingAm == null || isClosedAm == null || timeOpeningPm == null || timeClosingPm == null || isClosedPm == null)
										continue;
		
									List<String> params = new ArrayList<String>();
									params.add(idShop);
									params.add(String.valueOf(dayId));
									params.add(vae ? "1" : "0");
									params.add(!now ? "0" : "1");
									// Unlike opening hours, the value is not divided by 100:
									// "11:30" is stored as 1130. A NumberFormatException here is
									// not a JSONException, so it escapes the inner catch and
									// aborts the whole save.
									params.add(String.valueOf(Integer.parseInt(timeOpeningAm.replace(":", ""))));
									params.add(String.valueOf(Integer.parseInt(timeClosingAm.replace(":", ""))));
									params.add(String.valueOf(isClosedAm));
									params.add(String.valueOf(Integer.parseInt(timeOpeningPm.replace(":", ""))));
									params.add(String.valueOf(Integer.parseInt(timeClosingPm.replace(":", ""))));
									params.add(String.valueOf(isClosedPm));
									
									// Insert failures are logged per day so the other days and
									// modes are still written.
									try {
										database.execSQL(sqlCreneaux, params.toArray(new String[params.size()]));
									} catch (Exception error) {
										SSUtils.log("SSShopDAO", "Error while saveShops creneaux : " + error.getMessage());
									}
		
								}
								
							}
						} catch (JSONException e) {
							e.printStackTrace();
							System.out.println(e.getMessage());
						}
						
					}

				}
				
			}
			
			// Save postcodes
			String sqlPostcodes = "";
			// Fourth pass: links each active shop to the postcode ids listed in its "postcodes"
			// array; polygons() joins through this table.
			sqlPostcodes += "INSERT INTO shops_postcodes (";
				sqlPostcodes += "shop_id, ";
				sqlPostcodes += "postcode_id ";
			sqlPostcodes += ") VALUES (?, ?) ";
			JSONObject jsonShopPostcodes = null;
			for (int i = 0; i <= (json.length()-1); i++) {
				
				try {
					jsonShopPostcodes = json.getJSONObject(i);
				} catch (JSONException e) {
					e.printStackTrace();
					System.out.println(e.getMessage());
				}
				
				if(jsonShopPostcodes == null)
					continue;
				
				boolean active = SSJSONUtils.getBooleanValue(jsonShopPostcodes, "active");
				String idShop = SSJSONUtils.getNullableStringValue(jsonShopPostcodes, "id_store");
				JSONArray jsonPostcodes = SSJSONUtils.getJSONArray(jsonShopPostcodes, "postcodes");
				
				if(active && idShop != null && jsonPostcodes != null) {

					for (int j = 0; j <= (jsonPostcodes.length()-1); j++) {
						
						// org.json's getString converts numeric items to text, so ids may arrive
						// as numbers or strings; an item that cannot be read throws outside the
						// local try and aborts the save.
						String idPostcode = jsonPostcodes.getString(j);
						if(idPostcode == null)
							continue;
						
						try {
							
							List<String> params = new ArrayList<String>();
							params.add(idShop);
							params.add(idPostcode);
							database.execSQL(sqlPostcodes, params.toArray(new String[params.size()]));
							
						} catch(Exception e) {
							SSUtils.log("SSShopDAO", "Error while saveShops postcodes : " + e.getMessage());
						}
						
					}
					
				}
				
			}
			
			// Save districts
			String sqlDistricts = "";
			// Fifth pass: the same linking for district ids from the "districts" array, used by
			// the district half of polygons().
			sqlDistricts += "INSERT INTO shops_districts (";
				sqlDistricts += "shop_id, ";
				sqlDistricts += "district_id ";
			sqlDistricts += ") VALUES (?, ?) ";
			JSONObject jsonShopDistricts = null;
			for (int i = 0; i <= (json.length()-1); i++) {
					
				try {
					jsonShopDistricts = json.getJSONObject(i);
				} catch (JSONException e) {
					e.printStackTrace();
					System.out.println(e.getMessage());
				}
				
				if(jsonShopDistricts == null)
					continue;
				
				boolean active = SSJSONUtils.getBooleanValue(jsonShopDistricts, "active");
				String idShop = SSJSONUtils.getNullableStringValue(jsonShopDistricts, "id_store");
				JSONArray jsonDistricts = SSJSONUtils.getJSONArray(jsonShopDistricts, "districts");
				
				if(active && idShop != null && jsonDistricts != null) {
					
					for (int j = 0; j <= (jsonDistricts.length()-1); j++) {

						String idDistrict = jsonDistricts.getString(j);
						if(idDistrict == null)
							continue;
						
						try {
							
							List<String> params = new ArrayList<String>();
							params.add(idShop);
							params.add(idDistrict);
							database.execSQL(sqlDistricts, params.toArray(new String[params.size()]));
							
						} catch(Exception e) {
							SSUtils.log("SSShopDAO", "Error while saveShops districts : " + e.getMessage());
						}
						
					}
					
				}
				
			}
			
			
			// Save prestations
			String sqlPrestations = "";
			// Sixth pass: the shop's primary and secondary prestations with their order. These
			// inserts and getJSONObject(i) have no local try, so any failure here ends the whole
			// save.
			sqlPrestations += "INSERT INTO shops_prestations (";
				sqlPrestations += "shop_id, ";
				sqlPrestations += "prestation_id, ";
				sqlPrestations += "primaire, ";
				sqlPrestations += "position ";
			sqlPrestations += ") VALUES (?, ?, ?, ?) ";			
			for (int i = 0; i <= (json.length()-1); i++) {
				
				JSONObject jsonShop = json.getJSONObject(i);
				
				if (jsonShop != null) {
					
					boolean active = SSJSONUtils.getBooleanValue(jsonShop, "active");
					String idShop = SSJSONUtils.getStringValue(jsonShop, "id_store");
					JSONObject jsonBenefits = SSJSONUtils.getJSONObject(jsonShop, "benefit");
					
					// Uses the non-null string getter, so a missing id_store gives an empty string
					// and the shop is skipped here.
					if(active && idShop.length() > 0 && jsonBenefits != null) {
						
						// Loop primary prestations for the shop
						JSONArray jsonPrimaires = SSJSONUtils.getJSONArray(jsonBenefits, "primary");
						if(jsonPrimaires != null) {
							
							for(int j = 0; j < jsonPrimaires.length(); j++) {
								
								// Each item is a prestation id; empty items are skipped, leaving a
								// gap in the positions.
								String idPrestation =SSJSONUtils.getStringValue(jsonPrimaires, j);
								if(idPrestation.length() > 0) {
									
									List<String> params = new ArrayList<String>();
									params.add(idShop);
									params.add(idPrestation);
									// primaire "1" with position j: prestations() sorts primary
									// rows first and then by position, so the JSON order is
									// preserved. Example: primary ["4","7"] gives (4, 1, 0) and
									// (7, 1, 1).
									params.add("1");
									params.add(String.valueOf(j));
									database.execSQL(sqlPrestations, params.toArray(new String[params.size()]));
									
								}
								
							}
							
						}
						
						// Loop secondary prestations for the shop
						JSONArray jsonSecondaires = SSJSONUtils.getJSONArray(jsonBenefits, "secondary");
						// Secondary prestations get primaire "0", and their positions restart at
						// 0.
						if(jsonSecondaires != null) {
							
							for(int j = 0; j < jsonSecondaires.length(); j++) {
								
								String idPrestation = SSJSONUtils.getStringValue(jsonSecondaires, j);
								if(idPrestation.length() > 0) {
									
									List<String> params = new ArrayList<String>();
									params.add(idShop);
									params.add(idPrestation);
									params.add("0");
									params.add(String.valueOf(j));
									database.execSQL(sqlPrestations, params.toArray(new String[params.size()]));
									
								}
								
							}
							
						}
						
					}
					
				}
				
			}	
			
			// Save options
			String sqlOptions = "";
			// INSERT OR REPLACE: a row that hits a uniqueness constraint of shops_options replaces
			// the earlier row instead of failing the save.
			sqlOptions += "INSERT OR REPLACE INTO shops_options (";
				sqlOptions += "shop_id, ";
				sqlOptions += "jour_id, ";
				sqlOptions += "start_time, ";
				sqlOptions += "end_time, ";
				sqlOptions += "postcode_id, ";
				sqlOptions += "district_id, ";
				sqlOptions += "minimum_shipping ";
			sqlOptions += ") VALUES (?, ?, ?, ?, ?, ?, ?) ";
			for (int i = 0; i <= (json.length()-1); i++) {
				
				JSONObject jsonShop = json.getJSONObject(i);

				if (jsonShop != null) {
					
					boolean active = SSJSONUtils.getBooleanValue(jsonShop, "active");
					String idShop = SSJSONUtils.getStringValue(jsonShop, "id_store");
					JSONObject factorizedOptions = SSJSONUtils.getJSONObject(jsonShop, "factorized_options");	

					if (active && idShop.length() > 0 && factorizedOptions != null) {
						
						// Each key of "factorized_options" is an hour range and each value lists
						// minimum shipping amounts per day and per postcode or district.
						Iterator<String> rangeHours = factorizedOptions.keys();
						while(rangeHours.hasNext()) {
							String rangeHour = rangeHours.next();
							// Example: "11:00-14:30" splits into "11:00" and "14:30"; keys that do
							// not split into exactly two parts are ignored.
							String[] hours = rangeHour.split(Pattern.quote("-"));
							if(hours.length == 2) {
								
								// Whole hours only: "11:00" becomes 1100 / 100 = 11 and "14:30"
								// becomes 14. A non-numeric part throws to the outer catch and
								// stops the save.
								int startHour = Integer.parseInt(hours[0].replace(":", "")) / 100;
								int endHour = Integer.parseInt(hours[1].replace(":", "")) / 100;
								
								Object optionsByPostcodesDistricts = factorizedOptions.get(rangeHour);
								
								// Array: the day id is the index of each entry
								if(optionsByPostcodesDistricts instanceof JSONArray) {
									// Here the array index j goes into jour_id as is, without the
									// (j + 6) % 7 shift used for hours and slots; each element
									// must itself be an array or getJSONArray throws.
									JSONArray jsonMinimumOrders = (JSONArray) optionsByPostcodesDistricts;
									for(int j = 0; j < jsonMinimumOrders.length(); j++) {
										JSONArray jsonMinimumsShipps = jsonMinimumOrders.getJSONArray(j);	
										for(int k = 0; k < jsonMinimumsShipps.length(); k++) {
											JSONObject jsonMinimumShipp = jsonMinimumsShipps.getJSONObject(k);
											if(jsonMinimumShipp != null) {
												// Only entries with a non-empty minimum_shipping
												// produce a row; postcode and district ids fall back
												// to the non-null getter's value when absent.
												String minimumShipping = SSJSONUtils.getNullableStringValue(jsonMinimumShipp, "minimum_shipping");
												if(minimumShipping != null && minimumShipping.length() > 0) {
													
													String idPostcode = SSJSONUtils.getStringValue(jsonMinimumShipp, "id_postcode");
													String idDistrict = SSJSONUtils.getStringValue(jsonMinimumShipp, "id_district");
													
													List<String> params = new ArrayList<String>();
													params.add(idShop);								
													params.add(String.valueOf(j));		
													params.add(String.valueOf(startHour));
													params.add(String.valueOf(endHour));
													params.add(idPostcode);
													params.add(idDistrict);
													params.add(minimumShipping);
													database.execSQL(sqlOptions, params.toArray(new String[params.size()]));
													
												}
											}
										}
									}
								}
								
								// Object: the day id is the key of each entry
								else if(optionsByPostcodesDistricts instanceof JSONObject) {
									JSONObject jsonMinimumOrders = (JSONObject) optionsByPostcodesDistricts;
									Iterator<String> hoursIps = jsonMinimumOrders.keys();
									while(hoursIps.hasNext()) {
										String hoursIp = hoursIps.next();
										// The key text is stored directly as jour_id, so keys are
										// expected to be day numbers.
										JSONArray jsonMinimumsShipps = jsonMinimumOrders.getJSONArray(hoursIp);	
										for(int k = 0; k < jsonMinimumsShipps.length(); k++) {
											JSONObject jsonMinimumShipp = jsonMinimumsShipps.getJSONObject(k);
											if(jsonMinimumShipp != null) {
												String minimumShipping = SSJSONUtils.getNullableStringValue(jsonMinimumShipp, "minimum_shipping");
												if(minimumShipping != null && minimumShipping.length() > 0) {
													
													String idPostcode = SSJSONUtils.getStringValue(jsonMinimumShipp, "id_postcode");
													String idDistrict = SSJSONUtils.getStringValue(jsonMinimumShipp, "id_district");
													
													List<String> params = new ArrayList<String>();
													params.add(idShop);								
													params.add(String.valueOf(hoursIp));
													params.add(String.valueOf(startHour));
													params.add(String.valueOf(endHour));
													params.add(idPostcode);
													params.add(idDistrict);
													params.add(minimumShipping);
													
													database.execSQL(sqlOptions, params.toArray(new String[params.size()]));
													
												}
											}
										}
									}
								}
								
							}
							
						}	

					}
					
				}	
				
			}			
			
			// End of transaction
			database.execSQL("COMMIT;");
			
		} catch(Exception e) {
			// Any exception from the last three passes, or an unhandled one from earlier, lands
			// here; COMMIT is skipped and the failure is only logged.
			SSUtils.log("SSShopDAO", "Error while saveShops 2 : " + e.getMessage());
		} finally {
			
			if(library != null) {
				try {
					library.close();
				} catch(Exception e) {
					SSUtils.log("SSShopDAO", "Error while saveShops 3 : " + e.getMessage());
				}
			}
				
			// Always cleared, even after a failed save, so waiting readers can proceed.
			SSQueriesLibrary.baseIsLocked = false;
			
		}		
		
	}	
	
	/**
	 * Save Prestations 
	 * @param context {@link Context}
	 * @param json {@link JSONArray}
	 */
	public static void savePrestations(Context context, JSONArray json) {
		
		// Rebuilds the prestation catalogue used by prestations(). Its icon ids are joined there
		// against fonticons, a table this class never writes.
		SSQueriesLibrary library = null;
		
		try {
			
			// Wait until base is not locked
			while(SSQueriesLibrary.baseIsLocked) {
				SystemClock.sleep(100L);
			}
			SSQueriesLibrary.baseIsLocked = true;
			
			// Get database
			library = new SSQueriesLibrary(context);
			SQLiteDatabase database;
			
			database = library.getWritableDatabase();
			database.execSQL("BEGIN;");
			// The delete runs even when json is null or empty; COMMIT is still reached, so the
			// catalogue ends up empty in those cases.
			database.execSQL("DELETE FROM prestations");
			
			String sqlPrestations = "";
			sqlPrestations += "INSERT INTO prestations (";
				sqlPrestations += "id_prestation, ";
				sqlPrestations += "nom, ";
				sqlPrestations += "primaire, ";
				sqlPrestations += "secondaire ";
			sqlPrestations += ") VALUES (?, ?, ?, ?) ";			
			
			// Loop through JSON
			if(json != null && json.length() > 0) {
				for (int i = 0; i <= (json.length()-1); i++) {
					
					JSONObject jsonPrestation = SSJSONUtils.getJSONObject(json, i);
					
					if (jsonPrestation != null) {
						
						// All four fields use the non-null getter; only the id must be non-empty,
						// and the name and icon ids may be stored as given by that getter.
						String idPrestation = SSJSONUtils.getStringValue(jsonPrestation, "id_store_benefit");
						String nom = SSJSONUtils.getStringValue(jsonPrestation, "name");
						String primaire = SSJSONUtils.getStringValue(jsonPrestation, "icon_primary");
						String secondaire = SSJSONUtils.getStringValue(jsonPrestation, "icon_secondary");
						
						if(idPrestation.length() > 0) {
							
							List<String> params = new ArrayList<String>();
							params.add(idPrestation);
							params.add(nom);
							params.add(primaire);
							params.add(secondaire);
							
							database.execSQL(sqlPrestations, params.toArray(new String[params.size()]));
							
						}
						
					}
					
				}	
			}
			
			// End of transaction
			database.execSQL("COMMIT;");
			
		} catch(Exception e) {
			SSUtils.log("SSShopDAO", "Error while prestations : " + e.getMessage());
		} finally {
			
			if(library != null) {
				try {
					library.close();
				} catch(Exception e) {
					SSUtils.log("SSShopDAO", "Error while prestations : " + e.getMessage());
				}		
			}			
			
			SSQueriesLibrary.baseIsLocked = false;
			
		}		
		
	}
	
	/**
	 * Save messages
	 * @param context {@link Context}
	 * @param json {@link JSONArray}
	 */
	public static void saveMessages(Context context, JSONArray json) {
		
		// Rebuilds the messages table that message() queries. A null array empties the table and
		// still commits.
		SSQueriesLibrary library = null;
		
		try {
			
			// Wait until base is not locked
			while(SSQueriesLibrary.baseIsLocked) {
				SystemClock.sleep(100L);
			}
			SSQueriesLibrary.baseIsLocked = true;
			
			// Get database
			library = new SSQueriesLibrary(context);
			SQLiteDatabase database;
			
			database = library.getWritableDatabase();
			// Same transaction pattern as the other savers: delete everything, insert, then COMMIT
			// only if nothing escaped to the outer catch.
			database.execSQL("BEGIN;");
			database.execSQL("DELETE FROM messages");
			
			String sqlMessages = "";
			// Fourteen columns; every time-mode branch below adds exactly three values
			// (active_from, active_to, schedule) so the parameter count and order always match.
			sqlMessages += "INSERT INTO messages (";
				sqlMessages += "id_message, ";
				sqlMessages += "location, ";
				sqlMessages += "time_mode, ";
				sqlMessages += "no_restriction, ";
				sqlMessages += "active_vad, ";
				sqlMessages += "active_vae, ";
				sqlMessages += "active_from, ";
				sqlMessages += "active_to, ";
				sqlMessages += "schedule, ";
				sqlMessages += "title, ";
				sqlMessages += "message, ";
				sqlMessages += "lien, ";
				sqlMessages += "priority, ";
				sqlMessages += "color ";
			sqlMessages += ") VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?) ";			
			
			// Loop through JSON
			if(json != null) {
				for (int i = 0; i < json.length(); i++) {
					
					// A non-object element throws here and aborts the whole save, since only the
					// outer catch covers this loop.
					JSONObject jsonMessage = json.getJSONObject(i);
					// Messages not flagged active_app are left out entirely; message() never sees
					// them.
					boolean active = SSJSONUtils.getBooleanValue(jsonMessage, "active_app");
					if(!active)
						continue;
					
					int idMessage = SSJSONUtils.getIntValue(jsonMessage, "id_sushi_message");
					String location = SSJSONUtils.getStringValue(jsonMessage, "location");
					String timemode = SSJSONUtils.getStringValue(jsonMessage, "timemode");
					boolean noresctriction = SSJSONUtils.getBooleanValue(jsonMessage, "norestriction");
					boolean active_vad = SSJSONUtils.getBooleanValue(jsonMessage, "active_vad");
					boolean active_vae = SSJSONUtils.getBooleanValue(jsonMessage, "active_vae");
					
					String titre = SSJSONUtils.getStringValue(jsonMessage, "title");
					String message = SSJSONUtils.getStringValue(jsonMessage, "message");
					String lien = SSJSONUtils.getStringValue(jsonMessage, "link");
					
					int priority = SSJSONUtils.getIntValue(jsonMessage, "priority");
					String color = SSJSONUtils.getStringValue(jsonMessage, "color");
					
					List<String> params = new ArrayList<String>();
					params.add(String.valueOf(idMessage));
					params.add(location);
					params.add(timemode);
					params.add(noresctriction?"1":"0");
					params.add(active_vad?"1":"0");
					params.add(active_vae?"1":"0");
					
					// For the one-off mode, both bounds are parsed with the yyyyMMddHHmmss
					// template and stored as epoch milliseconds, which message() compares with
					// date.getTime().
					if(timemode.contentEquals(SSMessage.SSMessageTimeModePonct)) {
						
						String dateActiveFrom = SSJSONUtils.getStringValue(jsonMessage, "from");
						String dateActiveTo =SSJSONUtils.getStringValue(jsonMessage, "to");
						Date dateFrom = SSFormatters.date(context, dateActiveFrom, SSFormattersTemplate.yyyyMMddHHmmss, true);
						Date dateTo = SSFormatters.date(context, dateActiveTo, SSFormattersTemplate.yyyyMMddHHmmss, true);
						// If either date fails to parse, both bounds are stored as empty strings
						// rather than keeping only one of them.
						if(dateFrom != null && dateTo != null) {
							params.add(String.valueOf(dateFrom.getTime()));
							params.add(String.valueOf(dateTo.getTime()));
						} else {
							params.add("");
							params.add("");
						}
						params.add("");
						
					} else if(timemode.contentEquals(SSMessage.SSMessageTimeModePeriodique)) {

						params.add("");
						params.add("");
						// For the periodic mode, the schedule object is stored as JSON text;
						// message() parses it back and looks up the day key there.
						JSONObject schedule = SSJSONUtils.getJSONObject(jsonMessage, "schedule");
						if(schedule != null) {
							params.add(schedule.toString());
						} else {
							params.add("");
						}
						
					} else {
						// Any other time mode stores empty values for all three fields; message()
						// skips such rows because they match neither mode.
						params.add("");
						params.add("");
						params.add("");
					}
					
					params.add(titre);
					params.add(message);
					params.add(lien);
					params.add(String.valueOf(priority));
					params.add(color);
					
					// Inserts have no local try, so one failing row aborts the loop and skips
					// COMMIT for all messages.
					database.execSQL(sqlMessages, params.toArray(new String[params.size()]));
					
				}
			}
			
			// End of transaction
			database.execSQL("COMMIT;");
			
		} catch(Exception e) {
			SSUtils.log("SSShopDAO", "Error while messages : " + e.getMessage());
		} finally {
			
			if(library != null) {
				try {
					library.close();
				} catch(Exception e) {
					SSUtils.log("SSShopDAO", "Error while messages : " + e.getMessage());
				}		
			}			
			
			SSQueriesLibrary.baseIsLocked = false;
			
		}		
		
	}
	
	/**
	 * Save place
	 * @param context {@link Context}
	 * @param place {@link JSONObject}
	 */
	public static void savePlace(Context context, JSONObject place) {
	
		// A null place returns before the lock is taken.
		if(place == null)
			return;
		
		SSQueriesLibrary library = null;
		
		try {
			
			// Wait until base is not locked
			while(SSQueriesLibrary.baseIsLocked) {
				SystemClock.sleep(100L);
			}
			SSQueriesLibrary.baseIsLocked = true;
			
			// Get database
			library = new SSQueriesLibrary(context);
			SQLiteDatabase database;
			
			// Unlike the other savers, this one uses no explicit transaction: it performs a single
			// insert that either succeeds or fails.
			database = library.getWritableDatabase();
			
			String sqlPlace = "";
			// INSERT OR REPLACE, so saving a place that hits a uniqueness constraint of places,
			// such as a repeated place_id if that column is keyed, overwrites the cached row.
			sqlPlace += "INSERT OR REPLACE INTO places (";
				sqlPlace += "place_id, ";
				sqlPlace += "formatted_address, ";
				sqlPlace += "lat, ";
				sqlPlace += "lng, ";
				sqlPlace += "street_number, ";
				sqlPlace += "route, ";
				sqlPlace += "postal_code, ";
				sqlPlace += "locality ";
			sqlPlace += ") VALUES (?, ?, ?, ?, ?, ?, ?, ?) ";
			
			// Get results from place
			JSONObject jsonMainResult = place;
			// Accepts either a response with a "results" array, taking its first element, or a
			// flat place object, which is used directly.
			JSONArray jsonResults = SSJSONUtils.getJSONArray(place, "results");
			if(jsonResults != null && jsonResults.length() > 0) {
				// Throws when the first result is not an object, which ends the method at the
				// catch without inserting anything.
				jsonMainResult = jsonResults.getJSONObject(0);
			}	
			
			// Get main informations
			String place_id = SSJSONUtils.getStringValue(jsonMainResult, "place_id");
			String formatted_address = SSJSONUtils.getStringValue(jsonMainResult, "formatted_address");
			// Coordinates are read from top-level "lat" and "lng" keys of the chosen object.
			double lat = SSJSONUtils.getDoubleValue(jsonMainResult, "lat");
			double lng = SSJSONUtils.getDoubleValue(jsonMainResult, "lng");
			
			// Set default properties
			String street_number = "";
			String route = "";
			String postal_code = "";
			String locality = "";
			
			// Get some more details
			JSONArray addressComponent = SSJSONUtils.getJSONArray(jsonMainResult, "address_components");
			// Each address component carries a value and a list of types; a matching value
			// overwrites the field, so the last component of a given type wins.
			if(addressComponent != null) {
				for(int i = 0; i < addressComponent.length(); i++) {
					
					JSONObject jsonComponent = addressComponent.getJSONObject(i);
					String value = SSJSONUtils.getStringValue(jsonComponent, "long_name");
					JSONArray types = SSJSONUtils.getJSONArray(jsonComponent, "types");
					
					if(value.length() > 0 && types != null && types.length() > 0) {
						
						// The types array is serialised and searched for the quoted name, for
						// example ["postal_code"] contains "\"postal_code\"". The else-if chain
						// assigns each component to at most one field, checked in this order.
						if(types.toString().contains("\"street_number\"")) {
							street_number = value;
						} else if(types.toString().contains("\"route\"")) {
							route = value;
						} else if(types.toString().contains("\"postal_code\"")) {
							postal_code = value;
						} else if(types.toString().contains("\"locality\"")) {
							locality = value;
						}
						
					}
					
				}
			}
			
			// Fall back on the plain fields when no address component matched
			if(street_number.length() == 0) {
				street_number = SSJSONUtils.getStringValue(jsonMainResult, "street_number");
			}
			if(route.length() == 0) {
				route = SSJSONUtils.getStringValue(jsonMainResult, "route");
			}
			if(postal_code.length() == 0) {
				postal_code = SSJSONUtils.getStringValue(jsonMainResult, "postal_code");
			}
			if(locality.length() == 0) {
				// The locality fallback reads the "city" key, not "locality".
				locality = SSJSONUtils.getStringValue(jsonMainResult, "city");
			}
			
			// Insert data
			if(place_id != null && place_id.length() > 0) {
				
				// Only reached with a non-empty place_id; places without one are not cached. The
				// eight values follow the column order of the insert.
				List<String> params = new ArrayList<String>();
				params.add(place_id);
				params.add(formatted_address);
				params.add(String.valueOf(lat));
				params.add(String.valueOf(lng));
				params.add(street_number);
				params.add(route);
				params.add(postal_code);
				params.add(locality);
				
				database.execSQL(sqlPlace, params.toArray(new String[params.size()]));
				
			}
			
		} catch(Exception error) {
			SSUtils.log("SSShopDAO", "Error while adding place : " + error.getMessage());
		} finally {
			
			if(library != null) {
				try {
					library.close();
				} catch(Exception e) {
					SSUtils.log("SSShopDAO", "Error while adding place : " + e.getMessage());
				}			
			}
			
			SSQueriesLibrary.baseIsLocked = false;
			
		}
		
	}
	
	/**
	 * Shops
	 * @param context {@link Context}
	 * @return {@link List}
	 */	
	public static List<SSShop> shops(Context context) {
		
		// Shorthand for the full filtered query with no region, keyword or type filter and without
		// the web-sale restriction.
		return shops(context, null, null, null, false);
		
	}
	
	/**
	 * Shops
	 * @param context {@link Context}
	 * @param visibleRegion {@link VisibleRegion}
	 * @param key {@link String}
	 * @param types {@link List}
	 * @return {@link List}
	 */	
	public static List<SSShop> shops(Context context, VisibleRegion visibleRegion, String key, List<String> types) {
		
		// Same filters as the five-argument version, with shownOnly false.
		return shops(context, visibleRegion, key, types, false);
		
	}
		
	/**
	 * Shops from cart details
	 * @param context {@link Context}
	 * @param visibleRegion {@link VisibleRegion}
	 * @param key {@link String}
	 * @param types {@link List}
	 * @param shownOnly {@link boolean}
	 * @return {@link List}
	 */	
	public static List<SSShop> shops(Context context, VisibleRegion visibleRegion, String key, List<String> types, boolean shownOnly) {
		
		// Builds one SQL string and a matching parameter list; the placeholders appear in the
		// order day, region bounds, keyword pairs, types, and the params below must be added in
		// that same order.
		List<SSShop> shops = new ArrayList<SSShop>();
		Cursor cursor = null;
		SSQueriesLibrary library = null;
		
		try {
			
			// Wait until base is not locked
			while(SSQueriesLibrary.baseIsLocked) {
				SystemClock.sleep(100L);
			}
			SSQueriesLibrary.baseIsLocked = true;
			
			// Get database
			library = new SSQueriesLibrary(context);
			SQLiteDatabase database;
			
			database = library.getWritableDatabase();
			
 			// Query			
			String sqlQuery = "";
			sqlQuery += "SELECT COALESCE(id_shop, 0), ";
			sqlQuery += "COALESCE(name, ''), ";
			sqlQuery += "COALESCE(adresse, ''), ";
			sqlQuery += "COALESCE(ville, ''), ";
			sqlQuery += "COALESCE(postcode, ''), ";
			sqlQuery += "COALESCE(telephone, ''), ";
			sqlQuery += "COALESCE(latitude, 0.0), ";
			sqlQuery += "COALESCE(longitude, 0.0), ";
			sqlQuery += "COALESCE(type, 0), ";
			sqlQuery += "COALESCE(time_opening_am, 0), ";
			sqlQuery += "COALESCE(time_closing_am, 0), ";
			sqlQuery += "COALESCE(is_closed_am, 1), ";
			sqlQuery += "COALESCE(time_opening_pm, 0), ";
			sqlQuery += "COALESCE(time_closing_pm, 0), ";
			sqlQuery += "COALESCE(is_closed_pm, 1), ";
			sqlQuery += "COALESCE(ogone_id, '') ";
			sqlQuery += "FROM shops ";
			// The LEFT JOIN keeps shops with no hours row for today; COALESCE then gives times of
			// 0 and closed flags of 1, so such shops read as closed both half-days.
			sqlQuery += "LEFT JOIN shops_horaires ";
			sqlQuery += "ON (id_shop = shop_id AND jour_id = ?) ";
			sqlQuery += "WHERE 1 = 1 ";
			// Bounding box from the visible region: southwest latitude to northeast latitude, and
			// southwest longitude to northeast longitude. When the box's southwest longitude is
			// greater than its northeast longitude, the longitude test matches no shop.
			if(visibleRegion != null) {
				sqlQuery += "AND latitude >= ? ";
				sqlQuery += "AND latitude <= ? ";
				sqlQuery += "AND longitude >= ? ";
				sqlQuery += "AND longitude <= ? ";
			}
			
			// Each space-separated token must match at the start of the keywords text or right
			// after a space. Example: "caf par" matches "LE CAFE 3 RUE D ETE 75001 PARIS", since
			// SQLite's LIKE ignores ASCII case. Two adjacent spaces yield an empty token, whose
			// pattern matches every row.
			if(key != null && !key.isEmpty()) {
				String [] splittedKey = key.split(" ");
				for(int i = 0; i < splittedKey.length; i++) {
					sqlQuery += "AND (keywords LIKE ?||'%' OR keywords LIKE '% '||?||'%') ";
				}
			}
			
			// One placeholder per type, with a comma after every entry except the last, giving for
			// example "type IN ( ?, ?) " for two types.
			if(types != null && !types.isEmpty()) {
				sqlQuery += "AND type IN ( ";
				for (String type : types) {
					sqlQuery += "?";
					if(types.indexOf(type) < (types.size() - 1))
						sqlQuery += ", ";
				}
				sqlQuery += ") ";
			}
			
			// Restricts the result to shops flagged for both web sale and accept_vae, stored as
			// "1" by saveShops.
			if (shownOnly) {
				// show only shop with web options
				sqlQuery += "AND sale_on_web = 1 ";
				sqlQuery += "AND accept_vae = 1 ";

			}
			
			sqlQuery += "ORDER BY name ASC ";

			List<String> params = new ArrayList<String>();			
			
			Calendar now = Calendar.getInstance();
			int dayIndex = now.get(Calendar.DAY_OF_WEEK);
			// change day index to fit our database ( day + 5 is because android start the week by sunday with
			// the value 1 and 2 means monday   ex: monday =(2+5)%7 )
			dayIndex = (dayIndex + 5) % 7;
			// This first parameter fills the jour_id placeholder in the LEFT JOIN. Calendar's
			// Sunday is 1, giving (1 + 5) % 7 = 6, and Saturday is 7, giving 5, which lines up
			// with the first opening-hours entry being stored as day 6.
			params.add(String.valueOf(dayIndex));
			if (visibleRegion != null) {
				// The bound values are added in the same order as the four conditions above: min
				// latitude, max latitude, min longitude, max longitude.
				LatLng sw = visibleRegion.latLngBounds.southwest;
				LatLng ne = visibleRegion.latLngBounds.northeast;
				params.add(String.valueOf(sw.latitude));
				params.add(String.valueOf(ne.latitude));
				params.add(String.valueOf(sw.longitude));
				params.add(String.valueOf(ne.longitude));
			}
			
			// Each token is added twice because its clause has two placeholders.
			if(key != null && !key.isEmpty()) {

				String [] splittedKey = key.split(" ");
				for(int i = 0; i < splittedKey.length; i++) {
					params.add(String.valueOf(splittedKey[i]));					
					params.add(String.valueOf(splittedKey[i]));
				}
			}
			
			if(types != null && !types.isEmpty()) {
				params.addAll(types);
			}
			
			// Rows arrive sorted by name; each one becomes an SSShop whose embedded horaire holds
			// today's hours.
			cursor = database.rawQuery(sqlQuery, params.toArray(new String[params.size()]));
			while (cursor.moveToNext()) {					
				
				SSShop shop = new SSShop();
				shop.setIdShop(cursor.getInt(0));
				shop.setNom(cursor.getString(1));
				shop.setAdresse(cursor.getString(2));
				shop.setVille(cursor.getString(3));
				shop.setPostcode(cursor.getString(4));
				shop.setTelephone(cursor.getString(5));
				shop.setLatitude(cursor.getDouble(6));
				shop.setLongitude(cursor.getDouble(7));
				shop.setType(cursor.getInt(8));
				shop.getHoraire().setTimeOpeningAm(cursor.getInt(9));
				shop.getHoraire().setTimeClosingAm(cursor.getInt(10));
				// The closed flags come back as 1 when the day has no row, because of the COALESCE
				// defaults above.
				shop.getHoraire().setClosedAm((cursor.getInt(11)==1));
				shop.getHoraire().setTimeOpeningPm(cursor.getInt(12));
				shop.getHoraire().setTimeClosingPm(cursor.getInt(13));
				shop.getHoraire().setClosedPm((cursor.getInt(14)==1));
				shop.setOgoneId(cursor.getString(15));
				shops.add(shop);
				
			}	
			
		} catch(Exception e) {
			SSUtils.log("SSShopDAO", "Error shops : " + e.getMessage());	
		} finally {
			
			// The cursor is only opened after the library exists, so closing it inside this check
			// covers every case where it was created.
			if(library != null) {
				if(cursor != null) {
					cursor.close();
				}
				try {
					library.close();
				} catch(Exception e) {
					SSUtils.log("SSShopDAO", "Error shops : " + e.getMessage());
				}				
			}
			
			SSQueriesLibrary.baseIsLocked = false;
			
		}
		
		// On an error mid-read the shops already built are still returned; on an early error the
		// list is empty.
		return shops;
		
	}	
	
	
	/**
	 * Shops
	 * @param context {@link Context}
	 * @param actualLocation {@link Location}
	 * @param key {@link String}
	 * @return {@link List}
	 */	
	public static List<SSShop> shops(Context context, Location actualLocation, String key) {
		
		// Defaults shownOnly to false.
		return shops(context, actualLocation, key, false);
		
	}
	
	/**
	 * Shops with distances from a reference location
	 * @param context {@link Context}
	 * @param actualLocation {@link Location}
	 * @param key {@link String}
	 * @param shownOnly 
	 * @return {@link List}
	 */
	public static List<SSShop> shops(Context context, Location actualLocation, String key, boolean shownOnly) {
		
		// Name-sorted shops, optionally re-sorted by distance from actualLocation. This version
		// has no region or type filter, and key must not be null.
		List<SSShop> shops = new ArrayList<SSShop>();
		Cursor cursor = null;
		SSQueriesLibrary library = null;
		
		try {
			
			// Wait until base is not locked
			while(SSQueriesLibrary.baseIsLocked) {
				SystemClock.sleep(100L);
			}
			SSQueriesLibrary.baseIsLocked = true;
			
			// Get database
			library = new SSQueriesLibrary(context);
			SQLiteDatabase database;
			
			database = library.getWritableDatabase();
			
 			// Query			
			String sqlQuery = "";
			sqlQuery += "SELECT COALESCE(id_shop, 0), ";
			sqlQuery += "COALESCE(name, ''), ";
			sqlQuery += "COALESCE(adresse, ''), ";
			sqlQuery += "COALESCE(ville, ''), ";
			sqlQuery += "COALESCE(postcode, ''), ";
			sqlQuery += "COALESCE(telephone, ''), ";
			sqlQuery += "COALESCE(latitude, 0.0), ";
			sqlQuery += "COALESCE(longitude, 0.0), ";
			sqlQuery += "COALESCE(type, 0), ";
			sqlQuery += "COALESCE(time_opening_am, 0), ";
			sqlQuery += "COALESCE(time_closing_am, 0), ";
			sqlQuery += "COALESCE(is_closed_am, 1), ";
			sqlQuery += "COALESCE(time_opening_pm, 0), ";
			sqlQuery += "COALESCE(time_closing_pm, 0), ";
			sqlQuery += "COALESCE(is_closed_pm, 1), ";
			sqlQuery += "COALESCE(ogone_id, '') ";
			sqlQuery += "FROM shops ";
			sqlQuery += "LEFT JOIN shops_horaires ";
			sqlQuery += "ON (id_shop = shop_id AND jour_id = ?) ";
			sqlQuery += "WHERE 1 = 1 ";
			// key.isEmpty() throws on a null key; the catch logs it and an empty list is returned.
			// Tokens are matched exactly as in the region-based overload.
			if(!key.isEmpty()) {
				for(String s : key.split(Pattern.quote(" "))) {
					sqlQuery += "AND (keywords LIKE ?||'%' OR keywords LIKE '% '||?||'%') ";
				}
			}
			
			if (shownOnly) {
				// show only shop with web options
				sqlQuery += "AND sale_on_web = 1 ";
				sqlQuery += "AND accept_vae = 1 ";

			}
			
			sqlQuery += "ORDER BY name ASC ";

			List<String> params = new ArrayList<String>();			
			// The day placeholder is filled from SSFormatters.dayOfWeek() here instead of the
			// Calendar formula used by the region-based overload.
			params.add(String.valueOf(SSFormatters.dayOfWeek()));
			if(!key.isEmpty()) {
				for(String s : key.split(Pattern.quote(" "))) {
					params.add(s);
					params.add(s);
				}
			}
			
			cursor = database.rawQuery(sqlQuery, params.toArray(new String[params.size()]));
			while (cursor.moveToNext()) {					
				
				SSShop shop = new SSShop();
				shop.setIdShop(cursor.getInt(0));
				shop.setNom(cursor.getString(1));
				shop.setAdresse(cursor.getString(2));
				shop.setVille(cursor.getString(3));
				shop.setPostcode(cursor.getString(4));
				shop.setTelephone(cursor.getString(5));
				shop.setLatitude(cursor.getDouble(6));
				shop.setLongitude(cursor.getDouble(7));
				shop.setType(cursor.getInt(8));
				shop.getHoraire().setTimeOpeningAm(cursor.getInt(9));
				shop.getHoraire().setTimeClosingAm(cursor.getInt(10));
				shop.getHoraire().setClosedAm((cursor.getInt(11)==1));
				shop.getHoraire().setTimeOpeningPm(cursor.getInt(12));
				shop.getHoraire().setTimeClosingPm(cursor.getInt(13));
				shop.getHoraire().setClosedPm((cursor.getInt(14)==1));
				shop.setOgoneId(cursor.getString(15));
				// Each shop's distance is computed before the sort below, which relies on it.
				if(actualLocation != null)
					shop.initDistance(actualLocation);
				shops.add(shop);
				
			}	
			
			if(actualLocation != null) {
				// Collections.sort is stable, so shops at equal distance keep the name order from
				// the SQL query.
				Collections.sort(shops, new SSShop.SSShopDistanceComparator());
			}
			
		} catch(Exception e) {
			SSUtils.log("SSShopDAO", "Error shops : " + e.getMessage());	
		} finally {
			
			if(library != null) {
				if(cursor != null) {
					cursor.close();
				}
				try {
					library.close();
				} catch(Exception e) {
					SSUtils.log("SSShopDAO", "Error shops : " + e.getMessage());
				}				
			}
			
			SSQueriesLibrary.baseIsLocked = false;
			
		}
		
		return shops;
		
	}
	
	/**
	 * Get shop details
	 * @param context {@link Context}
	 * @param idShop {@link int} Identifier
	 * @return {@link SSShop}
	 */	
	public static SSShop shop(Context context, int idShop) {

		// Returns null when no shop has this id. The column list here includes is_comein, so the
		// result columns are shifted by one compared with the shops() queries.
		SSShop shop = null;
		Cursor cursor = null;
		SSQueriesLibrary library = null;
		
		try {

			// Wait until base is not locked
			while(SSQueriesLibrary.baseIsLocked) {
				SystemClock.sleep(100L);
			}
			SSQueriesLibrary.baseIsLocked = true;
			
			// Get database
			library = new SSQueriesLibrary(context);
			SQLiteDatabase database;

			database = library.getWritableDatabase();

			// Query
			String sqlQuery = "";
			sqlQuery += "SELECT COALESCE(id_shop, 0), ";
			sqlQuery += "COALESCE(name, ''), ";
			sqlQuery += "COALESCE(adresse, ''), ";
			sqlQuery += "COALESCE(ville, ''), ";
			sqlQuery += "COALESCE(postcode, ''), ";
			sqlQuery += "COALESCE(telephone, ''), ";
			sqlQuery += "COALESCE(latitude, 0.0), ";
			sqlQuery += "COALESCE(longitude, 0.0), ";
			sqlQuery += "COALESCE(type, 0), ";
			sqlQuery += "COALESCE(is_comein, 0), ";
			sqlQuery += "COALESCE(time_opening_am, 0), ";
			sqlQuery += "COALESCE(time_closing_am, 0), ";
			sqlQuery += "COALESCE(is_closed_am, 1), ";
			sqlQuery += "COALESCE(time_opening_pm, 0), ";
			sqlQuery += "COALESCE(time_closing_pm, 0), ";
			sqlQuery += "COALESCE(is_closed_pm, 1), ";
			sqlQuery += "COALESCE(ogone_id, '') ";
			sqlQuery += "FROM shops ";
			sqlQuery += "LEFT JOIN shops_horaires ";
			sqlQuery += "ON (id_shop = shop_id AND jour_id = ?) ";
			// The day placeholder comes first, then the shop id, matching their order in the SQL.
			sqlQuery += "WHERE id_shop = ? ";

			List<String> params = new ArrayList<String>();
			params.add(String.valueOf(SSFormatters.dayOfWeek()));
			params.add(String.valueOf(idShop));

			cursor = database.rawQuery(sqlQuery, params.toArray(new String[params.size()]));
			// The shop id is expected to be unique; if several rows matched, the last one read
			// would be returned.
			while (cursor.moveToNext()) {

				shop = new SSShop();
				shop.setIdShop(cursor.getInt(0));
				shop.setNom(cursor.getString(1));
				shop.setAdresse(cursor.getString(2));
				shop.setVille(cursor.getString(3));
				shop.setPostcode(cursor.getString(4));
				shop.setTelephone(cursor.getString(5));
				shop.setLatitude(cursor.getDouble(6));
				shop.setLongitude(cursor.getDouble(7));
				shop.setType(cursor.getInt(8));
				// Column 9 is is_comein here; the hours start at column 10 and ogone_id is column
				// 16.
				shop.setComein((cursor.getInt(9)==1));
				shop.getHoraire().setTimeOpeningAm(cursor.getInt(10));
				shop.getHoraire().setTimeClosingAm(cursor.getInt(11));
				shop.getHoraire().setClosedAm((cursor.getInt(12)==1));
				shop.getHoraire().setTimeOpeningPm(cursor.getInt(13));
				shop.getHoraire().setTimeClosingPm(cursor.getInt(14));
				shop.getHoraire().setClosedPm((cursor.getInt(15)==1));
				shop.setOgoneId(cursor.getString(16));
				
			}

		} catch(Exception e) {
			SSUtils.log("SSShopDAO", "Error shop : " + e.getMessage());
		} finally {
			
			// The cursor is closed independently of the library so that it is released even if the
			// library failed to open.
			if(cursor != null) {
				cursor.close();
			}
			
			if(library != null) {
				
				try {
					library.close();
				} catch(Exception e) {
					SSUtils.log("SSShopDAO", "Error shop : " + e.getMessage());
				}				
			}
			
			SSQueriesLibrary.baseIsLocked = false;
			
		}

		return shop;
		
	}
		

	/**
	 * Get number of shops by type in data base. 
	 * This method is not asynchronous
	 * @param context {@link Context} context of the application
	 * @return map of shop type to number of shops
	 */
	public static HashMap<Integer, Integer> countByType(Context context) {
		// Types 0, 1 and 2 are seeded with zero so they are always present in the map even when no
		// shop has that type; any other type found in the table is added with its count.
		HashMap<Integer, Integer> counters = new HashMap<Integer, Integer>();
		counters.put(0, 0);
		counters.put(1, 0);
		counters.put(2, 0);

		// Wait until base is not locked
		while (SSQueriesLibrary.baseIsLocked) {
			SystemClock.sleep(100L);
		}
		SSQueriesLibrary.baseIsLocked = true;

		// Get database
		SSQueriesLibrary library = new SSQueriesLibrary(context);
		// None of the opening or querying steps here are inside a try, so an exception propagates
		// straight to the caller and skips the cleanup further down.
		SQLiteDatabase database;
		database = library.getWritableDatabase();

		String requete = "";
		// One row per distinct type, for example (0, 12) and (2, 3); each overwrites the seeded
		// zero for that type.
		requete += "SELECT type, COUNT(*) FROM shops ";
		requete += "GROUP BY type ";
		requete += "ORDER BY type ASC ";

		Cursor cursor = null;
		cursor = database.rawQuery(requete, null);
		while (cursor.moveToNext()) {

			counters.put(cursor.getInt(0), cursor.getInt(1));
		}
		
		// A failure while closing is only logged; the counts already collected are still returned.
		try {
			library.close();

			if (cursor != null)
				cursor.close();

		} catch (Exception e) {
			SSUtils.log("SSShopDao", "Error while counting  countByType: " + e.getMessage());
		}

		SSQueriesLibrary.baseIsLocked = false;
		return counters;

	}
	
	/**
	 * Get shop hours
	 * @param context {@link Context}
	 * @param idShop {@link int} Identifier
	 * @return {@link List}
	 */	
	public static List<SSHoraire> horaires(Context context, int idShop) {

		// Returns the stored hours of one shop as a list, with whole hours and closed flags as
		// written by saveShops.
		List<SSHoraire> horaires = new ArrayList<SSHoraire>();
		Cursor cursor = null;
		SSQueriesLibrary library = null;

		try {

			// Wait until base is not locked
			while(SSQueriesLibrary.baseIsLocked) {
				SystemClock.sleep(100L);
			}
			SSQueriesLibrary.baseIsLocked = true;

			// Get database
			library = new SSQueriesLibrary(context);
			SQLiteDatabase database;
			database = library.getWritableDatabase();

			// Query
			String sqlQuery = "";
			sqlQuery += "SELECT COALESCE(time_opening_am, 0), ";
			sqlQuery += "COALESCE(time_closing_am, 0), ";
			sqlQuery += "COALESCE(is_closed_am, 1), ";
			sqlQuery += "COALESCE(time_opening_pm, 0), ";
			sqlQuery += "COALESCE(time_closing_pm, 0), ";
			sqlQuery += "COALESCE(is_closed_pm, 1) ";
			sqlQuery += "FROM shops_horaires ";
			sqlQuery += "WHERE shop_id = ? ";
			// Ordered by jour_id, so with all seven days present index 0 is day 0 and the list
			// follows days 0..6; a missing day shifts every later entry one place forward.
			sqlQuery += "ORDER BY jour_id ASC ";

			List<String> params = new ArrayList<String>();
			params.add(String.valueOf(idShop));

			cursor = database.rawQuery(sqlQuery, params.toArray(new String[params.size()]));
			while (cursor.moveToNext()) {
				
				SSHoraire horaire = new SSHoraire();
				horaire.setTimeOpeningAm(cursor.getInt(0));
				horaire.setTimeClosingAm(cursor.getInt(1));
				horaire.setClosedAm((cursor.getInt(2)==1));
				horaire.setTimeOpeningPm(cursor.getInt(3));
				horaire.setTimeClosingPm(cursor.getInt(4));
				horaire.setClosedPm((cursor.getInt(5)==1));
				horaires.add(horaire);
				
			}

		} catch(Exception e) {
			SSUtils.log("SSShopDAO", "Error shops : " + e.getMessage());
		} finally {

			if(library != null) {
				
				if(cursor != null) {
					cursor.close();
				}

				try {
					library.close();
				} catch(Exception e) {
					SSUtils.log("SSShopDAO", "Error shops : " + e.getMessage());
				}

			}

			SSQueriesLibrary.baseIsLocked = false;

		}

		// Empty when the shop has no stored hours or an error occurred.
		return horaires;

	}
	
	/**
	 * Fractionated Hours
	 * @param context {@link Context}
	 * @param idShop {@link int}
	 * @param dayIndex {@link int}
	 * @param vae {@link boolean}
	 * @param now {@link boolean}
	 * @return {@link SSHoraire}
	 */	
	public static SSHoraire creneaux(Context context, int idShop, int dayIndex, boolean vae, boolean now) {

		// Returns the time slot of one shop for one day, sale mode and now-or-later flag, with
		// HHmm values such as 1130, or null when no such row exists.
		SSHoraire horaire = null;
		Cursor cursor = null;
		SSQueriesLibrary library = null;
		
		try {

			// Wait until base is not locked
			while(SSQueriesLibrary.baseIsLocked) {
				SystemClock.sleep(100L);
			}
			SSQueriesLibrary.baseIsLocked = true;
			
			// Get database
			library = new SSQueriesLibrary(context);
			SQLiteDatabase database;
			database = library.getWritableDatabase();
			
			// Query
			String sqlQuery = "";
			sqlQuery += "SELECT COALESCE(time_deb_am, 0), ";
			sqlQuery += "COALESCE(time_end_am, 0), ";
			sqlQuery += "COALESCE(is_closed_am, 1), ";
			sqlQuery += "COALESCE(time_deb_pm, 0), ";
			sqlQuery += "COALESCE(time_end_pm, 0), ";
			sqlQuery += "COALESCE(is_closed_pm, 1) ";
			sqlQuery += "FROM shops_creneaux ";
			sqlQuery += "WHERE shop_id = ? ";
			sqlQuery += "AND jour_id = ? ";
			// vae and now are stored as "1"/"0" by saveShops, so the booleans are translated the
			// same way below.
			sqlQuery += "AND vae = ? ";
			sqlQuery += "AND now = ? ";
			
			List<String> params = new ArrayList<String>();			
			params.add(String.valueOf(idShop));
			params.add(String.valueOf(dayIndex));
			params.add(vae?"1":"0");
			params.add(now?"1":"0");
			
			cursor = database.rawQuery(sqlQuery, params.toArray(new String[params.size()]));
			// Several matching rows would each overwrite the result; the last one read is
			// returned.
			while (cursor.moveToNext()) {

				horaire = new SSHoraire();
				horaire.setTimeOpeningAm(cursor.getInt(0));
				horaire.setTimeClosingAm(cursor.getInt(1));
				horaire.setClosedAm((cursor.getInt(2)==1));
				horaire.setTimeOpeningPm(cursor.getInt(3));
				horaire.setTimeClosingPm(cursor.getInt(4));
				horaire.setClosedPm((cursor.getInt(5)==1));
				
			}	
			
		} catch(Exception e) {
			SSUtils.log("SSShopDAO", "Error creneaux : " + e.getMessage());	
		} finally {
			
			if(cursor != null) {
				cursor.close();
			}
			
			if(library != null) {
				try {
					library.close();
				} catch(Exception e) {
					SSUtils.log("SSShopDAO", "Error creneaux : " + e.getMessage());
				}				
			}
			
			SSQueriesLibrary.baseIsLocked = false;
			
		}
		
		return horaire;
		
	}	
	
	/**
	 * Prestations
	 * @param context {@link Context}
	 * @param idShop {@link int} Identifier
	 * @return {@link List}
	 */	
	public static List<SSPrestation> prestations(Context context, int idShop) {

		// Lists the prestations of one shop, primary ones first, each with the icon that fits its
		// rank.
		List<SSPrestation> prestations = new ArrayList<SSPrestation>();
		Cursor cursor = null;
		SSQueriesLibrary library = null;

		try {

			// Wait until base is not locked
			while(SSQueriesLibrary.baseIsLocked) {
				SystemClock.sleep(100L);
			}
			SSQueriesLibrary.baseIsLocked = true;

			// Get database
			library = new SSQueriesLibrary(context);
			SQLiteDatabase database;
			database = library.getWritableDatabase();

			// Query
			String sqlQuery = "";
			sqlQuery += "SELECT COALESCE(p.id_prestation, 0), ";
			sqlQuery += "COALESCE(p.nom, ''), ";
			sqlQuery += "COALESCE(s.primaire, ''), ";
			sqlQuery += "COALESCE(f1.unicode, ''), ";
			sqlQuery += "COALESCE(f2.unicode, '') ";
			// Inner joins: a shop prestation whose catalogue row or either icon id has no match in
			// fonticons is left out of the result.
			sqlQuery += "FROM prestations p, ";
			sqlQuery += "shops_prestations s, ";
			sqlQuery += "fonticons f1, ";
			sqlQuery += "fonticons f2 ";
			sqlQuery += "WHERE p.id_prestation = s.prestation_id ";
			sqlQuery += "AND p.primaire = f1.id_fonticon ";
			sqlQuery += "AND p.secondaire = f2.id_fonticon ";
			sqlQuery += "AND s.shop_id = ? ";
			// primaire is "1" or "0", so DESC puts primary prestations first, then position keeps
			// the JSON order inside each group.
			sqlQuery += "ORDER BY s.primaire DESC, ";
			sqlQuery += "position ASC ";

			List<String> params = new ArrayList<String>();
			params.add(String.valueOf(idShop));

			cursor = database.rawQuery(sqlQuery, params.toArray(new String[params.size()]));
			while (cursor.moveToNext()) {

				SSPrestation prestation = new SSPrestation();
				prestation.setIdPrestation(cursor.getInt(0));
				prestation.setNom(cursor.getString(1));
				prestation.setPrimaire(cursor.getInt(2) == 1);
				// Primary prestations take the icon joined from the catalogue's primaire column
				// and secondary ones the icon joined from its secondaire column.
				if(prestation.isPrimaire()) {
					prestation.setIcone(cursor.getString(3));
				} else {
					prestation.setIcone(cursor.getString(4));
				}
				
				prestations.add(prestation);
				
			}

		} catch(Exception e) {
			SSUtils.log("SSShopDAO", "Error prestations : " + e.getMessage());
		} finally {
			
			if(library != null) {
				
				if(cursor != null) {
					cursor.close();
				}

				try {
					library.close();
				} catch(Exception e) {
					SSUtils.log("SSShopDAO", "Error prestations : " + e.getMessage());
				}

			}

			SSQueriesLibrary.baseIsLocked = false;

		}

		return prestations;

	}
	
	/**
	 * Polygones
	 * @param context {@link Context}
	 * @param idShop {@link int} Identifier
	 * @return {@link List}
	 */	
	public static List<List<LatLng>> polygons(Context context, int idShop) {

		// Collects the delivery area of one shop: every polygon of its linked postcodes and of its
		// linked districts.
		List<List<LatLng>> polygones = new ArrayList<List<LatLng>>();
		Cursor cursor = null;
		SSQueriesLibrary library = null;

		try {

			// Wait until base is not locked
			while(SSQueriesLibrary.baseIsLocked) {
				SystemClock.sleep(100L);
			}
			SSQueriesLibrary.baseIsLocked = true;

			// Get database
			library = new SSQueriesLibrary(context);
			SQLiteDatabase database;
			database = library.getWritableDatabase();

			// Query
			String sqlQuery = "";
			sqlQuery += "SELECT COALESCE(pp.polygon, '') ";
			sqlQuery += "FROM postcodes_polygons pp, ";
			sqlQuery += "shops_postcodes sp ";
			sqlQuery += "WHERE pp.postcode_id = sp.postcode_id ";
			sqlQuery += "AND sp.shop_id = ? ";
			// UNION merges both halves and drops duplicate rows, so two identical encoded polygons
			// are returned once.
			sqlQuery += "UNION ";
			sqlQuery += "SELECT COALESCE(dp.polygon, '') ";
			sqlQuery += "FROM districts_polygons dp, ";
			sqlQuery += "shops_districts sd ";
			sqlQuery += "WHERE dp.district_id = sd.district_id ";
			sqlQuery += "AND sd.shop_id = ? ";

			List<String> params = new ArrayList<String>();
			params.add(String.valueOf(idShop));
			params.add(String.valueOf(idShop));

			cursor = database.rawQuery(sqlQuery, params.toArray(new String[params.size()]));
			while (cursor.moveToNext()) {

				// Decode
				String encoded = cursor.getString(0);
				// Reverses the PolyUtil.encode done in savePostcodes; an empty string decodes to
				// an empty point list.
				polygones.add(PolyUtil.decode(encoded));

			}

		} catch(Exception e) {
			SSUtils.log("SSShopDAO", "Error polygons : " + e.getMessage());
		} finally {
			
			if(library != null) {
				
				if(cursor != null) {
					cursor.close();
				}

				try {
					library.close();
				} catch(Exception e) {
					SSUtils.log("SSShopDAO", "Error polygons : " + e.getMessage());
				}

			}

			SSQueriesLibrary.baseIsLocked = false;

		}
			
		return polygones;
		
	}

	/**
	 * Get postcode id
	 * @param context {@link Context}
	 * @param postcode {@link String}
	 * @return {@link JSONObject}
	 */	
	public static JSONObject postcode(Context context, String postcode) {

		// Resolves a postcode to its id, returning {"id_postcode": n} or null. Only postcodes
		// without districts qualify; the others are resolved through districts().
		JSONObject jsonDistricts = null;
		
		// Keep only the part of the postcode matched by the configured regex
		String modePostcode = SSSetupDAO.configuration(context, "_MOD_POSTCODE_");
		String regPostcode = SSSetupDAO.configuration(context, "_MOD_POSTCODE_REGEX_");
		// Only with "with_suffix" mode and a non-empty regex is the input cut down to the regex's
		// first capture group.
		if(modePostcode.contentEquals("with_suffix") && regPostcode.length() > 0) {
		
			// Drops the first character and the last two of the stored pattern: "#abc#x" becomes
			// "abc". A value shorter than three characters makes substring throw, which reaches
			// the caller because this code is outside any try.
			regPostcode = regPostcode.substring(1, (regPostcode.length() -2));
		
			Pattern pattern = Pattern.compile(regPostcode);
		    Matcher matcher = pattern.matcher(postcode);
		    if(matcher.find()) {
		    	// Requires a capturing group; when the pattern does not match, the postcode is
		    	// used unchanged.
		    	postcode = matcher.group(1);
		    }			
			
		}
		
		// Wait until base is not locked
		while(SSQueriesLibrary.baseIsLocked) {
			SystemClock.sleep(100L);
		}
		// The lock is taken only after the regex step, so an exception there leaves the flag
		// untouched.
		SSQueriesLibrary.baseIsLocked = true;
		
		// Get database
		SSQueriesLibrary library = new SSQueriesLibrary(context);
		SQLiteDatabase database;
		database = library.getWritableDatabase();
		
		// Query			
		String sqlQuery = "";
		// The NOT IN subquery excludes postcodes that own districts, since their delivery data is
		// stored per district.
		sqlQuery += "SELECT COALESCE(id_postcode, 0) FROM postcodes WHERE postcode = ? AND id_postcode NOT IN ( ";
		sqlQuery += " SELECT postcode_id ";
		sqlQuery += " FROM districts ";
		sqlQuery += ") ";
		
		List<String> params = new ArrayList<String>();
		params.add(postcode);
		
		Cursor cursor = null;
		cursor = database.rawQuery(sqlQuery, params.toArray(new String[params.size()]));
		// Only the first matching row is used.
		if(cursor.moveToNext()) {
			try {
				
				jsonDistricts = new JSONObject();
				jsonDistricts.put("id_postcode", cursor.getInt(0));
				
			} catch (JSONException e) {
				e.printStackTrace();
				jsonDistricts = null;
			}
			
		}	
		
		// The result is only returned when closing succeeded
		JSONObject result = null;
		try {
			library.close();
			if(cursor != null)
				cursor.close();
			result = jsonDistricts;
		} catch(Exception e) {
			SSUtils.log("SSShopDao", "Error while postcode: " + e.getMessage());
		}
		
		SSQueriesLibrary.baseIsLocked = false;
		
		// Null when nothing matched, when building the JSON failed, or when closing threw.
		return result;
		
	}
	
	/**
	 * Get postcodes
	 * @param context {@link Context}
	 * @return {@link JSONArray}
	 */	
	public static JSONArray postcodes(Context context) {
		
		// Returns every stored postcode as JSON objects with id_postcode, postcode and ville,
		// ordered by city name.
		JSONArray jsonPostcodes = new JSONArray();
		
		// Wait until base is not locked
		while(SSQueriesLibrary.baseIsLocked) {
			SystemClock.sleep(100L);
		}
		SSQueriesLibrary.baseIsLocked = true;
		
		// Get database
		SSQueriesLibrary library = new SSQueriesLibrary(context);
		SQLiteDatabase database;
		database = library.getWritableDatabase();
		
		// Query			
		String sqlQuery = "";
		sqlQuery += "SELECT COALESCE(id_postcode, 0), COALESCE(postcode, ''), COALESCE(ville, '') FROM postcodes ";
		sqlQuery += "ORDER BY ville ";
		
		Cursor cursor = null;
		cursor = database.rawQuery(sqlQuery, null);
		while (cursor.moveToNext()) {
			try {
				// A row that fails to go into JSON is skipped and the rest are still returned.
				JSONObject jsonPostcode = new JSONObject();
				jsonPostcode.put("id_postcode", cursor.getInt(0));
				jsonPostcode.put("postcode", cursor.getString(1));
				jsonPostcode.put("ville", cursor.getString(2));
				jsonPostcodes.put(jsonPostcode);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}	
		
		try {
			library.close();
			if(cursor != null)
				cursor.close();
		} catch(Exception e) {
			SSUtils.log("SSShopDao", "Error while postcodes : " + e.getMessage());
		}
		
		SSQueriesLibrary.baseIsLocked = false;
		
		return jsonPostcodes;
		
	}

	/**
	 * Get districts
	 * @param context {@link Context}
	 * @param postcode {@link String}
	 * @return {@link JSONArray}
	 */
	public static JSONArray districts(Context context, String postcode) {

		// Lists the districts of a postcode text, each with its postcode id, district id, name
		// under the key "nom", and the city.
		JSONArray districts = new JSONArray();
		Cursor cursor = null;
		SSQueriesLibrary library = null;

		try {

			// Wait until base is not locked
			while (SSQueriesLibrary.baseIsLocked) {
				SystemClock.sleep(100L);
			}
			SSQueriesLibrary.baseIsLocked = true;

			// Get database
			library = new SSQueriesLibrary(context);
			SQLiteDatabase database;
			database = library.getWritableDatabase();

			// Query
			String sqlQuery = "";
			sqlQuery += "SELECT COALESCE(id_postcode, 0), ";
			sqlQuery += "COALESCE(id_district, 0), ";
			sqlQuery += "COALESCE(name, ''), ";
			sqlQuery += "COALESCE(ville, '') ";
			sqlQuery += "FROM postcodes, ";
			sqlQuery += "districts ";
			sqlQuery += "WHERE postcode = ? ";
			sqlQuery += "AND id_postcode = postcode_id ";
			sqlQuery += "ORDER BY name ";

			List<String> params = new ArrayList<String>();
			params.add(postcode);

			cursor = database.rawQuery(sqlQuery, params.toArray(new String[params.size()]));
			while (cursor.moveToNext()) {
					
				JSONObject jsonDistrict = new JSONObject();
				SSJSONUtils.setValue(jsonDistrict, "id_postcode", cursor.getInt(0));
				SSJSONUtils.setValue(jsonDistrict, "id_district", cursor.getInt(1));
				// The key is "nom", not "name", so consumers must read it under that name.
				SSJSONUtils.setValue(jsonDistrict, "nom", cursor.getString(2));
				SSJSONUtils.setValue(jsonDistrict, "ville", cursor.getString(3));
				districts.put(jsonDistrict);

			}

		} catch(Exception e) {
			SSUtils.log("SSShopDAO", "Error districts : " + e.getMessage());
		} finally {
			
			if (library != null) {
				
				if(cursor != null)
					cursor.close();
				
				try {
					library.close();
				} catch(Exception e) {
					SSUtils.log("SSShopDAO", "Error districts : " + e.getMessage());
				}				
			}
			
			SSQueriesLibrary.baseIsLocked = false;	
			
		}
		
		// Empty when the postcode is unknown, has no districts, or the query failed.
		return districts;

	}
	
	/**
	 * Get place
	 * @param context {@link Context}
	 * @param placeId
	 * @param location {@link Location}
	 * @return {@link JSONObject}
	 */	
	public static JSONObject place(Context context, String placeId, Location location) {
		
		// Looks up a cached place by id or, failing that, by coordinates; returns null when
		// nothing matches.
		JSONObject json = null;
		Cursor cursor = null;
		SSQueriesLibrary library = null;
		
		try {
		
			// Wait until base is not locked
			while(SSQueriesLibrary.baseIsLocked) {
				SystemClock.sleep(100L);
			}
			SSQueriesLibrary.baseIsLocked = true;
			
			// Get database
			library = new SSQueriesLibrary(context);
			SQLiteDatabase database;
			database = library.getWritableDatabase();
			
			// Query			
			String sqlQuery = "";
			sqlQuery += "SELECT COALESCE(place_id, ''), ";
			sqlQuery += "COALESCE(formatted_address, ''), ";
			sqlQuery += "COALESCE(lat, 0.0), ";
			sqlQuery += "COALESCE(lng, 0.0), ";
			sqlQuery += "COALESCE(street_number, ''), ";
			sqlQuery += "COALESCE(route, ''), ";
			sqlQuery += "COALESCE(postal_code, ''), ";
			sqlQuery += "COALESCE(locality, '') ";
			sqlQuery += "FROM places ";
			// placeId has priority over location. With both null no WHERE clause is added, so
			// every cached place is read and the last row returned.
			if(placeId != null)
				sqlQuery += "WHERE place_id = ? ";
			else if(location != null) {
				// Coordinates match when both differ by less than 0.00001 degrees, roughly a metre
				// of latitude, so a location saved by savePlace is found again despite rounding.
				sqlQuery += "WHERE ABS(lat - ?) < 0.00001 ";
				sqlQuery += "AND ABS(lng - ?) < 0.00001 ";
			}
			
			List<String> params = new ArrayList<String>();
			if(placeId != null) {
				params.add(placeId);
			} else if(location != null) {
				params.add(String.valueOf(location.getLatitude()));
				params.add(String.valueOf(location.getLongitude()));
			}
			
			cursor = database.rawQuery(sqlQuery, params.toArray(new String[params.size()]));
			while (cursor.moveToNext()) {
				
				// Some values are also stored under alternative key names
				json = new JSONObject();
				SSJSONUtils.setValue(json, "place_id", cursor.getString(0));
				SSJSONUtils.setValue(json, "formatted_address", cursor.getString(1));
				// Several values are written under two or three keys so callers can read whichever
				// key name they use.
				SSJSONUtils.setValue(json, "formated_address", cursor.getString(1));
				SSJSONUtils.setValue(json, "description", cursor.getString(1));
				SSJSONUtils.setValue(json, "lat", cursor.getDouble(2));
				SSJSONUtils.setValue(json, "lng", cursor.getDouble(3));
				SSJSONUtils.setValue(json, "street_number", cursor.getString(4));
				SSJSONUtils.setValue(json, "number", cursor.getString(4));
				SSJSONUtils.setValue(json, "route", cursor.getString(5));
				SSJSONUtils.setValue(json, "street", cursor.getString(5));
				SSJSONUtils.setValue(json, "postal_code", cursor.getString(6));
				SSJSONUtils.setValue(json, "postcode", cursor.getString(6));
				SSJSONUtils.setValue(json, "locality", cursor.getString(7));
				SSJSONUtils.setValue(json, "city", cursor.getString(7));
				
			}
		
		} catch(Exception e) {
			SSUtils.log("SSShopDAO", "Error get place : " + e.getMessage());
		} finally {
			
			if(cursor != null)
				cursor.close();
			
			if(library != null) {
				
				 try {
					library.close();
				} catch(Exception e) {
					SSUtils.log("SSShopDAO", "Error get place : " + e.getMessage());
				}
				
			}
			
			SSQueriesLibrary.baseIsLocked = false;
			
		}
		
		// Holds the last matching row, or null when there is none or the lookup failed.
		return json;
		
	}
	
	/**
	 * Message
	 * @param context {@link Context}
	 * @param locations {@link List}
	 * @param jour {@link int}
	 * @param time {@link int}
	 * @param date {@link Date}
	 * @param vae {@link boolean}
	 * @return {@link SSMessage}
	 */	
	public static SSMessage message(Context context, List<String> locations, int jour, int time, Date date, boolean vae) {

		// Picks the message to show for the given locations, day, HHmm time, date and sale mode:
		// SQL filters and orders the candidates, then the loop accepts the first row whose
		// schedule fits.
		SSMessage message = null;
		Cursor cursor = null;
		SSQueriesLibrary library = null;

		try {

			// Wait until base is not locked
			while(SSQueriesLibrary.baseIsLocked) {
				SystemClock.sleep(100L);
			}
			SSQueriesLibrary.baseIsLocked = true;

			library = new SSQueriesLibrary(context);
			SQLiteDatabase database;
			database = library.getWritableDatabase();

			String sqlQuery = "";
			sqlQuery += "SELECT COALESCE(id_message, 0), ";
			sqlQuery += "COALESCE(time_mode, ''), ";
			sqlQuery += "COALESCE(schedule, ''), ";
			sqlQuery += "COALESCE(title, ''), ";
			sqlQuery += "COALESCE(message, ''), ";
			sqlQuery += "COALESCE(lien, ''), ";
			sqlQuery += "COALESCE(location, ''), ";
			sqlQuery += "COALESCE(color, '') ";
			sqlQuery += "FROM messages ";
			// One placeholder per location, separated by commas, filled from the first copy of
			// locations in params.
			sqlQuery += "WHERE location IN (";
			for(String location : locations) {
				if(!location.contentEquals(locations.get(0)))
					sqlQuery += ", ";
				sqlQuery += "?";
			}
			sqlQuery += ") ";
			// A message passes if it has no restriction or is active for the requested mode
			// (active_vae when vae is true, active_vad otherwise).
			sqlQuery += "AND (no_restriction = 1 ";
			if(vae) {
				sqlQuery += "OR active_vae = 1) ";
			} else {
				sqlQuery += "OR active_vad = 1) ";
			}
			
			// Periodic messages always pass here and are checked against their schedule below;
			// one-off messages must satisfy active_from <= date <= active_to in epoch
			// milliseconds.
			sqlQuery += "AND ( ";
				sqlQuery += " time_mode = 'periodique' ";
				sqlQuery += " OR ( ";
				sqlQuery += "     time_mode = 'ponct' ";
				sqlQuery += "     AND active_from <= ? ";
				sqlQuery += "     AND active_to >= ? ";
				sqlQuery += "     ) ";
			sqlQuery += " ) ";
			// One "location = ? DESC" term per location puts rows for the first location first,
			// then the second, and so on; priority ascending breaks ties within a location.
			sqlQuery += "ORDER BY ";
			for(String location : locations) {
				sqlQuery += "location = ? DESC, ";
			}
			sqlQuery += "priority ASC ";

			// Parameter order must mirror the SQL: locations for the IN list, the date twice for
			// the one-off window, then locations again for ORDER BY.
			List<String> params = new ArrayList<String>();
			params.addAll(locations);
			params.add(String.valueOf(date.getTime()));
			params.add(String.valueOf(date.getTime()));
			params.addAll(locations);

			cursor = database.rawQuery(sqlQuery, params.toArray(new String[params.size()]));
			// Rows are checked in ORDER BY order and the loop stops at the first accepted one.
			while (cursor.moveToNext()) {

				boolean foundMessage = false;
				
				String timeMode = cursor.getString(1);
				// One-off rows already passed the date window in SQL, so they are accepted as soon
				// as they are reached.
				if (timeMode.contentEquals(SSMessage.SSMessageTimeModePonct)) {

					foundMessage = true;
					
				} else if (timeMode.contentEquals(SSMessage.SSMessageTimeModePeriodique)) {

					String schedule = cursor.getString(2);
					// Invalid schedule text throws here and ends the search at the catch,
					// returning null unless a message was already set.
					JSONObject jsonSchedule = new JSONObject(schedule); 

					// The schedule is keyed by (jour + 8) % 7: jour 0 reads key "1", jour 5 reads
					// "6" and jour 6 reads "0". A missing key skips the row.
					JSONObject periodiqueSchedule = SSJSONUtils.getJSONObject(jsonSchedule, String.valueOf((jour + 8) % 7));
					if (periodiqueSchedule == null)
						continue;

					// Times before 1600 are checked against the morning slot and later ones
					// against the afternoon slot; time is HHmm, so 15:59 is 1559.
					if(time < 1600) {
						
						String timeDebAm = SSJSONUtils.getStringValue(periodiqueSchedule, "time_deb_am");
						String timeEndAm = SSJSONUtils.getStringValue(periodiqueSchedule, "time_end_am");
						int nTimeDebAm = 0;
						int nTimeEndAm = 0;
						// Example: time_deb_am "11:00" and time_end_am "14:00" give 1100 and 1400,
						// so time 1130 falls inside. If either parse fails both bounds end at 0,
						// and only all_am can still accept the row.
						try {
							nTimeDebAm = Integer.parseInt(timeDebAm.replace(":", ""));
							nTimeEndAm = Integer.parseInt(timeEndAm.replace(":", ""));
						} catch (Exception e) {
							nTimeDebAm = 0;
						}

						// Vérifier qu'on est sur un créneau ouvert
						if (SSJSONUtils.getBooleanValue(periodiqueSchedule, "all_am") || (nTimeDebAm <= time && nTimeEndAm >= time)) {
							// all_am accepts the row regardless of time.
							foundMessage = true;
						}
						
					} else {
						
						String timeDebPm = SSJSONUtils.getStringValue(periodiqueSchedule, "time_deb_pm");
						String timeEndPm = SSJSONUtils.getStringValue(periodiqueSchedule, "time_end_pm");
						int nTimeDebPm = 0;
						int nTimeEndPm = 0;
						try {
							nTimeDebPm = Integer.parseInt(timeDebPm.replace(":", ""));
							nTimeEndPm = Integer.parseInt(timeEndPm.replace(":", ""));
						} catch (Exception e) {
							nTimeDebPm = 0;
						}

						// Vérifier qu'on est sur un créneau ouvert
						if (SSJSONUtils.getBooleanValue(periodiqueSchedule, "all_pm") || (nTimeDebPm <= time && nTimeEndPm >= time)) {
							foundMessage = true;
						}						
						
					}
						
				}

				// Only rows accepted above build the result; others leave message null and the
				// loop continues.
				if (foundMessage) {
					
					message = new SSMessage();
					message.setIdMessage(cursor.getInt(0));
					message.setTitre(cursor.getString(3));
					message.setMessage(cursor.getString(4));
					message.setLien(cursor.getString(5));
					message.setLocation(cursor.getString(6));
					message.setColor(cursor.getString(7));
					break;
					
				}

			}

		} catch(Exception e) {
			SSUtils.log("SSShopDAO", "Error message : " + e.getMessage());
		} finally {

			if (library != null) {
				
				if(cursor != null)
					cursor.close();

				try {
					library.close();
				} catch (Exception e) {
					SSUtils.log("SSShopDAO", "Error message : " + e.getMessage());
				}

			}

			SSQueriesLibrary.baseIsLocked = false;

		}

		// Null when no row passed, the lists or date were missing, or the query failed.
		return message;

	}
	
}
