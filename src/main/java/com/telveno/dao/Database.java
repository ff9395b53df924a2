/*
 * Collects, as public string constants, the name of the word database file, the names of its two
 * tables and the column names used with them.
 */
package com.telveno.dao;

public class Database {
	public static final String DATABASE_NAME = "tbl_engtohindiwords.db";
	public static final String COLUMN_HINDI = "hindiword";
	public static final String COLUMN_FAVORITE = "favouriteword";
	public static final String COLUMN_ENGLISH = "engword";
	public static final String TABLE_NAME = "engtohindi_words";
	public static final String COLUMN_DATETIME = "updatetime";
	public static final String COLUMN_ID = "id";
	public static final String RECENT_TABLE_NAME = "recent_words";
	public static final String  ROW_ID = "row_id";
}
