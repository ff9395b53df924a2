/*
 * Lets the user pick the keyboard text colour and the hint colour from a colour wheel dialog. Each
 * choice is shown in its own rounded swatch. A button click loads the current code into the shared
 * field colors and opens the dialog, with a flag naming the target. On OK, displayColor copies
 * colors into KeypadGreenUtils, recolours the matching swatch and saves the value through
 * SettingKeyboardActivity.edit. Cancel changes nothing.
 */
package com.taltarex.tabs;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;

import tech.lantavel.myphotokeyboard.KeypadGreenUtils;
import tech.lantavel.myphotokeyboard.R;
import tech.lantavel.myphotokeyboard.SettingKeyboardActivity;

public class FontSettingTab extends Fragment {
    View textColorview;
    View previewTextColorview;
    /**
     * Holds the pending colour. A button click preloads it and the OK listener replaces it, before
     * displayColor reads it.
     */
    int colors;
 /**
  * It is assigned only here, so the dialog always opens at white, not at the current colour.
  */
 private   int currentBackgroundColor = Color.WHITE;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
     View v= inflater.inflate(R.layout.font_tab,container,false);
     FindViews(v);
        ApplyFonts(v);


     return  v;
    }

    private void FindViews(View v) {
        textColorview=v.findViewById(R.id.textColorview);
        previewTextColorview=v.findViewById(R.id.previewColorview);

        // Both swatches use the same roundrect resource, and each one is mutated so that setColor
        // affects only its own view.
        textColorview.setBackgroundResource(R.drawable.roundrect);
        // mutate gives each swatch its own colour instead of the state that roundrect shares.
        GradientDrawable textSwatch = (GradientDrawable)textColorview.getBackground().mutate();
        textSwatch.setColor(KeypadGreenUtils.textColorCode);

        previewTextColorview.setBackgroundResource(R.drawable.roundrect);
        GradientDrawable previewSwatch = (GradientDrawable)previewTextColorview.getBackground().mutate();
        previewSwatch.setColor( KeypadGreenUtils.hintColorCode);

        ((ImageButton) v.findViewById(R.id.textColorBtn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Loads the current text colour into colors. The true flag sends the OK result to
                // textColorCode.
                colors=KeypadGreenUtils.textColorCode;
                openDialog(false,true);
            }
        });

        (( ImageButton)v.findViewById(R.id.ChngePreviewColorBtn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                colors= KeypadGreenUtils.hintColorCode;
                openDialog(false,false);
            }
        });


    }


    private void ApplyFonts(View v) {
        Typeface tfr = Typeface.createFromAsset(getActivity().getAssets(), "book.otf");

        ((TextView) v.findViewById(R.id.simpletext11)).setTypeface(tfr);
        ((TextView) v.findViewById(R.id.simpletext12)).setTypeface(tfr);
    }

    /**
     * textColorSelect picks the target: true edits textColorCode and false edits hintColorCode.
     * The flag is final so the OK listener can read it.
     */
    void openDialog(boolean supportsAlpha, final boolean textColorSelect) {

       // Shows a flower wheel with density 12 and a hex edit field, with the activity from
       // SettingKeyboardActivity.act as its context. Only the OK button changes any state.
       ColorPickerDialogBuilder
               .with(SettingKeyboardActivity.act)
               .setTitle("Choose color")
               .initialColor(currentBackgroundColor)
               .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
               .density(12)
               .setOnColorSelectedListener(new OnColorSelectedListener() {
                   @Override
                   public void onColorSelected(int selectedColor) {

                   }
               })
               .setPositiveButton("ok", new ColorPickerClickListener() {
                   @Override
                   public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                       // The field has to be set before displayColor runs, because displayColor
                       // reads colors and not the argument passed to this listener.
                       FontSettingTab.this.colors=selectedColor;
                       displayColor(textColorSelect);
                       if (allColors != null && allColors.length != 0) {
                           StringBuilder sb = null;
                           for (Integer color : allColors) {
                               if (color == null)
                                   continue;
                               if (sb == null)
                                   sb = new StringBuilder("Color List:");
                               sb.append("\r\n#" + Integer.toHexString(color).toUpperCase());
                           }
                       }
                   }
               })
               .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                   @Override
                   public void onClick(DialogInterface dialog, int which) {
                   }
               })
               .showColorEdit(true)
               .setColorEditTextColor(getResources().getColor(android.R.color.holo_blue_bright))
               .build()
               .show();

    }


    /**
     * Applies colors to the text colour when textcolor is true, and to the hint colour otherwise.
     * It updates the static code, the swatch and the preferences, with a single commit covering
     * both branches.
     */
    void displayColor(boolean textcolor) {

         if (textcolor) {
             KeypadGreenUtils.textColorCode=colors;

            // Only the text branch sets the isColorCodeChange flag. The hint branch saves
            // hintColorCode alone.
            SettingKeyboardActivity.edit.putBoolean("isColorCodeChange", true);
            SettingKeyboardActivity.edit.putInt("textColorCode", KeypadGreenUtils.textColorCode);


             // No mutate is needed here, since the background was already mutated in FindViews and
             // is still that same instance.
             GradientDrawable textSwatch = (GradientDrawable)textColorview.getBackground();
             textSwatch.setColor(KeypadGreenUtils.textColorCode);

        } else {
             KeypadGreenUtils.hintColorCode=colors;

             GradientDrawable previewSwatch = (GradientDrawable)previewTextColorview.getBackground();
             previewSwatch.setColor( KeypadGreenUtils.hintColorCode);

             SettingKeyboardActivity.edit.putInt("hintColorCode", KeypadGreenUtils.hintColorCode);
        }
        SettingKeyboardActivity.edit.commit();

    }

}
