/*
 * A SearchView that keeps the menu item it belongs to, so holders of the view can reach that item.
 */
package com.zalnoren.controls;

import android.content.Context;
import android.support.v7.widget.SearchView;
import android.view.MenuItem;

public class ExposureSearchView extends SearchView {
	private final MenuItem menuItem;

	public ExposureSearchView(Context context, MenuItem menuItem) {
		super(context);
		this.menuItem = menuItem;
	}

	public MenuItem getMenuItem() {
		return menuItem;
	}
}
