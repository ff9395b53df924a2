/*
 * Shows four check boxes that turn caps, key preview, vibration and suggestions on or off.
 * FindViews ticks each box from its static flag in KeypadGreenUtils before any listener is
 * attached, so showing the screen saves nothing. After that, each toggle writes a boolean
 * preference, commits it and updates the matching static flag.
 */
package com.taltarex.tabs;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import tech.lantavel.myphotokeyboard.KeypadGreenUtils;
import tech.lantavel.myphotokeyboard.R;
import tech.lantavel.myphotokeyboard.SettingKeyboardActivity;

public class GeneralSettingTab extends Fragment {
    CheckBox vibrateOnOffchk, capsOnOffchk, previewOnOffchk ,suggestionOnOffchk ;
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
     View v= inflater.inflate(R.layout.general_tab,container,false);

        // Must come before the listeners are set, so the setChecked calls in FindViews don't fire
        // a save.
        FindViews(v);

        // Every listener follows the same order: put the boolean under its key, commit, then
        // mirror the value into the static flag.
        capsOnOffchk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SettingKeyboardActivity.edit.putBoolean("capsEnable", isChecked);
                SettingKeyboardActivity.edit.commit();

                KeypadGreenUtils.isCapsOn = isChecked;
            }
        });
        vibrateOnOffchk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SettingKeyboardActivity.edit.putBoolean("vibEnable", isChecked);
                SettingKeyboardActivity.edit.commit();

                KeypadGreenUtils.isVibrateOn = isChecked;
            }
        });


        previewOnOffchk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SettingKeyboardActivity.edit.putBoolean("prevEnable", isChecked);
                SettingKeyboardActivity.edit.commit();

                KeypadGreenUtils.isPreviewEnabled = isChecked;
            }


        });

        // A CheckBox holds only one checked-change listener, so this one replaces the caps
        // listener set above. It does the same thing.
        capsOnOffchk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SettingKeyboardActivity.edit.putBoolean("capsEnable", isChecked);
                SettingKeyboardActivity.edit.commit();

                KeypadGreenUtils.isCapsOn = isChecked;
            }
        });

        suggestionOnOffchk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SettingKeyboardActivity.edit.putBoolean("suggestionEnable", isChecked);
                SettingKeyboardActivity.edit.commit();

                // The suggestions box writes to the suggestionEnable key and drives the
                // SuggestionView flag.
                KeypadGreenUtils.SuggestionView = isChecked;
            }
        });
    ApplyFonts(v);
     return v ;
    }
    private void ApplyFonts(View v) {
        Typeface tfr = Typeface.createFromAsset(getActivity().getAssets(), "book.otf");

        ((TextView) v.findViewById(R.id.simpletext3)).setTypeface(tfr);
        ((TextView) v.findViewById(R.id.simpletext4)).setTypeface(tfr);
        ((TextView) v.findViewById(R.id.simpletext5)).setTypeface(tfr);
        ((TextView) v.findViewById(R.id.simpletext6)).setTypeface(tfr);
        ((TextView) v.findViewById(R.id.simpletext7)).setTypeface(tfr);

    }




    /**
     * Links checkBox1 to caps, checkBox2 to preview, checkBox3 to vibration and checkBox5 to
     * suggestions.
     */
    private void FindViews(View v) {

        capsOnOffchk=(CheckBox)v.findViewById(R.id.checkBox1);
        previewOnOffchk=(CheckBox) v.findViewById(R.id.checkBox2);
        vibrateOnOffchk=(CheckBox)v.findViewById(R.id.checkBox3);
        suggestionOnOffchk = (CheckBox) v.findViewById(R.id.checkBox5);

        // Each box shows its current static flag, so the screen matches the state that the
        // keyboard reads.
        if (KeypadGreenUtils.isVibrateOn) {
            vibrateOnOffchk.setChecked(true);
        } else {
            vibrateOnOffchk.setChecked(false);
        }

        if (KeypadGreenUtils.isPreviewEnabled) {
            previewOnOffchk.setChecked(true);
        } else {
            previewOnOffchk.setChecked(false);
        }
        if (KeypadGreenUtils.isCapsOn) {
            capsOnOffchk.setChecked(true);
        } else {
            capsOnOffchk.setChecked(false);
        }

        if (KeypadGreenUtils.SuggestionView) {
            suggestionOnOffchk.setChecked(true);
        } else {
            suggestionOnOffchk.setChecked(false);
        }


    }
}
