/*
 * Reads and writes the dictionary through a SQLiteDatabase supplied by the caller, using the word
 * table and a recent-lookups table joined to it by word id. Every list query builds Word objects
 * through toWords and toWord, which close the cursor. Favourite changes and lookups stamp the
 * current time, which orders both lists.
 */
package com.telveno.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class WordDaoImpl implements WordDao {

	private SQLiteDatabase db;

	public WordDaoImpl(SQLiteDatabase db) {
		this.db = db;
	}

	@Override
	public List<String> getEnglishWordByPrefixMatching(String prefix) {
		List<String> list = new ArrayList<String>();
		// % and _ in the typed text are matched as themselves
		String pattern = prefix.replace("\\", "\\\\").replace("%", "\\%").replace("_", "\\_") + "%";
		// The escape clause makes "a_b" match only a literal underscore, through the pattern
		// "a\_b%"; ordering with NOCASE keeps "Apple" and "apple" together.
		Cursor c = db.query(Database.TABLE_NAME, new String[]{Database.COLUMN_ENGLISH},
				Database.COLUMN_ENGLISH + " LIKE ? ESCAPE '\\'", new String[]{pattern},
				null, null, Database.COLUMN_ENGLISH + " COLLATE NOCASE");
		while (c.moveToNext()) {
			list.add(c.getString(0));
		}
		c.close();
		return list;
	}

	@Override
	public Word getWordByEnglishWordName(String english) {
		// The input is trimmed and compared without case; LIMIT 1 returns only the first row when
		// several differ only in case.
		Cursor c = db.query(Database.TABLE_NAME, null,
				Database.COLUMN_ENGLISH + " = ? COLLATE NOCASE", new String[]{english.trim()},
				null, null, null, "1");
		Word word = c.moveToFirst() ? toWord(c) : null;
		c.close();
		return word;
	}

	@Override
	public List<Word> getFavoriteWordList() {
		// Sorted by the time setFavorite stamped, so the most recently marked favourite comes
		// first.
		Cursor c = db.query(Database.TABLE_NAME, null, Database.COLUMN_FAVORITE + " = 1", null,
				null, null, Database.COLUMN_DATETIME + " DESC");
		return toWords(c);
	}

	@Override
	public void makeFavorite(int id) {
		setFavorite(id, true);
	}

	@Override
	public void removeFromFavorite(int id) {
		setFavorite(id, false);
	}

	private void setFavorite(int id, boolean favorite) {
		ContentValues values = new ContentValues();
		values.put(Database.COLUMN_FAVORITE, favorite ? 1 : 0);
		// The time is stamped on removal too; it only affects order while the word is a favourite.
		// An unknown id updates no rows.
		values.put(Database.COLUMN_DATETIME, System.currentTimeMillis());
		db.update(Database.TABLE_NAME, values, Database.COLUMN_ID + " = ?", new String[]{Integer.toString(id)});
	}

	@Override
	public boolean checkifExist(String id) {
		// the old row goes and a new one is added, so the word is listed once and its
		// newer ROW_ID breaks ties between equal times
		boolean existed = db.delete(Database.RECENT_TABLE_NAME, Database.COLUMN_ID + " = ?", new String[]{id}) > 0;
		ContentValues values = new ContentValues();
		values.put(Database.COLUMN_ID, Integer.parseInt(id));
		values.put(Database.COLUMN_DATETIME, System.currentTimeMillis());
		db.insert(Database.RECENT_TABLE_NAME, null, values);
		return existed;
	}

	@Override
	public int getLastId() {
		Cursor c = db.rawQuery("SELECT MAX(" + Database.COLUMN_ID + ") FROM " + Database.TABLE_NAME, null);
		// MAX over an empty table still returns one row holding NULL, which getInt reads as 0.
		int id = c.moveToFirst() ? c.getInt(0) : 0;
		c.close();
		return id;
	}

	@Override
	public void insertWord(Word word) {
		ContentValues values = new ContentValues();
		// The caller chooses the id; an id already in the table makes the insert fail and nothing
		// is added.
		values.put(Database.COLUMN_ID, word.getId());
		values.put(Database.COLUMN_ENGLISH, word.getEnglish());
		values.put(Database.COLUMN_HINDI, word.getHindi());
		values.put(Database.COLUMN_FAVORITE, word.isFavorite() ? 1 : 0);
		values.put(Database.COLUMN_DATETIME, System.currentTimeMillis());
		db.insert(Database.TABLE_NAME, null, values);
	}

	@Override
	public List<Word> getRecentWordList() {
		// Aliases give the joined columns plain names so toWord finds them; a recent row whose
		// word is gone drops out of the join, and equal times fall back to the newer ROW_ID.
		Cursor c = db.rawQuery("SELECT w." + Database.COLUMN_ID + " AS " + Database.COLUMN_ID
				+ ", w." + Database.COLUMN_ENGLISH + " AS " + Database.COLUMN_ENGLISH
				+ ", w." + Database.COLUMN_HINDI + " AS " + Database.COLUMN_HINDI
				+ ", w." + Database.COLUMN_FAVORITE + " AS " + Database.COLUMN_FAVORITE
				+ " FROM " + Database.RECENT_TABLE_NAME + " r JOIN " + Database.TABLE_NAME + " w ON w."
				+ Database.COLUMN_ID + " = r." + Database.COLUMN_ID + " ORDER BY r."
				+ Database.COLUMN_DATETIME + " DESC, r." + Database.ROW_ID + " DESC", null);
		return toWords(c);
	}

	@Override
	public void sortRecent() {
		// copies the rows in time order, then drops the old ones (AUTOINCREMENT numbers the copies
		// after them)
		db.beginTransaction();
		try {
			// The highest old ROW_ID is read before copying: with rows 1 to 3, the copies get 4 to
			// 6 and the delete removes 1 to 3.
			long last = DatabaseUtils.longForQuery(db, "SELECT IFNULL(MAX(" + Database.ROW_ID + "), 0) FROM "
					+ Database.RECENT_TABLE_NAME, null);
			db.execSQL("INSERT INTO " + Database.RECENT_TABLE_NAME + " (" + Database.COLUMN_ID + ", " + Database.COLUMN_DATETIME
					+ ") SELECT " + Database.COLUMN_ID + ", " + Database.COLUMN_DATETIME + " FROM " + Database.RECENT_TABLE_NAME
					+ " ORDER BY " + Database.COLUMN_DATETIME + ", " + Database.ROW_ID);
			db.delete(Database.RECENT_TABLE_NAME, Database.ROW_ID + " <= ?", new String[]{Long.toString(last)});
			// Any failure skips this, so endTransaction rolls back and the table never holds both
			// copies.
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}

	@Override
	public void deleteRecent(int id) {
		db.delete(Database.RECENT_TABLE_NAME, Database.COLUMN_ID + " = ?", new String[]{Integer.toString(id)});
	}

	private List<Word> toWords(Cursor c) {
		List<Word> list = new ArrayList<Word>();
		while (c.moveToNext()) {
			list.add(toWord(c));
		}
		c.close();
		return list;
	}

	private Word toWord(Cursor c) {
		// The favourite flag is true only for 1; a cursor missing any of the four columns throws.
		return new Word(c.getInt(c.getColumnIndexOrThrow(Database.COLUMN_ID)),
				c.getString(c.getColumnIndexOrThrow(Database.COLUMN_ENGLISH)),
				c.getString(c.getColumnIndexOrThrow(Database.COLUMN_HINDI)),
				c.getInt(c.getColumnIndexOrThrow(Database.COLUMN_FAVORITE)) == 1);
	}
}
