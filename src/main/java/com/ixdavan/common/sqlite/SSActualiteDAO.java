/*
 * Stores news items in the local SQLite table actualites and reads them back. saveActualites
 * replaces the whole table with rows parsed from a JSON array inside one transaction. actualites
 * returns the rows newest first. Both methods wait on the shared static
 * SSQueriesLibrary.baseIsLocked flag, polling every 100 ms. Each then sets the flag and clears it
 * in finally, so these calls take turns with other code that respects the flag.
 */
package com.ixdavan.common.sqlite;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;

import com.ixdavan.common.models.cms.SSActualite;
import com.ixdavan.common.utils.SSJSONUtils;
import com.ixdavan.common.utils.SSUtils;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SSActualiteDAO {

    /**
     * An exception from any element skips COMMIT: the catch only logs, and the helper is then
     * closed.
     */
    public static void saveActualites(Context context, JSONArray newsArray) {
        while (SSQueriesLibrary.baseIsLocked) SystemClock.sleep(100);
        SSQueriesLibrary.baseIsLocked = true;

        SSQueriesLibrary sqh = null;
        try {
            sqh = new SSQueriesLibrary(context);
            SQLiteDatabase database = sqh.getWritableDatabase();

            // The delete and every insert form a single transaction, committed only after the
            // whole array has been processed.
            database.execSQL("BEGIN;");

            // All existing rows are removed, so items missing from the new array disappear, and an
            // empty array leaves the table empty.
            database.execSQL("DELETE FROM actualites");

            String insertPart1 = "INSERT OR REPLACE INTO actualites ("
                    + "id_actualite, "
                    + "date, "
                    + "title, "
                    + "description_short, "
                    + "description, "
                    + "picture, "
                    + "picture2, "
                    + "link, "
                    + "app_text, "
                    + "app_link, "
                    + "app_link_direct ";
            String insertPart2 = ") VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?) ";

            int size = newsArray.length();
            for (int i = 0; i <= size - 1; i++) {
                JSONObject value = null;
                try {
                    // An element that is not a JSON object is logged here and skipped, and the
                    // save carries on.
                    value = newsArray.getJSONObject(i);
                } catch (JSONException e) {
                    e.printStackTrace();
                    System.out.println(e.getMessage());
                }
                if (value != null) {
                    String id_news = SSJSONUtils.getStringValue(value, "id_news");
                    String date_display = SSJSONUtils.getStringValue(value, "date_display");
                    String title = SSJSONUtils.getStringValue(value, "title");
                    String description_short = SSJSONUtils.getStringValue(value, "description_short");
                    String description = SSJSONUtils.getStringValue(value, "description");
                    String image_thumbnail = SSJSONUtils.getStringValue(value, "image_thumbnail");
                    String image2 = null;
                    // If image_thumbnail is missing or empty, it falls back to the images array.
                    // Each pass overwrites the value, so the last entry wins: ids "5" then "9"
                    // give "9". A non-object entry throws out to the outer catch.
                    if (image_thumbnail == null || image_thumbnail.length() == 0) {
                        JSONArray links = SSJSONUtils.getJSONArray(value, "images");
                        if (links!=null && links.length() > 0) {
                            for (int y = 0; y < links.length(); y++) {
                                JSONObject objectImage = links.getJSONObject(y);
                                image_thumbnail = SSJSONUtils.getStringValue(objectImage, "id_object_picture");
                            }
                        }
                    }
                    // image_banner is read whether or not the thumbnail fallback ran.
                    image2 = SSJSONUtils.getStringValue(value, "image_banner");
                    String link_rewrite = SSJSONUtils.getStringValue(value, "link_rewrite");
                    long timestampReelNews = 0;
                    if (!SSUtils.isNullOrEmpty(date_display)) {
                        // The date is parsed as yyyy-MM-dd in the default time zone and stored in
                        // seconds, so one day adds 86400. A date that cannot be parsed throws to
                        // the outer catch and aborts the save.
                        Date date = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(date_display);
                        timestampReelNews = date.getTime() / 1000;
                        // Dates before the epoch give negative seconds, which are stored as 0.
                        if (timestampReelNews < 0) {
                            timestampReelNews = 0;
                        }
                    }

                    String appLinkText = SSJSONUtils.getStringValue(value, "app_btn_text");
                    String appLinkValue = SSJSONUtils.getStringValue(value, "app_btn_link");
                    boolean appLinkDirectBool = SSJSONUtils.getBooleanValue(value, "app_link_direct");
                    // The boolean is stored as the string "1" or "0".
                    int appLinkDirect = appLinkDirectBool ? 1 : 0;

                    // The eleven values must follow the column order of insertPart1, since the ?
                    // placeholders bind by position.
                    List<String> params = new ArrayList<String>();
                    params.add(id_news);
                    params.add(Long.toString(timestampReelNews));
                    params.add(title);
                    params.add(description_short);
                    params.add(description);
                    params.add(image_thumbnail);
                    params.add(image2);
                    params.add(link_rewrite);
                    params.add(appLinkText);
                    params.add(appLinkValue);
                    params.add(String.valueOf(appLinkDirect));

                    database.execSQL((insertPart1 + insertPart2), params.toArray(new String[params.size()]));
                }
            }

            database.execSQL("COMMIT;");
        }
        catch (Exception ex) {
            SSUtils.log("SSActualiteDAO", "Error while saveActualites" + ex.getMessage());

        } finally {
            if (sqh != null) {
                try {
                    sqh.close();
                }
                catch(Exception ex){
                    SSUtils.log("SSActualiteDAO", "Error while saveActualites : " + ex.getMessage());
                }
            }

            // Released in finally, so the flag is cleared after both success and failure.
            SSQueriesLibrary.baseIsLocked = false;
        }
    }


    public static List<SSActualite> actualites(Context context)  {
        while (SSQueriesLibrary.baseIsLocked) SystemClock.sleep(100);
        SSQueriesLibrary.baseIsLocked = true;

        List<SSActualite> actualites = new ArrayList<>();
        SSQueriesLibrary sqh = null;
        Cursor cursor = null;

        try {
            sqh = new SSQueriesLibrary(context);
            SQLiteDatabase db = sqh.getWritableDatabase();

            // COALESCE turns NULL columns into 0 or '', so the cursor getters read defaults in
            // place of nulls.
            String query = "SELECT "
                    + "COALESCE(id_actualite, 0), "
                    + "COALESCE(date, 0), "
                    + "COALESCE(title, ''), "
                    + "COALESCE(description_short, ''), "
                    + "COALESCE(description, ''), "
                    + "COALESCE(picture, 0), "
                    + "COALESCE(link, '') "
                    + "FROM actualites ";
            query += "ORDER BY date DESC ";
            cursor = db.rawQuery(query, null);

            // Each row becomes an SSActualite. The short description (column 3) is passed to
            // setDescription, and picture is read as an int.
            while (cursor.moveToNext()) {
                SSActualite newsinfo = new SSActualite();
                newsinfo.setIdActualite(cursor.getInt(0));
                String dateValue = cursor.getString(1);
                SimpleDateFormat format = new SimpleDateFormat("dd/MM/yy HH:mm:ss");
                Date date = format.parse(dateValue, new ParsePosition(0));
                newsinfo.setTitle(cursor.getString(2));
                newsinfo.setDescription(cursor.getString(3));
                newsinfo.setPicture(cursor.getInt(5));
                newsinfo.setLink(cursor.getString(6));
                actualites.add(newsinfo);
            }
        } catch (Exception e) {
            SSUtils.log("SSActualiteDAO", "Error actualites : " + e.getMessage());
        } finally {
            // The cursor can only be non-null once the helper exists, so it is closed inside this
            // check.
            if(sqh != null) {
                if(cursor != null)  {
                    cursor.close();
                }
                try {
                    sqh.close();
                }
                catch(Exception ex){
                    SSUtils.log("SSActualiteDAO", "actualites : " + ex.getMessage());
                }
            }

            SSQueriesLibrary.baseIsLocked = false;
        }

        // After an error, the list holds the rows read so far, possibly none; it is never null.
        return actualites;
    }
}
