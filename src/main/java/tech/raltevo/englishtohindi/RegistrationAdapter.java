package tech.raltevo.englishtohindi;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The saved rows that Show_list_item lists, in their own small database. Each row holds an id and
 * a text with its translation (from, to).
 */
public class RegistrationAdapter {
    static final String DATABASE_NAME = "saveddata.db";
    static final String TABLE_NAME = "saved_words";
    static final String COLUMN_ID = "id";
    static final String COLUMN_FROM = "fromtext";
    static final String COLUMN_TO = "totext";

    private final SQLiteDatabase db;

    public RegistrationAdapter(Context context) {
        db = new SQLiteOpenHelper(context, DATABASE_NAME, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE " + TABLE_NAME + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                        + COLUMN_ID + " TEXT, " + COLUMN_FROM + " TEXT, " + COLUMN_TO + " TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        }.getWritableDatabase();
    }

    /** Every saved row in the order saved; columns 1, 2 and 3 are id, from and to. */
    public Cursor queryName() {
        return db.query(TABLE_NAME, new String[]{"_id", COLUMN_ID, COLUMN_FROM, COLUMN_TO},
                null, null, null, null, "_id");
    }
}
