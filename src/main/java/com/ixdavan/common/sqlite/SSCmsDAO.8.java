package com.ixdavan.common.sqlite;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;
import com.ixdavan.common.models.cms.SSActualite;
import com.ixdavan.common.models.cms.SSInstagram;
import com.ixdavan.common.utils.SSUtils;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class SSCmsDAO {

    /** ACTUALITES */
    public static List<SSActualite> actualites(Context context, int idProduit) {

        List<SSActualite> actualites = new ArrayList<>();
        Cursor cursor = null;
        SQLiteDatabase db = null;
        SSQueriesLibrary queriesLibrary = null;
        try {
            // Callers coordinate through the shared static flag: wait in 100 ms steps until no
            // other call holds the database, then claim it. Checking and setting are separate
            // steps, so two threads can both pass the loop at once.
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
            // This condition on the left-joined flags table drops any actualite that has no flag
            // or only invisible flags, so the LEFT JOIN here behaves like an inner join; an
            // actualite with two visible flags comes back twice.
            sql += "AND f.is_visible = 1 ";
            sql += "ORDER BY pa.position ASC ";
            List<String> params = new ArrayList<>();
            params.add(String.valueOf(idProduit));
            cursor = db.rawQuery(sql, params.toArray(new String[params.size()]));
            while (cursor.moveToNext()) {
                SSActualite actualite = new SSActualite();
                actualite.setIdActualite(cursor.getInt(0));
                // The locale only affects calendar fields such as the first weekday; the instant
                // stored comes solely from the millisecond value.
                Calendar calendar = Calendar.getInstance(Locale.FRANCE);
                // The date column is read as epoch milliseconds; a missing date becomes 0, i.e.
                // the 1970 epoch, not null.
                calendar.setTimeInMillis(cursor.getLong(1));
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
            // The cursor is closed only when the helper was created; if the wait or constructor
            // threw, both are still null and nothing is opened.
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
            // The flag is released in finally, even when opening or querying fails, so a failed
            // call never leaves later callers sleeping forever.
            SSQueriesLibrary.baseIsLocked = false;
        }
        return actualites;
    }

    /**
     * Returns the actualite with this id, or null when no row matches or the query fails. If
     * several rows matched, the last one read would win.
     */
    public static SSActualite actualite(Context context, int idActualite) {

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
            while (cursor.moveToNext()) {
                actualite = new SSActualite();
                actualite.setIdActualite(cursor.getInt(0));
                Calendar calendar = Calendar.getInstance(Locale.FRANCE);
                calendar.setTimeInMillis(cursor.getLong(1));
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
            // The product id is coalesced to an empty string, so a post with no linked product
            // still yields one row and is skipped by the length check below.
            sql += "COALESCE(pr.produit_id, '') ";
            sql += "FROM instagram_posts po ";
            sql += "LEFT JOIN instagram_categories ca ";
            sql += "ON (po.id_post = ca.post_id) ";
            sql += "LEFT JOIN instagram_produits pr ";
            sql += "ON (po.id_post = pr.post_id) ";
            sql += "LEFT JOIN produits p ";
            sql += "ON (pr.produit_id = p.id_produit) ";
            // A positive product id limits the result to posts linked to that product; zero or
            // negative falls back to the category named by the _APP_INSTAGRAM_CATEGORY_TOP_ID_
            // configuration row. The parameter list below must follow the same test, or the
            // placeholder count will not match.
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
            // Ordering by category position first, then newest post, then product position keeps
            // every row of a post contiguous, which the grouping loop relies on. A post in several
            // categories of the product filter can appear as separate groups.
            sql += "ORDER BY ca.position ASC, ";
            sql += "id_post DESC, ";
            sql += "pr.position ASC ";
            List<String> params = new ArrayList<>();
            if (idProduit > 0) {
                params.add(String.valueOf(idProduit));
            }
            cursor = db.rawQuery(sql, params.toArray(new String[params.size()]));
            int idPost = -1;
            while (cursor.moveToNext()) {
                int id = cursor.getInt(0);
                // One row is produced per post and linked product, so a post spans several
                // consecutive rows; a new object is started only when the id changes. -1 never
                // matches a real id, so the first row always creates one.
                if (id != idPost) {
                    SSInstagram instagram = new SSInstagram();
                    idPost = id;
                    instagram.setIdPost(id);
                    instagram.setPresentation(cursor.getString(1));
                    instagram.setImageSmall(cursor.getString(2));
                    instagram.setImageMedium(cursor.getString(3));
                    instagram.setImageLarge(cursor.getString(4));
                    // The product name comes from the first row of the post, which is the lowest
                    // product position, or empty if none is linked.
                    instagram.setPremierProduit(cursor.getString(5));
                    instagrams.add(instagram);
                }
                String idProduits = cursor.getString(6);
                if (idProduits != null && idProduits.length() > 0) {
                    // Rows for one post arrive together (sorted by id_post within each category
                    // position), so the last list entry is the post this row belongs to; each
                    // joined product row appends its id to that post.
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

    /**
     * Returns the post with its linked product ids in product position order, or null when the
     * post does not exist or the query fails.
     */
    public static SSInstagram instagram(Context context, int idPost) {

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
                // Post fields are taken from the first row only; later rows of the same post add
                // only their product id.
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

}
