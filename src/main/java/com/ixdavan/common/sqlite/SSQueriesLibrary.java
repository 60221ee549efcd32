/*
 * Keeps the app's SQLite database as a file in the app's files directory, copied from a bundled
 * asset the first time open finds no file, and opened through SQLiteOpenHelper at that same
 * absolute path. A separate patch routine opens the file for writing and adds any missing columns
 * or tables, checking the schema before each change so it can run again safely. A static flag
 * makes patch runs wait for one another.
 */
package com.ixdavan.common.sqlite;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.SystemClock;

import com.ixdavan.common.utils.SSUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SSQueriesLibrary extends SQLiteOpenHelper {
	
	/**
	 * File name of the local copy; open, creerBase and the constructor all build the same path
	 * from it, so renaming it makes every install copy the asset again into a new file.
	 */
	private static final String DB_NAME = "ixdavan_v3_70.sqlite";
	private static final String DB_ASSET_NAME = "ixdavan.sqlite";

	/**
	 * patchDatabase waits while this is true, sets it for the whole patch and clears it in its
	 * finally block; it only coordinates code that checks it the same way.
	 */
	public static boolean baseIsLocked;
	
	public static void setCustomDatabaseFiles(Context context) {
	}

	
	/**
	 * An absolute path as the name makes Android use it as the full file path instead of a name in
	 * the databases directory, so the helper opens the file that creerBase copies.
	 */
	public SSQueriesLibrary(Context context) {
		super(context, context.getFilesDir() + "/" + DB_NAME, null, 1);
	}
	
	/**
	 * The asset is copied only when the file is missing, so later calls keep its data; call this
	 * before opening a helper, or the helper creates an empty database at that path.
	 */
	public static void open(Context context) {
		File dbFile = new File(context.getFilesDir() + "/" + DB_NAME);
		if (!dbFile.exists()) {
			creerBase(context);
		}
		
		setCustomDatabaseFiles(context);
	}
	
	/**
	 * Streams the asset into the local file; createNewFile returns false when the file already
	 * exists, and then nothing is copied and the preference is left alone.
	 */
	private static void creerBase(Context context) {
		
		File copiePartielle = null;
		try {
			InputStream inputStreamBase = context.getAssets().open(DB_ASSET_NAME);
			File f = new File(context.getFilesDir() + "/" + DB_NAME);
			if (f.createNewFile()) {
				// Remembered so that a failure during the copy can delete the half-written file;
				// it is cleared once the copy completes, so the finished file is never deleted.
				copiePartielle = f;
				
				OutputStream outputStreamBase = new FileOutputStream(f);
				
				byte[] buffer = new byte[1024];
				int length;
				// read returns -1 at end of stream, which ends the loop; each pass writes only the
				// bytes read, since the last chunk is usually shorter than 1024.
				while ((length = inputStreamBase.read(buffer)) > 0){
					outputStreamBase.write(buffer, 0, length);
				}
				outputStreamBase.flush();
				
				outputStreamBase.close();
				inputStreamBase.close();
				copiePartielle = null;
				
				// on efface la version locale du setup après la copie de la base
				SSUtils.deleteSharedPreferenceValue(context, "local_setup_version");
			}

		} catch (IOException e) {
			e.printStackTrace();
			if (copiePartielle != null) {
				copiePartielle.delete();
			}
			// The partial file is removed first so the next open sees no file and copies again;
			// the Error is not caught by catch blocks for Exception.
			throw new Error("error while copying database : " + e.getLocalizedMessage());
		}
		
	}

	private static void patchDatabase (Context context) {
		
		SSQueriesLibrary dbs = null;
		Cursor c = null;
		try {
			// Polls every 100 ms until no other patch holds the flag, then takes it.
			while (baseIsLocked) {
				SystemClock.sleep(100);
			}
			
			baseIsLocked = true;
			
			dbs = new SSQueriesLibrary(context);
			final SQLiteDatabase bdd = dbs.getWritableDatabase();
			
			// Each flag starts true and is cleared when its column or table is found; if produits
			// already lists print_if_no_store, the ALTER and UPDATE are skipped.
			boolean ajouterPrintIfNoStore = true;
			boolean ajouterDeposit = true;
			
			boolean ajouterIdPushCampaign = true;
			boolean ajouterNameCampaign = true;
			boolean ajouterNameDesign = true;
			boolean ajouterLocationDesign = true;
			
			boolean ajouterMidDay = true;
			boolean ajouterEvening = true;
			
			boolean ajouterAppLinkDirect = true;
			boolean ajouterPositionFlags = true;
			boolean ajouterPositionNews = true;
			
			boolean ajouterTableDevises = true;
			
			c = bdd.rawQuery("PRAGMA table_info(produits)", null);
			while (c.moveToNext()) {
				String name = c.getString(1);
				if (name != null && name.contentEquals("print_if_no_store")) {
					ajouterPrintIfNoStore = false;
				}
			}
			if (ajouterPrintIfNoStore) {
				// A new column is NULL in existing rows, so this sets 1 on every current product;
				// midday and evening get the same backfill, and the other added columns stay NULL.
				bdd.execSQL("ALTER TABLE produits ADD COLUMN print_if_no_store INTEGER ");
				bdd.execSQL("UPDATE produits SET print_if_no_store = 1");
			}
			
			c = bdd.rawQuery("PRAGMA table_info(produits)", null);
			while (c.moveToNext()) {
				String name = c.getString(1);
				if (name != null && name.contentEquals("deposit")) {
					ajouterDeposit = false;
				}
			}
			if (ajouterDeposit) {
				bdd.execSQL("ALTER TABLE produits ADD COLUMN deposit NUMBER ");
			}
			
			c = bdd.rawQuery("PRAGMA table_info(bannieres)", null);
			while (c.moveToNext()) {
				String name = c.getString(1);
				if (name != null && name.contentEquals("id_push_campaign")) {
					ajouterIdPushCampaign = false;
				}
			}
			if (ajouterIdPushCampaign) {
				bdd.execSQL("ALTER TABLE bannieres ADD COLUMN id_push_campaign TEXT ");
			}
			
			c = bdd.rawQuery("PRAGMA table_info(bannieres)", null);
			while (c.moveToNext()) {
				String name = c.getString(1);
				if (name != null && name.contentEquals("name_campaign")) {
					ajouterNameCampaign = false;
				}
			}
			if (ajouterNameCampaign) {
				bdd.execSQL("ALTER TABLE bannieres ADD COLUMN name_campaign TEXT ");
			}
			
			c = bdd.rawQuery("PRAGMA table_info(bannieres)", null);
			while (c.moveToNext()) {
				String name = c.getString(1);
				if (name != null && name.contentEquals("name_design")) {
					ajouterNameDesign = false;
				}
			}
			if (ajouterNameDesign) {
				bdd.execSQL("ALTER TABLE bannieres ADD COLUMN name_design TEXT ");
			}
			
			c = bdd.rawQuery("PRAGMA table_info(bannieres)", null);
			while (c.moveToNext()) {
				String name = c.getString(1);
				if (name != null && name.contentEquals("location_design")) {
					ajouterLocationDesign = false;
				}
			}
			if (ajouterLocationDesign) {
				bdd.execSQL("ALTER TABLE bannieres ADD COLUMN location_design TEXT ");
			}
			
			c = bdd.rawQuery("PRAGMA table_info(produits_accompagnements)", null);
			while (c.moveToNext()) {
				String name = c.getString(1);
				if (name != null && name.contentEquals("midday")) {
					ajouterMidDay = false;
				}
			}
			if (ajouterMidDay) {
				bdd.execSQL("ALTER TABLE produits_accompagnements ADD COLUMN midday INTEGER ");
				bdd.execSQL("UPDATE produits_accompagnements SET midday = 1");
			}
			
			c = bdd.rawQuery("PRAGMA table_info(produits_accompagnements)", null);
			while (c.moveToNext()) {
				String name = c.getString(1);
				if (name != null && name.contentEquals("evening")) {
					ajouterEvening = false;
				}
			}
			if (ajouterEvening) {
				bdd.execSQL("ALTER TABLE produits_accompagnements ADD COLUMN evening INTEGER ");
				bdd.execSQL("UPDATE produits_accompagnements SET evening = 1");
			}
			
			c = bdd.rawQuery("PRAGMA table_info(actualites)", null);
			while (c.moveToNext()) {
				String name = c.getString(1);
				if (name != null && name.contentEquals("app_link_direct")) {
					ajouterAppLinkDirect = false;
				}
			}
			if (ajouterAppLinkDirect) {
				bdd.execSQL("ALTER TABLE actualites ADD COLUMN app_link_direct INTEGER ");
			}
			
			c = bdd.rawQuery("PRAGMA table_info(actualites_flags)", null);
			while (c.moveToNext()) {
				String name = c.getString(1);
				if (name != null && name.contentEquals("position")) {
					ajouterPositionFlags = false;
				}
			}
			if (ajouterPositionFlags) {
				bdd.execSQL("ALTER TABLE actualites_flags ADD COLUMN position INTEGER ");
			}
			
			c = bdd.rawQuery("PRAGMA table_info(produits_actualites)", null);
			while (c.moveToNext()) {
				String name = c.getString(1);
				if (name != null && name.contentEquals("position")) {
					ajouterPositionNews = false;
				}
			}
			if (ajouterPositionNews) {
				bdd.execSQL("ALTER TABLE produits_actualites ADD COLUMN position INTEGER ");
			}

			// Any row returned from sqlite_master means devises already exists, so the table is
			// not created again.
			c = bdd.rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND name='devises'", null);
			while (c.moveToNext()) {
				ajouterTableDevises = false;
			}
			if (ajouterTableDevises) {
				String query = "CREATE TABLE devises ( ";
				query += "id_devise INTEGER PRIMARY KEY, ";
				query += "nom TEXT, ";
				query += "code_iso TEXT, ";
				query += "signe TEXT, ";
				query += "decimales INTEGER ";
				query += ") ";
				bdd.execSQL(query);
			}
			
		} catch (Exception e) {
			// Errors are only logged, so a caller cannot tell whether the whole schema was
			// patched.
			SSUtils.log("SSQueriesLibrary", "Error while patching database" + e.getMessage());
		} finally {
			if (dbs != null) {
				if (c != null) c.close();
				try {
					dbs.close();
				} catch (Exception e) {
					SSUtils.log("SSQueriesLibrary", "Error while patching database : " + e.getMessage());
				}
			}
			baseIsLocked = false;
		}
		
	}

	@Override
	public void onCreate(SQLiteDatabase db) {

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

	
}
