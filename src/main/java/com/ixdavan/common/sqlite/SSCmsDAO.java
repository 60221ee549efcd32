/*
 * Caches CMS content that arrives as JSON arrays into local SQLite tables, and reads it back as
 * model objects filtered by day, time, date, store, customer group and sales mode. Each save
 * method empties its tables and reinserts every usable entry between BEGIN and COMMIT, so the
 * payload replaces the stored set instead of merging with it. The read methods join those tables,
 * using configuration rows to pick banner groups, flags and categories, and return lists, empty
 * models or null instead of throwing. Each method that touches the database waits in 100 ms steps
 * while the static SSQueriesLibrary.baseIsLocked flag is set, then sets it, works on a fresh
 * SSQueriesLibrary helper, and clears the flag in a finally block. Writers and readers share
 * several stored formats: comma-wrapped id lists matched with LIKE, HHMM integers for daily
 * windows, epoch seconds for date windows, and JSON text for params and store lists.
 */
package com.ixdavan.common.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;
import com.ixdavan.common.utils.SSJSONUtils;
import com.ixdavan.common.utils.SSUtils;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.ixdavan.common.models.carte.SSVisibilite;
import com.ixdavan.common.utils.SSFormatters;
import com.ixdavan.common.utils.SSFormattersTemplate;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import android.database.Cursor;
import com.ixdavan.common.models.cms.BannerCarouselItem;
import com.ixdavan.common.models.cms.SSJob;
import com.ixdavan.common.models.cms.SSListingPush;
import com.ixdavan.common.models.cms.SSSplashscreen;
import com.ixdavan.common.models.cms.SSVideo;
import com.ixdavan.common.utils.SSGeolocation;
import android.database.DatabaseUtils;
import com.ixdavan.common.models.cms.SSActualite;
import com.ixdavan.common.models.cms.SSFlag;
import com.ixdavan.common.models.cms.SSTemoignage;
import com.ixdavan.common.models.cms.SSTutoriel;
import com.ixdavan.common.models.cms.SSInstagram;
import java.util.Calendar;
import com.ixdavan.common.models.cms.SSCollection;
import com.ixdavan.common.models.cms.SSInstance;
import com.ixdavan.common.models.commons.SSMenuItem;
import com.ixdavan.common.models.cms.SSBanniere;
import com.ixdavan.common.models.cms.SSWidget;

/**
 * The class has no fields and every method is static, so the only state the methods share is the
 * database and the baseIsLocked flag on SSQueriesLibrary.
 */
@SuppressWarnings("ResultOfMethodCallIgnored")
public class SSCmsDAO {
	
	
	/**
	 * Replaces the jobs table with the entries of itemsArray. A null or empty array returns at
	 * once and leaves the stored jobs untouched. An entry is inserted only when it has both id_job
	 * and name. Its icon is stored in the icone column, and jobs() joins that column with
	 * fonticons to get the glyph.
	 */
	public static void saveJobs(Context context, JSONArray itemsArray) {
		
		if (itemsArray != null) {
			if (itemsArray.length() > 0) {
				
				// The do-while ends only after the else branch has made one full pass. While
				// another caller holds baseIsLocked it sleeps 100 ms and tests again, so this call
				// blocks for as long as the flag stays set.
				boolean keepTrying = true;
				do {
					// wait until the database is released by another writer
					if (SSQueriesLibrary.baseIsLocked) {
						SystemClock.sleep(100);
					} else {
						// Set before any database work and cleared in the finally block below on
						// every outcome, so a failed save does not leave other callers waiting
						// forever.
						SSQueriesLibrary.baseIsLocked = true;
						Integer count = 0;
						
						SSQueriesLibrary lDatabaseHelper = null;
						
						try {
							lDatabaseHelper = new SSQueriesLibrary(context);
							SQLiteDatabase lSQLiteDataBase = lDatabaseHelper.getWritableDatabase();
							// The delete and every insert run in this one transaction, so the
							// delete is only committed together with the new rows; any exception
							// jumps to the catch before COMMIT.
							lSQLiteDataBase.execSQL("BEGIN;");
							
							// remove all previous data
							// this method update all the list and not only the new items
							lSQLiteDataBase.execSQL("DELETE FROM jobs");
							
							// add data in db
							String lSQL = "INSERT INTO jobs (";
							lSQL += "id_job, ";
							lSQL += "name, ";
							lSQL += "description, ";
							lSQL += "icone ";
							// Four placeholders, filled in column order by the four values added
							// to lParams below.
							lSQL += ") VALUES (?, ?, ?, ?) ";
							
							JSONObject lItemObject = null;
							int numItems = itemsArray.length();
							// count runs from 0 to numItems - 1; the test count <= numItems - 1 is
							// the same bound as count < numItems.
							while (count <= numItems - 1) {
								
								try {
									// A JSONException at this index is printed rather than ending
									// the save, and the loop carries on to the next index.
									lItemObject = itemsArray.getJSONObject(count);
									
								} catch (JSONException e) {
									e.printStackTrace();
									System.out.println(e.getMessage());
								}
								
								Integer id = null;
								String name = null;
								String description = null;
								String icon = null;
								
								if (lItemObject != null) {
									
									// id and name come from the nullable getters so that a missing
									// key can be detected below; description is read with
									// getStringValue and takes no part in the check.
									id = SSJSONUtils.getNullableIntegerValue(lItemObject, "id_job");
									name = SSJSONUtils.getNullableStringValue(lItemObject, "name");
									description = SSJSONUtils.getStringValue(lItemObject, "description");
									icon = SSJSONUtils.getNullableStringValue(lItemObject, "icon");
									
									// An entry lacking an id or a name is skipped without any log
									// line, and no count of skipped entries is kept.
									if (id != null && name != null) {
										
										
										List<String> lParams = new ArrayList<String>();
										
										// execSQL receives every value as a String, so the numeric
										// id is turned into text here; icon may be null when the
										// key is absent.
										lParams.add(String.valueOf(id));
										lParams.add(name);
										lParams.add(description);
										lParams.add(icon);
										
										lSQLiteDataBase.execSQL(lSQL, lParams.toArray(new String[lParams.size()]));
										
									}
								}
								
								count++;
							}
							
							
							// COMMIT is only reached when the delete and every insert finished
							// without an exception.
							lSQLiteDataBase.execSQL("COMMIT;");
							System.out.println("saveJobs");
						} catch (Exception e) {
							// Errors are logged and not rethrown, so the caller cannot tell a
							// failed save from a successful one.
							SSUtils.log("SSShopDAO",
									"Error while saveJobs : " + e.getMessage());
						} finally {
							try {
								if (lDatabaseHelper != null)
									lDatabaseHelper.close();
							} catch (Exception e) {
								SSUtils.log("SSShopDAO", "Error while saveJobs : "
										+ e.getMessage());
							}
							// Cleared in finally so that the next waiter, in this or any other
							// method of the class, can go on even after an exception.
							SSQueriesLibrary.baseIsLocked = false;
						}
						// Ends the retry loop after the one pass that held the lock, whether the
						// save succeeded or was only logged as failed.
						keepTrying = false;
					}
					
				} while (keepTrying);
				
			}
		}
		
		return;
	}
	
	
	/**
	 * Replaces the videos table with the entries of itemsArray, keeping only entries that carry
	 * id_video, slug and orientation. A null or empty array leaves the table as it is. video()
	 * later finds a row here through the value of a configurations row. Locking, transaction and
	 * error handling follow the same steps as saveJobs.
	 */
	public static void saveVideos(Context context, JSONArray itemsArray) {
		
		if (itemsArray != null) {
			if (itemsArray.length() > 0) {
				
				// Same polling as in saveJobs: sleep 100 ms while the flag is set, then one locked
				// pass that ends the loop.
				boolean keepTrying = true;
				do {
					// wait until the database is released by another writer
					if (SSQueriesLibrary.baseIsLocked) {
						SystemClock.sleep(100);
					} else {
						SSQueriesLibrary.baseIsLocked = true;
						Integer count = 0;
						
						SSQueriesLibrary lDatabaseHelper = null;
						
						try {
							lDatabaseHelper = new SSQueriesLibrary(context);
							SQLiteDatabase lSQLiteDataBase = lDatabaseHelper.getWritableDatabase();
							// The delete below and all inserts are committed together or, if
							// anything throws, not at all by this method.
							lSQLiteDataBase.execSQL("BEGIN;");
							
							// remove all previous data
							// this method update all the list and not only the new items
							lSQLiteDataBase.execSQL("DELETE FROM videos");
							
							// add data in db
							String lSQL = "INSERT INTO videos (";
							lSQL += "id_video, ";
							lSQL += "slug, ";
							lSQL += "orientation ";
							// Three placeholders, filled in the order id_video, slug, orientation.
							lSQL += ") VALUES (?, ?, ?) ";
							
							
							JSONObject lItemObject = null;
							
							int numItems = itemsArray.length();
							// Walks every index from 0 to numItems - 1, one insert per usable
							// entry.
							while (count <= numItems - 1) {
								
								try {
									lItemObject = itemsArray.getJSONObject(count);
									
								} catch (JSONException e) {
									e.printStackTrace();
									System.out.println(e.getMessage());
								}
								
								Integer lIDVideo = null;
								String lSlug = null;
								Integer lOrientation = null;
								
								if (lItemObject != null) {
									
									lIDVideo = SSJSONUtils.getNullableIntegerValue(lItemObject, "id_video");
									lSlug = SSJSONUtils.getNullableStringValue(lItemObject, "slug");
									lOrientation = SSJSONUtils.getNullableIntegerValue(lItemObject, "orientation");
									
									
									// An entry missing any of the three values is skipped;
									// orientation is stored but video() does not read it back.
									if (lIDVideo != null && lSlug != null && lOrientation != null) {
										List<String> lParams = new ArrayList<String>();
										
										lParams.add(String.valueOf(lIDVideo));
										// All three values are turned into text because execSQL is
										// given a String array.
										lParams.add(String.valueOf(lSlug));
										lParams.add(String.valueOf(lOrientation));
										
										lSQLiteDataBase.execSQL(lSQL, lParams.toArray(new String[lParams.size()]));
										
									}
									
								}
								
								count++;
							}
							
							
							// Reached only when every insert succeeded; the catch below logs any
							// failure and returns normally.
							lSQLiteDataBase.execSQL("COMMIT;");
							System.out.println("saveVideos");
						} catch (Exception e) {
							SSUtils.log("SSCMSDAO",
									"Error while saveVideos : " + e.getMessage());
						} finally {
							try {
								if (lDatabaseHelper != null)
									lDatabaseHelper.close();
							} catch (Exception e) {
								SSUtils.log("SSCMSDAO", "Error while saveVideos : "
										+ e.getMessage());
							}
							// Released in finally so other readers and writers stop waiting,
							// whatever happened above.
							SSQueriesLibrary.baseIsLocked = false;
						}
						keepTrying = false;
					}
					
				} while (keepTrying);
				
			}
		}
		
		return;
	}
	
	

