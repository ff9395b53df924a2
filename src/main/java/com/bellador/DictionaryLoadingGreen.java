/*
 * Loads a word list from a file into the shared KeypadGreenUtils.SuggestionWords list on a
 * background thread. It then removes duplicates and records in dictionaryisLoad whether the file
 * was read.
 */
package com.bellador;

import android.content.Context;
import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashSet;

import tech.lantavel.myphotokeyboard.KeypadGreenUtils;

public class DictionaryLoadingGreen extends AsyncTask<File, String, String> {

	private String resp = "load";
	Context context;

	public DictionaryLoadingGreen(Context context){
		this.context = context;
	}
	@Override
	protected String doInBackground(File... params) {
		// Only the first file argument is read; resp becomes null if reading throws an
		// IOException.
		AddDictionaryWord(params[0]);
		return resp;
	}
	@Override
	protected void onProgressUpdate(String... text) {

	}
	@Override
	protected void onPostExecute(String result) {
		// Remove duplicate words from the loaded dictionary
		try{
			// Copying through a HashSet drops duplicate words but does not keep the file's word
			// order.
			HashSet<String> hashSet = new HashSet<String>();
			hashSet.addAll(KeypadGreenUtils.SuggestionWords);
			KeypadGreenUtils.SuggestionWords.clear();
			KeypadGreenUtils.SuggestionWords.addAll(hashSet);
		}catch (Exception e){}
		// Loaded only when the file was read; a failed deduplication is swallowed.
		KeypadGreenUtils.dictionaryisLoad = result != null;

	} 

	@Override
	protected void onPreExecute() {
		// Empties the shared list on the UI thread before the background read starts.
		KeypadGreenUtils.SuggestionWords.clear();
	}

	public void AddDictionaryWord(File file_path){
		try {		 
			InputStream isr = new FileInputStream(file_path);
			BufferedReader reader=new BufferedReader(new InputStreamReader(isr));

			String mLine="";	 

			// Cleared again on the worker thread before getMobileData runs, which happens only
			// when isEnglishCharacter is true; each line of the file is then appended as one word.
			KeypadGreenUtils.SuggestionWords.clear();
			if(KeypadGreenUtils.isEnglishCharacter()){
				KeypadGreenUtils.getMobileData(context);
			}
			while ((mLine = reader.readLine()) != null) 
				KeypadGreenUtils.SuggestionWords.add(mLine);

			reader.close();
			isr.close();
		} catch (IOException e) { resp = null; }
	}
}
