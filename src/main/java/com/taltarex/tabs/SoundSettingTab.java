/*
 * Settings page for keyboard sound. It inflates the sound layout, sets a font from assets on its
 * label, and binds a checkbox and a 0–100 slider to the static sound state in KeypadGreenUtils.
 * Each change is written at once through the shared editor held by SettingKeyboardActivity and
 * mirrored into the static fields, so both must be ready before this view is created.
 */
package com.taltarex.tabs;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import tech.lantavel.myphotokeyboard.KeypadGreenUtils;
import tech.lantavel.myphotokeyboard.R;
import tech.lantavel.myphotokeyboard.SettingKeyboardActivity;

public class SoundSettingTab extends Fragment 
{
    CheckBox soundOnOffchk;
    SeekBar soundVolume;
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // attachToRoot is false because the container adds the returned view itself.
        View view = inflater.inflate(R.layout.sound_tab_green,container,false);
        findViews(view);
        ApplyFonts(view);
        return view;
    }

    private void ApplyFonts(View v)
    {
        // Needs an attached activity for its assets; the typeface is loaded anew each time the
        // view is built.
        Typeface tfr = Typeface.createFromAsset(getActivity().getAssets(), "book.otf");

        TextView simpleText = (TextView)v.findViewById(R.id.simpletext13);
        simpleText.setTypeface(tfr);
    }

    private void findViews(View v)
    {
        soundOnOffchk = (CheckBox)v.findViewById(R.id.checkBox4);
        // The initial state comes from the in-memory flag, not from the stored preferences.
        if( KeypadGreenUtils.isSoundOn)
            soundOnOffchk.setChecked(true);
        else
            soundOnOffchk.setChecked(false);
        
        soundOnOffchk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() 
        {
            
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) 
            {
                // The value is committed synchronously before the static flag changes, so storage
                // and the keyboard's in-memory state match after each toggle.
                SettingKeyboardActivity.edit.putBoolean("soundEnable", isChecked);
                SettingKeyboardActivity.edit.commit();
                KeypadGreenUtils.isSoundOn = isChecked;
            }
        });

        soundVolume = (SeekBar)v.findViewById(R.id.seekBar1);
        // The 0–100 range is what lets progress/100 below map straight onto a 0.0–1.0 volume.
        soundVolume.setMax(100);
        soundVolume.setProgress(KeypadGreenUtils.progress);
        soundVolume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() 
        {
            
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Saved only when the drag ends. Float division turns, say, progress 40 into a
                // volume of 0.4f, where integer division would give 0.
                KeypadGreenUtils.progress=soundVolume.getProgress();
                KeypadGreenUtils.mFxVolume =  KeypadGreenUtils.progress/100.0f;
                SettingKeyboardActivity.edit.putInt("progress", KeypadGreenUtils.progress);
                SettingKeyboardActivity.edit.putFloat("soundLevel", KeypadGreenUtils.mFxVolume);
                SettingKeyboardActivity.edit.commit();
            }
            
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                
            }
            
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                    boolean fromUser) {
                
            }
        });
        
        

    }
}
