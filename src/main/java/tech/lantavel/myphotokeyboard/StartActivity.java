package tech.lantavel.myphotokeyboard;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.example.slidingtab.Maintab;
import com.lorvodor.entothai.MainActivity;
import com.my.stylsihtext.fencyart.fencyfont.fencytext.FancyTextArt;
import com.online.ListThemeActivityGreen;

import tech.raltevo.englishtohindi.Show_list_item;

/**
 * Home screen that the other screens return to. Loads the saved settings and offers one entry for
 * each screen that nothing else opens.
 */
public class StartActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);

        // Loads the saved settings into static fields before any button can open a screen that
        // reads them.
        KeypadGreenUtils.setStaticVariables(this);

        // Each Intent is built once here and started again on every tap of its button.
        openOnClick(R.id.btnSetup, new Intent(this, SetupKeyboardActivity.class));
        openOnClick(R.id.btnThemes, new Intent(this, ListThemeActivityGreen.class));
        openOnClick(R.id.btnPhoto, new Intent(this, ImagesActivity.class));
        openOnClick(R.id.btnSettings, new Intent(this, SettingKeyboardActivity.class));
        openOnClick(R.id.btnLanguages, new Intent(this, LangaugeActivity.class));
        // FontLoadActivity reads fontflg from its extras, so the extra is always sent.
        openOnClick(R.id.btnFonts, new Intent(this, FontLoadActivity.class).putExtra("fontflg", false));
        openOnClick(R.id.btnQuotes, new Intent(this, QuotesActivity.class));
        openOnClick(R.id.btnTextArt, new Intent(this, Maintab.class));
        openOnClick(R.id.btnFancyText, new Intent(this, FancyTextArt.class));
        openOnClick(R.id.btnDictionary, new Intent(this, MainActivity.class));
        openOnClick(R.id.btnSavedList, new Intent(this, Show_list_item.class));
        openOnClick(R.id.btnMore, new Intent(this, MoreActivity.class));

        // The rate entry opens a dialog rather than a screen, so it gets its own listener.
        findViewById(R.id.btnRate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Needs this activity as context: the dialog's "no thanks" finishes it.
                LockUnlockDialog.rateNow(StartActivity.this);
            }
        });
    }

    /**
     * The same Intent object is started on every tap, so any extra put on it is sent each time.
     */
    private void openOnClick(int id, final Intent intent) {
        findViewById(id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(intent);
            }
        });
    }
}
