/*
 * A sport's Name and Type; Application.getSelectedSport picks the first whose Type equals
 * SelectedSport.
 */
package com.zalnoren.data;

import org.json.JSONObject;

public class Sport {
	private String name;
	private int type;

	public static Sport getSport(JSONObject json) {
		Sport sport = new Sport();
		sport.name = json.optString("Name");
		sport.type = json.optInt("Type");
		return sport;
	}

	public String getName() {
		return name;
	}

	public int getType() {
		return type;
	}
}
