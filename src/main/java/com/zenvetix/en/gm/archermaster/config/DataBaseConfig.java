/*
 * Base for database helpers: a subclass sets mCtx, calls Open to get a writable database in db,
 * runs its queries, then calls Close. The first Open on a device creates the file and runs the SQL
 * script asset; later opens find the file and skip the script. At version 1 there is no upgrade
 * step.
 */
package com.zenvetix.en.gm.archermaster.config;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Scanner;

/**
 * The game's database. On first open it is made from assets database.sql: its tables and first
 * rows, one statement per ';'.
 */
public class DataBaseConfig {
	private static final String DATABASE_NAME = "archermaster.db";

	protected Context mCtx;
	protected SQLiteDatabase db;

	protected void Open() {
		db = new SQLiteOpenHelper(mCtx, DATABASE_NAME, null, 1) {
			@Override
			public void onCreate(SQLiteDatabase pDatabase) {
				try {
					InputStream in = mCtx.getAssets().open("database.sql");
					// Each piece between semicolons runs as one statement; blank pieces, such as
					// the text after the last ';', are skipped.
					Scanner scanner = new Scanner(in, "UTF-8").useDelimiter(";");
					while (scanner.hasNext()) {
						String sql = scanner.next().trim();
						if (sql.length() > 0)
							pDatabase.execSQL(sql);
					}
					in.close();
				} catch (java.io.IOException e) {
					// A missing or unreadable script makes the failure propagate out of Open.
					throw new IllegalStateException(e);
				}
			}

			@Override
			public void onUpgrade(SQLiteDatabase pDatabase, int pOldVersion, int pNewVersion) {
			}
		}.getWritableDatabase();
	}

	protected void Close() {
		if (db != null)
			db.close();
	}

	protected String getDateTime() {
		// Local time with 24-hour hours, year first, down to the second.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}
}
