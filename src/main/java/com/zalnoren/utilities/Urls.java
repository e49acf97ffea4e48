/*
 * Builds API addresses by appending paths to the apiurl string resource.
 */
package com.zalnoren.utilities;

import android.content.Context;

import com.zalnoren.library.R;

public class Urls {
	// A null sport type asks for all the events.
	public static String getApplicationsUrl(String sportType, Context context) {
		// A sportType of "2" gives apiurl followed by applications?sporttype=2.
		return context.getString(R.string.apiurl) + "applications" + (sportType == null ? "" : "?sporttype=" + sportType);
	}

	public static String getMessagesUrl(Context context) {
		return context.getString(R.string.apiurl) + "messages";
	}

	public static String getEventMessageUrl(int messageId, Context context) {
		// A messageId of 7 gives apiurl followed by messages/7.
		return getMessagesUrl(context) + "/" + messageId;
	}

	public static String getGameUrl(int gameId, int eventId, Context context) {
		return context.getString(R.string.apiurl) + "games/" + gameId + "?eventid=" + eventId;
	}

	/**
	 * Division comes first in the arguments but last in the address: (4, 1) gives
	 * teams/1?divisionid=4.
	 */
	public static String getTeamUrl(int divisionId, int teamId, Context context) {
		return context.getString(R.string.apiurl) + "teams/" + teamId + "?divisionid=" + divisionId;
	}
}
