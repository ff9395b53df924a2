package com.telveno.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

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

    @Before
    public void open() {
        dao = new WordDaoImpl(new DatabaseOpenHelper(RuntimeEnvironment.getApplication()).getReadWritableDatabase());
    }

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
        assertEquals(Arrays.asList("walk", "war", "water"), dao.getEngilshWordByPrefixMatching("Wa"));
        assertTrue(dao.getEngilshWordByPrefixMatching("ater").isEmpty());
        assertTrue(dao.getEngilshWordByPrefixMatching("%").isEmpty());
        assertEquals("पानी, जल,", dao.getWordByEnglishWordName("WATER").getHindi());
        assertNull(dao.getWordByEnglishWordName("wat"));
    }

    @Test
    public void recentWordsNewestFirstAndNeverTwice() {
        assertFalse(dao.checkifExist(idOf("water")));
        dao.checkifExist(idOf("book"));
        assertTrue(dao.checkifExist(idOf("water")));
        assertEquals(Arrays.asList("water", "book"), recentNames());
        dao.deleteRecent(Integer.parseInt(idOf("water")));
        assertEquals(Arrays.asList("book"), recentNames());
    }

    @Test
    public void sortRecentKeepsOnlyTheNewest() {
        int last = dao.getLastId();
        for (int i = 1; i <= WordDaoImpl.MAX_RECENT + 5; i++) {
            dao.insertWord(new Word(last + i, "w" + i, "अ,", false));
            dao.checkifExist(Integer.toString(last + i));
        }
        dao.sortRecent();
        List<String> names = recentNames();
        assertEquals(WordDaoImpl.MAX_RECENT, names.size());
        assertEquals("w" + (WordDaoImpl.MAX_RECENT + 5), names.get(0));
        assertEquals("w6", names.get(names.size() - 1));
    }

    @Test
    public void favouriteTogglesOnAndOff() {
        int id = Integer.parseInt(idOf("love"));
        dao.makeFavorite(id);
        assertTrue(dao.getWordByEnglishWordName("love").isFavorite());
        assertEquals("love", dao.getFavoriteWordList().get(0).getEnglish());
        dao.removeFromFavorite(id);
        assertFalse(dao.getWordByEnglishWordName("love").isFavorite());
        assertTrue(dao.getFavoriteWordList().isEmpty());
    }
}
