package com.ixdavan.common.sqlite;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;
import com.ixdavan.common.models.cms.SSActualite;
import com.ixdavan.common.models.cms.SSFlag;
import com.ixdavan.common.models.cms.SSTemoignage;
import com.ixdavan.common.models.cms.SSTutoriel;
import com.ixdavan.common.utils.SSUtils;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Read-only queries over the local CMS tables. Every method catches and logs its own errors and
 * returns whatever it has collected so far, so a failure looks like an empty or partial result
 * rather than an exception.
 */
public class SSCmsDAO {

	public static List<SSTutoriel> tutoriels(Context context) {

		List<SSTutoriel> array = new ArrayList<>();

		while (SSQueriesLibrary.baseIsLocked) { SystemClock.sleep(100); }	SSQueriesLibrary.baseIsLocked = true;

		SSQueriesLibrary database = null; Cursor cursor = null;

		try {

			database = new SSQueriesLibrary(context); SQLiteDatabase db = database.getWritableDatabase();

			String query = "";
			// The COALESCE defaults mean the getters below never see NULL. Missing text becomes ""
			// and missing numbers become 0.
			query += "SELECT COALESCE(id_banniere, 0), ";
			query += "COALESCE(legende, ''), ";
			query += "COALESCE(description, ''), ";
			query += "COALESCE(picture, 0), ";
			query += "COALESCE(mentions, '') ";
			query += "FROM bannieres, ";
			query += "configurations ";
			// The configurations row keyed '_APP_BANNER_GROUP_ONBOARDING_ID_' holds, in value, the
			// banner group to show. If that key is absent, the list is empty.
			query += "WHERE banniere_groupe_id = value ";
			query += "AND id_configuration = '_APP_BANNER_GROUP_ONBOARDING_ID_' ";
			query += "ORDER BY id_banniere ASC ";

			cursor = db.rawQuery(query, null);
			// dumpCursor writes every row to the log and puts the cursor back where it was, so the
			// loop below still starts before the first row.
			DatabaseUtils.dumpCursor(cursor);

			while(cursor.moveToNext()) {

				SSTutoriel object = new SSTutoriel();

				object.setIdBanniere(cursor.getInt(0));
				object.setLegende(cursor.getString(1));
				object.setDescription(cursor.getString(2));
				object.setPicture(cursor.getInt(3));
				object.setMentions(cursor.getString(4));

				array.add(object);

			}

		} catch(Exception e) {

			SSUtils.log ("SSCMSDAO", "Error tutoriels : " + e.getMessage());

		} finally { if (database != null) { if (cursor != null) { cursor.close(); } try { database.close(); } catch (Exception e) { SSUtils.log ("SSCMSDAO", "Error tutoriels : " + e.getMessage() ); } } SSQueriesLibrary.baseIsLocked = false; }

		return array;

	}

	public static List<SSTemoignage> temoignages(Context context) {

		List<SSTemoignage> array = new ArrayList<>(); SSTemoignage object = new SSTemoignage();

		while (SSQueriesLibrary.baseIsLocked) { SystemClock.sleep(100); } SSQueriesLibrary.baseIsLocked = true;

		SSQueriesLibrary database = null; Cursor cursor = null;

		try {

			database = new SSQueriesLibrary(context); SQLiteDatabase db = database.getWritableDatabase();

			String query = "";
			query += "SELECT COALESCE(id_actualite, 0), ";
			query += "COALESCE(title, ''), ";
			query += "COALESCE(description_short, ''), ";
			query += "COALESCE(description, ''), ";
			query += "COALESCE(picture, 0) ";
			query += "FROM actualites, ";
			query += "actualites_flags, ";
			query += "configurations ";
			query += "WHERE id_actualite = actualite_id ";
			query += "AND flag_id = value ";
			// The testimonial flag id comes from the configurations row '_JOBS_TEMOIGNAGE_ID'.
			query += "AND id_configuration = '_JOBS_TEMOIGNAGE_ID' ";
			query += "ORDER BY position ASC ";

			cursor = db.rawQuery(query, null);

			while(cursor.moveToNext()) {

				object = new SSTemoignage();

				object.setIdActualite(cursor.getInt(0));
				object.setTitle(cursor.getString(1));
				object.setDescriptionShort(cursor.getString(2));
				object.setDescription(cursor.getString(3));
				object.setPicture(cursor.getInt(4));

				array.add(object);

			}

		} catch(Exception e) {

			SSUtils.log("SSCMSDAO", "Error temoignages : " + e.getMessage());

		} finally { if (database != null) { if (cursor != null) { cursor.close(); } try { database.close(); } catch (Exception e) { SSUtils.log("SSCMSDAO", "Error temoignages : " + e.getMessage() ); } } SSQueriesLibrary.baseIsLocked = false; }

		return array;

	}

