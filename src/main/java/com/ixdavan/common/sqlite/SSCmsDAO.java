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
 * Replaces the cached jobs and videos tables with the contents of arrays from the CMS. Writers
 * take turns using the shared SSQueriesLibrary.baseIsLocked flag.
 */
public class SSCmsDAO {
	
	
	/**
	 * A null or empty array returns at once and leaves the jobs table as it is. Otherwise the
	 * table is emptied and refilled, so it mirrors only this array.
	 */
	public static void saveJobs(Context context, JSONArray itemsArray) {
		
		if (itemsArray != null) {
			if (itemsArray.length() > 0) {
				
				boolean keepTrying = true;
				do {
					// wait until the database is released by another writer
					if (SSQueriesLibrary.baseIsLocked) {
						SystemClock.sleep(100);
					} else {
						// The flag is raised before the helper is opened so that other writers
						// using the same flag wait. The finally block always lowers it, even when
						// an error is logged.
						SSQueriesLibrary.baseIsLocked = true;
						Integer count = 0;
						
						SSQueriesLibrary lDatabaseHelper = null;
						
						try {
							lDatabaseHelper = new SSQueriesLibrary(context);
							SQLiteDatabase lSQLiteDataBase = lDatabaseHelper.getWritableDatabase();
							// The delete and all the inserts run inside one transaction, so the
							// new rows appear together when COMMIT runs.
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
							lSQL += ") VALUES (?, ?, ?, ?) ";
							
							JSONObject lItemObject = null;
							int numItems = itemsArray.length();
							// count goes from 0 to numItems - 1. With 3 items it reads indexes 0,
							// 1 and 2.
							while (count <= numItems - 1) {
								
								try {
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
									
									id = SSJSONUtils.getNullableIntegerValue(lItemObject, "id_job");
									name = SSJSONUtils.getNullableStringValue(lItemObject, "name");
									description = SSJSONUtils.getStringValue(lItemObject, "description");
									icon = SSJSONUtils.getNullableStringValue(lItemObject, "icon");
									
									// Items without an id_job or a name are skipped. The value
									// read from the "icon" key is stored in the icone column.
									if (id != null && name != null) {
										
										
										List<String> lParams = new ArrayList<String>();
										
										// Every parameter is bound as a string, so an id of 12 is
										// passed as "12".
										lParams.add(String.valueOf(id));
										lParams.add(name);
										lParams.add(description);
										lParams.add(icon);
										
										lSQLiteDataBase.execSQL(lSQL, lParams.toArray(new String[lParams.size()]));
										
									}
								}
								
								count++;
							}
							
							
							lSQLiteDataBase.execSQL("COMMIT;");
							System.out.println("saveJobs");
						} catch (Exception e) {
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
							SSQueriesLibrary.baseIsLocked = false;
						}
						// Only one attempt is made once the flag is free. Errors are logged and
						// are never retried; the loop repeats only while the flag is held, every
						// 100 ms.
						keepTrying = false;
					}
					
				} while (keepTrying);
				
			}
		}
		
		return;
	}
	
	
	/**
	 * Works like saveJobs, but for the videos table. A null or empty array leaves the table
	 * untouched.
	 */
	public static void saveVideos(Context context, JSONArray itemsArray) {
		
		if (itemsArray != null) {
			if (itemsArray.length() > 0) {
				
				boolean keepTrying = true;
				do {
					// wait until the database is released by another writer
					if (SSQueriesLibrary.baseIsLocked) {
						SystemClock.sleep(100);
					} else {
						// The flag is raised here and is always lowered in the finally block.
						SSQueriesLibrary.baseIsLocked = true;
						Integer count = 0;
						
						SSQueriesLibrary lDatabaseHelper = null;
						
						try {
							lDatabaseHelper = new SSQueriesLibrary(context);
							SQLiteDatabase lSQLiteDataBase = lDatabaseHelper.getWritableDatabase();
							lSQLiteDataBase.execSQL("BEGIN;");
							
							// remove all previous data
							// this method update all the list and not only the new items
							lSQLiteDataBase.execSQL("DELETE FROM videos");
							
							// add data in db
							String lSQL = "INSERT INTO videos (";
							lSQL += "id_video, ";
							lSQL += "slug, ";
							lSQL += "orientation ";
							lSQL += ") VALUES (?, ?, ?) ";
							
							
							JSONObject lItemObject = null;
							
							int numItems = itemsArray.length();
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
									
									
									// A video is stored only when id_video, slug and orientation
									// are all present. Otherwise the item is skipped.
									if (lIDVideo != null && lSlug != null && lOrientation != null) {
										List<String> lParams = new ArrayList<String>();
										
										lParams.add(String.valueOf(lIDVideo));
										lParams.add(String.valueOf(lSlug));
										lParams.add(String.valueOf(lOrientation));
										
										lSQLiteDataBase.execSQL(lSQL, lParams.toArray(new String[lParams.size()]));
										
									}
									
								}
								
								count++;
							}
							
							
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
							SSQueriesLibrary.baseIsLocked = false;
						}
						// This ends the loop after one attempt, whether or not the attempt
						// succeeded.
						keepTrying = false;
					}
					
				} while (keepTrying);
				
			}
		}
		
		return;
	}
	
	
}
