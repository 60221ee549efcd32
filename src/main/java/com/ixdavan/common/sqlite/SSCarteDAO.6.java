package com.ixdavan.common.sqlite;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;
import com.ixdavan.common.models.carte.SSBoost;
import com.ixdavan.common.models.carte.SSTag;
import com.ixdavan.common.utils.SSUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SSCarteDAO {

    /**
     * Retourne la liste des tags
     */
    public static List<SSTag> tags(Context context) {
        SSQueriesLibrary queriesLibrary = null;
        Cursor c = null;

        List<SSTag> list = new ArrayList<>();
        // Every method waits in 100 ms steps while the shared flag is set, then sets it itself; it
        // is cleared in finally so that an exception cannot leave the other queries waiting
        // forever.
        while (SSQueriesLibrary.baseIsLocked) {
            SystemClock.sleep(100);
        }

        SSQueriesLibrary.baseIsLocked = true;

        try {
            queriesLibrary = new SSQueriesLibrary(context);
            SQLiteDatabase db = queriesLibrary.getWritableDatabase();

            String sql = "";
            // COALESCE keeps null columns from reaching the model: a missing id becomes 0 and a
            // missing name an empty string.
            sql += "SELECT COALESCE(id_tag, 0), ";
            sql += "COALESCE(name, '') ";
            sql += "FROM tags ";
            sql += "ORDER BY id_tag ASC ";

            c = db.rawQuery(sql, null);

            while (c.moveToNext()) {
                SSTag tag = new SSTag();
                tag.setIdTag(c.getInt(0));
                tag.setNom(c.getString(1));

                list.add(tag);
            }
        } catch (Exception e) {
            // Errors are only logged, so the caller gets whatever rows were read before the
            // failure, possibly an empty list.
            SSUtils.log("SSCarteDAO", "Error tag : " + e.getMessage());
        } finally {
            // The cursor and helper are closed only when the helper was built; if the constructor
            // fails, nothing was opened.
            if (queriesLibrary != null) {
                if (c != null) {
                    c.close();
                }
                try {
                    queriesLibrary.close();
                } catch (Exception e) {
                    SSUtils.log("SSCarteDAO", "Error tag : " + e.getMessage());
                }
            }

            SSQueriesLibrary.baseIsLocked = false;
        }

        return list;
    }

    /**
     * Retourne le boost
     */
    public static SSBoost boost(Context context, int idProduit, int dayId, int hour, Date date_time_db, boolean is_vae, int idMagasin) {
        SSQueriesLibrary queriesLibrary = null;
        Cursor c = null;
        SSBoost boost = null;
        while (SSQueriesLibrary.baseIsLocked) {
            SystemClock.sleep(100);
        }

        SSQueriesLibrary.baseIsLocked = true;

        try {
            queriesLibrary = new SSQueriesLibrary(context);
            SQLiteDatabase db = queriesLibrary.getWritableDatabase();

            String sql = "";
            sql += "SELECT COALESCE(p.boost_target, 0), ";
            sql += "COALESCE(p.boost_mapping, 0), ";
            sql += "COALESCE(p.boost_trigger, 0), ";
            sql += "COALESCE(p.boost_titre, ''), ";
            sql += "COALESCE(p.boost_message, ''), ";
            sql += "COALESCE(p.boost_image, 0), ";
            sql += "COALESCE(p.boost_cta, ''), ";
            sql += "COALESCE(p.boost_is_push, 0), ";
            sql += "COALESCE(p.boost_is_banner, 0), ";
            sql += "COALESCE(p.boost_bg_picture, 0), ";
            sql += "COALESCE(p.boost_bg_align, ''), ";
            sql += "COALESCE(p.boost_bg_color, ''), ";
            sql += "COALESCE(p.boost_theme, '') ";
            sql += "FROM produits p ";
            sql += "JOIN produits t ";
            sql += "ON ( ";
            sql += " p.boost_target = t.id_produit ";
            // Visibility bounds are compared in Unix seconds, so the millisecond time is divided
            // by 1000; a missing start counts as 0 and a missing end as 3000000000, so a product
            // with no bounds is always visible.
            sql += " AND COALESCE(t.visibility_from, 0) <= " + (date_time_db.getTime()/1000) + " ";
            sql += " AND COALESCE(t.visibility_to, 3000000000) >= " + (date_time_db.getTime()/1000) + " ";
            sql += " ) ";
            sql += "JOIN produits_visibilites pv ";
            sql += "ON ( ";
            sql += " t.id_produit = pv.produit_id";
            sql += " AND pv.jour_id = ? ";
            // The hour is compared against a range where a missing start is 0 and a missing end is
            // 2359, so it is expected as HHMM, for example 14h30 as 1430.
            sql += " AND COALESCE(pv.visibility_from, 0) <= " + hour + " ";
            sql += " AND COALESCE(pv.visibility_to, 2359) >= " + hour;
            sql += ") ";
            sql += "JOIN produits_modifiers m ";
            sql += "ON (t.id_produit = m.produit_id) ";
            sql += "WHERE p.id_produit = ? ";
            // Only the channel flag matching is_vae is required; the other flag is ignored.
            sql += (is_vae ? " AND p.enable_vae = 1 " : " AND p.enable_vad = 1 ");
            sql += "AND (p.boost_exclusion = 0 ";
            // The store list is matched with commas on both sides, so with id 12 the list ",3,12,"
            // matches but ",112," does not; the list must begin and end with a comma.
            sql += "OR (p.boost_exclusion = 1 AND p.boost_stores NOT LIKE '%,'||" + idMagasin + "||',%') ";
            sql += "OR (p.boost_exclusion = 2 AND p.boost_stores LIKE '%,'||" + idMagasin + "||',%')) ";

            List<String> params = new ArrayList<>();
            params.add(String.valueOf(dayId));
            params.add(String.valueOf(idProduit));
            c = db.rawQuery(sql, params.toArray(new String[params.size()]));


            // If several rows match, each one replaces the previous boost, so the last row wins;
            // with no row the method returns null.
            while (c.moveToNext()) {
                boost = new SSBoost();

                boost.setTarget(c.getInt(0));
                boost.setMapping(c.getInt(1));
                boost.setTrigger(c.getInt(2));
                boost.setTitre(c.getString(3));
                boost.setMessage(c.getString(4));
                boost.setImage(c.getInt(5));
                boost.setCta(c.getString(6));
                // The push and banner flags are true only when the column holds exactly 1.
                boost.setPush(c.getInt(7) == 1);
                boost.setBanner(c.getInt(8) == 1);
                boost.setBgPicture(c.getInt(9));
                boost.setBgAlign(c.getString(10));
                boost.setBgColor(c.getString(11));
                boost.setTheme(c.getString(12));
            }
        } catch (Exception e) {
            SSUtils.log("SSCarteDAO", "Error boost : " + e.getMessage());
        } finally {
            if (queriesLibrary != null) {
                if (c != null) {
                    c.close();
                }
                try {
                    queriesLibrary.close();
                } catch (Exception e) {
                    SSUtils.log("SSCarteDAO", "Error boost : " + e.getMessage());
                }
            }

            SSQueriesLibrary.baseIsLocked = false;
        }

        return boost;
    }


    /**
     * Permet de connaitre si un produit est une box personnalisée
     */
    public static boolean isCustomBox(Context context, int idProduit) {
        SSQueriesLibrary queriesLibrary = null;
        Cursor c = null;
        boolean customBox = false;
        while (SSQueriesLibrary.baseIsLocked) {
            SystemClock.sleep(100);
        }

        SSQueriesLibrary.baseIsLocked = true;

        try {
            queriesLibrary = new SSQueriesLibrary(context);
            SQLiteDatabase db = queriesLibrary.getWritableDatabase();

            String sql = "";
            // The comparison yields 1 or 0, read below as a boolean; only the accompaniment at
            // position 0 decides.
            sql += "SELECT (template = \"custom_box_42\") AS is_custom_box ";
            sql += "FROM produits_accompagnements ";
            sql += "WHERE produit_id = ? ";
            sql += "AND position = 0 ";

            List<String> params = new ArrayList<>();
            params.add(String.valueOf(idProduit));
            c = db.rawQuery(sql, params.toArray(new String[params.size()]));


            // With no row, or a failed query, the product is reported as not being a custom box.
            while (c.moveToNext()) {
                customBox = (c.getInt(0) == 1);
            }
        } catch (Exception e) {
            SSUtils.log("SSCarteDAO", "Error isCustomBox : " + e.getMessage());
        } finally {
            if (queriesLibrary != null) {
                if (c != null) {
                    c.close();
                }
                try {
                    queriesLibrary.close();
                } catch (Exception e) {
                    SSUtils.log("SSCarteDAO", "Error isCustomBox : " + e.getMessage());
                }
            }

            SSQueriesLibrary.baseIsLocked = false;
        }

        return customBox;
    }

}
