/*
 * Screens for the content frame give a title and say whether they are a root screen.
 */
package com.zalnoren.fragments;

public interface IFragment {
	String getTitle();

	/**
	 * When true, BaseActivity.updateView leaves the screen off the back stack.
	 */
	boolean isRoot();
}
