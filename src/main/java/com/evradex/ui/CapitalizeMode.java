package com.evradex.ui;

public enum CapitalizeMode {
	/**
	 * No capitalization.
	 */
	NONE,

	/**
	 * Capitalize all characters.
	 */
	CHARACTERS,

	/** Capitalize the first character of every word */
	WORDS,

	/**
	 * Capitalize the first character of every sentence.
	 */
	SENTENCES
}
