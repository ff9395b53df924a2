package com.telveno.dao;

import java.util.List;

/**
 * Access to the dictionary's words, favourites and recent lookups.
 */
public interface WordDao {

	/** English words starting with prefix (any case), in alphabetical order. */
	List<String> getEnglishWordByPrefixMatching(String prefix);

	/** The word with this English name (any case), or null when the dictionary does not hold it. */
	Word getWordByEnglishWordName(String english);

	List<Word> getFavoriteWordList();

	/**
	 * makeFavorite and removeFromFavorite take the database id, as given by Word.getId().
	 */
	void makeFavorite(int id);

	void removeFromFavorite(int id);

	/**
	 * Records the word with this id as looked up now. Returns true when it was already in the
	 * recent list; it is then moved to the top, never listed twice.
	 */
	boolean checkifExist(String id);

	/** The highest word id in the dictionary, 0 when it is empty. */
	int getLastId();

	void insertWord(Word word);

	/** Recent words, the last one looked up first. */
	List<Word> getRecentWordList();

	/** Rewrites the recent rows in the order they were looked up, oldest first. */
	void sortRecent();

	/** Removes the word with this id from the recent list. */
	void deleteRecent(int id);
}
