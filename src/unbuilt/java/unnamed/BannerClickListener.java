/*
 * Handles clicks on a consent banner by mapping an integer id to one of the owner fragment's
 * actions: accepting or rejecting all, opening settings, showing the vendor list or closing the
 * banner. Accept and reject both update consent through the view model, dispatch a UI event and
 * then complete consent, passing the same interaction label to both calls.
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.Fragment;

public final class BannerClickListener implements View.OnClickListener {
    public final int clickId;
    public final ConsentBannerFragment owner;

    @Override
    public final void onClick(View view) {
        // clickId selects which banner button this listener serves
        switch (clickId) {
            // Accept-all dispatches event 3, while reject-all further down dispatches event 4.
            case 0:
                owner.getViewModel().updateConsent("Banner - Allow All");
                owner.eventDispatcher.dispatch(new UiEvent(3), owner.eventListener);
                owner.completeConsent("Banner - Allow All");
                return;
            // Ids 1 and 2 behave identically and both open settings.
            case 1:
                owner.openSettings();
                return;
            case 2:
                owner.openSettings();
                return;
            case 3:
                {
                    Fragment vendorsListFragment = owner.vendorsListFragment;
                    // The isAdded check keeps the single shared dialog instance from being shown
                    // twice, and the activity check keeps requireActivity from throwing; arguments
                    // are set before show so the list opens with filtering off.
                    if (!vendorsListFragment.isAdded() && owner.getActivity() != null) {
                        Fragment listFragment = owner.vendorsListFragment;
                        Pair[] pairs = new Pair[1];
                        pairs[0] = new Pair<>("IS_FILTERED_VENDOR_LIST", Boolean.FALSE);
                        listFragment.setArguments(BundleUtils.bundleOf(pairs));
                        VendorListFragment dialog = owner.vendorsListFragment;
                        dialog.show(owner.requireActivity().getSupportFragmentManager(), "OT_VENDOR_LIST");
                        // Event 12 is dispatched only when the dialog was actually shown.
                        owner.eventDispatcher.dispatch(new UiEvent(12), owner.eventListener);
                    }
                    return;
                }
            case 4:
                owner.getViewModel().updateConsent("Banner - Reject All");
                owner.eventDispatcher.dispatch(new UiEvent(4), owner.eventListener);
                owner.completeConsent("Banner - Reject All");
                return;
            // Ids 5 and 6 close with the Close label; id 7 and any other id, negatives included,
            // close with the Continue Without Accepting label.
            case 5:
                owner.closeBanner(true, "Banner - Close");
                return;
            case 6:
                owner.closeBanner(true, "Banner - Close");
                return;
            case 7:
                owner.closeBanner(true, "Banner - Continue Without Accepting");
                return;
            default:
                owner.closeBanner(true, "Banner - Continue Without Accepting");
                return;
        }
    }

    public BannerClickListener(ConsentBannerFragment owner, int clickId) {
        this.clickId = clickId;
        this.owner = owner;
    }
}
