package com.telveno.dao;

/**
 * One dictionary entry: the English word and its Hindi meanings, stored comma-separated with a
 * trailing comma.
 */
public class Word {
	private int id;
	private String english;
	private String hindi;
	private boolean favorite;

	/**
	 * Values are fixed when built; favorite does not follow later changes in the database.
	 */
	public Word(int id, String english, String hindi, boolean favorite) {
		this.id = id;
		this.english = english;
		this.hindi = hindi;
		this.favorite = favorite;
	}

	public int getId() {
		return id;
	}

	public String getEnglish() {
		return english;
	}

	public String getHindi() {
		return hindi;
	}

	public boolean isFavorite() {
		return favorite;
	}
}
