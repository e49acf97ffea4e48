/*
 * Shared base for these screens: onCreateView sets the title and inflates the layout that
 * getDetailView names, and each resume restyles the host's action bar. The host must be a
 * BaseActivity with an actionbar_border view, since updateActionBar casts and looks it up without
 * checks. The fragment instance is retained across configuration changes, so fields set through
 * setters survive.
 */
package com.zalnoren.fragments;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalnoren.activities.BaseActivity;
import com.zalnoren.activities.events.EventActivity;
import com.zalnoren.data.Event;
import com.zalnoren.library.R;
import com.zalnoren.utilities.ViewHelper;

public abstract class BaseFragment extends Fragment implements IFragment {
    private boolean isBackPress;
    private boolean enableSearch;

    /**
     * Returns an event only when hosted by EventActivity; elsewhere it is null, which
     * ApplicationGameFragment uses to skip its request.
     */
    public Event getEvent() {
        if(getActivity() instanceof EventActivity) {
            return ((EventActivity)getActivity()).getEvent();
        } else {
            return null;
        }
    }

    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewHelper.updateTitle(getTitle(), getActivity());
        return inflater.inflate(getDetailView(), container, false);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Removes whatever items the menu already holds before the superclass adds any.
        menu.clear();
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Opts out of the options menu, so onCreateOptionsMenu is called only if a subclass opts
        // back in.
        setHasOptionsMenu(false);
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        updateActionBar();
    }

    /**
     * Shows the border, title and light gray background that EventsActivity hid or made
     * transparent at startup.
     */
    public void updateActionBar() {
        BaseActivity baseActivity = (BaseActivity)getActivity();
        baseActivity.findViewById(R.id.actionbar_border).setVisibility(View.VISIBLE);
        baseActivity.getSupportActionBar().setDisplayShowTitleEnabled(true);
        baseActivity.getSupportActionBar().setTitle(getTitle());
        baseActivity.getSupportActionBar().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getActivity(), R.color.lightGray)));
    }

    public abstract int getDetailView();

    public boolean isRoot() {
        return false;
    }

    public void isBackPress(boolean isBack) {
        isBackPress = isBack;
    }

    /**
     * No-op by default; screens with search override it.
     */
    public void filter(String text) {
    }

    /**
     * Null by default, meaning there is no search token.
     */
    public String getSearchToken() {
        return  null;
    }
}