	public static String idActualite(Context context, String link) {

		String result = "";

		while (SSQueriesLibrary.baseIsLocked) { SystemClock.sleep(100); } SSQueriesLibrary.baseIsLocked = true;

		SSQueriesLibrary database = null; Cursor cursor = null;

		try {

			database = new SSQueriesLibrary(context); SQLiteDatabase db = database.getWritableDatabase();

			String query = "";
			// Defaults to '' so getString(0) returns text even when id_actualite is NULL.
			query += "SELECT COALESCE(id_actualite, '') ";
			query += "FROM actualites ";
			// The link is passed as a bound argument, not concatenated into the SQL.
			query += "WHERE link = ? ";

			ArrayList<String> arguments = new ArrayList<>();
			arguments.add(link);

			cursor = db.rawQuery(query, arguments.toArray(new String[arguments.size()]));

			// If several news items share the link, the last row read wins. If none match, the
			// result stays "".
			while(cursor.moveToNext()) {

				result = cursor.getString(0);

			}

		} catch(Exception e) {

			SSUtils.log("SSCMSDAO", "Error idActualite : " + e.getMessage());

		} finally { if (database != null) { if (cursor != null) { cursor.close(); } try { database.close(); } catch (Exception e) { SSUtils.log("SSCMSDAO", "Error idActualite  : " + e.getMessage() ); } } SSQueriesLibrary.baseIsLocked = false; }

		return result;

	}

	public static List<SSFlag> flags(Context context) {

		List<SSFlag> array = new ArrayList<>();

		while (SSQueriesLibrary.baseIsLocked) { SystemClock.sleep(100); } SSQueriesLibrary.baseIsLocked = true;

		SSQueriesLibrary database = null; Cursor cursor = null;

		try {

			database = new SSQueriesLibrary(context); SQLiteDatabase db = database.getWritableDatabase();

			String query = "";
			query += "SELECT COALESCE(id_flag, 0), ";
			query += "COALESCE(name, ''), ";
			query += "COALESCE(id_actualite, 0), ";
			query += "COALESCE(date, 0), ";
			query += "COALESCE(title, ''), ";
			query += "COALESCE(description_short, ''), ";
			query += "COALESCE(description, ''), ";
			query += "COALESCE(picture, 0), ";
			query += "COALESCE(picture2, 0), ";
			query += "COALESCE(link, ''), ";
			query += "COALESCE(app_text, ''), ";
			query += "COALESCE(app_link, ''), ";
			query += "COALESCE(app_link_direct, 0) ";
			query += "FROM flags, ";
			query += "actualites_flags, ";
			query += "actualites ";
			query += "WHERE id_flag = flag_id ";
			query += "AND actualite_id = id_actualite ";
			query += "AND is_visible = 1 ";
			query += "AND is_news = 1 ";
			// Grouping below depends on all rows of one flag arriving one after another. Sorting
			// by name first keeps a flag's rows together, and position orders the news inside it.
			query += "ORDER BY name ASC, ";
			query += "position ASC ";

			cursor = db.rawQuery(query, null);

			// Starts at 0, so the first row opens a new SSFlag as long as its id_flag is not 0.
			int idFlag = 0;

			while(cursor.moveToNext()) {

				// A change of id_flag starts a new SSFlag. Each news row is then attached to the
				// most recently added flag.
				if (cursor.getInt(0) != idFlag) { idFlag = cursor.getInt(0); SSFlag object = new SSFlag(); object.setIdFlag(idFlag); object.setNom(cursor.getString(1)); array.add(object); }

				SSActualite object = new SSActualite();

				object.setIdActualite(cursor.getInt(2));
				// The stored value is used directly as milliseconds here. For example, 1000 gives
				// one second after the epoch.
				object.setDate(new java.util.Date(cursor.getLong(3)));
				object.setTitle(cursor.getString(4));
				object.setDescriptionShort(cursor.getString(5));
				object.setDescription(cursor.getString(6));
				object.setPicture(cursor.getInt(7));
				object.setPicture2(cursor.getInt(8));
				object.setLink(cursor.getString(9));
				object.setAppText(cursor.getString(10));
				object.setAppLink(cursor.getString(11));
				object.setAppLinkDirect(cursor.getInt(12));

				// A news item that appears under several visible flags is added once per flag,
				// each time as a separate object.
				array.get(array.size() - 1).getActualites().add(object);

			}

		} catch(Exception e) {

			SSUtils.log("SSCMSDAO", "Error flags : " + e.getMessage());

		} finally { if (database != null) { if (cursor != null) { cursor.close(); } try { database.close(); } catch (Exception e) { SSUtils.log("SSCMSDAO", "Error flags  : " + e.getMessage() ); } } SSQueriesLibrary.baseIsLocked = false; }

		return array;

	}

