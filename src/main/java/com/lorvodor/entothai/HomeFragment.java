/*
 * Looks up English words in a local database as the user types and shows each word's Hindi
 * meanings one per line. From the same screen the user can mark the word as a favourite, speak the
 * field's text, share the result or open the store page. onCreate starts TextToSpeech,
 * onCreateView binds the views and opens the database, onViewStateRestored rebuilds the
 * suggestions, and onResume clears the field and calls refreshView. onDestroyView closes the
 * database and onDestroy shuts the speech engine down. Static Util fields carry the recent word, a
 * handed-over word (eword/ebool) and a pending translation (nwordHindi) across instances;
 * refreshView replays a word from them.
 */
package com.lorvodor.entothai;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.speech.tts.TextToSpeech;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.telveno.dao.DatabaseOpenHelper;
import com.telveno.dao.Word;
import com.telveno.dao.WordDao;
import com.telveno.dao.WordDaoImpl;
import com.entohi.cview.AnyTextView;
import com.entohi.cview.Util;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import tech.lantavel.myphotokeyboard.R;

/**
 * Acts as its own TextWatcher, item-click listener and TextToSpeech init listener, so the
 * callbacks below are registered with this.
 */
public class HomeFragment extends Fragment implements TextWatcher,AdapterView.OnItemClickListener,TextToSpeech.OnInitListener{

	ImageButton search,clear,back,addFavorite,rate,speak,share;
	AnyTextView txtEnglish,txtHindi,sc;
	/**
	 * Static and set in newInstance, so it stays null if the fragment is recreated by the system
	 * without that call; the listeners use getActivity() instead.
	 */
	static Context context;
	AutoCompleteTextView autoCompleteEnglishWord;
	List<String> englishWordList;
	private TextToSpeech textToSpeech;
	 private SQLiteDatabase db;
	    private WordDao wordDao;
	    /**
	     * Id of the displayed word, or -1 when no word is shown; clickFavourite does nothing while
	     * it is -1.
	     */
	    int wid=-1;
	    /**
	     * Favourite flag of the displayed word, loaded by searchSingleWord and toggled by
	     * clickFavourite.
	     */
	    boolean fav = false;
	    int backgroundColor = 0;
		int adcounter = 0;


	public static final String ARG_PAGE = "ARG_PAGE";

	public static Fragment newInstance(int pageNumber, Context c) {

		Bundle bundle = new Bundle();
		context = c;
		bundle.putInt(ARG_PAGE, pageNumber);
		HomeFragment fragment = new HomeFragment();
		fragment.setArguments(bundle);
		return fragment;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Initialisation is asynchronous, so the US locale is only set in onInit once the engine
		// reports success.
		textToSpeech = new TextToSpeech(getActivity(), this);	
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// setText fires onTextChanged with length 0, which restores the idle buttons and empties
		// the suggestions; refreshView may then refill the field with a handed-over or recent
		// word.
		autoCompleteEnglishWord.setText("");
		refreshView();
	}
	@Override
	public void onPause() {
		super.onPause();
		Log.d("pause", "yes");
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View v = inflater.inflate(R.layout.home_fragment, container, false);
		// The views must be bound before the listeners below are attached and before
		// onViewStateRestored and onResume read them.
		findViewById(v);
		// Each view opens its own connection, and onDestroyView closes it.
		wordDao = new WordDaoImpl(db = new DatabaseOpenHelper(getActivity()).getReadWritableDatabase());
       
        autoCompleteEnglishWord.addTextChangedListener(this);
        autoCompleteEnglishWord.setOnItemClickListener(this);
        clear.setOnClickListener(clickClear);
        search.setOnClickListener(clickSearch);
        back.setOnClickListener(clickBack);
        
        addFavorite.setBackgroundResource(R.drawable.favourite_unpresed);
        share.setBackgroundResource(R.drawable.share_unpresed);
        speak.setBackgroundResource(R.drawable.voice_unpresed);
        rate.setBackgroundResource(R.drawable.rate_unpresed);
    
        rate.setOnClickListener(clickRate);
        share.setOnClickListener(clickShare);
        addFavorite.setOnClickListener(clickFavourite);
        speak.setOnClickListener(clickSpeak);
        
		return v;
	}
	
