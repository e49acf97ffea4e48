package com.zalnoren.data;

import android.support.v4.app.Fragment;

/**
 * A drawer entry: a screen, a url, or, with neither, a sport. count is a badge not shown here.
 */
public class DrawerItem {
	private final String title;
	private final int icon;
	private String url;
	private Fragment fragment;

	public DrawerItem(String title, int icon) {
		this.title = title;
		this.icon = icon;
	}

	public DrawerItem(String title, int icon, int count, Fragment fragment) {
		this(title, icon);
		this.fragment = fragment;
	}

	public DrawerItem(String title, int icon, int count, String url) {
		this(title, icon);
		this.url = url;
	}

	public String getTitle() {
		return title;
	}

	public int getIcon() {
		return icon;
	}

	public String getUrl() {
		return url;
	}

	public Fragment getFragment() {
		return fragment;
	}
}
