/*
 * Shows the favourite words from the dictionary database, each with its English word and cleaned
 * meaning. The list is refilled from the DAO in onResume and again whenever the pager reports the
 * page visible. A tap stores the word in Util's shared fields and switches the pager to page 0.
 */
package com.lorvodor.entothai;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.entohi.cview.AnyTextView;
import com.entohi.cview.Util;
import com.telveno.dao.DatabaseOpenHelper;
import com.telveno.dao.Word;
import com.telveno.dao.WordDao;
import com.telveno.dao.WordDaoImpl;

import java.util.ArrayList;
import java.util.List;

import tech.lantavel.myphotokeyboard.R;

/**
 * The FAVOURITE tab: the favourite words, newest first, reloaded whenever the tab is shown; tapping
 * one opens it in the HOME tab.
 */
public class FevoriteFragment extends Fragment {
    public static final String ARG_PAGE = "ARG_PAGE";

    ListView list;
    private WordDao wordDao;
    private List<Word> wordList = new ArrayList<Word>();

    /**
     * The page number goes into the arguments under ARG_PAGE, which survive the fragment being
     * re-created.
     */
    public static Fragment newInstance(int page, Context ctx) {
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE, page);
        FevoriteFragment fragment = new FevoriteFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fevorite_fragment, container, false);
        // wordDao is set only here, so reload can run only once the view exists.
        wordDao = new WordDaoImpl(new DatabaseOpenHelper(getActivity()).getReadWritableDatabase());
        list = view.findViewById(R.id.list_favourite);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // The tapped row's index matches wordList because the adapter reads that same
                // list.
                Util.eword = wordList.get(position).getEnglish();
                Util.ebool = true;
                // HOME stays resumed beside this page; rebuilding the pages makes it resume
                // again and pick up eword
                Util.fadt.notifyDataSetChanged();
                Util.vobj.setCurrentItem(0);
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        reload();
    }

    /** The pager keeps this page alive beside HOME, so it reloads each time it is shown. */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // list is null until onCreateView runs, and wordDao with it, so an early visibility call
        // is ignored; onResume loads the list later.
        if (isVisibleToUser && list != null) {
            reload();
        }
    }

    private void reload() {
        // The DAO returns a new list, newest favourite first; replacing the field and then
        // notifying makes the adapter read the new one.
        wordList = wordDao.getFavoriteWordList();
        adapter.notifyDataSetChanged();
    }

    private final BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return wordList.size();
        }

        @Override
        public Object getItem(int position) {
            return wordList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are the words' database ids.
            return wordList.get(position).getId();
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            if (view == null) {
                // A recycled row is reused; only a missing one is inflated.
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fevorite_item, parent, false);
            }
            // For the meaning, " a, b, " is trimmed to "a, b," and its one trailing comma removed,
            // giving "a, b".
            Word word = wordList.get(position);
            ((AnyTextView) view.findViewById(R.id.english)).setText(word.getEnglish());
            // meanings are stored with a trailing comma
            ((AnyTextView) view.findViewById(R.id.hindi)).setText(word.getHindi().trim().replaceAll(",$", ""));
            return view;
        }
    };
}
