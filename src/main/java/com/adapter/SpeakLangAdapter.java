/*
 * Lists languages for one of two pickers, chosen by the shared KeypadGreenUtils.speakLang flag.
 * Each row shows the name with its code from langWithCode and highlights the row at the position
 * saved for the active picker. On a tap it stores the tapped base name in that picker's field,
 * then hands the position to the running SimpleGreenIME through speakLangItemClick or changeLang.
 */
package com.adapter;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import tech.lantavel.myphotokeyboard.KeypadGreenUtils;
import tech.lantavel.myphotokeyboard.R;
import tech.lantavel.myphotokeyboard.SimpleGreenIME;

public class SpeakLangAdapter extends BaseAdapter {
    ArrayList<String> LangName;
    Context mContext = null;
    Typeface customfont;
    int textwid;
    private LayoutInflater inflater;

    public SpeakLangAdapter(Context ctx, ArrayList<String> LangName, int scrwid) {
        this.mContext = ctx;
        this.LangName = LangName;
        this.textwid = scrwid / 3;
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        customfont = Typeface.createFromAsset(mContext.getAssets(), "AvenirLTStd-Medium.otf");
    }

    @Override
    public int getCount() {
        return LangName.size();
    }

    @Override
    public String getItem(int position) {
        return LangName.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    static class ViewHolder {
        protected TextView Mediumtext;
        protected RelativeLayout items_lay;
    }

    @Override
    @SuppressLint("ResourceAsColor")
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (convertView == null) {
            view = inflater.inflate(R.layout.fancyfont_item, null);
            final ViewHolder viewHolder = new ViewHolder();
            viewHolder.Mediumtext = (TextView) view.findViewById(R.id.hint_item);
            viewHolder.items_lay = (RelativeLayout) view.findViewById(R.id.items_lay);
            // Color and size are set only when a row is first inflated, so a later change to
            // suggestiontextsize reaches new rows but not recycled ones.
            viewHolder.Mediumtext.setTextColor(Color.WHITE);
            viewHolder.Mediumtext.setTextSize(KeypadGreenUtils.suggestiontextsize);
            view.setTag(viewHolder);
        }

        final ViewHolder holder = (ViewHolder) view.getTag();
        String lang = "";
        if (KeypadGreenUtils.speakLang) {
            lang = LangName.get(position);
        } else {
            lang = LangName.get(position);
        }
        // A name missing from langWithCode falls back to "en", e.g. "French" mapped to "fr" shows
        // "French(fr)", but an unmapped name shows with "(en)".
        String langCode = KeypadGreenUtils.langWithCode.get(lang);
        if (langCode == null) {
            langCode = "en";
        }
        holder.Mediumtext.setText(lang + "(" + langCode + ")");
        // Each picker keeps its own selected index, so switching speakLang changes which saved
        // position is highlighted without changing the list.
        if (KeypadGreenUtils.speakLang) {
            if (KeypadGreenUtils.SelectspeakLangPosition == position) {
                holder.items_lay.setBackgroundResource(R.drawable.fancy_selected);
            } else {
                holder.items_lay.setBackgroundResource(R.drawable.fancy_unselected);
            }
        } else {
            if (KeypadGreenUtils.SelectChangeLangPosition == position) {
                holder.items_lay.setBackgroundResource(R.drawable.fancy_selected);
            } else {
                holder.items_lay.setBackgroundResource(R.drawable.fancy_unselected);
            }
        }

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs before the IME call, so the chosen name is already in KeypadGreenUtils when
                // speakLangItemClick or changeLang runs.
                setSelectLangName(LangName.get(position));
                if (KeypadGreenUtils.speakLang) {
                    ((SimpleGreenIME) SimpleGreenIME.ims).speakLangItemClick(position);
                } else {
                    ((SimpleGreenIME) SimpleGreenIME.ims).changeLang(position);
                }
            }
        });
        // The row itself is cleared to transparent; the selected or unselected drawable lives on
        // items_lay inside it.
        view.setBackgroundColor(Color.TRANSPARENT);
        return view;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void setSelectLangName(String name) {
        String SelectDicName;
        // The base name ends at the first "(" or else at the first dot, and a plain name is kept
        // whole, e.g. "Chinese(Simplified)" gives "Chinese".
        if (name.contains("(")) {
            SelectDicName = name.substring(0, name.indexOf("(", 0));
        } else if (name.indexOf(".", 0) >= 0) {
            SelectDicName = name.substring(0, name.indexOf(".", 0));
        } else {
            SelectDicName = name;
        }
        // The result goes to the speak-language name or the change-language name, depending on the
        // same flag that chose the click handler.
        if (KeypadGreenUtils.speakLang) {
            KeypadGreenUtils.selectSpeakLangName = SelectDicName;
        } else {
            KeypadGreenUtils.selectChangeLangName = SelectDicName;
        }

    }

}
