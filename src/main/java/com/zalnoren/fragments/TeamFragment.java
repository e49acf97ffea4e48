/*
 * Shows a team's name in the detail layout and uses it as the bar title. The division id set
 * through setDivision is kept apart from Team.getDivision.
 */
package com.zalnoren.fragments;

import android.widget.TextView;

import com.zalnoren.data.Team;
import com.zalnoren.library.R;

public class TeamFragment extends BaseFragment {
	private Team team;
	private int divisionId;

	public Team getTeam() {
		return team;
	}

	public void setTeam(Team team) {
		this.team = team;
	}

	public int getDivisionId() {
		return divisionId;
	}

	public void setDivision(int divisionId) {
		this.divisionId = divisionId;
	}

	public void buildView() {
		((TextView) getView().findViewById(R.id.title)).setText(team.getName());
	}

	// Nothing is loaded beside the team.
	public void getData(String key, String response) {
	}

	@Override
	public int getDetailView() {
		return R.layout.detail;
	}

	/**
	 * Empty until setTeam has run.
	 */
	public String getTitle() {
		return team == null ? "" : team.getName();
	}
}
