/*
 * Stores the catalogue received as JSON arrays (products, categories, side dishes, discounts,
 * tags, allergens, ingredients, macarons, price modifiers) in SQLite tables, and reads it back as
 * SSProduit, SSCategorie, SSAccompagnement, SSDiscount and similar model objects. Each save method
 * empties its tables, then inserts every entry between BEGIN and COMMIT. Each read method builds a
 * SQL string and maps cursor columns by position onto a model. Many reads switch between the
 * produits table and the produits_modifiers overrides, depending on
 * SSGeolocation.shared().isDefaultCatalogue(). Every method that opens the database waits in 100
 * ms sleeps for the static flag SSQueriesLibrary.baseIsLocked to be false, sets it, opens a fresh
 * SSQueriesLibrary and clears the flag in finally. Times of day are stored as HHMM integers and
 * dates as seconds, with 0 and 3000000000 as the open bounds, so saves and reads must keep these
 * encodings in step.
 */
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
import org.json.JSONException;
import java.util.Iterator;
import android.database.Cursor;
import com.ixdavan.common.models.carte.SSBoost;
import com.ixdavan.common.models.carte.SSTag;
import com.ixdavan.common.models.carte.SSAccompagnement;
import com.ixdavan.common.models.carte.SSMacaron;
import com.ixdavan.common.models.carte.SSProduit;
import com.ixdavan.common.utils.SSGeolocation;
import java.util.Arrays;
import java.util.regex.Pattern;
import com.ixdavan.common.models.carte.SSConsommable;
import com.ixdavan.common.models.carte.SSAllergene;
import com.ixdavan.common.models.carte.SSIngredient;
import com.ixdavan.common.models.carte.ProductVideo;
import com.ixdavan.common.models.carte.SSCategorie;
import com.ixdavan.common.models.carte.SSDiscount;
import java.util.HashMap;
import com.ixdavan.common.models.commons.SSPaiement;

/**
 * DAO dédié à la carte. Les données sont enregistrées dans la base de données.<br/>
 * Cette classe utilise la librairie {@link SSQueriesLibrary} pour écrire les données dans la base de données.
 */
public class SSCarteDAO {

    /**
     * Replaces the discounts and discounts_visibilites tables with the given array: one discounts
     * row and a set of per-day visibility rows per entry. A null or empty array returns before
     * taking the lock, so the stored discounts are left as they were. Entries whose id_discount
     * text is empty produce no row in either table. discounts() later reads these rows back and
     * filters them by day, time, date, customer group, carrier and store.
     */
    public static void saveDiscounts(Context context, JSONArray discounts)
    {
        if(discounts != null && discounts.length() > 0) {
            SSQueriesLibrary baseAdapter = null;

            try
            {
                // Spins in 100 ms steps while any other method of this class holds the shared
                // flag. The flag is set right after the loop and cleared in finally, whether the
                // save commits, fails or throws while closing.
                while ( SSQueriesLibrary.baseIsLocked )
                {
                    SystemClock.sleep(100);
                }

                SSQueriesLibrary.baseIsLocked = true;

                baseAdapter = new SSQueriesLibrary(context);
                SQLiteDatabase db = baseAdapter.getWritableDatabase();

                // Both DELETEs and every insert run inside this one transaction. If any step
                // throws, control jumps to the catch, and the COMMIT at the end is never executed.
                db.execSQL("BEGIN;");
                db.execSQL("DELETE FROM discounts ");
                db.execSQL("DELETE FROM discounts_visibilites ");

                // The column list, the placeholder list and the order in which params is filled
                // below must stay in step. Adding a column means changing all three, or values
                // land in the wrong columns.
                String insertCommand = "INSERT OR REPLACE INTO discounts (";
                insertCommand += "id_discount, ";
                insertCommand += "macaron_name, ";
                insertCommand += "macaron_template, ";
                insertCommand += "macaron_color, ";
                insertCommand += "macaron_text_color, ";
                insertCommand += "conditions_text, ";
                insertCommand += "value, ";
                insertCommand += "available_from, ";
                insertCommand += "available_to, ";
                insertCommand += "order_total_minimum, ";
                insertCommand += "n_by, ";
                insertCommand += "m_reduct, ";
                insertCommand += "all_catalogue, ";
                insertCommand += "is_apps, ";
                insertCommand += "is_web, ";
                insertCommand += "stores_exclusion, ";
                insertCommand += "stores, ";

                insertCommand += "customer_groups, ";
                insertCommand += "is_bogo, ";
                insertCommand += "is_trigger_eq_target, ";
                insertCommand += "target_products_id, ";
                insertCommand += "trigger_products_id, ";
                insertCommand += "id_carriers ";

                insertCommand += ") VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?) ";

                // Builds one parameter list per entry. SSJSONUtils.getJSONObject is used for each
                // element, and the id check below decides whether anything is written.
                for (int i = 0; i < discounts.length(); i++) {
                    JSONObject discount = SSJSONUtils.getJSONObject(discounts, i);

                    // The discount id is read as text and reused as the key of both the discounts
                    // row and its visibility rows.
                    String discountId = SSJSONUtils.getStringValue(discount, "id_discount");
                    if (!discountId.isEmpty()) {
                        List<String> params = new ArrayList<String>();
                        params.add(discountId);

                        params.add(SSJSONUtils.getStringValue(discount, "macaron_name"));
                        params.add(SSJSONUtils.getStringValue(discount, "macaron_template"));
                        params.add(SSJSONUtils.getStringValue(discount, "macaron_color"));
                        params.add(SSJSONUtils.getStringValue(discount, "macaron_text_color"));
                        params.add(SSJSONUtils.getStringValue(discount, "conditions_text"));
                        params.add(SSJSONUtils.getStringValue(discount, "value"));

                        // Defaults for an always-open window: the start is stored as "0.0" and the
                        // end as String.valueOf of a double, which Java writes as "3.0E9".
                        // discounts() uses the same bounds, 0 and 3000000000, when these columns
                        // are NULL.
                        String dateFrom = String.valueOf(0.0);
                        String dateTo = String.valueOf(3000000000D); // 2065
                        try {
                            String value = SSJSONUtils.getStringValue(discount, "available_from");
                            // The all-zero placeholder text keeps the default start. Any other
                            // text is parsed with the yyyyMMddHHmmss template, and a non-null Date
                            // is stored in whole seconds, e.g. getTime() 1700000000000 gives
                            // "1700000000".
                            if (!value.contentEquals("0000-00-00 00:00:00")) {
                                Date date = SSFormatters.date(context, value, SSFormattersTemplate.yyyyMMddHHmmss, true);
                                if (date != null) {
                                    dateFrom = String.valueOf(date.getTime() / 1000L);
                                }
                            }

                            // The same rule applies to the end date. If parsing throws, the catch
                            // below keeps whatever dateFrom and dateTo hold at that point.
                            value = SSJSONUtils.getStringValue(discount, "available_to");
                            if (!value.contentEquals("0000-00-00 00:00:00")) {
                                Date date = SSFormatters.date(context, value, SSFormattersTemplate.yyyyMMddHHmmss, true);
                                if (date != null) {
                                    dateTo = String.valueOf(date.getTime() / 1000L);
                                }
                            }
                        } catch (Exception e) {
                            // unparsable dates keep their default values
                        }

                        params.add(dateFrom);
                        params.add(dateTo);

                        params.add(SSJSONUtils.getStringValue(discount, "order_total_minimum"));
                        params.add(SSJSONUtils.getStringValue(discount, "n_by"));
                        params.add(SSJSONUtils.getStringValue(discount, "m_reduct"));
                        params.add(SSJSONUtils.getStringValue(discount, "all_catalogue"));
                        // Booleans are written as "1" or "0". discounts() only returns rows with
                        // is_apps = 1, so an entry with is_apps false is saved but never listed.
                        params.add(SSJSONUtils.getBooleanValue(discount, "is_apps") ? "1" : "0");
                        params.add(SSJSONUtils.getBooleanValue(discount, "is_web") ? "1" : "0");
                        params.add(SSJSONUtils.getStringValue(discount, "stores_exclusion"));

                        // stores keeps the raw JSON text of the array, or "[]" when it is absent.
                        // discounts() parses it again with new JSONArray to test the current
                        // store.
                        JSONArray stores = SSJSONUtils.getJSONArray(discount, "stores");
                        if (stores == null) {
                            params.add("[]");
                        } else {
                            params.add(stores.toString());
                        }

                        // customer_groups is flattened with a comma at both ends, e.g. [3, 5]
                        // gives ",3,5,". discounts() can then match group 5 with LIKE '%,5,%'
                        // without also matching 15 or 50. An absent or empty array stores "",
                        // which discounts() treats as open to every group.
                        JSONArray customerGroups = SSJSONUtils.getJSONArray(discount, "customer_groups");
                        if (customerGroups != null && customerGroups.length() > 0) {
                            StringBuilder str = new StringBuilder();
                            str.append(",");
                            for (int j = 0; j < customerGroups.length(); j++) {
                                if (j > 0) {
                                    str.append(",");
                                }
                                str.append(customerGroups.getString(j));
                            }
                            str.append(",");
                            params.add(str.toString());
                        } else {
                            params.add("");
                        }

                        // is_bogo and is_trigger_eq_target are stored as "1" or "0" and read back
                        // as booleans by discounts().
                        params.add(SSJSONUtils.getBooleanValue(discount, "is_bogo") ? "1" : "0");
                        params.add(SSJSONUtils.getBooleanValue(discount, "is_trigger_eq_target") ? "1" : "0");

                        // Target and trigger product ids keep their JSON text, or "[]" when
                        // absent. discounts() parses each back into a list of strings.
                        JSONArray targetProductsId = SSJSONUtils.getJSONArray(discount, "target_products_id");
                        if (targetProductsId != null) {
                            params.add(targetProductsId.toString());
                        } else {
                            params.add("[]");
                        }

                        JSONArray triggerProductsId = SSJSONUtils.getJSONArray(discount, "trigger_products_id");
                        if (triggerProductsId != null) {
                            params.add(triggerProductsId.toString());
                        } else {
                            params.add("[]");
                        }

                        // Carrier ids are stored the same way. In discounts(), a non-empty list
                        // restricts the discount to the carrier computed from the onSite and
                        // aLivrer flags.
                        JSONArray carriers = SSJSONUtils.getJSONArray(discount, "id_carriers");
                        if (carriers != null) {
                            params.add(carriers.toString());
                        } else {
                            params.add("[]");
                        }

                        // INSERT OR REPLACE lets a later entry with the same id_discount in this
                        // batch replace the earlier one.
                        db.execSQL(insertCommand, params.toArray(new String[params.size()]));

                        // Built inside the loop, but its text is the same for every entry. Its
                        // five placeholders are filled by mParams in the order discount id, day
                        // index, from, to, active.
                        String insertDiscountVisibilityCommand = "INSERT OR REPLACE INTO discounts_visibilites (";
                        insertDiscountVisibilityCommand += "discount_id, ";
                        insertDiscountVisibilityCommand += "jour_id, ";
                        insertDiscountVisibilityCommand += "visibility_from, ";
                        insertDiscountVisibilityCommand += "visibility_to, ";
                        insertDiscountVisibilityCommand += "active ";
                        insertDiscountVisibilityCommand += ") VALUES (?, ?, ?, ?, ?) ";

                        // The index of each SSVisibilite in this list becomes jour_id when the
                        // rows are written below, so list order is day order starting at 0.
                        List<SSVisibilite> visibilites = new ArrayList<SSVisibilite>();
                        if (discount.has("visibility")) {
                            Object visibilityObj = discount.get("visibility");
                            // The text "always" yields seven default SSVisibilite objects. Any
                            // other text yields none, so that discount has no visibility row.
                            // discounts() joins discounts_visibilites with an inner join, so such
                            // a discount is never returned.
                            if (visibilityObj instanceof String) {
                                String visibility = (String) visibilityObj;
                                if (visibility.contentEquals("always")) {
                                    for (int j = 0; j < 7; j++) {
                                        SSVisibilite mVisibilite = new SSVisibilite();
                                        visibilites.add(mVisibilite);
                                    }
                                }
                            } else if (visibilityObj instanceof JSONObject) {
                                // A single object is applied to all seven days by building seven
                                // SSVisibilite from the same JSON.
                                JSONObject visibility = (JSONObject) visibilityObj;
                                for (int j = 0; j < 7; j++) {
                                    SSVisibilite mVisibilite = new SSVisibilite(visibility);
                                    visibilites.add(mVisibilite);
                                }
                            } else if (visibilityObj instanceof JSONArray) {
                                // An array gives one SSVisibilite per element. Its length
                                // therefore decides how many days get a row: a three-element array
                                // covers jour_id 0 to 2 only.
                                JSONArray visibilityArr = (JSONArray) visibilityObj;
                                for (int j = 0; j < visibilityArr.length(); j++) {
                                    JSONObject visibility = SSJSONUtils.getJSONObject(visibilityArr, j);
                                    SSVisibilite mVisibilite = new SSVisibilite(visibility);
                                    visibilites.add(mVisibilite);
                                }
                            }
                        } else {
                            // A discount without a visibility key gets seven default days, like
                            // "always".
                            for (int j = 0; j < 7; j++) {
                                SSVisibilite mVisibilite = new SSVisibilite();
                                visibilites.add(mVisibilite);
                            }
                        }

                        // Writes one discounts_visibilites row per list entry, with j as jour_id.
                        for (int j = 0; j < visibilites.size(); j++) {
                            SSVisibilite mVisibilite = visibilites.get(j);
                            List<String> mParams = new ArrayList<String>();
                            mParams.add(discountId);
                            mParams.add(String.valueOf(j));

                            // Converts "HH:mm" or "HH:mm:ss" to an HHMM integer. For example,
                            // "09:15" is padded to "09:15:00", the colons are removed to give
                            // 91500, and dividing by 100 gives 915. Any failure, such as a null
                            // time or non-numeric text, stores an empty string instead.
                            try {
                                String from = mVisibilite.getFrom();
                                if (from.length() < 8) {
                                    from += ":00";
                                }
                                int temp = Integer.parseInt(from.replace(":", ""));
                                mParams.add(String.valueOf(temp / 100));
                            } catch (Exception e) {
                                mParams.add("");
                            }

                            // The end time follows the same rule: "22:00:00" becomes 220000, then
                            // 2200. discounts() compares it with the current HHMM time, using 2359
                            // when the column is NULL.
                            try {
                                String to = mVisibilite.getTo();
                                if (to.length() < 8) {
                                    to += ":00";
                                }
                                int temp = Integer.parseInt(to.replace(":", ""));
                                mParams.add(String.valueOf(temp / 100));
                            } catch (Exception e) {
                                mParams.add("");
                            }

                            // discounts() only keeps visibility rows whose active column is 1.
                            mParams.add(mVisibilite.isActive() ? "1" : "0");

                            db.execSQL(insertDiscountVisibilityCommand, mParams.toArray(new String[mParams.size()]));
                        }
                    }
                }

                // Reached only when every DELETE and insert above succeeded.
                db.execSQL("COMMIT;");
            }
            catch ( Exception e )
            {
                // Any failure ends here and is only logged: JSON access, date handling outside the
                // inner try, or SQL. The method returns normally, so the caller cannot tell that
                // COMMIT did not run.
                SSUtils.log("SSCarteDAO", "Error while saveDiscounts" + e.getMessage());
            }
            finally
            {
                // The helper is closed whether or not COMMIT ran. A failure while closing is
                // logged and does not prevent the flag from being cleared.
                if (baseAdapter != null) {
                    try {
                        baseAdapter.close();
                    } catch (Exception e) {
                        SSUtils.log("SSCarteDAO", "Error while saveDiscounts : " + e.getMessage());
                    }
                }

                // Clearing the flag in finally lets the next waiting method of this class proceed
                // even after an error.
                SSQueriesLibrary.baseIsLocked = false;
            }
        }
    }