    /**
     * Replaces bannieres, bannieres_visibilites and bannieres_carousels from pBannieres in one
     * transaction, making three passes over the array: banner rows, then per-day visibility rows,
     * then carousel items. The first two passes keep only entries with active and app true and an
     * id_banner. The stored forms are those the readers expect: comma-wrapped lists for customer
     * groups and stores, epoch seconds for the date window, and day slots 0 to 6 with HHMM times
     * for daily windows.
     */
    @SuppressWarnings("TryFinallyCanBeTryWithResources")
    public static void saveBannieres(final Context pContext, final JSONArray pBannieres) {
        // Returns before waiting on the lock, so an empty or null payload never clears the stored
        // banners.
        if (pBannieres == null || pBannieres.length() <= 0) return;
        while (SSQueriesLibrary.baseIsLocked) SystemClock.sleep(100L);
        try {
            SSQueriesLibrary.baseIsLocked = true;
            SSQueriesLibrary dbHelper = null;
            SQLiteDatabase db = null;
            try {
                dbHelper = new SSQueriesLibrary(pContext);
                db = dbHelper.getWritableDatabase();
                String query;
                // All three tables are emptied inside the transaction, so the deletes are only
                // committed together with the inserts of all three passes.
                db.execSQL("BEGIN;");
                db.execSQL("DELETE FROM bannieres_carousels");
                db.execSQL("DELETE FROM bannieres_visibilites");
                db.execSQL("DELETE FROM bannieres");
                query = "INSERT INTO bannieres (";
                query += "id_banniere, ";
                query += "banniere_groupe_id, ";
                query += "link, ";
                query += "link_text, ";
                query += "legende, ";
                query += "description, ";
                query += "picture, ";
                query += "picture_landscape, ";
                query += "id_push_campaign, ";
                query += "name_campaign, ";
                query += "name_design, ";
                query += "location_design, ";
                query += "discount, ";
                query += "vae, ";
                query += "vad, ";
                query += "nb_rows, ";
                query += "customer_groupes, ";
                query += "all_stores, ";
                query += "show_if_no_store, ";
                query += "visibility_from, ";
                query += "visibility_to, ";
                query += "stores, ";
                query += "mode_display, ";
                query += "product_id, ";
                query += "nbr_visibility_day, ";
                query += "position, ";
                query += "title_text, ";
                query += "body_text, ";
                query += "headline_text, ";
                query += "color, ";
                query += "button_theme, ";
                query += "mentions ";
                // 32 placeholders, one per column listed above; the args list built below adds
                // exactly 32 values in this same order, so a new column needs a new placeholder
                // and a new args.add at the matching position.
                query += ") VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?) ";
                // jour_id receives the slot index 0 to 6, and the two times receive HHMM integers,
                // or an empty string when a time cannot be converted.
                String queryVisibilite = "INSERT INTO bannieres_visibilites (";
                queryVisibilite += "banniere_id, ";
                queryVisibilite += "jour_id, ";
                queryVisibilite += "visibility_from, ";
                queryVisibilite += "visibility_to ";
                queryVisibilite += ") VALUES (?, ?, ?, ?) ";
                // OR REPLACE means a carousel row that collides with an existing one on a unique
                // key replaces it instead of raising a constraint error.
                String queryCarousel = "INSERT OR REPLACE INTO bannieres_carousels (";
                queryCarousel += "id_item, ";
                queryCarousel += "banniere_id, ";
                queryCarousel += "id_picture, ";
                queryCarousel += "duration, ";
                queryCarousel += "video_link, ";
                queryCarousel += "position ";
                queryCarousel += ") VALUES (?, ?, ?, ?, ?, ?) ";
                // First pass: one bannieres row for each active app banner that has an id.
                for (int i = 0; i < pBannieres.length(); i++) {
                    // JSONArray.getJSONObject throws for an entry that is not an object, and here
                    // that ends the whole save through the outer catch, unlike the per-item catch
                    // in saveJobs.
                    JSONObject jsonBanniere = pBannieres.getJSONObject(i);
                    if (jsonBanniere == null) continue;
                    final boolean active = SSJSONUtils.getBooleanValue(jsonBanniere, "active");
                    final boolean app = SSJSONUtils.getBooleanValue(jsonBanniere, "app");
                    final Integer id_banniere = SSJSONUtils.getNullableIntegerValue(jsonBanniere, "id_banner");
                    // The same three-part test is repeated in the second pass, so visibility rows
                    // are written only for banners stored by this pass.
                    if (!active || !app || id_banniere == null) continue;
                    List<String> args = new ArrayList<>();
                    args.add(String.valueOf(id_banniere));
                    // id_banner_group is stored as banniere_groupe_id, which splashscreens() and
                    // tutoriels() compare with a configurations value to select a banner group.
                    args.add(String.valueOf(SSJSONUtils.getIntValue(jsonBanniere, "id_banner_group")));
                    args.add(SSJSONUtils.getStringValue(jsonBanniere, "link"));
                    args.add(SSJSONUtils.getStringValue(jsonBanniere, "link_text"));
                    args.add(SSJSONUtils.getStringValue(jsonBanniere, "legend"));
                    args.add(SSJSONUtils.getStringValue(jsonBanniere, "description"));
                    // picture_portrait goes to the picture column and picture_apps to
                    // picture_landscape; splashscreens() and tutoriels() read picture, bannieres()
                    // reads picture_landscape.
                    args.add(String.valueOf(SSJSONUtils.getIntValue(jsonBanniere, "picture_portrait")));
                    args.add(String.valueOf(SSJSONUtils.getIntValue(jsonBanniere, "picture_apps")));
                    args.add(SSJSONUtils.getStringValue(jsonBanniere, "id_push_campaign"));
                    args.add(SSJSONUtils.getStringValue(jsonBanniere, "name_campaign"));
                    args.add(SSJSONUtils.getStringValue(jsonBanniere, "name_design"));
                    args.add(SSJSONUtils.getStringValue(jsonBanniere, "location_design"));
                    args.add(SSJSONUtils.getStringValue(jsonBanniere, "discount"));
                    // Booleans are stored as the strings "1" and "0", which the readers test with
                    // = 1.
                    args.add(SSJSONUtils.getBooleanValue(jsonBanniere, "vae") ? "1" : "0");
                    args.add(SSJSONUtils.getBooleanValue(jsonBanniere, "vad") ? "1" : "0");
                    // size_apps is stored in the nb_rows column read by bannieres().
                    args.add(String.valueOf(SSJSONUtils.getIntValue(jsonBanniere, "size_apps")));
                    // Customer groups become one string wrapped and separated by commas: ["3",
                    // "7"] gives ",3,7,". The outer commas let readers match one id with LIKE
                    // '%,7,%' without also matching 17. An absent or empty array stores "", which
                    // the readers treat as visible to every group.
                    JSONArray groupes_clients = SSJSONUtils.getJSONArray(jsonBanniere, "customer_group");
                    if (groupes_clients != null && groupes_clients.length() > 0) {
                        StringBuilder str_groupes_clients = new StringBuilder(",");
                        for (int j = 0; j < groupes_clients.length(); j++) {
                            if (j > 0) str_groupes_clients.append(",");
                            str_groupes_clients.append(groupes_clients.getString(j));
                        }
                        str_groupes_clients.append(",");
                        args.add(str_groupes_clients.toString());
                    } else args.add("");
                    args.add(SSJSONUtils.getBooleanValue(jsonBanniere, "all_store") ? "1" : "0");
                    args.add(SSJSONUtils.getBooleanValue(jsonBanniere, "show_if_no_store") ? "1" : "0");
                    // The window start is stored as epoch seconds in floating point, milliseconds
                    // divided by 1000d, so 1 500 ms gives 1.5. An empty from stores 0.0, so the
                    // banner is visible from the start of time.
                    final String s_visibility_from = SSJSONUtils.getStringValue(jsonBanniere, "from");
                    if (!s_visibility_from.isEmpty()) args.add(String.valueOf(SSFormatters.date(pContext, s_visibility_from, SSFormattersTemplate.yyyyMMddHHmmss).getTime() / 1000d));
                    else args.add("0.0");
                    // An empty to stores 3000000000.0, the same upper bound the readers use in
                    // COALESCE(b.visibility_to, 3000000000), so the banner does not expire by
                    // date.
                    final String s_visibility_to = SSJSONUtils.getStringValue(jsonBanniere, "to");
                    if (!s_visibility_to.isEmpty()) args.add(String.valueOf(SSFormatters.date(pContext, s_visibility_to, SSFormattersTemplate.yyyyMMddHHmmss).getTime() / 1000d));
                    else args.add("3000000000.0");
                    // Stores use the same comma-wrapped form, e.g. [12, 34] gives ",12,34,", which
                    // bannieres() matches with b.stores LIKE '%,'||id||',%'.
                    JSONArray stores = SSJSONUtils.getJSONArray(jsonBanniere, "stores");
                    if (stores != null && stores.length() > 0) {
                        StringBuilder str_stores = new StringBuilder(",");
                        for (int j = 0; j < stores.length(); j++) {
                            if (j > 0) str_stores.append(",");
                            str_stores.append(stores.getString(j));
                        }
                        str_stores.append(",");
                        args.add(str_stores.toString());
                    } else args.add("");
                    // mode_display, id_product, nbr_visibility_day and position are read with
                    // getIntValue, so the values stored are numbers written as text.
                    args.add(String.valueOf(SSJSONUtils.getIntValue(jsonBanniere, "mode_display")));
                    args.add(String.valueOf(SSJSONUtils.getIntValue(jsonBanniere, "id_product")));
                    args.add(String.valueOf(SSJSONUtils.getIntValue(jsonBanniere, "nbr_visibility_day")));
                    args.add(String.valueOf(SSJSONUtils.getIntValue(jsonBanniere, "position")));
                    args.add(SSJSONUtils.getStringValue(jsonBanniere, "title_text"));
                    args.add(SSJSONUtils.getStringValue(jsonBanniere, "body_text"));
                    args.add(SSJSONUtils.getStringValue(jsonBanniere, "headline_text"));
                    args.add(SSJSONUtils.getStringValue(jsonBanniere, "color"));
                    args.add(SSJSONUtils.getStringValue(jsonBanniere, "button_theme"));
                    args.add(SSJSONUtils.getStringValue(jsonBanniere, "mentions"));
                    // toArray(new String[0]) sizes the array itself; values bind to the
                    // placeholders in list order.
                    db.execSQL(query, args.toArray(new String[0]));
                }
                // Second pass: expands each stored banner's visibility into up to seven day slots,
                // indexes 0 to 6, and inserts one row per active slot.
                for (int i = 0; i < pBannieres.length(); i++) {
                    JSONObject jsonBanniere = pBannieres.getJSONObject(i);
                    if (jsonBanniere == null) continue;
                    final boolean active = SSJSONUtils.getBooleanValue(jsonBanniere, "active");
                    final boolean app = SSJSONUtils.getBooleanValue(jsonBanniere, "app");
                    final Integer id_banniere = SSJSONUtils.getNullableIntegerValue(jsonBanniere, "id_banner");
                    if (!active || !app || id_banniere == null) continue;
                    // dv stays empty for any visibility string other than "always" and for any
                    // other value type, so such a banner gets no visibility rows and the joins on
                    // bannieres_visibilites in splashscreens() and bannieres() do not return it.
                    List<SSVisibilite> dv = new ArrayList<>();
                    // JSONObject.get throws when the key is absent, so each active app banner
                    // needs a visibility value or the whole save stops in the outer catch, before
                    // COMMIT.
                    Object visibility = jsonBanniere.get("visibility");
                    // "always" fills all seven slots with default SSVisibilite objects, and
                    // whatever window those defaults hold is what gets stored.
                    if (visibility instanceof String) {
                        if (((String) visibility).contentEquals("always"))
                            for (int d = 0; d < 7; d++) dv.add(new SSVisibilite());
                    } else if (visibility instanceof JSONObject) {
                        // A single object starts from seven inactive slots and activates only the
                        // day it names, not every day.
                        JSONObject jsonVisibility = (JSONObject)visibility;
                        for (int d = 0; d < 7; d++) dv.add(new SSVisibilite(false));
                        // Worked values for the shift below: day 1 goes to slot (1 + 6) % 7 = 0,
                        // day 7 to slot (7 + 6) % 7 = 6; a day of 0, a negative day or one above 7
                        // is ignored.
                        int day = SSJSONUtils.getIntValue(jsonVisibility, "day");
                        // Shift the day number to a zero-based index in the week list
                        if (day > 0 && day <= dv.size())
                            dv.set((day + 6) % 7, new SSVisibilite(jsonVisibility));
                    } else if (visibility instanceof JSONArray) {
                        // An array also starts from seven inactive slots; each element fills its
                        // own day, and a later element for the same day overwrites an earlier one.
                        for (int d = 0; d < 7; d++) dv.add(new SSVisibilite(false));
                        JSONArray arrVisibility = (JSONArray)visibility;
                        for (int d = 0; d < arrVisibility.length(); d++) {
                            // An array element that is not an object throws here and ends the save
                            // through the outer catch.
                            JSONObject jsonVisibility = arrVisibility.getJSONObject(d);
                            int day = SSJSONUtils.getIntValue(jsonVisibility, "day");
                            if (day > 0 && day <= dv.size())
                                dv.set((day + 6) % 7, new SSVisibilite(jsonVisibility));
                        }
                    }
                    // The slot index d becomes the stored jour_id, which the readers compare with
                    // the day id they are given.
                    for (int d = 0; d < dv.size(); d++) {
                        SSVisibilite v = dv.get(d);
                        // Inactive slots get no row, so for that day the banner has nothing to
                        // join with and readers leave it out.
                        if (!v.isActive()) continue;
                        List<String> argsVisibilite = new ArrayList<>();
                        argsVisibilite.add(String.valueOf(id_banniere));
                        argsVisibilite.add(String.valueOf(d));
                        // "11:30" is completed to "11:30:00", becomes "113000" and then 113000 / 100
                        // = 1130. A null or non-numeric value stores "" instead of failing the save.
                        try { argsVisibilite.add(String.valueOf(Integer.parseInt((v.getFrom().length() < 8 ? v.getFrom() + ":00" : v.getFrom()).replace(":", "")) / 100)); } catch (Exception e) { argsVisibilite.add(""); }
                        // The end time uses the same conversion; a time already 8 characters long
                        // such as "23:59:00" keeps its seconds, gives 235900 and divides to 2359.
                        try { argsVisibilite.add(String.valueOf(Integer.parseInt((v.getTo().length() < 8 ? v.getTo() + ":00" : v.getTo()).replace(":", "")) / 100)); } catch (Exception e) { argsVisibilite.add(""); }
                        db.execSQL(queryVisibilite, argsVisibilite.toArray(new String[0]));
                    }
                }
                // Third pass: carousel items. It applies no active, app or id test, so items are
                // written for every banner entry that carries a carousel, including those skipped
                // by the first two passes.
                for (int i = 0; i < pBannieres.length(); i++) {
                    JSONObject jsonBanniere = SSJSONUtils.getJSONObject(pBannieres, i);
                    JSONArray carousel = SSJSONUtils.getJSONArray(jsonBanniere, "carousel");
                    if (carousel == null || carousel.length() <= 0) continue;
                    for (int c = 0; c < carousel.length(); c++) {
                        JSONObject item = SSJSONUtils.getJSONObject(carousel, c);
                        // Items without __item_id are skipped; the id is stored as text and
                        // bannerCarouselItems() reads it back as a string.
                        String id = SSJSONUtils.getStringValue(item, "__item_id");
                        if (id.isEmpty()) continue;
                        List<String> argsCarousel = new ArrayList<>();
                        argsCarousel.add(id);
                        argsCarousel.add(SSJSONUtils.getStringValue(jsonBanniere, "id_banner"));
                        argsCarousel.add(SSJSONUtils.getStringValue(item, "id_picture"));
                        argsCarousel.add(SSJSONUtils.getStringValue(item, "duration"));
                        argsCarousel.add(SSJSONUtils.getStringValue(item, "video_link"));
                        // position is the item's index in the carousel array, so
                        // bannerCarouselItems(), which sorts by position, returns items in payload
                        // order.
                        argsCarousel.add(String.valueOf(c));
                        db.execSQL(queryCarousel, argsCarousel.toArray(new String[0]));
                    }
                }
                // COMMIT is reached only if all three passes finished without an exception; any
                // failure is logged by the catch and the caller is not told.
                db.execSQL("COMMIT;");
                System.out.println("saveBannieres");
            } catch (Exception e) { SSUtils.log("SSCMSDAO", "Error while saveBannieres : " + e.getMessage()); }
            finally { if (dbHelper != null) try { dbHelper.close(); } catch (Exception e) { SSUtils.log("SSCMSDAO", "Error while saveBannieres : " + e.getMessage()); } }
        } finally { SSQueriesLibrary.baseIsLocked = false; }
    }
    
    /**
     * Replaces the actualites table from ja. An entry needs id_news, title, description and link;
     * a missing date_display stores 0 and a missing short description stores an empty string. A
     * date_display that does not match the pattern throws a ParseException that ends the save in
     * the catch, before COMMIT. The links between news and flags are written separately by
     * saveFlags.
     */
    public static void saveActualites(Context context, JSONArray ja) {
        if (ja != null && ja.length() > 0) {
            SSQueriesLibrary db = null;
            
            try {
                // Only a non-empty array reaches this wait, so an empty payload neither blocks nor
                // clears the table.
                while (SSQueriesLibrary.baseIsLocked) {
                    SystemClock.sleep(100);
                }
                
                SSQueriesLibrary.baseIsLocked = true;
                
                db = new SSQueriesLibrary(context);
                
                SQLiteDatabase sqldb = db.getWritableDatabase();
                
                // The delete and every insert share this transaction and are committed together at
                // the end.
                sqldb.execSQL("BEGIN;");
                
                // On supprime tout actualites
                sqldb.execSQL("DELETE FROM actualites");
                
                String sql = "";
                
                sql += "INSERT INTO actualites (";
                sql += "id_actualite, ";
                sql += "date, ";
                sql += "title, ";
                sql += "description_short, ";
                sql += "description, ";
                sql += "picture, ";
                sql += "picture2, ";
                sql += "link, ";
                sql += "app_text, ";
                sql += "app_link ";
                // Ten placeholders; paramList below adds exactly ten values in column order.
                sql += ") VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?) ";
                
                int nActualites = ja.length();
                // Not reset per item: an unreadable entry reuses the previous one
                JSONObject actualite = null;
                for (int i = 0; i <= nActualites - 1; i++) {
                    try {
                        actualite = ja.getJSONObject(i);
                    }
                    catch (JSONException e) {
                        e.printStackTrace();
                        System.out.println(e.getMessage());
                    }
                    
                    if (actualite != null) {
                        Integer idNews = SSJSONUtils.getNullableIntegerValue(actualite, "id_news");
                        String dateDisplay = SSJSONUtils.getNullableStringValue(actualite, "date_display");
                        String title = SSJSONUtils.getNullableStringValue(actualite, "title");
                        String description = SSJSONUtils.getNullableStringValue(actualite, "description");
                        String link = SSJSONUtils.getNullableStringValue(actualite, "link");
                        String appBtnText = SSJSONUtils.getNullableStringValue(actualite, "app_btn_text");
                        String appBtnLink = SSJSONUtils.getNullableStringValue(actualite, "app_btn_link");
                        String shortDescription = SSJSONUtils.getNullableStringValue(actualite, "description_short");
                        
                        // An entry missing any of these four values is skipped without a log line.
                        if (idNews != null &&
                                title != null &&
                                description != null &&
                                link != null) {
                            Date date = null;
                            
                            List<String> paramList = new ArrayList<String>();
                            
                            paramList.add(String.valueOf(idNews));
                            
                            // Without date_display the date column gets 0, which the readers turn
                            // back into the epoch instant rather than null.
                            if (dateDisplay != null) {
                                // The pattern expects year-month-day, a space, then
                                // hours:minutes:seconds on a 24-hour clock; SimpleDateFormat reads
                                // it in the device's default time zone, and the Locale only
                                // affects language-dependent fields.
                                date = new SimpleDateFormat("yyyy'-'MM'-'dd' 'HH':'mm':'ss", Locale.FRANCE).parse(dateDisplay);
                                // getTime() / 1000L drops the milliseconds, giving whole epoch
                                // seconds; flags(), actualitesInHome() and actualites() multiply
                                // them back by 1000.
                                paramList.add(String.valueOf(date.getTime() / 1000L));
                            }
                            else {
                                paramList.add(String.valueOf(0));
                            }
                            
                            paramList.add(String.valueOf(title));
                            
                            // Readers select description_short through COALESCE, but an empty
                            // string is stored here anyway so the column is never null from this
                            // path.
                            if (shortDescription != null) {
                                paramList.add(shortDescription);
                            }
                            else {
                                paramList.add("");
                            }
                            
                            paramList.add(String.valueOf(description));
                            
                            // image_thumbnail goes to picture and image_banner to picture2; the
                            // readers fetch both columns with getInt.
                            paramList.add(SSJSONUtils.getStringValue(actualite, "image_thumbnail"));
                            paramList.add(SSJSONUtils.getStringValue(actualite, "image_banner"));
                            paramList.add(String.valueOf(link));
                            paramList.add(appBtnText);
                            paramList.add(appBtnLink);
                            sqldb.execSQL(sql, paramList.toArray(new String[paramList.size()]));
                        }
                    }
                }
                
                // Reached only if every entry was inserted or skipped without an exception.
                sqldb.execSQL("COMMIT;");
                
                System.out.println("saveActualites");
            }
            catch (Exception e) {
                // Any exception, including a date ParseException, is only logged; the caller
                // cannot tell whether the table was replaced.
                SSUtils.log("SSShopDAO", "Error while saveActualites" + e.getMessage());
            }
            finally {
                try {
                    if (db != null) {
                        db.close();
                    }
                }
                catch (Exception e) {
                    SSUtils.log("SSShopDAO", "Error while saveActualites : " + e.getMessage());
                }
                
                // Cleared on every exit from the try so the next waiting method can take the lock.
                SSQueriesLibrary.baseIsLocked = false;
            }
        }
    }
    
    /**
     * Rebuilds two tables from the same flag array in one transaction: flags first, then
     * actualites_flags, which links each flag to news ids. A link's position is the news id's
     * index in the flag's news array, and temoignages(), actualitesInHome() and flags() sort by
     * it. Flags need id_news_flag and name; links need id_news_flag and a news array. is_visible
     * and is_news are stored as 1 or 0 and filtered on by flags() and actualites().
     */
    public static void saveFlags(Context context, JSONArray ja) {
        if (ja != null && ja.length() > 0) {
            SSQueriesLibrary db = null;
            
            try {
                while (SSQueriesLibrary.baseIsLocked) {
                    SystemClock.sleep(100);
                }
                
                SSQueriesLibrary.baseIsLocked = true;
                
                db = new SSQueriesLibrary(context);
                
                SQLiteDatabase sqldb = db.getWritableDatabase();
                
                // Both tables are emptied and refilled inside this one transaction.
                sqldb.execSQL("BEGIN;");
                
                // On supprime tout flags
                sqldb.execSQL("DELETE FROM flags");
                
                String sql = "";
                
                // With OR REPLACE, an entry that collides on a unique key of flags replaces the
                // earlier row instead of failing the transaction.
                sql += "INSERT OR REPLACE INTO flags (";
                sql += "id_flag, ";
                sql += "name, ";
                sql += "is_visible, ";
                sql += "is_news ";
                sql += ") VALUES (?, ?, ?, ?) ";
                
                int nFlags = ja.length();
                // Not reset per item: an unreadable entry reuses the previous one
                JSONObject flag = null;
                for (int i = 0; i <= nFlags - 1; i++) {
                    try {
                        flag = ja.getJSONObject(i);
                    }
                    catch (JSONException e) {
                        e.printStackTrace();
                        System.out.println(e.getMessage());
                    }
                    
                    if (flag != null) {
                        Integer idFlag = SSJSONUtils.getNullableIntegerValue(flag, "id_news_flag");
                        String label = SSJSONUtils.getNullableStringValue(flag, "name");
                        boolean isVisible = SSJSONUtils.getBooleanValue(flag, "visible");
                        boolean isNews = SSJSONUtils.getBooleanValue(flag, "is_news");
                        
                        // A flag without an id or a name gets no flags row; its links are still
                        // considered in the second pass.
                        if (idFlag != null &&
                                label != null) {
                            List<String> paramList = new ArrayList<String>();
                            
                            paramList.add(String.valueOf(idFlag));
                            paramList.add(label);
                            // Booleans are stored as "1" and "0" so the readers can test
                            // is_visible = 1 and is_news = 1.
                            paramList.add(isVisible ? "1" : "0");
                            paramList.add(isNews ? "1" : "0");
                            sqldb.execSQL(sql, paramList.toArray(new String[paramList.size()]));
                        }
                    }
                }
                
                // On supprime tout actualites_flags
                
                sqldb.execSQL("DELETE FROM actualites_flags");
                
                sql = "";
                
                sql += "INSERT OR REPLACE INTO actualites_flags (";
                sql += "actualite_id, ";
                sql += "flag_id, ";
                sql += "position ";
                sql += ") VALUES (?, ?, ?) ";
                
                nFlags = ja.length();
                flag = null;
                // Second pass over the same array: one link row for each news id of each flag.
                for (int i = 0; i <= nFlags - 1; i++) {
                    try {
                        flag = ja.getJSONObject(i);
                    }
                    catch (JSONException e) {
                        e.printStackTrace();
                        System.out.println(e.getMessage());
                    }
                    
                    if (flag != null) {
                        Integer idFlag = SSJSONUtils.getNullableIntegerValue(flag, "id_news_flag");
                        
                        JSONArray news = SSJSONUtils.getJSONArray(flag, "news");
                        
                        // A flag without a news array writes no links, so its news will not appear
                        // through any flag-based reader.
                        if (idFlag != null &&
                                news != null) {
                            for (int k = 0; k < news.length(); k++) {
                                String idActualite = news.getString(k);
                                if (idActualite != null) {
                                    List<String> paramList = new ArrayList<String>();
                                    
                                    paramList.add(idActualite);
                                    paramList.add(String.valueOf(idFlag));
                                    // k, the index in the news array, becomes the link's position:
                                    // news [15, 9] for flag 4 gives rows (15, 4, 0) and (9, 4, 1).
                                    paramList.add(String.valueOf(k));
                                    sqldb.execSQL(sql, paramList.toArray(new String[paramList.size()]));
                                }
                            }
                        }
                    }
                }
                
                // Commits the flag rows and the link rows together; any earlier exception skips
                // this and is only logged.
                sqldb.execSQL("COMMIT;");
            }
            catch (Exception e) {
                SSUtils.log("SSShopDAO", "Error while saveFlags" + e.getMessage());
            }
            finally {
                try {
                    if (db != null) {
                        db.close();
                    }
                }
                catch (Exception e) {
                    SSUtils.log("SSShopDAO", "Error while saveFlags : " + e.getMessage());
                }
                
                SSQueriesLibrary.baseIsLocked = false;
            }
        }
    }
    
