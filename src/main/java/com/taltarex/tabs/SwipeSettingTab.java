/*
 * Settings page for swipe input. It shows the current swipe colour as a rounded swatch, lets the
 * user enable or disable swipe, and opens a dialog grid of fixed colours to pick a new one.
 * Choices are committed at once through SettingKeyboardActivity's shared editor and copied into
 * KeypadGreenUtils' static fields. The swatch view is kept in a field so the dialog's click
 * handler can recolour it after findViews has run. The dialog is built on
 * SettingKeyboardActivity.act rather than on this fragment's activity.
 */
package com.taltarex.tabs;

import android.app.Dialog;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.adapter.ColorGridAdapterGreen;

import tech.lantavel.myphotokeyboard.KeypadGreenUtils;
import tech.lantavel.myphotokeyboard.R;
import tech.lantavel.myphotokeyboard.SettingKeyboardActivity;

public class SwipeSettingTab extends Fragment 
{
    View swipeColorView;
    CheckBox chkSwipe;
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
       View view = inflater.inflate(R.layout.swipe_tab_green,container,false);
       findViews(view);
       ApplyFonts(view);
       return view;
    }

    private void ApplyFonts(View v)
    {
        Typeface tfr = Typeface.createFromAsset(getActivity().getAssets(), "book.otf");

        TextView simpleText = (TextView)v.findViewById(R.id.simpletext14);
        TextView simpleText2 = (TextView)v.findViewById(R.id.simpletext15);
        simpleText.setTypeface(tfr);
        simpleText2.setTypeface(tfr);
    }

    private void findViews(View v)
    {
        swipeColorView = v.findViewById(R.id.swipeColorview);
        // The drawable comes from resources and is mutated before it is recolored, so the other
        // roundrect swatches keep their colours.
        GradientDrawable drawable = (GradientDrawable) getResources().getDrawable(R.drawable.roundrect).mutate();
        // A stored -1 means no colour has been chosen yet, so the swatch falls back to the first
        // palette entry.
        drawable.setColor(KeypadGreenUtils.swipeColorCode==-1 ? 0xFF226CE0 : KeypadGreenUtils.swipeColorCode);
        // setBackground exists from API 16 (Jelly Bean); older devices use the deprecated
        // setBackgroundDrawable.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN)
            swipeColorView.setBackground(drawable);
        else
            swipeColorView.setBackgroundDrawable(drawable);

        ImageButton swipeColorBtn = (ImageButton)v.findViewById(R.id.swipeColorBtn);
        swipeColorBtn.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                openColorGridDialog();
            }
        });

        chkSwipe = (CheckBox)v.findViewById(R.id.chkSwipe);
        // Unlike the colour, the checkbox reads the stored preference, and it defaults to enabled
        // when the key is absent.
        chkSwipe.setChecked(SettingKeyboardActivity.prefs.getBoolean("swipeEnable", true));

        chkSwipe.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() 
        {
            
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The value is committed synchronously before the static flag changes, so storage
                // and in-memory state match after each toggle.
                SettingKeyboardActivity.edit.putBoolean("swipeEnable", isChecked);
                SettingKeyboardActivity.edit.commit();
                KeypadGreenUtils.swipeEnable = isChecked;
            }
        });

    }

    private void openColorGridDialog()
    {
        // 36 fixed colours. With 4 columns the grid shows 9 rows, and the adapter is given this
        // same array, so a tapped cell's position indexes it directly.
        final int[] dialogColors = new int[]
                {
                        0xFF226CE0,0xFFEF5350, 0xFFEC407A, 0xFFAB47BC, 0xFF3F51B5,
                        0xFF2196F3, 0xFF673AB7, 0xFF263238, 0xFF795548, 0xFF0288D1,
                        0xFF00897B, 0xFF004D40, 0xFF37474F, 0xFF607D8B, 0xFF00BCD4,
                        0xFF424242, 0xFF6200EA, 0xFF4A148C, 0xFF9E9E9E, 0xFF795548,
                        0xFFD32F2F, 0xFF3D5AFE, 0xFF455A64, 0xFF1B5E20, 0xFFFF6F00,
                        0xFF673AB7, 0xFF7B1FA2, 0xFF00C853, 0xFF039BE5, 0xFFF50057,
                        0xFFF44336, 0xFF00897B, 0xFFD50000, 0xFF006064, 0xFF212121,
                        0xFF00BFA5
                };

        GridView gridView = new GridView(getActivity().getApplicationContext());
        // Padding and spacing are applied only on API 20 (KitKat Watch) and above; older devices
        // keep the GridView defaults.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT_WATCH)
        {
            gridView.setPadding(20,20,20,20);
            gridView.setVerticalSpacing(20);
            gridView.setHorizontalSpacing(20);
        }

        // Declared final so the item listener below can dismiss it after a pick.
        final Dialog dialog = new Dialog(SettingKeyboardActivity.act);
        gridView.setNumColumns(4);
        gridView.setGravity(Gravity.CENTER);
        gridView.setColumnWidth(2);
        ColorGridAdapterGreen adapter = new ColorGridAdapterGreen(getActivity().getApplicationContext(),dialogColors);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() 
        {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) 
            {
                // Same order as the toggle: store the chosen colour and commit, then redraw the
                // swatch with a fresh mutated copy, then close the dialog.
                KeypadGreenUtils.swipeColorCode = dialogColors[position];
                SettingKeyboardActivity.edit.putInt("swipeColorCode", KeypadGreenUtils.swipeColorCode);
                SettingKeyboardActivity.edit.commit();
                GradientDrawable swipeDrawable=(GradientDrawable)getResources().getDrawable(R.drawable.roundrect).mutate();
                swipeDrawable.setColor(KeypadGreenUtils.swipeColorCode==-1? 0xFF226CE0 : KeypadGreenUtils.swipeColorCode);
                if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN)
                    swipeColorView.setBackground(swipeDrawable);
                else
                    swipeColorView.setBackgroundDrawable(swipeDrawable);
                
                // Dismissing here closes the picker on the first tap; no confirm step follows.
                dialog.dismiss();
            }
        });

        dialog.setTitle("Choose swipe color");
        dialog.setContentView(gridView);
        dialog.show();
        
    }
}
