/*
 * Base for platform Fragments. It reports whether the host activity exists and is neither
 * finishing nor destroyed, and whether the masked screen size matches the large size or the value
 * 4.
 */
package com.quarelix.android.common.ui.fragments;

import android.app.Activity;
import android.app.Fragment;
import android.content.res.Configuration;

public class BaseFragment extends Fragment {

    protected boolean activityIsActive() {
        Activity activity = getActivity();
        // getActivity returns null once the fragment is detached, so the null test must come first
        // to short-circuit the other two calls.
        boolean activityIsActive = activity != null && !activity.isFinishing() && !activity.isDestroyed();
        return activityIsActive;
    }

	protected boolean isTabletDevice() {
	    boolean xlarge = ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == 4);
	    boolean large = ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);
	    return (xlarge || large);
	}
}