    /**
     * Replaces groupes and groupes_collections from the groups array. Each group gets one groupes
     * row holding its slug, taken from the indentifiant key, and its default collection, plus one
     * link row per entry of its collection array. collections() and instances() find a group's
     * content by slug through these links, and widget() uses default_collection_id.
     */
    public static void saveGroupes(Context context, JSONArray groupes) {
        if (groupes != null && groupes.length() > 0) {
            SSQueriesLibrary db = null;
            
            try {
                while (SSQueriesLibrary.baseIsLocked) {
                    SystemClock.sleep(100);
                }
                
                SSQueriesLibrary.baseIsLocked = true;
                
                db = new SSQueriesLibrary(context);
                
                SQLiteDatabase sqldb = db.getWritableDatabase();
                
                sqldb.execSQL("BEGIN;");
                
                // On supprime tout groupe
                sqldb.execSQL("DELETE FROM groupes");
                // On supprime tout collection
                sqldb.execSQL("DELETE FROM groupes_collections");
                
                String sql = "";
                
                // The slug column stores the indentifiant value; readers look groups up with
                // g.slug = ?.
                sql += "INSERT INTO groupes (";
                sql += "id_groupe, ";
                sql += "slug, ";
                sql += "default_collection_id ";
                sql += ") VALUES (?, ?, ?) ";
                
                int nGroupes = groupes.length();
                for (int i = 0; i < nGroupes; i++) {
                    JSONObject groupe = SSJSONUtils.getJSONObject(groupes, i);
                    
                    Integer idGroupe = SSJSONUtils.getNullableIntegerValue(groupe, "id_widget_group");
                    String identifiant = SSJSONUtils.getStringValue(groupe, "indentifiant");
                    String defaultCollection = SSJSONUtils.getStringValue(groupe, "default_collection");
                    
                    // The group row needs all three values; a skipped group still has its
                    // collection links processed below.
                    if (idGroupe != null && identifiant != null && defaultCollection != null) {
                        List<String> paramList = new ArrayList<String>();
                        
                        paramList.add(String.valueOf(idGroupe));
                        paramList.add(identifiant);
                        paramList.add(defaultCollection);
                        sqldb.execSQL(sql, paramList.toArray(new String[paramList.size()]));
                    }
                    
                    // Collections
                    JSONArray collections = SSJSONUtils.getJSONArray(groupe, "collection");
                    // Collection links are written for each group whether or not its own row was
                    // inserted above.
                    if (collections != null && collections.length() > 0) {
                        String sqlCollections = "";
                        
                        sqlCollections += "INSERT INTO groupes_collections (";
                        sqlCollections += "groupe_id, ";
                        sqlCollections += "collection_id ";
                        sqlCollections += ") VALUES (?, ?) ";
                        
                        // No position is stored for a link; collection order on read comes from
                        // collections_instances.position.
                        for (int j = 0; j < collections.length(); j++) {
                            String collection = SSJSONUtils.getStringValue(collections, j);
                            
                            List<String> paramList = new ArrayList<String>();
                            
                            paramList.add(String.valueOf(idGroupe));
                            paramList.add(collection);
                            sqldb.execSQL(sqlCollections, paramList.toArray(new String[paramList.size()]));
                        }
                    }
                }
                
                // Both tables are committed together; an exception anywhere above is only logged.
                sqldb.execSQL("COMMIT;");
                System.out.println("saveGroupes");
            }
            catch (Exception e) {
                SSUtils.log("SSShopDAO", "Error while saveGroupes" + e.getMessage());
            }
            finally {
                try {
                    if (db != null) {
                        db.close();
                    }
                }
                catch (Exception e) {
                    SSUtils.log("SSShopDAO", "Error while saveGroupes : " + e.getMessage());
                }
                
                SSQueriesLibrary.baseIsLocked = false;
            }
        }
    }

    	/**
    	 * sauvegarde la liste des collections qui se trouvent dans les JSON renvoyés par l'API
    	 * @param context
    	 * @param jsonArray
    	 */
    	public static void saveCollections(Context context,JSONArray jsonArray){
    		// Rebuilds the collection layer in one transaction: collections, their day
    		// visibilities, their instances in layout order, the widget layouts those instances
    		// sit on, and the layouts' day visibilities. For each collection the collections row
    		// is inserted first, then its visibility rows, then, if its id is above 0, its
    		// instances and its app layouts. Store lists are saved as JSON array text and customer
    		// groups in the comma-wrapped form that instances() reads back.
    		SSQueriesLibrary bwDB = null;
    		SQLiteDatabase db;
    		// The null or empty test runs before the lock, so nothing is deleted for an empty
    		// payload.
    		if (jsonArray == null || jsonArray.length() <= 0) return;
    		try{
    	        	while(SSQueriesLibrary.baseIsLocked){SystemClock.sleep(100);}
    	        	SSQueriesLibrary.baseIsLocked = true;
	        	bwDB = new SSQueriesLibrary(context);
	        	db = bwDB.getWritableDatabase();
	        	// All deletes and inserts below share this transaction and reach the database
	        	// together at the single COMMIT after the loop.
	        	db.execSQL("BEGIN;");

	        	// on purge le tout
	        	db.execSQL("DELETE FROM collections");
	        	// Five tables are emptied before any insert, widget layouts included, so layouts
	        	// are rebuilt only from those nested in this payload.
	        	db.execSQL("DELETE FROM collections_visibilites");
	        	db.execSQL("DELETE FROM collections_instances");
	        	db.execSQL("DELETE FROM widget_layouts");
	        	db.execSQL("DELETE FROM widget_layouts_visibilites");

	        	// préparation des différentes requetes d'insertion
	    		StringBuilder query = new StringBuilder();
	        	query.append("INSERT INTO collections (");
	       	    query.append("id_collection, ");
	       	    query.append("name, ");
	       	    query.append("comein_target, ");
	       	    query.append("vae, ");
	       	    query.append("vad ");
	        	// Five placeholders for id, name, comein target, vae and vad.
	        	query.append(") VALUES (?, ?, ?, ?, ?) ");

    			// One iteration per collection; inside it every dependent row is written before
    			// moving on.
    			for (int i = 0; i<jsonArray.length(); i++){
    				JSONObject collectionJsonObject = SSJSONUtils.getJSONObject(jsonArray, i);
		        	// idCollection is not checked before the insert; only the instance and layout
		        	// steps below require it to be above 0.
		        	int idCollection = SSJSONUtils.getIntValue(collectionJsonObject, "id_widget_collection");
		        	String name = SSJSONUtils.getStringValue(collectionJsonObject, "name");
		        	JSONArray comein_target = SSJSONUtils.getJSONArray(collectionJsonObject, "comein_target");
		        	String comein = "0";
		        	// Only the first comein_target value is stored; an absent or empty array
		        	// stores "0".
		        	if (comein_target != null && comein_target.length()>0) comein = comein_target.getString(0);

			        List<String> args = new ArrayList<>();
	    			args.add(String.valueOf(idCollection));
	    			args.add(name);
	    			args.add(comein);
	    			// vae and vad are stored as 1 unless the payload sets them false, and
	    			// collections() reads them back as booleans.
	    			args.add(SSJSONUtils.getBooleanValue(collectionJsonObject, "vae", true)?"1":"0");
	    			args.add(SSJSONUtils.getBooleanValue(collectionJsonObject, "vad", true)?"1":"0");

	    			String[] values = new String[args.size()];
			        values = args.toArray(values);

			        db.execSQL(query.toString(), values);

				// The visibility statement is rebuilt for each collection; its text does not
				// change between iterations.
				StringBuilder queryCV = new StringBuilder();
				queryCV.append("INSERT OR REPLACE INTO collections_visibilites (");
				queryCV.append("collection_id, ");
				queryCV.append("jour_id, ");
				queryCV.append("visibility_from, ");
				queryCV.append("visibility_to ");
				queryCV.append(") VALUES (?, ?, ?, ?) ");
				List<SSVisibilite> visibilites = new ArrayList<>();
				// Unlike banners, a missing visibilities key gives seven default days rather than
				// none, and a single JSONObject is copied to all seven days instead of to one.
				if (collectionJsonObject.has("visibilities")) {
					Object ojson = collectionJsonObject.get("visibilities");
					if (ojson instanceof String) {
						// si c'est visible 'always', on le transforme en SSVisibilite pour chaque jour
						if (((String)ojson).contentEquals("always")) {
							for (int u= 0; u<7;u++) {
								SSVisibilite sseditable = new SSVisibilite();
								visibilites.add(sseditable);
							}
						}
					}
					else if (ojson instanceof JSONObject) {
						// si c'est une visibilitié unique pour tous les jours au format JSONObject ou SSVisibilite
						JSONObject jsonvisibility = (JSONObject) ojson;
						for (int u= 0; u<7;u++) {
							SSVisibilite sseditable = new SSVisibilite(jsonvisibility);
							visibilites.add(sseditable);
						}
					}
					else if (ojson instanceof JSONArray) {
						// si les visibilités sont déjà stockées dans un JSONArray ou SSVisibilite
						JSONArray jsonarray = (JSONArray) ojson;
						// An array is taken in order, element u becoming jour_id u with no day
						// shift, so an array of three elements fills only days 0 to 2.
						for(int u= 0; u < jsonarray.length(); u++){
							JSONObject jsonvisibility = SSJSONUtils.getJSONObject(jsonarray, u);
							SSVisibilite sseditable = new SSVisibilite(jsonvisibility);
							visibilites.add(sseditable);
						}
					}
				}
				else {
					// No visibilities key: seven default SSVisibilite days, whatever window their
					// defaults hold.
					for (int u= 0; u<7;u++) {
						SSVisibilite sseditable = new SSVisibilite();
						visibilites.add(sseditable);
					}
				}
				// u is the stored jour_id, so list order decides the day.
				for (int u= 0; u < visibilites.size(); u++) {
					SSVisibilite sseditable = visibilites.get(u);
					// Only active days get a collections_visibilites row.
					if (sseditable.isActive()) {
						args = new ArrayList<>();
						args.add(String.valueOf(idCollection));
						args.add(String.valueOf(u));
						// Same HHMM conversion as for banners: "08:05:00" is already 8 characters,
						// becomes "080500", parses to 80500 and divides to 805. A null time or
						// non-numeric text stores an empty string through the catch.
						try {
							String from = sseditable.getFrom();
							// on complète si besoin
							if (from.length() < 8) {
								from += ":00";
							}
							// on calcule l'entier
							from = from.replace(":", "");
							int f = Integer.parseInt(from) / 100;
							args.add(f+"");
						} catch(Exception e) { args.add(""); }
						try {
							String to = sseditable.getTo();
							if (to.length() < 8) {
								to += ":00";
							}
							to = to.replace(":", "");
							int f = Integer.parseInt(to) / 100;
							args.add(f+"");
						} catch(Exception e) { args.add(""); }

						values = new String[args.size()];
						values = args.toArray(values);
						db.execSQL(queryCV.toString(), values);
					}
				}

	        	// les calques
				JSONArray jsonArrayLayouts = SSJSONUtils.getJSONArray(collectionJsonObject, "layout");
				// les instances
				JSONArray instances = SSJSONUtils.getJSONArray(collectionJsonObject, "instance");
				// Instances are stored only for a collection with a positive id and a non-empty
				// instance array.
				if (idCollection>0 && instances!= null && instances.length()>0) {
					// on trie les instances selon la position de leur calque dans la liste des calques
					final JSONArray ljsonArrayLayouts = jsonArrayLayouts;
					List<JSONObject> jo = new ArrayList<>();
					for (int a= 0;a<instances.length(); a++) {
						JSONObject jsono = SSJSONUtils.getJSONObject(instances,a);
						jo.add(jsono);
					}
					// Sorts instances by the index of their layout in the layout array. An
					// instance whose layout id is not in that array sorts by the id itself: with
					// layouts [40, 12], an instance on layout 12 gets key 1, one on layout 40 key
					// 0, one on layout 99 key 99. List.sort is stable, so instances on the same
					// layout keep payload order.
					jo.sort((JSONObject jo1, JSONObject jo2) -> {
							int layout1 = SSJSONUtils.getIntValue(jo1,"layout");
							int layout2 = SSJSONUtils.getIntValue(jo2,"layout");
							int p1=layout1;
							int p2=layout2;
							for (int w= 0;w<ljsonArrayLayouts.length();w++) {
								JSONObject jol = SSJSONUtils.getJSONObject(ljsonArrayLayouts,w);
								int lID = SSJSONUtils.getIntValue(jol,"id_widget_layout");
								if (lID == layout1) p1=w;
								if (lID == layout2) p2=w;
							}
							return Integer.compare(p1,p2);
					});
					JSONArray sortedInstances = new JSONArray();
					for (JSONObject o:jo) {
						sortedInstances.put(o);
					}
					// From here on the loop reads the sorted copy, so the stored position follows
					// layout order.
					instances=sortedInstances;

					StringBuilder queryI = new StringBuilder();
					queryI.append("INSERT OR REPLACE INTO collections_instances (");
					queryI.append("collection_id, ");
					queryI.append("instance_id, ");
					queryI.append("layout_id, ");
					queryI.append("position ");
					queryI.append(") VALUES (?, ?, ?, ?) ");
					// position advances for every instance, skipped ones included, so stored
					// positions can have gaps; readers only sort by them.
					int position = 0;
					for (int i1 = 0; i1 < instances.length(); ++i1) {
						JSONObject instance = instances.getJSONObject(i1);

						String id_instance = SSJSONUtils.getNullableStringValue(instance, "id_widget_instance");
						String layout = SSJSONUtils.getNullableStringValue(instance, "layout");

						// An instance needs both its id and its layout id; layout_id is what
						// instances() joins to widget_layouts.id_layout.
						if (id_instance != null && layout != null) {
							// args is reused after the visibility rows; clear() empties it before
							// the four values for this row.
							args.clear();
							args.add(String.valueOf(idCollection));
							args.add(id_instance);
							args.add(layout);
							args.add(String.valueOf(position));

							values = new String[args.size()];
							values = args.toArray(values);

							db.execSQL(queryI.toString(), values);
						}
						position++;
					}
				}

				// les calques
				if (idCollection>0 && jsonArrayLayouts!= null && jsonArrayLayouts.length()>0) {
					StringBuilder query2 = new StringBuilder();
					query2.append("INSERT OR REPLACE INTO widget_layouts (");
					query2.append("id_layout, ");
					query2.append("enable_from, ");
					query2.append("enable_to, ");
					query2.append("vae, ");
					query2.append("vad, ");
					query2.append("selected_store, ");
					query2.append("customer_group, ");
					query2.append("show_if_no_store ");
					query2.append(") VALUES (?, ?, ?, ?, ?, ?, ?, ?) ");
					for (int i2 = 0; i2 < jsonArrayLayouts.length(); ++i2) {
						JSONObject layout = SSJSONUtils.getJSONObject(jsonArrayLayouts,i2);
						String id_layout = SSJSONUtils.getStringValue(layout, "id_widget_layout");
						boolean app = SSJSONUtils.getBooleanValue(layout, "app");
						// A layout without an id or not flagged app is skipped together with its
						// visibilities.
						if (!id_layout.isEmpty() && app) {
							List<String> arg = new ArrayList<>();
							arg.add(id_layout);
							String datestring = SSJSONUtils.getStringValue(layout,"from");
							// A parsed date is stored as whole epoch seconds, e.g. 1 700 000 000
							// 123 ms gives 1700000000. A null result or the all-zero text leaves
							// the window open: 0.0 at the start and 3E09 at the end, the same
							// bound instances() uses in COALESCE(wl.enable_to, 3000000000).
							Date date = SSFormatters.date(context, datestring, SSFormattersTemplate.yyyyMMddHHmmss,true);
							if (date!=null && !datestring.contentEquals("0000-00-00 00:00:00")) { arg.add(String.valueOf((date.getTime()/1000))); }
							else { arg.add(String.valueOf(0.0)); }
							datestring = SSJSONUtils.getStringValue(layout,"to");
							date = SSFormatters.date(context, datestring, SSFormattersTemplate.yyyyMMddHHmmss,true);
							if (date!=null && !datestring.contentEquals("0000-00-00 00:00:00")) { arg.add(String.valueOf((date.getTime()/1000))); }
							else { arg.add(String.valueOf(3E09)); }

							// vae and vad default to true, so a layout is kept in both modes
							// unless the payload says otherwise.
							arg.add(SSJSONUtils.getBooleanValue(layout, "vae", true)?"1":"0");
							arg.add(SSJSONUtils.getBooleanValue(layout, "vad", true)?"1":"0");

							JSONArray selectedStoreArray = SSJSONUtils.getJSONArray(layout, "selected_store");
							// selected_store is kept as JSON array text such as [12,34], or "[]"
							// when absent; instances() parses it back with new JSONArray and
							// treats an empty array as no store restriction.
							arg.add(selectedStoreArray!=null?selectedStoreArray.toString():"[]");

							JSONArray customerGroupArray = SSJSONUtils.getJSONArray(layout,"customer_group");
							// Customer groups use the comma-wrapped form: [5] gives ",5,", matched
							// in instances() by LIKE '%,'||5||',%'; an absent or empty array
							// stores "" and matches every group.
							if (customerGroupArray!=null && customerGroupArray.length()>0){
								StringBuilder stringedCustomerGroupArray = new StringBuilder(",");
								for (int r= 0; r< customerGroupArray.length(); r++) {
									if (r>0) { stringedCustomerGroupArray.append(","); }
									stringedCustomerGroupArray.append(customerGroupArray.getString(r));
								}
								arg.add(stringedCustomerGroupArray.append(",").toString());
							} else arg.add("");

							// show_if_no_store defaults to false, while vae and vad above default
							// to true.
							arg.add(SSJSONUtils.getBooleanValue(layout, "show_if_no_store", false)?"1":"0");

							values = new String[arg.size()];
							values = arg.toArray(values);
							db.execSQL(query2.toString(), values);

							StringBuilder queryWV = new StringBuilder();
							queryWV.append("INSERT OR REPLACE INTO widget_layouts_visibilites (");
							queryWV.append("layout_id, ");
							queryWV.append("jour_id, ");
							queryWV.append("visibility_from, ");
							queryWV.append("visibility_to, ");
							queryWV.append("active ");
							queryWV.append(") VALUES (?, ?, ?, ?, ?) ");
							// Same expansion as for collections, but here every slot is written
							// with its active flag in its own column, and instances() keeps only
							// rows with active = 1.
							List<SSVisibilite> widgetVisibilites = new ArrayList<>();
							if (layout.has("visibility")) {
								Object ojson = layout.get("visibility");
								if (ojson instanceof String) {
									// si c'est visible 'always', on le transforme en SSVisibilite pour chaque jour
									if (((String)ojson).contentEquals("always")) {
										for (int u= 0; u<7;u++) {
											SSVisibilite sseditable = new SSVisibilite();
											widgetVisibilites.add(sseditable);
										}
									}
								}
								else if (ojson instanceof JSONObject) {
									// si c'est une visibilitié unique pour tous les jours au format JSONObject ou SSVisibilite
									JSONObject jsonvisibility = (JSONObject) ojson;
									for (int u= 0; u<7;u++) {
										SSVisibilite sseditable = new SSVisibilite(jsonvisibility);
										widgetVisibilites.add(sseditable);
									}
								}
								else if (ojson instanceof JSONArray) {
									// si les visibilités sont déjà stockées dans un JSONArray ou SSVisibilite
									JSONArray jsonarray = (JSONArray) ojson;
									// Array elements map to jour_id in order, with no day shift.
									for(int u= 0; u < jsonarray.length(); u++){
										JSONObject jsonvisibility = SSJSONUtils.getJSONObject(jsonarray, u);
										SSVisibilite sseditable = new SSVisibilite(jsonvisibility);
										widgetVisibilites.add(sseditable);
									}
								}
							}
							else {
								for (int u= 0; u<7;u++) {
									SSVisibilite sseditable = new SSVisibilite();
									widgetVisibilites.add(sseditable);
								}
							}
							// One row per slot, active or not, so a layout with seven slots gets
							// seven rows.
							for (int u= 0; u < widgetVisibilites.size(); u++) {
								SSVisibilite sseditable = widgetVisibilites.get(u);
								args = new ArrayList<>();
								args.add(id_layout);
								args.add(String.valueOf(u));
								try {
									String from = sseditable.getFrom();
									if (from.length() < 8) { from += ":00"; }
									int f = Integer.parseInt(from.replace(":", "")) / 100;
									args.add(f + "");
								} catch(Exception e) { args.add(""); }
								try {
									String to = sseditable.getTo();
									if (to.length() < 8) { to += ":00"; }
									int f = Integer.parseInt(to.replace(":", "")) / 100;
									args.add(f + "");
								} catch(Exception e) { args.add(""); }
								// The active flag travels in the row instead of deciding whether
								// the row is written.
								args.add((sseditable.isActive()?"1":"0"));

								values = new String[args.size()];
								values = args.toArray(values);
								db.execSQL(queryWV.toString(), values);
							}
						}
					}
				}
	        }
	        // COMMIT runs once after all collections, so an exception in any of them skips it for
	        // the whole rebuild, earlier collections included.
	        db.execSQL("COMMIT;");
	        System.out.println("saveCollections");
    		} catch(Exception e) {
    			// Errors are only logged; the caller gets no sign that the collections were not
    			// replaced.
    			SSUtils.log("SSShopDAO","Error while saveCollections : "+e.getMessage());
    		} finally {
    			if (bwDB != null) {
			        try {
			        	bwDB.close();
			        } catch(Exception e) {
			        	SSUtils.log("SSShopDAO","Error while saveCollections : "+e.getMessage());
			        }
    			}
    			// Released whether or not the rebuild succeeded.
    			SSQueriesLibrary.baseIsLocked = false;
    		}
    	}


