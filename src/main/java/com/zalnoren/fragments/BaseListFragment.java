package com.zalnoren.fragments;

import android.support.v4.app.ListFragment;
import android.widget.Filterable;

import com.zalnoren.library.R;
import com.zalnoren.utilities.Utility;

import java.util.ArrayList;
import java.util.List;

/**
 * Base for list screens: loadTableView gives the list, and an empty one shows a dialog instead.
 */
public abstract class BaseListFragment extends ListFragment implements IFragment {
	protected boolean enableSearch;
	private List<?> list = new ArrayList<>();

	public List<?> getList() {
		return list;
	}

	public void setList(List<?> list) {
		this.list = list;
	}

	public abstract List<?> loadTableView();

	protected abstract Filterable getFilterAdapter();

	public void showEmptyDialog() {
		Utility.showDialog(getString(R.string.noresults), "OK", getActivity());
	}

	public boolean isRoot() {
		return false;
	}
}
