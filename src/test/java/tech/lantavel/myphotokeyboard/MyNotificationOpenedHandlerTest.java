/*
 * Feeds synthetic push openings to OneSignal and checks which screen the app's registered open
 * handler starts. open() builds a notification whose additional data is the given JSON, or none
 * when data is null, passes it down OneSignal's open path, and returns the next activity the
 * application started. The loop then checks that no second intent follows, so each open starts
 * exactly one screen.
 */
package tech.lantavel.myphotokeyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.entohi.cview.Util;
import com.onesignal.OSNotification;
import com.onesignal.OSNotificationAction;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OSNotificationPayload;
import com.onesignal.OneSignal;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyNotificationOpenedHandlerTest {

    /**
     * Screens started by the handler are recorded on the application's shadow, because no activity
     * starts them.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** Taps a push with this data, through the handler that MyApplication gave OneSignal. */
    private Intent open(String data) throws Exception {
        // An Opened action with a null action id models a tap on the notification body rather than
        // on one of its buttons.
        OneSignal.handleNotificationOpen(new OSNotificationOpenResult(
                new OSNotification(new OSNotificationPayload("title", "body",
                        data == null ? null : new JSONObject(data))),
                new OSNotificationAction(OSNotificationAction.ActionType.Opened, null)));
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void eachPushLandsOnItsScreen() throws Exception {
        Intent jock = open("{\"jock\":\"Why did the keyboard sleep? It had two shifts.\"}");
        assertEquals(JockActivity.class.getName(), jock.getComponent().getClassName());
        // Building the screen from the handler's intent checks that the joke text travels as an
        // extra all the way to the label.
        JockActivity shown = Robolectric.buildActivity(JockActivity.class, jock).setup().get();
        assertEquals("Why did the keyboard sleep? It had two shifts.",
                ((TextView) shown.findViewById(R.id.txtJock)).getText().toString());

        // An empty joke or word, unknown data, no data, or a word without "://" go home.
        Util.ebool = false;
        // The data string doubles as the assertion message, so a failure names the case; the null
        // entry covers a payload with no additional data at all.
        for (String data : new String[]{"{\"jock\":\"\"}", "{\"word of day\":\"\"}", "{\"other\":1}",
                null, "{\"word of day\":\"water\"}"}) {
            assertEquals(data, StartActivity.class.getName(), open(data).getComponent().getClassName());
            // A null here proves the open started one screen and nothing after it.
            assertNull(shadowOf(app).getNextStartedActivity());
        }
        // The word without its translation is not handed to the dictionary.
        assertFalse(Util.ebool);
    }
}