	/**
	 * Replaces the instances table from the widget instance array: id, name, class name, the
	 * Content value found in params, and the whole params object as JSON text. collections(),
	 * instances() and widget() read these rows and parse params back into a JSONObject; a missing
	 * params object stores "{}" and an empty content.
	 */
	public static void saveInstances(Context context, JSONArray instances) {
		if (instances != null) {
			if (instances.length() > 0) {
				//control baseIsLocked
				while (SSQueriesLibrary.baseIsLocked)
				{
					SystemClock.sleep(100);
				}
				// The flag is taken before the try, and the finally below clears it once the
				// helper work ends.
				SSQueriesLibrary.baseIsLocked = true;

				SSQueriesLibrary queryLib = null;
				
				try
				{
					queryLib = new SSQueriesLibrary(context);
					SQLiteDatabase dbWriter;
					
					//Start transaction
					dbWriter = queryLib.getWritableDatabase();
					// The delete and all inserts share this transaction.
					dbWriter.execSQL("BEGIN;");
					//delete tables
					dbWriter.execSQL("DELETE FROM instances");
					// save instances
					String query = "INSERT INTO instances (";
						query += "id_instance, ";
						query += "name, ";
						query += "class_name, ";
						query += "content, ";
						query += "params ";
						query += ") VALUES (?, ?, ?, ?, ?) ";
					// The bound instances.length() - 1 is inclusive, so every index from 0 to the
					// last is visited.
					for (int i = 0; i <= instances.length() - 1; i++) 
					{
						JSONObject widget = null;
						try 
						{
							// A JSONException here is printed and the entry is skipped, since
							// widget stays null for this iteration.
							widget = instances.getJSONObject(i);
						} catch (JSONException err) 
						{
							err.printStackTrace();
							System.out.println(err.getMessage());
						}
						if (widget != null)
						{
							// The id is not checked, so every object entry is inserted.
							int idWidget = SSJSONUtils.getIntValue(widget,"id_widget_instance");
							String nameWidget = SSJSONUtils.getStringValue(widget,"name");
							String classNameWidget = SSJSONUtils.getStringValue(widget,"widget_class_name");
							JSONObject params = SSJSONUtils.getJSONObject(widget,"params");
							String content = "";
							if (params != null)
							{
								// Content is taken from inside params, with a capital C, and
								// copied to its own column so readers get it without parsing
								// params.
								content = SSJSONUtils.getStringValue(params,"Content");
							}

							List<String> params2 = new ArrayList<String>();
							params2.add(String.valueOf(idWidget));
							params2.add(nameWidget);
							params2.add(classNameWidget);
							params2.add(content);
							// A missing params object stores "{}", which parses back into an empty
							// JSONObject in the readers.
							params2.add(params != null ? params.toString() : "{}");
							dbWriter.execSQL(query,params2.toArray(new String[params2.size()]));
						}
					}
					//Commit transaction
					dbWriter.execSQL("COMMIT;");
				}
				catch(Exception e)
				{
					SSUtils.log("SSShopDAO", "Error while saveInstances" + e.getMessage());
				}
				finally
				{
					try
					{
						if (queryLib != null)
							queryLib.close();
					}
					catch(Exception e)
					{
						SSUtils.log("SSShopDAO", "Error while saveInstances : " + e.getMessage());
					}
				
					SSQueriesLibrary.baseIsLocked = false;
				}
			}
		}
	}

	/**
	 * Replaces menus_items with the items of the first menu whose identifiant is app_legal_info;
	 * other menus in the array are skipped. Each item needs a non-empty label and url; the url is
	 * stored as deeplink and an empty target becomes _self. If no menu matches, the table is still
	 * emptied and the empty result committed.
	 */
	public static void saveMenus(Context context, JSONArray menus) {
		if (menus != null) {
			if (menus.length() > 0) {
				//control baseIsLocked
				while (SSQueriesLibrary.baseIsLocked)
				{
					SystemClock.sleep(100);
				}
				SSQueriesLibrary.baseIsLocked = true;
				SSQueriesLibrary queryLib = null;
				
				try
				{
					queryLib = new SSQueriesLibrary(context);
					SQLiteDatabase dbWriter;
					
					//Start transaction
					dbWriter = queryLib.getWritableDatabase();
					dbWriter.execSQL("BEGIN;");
					//delete tables
					dbWriter.execSQL("DELETE FROM menus_items");
					String query = "INSERT INTO menus_items (";
						query += "label, ";
						query += "deeplink, ";
						query += "target ";
						query += ") VALUES (?, ?, ?) ";
					for (int i = 0; i < menus.length(); i++)
					{
						// getJSONObject throws for an entry that is not an object, which ends the
						// save before COMMIT.
						JSONObject menu = menus.getJSONObject(i);
						//WARNING : we only want the legal info menu which have a hardcoded identifiant as "app_legal_info" !!!!
						String identifiant = SSJSONUtils.getStringValue(menu,"identifiant");
						// Menus with any other identifiant contribute nothing.
						if (!identifiant.contentEquals("app_legal_info"))
						{
							continue;
						}
						JSONArray items = SSJSONUtils.getJSONArray(menu,"items");
						if(items != null)
						{
							for (int j = 0; j < items.length(); j++)
							{
								JSONObject item = items.getJSONObject(j);
								String label = SSJSONUtils.getStringValue(item,"label");
								String deeplink = SSJSONUtils.getStringValue(item,"url");
								String target = SSJSONUtils.getStringValue(item,"target");
								// An item without a label or a url is skipped.
								if (label.length() > 0 && deeplink.length() > 0)
								{
									List<String> params = new ArrayList<String>();
									params.add(label);
									params.add(deeplink);
									// The stored default _self is the same value menusItems()
									// substitutes for a null target.
									if (target != null && target.length() > 0)
									{
										params.add(target);
									}
									else
									{
										params.add("_self");
									}
									dbWriter.execSQL(query,params.toArray(new String[params.size()]));
								}
							}
						}
						// Stops after the first matching menu, so a second app_legal_info menu is
						// ignored.
						break;
					}
					//Commit transaction
					dbWriter.execSQL("COMMIT;");
				}
				catch(Exception e)
				{
					SSUtils.log("SSShopDAO", "Error saveMenus : " + e.getMessage());
				}
				finally
				{
					try
					{
						if (queryLib != null)
							queryLib.close();
					}
					catch(Exception e)
					{
						SSUtils.log("SSShopDAO", "Error saveMenus : " + e.getMessage());
					}
				
					SSQueriesLibrary.baseIsLocked = false;
				}
			}
		}
	}

	/**
	 * Replaces instagram_categories with one row per category and post pair. position is the
	 * post's index in the category's posts array, which instagrams() sorts on. Categories without
	 * an id or a posts array, and empty post ids, are skipped.
	 */
	public static void saveInstagramCategories(Context context, JSONArray JSONcategories) {
		if (JSONcategories != null) {
			if (JSONcategories.length() > 0) {
				//control baseIsLocked
				while (SSQueriesLibrary.baseIsLocked)
				{
					SystemClock.sleep(100);
				}
				SSQueriesLibrary.baseIsLocked = true;
				SSQueriesLibrary queryLib = null;
				
				try
				{
					queryLib = new SSQueriesLibrary(context);
					SQLiteDatabase dbWriter;
					
					//Start transaction
					dbWriter = queryLib.getWritableDatabase();
					dbWriter.execSQL("BEGIN;");
					//delete tables
					dbWriter.execSQL("DELETE FROM instagram_categories");
					
					String queryCat = "INSERT INTO instagram_categories (";
					queryCat += "id_categorie, ";
					queryCat += "post_id, ";
					queryCat += "position ";
					queryCat += ") VALUES (?, ?, ?) ";

					for (int i = 0; i < JSONcategories.length(); i++)
					{
						JSONObject JSON = JSONcategories.getJSONObject(i);
						String categorie = SSJSONUtils.getStringValue(JSON, "id_insta_display_category");
						JSONArray posts_ids = SSJSONUtils.getJSONArray(JSON, "posts");
						
						// A category with an empty id or no posts array writes nothing.
						if (categorie.length() > 0 && posts_ids != null)
						{
							if (posts_ids.length() > 0)
							{
								for (int j = 0; j < posts_ids.length(); j++)
								{
									String post_id_insta = posts_ids.getString(j);
									if(post_id_insta != null && post_id_insta.length() > 0)
									{
										List<String> paramsCat = new ArrayList<String>();
										paramsCat.add(categorie);
										paramsCat.add(post_id_insta);
										// The index j becomes the position: category 3 with posts
										// [81, 77] gives rows (3, 81, 0) and (3, 77, 1).
										paramsCat.add(String.valueOf(j));
										dbWriter.execSQL(queryCat,paramsCat.toArray(new String[paramsCat.size()]));
									}
								}
							}
						}
					}
					//Commit transaction
					dbWriter.execSQL("COMMIT;");
				}
				catch(Exception e)
				{
					SSUtils.log("SSCmsDAO", "Error saveInstagramCategories : " + e.getMessage());
				}
				finally
				{
					try
					{
						if (queryLib != null)
							queryLib.close();
					}
					catch(Exception e)
					{
						SSUtils.log("SSCmsDAO", "Error saveInstagramCategories : " + e.getMessage());
					}
				
					SSQueriesLibrary.baseIsLocked = false;
				}
			}
		}
	}
	
	/**
	 * Replaces instagram_posts and their product links in instagram_produits in one transaction. A
	 * first pass inserts each post with its three image sizes; a second inserts one link per
	 * product id, with its index in the products array as position. instagrams() and instagram()
	 * join both tables and order products by that position. Posts are inserted without any id
	 * check.
	 */
	public static void saveInstagramPosts(Context context, JSONArray JSONposts) {
		if (JSONposts != null) {
			if (JSONposts.length() > 0) {
				//control baseIsLocked
				while (SSQueriesLibrary.baseIsLocked)
				{
					SystemClock.sleep(100);
				}
				SSQueriesLibrary.baseIsLocked = true;
				SSQueriesLibrary queryLib = null;
				
				try
				{
					queryLib = new SSQueriesLibrary(context);
					SQLiteDatabase dbWriter;
					
					//Start transaction
					dbWriter = queryLib.getWritableDatabase();
					dbWriter.execSQL("BEGIN;");
					//delete tables
					dbWriter.execSQL("DELETE FROM instagram_produits");
					// Both tables are emptied before either pass inserts, and only committed
					// together with the new rows.
					dbWriter.execSQL("DELETE FROM instagram_posts");
					
					String query = "INSERT INTO instagram_posts (";
					query += "id_post, ";
					query += "link, ";
					query += "image_small, ";
					query += "image_medium, ";
					query += "image_large, ";
					query += "presentation ";
					query += ") VALUES (?, ?, ?, ?, ?, ?) ";

					for (int i = 0; i < JSONposts.length(); i++)
					{
						JSONObject JSONPost = JSONposts.getJSONObject(i);
						String id_post = SSJSONUtils.getStringValue(JSONPost, "id_insta_post");
						String link = SSJSONUtils.getStringValue(JSONPost, "link");
						// image_thumbnail, image_low_resolution and image_standard_resolution map
						// to image_small, image_medium and image_large.
						String image_small = SSJSONUtils.getStringValue(JSONPost, "image_thumbnail");
						String image_medium = SSJSONUtils.getStringValue(JSONPost, "image_low_resolution");
						String image_large = SSJSONUtils.getStringValue(JSONPost, "image_standard_resolution");
						String presentation = SSJSONUtils.getStringValue(JSONPost, "presentation");
						
						List<String> params = new ArrayList<String>();
						params.add(id_post);
						params.add(link);
						params.add(image_small);
						params.add(image_medium);
						params.add(image_large);
						params.add(presentation);
						dbWriter.execSQL(query,params.toArray(new String[params.size()]));
					}

					String queryProd = "INSERT INTO instagram_produits (";
					queryProd += "post_id, ";
					queryProd += "produit_id, ";
					queryProd += "position ";
					queryProd += ") VALUES (?, ?, ?) ";

					// Second pass over the same array, reading each post's id again to link its
					// products.
					for (int i = 0; i < JSONposts.length(); i++)
					{
						JSONObject JSONPost = JSONposts.getJSONObject(i);
						String id_post = SSJSONUtils.getStringValue(JSONPost, "id_insta_post");
						
						JSONArray produits = SSJSONUtils.getJSONArray(JSONPost, "products");
						if (produits != null)
						{
							if (produits.length() > 0)
							{
								for (int j = 0; j < produits.length(); j++)
								{
									String id_produit = produits.getString(j);
									
									List<String> paramsProd = new ArrayList<String>();
									paramsProd.add(id_post);
									paramsProd.add(id_produit);
									// The index j becomes the link position: products [501, 502]
									// for post 9 give (9, 501, 0) and (9, 502, 1). instagram()
									// then takes the name of the product at the lowest position as
									// the first product.
									paramsProd.add(String.valueOf(j));
									dbWriter.execSQL(queryProd,paramsProd.toArray(new String[paramsProd.size()]));
								}
							}
						}
					}
					//Commit transaction
					dbWriter.execSQL("COMMIT;");
				}
				catch(Exception e)
				{
					SSUtils.log("SSCmsDAO", "Error saveInstagramCategories : " + e.getMessage());
				}
				finally
				{
					try
					{
						if (queryLib != null)
							queryLib.close();
					}
					catch(Exception e)
					{
						SSUtils.log("SSCmsDAO", "Error saveInstagramCategories : " + e.getMessage());
					}
				
					SSQueriesLibrary.baseIsLocked = false;
				}
			}
		}
	}

