/*
 * Robolectric tests for WordDaoImpl on the dictionary database opened through DatabaseOpenHelper:
 * prefix and exact lookups, the recent-words table and the favourite flag. They use words the
 * database already holds and find their ids by name; one test also reads the recent table with SQL
 * to check the order of its rows.
 */
package com.telveno.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WordDaoImplTest {

    private WordDao dao;
    private SQLiteDatabase db;

    @Before
    public void open() {
        db = new DatabaseOpenHelper(RuntimeEnvironment.getApplication()).getReadWritableDatabase();
        dao = new WordDaoImpl(db);
    }

    /**
     * Looking ids up by name keeps the tests free of stored numbers; an unknown word would throw
     * NullPointerException here.
     */
    private String idOf(String english) {
        return Integer.toString(dao.getWordByEnglishWordName(english).getId());
    }

    private List<String> recentNames() {
        List<String> names = new ArrayList<>();
        for (Word w : dao.getRecentWordList()) names.add(w.getEnglish());
        return names;
    }

    @Test
    public void prefixMatchesFromTheStartOnlyInAnyCase() {
        // Matching ignores case and returns walk, war, water, alphabetical for these three.
        assertEquals(Arrays.asList("walk", "war", "water"), dao.getEnglishWordByPrefixMatching("Wa"));
        assertTrue(dao.getEnglishWordByPrefixMatching("ater").isEmpty());
        // A percent sign must match literally, not as a LIKE wildcard, so it finds nothing.
        assertTrue(dao.getEnglishWordByPrefixMatching("%").isEmpty());
        // Exact lookup also ignores case, and the Hindi comes back as stored, trailing comma
        // included.
        assertEquals("पानी, जल,", dao.getWordByEnglishWordName("WATER").getHindi());
        // Exact lookup matches whole words only, so a prefix finds nothing.
        assertNull(dao.getWordByEnglishWordName("wat"));
    }

    @Test
    public void recentWordsNewestFirstAndNeverTwice() {
        // checkifExist adds a word to recent when absent and returns whether it was already there:
        // false the first time for water, true the second.
        assertFalse(dao.checkifExist(idOf("water")));
        dao.checkifExist(idOf("book"));
        assertTrue(dao.checkifExist(idOf("water")));
        // Water's second call moved it to the front, and it still appears once.
        assertEquals(Arrays.asList("water", "book"), recentNames());
        dao.deleteRecent(Integer.parseInt(idOf("water")));
        assertEquals(Arrays.asList("book"), recentNames());
    }

    @Test
    public void sortRecentPutsTheRowsInTimeOrder() {
        dao.checkifExist(idOf("water"));
        dao.checkifExist(idOf("book"));
        // the clock went back: book's row is newer but its time older
        db.execSQL("UPDATE " + Database.RECENT_TABLE_NAME + " SET " + Database.COLUMN_DATETIME + " = 1 WHERE "
                + Database.COLUMN_ID + " = ?", new Object[]{idOf("book")});
        // sortRecent rewrites the rows so their order follows time, oldest first, while
        // getRecentWordList still returns newest first.
        dao.sortRecent();
        assertEquals(Arrays.asList("book", "water"), rowOrder());
        assertEquals(Arrays.asList("water", "book"), recentNames());
    }

    /** The recent words in the table's row order. */
    private List<String> rowOrder() {
        List<String> names = new ArrayList<>();
        // Ordering by ROW_ID shows the order of the rows themselves, apart from their stored
        // times.
        Cursor c = db.rawQuery("SELECT w." + Database.COLUMN_ENGLISH + " FROM " + Database.RECENT_TABLE_NAME + " r JOIN "
                + Database.TABLE_NAME + " w ON w." + Database.COLUMN_ID + " = r." + Database.COLUMN_ID
                + " ORDER BY r." + Database.ROW_ID, null);
        while (c.moveToNext()) names.add(c.getString(0));
        c.close();
        return names;
    }

    @Test
    public void favouriteTogglesOnAndOff() {
        int id = Integer.parseInt(idOf("love"));
        dao.makeFavorite(id);
        assertTrue(dao.getWordByEnglishWordName("love").isFavorite());
        // The only favourite is the head of the favourite list.
        assertEquals("love", dao.getFavoriteWordList().get(0).getEnglish());
        dao.removeFromFavorite(id);
        assertFalse(dao.getWordByEnglishWordName("love").isFavorite());
        assertTrue(dao.getFavoriteWordList().isEmpty());
    }
}
