/*
 * Keeps a local SQLite copy of help-center data (categories, sections, articles, ticket forms and
 * their fields and options) and reads it back as model objects. updateZendesk fetches one JSON
 * payload through SSWebServices at most once per TTL and hands each array to a save method, which
 * empties its tables and rewrites them inside one BEGIN/COMMIT. Every method, reader or writer,
 * first spins on the shared static flag SSQueriesLibrary.baseIsLocked, sets it, opens its own
 * SSQueriesLibrary and clears the flag in its finally block. The readers walk categories to
 * sections to one article, and articleInSection rebuilds the article's form, fields and options
 * from a single flattened join.
 */
package com.ixdavan.common.sqlite;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;

import com.ixdavan.common.models.zendesk.ZDArticle;
import com.ixdavan.common.models.zendesk.ZDCategorie;
import com.ixdavan.common.models.zendesk.ZDChamp;
import com.ixdavan.common.models.zendesk.ZDOption;
import com.ixdavan.common.models.zendesk.ZDSection;
import com.ixdavan.common.utils.SSJSONUtils;
import com.ixdavan.common.utils.SSUtils;
import com.ixdavan.common.webservices.SSWebServices;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SSZendeskDAO {

	// Zendesk data is refreshed at most once a week (in seconds)
	static double zendeskTTL = (7 * 24 * 3600);

	public static void updateZendesk (Context context)
	{
		// The stored value is the Unix time in seconds of the last successful fetch, written at
		// the end of this method.
		double zendeskAge = SSUtils.getSharedPreferenceLongValue(context, "zendesk_last_update");
		// Example: stored 1000000, now 1700000, difference 700000 > 604800, so a refresh runs.
		// Math.abs also triggers a refresh when the stored time lies more than a week in the
		// future, as after a clock change.
		if (Math.abs((System.currentTimeMillis() / 1000) - zendeskAge) > zendeskTTL)
		{
			// A null response stores nothing and leaves the timestamp unchanged, so the next call
			// tries again.
			JSONObject zendesk = SSWebServices.zendesk(context);
			if (zendesk != null)
			{
				// Each missing array is skipped, which leaves that table's previous rows in place;
				// each save method runs its own lock and transaction in turn.
				JSONArray categories = SSJSONUtils.getJSONArray(zendesk, "categories");
				if (categories != null)
					SSZendeskDAO.saveCategories(context, categories);
				JSONArray sections = SSJSONUtils.getJSONArray(zendesk, "sections");
				if (sections != null)
					SSZendeskDAO.saveSections(context, sections);
				JSONArray articles = SSJSONUtils.getJSONArray(zendesk, "articles");
				if (articles != null)
					SSZendeskDAO.saveArticles(context, articles);
				JSONArray formulaires = SSJSONUtils.getJSONArray(zendesk, "forms");
				if (formulaires != null)
					SSZendeskDAO.saveFormulaires(context, formulaires);
				JSONArray champs = SSJSONUtils.getJSONArray(zendesk, "fields");
				if (champs != null)
					SSZendeskDAO.saveChamps(context, champs);

				// Written whenever the response was non-null, even if some arrays were absent or a
				// save logged an error, because the save methods catch their own exceptions.
				SSUtils.setSharedPreferenceValue(context, "zendesk_last_update", System.currentTimeMillis() / 1000);
			}
		}
	}

	public static void saveCategories (Context context, JSONArray categories)
	{
		// Wait until no other access holds the database
		while (SSQueriesLibrary.baseIsLocked)
			SystemClock.sleep(100);
		// The flag is cleared in the finally block, so it is released on success and on any
		// exception.
		SSQueriesLibrary.baseIsLocked = true;

		SSQueriesLibrary queries = null;
		try {
			queries = new SSQueriesLibrary(context);
			SQLiteDatabase baseDeDonnees = queries.getWritableDatabase();

			// COMMIT is reached only if every statement succeeds. On an exception the catch logs,
			// and the connection is closed without committing.
			baseDeDonnees.execSQL("BEGIN;");
			// Full replace: the table is emptied first, so only rows from this payload remain
			// afterwards.
			baseDeDonnees.execSQL("DELETE FROM zd_categories");

			String query = "INSERT INTO zd_categories (";
			query += "id_categorie, ";
			query += "name, ";
			query += "position ";
			query += ") VALUES (?, ?, ?) ";

			JSONObject categorie = null;

			for (int c = 0; c <= categories.length() - 1; c++)
			{
				try {
					categorie = categories.getJSONObject(c);
				} catch (JSONException exception) {
					exception.printStackTrace();
					System.out.println (exception.getMessage());
				}
				if (categorie != null)
				{
					String idCategorie = SSJSONUtils.getStringValue(categorie, "id");
					String name = SSJSONUtils.getNullableStringValue(categorie, "name");
					Integer position = SSJSONUtils.getNullableIntegerValue(categorie, "position");

					// Entries without an id or a name are skipped. A missing position is stored as
					// "0" below.
					if (idCategorie != null && name != null)
					{
						List<String> parameters = new ArrayList<>();

						parameters.add(idCategorie);

						parameters.add(name);

						if (position != null)
							parameters.add(String.valueOf (position));
						else
							parameters.add("0");

						// All values are bound as strings through the ? placeholders, in the
						// column order of the INSERT.
						baseDeDonnees.execSQL(query, parameters.toArray(new String[parameters.size() ]));
					}
				}
			}

			baseDeDonnees.execSQL("COMMIT;");
		} catch (Exception exception) {
			SSUtils.log("SSZendeskDAO", "Error while saveCategories : " + exception.getMessage());
		} finally {
			if (queries != null)
			{
				try {
					queries.close();
				} catch (Exception exceptionClose) {
					SSUtils.log("SSZendeskDAO", "Error while saveCategories : " + exceptionClose.getMessage());
				}
			}
			SSQueriesLibrary.baseIsLocked = false;
		}
	}

	public static void saveSections (Context context, JSONArray sections)
	{
		while (SSQueriesLibrary.baseIsLocked)
			SystemClock.sleep(100);
		SSQueriesLibrary.baseIsLocked = true;

		SSQueriesLibrary queries = null;
		try {
			queries = new SSQueriesLibrary(context);
			SQLiteDatabase baseDeDonnees = queries.getWritableDatabase();

			baseDeDonnees.execSQL("BEGIN;");
			// Same replace-all pattern as saveCategories.
			baseDeDonnees.execSQL("DELETE FROM zd_sections");

			String query = "INSERT INTO zd_sections (";
			query += "id_section, ";
			query += "categorie_id, ";
			query += "name, ";
			query += "position ";
			query += ") VALUES (?, ?, ?, ?) ";

			JSONObject section = null;

			for (int s = 0; s <= sections.length() - 1; s++)
			{
				try {
					section = sections.getJSONObject(s);
				} catch (JSONException exception) {
					exception.printStackTrace();
					System.out.println (exception.getMessage());
				}
				if (section != null)
				{
					String idSection = SSJSONUtils.getStringValue(section, "id");
					String idCategorie = SSJSONUtils.getStringValue(section, "category_id");
					String name = SSJSONUtils.getNullableStringValue(section, "name");
					Integer position = SSJSONUtils.getNullableIntegerValue(section, "position");

					// A section is kept only when it has its own id, its category id and a name.
					if (idCategorie != null && name != null && idSection != null)
					{
						List<String> parameters = new ArrayList<>();

						parameters.add(idSection);

						parameters.add(idCategorie);

						parameters.add(name);

						if (position != null)
							parameters.add(String.valueOf (position));
						else
							parameters.add("0");

						baseDeDonnees.execSQL(query, parameters.toArray(new String[parameters.size() ]));
					}
				}
			}

			baseDeDonnees.execSQL("COMMIT;");
		} catch (Exception exception) {
			SSUtils.log("SSZendeskDAO", "Error while saveSections : " + exception.getMessage());
		} finally {
			if (queries != null)
			{
				try {
					queries.close();
				} catch (Exception exceptionClose) {
					SSUtils.log("SSZendeskDAO", "Error while saveSections : " + exceptionClose.getMessage());
				}
			}
			SSQueriesLibrary.baseIsLocked = false;
		}
	}

	public static void saveArticles (Context context, JSONArray articles)
	{
		while (SSQueriesLibrary.baseIsLocked)
			SystemClock.sleep(100);
		SSQueriesLibrary.baseIsLocked = true;

		SSQueriesLibrary queries = null;
		try {
			queries = new SSQueriesLibrary(context);
			SQLiteDatabase baseDeDonnees = queries.getWritableDatabase();

			baseDeDonnees.execSQL("BEGIN;");
			// Same replace-all pattern. Unlike the other saves, articles are inserted with no
			// field check, so any of the six values may be null.
			baseDeDonnees.execSQL("DELETE FROM zd_articles");

			String query = "INSERT INTO zd_articles (";
			query += "id_article, ";
			query += "section_id, ";
			query += "name, ";
			query += "body, ";
			query += "formulaire_id, ";
			query += "motif_id ";
			query += ") VALUES (?, ?, ?, ?, ?, ?) ";

			JSONObject article = null;

			Integer longueur = articles.length();

			for (int i = 0; i <= longueur - 1; i++)
			{
				try {
					article = articles.getJSONObject(i);
				} catch (JSONException exception) {
					exception.printStackTrace();
					System.out.println (exception.getMessage());
				}
				if (article != null)
				{
					String idArticle = SSJSONUtils.getStringValue(article, "id");
					String idSection = SSJSONUtils.getStringValue(article, "section_id");
					String name = SSJSONUtils.getNullableStringValue(article, "name");
					String body = SSJSONUtils.getNullableStringValue(article, "body");
					String idFormulaire = SSJSONUtils.getStringValue(article, "id_form");
					String motif = SSJSONUtils.getStringValue(article, "id_motif");

					List<String> parameters = new ArrayList<>();

					parameters.add(idArticle);
					parameters.add(idSection);
					parameters.add(name);
					parameters.add(body);
					parameters.add(idFormulaire);
					parameters.add(motif);

					baseDeDonnees.execSQL(query, parameters.toArray(new String[parameters.size() ]));
				}
			}

			baseDeDonnees.execSQL("COMMIT;");
		} catch (Exception exception) {
			SSUtils.log("SSZendeskDAO", "Error while saveArticles : " + exception.getMessage());
		} finally {
			if (queries != null)
			{
				try {
					queries.close();
				} catch (Exception exceptionClose) {
					SSUtils.log("SSZendeskDAO", "Error while saveArticles : " + exceptionClose.getMessage());
				}
			}
			SSQueriesLibrary.baseIsLocked = false;
		}
	}

	public static void saveFormulaires (Context context, JSONArray formulaires)
	{
		while (SSQueriesLibrary.baseIsLocked)
			SystemClock.sleep(100);
		SSQueriesLibrary.baseIsLocked = true;

		SSQueriesLibrary queries = null;
		try {
			queries = new SSQueriesLibrary(context);
			SQLiteDatabase baseDeDonnees = queries.getWritableDatabase();

			baseDeDonnees.execSQL("BEGIN;");
			// Both the form table and the form-to-field link table are cleared in the same
			// transaction, so links never outlive the forms rewritten here.
			baseDeDonnees.execSQL("DELETE FROM zd_formulaires");
			baseDeDonnees.execSQL("DELETE FROM zd_formulaires_champs");

			String query = "INSERT INTO zd_formulaires (";
			query += "id_formulaire, ";
			query += "name ";
			query += ") VALUES (?, ?) ";

			JSONObject formulaire = null;

			Integer longueur = formulaires.length();

			for (int i = 0; i <= longueur - 1; i++)
			{
				try {
					formulaire = formulaires.getJSONObject(i);
				} catch (JSONException exception) {
					exception.printStackTrace();
					System.out.println (exception.getMessage());
				}
				if (formulaire != null)
				{
					String idFormulaire = SSJSONUtils.getStringValue(formulaire, "id");
					String name = SSJSONUtils.getNullableStringValue(formulaire, "name");

					if (idFormulaire != null && name != null)
					{
						List<String> parameters = new ArrayList<>();

						parameters.add(idFormulaire);
						parameters.add(name);

						baseDeDonnees.execSQL(query, parameters.toArray(new String[parameters.size() ]));
					}
				}
			}

			// Second pass over the same array, after every form row is inserted. It only checks
			// the form id, so links are written even for a form skipped above for lacking a name.
			query = "INSERT INTO zd_formulaires_champs (";
			query += "formulaire_id, ";
			query += "champ_id, ";
			query += "position ";
			query += ") VALUES (?, ?, ?) ";

			JSONArray champs = null;
			formulaire = null;

			longueur = formulaires.length();

			for (int i = 0; i <= longueur - 1; i++)
			{
				try {
					formulaire = formulaires.getJSONObject(i);
				} catch (JSONException exception) {
					exception.printStackTrace();
					System.out.println (exception.getMessage());
				}
				if (formulaire != null)
				{
					String idFormulaire = SSJSONUtils.getStringValue(formulaire, "id");
					// ticket_field_ids lists the form's field ids in display order.
					champs = SSJSONUtils.getJSONArray(formulaire, "ticket_field_ids");

					if (idFormulaire != null)
					{
						if (champs != null && champs.length() > 0)
						{
							// z records each id's index as its position. For example, ids [11, 22,
							// 33] give rows (form, 11, 0), (form, 22, 1), (form, 33, 2).
							int z = 0;
							for (int ch = 0; ch <= champs.length() - 1; ch++)
							{
								// getString throws JSONException for a missing index. The outer
								// catch then ends the whole save without COMMIT.
								String idChamp = champs.getString(ch);

								List<String> parameters = new ArrayList<>();

								parameters.add(idFormulaire);

								parameters.add(idChamp);

								parameters.add(String.valueOf(z));

								baseDeDonnees.execSQL(query, parameters.toArray(new String[parameters.size() ]));

								z++;
							}
						}
					}
				}
			}

			baseDeDonnees.execSQL("COMMIT;");
		} catch (Exception exception) {
			SSUtils.log("SSZendeskDAO", "Error while saveFormulaires : " + exception.getMessage());
		} finally {
			if (queries != null)
			{
				try {
					queries.close();
				} catch (Exception exceptionClose) {
					SSUtils.log("SSZendeskDAO", "Error while saveFormulaires : " + exceptionClose.getMessage());
				}
			}
			SSQueriesLibrary.baseIsLocked = false;
		}
	}

	public static void saveChamps (Context context, JSONArray champs)
	{
		// An empty or null array returns at once, without taking the lock, so the existing field
		// and option tables are kept.
		if (champs != null && champs.length() > 0)
		{
			while (SSQueriesLibrary.baseIsLocked)
				SystemClock.sleep(100);
			SSQueriesLibrary.baseIsLocked = true;

			SSQueriesLibrary queries = null;
			try {
				queries = new SSQueriesLibrary(context);
				SQLiteDatabase baseDeDonnees = queries.getWritableDatabase();

				baseDeDonnees.execSQL("BEGIN;");
				// Fields, options and their links are cleared together so the three tables stay
				// consistent with one payload.
				baseDeDonnees.execSQL("DELETE FROM zd_champs");
				baseDeDonnees.execSQL("DELETE FROM zd_options");
				baseDeDonnees.execSQL("DELETE FROM zd_champs_options");

				String query = "INSERT INTO zd_champs (";
				query += "id_champ, ";
				query += "name, ";
				query += "type, ";
				query += "regexp, ";
				query += "is_required, ";
				query += "position ";
				query += ") VALUES (?, ?, ?, ?, ?, ?) ";

				JSONObject champ = null;

				Integer longueur = champs.length();

				for (int ch = 0; ch <= longueur - 1; ch++)
				{
					try {
						champ = champs.getJSONObject(ch);
					} catch (JSONException exception) {
						exception.printStackTrace();
						System.out.println (exception.getMessage());
					}
					if (champ != null)
					{
						boolean visibleInPortal = SSJSONUtils.getBooleanValue(champ, "visible_in_portal");
						boolean editableInPortal = SSJSONUtils.getBooleanValue(champ, "editable_in_portal");

						// Only fields both visible and editable in the portal become rows. Options
						// and links below are stored for every field in the array.
						if (visibleInPortal && editableInPortal)
						{
							String idChamp = SSJSONUtils.getStringValue(champ, "id");
							String title = SSJSONUtils.getNullableStringValue(champ, "title");
							String type = SSJSONUtils.getNullableStringValue(champ, "type");
							String regexp = SSJSONUtils.getNullableStringValue(champ, "regexp_for_validation");
							boolean mandatory = SSJSONUtils.getBooleanValue(champ, "required_in_portal");
							Integer position = SSJSONUtils.getNullableIntegerValue(champ, "position");

							if (idChamp != null && title != null && type != null)
							{
								List<String> parameters = new ArrayList<>();

								parameters.add(idChamp);

								parameters.add(title);

								parameters.add(type);

								// Null regexp becomes "", and required becomes "1"/"0".
								// articleInSection reads is_required back as an int compared with
								// 1.
								if (regexp != null)
									parameters.add(regexp);
								else
									parameters.add("");

								if (mandatory)
									parameters.add("1");
								else
									parameters.add("0");

								if (position != null)
									parameters.add(String.valueOf(position));
								else
									parameters.add("0");

								baseDeDonnees.execSQL(query, parameters.toArray(new String[parameters.size() ]));
							}
						}
					}
				}

				// INSERT OR IGNORE skips an option whose row would break a constraint on
				// zd_options. If the same option id is declared unique and appears under several
				// fields, the first occurrence is kept.
				query = "INSERT OR IGNORE INTO zd_options (";
				query += "id_option, ";
				query += "name, ";
				query += "value, ";
				query += "is_default ";
				query += ") VALUES (?, ?, ?, ?) ";

				JSONObject option = null;
				JSONArray options = null;
				champ = null;

				longueur = champs.length();

				for (int ch = 0; ch <= longueur - 1; ch++)
				{
					try {
						champ = champs.getJSONObject(ch);
					} catch (JSONException exception) {
						exception.printStackTrace();
						System.out.println (exception.getMessage());
					}
					if (champ != null)
					{
						options = SSJSONUtils.getJSONArray(champ, "custom_field_options");
						if (options != null)
						{
							for (int i = 0; i <= options.length() - 1; i++)
							{
								// Here getJSONObject is outside any inner try, so a non-object
								// entry throws to the outer catch and the whole save is abandoned
								// without COMMIT.
								option = options.getJSONObject(i);

								if (option != null)
								{
									String idOption = SSJSONUtils.getStringValue(option, "id");
									String name = SSJSONUtils.getNullableStringValue(option, "name");
									String value = SSJSONUtils.getNullableStringValue(option, "value");
									Boolean isDefault = SSJSONUtils.getBooleanValue(option, "default");

									// An option needs an id, a name and a value; is_default is
									// stored as "1" or "0".
									if (idOption != null && name != null && value != null)
									{
										List<String> parameters = new ArrayList<>();

										parameters.add(idOption);

										parameters.add(name);

										parameters.add(value);

										if (isDefault)
											parameters.add("1");
										else
											parameters.add("0");

										baseDeDonnees.execSQL(query, parameters.toArray(new String[parameters.size() ]));
									}
								}
							}
						}
					}
				}

				// Third pass: links each field to its options, using the option's index in
				// custom_field_options as position.
				query = "INSERT INTO zd_champs_options (";
				query += "champ_id, ";
				query += "option_id, ";
				query += "position ";
				query += ") VALUES (?, ?, ?) ";

				champ = null;

				longueur = champs.length();

				for (int ch = 0; ch <= longueur - 1; ch++)
				{
					try {
						champ = champs.getJSONObject(ch);
					} catch (JSONException exception) {
						exception.printStackTrace();
						System.out.println (exception.getMessage());
					}
					if (champ != null)
					{
						String id = SSJSONUtils.getStringValue(champ, "id");

						options = SSJSONUtils.getJSONArray(champ, "custom_field_options");
						if (options != null)
						{
							for (int i = 0; i <= options.length() - 1; i++)
							{
								option = options.getJSONObject(i);

								if (option != null)
								{
									String idOption = SSJSONUtils.getStringValue(option, "id");

									if (idOption != null)
									{
										List<String> parameters = new ArrayList<>();

										parameters.add(id);

										parameters.add(idOption);

										// i counts every entry in the array, including ones
										// skipped for lacking an id. Positions can therefore have
										// gaps, which still sort correctly.
										parameters.add(String.valueOf(i));

										baseDeDonnees.execSQL(query, parameters.toArray(new String[parameters.size() ]));
									}
								}
							}
						}
					}
				}

				baseDeDonnees.execSQL("COMMIT;");
			} catch (Exception exception) {
				SSUtils.log("SSZendeskDAO", "Error while saveChamps : " + exception.getMessage());
			} finally {
				if (queries != null)
				{
					try {
						queries.close();
					} catch (Exception exceptionClose) {
						SSUtils.log("SSZendeskDAO", "Error while saveChamps : " + exceptionClose.getMessage());
					}
				}
				SSQueriesLibrary.baseIsLocked = false;
			}
		}
	}

	/**
	 * Returns categories sorted by stored position. On any error the list holds whatever rows were
	 * read before it, possibly none.
	 */
	public static List<ZDCategorie> categories(Context context)
	{
		List<ZDCategorie> categories = new ArrayList<>();
		ZDCategorie categorie = new ZDCategorie();

		while (SSQueriesLibrary.baseIsLocked)
			SystemClock.sleep(100);
		SSQueriesLibrary.baseIsLocked = true;

		SSQueriesLibrary queries = null;
		Cursor curseur = null;
		try {
			queries = new SSQueriesLibrary(context);
			SQLiteDatabase baseDeDonnees = queries.getWritableDatabase();

			// COALESCE turns NULL columns into '' so the setters always receive non-null strings.
			String query = "SELECT COALESCE(id_categorie, ''), ";
			query += "COALESCE(name, '') ";
			query += "FROM zd_categories ";
			query += "ORDER BY position ASC ";

			curseur = baseDeDonnees.rawQuery(query, null);

			while (curseur.moveToNext())
			{
				categorie = new ZDCategorie();

				categorie.setIdCategorie(curseur.getString(0));
				categorie.setNom(curseur.getString(1));

				categories.add(categorie);
			}
		} catch (Exception exception) {
			SSUtils.log("SSZendeskDAO", "Error categories : " + exception.getMessage());
		} finally {
			if (queries != null)
			{
				if (curseur != null)
					curseur.close();
				try {
					queries.close();
				} catch (Exception exceptionClose) {
					SSUtils.log("SSZendeskDAO", "Error categories : " + exceptionClose.getMessage());
				}
			}
			SSQueriesLibrary.baseIsLocked = false;
		}

		return categories;
	}

	/**
	 * Returns the sections of one category that have at least one article, or an empty list if
	 * there are none or an error occurs.
	 */
	public static ArrayList<ZDSection> sectionsInCategorie(Context context, String categorieId)
	{
		ArrayList<ZDSection> sections = new ArrayList<>();

		while (SSQueriesLibrary.baseIsLocked)
			SystemClock.sleep(100);
		SSQueriesLibrary.baseIsLocked = true;

		SSQueriesLibrary queries = null;
		Cursor curseur = null;
		try {
			queries = new SSQueriesLibrary(context);
			SQLiteDatabase baseDeDonnees = queries.getWritableDatabase();

			String query = "SELECT COALESCE(id_section, 0), ";
			query += "COALESCE(name, '') ";
			query += "FROM zd_sections ";
			query += "WHERE categorie_id = ? ";
			// The subquery hides sections with no stored article.
			query += "AND id_section IN (SELECT section_id FROM zd_articles) ";
			// Ties on position are broken by id_section descending. For example, ids 5 and 9 both
			// at position 0 come out as 9 then 5.
			query += "ORDER BY position ASC, ";
			query += "id_section DESC ";

			List<String> parameters = new ArrayList<>();

			parameters.add(categorieId);

			curseur = baseDeDonnees.rawQuery(query, parameters.toArray(new String[parameters.size() ]));

			while (curseur.moveToNext())
			{
				ZDSection section = new ZDSection();

				section.setIdSection(curseur.getString(0));
				section.setNom(curseur.getString(1));

				sections.add(section);
			}
		} catch (Exception exception) {
			SSUtils.log("SSZendeskDAO", "Error sections : " + exception.getMessage());
		} finally {
			if (queries != null)
			{
				if (curseur != null)
					curseur.close();
				try {
					queries.close();
				} catch (Exception exceptionClose) {
					SSUtils.log("SSZendeskDAO", "Error sections : " + exceptionClose.getMessage());
				}
			}
			SSQueriesLibrary.baseIsLocked = false;
		}

		return sections;
	}

	/**
	 * Returns null when the id is unknown or the section has no article. If several rows match,
	 * the last one read wins.
	 */
	public static ZDSection section(Context context, String sectionId)
	{
		ZDSection section = null;

		while (SSQueriesLibrary.baseIsLocked)
			SystemClock.sleep(100);
		SSQueriesLibrary.baseIsLocked = true;

		SSQueriesLibrary queries = null;
		Cursor curseur = null;
		try {
			queries = new SSQueriesLibrary(context);
			SQLiteDatabase baseDeDonnees = queries.getWritableDatabase();

			String query = "SELECT COALESCE(id_section, 0), ";
			query += "COALESCE(name, '') ";
			query += "FROM zd_sections ";
			query += "WHERE id_section = ? ";
			query += "AND id_section IN (SELECT section_id FROM zd_articles) ";

			List<String> parameters = new ArrayList<>();

			parameters.add(sectionId);

			curseur = baseDeDonnees.rawQuery(query, parameters.toArray(new String[parameters.size() ]));

			while (curseur.moveToNext())
			{
				section = new ZDSection();

				section.setIdSection(curseur.getString(0));
				section.setNom(curseur.getString(1));
			}
		} catch (Exception exception) {
			SSUtils.log("SSZendeskDAO", "Error section : " + exception.getMessage());
		} finally {
			if (queries != null)
			{
				if (curseur != null)
					curseur.close();
				try {
					queries.close();
				} catch (Exception exceptionClose) {
					SSUtils.log("SSZendeskDAO", "Error section : " + exceptionClose.getMessage());
				}
			}
			SSQueriesLibrary.baseIsLocked = false;
		}

		return section;
	}

	/**
	 * Finds the section whose id is the section_id of the given article. Returns null if the
	 * article or its section is not stored.
	 */
	public static ZDSection sectionFromArticle(Context context, String articleId)
	{
		ZDSection section = null;

		while (SSQueriesLibrary.baseIsLocked)
			SystemClock.sleep(100);
		SSQueriesLibrary.baseIsLocked = true;

		SSQueriesLibrary queries = null;
		Cursor curseur = null;
		try {
			queries = new SSQueriesLibrary(context);
			SQLiteDatabase baseDeDonnees = queries.getWritableDatabase();

			String query = "SELECT COALESCE(id_section, 0), ";
			query += "COALESCE(name, '') ";
			query += "FROM zd_sections ";
			query += "WHERE id_section IN (SELECT section_id FROM zd_articles WHERE id_article = ?) ";

			List<String> parameters = new ArrayList<>();

			parameters.add(articleId);

			curseur = baseDeDonnees.rawQuery(query, parameters.toArray(new String[parameters.size() ]));

			while (curseur.moveToNext())
			{
				section = new ZDSection();

				section.setIdSection(curseur.getString(0));
				section.setNom(curseur.getString(1));
			}
		} catch (Exception exception) {
			SSUtils.log("SSZendeskDAO", "Error sectionFromArticle : " + exception.getMessage());
		} finally {
			if (queries != null)
			{
				if (curseur != null)
					curseur.close();
				try {
					queries.close();
				} catch (Exception exceptionClose) {
					SSUtils.log("SSZendeskDAO", "Error section : " + exceptionClose.getMessage());
				}
			}
			SSQueriesLibrary.baseIsLocked = false;
		}

		return section;
	}

	/**
	 * Always returns a ZDArticle, empty if nothing matched. Each joined row is one article × form
	 * field × field option, and the loop rebuilds the nested objects by noticing when each id
	 * changes.
	 */
	public static ZDArticle articleInSection (Context context, String sectionId)
	{
		ZDArticle article = new ZDArticle();

		while (SSQueriesLibrary.baseIsLocked)
			SystemClock.sleep(100);
		SSQueriesLibrary.baseIsLocked = true;

		SSQueriesLibrary queries = null;
		Cursor curseur = null;
		try {
			queries = new SSQueriesLibrary(context);
			SQLiteDatabase baseDeDonnees = queries.getWritableDatabase();

			String query = "SELECT COALESCE(a.id_article, 0), ";
			query += "COALESCE(a.name, ''), ";
			query += "COALESCE(a.body, ''), ";
			query += "COALESCE(f.id_formulaire, ''), ";
			query += "COALESCE(f.name, ''), ";
			query += "COALESCE(a.motif_id, 0), ";
			query += "COALESCE(c.id_champ, 0), ";
			query += "COALESCE(c.name, ''), ";
			query += "COALESCE(c.type, ''), ";
			query += "COALESCE(c.regexp, ''), ";
			query += "COALESCE(c.is_required, 0), ";
			query += "COALESCE(o.id_option, ''), ";
			query += "COALESCE(o.name, ''), ";
			query += "COALESCE(o.value, ''), ";
			query += "COALESCE(o.is_default, 0) ";
			query += "FROM zd_articles a ";
			// LEFT JOINs keep an article that has no form, a form with no fields, or a field with
			// no options. The missing parts come back as COALESCE defaults.
			query += "LEFT JOIN zd_formulaires f ON (a.formulaire_id = f.id_formulaire) ";
			query += "LEFT JOIN zd_formulaires_champs fc ON (f.id_formulaire = fc.formulaire_id) ";
			query += "LEFT JOIN zd_champs c ON (fc.champ_id = c.id_champ) ";
			query += "LEFT JOIN zd_champs_options co ON (c.id_champ = co.champ_id) ";
			query += "LEFT JOIN zd_options o ON (co.option_id = o.id_option) ";
			query += "WHERE section_id = ? ";
			// The ordering keeps all rows of one article, then one field, then that field's
			// options adjacent, in position order. The change detection below depends on this.
			query += "ORDER BY a.id_article ASC, ";
			query += "f.id_formulaire ASC, ";
			query += "c.position ASC, ";
			query += "c.name ASC, ";
			query += "co.position ASC ";

			List<String> parameters = new ArrayList<>();

			parameters.add(sectionId);

			curseur = baseDeDonnees.rawQuery(query, parameters.toArray(new String[parameters.size() ]));

			// Empty markers guarantee the first row counts as a new article. They are compared by
			// content with the cursor values, which COALESCE keeps non-null.
			String idArticle = "";
			String idChamp = "";
			String idOption = "";
			String sectionName = "";

			while (curseur.moveToNext())
			{
				String idArticleCurseur = curseur.getString(0);

				// Article-level values are set on the one returned object each time the article id
				// changes. Fields are appended to its single form in every case.
				if (!idArticleCurseur.contentEquals(idArticle))
				{
					idArticle = idArticleCurseur;

					article.setIdArticle(idArticle);
					article.setNom(curseur.getString(1));
					article.setBody(curseur.getString(2));

					String idFormulaire = curseur.getString(3);
					// An article without a form yields '' here, so the form's id, name and motif
					// are left untouched.
					if (idFormulaire.length() > 0)
					{
						article.getFormulaire().setIdFormulaire(idFormulaire);
						article.getFormulaire().setNom(curseur.getString(4));
						article.getFormulaire().setMotif(curseur.getString(5));
					}

					// Resetting the field marker makes the first field of a new article register
					// even if it has the same id as the previous one.
					idChamp = "";
				}

				// A row with no joined field yields "0" here, so a ZDChamp with an empty type is
				// built and dropped by the isEmpty check below.
				String idChampCurseur = curseur.getString(6);

				if (!idChampCurseur.contentEquals(idChamp))
				{
					idChamp = idChampCurseur;

					ZDChamp champ = new ZDChamp();

					champ.setIdChamp(idChamp);
					champ.setNom(curseur.getString(7));
					champ.setType(curseur.getString(8));
					champ.setRegexp(curseur.getString(9));
					champ.setRequired(curseur.getInt(10) == 1);

					if (!champ.getType().isEmpty())
						article.getFormulaire().getChamps().add(champ);

					// Both option markers restart for every field, so option grouping never
					// carries over from the previous field.
					idOption = "";
					sectionName = "";
				}

				// With no joined option this is '', equal to the freshly reset marker, so no
				// option is added for that row.
				String idOptionCurseur = curseur.getString(11);

				if (!idOptionCurseur.contentEquals(idOption))
				{
					String name = curseur.getString(12);

					idOption = idOptionCurseur;

					ZDOption option = new ZDOption();

					option.setIdOption(idOption);
					option.setValeur(curseur.getString(13));
					option.setDefault(curseur.getInt(14) == 1);
					option.setCanSelect(true);

					// Names like "group::option" are listed under a non-selectable group entry
					String[] split = name.split(Pattern.quote("::"));
					// The grouping branch runs for a name with exactly one "::" or once the
					// current field already has group headers. A name such as "a::b::c" on a field
					// without groups is kept whole.
					if (split.length == 2 || article.getFormulaire().getChamps().get(article.getFormulaire().getChamps().size() - 1).isHasOptionsSections())
					{
						// A header option with canSelect false is inserted whenever the group text
						// changes. For example, names "A::x", "A::y", "B" give header A, x, y,
						// header B, option B, because "B" splits to one part and becomes its own
						// group.
						if (!split[0].contentEquals(sectionName))
						{
							ZDOption optionSection = new ZDOption();
							optionSection.setNom(split[0]);
							optionSection.setCanSelect(false);
							article.getFormulaire().getChamps().get(article.getFormulaire().getChamps().size() - 1).getOptions().add(optionSection);
							article.getFormulaire().getChamps().get(article.getFormulaire().getChamps().size() - 1).setHasOptionsSections(true);
							sectionName = split[0];
						}
						if (split.length == 2)
							option.setNom(split[1]);
						else
							option.setNom(split[0]);
					}
					else
					{
						option.setNom(name);
					}
					// Options always attach to the most recently added field, which relies on the
					// row ordering above.
					article.getFormulaire().getChamps().get(article.getFormulaire().getChamps().size() - 1).getOptions().add(option);
				}
			}
		} catch (Exception exception) {
			SSUtils.log("SSZendeskDAO", "Error articleInSection : " + exception.getMessage());
		} finally {
			if (queries != null)
			{
				if (curseur != null)
					curseur.close();
				try {
					queries.close();
				} catch (Exception exceptionClose) {
					SSUtils.log("SSZendeskDAO", "Error articleInSection : " + exceptionClose.getMessage());
				}
			}
			SSQueriesLibrary.baseIsLocked = false;
		}

		// After an exception the article is returned with whatever was built before the failure.
		return article;
	}
}
