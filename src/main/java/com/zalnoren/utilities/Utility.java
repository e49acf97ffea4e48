/*
 * Static helpers shared by the screens: string preferences in the default shared preferences,
 * one-button dialogs, and reading of JSON arrays and strings that tolerates null.
 */
package com.zalnoren.utilities;

import android.app.AlertDialog;
import android.content.Context;
import android.preference.PreferenceManager;

import com.zalnoren.activities.BaseActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public class Utility {
	public static String getUserPreference(String key, Context context) {
		// Null when the key was never saved.
		return PreferenceManager.getDefaultSharedPreferences(context).getString(key, null);
	}

	public static void saveUserPreference(String key, String value, Context context) {
		// apply writes to disk in the background, but a following getUserPreference already sees
		// the value.
		PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
	}

	public static void showDialog(String message, String button, Context context) {
		// With no callback, the button only dismisses the dialog.
		showDialog(message, button, context, null);
	}

	// The callback receives the button's text as its tag.
	public static void showDialog(String message, final String button, Context context, final BaseActivity callback) {
		new AlertDialog.Builder(context).setMessage(message).setPositiveButton(button, (dialog, which) -> {
			if (callback != null) {
				// Only a positive button exists, so buttonPress always gets index 0.
				callback.buttonPress(0, button);
			}
		}).show();
	}

	// The objects of the array under key, each made by create.
	public static <T> List<T> getList(JSONObject json, String key, Function<JSONObject, T> create) {
		List<T> list = new ArrayList<>();
		// A null json, a missing key and a non-array value each give an empty list. An entry that
		// isn't an object reaches create as null.
		JSONArray array = json == null ? null : json.optJSONArray(key);
		for (int i = 0; array != null && i < array.length(); i++) {
			list.add(create.apply(array.optJSONObject(i)));
		}
		return list;
	}

	// Null when absent or null.
	public static String getString(JSONObject json, String key) {
		return json.isNull(key) ? null : json.optString(key);
	}
}
