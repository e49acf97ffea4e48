/*
 * Loads one game by id for the current event and shows it through GameFragment's view building.
 * setGameId must be called before onActivityCreated, which builds the URL from that id and the
 * event's id and starts a load under the key "game". The reply for that key is handled in getData,
 * while other keys go on to the superclass.
 */
package com.zalnoren.fragments;

import android.os.Bundle;

import com.zalnoren.activities.IDataCallback;
import com.zalnoren.data.Event;
import com.zalnoren.data.Game;
import com.zalnoren.utilities.ActivityContainer;
import com.zalnoren.utilities.Urls;

import org.json.JSONException;
import org.json.JSONObject;

public class ApplicationGameFragment extends GameFragment implements IDataCallback {
    private int gameId;
    private ActivityContainer gameActivityContainer;

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Event event = getEvent();
        // With no event, as when the host is not an EventActivity, no request is made and the game
        // stays unset.
        if (event != null) {
            gameActivityContainer = new ActivityContainer(getActivity());
            gameActivityContainer.dataCallback = this;
            gameActivityContainer.url = Urls.getGameUrl(gameId, event.getId(), getActivity());
            gameActivityContainer.key = "game";
            gameActivityContainer.loadData();
        }
    }

    @Override
    public void getData(String key, String response) {
        // A reply that arrives after the fragment has left its activity is dropped.
        if (getActivity() != null) {
            if (key == "game") {
                try {
                    Game game = Game.getGame(((JSONObject) gameActivityContainer.parseResponse()).getJSONObject("Game"));
                    // A game id of 0 or less counts as not found; the screen backs out, as it does
                    // when the reply lacks a "Game" object.
                    if(game.getId() > 0) {
                        setGame(game);
                        buildView();
                    } else {
                        getActivity().onBackPressed();
                    }
                } catch (JSONException e) {
                    getActivity().onBackPressed();
                }
            } else {
                super.getData(key, response);
            }
        }
    }

    public boolean isRoot() {
        return false;
    }
}
