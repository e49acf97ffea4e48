/*
 * Receives a load's key and its body, or null, on the main thread.
 */
package com.zalnoren.activities;

public interface IDataCallback {
	void getData(String key, String response);
}
