/*
 * Sets the given title on the activity through its setTitle.
 */
package com.zalnoren.utilities;

import android.app.Activity;

public class ViewHelper {
	public static void updateTitle(String title, Activity activity) {
		activity.setTitle(title);
	}
}
