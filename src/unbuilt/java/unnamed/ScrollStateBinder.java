/*
 * View binding whose only retained state is the switch binding passed to the constructor along
 * with the root layout.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class ScrollStateBinder implements ViewBinding {
    @NonNull
    public final VendorSwitchBinding stateHolder;

    public ScrollStateBinder(@NonNull CoordinatorLayout rootView,
                              @NonNull VendorSwitchBinding stateHolder) {
        this.stateHolder = stateHolder;
    }

}