	/**
	 * Replaces listing_push from the array, keeping entries whose id_listing_push is above 0.
	 * store_restriction, show_if_no_store and id_stores are the three values listingPushes() uses
	 * to decide, per shop, whether a push is shown; id_stores is kept as JSON array text and
	 * show_if_no_store as 1 or 0.
	 */
	public static void saveListingPush(Context context, JSONArray listingPushObject) {
		if (listingPushObject != null) {
			if (listingPushObject.length() > 0) {
				//control baseIsLocked
				while (SSQueriesLibrary.baseIsLocked)
				{
					SystemClock.sleep(100);
				}
				SSQueriesLibrary.baseIsLocked = true;
				SSQueriesLibrary queryLib = null;
				
				try
				{
					queryLib = new SSQueriesLibrary(context);
					SQLiteDatabase dbWriter;
					
					//Start transaction
					dbWriter = queryLib.getWritableDatabase();
					dbWriter.execSQL("BEGIN;");
					//delete tables
					dbWriter.execSQL("DELETE FROM listing_push");

					// Eleven placeholders, filled by the eleven params below in column order.
					String query = "INSERT OR REPLACE INTO listing_push (";
					query += "id_listing_push, ";
					query += "name, ";
					query += "label, ";
					query += "type, ";
					query += "id_category, ";
					query += "url, ";
					query += "id_picture, ";
					query += "position, ";
					query += "store_restriction, ";
					query += "show_if_no_store, ";
					query += "id_stores ";
					query += ") VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?) ";
					for (int i = 0; i < listingPushObject.length(); i++)
					{
						JSONObject listingpush = SSJSONUtils.getJSONObject(listingPushObject,i);
						int id_listing_push = SSJSONUtils.getIntValue(listingpush,"id_listing_push");
						
						// Entries with an id of 0 or less are skipped.
						if(id_listing_push > 0)
						{
							List<String> params = new ArrayList<String>();
							params.add(String.valueOf(id_listing_push));
							params.add(SSJSONUtils.getStringValue(listingpush,"name"));
							params.add(SSJSONUtils.getStringValue(listingpush,"label"));
							// type and id_category are stored as the strings returned by
							// getStringValue; listingPushes() reads them back with getInt.
							params.add(SSJSONUtils.getStringValue(listingpush,"type"));
							params.add(SSJSONUtils.getStringValue(listingpush,"id_category"));
							params.add(SSJSONUtils.getStringValue(listingpush,"url"));
							params.add(SSJSONUtils.getStringValue(listingpush,"id_picture"));
							params.add(SSJSONUtils.getStringValue(listingpush,"position"));
							params.add(SSJSONUtils.getStringValue(listingpush, "store_restriction"));
							String showNoStore = "0";
							// Stored as "1" or "0"; listingPushes() compares the read value with
							// 1.
							if (SSJSONUtils.getBooleanValue(listingpush,"show_if_no_store"))
							{
								showNoStore = "1";
							}
							params.add(showNoStore);
							
							// An absent id_stores stores "[]", which listingPushes() parses to an
							// empty list.
							JSONArray id_stores = SSJSONUtils.getJSONArray(listingpush,"id_stores");
							if (id_stores != null)
								params.add(id_stores.toString());
							else
								params.add("[]");
								
							dbWriter.execSQL(query,params.toArray(new String[params.size()]));
						}
					}
					//Commit transaction
					dbWriter.execSQL("COMMIT;");
				}
				catch(Exception e)
				{
					SSUtils.log("SSCMSDAO", "Error while listingPush : " + e.getMessage());
				}
				finally
				{
					try
					{
						if (queryLib != null)
							queryLib.close();
					}
					catch(Exception e)
					{
						SSUtils.log("SSCMSDAO", "Error while listingPush : " + e.getMessage());
					}
				
					SSQueriesLibrary.baseIsLocked = false;
				}
			}
		}
	}

    // ###############################################################################################################
    // listing_pushes
    // ###############################################################################################################
    public static List<SSListingPush> listingPushes (Context context, int dayId, int hhmm, Date now) {

        // Returns the listing pushes to show now, ordered by position. The SQL keeps pushes with
        // no category, or whose category has a visibility row for dayId covering hhmm and an
        // enable window around now; each remaining row is then filtered in Java by its store
        // restriction against the current shop. hhmm is an HHMM integer such as 1130, and now is
        // compared as epoch seconds. On an error the pushes gathered so far are returned.
        List<SSListingPush> pushes = new ArrayList<>();

        // The loop ends after the else branch runs once; while the flag is set it sleeps 100 ms
        // per check.
        boolean lock = true;
        while (lock) {
            if (SSQueriesLibrary.baseIsLocked) {
                // Patienter 100 ms avant de vérifier à nouveau
                SystemClock.sleep(100);
            } else {
                lock = false;
                SSQueriesLibrary.baseIsLocked = true;

                Cursor cursor = null;
                SSQueriesLibrary queriesLibrary = null;

                try {

                    queriesLibrary = new SSQueriesLibrary(context);
                    SQLiteDatabase self = queriesLibrary.getWritableDatabase();

                    // Construction de la requête SQL
                    String query = "SELECT COALESCE(lp.id_listing_push, 0), " +
                            "COALESCE(lp.name, ''), " +
                            "COALESCE(lp.label, ''), " +
                            "COALESCE(lp.type, 0), " +
                            "COALESCE(lp.id_category, 0), " +
                            "COALESCE(lp.url, ''), " +
                            "COALESCE(lp.id_picture, 0), " +
                            "COALESCE(lp.position, 0), " +
                            "COALESCE(lp.store_restriction, ''), " +
                            "COALESCE(lp.id_stores, ''), " +
                            "COALESCE(lp.show_if_no_store, 0) " +
                            "FROM listing_push lp " +
                            "LEFT JOIN categories c ON lp.id_category = c.id_categorie " +
                            "LEFT JOIN categories_visibilites cv ON c.id_categorie = cv.category_id " +
                            "AND cv.jour_id = ? " +
                            "AND (COALESCE(cv.visibility_from, 0) <= " + hhmm + " " +
                            "AND COALESCE(cv.visibility_to, 2359) >= " + hhmm + ") " +
                            "AND (COALESCE(c.enable_from, '') <= " + (now.getTime() / 1000) + " " +
                            "AND COALESCE(c.enable_to, 3000000000) >= " + (now.getTime() / 1000) + ") " +
                            "WHERE c.id_categorie IS NULL OR cv.category_id IS NOT NULL " +
                            "ORDER BY lp.position ASC ";

                    // dayId fills the single ? in the categories_visibilites join; hhmm and the
                    // epoch seconds are concatenated into the text as numbers. Because the time
                    // and date tests sit in the LEFT JOIN's ON clause, a category outside its
                    // window yields a null cv row, and the WHERE then drops the push.
                    ArrayList<String> selectionArgs = new ArrayList<>();
                    selectionArgs.add(String.valueOf(dayId));

                    cursor = self.rawQuery(query, selectionArgs.toArray(new String[selectionArgs.size()]));

                    while (cursor.moveToNext()) {

                        // [Filter] Vérifier le périmètre des listing push
                        boolean addToList = false;

                        // Récupérer les informations
                        String type = cursor.getString(8);
                        // The variable named type holds column 8, store_restriction; the push's
                        // own type is column 3, read later. Column 9 is the id_stores JSON text;
                        // if it does not parse, stores stays empty and the error is logged.
                        JSONArray stores = new JSONArray();

                        try {
                            String tmp = cursor.getString(9);
                            stores = new JSONArray(tmp);

                        } catch (Exception error) {
                            SSUtils.log("SSCmsDAO", "Error listingPushes : " + error.getMessage());
                        }

                        // show_if_no_store was written as 1 or 0 by saveListingPush.
                        boolean showIfNoStore = (cursor.getInt(10) == 1);

                        // Sans restriction, ou affiché quand aucun panier n'est préparé
                        if (type.contentEquals("1") || (!SSGeolocation.shared().isCartPrepared() && showIfNoStore)) {
                            // Restriction "1" shows the push everywhere; otherwise a push flagged
                            // show_if_no_store is shown while SSGeolocation reports no prepared
                            // cart.
                            addToList = true;
                        }

                        // Sinon, filtrer selon le point de vente
                        if (!addToList) {

                            // Récupérer le point de vente sélectionné
                            JSONObject tmpCustomerPV = SSGeolocation.shared().getCurrentAdresse();
                            // Without a current address, or with a store id that is not a positive
                            // integer, a restricted push stays hidden.
                            if (tmpCustomerPV != null) {

                                // Récupérer l'id du point de vente du client
                                String storeIdValue = SSJSONUtils.getStringValue(tmpCustomerPV, "id_store");
                                int storeId = 0;
                                try {
                                    storeId = Integer.parseInt(storeIdValue);
                                } catch (Exception ignored) { }

                                // Si il y a un point de vente sélectionné
                                if (storeId > 0) {
                                    // Store ids may arrive as JSON numbers or strings; both become
                                    // Integer, while other values and unparseable strings are
                                    // dropped, so [12, "34", "x"] gives [12, 34].
                                    List<Integer> arrStores = new ArrayList<>();
                                    for (int i = 0; i < stores.length(); i++) {
                                        Object value = stores.get(i);
                                        if (value instanceof Integer) {
                                            arrStores.add((Integer) value);
                                        } else if (value instanceof String) {
                                            try {
                                                int intValue = Integer.parseInt((String) value);
                                                arrStores.add(intValue);
                                            } catch (NumberFormatException e) {
                                                // Valeur ignorée si la conversion échoue
                                            }
                                        }
                                    }

                                    // Restriction "2" excludes the listed stores and any other
                                    // value includes only them: with stores [12, 34] and current
                                    // store 34, "2" hides the push and any other restriction shows
                                    // it.
                                    if (type.contentEquals("2")) {
                                        addToList = !arrStores.contains(storeId);

                                    } else {
                                        addToList = arrStores.contains(storeId);
                                    }
                                }
                            }
                        }

                        if (addToList) {

                            // On initialise le listing push
                            SSListingPush push = new SSListingPush();

                            // On récupère les informations
                            push.setIdListingPush(cursor.getInt(0));
                            push.setName(cursor.getString(1));
                            push.setLabel(cursor.getString(2));
                            push.setType(cursor.getInt(3));
                            push.setIdCategory(cursor.getInt(4));
                            push.setUrl(cursor.getString(5));
                            push.setIdPicture(cursor.getInt(6));
                            push.setPosition(cursor.getInt(7));

                            pushes.add(push);
                        }
                    }
                } catch (Exception error) {
                    SSUtils.log("SSCMSDAO", "Error listingPushes : " + error.getMessage());

                } finally {
                    // The cursor is only ever assigned after the helper was created, so checking
                    // the helper first does not skip an open cursor.
                    if (queriesLibrary != null) {
                        if (cursor != null) {
                            cursor.close();
                        }

                        try {
                            queriesLibrary.close();
                        } catch (Exception error) {
                            SSUtils.log("SSCMSDAO", "Error listingPushes : " + error.getMessage());
                        }
                    }

                    // Cleared on every exit path so the next caller's wait ends.
                    SSQueriesLibrary.baseIsLocked = false;
                }
            }
        }

        // Holds the pushes added before any error, possibly none.
        return pushes;
    }

    // ###############################################################################################################
    // Jobs
    // ###############################################################################################################
    public static List<SSJob> jobs(Context context) {

        // Reads every stored job ordered by id_job, resolving its icone to the unicode glyph in
        // fonticons through a LEFT JOIN; a job whose icon is unknown gets an empty picto. Errors
        // are logged and the jobs read so far are returned.
        List<SSJob> jobs = new ArrayList<>();
        // This first SSJob is replaced on every row and is not added itself.
        SSJob job = new SSJob();

        boolean lock = true;
        while (lock) {
            if (SSQueriesLibrary.baseIsLocked) {
                // Patienter 100 ms avant de vérifier à nouveau
                SystemClock.sleep(100);

            } else {
                lock = false;
                SSQueriesLibrary.baseIsLocked = true;

                Cursor cursor = null;
                SSQueriesLibrary queriesLibrary = null;

                try {

                    queriesLibrary = new SSQueriesLibrary(context);
                    SQLiteDatabase self = queriesLibrary.getWritableDatabase();

                    // Construction de la requête SQL
                    String query = "SELECT COALESCE(id_job, 0), " +
                            "COALESCE(name, ''), " +
                            "COALESCE(description, ''), " +
                            "COALESCE(unicode, '') " +
                            "FROM jobs " +
                            "LEFT JOIN fonticons " +
                            "ON (icone = id_fonticon) " +
                            "ORDER BY id_job ASC ";

                    // The query has no placeholders, so no arguments are passed.
                    cursor = self.rawQuery(query, null);

                    while (cursor.moveToNext()) {

                        // On initialise le job
                        job = new SSJob();

                        // On récupère les informations
                        job.setIdJob(cursor.getInt(0));
                        job.setNom(cursor.getString(1));
                        job.setDescription(cursor.getString(2));
                        job.setPicto(cursor.getString(3));

                        jobs.add(job);
                    }
                } catch (Exception error) {
                    SSUtils.log("SSCMSDAO", "Error jobs : " + error.getMessage());

                } finally {
                    if (queriesLibrary != null) {
                        if (cursor != null) {
                            cursor.close();
                        }

                        try {
                            queriesLibrary.close();
                        } catch (Exception error) {
                            SSUtils.log("SSCMSDAO", "Error jobs : " + error.getMessage());
                        }
                    }

                    SSQueriesLibrary.baseIsLocked = false;
                }
            }
        }

        // Empty when the table is empty or the query failed.
        return jobs;
    }

    // ###############################################################################################################
    // Video
    // ###############################################################################################################
    public static SSVideo video(Context context, String configuration) {

        // Finds the video whose id equals the value of the configurations row with the given id.
        // When no row matches, or on an error, the empty SSVideo created here is returned, not
        // null.
        SSVideo video = new SSVideo();

        boolean lock = true;
        while (lock) {
            if (SSQueriesLibrary.baseIsLocked) {
                // Patienter 100 ms avant de vérifier à nouveau
                SystemClock.sleep(100);

            } else {
                lock = false;
                SSQueriesLibrary.baseIsLocked = true;

                Cursor cursor = null;
                SSQueriesLibrary queriesLibrary = null;

                try {

                    queriesLibrary = new SSQueriesLibrary(context);
                    SQLiteDatabase self = queriesLibrary.getWritableDatabase();

                    // Construction de la requête SQL
                    String query = "SELECT COALESCE(id_video, 0), " +
                            "COALESCE(slug, '') " +
                            "FROM configurations, " +
                            "videos " +
                            "WHERE id_configuration = ? " +
                            "AND value = id_video ";

                    ArrayList<String> selectionArgs = new ArrayList<>();
                    selectionArgs.add(String.valueOf(configuration));

                    // String.valueOf turns a null configuration into the text "null", which is
                    // bound like any other id.
                    cursor = self.rawQuery(query, selectionArgs.toArray(new String[selectionArgs.size()]));

                    // With several matching rows each replaces the previous, so the last one is
                    // returned.
                    while (cursor.moveToNext()) {

                        // On initialise la vidéo
                        video = new SSVideo();

                        // On récupère les informations
                        video.setIdVideo(cursor.getInt(0));
                        video.setSlug(cursor.getString(1));
                    }
                } catch (Exception error) {
                    SSUtils.log("SSCMSDAO", "Error video : " + error.getMessage());

                } finally {
                    if (queriesLibrary != null) {
                        if (cursor != null) {
                            cursor.close();
                        }

                        try {
                            queriesLibrary.close();
                        } catch (Exception error) {
                            SSUtils.log("SSCMSDAO", "Error video : " + error.getMessage());
                        }
                    }

                    SSQueriesLibrary.baseIsLocked = false;
                }
            }
        }

        return video;
    }

    // ###############################################################################################################
    // Splashscreen
    // ###############################################################################################################
    public static List<SSSplashscreen> splashscreens(Context context) {

        // Returns the splash screen banners visible now: banners of the group named by the
        // _APP_BANNER_GROUP_SPLASHSCREEN_ID_ configuration, with a visibility row for today whose
        // HHMM window covers the current time, a date window around now, and either no customer
        // groups or one of the current ones. Results are ordered by position, then id. Unlike
        // bannieres(), the day, time and date come from the device clock here rather than from the
        // caller.
        List<SSSplashscreen> listSplashscreen = new ArrayList<>();
        SSSplashscreen splashscreen = new SSSplashscreen();

        boolean lock = true;
        while (lock) {
            if (SSQueriesLibrary.baseIsLocked) {
                // Patienter 100 ms avant de vérifier à nouveau
                SystemClock.sleep(100);
            } else {
                lock = false;
                SSQueriesLibrary.baseIsLocked = true;

                Cursor cursor = null;
                SSQueriesLibrary queriesLibrary = null;

                try {

                    queriesLibrary = new SSQueriesLibrary(context);
                    SQLiteDatabase self = queriesLibrary.getWritableDatabase();

                    Date now = new Date();

                    // Both start at 0 and keep that value if the conversion below fails.
                    int hhmm = 0;
                    int dayId = 0;

                    // If formatting or parsing fails, hhmm falls back to 0 and dayId keeps 0
                    // because dayOfWeek is not reached, so only day-0 rows whose window starts at
                    // 0 can match.
                    try {
                        hhmm = Integer.parseInt(SSFormatters.string(context, now, SSFormattersTemplate.HHmm));
                        dayId = SSFormatters.dayOfWeek(now);
                    } catch (Exception ignored) {
                        hhmm = 0;
                    }

                    // Construction de la requête SQL
                    String query = "SELECT COALESCE(b.id_banniere, 0), " +
                            "COALESCE(b.link, ''), " +
                            "COALESCE(b.link_text, ''), " +
                            "COALESCE(b.picture, 0), " +
                            "COALESCE(b.id_push_campaign, ''), " +
                            "COALESCE(b.name_campaign, ''), " +
                            "COALESCE(b.name_design, ''), " +
                            "COALESCE(b.location_design, ''), " +
                            "COALESCE(b.nbr_visibility_day, 0), " +
                            "COALESCE(b.button_theme, ''), " +
                            "COALESCE(b.mentions, '') " +
                            "FROM bannieres b, " +
                            "configurations c, " +
                            "bannieres_visibilites v " +
                            "WHERE b.banniere_groupe_id = c.value " +
                            "AND c.id_configuration = '_APP_BANNER_GROUP_SPLASHSCREEN_ID_' " +
                            "AND b.id_banniere = v.banniere_id " +
                            "AND v.jour_id = ? " +
                            "AND COALESCE(v.visibility_from, 0) <= " + hhmm + " " +
                            "AND COALESCE(v.visibility_to, 2359) >= " + hhmm + " " +
                            "AND COALESCE(b.visibility_from, 0) <= " + (now.getTime() / 1000) + " " +
                            "AND COALESCE(b.visibility_to, 3000000000) >= " + (now.getTime() / 1000) + " " +
                            "AND (COALESCE(b.customer_groupes, '') = '' ";

                    // Construction de la partie de la requête liée aux groupes de client (valeurs liées en paramètres)
                    List<String> groupArgs = new ArrayList<>();
                    // One OR LIKE clause and one bound value per non-null group, in the same
                    // order, so the placeholders line up after dayId; with groups 3 and 7 the
                    // arguments are [dayId, 3, 7].
                    for (String group : SSGeolocation.shared().getGroupes()) {
                        if (group == null) {
                            continue;
                        }
                        query += "OR b.customer_groupes LIKE '%,'||?||',%' ";
                        groupArgs.add(group);
                    }

                    // Closes the parenthesis opened by the empty-group test, so the OR clauses
                    // cannot escape the other AND conditions.
                    query += ") ";

                    query += "ORDER BY b.position ASC, " +
                            "b.id_banniere ASC ";

                    // dayId goes first because its placeholder comes before the group placeholders
                    // in the SQL.
                    ArrayList<String> selectionArgs = new ArrayList<>();
                    selectionArgs.add(String.valueOf(dayId));
                    selectionArgs.addAll(groupArgs);

                    cursor = self.rawQuery(query, selectionArgs.toArray(new String[selectionArgs.size()]));

                    while (cursor.moveToNext()) {

                        // On initialise le splashscreen
                        splashscreen = new SSSplashscreen();

                        // On récupère les informations
                        splashscreen.setIdBanniere(cursor.getInt(0));
                        splashscreen.setLink(cursor.getString(1));
                        splashscreen.setLinkText(cursor.getString(2));
                        splashscreen.setPicture(cursor.getInt(3));
                        splashscreen.setIdPushCampaign(cursor.getString(4));
                        splashscreen.setNameCampaign(cursor.getString(5));
                        splashscreen.setNameDesign(cursor.getString(6));
                        splashscreen.setLocationDesign(cursor.getString(7));
                        // nbr_visibility_day is copied from the banner row as stored by
                        // saveBannieres.
                        splashscreen.setNbrVisibilityDay(cursor.getInt(8));
                        splashscreen.setButtonTheme(cursor.getString(9));
                        splashscreen.setMentions(cursor.getString(10));

                        listSplashscreen.add(splashscreen);
                    }
                } catch (Exception error) {
                    SSUtils.log("SSCMSDAO", "Error splascreens : " + error.getMessage());

                } finally {
                    if (queriesLibrary != null) {
                        if (cursor != null) {
                            cursor.close();
                        }

                        try {
                            queriesLibrary.close();
                        } catch (Exception error) {
                            SSUtils.log("SSCMSDAO", "Error splascreens : " + error.getMessage());
                        }
                    }

                    SSQueriesLibrary.baseIsLocked = false;
                }
            }
        }

        return listSplashscreen;
    }

