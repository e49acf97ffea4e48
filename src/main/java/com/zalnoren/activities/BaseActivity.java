package com.zalnoren.activities;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

import com.zalnoren.controls.ExposureSearchView;
import com.zalnoren.data.Application;
import com.zalnoren.fragments.ApplicationMessageFragment;
import com.zalnoren.fragments.IFragment;
import com.zalnoren.library.R;
import com.zalnoren.utilities.ActivityContainer;
import com.zalnoren.utilities.DrawerManager;

/**
 * Base for screens on R.layout.drawer, showing fragments in its content frame.
 */
public class BaseActivity extends AppCompatActivity {
	protected ActivityContainer activityContainer = new ActivityContainer(this);
	protected DrawerManager drawerManager = new DrawerManager();
	private Application eventApplication;

	// Root screens are not put on the back stack.
	public void updateView(Fragment fragment) {
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment);
		if (!((IFragment) fragment).isRoot()) {
			transaction.addToBackStack(null);
		}
		transaction.commit();
		if (drawerManager.DrawerLayout != null) {
			drawerManager.DrawerLayout.closeDrawers();
		}
	}

	public Fragment getCurrentFragment() {
		return getSupportFragmentManager().findFragmentById(R.id.content_frame);
	}

	public Application getEventApplication() {
		return eventApplication;
	}

	public void setEventApplication(Application eventApplication) {
		this.eventApplication = eventApplication;
	}

	// No screen here has a search menu.
	public ExposureSearchView getSearchView() {
		return null;
	}

	public void launchMessage(int messageId) {
		ApplicationMessageFragment fragment = new ApplicationMessageFragment();
		fragment.setMessageId(messageId);
		updateView(fragment);
	}

	public int checkDeepLink(String key, Intent intent) {
		return intent.getIntExtra(key, 0);
	}

	// The tag of the button pressed in a dialog of Utility.showDialog.
	public void buttonPress(int buttonIndex, String tag) {
	}
}
