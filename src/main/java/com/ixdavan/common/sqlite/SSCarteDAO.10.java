package com.ixdavan.common.sqlite;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;
import com.ixdavan.common.models.carte.SSAllergene;
import com.ixdavan.common.models.carte.SSIngredient;
import com.ixdavan.common.models.carte.SSTag;
import com.ixdavan.common.utils.SSUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Couche d'accès aux données du menu (produits, catégories, etc.).
 * <p/>
 * Contient les requêtes SQL relatives aux produits du menu.
 */
public class SSCarteDAO {

    /**
     * Retourne la liste de tous les allergènes ou ceux d'un produit donné.
     *
     * @param context   contexte d'exécution
     * @param produitId ID produit (0 = tous les allergènes)
     * @return liste d'allergènes concernés
     */
    public static List<SSAllergene> allergenes(final Context context, final int produitId) {
        try {
            List<SSAllergene> list = new ArrayList<SSAllergene>();
            SSQueriesLibrary dbHelper = null;
            Cursor cursor = null;
            SQLiteDatabase db;

            // Waits, polling every 100 ms, until no other call holds the shared flag. All three
            // methods set it before opening the database, so they run against it one after
            // another.
            while (SSQueriesLibrary.baseIsLocked) {
                SystemClock.sleep(100);
            }

            try {
                SSQueriesLibrary.baseIsLocked = true;
                dbHelper = new SSQueriesLibrary(context);
                db = dbHelper.getWritableDatabase();

                // COALESCE turns NULL columns into 0 or an empty string, so the setters never
                // receive null. The LEFT JOIN keeps allergens with no matching icon, and their
                // picto is then empty.
                String query = "SELECT COALESCE(id_allergene, 0), "
                        + "COALESCE(name, ''), "
                        + "COALESCE(unicode, '') ";
                query += "FROM allergenes ";
                query += "LEFT JOIN fonticons ";
                // The picto column holds the icon name, so id_fonticon 12 matches picto 'icon-12'.
                query += "ON (picto = 'icon-' || id_fonticon) ";
                // Zero means every allergen, so the product filter and its placeholder are added
                // only for a non-zero id.
                if (produitId != 0) {
                    query += "WHERE id_allergene IN ( ";
                    query += " SELECT allergene_id ";
                    query += " FROM produits_allergenes ";
                    query += " WHERE produit_id = ? ";
                    query += ") ";
                }
                query += "ORDER BY id_allergene ASC ";

                // Must test the same condition as the filter above, so that the number of bound
                // arguments equals the number of placeholders.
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
                // The cursor can only be non-null once the helper exists, so both are closed under
                // this check.
                if (dbHelper != null) {
                    if (cursor != null) cursor.close();
                    try {
                        dbHelper.close();
                    } catch (Exception e2) {
                        SSUtils.log("SSCarteDAO", "Error allergene : " + e2.getMessage());
                    }
                }
                // Cleared in finally so the flag is released even when the query throws. Otherwise
                // every later caller would wait in the loop above forever.
                SSQueriesLibrary.baseIsLocked = false;
            }
            // Still returned after a logged error, so callers cannot tell a failure from a product
            // with no allergens.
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

                String query = "SELECT COALESCE(id_ingredient, 0), "
                        + "COALESCE(name, '') ";
                query += "FROM produits_ingredients, ";
                query += "ingredients ";
                query += "WHERE produit_id = ? ";
                query += "AND colonne = ? ";
                query += "AND ingredient_id = id_ingredient ";
                // Ingredients come back in their stored position order within the given column.
                query += "ORDER BY position ASC ";

                List<String> queryArgs = new ArrayList<String>();
                // String.valueOf on a null Integer gives the text "null", so a null id or column
                // is bound as that text rather than raising an error here.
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
            // Errors are only logged, so an empty list can mean either no ingredients or a failed
            // query.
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

                String query = "SELECT COALESCE(id_tag, 0), "
                        + "COALESCE(name, '') ";
                query += "FROM produits_tags, ";
                query += "tags ";
                query += "WHERE produit_id = ? ";
                // No ORDER BY is given, so the order of the tags is whatever SQLite returns.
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
            // Errors are only logged, so an empty list can mean either no tags or a failed query.
            return list;
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }
}