    // ###############################################################################################################
    // Banner carousel items
    // ###############################################################################################################
    public static List<BannerCarouselItem> bannerCarouselItems (Context context, int bannerId) {

        // Returns the stored carousel items of one banner in payload order, which saveBannieres
        // kept as position. An unknown banner id gives an empty list.
        List<BannerCarouselItem> items = new ArrayList<>();

        boolean lock = true;
        while (lock) {
            if (SSQueriesLibrary.baseIsLocked) {
                // Patienter 100 ms avant de vérifier à nouveau
                SystemClock.sleep(100);
            } else {
                lock = false;
                SSQueriesLibrary.baseIsLocked = true;

                Cursor cursor = null;
                SSQueriesLibrary queriesLibrary = null;

                try {

                    queriesLibrary = new SSQueriesLibrary(context);
                    SQLiteDatabase self = queriesLibrary.getWritableDatabase();

                    // Construction de la requête SQL
                    String query = "SELECT COALESCE(id_item, ''), " +
                            "COALESCE(id_picture, 0), " +
                            "COALESCE(duration, 0), " +
                            "COALESCE(video_link, ''), " +
                            "COALESCE(position, 0) " +
                            "FROM bannieres_carousels " +
                            "WHERE banniere_id = ? " +
                            "ORDER BY position ASC ";

                    ArrayList<String> selectionArgs = new ArrayList<>();
                    selectionArgs.add(String.valueOf(bannerId));

                    // The banner id is bound as text and compared with banniere_id.
                    cursor = self.rawQuery(query, selectionArgs.toArray(new String[selectionArgs.size()]));

                    while (cursor.moveToNext()) {

                        // On initialise l'item
                        BannerCarouselItem item = new BannerCarouselItem();

                        // On récupère les informations
                        item.setIdItem(cursor.getString(0));
                        item.setIdPicture(cursor.getInt(1));
                        item.setDuration(cursor.getInt(2));
                        item.setVideoLink(cursor.getString(3));
                        item.setPosition(cursor.getInt(4));

                        items.add(item);
                    }
                } catch (Exception error) {
                    SSUtils.log("SSCMSDAO", "Error bannerCarouselItems : " + error.getMessage());

                } finally {
                    if (queriesLibrary != null) {
                        if (cursor != null) {
                            cursor.close();
                        }

                        try {
                            queriesLibrary.close();
                        } catch (Exception error) {
                            SSUtils.log("SSCMSDAO", "Error bannerCarouselItems : " + error.getMessage());
                        }
                    }

                    SSQueriesLibrary.baseIsLocked = false;
                }
            }
        }

        return items;
    }


	public static List<SSTutoriel> tutoriels(Context context) {

		// Returns the banners of the group named by the _APP_BANNER_GROUP_ONBOARDING_ID_
		// configuration, ordered by id. No day, time or date filter applies here; since
		// saveBannieres stores only active app banners, only those can come back.
		List<SSTutoriel> array = new ArrayList<>();

		while (SSQueriesLibrary.baseIsLocked) { SystemClock.sleep(100); }	SSQueriesLibrary.baseIsLocked = true;

		SSQueriesLibrary database = null; Cursor cursor = null;

		try {

			database = new SSQueriesLibrary(context); SQLiteDatabase db = database.getWritableDatabase();

			String query = "";
			query += "SELECT COALESCE(id_banniere, 0), ";
			query += "COALESCE(legende, ''), ";
			query += "COALESCE(description, ''), ";
			query += "COALESCE(picture, 0), ";
			query += "COALESCE(mentions, '') ";
			query += "FROM bannieres, ";
			query += "configurations ";
			query += "WHERE banniere_groupe_id = value ";
			query += "AND id_configuration = '_APP_BANNER_GROUP_ONBOARDING_ID_' ";
			query += "ORDER BY id_banniere ASC ";

			cursor = db.rawQuery(query, null);
			// dumpCursor prints every row to standard output and restores the cursor position, so
			// the loop below still reads from the first row.
			DatabaseUtils.dumpCursor(cursor);

			while(cursor.moveToNext()) {

				SSTutoriel object = new SSTutoriel();

				object.setIdBanniere(cursor.getInt(0));
				object.setLegende(cursor.getString(1));
				object.setDescription(cursor.getString(2));
				object.setPicture(cursor.getInt(3));
				object.setMentions(cursor.getString(4));

				array.add(object);

			}

		} catch(Exception e) {

			SSUtils.log ("SSCMSDAO", "Error tutoriels : " + e.getMessage());

		} finally { if (database != null) { if (cursor != null) { cursor.close(); } try { database.close(); } catch (Exception e) { SSUtils.log ("SSCMSDAO", "Error tutoriels : " + e.getMessage() ); } } SSQueriesLibrary.baseIsLocked = false; }

		return array;

	}

	public static List<SSTemoignage> temoignages(Context context) {

		// Returns the news linked to the flag named by the _JOBS_TEMOIGNAGE_ID configuration, in
		// the link position order stored by saveFlags.
		List<SSTemoignage> array = new ArrayList<>(); SSTemoignage object = new SSTemoignage();

		while (SSQueriesLibrary.baseIsLocked) { SystemClock.sleep(100); } SSQueriesLibrary.baseIsLocked = true;

		SSQueriesLibrary database = null; Cursor cursor = null;

		try {

			database = new SSQueriesLibrary(context); SQLiteDatabase db = database.getWritableDatabase();

			String query = "";
			query += "SELECT COALESCE(id_actualite, 0), ";
			query += "COALESCE(title, ''), ";
			query += "COALESCE(description_short, ''), ";
			query += "COALESCE(description, ''), ";
			query += "COALESCE(picture, 0) ";
			query += "FROM actualites, ";
			query += "actualites_flags, ";
			query += "configurations ";
			query += "WHERE id_actualite = actualite_id ";
			query += "AND flag_id = value ";
			query += "AND id_configuration = '_JOBS_TEMOIGNAGE_ID' ";
			// position is the news id's index in the flag's news array at the time of the last
			// saveFlags.
			query += "ORDER BY position ASC ";

			cursor = db.rawQuery(query, null);

			while(cursor.moveToNext()) {

				object = new SSTemoignage();

				object.setIdActualite(cursor.getInt(0));
				object.setTitle(cursor.getString(1));
				object.setDescriptionShort(cursor.getString(2));
				object.setDescription(cursor.getString(3));
				object.setPicture(cursor.getInt(4));

				array.add(object);

			}

		} catch(Exception e) {

			SSUtils.log("SSCMSDAO", "Error temoignages : " + e.getMessage());

		} finally { if (database != null) { if (cursor != null) { cursor.close(); } try { database.close(); } catch (Exception e) { SSUtils.log("SSCMSDAO", "Error temoignages : " + e.getMessage() ); } } SSQueriesLibrary.baseIsLocked = false; }

		return array;

	}

	public static String idActualite(Context context, String link) {

		// Looks up the id of the news whose link equals the given link. Returns an empty string
		// when none matches or on an error, and the last match when several rows share the link.
		String result = "";

		while (SSQueriesLibrary.baseIsLocked) { SystemClock.sleep(100); } SSQueriesLibrary.baseIsLocked = true;

		SSQueriesLibrary database = null; Cursor cursor = null;

		try {

			database = new SSQueriesLibrary(context); SQLiteDatabase db = database.getWritableDatabase();

			String query = "";
			query += "SELECT COALESCE(id_actualite, '') ";
			query += "FROM actualites ";
			query += "WHERE link = ? ";

			ArrayList<String> arguments = new ArrayList<>();
			arguments.add(link);

			cursor = db.rawQuery(query, arguments.toArray(new String[arguments.size()]));

			// Each row overwrites result, so the last matching row wins.
			while(cursor.moveToNext()) {

				result = cursor.getString(0);

			}

		} catch(Exception e) {

			SSUtils.log("SSCMSDAO", "Error idActualite : " + e.getMessage());

		} finally { if (database != null) { if (cursor != null) { cursor.close(); } try { database.close(); } catch (Exception e) { SSUtils.log("SSCMSDAO", "Error idActualite  : " + e.getMessage() ); } } SSQueriesLibrary.baseIsLocked = false; }

		return result;

	}

	public static List<SSFlag> flags(Context context) {

		// Groups visible news flags with their news: one SSFlag per flag with is_visible and
		// is_news set, holding its linked news in link position order. Rows come sorted by flag
		// name, and each time the flag id differs from the previous row's a new SSFlag is started;
		// each row's news is appended to the last SSFlag in the list.
		List<SSFlag> array = new ArrayList<>();

		while (SSQueriesLibrary.baseIsLocked) { SystemClock.sleep(100); } SSQueriesLibrary.baseIsLocked = true;

		SSQueriesLibrary database = null; Cursor cursor = null;

		try {

			database = new SSQueriesLibrary(context); SQLiteDatabase db = database.getWritableDatabase();

			String query = "";
			query += "SELECT COALESCE(id_flag, 0), ";
			query += "COALESCE(name, ''), ";
			query += "COALESCE(id_actualite, 0), ";
			query += "COALESCE(date, 0), ";
			query += "COALESCE(title, ''), ";
			query += "COALESCE(description_short, ''), ";
			query += "COALESCE(description, ''), ";
			query += "COALESCE(picture, 0), ";
			query += "COALESCE(picture2, 0), ";
			query += "COALESCE(link, ''), ";
			query += "COALESCE(app_text, ''), ";
			query += "COALESCE(app_link, ''), ";
			query += "COALESCE(app_link_direct, 0) ";
			query += "FROM flags, ";
			query += "actualites_flags, ";
			query += "actualites ";
			query += "WHERE id_flag = flag_id ";
			query += "AND actualite_id = id_actualite ";
			// Only flags stored with both values 1 by saveFlags pass these two tests.
			query += "AND is_visible = 1 ";
			query += "AND is_news = 1 ";
			query += "ORDER BY name ASC, ";
			query += "position ASC ";

			cursor = db.rawQuery(query, null);

			// idFlag holds the id of the SSFlag currently being filled; 0 means none yet.
			int idFlag = 0;

			while(cursor.moveToNext()) {

				// Example: rows (flag 4, news 10), (4, 11), (9, 12) give flag 4 holding news 10
				// and 11, then flag 9 holding news 12.
				if (cursor.getInt(0) != idFlag) { idFlag = cursor.getInt(0); SSFlag object = new SSFlag(); object.setIdFlag(idFlag); object.setNom(cursor.getString(1)); array.add(object); }

				SSActualite object = new SSActualite();

				object.setIdActualite(cursor.getInt(2));
				// The stored value is in seconds and converted to milliseconds here. For example, 1
				// gives one second after the epoch.
				object.setDate(new java.util.Date(cursor.getLong(3) * 1000));
				object.setTitle(cursor.getString(4));
				object.setDescriptionShort(cursor.getString(5));
				object.setDescription(cursor.getString(6));
				object.setPicture(cursor.getInt(7));
				object.setPicture2(cursor.getInt(8));
				object.setLink(cursor.getString(9));
				object.setAppText(cursor.getString(10));
				object.setAppLink(cursor.getString(11));
				object.setAppLinkDirect(cursor.getInt(12));

				// Appends to the newest flag, which is the one whose id matches this row.
				array.get(array.size() - 1).getActualites().add(object);

			}

		} catch(Exception e) {

			SSUtils.log("SSCMSDAO", "Error flags : " + e.getMessage());

		} finally { if (database != null) { if (cursor != null) { cursor.close(); } try { database.close(); } catch (Exception e) { SSUtils.log("SSCMSDAO", "Error flags  : " + e.getMessage() ); } } SSQueriesLibrary.baseIsLocked = false; }

		return array;

	}

	public static List<SSActualite> actualitesInHome(Context context) {

		// Returns the news linked to the flag named by the _APP_NEWS_FLAG_TOP_NEWS_ID_
		// configuration, in link position order, with dates rebuilt from stored epoch seconds.
		List<SSActualite> array = new ArrayList<>(); SSActualite object = new SSActualite();

		while (SSQueriesLibrary.baseIsLocked) { SystemClock.sleep(100); } SSQueriesLibrary.baseIsLocked = true;

		SSQueriesLibrary database = null; Cursor cursor = null;

		try {

			database = new SSQueriesLibrary(context); SQLiteDatabase db = database.getWritableDatabase();

			String query = "";
			query += "SELECT COALESCE(id_actualite, 0), ";
			query += "COALESCE(date, 0), ";
			query += "COALESCE(title, ''), ";
			query += "COALESCE(description_short, ''), ";
			query += "COALESCE(description, ''), ";
			query += "COALESCE(picture, 0), ";
			query += "COALESCE(picture2, 0), ";
			query += "COALESCE(link, ''), ";
			query += "COALESCE(app_text, ''), ";
			query += "COALESCE(app_link, ''), ";
			query += "COALESCE(app_link_direct, 0) ";
			query += "FROM configurations, ";
			query += "actualites_flags, ";
			query += "actualites ";
			query += "WHERE id_configuration = '_APP_NEWS_FLAG_TOP_NEWS_ID_' ";
			query += "AND value = flag_id ";
			query += "AND actualite_id = id_actualite ";
			query += "ORDER BY position ASC ";

			cursor = db.rawQuery(query, null);

			while(cursor.moveToNext()) {

				object = new SSActualite();

				object.setIdActualite(cursor.getInt(0));
				// Stored seconds are multiplied back to milliseconds: 1700000000 becomes
				// 1700000000000; a stored 0 gives the epoch instant rather than null.
				object.setDate(new java.util.Date(cursor.getLong(1) * 1000));
				object.setTitle(cursor.getString(2));
				object.setDescriptionShort(cursor.getString(3));
				object.setDescription(cursor.getString(4));
				object.setPicture(cursor.getInt(5));
				object.setPicture2(cursor.getInt(6));
				object.setLink(cursor.getString(7));
				object.setAppText(cursor.getString(8));
				object.setAppLink(cursor.getString(9));
				object.setAppLinkDirect(cursor.getInt(10));

				array.add(object);

			}

		} catch(Exception e) {

			SSUtils.log("SSCMSDAO", "Error actualites : " + e.getMessage());

		} finally { if (database != null) { if (cursor != null) { cursor.close(); } try { database.close(); } catch (Exception e) { SSUtils.log("SSCMSDAO", "Error actualites : " + e.getMessage() ); } } SSQueriesLibrary.baseIsLocked = false; }

		return array;

	}

    /** ACTUALITES */
    public static List<SSActualite> actualites(Context context, int idProduit) {

        // Returns the news linked to a product through produits_actualites, in that table's
        // position order, each with the name of its flag. The is_visible test in the WHERE clause
        // drops rows where the LEFT JOIN found no flag, so only news with a visible flag come
        // back, one row per such flag.
        List<SSActualite> actualites = new ArrayList<>();
        Cursor cursor = null;
        SQLiteDatabase db = null;
        SSQueriesLibrary queriesLibrary = null;
        try {
            while (SSQueriesLibrary.baseIsLocked) {
                SystemClock.sleep(100);
            }
            SSQueriesLibrary.baseIsLocked = true;
            queriesLibrary = new SSQueriesLibrary(context);
            db = queriesLibrary.getWritableDatabase();
            String sql = "";
            sql += "SELECT COALESCE(a.id_actualite, 0), ";
            sql += "COALESCE(a.date, 0), ";
            sql += "COALESCE(a.title, ''), ";
            sql += "COALESCE(a.description_short, ''), ";
            sql += "COALESCE(a.description, ''), ";
            sql += "COALESCE(a.picture, 0), ";
            sql += "COALESCE(a.picture2, 0), ";
            sql += "COALESCE(a.link, ''), ";
            sql += "COALESCE(a.app_text, ''), ";
            sql += "COALESCE(a.app_link, ''), ";
            sql += "COALESCE(a.app_link_direct, 0), ";
            sql += "COALESCE(f.name, '') ";
            sql += "FROM produits_actualites pa, ";
            sql += "actualites a ";
            sql += "LEFT JOIN actualites_flags af ON (a.id_actualite = af.actualite_id) ";
            sql += "LEFT JOIN flags f ON (af.flag_id = f.id_flag) ";
            sql += "WHERE pa.produit_id = ? ";
            sql += "AND pa.actualite_id = a.id_actualite ";
            // This test applies after the LEFT JOINs, so a news item with no flag row or only
            // hidden flags is left out.
            sql += "AND f.is_visible = 1 ";
            sql += "ORDER BY pa.position ASC ";
            List<String> params = new ArrayList<>();
            params.add(String.valueOf(idProduit));
            cursor = db.rawQuery(sql, params.toArray(new String[params.size()]));
            while (cursor.moveToNext()) {
                SSActualite actualite = new SSActualite();
                actualite.setIdActualite(cursor.getInt(0));
                // Locale.FRANCE only sets the calendar's week rules; setTimeInMillis fixes the
                // instant and getTime returns it unchanged.
                Calendar calendar = Calendar.getInstance(Locale.FRANCE);
                // The date column holds epoch seconds, converted to milliseconds; a missing date
                // becomes 0, i.e. the 1970 epoch, not null.
                calendar.setTimeInMillis(cursor.getLong(1) * 1000);
                actualite.setDate(calendar.getTime());
                actualite.setTitle(cursor.getString(2));
                actualite.setDescriptionShort(cursor.getString(3));
                actualite.setDescription(cursor.getString(4));
                actualite.setPicture(cursor.getInt(5));
                actualite.setPicture2(cursor.getInt(6));
                actualite.setLink(cursor.getString(7));
                actualite.setAppText(cursor.getString(8));
                actualite.setAppLink(cursor.getString(9));
                actualite.setAppLinkDirect(cursor.getInt(10));
                actualite.setFlag(cursor.getString(11));
                actualites.add(actualite);
            }
        } catch (Exception exception) {
            SSUtils.log("SSCMSDAO", "Error actualites : " + exception.getMessage());
        } finally {
            if (queriesLibrary != null) {
                if (cursor != null) {
                    cursor.close();
                }
                try {
                    queriesLibrary.close();
                } catch (Exception exception) {
                    SSUtils.log("SSCMSDAO", "Error actualites : " + exception.getMessage());
                }
            }
            SSQueriesLibrary.baseIsLocked = false;
        }
        return actualites;
    }

