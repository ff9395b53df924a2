package tech.lantavel.myphotokeyboard;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.inputmethodservice.InputMethodService;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** Test helper: does the system's part of opening a created keyboard on a text field. */
final class ImeHost {

    /** Binds ime to a new field of inputType on a screen, as the system does; the view is ime.root. */
    static EditText bind(SimpleGreenIME ime, int inputType) {
        // A real activity gives the field a window, as a focused field on a screen has.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        EditText field = new EditText(host);
        field.setInputType(inputType);
        host.setContentView(field);
        return bind(ime, field);
    }

    /** Binds ime to field, a text field on a screen. */
    static EditText bind(SimpleGreenIME ime, EditText field) {
        EditorInfo info = new EditorInfo();
        InputConnection ic = field.onCreateInputConnection(info);
        // doStartInput cannot be called directly from here, so reflection stands in for the
        // system; false means a fresh start, not a restart.
        ReflectionHelpers.callInstanceMethod(InputMethodService.class, ime, "doStartInput",
                ClassParameter.from(InputConnection.class, ic),
                ClassParameter.from(EditorInfo.class, info),
                ClassParameter.from(boolean.class, false));
        // The view is created and set before onStartInputView, in the order the system uses.
        ime.setInputView(ime.onCreateInputView());
        ime.onStartInputView(info, false);
        // Runs the work posted while the keyboard view started, so it is ready to use.
        shadowOf(Looper.getMainLooper()).idle();
        return field;
    }
}