	public static List<SSActualite> actualitesInHome(Context context) {

		List<SSActualite> array = new ArrayList<>(); SSActualite object = new SSActualite();

		while (SSQueriesLibrary.baseIsLocked) { SystemClock.sleep(100); } SSQueriesLibrary.baseIsLocked = true;

		SSQueriesLibrary database = null; Cursor cursor = null;

		try {

			database = new SSQueriesLibrary(context); SQLiteDatabase db = database.getWritableDatabase();

			String query = "";
			query += "SELECT COALESCE(id_actualite, 0), ";
			query += "COALESCE(date, 0), ";
			query += "COALESCE(title, ''), ";
			query += "COALESCE(description_short, ''), ";
			query += "COALESCE(description, ''), ";
			query += "COALESCE(picture, 0), ";
			query += "COALESCE(picture2, 0), ";
			query += "COALESCE(link, ''), ";
			query += "COALESCE(app_text, ''), ";
			query += "COALESCE(app_link, ''), ";
			query += "COALESCE(app_link_direct, 0) ";
			query += "FROM configurations, ";
			query += "actualites_flags, ";
			query += "actualites ";
			// Only news linked to the flag whose id is stored under '_APP_NEWS_FLAG_TOP_NEWS_ID_'
			// is returned.
			query += "WHERE id_configuration = '_APP_NEWS_FLAG_TOP_NEWS_ID_' ";
			query += "AND value = flag_id ";
			query += "AND actualite_id = id_actualite ";
			query += "ORDER BY position ASC ";

			cursor = db.rawQuery(query, null);

			while(cursor.moveToNext()) {

				object = new SSActualite();

				object.setIdActualite(cursor.getInt(0));
				// The date is stored in seconds and converted to milliseconds for Date. For
				// example, 1700000000 becomes 1700000000000.
				object.setDate(new java.util.Date(cursor.getLong(1) * 1000));
				object.setTitle(cursor.getString(2));
				object.setDescriptionShort(cursor.getString(3));
				object.setDescription(cursor.getString(4));
				object.setPicture(cursor.getInt(5));
				object.setPicture2(cursor.getInt(6));
				object.setLink(cursor.getString(7));
				object.setAppText(cursor.getString(8));
				object.setAppLink(cursor.getString(9));
				object.setAppLinkDirect(cursor.getInt(10));

				array.add(object);

			}

		} catch(Exception e) {

			SSUtils.log("SSCMSDAO", "Error actualites : " + e.getMessage());

		} finally { if (database != null) { if (cursor != null) { cursor.close(); } try { database.close(); } catch (Exception e) { SSUtils.log("SSCMSDAO", "Error actualites : " + e.getMessage() ); } } SSQueriesLibrary.baseIsLocked = false; }

		return array;

	}

}
