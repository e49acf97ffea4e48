/*
 * Shows one event picked from the Application carried in the intent, then opens the detail named
 * by deep-link extras. The application is stored on the activity first, so its fragments can reach
 * it through getEventApplication. The event is found by the eventId extra among the application's
 * events and its bound event, and its name becomes the bar title. At most one fragment is then
 * opened, by a fixed priority.
 */
package com.zalnoren.activities.events;

import android.os.Bundle;

import com.zalnoren.activities.BaseActivity;
import com.zalnoren.data.Application;
import com.zalnoren.data.Event;
import com.zalnoren.fragments.ApplicationGameFragment;
import com.zalnoren.fragments.ApplicationTeamFragment;
import com.zalnoren.library.R;

import java.util.List;

/**
 * An event, its name in the bar, and the game, team or message whose id was forwarded.
 */
public class EventActivity extends BaseActivity {
	private Event event;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.drawer);
		setSupportActionBar(findViewById(R.id.action_bar));

		Application application = getIntent().getParcelableExtra(Application.class.getCanonicalName());
		setEventApplication(application);
		// A bare Event stands for an id that the application does not hold.
		int eventId = getIntent().getIntExtra("eventId", 0);
		event = new Event();
		event.setId(eventId);
		List<Event> events = application.getEvents();
		// getEvents returns a fresh list, so appending the bound event only widens this search;
		// when no event is bound, an Event with id 0 is appended.
		events.add(application.getEvent());
		// There is no break, so with duplicate ids the last match wins.
		for (Event candidate : events) {
			if (candidate.getId() == eventId) {
				event = candidate;
			}
		}
		getSupportActionBar().setTitle(event.getName());

		int gameId = checkDeepLink(getString(R.string.gameid), getIntent());
		int teamId = checkDeepLink(getString(R.string.teamid), getIntent());
		int divisionId = checkDeepLink(getString(R.string.divisionid), getIntent());
		int messageId = checkDeepLink(getString(R.string.messageid), getIntent());
		// Game outranks team, which outranks message: with gameId 1 and messageId 2, only the game
		// opens.
		if (gameId > 0) {
			ApplicationGameFragment fragment = new ApplicationGameFragment();
			fragment.setGameId(gameId);
			updateView(fragment);
		} else if (teamId > 0 && divisionId > 0) {
			ApplicationTeamFragment fragment = new ApplicationTeamFragment();
			fragment.setDivision(divisionId);
			fragment.setTeamId(teamId);
			updateView(fragment);
		} else if (messageId > 0) {
			launchMessage(messageId);
		}
	}

	public Event getEvent() {
		return event;
	}
}
