package com.ixdavan.common.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;
import com.ixdavan.common.utils.SSJSONUtils;
import com.ixdavan.common.utils.SSUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SSCmsDAO {
    
    /**
     * Replaces the whole actualites table with the valid items of the array. A null or empty array
     * leaves the table untouched.
     */
    public static void saveActualites(Context context, JSONArray ja) {
        if (ja != null && ja.length() > 0) {
            SSQueriesLibrary db = null;
            
            try {
                // Other writers share this static flag. Each one waits in 100 ms steps until the
                // flag is cleared, then sets it for itself, so only one save runs at a time.
                while (SSQueriesLibrary.baseIsLocked) {
                    SystemClock.sleep(100);
                }
                
                SSQueriesLibrary.baseIsLocked = true;
                
                db = new SSQueriesLibrary(context);
                
                SQLiteDatabase sqldb = db.getWritableDatabase();
                
                // The delete and all the inserts run inside one transaction. If an exception skips
                // COMMIT, none of the changes are applied.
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
                sql += ") VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?) ";
                
                int nActualites = ja.length();
                // Not reset per item: an unreadable entry reuses the previous one
                JSONObject actualite = null;
                // Runs from 0 through length - 1, the same range as i < length.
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
                        
                        // An item is skipped unless it has an id, a title, a description and a
                        // link. Only the short description, date, images and app button fields are
                        // optional.
                        if (idNews != null &&
                                title != null &&
                                description != null &&
                                link != null) {
                            Date date = null;
                            
                            List<String> paramList = new ArrayList<String>();
                            
                            paramList.add(String.valueOf(idNews));
                            
                            if (dateDisplay != null) {
                                // The pattern is read in the French locale and the device's
                                // default time zone. A value that does not match throws, and the
                                // catch below skips the rest of the batch, so COMMIT is never
                                // reached.
                                date = new SimpleDateFormat("yyyy'-'MM'-'dd' 'HH':'mm':'ss", Locale.FRANCE).parse(dateDisplay);
                                // The column stores whole seconds since the epoch, not
                                // milliseconds. For example, 1 700 000 000 123 ms is stored as
                                // 1700000000.
                                paramList.add(String.valueOf(date.getTime() / 1000L));
                            }
                            else {
                                // A missing display date is stored as 0 rather than NULL, so
                                // readers see it as the epoch.
                                paramList.add(String.valueOf(0));
                            }
                            
                            paramList.add(String.valueOf(title));
                            
                            if (shortDescription != null) {
                                paramList.add(shortDescription);
                            }
                            else {
                                // A missing short description is stored as an empty string, not
                                // NULL.
                                paramList.add("");
                            }
                            
                            paramList.add(String.valueOf(description));
                            
                            // Unlike the fields above, the images are read with getStringValue
                            // rather than the nullable getter.
                            paramList.add(SSJSONUtils.getStringValue(actualite, "image_thumbnail"));
                            paramList.add(SSJSONUtils.getStringValue(actualite, "image_banner"));
                            paramList.add(String.valueOf(link));
                            // The app button text and link may be null, and are bound as NULL.
                            paramList.add(appBtnText);
                            paramList.add(appBtnLink);
                            sqldb.execSQL(sql, paramList.toArray(new String[paramList.size()]));
                        }
                    }
                }
                
                // COMMIT is reached only when no statement in the loop has thrown.
                sqldb.execSQL("COMMIT;");
                
                System.out.println("saveActualites");
            }
            catch (Exception e) {
                SSUtils.log("SSShopDAO", "Error while saveActualites" + e.getMessage());
            }
            finally {
                // A failure in close is logged on its own, so it cannot stop the flag from being
                // cleared below.
                try {
                    if (db != null) {
                        db.close();
                    }
                }
                catch (Exception e) {
                    SSUtils.log("SSShopDAO", "Error while saveActualites : " + e.getMessage());
                }
                
                // The flag is cleared in finally so that a failed save does not leave every later
                // save waiting forever.
                SSQueriesLibrary.baseIsLocked = false;
            }
        }
    }
    
    /**
     * Replaces both flags and actualites_flags from one array. Each flag object carries the ids of
     * its news in "news".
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
                
                sqldb.execSQL("BEGIN;");
                
                // On supprime tout flags
                sqldb.execSQL("DELETE FROM flags");
                
                String sql = "";
                
                // The table is emptied just above, so OR REPLACE only matters when the same
                // id_news_flag appears twice in one payload. In that case the later entry wins.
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
                        // Flags are stored as 1 or 0 text, which SQLite compares against integer
                        // columns through type affinity.
                        boolean isVisible = SSJSONUtils.getBooleanValue(flag, "visible");
                        boolean isNews = SSJSONUtils.getBooleanValue(flag, "is_news");
                        
                        if (idFlag != null &&
                                label != null) {
                            List<String> paramList = new ArrayList<String>();
                            
                            paramList.add(String.valueOf(idFlag));
                            paramList.add(label);
                            paramList.add(isVisible ? "1" : "0");
                            paramList.add(isNews ? "1" : "0");
                            sqldb.execSQL(sql, paramList.toArray(new String[paramList.size()]));
                        }
                    }
                }
                
                // On supprime tout actualites_flags
                
                sqldb.execSQL("DELETE FROM actualites_flags");
                
                sql = "";
                
                // OR REPLACE lets a repeated (actualite, flag) pair overwrite the earlier row,
                // depending on the table's unique keys.
                sql += "INSERT OR REPLACE INTO actualites_flags (";
                sql += "actualite_id, ";
                sql += "flag_id, ";
                sql += "position ";
                sql += ") VALUES (?, ?, ?) ";
                
                // The same array is read a second time. All flag rows are written first, and each
                // flag's news links are written only after that.
                nFlags = ja.length();
                // Reset here so the second pass does not start from the last object of the first
                // pass.
                flag = null;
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
                        
                        if (idFlag != null &&
                                news != null) {
                            for (int k = 0; k < news.length(); k++) {
                                // getString throws if the index is out of range. An entry that is
                                // not a string is turned into its text form rather than skipped.
                                String idActualite = news.getString(k);
                                if (idActualite != null) {
                                    List<String> paramList = new ArrayList<String>();
                                    
                                    paramList.add(idActualite);
                                    paramList.add(String.valueOf(idFlag));
                                    // The position is the index of the news id inside this flag's
                                    // array, so the first id gets 0, the second 1, and so on.
                                    paramList.add(String.valueOf(k));
                                    sqldb.execSQL(sql, paramList.toArray(new String[paramList.size()]));
                                }
                            }
                        }
                    }
                }
                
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
     * Replaces groupes and groupes_collections. A null or empty array leaves both tables
     * untouched.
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
                
                sql += "INSERT INTO groupes (";
                sql += "id_groupe, ";
                sql += "slug, ";
                sql += "default_collection_id ";
                sql += ") VALUES (?, ?, ?) ";
                
                int nGroupes = groupes.length();
                // Unlike the other savers, each element here is read through
                // SSJSONUtils.getJSONObject instead of getJSONObject.
                for (int i = 0; i < nGroupes; i++) {
                    JSONObject groupe = SSJSONUtils.getJSONObject(groupes, i);
                    
                    Integer idGroupe = SSJSONUtils.getNullableIntegerValue(groupe, "id_widget_group");
                    // The key is spelled exactly as the payload sends it.
                    String identifiant = SSJSONUtils.getStringValue(groupe, "indentifiant");
                    String defaultCollection = SSJSONUtils.getStringValue(groupe, "default_collection");
                    
                    // The collections below are inserted even when this check fails, with the
                    // group id taken as it stands.
                    if (idGroupe != null && identifiant != null && defaultCollection != null) {
                        List<String> paramList = new ArrayList<String>();
                        
                        paramList.add(String.valueOf(idGroupe));
                        paramList.add(identifiant);
                        paramList.add(defaultCollection);
                        sqldb.execSQL(sql, paramList.toArray(new String[paramList.size()]));
                    }
                    
                    // Collections
                    JSONArray collections = SSJSONUtils.getJSONArray(groupe, "collection");
                    // The collection ids are linked to the group in array order. No position
                    // column is stored.
                    if (collections != null && collections.length() > 0) {
                        String sqlCollections = "";
                        
                        sqlCollections += "INSERT INTO groupes_collections (";
                        sqlCollections += "groupe_id, ";
                        sqlCollections += "collection_id ";
                        sqlCollections += ") VALUES (?, ?) ";
                        
                        for (int j = 0; j < collections.length(); j++) {
                            String collection = SSJSONUtils.getStringValue(collections, j);
                            
                            List<String> paramList = new ArrayList<String>();
                            
                            paramList.add(String.valueOf(idGroupe));
                            paramList.add(collection);
                            sqldb.execSQL(sqlCollections, paramList.toArray(new String[paramList.size()]));
                        }
                    }
                }
                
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
    
}
