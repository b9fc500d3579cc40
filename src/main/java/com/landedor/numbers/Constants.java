/*
 * String keys shared across the game. They cover level entries for three puzzles and the win
 * number, the names under which GameActivity registers its fonts, and the never-ask-rate flag
 * handed to the rate-us dialog factory.
 */
package com.landedor.numbers;

public interface Constants {
	
	public static final String SHIKAKU_LEVEL = "BLOCKER_LEVEL";
	public static final String KUROMASU_LEVEL = "KUROMASU_LEVEL";
	
	public static final String DOMINOSA_LEVEL = "DOMINOSA_LEVEL";
	public static final String WIN_NUMBER = "WIN_NUMBER";
	
	public static final String FONT_G_32 = "g32";
	public static final String FONT_G_40 = "g40";
	public static final String FONT_G_40_B = "g40b";
	public static final String FONT_G_72_BROWN = "g72brown";
	public static final String FONT_JANDA = "janda";

	public static final String IS_NEVER_ASK_RATE = "IS_NEVER_ASK_RATE";	
}
