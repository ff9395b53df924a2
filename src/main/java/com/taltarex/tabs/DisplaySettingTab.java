/*
 * Lets the user set the keyboard height for portrait and for landscape, and the suggestion text
 * size, using three seek bars. It measures the display first to get a pixel baseline for each
 * orientation. FindById then seeds each bar from the static values in KeypadGreenUtils. When a bar
 * is released, its progress is turned into a height or size, written to those static fields and
 * saved through SettingKeyboardActivity.edit. The saved progress is what puts the thumb back in
 * place next time.
 */
package com.taltarex.tabs;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import tech.lantavel.myphotokeyboard.KeypadGreenUtils;
import tech.lantavel.myphotokeyboard.R;
import tech.lantavel.myphotokeyboard.SettingKeyboardActivity;

public class DisplaySettingTab extends Fragment {
    SeekBar heightSeeker,landheightSeeker;
int screenHeight=0;
    /**
     * Portrait baseline in pixels: one third of the display height. For example, 1920 / 3 gives
     * 640. Every portrait step adds dp offsets to this value or subtracts them from it.
     */
    int defaultKeyboardHeight=0;
    /**
     * Landscape baseline in pixels: half of the display width. For example, 1080 / 2 gives 540.
     */
    int defaultKeyboardHeightland=0;
    int landscapeKeyboardHeight=0;

    SeekBar   suggestionTextSize;
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v= inflater.inflate(R.layout.diplay_tab,container,false);

