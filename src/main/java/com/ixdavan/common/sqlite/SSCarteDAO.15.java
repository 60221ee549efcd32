package com.ixdavan.common.sqlite;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;
import com.ixdavan.common.models.commons.SSPaiement;
import com.ixdavan.common.utils.SSJSONUtils;
import com.ixdavan.common.utils.SSUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Each lookup waits for SSQueriesLibrary.baseIsLocked to clear, sets it, opens its own helper and
 * clears the flag in finally. Any failure is logged and the method returns its default value
 * instead of throwing.
 */
public class SSCarteDAO {

	// ============================================================================================
	// Recuperation du shortname de la categorie
	// ============================================================================================
	public static String categorieShortName(Context context, int idCategorie) {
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
			query += "WHERE id_categorie = ? ";

			// Creation des arguments
			List<String> args = new ArrayList<String>();
			args.add(String.valueOf(idCategorie));

			// Lancement de la requete
			cursor = db.rawQuery(query, args.toArray(new String[args.size()]));

			// If several rows match, the last one read wins.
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
			// The cursor is only closed when the helper was created, because the cursor cannot
			// exist without it.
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
                args.add(idCategorie);

                // Lancement de la requete
                cursor = db.rawQuery(query, args.toArray(new String[args.size()]));

                while (cursor.moveToNext()) {
                    // Only a stored value of exactly 1 counts as true. A null becomes 0, and a
                    // missing category, 0 or any other number gives false.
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
            query += "WHERE id_produit = ? ";

            // Creation des arguments
            List<String> args = new ArrayList<String>();
            args.add(String.valueOf(idProduit));

            // Lancement de la requete
            cursor = db.rawQuery(query, args.toArray(new String[args.size()]));

            while (cursor.moveToNext()) {
                // The product is active only when active_cross_selling is exactly 1. A null, a
                // missing product or any other value gives false.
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
			query += "WHERE link = ? ";

			// Creation des arguments
			List<String> args = new ArrayList<String>();
			args.add(link);

			// Lancement de la requete
			cursor = db.rawQuery(query, args.toArray(new String[args.size()]));

			while (cursor.moveToNext()) {
				// If several categories share the link, the last row read is returned.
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
			query += "FROM produits_visibilites ";
			query += "WHERE produit_id = ? ";
			// Rows are sorted by jour_id so callers receive the days in ascending order. A product
			// with no rows gives an empty array.
			query += "ORDER BY jour_id ASC ";

			// Creation des arguments
			List<String> args = new ArrayList<String>();
			args.add(String.valueOf(idProduit));

			// Lancement de la requete
			cursor = db.rawQuery(query, args.toArray(new String[args.size()]));

			while (cursor.moveToNext()) {
				JSONObject item = new JSONObject();

				// Each entry has the shape {"jour_id": 1, "visibility_from": 0, "visibility_to":
				// 2359}.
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
			query += "INNER JOIN paiements_groups_modes ON paiements_groups.id_payment_group = paiements_groups_modes.payment_group_id ";
			query += "WHERE paiements_groups_modes.payment_id = ? ";

			// Payments are tried in list order, and the first one that yields a non-empty group
			// name decides the title. An empty list returns "".
			for (SSPaiement item : paiements) {
				// Once a non-empty title is found, the remaining payments are skipped without
				// running the query. A group with a null or empty name lets the search continue.
				if (result.isEmpty()) {
					// Creation des arguments
					List<String> args = new ArrayList<String>();
					args.add(String.valueOf(item.getIdPaiement()));

					// Recuperation du title
					cursor = db.rawQuery(query, args.toArray(new String[args.size()]));
                                        while (cursor.moveToNext()) {
                                            // If one payment belongs to several groups, the last
                                            // row read is kept.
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
}
