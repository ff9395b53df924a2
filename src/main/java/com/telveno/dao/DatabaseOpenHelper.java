package com.telveno.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Opens the dictionary database. On first use it creates the tables and fills the word table from
 * the asset WORDS_ASSET: one word a line, the English word, a tab, then its Hindi meanings
 * comma-separated with a trailing comma.
 */
public class DatabaseOpenHelper extends SQLiteOpenHelper {

	public static final String WORDS_ASSET = "words.txt";
	/**
	 * onUpgrade leaves the tables untouched, so raising this alone neither changes the schema nor
	 * reloads words.
	 */
	private static final int DATABASE_VERSION = 1;

	private Context context;

	public DatabaseOpenHelper(Context context) {
		super(context, Database.DATABASE_NAME, null, DATABASE_VERSION);
		this.context = context;
	}

	/**
	 * Same as getWritableDatabase; the first call may run onCreate and read the whole asset, so it
	 * can be slow.
	 */
	public SQLiteDatabase getReadWritableDatabase() {
		return getWritableDatabase();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE " + Database.TABLE_NAME + " (" + Database.COLUMN_ID + " INTEGER PRIMARY KEY, "
				+ Database.COLUMN_ENGLISH + " TEXT NOT NULL, " + Database.COLUMN_HINDI + " TEXT NOT NULL, "
				+ Database.COLUMN_FAVORITE + " INTEGER NOT NULL DEFAULT 0, " + Database.COLUMN_DATETIME + " INTEGER)");
		// Recent rows refer to words by COLUMN_ID; the AUTOINCREMENT ROW_ID is never reused, so it
		// keeps lookup order.
		db.execSQL("CREATE TABLE " + Database.RECENT_TABLE_NAME + " (" + Database.ROW_ID
				+ " INTEGER PRIMARY KEY AUTOINCREMENT, " + Database.COLUMN_ID + " INTEGER NOT NULL, "
				+ Database.COLUMN_DATETIME + " INTEGER NOT NULL)");
		// Compiled once and rebound for each line, so the SQL is not parsed again per word.
		SQLiteStatement insert = db.compileStatement("INSERT INTO " + Database.TABLE_NAME + " ("
				+ Database.COLUMN_ENGLISH + ", " + Database.COLUMN_HINDI + ") VALUES (?, ?)");
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(WORDS_ASSET), "UTF-8"));
			String line;
			while ((line = reader.readLine()) != null) {
				int tab = line.indexOf('\t');
				// Lines with no tab, or with the tab first and so no word, are skipped.
				if (tab <= 0) {
					continue;
				}
				insert.bindString(1, line.substring(0, tab).trim());
				// The rest of the line, trailing comma included, is stored as the meanings.
				insert.bindString(2, line.substring(tab + 1).trim());
				insert.executeInsert();
			}
			reader.close();
		} catch (IOException e) {
			// onCreate runs inside a transaction: failing here leaves no half-made database
			throw new IllegalStateException("Cannot read " + WORDS_ASSET, e);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
