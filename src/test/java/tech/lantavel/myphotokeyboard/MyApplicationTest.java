/*
 * Drives the process lifecycle by hand to check that going to the foreground sets Utils.adshow and
 * requests an app-open ad, and that going to the background clears the flag.
 */
package tech.lantavel.myphotokeyboard;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.my.stylsihtext.fencyart.fencyfont.fencytext.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    @Test
    public void foregroundAllowsAdsAndRequestsAnAppOpenAdThatGetsNoFill() {
        LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        // Stopping first makes the ON_START below a real transition from the stopped state, so the
        // flag's value can only come from it.
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        Utils.adshow = false;
        // Clearing the log keeps messages from earlier activity from satisfying the check below.
        ShadowLog.clear();

        process.handleLifecycleEvent(Lifecycle.Event.ON_START);
        assertTrue(Utils.adshow);
        shadowOf(Looper.getMainLooper()).idle();
        boolean noFill = false;
        // The failed load is visible only through the log, so any message under that tag that
        // mentions a failed load counts.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AppOpenManager")) {
            noFill |= item.msg.contains("failed to load");
        }
        assertTrue(noFill);

        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        assertFalse(Utils.adshow);
    }
}