    public static SSActualite actualite(Context context, int idActualite) {

        // Returns the single news with the given id, or null when it is absent or the query fails.
        SSActualite actualite = null;
        Cursor cursor = null;
        SQLiteDatabase db = null;
        SSQueriesLibrary queriesLibrary = null;
        try {
            while (SSQueriesLibrary.baseIsLocked) {
                SystemClock.sleep(100);
            }
            SSQueriesLibrary.baseIsLocked = true;
            queriesLibrary = new SSQueriesLibrary(context);
            db = queriesLibrary.getWritableDatabase();
            String sql = "";
            sql += "SELECT COALESCE(id_actualite, 0), ";
            sql += "COALESCE(date, 0), ";
            sql += "COALESCE(title, ''), ";
            sql += "COALESCE(description_short, ''), ";
            sql += "COALESCE(description, ''), ";
            sql += "COALESCE(picture, 0), ";
            sql += "COALESCE(picture2, 0), ";
            sql += "COALESCE(link, ''), ";
            sql += "COALESCE(app_text, ''), ";
            sql += "COALESCE(app_link, ''), ";
            sql += "COALESCE(app_link_direct, 0) ";
            sql += "FROM actualites ";
            sql += "WHERE id_actualite = ? ";
            List<String> params = new ArrayList<>();
            params.add(String.valueOf(idActualite));
            cursor = db.rawQuery(sql, params.toArray(new String[params.size()]));
            // A new object is built for each row, so if several rows matched the last one would be
            // returned.
            while (cursor.moveToNext()) {
                actualite = new SSActualite();
                actualite.setIdActualite(cursor.getInt(0));
                Calendar calendar = Calendar.getInstance(Locale.FRANCE);
                calendar.setTimeInMillis(cursor.getLong(1) * 1000);
                actualite.setDate(calendar.getTime());
                actualite.setTitle(cursor.getString(2));
                actualite.setDescriptionShort(cursor.getString(3));
                actualite.setDescription(cursor.getString(4));
                actualite.setPicture(cursor.getInt(5));
                actualite.setPicture2(cursor.getInt(6));
                actualite.setLink(cursor.getString(7));
                actualite.setAppText(cursor.getString(8));
                actualite.setAppLink(cursor.getString(9));
                actualite.setAppLinkDirect(cursor.getInt(10));
            }
        } catch (Exception exception) {
            SSUtils.log("SSCMSDAO", "Error actualite : " + exception.getMessage());
        } finally {
            if (queriesLibrary != null) {
                if (cursor != null) {
                    cursor.close();
                }
                try {
                    queriesLibrary.close();
                } catch (Exception exception) {
                    SSUtils.log("SSCMSDAO", "Error actualite : " + exception.getMessage());
                }
            }
            SSQueriesLibrary.baseIsLocked = false;
        }
        return actualite;
    }

    /** INSTAGRAMS */
    public static List<SSInstagram> instagrams(Context context, int idProduit) {

        // Returns Instagram posts with their linked product ids: the posts of a product when
        // idProduit is above 0, otherwise the posts of the category named by
        // _APP_INSTAGRAM_CATEGORY_TOP_ID_. The joins give one row per combination of post,
        // category and product; consecutive rows with the same post id are folded into one
        // SSInstagram whose product list collects column 6.
        List<SSInstagram> instagrams = new ArrayList<>();
        Cursor cursor = null;
        SQLiteDatabase db = null;
        SSQueriesLibrary queriesLibrary = null;
        try {
            while (SSQueriesLibrary.baseIsLocked) {
                SystemClock.sleep(100);
            }
            SSQueriesLibrary.baseIsLocked = true;
            queriesLibrary = new SSQueriesLibrary(context);
            db = queriesLibrary.getWritableDatabase();
            String sql = "";
            sql += "SELECT COALESCE(po.id_post, 0), ";
            sql += "COALESCE(po.presentation, ''), ";
            sql += "COALESCE(po.image_small, ''), ";
            sql += "COALESCE(po.image_medium, ''), ";
            sql += "COALESCE(po.image_large, ''), ";
            sql += "COALESCE(p.name, ''), ";
            sql += "COALESCE(pr.produit_id, '') ";
            sql += "FROM instagram_posts po ";
            sql += "LEFT JOIN instagram_categories ca ";
            sql += "ON (po.id_post = ca.post_id) ";
            sql += "LEFT JOIN instagram_produits pr ";
            sql += "ON (po.id_post = pr.post_id) ";
            sql += "LEFT JOIN produits p ";
            sql += "ON (pr.produit_id = p.id_produit) ";
            // This branch decides whether the query has a placeholder; params below adds idProduit
            // under the same condition.
            if (idProduit > 0) {
                sql += "WHERE po.id_post IN ( ";
                sql += " SELECT post_id ";
                sql += " FROM instagram_produits ";
                sql += " WHERE produit_id = ? ";
                sql += ") ";
            } else {
                sql += "WHERE ca.id_categorie IN ( ";
                sql += " SELECT value ";
                sql += " FROM configurations ";
                sql += " WHERE id_configuration = '_APP_INSTAGRAM_CATEGORY_TOP_ID_' ";
                sql += ") ";
            }
            // Ordering by category position, then post id, then product position keeps a post's
            // rows together and its products in link order, which the folding loop below depends
            // on.
            sql += "ORDER BY ca.position ASC, ";
            sql += "id_post DESC, ";
            sql += "pr.position ASC ";
            List<String> params = new ArrayList<>();
            if (idProduit > 0) {
                params.add(String.valueOf(idProduit));
            }
            cursor = db.rawQuery(sql, params.toArray(new String[params.size()]));
            int idPost = -1;
            // A change of post id between consecutive rows starts a new SSInstagram; rows with the
            // same id only add products.
            while (cursor.moveToNext()) {
                int id = cursor.getInt(0);
                if (id != idPost) {
                    SSInstagram instagram = new SSInstagram();
                    idPost = id;
                    instagram.setIdPost(id);
                    instagram.setPresentation(cursor.getString(1));
                    instagram.setImageSmall(cursor.getString(2));
                    instagram.setImageMedium(cursor.getString(3));
                    instagram.setImageLarge(cursor.getString(4));
                    // The first product name comes from the post's first row, the link with the
                    // lowest position whose product exists in produits, or an empty string.
                    instagram.setPremierProduit(cursor.getString(5));
                    instagrams.add(instagram);
                }
                String idProduits = cursor.getString(6);
                // A post with no linked products yields an empty produit_id through COALESCE,
                // which adds nothing.
                if (idProduits != null && idProduits.length() > 0) {
                    instagrams.get(instagrams.size() - 1).getProduits().put(idProduits);
                }
            }
        } catch (Exception exception) {
            SSUtils.log("SSCMSDAO", "Error instagrams : " + exception.getMessage());
        } finally {
            if (queriesLibrary != null) {
                if (cursor != null) {
                    cursor.close();
                }
                try {
                    queriesLibrary.close();
                } catch (Exception exception) {
                    SSUtils.log("SSCMSDAO", "Error instagrams : " + exception.getMessage());
                }
            }
            SSQueriesLibrary.baseIsLocked = false;
        }
        return instagrams;
    }

    public static SSInstagram instagram(Context context, int idPost) {

        // Returns one post with its linked product ids in link position order, or null when the
        // post is not stored or the query fails.
        SSInstagram instagram = null;
        Cursor cursor = null;
        SQLiteDatabase db = null;
        SSQueriesLibrary queriesLibrary = null;
        try {
            while (SSQueriesLibrary.baseIsLocked) {
                SystemClock.sleep(100);
            }
            SSQueriesLibrary.baseIsLocked = true;
            queriesLibrary = new SSQueriesLibrary(context);
            db = queriesLibrary.getWritableDatabase();
            String sql = "";
            sql += "SELECT COALESCE(po.id_post, 0), ";
            sql += "COALESCE(po.presentation, ''), ";
            sql += "COALESCE(po.image_small, ''), ";
            sql += "COALESCE(po.image_medium, ''), ";
            sql += "COALESCE(po.image_large, ''), ";
            sql += "COALESCE(p.name, ''), ";
            sql += "COALESCE(pr.produit_id, '') ";
            sql += "FROM instagram_posts po ";
            sql += "LEFT JOIN instagram_produits pr ";
            sql += "ON (po.id_post = pr.post_id) ";
            sql += "LEFT JOIN produits p ";
            sql += "ON (pr.produit_id = p.id_produit) ";
            sql += "WHERE po.id_post = ? ";
            sql += "ORDER BY pr.position ASC ";
            List<String> params = new ArrayList<>();
            params.add(String.valueOf(idPost));
            cursor = db.rawQuery(sql, params.toArray(new String[params.size()]));
            while (cursor.moveToNext()) {
                // The first row fills the post's fields; every row, the first included, adds its
                // product id.
                if (instagram == null) {
                    instagram = new SSInstagram();
                    instagram.setIdPost(cursor.getInt(0));
                    instagram.setPresentation(cursor.getString(1));
                    instagram.setImageSmall(cursor.getString(2));
                    instagram.setImageMedium(cursor.getString(3));
                    instagram.setImageLarge(cursor.getString(4));
                    instagram.setPremierProduit(cursor.getString(5));
                }
                String idProduits = cursor.getString(6);
                if (idProduits != null && idProduits.length() > 0) {
                    instagram.getProduits().put(idProduits);
                }
            }
        } catch (Exception exception) {
            SSUtils.log("SSCMSDAO", "Error instagram : " + exception.getMessage());
        } finally {
            if (queriesLibrary != null) {
                if (cursor != null) {
                    cursor.close();
                }
                try {
                    queriesLibrary.close();
                } catch (Exception exception) {
                    SSUtils.log("SSCMSDAO", "Error instagram : " + exception.getMessage());
                }
            }
            SSQueriesLibrary.baseIsLocked = false;
        }
        return instagram;
    }

    /**
     * CMS — accès aux collections, instances et items de menu côté client.
     *
     * <p>Source de données : tables locales {@code collections},
     * {@code collections_instances}, {@code instances}, {@code widget_layouts},
     * {@code widget_layouts_visibilites}, {@code groupes_collections},
     * {@code groupes}, {@code menus_items}.</p>
     */

    /** Charge les collections d'un groupe + leurs instances associées. */
    public static List<SSCollection> collections(Context context, String groupeSlug) {
        // Returns the collections linked to the group with the given slug, each filled with its
        // instances. A first query lists those collections that have at least one instance,
        // ordered by instance position; a second query per collection reads its instances in
        // position order. vae and vad are turned into booleans by comparing the stored value with
        // 1.
        List<SSCollection> collections = new ArrayList<>();
        SSQueriesLibrary base = null;
        Cursor cursor = null;
        Cursor instancesCursor = null;

        while (SSQueriesLibrary.baseIsLocked) SystemClock.sleep(100);
        SSQueriesLibrary.baseIsLocked = true;
        try {
            base = new SSQueriesLibrary(context);
            SQLiteDatabase db = base.getWritableDatabase();

            // The joins with collections_instances require at least one instance, so a collection
            // without instances is not returned.
            String sql = "SELECT DISTINCT COALESCE(c.id_collection, 0), "
                    + "COALESCE(c.name, ''), "
                    + "COALESCE(c.comein_target, ''), "
                    + "COALESCE(c.vae, ''), "
                    + "COALESCE(c.vad, '') "
                    + "FROM collections c, "
                    + "collections_instances ci, "
                    + "groupes_collections gc, "
                    + "groupes g "
                    + "WHERE c.id_collection = ci.collection_id "
                    + "AND ci.collection_id = gc.collection_id "
                    + "AND gc.groupe_id = g.id_groupe "
                    + "AND g.slug = ? "
                    + "ORDER BY ci.position ASC ";

            List<String> params = new ArrayList<>();
            // String.valueOf turns a null slug into the text "null" rather than binding NULL.
            params.add(String.valueOf(groupeSlug));
            cursor = db.rawQuery(sql, params.toArray(new String[params.size()]));
            while (cursor.moveToNext()) {
                SSCollection collection = new SSCollection();
                collection.setIdCollection(cursor.getInt(0));
                collection.setNom(cursor.getString(1));
                collection.setComeInTarget(cursor.getString(2));
                collection.setVae(cursor.getInt(3) == 1);
                collection.setVad(cursor.getInt(4) == 1);
                collections.add(collection);
            }

            sql = "SELECT COALESCE(i.id_instance, 0), "
                    + "COALESCE(i.name, ''), "
                    + "COALESCE(i.content, ''), "
                    + "COALESCE(i.params, '') "
                    + "FROM instances i, "
                    + "collections_instances ci "
                    + "WHERE i.id_instance = ci.instance_id "
                    + "AND ci.collection_id = ? "
                    + "ORDER BY ci.position ASC ";

            // Runs the same instance query once per collection, with that collection's id bound.
            for (SSCollection collection : collections) {
                params = new ArrayList<>();
                params.add(String.valueOf(collection.getIdCollection()));
                instancesCursor = db.rawQuery(sql, params.toArray(new String[params.size()]));
                while (instancesCursor.moveToNext()) {
                    JSONObject jsonParams = new JSONObject();
                    try {
                        // params holds the JSON text written by saveInstances; an empty or invalid
                        // value is logged and the empty JSONObject above is kept.
                        jsonParams = new JSONObject(instancesCursor.getString(3));
                    } catch (Exception e) {
                        SSUtils.log("SSCmsDAO", "Error collections : " + e.getMessage());
                    }

                    SSInstance instance = new SSInstance();
                    instance.setIdInstance(instancesCursor.getInt(0));
                    instance.setNom(instancesCursor.getString(1));
                    instance.setContent(instancesCursor.getString(2));
                    instance.setInstanceParams(jsonParams);
                    collection.getInstances().add(instance);
                }
            }
        } catch (Exception e) {
            SSUtils.log("SSCMSDAO", "Error collections : " + e.getMessage());
        } finally {
            if (base != null) {
                // Both cursors are closed here after the helper was created.
                if (cursor != null) cursor.close();
                if (instancesCursor != null) instancesCursor.close();
                try {
                    base.close();
                } catch (Exception e) {
                    SSUtils.log("SSCMSDAO", "Error collections  : " + e.getMessage());
                }
            }
            SSQueriesLibrary.baseIsLocked = false;
        }
        return collections;
    }

/**
 * Variante filtrée disponibilité : 4 paramètres optionnels (idJour,
 * heure, maintenant, isVae) qui, tous renseignés, ajoutent un filtre SQL sur
 * {@code widget_layouts_visibilites} (jour, plage horaire + flag actif) et
 * sur {@code widget_layouts} (créneau de validité + mode vae/vad).
 * Une instance liée à des magasins n'est gardée que si le magasin courant
 * en fait partie, ou si le panier n'est pas préparé et qu'elle doit
 * s'afficher sans magasin. Si l'un d'eux est null → équivaut à
 * {@link #instances(Context, String)}.
 */
public static List<SSInstance> instances(Context context, String groupeSlug, Integer idJour, Integer heure, Date maintenant, Boolean isVae) {

    // Builds the query in pieces: the visibility table, its join, and the mode, day, time and date
    // tests are added only when all four optional arguments are set, while the customer group test
    // and the store filter in Java apply in both cases. Placeholders come in the order slug, then
    // day when filtered, then one per customer group, and params is filled in that same order.
    List<SSInstance> list = new ArrayList<>();

    while (SSQueriesLibrary.baseIsLocked) SystemClock.sleep(100);

    SSQueriesLibrary.baseIsLocked = true;

    SSQueriesLibrary base = null;
    Cursor cursor = null;

    try {

        base = new SSQueriesLibrary(context);
        SQLiteDatabase db = base.getWritableDatabase();

        String sql = "SELECT COALESCE(i.id_instance, 0), "
                + "COALESCE(i.name, ''), "
                + "COALESCE(i.content, ''), "
                + "COALESCE(i.params, ''), "
                + "COALESCE(wl.selected_store, ''), "
                + "COALESCE(wl.show_if_no_store, 0) "
                + "FROM instances i, "
                + "collections_instances ci, "
                + "widget_layouts wl, ";

        // The four-way null test is repeated at each step that adds filtered SQL and at the params
        // step, so all of them agree.
        if (idJour != null && heure != null && maintenant != null && isVae != null) {
            sql += "widget_layouts_visibilites wlv, ";
        }

        sql += "groupes_collections gc, "
                + "groupes g "
                + "WHERE i.id_instance = ci.instance_id "
                + "AND ci.layout_id = wl.id_layout ";

        if (idJour != null && heure != null && maintenant != null && isVae != null) {
            sql += "AND wl.id_layout = wlv.layout_id ";
        }

        sql += "AND ci.collection_id = gc.collection_id "
                + "AND gc.groupe_id = g.id_groupe "
                + "AND g.slug = ? ";

        if (idJour != null && heure != null && maintenant != null && isVae != null) {

            // isVae picks which of the two flags saveCollections stored as 1 or 0 must be set.
            if (isVae) sql += "AND wl.vae = 1 ";
            else sql += "AND wl.vad = 1 ";

            sql += "AND wlv.jour_id = ? ";

            // heure is concatenated as an HHMM number such as 1130 and compared with the values
            // saveCollections stored; missing bounds count as 0 and 2359.
            sql += "AND COALESCE(wlv.visibility_from, 0) <= " + heure + " ";
            sql += "AND COALESCE(wlv.visibility_to, 2359) >= " + heure + " ";
            sql += "AND wlv.active = 1 ";

            // The date window compares epoch seconds; 3000000000 is the same open end
            // saveCollections stores for a layout without an end date.
            sql += "AND (COALESCE(wl.enable_from, '') <= " + (maintenant.getTime() / 1000) + " AND COALESCE(wl.enable_to, 3000000000) >= " + (maintenant.getTime() / 1000) + ") ";
        }

        // An empty customer_group means every group; the OR clauses added below allow specific
        // ones.
        sql += "AND (COALESCE(wl.customer_group, '') = '' ";
        List<String> idGroupes = new ArrayList<>();
        // Unlike splashscreens(), null groups are not skipped here; String.valueOf turns one into
        // "null", which is bound like any other group.
        for (String idGroupe : SSGeolocation.shared().getGroupes()) {
            sql += "OR wl.customer_group LIKE '%,'||?||',%' ";
            idGroupes.add(String.valueOf(idGroupe));
        }
        sql += ") ";

        sql += "ORDER BY ci.position ASC ";

        List<String> params = new ArrayList<>();
        params.add(String.valueOf(groupeSlug));
        // The day is bound after the slug because its placeholder follows g.slug = ? in the SQL.
        if (idJour != null && heure != null && maintenant != null && isVae != null)
            params.add(String.valueOf(idJour));
        params.addAll(idGroupes);

        cursor = db.rawQuery(sql, params.toArray(new String[params.size()]));
        while (cursor.moveToNext()) {

            JSONObject instanceParams = new JSONObject();
            try {
                instanceParams = new JSONObject(cursor.getString(3));
            } catch (Exception e) {
                SSUtils.log("SSCmsDAO", "Error instances : " + e.getMessage());
            }

            // Column 4 is the selected_store JSON text; COALESCE gives an empty string when it is
            // absent, which fails to parse, is logged and leaves an empty array, so the instance
            // counts as unrestricted.
            JSONArray stores = new JSONArray();
            try {
                stores = new JSONArray(cursor.getString(4));
            } catch (Exception e) {
                SSUtils.log("SSCmsDAO", "Error instances : " + e.getMessage());
            }

            // show_if_no_store was written as 1 or 0 by saveCollections.
            boolean showIfNoStore = cursor.getInt(5) == 1;

            boolean ajouter = false;

            // Decision order: no stores keeps the instance; otherwise, with no prepared cart,
            // show_if_no_store keeps it; otherwise it is kept only if the current address's store
            // is in the list. Example: stores [12, "34"], cart prepared, current store 34: the
            // first two tests fail and the list [12, 34] contains 34, so the instance is kept.
            if (stores.length() == 0) ajouter = true;

            if (!ajouter) {

                if (SSGeolocation.shared().isCartPrepared()) ajouter = false;
                else {

                    if (showIfNoStore) ajouter = true;

                }

            }

            if (!ajouter) {

                JSONObject currentAdresse = SSGeolocation.shared().getCurrentAdresse();
                if (currentAdresse != null) {

                    String idStore = SSJSONUtils.getStringValue(currentAdresse, "id_store");
                    int idStoreCurrent = 0;
                    try {
                        idStoreCurrent = Integer.parseInt(idStore);
                    } catch (Exception e) {
                        // id_store absent ou non numérique : reste à 0
                    }

                    // A missing or non-numeric id_store leaves 0, which keeps a restricted
                    // instance out.
                    if (idStoreCurrent > 0) {

                        // Ids arriving as JSON numbers or numeric strings both become Integer;
                        // other values are dropped.
                        List<Integer> idStores = new ArrayList<>();
                        for (int i = 0; i < stores.length(); i++) {
                            Object o = stores.get(i);
                            if (o instanceof Integer) {
                                idStores.add((Integer) o);
                            } else if (o instanceof String) {
                                try {
                                    idStores.add(Integer.parseInt((String) o));
                                } catch (NumberFormatException e) {
                                }
                            }
                        }

                        ajouter = idStores.contains(idStoreCurrent);

                    }

                }
            }

            if (ajouter) {
                SSInstance instance = new SSInstance();
                instance.setIdInstance(cursor.getInt(0));
                instance.setNom(cursor.getString(1));
                instance.setContent(cursor.getString(2));
                instance.setInstanceParams(instanceParams);

                list.add(instance);
            }

        }

    } catch (Exception e) {
        SSUtils.log("SSCMSDAO", "Error instances : " + e.getMessage());
    } finally {

        if (base != null) {

            if (cursor != null) cursor.close();

            try {
                base.close();
            } catch (Exception e) {
                SSUtils.log("SSCMSDAO", "Error instances  : " + e.getMessage());
            }

        }

        SSQueriesLibrary.baseIsLocked = false;

    }

    return list;

}

/** Charge les instances d'un groupe de manière synchrone (version sans filtre jour). */
public static List<SSInstance> instances(Context context, String groupeSlug) {

    // Passing four nulls skips the day, time, date and vae or vad filters; the customer group test
    // and the store filter still apply.
    return instances(context, groupeSlug, null, null, null, null);

}

/** Charge les items de menu stockés localement. */
public static List<SSMenuItem> menusItems(Context context) {

    // Returns every stored menu item ordered by id_menu_item; a null target reads as _self, the
    // same default saveMenus writes.
    List<SSMenuItem> menusItems = new ArrayList<>();

    while (SSQueriesLibrary.baseIsLocked) SystemClock.sleep(100);
    SSQueriesLibrary.baseIsLocked = true;
    SSQueriesLibrary base = null;
    Cursor cursor = null;

    try {

        base = new SSQueriesLibrary(context);
        SQLiteDatabase db = base.getWritableDatabase();

        // saveMenus does not set id_menu_item, so this order depends on how the table assigns it.
        String sql = "SELECT COALESCE(id_menu_item, 0), "
                + "COALESCE(label, ''), "
                + "COALESCE(deeplink, ''), "
                + "COALESCE(target, '_self') "
                + "FROM menus_items "
                + "ORDER BY id_menu_item ASC ";

        cursor = db.rawQuery(sql, null);
        while (cursor.moveToNext()) {

            SSMenuItem menuItem = new SSMenuItem();
            menuItem.setIdMenuItem(cursor.getInt(0));
            menuItem.setLabel(cursor.getString(1));
            menuItem.setDeeplink(cursor.getString(2));
            menuItem.setTarget(cursor.getString(3));

            menusItems.add(menuItem);
        }

    } catch (Exception e) {
        SSUtils.log("SSCMSDAO", "Error menusItems : " + e.getMessage());
    } finally {

        if (base != null) {

            if (cursor != null) cursor.close();

            try {
                base.close();
            } catch (Exception e) {
                SSUtils.log("SSCMSDAO", "Error menusItems  : " + e.getMessage());
            }

        }

        SSQueriesLibrary.baseIsLocked = false;

    }

    return menusItems;
}

