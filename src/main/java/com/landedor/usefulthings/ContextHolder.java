package com.landedor.usefulthings;

import android.content.Context;

/**
 * Holds the game's activity for the screens, which take it as their mContext. It has to be set
 * before the first screen is built.
 */
public class ContextHolder {

	private static Context sContext;

	public static void setContext(Context pContext) {
		sContext = pContext;
	}

	public static Context getContext() {
		return sContext;
	}

}
