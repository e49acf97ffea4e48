/*
 * Shows the top-level list of events and moves on from it to single events, messages or other
 * sports. onCreate sets the data container's URL and callback, and the first onResume starts the
 * load, whose reply comes back in getData. getData either opens the application's single event at
 * once, or fills the EventsFragment and rebuilds the drawer from the parsed Application before
 * showing the action bar and handling deep links. Deep links and drawer taps either start
 * EventActivity through launchEvent, open a message, or point activityContainer.url at another
 * sport and reload, which comes back through getData again.
 */
package com.zalnoren.activities.events;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;

import com.crashlytics.android.Crashlytics;
import com.zalnoren.activities.BaseActivity;
import com.zalnoren.activities.IDataCallback;
import com.zalnoren.data.Application;
import com.zalnoren.data.DrawerItem;
import com.zalnoren.data.Event;
import com.zalnoren.data.Link;
import com.zalnoren.data.Sport;
import com.zalnoren.fragments.ApplicationMessagesFragment;
import com.zalnoren.fragments.ApplicationNotificationsFragment;
import com.zalnoren.fragments.EventsFragment;
import com.zalnoren.library.R;
import com.zalnoren.utilities.IDrawerParameters;
import com.zalnoren.utilities.Urls;
import com.zalnoren.utilities.Utility;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import io.fabric.sdk.android.Fabric;

import org.json.JSONObject;

public class EventsActivity extends BaseActivity implements IDataCallback, IDrawerParameters {
	private EventsFragment eventsFragment;
	/**
	 * Becomes true after the first load, so later resumes do not reload the list but check whether
	 * a single event is in play.
	 */
	private boolean dataLoaded;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Fabric.with(this, new Crashlytics());
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		// Sets the preference only when nothing is stored yet, so an existing value, including
		// "false", is kept.
		if (Utility.getUserPreference("SUBSCRIPTIONS_ENABLED", this) == null) {
			Utility.saveUserPreference("SUBSCRIPTIONS_ENABLED", "true", this);
		}

		// Set before super.onCreate so the URL, with no sport given, and the callback are already
		// in place when the base setup runs.
		activityContainer.url = Urls.getApplicationsUrl(null, this);
		activityContainer.dataCallback = this;
		super.onCreate(savedInstanceState);

		setContentView(R.layout.drawer);

		eventsFragment = new EventsFragment();
		updateView(eventsFragment);

		final Toolbar toolbar = findViewById(R.id.action_bar);
		findViewById(R.id.actionbar_border).setVisibility(View.GONE);

		setSupportActionBar(toolbar);
		// The bar stays hidden, with a transparent background, until getData has built
		// the events list.
		getSupportActionBar().hide();
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		getSupportActionBar().setDisplayUseLogoEnabled(true);
		getSupportActionBar().setTitle("");
		getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		// Runs after setSupportActionBar, so the drawer is tied to the toolbar that is now the
		// action bar.
		drawerManager.init(this, toolbar);
		GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
		int result = googleAPI.isGooglePlayServicesAvailable(this);
		// When Play services are missing or out of date the user is prompted to fix them; onCreate
		// carries on either way.
		if (result != ConnectionResult.SUCCESS) {
			googleAPI.makeGooglePlayServicesAvailable(this);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// On a later resume, when the stored application points at one event with an id above 0,
		// the base back handling runs instead, so this list is not left showing.
		if (!dataLoaded) {
			activityContainer.loadData();
			dataLoaded = true;
		} else if (getEventApplication() != null && getEventApplication().getEvent() != null && getEventApplication().getEvent().getId() > 0) {
			super.onBackPressed();
		}
	}

	@Override
	public ComponentName getComponentName() {
		return new ComponentName(getApplicationContext(), EventsActivity.class);
	}

