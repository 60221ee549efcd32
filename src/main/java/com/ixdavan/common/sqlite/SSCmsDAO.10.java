package com.ixdavan.common.sqlite;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;
import com.ixdavan.common.models.cms.SSBanniere;
import com.ixdavan.common.models.cms.SSWidget;
import com.ixdavan.common.utils.SSGeolocation;
import com.ixdavan.common.utils.SSJSONUtils;
import com.ixdavan.common.utils.SSUtils;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import org.json.JSONObject;

/**
 * Data access for the CMS content (banners, widgets, font icons) stored in the
 * local SQLite database, guarded by the shared library lock.
 */
public class SSCmsDAO {

    public static List<SSBanniere> bannieres(Context contexte, int idJour, int formattedTime, Date now, boolean vaeMode){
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
            // Without a store, only banners flagged for no store or for all stores are kept;
            // otherwise the current address's store id is used, or 0 when there is no address.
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
            // The day-window bounds default to 0 and 2359, so formattedTime is compared as an
            // hour-minute number, for example 14:30 as 1430; a missing bound leaves that side of
            // the window open.
            sql += "AND COALESCE(v.visibility_from, 0) <= "+formattedTime+" ";
            sql += "AND COALESCE(v.visibility_to, 2359) >= "+formattedTime+" ";
            // Banner bounds are compared in seconds since the epoch (milliseconds divided by
            // 1000); a missing upper bound defaults to 3000000000, which keeps the banner visible
            // with no end.
            sql += "AND COALESCE(b.visibility_from, 0) <= "+now.getTime()/1000+" ";
            sql += "AND COALESCE(b.visibility_to, 3000000000) >= "+now.getTime()/1000+" ";
            if(defaultCatalogue) {
                sql += "AND (b.show_if_no_store = 1 OR b.all_stores = 1) ";
            }else{
                JSONObject adresse = SSGeolocation.shared().getCurrentAdresse();
                int idStore = (adresse != null) ? SSJSONUtils.getIntValue(adresse, "id_store") : 0;
                // The stores column is matched as ",<id>," so the list is expected to be
                // comma-delimited with leading and trailing commas; the surrounding commas stop
                // store 12 from matching 112 or 120.
                sql += "AND (b.all_stores = 1 OR b.stores LIKE '%," + "'||" + idStore + "||',%') ";
            }
            sql += (vaeMode) ? "AND b.vae = 1 " : "AND b.vad = 1 ";
            // A banner with no customer groups is shown to everyone; with no current groups, only
            // those banners remain.
            sql += "AND (b.customer_groupes IS NULL ";
            List<String> groupes = new ArrayList<>();
            for(String idGroup : SSGeolocation.shared().getGroupes()){
                // One placeholder per group, added in the same order as the group values, so the
                // arguments line up with the placeholders.
                sql += "OR b.customer_groupes LIKE '%," + "'||?||',%' ";
                groupes.add(idGroup);
            }
            sql += ") ";
            sql += "ORDER BY c.categorie_id ASC, ";
            sql += "c.position ASC ";
            List<String> params = new ArrayList<>();
            // The day id must come first because its placeholder appears before the group
            // placeholders in the statement.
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
            // On any failure the banners read so far are returned; the caller never sees the
            // exception.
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
            // The shared flag is cleared on every path, including failures, so later queries
            // waiting on it can proceed.
            SSQueriesLibrary.baseIsLocked = false;
        }
        return bannieres;
    }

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
            // A non-empty slug selects instances through the group's default collection and
            // ignores idInstance and className; otherwise an instance matches by id or by class
            // name.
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
                // If params is not valid JSON, the widget keeps an empty object for its params
                // instead of failing the whole lookup.
                JSONObject jsonObject = new JSONObject();
                try {
                    String strParam = curseur.getString(3);
                    jsonObject = new JSONObject(strParam);
                }catch (Exception e) {
                    SSUtils.log("SSCmsDAO", "Error widget : " + e.getMessage());
                }
                // An empty or null template accepts every row; otherwise only rows whose params
                // hold the same template value are kept.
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
        // Null when no row matched or the query failed.
        return widget;
    }

    public static SSWidget widget(Context contexte, String className){
        // Looks up by class name with id 0, no slug and no template filter.
        return widget(contexte, 0, className, null, null);
    }

    public static SSWidget widget(Context contexte, int idInstance, String className){
        // Matches by id or class name, with no slug and no template filter.
        return widget(contexte, idInstance, className, null, null);
    }

    /**
     * Returns a JSON object mapping each found fonticon id to its unicode value; ids not in the
     * table are simply absent.
     */
    public static JSONObject fonticons(Context contexte, List<String> ids){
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
            // One placeholder per id, comma-separated, so the ids list can be passed directly as
            // the arguments.
            for(String id : ids) {
                sql += "?";
                sql += (ids.indexOf(id) < ids.size()-1) ? ", ":"";
            }
            sql += " ) ";
            curseur = db.rawQuery(sql, ids.toArray(new String[ids.size()]));
            while (curseur.moveToNext()) {
                // A repeated id in the result overwrites the same key.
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