    /**
     * Data access for the CMS content (banners, widgets, font icons) stored in the
     * local SQLite database, guarded by the shared library lock.
     */

    public static List<SSBanniere> bannieres(Context contexte, int idJour, int formattedTime, Date now, boolean vaeMode){
        // Returns the banners visible now, once for each category they are attached to, ordered by
        // category and then position. A banner needs a bannieres_visibilites row for idJour whose
        // HHMM window covers formattedTime, a date window around now, a store match, the vae or
        // vad flag for vaeMode, and either no customer groups or one of the current ones.
        List<SSBanniere> bannieres = new ArrayList();
        SSQueriesLibrary library = null;
        Cursor curseur = null;
        // Wait until no other query holds the database
        while (SSQueriesLibrary.baseIsLocked) {
            SystemClock.sleep(100);
        }
        SSQueriesLibrary.baseIsLocked = true;
        try {
            library = new SSQueriesLibrary(contexte);
            SQLiteDatabase db = library.getWritableDatabase();
            // Read once before the SQL is built; it decides which store test is added below.
            boolean defaultCatalogue = SSGeolocation.shared().isDefaultCatalogue();
            String sql = "";
            sql += "SELECT COALESCE(b.id_banniere, 0), ";
            sql += "COALESCE(b.link, ''), ";
            sql += "COALESCE(b.link_text, ''), ";
            sql += "COALESCE(b.picture_landscape, 0), ";
            sql += "COALESCE(b.discount, ''), ";
            sql += "COALESCE(b.nb_rows, 0), ";
            sql += "COALESCE(b.mode_display, 0), ";
            sql += "COALESCE(b.product_id, 0), ";
            sql += "COALESCE(c.categorie_id, 0), ";
            sql += "COALESCE(c.position, 0), ";
            sql += "COALESCE(b.title_text, ''), ";
            sql += "COALESCE(b.body_text, ''), ";
            sql += "COALESCE(b.headline_text, ''), ";
            sql += "COALESCE(b.color, ''), ";
            sql += "COALESCE(b.button_theme, ''), ";
            sql += "COALESCE(b.mentions, '') ";
            sql += "FROM bannieres b, ";
            sql += "bannieres_categories c, ";
            sql += "bannieres_visibilites v ";
            sql += "WHERE b.id_banniere = c.banniere_id ";
            sql += "AND b.id_banniere = v.banniere_id ";
            sql += "AND v.jour_id = ? ";
            // formattedTime is an HHMM integer such as 1130 concatenated into the SQL; a
            // visibility row without bounds counts as 0 to 2359.
            sql += "AND COALESCE(v.visibility_from, 0) <= "+formattedTime+" ";
            sql += "AND COALESCE(v.visibility_to, 2359) >= "+formattedTime+" ";
            // now is compared as epoch seconds with the window saveBannieres stored, where 0 and
            // 3000000000 act as open ends.
            sql += "AND COALESCE(b.visibility_from, 0) <= "+now.getTime()/1000+" ";
            sql += "AND COALESCE(b.visibility_to, 3000000000) >= "+now.getTime()/1000+" ";
            // With the default catalogue, only banners flagged show_if_no_store or all_stores
            // pass; otherwise the banner must be for all stores or list the current one.
            if(defaultCatalogue) {
                sql += "AND (b.show_if_no_store = 1 OR b.all_stores = 1) ";
            }else{
                JSONObject adresse = SSGeolocation.shared().getCurrentAdresse();
                int idStore = (adresse != null) ? SSJSONUtils.getIntValue(adresse, "id_store") : 0;
                // The store id is concatenated into the LIKE: store 34 builds b.stores LIKE
                // '%,'||34||',%', which matches ",12,34,"; without an address the id is 0.
                sql += "AND (b.all_stores = 1 OR b.stores LIKE '%," + "'||" + idStore + "||',%') ";
            }
            // vaeMode picks which of the two flags saveBannieres stored as 1 or 0 must be set.
            sql += (vaeMode) ? "AND b.vae = 1 " : "AND b.vad = 1 ";
            sql += "AND (COALESCE(b.customer_groupes, '') = '' ";
            List<String> groupes = new ArrayList<>();
            // One placeholder per group, bound after idJour in the same order as the clauses.
            for(String idGroup : SSGeolocation.shared().getGroupes()){
                sql += "OR b.customer_groupes LIKE '%," + "'||?||',%' ";
                groupes.add(idGroup);
            }
            sql += ") ";
            // Rows for the same category come together, ordered by the banner's position within
            // it.
            sql += "ORDER BY c.categorie_id ASC, ";
            sql += "c.position ASC ";
            List<String> params = new ArrayList<>();
            params.add(String.valueOf(idJour));
            params.addAll(groupes);
            curseur = db.rawQuery(sql, params.toArray(new String[params.size()]));
            while (curseur.moveToNext()) {
                SSBanniere banniere = new SSBanniere();
                banniere.setIdBanniere(curseur.getInt(0));
                banniere.setLink(curseur.getString(1));
                banniere.setLinkText(curseur.getString(2));
                banniere.setPicture(curseur.getInt(3));
                banniere.setDiscount(curseur.getString(4));
                banniere.setNbRows(curseur.getInt(5));
                banniere.setModeDisplay(curseur.getInt(6));
                banniere.setIdProduct(curseur.getInt(7));
                banniere.setIdCategorie(curseur.getInt(8));
                banniere.setPosition(curseur.getInt(9));
                banniere.setTitleText(curseur.getString(10));
                banniere.setBodyText(curseur.getString(11));
                banniere.setHeadlineText(curseur.getString(12));
                banniere.setColor(curseur.getString(13));
                banniere.setButtonTheme(curseur.getString(14));
                banniere.setMentions(curseur.getString(15));
                bannieres.add(banniere);
            }
        } catch (Exception e) {
            SSUtils.log("SSCMSDAO", "Error bannieres : " + e.getMessage());
        } finally {
            if (library != null) {
                if (curseur != null) {
                    curseur.close();
                }
                try {
                    library.close();
                } catch (Exception e) {
                    SSUtils.log("SSCMSDAO", "Error bannieres  : " + e.getMessage());
                }
            }
            SSQueriesLibrary.baseIsLocked = false;
        }
        return bannieres;
    }

    /**
     * Finds one widget instance in one of two ways: with a non-empty slug, among the instances of
     * that group's default collection; otherwise the instance with idInstance or, through the OR,
     * any instance whose class name matches. When template is given, a row is used only if its
     * params hold that template value. Returns null when nothing matches or on an error.
     */
    public static SSWidget widget(Context contexte, int idInstance, String className, String slug, String template){
        SSWidget widget = null;
        SSQueriesLibrary library = null;
        Cursor curseur = null;
        // Wait until no other query holds the database
        while (SSQueriesLibrary.baseIsLocked) {
            SystemClock.sleep(100);
        }
        SSQueriesLibrary.baseIsLocked = true;
        try {
            library = new SSQueriesLibrary(contexte);
            SQLiteDatabase db = library.getWritableDatabase();
            String sql = "";
            sql += "SELECT COALESCE(i.id_instance, 0), ";
            sql += "COALESCE(i.name, ''), ";
            sql += "COALESCE(i.content, ''), ";
            sql += "COALESCE(i.params, '') ";
            sql += "FROM instances i ";
            // The slug test is repeated for the FROM part, the WHERE part and the parameters; they
            // must change together so each placeholder gets its value.
            if(slug != null && slug.length() > 0) {
                sql += ", ";
                sql += "collections_instances ci, ";
                sql += "groupes g ";
            }
            if(slug != null && slug.length() > 0) {
                sql += "WHERE i.id_instance = ci.instance_id ";
                sql += "AND ci.collection_id = g.default_collection_id ";
                sql += "AND g.slug = ? ";
            }else{
                // Two placeholders, bound below as idInstance then className.
                sql += "WHERE i.id_instance = ? ";
                sql += "OR i.class_name = ? ";
            }
            List<String> params = new ArrayList<>();
            if(slug != null && slug.length() > 0) {
                params.add(slug);
            }else {
                params.add(String.valueOf(idInstance));
                params.add(className);
            }
            curseur = db.rawQuery(sql, params.toArray(new String[params.size()]));
            // Every matching row replaces the previous one: the last match is returned
            while (curseur.moveToNext()) {
                // Starts empty so a row whose params do not parse is still tested against the
                // template below.
                JSONObject jsonObject = new JSONObject();
                try {
                    String strParam = curseur.getString(3);
                    jsonObject = new JSONObject(strParam);
                }catch (Exception e) {
                    SSUtils.log("SSCmsDAO", "Error widget : " + e.getMessage());
                }
                // With a params object that failed to parse, the row can only pass when template
                // is null or empty.
                if(template == null || template.isEmpty() || SSJSONUtils.getStringValue(jsonObject, "template").contentEquals(template)) {
                    widget = new SSWidget();
                    widget.setIdInstance(curseur.getInt(0));
                    widget.setNom(curseur.getString(1));
                    widget.setContent(curseur.getString(2));
                    widget.setParams(jsonObject);
                }
            }
        } catch (Exception e) {
            SSUtils.log("SSCMSDAO", "Error widget : " + e.getMessage());
        } finally {
            if (library != null) {
                if (curseur != null) {
                    curseur.close();
                }
                try {
                    library.close();
                } catch (Exception e) {
                    SSUtils.log("SSCMSDAO", "Error widget  : " + e.getMessage());
                }
            }
            SSQueriesLibrary.baseIsLocked = false;
        }
        return widget;
    }

    /**
     * Looks up by class name alone: idInstance 0 and no slug or template, so a row matches by
     * class name unless an instance has id 0.
     */
    public static SSWidget widget(Context contexte, String className){
        return widget(contexte, 0, className, null, null);
    }

    /**
     * Looks up by id or class name, with no slug or template filter.
     */
    public static SSWidget widget(Context contexte, int idInstance, String className){
        return widget(contexte, idInstance, className, null, null);
    }

    public static JSONObject fonticons(Context contexte, List<String> ids){
        // Maps each requested fonticon id to its unicode value in a JSONObject keyed by id; ids
        // not found are absent from the result. The IN list gets one placeholder per id and the
        // ids are bound in list order.
        JSONObject fonticons = new JSONObject();
        SSQueriesLibrary library = null;
        Cursor curseur = null;
        // Wait until no other query holds the database
        while (SSQueriesLibrary.baseIsLocked) {
            SystemClock.sleep(100);
        }
        SSQueriesLibrary.baseIsLocked = true;
        try {
            library = new SSQueriesLibrary(contexte);
            SQLiteDatabase db = library.getWritableDatabase();
            String sql = "";
            sql += "SELECT COALESCE(id_fonticon, ''), ";
            sql += "COALESCE(unicode, '') ";
            sql += "FROM fonticons ";
            sql += "WHERE id_fonticon IN ( ";
            // Writes one placeholder per id, followed by a comma for every id but the last.
            for(String id : ids) {
                sql += "?";
                // The comma is left out when indexOf finds the id at the last position: for ids
                // ["7", "9", "12"] the list reads ?, ?, ?.
                sql += (ids.indexOf(id) < ids.size()-1) ? ", ":"";
            }
            sql += " ) ";
            curseur = db.rawQuery(sql, ids.toArray(new String[ids.size()]));
            while (curseur.moveToNext()) {
                // Each row adds one key, the id, with its unicode glyph as the value.
                SSJSONUtils.setValue(fonticons, curseur.getString(0) , curseur.getString(1));
            }
        } catch (Exception e) {
            SSUtils.log("SSCMSDAO", "Error fonticons : " + e.getMessage());
        } finally {
            if (library != null) {
                if (curseur != null) {
                    curseur.close();
                }
                try {
                    library.close();
                } catch (Exception e) {
                    SSUtils.log("SSCMSDAO", "Error fonticons : " + e.getMessage());
                }
            }
            SSQueriesLibrary.baseIsLocked = false;
        }
        return fonticons;
    }
}
