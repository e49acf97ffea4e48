package com.zalnoren.adapters;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The rows of a sectioned list: each section's header, which can't be tapped, then its rows.
 */
public class SectionRowListAdapter extends ArrayAdapter<String> {
	private final Set<Integer> headers = new HashSet<>();

	public SectionRowListAdapter(Context context) {
		super(context, android.R.layout.simple_list_item_1);
	}

	public void addSection(String header, List<String> rows) {
		headers.add(getCount());
		add(header);
		addAll(rows);
	}

	@Override
	public boolean isEnabled(int position) {
		return !headers.contains(position);
	}
}
