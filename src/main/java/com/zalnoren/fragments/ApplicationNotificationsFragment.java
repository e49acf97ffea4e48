/*
 * Shows the notifications layout and keeps its switch in step with a saved string preference.
 */
package com.zalnoren.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.Switch;

import com.zalnoren.library.R;
import com.zalnoren.utilities.Utility;

/**
 * One switch bound to the SUBSCRIPTIONS_ENABLED preference: on while it is "true".
 */
public class ApplicationNotificationsFragment extends BaseFragment {
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		Switch subscriptions = view.findViewById(R.id.subscriptions);
		// An unset preference reads as null, which is not "true", so the switch starts off.
		subscriptions.setChecked("true".equals(Utility.getUserPreference("SUBSCRIPTIONS_ENABLED", getActivity())));
		// The listener is set after setChecked, so the initial state isn't written back; each flip
		// saves "true" or "false".
		subscriptions.setOnCheckedChangeListener((button, checked) -> Utility.saveUserPreference("SUBSCRIPTIONS_ENABLED", String.valueOf(checked), getActivity()));
	}

	@Override
	public int getDetailView() {
		return R.layout.notifications;
	}

	public String getTitle() {
		return getString(R.string.notifications);
	}
}
