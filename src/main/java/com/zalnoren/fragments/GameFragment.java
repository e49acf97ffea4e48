/*
 * Shows a game's name in the shared detail layout; setGame must come before buildView, which needs
 * the view.
 */
package com.zalnoren.fragments;

import android.widget.TextView;

import com.zalnoren.data.Event;
import com.zalnoren.data.Game;
import com.zalnoren.library.R;

public class GameFragment extends BaseFragment {
	private Game game;

	public void setGame(Game game) {
		this.game = game;
	}

	public void buildView() {
		((TextView) getView().findViewById(R.id.title)).setText(game.getName());
	}

	// Nothing is loaded beside the game.
	public void getData(String key, String response) {
	}

	@Override
	public int getDetailView() {
		return R.layout.detail;
	}

	/**
	 * The bar shows the event's name, and is empty while there is no event.
	 */
	public String getTitle() {
		Event event = getEvent();
		return event == null ? "" : event.getName();
	}
}
