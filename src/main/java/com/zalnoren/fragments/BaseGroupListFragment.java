/*
 * List screens whose data is a list of GroupList sections shown in a SectionRowListAdapter.
 * getData rebuilds the list through loadTableView, lets the subclass fill the adapter in
 * buildSections, and shows the list or an empty dialog. getItemForPosition maps a flat adapter row
 * back to the item in its group.
 */
package com.zalnoren.fragments;

import android.view.View;
import android.widget.Filterable;

import com.zalnoren.activities.BaseActivity;
import com.zalnoren.activities.IDataCallback;
import com.zalnoren.adapters.SectionRowListAdapter;
import com.zalnoren.controls.ExposureSearchView;
import com.zalnoren.data.GroupList;

public abstract class BaseGroupListFragment extends BaseListFragment implements IDataCallback {
    @Override
    protected Filterable getFilterAdapter() {
        return (SectionRowListAdapter) getListView().getAdapter();
    }

    public abstract void buildSections(SectionRowListAdapter adapter);

    /**
     * Maps a flat adapter position to an item, counting one header slot before each group. With a
     * first group of two, positions 1 and 2 give its items 0 and 1. Returns null for a header
     * and past the last group.
     */
    public Object getItemForPosition(int position) {
        int count = 0;
        for(int x = 0; x < getList().size(); x++) {
            GroupList group = (GroupList) getList().get(x);
            count++;
            // With groups of two and three, position 3 is the second header, positions 4 to 6 give
            // its items 0 to 2, and position 7 ends the loop and returns null.
            if(position < group.getList().size() + count) {
                return position < count ? null : group.getList().get(position - count);
            }
            count += group.getList().size();
        }
        return null;
    }

    @Override
    public void getData(String key, String response) {
        if (getActivity() != null) {
            ExposureSearchView searchView = ((BaseActivity)getActivity()).getSearchView();
            // Search is hidden while the list is rebuilt and shown again only when it ends up with
            // rows.
            if(searchView != null && enableSearch) {
                searchView.getMenuItem().setVisible(false);
                searchView.setVisibility(View.GONE);
            }

            setList(loadTableView());
            if(getList().size() > 0) {
                // A new adapter is built each time, so sections from an earlier reply do not
                // remain.
                SectionRowListAdapter adapter = createAdapter();
                buildSections(adapter);
                setListAdapter(adapter);
                getListView().setVisibility(View.VISIBLE);
                if(searchView != null && enableSearch) {
                    searchView.getMenuItem().setVisible(true);
                }
            } else {
                // With no groups the empty dialog is shown and the list view's visibility is not
                // changed.
                showEmptyDialog();
            }
        }
    }

    /**
     * Subclasses can override this to supply their own SectionRowListAdapter.
     */
    public SectionRowListAdapter createAdapter() {
        return new SectionRowListAdapter(getActivity());
    }
}
