/*
 * Adds the same activity-liveness and screen-size checks to NavigationFragment subclasses. Here
 * activityIsActive is public, so callers outside subclasses can use it as well.
 */
package com.quarelix.android.common.ui.fragments;

import android.app.Activity;
import android.content.res.Configuration;

import com.dmcapps.navigationfragment.v7.fragments.NavigationFragment;

public class BaseNavigationFragment extends NavigationFragment {
	public boolean activityIsActive() {
		Activity activity = getActivity();
		boolean activityIsActive = activity != null && !activity.isFinishing() && !activity.isDestroyed();
		return activityIsActive;
	}

	protected boolean isTabletDevice() {
		// The configuration is read again on each call, so the result follows the current
		// resources rather than a cached value.
		boolean xlarge = ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == 4);
		boolean large = ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);
		return (xlarge || large);
	}
}
