/*
 * Starts one screen as the system would and records what it shows. By default it opens the splash
 * screen, waits past its delay, and opens the screen the splash started; it can also start a named
 * activity or the keyboard bound to a text field. It then lays the view tree out at screen size,
 * prints every visible text and draws the tree into a PNG under target/.
 */
package tech.lantavel.myphotokeyboard;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start: does the host's part of starting the app and nothing more. Run on its own with
 * {@code mvn -q test -Dtest=StartApp}; {@code -Dscreen=<activity class>}
 * starts another screen the same way, {@code -Dscreen=ime} the keyboard bound to a text field.
 * Prints the texts on screen and writes target/start-<screen>.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Registers androidx's lifecycle-process provider under its authority, so
        // ProcessLifecycleOwner is set up as it is when the app starts on a device.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class,
                "tech.lantavel.myphotokeyboard.lifecycle-process");
        // Empty means the splash and then the home screen, "ime" means the keyboard, and anything
        // else is an activity class name.
        String screen = System.getProperty("screen", "");
        View root;
        if (screen.equals("ime")) {
            SimpleGreenIME ime = Robolectric.setupService(SimpleGreenIME.class);
            ImeHost.bind(ime, InputType.TYPE_CLASS_TEXT);
            root = ime.root;
        } else {
            // Class.forName throws on an unknown name, and asSubclass throws if the class is not
            // an Activity.
            Class<?> cls = screen.isEmpty() ? SplashScreenActivity.class : Class.forName(screen);
            // Every activity gets fontflg false, the extra FontLoadActivity expects when opened
            // from home.
            Activity activity = Robolectric.buildActivity(cls.asSubclass(Activity.class),
                    new Intent().putExtra("fontflg", false)).setup().get();
            if (screen.isEmpty()) {
                // the splash waits for its delay, then opens the home screen
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
                Intent next = shadowOf(activity).getNextStartedActivity();
                activity = Robolectric.buildActivity(
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class),
                        next).setup().get();
                // From here the home screen's simple class name names the output and the PNG.
                screen = activity.getClass().getSimpleName();
            }
            // a second of real time for the screen's background work (pictures, downloads) to land
            for (int i = 0; i < 50; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            root = activity.getWindow().getDecorView();
        }
        android.util.DisplayMetrics screenSize = root.getResources().getDisplayMetrics();
        // The width is exactly the screen width, and the height at most the screen height, so a
        // short screen yields a shorter picture.
        root.measure(View.MeasureSpec.makeMeasureSpec(screenSize.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(screenSize.heightPixels, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        System.out.println("Screen: " + screen);
        printTexts(root);
        // Math.max(1, …) keeps the bitmap at least one pixel high when the layout measured to zero
        // height.
        Bitmap bitmap = Bitmap.createBitmap(root.getMeasuredWidth(), Math.max(1, root.getMeasuredHeight()),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start-" + (screen.isEmpty() ? "app" : screen) + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + png.getAbsolutePath());
    }

    /**
     * Walks the tree depth first and skips any view that is not VISIBLE, along with all its
     * children. It prints each non-empty TextView text, which includes buttons and edit fields.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
