package com.ixdavan.common.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;

import com.ixdavan.common.models.carte.SSVisibilite;
import com.ixdavan.common.utils.SSFormatters;
import com.ixdavan.common.utils.SSFormattersTemplate;
import com.ixdavan.common.utils.SSJSONUtils;
import com.ixdavan.common.utils.SSUtils;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@SuppressWarnings("ResultOfMethodCallIgnored")
public class SSCmsDAO {

    /**
     * Replaces every stored banner, with its weekly visibility windows and carousel items, by the
     * content of pBannieres in one transaction. Errors are logged, never thrown.
     */
    @SuppressWarnings("TryFinallyCanBeTryWithResources")
    public static void saveBannieres(final Context pContext, final JSONArray pBannieres) {
        // A null or empty array returns before the database is opened, so the banners already
        // stored stay in place.
        if (pBannieres == null || pBannieres.length() <= 0) return;
        while (SSQueriesLibrary.baseIsLocked) SystemClock.sleep(100L);
        try {
            // The flag is set before the helper is opened and cleared in the outer finally, so it
            // is released even when opening or writing throws.
            SSQueriesLibrary.baseIsLocked = true;
            SSQueriesLibrary dbHelper = null;
            SQLiteDatabase db = null;
            try {
                dbHelper = new SSQueriesLibrary(pContext);
                db = dbHelper.getWritableDatabase();
                String query;
                // The three deletes and all inserts commit together. If anything throws, the catch
                // skips COMMIT, so the new rows are never committed.
                db.execSQL("BEGIN;");
                // Child tables are emptied before bannieres, which they refer to by banniere_id.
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
                // There are 32 placeholders, one per column. The args list below must add exactly
                // 32 values in this column order.
                query += ") VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?) ";
                String queryVisibilite = "INSERT INTO bannieres_visibilites (";
                queryVisibilite += "banniere_id, ";
                queryVisibilite += "jour_id, ";
                queryVisibilite += "visibility_from, ";
                queryVisibilite += "visibility_to ";
                queryVisibilite += ") VALUES (?, ?, ?, ?) ";
                String queryCarousel = "INSERT OR REPLACE INTO bannieres_carousels (";
                queryCarousel += "id_item, ";
                queryCarousel += "banniere_id, ";
                queryCarousel += "id_picture, ";
                queryCarousel += "duration, ";
                queryCarousel += "video_link, ";
                queryCarousel += "position ";
                queryCarousel += ") VALUES (?, ?, ?, ?, ?, ?) ";
                // Only banners that are both active and meant for the app, and that have an id,
                // are stored. The visibility pass below repeats the same filter.
                for (int i = 0; i < pBannieres.length(); i++) {
                    JSONObject jsonBanniere = pBannieres.getJSONObject(i);
                    if (jsonBanniere == null) continue;
                    final boolean active = SSJSONUtils.getBooleanValue(jsonBanniere, "active");
                    final boolean app = SSJSONUtils.getBooleanValue(jsonBanniere, "app");
                    final Integer id_banniere = SSJSONUtils.getNullableIntegerValue(jsonBanniere, "id_banner");
                    if (!active || !app || id_banniere == null) continue;
                    List<String> args = new ArrayList<>();
                    args.add(String.valueOf(id_banniere));
                    args.add(String.valueOf(SSJSONUtils.getIntValue(jsonBanniere, "id_banner_group")));
                    args.add(SSJSONUtils.getStringValue(jsonBanniere, "link"));
                    args.add(SSJSONUtils.getStringValue(jsonBanniere, "link_text"));
                    args.add(SSJSONUtils.getStringValue(jsonBanniere, "legend"));
                    args.add(SSJSONUtils.getStringValue(jsonBanniere, "description"));
                    args.add(String.valueOf(SSJSONUtils.getIntValue(jsonBanniere, "picture_portrait")));
                    args.add(String.valueOf(SSJSONUtils.getIntValue(jsonBanniere, "picture_apps")));
                    args.add(SSJSONUtils.getStringValue(jsonBanniere, "id_push_campaign"));
                    args.add(SSJSONUtils.getStringValue(jsonBanniere, "name_campaign"));
                    args.add(SSJSONUtils.getStringValue(jsonBanniere, "name_design"));
                    args.add(SSJSONUtils.getStringValue(jsonBanniere, "location_design"));
                    args.add(SSJSONUtils.getStringValue(jsonBanniere, "discount"));
                    args.add(SSJSONUtils.getBooleanValue(jsonBanniere, "vae") ? "1" : "0");
                    args.add(SSJSONUtils.getBooleanValue(jsonBanniere, "vad") ? "1" : "0");
                    args.add(String.valueOf(SSJSONUtils.getIntValue(jsonBanniere, "size_apps")));
                    JSONArray groupes_clients = SSJSONUtils.getJSONArray(jsonBanniere, "customer_group");
                    if (groupes_clients != null && groupes_clients.length() > 0) {
                        // Ids are wrapped in commas at both ends, so ["3","5"] becomes ",3,5,".
                        // Every id, including the first and last, then sits between two commas. An
                        // absent or empty array is stored as "".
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
                    final String s_visibility_from = SSJSONUtils.getStringValue(jsonBanniere, "from");
                    // The date is stored as epoch seconds in a double string, milliseconds divided
                    // by 1000. A missing start is stored as 0.0, meaning no lower bound.
                    if (!s_visibility_from.isEmpty()) args.add(String.valueOf(SSFormatters.date(pContext, s_visibility_from, SSFormattersTemplate.yyyyMMddHHmmss).getTime() / 1000d));
                    else args.add("0.0");
                    final String s_visibility_to = SSJSONUtils.getStringValue(jsonBanniere, "to");
                    // A missing end is stored as 3000000000.0 seconds, an upper bound far beyond
                    // any current date.
                    if (!s_visibility_to.isEmpty()) args.add(String.valueOf(SSFormatters.date(pContext, s_visibility_to, SSFormattersTemplate.yyyyMMddHHmmss).getTime() / 1000d));
                    else args.add("3000000000.0");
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
                    db.execSQL(query, args.toArray(new String[0]));
                }
                // This second pass is separate because it writes visibility rows only for banners
                // that passed the same filter as the insert loop.
                for (int i = 0; i < pBannieres.length(); i++) {
                    JSONObject jsonBanniere = pBannieres.getJSONObject(i);
                    if (jsonBanniere == null) continue;
                    final boolean active = SSJSONUtils.getBooleanValue(jsonBanniere, "active");
                    final boolean app = SSJSONUtils.getBooleanValue(jsonBanniere, "app");
                    final Integer id_banniere = SSJSONUtils.getNullableIntegerValue(jsonBanniere, "id_banner");
                    if (!active || !app || id_banniere == null) continue;
                    List<SSVisibilite> dv = new ArrayList<>();
                    Object visibility = jsonBanniere.get("visibility");
                    // The string "always" yields seven default entries, one per day. Any other
                    // string yields no visibility rows.
                    if (visibility instanceof String) {
                        if (((String) visibility).contentEquals("always"))
                            for (int d = 0; d < 7; d++) dv.add(new SSVisibilite());
                    } else if (visibility instanceof JSONObject) {
                        JSONObject jsonVisibility = (JSONObject)visibility;
                        // The week starts as seven inactive slots. Only the day given in the
                        // object is replaced.
                        for (int d = 0; d < 7; d++) dv.add(new SSVisibilite(false));
                        int day = SSJSONUtils.getIntValue(jsonVisibility, "day");
                        // Shift the day number to a zero-based index in the week list
                        if (day > 0 && day < dv.size())
                            dv.set((day + 6) % 7, new SSVisibilite(jsonVisibility));
                    } else if (visibility instanceof JSONArray) {
                        // Same as the single-object case, but each array entry can fill its own
                        // day slot. A later entry for the same day overwrites an earlier one.
                        for (int d = 0; d < 7; d++) dv.add(new SSVisibilite(false));
                        JSONArray arrVisibility = (JSONArray)visibility;
                        for (int d = 0; d < arrVisibility.length(); d++) {
                            JSONObject jsonVisibility = arrVisibility.getJSONObject(d);
                            int day = SSJSONUtils.getIntValue(jsonVisibility, "day");
                            if (day > 0 && day < dv.size())
                                dv.set((day + 6) % 7, new SSVisibilite(jsonVisibility));
                        }
                    }
                    // Inactive slots are skipped. The stored jour_id is the zero-based slot index,
                    // not the day number from the JSON.
                    for (int d = 0; d < dv.size(); d++) {
                        SSVisibilite v = dv.get(d);
                        if (!v.isActive()) continue;
                        List<String> argsVisibilite = new ArrayList<>();
                        argsVisibilite.add(String.valueOf(id_banniere));
                        argsVisibilite.add(String.valueOf(d));
                        // "11:30" becomes "1130" and then 1130 / 100 = 11, so only the hour is
                        // kept. A null or non-numeric value stores "" instead of failing the save.
                        try { argsVisibilite.add(String.valueOf(Integer.parseInt(v.getFrom().replace(":", "")) / 100)); } catch (Exception e) { argsVisibilite.add(""); }
                        try { argsVisibilite.add(String.valueOf(Integer.parseInt(v.getTo().replace(":", "")) / 100)); } catch (Exception e) { argsVisibilite.add(""); }
                        db.execSQL(queryVisibilite, argsVisibilite.toArray(new String[0]));
                    }
                }
                // Unlike the two passes above, this pass does not filter on active, app or id.
                // Carousel items are written for every banner in the array.
                for (int i = 0; i < pBannieres.length(); i++) {
                    JSONObject jsonBanniere = SSJSONUtils.getJSONObject(pBannieres, i);
                    JSONArray carousel = SSJSONUtils.getJSONArray(jsonBanniere, "carousel");
                    if (carousel == null || carousel.length() <= 0) continue;
                    for (int c = 0; c < carousel.length(); c++) {
                        JSONObject item = SSJSONUtils.getJSONObject(carousel, c);
                        String id = SSJSONUtils.getStringValue(item, "__item_id");
                        // Items without an __item_id are skipped. INSERT OR REPLACE lets a
                        // repeated item id overwrite the earlier row.
                        if (id.isEmpty()) continue;
                        List<String> argsCarousel = new ArrayList<>();
                        argsCarousel.add(id);
                        // The banner id is read as a string here, while the insert above used the
                        // integer value.
                        argsCarousel.add(SSJSONUtils.getStringValue(jsonBanniere, "id_banner"));
                        argsCarousel.add(SSJSONUtils.getStringValue(item, "id_picture"));
                        argsCarousel.add(SSJSONUtils.getStringValue(item, "duration"));
                        argsCarousel.add(SSJSONUtils.getStringValue(item, "video_link"));
                        // The position is the item's index in the JSON array. Skipped items still
                        // use up an index, so positions can have gaps.
                        argsCarousel.add(String.valueOf(c));
                        db.execSQL(queryCarousel, argsCarousel.toArray(new String[0]));
                    }
                }
                db.execSQL("COMMIT;");
                System.out.println("saveBannieres");
            } catch (Exception e) { SSUtils.log("SSCMSDAO", "Error while saveBannieres : " + e.getMessage()); }
            finally { if (dbHelper != null) try { dbHelper.close(); } catch (Exception e) { SSUtils.log("SSCMSDAO", "Error while saveBannieres : " + e.getMessage()); } }
        } finally { SSQueriesLibrary.baseIsLocked = false; }
    }

}
