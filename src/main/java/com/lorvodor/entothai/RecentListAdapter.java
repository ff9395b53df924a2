/*
 * Binds recent words to rows through a view holder and fades each row in the first time its view
 * is inflated. Tapping a row's word passes it through Util's static fields and switches Util.vobj
 * to page 0. Tapping remove deletes the entry by id through the adapter's own DAO, drops it from
 * the backing list and redraws. addfragment swaps a fragment into the viewpager container.
 */
package com.lorvodor.entothai;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.telveno.dao.DatabaseOpenHelper;
import com.telveno.dao.Word;
import com.telveno.dao.WordDao;
import com.telveno.dao.WordDaoImpl;
import com.entohi.cview.AnyTextView;
import com.entohi.cview.Util;

import java.util.Arrays;
import java.util.List;

import tech.lantavel.myphotokeyboard.R;

public class RecentListAdapter extends BaseAdapter {
    private Context context;
    private List<Word> wordList;
    private WordDao wordDao;
    private LayoutInflater layoutInflater;
    /**
     * Indexed by row position. An entry turns true once that row's fade-in has started, so each
     * position animates once per adapter.
     */
    boolean[] animationStates;
    public RecentListAdapter(Context c, List<Word> wordList) {
        this.context = c;
        this.wordList = wordList;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        DatabaseOpenHelper openHelper = new DatabaseOpenHelper(c);
        wordDao = new WordDaoImpl(openHelper.getReadWritableDatabase());
        // One flag per row, sized from the list given here; setWordList resizes it.
        animationStates = new boolean[wordList.size()];
    }

    @Override
    public int getCount() {
        return wordList.size();
    }

    @Override
    public Object getItem(int position) {
        return wordList.get(position);
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so it shifts when a row above is removed.
        return i;
    }

    @Override
    public View getView(final int position, View view, final ViewGroup viewGroup) {
        final Word word = wordList.get(position);
        FavoriteWordHolder viewHolder;

        if(view == null) {
            view = layoutInflater.inflate(R.layout.recent_item, null);
            viewHolder = new FavoriteWordHolder();
            viewHolder.wordContainer = (LinearLayout) view.findViewById(R.id.wordContainer);
            viewHolder.english = (AnyTextView) view.findViewById(R.id.english);
            viewHolder.hindi = view.findViewById(R.id.hindi);
            viewHolder.remove = view.findViewById(R.id.remove);

            // Runs only for freshly inflated views; recycled views skip it. The start offset
            // staggers rows by 500 ms each, so row 3 starts 1500 ms late.
            if (!animationStates[position]) {
                animationStates[position] = true;
                Animation animation = AnimationUtils.loadAnimation(context, R.anim.fade_in);
                animation.setStartOffset(position * 500);
                view.startAnimation(animation);
            }

            view.setTag(viewHolder);
        } else {
            viewHolder = (FavoriteWordHolder) view.getTag();
        }

        // Set on every bind so a recycled row opens its current word
        viewHolder.wordContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Util.eword = word.getEnglish();
                Util.ebool=true;
                Util.vobj.setCurrentItem(0);
            }
        });

        viewHolder.english.setText(word.getEnglish());
        // Drops the last character of the stored Hindi text and trims the rest. A six-character
        // value shows its first five characters without surrounding spaces. The text must be
        // non-empty.
        viewHolder.hindi.setText(word.getHindi().substring(0,word.getHindi().length() - 1).trim());

        // Even positions get light grey and odd ones white, so the stripes shift after a removal.
        if (position % 2 == 0) {
            viewHolder.wordContainer.setBackgroundColor(Color.parseColor("#f7f7f7"));
        } else {
            viewHolder.wordContainer.setBackgroundColor(Color.parseColor("#ffffff"));
        }

        // position is captured at bind time and the list removal uses it. notifyDataSetChanged
        // then rebinds the rows, so later rows get new positions.
        viewHolder.remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                wordDao.deleteRecent(word.getId());
                wordList.remove(position);
                notifyDataSetChanged();

            }
        });
        return view;
    }
    /**
     * The context must be a FragmentActivity, or the cast throws. The fragment replaces the
     * contents of the viewpager container. With addToBackStack the transaction is added without a
     * name, so Back reverses it.
     */
    void addfragment(Fragment fragment, boolean addToBackStack, int transition){
        FragmentManager fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.viewpager, fragment);
        transaction.setTransition(transition);
        if(addToBackStack){
            transaction.addToBackStack(null);
        }

        transaction.commit();
    }

    /**
     * Swaps the backing list; rows already shown keep their flags, and new rows get one each.
     */
    public void setWordList(List<Word> wordList) {
        this.wordList = wordList;
        animationStates = Arrays.copyOf(animationStates, wordList.size());
        notifyDataSetChanged();
    }

    private static class FavoriteWordHolder {
        LinearLayout wordContainer;
        AnyTextView english;
        AnyTextView hindi;
        ImageView remove;
    }
}
