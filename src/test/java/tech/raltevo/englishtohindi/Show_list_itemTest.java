/*
 * Robolectric tests of the saved-words screen, reached the way a user reaches it: from
 * StartActivity through the btnSavedList button. One test marks "tree" and "water" as favourites
 * in the app's database, then checks the English and Hindi text of every row the list shows. The
 * other opens the screen without marking anything and checks the list is empty, the activity is
 * not finishing and its cursor is closed.
 */
package tech.raltevo.englishtohindi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.telveno.dao.DatabaseOpenHelper;
import com.telveno.dao.WordDao;
import com.telveno.dao.WordDaoImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import tech.lantavel.myphotokeyboard.R;
import tech.lantavel.myphotokeyboard.StartActivity;

@RunWith(RobolectricTestRunner.class)
public class Show_list_itemTest {

    /**
     * Builds Show_list_item from the intent Robolectric recorded when the button was clicked, so
     * the screen starts with whatever intent StartActivity sends.
     */
    private static Show_list_item openFromHome() {
        StartActivity home = Robolectric.buildActivity(StartActivity.class).setup().get();
        home.findViewById(R.id.btnSavedList).performClick();
        return Robolectric.buildActivity(Show_list_item.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    @Test
    public void listsTheWordsMarkedFavouriteInTheDictionary() {
        // The favourites are marked before openFromHome, so they are already in the database when
        // the screen is set up.
        WordDao dao = new WordDaoImpl(new DatabaseOpenHelper(RuntimeEnvironment.getApplication()).getReadWritableDatabase());
        dao.makeFavorite(dao.getWordByEnglishWordName("tree").getId());
        dao.makeFavorite(dao.getWordByEnglishWordName("water").getId());

        ListView list = openFromHome().findViewById(R.id.mydatalist);
        // A set makes the comparison ignore row order.
        Set<String> rows = new HashSet<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            // Each row becomes one "english → hindi" string, for example "tree → पेड़, वृक्ष,".
            rows.add(((TextView) row.findViewById(R.id.txtfrom)).getText() + " → "
                    + ((TextView) row.findViewById(R.id.txtto)).getText());
        }
        assertEquals(new HashSet<>(Arrays.asList("tree → पेड़, वृक्ष,", "water → पानी, जल,")), rows);
        // The count check catches duplicate rows, which the set would merge into one.
        assertEquals(2, list.getAdapter().getCount());
    }

    @Test
    public void withNoFavouritesTheListIsEmptyAndTheScreenStaysOpen() {
        Show_list_item screen = openFromHome();
        assertEquals(0, ((ListView) screen.findViewById(R.id.mydatalist)).getAdapter().getCount());
        assertFalse(screen.isFinishing());
        assertTrue(screen.cursor.isClosed());
    }
}
