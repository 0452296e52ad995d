/*
 * Gives AndroidX Fragments the same two checks as BaseFragment: whether a host activity is present
 * and neither finishing nor destroyed, and whether the screen size bits match the large size or 4.
 */
package com.quarelix.android.common.ui.fragments;

import android.app.Activity;
import android.content.res.Configuration;
import androidx.fragment.app.Fragment;

public class BaseSupportFragment extends Fragment {

    protected boolean activityIsActive() {
        Activity activity = getActivity();
        boolean activityIsActive = activity != null && !activity.isFinishing() && !activity.isDestroyed();
        return activityIsActive;
    }

	protected boolean isTabletDevice() {
	    // Masking with SCREENLAYOUT_SIZE_MASK keeps only the size bits, so other layout flags in
	    // screenLayout do not change the result.
	    boolean xlarge = ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == 4);
	    boolean large = ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);
	    return (xlarge || large);
	}
}