	 @Override
	    public void onInit(int status) {
	        if (status == TextToSpeech.SUCCESS) {
	            textToSpeech.setLanguage(Locale.US);

	        }
	    }
	 
	 
	 /**
	  * Returns the screen to its idle state and drops both the pending translation and the recent
	  * word, so the next refreshView replays nothing; clearing the field also runs onTextChanged's
	  * empty branch.
	  */
	 protected void reset(){
		 wid = -1;
		 txtEnglish.setText("");
	     txtHindi.setText("");
	     Util.nwordHindi = null;
	     autoCompleteEnglishWord.setText("");
	     search.setVisibility(View.VISIBLE);
	     back.setVisibility(View.GONE);
	     addFavorite.setBackgroundResource(R.drawable.favourite_unpresed);
	     Util.recent = null;
	 }
	 
	 @Override
	public void onViewStateRestored(Bundle savedInstanceState) {
		super.onViewStateRestored(savedInstanceState);
		// Runs after the system restores the field's text; the adapter is not restored with it, so
		// the suggestions are reloaded from the first letter, or set to an empty list when the
		// field is blank.
		String word = autoCompleteEnglishWord.getText().toString();
		if(word.length() != 0){

		clear.setVisibility(View.VISIBLE);
		englishWordList = wordDao.getEnglishWordByPrefixMatching(word.substring(0,1));

		}else{
		englishWordList = new ArrayList<String>();
		}
		autoCompleteEnglishWord.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.autocomplete_list_item, englishWordList));
		
	}
	private void findViewById(View v) {
		autoCompleteEnglishWord = (AutoCompleteTextView) v.findViewById(R.id.txtWord);
		clear = (ImageButton) v.findViewById(R.id.btnClear);
		sc = (AnyTextView) v.findViewById(R.id.scwords);
		search = (ImageButton) v.findViewById(R.id.BtnSearch);
		back = (ImageButton) v.findViewById(R.id.BtnBack);
		txtEnglish = (AnyTextView) v.findViewById(R.id.txtEnglish);
		txtHindi = (AnyTextView) v.findViewById(R.id.txtHindi);
		addFavorite = (ImageButton) v.findViewById(R.id.btnAddFavourite);
		share = (ImageButton) v.findViewById(R.id.btnshare);
		speak = (ImageButton) v.findViewById(R.id.btnSpeak);
		rate = (ImageButton) v.findViewById(R.id.btnrate);
	}
	
	/**
	 * Stable partition: entries that start with the lowercased text come first, and the rest
	 * follow, each group in its original order. For example, ["apple","abacus","able"] with "ab"
	 * gives ["abacus","able","apple"]. Entries are compared as stored, nothing is removed, and a
	 * null list returns null.
	 */
	ArrayList<String> textFilter(List<String> word,String stext)
	{
		
		ArrayList<String> newword = new ArrayList<String>();
		ArrayList<String> first = new ArrayList<String>();
		ArrayList<String> second = new ArrayList<String>();

		
		if(word != null)
		{
			for(int h=0;h<word.size();h++)
			{
				if(word.get(h).startsWith(stext.toLowerCase()))
				{
					first.add(word.get(h));
				}else{
					second.add(word.get(h));
				}
			}
			newword.addAll(first);
			newword.addAll(second);
			return newword;
		}
		return null;
				
	}
	/**
	 * Input length drives the list: 0 empties it, 1 queries the database, 2 or more re-sorts the
	 * list of the first letter. Typing "ab" sorts the "a" list with "ab..." entries first.
	 */
	@SuppressLint("DefaultLocale")
	@Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
		
		if(s.length() == 0)
		{
			// Empty input shows search, hides clear and back, and gives the field an empty
			// suggestion list.
			clear.setVisibility(View.GONE);
			search.setVisibility(View.VISIBLE);
			back.setVisibility(View.GONE);
			autoCompleteEnglishWord.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.autocomplete_list_item, new ArrayList<String>()));
			
		}else if(s.length() == 1)
		{
			search.setVisibility(View.GONE);
			back.setVisibility(View.VISIBLE);
			clear.setVisibility(View.VISIBLE);
			// The single typed character is the database prefix, so the list holds every stored
			// word that starts with it.
			englishWordList = wordDao.getEnglishWordByPrefixMatching(s.toString());
			autoCompleteEnglishWord.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.autocomplete_list_item, englishWordList));
		}else if(s.length()>=2){
			// A change from the start, such as a paste into the empty field, may bring a new first
			// letter, so its list is loaded before sorting.
			if(start == 0)
				englishWordList = wordDao.getEnglishWordByPrefixMatching(s.toString().substring(0,1));
			// textFilter only reorders the list, so it keeps every word of the first letter. Its
			// result replaces englishWordList, so each keystroke reorders the order left by the
			// previous one.
			englishWordList = textFilter(englishWordList, s.toString());
			autoCompleteEnglishWord.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.autocomplete_list_item, englishWordList));
		}
	}
	
	@Override
    public void afterTextChanged(Editable arg0) {
    }
	
	@Override
    public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
            int arg3) {

    }
	
	 @Override
	    public void onItemClick(AdapterView<?> arg0, View arg1, int index, long arg3) {
	        // counts selections, wrapping back to 0 after 5
	        if(adcounter == 5){
	            adcounter = 0;
	        }else{
	            adcounter++;
	        }
		 // The AutoCompleteTextView has already replaced the field text with the chosen entry, so
		 // the search uses that entry.
		 searchSingleWord(autoCompleteEnglishWord.getText().toString());
	        Log.d("word-s",(String) autoCompleteEnglishWord.getAdapter().getItem(index));
	        hideKeyboard(getActivity(), autoCompleteEnglishWord.getWindowToken());
	    }
		
		private void hideKeyboard(Context context, IBinder binder)
	    {
	    	InputMethodManager imm= (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
	        imm.hideSoftInputFromWindow(binder, 0);
	    }
		
		View.OnClickListener clickSpeak = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Speaks the field's text, not the displayed result; QUEUE_FLUSH drops anything
				// still being spoken.
				String strToSpeech = autoCompleteEnglishWord.getText().toString();
				
				if(strToSpeech.length() == 0)
				{
					speak.setBackgroundResource(R.drawable.voice_unpresed);
					return;
				}
				speak.setBackgroundResource(R.drawable.voice_presed);
				textToSpeech.speak(strToSpeech,TextToSpeech.QUEUE_FLUSH, null);
			}
			
		};
		
		View.OnClickListener clickFavourite = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// Toggles both the stored favourite flag and the icon, keeping fav in step with
				// the database for the displayed word.
				if(wid != -1){
					
				if(!fav)
				{
					addFavorite.setBackgroundResource(R.drawable.favourite_presed);
					wordDao.makeFavorite(wid);
					Log.d("fav", "true");
					fav = true;
				}else{
					addFavorite.setBackgroundResource(R.drawable.favourite_unpresed);
					wordDao.removeFromFavorite(wid);
					fav = false;
					Log.d("fav", "flse");
				}
			}
			}
		};
		
		View.OnClickListener clickShare = new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				// Shares the English text shown from the last successful lookup, not the field
				// contents; when nothing is shown, a prompt appears instead.
				if (txtEnglish.getText().length() != 0) {
					
					share.setBackgroundResource(R.drawable.share_presed);

					Intent sendIntent = new Intent();
					sendIntent.setAction(Intent.ACTION_SEND);
					sendIntent.setType("text/plain");
					sendIntent.putExtra(Intent.EXTRA_SUBJECT,"Share Your Text To");
					sendIntent.putExtra(Intent.EXTRA_TEXT, txtEnglish.getText().toString());
					startActivity(sendIntent);
				} else {
					share.setBackgroundResource(R.drawable.share_unpresed);
					Toast.makeText(getActivity(), "Enter any text",Toast.LENGTH_SHORT).show();

				}
			}
		};
		
		
		/**
		 * Back and clear both call reset; clear also switches its own icon to the pressed image.
		 */
		View.OnClickListener clickBack = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				reset();
			}
		};

		View.OnClickListener clickSearch = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(autoCompleteEnglishWord.getText().length()!=0){
				   searchSingleWord(autoCompleteEnglishWord.getText().toString());
				}else{
					Toast.makeText(getActivity(), "Enter word to search!", Toast.LENGTH_SHORT).show();
				}
				
			}
		};
		
		View.OnClickListener clickClear = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				clear.setBackgroundResource(R.drawable.close_presed);
				reset();
			}
		};
		
	    View.OnClickListener clickRate = new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				rate.setBackgroundResource(R.drawable.rate_presed);
				Intent i = new Intent(Intent.ACTION_VIEW);
				// Opens the store details page for this app's package name through a view intent.
				i.setData(Uri.parse("http://play.google.com/store/apps/details?id="+ getActivity().getPackageName()));
				startActivity(i);
			}
		};
	 
	 /**
	  * Three outcomes: a stored word is shown, an unknown word with a pending translation in
	  * Util.nwordHindi is inserted and shown, or otherwise a not-found message appears. Either
	  * way, the pending translation is then dropped and the suggestions are reloaded.
	  */
	 void searchSingleWord(String word)
	    {
		 
		 if(word.length() == 0){
			 return;
		 }
	       Word searchWord = wordDao.getWordByEnglishWordName(word);
	       
	       if(searchWord != null){
	    	   Util.recent = word;
	    	   txtEnglish.setText(searchWord.getEnglish());
	           // Meanings are stored comma-separated; each one is trimmed and put on its own line,
	           // so "a, b" becomes "a\nb\n".
	           String[] tempArray = searchWord.getHindi().split(",");
	           StringBuilder stringBuilder = new StringBuilder();
	           for(int i = 0; i<tempArray.length;i++){
	               stringBuilder.append(tempArray[i].trim()+"\n");
	           }
	           txtHindi.setText(stringBuilder);
	           wid = searchWord.getId();
	           fav = searchWord.isFavorite();
	           if(fav){
	        	   addFavorite.setBackgroundResource(R.drawable.favourite_presed);
	           }else{
	        	   addFavorite.setBackgroundResource(R.drawable.favourite_unpresed);
	           }
	           String id = Integer.toString(wid);
	           wordDao.checkifExist(id);
	       }else if(Util.nwordHindi != null){
	    	      // unknown word with a pending translation: store it under the next free id
	    	      int cid = wordDao.getLastId();
	    	      Log.d("cid", ""+cid);
	    	      // The new id is one past the current last id, so a last id of 120 gives 121; the
	    	      // word is stored as not favourite.
	    	      cid++;
	    	      Word aword = new Word(cid, word, Util.nwordHindi, false);
	    	      wordDao.insertWord(aword);
	    	      Util.recent = word;
	    	      txtEnglish.setText(aword.getEnglish());
	 	          String[] tempArray = aword.getHindi().split(",");
	 	          StringBuilder stringBuilder = new StringBuilder();
	 	          for(int i = 0; i<tempArray.length;i++){
	 	              stringBuilder.append(tempArray[i].trim()+"\n");
	 	          }
	 	          txtHindi.setText(stringBuilder);
	 	        wid = aword.getId();
	            fav = aword.isFavorite();
	            if(fav){
	         	   addFavorite.setBackgroundResource(R.drawable.favourite_presed);
	            }else{
	         	   addFavorite.setBackgroundResource(R.drawable.favourite_unpresed);
	            }
	 	       
	       }else{
	    	   // With -1, the favourite button does nothing until a word is found.
	    	   wid = -1;
	    	   txtHindi.setText("No Word found!");
	       }
	       // A pending translation belongs to the word searched first, whether found or stored.
	       Util.nwordHindi = null;
			  // The early return guarantees the word is non-empty, so substring(0,1) is valid; the
			  // suggestions reset to every word with that first letter.
			  englishWordList = wordDao.getEnglishWordByPrefixMatching(word.substring(0, 1));
			  autoCompleteEnglishWord.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.autocomplete_list_item, englishWordList));
	    }

		 @Override
		public void onDestroyView() {
				// Closes the connection opened in onCreateView; a recreated view opens a new one.
				db.close();
				super.onDestroyView();
		}

		 @Override
		public void onDestroy() {
		
				// stop ends any current speech before shutdown releases the engine; clearing
				// Util.recent keeps a later instance from replaying this word.
				textToSpeech.stop();
				textToSpeech.shutdown();	
				Util.recent = null;
				super.onDestroy();
		}

		public void refreshView()
		 {
			 
			 Log.d("ebool", ""+Util.ebool);
		 // A handed-over word in Util.eword, flagged by Util.ebool, takes precedence over the
		 // recent word; both branches clear the flag so that word is replayed only once.
		 if(Util.ebool)
		 {
			 // setText runs onTextChanged before the search and loads the suggestions; the button
			 // states are then set explicitly to the searched state.
			 autoCompleteEnglishWord.setText(Util.eword);
			 searchSingleWord(Util.eword);
			 Util.eword = null;
			 Util.ebool = false;
			 clear.setVisibility(View.VISIBLE);
	    	 search.setVisibility(View.GONE);
			 back.setVisibility(View.VISIBLE);
			
		 }else if(Util.recent != null){

			 autoCompleteEnglishWord.setText(Util.recent);
			 searchSingleWord(Util.recent);
			 Util.eword = null;
			 Util.ebool = false;
			 clear.setVisibility(View.VISIBLE);
	    	 search.setVisibility(View.GONE);
			 back.setVisibility(View.VISIBLE);
		 }
			
		}
}
