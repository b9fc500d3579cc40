/*
 * Stores small integer and boolean settings in an Android SharedPreferences file opened in private
 * mode, named TOKENS by default or named by the caller. Each setter writes through an editor and
 * commits synchronously before returning. Each getter falls back to a default when the key is
 * absent.
 */
package com.landedor.usefulthings.dao;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public class Dao implements IDao {
	private String TOKENS="TOKENS";
	private String IS_FIRST_LAUNCH="IS_FIRST_LAUNCH";

    private final Activity activity;
	private final SharedPreferences preferences;

	public Dao(Activity activity) {
		this.activity = activity;
		this.preferences = activity.getSharedPreferences(TOKENS, Context.MODE_PRIVATE);
	}

    public Dao(Activity activity, String prefsName) {
        this.activity = activity;
        this.preferences = activity.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    public boolean isFirstLaunch(){
		// Defaults to true, so a fresh install counts as a first launch until setFirstLaunchWas
		// runs.
		return preferences.getBoolean(IS_FIRST_LAUNCH, true);
	}

	public void setFirstLaunchWas(){
		SharedPreferences.Editor e = preferences.edit();
		e.putBoolean(IS_FIRST_LAUNCH, false);
		e.commit();
	}

	@Override
	public int getIntValue(String token) {
		// Missing keys read as 0; getBoolValue likewise reads them as false.
		return preferences.getInt(token, 0);
	}

	@Override
	public void setIntValue(String token, int value) {
		SharedPreferences.Editor e = preferences.edit();
		e.putInt(token, value);
		e.commit();
	}
	
	@Override
	public boolean getBoolValue(String token) {
		return preferences.getBoolean(token, false);
	}

	@Override
	public void setBoolValue(String token, boolean value) {
		SharedPreferences.Editor e = preferences.edit();
    	e.putBoolean(token, value).commit();
	}

}
