/*
 * Checks that the splash screen hands over to StartActivity only after its delay, and that
 * StartActivity then opens from the intent the splash started.
 */
package tech.lantavel.myphotokeyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Test
    public void launcherReachesStartActivityAfterItsDelay() {
        // Installs the lifecycle-process provider under its authority, initialising
        // ProcessLifecycleOwner as app startup would.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class,
                "tech.lantavel.myphotokeyboard.lifecycle-process");
        ActivityController<SplashScreenActivity> splash =
                Robolectric.buildActivity(SplashScreenActivity.class).setup();
        // After 7 seconds nothing has started; after 2 more, 9 in all, StartActivity has, so the
        // delay lies between 7 and 9 seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertNull(shadowOf(splash.get()).getNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), next.getComponent().getClassName());
        // Building StartActivity from that intent checks that it opens without throwing.
        Robolectric.buildActivity(StartActivity.class, next).setup();
    }
}
