package tech.raltevo.englishtohindi;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tech.lantavel.myphotokeyboard.R;

@RunWith(RobolectricTestRunner.class)
public class Show_list_itemTest {

    @Test
    public void listsTheRowsOfItsTable() {
        Context context = RuntimeEnvironment.getApplication();
        new RegistrationAdapter(context).queryName().close();
        SQLiteDatabase db = SQLiteDatabase.openDatabase(context.getDatabasePath(RegistrationAdapter.DATABASE_NAME).getPath(),
                null, SQLiteDatabase.OPEN_READWRITE);
        for (String[] row : new String[][]{{"7", "water", "पानी"}, {"9", "fire", "आग"}}) {
            ContentValues values = new ContentValues();
            values.put(RegistrationAdapter.COLUMN_ID, row[0]);
            values.put(RegistrationAdapter.COLUMN_FROM, row[1]);
            values.put(RegistrationAdapter.COLUMN_TO, row[2]);
            db.insert(RegistrationAdapter.TABLE_NAME, null, values);
        }
        db.close();

        Show_list_item activity = Robolectric.buildActivity(Show_list_item.class).setup().get();
        ListView list = activity.findViewById(R.id.mydatalist);
        assertEquals(2, list.getAdapter().getCount());
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("fire", ((TextView) row.findViewById(R.id.txtfrom)).getText().toString());
        assertEquals("आग", ((TextView) row.findViewById(R.id.txtto)).getText().toString());
    }
}
