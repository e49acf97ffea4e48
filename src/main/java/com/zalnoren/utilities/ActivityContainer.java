package com.zalnoren.utilities;

import android.app.Activity;

import com.zalnoren.activities.IDataCallback;

import org.json.JSONException;
import org.json.JSONTokener;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

/**
 * Loads url off the main thread and hands key and the body, or null, to dataCallback on it.
 */
public class ActivityContainer {
	public String url;
	public String key;
	public IDataCallback dataCallback;
	private final Activity activity;
	private String response;

	public ActivityContainer(Activity activity) {
		this.activity = activity;
	}

	public void loadData() {
		final String url = this.url;
		final String key = this.key;
		new Thread(() -> {
			String body = null;
			try (InputStream stream = new URL(url).openStream()) {
				body = new Scanner(stream, "UTF-8").useDelimiter("\\A").next();
			} catch (IOException | RuntimeException e) {
				e.printStackTrace();
			}
			final String loaded = body;
			activity.runOnUiThread(() -> {
				response = loaded;
				dataCallback.getData(key, loaded);
			});
		}).start();
	}

	// The last body as a JSONObject or JSONArray, null when there is none or it is no JSON.
	public Object parseResponse() {
		try {
			return response == null ? null : new JSONTokener(response).nextValue();
		} catch (JSONException e) {
			return null;
		}
	}
}
