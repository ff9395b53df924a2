package tech.lantavel.myphotokeyboard;

import android.content.Context;
import android.content.Intent;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

/**
 * Polled on a timer while the user is in the system input-method settings. Once this app's
 * keyboard shows up as enabled it cancels itself and, if asked to, brings SetupKeyboardActivity
 * back to the front.
 */
public class InputMethodChangedReceiver extends TimerTask {

    Context context;
    boolean bringSetupToFront;

    public InputMethodChangedReceiver(Context context, boolean bringSetupToFront) {
        this.context = context;
        this.bringSetupToFront = bringSetupToFront;
    }

    @Override
    public void run() {
        InputMethodManager imeManager = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Same check as SetupKeyboardActivity: the package name in the enabled list's text.
        if (!imeManager.getEnabledInputMethodList().toString().contains(context.getPackageName())) {
            return;
        }
        // Stops only this task; the timer and its other tasks go on.
        cancel();
        if (bringSetupToFront) {
            // REORDER_TO_FRONT moves an existing SetupKeyboardActivity forward rather than opening
            // a second one.
            Intent intent = new Intent(context, SetupKeyboardActivity.class);
            // The context is the application's, so starting an activity needs NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            context.startActivity(intent);
        }
    }
}
