/*
 * An event is either read from JSON by getEvent or made bare with new Event() and setId, as
 * EventActivity does for an id it can't match. A bare event has type 0 and a null name.
 */
package com.zalnoren.data;

import com.zalnoren.utilities.Utility;

import org.json.JSONObject;

public class Event {
	private int id;
	private int type;
	private String name;
	private String website;
	private String registrationWebsite;

	public static Event getEvent(JSONObject json) {
		Event event = new Event();
		event.id = json.optInt("Id");
		event.type = json.optInt("Type");
		event.name = json.optString("Name");
		// The websites are null when absent or JSON null, while a missing Name reads as empty.
		event.website = Utility.getString(json, "Website");
		event.registrationWebsite = Utility.getString(json, "RegistrationWebsite");
		return event;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getType() {
		return type;
	}

	public String getName() {
		return name;
	}

	public String getWebsite() {
		return website;
	}

	public String getRegistrationWebsite() {
		return registrationWebsite;
	}
}
