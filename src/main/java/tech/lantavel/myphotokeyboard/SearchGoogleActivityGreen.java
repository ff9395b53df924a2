/*
 * Shows a text entry screen at the top of the display with the soft keyboard kept visible. It
 * marks itself open through the shared KeypadGreenUtils.isSearchOpen flag, which is set in
 * onCreate and cleared on Done, back, pause and destroy. The static SearchAct holds the running
 * instance for other code. The screen finishes as soon as its window loses focus.
 */
package tech.lantavel.myphotokeyboard;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

public class SearchGoogleActivityGreen extends Activity {

    EditText text;
    /**
     * Static handle to the live instance; onDestroy clears it only while it still points to this
     * instance, so a newer instance is not wiped.
     */
    public static Activity SearchAct;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_google_search_green);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        WindowManager.LayoutParams wmlp = getWindow().getAttributes();

        wmlp.gravity = Gravity.TOP;
        wmlp.width = WindowManager.LayoutParams.FILL_PARENT;

        KeypadGreenUtils.isSearchOpen = true;
        SearchAct = SearchGoogleActivityGreen.this;

        text = (EditText) findViewById(R.id.editText1);
        Button doneBtn = (Button) findViewById(R.id.DoneBtn);
        doneBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                KeypadGreenUtils.isSearchOpen = false;
                finish();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

            }
        });
    }

    protected void onDestroy() {
        KeypadGreenUtils.isSearchOpen = false;
        if (SearchAct == this)
            SearchAct = null;
        System.gc();

        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        KeypadGreenUtils.isSearchOpen = false;
        // Cleared unconditionally here, unlike in onDestroy.
        SearchAct = null;
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(text.getWindowToken(), 0);

        finish();
        // Besides finishing, this sends the whole task to the background.
        moveTaskToBack(true);

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        Log.d("FINISH", "FOCUS = " + hasFocus);
        // Any loss of focus, such as another window coming to the front, finishes the screen.
        if (!hasFocus) {
            finish();
        }
    }

    @SuppressLint("NewApi")
    @Override
    protected void onPause() {
        // The flag is also cleared on pause, so it is false whenever this screen is not in the
        // foreground.
        KeypadGreenUtils.isSearchOpen = false;
        super.onPause();
    }
}
