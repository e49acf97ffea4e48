/*
 * This is the root list screen of EventsActivity. It shows whatever events were handed in through
 * setEvents, wires the find-events button to the activity's listener, and forwards a tapped event
 * to the activity to launch. It loads nothing itself. setUpEvents stores the application and
 * activity that taps use, so it must run before any row is tapped.
 */
package com.zalnoren.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.zalnoren.activities.events.EventsActivity;
import com.zalnoren.adapters.SectionRowListAdapter;
import com.zalnoren.data.Application;
import com.zalnoren.data.Event;
import com.zalnoren.data.GroupList;
import com.zalnoren.library.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The application's events under one header, below a button that opens the drawer. Tapping an
 * event launches it.
 */
public class EventsFragment extends BaseGroupListFragment {
	private List<Event> events = new ArrayList<>();
	private Application application;
	private EventsActivity eventsActivity;

	public void setEvents(List<Event> events) {
		this.events = events;
	}

	public void setUpEvents(Application application, EventsActivity eventsActivity) {
		this.application = application;
		this.eventsActivity = eventsActivity;
		// getView() must already exist, so this has to follow onCreateView.
		getView().findViewById(R.id.find_events).setOnClickListener(eventsActivity.findEvents);
		getData(null, null);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.events, container, false);
	}

	@Override
	public List<GroupList> loadTableView() {
		List<GroupList> groups = new ArrayList<>();
		// An empty events list gives no group, hence no section and no rows.
		if (!events.isEmpty()) {
			groups.add(new GroupList(events));
		}
		return groups;
	}

	@Override
	public void buildSections(SectionRowListAdapter adapter) {
		List<String> names = new ArrayList<>();
		for (Event event : events) {
			names.add(event.getName());
		}
		adapter.addSection(getString(R.string.events), names);
	}

	@Override
	public void onListItemClick(ListView list, View view, int position, long id) {
		eventsActivity.launchEvent(application, (Event) getItemForPosition(position), 0, 0, 0, 0, 0);
	}

	public String getTitle() {
		return "";
	}

	/**
	 * Because this is a root, updateView puts it in place without a back stack entry.
	 */
	@Override
	public boolean isRoot() {
		return true;
	}
}
