/*
 * Loads one team by the division id from TeamFragment and a team id set through setTeamId before
 * onActivityCreated. The reply under the key "team" sets the team and the division taken from it,
 * builds the view and then puts the title on the action bar; other keys go on to the superclass.
 */
package com.zalnoren.fragments;

import android.os.Bundle;

import com.zalnoren.activities.BaseActivity;
import com.zalnoren.activities.IDataCallback;
import com.zalnoren.data.Team;
import com.zalnoren.utilities.ActivityContainer;
import com.zalnoren.utilities.Urls;

import org.json.JSONException;
import org.json.JSONObject;

public class ApplicationTeamFragment extends TeamFragment implements IDataCallback {
    private int teamId;
    private ActivityContainer teamActivityContainer;

    public void setTeamId(int teamId) {
        this.teamId = teamId;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        teamActivityContainer = new ActivityContainer(getActivity());
        teamActivityContainer.dataCallback = this;
        teamActivityContainer.url = Urls.getTeamUrl(getDivisionId(), teamId, getActivity());
        teamActivityContainer.key = "team";
        teamActivityContainer.loadData();
    }

    @Override
    public void getData(String key, String response) {
        if (getActivity() != null) {
            // Keys other than "team" belong to the superclass's own requests.
            if (key == "team") {
                try {
                    // The team must be set first, because the division is read from it and
                    // buildView follows both.
                    setTeam(Team.getTeam(((JSONObject) teamActivityContainer.parseResponse()).getJSONObject("Team")));
                    setDivision(getTeam().getDivision());
                    buildView();
                    ((BaseActivity)getActivity()).getSupportActionBar().setTitle(getTitle());
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A reply without a "Team" object prints the error and backs out.
                    getActivity().onBackPressed();
                }
            } else {
                super.getData(key, response);
            }
        }
    }

    @Override
    public boolean isRoot() {
        return false;
    }
}