	@Override
	public void getData(String key, String response) {
		// Parses the container's last response rather than the response argument, and the key is
		// not used; a null Application falls through to the inactive-app dialog.
		Application application = Application.getApplication((JSONObject) activityContainer.parseResponse());
		if (application != null) {
			// The dialog's "Download" tag is what buttonPress acts on; the early return also skips
			// the back stack clearing below.
			if (application.isTransition()) {
				Utility.showDialog(
						"This app is phased out.  Download the new Exposure Events app for future events.",
						"Download",
						this,
						this);
				return;
			}

			setEventApplication(application);
			// An event id above 0 ties the application to one event, which opens at once with no
			// deep-link ids and no transition animation.
			if (application.getEvent().getId() > 0) {
				launchEvent(application, application.getEvent(), 0, 0, 0, 0, 0);
				overridePendingTransition(0, 0);
			} else {
				eventsFragment.setEvents(application.getEvents());
				eventsFragment.setUpEvents(application, this);

				// The drawer is rebuilt from scratch on each load, in this order: notifications,
				// messages, sports, links, social pages, website and about.
				drawerManager.Titles.clear();
				drawerManager.Titles.add(new DrawerItem(getString(R.string.notifications), R.string.icon_notifications, 0, new ApplicationNotificationsFragment()));
				if (application.isShowMessages()) {
					drawerManager.Titles.add(new DrawerItem(getString(R.string.messages), R.string.icon_messages, 0, new ApplicationMessagesFragment()));
				}

				// Sport entries are added only when there is more than one sport; they carry no
				// URL or fragment, so menuClick treats them as sport choices matched by title.
				if (application.getSports().size() > 1) {
					for (Sport sport : application.getSports()) {
						drawerManager.Titles.add(new DrawerItem(sport.getName(), R.string.icon_home));
					}
				}

				for (Link link : application.getLinks()) {
					drawerManager.Titles.add(new DrawerItem(link.getName(), R.string.icon_external, 0, link.getWebsite()));
				}

				if (application.getTwitterPage() != null) {
					drawerManager.Titles.add(new DrawerItem(getString(R.string.twitter), R.string.icon_twitter, 0, application.getTwitterPage()));
				}

				if (application.getFacebookPage() != null) {
					drawerManager.Titles.add(new DrawerItem(getString(R.string.facebook), R.string.icon_facebook, 0, application.getFacebookPage()));
				}

				if (application.getInstagramPage() != null) {
					drawerManager.Titles.add(new DrawerItem(getString(R.string.instagram), R.string.icon_instagram, 0, application.getInstagramPage()));
				}

				drawerManager.Titles.add(new DrawerItem(getString(R.string.website), R.string.icon_external, 0, application.getWebsite()));
				drawerManager.Titles.add(new DrawerItem(getString(R.string.aboutapp), R.string.icon_external, 0, application.getExposureWebsite()));

				drawerManager.updateTitles(this);

				getSupportActionBar().show();
				// Deep links are handled only in the list branch, once the events and drawer are
				// ready.
				checkDeepLink(getIntent());
			}
		} else {
			Utility.showDialog(getString(R.string.inactiveerror), "OK", this);
		}

		// Every back stack entry is popped after a load, for both the single-event and the
		// null-application cases.
		FragmentManager fm = getSupportFragmentManager();
		if (fm.getBackStackEntryCount() > 0) {
			fm.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
		}
	}

	/**
	 * Reads are made on the intent passed in, but ids are always cleared or stored back on
	 * getIntent(). Example: eventid 12 with sportid 3 while sport type 5 is selected reloads for
	 * sport 3 and stores sportid 0 and eventid 12; when that reload reaches getData, this runs
	 * again with sport 0 and launches event 12.
	 */
	private void checkDeepLink(Intent intent) {
		int messageId = checkDeepLink(getString(R.string.messageid), intent);
		int gameId = checkDeepLink(getString(R.string.gameid), intent);
		int eventId = checkDeepLink(getString(R.string.eventid), intent);
		int teamId = checkDeepLink(getString(R.string.teamid), intent);
		int divisionId = checkDeepLink(getString(R.string.divisionid), intent);
		int sportType = checkDeepLink(getString(R.string.sportid), intent);
		if (eventId > 0) {
			// The link names a sport other than the selected one, so the data is reloaded for that
			// sport. The ids are stored back on this activity's intent, with the sport id set to 0.
			if (sportType > 0 && getEventApplication() != null && (getEventApplication().getSelectedSport() == null || sportType != getEventApplication().getSelectedSport().getType())) {
				// If no sport has the linked type, the URL stays as it was and the current data is
				// reloaded.
				findEventsForSportType(sportType);
				getIntent().putExtra(getString(R.string.sportid), 0);
				getIntent().putExtra(getString(R.string.eventid), eventId);
				if (messageId > 0) {
					getIntent().putExtra(getString(R.string.messageid), messageId);
				}
				if (gameId > 0) {
					getIntent().putExtra(getString(R.string.gameid), gameId);
				}
				if (teamId > 0) {
					getIntent().putExtra(getString(R.string.teamid), teamId);
				}
				if (divisionId > 0) {
					getIntent().putExtra(getString(R.string.divisionid), divisionId);
				}
			} else {
				Event event = new Event();
				event.setId(eventId);
				launchEvent(getEventApplication(), event, messageId, gameId, divisionId, teamId, sportType);

				// Zeroes the stored event, sport and message so a later check of this intent does
				// not launch them again.
				getIntent().putExtra(getString(R.string.sportid), 0);
				getIntent().putExtra(getString(R.string.eventid), 0);
				getIntent().putExtra(getString(R.string.messageid), 0);
			}
		} else if (messageId > 0) {
			// A message link with no event opens the message and clears its id so it is not opened
			// again.
			launchMessage(messageId);
			getIntent().putExtra(getString(R.string.messageid), 0);
		} else if (sportType > 0) {
			// A sport link with no event or message only switches the list to that sport.
			findEventsForSportType(sportType);
			getIntent().putExtra(getString(R.string.sportid), 0);
		}
	}

