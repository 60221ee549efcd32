package com.ixdavan.common.sqlite;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;
import com.ixdavan.common.models.cms.BannerCarouselItem;
import com.ixdavan.common.models.cms.SSJob;
import com.ixdavan.common.models.cms.SSListingPush;
import com.ixdavan.common.models.cms.SSSplashscreen;
import com.ixdavan.common.models.cms.SSVideo;
import com.ixdavan.common.utils.SSFormatters;
import com.ixdavan.common.utils.SSFormattersTemplate;
import com.ixdavan.common.utils.SSGeolocation;
import com.ixdavan.common.utils.SSJSONUtils;
import com.ixdavan.common.utils.SSUtils;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SSCmsDAO {

    // ###############################################################################################################
    // listing_pushes
    // ###############################################################################################################
    public static List<SSListingPush> listingPushes (Context context, int dayId, int hhmm, Date now) {

        List<SSListingPush> pushes = new ArrayList<>();

        boolean lock = true;
        while (lock) {
            // baseIsLocked is a static flag shared by every query method and is read and set
            // without synchronization, so this loop only spaces out access; two threads can still
            // see it false at the same moment. The caller is blocked in 100 ms steps until the
            // flag clears, so this must not run on a thread that cannot wait.
            if (SSQueriesLibrary.baseIsLocked) {
                // Patienter 100 ms avant de vérifier à nouveau
                SystemClock.sleep(100);
            } else {
                lock = false;
                // Set before opening the database; the finally block below is the only place that
                // clears it, so every path out of the try, including exceptions, must pass through
                // it.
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

                    ArrayList<String> selectionArgs = new ArrayList<>();
                    selectionArgs.add(String.valueOf(dayId));

                    cursor = self.rawQuery(query, selectionArgs.toArray(new String[selectionArgs.size()]));

                    while (cursor.moveToNext()) {

                        // [Filter] Vérifier le périmètre des listing push
                        boolean addToList = false;

                        // Récupérer les informations
                        String type = cursor.getString(8);
                        // Stays an empty array when column 9 is not valid JSON (for example the
                        // empty string from COALESCE), so a push that reaches the store filter
                        // with unreadable store ids ends up in the "not listed" case.
                        JSONArray stores = new JSONArray();

                        try {
                            String tmp = cursor.getString(9);
                            stores = new JSONArray(tmp);

                        } catch (Exception error) {
                            SSUtils.log("SSCmsDAO", "Error listingPushes : " + error.getMessage());
                        }

                        boolean showIfNoStore = (cursor.getInt(10) == 1);

                        // Sans restriction, ou affiché quand aucun panier n'est préparé
                        if (type.contentEquals("1") || (!SSGeolocation.shared().isCartPrepared() && showIfNoStore)) {
                            addToList = true;
                        }

                        // Sinon, filtrer selon le point de vente
                        if (!addToList) {

                            // Récupérer le point de vente sélectionné
                            JSONObject tmpCustomerPV = SSGeolocation.shared().getCurrentAdresse();
                            if (tmpCustomerPV != null) {

                                // Récupérer l'id du point de vente du client
                                String storeIdValue = SSJSONUtils.getStringValue(tmpCustomerPV, "id_store");
                                int storeId = 0;
                                try {
                                    storeId = Integer.parseInt(storeIdValue);
                                } catch (Exception ignored) { }

                                // Si il y a un point de vente sélectionné
                                if (storeId > 0) {
                                    List<Integer> arrStores = new ArrayList<>();
                                    for (int i = 0; i < stores.length(); i++) {
                                        Object value = stores.get(i);
                                        // id_stores may hold numbers or numeric strings; both
                                        // become Integer so that contains(storeId) compares by
                                        // value. Entries of any other type, such as Long or
                                        // Double, are skipped silently.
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

                                    // Restriction "2" is an exclusion list: the push is shown only
                                    // when the customer's store is absent from id_stores. Any
                                    // other value is an inclusion list. Example: stores [3, "7"]
                                    // and storeId 7 give false for "2" and true otherwise.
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
                    // The cursor can only exist once queriesLibrary was created, so checking
                    // queriesLibrary first is enough to guard both closes.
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

                    // Cleared even when opening or querying failed, otherwise every later call in
                    // this class would sleep forever.
                    SSQueriesLibrary.baseIsLocked = false;
                }
            }
        }

        return pushes;
    }

    // ###############################################################################################################
    // Jobs
    // ###############################################################################################################
    public static List<SSJob> jobs(Context context) {

        List<SSJob> jobs = new ArrayList<>();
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

        return jobs;
    }

    // ###############################################################################################################
    // Video
    // ###############################################################################################################
    public static SSVideo video(Context context, String configuration) {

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

                    cursor = self.rawQuery(query, selectionArgs.toArray(new String[selectionArgs.size()]));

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

                    int hhmm = 0;
                    int dayId = 0;

                    // When the time cannot be formatted, hhmm stays 0, which only passes windows
                    // starting at midnight. dayId keeps 0 if dayOfWeek itself throws.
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
                            "AND (b.customer_groupes IS NULL ";

                    // Construction de la partie de la requête liée aux groupes de client (valeurs liées en paramètres)
                    List<String> groupArgs = new ArrayList<>();
                    for (String group : SSGeolocation.shared().getGroupes()) {
                        if (group == null) {
                            continue;
                        }
                        // customer_groupes is expected to be comma-delimited with leading and
                        // trailing commas, for example ",2,5,". Matching ",5," then avoids hitting
                        // 15 or 51. The group is bound as a parameter, not concatenated.
                        query += "OR b.customer_groupes LIKE '%,'||?||',%' ";
                        groupArgs.add(group);
                    }

                    query += ") ";

                    query += "ORDER BY b.position ASC, " +
                            "b.id_banniere ASC ";

                    ArrayList<String> selectionArgs = new ArrayList<>();
                    // Placeholder order must follow the SQL: the day id for v.jour_id comes first,
                    // then one argument per group LIKE, in the same order they were appended.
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
}
