/*
 * Drives the whole app through Robolectric. start launches EventsActivity from the launcher
 * intent, settle lets background loads finish and slides end, and helpers read list rows, drawer
 * titles, dialogs and started intents. Tests that change the served data call serve before start,
 * because the first load happens during start, and restoreData puts the stock data back
 * afterwards. Screens that EventsActivity starts are captured as intents and built by open, which
 * moves screen to them.
 */
package com.zalnoren.activities;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.zalnoren.activities.events.EventActivity;
import com.zalnoren.activities.events.EventsActivity;
import com.zalnoren.data.DrawerItem;
import com.zalnoren.fragments.ApplicationMessageFragment;
import com.zalnoren.fragments.EventsFragment;
import com.zalnoren.library.R;
import com.zalnoren.utilities.Utility;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/**
 * The app's jobs from its launcher, against the stub server; screen is the activity on top.
 */
@RunWith(RobolectricTestRunner.class)
public class EventsActivityTest {
	/**
	 * serve rewrites this file in place, and it is reset from stubs/data.json after every test.
	 */
	private static final Path DATA = Paths.get("target/data.json");
	private final Context context = RuntimeEnvironment.getApplication();
	private EventsActivity events;
	private BaseActivity screen;
	/**
	 * A 1080 by 1920 bitmap that settle draws the window onto in each round.
	 */
	private final Canvas canvas = new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888));

	@After
	public void restoreData() throws Exception {
		// Runs after failures too, so one test's serve never reaches the next.
		Files.copy(Paths.get("stubs/data.json"), DATA, StandardCopyOption.REPLACE_EXISTING);
	}

	/**
	 * Sets one field of the Application object; for example, serve("IsTransition", true) before
	 * start makes the load report a transition app.
	 */
	private void serve(String field, Object value) throws Exception {
		JSONObject json = new JSONObject(new String(Files.readAllBytes(DATA), UTF_8));
		json.getJSONObject("Application").put(field, value);
		Files.write(DATA, json.toString().getBytes(UTF_8));
	}

	// Lets loads arrive and draws frames, which nothing else draws here, so that slides end.
	private void settle() throws Exception {
		// Ten rounds of 30 ms real sleep, letting the loader thread finish, then 300 ms of main
		// looper time to deliver its callback, then a draw. That is about 0.3 s of real time and 3
		// s of looper time in all.
		for (int i = 0; i < 10; i++) {
			Thread.sleep(30);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
			screen.getWindow().getDecorView().draw(canvas);
		}
	}

	// extras: pairs of a deep link's string resource and its id
	private ActivityController<EventsActivity> start(int... extras) throws Exception {
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// Checks that the manifest's launcher is EventsActivity before its intent is used.
		assertEquals(EventsActivity.class.getName(), launch.getComponent().getClassName());
		// Extras of odd length run past the array; start(R.string.sportid, 2) puts 2 under the
		// sportid string.
		for (int i = 0; i < extras.length; i += 2) {
			launch.putExtra(context.getString(extras[i]), extras[i + 1]);
		}
		// setup takes the activity through create, start and resume and makes it visible.
		ActivityController<EventsActivity> controller = Robolectric.buildActivity(EventsActivity.class, launch).setup();
		screen = events = controller.get();
		settle();
		return controller;
	}

	private void open(Intent intent) throws Exception {
		screen = Robolectric.buildActivity(EventActivity.class, intent).setup().get();
		settle();
	}

	/**
	 * Arguments go message, game, division, team; openEvent(0, 0, 4, 1) opens event 1 with
	 * division 4 and team 1, and the next started intent becomes screen.
	 */
	private void openEvent(int messageId, int gameId, int divisionId, int teamId) throws Exception {
		start();
		events.launchEvent(events.getEventApplication(), 1, messageId, gameId, divisionId, teamId, 0);
		open(shadowOf(events).getNextStartedActivity());
	}

	/**
	 * Headers count as rows, so one section of three events gives four entries; with no adapter
	 * the list is empty.
	 */
	private List<String> rows() {
		ListAdapter adapter = ((ListView) screen.findViewById(android.R.id.list)).getAdapter();
		List<String> rows = new ArrayList<>();
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			rows.add(adapter.getItem(i).toString());
		}
		return rows;
	}

	private List<String> drawer() {
		return events.drawerManager.Titles.stream().map(DrawerItem::getTitle).collect(Collectors.toList());
	}

	/**
	 * Settles first, so an opening or closing slide has finished before the state is read.
	 */
	private boolean drawerOpen() throws Exception {
		settle();
		return events.drawerManager.DrawerLayout.isDrawerOpen(events.drawerManager.DrawerList);
	}

	private void tapDrawer(String title) throws Exception {
		// An unknown title gives index -1.
		shadowOf(events.drawerManager.DrawerList).performItemClick(drawer().indexOf(title));
		settle();
	}

	private void tapRow(int position) throws Exception {
		shadowOf((ListView) screen.findViewById(android.R.id.list)).performItemClick(position);
		settle();
	}

	private String text(int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	// Play services show a dialog of their own.
	private static AlertDialog dialog(String message) {
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			// Dialogs are matched by prefix, and the first shown dialog that fits is returned.
			if (String.valueOf(shadowOf((AlertDialog) dialog).getMessage()).startsWith(message)) {
				return (AlertDialog) dialog;
			}
		}
		throw new AssertionError(message);
	}

	private String browsed() {
		// getNextStartedActivity consumes the intent, so each call sees the next one; that intent
		// must be a view action.
		shadowOf(Looper.getMainLooper()).idle();
		Intent intent = shadowOf(events).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		return intent.getDataString();
	}

	@Test
	public void startListsEventsAndBuildsDrawer() throws Exception {
		start();
		// One header and three events; the drawer keeps the order shown, and start leaves
		// subscriptions on.
		assertEquals(Arrays.asList("Events", "Spring Classic", "Summer Showcase", "Fall Shootout"), rows());
		assertEquals(Arrays.asList("Notifications", "Messages", "Basketball", "Volleyball", "Rules", "Twitter", "Facebook", "Website", "About"), drawer());
		assertTrue(events.getSupportActionBar().isShowing());
		assertEquals("true", Utility.getUserPreference("SUBSCRIPTIONS_ENABLED", events));
	}

	@Test
	public void inactiveApplicationShowsError() throws Exception {
		serve("Inactive", true);
		start();
		dialog(context.getString(R.string.inactiveerror));
	}

	@Test
	public void transitionApplicationOffersDownload() throws Exception {
		serve("IsTransition", true);
		start();
		// The positive button opens the store page.
		dialog("This app is phased out.").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertEquals("https://play.google.com/store/apps/details?id=com.zalnoren", browsed());
	}

	@Test
	public void emptyEventsShowDialog() throws Exception {
		// An empty Events array shows the no-results dialog and leaves no rows.
		serve("Events", new JSONArray());
		start();
		dialog(context.getString(R.string.noresults));
		assertTrue(rows().isEmpty());
	}

	@Test
	public void singleEventApplicationOpensEventAndCloses() throws Exception {
		// A bound event makes start open it directly, and EventActivity finds id 3 and takes its
		// name for the bar.
		serve("Event", new JSONObject("{\"Id\": 3, \"Name\": \"Fall Shootout\"}"));
		ActivityController<EventsActivity> controller = start();
		open(shadowOf(events).getNextStartedActivity());
		assertEquals("Fall Shootout", screen.getSupportActionBar().getTitle());
		// Coming back to EventsActivity after that launch finishes it.
		controller.pause().resume();
		assertTrue(events.isFinishing());
	}

	@Test
	public void tappingEventsOpensThem() throws Exception {
		start();
		EventsFragment list = (EventsFragment) events.getCurrentFragment();
		// Position 0 is the header and 4 lies past the three events, so neither has an item.
		assertNull(list.getItemForPosition(0));
		assertNull(list.getItemForPosition(4));
		tapRow(1);
		Intent intent = shadowOf(events).getNextStartedActivity();
		// Row 1 starts event 1, while row 2 is expected to open a registration page instead.
		assertEquals(1, intent.getIntExtra("eventId", 0));
		tapRow(2);
		assertEquals("https://example.com/summer/register", browsed());
	}

	@Test
	public void eventActivityShowsEventAndGame() throws Exception {
		// Game id 1 opens the game detail under event 1's name.
		openEvent(0, 1, 0, 0);
		assertEquals("Spring Classic", screen.getSupportActionBar().getTitle());
		assertEquals("Eagles vs Hawks", text(R.id.title));
	}

	@Test
	public void teamTakesDivisionAndPutsNameInBar() throws Exception {
		openEvent(0, 0, 4, 1);
		assertEquals("Eagles", text(R.id.title));
		assertEquals("Eagles", screen.getSupportActionBar().getTitle());
	}

	@Test
	public void messageShowsTitleAndText() throws Exception {
		openEvent(2, 0, 0, 0);
		assertEquals("Weather", text(R.id.title));
		assertEquals("Games start an hour late.", text(R.id.text));
	}

	@Test
	public void unloadableGameOrMessageGoesBack() throws Exception {
		// Game 2 and message 9 can't be loaded, so each screen ends with no fragment; the second
		// openEvent starts afresh.
		openEvent(0, 2, 0, 0);
		assertNull(screen.getCurrentFragment());
		openEvent(9, 0, 0, 0);
		assertNull(screen.getCurrentFragment());
	}

	@Test
	public void drawerLinkOpensBrowser() throws Exception {
		start();
		tapDrawer("Rules");
		assertEquals("https://example.com/rules", browsed());
	}

	@Test
	public void drawerSportClosesDrawerAndReloads() throws Exception {
		start();
		// The drawer is opened first so a tap can be seen closing it; picking Volleyball reloads
		// the list to one event.
		events.drawerManager.Toggle();
		assertTrue(drawerOpen());
		tapDrawer("Volleyball");
		assertFalse(drawerOpen());
		assertEquals(Arrays.asList("Events", "Fall Shootout"), rows());
	}

	@Test
	public void findEventsTogglesDrawer() throws Exception {
		start();
		events.findViewById(R.id.find_events).performClick();
		assertTrue(drawerOpen());
		events.findViewById(R.id.find_events).performClick();
		assertFalse(drawerOpen());
	}

	@Test
	public void notificationsSwitchIsSavedAndKept() throws Exception {
		start();
		tapDrawer("Notifications");
		Switch subscriptions = events.findViewById(R.id.subscriptions);
		assertTrue(subscriptions.isChecked());
		// Turning the switch off saves false. Tapping Notifications again while it is shown still
		// leaves one back stack entry, and a fresh start reads the switch as off.
		subscriptions.performClick();
		events.drawerManager.Toggle();
		assertTrue(drawerOpen());
		tapDrawer("Notifications");
		assertFalse(drawerOpen());
		assertEquals(1, events.getSupportFragmentManager().getBackStackEntryCount());
		start();
		tapDrawer("Notifications");
		assertFalse(((Switch) events.findViewById(R.id.subscriptions)).isChecked());
	}

	@Test
	public void messagesListOpensDetail() throws Exception {
		start();
		tapDrawer("Messages");
		assertEquals(Arrays.asList("Messages", "Welcome", "Weather"), rows());
		// Row 2 is the second message, under the header at row 0.
		tapRow(2);
		assertEquals("Games start an hour late.", text(R.id.text));
	}

	@Test
	public void eventLinkOpensEventWithForwardedIds() throws Exception {
		start();
		// A new intent with an event id starts EventActivity and forwards the game id.
		events.onNewIntent(new Intent().putExtra(context.getString(R.string.eventid), 1).putExtra(context.getString(R.string.gameid), 1));
		Intent intent = shadowOf(events).getNextStartedActivity();
		assertEquals(1, intent.getIntExtra("eventId", 0));
		assertEquals(1, intent.getIntExtra(context.getString(R.string.gameid), 0));
	}

	@Test
	public void eventLinkOfOtherSportReloadsThenOpensOnce() throws Exception {
		// For event 3 of sport 2 with message 1, the list reloads for sport 2 and the event opens
		// once with the message; choosing Basketball later opens nothing.
		start(R.string.eventid, 3, R.string.sportid, 2, R.string.messageid, 1);
		assertEquals(Arrays.asList("Events", "Fall Shootout"), rows());
		assertEquals(1, shadowOf(events).getNextStartedActivity().getIntExtra(context.getString(R.string.messageid), 0));
		tapDrawer("Basketball");
		assertEquals(Arrays.asList("Events", "Spring Classic", "Summer Showcase"), rows());
		assertNull(shadowOf(events).getNextStartedActivity());
	}

	@Test
	public void messageLinkOpensOnce() throws Exception {
		start(R.string.messageid, 1);
		assertTrue(events.getCurrentFragment() instanceof ApplicationMessageFragment);
		// After going back and choosing a sport, the message link isn't acted on again.
		events.onBackPressed();
		tapDrawer("Volleyball");
		assertTrue(events.getCurrentFragment() instanceof EventsFragment);
	}

	@Test
	public void sportLinkShowsSportAndStopsLoading() throws Exception {
		start(R.string.sportid, 2);
		assertEquals(Arrays.asList("Events", "Fall Shootout"), rows());
		int[] loads = {0};
		// Counting callbacks after the link was handled shows that no further loads start.
		events.activityContainer.dataCallback = (key, response) -> loads[0]++;
		settle();
		assertEquals(0, loads[0]);
	}
}