      // Reads the default display's metrics through the application context, so the baselines
      // follow the display size in pixels.
      Display display = ((WindowManager) getActivity().getApplicationContext().getSystemService(
                Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        defaultKeyboardHeight = outMetrics.heightPixels / 3;
        defaultKeyboardHeightland= outMetrics.widthPixels/2;

        ApplyFonts(v);

        landscapeKeyboardHeight=outMetrics.widthPixels;
        screenHeight=outMetrics.heightPixels;
        // Must run after the baselines are set, because FindById copies defaultKeyboardHeight when
        // no height has been chosen. It also runs before the listeners are attached, so its
        // setProgress calls save nothing.
        FindById(v);
        heightSeeker.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            // Height is worked out only when the thumb is released. Progress changes during a drag
            // are ignored.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int progress=heightSeeker.getProgress();

                // For example, progress 55 gives step 2, which is the baseline plus 60dp. Step 0
                // is 20dp below the baseline and step 1 is the baseline itself.
                switch (getStep(progress)){
                    case 0:
                        // pxFromDp turns the dp offset into pixels, so each step keeps the same
                        // physical size whatever the screen density.
                        KeypadGreenUtils.DynamicKeyboardHeight = defaultKeyboardHeight- KeypadGreenUtils.pxFromDp(getActivity().getApplicationContext(), 20F);
                        break;
                    case 1:
                        KeypadGreenUtils.DynamicKeyboardHeight = defaultKeyboardHeight;
                        break;
                    case 2:
                        KeypadGreenUtils.DynamicKeyboardHeight = defaultKeyboardHeight+ KeypadGreenUtils.pxFromDp(getActivity().getApplicationContext(), 60F);
                        break;
                    case 3:
                        KeypadGreenUtils.DynamicKeyboardHeight = defaultKeyboardHeight+ KeypadGreenUtils.pxFromDp(getActivity().getApplicationContext(), 110F);
                       break;
                    case 4:
                        KeypadGreenUtils.DynamicKeyboardHeight = defaultKeyboardHeight+ KeypadGreenUtils.pxFromDp(getActivity().getApplicationContext(), 160F);
                       break;
                    default:
                        KeypadGreenUtils.DynamicKeyboardHeight = defaultKeyboardHeight;
                        break;

                }

                // Progress is stored next to the height so that FindById can put the thumb back
                // where it was, rather than working it out from the pixel height.
                KeypadGreenUtils.progressDefault=progress;

                SettingKeyboardActivity.edit.putInt("keyboardHeight", KeypadGreenUtils.DynamicKeyboardHeight);
                SettingKeyboardActivity.edit.putInt("progressDefault", progress);
                SettingKeyboardActivity.edit.commit();

            }
        });

        landheightSeeker.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int progress=landheightSeeker.getProgress();
                // The landscape steps are 20dp below, 10dp below, equal to, 20dp above and 40dp
                // above the baseline. For example, progress 50 gives step 2 and leaves the
                // baseline unchanged.
                switch (getStep(progress)){
                    case 0:
                        KeypadGreenUtils.DynamicKeyboardHeightLandScape = defaultKeyboardHeightland- KeypadGreenUtils.pxFromDp(getActivity().getApplicationContext(), 20F);
                        break;
                    case 1:
                        KeypadGreenUtils.DynamicKeyboardHeightLandScape = defaultKeyboardHeightland-KeypadGreenUtils.pxFromDp(getActivity().getApplicationContext(), 10F);
                        break;
                    case 2:
                        KeypadGreenUtils.DynamicKeyboardHeightLandScape = defaultKeyboardHeightland;
                        break;
                    case 3:
                        KeypadGreenUtils.DynamicKeyboardHeightLandScape = defaultKeyboardHeightland+ KeypadGreenUtils.pxFromDp(getActivity().getApplicationContext(), 20F);
                        break;
                    case 4:
                        KeypadGreenUtils.DynamicKeyboardHeightLandScape = defaultKeyboardHeightland+ KeypadGreenUtils.pxFromDp(getActivity().getApplicationContext(), 40F);
                        break;
                    default:
                        KeypadGreenUtils.DynamicKeyboardHeightLandScape = defaultKeyboardHeightland;
                };

                KeypadGreenUtils.progressDefaultLand=progress;
                SettingKeyboardActivity.edit.putInt("keyboardHeightLand", KeypadGreenUtils.DynamicKeyboardHeightLandScape);
                SettingKeyboardActivity.edit.putInt("progressDefaultLand", progress);
                SettingKeyboardActivity.edit.commit();

            }
        });

        suggestionTextSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Progress runs from 0 to 9 under setMax(9), so the size ranges from 10 to 19. For
                // example, progress 4 gives 14.
                KeypadGreenUtils.suggestiontextsize=  suggestionTextSize.getProgress()+10;
                     SettingKeyboardActivity.edit.putInt("suggetiontextsize", KeypadGreenUtils.suggestiontextsize);
                     SettingKeyboardActivity.edit.commit();
            }
        });
       return v;
    }


    private void ApplyFonts(View v) {
        Typeface tfr = Typeface.createFromAsset(getActivity().getAssets(), "book.otf");

        ((TextView) v.findViewById(R.id.simpletext8)).setTypeface(tfr);
        ((TextView) v.findViewById(R.id.simpletext9)).setTypeface(tfr);
        ((TextView) v.findViewById(R.id.simpletext10)).setTypeface(tfr);
    }


    private void FindById(View v) {

        heightSeeker= (SeekBar) v.findViewById(R.id.seekBarHeight);
        heightSeeker.setMax(100);



        // -1 means no portrait height has been chosen yet. The height takes the baseline, and
        // progress 25 is placed in step 1, which is that same baseline, so the slider and the
        // height agree. This path saves nothing.
        if( KeypadGreenUtils.DynamicKeyboardHeight==-1){
            KeypadGreenUtils.DynamicKeyboardHeight = defaultKeyboardHeight;
            heightSeeker.setProgress( 25);
        }else{
            heightSeeker.setProgress(KeypadGreenUtils.progressDefault);
        }
        landheightSeeker= (SeekBar) v.findViewById(R.id.seekBarLandHeight);
        landheightSeeker.setMax(100);


        if( KeypadGreenUtils.DynamicKeyboardHeightLandScape==-1){
            KeypadGreenUtils.DynamicKeyboardHeightLandScape = defaultKeyboardHeightland;
            // Progress 50 falls in landscape step 2, which is the unchanged landscape baseline.
            // This matches the value assigned just above.
            landheightSeeker.setProgress(50);
        }else{

            landheightSeeker.setProgress(KeypadGreenUtils.progressDefaultLand);
        }
        suggestionTextSize= (SeekBar) v.findViewById(R.id.seekBarTextSize);
        suggestionTextSize.setMax(9);
        // Undoes the +10 applied on release. A size of 14 puts the thumb at 4, and 19 puts it at
        // 9.
        suggestionTextSize.setProgress(KeypadGreenUtils.suggestiontextsize%10);
    }

    // Maps a 0-100 seek bar progress to one of five height steps.
    private int getStep(int progress){

        // Each upper bound is inclusive: 20 gives step 0, 21 gives 1, 60 gives 2 and 100 gives 4.
        // Negative values also land in step 0 here.
        if(progress<=20){
            return 0;
        }else if(progress<=40){
            return 1;
        }else if(progress<=60){
            return 2;
        }else if(progress<=80){
            return 3;
        }else if(progress<=100){
            return 4;
        }
// Only progress above 100 reaches this line, and it falls back to step 0.
return 0;
    }

}
