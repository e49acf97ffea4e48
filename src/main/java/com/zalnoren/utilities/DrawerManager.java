/*
 * init must run once the drawer layout is inflated and before updateTitles or Toggle, since both
 * use the views it finds. Rows are rebuilt from Titles only by updateTitles, so changes to Titles
 * show after it is called.
 */
package com.zalnoren.utilities;

import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.zalnoren.data.DrawerItem;
import com.zalnoren.library.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The drawer of R.layout.drawer: it lists Titles and hands a tapped one to the activity's
 * menuClick.
 */
public class DrawerManager {
	public final List<DrawerItem> Titles = new ArrayList<>();
	public DrawerLayout DrawerLayout;
	public ListView DrawerList;

	public void init(final AppCompatActivity activity, Toolbar toolbar) {
		DrawerLayout = activity.findViewById(R.id.drawer_layout);
		DrawerList = activity.findViewById(R.id.left_drawer);
		ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(activity, DrawerLayout, toolbar, R.string.opendrawer, R.string.closedrawer);
		DrawerLayout.addDrawerListener(toggle);
		// syncState matches the toolbar's drawer icon to the drawer's current state.
		toggle.syncState();
		// The activity must implement IDrawerParameters. A row's position indexes Titles, which
		// holds while the adapter was last built from the same list.
		DrawerList.setOnItemClickListener((parent, view, position, id) -> ((IDrawerParameters) activity).menuClick(Titles.get(position)));
	}

	public void updateTitles(AppCompatActivity activity) {
		List<String> rows = new ArrayList<>();
		for (DrawerItem item : Titles) {
			// Each icon is a string resource id whose text is put before the title, with two
			// spaces between them.
			rows.add(activity.getString(item.getIcon()) + "  " + item.getTitle());
		}
		DrawerList.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, rows));
	}

	/**
	 * Flips the drawer between open and closed.
	 */
	public void Toggle() {
		if (DrawerLayout.isDrawerOpen(DrawerList)) {
			DrawerLayout.closeDrawer(DrawerList);
		} else {
			DrawerLayout.openDrawer(DrawerList);
		}
	}
}
