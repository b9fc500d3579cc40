/*
 * Reads and writes int and boolean settings by string token, plus a first-launch flag that can be
 * cleared.
 */
package com.landedor.usefulthings.dao;

public interface IDao {

	public abstract int getIntValue(String token);

	public abstract void setIntValue(String token, int value);

	public abstract boolean getBoolValue(String token);

	public abstract void setBoolValue(String token, boolean value);

	public abstract boolean isFirstLaunch();

	public abstract void setFirstLaunchWas();

}
