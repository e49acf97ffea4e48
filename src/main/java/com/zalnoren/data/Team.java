/*
 * A team's Name and DivisionId from JSON, which are empty and 0 when absent.
 */
package com.zalnoren.data;

import org.json.JSONObject;

public class Team {
	private int division;
	private String name;

	public static Team getTeam(JSONObject json) {
		Team team = new Team();
		team.division = json.optInt("DivisionId");
		team.name = json.optString("Name");
		return team;
	}

	public int getDivision() {
		return division;
	}

	public String getName() {
		return name;
	}
}
