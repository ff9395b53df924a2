package tech.raltevo.englishtohindi;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.telveno.dao.Database;
import com.telveno.dao.DatabaseOpenHelper;

/**
 * The words the user saved, which Show_list_item lists: the dictionary's favourites.
 */
public class RegistrationAdapter {
    private final SQLiteDatabase db;

    public RegistrationAdapter(Context context) {
        // Opens its own connection; close() must be called when the list is done with it.
        db = new DatabaseOpenHelper(context).getReadWritableDatabase();
    }

    /**
     * The favourite words in the dictionary's order (as its Favourites tab), newest first; columns 1,
     * 2 and 3 are id, English and Hindi.
     */
    public Cursor queryName() {
        // The id is selected twice because a CursorAdapter needs a column named _id; that alias is
        // column 0, so the data starts at column 1.
        return db.query(Database.TABLE_NAME, new String[]{Database.COLUMN_ID + " AS _id", Database.COLUMN_ID,
                        Database.COLUMN_ENGLISH, Database.COLUMN_HINDI}, Database.COLUMN_FAVORITE + " = 1",
                null, null, null, Database.COLUMN_DATETIME + " DESC");
    }

    public void close() {
        db.close();
    }
}
