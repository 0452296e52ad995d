/*
 * Runnable that sets the action menu view's horizontal translation to what the bottom app bar
 * computes from the stored offset and end-alignment flag.
 */
package unnamed;

import androidx.appcompat.widget.ActionMenuView;

import com.google.android.material.bottomappbar.BottomAppBar;

public class BottomAppBarTranslator implements Runnable {
    public final BottomAppBar bar;
    public final ActionMenuView menuView;
    public final boolean endAligned;
    public final int offset;

    public BottomAppBarTranslator(BottomAppBar bar, ActionMenuView menuView, int offset, boolean endAligned) {
        this.bar = bar;
        this.menuView = menuView;
        this.offset = offset;
        this.endAligned = endAligned;
    }

    @Override
    public void run() {
        // Recomputed on every run from the bar's state at that moment, since only the inputs are
        // stored.
        this.menuView.setTranslationX(this.bar.getActionMenuViewTranslationX(this.menuView, this.offset, this.endAligned));
    }
}
