/*
 * Runs as an engine update handler. It adds up each frame's elapsed seconds and, once they reach
 * the period, logs heap in use (total minus free) and the heap maximum, both in KB.
 */
package com.landedor.usefulthings.util;

import android.util.Log;

import org.anddev.andengine.engine.handler.IUpdateHandler;

/**
 * Logs the Java heap in use every 10 seconds of engine time.
 */
public class MemoryLogger implements IUpdateHandler {

	private static final String TAG = MemoryLogger.class.getSimpleName();
	private static final float PERIOD_SECONDS = 10;

	private float mSecondsSinceLog = 0;

	@Override
	public void onUpdate(float pSecondsElapsed) {
		mSecondsSinceLog += pSecondsElapsed;
		if (mSecondsSinceLog >= PERIOD_SECONDS) {
			// Set to zero rather than reduced by the period, so the frame's overshoot is dropped
			// and later logs drift.
			mSecondsSinceLog = 0;
			Runtime runtime = Runtime.getRuntime();
			long usedKb = (runtime.totalMemory() - runtime.freeMemory()) / 1024;
			Log.d(TAG, "Memory in use: " + usedKb + " KB of " + runtime.maxMemory() / 1024 + " KB");
		}
	}

	@Override
	public void reset() {
		mSecondsSinceLog = 0;
	}

}
