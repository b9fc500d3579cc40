package com.landedor.usefulthings.util;

public class TextUtils {

	/**
	 * Breaks the text at spaces so that no line is longer than pCharLimit characters, and ends
	 * every line with "\n". Line breaks already in the text are kept (a trailing one adds no empty
	 * line), runs of spaces count as one, and a word longer than the limit is cut into pieces of
	 * the limit.
	 */
	public static String splitTextIntoLines(String pText, int pCharLimit) {
		final int limit = Math.max(1, pCharLimit);
		StringBuilder result = new StringBuilder();
		for (String paragraph : pText.split("\n")) {
			StringBuilder line = new StringBuilder();
			for (String word : paragraph.split(" ")) {
				if (word.length() == 0) {
					continue;
				}
				while (word.length() > limit) {
					if (line.length() > 0) {
						result.append(line).append('\n');
						line.setLength(0);
					}
					result.append(word.substring(0, limit)).append('\n');
					word = word.substring(limit);
				}
				if (line.length() > 0 && line.length() + 1 + word.length() > limit) {
					result.append(line).append('\n');
					line.setLength(0);
				}
				if (line.length() > 0) {
					line.append(' ');
				}
				line.append(word);
			}
			result.append(line).append('\n');
		}
		return result.toString();
	}

}