    /**
     * Replaces the macarons table with the given array. An entry is written only when both
     * id_macaron and name come back non-null from getNullableStringValue. template, color and
     * text_color are taken through getStringValue whatever their presence. A null or empty array
     * returns before taking the lock.
     */
    public static void saveMacarons(Context context, JSONArray jsonArray) {
        if (jsonArray == null || jsonArray.length() <= 0) {
            return;
        }

        // Wait until no other writer holds the database
        while (SSQueriesLibrary.baseIsLocked) {
            SystemClock.sleep(100);
        }

        // Set right after the wait loop and cleared in finally. Every read and write method of
        // this class tests this flag before opening the database.
        SSQueriesLibrary.baseIsLocked = true;
        SSQueriesLibrary sqLiteOpenHelper = null;
        SQLiteDatabase wdb;
        try {
            sqLiteOpenHelper = new SSQueriesLibrary(context);
            wdb = sqLiteOpenHelper.getWritableDatabase();
            // The DELETE and all inserts share one transaction. A failure part way leaves COMMIT
            // unexecuted and is only logged.
            wdb.execSQL("BEGIN;");
            wdb.execSQL("DELETE FROM macarons");

            String requete = "INSERT OR REPLACE INTO macarons (";
            requete += "id_macaron, ";
            requete += "name, ";
            requete += "template, ";
            requete += "color, ";
            requete += "text_color ";
            requete += ") VALUES (?, ?, ?, ?, ?) ";

            // Reads each element through SSJSONUtils.getJSONObject. An element that is not an
            // object is then handled by the null checks below.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = SSJSONUtils.getJSONObject(jsonArray, i);
                // Both values are nullable so that an entry missing either can be skipped. The
                // read queries join macarons on id_macaron and show its name.
                String idMacaron = SSJSONUtils.getNullableStringValue(jsonObject, "id_macaron");
                String name = SSJSONUtils.getNullableStringValue(jsonObject, "name");
                if (idMacaron != null && name != null) {
                    List<String> params = new ArrayList<>();
                    params.add(idMacaron);
                    params.add(name);

                    // The display fields are read as plain strings. The read queries copy them
                    // into SSMacaron template, color and text color.
                    String template = SSJSONUtils.getStringValue(jsonObject, "template");
                    String color = SSJSONUtils.getStringValue(jsonObject, "color");
                    String textColor = SSJSONUtils.getStringValue(jsonObject, "text_color");

                    params.add(template);
                    params.add(color);
                    params.add(textColor);

                    // INSERT OR REPLACE keeps the last entry when the same id_macaron appears
                    // twice.
                    wdb.execSQL(requete, params.toArray(new String[params.size()]));
                }
            }
            wdb.execSQL("COMMIT;");
        } catch (Exception e) {
            SSUtils.log("SSCarteDAO", "Error while saveMacarons" + e.getMessage());
        } finally {
            if (sqLiteOpenHelper != null) {
                try {
                    sqLiteOpenHelper.close();
                } catch (Exception e) {
                    SSUtils.log("SSCarteDAO", "Error while saveMacarons : " + e.getMessage());
                }
            }
            SSQueriesLibrary.baseIsLocked = false;
        }
    }

    /**
     * Replaces the tags table with the id_tag and name of each object. An element that
     * getJSONObject cannot read as an object is printed and skipped, and the rest of the array is
     * still saved. A null or empty array returns before taking the lock.
     */
    public static void saveTags(Context context, JSONArray jsonArray) {
        if (jsonArray != null && jsonArray.length() > 0) {
            while (SSQueriesLibrary.baseIsLocked) {
                SystemClock.sleep(100);
            }

            SSQueriesLibrary.baseIsLocked = true;
            SSQueriesLibrary sqLiteOpenHelper = null;
            SQLiteDatabase wdb;
            try {
                sqLiteOpenHelper = new SSQueriesLibrary(context);
                wdb = sqLiteOpenHelper.getWritableDatabase();
                wdb.execSQL("BEGIN;");
                // Emptying the table first means tags absent from the new array disappear.
                // produits_tags rows are rebuilt separately by saveProduits.
                wdb.execSQL("DELETE FROM tags");

                String requete = "INSERT OR REPLACE INTO tags (";
                requete += "id_tag, ";
                requete += "name ";
                requete += ") VALUES (?, ?) ";
                // The loop uses a boxed Integer counter from 0 to length - 1. It is unboxed on
                // each call to getJSONObject.
                for (Integer i = 0; i <= jsonArray.length() - 1; i++) {
                    JSONObject jsonObject = null;
                    // A JSONException here is printed and leaves jsonObject null, so only that
                    // element is skipped, not the whole save.
                    try {
                        jsonObject = jsonArray.getJSONObject(i);
                    } catch (JSONException e2) {
                        e2.printStackTrace();
                        System.out.println(e2.getMessage());
                    }
                    if (jsonObject != null) {
                        List<String> params = new ArrayList<>();
                        // No field is required here, unlike saveMacarons. An object without id_tag
                        // still produces a row with whatever getStringValue gives.
                        params.add(SSJSONUtils.getStringValue(jsonObject, "id_tag"));
                        params.add(SSJSONUtils.getStringValue(jsonObject, "name"));
                        wdb.execSQL(requete, params.toArray(new String[params.size()]));
                    }
                }
                // Commits only if no insert threw. An SQL failure jumps to the catch below
                // instead.
                wdb.execSQL("COMMIT;");
            } catch (Exception e) {
                SSUtils.log("SSCarteDAO", "Error while saveTag" + e.getMessage());
            } finally {
                if (sqLiteOpenHelper != null) {
                    try {
                        sqLiteOpenHelper.close();
                    } catch (Exception e) {
                        SSUtils.log("SSCarteDAO", "Error while saveTag : " + e.getMessage());
                    }
                }
                SSQueriesLibrary.baseIsLocked = false;
            }
        }
    }

    /**
     * Replaces the allergenes table. Each object's id_allergen_group, name and css fill
     * id_allergene, name and picto. allergenes() later joins picto to fonticons as 'icon-'
     * followed by id_fonticon to return a unicode glyph. Elements that are not objects are printed
     * and skipped.
     */
    public static void saveAllergenes(Context context, JSONArray jsonArray) {
        if (jsonArray != null && jsonArray.length() > 0) {

            while (SSQueriesLibrary.baseIsLocked) {
                SystemClock.sleep(100);
            }

            SSQueriesLibrary.baseIsLocked = true;
            SSQueriesLibrary sqLiteOpenHelper = null;
            SQLiteDatabase wdb;
            try {
                sqLiteOpenHelper = new SSQueriesLibrary(context);
                wdb = sqLiteOpenHelper.getWritableDatabase();
                // One transaction covers the DELETE and the inserts, as in the other save methods.
                wdb.execSQL("BEGIN;");
                wdb.execSQL("DELETE FROM allergenes");

                String requete = "INSERT INTO allergenes(";
                requete += "id_allergene, ";
                requete += "name, ";
                requete += "picto ";
                requete += ") VALUES (?, ?,?) ";

                // Counts from 0 to length - 1 with a boxed Integer, like saveTags.
                for (Integer i = 0; i <= jsonArray.length() - 1; i++) {
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = jsonArray.getJSONObject(i);
                    } catch (JSONException e2) {
                        e2.printStackTrace();
                        System.out.println(e2.getMessage());
                    }
                    if (jsonObject != null) {

                        List<String> params = new ArrayList<>();
                        // The JSON key names differ from the column names: the group id becomes
                        // id_allergene, and the css text becomes picto.
                        params.add(SSJSONUtils.getStringValue(jsonObject, "id_allergen_group"));
                        params.add(SSJSONUtils.getStringValue(jsonObject, "name"));
                        params.add(SSJSONUtils.getStringValue(jsonObject, "css"));
                        wdb.execSQL(requete, params.toArray(new String[params.size()]));
                    }
                }

                // Reached only if every insert succeeded.
                wdb.execSQL("COMMIT;");
            } catch (Exception e) {
                SSUtils.log("SSCarteDAO", "Error while saveAllergene" + e.getMessage());
            } finally {
                if (sqLiteOpenHelper != null) {
                    try {
                        sqLiteOpenHelper.close();
                    } catch (Exception e) {
                        SSUtils.log("SSCarteDAO", "Error while saveAllergene : " + e.getMessage());
                    }
                }
                SSQueriesLibrary.baseIsLocked = false;
            }
        }
    }

    /**
     * Replaces the ingredients table with id_ingredient and name from each object. Elements that
     * are not objects are printed and skipped. ingredientsInProduit() joins these rows with
     * produits_ingredients to list a product's ingredients by column.
     */
    public static void saveIngredients(Context context, JSONArray jsonArray) {
        if (jsonArray != null && jsonArray.length() > 0) {
            while (SSQueriesLibrary.baseIsLocked) {
                SystemClock.sleep(100);
            }

            SSQueriesLibrary.baseIsLocked = true;
            SSQueriesLibrary sqLiteOpenHelper = null;
            SQLiteDatabase wdb;
            try {
                sqLiteOpenHelper = new SSQueriesLibrary(context);

                wdb = sqLiteOpenHelper.getWritableDatabase();
                wdb.execSQL("BEGIN;");
                // Clears the whole table first, so the ingredient list always mirrors the last
                // array saved.
                wdb.execSQL("DELETE FROM ingredients");

                String requete = "INSERT INTO ingredients(";
                requete += "id_ingredient, ";
                requete += "name ";
                requete += ") VALUES (?, ?) ";

                for (Integer i = 0; i <= jsonArray.length() - 1; i++) {
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = jsonArray.getJSONObject(i);
                    } catch (JSONException e2) {
                        e2.printStackTrace();
                        System.out.println(e2.getMessage());
                    }
                    if (jsonObject != null) {
                        List<String> params = new ArrayList<>();
                        // Both values are stored as text. ingredientsInProduit() reads the id back
                        // with COALESCE(id_ingredient, 0).
                        params.add(SSJSONUtils.getStringValue(jsonObject, "id_ingredient"));
                        params.add(SSJSONUtils.getStringValue(jsonObject, "name"));

                        wdb.execSQL(requete, params.toArray(new String[params.size()]));
                    }
                }

                // Commits only after all elements were processed without an SQL error.
                wdb.execSQL("COMMIT;");
            } catch (Exception e) {
                SSUtils.log("SSCarteDAO", "Error while saveIngredient" + e.getMessage());
            } finally {
                if (sqLiteOpenHelper != null) {
                    try {
                        sqLiteOpenHelper.close();
                    } catch (Exception e) {
                        SSUtils.log("SSCarteDAO", "Error while saveIngredient : " + e.getMessage());
                    }
                }
                SSQueriesLibrary.baseIsLocked = false;
            }
        }
    }

    /**
     * Rebuilds every product table from the catalogue array. After clearing the tables, it walks
     * the array once per target table, in this order: produits rows, payment restrictions, day
     * visibilities, side dishes with their visibilities and products, ingredients, tags,
     * allergens, photos, customer groups, news links and videos. Each pass wraps every product in
     * its own try, so a bad product is logged and skipped in that pass while the others are saved.
     * Only errors outside those inner tries skip COMMIT.
     */
    public static void saveProduits(Context ctx, JSONArray produitsArray) {

        if (produitsArray != null && produitsArray.length() > 0) {

            SSQueriesLibrary bdd = null;
            SQLiteDatabase db = null;

            try {
                // Waits for the shared flag inside the try, so the finally below clears it even if
                // something fails right after it was set.
                while (SSQueriesLibrary.baseIsLocked) {

                    SystemClock.sleep(100);

                }

                SSQueriesLibrary.baseIsLocked = true;

                bdd = new SSQueriesLibrary(ctx);
                db = bdd.getWritableDatabase();

                // All DELETEs and every pass below share this single transaction.
                db.execSQL("BEGIN;");

                // The link tables are emptied before produits itself, and all of them are rebuilt
                // from the same array. A product missing from the new array therefore loses its
                // produits row and every related row.
                String query = "DELETE FROM produits_paiements";
                db.execSQL(query);
                query = "DELETE FROM produits_tags";
                db.execSQL(query);
                query = "DELETE FROM produits_actualites";
                db.execSQL(query);
                query = "DELETE FROM produits_groupes";
                db.execSQL(query);
                query = "DELETE FROM produits_photos";
                db.execSQL(query);
                query = "DELETE FROM produits_allergenes";
                db.execSQL(query);
                query = "DELETE FROM produits_ingredients";
                db.execSQL(query);
                query = "DELETE FROM produits_accompagnements";
                db.execSQL(query);
                query = "DELETE FROM produits_visibilites";
                db.execSQL(query);
                query = "DELETE FROM accompagnements_visibilites";
                db.execSQL(query);
                query = "DELETE FROM accompagnements_produits";
                db.execSQL(query);
                query = "DELETE FROM produits_paiements";
                db.execSQL(query);
                query = "DELETE FROM produits_videos";
                db.execSQL(query);
                // produits is cleared last, after all tables that refer to product ids.
                query = "DELETE FROM produits";
                db.execSQL(query);

                // Each column named here has one placeholder and one values.add call below, in the
                // same order. The trailing comments on the add calls name the column each value
                // fills, so keep them aligned when adding a column.
                String insertProduits =
                        "INSERT INTO produits (" +
                        "id_produit, " +
                        "reference, " +
                        "name, " +
                        "description, " +
                        "description_short, " +
                        "price_ttc, " +
                        "price_ttc_vae, " +
                        "price_ht, " +
                        "price_ht_vae, " +
                        "tax_id, " +
                        "tax_vae_id, " +
                        "category_default_id, " +
                        "has_payment_restrictions, " +
                        "quantity, " +
                        "link, " +
                        "macaron_id, " +
                        "visibility_message, " +
                        "picture, " +
                        "picture_custom, " +
                        "default_categorie_id, " +
                        "active_cross_selling, " +
                        "enable_vae, " +
                        "enable_vad, " +
                        "deposit, " +
                        "print_if_no_store, " +
                        "visibility_from, " +
                        "visibility_to, " +
                        "display_outdated, " +
                        "preorder_type, " +
                        "display_avis_verifie, " +
                        "avg_avis_verifie, " +
                        "count_avis_verifie, " +
                        "kilojoules, " +
                        "nutritional, " +
                        "ingredient_1, " +
                        "ingredient_2, " +
                        "boost_target, " +
                        "boost_mapping, " +
                        "boost_trigger, " +
                        "boost_exclusion, " +
                        "boost_stores, " +
                        "boost_titre, " +
                        "boost_message, " +
                        "boost_image, " +
                        "boost_cta, " +
                        "boost_is_push, " +
                        "boost_is_banner, " +
                        "boost_bg_picture, " +
                        "boost_bg_align, " +
                        "boost_bg_color, " +
                        "boost_theme, " +
                        "strikethrough_price, " +
                        "strikethrough_price_vae, " +
                        "mobile_format, " +
                        "not_use_min_voucher " +
                        ") VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?) ";

                // First pass: one produits row per element.
                for (int i = 0; i <= produitsArray.length() - 1; i++) {

                    // A product that cannot be read aborts the whole save
                    JSONObject obj = produitsArray.getJSONObject(i);

                    // Everything after reading the element is inside this try. A failure here only
                    // drops this product's produits row, and the loop moves on.
                    try {

                        List<String> values = new ArrayList<>();

                        // Prices, taxes, quantity and link are read as nullable strings. The read
                        // queries wrap these columns in COALESCE with 0.0, 0 or '' for missing
                        // values.
                        String idProduit = SSJSONUtils.getNullableStringValue(obj, "id_product");
                        String name = SSJSONUtils.getNullableStringValue(obj, "name");
                        String priceTTC = SSJSONUtils.getNullableStringValue(obj, "price_ttc");
                        String priceTTCVae = SSJSONUtils.getNullableStringValue(obj, "price_ttc_vae");
                        String priceHT = SSJSONUtils.getNullableStringValue(obj, "price_ht");
                        String priceHTVae = SSJSONUtils.getNullableStringValue(obj, "price_ht_vae");
                        String taxId = SSJSONUtils.getNullableStringValue(obj, "id_tax");
                        String taxVaeId = SSJSONUtils.getNullableStringValue(obj, "id_tax_vae");
                        // Read as text and compared with "true" below, rather than read through
                        // getBooleanValue.
                        String hasPaymentRestriction = SSJSONUtils.getStringValue(obj, "has_payment_restrictions");
                        String quantity = SSJSONUtils.getNullableStringValue(obj, "quantity");
                        String link = SSJSONUtils.getNullableStringValue(obj, "link_rewrite");

                        // All of the value building below depends on id_product being present.
                        if (idProduit != null) {

                            // Selects the id of the first picture whose types array, printed as
                            // JSON, contains the exact quoted text "rollingstart" and whose id is
                            // not empty. For example, with pictures [{11, ["productCover"]}, {12,
                            // ["rollingstart"]}] the loop stops after index 1 with pictureId "12".
                            String pictureId = "";
                            JSONArray jsonList = SSJSONUtils.getJSONArray(obj, "pictures");

                            boolean trouve = false;
                            // The loop condition checks jsonList for null on every pass and stops
                            // as soon as trouve is set.
                            for (int p = 0; ((jsonList != null) && (p < jsonList.length()) && (trouve == false)); p++) {

                                JSONObject imageObj = jsonList.getJSONObject(p);
                                pictureId = SSJSONUtils.getStringValue(imageObj, "id_object_picture");

                                JSONArray typeList = SSJSONUtils.getJSONArray(imageObj, "types");

                                // Matching the quoted string in typeList.toString() avoids
                                // iterating the types array. It only matches the whole type name,
                                // not part of a longer name.
                                if ((!pictureId.isEmpty()) && (typeList != null && typeList.toString().contains("\"rollingstart\""))) {

                                    trouve = true;

                                }

                            }

                            // pictureId is overwritten on every pass. Without this reset, a
                            // product without any rollingstart picture would keep the id of the
                            // last picture examined.
                            pictureId = trouve ? pictureId : "";

                            // The same search is repeated for the "productCustom" type and stored
                            // as picture_custom. trouve is reset first, so the previous result
                            // does not stop this loop at once.
                            trouve = false;
                            String pictureCustomId = "";
                            for (int p = 0; ((jsonList != null) && (p < jsonList.length()) && (trouve == false)); p++) {

                                JSONObject imageObj = jsonList.getJSONObject(p);
                                pictureCustomId = SSJSONUtils.getStringValue(imageObj, "id_object_picture");

                                JSONArray typeList = SSJSONUtils.getJSONArray(imageObj, "types");

                                if ((!pictureCustomId.isEmpty()) && (typeList != null && typeList.toString().contains("\"productCustom\""))) {

                                    trouve = true;

                                }

                            }

                            // As above, an unmatched search leaves "" instead of the last examined
                            // id.
                            pictureCustomId = trouve ? pictureCustomId : "";

                            // id_category_default is written twice, into category_default_id and
                            // default_categorie_id. produit() and produitsWithIds() read
                            // default_categorie_id.
                            String defaultCateg = SSJSONUtils.getStringValue(obj, "id_category_default");

                            // Each add below fills the column named in its trailing comment. The
                            // order is the column order of insertProduits.
                            values.add(idProduit);                                                                              // id
                            values.add(SSJSONUtils.getNullableStringValue(obj, "reference"));                 // reference
                            values.add(name);                                                                                   // name
                            values.add(SSJSONUtils.getStringValue(obj, "description"));                                   // description
                            values.add(SSJSONUtils.getStringValue(obj, "description_short"));                             // description_short
                            values.add(priceTTC);                                                                               // price_ttc
                            values.add(priceTTCVae);                                                                            // price_ttc_vae
                            values.add(priceHT);                                                                                // price_ht
                            values.add(priceHTVae);                                                                             // price_ht_vae
                            values.add(taxId);                                                                                  // tax_id
                            values.add(taxVaeId);                                                                               // tax_vae_id
                            values.add(SSJSONUtils.getStringValue(obj, "id_category_default"));                                  // category_default_id
                            // Only the exact text "true" gives "1". Any other text, including an
                            // empty value, gives "0".
                            values.add(hasPaymentRestriction.equals("true") ? "1" : "0");                                       // has_payment_restrictions
                            values.add(quantity);                                                                               // quantity
                            values.add(link);                                                                                   // link
                            // id_macaron is kept as text. The read queries join macarons on
                            // macaron_id and use the product's macaron only when no modifier
                            // macaron applies.
                            values.add(SSJSONUtils.getStringValue(obj, "id_macaron"));                                          // macaron_id
                            // indisponibility_message is stored in visibility_message and read
                            // back by produits() and produit().
                            values.add(SSJSONUtils.getStringValue(obj, "indisponibility_message"));                             // visibility_message
                            values.add(pictureId);                                                                              // picture
                            values.add(pictureCustomId);                                                                        // picture_custom
                            values.add(defaultCateg);                                                                           // default_categorie_id
                            // active_cross_selling is read back by isActiveCrossSelling() as a
                            // boolean.
                            values.add(SSJSONUtils.getBooleanValue(obj, "active_cross_selling") ? "1" : "0");            // active_cross_selling
                            // enable_vae and enable_vad default to true when the key is missing.
                            // The read queries filter on these flags to match the requested mode.
                            values.add(SSJSONUtils.getBooleanValue(obj, "enable_vae", true) ? "1" : "0");                // enable_vae
                            values.add(SSJSONUtils.getBooleanValue(obj, "enable_vad", true) ? "1" : "0"); // enable_vad
                            // deposit starts at 0, so a product without a deposit entry stores
                            // "0.0".
                            double deposit = 0;

                            // Faire le deposit
                            JSONArray extraDisplayPrice = SSJSONUtils.getJSONArray(obj, "extradisplayprice");

                            // Scans every object in extradisplayprice for a key named deposit. The
                            // break only leaves the key loop, so when several objects carry
                            // deposit, the last one wins. Double.parseDouble throws on non-numeric
                            // text, and the per-product catch then drops this product's row.
                            if (extraDisplayPrice != null) {

                                for (int j = 0; j < extraDisplayPrice.length(); j++) {

                                    JSONObject extraObject = extraDisplayPrice.getJSONObject(j);
                                    Iterator<String> extraKeys = extraObject.keys();

                                    while(extraKeys.hasNext()) {

                                            String extraKey = extraKeys.next();

                                            if (extraKey.contentEquals("deposit")) {

                                                deposit = Double.parseDouble(SSJSONUtils.getStringValue(extraObject, extraKey));
                                                break;

                                            }

                                    }

                                }

                            }

                            values.add(String.valueOf(deposit));                                                                // deposit
                            // print_if_no_store defaults to false. In the default catalogue, the
                            // read queries only show products where it is 1.
                            values.add(SSJSONUtils.getBooleanValue(obj, "print_if_no_store", false) ? "1" : "0");   // print_if_no_store
                            // Gérer la date de visibilités
                            Date dateFrom = SSFormatters.date(ctx,SSJSONUtils.getStringValue(obj, "from"),SSFormattersTemplate.yyyyMMddHHmmss,true);

                            // SSFormatters.date returns null for an unparseable from date, and the
                            // product is then visible from 0. A parsed date is stored in whole
                            // seconds, e.g. 1700000000000 ms becomes "1700000000".
                            if (dateFrom != null) {

                                values.add(String.valueOf(dateFrom.getTime() / 1000));               // visibility_from

                            } else {

                                values.add(String.valueOf(0.0));

                            }

                            // The to date follows the same rule. A missing or unparseable value
                            // stores the open end String.valueOf(3_000_000_000d), which Java
                            // writes as "3.0E9".
                            Date dateTo = SSFormatters.date(ctx,SSJSONUtils.getStringValue(obj, "to"),SSFormattersTemplate.yyyyMMddHHmmss,true);

                            if (dateTo != null) {

                                values.add(String.valueOf(dateTo.getTime() / 1000));                 // visibility_to

                            } else {

                                values.add(String.valueOf(3_000_000_000d));

                            }

                            // display_outdated defaults to true. The read queries still show a
                            // product outside its date window when this flag is 1.
                            values.add(SSJSONUtils.getBooleanValue(obj, "display_outdated", true) ? "1" : "0"); // display_outdated
                            // preorder_type is later used as an index into
                            // SSProduit.SSPreorderType.values(). produits() also admits products
                            // with preorder_type 3 or 2 even when the enable flag for the mode is
                            // off.
                            values.add(String.valueOf(SSJSONUtils.getIntValue(obj, "preorder_type")));                     // preorder_type
                            // display_avis_verifie defaults to true. The average and count below
                            // are stored as their numeric text.
                            values.add(SSJSONUtils.getBooleanValue(obj, "display_avis_verifie", true) ? "1" : "0"); // display_avis_verifie
                            values.add(String.valueOf(SSJSONUtils.getDoubleValue(obj, "avg_avis_verifie")));               // avg_avis_verifie
                            values.add(String.valueOf(SSJSONUtils.getIntValue(obj, "count_avis_verifie")));                // count_avis_verifie
                            values.add(String.valueOf(SSJSONUtils.getIntValue(obj, "kilojoules")));                        // kilojoules
                            // nutritional_data keeps its JSON text, or "" when absent. produits()
                            // and produit() skip parsing an empty string.
                            JSONObject nutritionalObject = SSJSONUtils.getJSONObject(obj, "nutritional_data");

                            if (nutritionalObject != null) {

                                values.add(nutritionalObject.toString());                                        // nutritional

                            } else {

                                values.add("");                                        // nutritional

                            }
                            // These two names label the ingredient columns whose ids the
                            // ingredients pass writes as colonne 0 and colonne 1.
                            values.add(SSJSONUtils.getStringValue(obj, "block_ingredient_1_name"));                        // ingredient_1
                            values.add(SSJSONUtils.getStringValue(obj, "block_ingredient_2_name"));

                            // All boost fields default to "" and keep that value when the product
                            // has no product_boost object. boost() reads them back with COALESCE.
                            String boostTarget = "";
                            String boostMapping = "";
                            String boostTrigger = "";
                            String boostExclusion = "";
                            String boostStores = "";
                            String boostTitle = "";
                            String boostMessage = "";
                            String boostImage = "";
                            String boostCta = "";
                            String boostIsPush = "";
                            String boostIsBanner = "";
                            String boostBgPicture = "";
                            String boostBgAlign = "";
                            String boostBgColor = "";
                            String boostTheme = "";

                            JSONObject boost = SSJSONUtils.getJSONObject(obj,"product_boost");

                            if (boost != null) {

                                // Numeric boost fields are read as ints and written as text, so a
                                // missing id becomes "0". boost() joins boost_target to another
                                // product's id_produit.
                                boostTarget = String.valueOf(SSJSONUtils.getIntValue(boost, "id_product_target"));
                                boostMapping = String.valueOf(SSJSONUtils.getIntValue(boost, "id_product_target_mapping"));
                                boostTrigger = String.valueOf(SSJSONUtils.getIntValue(boost, "id_cross_selling_trigger"));
                                boostExclusion = String.valueOf(SSJSONUtils.getIntValue(boost, "stores_exclusion"));
                                // stores_exclusion_ids becomes a list with commas at both ends,
                                // e.g. [12, 34] gives ",12,34,". boost() matches this with LIKE
                                // '%,' || store || ',%'. An absent array leaves boostStores as "".
                                JSONArray boostStoresArray = SSJSONUtils.getJSONArray(boost, "stores_exclusion_ids");

                                if (boostStoresArray != null) {

                                    // The leading comma is added first, and every id is followed
                                    // by its own comma, so both ends carry a separator.
                                    StringBuilder boostStoresSb = new StringBuilder();
                                    boostStoresSb.append(",");

                                    for (int j = 0; j < boostStoresArray.length(); j++) {

                                        boostStoresSb.append(SSJSONUtils.getStringValue(boostStoresArray, j));
                                        boostStoresSb.append(",");

                                    }

                                    boostStores = String.join(",", boostStoresSb.toString());
                                }

                                // Title, message and CTA are stored as text. boost() copies them
                                // into SSBoost unchanged.
                                boostTitle = SSJSONUtils.getStringValue(boost, "title");
                                boostMessage = SSJSONUtils.getStringValue(boost, "message");
                                boostImage = String.valueOf(SSJSONUtils.getIntValue(boost, "id_picture"));
                                boostCta = SSJSONUtils.getStringValue(boost, "cta");
                                // is_push and is_banner become "1" or "0". boost() turns them back
                                // into booleans by comparing with 1.
                                boostIsPush = SSJSONUtils.getBooleanValue(boost, "is_push") ? "1" : "0";
                                boostIsBanner = SSJSONUtils.getBooleanValue(boost, "is_banner") ? "1" : "0";
                                boostBgPicture = String.valueOf(SSJSONUtils.getIntValue(boost, "bg_picture"));
                                boostBgAlign = SSJSONUtils.getStringValue(boost, "bg_align");
                                boostBgColor = SSJSONUtils.getStringValue(boost, "bg_color");
                                boostTheme = SSJSONUtils.getStringValue(boost, "theme");

                            }

                            // The boost values are added in the same order as the boost_ columns
                            // in insertProduits.
                            values.add(boostTarget);
                            values.add(boostMapping);
                            values.add(boostTrigger);
                            values.add(boostExclusion);
                            values.add(boostStores);
                            values.add(boostTitle);
                            values.add(boostMessage);
                            values.add(boostImage);
                            values.add(boostCta);
                            values.add(boostIsPush);
                            values.add(boostIsBanner);
                            values.add(boostBgPicture);
                            values.add(boostBgAlign);
                            values.add(boostBgColor);
                            values.add(boostTheme);
                            // Strikethrough prices are nullable, so a missing value is passed as
                            // null. The read queries use COALESCE(…, 0) for them.
                            values.add(SSJSONUtils.getNullableStringValue(obj, "strikethrough_price"));             // strikethrough_price
                            values.add(SSJSONUtils.getNullableStringValue(obj, "strikethrough_price_vae"));          // strikethrough_price_vae
                            // mobile_format is stored as text and copied onto SSProduit by most
                            // read methods.
                            values.add(SSJSONUtils.getStringValue(obj, "mobile_format"));                                  // mobile_format
                            // not_use_min_voucher defaults to false and is stored as "1" or "0".
                            values.add(SSJSONUtils.getBooleanValue(obj, "not_use_min_voucher", false) ? "1" : "0"); // not_use_min_voucher

                        }

                        // Written once per product, after values has been filled above.
                        db.execSQL(insertProduits, values.toArray(new String[values.size()]));

                    } catch (Exception e) {

                        // Logging here keeps the transaction open and moves on to the next
                        // product, so one bad product does not cancel the whole catalogue.
                        SSUtils.log("SSCarteDAO", "Error while saveProduits" + e.getMessage());

                    }

                }

                // Second pass: one produits_paiements row per payment_restrictions entry of each
                // product. produitsRestrictionsWithIds() reads these rows back to decide which
                // payment modes the cart allows.
                String insertProduitsPaiements =
                        "INSERT OR IGNORE INTO produits_paiements (" +
                                "produit_id, " +
                                "paiement_id, " +
                                "force_if_empty " +
                                ") VALUES (?, ?, ?) ";

                // The second and later passes read the same array again, each with its own loop
                // index and per-product try.
                for (int pp = 0; pp <= produitsArray.length() - 1; pp++) {

                    try {

                        JSONObject obj = produitsArray.getJSONObject(pp);

                        String idProduit = SSJSONUtils.getStringValue(obj, "id_product");
                        // A product without payment_restrictions gets no row here.
                        JSONArray produitsPaiements = SSJSONUtils.getJSONArray(obj, "payment_restrictions");

                        if (produitsPaiements != null && produitsPaiements.length() > 0) {

                            for (int k = 0; k < produitsPaiements.length(); k++) {

                                JSONObject o = produitsPaiements.getJSONObject(k);

                                // Both values are read as text. An entry with an empty payment id
                                // or an empty force_if_empty is skipped by the test below.
                                String idPaiement = SSJSONUtils.getStringValue(o, "id_payment_mode");
                                String forceIfEmpty = SSJSONUtils.getStringValue(o, "force_if_empty");

                                if (idPaiement.length() > 0 && forceIfEmpty.length() > 0) {

                                    List<String> values = new ArrayList<>();
                                    values.add(idProduit);
                                    values.add(idPaiement);
                                    values.add(forceIfEmpty);

                                    db.execSQL(insertProduitsPaiements, values.toArray(new String[values.size()]));

                                }

                            }

                        }

                    } catch (Exception e) {

                        SSUtils.log("SSCarteDAO", "Error while saveProduits" + e.getMessage());

                    }

                }

                // Third pass: per-day visibility rows for produits_visibilites. produits() and
                // produit() join this table with comma joins, so a product without a row for the
                // current day is not listed there.
                String insertProduitsVisibilites =
                        "INSERT INTO produits_visibilites (" +
                                "produit_id, " +
                                "jour_id, " +
                                "visibility_from, " +
                                "visibility_to, " +
                                "visibility_display " +
                                ") VALUES (?, ?, ?, ?, ?) ";

                // One visibility list is built per product and written with its list index as
                // jour_id.
                for (int pv = 0; pv <= produitsArray.length() - 1; pv++) {

                    try {

                        JSONObject obj = produitsArray.getJSONObject(pv);

                        // id_product is read as text here, and is empty when absent.
                        String idProduit = SSJSONUtils.getStringValue(obj, "id_product");

                        List<com.ixdavan.common.models.carte.SSVisibilite> listJoursVisibilites = new ArrayList<>();

                        // JSONObject.get throws when the product has no visibility key. The catch
                        // below logs it, and that product gets no day rows.
                        Object visibiliteObj = obj.get("visibility");

                        // The text "always" yields seven default days. Any other text yields none.
                        if (visibiliteObj instanceof String) {

                            String visiblitesString = (String) visibiliteObj;

                            if (visiblitesString.contentEquals("always")) {

                                // fill la liste pour chaque jour de la semaine
                                for (int j = 0; j < 7; j++) {

                                    listJoursVisibilites.add(new com.ixdavan.common.models.carte.SSVisibilite());

                                }

                            }

                        } else if (visibiliteObj instanceof JSONObject) {

                            // A single object is applied to all seven days.
                            JSONObject visibilites = (JSONObject) visibiliteObj;

                            for (int j = 0; j < 7; j++) {

                                listJoursVisibilites.add(new com.ixdavan.common.models.carte.SSVisibilite(visibilites));

                            }

                        } else if (visibiliteObj instanceof JSONArray) {

                            // An array gives one entry per element, in array order, so a shorter
                            // array covers fewer days.
                            JSONArray visibiliteArray = (JSONArray) visibiliteObj;

                            for (int j = 0; j < visibiliteArray.length(); j++) {

                                listJoursVisibilites.add(new com.ixdavan.common.models.carte.SSVisibilite(visibiliteArray.getJSONObject(j)));

                            }

                        }

                        // The list index j is the jour_id, so days are numbered from 0 in the
                        // order built above.
                        for (int j = 0; j < listJoursVisibilites.size(); j++) {

                            com.ixdavan.common.models.carte.SSVisibilite visiblite = listJoursVisibilites.get(j);

                            List<String> values = new ArrayList<>();
                            values.add(idProduit);
                            values.add(String.valueOf(j));

                            int from;

                            try {

                                // Turns a "HH:mm:ss" time into an HHmm integer, for example
                                // "10:30:00" becomes 103000, then 1030; "HH:mm" is padded to
                                // "HH:mm:ss" first. A null or unparseable time is stored as 0.
                                String fromSTR = visiblite.getFrom();
                                if (fromSTR.length() < 8) {
                                    fromSTR += ":00";
                                }
                                from = Integer.parseInt(fromSTR.replace(":", "")) / 100;

                            } catch (Exception e) {

                                from = 0;

                            }

                            // from is stored as text of the HHMM integer, or 0 when parsing
                            // failed.
                            values.add(String.valueOf(from));

                            // The end time uses the same conversion as the start and falls back to
                            // 0 on any failure.
                            int to;

                            try {

                                String toSTR = visiblite.getTo();
                                if (toSTR.length() < 8) {
                                    toSTR += ":00";
                                }
                                to = Integer.parseInt(toSTR.replace(":", "")) / 100;

                            } catch (Exception e) {

                                to = 0;

                            }

                            values.add(String.valueOf(to));

                            // visibility_display is stored as "1" or "0". The read queries still
                            // show the product outside its hours when it is 1.
                            values.add(visiblite.isDisplayMessage() ? "1" : "0");

                            // Plain INSERT: one row per product and day.
                            db.execSQL(insertProduitsVisibilites, values.toArray(new String[values.size()]));

                        }

                    } catch (Exception e) {

                        SSUtils.log("SSCarteDAO", "Error while saveProduits" + e.getMessage());

                    }

                }

                // Fourth pass: one produits_accompagnements row per group in sidedishes, with
                // position set to the group's index k. Each group also gets its
                // accompagnements_visibilites and accompagnements_produits rows.
                // accompagnementsStandard() and accompagnementsMeiji() read these tables.
                String insertProduitsAccompagnements =
                    "INSERT OR IGNORE INTO produits_accompagnements (" +
                            "produit_id, " +
                            "categorie_id, " +
                            "id_accompagnement, " +
                            "position, " +
                            "is_required, " +
                            "is_free, " +
                            "quantite_min, " +
                            "quantite_max, " +
                            "midday, " +
                            "evening, " +
                            "display_plus, " +
                            "template, " +
                            "title, " +
                            "subtitle, " +
                            "parent_id, " +
                            "default_ids, " +
                            "multiple_by_product, " +
                            "erreur_description, " +
                            "button_ok, " +
                            "pos_custom_box, " +
                            "id_product_immutable, " +
                            "id_product_max, " +
                            "tutorial, " +
                            "is_attached, " +
                            "display_size " +
                            ") VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?) ";

                // The loop goes through every product again, independently of whether its produits
                // row was written.
                for (int c = 0; c <= produitsArray.length() - 1; c++) {

                    try {

                        JSONObject obj = produitsArray.getJSONObject(c);
                        // Skips an element that came back null so the fields below are never read
                        // from a missing object.
                        if(obj == null){

                            continue;

                        }

                        // The product id is repeated on every group row so
                        // accompagnementsStandard() can select the groups of one product.
                        String idProduit = SSJSONUtils.getStringValue(obj, "id_product");
                        // A product without sidedishes has no group rows, and isCustomBox() then
                        // returns false for it.
                        JSONArray categoriesArray = SSJSONUtils.getJSONArray(obj, "sidedishes");

                        if (categoriesArray != null && categoriesArray.length() > 0) {

                            for (int k = 0; k < categoriesArray.length(); k++) {

                                JSONObject sidedish = categoriesArray.getJSONObject(k);

                                // id_category ties the group to a category whose products
                                // accompagnementsStandard() lists through produits_categories.
                                String idCategorie = SSJSONUtils.getStringValue(sidedish, "id_category");
                                // id_cross_selling becomes id_accompagnement and keys the group's
                                // visibility and product rows written below.
                                String crossSellingId = SSJSONUtils.getStringValue(sidedish, "id_cross_selling");
                                boolean isRequired = SSJSONUtils.getBooleanValue(sidedish, "is_required");
                                boolean isAttached = SSJSONUtils.getBooleanValue(sidedish, "is_attached");
                                // display_size is read as an int and written at the end of the
                                // row.
                                int display_size = SSJSONUtils.getIntValue(sidedish, "display_size");
                                boolean isFree = SSJSONUtils.getBooleanValue(sidedish, "is_free");
                                // Nullable so that a missing quantity_min can be told apart from
                                // an explicit 0.
                                Integer qtMin = SSJSONUtils.getNullableIntegerValue(sidedish, "quantity_min");
                                // quantity_max is a plain int and defaults to whatever getIntValue
                                // gives when missing.
                                int qtMax = SSJSONUtils.getIntValue(sidedish, "quantity_max");
                                // This template value picks the group layout. The read queries
                                // test it against 'grouped_list' and 'custom_box_42'.
                                String horaires = SSJSONUtils.getStringValue(sidedish, "template");
                                // id_parent links a child group to its parent group.
                                // accompagnementsStandard() selects children when called with a
                                // positive parentId.
                                int parentId = SSJSONUtils.getIntValue(sidedish, "id_parent");
                                // id_product_default is turned below into a plain comma list.
                                JSONArray defaultIds = SSJSONUtils.getJSONArray(sidedish, "id_product_default");
                                boolean multipleByProduct = SSJSONUtils.getBooleanValue(sidedish, "multiple_by_product");

                                List<String> values = new ArrayList<>();
                                values.add(idProduit);                       // produit_id
                                values.add(idCategorie);                                              // categorie_id
                                values.add(crossSellingId);                                           // id_accompagnement
                                // position is the index of the group in sidedishes, and the read
                                // queries order groups by it. isCustomBox() reads the group at
                                // position 0.
                                values.add(String.valueOf(k));                                       // position
                                values.add(isRequired ? "1" : "0");                             // is_required
                                values.add(isFree ? "1" : "0");                             // is_free
                                // When quantity_min is absent, the minimum follows is_required: 1
                                // for a required group, 0 otherwise.
                                if (qtMin != null) {

                                    values.add(String.valueOf(qtMin));                          // quantite_min

                                } else {

                                    values.add((isRequired ? "1" : "0"));

                                }

                                // quantite_max is stored as its int text.
                                values.add(String.valueOf(qtMax));                                   // quantite_max
                                // midday and evening default to true. accompagnementsStandard()
                                // keeps a group only if the flag for the current half of the day
                                // is 1.
                                values.add(SSJSONUtils.getBooleanValue(sidedish, "midday", true) ? "1" : "0");          // midday
                                values.add(SSJSONUtils.getBooleanValue(sidedish, "evening", true) ? "1" : "0");                   // evening
                                // display_plus defaults to false.
                                values.add(SSJSONUtils.getBooleanValue(sidedish, "display_plus", false) ? "1" : "0");                   // display_plus
                                // An empty template is stored as "default", the same text the read
                                // queries use when the column is NULL.
                                values.add(!horaires.isEmpty() ? horaires : "default");                                 // template
                                values.add(SSJSONUtils.getStringValue(sidedish, "title"));                                 // title
                                values.add(SSJSONUtils.getStringValue(sidedish, "subtitle"));                              // subtitle
                                // parent_id is 0 for top-level groups, which is what the read
                                // queries select when parentId is not positive.
                                values.add(String.valueOf(parentId));                                                                            // parent_id

                                // default_ids becomes a plain comma list without commas at the
                                // ends, e.g. [5, 8] gives "5,8". accompagnementsStandard() splits
                                // it back on commas. An absent or empty array stores "".
                                if (defaultIds != null && defaultIds.length() > 0) {

                                    StringBuilder defaultIdsSB = new StringBuilder();

                                    for (int z = 0; z < defaultIds.length(); z++) {

                                        if (defaultIdsSB.length() > 0) {

                                            defaultIdsSB.append(",");

                                        }

                                        defaultIdsSB.append(defaultIds.getString(z));

                                    }

                                    values.add(defaultIdsSB.toString());                                               // default_ids

                                } else {

                                    values.add("");

                                }

                                // multiple_by_product, error_description and button_ok are copied
                                // as "1"/"0" or text.
                                values.add(multipleByProduct ? "1" : "0");                           // multiple_by_product
                                // error_description is stored under the column name
                                // erreur_description.
                                values.add(SSJSONUtils.getStringValue(sidedish, "error_description"));       // erreur_description
                                values.add(SSJSONUtils.getStringValue(sidedish, "button_ok"));               // button_ok

                                // pos_custom_box uses the same comma join, e.g. [1, 2, 3] gives
                                // "1,2,3". The read side splits it into the group's positions
                                // list.
                                JSONArray box = SSJSONUtils.getJSONArray(sidedish, "pos_custom_box");

                                if (box != null && box.length() > 0) {

                                    StringBuilder boxSb = new StringBuilder();

                                    for (int z = 0; z < box.length(); z++) {

                                        String boxIds = SSJSONUtils.getStringValue(box, z);

                                        if (boxSb.length() > 0) {

                                            boxSb.append(",");

                                        }

                                        boxSb.append(boxIds);

                                    }

                                    values.add(boxSb.toString());

                                } else {

                                    values.add("");                                   // pos_custom_box

                                }

                                // id_product_immutable

                                JSONArray immutableIds = SSJSONUtils.getJSONArray(sidedish, "id_product_immutable");

                                // id_product_immutable and id_product_max are joined the same way.
                                // accompagnementsStandard() splits them into lists.
                                if (immutableIds != null && immutableIds.length() > 0) {

                                    StringBuilder immutableIdsSB = new StringBuilder();

                                    for (int z = 0; z < immutableIds.length(); z++) {

                                        String immutableId = SSJSONUtils.getStringValue(immutableIds, z);

                                        if (immutableIdsSB.length() > 0) {

                                            immutableIdsSB.append(",");

                                        }

                                        immutableIdsSB.append(immutableId);

                                    }

                                    values.add(immutableIdsSB.toString());

                                } else {

                                    values.add("");

                                }

                                // id_product_max

                                JSONArray maxIds = SSJSONUtils.getJSONArray(sidedish, "id_product_max");

                                // As for the immutable ids, an absent or empty array stores "".
                                if (maxIds != null && maxIds.length() > 0) {

                                    StringBuilder maxIdsSB = new StringBuilder();

                                    for (int z = 0; z < maxIds.length(); z++) {

                                        String maxId = SSJSONUtils.getStringValue(maxIds, z);

                                        if (maxIdsSB.length() > 0) {

                                            maxIdsSB.append(",");

                                        }

                                        maxIdsSB.append(maxId);

                                    }

                                    values.add(maxIdsSB.toString());

                                } else {

                                    values.add("");

                                }

                                // tutorial is stored as its int text and read back with
                                // COALESCE(a.tutorial, 0).
                                values.add(String.valueOf(SSJSONUtils.getIntValue(sidedish, "tutorial")));  // tutorial
                                // is_attached and display_size come last, matching the last two
                                // columns of the insert.
                                values.add(isAttached ? "1" : "0");  // is_attached
                                values.add(String.valueOf(display_size));
                                // The group row is written before its visibility and product rows,
                                // though nothing here depends on that order.
                                db.execSQL(insertProduitsAccompagnements, values.toArray(new String[values.size()]));

                                // Group visibilities are keyed by id_cross_selling rather than by
                                // product, and jour_id is the index in the visibility array.
                                JSONArray visibilityArray = SSJSONUtils.getJSONArray(sidedish,"visibility");

                                if (visibilityArray != null && visibilityArray.length() > 0){

                                    // Built inside the loop with the same text each time; its four
                                    // placeholders take the group id, day index, start and end.
                                    String insertProduitsAccompagnementsVis =
                                    "INSERT OR REPLACE INTO accompagnements_visibilites (" +
                                            "accompagnement_id, " +
                                            "jour_id, " +
                                            "visibility_from, " +
                                            "visibility_to " +
                                            ") VALUES (?, ?, ?, ?) ";

                                    // One row per element, so the array length decides how many
                                    // days the group has rows for.
                                    for (int cv = 0; cv < visibilityArray.length(); cv++){

                                        JSONObject visibility = SSJSONUtils.getJSONObject(visibilityArray,cv);

                                        List<String> valuesv = new ArrayList<>();
                                        valuesv.add(crossSellingId);
                                        valuesv.add(String.valueOf(cv));

                                        // Removes the colons and, when seconds are present, the
                                        // seconds digits. "11:30:00" becomes "113000", then
                                        // "1130", while "11:30" already gives "1130". The value is
                                        // stored as text and compared with the current HHMM value
                                        // in accompagnementsMeiji().
                                        String timeDeb = SSJSONUtils.getStringValue(visibility,"time_deb").replace(":","");

                                        if (timeDeb.length() == 6){

                                            timeDeb = timeDeb.substring(0,4);

                                        }

                                        valuesv.add(timeDeb);

                                        // The end time gets the same treatment, e.g. "22:45:00"
                                        // becomes "2245".
                                        String timeEnd = SSJSONUtils.getStringValue(visibility,"time_end").replace(":","");

                                        if (timeEnd.length() == 6){

                                            timeEnd = timeEnd.substring(0,4);

                                        }

                                        valuesv.add(timeEnd);

                                        // INSERT OR REPLACE is used for the group visibility rows.
                                        db.execSQL(insertProduitsAccompagnementsVis, valuesv.toArray(new String[valuesv.size()]));
                                    }

                                }

                                // Each entry links the group to a product with its default,
                                // immutable and maximum quantities. accompagnementsMeiji() joins
                                // this table with an inner join, so a group without products never
                                // appears there.
                                JSONArray productsArray = SSJSONUtils.getJSONArray(sidedish,"products");

                                if (productsArray != null && productsArray.length() > 0){

                                    // Built inside the loop with fixed text; its five placeholders
                                    // are filled from each product entry in column order.
                                    String insertProduitsAccompagnementsPrd =
                                    "INSERT OR REPLACE INTO accompagnements_produits (" +
                                            "accompagnement_id, " +
                                            "produit_id, " +
                                            "quantity_default, " +
                                            "quantity_immutable, " +
                                            "quantity_max " +
                                            ") VALUES (?, ?, ?, ?, ?) ";

                                    for (int cv = 0; cv < productsArray.length(); cv++){

                                        JSONObject prod = SSJSONUtils.getJSONObject(productsArray,cv);

                                        List<String> valuesv = new ArrayList<>();
                                        valuesv.add(crossSellingId);
                                        // All three quantities are stored as text.
                                        // accompagnementsMeiji() reads quantity_immutable and
                                        // quantity_max back as ints.
                                        valuesv.add(SSJSONUtils.getStringValue(prod, "id_product"));
                                        valuesv.add(SSJSONUtils.getStringValue(prod, "quantity_default"));
                                        valuesv.add(SSJSONUtils.getStringValue(prod, "quantity_immutable"));
                                        valuesv.add(SSJSONUtils.getStringValue(prod, "quantity_max"));
                                        db.execSQL(insertProduitsAccompagnementsPrd, valuesv.toArray(new String[valuesv.size()]));

                                    }

                                }

                            }

                        }

                    } catch (Exception e) {

                        SSUtils.log("SSCarteDAO", "Error while saveProduits" + e.getMessage());

                    }

                }

                // Fifth pass: ingredients from block_ingredient_1 are written with colonne 0 and
                // those from block_ingredient_2 with colonne 1, each with its array index as
                // position. ingredientsInProduit() reads one colonne ordered by position.
                String insertProduitsIngredient =
                        "INSERT OR IGNORE INTO produits_ingredients (" +
                                "produit_id, " +
                                "ingredient_id, " +
                                "colonne, " +
                                "position " +
                                ") VALUES (?, ?, ?, ?) ";

                // This pass reads each product again and checks it for null before use.
                for (int ii = 0; ii <= produitsArray.length() - 1; ii++) {

                    try {

                        JSONObject obj = produitsArray.getJSONObject(ii);

                        if (obj != null) {

                            String idProduit = SSJSONUtils.getStringValue(obj, "id_product");

                            // Each id of the array is read with getString and becomes one row.
                            JSONArray ingredientColumn1 = SSJSONUtils.getJSONArray(obj, "block_ingredient_1");

                            if (ingredientColumn1 != null && ingredientColumn1.length() > 0) {

                                for (int l = 0; l < ingredientColumn1.length(); l++) {

                                    String idIngredient = ingredientColumn1.getString(l);

                                    List<String> values = new ArrayList<>();
                                    values.add(idProduit);
                                    values.add(idIngredient);
                                    values.add("0"); // column 1
                                    values.add(String.valueOf(l)); // position

                                    db.execSQL(insertProduitsIngredient, values.toArray(new String[values.size()]));

                                }

                            }

                            // The second column is written the same way, with positions restarting
                            // at 0.
                            JSONArray ingredientColumn2 = SSJSONUtils.getJSONArray(obj, "block_ingredient_2");

                            if (ingredientColumn2 != null && ingredientColumn2.length() > 0) {

                                for (int l = 0; l < ingredientColumn2.length(); l++) {

                                    String idIngredient = ingredientColumn2.getString(l);

                                    List<String> values = new ArrayList<>();
                                    values.add(idProduit);
                                    values.add(idIngredient);
                                    values.add("1"); // column 2
                                    values.add(String.valueOf(l)); // position

                                    db.execSQL(insertProduitsIngredient, values.toArray(new String[values.size()]));

                                }

                            }

                        }

                    } catch (Exception e) {

                        SSUtils.log("SSCarteDAO", "Error while saveProduits" + e.getMessage());

                    }

                }

                // Sixth pass: one produits_tags row per id in the tag array. produits() uses these
                // rows to drop products that carry a removed tag, and tagsInProduit() lists them.
                String insertProduitsTags =
                        "INSERT OR IGNORE INTO produits_tags (" +
                                "produit_id, " +
                                "tag_id " +
                                ") VALUES (?, ?) ";

                for (int t = 0; t <= produitsArray.length() - 1; t++) {

                    try {

                        JSONObject obj = produitsArray.getJSONObject(t);

                        if (obj != null) {

                            String idProduit = SSJSONUtils.getStringValue(obj, "id_product");
                            // The JSON key is tag, singular.
                            JSONArray tagList = SSJSONUtils.getJSONArray(obj, "tag");

                            if (tagList != null && tagList.length() > 0) {

                                for (int l = 0; l < tagList.length(); l++) {

                                    String idTag = tagList.getString(l);

                                    List<String> values = new ArrayList<>();
                                    values.add(idProduit);
                                    values.add(idTag);

                                    db.execSQL(insertProduitsTags, values.toArray(new String[values.size()]));

                                }

                            }

                        }

                    } catch (Exception e) {

                        SSUtils.log("SSCarteDAO", "Error while saveProduits" + e.getMessage());

                    }

                }

                // Seventh pass: allergen group ids from allergengroup. produits() excludes
                // products linked to a removed allergen, and allergenes() filters on these rows
                // for one product.
                String insertProduitsAllegens =
                        "INSERT OR IGNORE INTO produits_allergenes (" +
                                "produit_id, " +
                                "allergene_id " +
                                ") VALUES (?, ?) ";

                for (int al = 0; al <= produitsArray.length() - 1; al++) {

                    try {

                        JSONObject obj = produitsArray.getJSONObject(al);

                        if (obj != null) {

                            String idProduit = SSJSONUtils.getStringValue(obj, "id_product");
                            // Each element is read as a string id and written with the product id.
                            JSONArray allergenGroup = SSJSONUtils.getJSONArray(obj, "allergengroup");

                            if (allergenGroup != null && allergenGroup.length() > 0) {

                                for (int l = 0; l < allergenGroup.length(); l++) {

                                    String idAllergene = allergenGroup.getString(l);

                                    List<String> values = new ArrayList<>();
                                    values.add(idProduit);
                                    values.add(idAllergene);

                                    db.execSQL(insertProduitsAllegens, values.toArray(new String[values.size()]));

                                }

                            }

                        }

                    } catch (Exception e) {

                        SSUtils.log("SSCarteDAO", "Error while saveProduits" + e.getMessage());

                    }

                }

                // Eighth pass: keeps pictures whose types mention "rollingstart" or
                // "productCover". position is the index in the full pictures array, so skipped
                // pictures leave gaps: keeping indexes 0 and 2 stores positions 0 and 2. photos()
                // only relies on their order.
                String insertProduitsPhotos =
                        "INSERT INTO produits_photos (" +
                                "produit_id, " +
                                "position, " +
                                "picture " +
                                ") VALUES (?, ?, ?) ";

                for (int pc = 0; pc <= produitsArray.length() - 1; pc++) {

                    try {

                        JSONObject obj = produitsArray.getJSONObject(pc);

                        String idProduit = SSJSONUtils.getStringValue(obj, "id_product");

                        // Reads the same pictures array used to choose picture and picture_custom
                        // in the first pass.
                        JSONArray jsonArray = SSJSONUtils.getJSONArray(obj, "pictures");

                        if (jsonArray != null) {

                            for (int p = 0; (p < jsonArray.length()); p++) {

                                JSONObject imageObj = jsonArray.getJSONObject(p);
                                String pictureId = SSJSONUtils.getStringValue(imageObj, "id_object_picture");
                                JSONArray typeList = SSJSONUtils.getJSONArray(imageObj, "types");
                                // Both type names are matched as whole quoted strings in the
                                // printed types array, and the id must not be empty.
                                boolean trouve = ((!pictureId.isEmpty()) && (typeList != null && (typeList.toString().contains("\"rollingstart\"") || typeList.toString().contains("\"productCover\""))));

                                if (trouve){

                                    List<String> values = new ArrayList<>();
                                    values.add(idProduit);
                                    // p is the index in the full array, not a count of kept
                                    // pictures.
                                    values.add(String.valueOf(p));
                                    values.add(pictureId);

                                    db.execSQL(insertProduitsPhotos, values.toArray(new String[values.size()]));

                                }

                            }

                        }

                    } catch (Exception e) {

                        SSUtils.log("SSCarteDAO", "Error while saveProduits" + e.getMessage());

                    }

                }

                // Ninth pass: customer groups. produits() shows a product only when one of its
                // groupe_id values is among SSGeolocation.shared().getGroupes(), so a product
                // without customer_group rows never appears there.
                String insertProduitsGroupes =
                        "INSERT OR IGNORE INTO produits_groupes (" +
                                "produit_id, " +
                                "groupe_id " +
                                ") VALUES (?, ?) ";

                for (int gp = 0; gp <= produitsArray.length() - 1; gp++) {

                    try {

                        JSONObject obj = produitsArray.getJSONObject(gp);

                        String idProduit = SSJSONUtils.getStringValue(obj, "id_product");
                        // A product without a customer_group array gets no row.
                        JSONArray customerGroupList = SSJSONUtils.getJSONArray(obj, "customer_group");

                        if (customerGroupList != null) {

                            for (int p = 0; p < customerGroupList.length(); p++) {

                                String customerGroup = customerGroupList.getString(p);

                                // Empty group strings are skipped.
                                if (customerGroup != null && customerGroup.length() > 0) {

                                    List<String> values = new ArrayList<>();
                                    values.add(idProduit);
                                    values.add(customerGroup);

                                    db.execSQL(insertProduitsGroupes, values.toArray(new String[values.size()]));

                                }

                            }

                        }

                    } catch (Exception e) {

                        SSUtils.log("SSCarteDAO", "Error while saving produits_groupes" + e.getMessage());

                    }

                }

                // Tenth pass: links products to the news ids in their news array, one row per id.
                String insertProduitsActualites =
                        "INSERT OR IGNORE INTO produits_actualites (" +
                                "produit_id, " +
                                "actualite_id " +
                                ") VALUES (?, ?) ";

                for (int ac = 0; ac <= produitsArray.length() - 1; ac++) {

                    try {

                        JSONObject obj = produitsArray.getJSONObject(ac);

                        String idProduit = SSJSONUtils.getStringValue(obj, "id_product");
                        // Every element is read with getString, so numeric ids are stored as their
                        // text.
                        JSONArray newsList = SSJSONUtils.getJSONArray(obj, "news");

                        if (newsList != null) {

                            for (int n = 0; n < newsList.length(); n++) {

                                String idNews = newsList.getString(n);

                                List<String> values = new ArrayList<>();
                                values.add(idProduit);
                                values.add(idNews);

                                db.execSQL(insertProduitsActualites, values.toArray(new String[values.size()]));

                            }

                        }

                    } catch (Exception e) {

                        SSUtils.log("SSCarteDAO", "Error while saveProduits" + e.getMessage());

                    }

                }

                // Last pass: at most one video per product, from its video_cover object. page is
                // stored as "1" or "0", and produits() attaches the video only when it is 1.
                String insertProduitVideos =
                "INSERT OR REPLACE INTO produits_videos (" +
                        "produit_id, " +
                        "slug, " +
                        "position, " +
                        "page " +
                        ") VALUES (?, ?, ?, ?) ";

                for (int i = 0; i <= produitsArray.length() - 1; i++) {

                    try {

                        // Reads the element through SSJSONUtils.getJSONObject.
                        JSONObject obj = SSJSONUtils.getJSONObject(produitsArray,i);
                        String idProduit = SSJSONUtils.getStringValue(obj, "id_product");
                        JSONObject videoCover = SSJSONUtils.getJSONObject(obj,"video_cover");

                        // A product without an id or without video_cover writes nothing here.
                        if (!idProduit.isEmpty() && videoCover != null){

                            List<String> values = new ArrayList<>();
                            values.add(idProduit);
                            values.add(SSJSONUtils.getStringValue(videoCover, "slug"));
                            values.add(SSJSONUtils.getStringValue(videoCover, "position"));
                            // position is stored as text. produits() reads it back as an int for
                            // the ProductVideo.
                            values.add(SSJSONUtils.getBooleanValue(videoCover, "page") ? "1": "0");

                            db.execSQL(insertProduitVideos, values.toArray(new String[values.size()]));
                        }

                    } catch (Exception e) {

                        SSUtils.log("SSCarteDAO", "Error while saveProduits" + e.getMessage());

                    }

                }

                // Faire le commit
                db.execSQL("COMMIT;");

            } catch (Exception e) {

                // Reached only by errors outside the per-product tries, such as a non-object
                // element in the first pass, a failing DELETE or a failing COMMIT.
                SSUtils.log("SSCarteDAO", "Error while saveProduits" + e.getMessage());

            } finally {

                if (bdd != null) {

                    try {

                        bdd.close();

                    } catch (Exception e) {

                        SSUtils.log("SSCarteDAO", "Error while saveProduits : " + e.getMessage());

                    }

                }
                // Cleared after the helper is closed, as in every method of this class.
                SSQueriesLibrary.baseIsLocked = false;

            }

        }

    }


	/**
	 * REGION MODIFIERS
	 */

	/**
	 * Save array to produits_modifiers
	 * 
	 * @param array
	 * @param isCounterInHall
	 */
	public static void saveModifiers(Context context, JSONArray array, Boolean isCounterInHall) {
		
		// Replaces produits_modifiers and accompagnements_modifiers with per-product price,
		// availability and macaron overrides. Unlike the other saves, an empty array is not
		// skipped: both tables are cleared and COMMIT runs, leaving them empty. The non-default
		// catalogue reads in this class take prices and macarons from these tables.
		String logTag = "SSCarteDAO";
		
		SSQueriesLibrary helper = null;
		
		// The lock is taken before the try here, but it is still released in the finally.
		while (SSQueriesLibrary.baseIsLocked) {
			SystemClock.sleep(100L);
		}
		SSQueriesLibrary.baseIsLocked = true;
		
		try {
			helper = new SSQueriesLibrary(context);		
			SQLiteDatabase db = helper.getWritableDatabase();

			// Both DELETEs and all inserts share this transaction.
			db.execSQL("BEGIN;");
			
			db.execSQL("DELETE FROM produits_modifiers ");
			db.execSQL("DELETE FROM accompagnements_modifiers ");
			
			// exceptional_closure and express_product are written as "0" for every row. produits()
			// filters on express_product = 1 when onlyExpress is set.
			String querySetPrice = "INSERT INTO produits_modifiers (";
			querySetPrice += "produit_id, ";
			querySetPrice += "exceptional_closure, ";
			querySetPrice += "express_product, ";
			querySetPrice += "price_ttc, ";
			querySetPrice += "price_ttc_vae, ";
			querySetPrice += "available, ";
			querySetPrice += "strikethrough_price, ";
			querySetPrice += "id_macaron ";
			querySetPrice += ") VALUES (?, ?, ?, ?, ?, ?, ?, ?) ";
			
			
			// array.getJSONObject throws for a non-object element. That jumps to the catch and
			// skips COMMIT for the whole batch.
			for (int i = 0; i < array.length(); i++) {
				JSONObject elem = array.getJSONObject(i);
				String productId = SSJSONUtils.getStringValue(elem, "id_product");
                // A row without id_product is skipped entirely, including its side dishes.
                if (productId.isEmpty()) {
                    continue;
                }
				
				// JSON fields
				double price = SSJSONUtils.getDoubleValue(elem, "price");
				// These two texts are used only when isCounterInHall is null. Otherwise the single
				// price field above is used.
				String priceTtc = SSJSONUtils.getStringValue(elem, "price_ttc");
				String priceTtcVae = SSJSONUtils.getStringValue(elem, "price_ttc_vae");
				// available is written as "1" or "0". accompagnementsMeiji(), and produits() and
				// produit() in compatibility mode, keep only products where it is 1.
				boolean available = SSJSONUtils.getBooleanValue(elem, "available");
				String strikethroughPrice = SSJSONUtils.getStringValue(elem, "strikethrough_price");
				// id_macaron is an int here, 0 when absent. The read queries use the modifier
				// macaron only when its id is above 0.
				int macaronId = SSJSONUtils.getIntValue(elem, "id_macaron");
				
				// Params
				List<String> parameters = new ArrayList<>();
				parameters.add(productId);
				// Both flags are fixed at "0" and bound in the second and third positions.
				String exceptionalClosure = "0";
				String expressProduct = "0";
				parameters.add(exceptionalClosure);
				parameters.add(expressProduct);
				
				// With isCounterInHall set, the single price field fills one column and "0" the
				// other. true gives price_ttc "0" and price_ttc_vae e.g. "4.5", false gives "4.5"
				// and "0".
				if (isCounterInHall != null) {
					parameters.add(isCounterInHall ? "0" : String.valueOf(price));
					parameters.add(isCounterInHall ? String.valueOf(price) : "0");
				} else {
					parameters.add(priceTtc);
					parameters.add(priceTtcVae);
				}
				
				// Stored as "1" or "0".
				parameters.add(available ? "1" : "0");
				// String.valueOf on a String returns the same text. The macaron id is stored as
				// its int text, "0" when absent.
				parameters.add(String.valueOf(strikethroughPrice));
				parameters.add(String.valueOf(macaronId));
				
				// Do insert
				db.execSQL(querySetPrice, parameters.toArray(new String[parameters.size()]));
				
				
				// Accompagnements
				JSONArray accompagnements = SSJSONUtils.getJSONArray(elem, "sidedishes");
				// A product without sidedishes keeps its produits_modifiers row and skips the
				// side-dish part.
				if (accompagnements == null || accompagnements.length() <= 0) {
					continue;
				}
				
				// Side-dish price overrides keyed by the group id and the product id.
				String queryUpdatePrice = "INSERT OR REPLACE INTO accompagnements_modifiers (";
				queryUpdatePrice += "accompagnement_id, ";
				queryUpdatePrice += "produit_id, ";
				queryUpdatePrice += "prix, ";
				queryUpdatePrice += "position ";
				queryUpdatePrice += ") VALUES (?, ?, ?, ?) ";
				
				// For each group : repeat as long as needed.
				for (int j = 0; j < accompagnements.length(); j++) {
					// getString throws when id_cross_selling is missing, which ends the whole save
					// before COMMIT.
					JSONObject groupedAccompagnement = accompagnements.getJSONObject(j);
					
					// Fields (!: groups has not id_product but id_cross_selling)
					String accompagnementId = groupedAccompagnement.getString("id_cross_selling");
					// A group without products is skipped.
					JSONArray products = SSJSONUtils.getJSONArray(groupedAccompagnement, "products");
					
					if (products == null || products.length() <= 0) {
						continue;
					}
					
					// k becomes position. Outside the default catalogue, accompagnementsMeiji()
					// orders the group's products by it and uses prix as a forced price.
					for (int k = 0; k < products.length(); k++) {
						JSONObject products_elem = products.getJSONObject(k);
						
						String pproductId = SSJSONUtils.getStringValue(products_elem, "id_product");
						
						
						// price is read as a double and stored with String.valueOf, e.g. 0.5 gives
						// "0.5".
						double pprice = SSJSONUtils.getDoubleValue(products_elem, "price");
						
						List<String> aparameters = new ArrayList<>();
						aparameters.add(accompagnementId);
						aparameters.add(pproductId);
						aparameters.add(String.valueOf(pprice));
						aparameters.add(String.valueOf(k));
						db.execSQL(queryUpdatePrice, aparameters.toArray(new String[aparameters.size()]));
						
					}
				}
				
			}
			
		
			
			// Reached only when every element was processed without error.
			db.execSQL("COMMIT;");
		} catch (Exception e) {
			// Any failure is only logged. The method returns normally without committing.
			SSUtils.log(logTag, "Error while saveModifiers" + e.getMessage());
		} finally {
			if (helper != null) {
				try {
					helper.close();
				} catch (Exception e) {
					SSUtils.log(logTag, "Error while saveModifiers : " + e.getMessage());
				}
			}
			SSQueriesLibrary.baseIsLocked = false;
		}
		
	}
	
	/**
	 * Save array to produits_modifiers
	 * 
	 * @param array
	 */
	public static void saveModifiers(Context context, JSONArray array) {
		// Same as the three-argument form with isCounterInHall null, so prices come from price_ttc
		// and price_ttc_vae of each element.
		saveModifiers(context, array, null);
	}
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

        // Rebuilds the categories table and its three link tables from one array, in four passes:
        // category rows, per-day visibilities, banner links, then product links with their order.
        // produits() reads all four tables together to build the visible menu.
        String errorMsg = "Error while saveCategories : ";

        SSQueriesLibrary mSSQueriesLibrary = null;
        SQLiteDatabase mSQLiteDatabase;
        String categoriesQuery, categoriesVisibilitesQuery, produitsCategoriesQuery, banniereCategoriesQuery;
        JSONObject mJSONObject;
        List<String> categorieArgs, produitsCategoriesArgs, bannieresCategoriesArgs, categoriesVisibilitesArgs;

        try
        {
            // Waits for the shared flag inside the try, so the finally clears it even if opening
            // the database fails.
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

            // All DELETEs and the four passes run in this transaction.
            mSQLiteDatabase.execSQL("BEGIN;");

            // il faut bien recharger à chaque fois la carte
            mSQLiteDatabase.execSQL("DELETE FROM produits_categories ");
            mSQLiteDatabase.execSQL("DELETE FROM categories_visibilites ");
            mSQLiteDatabase.execSQL("DELETE FROM bannieres_categories ");
            // The link tables are emptied before categories itself.
            mSQLiteDatabase.execSQL("DELETE FROM categories");

            // The columns named here must match the order of categorieArgs below.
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
            categoriesQuery += "?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?) ";

            // First pass: one categories row per element that has an id, a name and a position.
            for (int i = 0; i <= categoriesJsonArray.length() - 1; i++)
            {
                // Each element is read through SSJSONUtils.getJSONObject.
                mJSONObject = SSJSONUtils.getJSONObject(categoriesJsonArray, i);

                categorieArgs = new ArrayList<>();

                // active, active_menu and the other flags are stored as "1" or "0". produits()
                // requires active = 1 and, with checkMenu, active_menu = 1.
                boolean isActive = SSJSONUtils.getBooleanValue(mJSONObject, "active");

                // Nullable so the check below can skip incomplete categories.
                String categorieId = SSJSONUtils.getNullableStringValue(mJSONObject, "id_category");
                String categorieName = SSJSONUtils.getNullableStringValue(mJSONObject, "name");
                String shortName = SSJSONUtils.getStringValue(mJSONObject, "short_name");
                String labelLunch = SSJSONUtils.getStringValue(mJSONObject, "label_lunch");
                String labelDiner = SSJSONUtils.getStringValue(mJSONObject, "label_diner");
                // A missing position makes the category row be skipped. A present position becomes
                // the sort key in produits().
                Integer position = SSJSONUtils.getNullableIntegerValue(mJSONObject, "position");

                boolean activeMenu = SSJSONUtils.getBooleanValue(mJSONObject, "active_menu");
                String link = SSJSONUtils.getStringValue(mJSONObject, "link_rewrite");
                boolean isNavigationByDesire = SSJSONUtils.getBooleanValue(mJSONObject, "is_navigation_by_desire");
                String footerSeo = SSJSONUtils.getStringValue(mJSONObject, "footer_seo");
                boolean isAspirationalSelections = SSJSONUtils.getBooleanValue(mJSONObject, "is_aspirational_selections");
                String backgroundColor = SSJSONUtils.getStringValue(mJSONObject, "background_color");
                String titleColor = SSJSONUtils.getStringValue(mJSONObject, "title_color");

                // Default enable window from 0 to 3000000000 seconds, used when enable is missing,
                // is "always", or its dates cannot be parsed.
                String visibilityTimeLineFrom = String.valueOf(0.0d);
                String visibilityTimeLineTo = String.valueOf(3000000000d); // 3_000_000_000

                // ========
                // Enable
                // ========
                try
                {
                    // enable may be text or an object with from and to. Any other type keeps the
                    // defaults.
                    if (mJSONObject.has("enable"))
                    {
                        // Each parsed date below is stored in whole seconds, e.g. getTime()
                        // 1700000000000 gives "1700000000". produits() compares enable_from and
                        // enable_to with the current date in seconds.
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

                            // A parse failure keeps whichever bounds were already set. A from date
                            // set just before the failure stays.
                            try
                            {
                                String visibleFrom = SSJSONUtils.getStringValue(visibility, "from");
                                Date visibleFromDate = SSFormatters.date(mContext, visibleFrom, SSFormattersTemplate.yyyyMMddHHmmss, true);
                                if (visibleFromDate != null)
                                {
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

                // A category is written only when id_category, name and position are all present.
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
                    // Only the id of the last element of pictures is kept, since every pass
                    // overwrites pictureId. An absent or empty array stores "".
                    JSONArray mPictures = SSJSONUtils.getJSONArray(mJSONObject, "pictures");
                    if (mPictures != null && mPictures.length() > 0)
                    {
                        for (int pictureIndex = 0; pictureIndex < mPictures.length(); pictureIndex++)
                        {
                            JSONObject picture = mPictures.getJSONObject(pictureIndex);
                            pictureId = SSJSONUtils.getStringValue(picture, "id_object_picture");
                        }
                    }
                    categorieArgs.add(pictureId);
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
                    // show_if_no_store is used by produits() to show the category while no cart is
                    // prepared.
                    categorieArgs.add(SSJSONUtils.getBooleanValue(mJSONObject, "show_if_no_store") ? "1" : "0");

                    // stores keeps its JSON text, or "[]" when absent. produits() parses it to
                    // test the current store when all_store is 0.
                    JSONArray mJSStores = SSJSONUtils.getJSONArray(mJSONObject, "stores");
                    if (mJSStores != null)
                    {
                        categorieArgs.add(mJSStores.toString());
                    }
                    else
                    {
                        categorieArgs.add("[]");
                    }

                    // all_store, when 1, makes produits() show the category for every store.
                    categorieArgs.add(SSJSONUtils.getBooleanValue(mJSONObject, "all_store") ? "1" : "0");
                    categorieArgs.add(SSJSONUtils.getStringValue(mJSONObject, "description_short"));
                    categorieArgs.add(SSJSONUtils.getStringValue(mJSONObject, "background_mobile"));
                    categorieArgs.add(SSJSONUtils.getStringValue(mJSONObject, "theme"));

                    mSQLiteDatabase.execSQL(categoriesQuery, categorieArgs.toArray(new String[categorieArgs.size()]));
                }
            }

            // Second pass: per-day rows in categories_visibilites. produits() joins this table for
            // the current day, so a category with no row for that day is hidden.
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
                // Every element is processed here, including those skipped in the first pass.
                mJSONObject = SSJSONUtils.getJSONObject(categoriesJsonArray, i);
                // Read with getStringValue here, and used as is for category_id.
                String categorieId = SSJSONUtils.getStringValue(mJSONObject, "id_category");

                // il faut avoir 7 visibilités
                List<SSVisibilite> visibilities = new ArrayList<>();
                // A missing visibility key, or a value that is neither text, object nor array,
                // gives seven default days.
                if (mJSONObject.has("visibility"))
                {
                    Object mObject = mJSONObject.get("visibility");

                    // The text "always" gives seven default days. Any other text gives none.
                    if (mObject instanceof String)
                    {
                        // always
                        if (((String) mObject).contentEquals("always"))
                        {
                            for (int j = 0; j < 7; j++)
                            {
                                visibilities.add(new SSVisibilite());
                            }
                        }
                    }
                    else if (mObject instanceof JSONObject)
                    {
                        // A single object is applied to all seven days.
                        JSONObject mVisibilityJSON = (JSONObject) mObject;
                        for (int j = 0; j < 7; j++)
                        {
                            visibilities.add(new SSVisibilite(mVisibilityJSON));
                        }
                    }
                    else if (mObject instanceof JSONArray)
                    {
                        // Each array element gives at most one day: an object gives its own
                        // values, "always" or a non-text value gives a default SSVisibilite, and
                        // any other text adds nothing. Later elements then take the next jour_id.
                        JSONArray mVisibilityArrayJSON = (JSONArray) mObject;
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

                // The list index becomes jour_id, so days are numbered from 0 in list order.
                for (int index = 0; index < visibilities.size(); index++)
                {
                    SSVisibilite visibility = visibilities.get(index);

                    categoriesVisibilitesArgs = new ArrayList<>();
                    categoriesVisibilitesArgs.add(categorieId);
                    // jour_id is stored as text of the index.
                    categoriesVisibilitesArgs.add(String.valueOf(index));

                    // on gère différents cas : 01:00, ou 01:04, ou 01:05, ou 01:06, ou 01:09
                    int vTimeFrom;
                    try
                    {
                        String fromSTR = visibility.getFrom();
                        // A time without seconds is padded to "HH:mm:ss", so "01:30" becomes
                        // "013000", then 13000 / 100 = 130, an HHMM value. A null or non-numeric
                        // value falls back to 0.
                        if (fromSTR.length() < 8) {
                            fromSTR += ":00";
                        }
                        vTimeFrom = Integer.parseInt(fromSTR.replace(":", "")) / 100;
                    }
                    catch (Exception ignored)
                    {
                        vTimeFrom = 0;
                    }
                    categoriesVisibilitesArgs.add(String.valueOf(vTimeFrom));

                    // Starts at 0, so a failed parse stores 0 as the end time.
                    int vTimeTo = 0;
                    try
                    {
                        // This uses the same HHMM rule as above. A failure keeps vTimeTo at
                        // 0.
                        String toSTR = visibility.getTo();
                        if (toSTR.length() < 8) {
                            toSTR += ":00";
                        }
                        vTimeTo = Integer.parseInt(toSTR.replace(":", "")) / 100;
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

            // Third pass: links each category to its banners, keeping the banner's own position.
            // Banners whose id_banner is 0 or missing are skipped.
            for (int i = 0; i < categoriesJsonArray.length(); i++)
            {
                mJSONObject = SSJSONUtils.getJSONObject(categoriesJsonArray, i);

                String categoryId = SSJSONUtils.getStringValue(mJSONObject, "id_category");
                JSONArray banners = SSJSONUtils.getJSONArray(mJSONObject, "banners");
                // A category with an empty id or no banners writes nothing here.
                if (!categoryId.isEmpty() && banners != null && banners.length() > 0)
                {
                    for (int index = 0; index < banners.length(); index++)
                    {
                        JSONObject banner = SSJSONUtils.getJSONObject(banners, index);

                        // Both values are read as ints, so a missing position is stored as the int
                        // getIntValue gives.
                        int bannerId = SSJSONUtils.getIntValue(banner, "id_banner");
                        int bannerOrder = SSJSONUtils.getIntValue(banner, "position");

                        // Only positive banner ids are linked.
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

            // Last pass: product links in array order. The order becomes position, which
            // produits() sorts by inside each category.
            for (int i = 0; i < categoriesJsonArray.length(); i++)
            {
                mJSONObject = SSJSONUtils.getJSONObject(categoriesJsonArray, i);

                // A null id skips the category's products.
                String categoryId = SSJSONUtils.getNullableStringValue(mJSONObject, "id_category");
                JSONArray products = SSJSONUtils.getJSONArray(mJSONObject, "products");
                if (categoryId != null && products != null && products.length() > 0)
                {
                    // j counts from 0 and always equals index here, since one row is written per
                    // element.
                    int j = 0;
                    for (int index = 0; index < products.length(); index++)
                    {
                        // Product ids are read with getString and stored as text.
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

            // Reached only when all four passes succeeded.
            mSQLiteDatabase.execSQL("COMMIT;");
        }
        catch (Exception e)
        {
            SSUtils.log("SSCarteDAO", "Error while saveCategories " + e.getMessage());
        }
        finally
        {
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

            SSQueriesLibrary.baseIsLocked = false;
        }
    }

    /**
     * Retourne la liste des tags
     */
    public static List<SSTag> tags(Context context) {
        // Reads every tag, ordered by id_tag. A NULL id reads as 0 and a NULL name as "". An error
        // is logged and the list built so far is returned.
        SSQueriesLibrary queriesLibrary = null;
        Cursor c = null;

        List<SSTag> list = new ArrayList<>();
        // Read methods take the same flag as the writers, so a read waits for any save in
        // progress.
        while (SSQueriesLibrary.baseIsLocked) {
            SystemClock.sleep(100);
        }

        SSQueriesLibrary.baseIsLocked = true;

        try {
            queriesLibrary = new SSQueriesLibrary(context);
            // A writable handle is used for this read, as in every read method here.
            SQLiteDatabase db = queriesLibrary.getWritableDatabase();

            String sql = "";
            // COALESCE gives each column a non-null value so getInt and getString never see NULL.
            sql += "SELECT COALESCE(id_tag, 0), ";
            sql += "COALESCE(name, '') ";
            sql += "FROM tags ";
            sql += "ORDER BY id_tag ASC ";

            c = db.rawQuery(sql, null);

            // One SSTag per row, in id order.
            while (c.moveToNext()) {
                SSTag tag = new SSTag();
                tag.setIdTag(c.getInt(0));
                tag.setNom(c.getString(1));

                list.add(tag);
            }
        } catch (Exception e) {
            SSUtils.log("SSCarteDAO", "Error tag : " + e.getMessage());
        } finally {
            // The cursor and helper are closed before the flag is cleared.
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

        // An empty list when the table is empty or the query failed.
        return list;
    }

    /**
     * Retourne le boost
     */
    public static SSBoost boost(Context context, int idProduit, int dayId, int hour, Date date_time_db, boolean is_vae, int idMagasin) {
        // Returns the boost settings of product idProduit, or null when no row passes the filters.
        // The boost target t must be inside its date window at date_time_db, have a
        // produits_visibilites row for dayId covering hour, and have a produits_modifiers row. The
        // source product must be enabled for the chosen mode and pass its store exclusion test.
        SSQueriesLibrary queriesLibrary = null;
        Cursor c = null;
        SSBoost boost = null;
        while (SSQueriesLibrary.baseIsLocked) {
            SystemClock.sleep(100);
        }

        SSQueriesLibrary.baseIsLocked = true;

        try {
            queriesLibrary = new SSQueriesLibrary(context);
            // The query is assembled by string concatenation. Only the day and product id are
            // bound parameters.
            SQLiteDatabase db = queriesLibrary.getWritableDatabase();

            String sql = "";
            // All boost columns are read through COALESCE, so a product saved without
            // product_boost yields zeros and empty strings.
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
            // p is the product asking for a boost, and t is the product its boost_target points
            // to.
            sql += "FROM produits p ";
            // Joining produits to itself lets the filters below test the target product, not the
            // source.
            sql += "JOIN produits t ";
            sql += "ON ( ";
            sql += " p.boost_target = t.id_produit ";
            // date_time_db is compared in seconds, as stored by saveProduits, e.g. getTime()
            // 1700000000000 gives 1700000000. A NULL window defaults to 0 and 3000000000.
            sql += " AND COALESCE(t.visibility_from, 0) <= " + (date_time_db.getTime()/1000) + " ";
            sql += " AND COALESCE(t.visibility_to, 3000000000) >= " + (date_time_db.getTime()/1000) + " ";
            sql += " ) ";
            // The target must have a visibility row for the bound day.
            sql += "JOIN produits_visibilites pv ";
            sql += "ON ( ";
            sql += " t.id_produit = pv.produit_id";
            sql += " AND pv.jour_id = ? ";
            // hour is an HHMM integer such as 1230. A NULL range defaults to 0 to 2359, which
            // accepts every time.
            sql += " AND COALESCE(pv.visibility_from, 0) <= " + hour + " ";
            sql += " AND COALESCE(pv.visibility_to, 2359) >= " + hour;
            sql += ") ";
            // An inner join: a target without a produits_modifiers row gives no boost.
            sql += "JOIN produits_modifiers m ";
            sql += "ON (t.id_produit = m.produit_id) ";
            // The source product is the second bound parameter.
            sql += "WHERE p.id_produit = ? ";
            // is_vae picks which enable flag of the source product must be 1.
            sql += (is_vae ? " AND p.enable_vae = 1 " : " AND p.enable_vad = 1 ");
            // boost_stores holds text such as ",12,34,". With exclusion 0 the boost always
            // applies, with 1 only when idMagasin is not in that list, and with 2 only when it is.
            // For idMagasin 12 the pattern built is '%,12,%'.
            sql += "AND (p.boost_exclusion = 0 ";
            sql += "OR (p.boost_exclusion = 1 AND p.boost_stores NOT LIKE '%,'||" + idMagasin + "||',%') ";
            sql += "OR (p.boost_exclusion = 2 AND p.boost_stores LIKE '%,'||" + idMagasin + "||',%')) ";

            // The two ? appear in this order in the text: pv.jour_id first, then p.id_produit.
            List<String> params = new ArrayList<>();
            params.add(String.valueOf(dayId));
            params.add(String.valueOf(idProduit));
            c = db.rawQuery(sql, params.toArray(new String[params.size()]));


            // Each row overwrites boost, so the last row returned wins.
            while (c.moveToNext()) {
                boost = new SSBoost();

                boost.setTarget(c.getInt(0));
                boost.setMapping(c.getInt(1));
                boost.setTrigger(c.getInt(2));
                boost.setTitre(c.getString(3));
                boost.setMessage(c.getString(4));
                boost.setImage(c.getInt(5));
                boost.setCta(c.getString(6));
                // Push and banner flags are turned back into booleans by comparing with 1.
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

        // null when no row matched or the query failed.
        return boost;
    }


    /**
     * Permet de connaitre si un produit est une box personnalisée
     */
    public static boolean isCustomBox(Context context, int idProduit) {
        // True when the first side-dish group of the product, the one saved at position 0, has the
        // template custom_box_42. Returns false when the product has no such row or the query
        // fails.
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
            // The comparison yields 1 or 0 per row, which is read back as an int below.
            sql += "SELECT (template = \"custom_box_42\") AS is_custom_box ";
            sql += "FROM produits_accompagnements ";
            // Only the group at position 0 is considered, i.e. the first entry of sidedishes in
            // saveProduits.
            sql += "WHERE produit_id = ? ";
            sql += "AND position = 0 ";

            List<String> params = new ArrayList<>();
            params.add(String.valueOf(idProduit));
            c = db.rawQuery(sql, params.toArray(new String[params.size()]));


            // The last row read decides the result.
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

        // false by default.
        return customBox;
    }

    // ----------------------------------------------------------------------------------------------------
    // Accompagnements standard
    // ----------------------------------------------------------------------------------------------------
    public static List<SSAccompagnement> accompagnementsStandard(Context context, int idProduit, int parentId, int jour, int heure, Date now, boolean vae) {
        // Builds a product's side-dish groups and the products each group offers, from
        // produits_accompagnements and the products of each group's category. Rows come ordered by
        // group position, so consecutive rows with the same group id are gathered into one
        // SSAccompagnement. A parentId of 0 asks for top-level groups, and a positive parentId for
        // the children of that group.
        List<SSAccompagnement> accompagnements = new ArrayList<>();

        SSQueriesLibrary library = null;
        Cursor cursor = null;
        try {
            // Wait until the database lock is released, then take it
            while (SSQueriesLibrary.baseIsLocked) {
                SystemClock.sleep(100);
            }
            SSQueriesLibrary.baseIsLocked = true;

            library = new SSQueriesLibrary(context);
            SQLiteDatabase database = library.getWritableDatabase();
            // In the default catalogue, prices come from produits and only products with
            // print_if_no_store = 1 are joined. Otherwise prices, and an overriding macaron m2,
            // come from produits_modifiers.
            boolean isDefaultCatalogue = SSGeolocation.shared().isDefaultCatalogue();

            // Columns 0 to 19 describe the group and columns 20 onward the product. The cursor
            // reads below rely on these fixed positions.
            String sql = "SELECT COALESCE(c.id_categorie, 0), ";
            sql += "COALESCE(a.title, ''), ";
            sql += "COALESCE(c.name, ''), ";
            sql += "COALESCE(a.subtitle, ''), ";
            sql += "COALESCE(c.picture, 0), ";
            sql += "COALESCE(a.id_accompagnement, 0), ";
            sql += "COALESCE(a.is_required, 0), ";
            sql += "COALESCE(a.is_free, 0), ";
            sql += "COALESCE(a.quantite_min, 0), ";
            sql += "COALESCE(a.quantite_max, 0), ";
            sql += "COALESCE(a.display_plus, 0), ";
            sql += "COALESCE(a.template, 'default'), ";
            sql += "COALESCE(a.default_ids, ''), ";
            sql += "COALESCE(a.multiple_by_product, 0), ";
            sql += "COALESCE(a.erreur_description, ''), ";
            sql += "COALESCE(a.button_ok, ''), ";
            sql += "COALESCE(a.pos_custom_box, ''), ";
            sql += "COALESCE(a.id_product_immutable, ''), ";
            sql += "COALESCE(a.id_product_max, ''), ";
            sql += "COALESCE(a.tutorial, 0), ";

            // The product columns start at index 20.
            sql += "COALESCE(p.id_produit, 0), ";
            sql += "COALESCE(p.reference, ''), ";
            sql += "COALESCE(p.name, ''), ";
            sql += "COALESCE(p.description, ''), ";
            sql += "COALESCE(p.description_short, ''), ";
            // Column 25 and 26 take the TTC prices from the catalogue or the modifier table,
            // depending on the flag.
            if (isDefaultCatalogue) {
                sql += "COALESCE(p.price_ttc, 0.0), ";
                sql += "COALESCE(p.price_ttc_vae, 0.0), ";
            } else {
                sql += "COALESCE(pm.price_ttc, 0.0), ";
                sql += "COALESCE(pm.price_ttc_vae, 0.0), ";
            }
            sql += "COALESCE(p.price_ht, 0.0), ";
            sql += "COALESCE(p.price_ht_vae, 0.0), ";
            sql += "COALESCE(p.deposit, 0.0), ";
            sql += "COALESCE(p.has_payment_restrictions, 0), ";
            sql += "COALESCE(p.quantity, 0), ";
            sql += "COALESCE(p.link, ''), ";
            sql += "COALESCE(p.picture, 0), ";
            sql += "COALESCE(p.picture_custom, 0), ";
            sql += "COALESCE(m.id_macaron, 0), ";
            sql += "COALESCE(m.name, ''), ";
            sql += "COALESCE(p.strikethrough_price, 0), ";
            sql += "COALESCE(p.strikethrough_price_vae, 0), ";
            sql += "COALESCE(a.is_attached, 0), ";
            sql += "COALESCE(a.display_size, 0), ";
            sql += "COALESCE(m.template, ''), ";
            sql += "COALESCE(m.color, ''), ";
            sql += "COALESCE(m.text_color, ''), ";
            sql += "COALESCE(p.mobile_format, ''), ";
            sql += "COALESCE(p.not_use_min_voucher, 0), ";

            // The default catalogue selects five constants here, so columns 46 to 50 exist in both
            // cases.
            if (isDefaultCatalogue) {
                sql += "0, '', '', '', '' ";
            } else {
                sql += "COALESCE(m2.id_macaron, 0), ";
                sql += "COALESCE(m2.name, ''), ";
                sql += "COALESCE(m2.template, ''), ";
                sql += "COALESCE(m2.color, ''), ";
                sql += "COALESCE(m2.text_color, '') ";
            }

            // Every join is LEFT, so a group row is returned even when it has no category or
            // product.
            sql += "FROM produits_accompagnements a ";
            // A group's products come from its category through produits_categories.
            sql += "LEFT JOIN categories c ON (a.categorie_id = c.id_categorie) ";
            sql += "LEFT JOIN produits_categories pc ON (c.id_categorie = pc.categorie_id) ";
            // The print_if_no_store test is part of the join condition, so a failing product
            // leaves p NULL instead of removing the row.
            sql += "LEFT JOIN produits p ON (pc.produit_id = p.id_produit ";
            if (isDefaultCatalogue) {
                sql += "AND p.print_if_no_store = 1 ";
            }
            sql += ") ";
            // The day is bound as the first parameter. A product with no row for that day keeps pv
            // NULL, and the COALESCE defaults 0 and 2359 then accept any time.
            sql += "LEFT JOIN produits_visibilites pv ON (p.id_produit = pv.produit_id AND pv.jour_id = ?) ";
            // produits_modifiers and its macaron are joined only outside the default catalogue,
            // matching the columns chosen above.
            if (!isDefaultCatalogue) {
                sql += "LEFT JOIN produits_modifiers pm ON (p.id_produit = pm.produit_id) ";
            }
            sql += "LEFT JOIN macarons m ON (p.macaron_id = m.id_macaron) ";
            if (!isDefaultCatalogue) {
                sql += "LEFT JOIN macarons m2 ON (pm.id_macaron = m2.id_macaron) ";
            }
            // The product id is the second bound parameter.
            sql += "WHERE a.produit_id = ? ";

            // For a child request, the product must exist, be visible at heure or flagged
            // visibility_display, be inside its date window at now or flagged display_outdated,
            // and be enabled for the mode.
            if (parentId > 0) {
                sql += "AND a.parent_id = ? ";
                sql += "AND a.template IN ('grouped_list', 'custom_box_42') ";
                sql += "AND p.id_produit IS NOT NULL ";
                if (!isDefaultCatalogue) {
                    sql += "AND pm.produit_id IS NOT NULL ";
                }
                // heure is an HHMM value such as 1230.
                sql += "AND ((COALESCE(pv.visibility_from, 0) <= " + heure + " AND COALESCE(pv.visibility_to, 2359) >= " + heure + ") OR COALESCE(pv.visibility_display, 0) == 1) ";
                // now is compared in seconds, e.g. 1700000000.
                sql += "AND ((COALESCE(p.visibility_from, 0) <= " + (now.getTime()/1000) + " AND COALESCE(p.visibility_to, 3000000000) >= " + (now.getTime()/1000) + ") OR COALESCE(p.display_outdated, 0) == 1) ";
                if (vae) {
                    sql += "AND p.enable_vae = 1 ";
                } else {
                    sql += "AND p.enable_vad = 1 ";
                }
            } else {
                // For top-level groups, grouped_list and custom_box_42 groups skip the product
                // filters entirely, so all their joined rows are returned. This includes rows
                // where p is NULL, which produce an SSProduit with the COALESCE defaults, such as
                // id 0.
                sql += "AND a.parent_id = 0 ";
                // Groups with any other template must pass every product filter in the bracket
                // below.
                sql += "AND (a.template IN ('grouped_list', 'custom_box_42') OR ( ";
                sql += " p.id_produit IS NOT NULL ";
                if (!isDefaultCatalogue) {
                    sql += "AND pm.produit_id IS NOT NULL ";
                }
                sql += " AND ((COALESCE(pv.visibility_from, 0) <= " + heure + " AND COALESCE(pv.visibility_to, 2359) >= " + heure + ") OR COALESCE(pv.visibility_display, 0) == 1) ";
                sql += " AND ((COALESCE(p.visibility_from, 0) <= " + (now.getTime()/1000) + " AND COALESCE(p.visibility_to, 3000000000) >= " + (now.getTime()/1000) + ") OR COALESCE(p.display_outdated, 0) == 1) ";
                if (vae) {
                    sql += " AND p.enable_vae = 1 ";
                } else {
                    sql += " AND p.enable_vad = 1 ";
                }
                sql += " )) ";
            }

            // heure is HHMM: from 1600 on, only groups flagged evening are kept, and before that
            // only groups flagged midday. For example, 1559 counts as midday and 1600 as evening.
            if (heure >= 1600) {
                sql += "AND a.evening = 1 ";
            } else {
                sql += "AND a.midday = 1 ";
            }

            // Ordering by group position first keeps each group's rows together, which the
            // grouping loop below relies on.
            sql += "ORDER BY a.position ASC, ";
            sql += "pc.position ASC, ";
            sql += "p.id_produit ASC ";

            // Parameter order follows the ? in the text: jour for pv.jour_id, idProduit for
            // a.produit_id, then parentId when it was added.
            List<String>listString = new ArrayList<>();
            listString.add(String.valueOf(jour));
            listString.add(String.valueOf(idProduit));
            if (parentId > 0) {
                listString.add(String.valueOf(parentId));
            }
            cursor = database.rawQuery(sql, listString.toArray(new String[listString.size()]));

            // -1 differs from any stored id, so the first row starts a new group.
            int idAccompagnement = -1;

            while (cursor.moveToNext()) {
                // A new group starts whenever column 5, the group id, changes from the previous
                // row.
                if (cursor.getInt(5) != idAccompagnement) {
                    idAccompagnement = cursor.getInt(5);
                    SSAccompagnement accompagnement = new SSAccompagnement();
                    accompagnement.setIdCategorie(cursor.getInt(0));
                    accompagnement.setNom(cursor.getString(1));
                    // The group title falls back to the category name when a.title is empty.
                    if (accompagnement.getNom().isEmpty()) {
                        accompagnement.setNom(cursor.getString(2));
                    }
                    accompagnement.setSubtitle(cursor.getString(3));
                    accompagnement.setPicture(cursor.getInt(4));
                    accompagnement.setIdAccompagnement(cursor.getInt(5));
                    accompagnement.setRequired(cursor.getInt(6) == 1);
                    // is_attached and display_size sit at columns 39 and 40, after the product
                    // columns.
                    accompagnement.setAttached(cursor.getInt(39) == 1);
                    accompagnement.setDisplaySize(cursor.getInt(40));
                    accompagnement.setFree(cursor.getInt(7) == 1);
                    // Quantities are read as ints. A NULL quantite_min reads as 0 through
                    // COALESCE.
                    accompagnement.setQuantiteMin(cursor.getInt(8));
                    accompagnement.setQuantiteMax(cursor.getInt(9));
                    accompagnement.setDisplayPlus(cursor.getInt(10) == 1);
                    accompagnement.setTemplate(cursor.getString(11));
                    // An empty string splits into a list holding one empty string, so these lists
                    // are never empty.
                    accompagnement.setIdsDefault(Arrays.asList(cursor.getString(12).split(Pattern.quote(","))));
                    accompagnement.setMultipleByProduct(cursor.getInt(13) == 1);
                    accompagnement.setErreurDescription(cursor.getString(14));
                    accompagnement.setButtonOk(cursor.getString(15));
                    // The custom box positions, immutable ids and max ids use the same comma
                    // split.
                    accompagnement.setPositions(Arrays.asList(cursor.getString(16).split(Pattern.quote(","))));
                    accompagnement.setProductsImmutable(Arrays.asList(cursor.getString(17).split(Pattern.quote(","))));
                    accompagnement.setProductMax(Arrays.asList(cursor.getString(18).split(Pattern.quote(","))));
                    accompagnement.setTutorial(cursor.getInt(19));
                    accompagnements.add(accompagnement);
                }


                // Every row, including the first row of a group, also yields one product.
                SSProduit produit = new SSProduit();
                produit.setIdProduit(cursor.getInt(20));
                produit.setReference(cursor.getString(21));
                produit.setNom(cursor.getString(22));
                produit.setDescription(cursor.getString(23));
                produit.setDescriptionShort(cursor.getString(24));
                produit.setPrixTTC(cursor.getDouble(25));
                produit.setPrixTTCVae(cursor.getDouble(26));
                produit.setPrixHT(cursor.getDouble(27));
                produit.setPrixHTVae(cursor.getDouble(28));
                produit.setDeposit(cursor.getDouble(29));
                produit.setHasPaymentRestrictions(cursor.getInt(30) == 1);
                produit.setQuantity(cursor.getInt(31));
                produit.setLink(cursor.getString(32));
                produit.setPicture(cursor.getInt(33));
                produit.setCustomPicture(cursor.getInt(34));

                // Each product goes to the group started most recently.
                if (accompagnements.size() > 0) {
                    accompagnements.get(accompagnements.size()-1).getProduits().add(produit);
                }

                // The modifier macaron in columns 46 to 50 takes precedence. The product's own
                // macaron is used only when that id is 0, which is always the case in the default
                // catalogue.
                if (cursor.getInt(46) > 0) {
                    SSMacaron macaron = new SSMacaron();
                    macaron.setIdMacaron(cursor.getInt(46));
                    macaron.setNom(cursor.getString(47));
                    macaron.setTemplate(cursor.getString(48));
                    macaron.setColor(cursor.getString(49));
                    macaron.setTextColor(cursor.getString(50));
                    produit.setMacaron(macaron);
                } else if (cursor.getInt(35) > 0) {
                    SSMacaron macaron = new SSMacaron();
                    macaron.setIdMacaron(cursor.getInt(35));
                    macaron.setNom(cursor.getString(36));
                    macaron.setTemplate(cursor.getString(41));
                    macaron.setColor(cursor.getString(42));
                    macaron.setTextColor(cursor.getString(43));
                    produit.setMacaron(macaron);
                }

                // Strikethrough prices come from produits only.
                produit.setStrikethroughPrice(cursor.getDouble(37));
                produit.setStrikethroughPriceVae(cursor.getDouble(38));
                produit.setMobileFormat(cursor.getString(44));
                produit.setNotUseMinVoucher(cursor.getInt(45) == 1);
            }
        } catch (Exception e) {
            SSUtils.log("SSCarteDAO", "Error accompagnements : " + e.getMessage());
        } finally {
            if (library != null) {
                if (cursor != null) {
                    cursor.close();
                }
                try {
                    library.close();
                } catch (Exception e) {
                    SSUtils.log("SSCarteDAO", "Error accompagnements : " + e.getMessage());
                }
            }
            SSQueriesLibrary.baseIsLocked = false;
        }
        return accompagnements;
    }

    //MEIJI
    public static List<SSAccompagnement> accompagnementsMeiji(Context context, int produitId, int parentId, int jour_id, int seconds, Date today, boolean forVae) {

        // Variant of accompagnementsStandard in which a group's products come from
        // accompagnements_produits instead of its category, and group hours come from
        // accompagnements_visibilites. Outside the default catalogue, a product also needs a
        // produits_modifiers row with available = 1 and an accompagnements_modifiers row. When
        // that row has a prix, it replaces all four prices.
        List<SSAccompagnement> accompagnements = new ArrayList<>();
        SSQueriesLibrary sql = null;
        Cursor cursor = null;

        try {

            // On attend que la base soit libre
            while (SSQueriesLibrary.baseIsLocked) {
                SystemClock.sleep(100);
            }

            // On verrouille la base
            SSQueriesLibrary.baseIsLocked = true;

            sql = new SSQueriesLibrary(context);
            SQLiteDatabase db = sql.getWritableDatabase();

            // On récupère le flag indiquant si le catalogue utilisé est le catalogue par défaut
            boolean isGodefroyCatalogue = SSGeolocation.shared().isDefaultCatalogue();

            // DISTINCT removes identical rows the joins may produce.
            String requete = "SELECT DISTINCT ";
            // a.id_accompagnement fills columns 0, 4 and 5, and a.title columns 1 and 2. The first
            // 20 columns thus keep the same positions as in accompagnementsStandard.
            requete += "COALESCE(a.id_accompagnement, 0), ";
            requete += "COALESCE(a.title, ''), ";
            requete += "COALESCE(a.title, ''), "; // Titre de secours si le premier est vide
            requete += "COALESCE(a.subtitle, ''), ";
            requete += "COALESCE(a.id_accompagnement, 0), ";
            requete += "COALESCE(a.id_accompagnement, 0), ";
            requete += "COALESCE(a.is_required, 0), ";
            requete += "COALESCE(a.is_free, 0), ";
            requete += "COALESCE(a.quantite_min, 0), ";
            requete += "COALESCE(a.quantite_max, 0), ";
            requete += "COALESCE(a.display_plus, 0), ";
            requete += "COALESCE(a.template, 'default'), ";
            requete += "COALESCE(a.default_ids, ''), ";
            requete += "COALESCE(a.multiple_by_product, 0), ";
            requete += "COALESCE(a.erreur_description, ''), ";
            requete += "COALESCE(a.button_ok, ''), ";
            // get position as a string
            requete += "COALESCE(a.pos_custom_box, ''), ";
            // Columns 17 and 18 carry the per-product quantities from accompagnements_produits,
            // rather than the group's comma lists.
            requete += "COALESCE(ap.quantity_immutable, ''), ";
            requete += "COALESCE(ap.quantity_max, ''), ";
            // get tutorial
            requete += "COALESCE(a.tutorial, 0), ";
            // Info produit
            requete += "COALESCE(p.id_produit, 0), ";
            requete += "COALESCE(p.reference, ''), ";
            requete += "COALESCE(p.name, ''), ";
            requete += "COALESCE(p.description, ''), ";
            requete += "COALESCE(p.description_short, ''), ";
            // In this method the flag test is written the other way round, but the result matches
            // accompagnementsStandard: modifier prices outside the default catalogue.
            if (!isGodefroyCatalogue) {
                requete += "COALESCE(pm.price_ttc, 0.0), ";
                requete += "COALESCE(pm.price_ttc_vae, 0.0), ";
            } else {
                requete += "COALESCE(p.price_ttc, 0.0), ";
                requete += "COALESCE(p.price_ttc_vae, 0.0), ";
            }
            requete += "COALESCE(p.price_ht, 0.0), ";
            requete += "COALESCE(p.price_ht_vae, 0.0), ";
            requete += "COALESCE(p.deposit, 0.0), ";
            requete += "COALESCE(p.has_payment_restrictions, 0), ";
            requete += "COALESCE(p.quantity, 0), ";
            requete += "COALESCE(p.link, ''), ";
            requete += "COALESCE(p.picture, 0), ";
            requete += "COALESCE(p.picture_custom, 0), ";
            // Macaron
            requete += "COALESCE(m.id_macaron, 0), ";
            requete += "COALESCE(m.name, ''), ";
            requete += "COALESCE(p.strikethrough_price, 0), ";
            requete += "COALESCE(p.strikethrough_price_vae, 0), ";
            // On prend le prix de l'accompagnement modifier si besoin
            if (!isGodefroyCatalogue) {
                // Column 39 is the forced price, -1 when there is none. Every later column sits
                // one index higher than in accompagnementsStandard.
                requete += "COALESCE(am.prix, -1), ";
            } else {
                requete += "-1, ";
            }
            // is_attached and display_size are at 40 and 41 here.
            requete += "COALESCE(a.is_attached, 0), ";
            requete += "COALESCE(a.display_size, 0), ";
            requete += "COALESCE(m.template, ''), ";
            requete += "COALESCE(m.color, ''), ";
            requete += "COALESCE(m.text_color, ''), ";
            requete += "COALESCE(p.mobile_format, ''), ";
            // Add p.not_use_min_voucher
            requete += "COALESCE(p.not_use_min_voucher, 0), ";
            // Without the modifier join, constants keep columns 47 to 51 present.
            if (!isGodefroyCatalogue) {

                // Si le macaron est overide
                requete += "COALESCE(m2.id_macaron, 0), ";
                requete += "COALESCE(m2.name, ''), ";
                requete += "COALESCE(m2.template, ''), ";
                requete += "COALESCE(m2.color, ''), ";
                requete += "COALESCE(m2.text_color, '') ";

            } else {

                // Si le macaron n'est pas overide
                requete += "0, ";
                requete += "'', ";
                requete += "'', ";
                requete += "'', ";
                requete += "'' ";
            }
            // The join to accompagnements_produits is inner, so groups without linked products are
            // dropped.
            requete += "FROM produits_accompagnements a ";
            // Info accompagnement-produit
            requete += "INNER JOIN accompagnements_produits ap ON (a.id_accompagnement = ap.accompagnement_id) ";
            // Produit
            requete += "LEFT JOIN produits p ON (ap.produit_id = p.id_produit ";
            // Sur le catalogue par défaut, on garde seulement les produits affichables sans magasin
            if (isGodefroyCatalogue) {
                requete += "AND p.print_if_no_store = 1 ";
            }
            requete += ") ";

            // Visibilite de produit
            requete += "LEFT JOIN produits_visibilites pv ON (p.id_produit = pv.produit_id AND pv.jour_id = ?) ";
            // Both modifier tables are joined only when not in the default catalogue.
            if (!isGodefroyCatalogue) {
                requete += "LEFT JOIN produits_modifiers pm ON (p.id_produit = pm.produit_id) ";
                requete += "LEFT JOIN accompagnements_modifiers am ON (a.id_accompagnement = am.accompagnement_id AND p.id_produit = am.produit_id) ";
            }
            // Macaron
            requete += "LEFT JOIN macarons m ON (p.macaron_id = m.id_macaron) ";
            // m2 comes from the produits_modifiers macaron id.
            if (!isGodefroyCatalogue) {
                requete += "LEFT JOIN macarons m2 ON (pm.id_macaron = m2.id_macaron) ";
            }
            // Visibilite accompagnement
            requete += "LEFT JOIN accompagnements_visibilites av ON (a.id_accompagnement = av.accompagnement_id AND av.jour_id = ?) ";

            // WHERE
            requete += "WHERE a.produit_id = ? ";
            // pm n'est joint que hors catalogue par défaut
            if (!isGodefroyCatalogue) {
                // Because this test is in the WHERE clause, a row without a modifiers row is
                // dropped even for grouped_list groups.
                requete += "AND pm.available = 1 ";
            }
            // Child groups are selected by their parent_id, which is bound after the product id.
            if (parentId > 0) {
                requete += "AND a.parent_id = ? ";
                requete += "AND a.template IN ('grouped_list', 'custom_box_42') ";
                requete += "AND p.id_produit IS NOT NULL ";
                if (!isGodefroyCatalogue) {
                    requete += "AND pm.produit_id IS NOT NULL ";
                    requete += "AND am.produit_id IS NOT NULL ";
                }
                // seconds is compared as an HHMM value such as 1230, against both product and
                // group hours.
                requete += "AND ((COALESCE(pv.visibility_from, 0) <= " + seconds + " AND COALESCE(pv.visibility_to, 2359) >= " + seconds + ") OR COALESCE(pv.visibility_display, 0) == 1) ";
                requete += "AND ((COALESCE(p.visibility_from, 0) <= " + (today.getTime()/1000) + " AND COALESCE(p.visibility_to, 3000000000) >= " + (today.getTime()/1000) + ") OR COALESCE(p.display_outdated, 0) == 1) ";
                // Group hours from accompagnements_visibilites, with a NULL range treated as 0 to
                // 2359.
                requete += "AND (COALESCE(av.visibility_from, 0) <= " + seconds + " AND COALESCE(av.visibility_to, 2359) >= " + seconds + ") ";
                if (forVae) {
                    requete += "AND p.enable_vae = 1 ";
                } else {
                    requete += "AND p.enable_vad = 1 ";
                }
            } else {
                // The top-level branch lets grouped_list and custom_box_42 groups through without
                // the product checks.
                requete += "AND a.parent_id = 0 ";
                requete += "AND (a.template IN ('grouped_list', 'custom_box_42') OR ( ";
                requete += " p.id_produit IS NOT NULL ";
                if (!isGodefroyCatalogue) {
                    requete += "AND pm.produit_id IS NOT NULL ";
                    requete += "AND am.produit_id IS NOT NULL ";
                }
                requete += " AND ((COALESCE(pv.visibility_from, 0) <= " + seconds + " AND COALESCE(pv.visibility_to, 2359) >= " + seconds + ") OR COALESCE(pv.visibility_display, 0) == 1) ";
                requete += " AND ((COALESCE(p.visibility_from, 0) <= " + (today.getTime()/1000) + " AND COALESCE(p.visibility_to, 3000000000) >= " + (today.getTime()/1000) + ") OR COALESCE(p.display_outdated, 0) == 1) ";
                requete += "AND (COALESCE(av.visibility_from, 0) <= " + seconds + " AND COALESCE(av.visibility_to, 2359) >= " + seconds + ") ";
                if (forVae) {
                    requete += " AND p.enable_vae = 1 ";
                } else {
                    requete += " AND p.enable_vad = 1 ";
                }
                requete += " )) ";
            }

            // Order by
            requete += "ORDER BY a.position ASC, ";
            // Products are ordered by id in the default catalogue, and by the modifier position k
            // otherwise.
            if (isGodefroyCatalogue) {
                requete += "p.id_produit ASC ";
            } else {
                requete += "am.position ASC ";

            }

            // Two jour_id values are bound, first for pv and then for av, matching the order of
            // the ? in the joins. produitId follows, and parentId when it is positive.
            List<String> args = new ArrayList<>();
            args.add(String.valueOf(jour_id)); // jour_id pour produit
            args.add(String.valueOf(jour_id)); // jour_id pour accompagnement
            args.add(String.valueOf(produitId)); // produit_id
            if (parentId > 0) {
                args.add(String.valueOf(parentId)); // parent_id pour le filtre
            }

            // The query text holds the times as literals, so only the listed arguments are bound.
            cursor = db.rawQuery(requete, args.toArray(new String[args.size()]));

            // -1 forces the first row to start a new group.
            int tmpId = -1;

            while (cursor.moveToNext()) {

                // A new group starts whenever column 5 changes. tmpId is updated at the end of
                // this block.
                if (cursor.getInt(5) != tmpId) {

                    SSAccompagnement accompagnement = new SSAccompagnement();
                    // Column 0 holds the group id in this query, and it is stored as the category
                    // id.
                    accompagnement.setIdCategorie(cursor.getInt(0));
                    accompagnement.setNom(cursor.getString(1));

                    if (accompagnement.getNom().isEmpty()) {
                        accompagnement.setNom(cursor.getString(2));
                    }

                    accompagnement.setSubtitle(cursor.getString(3));
                    accompagnement.setPicture(cursor.getInt(4));
                    accompagnement.setIdAccompagnement(cursor.getInt(5));
                    accompagnement.setRequired(cursor.getInt(6) == 1);
                    accompagnement.setAttached(cursor.getInt(40) == 1);
                    accompagnement.setDisplaySize(cursor.getInt(41));
                    accompagnement.setFree(cursor.getInt(7) == 1);
                    accompagnement.setQuantiteMin(cursor.getInt(8));
                    accompagnement.setQuantiteMax(cursor.getInt(9));
                    accompagnement.setDisplayPlus(cursor.getInt(10) == 1);
                    accompagnement.setTemplate(cursor.getString(11));
                    accompagnement.setIdsDefault(Arrays.asList(cursor.getString(12).split(Pattern.quote(","))));
                    accompagnement.setMultipleByProduct(cursor.getInt(13) == 1);
                    accompagnement.setErreurDescription(cursor.getString(14));
                    accompagnement.setButtonOk(cursor.getString(15));
                    accompagnement.setPositions(Arrays.asList(cursor.getString(16).split(Pattern.quote(","))));
                    // tutorial
                    accompagnement.setTutorial(cursor.getInt(19));
                    accompagnements.add(accompagnement);

                    tmpId = cursor.getInt(5);
                }

                SSProduit produit = new SSProduit();
                produit.setIdProduit(cursor.getInt(20));
                produit.setReference(cursor.getString(21));
                produit.setNom(cursor.getString(22));
                produit.setDescription(cursor.getString(23));
                produit.setDescriptionShort(cursor.getString(24));
                // Prix forcé par l'accompagnement modifier (-1 si absent)
                double forcePrixTTC = cursor.getDouble(39);
                produit.setPrixTTC((forcePrixTTC >= 0) ? forcePrixTTC : cursor.getDouble(25));
                produit.setPrixTTCVae((forcePrixTTC >= 0) ? forcePrixTTC : cursor.getDouble(26));
                produit.setPrixHT((forcePrixTTC >= 0) ? forcePrixTTC : cursor.getDouble(27));
                produit.setPrixHTVae((forcePrixTTC >= 0) ? forcePrixTTC : cursor.getDouble(28));
                produit.setDeposit(cursor.getDouble(29));
                produit.setHasPaymentRestrictions(cursor.getInt(30) == 1);
                produit.setQuantity(cursor.getInt(31));
                produit.setLink(cursor.getString(32));
                produit.setPicture(cursor.getInt(33));
                produit.setCustomPicture(cursor.getInt(34));
                // Quantities from accompagnements_produits are set per product; stored text that
                // is not numeric may read as 0.
                produit.setQuantityImmutable(cursor.getInt(17));
                produit.setQuantityMax(cursor.getInt(18));
                // Each product goes to the last group created.
                if (!accompagnements.isEmpty()) {
                    accompagnements.get(accompagnements.size() - 1).getProduits().add(produit);
                }
                // Macaron surchargé par le modifier, sinon macaron du produit
                if (cursor.getInt(47) > 0) {
                    SSMacaron macaron = new SSMacaron();
                    macaron.setIdMacaron(cursor.getInt(47));
                    macaron.setNom(cursor.getString(48));
                    macaron.setTemplate(cursor.getString(49));
                    macaron.setColor(cursor.getString(50));
                    macaron.setTextColor(cursor.getString(51));
                    produit.setMacaron(macaron);
                } else if (cursor.getInt(35) > 0) {
                    SSMacaron macaron = new SSMacaron();
                    macaron.setIdMacaron(cursor.getInt(35));
                    macaron.setNom(cursor.getString(36));
                    macaron.setTemplate(cursor.getString(42));
                    macaron.setColor(cursor.getString(43));
                    macaron.setTextColor(cursor.getString(44));
                    produit.setMacaron(macaron);
                }
                // Strikethrough prices come from produits only, at columns 37 and 38.
                produit.setStrikethroughPrice(cursor.getDouble(37));
                produit.setStrikethroughPriceVae(cursor.getDouble(38));
                // The mobile format
                produit.setMobileFormat(cursor.getString(45));
                produit.setNotUseMinVoucher(cursor.getInt(46) == 1);

            }

        } catch (Exception e) {
            SSUtils.log("SSCarteDAO", "Error accompagnements : " + e.getMessage());
        } finally {

            if (sql != null) {

                if (cursor != null) {
                    cursor.close();
                }
                try {
                    sql.close();
                } catch (Exception closeException) {
                    SSUtils.log("SSCarteDAO", "Error accompagnements : " + closeException.getMessage());
                }
            }

            // On déverrouille la base
            SSQueriesLibrary.baseIsLocked = false;
        }

        return accompagnements;
    }

    // Récupération des accompagnements d'un produit
    public static List<SSAccompagnement> accompagnements(Context context, int idProduit, int idCategorie, int quantity, int accompagnementsWithQuantity, Date hour, boolean deposit) {
        // Picks between the two query variants by the _MEIJI_COMPAT_VERSION_ configuration value
        // "1". The arguments are passed on by position, so idCategorie becomes parentId, quantity
        // the day id, accompagnementsWithQuantity the HHMM time, hour the date and deposit the
        // mode flag.
        String meijiCompatVersion = SSSetupDAO.configuration(context,"_MEIJI_COMPAT_VERSION_");

        // Any value other than "1" selects the standard variant.
        if (meijiCompatVersion.contentEquals("1")) {
            return SSCarteDAO.accompagnementsMeiji(context,idProduit,idCategorie,quantity,accompagnementsWithQuantity,hour,deposit);
        } else {
            return SSCarteDAO.accompagnementsStandard(context,idProduit,idCategorie,quantity,accompagnementsWithQuantity,hour,deposit);
        }
    }

    // Récupération des images d'un produit
    public static List<Integer> photos(Context context, int idProduit) {
        // Returns the picture ids saved for the product by saveProduits, in stored position order.
        // The list is empty when there are none or the query fails.
        List<Integer> photos = new ArrayList<>();

        SSQueriesLibrary basesqlite = null;
        Cursor c = null;

        // On attend que la base soit déverrouillée
        while (SSQueriesLibrary.baseIsLocked)
            SystemClock.sleep(100);
        SSQueriesLibrary.baseIsLocked = true;

        try {
            basesqlite = new SSQueriesLibrary(context);

            SQLiteDatabase db = basesqlite.getWritableDatabase();

            // A NULL picture reads as 0.
            String query = "SELECT COALESCE(picture, 0) ";
            query += "FROM produits_photos ";
            query += "WHERE produit_id = ? ";
            query += "ORDER BY position ASC ";

            List<String> args = new ArrayList<>();
            args.add(String.valueOf(idProduit));

            c = db.rawQuery(query, args.toArray(new String[args.size()]));

            // One id per row.
            while (c.moveToNext()) {
                photos.add(c.getInt(0));
            }

        } catch (Exception ex) {
            SSUtils.log("SSCarteDAO", "Error photos : " + ex.getMessage());
        } finally {
            if (basesqlite != null) {
                if (c != null)
                    c.close();

                try {
                    basesqlite.close();
                } catch (Exception ex) {
                    SSUtils.log("SSCarteDAO", "Error photos : " + ex.getMessage());
                }
            }

            // Deverrouillage de la base
            SSQueriesLibrary.baseIsLocked = false;
        }

        return photos;
    }

    // Récupération des consommables
    public static List<SSConsommable> consommables(Context context) {

        // Lists the products of the category whose id is stored in configurations under
        // _CONSUMABLE_CATEGORY_ID_, in their order within that category.
        List<SSConsommable> consommables = new ArrayList<>();

        SSQueriesLibrary basesqlite = null;
        Cursor c = null;

        // On attend que la base soit déverrouillée
        while (SSQueriesLibrary.baseIsLocked)
            SystemClock.sleep(100);
        SSQueriesLibrary.baseIsLocked = true;

        try {
            basesqlite = new SSQueriesLibrary(context);

            SQLiteDatabase db = basesqlite.getWritableDatabase();

            // The column layout is fixed and read by index below.
            String query = "SELECT COALESCE(p.id_produit, 0), ";
            query += "COALESCE(p.reference, ''), ";
            query += "COALESCE(p.name, ''), ";
            // Prices prefer produits_modifiers and fall back to produits.
            query += "COALESCE(pm.price_ttc, COALESCE(p.price_ttc, 0.0)), ";
            query += "COALESCE(pm.price_ttc_vae, COALESCE(p.price_ttc_vae, 0.0)), ";
            query += "COALESCE(p.price_ht, 0.0), ";
            query += "COALESCE(p.price_ht_vae, 0.0), ";
            query += "COALESCE(p.deposit, 0.0), ";
            query += "COALESCE(p.picture, 0), ";
            query += "COALESCE(p.picture_custom, 0), ";
            // type is the configuration key, among those listed by SSConsommable.values(), whose
            // value equals this product id. When none matches, it is _CONSUMABLE_CATEGORY_ID_.
            query += "COALESCE(c2.id_configuration, '_CONSUMABLE_CATEGORY_ID_'), ";
            query += "COALESCE(p.strikethrough_price, 0), ";
            query += "COALESCE(p.strikethrough_price_vae, 0), ";
            query += "COALESCE(p.mobile_format, '') ";
            // Comma joins require a produits_modifiers row for each product.
            query += "FROM configurations c, ";
            query += "produits_categories pc, ";
            query += "produits p, ";
            query += "produits_modifiers pm ";
            // The keys from SSConsommable.values() are pasted into the IN list as they are.
            query += "LEFT JOIN (SELECT id_configuration, value FROM configurations WHERE id_configuration IN ( "+SSConsommable.values()+")) c2 ";
            query += "ON (p.id_produit = c2.value) ";
            // configurations maps the key to a category id, which then selects the products.
            query += "WHERE c.id_configuration = '_CONSUMABLE_CATEGORY_ID_' ";
            query += "AND c.value = pc.categorie_id ";
            query += "AND pc.produit_id = p.id_produit ";
            query += "AND p.id_produit = pm.produit_id ";
            // Sorted by the product's position inside the consumables category.
            query += "ORDER BY pc.position ASC ";

            c = db.rawQuery(query, null);

            while (c.moveToNext()) {

                SSConsommable consommable = new SSConsommable();

                consommable.setIdProduit(c.getInt(0));
                consommable.setReference(c.getString(1));
                consommable.setNom(c.getString(2));
                consommable.setPrixTTC(c.getDouble(3));
                consommable.setPrixTTCVae(c.getDouble(4));
                consommable.setPrixHT(c.getDouble(5));
                consommable.setPrixHTVae(c.getDouble(6));
                consommable.setDeposit(c.getDouble(7));
                consommable.setPicture(c.getInt(8));
                consommable.setCustomPicture(c.getInt(9));
                // The type key tells the caller which consumable this product is.
                consommable.setType(c.getString(10));
                consommable.setStrikethroughPrice(c.getDouble(11));
                consommable.setStrikethroughPriceVae(c.getDouble(12));
                consommable.setMobileFormat(c.getString(13));

                consommables.add(consommable);
            }

        } catch (Exception ex) {
            SSUtils.log("SSCarteDAO", "Error consommables : " + ex.getMessage());
        } finally {
            if (basesqlite != null) {
                if (c != null)
                    c.close();

                try {
                    basesqlite.close();
                } catch (Exception ex) {
                    SSUtils.log("SSCarteDAO", "Error consommables : " + ex.getMessage());
                }
            }

            // Deverrouillage de la base
            SSQueriesLibrary.baseIsLocked = false;
        }

        return consommables;
    }

    // Récupération des cross-sellings
    public static List<SSProduit> crossSellings(Context context, String crossSellingConstant) {

        // Lists the products of the category whose id is stored in configurations under
        // crossSellingConstant, ordered by product id. Prices come from produits_modifiers.
        List<SSProduit> crossSellings = new ArrayList<>();

        SSQueriesLibrary basesqlite = null;
        Cursor c = null;

        // On attend que la base soit déverrouillée
        while (SSQueriesLibrary.baseIsLocked)
            SystemClock.sleep(100);
        SSQueriesLibrary.baseIsLocked = true;

        try {
            basesqlite = new SSQueriesLibrary(context);

            SQLiteDatabase db = basesqlite.getWritableDatabase();

            // Détermine si catalogue par défaut ou non
            boolean defaultCatalogue = SSGeolocation.shared().isDefaultCatalogue();

            // The macaron columns keep fixed positions: 15 and 16, 19 to 21, and 24 to 28.
            String query = "SELECT COALESCE(p.id_produit, 0), ";
            query += "COALESCE(p.reference, ''), ";
            query += "COALESCE(p.name, ''), ";
            query += "COALESCE(p.description, ''), ";
            query += "COALESCE(p.description_short, ''), ";
            // TTC prices are always taken from produits_modifiers here, whatever the catalogue.
            query += "COALESCE(pm.price_ttc, 0.0), ";
            query += "COALESCE(pm.price_ttc_vae, 0.0), ";
            query += "COALESCE(p.price_ht, 0.0), ";
            query += "COALESCE(p.price_ht_vae, 0.0), ";
            query += "COALESCE(p.deposit, 0.0), ";
            query += "COALESCE(p.has_payment_restrictions, 0), ";
            query += "COALESCE(p.quantity, 0), ";
            query += "COALESCE(p.link, ''), ";
            query += "COALESCE(p.picture, 0), ";
            query += "COALESCE(p.picture_custom, 0), ";
            query += "COALESCE(m.id_macaron, 0), ";
            query += "COALESCE(m.name, ''), ";
            query += "COALESCE(p.strikethrough_price, 0), ";
            query += "COALESCE(p.strikethrough_price_vae, 0), ";
            query += "COALESCE(m.template, ''), ";
            query += "COALESCE(m.color, ''), ";
            query += "COALESCE(m.text_color, ''), ";
            query += "COALESCE(p.mobile_format, ''), ";
            query += "COALESCE(p.not_use_min_voucher, 0), ";

            if (defaultCatalogue) {
                query += "0, '', '', '', '' ";
            } else {
                query += "COALESCE(m2.id_macaron, 0), ";
                query += "COALESCE(m2.name, ''), ";
                query += "COALESCE(m2.template, ''), ";
                query += "COALESCE(m2.color, ''), ";
                query += "COALESCE(m2.text_color, '') ";
            }

            // The comma join to produits_modifiers keeps only products that have a modifiers row.
            query += "FROM configurations c, ";
            query += "produits_categories pc, ";
            query += "produits p, ";
            query += "produits_modifiers pm ";
            query += "LEFT JOIN macarons m ON (p.macaron_id = m.id_macaron) ";

            if (!defaultCatalogue) {
                query += "LEFT JOIN macarons m2 ON (pm.id_macaron = m2.id_macaron) ";
            }

            // crossSellingConstant is bound as the configuration key.
            query += "WHERE c.id_configuration = ? ";
            query += "AND c.value = pc.categorie_id ";
            query += "AND pc.produit_id = p.id_produit ";
            query += "AND p.id_produit = pm.produit_id ";
            // Sorted by product id.
            query += "ORDER BY p.id_produit ASC ";

            List<String> args = new ArrayList<>();
            args.add(crossSellingConstant);

            c = db.rawQuery(query, args.toArray(new String[args.size()]));

            while (c.moveToNext()) {
                SSProduit crossSelling = new SSProduit();

                crossSelling.setIdProduit(c.getInt(0));
                crossSelling.setReference(c.getString(1));
                crossSelling.setNom(c.getString(2));
                crossSelling.setDescription(c.getString(3));
                crossSelling.setDescriptionShort(c.getString(4));
                crossSelling.setPrixTTC(c.getDouble(5));
                crossSelling.setPrixTTCVae(c.getDouble(6));
                crossSelling.setPrixHT(c.getDouble(7));
                crossSelling.setPrixHTVae(c.getDouble(8));
                crossSelling.setDeposit(c.getDouble(9));
                crossSelling.setHasPaymentRestrictions(c.getInt(10) == 1);
                crossSelling.setQuantity(c.getInt(11));
                crossSelling.setLink(c.getString(12));
                crossSelling.setPicture(c.getInt(13));
                crossSelling.setCustomPicture(c.getInt(14));

                // The modifier macaron in columns 24 to 28 takes precedence. Otherwise the
                // product's macaron in columns 15, 16 and 19 to 21 is used.
                if (c.getInt(24) > 0) {
                    SSMacaron macaron = new SSMacaron();

                    macaron.setIdMacaron(c.getInt(24));
                    macaron.setNom(c.getString(25));
                    macaron.setTemplate(c.getString(26));
                    macaron.setColor(c.getString(27));
                    macaron.setTextColor(c.getString(28));

                    crossSelling.setMacaron(macaron);
                } else if (c.getInt(15) > 0) {
                    SSMacaron macaron = new SSMacaron();

                    macaron.setIdMacaron(c.getInt(15));
                    macaron.setNom(c.getString(16));
                    macaron.setTemplate(c.getString(19));
                    macaron.setColor(c.getString(20));
                    macaron.setTextColor(c.getString(21));

                    crossSelling.setMacaron(macaron);
                }

                crossSelling.setStrikethroughPrice(c.getDouble(17));
                crossSelling.setStrikethroughPriceVae(c.getDouble(18));
                crossSelling.setMobileFormat(c.getString(22));
                crossSelling.setNotUseMinVoucher(c.getInt(23) == 1);

                crossSellings.add(crossSelling);
            }

        } catch (Exception ex) {
            SSUtils.log("SSCarteDAO", "Error crossSellings : " + ex.getMessage());
        } finally {
            if (basesqlite != null) {
                if (c != null)
                    c.close();

                try {
                    basesqlite.close();
                } catch (Exception ex) {
                    SSUtils.log("SSCarteDAO", "Error crossSellings : " + ex.getMessage());
                }
            }

            // Deverrouillage de la base
            SSQueriesLibrary.baseIsLocked = false;
        }

        return crossSellings;
    }

    /**
     * Retourne la liste de tous les allergènes ou ceux d'un produit donné.
     *
     * @param context   contexte d'exécution
     * @param produitId ID produit (0 = tous les allergènes)
     * @return liste d'allergènes concernés
     */
    public static List<SSAllergene> allergenes(final Context context, final int produitId) {
        // The outer try only passes anything it catches to rethrow$. Ordinary exceptions are
        // caught and logged by the inner try, so the outer catch only sees what escapes that one.
        try {
            List<SSAllergene> list = new ArrayList<SSAllergene>();
            SSQueriesLibrary dbHelper = null;
            Cursor cursor = null;
            SQLiteDatabase db;

            while (SSQueriesLibrary.baseIsLocked) {
                SystemClock.sleep(100);
            }

            try {
                SSQueriesLibrary.baseIsLocked = true;
                dbHelper = new SSQueriesLibrary(context);
                db = dbHelper.getWritableDatabase();

                // unicode comes from fonticons through the join below, or "" when no icon matches.
                String query = "SELECT COALESCE(id_allergene, 0), "
                        + "COALESCE(name, ''), "
                        + "COALESCE(unicode, '') ";
                query += "FROM allergenes ";
                // picto holds the css text saved by saveAllergenes, matched against 'icon-'
                // followed by each id_fonticon.
                query += "LEFT JOIN fonticons ";
                query += "ON (picto = 'icon-' || id_fonticon) ";
                // produitId 0 lists every allergen. Any other value limits the list to those
                // linked to the product in produits_allergenes.
                if (produitId != 0) {
                    query += "WHERE id_allergene IN ( ";
                    query += " SELECT allergene_id ";
                    query += " FROM produits_allergenes ";
                    query += " WHERE produit_id = ? ";
                    query += ") ";
                }
                query += "ORDER BY id_allergene ASC ";

                // A parameter is bound only when the filter was added, so the argument count
                // always matches the ? count.
                if (produitId != 0) {
                    List<String> queryArgs = new ArrayList<String>();
                    queryArgs.add(String.valueOf(produitId));
                    cursor = db.rawQuery(query, queryArgs.toArray(new String[queryArgs.size()]));
                } else
                    cursor = db.rawQuery(query, null);

                while (cursor.moveToNext()) {
                    SSAllergene allergene = new SSAllergene();
                    allergene.setIdAllergene(cursor.getInt(0));
                    allergene.setNom(cursor.getString(1));
                    allergene.setPicto(cursor.getString(2));

                    list.add(allergene);
                }
            } catch (Exception e) {
                SSUtils.log("SSCarteDAO", "Error allergene : " + e.getMessage());
            } finally {
                if (dbHelper != null) {
                    if (cursor != null) cursor.close();
                    try {
                        dbHelper.close();
                    } catch (Exception e2) {
                        SSUtils.log("SSCarteDAO", "Error allergene : " + e2.getMessage());
                    }
                }
                SSQueriesLibrary.baseIsLocked = false;
            }
            // Ordered by allergen id, and empty on error.
            return list;
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Retourne les ingrédients associés à un produit pour une colonne donnée.
     */
    public static List<SSIngredient> ingredientsInProduit(final Context context, final Integer produitId, final Integer colonne) {
        try {
            // Lists the ingredients of one column of a product, colonne 0 or 1 as written by
            // saveProduits, in saved position order.
            List<SSIngredient> list = new ArrayList<SSIngredient>();
            SSQueriesLibrary dbHelper = null;
            Cursor cursor = null;
            SQLiteDatabase db;

            while (SSQueriesLibrary.baseIsLocked) {
                SystemClock.sleep(100);
            }

            try {
                SSQueriesLibrary.baseIsLocked = true;
                dbHelper = new SSQueriesLibrary(context);
                db = dbHelper.getWritableDatabase();

                // The join on ingredient_id keeps only ingredients present in the ingredients
                // table.
                String query = "SELECT COALESCE(id_ingredient, 0), "
                        + "COALESCE(name, '') ";
                query += "FROM produits_ingredients, ";
                query += "ingredients ";
                query += "WHERE produit_id = ? ";
                // colonne is bound as text of the Integer.
                query += "AND colonne = ? ";
                query += "AND ingredient_id = id_ingredient ";
                // position is the index in the product's ingredient array.
                query += "ORDER BY position ASC ";

                List<String> queryArgs = new ArrayList<String>();
                queryArgs.add(String.valueOf(produitId));
                queryArgs.add(String.valueOf(colonne));

                cursor = db.rawQuery(query, queryArgs.toArray(new String[queryArgs.size()]));
                while (cursor.moveToNext()) {
                    SSIngredient ingredient = new SSIngredient();
                    ingredient.setIdIngredient(cursor.getInt(0));
                    ingredient.setNom(cursor.getString(1));

                    list.add(ingredient);
                }
            } catch (Exception e) {
                SSUtils.log("SSCarteDAO", "Error ingredientsInProduit : " + e.getMessage());
            } finally {
                if (dbHelper != null) {
                    if (cursor != null) cursor.close();
                    try {
                        dbHelper.close();
                    } catch (Exception e2) {
                        SSUtils.log("SSCarteDAO", "Error ingredientsInProduit : " + e2.getMessage());
                    }
                }
                SSQueriesLibrary.baseIsLocked = false;
            }
            return list;
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Retourne la liste des tags associés à un produit.
     */
    public static List<SSTag> tagsInProduit(final Context context, final Integer produitId) {
        try {
            // Lists the tags linked to one product, joining produits_tags to tags. An error gives
            // an empty or partial list.
            List<SSTag> list = new ArrayList<SSTag>();
            SSQueriesLibrary dbHelper = null;
            Cursor cursor = null;
            SQLiteDatabase db;

            while (SSQueriesLibrary.baseIsLocked) {
                SystemClock.sleep(100);
            }

            try {
                SSQueriesLibrary.baseIsLocked = true;
                dbHelper = new SSQueriesLibrary(context);
                db = dbHelper.getWritableDatabase();

                // No ORDER BY here, unlike tags().
                String query = "SELECT COALESCE(id_tag, 0), "
                        + "COALESCE(name, '') ";
                query += "FROM produits_tags, ";
                query += "tags ";
                query += "WHERE produit_id = ? ";
                // Tags missing from the tags table are dropped by this join.
                query += "AND tag_id = id_tag ";

                List<String> queryArgs = new ArrayList<String>();
                queryArgs.add(String.valueOf(produitId));

                cursor = db.rawQuery(query, queryArgs.toArray(new String[queryArgs.size()]));
                while (cursor.moveToNext()) {
                    SSTag tag = new SSTag();
                    tag.setIdTag(cursor.getInt(0));
                    tag.setNom(cursor.getString(1));

                    list.add(tag);
                }
            } catch (Exception e) {
                SSUtils.log("SSCarteDAO", "Error tagsInProduit : " + e.getMessage());
            } finally {
                if (dbHelper != null) {
                    if (cursor != null) cursor.close();
                    try {
                        dbHelper.close();
                    } catch (Exception e2) {
                        SSUtils.log("SSCarteDAO", "Error tagsInProduit : " + e2.getMessage());
                    }
                }
                SSQueriesLibrary.baseIsLocked = false;
            }
            return list;
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }


    public static List<SSCategorie> produits(Context context, boolean onlyExpress, boolean checkMenu, List<SSTag> removedTag, List<SSAllergene> removedAllergene, List<String> categoriesSelect, List<String> catalogsSelect, int dayId, int time, Date date, boolean isFoodVae) {
        // Builds the visible menu: categories in position order, each holding the products visible
        // for dayId at the HHMM time and the date. The filters stack up: active categories,
        // optional active_menu, day and time windows for both category and product, catalogue
        // mode, enable flags or preorder type, removed tags and allergens, selected categories and
        // products, and the current customer groups. Store visibility is then tested per category
        // in Java.
        try {
            List<SSCategorie> categories = new ArrayList<>();

            // In compatibility mode, products also need pm.available = 1 outside the default
            // catalogue.
            boolean meijiCompat = SSSetupDAO.configuration(context, "_MEIJI_COMPAT_VERSION_").contentEquals("1");

            SSQueriesLibrary queriesLibrary = null;
            SQLiteDatabase db = null;
            Cursor cursor = null;

            try {
                while (SSQueriesLibrary.baseIsLocked) {
                    SystemClock.sleep(100);
                }
                SSQueriesLibrary.baseIsLocked = true;

                queriesLibrary = new SSQueriesLibrary(context);
                db = queriesLibrary.getWritableDatabase();
                // Decides between catalogue and modifier prices, macarons and strikethrough prices
                // below.
                boolean defaultCatalogue = SSGeolocation.shared().isDefaultCatalogue();

                String query = "SELECT COALESCE(c.id_categorie, 0), ";
                query += "COALESCE(c.name, ''), ";
                // time is HHMM. Before 1600 the lunch label is selected, and from 1600 the dinner
                // label, into column 2.
                if (time < 1600) {
                    query += "COALESCE(c.label_lunch, ''), ";
                } else {
                    query += "COALESCE(c.label_diner, ''), ";
                }
                query += "COALESCE(c.picture, 0), ";
                query += "COALESCE(p.id_produit, 0), ";
                query += "COALESCE(p.reference, ''), ";
                query += "COALESCE(p.name, ''), ";
                query += "COALESCE(p.description, ''), ";
                query += "COALESCE(p.description_short, ''), ";
                if (!defaultCatalogue) {
                    query += "COALESCE(pm.price_ttc, 0.0), ";
                    query += "COALESCE(pm.price_ttc_vae, 0.0), ";
                } else {
                    query += "COALESCE(p.price_ttc, 0.0), ";
                    query += "COALESCE(p.price_ttc_vae, 0.0), ";
                }
                query += "COALESCE(p.price_ht, 0.0), ";
                query += "COALESCE(p.price_ht_vae, 0.0), ";
                query += "COALESCE(p.deposit, 0.0), ";
                query += "COALESCE(p.has_payment_restrictions, 0), ";
                query += "COALESCE(p.quantity, 0), ";
                query += "COALESCE(p.link, ''), ";
                // Day hours and date windows are returned so the product carries them.
                query += "COALESCE(pv.visibility_from, 0), ";
                query += "COALESCE(pv.visibility_to, 2359), ";
                query += "COALESCE(p.visibility_from, 0.0), ";
                query += "COALESCE(p.visibility_to, 3000000000.0), ";
                query += "COALESCE(p.visibility_message, ''), ";
                query += "COALESCE(p.preorder_type, 0), ";
                query += "COALESCE(p.enable_vae, 0), ";
                query += "COALESCE(p.enable_vad, 0), ";
                query += "COALESCE(p.picture, 0), ";
                query += "COALESCE(p.picture_custom, 0), ";
                query += "COALESCE(p.display_avis_verifie, 0), ";
                query += "COALESCE(p.avg_avis_verifie, 0.0), ";
                query += "COALESCE(p.count_avis_verifie, 0), ";
                query += "COALESCE(p.kilojoules, 0), ";
                // nutritional defaults to '{}' when NULL. The "" stored by saveProduits is skipped
                // by the empty check further down.
                query += "COALESCE(p.nutritional, '{}'), ";
                query += "COALESCE(p.ingredient_1, ''), ";
                query += "COALESCE(p.ingredient_2, ''), ";
                query += "COALESCE(m.id_macaron, 0), ";
                query += "COALESCE(m.name, ''), ";
                query += "COALESCE(p.strikethrough_price, 0), ";
                query += "COALESCE(p.strikethrough_price_vae, 0), ";
                query += "COALESCE(c.footer_seo, ''), ";
                query += "COALESCE(c.is_aspirational_selections, 0), ";
                query += "COALESCE(m.template, ''), ";
                query += "COALESCE(m.color, ''), ";
                query += "COALESCE(m.text_color, ''), ";
                query += "COALESCE(p.mobile_format, ''), ";
                query += "COALESCE(c.background_color, ''), ";
                // Column 45 is the modifier strikethrough, or the constant 0.0 in the default
                // catalogue.
                if (!defaultCatalogue) {
                    query += "COALESCE(pm.strikethrough_price, 0.0), ";
                } else {
                    query += "0.0, ";
                }
                query += "COALESCE(p.not_use_min_voucher, 0), ";
                query += "COALESCE(c.title_color, ''), ";
                query += "COALESCE(c.stores, ''), ";
                query += "COALESCE(c.show_if_no_store, 0), ";
                query += "COALESCE(c.all_store, 0), ";
                if (!defaultCatalogue) {
                    query += "COALESCE(m2.id_macaron, 0), ";
                    query += "COALESCE(m2.name, ''), ";
                    query += "COALESCE(m2.template, ''), ";
                    query += "COALESCE(m2.color, ''), ";
                    query += "COALESCE(m2.text_color, ''), ";
                } else {
                    query += "0, '', '', '', '', ";
                }
                query += "COALESCE(c.description_short, ''), ";
                query += "COALESCE(c.background_mobile, ''), ";
                query += "COALESCE(c.theme, ''), ";
                query += "COALESCE(pvideos.slug, ''), ";
                query += "COALESCE(pvideos.position, ''), ";
                query += "COALESCE(pvideos.page, '') ";
                // Comma joins make categories_visibilites, produits_categories,
                // produits_visibilites and, outside the default catalogue, produits_modifiers
                // mandatory.
                query += "FROM categories c, ";
                query += "categories_visibilites cv, ";
                query += "produits_categories pc, ";
                query += "produits p, ";
                query += "produits_visibilites pv ";
                // The modifier table joins the comma list only when not in the default catalogue.
                if (!defaultCatalogue) {
                    query += ", produits_modifiers pm ";
                }
                query += "LEFT JOIN macarons m ON (p.macaron_id = m.id_macaron) ";
                if (!defaultCatalogue) {
                    query += "LEFT JOIN macarons m2 ON (pm.id_macaron = m2.id_macaron) ";
                }
                query += "LEFT JOIN produits_videos pvideos ON (p.id_produit = pvideos.produit_id) ";
                // Only active categories are listed.
                query += "WHERE c.active = 1 ";
                // checkMenu also requires active_menu.
                if (checkMenu) {
                    query += "AND c.active_menu = 1 ";
                }
                // The category must have a visibility row for the bound day.
                query += "AND c.id_categorie = cv.category_id ";
                query += "AND cv.jour_id = ? ";
                // time is compared as HHMM against the category hours, e.g. 1230.
                query += "AND (COALESCE(cv.visibility_from, 0) <= " + time + " AND COALESCE(cv.visibility_to, 2359) >= " + time + ") ";
                // enable_from and enable_to are seconds from saveCategories, and the current date
                // is compared in seconds, e.g. 1700000000.
                query += "AND (COALESCE(c.enable_from, '') <= " + (date.getTime() / 1000) + " AND COALESCE(c.enable_to, 3000000000) >= " + (date.getTime() / 1000) + ") ";
                // Products are reached through produits_categories and must have a visibility row
                // for the same day.
                query += "AND c.id_categorie = pc.categorie_id ";
                query += "AND pc.produit_id = p.id_produit ";
                query += "AND p.id_produit = pv.produit_id ";
                query += "AND pv.jour_id = ? ";
                // A product is kept outside its hours when visibility_display is 1, and outside
                // its dates when display_outdated is 1.
                query += "AND ((COALESCE(pv.visibility_from, 0) <= " + time + " AND COALESCE(pv.visibility_to, 2359) >= " + time + ") OR COALESCE(pv.visibility_display, 0) == 1) ";

                query += "AND ((COALESCE(p.visibility_from, 0) <= " + (date.getTime() / 1000) + " AND COALESCE(p.visibility_to, 3000000000) >= " + (date.getTime() / 1000) + ") OR COALESCE(p.display_outdated, 0) == 1) ";
                // In the default catalogue only print_if_no_store products show. Otherwise a
                // modifiers row is required.
                if (defaultCatalogue) {
                    query += "AND p.print_if_no_store = 1 ";
                } else {
                    query += "AND p.id_produit = pm.produit_id ";
                    // Compatibility mode also needs available = 1.
                    if (meijiCompat)
                        query += "AND pm.available = 1 ";
                    // Express filtering applies only with modifiers. The same condition is added
                    // again further down under the same flags.
                    if (onlyExpress) {
                        query += "AND pm.express_product = 1 ";
                    }
                }
                // For isFoodVae, a product passes when enable_vae is 1 or preorder_type is 3.
                // Otherwise it needs enable_vad = 1 or preorder_type 2.
                if (isFoodVae) {
                    query += " AND ( p.enable_vae = 1 ";
                    query += " OR p.preorder_type = 3 ) ";
                } else {
                    query += " AND (p.enable_vad = 1 ";
                    query += " OR p.preorder_type = 2 ) ";
                }
                if (onlyExpress && !defaultCatalogue) {
                    query += "AND pm.express_product = 1 ";
                }
                // Tag and allergen ids are written into the SQL text, e.g. tags 3 and 7 give
                // "tag_id IN ( 3, 7) ".
                if (removedTag != null && !removedTag.isEmpty()) {
                    query += "AND pc.produit_id NOT IN ( ";
                    query += "SELECT produit_id ";
                    query += "FROM produits_tags ";
                    query += "WHERE tag_id IN ( ";
                    // Commas are placed by comparing the element's first index with the last
                    // index.
                    for (SSTag tag : removedTag) {
                        query += tag.getIdTag();
                        if (removedTag.indexOf(tag) < removedTag.size() - 1) {
                            query += ", ";
                        }
                    }
                    query += ") ";
                    query += ") ";
                }

                // Products linked to any removed allergen are excluded the same way.
                if (removedAllergene != null && !removedAllergene.isEmpty()) {
                    query += "AND pc.produit_id NOT IN ( ";
                    query += "SELECT produit_id ";
                    query += "FROM produits_allergenes ";
                    query += "WHERE allergene_id IN ( ";
                    for (SSAllergene allergene : removedAllergene) {
                        query += allergene.getIdAllergene();
                        if (removedAllergene.indexOf(allergene) < removedAllergene.size() - 1) {
                            query += ", ";
                        }
                    }
                    query += ") ";
                    query += ") ";
                }

                // categoriesSelect ids are pasted as given and limit the categories.
                if (categoriesSelect != null && !categoriesSelect.isEmpty()) {
                    query += "AND c.id_categorie IN ( ";
                    for (String id : categoriesSelect) {
                        query += id;
                        if (categoriesSelect.indexOf(id) < categoriesSelect.size() - 1) {
                            query += ", ";
                        }
                    }
                    query += ") ";
                }

                // When not null, catalogsSelect limits the products the same way.
                if (catalogsSelect != null) {
                    query += "AND p.id_produit IN ( ";
                    for (String id : catalogsSelect) {
                        query += id;
                        if (catalogsSelect.indexOf(id) < catalogsSelect.size() - 1) {
                            query += ", ";
                        }
                    }
                    query += ") ";

                }

                // A product must belong to at least one of the current customer groups from
                // SSGeolocation.shared().getGroupes(), joined with commas.
                query += "AND p.id_produit IN ( ";
                query += " SELECT pg.produit_id ";
                query += " FROM produits_groupes pg ";
                query += " WHERE pg.groupe_id IN ( ";
                List<String> groups = SSGeolocation.shared().getGroupes();
                int groupeIndex = 0;
                for (String groupe : groups) {
                    query += groupe;
                    if(groupeIndex < groups.size() -1) {
                        query += ", ";
                    }
                    groupeIndex++;
                }
                query += " ) ";
                query += ") ";

                // Ordering by category position, then product position, keeps each category's rows
                // together for the grouping loop.
                query += "ORDER BY c.position ASC, ";
                query += "pc.position ASC ";

                // dayId is bound twice, first for cv.jour_id and then for pv.jour_id.
                ArrayList<String> selectionArgs = new ArrayList<String>();
                selectionArgs.add(String.valueOf(dayId));
                selectionArgs.add(String.valueOf(dayId));

                cursor = db.rawQuery(query, selectionArgs.toArray(new String[selectionArgs.size()]));
                // Id of the category of the previous row; rows are grouped by category
                int categoryId = 0;
                // Remembers whether the current category was shown, so its products can be kept or
                // dropped.
                boolean categoryVisible = false;
                while (cursor.moveToNext()) {
                    // Column 0 is the category id, used to detect a new group.
                    int currentCategoryId = cursor.getInt(0);
                    // A change of category id starts a new category. Its store visibility is
                    // decided once here and applies to all its product rows.
                    if (currentCategoryId != categoryId) {
                        // If stores cannot be parsed, the array stays empty and matches no store.
                        JSONArray stores = new JSONArray();
                        try {
                            stores = new JSONArray(cursor.getString(48));
                        } catch (Exception e) {
                            SSUtils.log("SSCarteDAO", "Error produits : " + e.getMessage());
                        }
                        // Flags from saveCategories, read as 1 or 0.
                        boolean showIfNoStore = cursor.getInt(49) == 1;
                        boolean allStore = cursor.getInt(50) == 1;

                        // all_store shows the category everywhere. show_if_no_store shows it only
                        // while SSGeolocation reports no prepared cart.
                        boolean catIsVisible = allStore;
                        if (!SSGeolocation.shared().isCartPrepared() && showIfNoStore) {
                            catIsVisible = true;
                        }

                        // Otherwise the category shows only when the current address has a
                        // positive id_store found in stores, e.g. store 12 with stores [12, "34"].
                        if (!catIsVisible) {
                            JSONObject adresse = SSGeolocation.shared().getCurrentAdresse();
                            if (adresse != null) {
                                String idStore = SSJSONUtils.getStringValue(adresse, "id_store");
                                int store_id = 0;
                                try {
                                    store_id = Integer.parseInt(idStore);
                                } catch (Exception ignore) {
                                }
                                // String entries are parsed as ints, and entries that do not parse
                                // are ignored.
                                if (store_id > 0) {
                                    List<Integer> st = new ArrayList<Integer>();
                                    for (int storeIndex = 0; storeIndex < stores.length(); storeIndex++) {
                                        Object o = stores.get(storeIndex);
                                        if (o instanceof Integer) {
                                            st.add((Integer) o);
                                        } else if (o instanceof String) {
                                            try {
                                                st.add(Integer.parseInt((String) o));
                                            } catch (NumberFormatException ignored) {
                                            }
                                        }
                                    }
                                    // An address without a usable id_store leaves the category
                                    // hidden.
                                    catIsVisible = st.contains(store_id);
                                }
                            }
                        }

                        categoryVisible = catIsVisible;
                        // Only a visible category is added, and its product rows are attached to
                        // it below.
                        if (catIsVisible) {
                            SSCategorie c = new SSCategorie();
                            c.setIdCategorie(currentCategoryId);
                            c.setNom(cursor.getString(1));
                            // Column 2 holds the lunch or dinner label chosen by time.
                            c.setLabe(cursor.getString(2));
                            c.setPicture(cursor.getInt(3));
                            c.setFooterSeo(cursor.getString(38));
                            c.setAspirationalSelections(cursor.getInt(39) == 1);
                            c.setBackgroundColor(cursor.getString(44));
                            c.setTitleColor(cursor.getString(47));
                            c.setDescriptionShort(cursor.getString(56));
                            c.setBackgroundMobile(cursor.getString(57));
                            c.setTheme(cursor.getString(58));
                            categories.add(c);
                        }
                        // categoryId changes for every new category, visible or hidden.
                        categoryId = currentCategoryId;
                    }

                    // A product is built for every row, then attached only if its category is
                    // shown.
                    SSProduit p = new SSProduit();
                    p.setIdProduit(cursor.getInt(4));
                    p.setReference(cursor.getString(5));
                    p.setNom(cursor.getString(6));
                    p.setDescription(cursor.getString(7));
                    p.setDescriptionShort(cursor.getString(8));
                    p.setPrixTTC(cursor.getDouble(9));
                    p.setPrixTTCVae(cursor.getDouble(10));
                    p.setPrixHT(cursor.getDouble(11));
                    p.setPrixHTVae(cursor.getDouble(12));
                    p.setDeposit(cursor.getDouble(13));
                    p.setHasPaymentRestrictions(cursor.getInt(14) == 1);
                    p.setQuantity(cursor.getInt(15));
                    p.setLink(cursor.getString(16));
                    // Day hours are HHMM ints.
                    p.setVisibiliteFrom(cursor.getInt(17));
                    p.setVisibiliteTo(cursor.getInt(18));
                    // Stored dates are seconds and are turned back into milliseconds.
                    p.setDateFrom(new Date((cursor.getLong(19) * 1000)));
                    p.setDateTo(new Date((cursor.getLong(20) * 1000)));
                    p.setVisibiliteMessage(cursor.getString(21));
                    // preorder_type indexes SSPreorderType.values(). An out-of-range value is
                    // logged and leaves the product's default.
                    try {
                        p.setPreorderType(SSProduit.SSPreorderType.values()[cursor.getInt(22)]);
                    } catch (Exception e) {
                        SSUtils.log("SSCarteDAO", "Error produits : " + e.getMessage());
                    }
                    p.setEnableVae(cursor.getInt(23) == 1);
                    p.setEnableVad(cursor.getInt(24) == 1);
                    p.setPicture(cursor.getInt(25));
                    p.setCustomPicture(cursor.getInt(26));
                    p.setDisplayAvisVerifie(cursor.getInt(27) == 1);
                    p.setAvgAvisVerifie(cursor.getDouble(28));
                    p.setCountAvisVerifie(cursor.getInt(29));
                    p.setKilojoules(cursor.getInt(30));
                    // Parses the stored JSON text. A parse failure is logged and leaves the
                    // product without nutritional data.
                    String strNutri = cursor.getString(31);
                    if (strNutri != null && !strNutri.isEmpty()) {
                        try {
                            JSONObject json = new JSONObject(strNutri);
                            p.setNutritional(json);
                        } catch (Exception e) {
                            SSUtils.log("SSCarteDAO", "Error produit nutritional : " + e.getMessage());
                        }
                    }
                    p.setIngredient1(cursor.getString(32));
                    p.setIngredient2(cursor.getString(33));

                    // The modifier macaron in columns 51 to 55 takes precedence over the product
                    // macaron in columns 34, 35 and 40 to 42.
                    if (cursor.getInt(51) > 0) {
                        SSMacaron macaron = new SSMacaron();
                        macaron.setIdMacaron(cursor.getInt(51));
                        macaron.setNom(cursor.getString(52));
                        macaron.setTemplate(cursor.getString(53));
                        macaron.setColor(cursor.getString(54));
                        macaron.setTextColor(cursor.getString(55));
                        p.setMacaron(macaron);
                    } else if (cursor.getInt(34) > 0) {
                        SSMacaron macaron = new SSMacaron();
                        macaron.setIdMacaron(cursor.getInt(34));
                        macaron.setNom(cursor.getString(35));
                        macaron.setTemplate(cursor.getString(40));
                        macaron.setColor(cursor.getString(41));
                        macaron.setTextColor(cursor.getString(42));
                        p.setMacaron(macaron);
                    }
                    // A modifier strikethrough above 0 replaces both product strikethrough prices.
                    // In the default catalogue column 45 is the constant 0.0.
                    double strikethrough_price = cursor.getDouble(45);
                    if (strikethrough_price > 0) {
                        p.setStrikethroughPrice(strikethrough_price);
                        p.setStrikethroughPriceVae(strikethrough_price);
                    } else {
                        p.setStrikethroughPrice(cursor.getDouble(36));
                        p.setStrikethroughPriceVae(cursor.getDouble(37));
                    }
                    p.setMobileFormat(cursor.getString(43));
                    p.setNotUseMinVoucher(cursor.getInt(46) == 1);

                    // The video is attached only when there is a slug and page, column 61, is 1.
                    String slug = cursor.getString(59);
                    boolean enable_video = cursor.getInt(61) == 1;
                    if(!slug.isEmpty() && enable_video) {
                        ProductVideo productVideo = new ProductVideo();
                        productVideo.setSlug(slug);
                        productVideo.setPosition(cursor.getInt(60));
                        p.setProductVideo(productVideo);
                    }

                    // A product of a hidden category belongs to no listed category and is dropped.
                    if (categoryVisible && !categories.isEmpty()) {
                        categories.get(categories.size() - 1).getProduits().add(p);
                    }
                }
            } catch (Exception e) {
                SSUtils.log("SSCarteDAO", "Error produits : " + e.getMessage());
            } finally {
                if (queriesLibrary != null) {
                    if (cursor != null) {
                        cursor.close();
                    }
                    try {
                        queriesLibrary.close();
                    } catch (Exception e) {
                        SSUtils.log("SSCarteDAO", "Error produits : " + e.getMessage());
                    }
                }
                SSQueriesLibrary.baseIsLocked = false;
            }

            // Categories appear in position order, each with its products in position order.
            return categories;
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    // Liste de catégories
    public static List<SSCategorie> produits(Context context, boolean onSite, boolean aLivrer, List<SSTag> selectedTags, List<SSAllergene> selectedAllergenes, List<String> excludedCategories, int idJourActuel, int heureMinutesActuelle, Date dateActuelle, boolean forCart) {
        // Passes null for catalogsSelect, which drops the product id filter. The other arguments
        // are passed on by position.
        return produits(context, onSite, aLivrer, selectedTags, selectedAllergenes, excludedCategories, null, idJourActuel, heureMinutesActuelle, dateActuelle, forCart);
    }

    public static List<SSProduit> produits(Context context) {
        // Lists the link and picture of every product, without filter or order.
        List<SSProduit> produits = new ArrayList<>();

        while (SSQueriesLibrary.baseIsLocked)
            SystemClock.sleep(100);

        SSQueriesLibrary.baseIsLocked = true;

        SSQueriesLibrary ql = null;
        Cursor cursor = null;
        try {
            ql = new SSQueriesLibrary(context);
            SQLiteDatabase db = ql.getWritableDatabase();

            StringBuilder sbProd = new StringBuilder();
            sbProd.append("SELECT COALESCE(link, ''), ");
            sbProd.append("COALESCE(picture, 0) ");
            sbProd.append("FROM produits ");

            cursor = db.rawQuery(sbProd.toString(), null);
            while (cursor.moveToNext()) {
                SSProduit p = new SSProduit();
                p.setLink(cursor.getString(0));
                p.setPicture(cursor.getInt(1));
                produits.add(p);
            }

        } catch (Exception ex) {
            SSUtils.log("SSCarteDAO", "Error produits : " + ex.getMessage());
        } finally {
            if (ql != null) {
                if (cursor != null)
                    cursor.close();

                try {
                    ql.close();
                } catch (Exception ex) {
                    SSUtils.log("SSCarteDAO", "Error produits : " + ex.getMessage());
                }
            }

            SSQueriesLibrary.baseIsLocked = false;
        }

        return produits;
    }

    public static List<String> produitsNames(Context context, List<String> idProduits) {
        // Returns the distinct names of the given product ids, each bound as its own ?. Products
        // sharing a name give one entry, and no order is requested.
        List<String> names = new ArrayList<>();

        while (SSQueriesLibrary.baseIsLocked)
            SystemClock.sleep(100);

        SSQueriesLibrary.baseIsLocked = true;

        SSQueriesLibrary ql = null;
        Cursor cursor = null;
        try {
            ql = new SSQueriesLibrary(context);
            SQLiteDatabase db = ql.getWritableDatabase();

            StringBuilder sbProd = new StringBuilder();
            sbProd.append("SELECT DISTINCT COALESCE(name, '') ");
            sbProd.append("FROM produits ");

            // e.g. three ids give "IN (?, ?, ?)" with args holding the three ids in order.
            sbProd.append("WHERE id_produit IN (");
            String[] args = new String[idProduits.size()];
            for (int i = 0; i < idProduits.size(); i++) {
                sbProd.append("?");
                args[i] = String.valueOf(idProduits.get(i));
                if (i<idProduits.size() - 1) {
                    sbProd.append(", ");
                }
            }
            sbProd.append(") ");

            // The args array is filled in the same order as the ? above.
            cursor = db.rawQuery(sbProd.toString(), args);
            while (cursor.moveToNext()) {
                names.add(cursor.getString(0));
            }

        } catch (Exception ex) {
            SSUtils.log("SSCarteDAO", "Error produitsNames : " + ex.getMessage());
        } finally {
            if (ql != null) {
                if (cursor != null)
                    cursor.close();

                try {
                    ql.close();
                } catch (Exception ex) {
                    SSUtils.log("SSCarteDAO", "Error produitsNames : " + ex.getMessage());
                }
            }

            SSQueriesLibrary.baseIsLocked = false;
        }

        return names;
    }


    // Liste de discounts
    // Fields : [id_discount, macaron_name, macaron_template, macaron_color, macaron_text_color, conditions_text, value, order_total_minimum, n_by, m_reduct, all_catalogue, is_bogo, is_trigger_eq_target, [stores], stores_exclusion, id_carriers, target_products_id, trigger_products_id]
    public static List<SSDiscount> discounts(Context context, int idJourActuel, int heureMinutesActuelle, Date dateActuelle, boolean onSite, boolean aLivrer) {
        // Returns the discounts valid now for the app. The SQL keeps is_apps = 1 rows with an
        // active visibility row for the day covering the HHMM time, an availability window
        // covering the date, and a customer group match. Java then filters by carrier, prepared
        // cart and store.
        List<SSDiscount> discounts = new ArrayList<>();

        while (SSQueriesLibrary.baseIsLocked)
            SystemClock.sleep(100);

        SSQueriesLibrary.baseIsLocked = true;

        SSQueriesLibrary ql = null;
        Cursor cursor = null;
        try {
            ql = new SSQueriesLibrary(context);
            SQLiteDatabase db = ql.getWritableDatabase();

            // [id_discount, macaron_name, macaron_template, macaron_color, macaron_text_color, conditions_text, value, order_total_minimum, n_by, m_reduct, all_catalogue, is_bogo, is_trigger_eq_target, [stores], stores_exclusion, id_carriers, target_products_id, trigger_products_id]
            StringBuilder sbDisc = new StringBuilder();
            // Column indexes 0 to 17 follow the field list given above the method.
            sbDisc.append("SELECT COALESCE(d.id_discount, 0), ");
            sbDisc.append("COALESCE(d.macaron_name, ''), ");
            sbDisc.append("COALESCE(d.macaron_template, ''), ");
            sbDisc.append("COALESCE(d.macaron_color, ''), ");
            sbDisc.append("COALESCE(d.macaron_text_color, ''), ");
            sbDisc.append("COALESCE(d.conditions_text, ''), ");
            sbDisc.append("COALESCE(d.value, 0.0), ");
            sbDisc.append("COALESCE(d.order_total_minimum, 0.0), ");
            sbDisc.append("COALESCE(d.n_by, 0), ");
            sbDisc.append("COALESCE(d.m_reduct, 0.0), ");
            sbDisc.append("COALESCE(d.all_catalogue, 0), ");
            sbDisc.append("COALESCE(d.is_bogo, 0), ");
            sbDisc.append("COALESCE(d.is_trigger_eq_target, 0), ");
            // JSON text columns default to '[]' so they always parse.
            sbDisc.append("COALESCE(d.stores, '[]'), ");
            sbDisc.append("COALESCE(d.stores_exclusion, 0), ");
            sbDisc.append("COALESCE(d.id_carriers, '[]'), ");
            sbDisc.append("COALESCE(d.target_products_id, '[]'), ");
            sbDisc.append("COALESCE(d.trigger_products_id, '[]') ");
            sbDisc.append("FROM discounts d ");
            // The visibility row for the day is required by this inner join.
            sbDisc.append("INNER JOIN discounts_visibilites dv ON d.id_discount = dv.discount_id AND dv.jour_id = ? ");
            // Discounts saved with is_apps false never appear.
            sbDisc.append("WHERE d.is_apps = 1 ");
            // heureMinutesActuelle is HHMM, e.g. 1230. A NULL range means 0 to 2359.
            sbDisc.append("AND (COALESCE(dv.visibility_from, 0) <= ").append(heureMinutesActuelle).append(" AND COALESCE(dv.visibility_to, 2359) >= ").append(heureMinutesActuelle).append(") ");
            // Dates are compared in seconds, with 0 and 3000000000 as the default bounds.
            sbDisc.append("AND (COALESCE(d.available_from, 0) <= ").append(dateActuelle.getTime()/1000).append(" AND COALESCE(d.available_to, 3000000000) >= ").append(dateActuelle.getTime()/1000).append(") ");
            // Only visibility rows with active = 1 count.
            sbDisc.append("AND dv.active = 1 ");

            // args holds the day first, then each group id in the order its ? appears.
            List<String> args = new ArrayList<>();
            args.add(String.valueOf(idJourActuel));

            // Exclusion des discounts par groupes clients
            sbDisc.append("AND (COALESCE(d.customer_groups, '') = '' ");
            // An empty customer_groups accepts everyone. Otherwise one LIKE per current group is
            // ORed, and a discount saved as ",3,5," matches group 5 through '%,5,%'.
            for (String idGroupe : SSGeolocation.shared().getGroupes()) {
                sbDisc.append("OR d.customer_groups LIKE '%,'||?||',%' ");
                args.add(String.valueOf(idGroupe));
            }
            sbDisc.append(") ");

            // Times and dates are literals in the text, and the day and groups are bound.
            cursor = db.rawQuery(sbDisc.toString(), args.toArray(new String[args.size()]));

            while (cursor.moveToNext()) {
                // Gestion des stores
                String uneAdresse;
                // Stores that cannot be parsed leave an empty array, which matches no store in the
                // test below.
                JSONArray stores = new JSONArray();
                try {
                    uneAdresse = cursor.getString(13);
                    stores = new JSONArray(uneAdresse);
                } catch (Exception ex) {
                    SSUtils.log("SSCmsDAO", "Error discounts : " + ex.getMessage());
                }

                // 0 means no store rule, 2 means the listed stores are excluded, and any other
                // non-zero value means only the listed stores.
                int isStoresExclusion = cursor.getInt(14);

                // Gestion des carriers
                String carriers;
                // Carrier ids may be numbers or numeric strings. Anything else is skipped.
                JSONArray idCarriers = new JSONArray();
                try {
                    carriers = cursor.getString(15);
                    idCarriers = new JSONArray(carriers);
                } catch (Exception ex) {
                    SSUtils.log("SSCmsDAO", "Error discounts : " + ex.getMessage());
                }

                List<Integer> carrierList = new ArrayList<>();

                for (int i = 0; i < idCarriers.length(); i++) {
                    Object carrier = idCarriers.get(i);
                    if (carrier instanceof Integer) {
                        carrierList.add((Integer) carrier);
                    } else if (carrier instanceof String) {
                        try {
                            carrierList.add(Integer.parseInt((String) carrier));
                        } catch (NumberFormatException ignored) {
                        }
                    }
                }

                // The carrier number comes from the two flags: onSite with aLivrer gives 1, onSite
                // alone 2, aLivrer alone 3, and neither 4.
                int carrier;
                if (onSite) {
                    carrier = 2;
                    if (aLivrer) {
                        carrier = 1;
                    }
                } else {
                    carrier = 4;
                    if (aLivrer) {
                        carrier = 3;
                    }
                }

                // Validité selon le transporteur, le panier et le store
                boolean isValid = true;
                // A non-empty carrier list must contain that number. An empty list accepts every
                // carrier.
                if (!carrierList.isEmpty() && !carrierList.contains(carrier)) {
                    isValid = false;
                }

                if (isValid) {
                    // Every discount that passed the carrier test also needs SSGeolocation to
                    // report a prepared cart.
                    isValid = SSGeolocation.shared().isCartPrepared();

                    // With a store rule, the discount stays valid only when the current address
                    // has a positive id_store.
                    if (isValid && isStoresExclusion != 0) {
                        isValid = false;

                        JSONObject adresse = SSGeolocation.shared().getCurrentAdresse();
                        if (adresse!=null) {
                            String idStoreString = SSJSONUtils.getStringValue(adresse, "id_store");

                            int idStore = 0;
                            try {
                                idStore = Integer.parseInt(idStoreString);
                            } catch (Exception ex){

                            }
                            if (idStore > 0) {
                                List<Integer> idStores = new ArrayList<>();

                                for (int i = 0; i < stores.length(); i++) {
                                    Object store = stores.get(i);
                                    if (store instanceof Integer) {
                                        idStores.add((Integer) store);
                                    } else if (store instanceof String) {
                                        try {
                                            idStores.add(Integer.parseInt((String) store));
                                        } catch (NumberFormatException ignored) {
                                        }
                                    }
                                }

                                // Exclusion 2 keeps the discount when the store is not listed, and
                                // any other non-zero value keeps it only when the store is listed.
                                // With stores [12], store 12 fails under 2 and passes under 1.
                                if (isStoresExclusion == 2) {
                                    isValid = !idStores.contains(idStore);
                                } else {
                                    isValid = idStores.contains(idStore);
                                }
                            }
                        }
                    }
                }

                // Only valid rows become SSDiscount objects.
                if (isValid) {
                    SSDiscount discount = new SSDiscount();
                    discount.setIdDiscount(cursor.getInt(0));
                    discount.setMacaronName(cursor.getString(1));
                    discount.setMacaronTemplate(cursor.getString(2));
                    discount.setMacaronColor(cursor.getString(3));
                    discount.setMacaronTextColor(cursor.getString(4));
                    discount.setConditionsText(cursor.getString(5));
                    discount.setValue(cursor.getDouble(6));
                    discount.setOrderTotalMinimum(cursor.getDouble(7));
                    discount.setnBy(cursor.getInt(8));
                    discount.setmReduct(cursor.getDouble(9));
                    discount.setAllCatalogue(cursor.getInt(10));
                    discount.setBogo(cursor.getInt(11) == 1);
                    discount.setTriggerEqTarget(cursor.getInt(12) == 1);

                    // Target ids are parsed back from the JSON text saved by saveDiscounts. A
                    // parse failure is logged and leaves the list unset.
                    String uneTargetProductIdString = cursor.getString(16);
                    try {
                        List<String> les_targetProductsId = new ArrayList<>();

                        JSONArray targetProductsId = new JSONArray(uneTargetProductIdString);

                        for (int i = 0; i < targetProductsId.length(); i++) {
                            String uneId = SSJSONUtils.getStringValue(targetProductsId, i);
                            les_targetProductsId.add(uneId);
                        }

                        discount.setTargetProductsId(les_targetProductsId);
                    } catch (Exception ex) {
                        SSUtils.log("SSCarteDAO", "Error discounts : " + ex.getMessage());
                    }

                    // Trigger ids are handled the same way.
                    String uneTriggerProductIdString = cursor.getString(17);
                    try {
                        List<String> les_triggerProductsId = new ArrayList<>();

                        JSONArray triggerProductsId = new JSONArray(uneTriggerProductIdString);

                        for (int i = 0; i < triggerProductsId.length(); i++) {
                            String uneId = SSJSONUtils.getStringValue(triggerProductsId, i);
                            les_triggerProductsId.add(uneId);
                        }

                        discount.setTriggerProductsId(les_triggerProductsId);
                    } catch (Exception ex) {
                        SSUtils.log("SSCarteDAO", "Error discounts : " + ex.getMessage());
                    }

                    discounts.add(discount);
                }
            }
        } catch (Exception ex) {
            SSUtils.log("SSCarteDAO", "Error discounts : " + ex.getMessage());
        } finally {
            if (ql != null) {
                if (cursor != null)
                    cursor.close();

                try {
                    ql.close();
                } catch (Exception ex) {
                    SSUtils.log("SSCarteDAO", "Error discounts : " + ex.getMessage());
                }
            }

            SSQueriesLibrary.baseIsLocked = false;
        }

        return discounts;
    }

    public static SSProduit produit(Context p_context, int p_idProduit, int jourId, int heureMinute, Date date) {

        // Loads one product for the given day, HHMM time and date, with the same visibility,
        // catalogue and availability rules as produits(). Returns null when the product is not
        // visible or the query fails.
        SSProduit produit = null;
        SQLiteDatabase db = null;
        Cursor cursor = null;
        SSQueriesLibrary dbHelper = null;

        // Compatibility mode adds pm.available = 1 outside the default catalogue.
        boolean allowCompatMeiji = SSSetupDAO.configuration(p_context, "_MEIJI_COMPAT_VERSION_").contentEquals("1") ? true : false;

        try {
            // Patienter tant que la base si verrouillee par un autre DAO
            while (SSQueriesLibrary.baseIsLocked)
                SystemClock.sleep(100);
            SSQueriesLibrary.baseIsLocked = true;

            dbHelper = new SSQueriesLibrary(p_context);
            db = dbHelper.getWritableDatabase();
			// Chooses catalogue or modifier prices, macarons and strikethrough prices below.
			boolean defaultCatalog = SSGeolocation.shared().isDefaultCatalogue();
            String request = "SELECT COALESCE(p.id_produit, 0), ";
            request += "COALESCE(p.reference, ''), ";
            request += "COALESCE(p.name, ''), ";
            request += "COALESCE(p.description, ''), ";
            request += "COALESCE(p.description_short, ''), ";
			// TTC prices come from produits in the default catalogue, and from produits_modifiers
			// otherwise.
			if (defaultCatalog) {
				request += "COALESCE(p.price_ttc, 0.0), ";
				request += "COALESCE(p.price_ttc_vae, 0.0), ";
			}
			else {
				request += "COALESCE(pm.price_ttc, 0.0), ";
				request += "COALESCE(pm.price_ttc_vae, 0.0), ";
			}
            request += "COALESCE(p.price_ht, 0.0), ";
            request += "COALESCE(p.price_ht_vae, 0.0), ";
            request += "COALESCE(p.deposit, 0.0), ";
            request += "COALESCE(p.has_payment_restrictions, 0), ";
            request += "COALESCE(p.quantity, 0), ";
            request += "COALESCE(p.link, ''), ";
            // Day hours and the date window are selected so the product carries them.
            request += "COALESCE(pv.visibility_from, 0), ";
            request += "COALESCE(pv.visibility_to, 2359), ";
            request += "COALESCE(p.visibility_from, 0.0), ";
            request += "COALESCE(p.visibility_to, 3000000000.0), ";
            request += "COALESCE(p.visibility_message, ''), ";
            request += "COALESCE(p.preorder_type, 0), ";
            request += "COALESCE(p.enable_vae, 0), ";
            request += "COALESCE(p.enable_vad, 0), ";
            request += "COALESCE(p.picture, 0), ";
            request += "COALESCE(p.picture_custom, 0), ";
            request += "COALESCE(p.default_categorie_id, 0), ";
            request += "COALESCE(p.display_avis_verifie, 0), ";
            request += "COALESCE(p.avg_avis_verifie, 0.0), ";
            request += "COALESCE(p.count_avis_verifie, 0), ";
            request += "COALESCE(p.kilojoules, 0), ";
            request += "COALESCE(p.nutritional, '{}'), ";
            request += "COALESCE(p.ingredient_1, ''), ";
            request += "COALESCE(p.ingredient_2, ''), ";
            request += "COALESCE(m.id_macaron, 0), ";
            request += "COALESCE(m.name, ''), ";
            request += "COALESCE(p.strikethrough_price, 0), ";
            request += "COALESCE(p.strikethrough_price_vae, 0), ";
            request += "COALESCE(m.template, ''), ";
            request += "COALESCE(m.color, ''), ";
            request += "COALESCE(m.text_color, ''), ";
            request += "COALESCE(p.mobile_format, ''), ";
			// In the default catalogue, constants fill the modifier columns so indexes 39 to 45
			// stay the same.
			if (defaultCatalog) {
				request += "0.0, ";
				request += "COALESCE(p.not_use_min_voucher, 0), ";
				request += "0, '', '', '', '' ";
			}
			else {
				request += "COALESCE(pm.strikethrough_price, 0.0), ";
				request += "COALESCE(p.not_use_min_voucher, 0), ";
				request += "COALESCE(m2.id_macaron, 0), ";
				request += "COALESCE(m2.name, ''), ";
				request += "COALESCE(m2.template, ''), ";
				request += "COALESCE(m2.color, ''), ";
				request += "COALESCE(m2.text_color, '') ";
			}

            // Comma joins require a visibility row for the day and, outside the default catalogue,
            // a modifiers row.
            request += "FROM produits p, ";
            request += "produits_visibilites pv ";
			if (!defaultCatalog) {
				request += ", produits_modifiers pm ";
			}

            request += "LEFT JOIN macarons m ON (p.macaron_id = m.id_macaron) ";
			if (!defaultCatalog) {
				request += "LEFT JOIN macarons m2 ON (pm.id_macaron = m2.id_macaron) ";
			}

            // The product id is the first bound value.
            request += "WHERE p.id_produit = ? ";
            request += "AND p.id_produit = pv.produit_id ";
            request += "AND pv.jour_id = ? ";
            // heureMinute is HHMM. visibility_display lets the product show outside its hours.
            request += "AND ((COALESCE(pv.visibility_from, 0) <= " + heureMinute + " AND COALESCE(pv.visibility_to, 2359) >= " + heureMinute + ") OR COALESCE(pv.visibility_display, 0) == 1) ";
            // Dates are compared in seconds. display_outdated lets the product show outside its
            // window.
            request += "AND ((COALESCE(p.visibility_from, 0) <= " + date.getTime() / 1000 + " AND COALESCE(p.visibility_to, 3000000000) >= " + date.getTime() / 1000 + ") OR COALESCE(p.display_outdated, 0) == 1) ";

			// In the default catalogue only print_if_no_store products are returned.
			if (defaultCatalog) {
				request += "AND p.print_if_no_store = 1 ";
			}
			else {
				request += "AND p.id_produit = pm.produit_id ";
				if (allowCompatMeiji)
					request += "AND pm.available = 1 ";
			}

            // Bound in order: product id, then day id.
            List<String> params = new ArrayList<>();
            params.add(String.valueOf(p_idProduit));
            params.add(String.valueOf(jourId));
            String[] paramsArray = params.toArray(new String[params.size()]);

            cursor = db.rawQuery(request, paramsArray);

            // Each row replaces produit, so the last row wins.
            while (cursor.moveToNext()) {
                produit = new SSProduit();
                produit.setIdProduit(cursor.getInt(0));
                produit.setReference(cursor.getString(1));
                produit.setNom(cursor.getString(2));
                produit.setDescription(cursor.getString(3));
                produit.setDescriptionShort(cursor.getString(4));
                produit.setPrixTTC(cursor.getDouble(5));
                produit.setPrixTTCVae(cursor.getDouble(6));
                produit.setPrixHT(cursor.getDouble(7));
                produit.setPrixHTVae(cursor.getDouble(8));
                produit.setDeposit(cursor.getDouble(9));
                produit.setHasPaymentRestrictions(cursor.getInt(10) == 1);
                produit.setQuantity(cursor.getInt(11));
                produit.setLink(cursor.getString(12));
                produit.setVisibiliteFrom(cursor.getInt(13));
                produit.setVisibiliteTo(cursor.getInt(14));
                // Stored seconds are turned back into milliseconds.
                produit.setDateFrom(new Date(cursor.getLong(15) * 1000));
                produit.setDateTo(new Date(cursor.getLong(16) * 1000));
                produit.setVisibiliteMessage(cursor.getString(17));
                // An out-of-range preorder_type index is logged and leaves the default.
                try {
                    produit.setPreorderType(SSProduit.SSPreorderType.values()[cursor.getInt(18)]);
                } catch (Exception e) {
                    SSUtils.log("SSCarteDAO", "Error produit : " + e.getMessage());
                }
                produit.setEnableVae(cursor.getInt(19) == 1);
                produit.setEnableVad(cursor.getInt(20) == 1);
                produit.setPicture(cursor.getInt(21));
                produit.setCustomPicture(cursor.getInt(22));
                produit.setIdCategorieDefault(cursor.getInt(23));
                produit.setDisplayAvisVerifie(cursor.getInt(24) == 1);
                produit.setAvgAvisVerifie(cursor.getDouble(25));
                produit.setCountAvisVerifie(cursor.getInt(26));
                produit.setKilojoules(cursor.getInt(27));
                String nutritionalJson = cursor.getString(28);
                if (nutritionalJson != null && !nutritionalJson.isEmpty()) {
                    try {
                        produit.setNutritional(new JSONObject(nutritionalJson));
                    } catch (Exception e) {
                        SSUtils.log("SSCarteDAO", "Error produit nutritional : " + e.getMessage());
                    }
                }
                produit.setIngredient1(cursor.getString(29));
                produit.setIngredient2(cursor.getString(30));
				// Column 41 is the modifier macaron m2 and takes precedence over the product
				// macaron in column 31.
				int idMacaronMeiji = cursor.getInt(41);
				int idMacaron = cursor.getInt(31);
				if (idMacaronMeiji > 0) {
					SSMacaron newMacaron = new SSMacaron();
					newMacaron.setIdMacaron(idMacaronMeiji);
					newMacaron.setNom(cursor.getString(42));
					newMacaron.setTemplate(cursor.getString(43));
					newMacaron.setColor(cursor.getString(44));
					newMacaron.setTextColor(cursor.getString(45));
					produit.setMacaron(newMacaron);
				}
                else if (idMacaron > 0) {
					SSMacaron newMacaron = new SSMacaron();
					newMacaron.setIdMacaron(idMacaron);
					newMacaron.setNom(cursor.getString(32));
					newMacaron.setTemplate(cursor.getString(35));
					newMacaron.setColor(cursor.getString(36));
					newMacaron.setTextColor(cursor.getString(37));
					produit.setMacaron(newMacaron);
                }
                produit.setStrikethroughPrice(cursor.getDouble(33));
                produit.setStrikethroughPriceVae(cursor.getDouble(34));
                produit.setMobileFormat(cursor.getString(38));

				// A modifier strikethrough above 0 replaces both values set just above. Column 39
				// is 0.0 in the default catalogue.
				double strikethroughMeiji = cursor.getDouble(39);
				if (strikethroughMeiji > 0.0) {
					produit.setStrikethroughPrice(strikethroughMeiji);
					produit.setStrikethroughPriceVae(strikethroughMeiji);
				}
				else {
					produit.setStrikethroughPrice(cursor.getDouble(33));
					produit.setStrikethroughPriceVae(cursor.getDouble(34));
				}

				// not_use_min_voucher is at column 40 in both layouts.
				produit.setNotUseMinVoucher(cursor.getInt(40) == 1);
            }

        } catch (Exception e) {
            SSUtils.log("SSCarteDAO", "Error produit : " + e.getMessage());
        } finally {
            if (dbHelper != null) {
                if (cursor != null)
                    cursor.close();
                try {
                    dbHelper.close();
                } catch (Exception e) {
                    SSUtils.log("SSCarteDAO", "Error produit : " + e.getMessage());
                }
            }
            SSQueriesLibrary.baseIsLocked = false;
        }

        return produit;
    }


    /**
     * Returns the products matching the given ids, keyed by product id.
     */
    public static HashMap<String, SSProduit> produitsWithIds(Context context, JSONArray jsonArray, boolean excludeConsumables) {
        // Returns the products whose ids are in jsonArray, keyed by the id as text. Ids not found
        // are absent from the map. Prices come from produits even outside the default catalogue.
        HashMap<String, SSProduit> p = new HashMap<>();

        while (SSQueriesLibrary.baseIsLocked) {
            SystemClock.sleep(100);
        }

        SSQueriesLibrary.baseIsLocked = true;

        SSQueriesLibrary basicLibDB = null;
        Cursor myCursor = null;

        try {

            basicLibDB = new SSQueriesLibrary(context);
            SQLiteDatabase myDataBase = basicLibDB.getWritableDatabase();

            // The flag only changes the macaron columns and joins here.
            boolean isDefaultCatalogue = SSGeolocation.shared().isDefaultCatalogue();

            StringBuilder sb = new StringBuilder();
            sb.append("SELECT COALESCE(p.id_produit, 0), ");
            sb.append("COALESCE(p.reference, ''), ");
            sb.append("COALESCE(p.name, ''), ");
            sb.append("COALESCE(p.description, ''), ");
            sb.append("COALESCE(p.description_short, ''), ");
            // Prices come from produits, not produits_modifiers.
            sb.append("COALESCE(p.price_ttc, 0.0), ");
            sb.append("COALESCE(p.price_ttc_vae, 0.0), ");
            sb.append("COALESCE(p.price_ht, 0.0), ");
            sb.append("COALESCE(p.price_ht_vae, 0.0), ");
            sb.append("COALESCE(p.deposit, 0.0), ");
            sb.append("COALESCE(p.has_payment_restrictions, 0), ");
            sb.append("COALESCE(p.quantity, 0), ");
            sb.append("COALESCE(p.link, ''), ");
            sb.append("COALESCE(p.picture, 0), ");
            sb.append("COALESCE(p.picture_custom, 0), ");
            // Name of the product's default category, through default_categorie_id.
            sb.append("COALESCE(c.name, ''), ");
            sb.append("COALESCE(m.id_macaron, 0), ");
            sb.append("COALESCE(m.name, ''), ");
            sb.append("COALESCE(p.strikethrough_price, 0), ");
            sb.append("COALESCE(p.strikethrough_price_vae, 0), ");
            sb.append("COALESCE(m.template, ''), ");
            sb.append("COALESCE(m.color, ''), ");
            sb.append("COALESCE(m.text_color, ''), ");
            sb.append("COALESCE(p.mobile_format, ''), ");
            sb.append("COALESCE(p.not_use_min_voucher, 0), ");

            if (isDefaultCatalogue) {
                sb.append("0, '', '', '', '' ");
            } else {
                sb.append("COALESCE(m2.id_macaron, 0), ");
                sb.append("COALESCE(m2.name, ''), ");
                sb.append("COALESCE(m2.template, ''), ");
                sb.append("COALESCE(m2.color, ''), ");
                sb.append("COALESCE(m2.text_color, '') ");
            }

            sb.append("FROM produits p ");

            // The product macaron is always joined, and the modifier macaron only outside the
            // default catalogue.
            sb.append("LEFT JOIN macarons m ON (p.macaron_id = m.id_macaron) ");

            if (!isDefaultCatalogue) {
                sb.append("LEFT JOIN produits_modifiers pm ON (p.id_produit = pm.produit_id) ");
            }

            if (!isDefaultCatalogue) {
                sb.append("LEFT JOIN macarons m2 ON (pm.id_macaron = m2.id_macaron) ");
            }

            // A product without a default category keeps "" for the name.
            sb.append("LEFT JOIN categories c ON (p.default_categorie_id = c.id_categorie) ");
            // One ? per id, bound below in the same order, e.g. three ids give "IN (?, ?, ?)".
            sb.append("WHERE p.id_produit IN (");

            for (int i=0; i< jsonArray.length(); i++) {
                sb.append("?");
                if (i < jsonArray.length() - 1) {
                    sb.append(", ");
                }
            }

            sb.append(") ");

            // With excludeConsumables, products of the category stored under
            // _CONSUMABLE_CATEGORY_ID_ are left out.
            if (excludeConsumables) {
                sb.append("AND p.id_produit NOT IN ( ");
                sb.append(" SELECT pc.produit_id ");
                sb.append(" FROM configurations c, ");
                sb.append(" produits_categories pc ");
                sb.append(" WHERE c.id_configuration = '_CONSUMABLE_CATEGORY_ID_' ");
                sb.append(" AND c.value = pc.categorie_id ");
                sb.append(") ");
            }

            // jsonArray.getString throws on a missing element, which is logged and returns an
            // empty map.
            ArrayList<String> args = new ArrayList<>();
            for (int i=0; i< jsonArray.length(); i++) {
                String id = jsonArray.getString(i);
                args.add(id);
            }

            myCursor = myDataBase.rawQuery(sb.toString(), args.toArray(new String[args.size()]));

            // Column layout: 0 to 14 product, 15 category name, 16 to 24 macaron and extras, 25 to
            // 29 modifier macaron.
            while (myCursor.moveToNext()) {
                SSProduit produit = new SSProduit();
                produit.setIdProduit(myCursor.getInt(0));
                produit.setReference(myCursor.getString(1));
                produit.setNom(myCursor.getString(2));
                produit.setDescription(myCursor.getString(3));
                produit.setDescriptionShort(myCursor.getString(4));
                produit.setPrixTTC(myCursor.getDouble(5));
                produit.setPrixTTCVae(myCursor.getDouble(6));
                produit.setPrixHT(myCursor.getDouble(7));
                produit.setPrixHTVae(myCursor.getDouble(8));
                produit.setDeposit(myCursor.getDouble(9));
                produit.setHasPaymentRestrictions(myCursor.getInt(10) == 1 ? true : false);
                produit.setQuantity(myCursor.getInt(11));
                produit.setLink(myCursor.getString(12));
                produit.setPicture(myCursor.getInt(13));
                produit.setCustomPicture(myCursor.getInt(14));
                produit.setNomCategorieDefault(myCursor.getString(15));

                // The modifier macaron (m2) takes precedence over the product's own macaron (m)
                int macaronId = myCursor.getInt(25);
                // macaronId holds column 25, the m2 id, and modifierId holds column 16, the m id.
                // A product with neither gets no macaron.
                int modifierId = myCursor.getInt(16);
                if (macaronId > 0) {
                    SSMacaron macaron = new SSMacaron();
                    macaron.setIdMacaron(macaronId);
                    macaron.setNom(myCursor.getString(26));
                    macaron.setTemplate(myCursor.getString(27));
                    macaron.setColor(myCursor.getString(28));
                    macaron.setTextColor(myCursor.getString(29));
                    produit.setMacaron(macaron);
                } else if (modifierId > 0) {
                    SSMacaron macaron = new SSMacaron();
                    macaron.setIdMacaron(modifierId);
                    macaron.setNom(myCursor.getString(17));
                    macaron.setTemplate(myCursor.getString(20));
                    macaron.setColor(myCursor.getString(21));
                    macaron.setTextColor(myCursor.getString(22));
                    produit.setMacaron(macaron);
                }

                produit.setStrikethroughPrice(myCursor.getDouble(18));
                produit.setStrikethroughPriceVae(myCursor.getDouble(19));
                produit.setMobileFormat(myCursor.getString(23));
                produit.setNotUseMinVoucher(myCursor.getInt(24) == 1 ? true : false);
                // The key is the int id as text, e.g. 42 becomes "42". Two rows with the same id
                // keep the last one.
                p.put(String.valueOf(produit.getIdProduit()), produit);
            }

        } catch (Exception  e) {
            SSUtils.log("SSCarteDAO", "Error produitsWithIds : " + e.getMessage());
        } finally {
            if (basicLibDB != null) {
                if (myCursor != null) {
                    myCursor.close();
                }

                try {
                    basicLibDB.close();
                } catch (Exception ee) {
                    SSUtils.log("SSCarteDAO", "Error produitsWithIds : " + ee.getMessage());
                }
            }

            SSQueriesLibrary.baseIsLocked = false;
        }

        return p;
    }

    /**
     * Same as the three-argument form with consumables kept.
     */
    public static HashMap<String, SSProduit> produitsWithIds(Context context, JSONArray jsonArray) {
        return produitsWithIds(context, jsonArray, false);
    }

    public static HashMap<Integer, Boolean> produitsRestrictionsWithIds(Context context, List<String> values) {
        // Maps each payment id restricted by any of the given products to whether force_if_empty
        // is set for all of them. MIN over the rows means that if product A has 1 and product B
        // has 0 for payment 7, the map holds 7 -> false.
        HashMap<Integer, Boolean> p = new HashMap<>();

        while (SSQueriesLibrary.baseIsLocked) {
            SystemClock.sleep(100);
        }

        SSQueriesLibrary.baseIsLocked = true;

        SSQueriesLibrary basicLibDB = null;
        Cursor myCursor = null;

        try {

            basicLibDB = new SSQueriesLibrary(context);
            SQLiteDatabase myDataBase = basicLibDB.getWritableDatabase();

            StringBuilder sb = new StringBuilder();
            // paiement_id is read as an int key.
            sb.append("SELECT paiement_id, ");
            sb.append("MIN(COALESCE(force_if_empty, 0)) ");
            sb.append("FROM produits_paiements ");
            // One ? per value, bound from the list in order.
            sb.append("WHERE produit_id IN (");

            for (int i=0; i< values.size(); i++) {
                sb.append("?");
                if (i < values.size() - 1) {
                    sb.append(", ");
                }
            }

            sb.append(") ");
            // One result row per payment mode.
            sb.append("GROUP BY paiement_id ");

            myCursor = myDataBase.rawQuery(sb.toString(), values.toArray(new String[values.size()]));

            // Only a minimum of exactly 1 gives true.
            while (myCursor.moveToNext()) {
                p.put(myCursor.getInt(0), (myCursor.getInt(1) == 1 ? true : false));
            }

        } catch (Exception  e) {
            SSUtils.log("SSCarteDAO", "Error produitsRestrictionsWithIds : " + e.getMessage());
        } finally {
            if (basicLibDB != null) {
                if (myCursor != null) {
                    myCursor.close();
                }

                try {
                    basicLibDB.close();
                } catch (Exception ee) {
                    SSUtils.log("SSCarteDAO", "Error produitsRestrictionsWithIds : " + ee.getMessage());
                }
            }

            SSQueriesLibrary.baseIsLocked = false;
        }

        return p;
    }

    public static List<Boolean> produitsRestrictionsWithIds(Context context, JSONArray jsonArray, String classPaiement) {
        // Returns one Boolean per produits_paiements row that links one of the given products to a
        // payment of class classPaiement. The value is true when force_if_empty is 1. The list may
        // be empty or hold several values, and carries no product ids.
        List<Boolean> p = new ArrayList<Boolean>();

        while (SSQueriesLibrary.baseIsLocked) {
            SystemClock.sleep(100);
        }

        SSQueriesLibrary.baseIsLocked = true;

        SSQueriesLibrary basicLibDB = null;
        Cursor myCursor = null;

        try {

            basicLibDB = new SSQueriesLibrary(context);
            SQLiteDatabase myDataBase = basicLibDB.getWritableDatabase();

            StringBuilder sb = new StringBuilder();
            // A NULL force_if_empty reads as 0, i.e. false.
            sb.append("SELECT COALESCE(force_if_empty, 0) ");
            sb.append("FROM paiements p, ");
            sb.append("produits_paiements pp ");
            // classPaiement filters on the paiements table, joined by id.
            sb.append("WHERE p.class_paiement = ? ");
            sb.append("AND p.id_paiement = pp.paiement_id ");
            sb.append("AND pp.produit_id IN (");

            for (int i=0; i< jsonArray.length(); i++) {
                sb.append("?");
                if (i < jsonArray.length() - 1) {
                    sb.append(", ");
                }
            }

            sb.append(") ");

            // classPaiement is bound first, then the product ids in array order.
            ArrayList<String> args = new ArrayList<>();
            args.add(classPaiement);

            for (int i=0; i< jsonArray.length(); i++) {
                String id = jsonArray.getString(i);
                args.add(id);
            }

            myCursor = myDataBase.rawQuery(sb.toString(), args.toArray(new String[args.size()]));

            // Row order is whatever SQLite returns, since no ORDER BY is given.
            while (myCursor.moveToNext()) {
                p.add((myCursor.getInt(0) == 1 ? true : false));
            }

        } catch (Exception  e) {
            SSUtils.log("SSCarteDAO", "Error produitsRestrictionsWithIds : " + e.getMessage());
        } finally {
            if (basicLibDB != null) {
                if (myCursor != null) {
                    myCursor.close();
                }

                try {
                    basicLibDB.close();
                } catch (Exception ee) {
                    SSUtils.log("SSCarteDAO", "Error produitsRestrictionsWithIds : " + ee.getMessage());
                }
            }

            SSQueriesLibrary.baseIsLocked = false;
        }

        return p;
    }

    public static List<SSCategorie> categories(Context context) {
        // Lists every category with id, name and picture, in no set order.
        List<SSCategorie> c = new ArrayList<>();

        while (SSQueriesLibrary.baseIsLocked) {
            SystemClock.sleep(100);
        }

        SSQueriesLibrary.baseIsLocked = true;

        SSQueriesLibrary basicLibDB = null;
        Cursor myCursor = null;

        try {

            basicLibDB = new SSQueriesLibrary(context);
            SQLiteDatabase myDataBase = basicLibDB.getWritableDatabase();

            // A NULL id reads as 0, a NULL name as "" and a NULL picture as 0.
            String sql = "SELECT COALESCE(id_categorie, 0), "
                    + "COALESCE(name, ''), "
                    + "COALESCE(picture, 0) "
                    + "FROM categories ";

            myCursor = myDataBase.rawQuery(sql, null);

            while (myCursor.moveToNext()) {
                SSCategorie categorie = new SSCategorie();
                categorie.setIdCategorie(myCursor.getInt(0));
                categorie.setNom(myCursor.getString(1));
                categorie.setPicture(myCursor.getInt(2));
                c.add(categorie);
            }

        } catch (Exception  e) {
            SSUtils.log("SSCarteDAO", "Error categories : " + e.getMessage());
        } finally {
            if (basicLibDB != null) {
                if (myCursor != null) {
                    myCursor.close();
                }

                try {
                    basicLibDB.close();
                } catch (Exception ee) {
                    SSUtils.log("SSCarteDAO", "Error categories : " + ee.getMessage());
                }
            }

            SSQueriesLibrary.baseIsLocked = false;
        }

        return c;
    }


	// ============================================================================================
	// Recuperation du shortname de la categorie
	// ============================================================================================
	public static String categorieShortName(Context context, int idCategorie) {
		// Returns the category's short_name, or its name when short_name is empty. Returns "" when
		// the id is unknown or the query fails.
		SSQueriesLibrary dbHelper = null;
		Cursor cursor = null;
		String result = "";

		// On attend que l'acces a la base soit libre
		while (SSQueriesLibrary.baseIsLocked) {
			SystemClock.sleep(100);
		}

		try {
			// On verrouille l'acces a la base
			SSQueriesLibrary.baseIsLocked = true;

			dbHelper = new SSQueriesLibrary(context);
			SQLiteDatabase db = dbHelper.getWritableDatabase();

			// Creation de la requete
			String query = ""
					+ "SELECT COALESCE(short_name, ''), "
					+ "COALESCE(name, '') ";
			query += "FROM categories ";
			// The int id is bound as text.
			query += "WHERE id_categorie = ? ";

			// Creation des arguments
			List<String> args = new ArrayList<String>();
			args.add(String.valueOf(idCategorie));

			// Lancement de la requete
			cursor = db.rawQuery(query, args.toArray(new String[args.size()]));

			// With several rows, the last one decides.
			while (cursor.moveToNext()) {
				result = cursor.getString(0);

				// On verifie la valeur du short_name
				if (result == null || result.length() == 0) {
					result = cursor.getString(1);
				}
			}

		} catch (Exception ex) {
			SSUtils.log("SSCarteDAO", "Error categorieShortName : " + ex.getMessage());
		} finally {
			if (dbHelper != null) {
				if (cursor != null) {
					cursor.close();
				}

				try {
					dbHelper.close();
				} catch (Exception ex) {
					SSUtils.log("SSCarteDAO", "Error categorieShortName : " + ex.getMessage());
				}
			}

			// On deverrouille l'acces a la base
			SSQueriesLibrary.baseIsLocked = false;
		}

		return result;

	}

        // ============================================================================================
        // Determine si une categorie est une navigation par desir
        // ============================================================================================
        public static boolean categorieByDesire(Context context, String idCategorie) {
            // True when is_navigation_by_desire is 1 for that category. The id is bound as the
            // given text, and an unknown id gives false.
            SSQueriesLibrary dbHelper = null;
            Cursor cursor = null;
            boolean result = false;

            // On attend que l'acces a la base soit libre
            while (SSQueriesLibrary.baseIsLocked) {
                SystemClock.sleep(100);
            }

            try {
                // On verrouille l'acces a la base
                SSQueriesLibrary.baseIsLocked = true;

                dbHelper = new SSQueriesLibrary(context);
                SQLiteDatabase db = dbHelper.getWritableDatabase();

                // Creation de la requete
                String query = ""
                        + "SELECT COALESCE(is_navigation_by_desire, 0) ";
                query += "FROM categories ";
                query += "WHERE id_categorie = ? ";

                // Creation des arguments
                List<String> args = new ArrayList<String>();
                // idCategorie is bound as given, without conversion.
                args.add(idCategorie);

                // Lancement de la requete
                cursor = db.rawQuery(query, args.toArray(new String[args.size()]));

                // Only exactly 1 gives true.
                while (cursor.moveToNext()) {
                    result = (cursor.getInt(0) == 1);
                }

            } catch (Exception ex) {
                SSUtils.log("SSCarteDAO", "Error categorieByDesire : " + ex.getMessage());
            } finally {
                if (dbHelper != null) {
                    if (cursor != null) {
                        cursor.close();
                    }

                    try {
                        dbHelper.close();
                    } catch (Exception ex) {
                        SSUtils.log("SSCarteDAO", "Error categorieByDesire : " + ex.getMessage());
                    }
                }

                // On deverrouille l'acces a la base
                SSQueriesLibrary.baseIsLocked = false;
            }

            return result;

        }

    // ============================================================================================
    // Determine si un produit est actif en cross selling
    // ============================================================================================
    public static boolean isActiveCrossSelling(Context context, int idProduit) {
        // True when the product's active_cross_selling, saved as "1" or "0" by saveProduits, is 1.
        // An unknown id gives false.
        SSQueriesLibrary dbHelper = null;
        Cursor cursor = null;
        boolean result = false;

        // On attend que l'acces a la base soit libre
        while (SSQueriesLibrary.baseIsLocked) {
            SystemClock.sleep(100);
        }

        try {
            // On verrouille l'acces a la base
            SSQueriesLibrary.baseIsLocked = true;

            dbHelper = new SSQueriesLibrary(context);
            SQLiteDatabase db = dbHelper.getWritableDatabase();

            // Creation de la requete
            String query = ""
                    + "SELECT COALESCE(active_cross_selling, 0) ";
            query += "FROM produits ";
            // The int id is bound as text.
            query += "WHERE id_produit = ? ";

            // Creation des arguments
            List<String> args = new ArrayList<String>();
            args.add(String.valueOf(idProduit));

            // Lancement de la requete
            cursor = db.rawQuery(query, args.toArray(new String[args.size()]));

            while (cursor.moveToNext()) {
                result = (cursor.getInt(0) == 1);
            }

        } catch (Exception ex) {
            SSUtils.log("SSCarteDAO", "Error isActiveCrossSelling : " + ex.getMessage());
        } finally {
            if (dbHelper != null) {
                if (cursor != null) {
                    cursor.close();
                }

                try {
                    dbHelper.close();
                } catch (Exception ex) {
                    SSUtils.log("SSCarteDAO", "Error isActiveCrossSelling : " + ex.getMessage());
                }
            }

            // On deverrouille l'acces a la base
            SSQueriesLibrary.baseIsLocked = false;
        }

        return result;

    }

	// ============================================================================================
	// Recuperation de l'id de la categorie par rapport au lien
	// ============================================================================================
	public static String idCategorie(Context context, String link) {
		// Finds a category by the link_rewrite value saved as link. Returns "" when nothing
		// matches, and the last row when several match.
		SSQueriesLibrary dbHelper = null;
		Cursor cursor = null;
		String result = "";

		// On attend que l'acces a la base soit libre
		while (SSQueriesLibrary.baseIsLocked) {
			SystemClock.sleep(100);
		}

		try {
			// On verrouille l'acces a la base
			SSQueriesLibrary.baseIsLocked = true;

			dbHelper = new SSQueriesLibrary(context);
			SQLiteDatabase db = dbHelper.getWritableDatabase();

			// Creation de la requete
			String query = ""
					+ "SELECT COALESCE(id_categorie, '') ";
			query += "FROM categories ";
			// link is bound as given, so the match is exact.
			query += "WHERE link = ? ";

			// Creation des arguments
			List<String> args = new ArrayList<String>();
			args.add(link);

			// Lancement de la requete
			cursor = db.rawQuery(query, args.toArray(new String[args.size()]));

			// id_categorie is read as text.
			while (cursor.moveToNext()) {
				result = cursor.getString(0);
			}

		} catch (Exception ex) {
			SSUtils.log("SSCarteDAO", "Error idCategorie : " + ex.getMessage());
		} finally {
			if (dbHelper != null) {
				if (cursor != null) {
					cursor.close();
				}

				try {
					dbHelper.close();
				} catch (Exception ex) {
					SSUtils.log("SSCarteDAO", "Error idCategorie : " + ex.getMessage());
				}
			}

			// On deverrouille l'acces a la base
			SSQueriesLibrary.baseIsLocked = false;
		}

		return result;

	}

	// ============================================================================================
	// Recuperation des visibilites d'un produit
	// ============================================================================================
	public static JSONArray visibilites(Context context, int idProduit) {
		// Returns one JSON object per day row of the product, ordered by jour_id, with HHMM times.
		// NULL times become 0 and 2359.
		SSQueriesLibrary dbHelper = null;
		Cursor cursor = null;
		JSONArray result = new JSONArray();

		// On attend que l'acces a la base soit libre
		while (SSQueriesLibrary.baseIsLocked) {
			SystemClock.sleep(100);
		}

		try {
			// On verrouille l'acces a la base
			SSQueriesLibrary.baseIsLocked = true;

			dbHelper = new SSQueriesLibrary(context);
			SQLiteDatabase db = dbHelper.getWritableDatabase();

			// Creation de la requete
			String query = ""
					+ "SELECT COALESCE(jour_id, 0), "
					+ "COALESCE(visibility_from, 0), "
					+ "COALESCE(visibility_to, 2359) ";
			// Rows come from the third pass of saveProduits.
			query += "FROM produits_visibilites ";
			query += "WHERE produit_id = ? ";
			query += "ORDER BY jour_id ASC ";

			// Creation des arguments
			List<String> args = new ArrayList<String>();
			args.add(String.valueOf(idProduit));

			// Lancement de la requete
			cursor = db.rawQuery(query, args.toArray(new String[args.size()]));

			// Each item holds jour_id, visibility_from and visibility_to as ints, e.g. {jour_id 0,
			// visibility_from 1130, visibility_to 2200}.
			while (cursor.moveToNext()) {
				JSONObject item = new JSONObject();

				SSJSONUtils.setValue(item, "jour_id", cursor.getInt(0));
				SSJSONUtils.setValue(item, "visibility_from", cursor.getInt(1));
				SSJSONUtils.setValue(item, "visibility_to", cursor.getInt(2));

				result.put(item);
			}

		} catch (Exception ex) {
			SSUtils.log("SSCarteDAO", "Error visibilites : " + ex.getMessage());
		} finally {
			if (dbHelper != null) {
				if (cursor != null) {
					cursor.close();
				}

				try {
					dbHelper.close();
				} catch (Exception ex) {
					SSUtils.log("SSCarteDAO", "Error visibilites : " + ex.getMessage());
				}
			}

			// On deverrouille l'acces a la base
			SSQueriesLibrary.baseIsLocked = false;
		}

		return result;

	}

	// ============================================================================================
	// Recuperation du title du paiement group
	// ============================================================================================
	public static String getPaiementGroupTitle(Context context, List<SSPaiement> paiements) {
		// Looks up the payment groups of the given payments in list order and returns the first
		// non-empty group name found. Once result is set, the remaining payments are not queried.
		SSQueriesLibrary dbHelper = null;
		Cursor cursor = null;
		String result = "";

		// On attend que l'acces a la base soit libre
		while (SSQueriesLibrary.baseIsLocked) {
			SystemClock.sleep(100);
		}

		try {
			// On verrouille l'acces a la base
			SSQueriesLibrary.baseIsLocked = true;

			dbHelper = new SSQueriesLibrary(context);
			SQLiteDatabase db = dbHelper.getWritableDatabase();

			// Creation de la requete
			String query = ""
					+ "SELECT paiements_groups.name ";

			query += "FROM paiements_groups ";
			// Joins groups to their payment modes so one payment id finds its group.
			query += "INNER JOIN paiements_groups_modes ON paiements_groups.id_payment_group = paiements_groups_modes.payment_group_id ";
			query += "WHERE paiements_groups_modes.payment_id = ? ";

			// The same query text is reused with each payment's id.
			for (SSPaiement item : paiements) {
				if (result.isEmpty()) {
					// Creation des arguments
					List<String> args = new ArrayList<String>();
					args.add(String.valueOf(item.getIdPaiement()));

					// Recuperation du title
					cursor = db.rawQuery(query, args.toArray(new String[args.size()]));
                                        // If a payment belongs to several groups, the last row's
                                        // name is kept.
                                        while (cursor.moveToNext()) {
                                            result = cursor.getString(0);
                                        }
				}
			}

		} catch (Exception ex) {
			SSUtils.log("SSCarteDAO", "Error getPaiementGroupTitle : " + ex.getMessage());
		} finally {
			if (dbHelper != null) {
				if (cursor != null) {
					cursor.close();
				}

				try {
					dbHelper.close();
				} catch (Exception ex) {
					SSUtils.log("SSCarteDAO", "Error getPaiementGroupTitle : " + ex.getMessage());
				}
			}

			// On deverrouille l'acces a la base
			SSQueriesLibrary.baseIsLocked = false;
		}

		return result;

	}

    /**
     * Throws any Throwable unchanged without declaring it; the callers write {@code throw rethrow$(t)}.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at run time, so the original Throwable is thrown
        // unchanged. At the call sites T is inferred as RuntimeException, so checked exceptions
        // need no throws clause. The method never returns normally.
        throw (T) thrown;
    }
}
