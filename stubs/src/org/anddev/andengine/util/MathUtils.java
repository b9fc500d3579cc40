/* Stand-in for AndEngine GLES1 (org.anddev.andengine): small math helpers. Draws nothing. */
package org.anddev.andengine.util;

public final class MathUtils {
	private MathUtils() {
	}

	public static boolean isPowerOfTwo(final int pNumber) {
		return pNumber > 0 && (pNumber & (pNumber - 1)) == 0;
	}

	/** Smallest power of two >= pNumber (1 for anything up to 1). */
	public static int nextPowerOfTwo(final int pNumber) {
		int result = 1;
		while (result < pNumber) {
			result <<= 1;
		}
		return result;
	}
}