	@Override
	public void onNewIntent(Intent intent) {
		checkDeepLink(intent);
	}

	/**
	 * Type 2 events open their registration site, or else their website, in a browser instead of
	 * the event screen; when both are null nothing happens.
	 */
	public void launchEvent(Application application, Event event, int messageId, int gameId, int divisionId, int teamId, int sportType) {
		if(event.getType() == 2) {
			String website = event.getRegistrationWebsite() == null ? event.getWebsite() : event.getRegistrationWebsite();
			if (website != null) {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(website)));
			}
		}
		else {
			launchEvent(application, event.getId(), messageId, gameId, divisionId, teamId, sportType);
		}
	}

	/**
	 * The application travels under its class's canonical name and the event id under "eventId",
	 * and every other id is added only when above 0; the sport type goes under the sporttype key,
	 * not sportid.
	 */
	public void launchEvent(Application application, int eventId, int messageId, int gameId, int divisionId, int teamId, int sportType) {
		Intent launchIntent = new Intent(this, EventActivity.class);
		launchIntent.putExtra(Application.class.getCanonicalName(), application);
		launchIntent.putExtra("eventId", eventId);
		if (messageId > 0) {
			launchIntent.putExtra(getString(R.string.messageid), messageId);
		}
		if (gameId > 0) {
			launchIntent.putExtra(getString(R.string.gameid), gameId);
		}
		if (teamId > 0) {
			launchIntent.putExtra(getString(R.string.teamid), teamId);
		}
		if (divisionId > 0) {
			launchIntent.putExtra(getString(R.string.divisionid), divisionId);
		}
		if (sportType > 0) {
			launchIntent.putExtra(getString(R.string.sporttype), sportType);
		}
		startActivity(launchIntent);
	}

	@Override
	public void menuClick(DrawerItem item) {
		// A URL wins over a fragment, and an entry with neither is taken as a sport selection by
		// its title.
		if (item.getUrl() != null) {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item.getUrl())));
		} else if(item.getFragment() != null) {
			// Tapping the fragment already on show only closes the drawer.
			if(getCurrentFragment() != item.getFragment()) {
				updateView(item.getFragment());
			} else if(drawerManager.DrawerLayout != null) {
				drawerManager.DrawerLayout.closeDrawer(drawerManager.DrawerList);
			}
		} else {
			drawerManager.Toggle();
			findEventsForSport(item.getTitle());
		}
	}

	/**
	 * If no sport has this name the URL stays unchanged, but the data is still reloaded.
	 */
	private void findEventsForSport(String sportName) {
		if (getEventApplication() != null) {
			for(Sport sport : getEventApplication().getSports()) {
				if (sport.getName().equals(sportName)) {
					activityContainer.url = Urls.getApplicationsUrl(Integer.toString(sport.getType()), getBaseContext());
					break;
				}
			}
			reloadData();
		}
	}

	private void findEventsForSportType(int sportType) {
		if (getEventApplication() != null) {
			for(Sport sport : getEventApplication().getSports()) {
				if (sport.getType() == sportType) {
					activityContainer.url = Urls.getApplicationsUrl(Integer.toString(sport.getType()), getBaseContext());
					break;
				}
			}
			reloadData();
		}
	}

	public void reloadData() {
		activityContainer.loadData();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returns true without inflating anything, so the activity adds no options items of its
		// own.
		return true;
	}

	@Override
	public void buttonPress(int buttonIndex, String tag) {
		// Only the "Download" tag from the phase-out dialog opens the store page; other buttons do
		// nothing here.
		if (tag == "Download") {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.zalnoren")));
		}
	}

	/**
	 * Click listener that only opens or closes the drawer.
	 */
	public View.OnClickListener findEvents = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			drawerManager.Toggle();
		}
	};
}
