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

/**
 * Each save method replaces the whole contents of one or two tables with a fresh JSON payload,
 * inside one transaction, while holding the shared SSQueriesLibrary.baseIsLocked flag.
 */
public class SSCmsDAO {

	/**
	 * A null or empty array returns at once without taking the flag, so the rows already stored
	 * stay as they are.
	 */
	public static void saveInstances(Context context, JSONArray instances) {
		if (instances != null) {
			if (instances.length() > 0) {
				//control baseIsLocked
				while (SSQueriesLibrary.baseIsLocked)
				{
					// Polls every 100 ms until the writer holding the flag clears it in its
					// finally block.
					SystemClock.sleep(100);
				}
				// Set before the database is opened so the other save methods wait for this whole
				// delete-and-insert sequence.
				SSQueriesLibrary.baseIsLocked = true;

				SSQueriesLibrary queryLib = null;
				
				try
				{
					queryLib = new SSQueriesLibrary(context);
					SQLiteDatabase dbWriter;
					
					//Start transaction
					dbWriter = queryLib.getWritableDatabase();
					// The delete and all inserts form one unit; COMMIT is reached only when every
					// statement before it succeeded.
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
					// Same bound as i < instances.length().
					for (int i = 0; i <= instances.length() - 1; i++) 
					{
						JSONObject widget = null;
						try 
						{
							// An entry that is not a JSON object is logged and skipped, and the
							// remaining entries are still inserted.
							widget = instances.getJSONObject(i);
						} catch (JSONException err) 
						{
							err.printStackTrace();
							System.out.println(err.getMessage());
						}
						if (widget != null)
						{
							int idWidget = SSJSONUtils.getIntValue(widget,"id_widget_instance");
							String nameWidget = SSJSONUtils.getStringValue(widget,"name");
							String classNameWidget = SSJSONUtils.getStringValue(widget,"widget_class_name");
							JSONObject params = SSJSONUtils.getJSONObject(widget,"params");
							// Stays empty when the widget has no params object.
							String content = "";
							if (params != null)
							{
								content = SSJSONUtils.getStringValue(params,"Content");
							}

							List<String> params2 = new ArrayList<String>();
							params2.add(String.valueOf(idWidget));
							params2.add(nameWidget);
							params2.add(classNameWidget);
							params2.add(content);
							params2.add(params.toString());
							// Every value, the numeric id included, is bound as a string.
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
				
					// Cleared in finally so an exception never leaves other writers waiting
					// forever.
					SSQueriesLibrary.baseIsLocked = false;
				}
			}
		}
	}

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
						JSONObject menu = menus.getJSONObject(i);
						//WARNING : we only want the legal info menu which have a hardcoded identifiant as "app_legal_info" !!!!
						String identifiant = SSJSONUtils.getStringValue(menu,"identifiant");
						// Only the menu whose identifiant is exactly "app_legal_info" is stored;
						// every other menu is skipped.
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
								// Items with an empty label or url are dropped.
								if (label.length() > 0 && deeplink.length() > 0)
								{
									List<String> params = new ArrayList<String>();
									params.add(label);
									params.add(deeplink);
									if (target != null && target.length() > 0)
									{
										params.add(target);
									}
									else
									{
										// A missing or empty target is stored as "_self".
										params.add("_self");
									}
									dbWriter.execSQL(query,params.toArray(new String[params.size()]));
								}
							}
						}
						// Stops after the first matching menu, so any later menu with the same
						// identifiant is ignored.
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
						
						// Categories with an empty id or no posts array add no rows.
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
										// The position is the index in the original array, so
										// skipped empty ids leave gaps; posts ["a", "", "b"] store
										// positions 0 and 2.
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
					// Both tables are cleared together because product rows link to posts through
					// post_id; refilling only one would leave links to posts that are gone.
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

					// Second pass over the same array, run after every post row has been inserted.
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
									// The position is the product's index within its post's
									// products array, starting at 0.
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

					// The table was just emptied, so OR REPLACE only matters when the same payload
					// repeats a key; the later entry then takes the place of the earlier one.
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
						
						// Entries whose id is not positive are skipped.
						if(id_listing_push > 0)
						{
							List<String> params = new ArrayList<String>();
							params.add(String.valueOf(id_listing_push));
							params.add(SSJSONUtils.getStringValue(listingpush,"name"));
							params.add(SSJSONUtils.getStringValue(listingpush,"label"));
							params.add(SSJSONUtils.getStringValue(listingpush,"type"));
							params.add(SSJSONUtils.getStringValue(listingpush,"id_category"));
							params.add(SSJSONUtils.getStringValue(listingpush,"url"));
							params.add(SSJSONUtils.getStringValue(listingpush,"id_picture"));
							params.add(SSJSONUtils.getStringValue(listingpush,"position"));
							params.add(SSJSONUtils.getStringValue(listingpush, "store_restriction"));
							// The boolean is stored as the text "0" or "1".
							String showNoStore = "0";
							if (SSJSONUtils.getBooleanValue(listingpush,"show_if_no_store"))
							{
								showNoStore = "1";
							}
							params.add(showNoStore);
							
							JSONArray id_stores = SSJSONUtils.getJSONArray(listingpush,"id_stores");
							// The store ids are stored as JSON array text, with "[]" when the key
							// is absent, so readers can always parse an array.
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
}
