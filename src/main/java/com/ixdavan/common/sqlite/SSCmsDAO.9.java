package com.ixdavan.common.sqlite;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;
import com.ixdavan.common.models.cms.SSCollection;
import com.ixdavan.common.models.cms.SSInstance;
import com.ixdavan.common.models.commons.SSMenuItem;
import com.ixdavan.common.utils.SSGeolocation;
import com.ixdavan.common.utils.SSJSONUtils;
import com.ixdavan.common.utils.SSUtils;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * CMS — accès aux collections, instances et items de menu côté client.
 *
 * <p>Source de données : tables locales {@code collections},
 * {@code collections_instances}, {@code instances}, {@code widget_layouts},
 * {@code widget_layouts_visibilites}, {@code groupes_collections},
 * {@code groupes}, {@code menus_items}.</p>
 */
public class SSCmsDAO {

    /** Charge les collections d'un groupe + leurs instances associées. */
    public static List<SSCollection> collections(Context context, String groupeSlug) {
        List<SSCollection> collections = new ArrayList<>();
        SSQueriesLibrary base = null;
        Cursor cursor = null;
        Cursor instancesCursor = null;

        while (SSQueriesLibrary.baseIsLocked) SystemClock.sleep(100);
        // Every method takes this shared flag after waiting in 100 ms steps. The finally block
        // always clears it, even when the query fails, so no caller stays blocked.
        SSQueriesLibrary.baseIsLocked = true;
        try {
            base = new SSQueriesLibrary(context);
            SQLiteDatabase db = base.getWritableDatabase();

            // DISTINCT returns each collection once even when it is linked to several instances.
            // The collections come out ordered by ci.position.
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
            params.add(String.valueOf(groupeSlug));
            cursor = db.rawQuery(sql, params.toArray(new String[params.size()]));
            while (cursor.moveToNext()) {
                SSCollection collection = new SSCollection();
                collection.setIdCollection(cursor.getInt(0));
                collection.setNom(cursor.getString(1));
                collection.setComeInTarget(cursor.getString(2));
                // vae and vad are true only when the stored value is 1. The '' fallback reads as
                // 0, which gives false.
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

            // The instance query runs once per collection, and instances are appended in
            // ci.position order to the collection's own list.
            for (SSCollection collection : collections) {
                params = new ArrayList<>();
                params.add(String.valueOf(collection.getIdCollection()));
                instancesCursor = db.rawQuery(sql, params.toArray(new String[params.size()]));
                while (instancesCursor.moveToNext()) {
                    // If params is empty or not valid JSON, the instance is still added, with an
                    // empty JSONObject.
                    JSONObject jsonParams = new JSONObject();
                    try {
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
            // Any failure is only logged. The caller receives the collections built up to that
            // point, possibly an empty list.
            SSUtils.log("SSCMSDAO", "Error collections : " + e.getMessage());
        } finally {
            // Cursors are only opened after base is created, so they are closed inside this check.
            if (base != null) {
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

    // This returns an empty list on failure, never null.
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

        // The day/time filter applies only when all four arguments are non-null. The same test is
        // repeated when adding the join, the WHERE clauses and the parameter, and all copies must
        // stay identical or the placeholders and bind values will no longer line up.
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

            if (isVae) sql += "AND wl.vae = 1 ";
            else sql += "AND wl.vad = 1 ";

            sql += "AND wlv.jour_id = ? ";

            // The hour is an integer compared against visibility_from and visibility_to. Missing
            // bounds fall back to 0 and 2359, so an unset range covers the whole day.
            sql += "AND COALESCE(wlv.visibility_from, 0) <= " + heure + " ";
            sql += "AND COALESCE(wlv.visibility_to, 2359) >= " + heure + " ";
            sql += "AND wlv.active = 1 ";

            // enable_from and enable_to are compared in seconds, so the millisecond Date is
            // divided by 1000; for example, 1700000000123 ms becomes 1700000000. A missing
            // enable_to falls back to 3000000000, which keeps the layout open-ended.
            sql += "AND (COALESCE(wl.enable_from, '') <= " + (maintenant.getTime() / 1000) + " AND COALESCE(wl.enable_to, 3000000000) >= " + (maintenant.getTime() / 1000) + ") ";
        }

        sql += "AND (COALESCE(wl.customer_group, '') = '' ";
        List<String> idGroupes = new ArrayList<>();
        for (String idGroupe : SSGeolocation.shared().getGroupes()) {
            // This adds one placeholder per customer group. The match only works if customer_group
            // is stored wrapped in commas: ",3,7," matches group 7 but not group 17. With no
            // groups, only layouts with an empty customer_group are kept.
            sql += "OR wl.customer_group LIKE '%,'||?||',%' ";
            idGroupes.add(String.valueOf(idGroupe));
        }
        sql += ") ";

        sql += "ORDER BY ci.position ASC ";

        // Bind order must follow the placeholders in the SQL: slug, then jour_id when all four
        // filters are set, then each group id.
        List<String> params = new ArrayList<>();
        params.add(String.valueOf(groupeSlug));
        if (idJour != null && heure != null && maintenant != null && isVae != null)
            params.add(String.valueOf(idJour));
        params.addAll(idGroupes);

        cursor = db.rawQuery(sql, params.toArray(new String[params.size()]));
        while (cursor.moveToNext()) {

            // Invalid instance params are logged and replaced by an empty object, so the instance
            // is not dropped for that reason.
            JSONObject instanceParams = new JSONObject();
            try {
                instanceParams = new JSONObject(cursor.getString(3));
            } catch (Exception e) {
                SSUtils.log("SSCmsDAO", "Error instances : " + e.getMessage());
            }

            // An empty or invalid selected_store leaves an empty array, which means the instance
            // is not store-restricted.
            JSONArray stores = new JSONArray();
            try {
                stores = new JSONArray(cursor.getString(4));
            } catch (Exception e) {
                SSUtils.log("SSCmsDAO", "Error instances : " + e.getMessage());
            }

            boolean showIfNoStore = cursor.getInt(5) == 1;

            // An instance with no store list is always kept. With a store list, it is kept without
            // a store check only if the cart is not prepared and show_if_no_store is 1. Otherwise
            // the current address's store decides.
            boolean ajouter = false;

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
                    // If id_store is missing or not numeric, the value stays 0. A store-restricted
                    // instance is then rejected.
                    int idStoreCurrent = 0;
                    try {
                        idStoreCurrent = Integer.parseInt(idStore);
                    } catch (Exception e) {
                        // id_store absent ou non numérique : reste à 0
                    }

                    if (idStoreCurrent > 0) {

                        List<Integer> idStores = new ArrayList<>();
                        // Store ids may arrive as JSON numbers or numeric strings. Any other entry
                        // is ignored.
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

            // Only accepted rows become SSInstance objects. The store columns are used for the
            // decision and are not copied onto the instance.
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

    // Passing all four filters as null skips the day, hour, date and vae/vad conditions.
    // Customer-group and store filtering still apply.
    return instances(context, groupeSlug, null, null, null, null);

}

/** Charge les items de menu stockés localement. */
public static List<SSMenuItem> menusItems(Context context) {

    List<SSMenuItem> menusItems = new ArrayList<>();

    while (SSQueriesLibrary.baseIsLocked) SystemClock.sleep(100);
    SSQueriesLibrary.baseIsLocked = true;
    SSQueriesLibrary base = null;
    Cursor cursor = null;

    try {

        base = new SSQueriesLibrary(context);
        SQLiteDatabase db = base.getWritableDatabase();

        String sql = "SELECT COALESCE(id_menu_item, 0), "
                + "COALESCE(label, ''), "
                + "COALESCE(deeplink, ''), "
                + "COALESCE(target, '_self') "
                + "FROM menus_items "
                + "ORDER BY id_menu_item ASC ";

        // This query has no placeholders, so no bind arguments are passed.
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

        // The lock is released here whether or not the read succeeded.
        SSQueriesLibrary.baseIsLocked = false;

    }

    return menusItems;
}

}
