/*
 * Loads the messages URL once the activity is ready and lists the messages as one section headed
 * by getTitle. The load's result comes back to this fragment as its data callback. loadTableView
 * then parses the stored response, and buildSections labels rows from the messages it kept, so
 * buildSections relies on loadTableView having run first.
 */
package com.zalnoren.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.zalnoren.activities.BaseActivity;
import com.zalnoren.adapters.SectionRowListAdapter;
import com.zalnoren.data.GroupList;
import com.zalnoren.data.Message;
import com.zalnoren.library.R;
import com.zalnoren.utilities.ActivityContainer;
import com.zalnoren.utilities.Urls;
import com.zalnoren.utilities.Utility;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The application's messages under one header. Tapping one opens its detail.
 */
public class ApplicationMessagesFragment extends BaseGroupListFragment {
	private ActivityContainer activityContainer;
	private List<Message> messages;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		activityContainer = new ActivityContainer(getActivity());
		activityContainer.dataCallback = this;
		activityContainer.url = Urls.getMessagesUrl(getActivity());
		activityContainer.loadData();
	}

	@Override
	public List<GroupList> loadTableView() {
		List<GroupList> groups = new ArrayList<>();
		// A null response yields an empty list, so no group is returned.
		messages = Utility.getList((JSONObject) activityContainer.parseResponse(), "Messages", Message::getMessage);
		if (!messages.isEmpty()) {
			groups.add(new GroupList(messages));
		}
		return groups;
	}

	@Override
	public void buildSections(SectionRowListAdapter adapter) {
		List<String> titles = new ArrayList<>();
		for (Message message : messages) {
			titles.add(message.getTitle());
		}
		adapter.addSection(getTitle(), titles);
	}

	/**
	 * The tapped row's Message id goes to launchMessage, which opens its detail through
	 * updateView.
	 */
	@Override
	public void onListItemClick(ListView list, View view, int position, long id) {
		((BaseActivity) getActivity()).launchMessage(((Message) getItemForPosition(position)).getId());
	}

	public String getTitle() {
		return getString(R.string.messages);
	}
}
