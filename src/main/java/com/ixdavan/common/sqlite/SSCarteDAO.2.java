package com.ixdavan.common.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;
import com.ixdavan.common.utils.SSJSONUtils;
import com.ixdavan.common.utils.SSUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Replaces whole menu reference tables (macarons, tags, allergens, ingredients) with JSON arrays.
 * Every save method follows the same pattern: wait for the shared flag, claim it, delete the
 * table, insert all rows in one transaction, then release the flag.
 */
public class SSCarteDAO {

    /**
     * Does nothing for a null or empty array, so an empty response never wipes the stored
     * macarons.
     */
    public static void saveMacarons(Context context, JSONArray jsonArray) {
        if (jsonArray == null || jsonArray.length() <= 0) {
            return;
        }

        // Wait until no other writer holds the database
        while (SSQueriesLibrary.baseIsLocked) {
            SystemClock.sleep(100);
        }

        // Setting the shared flag claims the database for this writer; the finally block always
        // clears it, including after a failed write, so other save methods stop waiting.
        SSQueriesLibrary.baseIsLocked = true;
        SSQueriesLibrary sqLiteOpenHelper = null;
        SQLiteDatabase wdb;
        try {
            sqLiteOpenHelper = new SSQueriesLibrary(context);
            wdb = sqLiteOpenHelper.getWritableDatabase();
            // The delete and every insert run inside one explicit transaction, so the table only
            // changes when COMMIT is reached.
            wdb.execSQL("BEGIN;");
            // The table is emptied before inserting, so after a successful commit it holds exactly
            // the macarons in this array and nothing from earlier syncs.
            wdb.execSQL("DELETE FROM macarons");

            // Bound values go in the same order as the columns: id_macaron, name, template, color,
            // text_color.
            String requete = "INSERT OR REPLACE INTO macarons (";
            requete += "id_macaron, ";
            requete += "name, ";
            requete += "template, ";
            requete += "color, ";
            requete += "text_color ";
            requete += ") VALUES (?, ?, ?, ?, ?) ";

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = SSJSONUtils.getJSONObject(jsonArray, i);
                String idMacaron = SSJSONUtils.getNullableStringValue(jsonObject, "id_macaron");
                String name = SSJSONUtils.getNullableStringValue(jsonObject, "name");
                // Entries with no id_macaron or no name are skipped without failing the batch. The
                // other three fields are read with the non-nullable getter.
                if (idMacaron != null && name != null) {
                    List<String> params = new ArrayList<>();
                    params.add(idMacaron);
                    params.add(name);

                    String template = SSJSONUtils.getStringValue(jsonObject, "template");
                    String color = SSJSONUtils.getStringValue(jsonObject, "color");
                    String textColor = SSJSONUtils.getStringValue(jsonObject, "text_color");

                    params.add(template);
                    params.add(color);
                    params.add(textColor);

                    // Values are bound as strings, so JSON text is never spliced into the SQL.
                    wdb.execSQL(requete, params.toArray(new String[params.size()]));
                }
            }
            wdb.execSQL("COMMIT;");
        } catch (Exception e) {
            // Errors are logged and swallowed, so callers cannot tell whether the table was
            // replaced.
            SSUtils.log("SSCarteDAO", "Error while saveMacarons" + e.getMessage());
        } finally {
            if (sqLiteOpenHelper != null) {
                try {
                    sqLiteOpenHelper.close();
                } catch (Exception e) {
                    SSUtils.log("SSCarteDAO", "Error while saveMacarons : " + e.getMessage());
                }
            }
            // Cleared in finally so an exception, or a failure to close the helper, cannot leave
            // the flag set.
            SSQueriesLibrary.baseIsLocked = false;
        }
    }

    /**
     * Same contract as saveMacarons: a null or empty array leaves the tags table untouched.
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
                wdb.execSQL("DELETE FROM tags");

                // Because the table was just emptied, OR REPLACE only matters when the same id_tag
                // appears twice in this array; in that case the later entry wins.
                String requete = "INSERT OR REPLACE INTO tags (";
                requete += "id_tag, ";
                requete += "name ";
                requete += ") VALUES (?, ?) ";
                for (Integer i = 0; i <= jsonArray.length() - 1; i++) {
                    JSONObject jsonObject = null;
                    try {
                        // If one element is not a JSON object, it is logged and skipped, and the
                        // loop goes on with the rest.
                        jsonObject = jsonArray.getJSONObject(i);
                    } catch (JSONException e2) {
                        e2.printStackTrace();
                        System.out.println(e2.getMessage());
                    }
                    if (jsonObject != null) {
                        List<String> params = new ArrayList<>();
                        params.add(SSJSONUtils.getStringValue(jsonObject, "id_tag"));
                        params.add(SSJSONUtils.getStringValue(jsonObject, "name"));
                        wdb.execSQL(requete, params.toArray(new String[params.size()]));
                    }
                }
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
                wdb.execSQL("BEGIN;");
                wdb.execSQL("DELETE FROM allergenes");

                // This is a plain INSERT, so if a duplicate id conflicts with a key constraint,
                // the whole batch fails at that row and COMMIT is never reached.
                String requete = "INSERT INTO allergenes(";
                requete += "id_allergene, ";
                requete += "name, ";
                requete += "picto ";
                requete += ") VALUES (?, ?,?) ";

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
                        // The stored id comes from the "id_allergen_group" key and the picto
                        // column from "css", not from keys named like the columns.
                        params.add(SSJSONUtils.getStringValue(jsonObject, "id_allergen_group"));
                        params.add(SSJSONUtils.getStringValue(jsonObject, "name"));
                        params.add(SSJSONUtils.getStringValue(jsonObject, "css"));
                        wdb.execSQL(requete, params.toArray(new String[params.size()]));
                    }
                }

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
     * A null or empty array leaves the stored ingredients unchanged.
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
                wdb.execSQL("DELETE FROM ingredients");

                // This is a plain INSERT, like allergenes, so duplicate ids in the array can abort
                // the batch.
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
                        params.add(SSJSONUtils.getStringValue(jsonObject, "id_ingredient"));
                        params.add(SSJSONUtils.getStringValue(jsonObject, "name"));

                        wdb.execSQL(requete, params.toArray(new String[params.size()]));
                    }
                }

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

}
