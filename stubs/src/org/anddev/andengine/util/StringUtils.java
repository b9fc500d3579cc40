/* Stand-in for AndEngine GLES1 (org.anddev.andengine): small string helpers. Draws nothing. */
package org.anddev.andengine.util;

public final class StringUtils {
	private StringUtils() {
	}

	public static int countOccurrences(final String pString, final char pCharacter) {
		int count = 0;
		for (int i = 0; i < pString.length(); i++) {
			if (pString.charAt(i) == pCharacter) {
				count++;
			}
		}
		return count;
	}
}
