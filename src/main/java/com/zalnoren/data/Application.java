/*
 * Wraps the Application object of a server response and reads each field from that JSON on every
 * call. Lists such as getEvents therefore come back as new copies that callers may change without
 * touching the application. Since the constructor is private, getApplication and CREATOR are the
 * only ways to build one. Parcelling writes the JSON text and CREATOR parses it back, which is how
 * EventActivity receives it as an intent extra.
 */
package com.zalnoren.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalnoren.utilities.Utility;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * The loaded application, read from its JSON object, which is what it is parcelled as.
 */
public class Application implements Parcelable {
	private final JSONObject json;

	private Application(JSONObject json) {
		this.json = json;
	}

	// Null when the response holds no "Application", as for an inactive application.
	public static Application getApplication(JSONObject response) {
		JSONObject json = response == null ? null : response.optJSONObject("Application");
		return json == null ? null : new Application(json);
	}

	public boolean isTransition() {
		return json.optBoolean("IsTransition");
	}

	public boolean isShowMessages() {
		return json.optBoolean("ShowMessages");
	}

	// The event the application is bound to, or an Event with id 0.
	public Event getEvent() {
		JSONObject event = json.optJSONObject("Event");
		return event == null ? new Event() : Event.getEvent(event);
	}

	public List<Event> getEvents() {
		// Each call builds a new list, so EventActivity appending the bound event changes nothing
		// held here.
		return Utility.getList(json, "Events", Event::getEvent);
	}

	public List<Sport> getSports() {
		return Utility.getList(json, "Sports", Sport::getSport);
	}

	public Sport getSelectedSport() {
		for (Sport sport : getSports()) {
			// SelectedSport reads as 0 when absent, so then only a sport of Type 0 matches; when
			// none matches, the result is null.
			if (sport.getType() == json.optInt("SelectedSport")) {
				return sport;
			}
		}
		return null;
	}

	public List<Link> getLinks() {
		return Utility.getList(json, "Links", Link::getLink);
	}

	public String getTwitterPage() {
		return Utility.getString(json, "TwitterPage");
	}

	public String getFacebookPage() {
		return Utility.getString(json, "FacebookPage");
	}

	public String getInstagramPage() {
		return Utility.getString(json, "InstagramPage");
	}

	public String getWebsite() {
		return Utility.getString(json, "Website");
	}

	public String getExposureWebsite() {
		return Utility.getString(json, "ExposureWebsite");
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Only the JSON text is written, so no state outside it survives the parcel.
		dest.writeString(json.toString());
	}

	public static final Creator<Application> CREATOR = new Creator<Application>() {
		@Override
		public Application createFromParcel(Parcel source) {
			try {
				// Text that isn't valid JSON ends in an IllegalStateException rather than a
				// partial Application.
				return new Application(new JSONObject(source.readString()));
			} catch (JSONException e) {
				throw new IllegalStateException(e);
			}
		}

		@Override
		public Application[] newArray(int size) {
			return new Application[size];
		}
	};
}
