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
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * DAO dédié à la carte. Les données sont enregistrées dans la base de données.<br/>
 * Cette classe utilise la librairie {@link SSQueriesLibrary} pour écrire les données dans la base de données.
 */
public class SSCarteDAO
{
    /**
     * Enregistre en base de données les catégories.
     * @param mContext Le contexte de l'activité
     * @param categoriesJsonArray Les catégories à enregistrer. Ici, le JSON correspond à
     *              <pre>
     *                  "categories": [
     *                      {
     *                          "id_category": "0000001",
     *                          "name": "Menus Duos",
     *                          "position": 2,
     *                      }
     *                  ]
     *              </pre>
     */
    static public void saveCategories(Context mContext, JSONArray categoriesJsonArray) {

        String errorMsg = "Error while saveCategories : ";

        SSQueriesLibrary mSSQueriesLibrary = null;
        SQLiteDatabase mSQLiteDatabase;
        String categoriesQuery, categoriesVisibilitesQuery, produitsCategoriesQuery, banniereCategoriesQuery;
        JSONObject mJSONObject;
        List<String> categorieArgs, produitsCategoriesArgs, bannieresCategoriesArgs, categoriesVisibilitesArgs;

        try
        {
            // The static flag is the only guard against concurrent writers here. Callers poll
            // every 100 ms until it clears, and the finally block always clears it again.
            while (SSQueriesLibrary.baseIsLocked)
            {
                SystemClock.sleep(100);
            }

            SSQueriesLibrary.baseIsLocked = true;

            /*
             * Ouverture de la base de données.
             * On débute une transaction généralement lorsqu'on peut mettre à jour beaucoup d'informations et/ou le tableau possède beaucoup de colonnes.
             */
            mSSQueriesLibrary = new SSQueriesLibrary(mContext);
            mSQLiteDatabase = mSSQueriesLibrary.getWritableDatabase();

            // Everything below runs inside one explicit transaction that only the COMMIT at the
            // end closes. Any exception jumps straight to the catch, so that COMMIT is never
            // reached.
            mSQLiteDatabase.execSQL("BEGIN;");

            // il faut bien recharger à chaque fois la carte
            mSQLiteDatabase.execSQL("DELETE FROM produits_categories ");
            mSQLiteDatabase.execSQL("DELETE FROM bannieres_categories ");
            mSQLiteDatabase.execSQL("DELETE FROM categories");

            // INSERT OR REPLACE lets a duplicate id_category later in the array overwrite the
            // earlier row rather than fail the whole transaction.
            categoriesQuery = "INSERT OR REPLACE INTO ";
            categoriesQuery += "categories (";
            categoriesQuery += "id_categorie, ";
            categoriesQuery += "name, ";
            categoriesQuery += "short_name, ";
            categoriesQuery += "label_lunch, ";
            categoriesQuery += "label_diner, ";
            categoriesQuery += "position, ";
            categoriesQuery += "picture, ";
            categoriesQuery += "active, ";
            categoriesQuery += "active_menu, ";
            categoriesQuery += "link, ";
            categoriesQuery += "is_navigation_by_desire, ";
            categoriesQuery += "enable_from, ";
            categoriesQuery += "enable_to, ";
            categoriesQuery += "footer_seo, ";
            categoriesQuery += "is_aspirational_selections, ";
            categoriesQuery += "background_color, ";
            categoriesQuery += "title_color, ";
            categoriesQuery += "show_if_no_store, ";
            categoriesQuery += "stores, ";
            categoriesQuery += "all_store, ";
            categoriesQuery += "description_short, ";
            categoriesQuery += "background_mobile, ";
            categoriesQuery += "theme ";
            categoriesQuery += ") VALUES (";
            // There are 23 placeholders, one per column above. The adds in the loop must keep
            // exactly this count and order.
            categoriesQuery += "?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?) ";

            // Each category is parsed in full, but a row is written only when id, name and
            // position are all present.
            for (int i = 0; i <= categoriesJsonArray.length() - 1; i++)
            {
                mJSONObject = SSJSONUtils.getJSONObject(categoriesJsonArray, i);

                categorieArgs = new ArrayList<>();

                boolean isActive = SSJSONUtils.getBooleanValue(mJSONObject, "active");

                String categorieId = SSJSONUtils.getNullableStringValue(mJSONObject, "id_category");
                String categorieName = SSJSONUtils.getNullableStringValue(mJSONObject, "name");
                String shortName = SSJSONUtils.getStringValue(mJSONObject, "short_name");
                String labelLunch = SSJSONUtils.getStringValue(mJSONObject, "label_lunch");
                String labelDiner = SSJSONUtils.getStringValue(mJSONObject, "label_diner");
                Integer position = SSJSONUtils.getNullableIntegerValue(mJSONObject, "position");

                boolean activeMenu = SSJSONUtils.getBooleanValue(mJSONObject, "active_menu");
                String link = SSJSONUtils.getStringValue(mJSONObject, "link_rewrite");
                boolean isNavigationByDesire = SSJSONUtils.getBooleanValue(mJSONObject, "is_navigation_by_desire");
                String footerSeo = SSJSONUtils.getStringValue(mJSONObject, "footer_seo");
                boolean isAspirationalSelections = SSJSONUtils.getBooleanValue(mJSONObject, "is_aspirational_selections");
                String backgroundColor = SSJSONUtils.getStringValue(mJSONObject, "background_color");
                String titleColor = SSJSONUtils.getStringValue(mJSONObject, "title_color");

                // These are the default visibility bounds in seconds since the epoch, kept when
                // "enable" is missing, unparsable or a string other than "always". Note that
                // String.valueOf on a double yields text such as "0.0" and "3.0E9", not plain
                // integers.
                String visibilityTimeLineFrom = String.valueOf(0.0d);
                String visibilityTimeLineTo = String.valueOf(3000000000d); // 3_000_000_000

                // ========
                // Enable
                // ========
                try
                {
                    // "enable" may be the string "always" or an object with "from" and "to". Any
                    // other type leaves the defaults in place.
                    if (mJSONObject.has("enable"))
                    {
                        Object mJsonObject = mJSONObject.get("enable");
                        if (mJsonObject instanceof String)
                        {
                            // une string
                            if (((String) mJsonObject).contentEquals("always"))
                            {
                                // visible dès le 01/01/1970 à 00h00
                                visibilityTimeLineFrom = String.valueOf((double) 0);
                                // jusque Janvier 2065
                                visibilityTimeLineTo = String.valueOf((double) 3_000_000_000L);
                            }
                        }
                        else if (mJsonObject instanceof JSONObject)
                        {
                            // un json
                            JSONObject visibility = (JSONObject) mJsonObject;

                            try
                            {
                                String visibleFrom = SSJSONUtils.getStringValue(visibility, "from");
                                // The last argument is passed as true. A null result means the
                                // bound was not parsed, and that bound keeps its default.
                                Date visibleFromDate = SSFormatters.date(mContext, visibleFrom, SSFormattersTemplate.yyyyMMddHHmmss, true);
                                if (visibleFromDate != null)
                                {
                                    // Milliseconds are converted to whole seconds with long
                                    // division. For example, 1,500,999 ms gives "1500", so this
                                    // bound is written without the ".0" that the defaults carry.
                                    visibilityTimeLineFrom = String.valueOf(visibleFromDate.getTime() / 1000);
                                }

                                String visibleTo = SSJSONUtils.getStringValue(visibility, "to");
                                Date visibleToDate = SSFormatters.date(mContext, visibleTo, SSFormattersTemplate.yyyyMMddHHmmss, true);
                                if (visibleToDate != null)
                                {
                                    visibilityTimeLineTo = String.valueOf(visibleToDate.getTime() / 1000);
                                }
                            }
                            catch (Exception ignored)
                            {
                            }
                        }
                    }
                }
                catch (Exception ignored)
                {
                }

                // Skipped categories still go through the visibility, banner and product loops
                // below, because those loops re-read the whole array with their own checks.
                if (categorieId != null && categorieName != null && position != null)
                {
                    categorieArgs.add(categorieId);
                    categorieArgs.add(categorieName);
                    categorieArgs.add(shortName);
                    categorieArgs.add(labelLunch);
                    categorieArgs.add(labelDiner);
                    categorieArgs.add(String.valueOf(position));

                    // l'obtention du picture_id ne peut pas être récupéré sur le mJSonObject car c'est un tableau...
                    String pictureId = "";
                    JSONArray mPictures = SSJSONUtils.getJSONArray(mJSONObject, "pictures");
                    if (mPictures != null && mPictures.length() > 0)
                    {
                        // Only the last picture's id_object_picture is kept. An empty or missing
                        // "pictures" array stores "".
                        for (int pictureIndex = 0; pictureIndex < mPictures.length(); pictureIndex++)
                        {
                            JSONObject picture = mPictures.getJSONObject(pictureIndex);
                            pictureId = SSJSONUtils.getStringValue(picture, "id_object_picture");
                        }
                    }
                    categorieArgs.add(pictureId);
                    // Booleans are stored as "1" or "0" strings to match the bound-argument type.
                    categorieArgs.add(isActive ? "1" : "0");
                    categorieArgs.add(activeMenu ? "1" : "0");

                    categorieArgs.add(link);
                    categorieArgs.add(isNavigationByDesire ? "1" : "0");
                    categorieArgs.add(visibilityTimeLineFrom);
                    categorieArgs.add(visibilityTimeLineTo);
                    categorieArgs.add(footerSeo);
                    categorieArgs.add(isAspirationalSelections ? "1" : "0");
                    categorieArgs.add(backgroundColor);
                    categorieArgs.add(titleColor);
                    categorieArgs.add(SSJSONUtils.getBooleanValue(mJSONObject, "show_if_no_store") ? "1" : "0");

                    JSONArray mJSStores = SSJSONUtils.getJSONArray(mJSONObject, "stores");
                    if (mJSStores != null)
                    {
                        // The stores list is saved as its JSON text. A missing list is stored as
                        // "[]" so readers can always parse the column.
                        categorieArgs.add(mJSStores.toString());
                    }
                    else
                    {
                        categorieArgs.add("[]");
                    }

                    categorieArgs.add(SSJSONUtils.getBooleanValue(mJSONObject, "all_store") ? "1" : "0");
                    categorieArgs.add(SSJSONUtils.getStringValue(mJSONObject, "description_short"));
                    categorieArgs.add(SSJSONUtils.getStringValue(mJSONObject, "background_mobile"));
                    categorieArgs.add(SSJSONUtils.getStringValue(mJSONObject, "theme"));

                    mSQLiteDatabase.execSQL(categoriesQuery, categorieArgs.toArray(new String[categorieArgs.size()]));
                }
            }

            categoriesVisibilitesQuery = "INSERT OR REPLACE INTO ";
            categoriesVisibilitesQuery += "categories_visibilites (";
            categoriesVisibilitesQuery += "category_id, ";
            categoriesVisibilitesQuery += "jour_id, ";
            categoriesVisibilitesQuery += "visibility_from, ";
            categoriesVisibilitesQuery += "visibility_to ";
            categoriesVisibilitesQuery += ") VALUES (";
            categoriesVisibilitesQuery += "?, ?, ?, ?) ";

            // ==========================
            // enregistrement des jours
            for (int i = 0; i < categoriesJsonArray.length(); i++)
            {
                mJSONObject = SSJSONUtils.getJSONObject(categoriesJsonArray, i);
                // This reads id_category with the non-nullable getter, unlike the first loop, so a
                // category skipped above can still get visibility rows.
                String categorieId = SSJSONUtils.getStringValue(mJSONObject, "id_category");

                // il faut avoir 7 visibilités
                List<SSVisibilite> visibilities = new ArrayList<>();
                if (mJSONObject.has("visibility"))
                {
                    Object mObject = mJSONObject.get("visibility");

                    if (mObject instanceof String)
                    {
                        // always
                        if (((String) mObject).contentEquals("always"))
                        {
                            // "always" fills all seven days with default SSVisibilite objects. Any
                            // other string adds nothing, and no visibility rows are written for
                            // that category.
                            for (int j = 0; j < 7; j++)
                            {
                                visibilities.add(new SSVisibilite());
                            }
                        }
                    }
                    else if (mObject instanceof JSONObject)
                    {
                        JSONObject mVisibilityJSON = (JSONObject) mObject;
                        // A single object is applied identically to all seven days.
                        for (int j = 0; j < 7; j++)
                        {
                            visibilities.add(new SSVisibilite(mVisibilityJSON));
                        }
                    }
                    else if (mObject instanceof JSONArray)
                    {
                        JSONArray mVisibilityArrayJSON = (JSONArray) mObject;
                        // In the array form, a string other than "always" adds no entry, so every
                        // later element shifts down one jour_id. Non-string, non-object elements
                        // add a default entry instead.
                        for (int j = 0; j < mVisibilityArrayJSON.length(); j++)
                        {
                            Object visiObject = mVisibilityArrayJSON.get(j);
                            if (visiObject instanceof String)
                            {
                                // ok, "always"
                                if (((String) visiObject).contentEquals("always"))
                                {
                                    visibilities.add(new SSVisibilite());
                                }
                            }
                            else if (visiObject instanceof JSONObject)
                            {
                                JSONObject visiJsonObject = (JSONObject) visiObject;
                                visibilities.add(new SSVisibilite(visiJsonObject));
                            }
                            else
                            {
                                visibilities.add(new SSVisibilite());
                            }
                        }
                    }
                    else
                    {
                        // les visibilités par défaut
                        for (int j = 0; j < 7; j++)
                        {
                            visibilities.add(new SSVisibilite());
                        }
                    }
                }
                else
                {
                    // les visibilités par défaut
                    for (int j = 0; j < 7; j++)
                    {
                        visibilities.add(new SSVisibilite());
                    }
                }

                for (int index = 0; index < visibilities.size(); index++)
                {
                    SSVisibilite visibility = visibilities.get(index);

                    categoriesVisibilitesArgs = new ArrayList<>();
                    categoriesVisibilitesArgs.add(categorieId);
                    // jour_id is the position in the visibility list, not a value read from the
                    // JSON.
                    categoriesVisibilitesArgs.add(String.valueOf(index));

                    // on gère différents cas : 01:00, ou 01:04, ou 01:05, ou 01:06, ou 01:09
                    int vTimeFrom;
                    try
                    {
                        String fromSTR = visibility.getFrom();
                        // Only the hour is kept: "01:30" becomes "0130", then 130 / 100 = 1, and
                        // "12:45" gives 12. A null or non-numeric value falls back to 0.
                        vTimeFrom = Integer.parseInt(fromSTR.replace(":", "")) / 100;
                    }
                    catch (Exception ignored)
                    {
                        vTimeFrom = 0;
                    }
                    categoriesVisibilitesArgs.add(String.valueOf(vTimeFrom));

                    int vTimeTo = 0;
                    try
                    {
                        // This uses the same hour-only rule as above. A failure keeps vTimeTo at
                        // 0.
                        vTimeTo = Integer.parseInt(visibility.getTo().replace(":", "")) / 100;
                    }
                    catch (Exception ignored)
                    {
                    }
                    categoriesVisibilitesArgs.add(String.valueOf(vTimeTo));
                    mSQLiteDatabase.execSQL(categoriesVisibilitesQuery, categoriesVisibilitesArgs.toArray(new String[categoriesVisibilitesArgs.size()]));
                }
            }

            // ==========================
            // enregistrement des catégories pour les bannières
            banniereCategoriesQuery = "INSERT INTO ";
            banniereCategoriesQuery += "bannieres_categories (";
            banniereCategoriesQuery += "banniere_id, ";
            banniereCategoriesQuery += "categorie_id, ";
            banniereCategoriesQuery += "position ";
            banniereCategoriesQuery += ") VALUES (";
            banniereCategoriesQuery += "?, ?, ?) ";

            for (int i = 0; i < categoriesJsonArray.length(); i++)
            {
                mJSONObject = SSJSONUtils.getJSONObject(categoriesJsonArray, i);

                String categoryId = SSJSONUtils.getStringValue(mJSONObject, "id_category");
                JSONArray banners = SSJSONUtils.getJSONArray(mJSONObject, "banners");
                // Banners are linked only when the category id is non-empty and the array has
                // entries. isEmpty assumes getStringValue never returns null.
                if (!categoryId.isEmpty() && banners != null && banners.length() > 0)
                {
                    for (int index = 0; index < banners.length(); index++)
                    {
                        JSONObject banner = SSJSONUtils.getJSONObject(banners, index);

                        int bannerId = SSJSONUtils.getIntValue(banner, "id_banner");
                        int bannerOrder = SSJSONUtils.getIntValue(banner, "position");

                        // Entries whose id_banner is missing or not positive are skipped, and
                        // their positions are not renumbered.
                        if (bannerId > 0)
                        {
                            bannieresCategoriesArgs = new ArrayList<>();
                            bannieresCategoriesArgs.add(String.valueOf(bannerId));
                            bannieresCategoriesArgs.add(categoryId);
                            bannieresCategoriesArgs.add(String.valueOf(bannerOrder));
                            mSQLiteDatabase.execSQL(banniereCategoriesQuery, bannieresCategoriesArgs.toArray(new String[bannieresCategoriesArgs.size()]));
                        }
                    }
                }
            }

            // ==========================
            // enregistrement des produits de chaque catégories
            produitsCategoriesQuery = "INSERT OR REPLACE INTO ";
            produitsCategoriesQuery += "produits_categories (";
            produitsCategoriesQuery += "categorie_id, ";
            produitsCategoriesQuery += "produit_id, ";
            produitsCategoriesQuery += "position ";
            produitsCategoriesQuery += ") VALUES (";
            produitsCategoriesQuery += "?, ?, ?) ";

            for (int i = 0; i < categoriesJsonArray.length(); i++)
            {
                mJSONObject = SSJSONUtils.getJSONObject(categoriesJsonArray, i);

                String categoryId = SSJSONUtils.getNullableStringValue(mJSONObject, "id_category");
                JSONArray products = SSJSONUtils.getJSONArray(mJSONObject, "products");
                // Here the id check uses the nullable getter, so only the presence of id_category
                // matters, not name or position.
                if (categoryId != null && products != null && products.length() > 0)
                {
                    // j always equals index, so a product's position is its order in the JSON
                    // array, starting at 0.
                    int j = 0;
                    for (int index = 0; index < products.length(); index++)
                    {
                        // Product entries are read as strings. A getString failure aborts the
                        // whole method through the outer catch.
                        String productId = products.getString(index);

                        produitsCategoriesArgs = new ArrayList<>();
                        produitsCategoriesArgs.add(categoryId);
                        produitsCategoriesArgs.add(productId);
                        produitsCategoriesArgs.add(String.valueOf(j));

                        mSQLiteDatabase.execSQL(produitsCategoriesQuery, produitsCategoriesArgs.toArray(new String[produitsCategoriesArgs.size()]));

                        j++;
                    }
                }
            }

            mSQLiteDatabase.execSQL("COMMIT;");
        }
        catch (Exception e)
        {
            SSUtils.log("SSCarteDAO", "Error while saveCategories " + e.getMessage());
        }
        finally
        {
            // mSSQueriesLibrary is null only if the wait loop threw before construction. Closing
            // is attempted even after a failure above.
            if (mSSQueriesLibrary != null)
            {
                try
                {
                    mSSQueriesLibrary.close();
                }
                catch (Exception e)
                {
                    SSUtils.log("SSCarteDAO", errorMsg + e.getMessage());
                }
            }

            // The lock is released in finally, so a failed save never blocks later callers.
            SSQueriesLibrary.baseIsLocked = false;
        }
    }

}
