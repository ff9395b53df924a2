/*
 * Shows the stored recent words in a list. A DAO opened in onAttach serves both onCreateView,
 * which inflates the list and fills it, and onResume, which sets a fresh adapter so each return to
 * the page reads the database again. onDetach closes the helper. newInstance puts the page number
 * into the arguments bundle.
 */
package com.lorvodor.entothai;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.telveno.dao.DatabaseOpenHelper;
import com.telveno.dao.Word;
import com.telveno.dao.WordDao;
import com.telveno.dao.WordDaoImpl;

import java.util.List;

import tech.lantavel.myphotokeyboard.R;

public class RecentFragmemnt extends  Fragment {
    public static final String ARG_PAGE = "ARG_PAGE";





    ListView list ;




    static Context context;
    /**
     * Stores ctx in a static field that every instance shares, and puts the page number under
     * ARG_PAGE.
     */
    public static Fragment newInstance(int page, Context ctx) {
        Bundle args = new Bundle();
        context = ctx;
        args.putInt(ARG_PAGE, page);
        RecentFragmemnt fragmentFirst = new RecentFragmemnt();
        fragmentFirst.setArguments(args);
        return fragmentFirst;
    }
    private WordDao wordDao;
    private DatabaseOpenHelper openHelper;
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The DAO is built in onAttach because onCreate and onCreateView both read it, and both
        // run after attach; onDetach closes its database.
        openHelper = new DatabaseOpenHelper(activity);
        wordDao = new WordDaoImpl(openHelper.getReadWritableDatabase());
    }

    @Override
    public void onDetach() {
        openHelper.close();
        super.onDetach();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // onCreate runs after onAttach and before onCreateView, so sortRecent is called before
        // either list load below.
        wordDao.getRecentWordList();
        wordDao.sortRecent();
    }

    @Override
    public void onResume() {
        super.onResume();
        List<Word> wordList = wordDao.getRecentWordList();
        // list is set only in onCreateView, and this check skips the refill when no view has been
        // inflated.
        if (list != null){
            list.setAdapter(new RecentListAdapter(getActivity(), wordList));
        }
        Log.d("resume","true");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.recent_fragment, container, false);

        list = view.findViewById(R.id.list_recent);

        List<Word> wordList = wordDao.getRecentWordList();

        list.setAdapter(new RecentListAdapter(getActivity(), wordList));


        return view;
    }






}
