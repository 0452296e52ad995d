/*
 * Forwards a click to the fragment's action handler, choosing the primary action for id 0 and the
 * secondary action for every other id.
 */
package unnamed;

import android.view.View;

public final class ActionClickListener implements View.OnClickListener {
    public final int clickId;
    public final BookmarkedArticleListFragment section;

    @Override
    public final void onClick(View view) {
        switch (clickId) {
            case 0:
                // Skips the call while the fragment has no context, such as before attach or after
                // detach.
                if (section.getContext() != null) {
                    section.getActionHandler().onPrimaryActionClicked(section);
                }
                return;
            default:
                if (section.getContext() != null) {
                    section.getActionHandler().onSecondaryActionClicked(section);
                }
                return;
        }
    }

    public ActionClickListener(BookmarkedArticleListFragment section, int clickId) {
        this.clickId = clickId;
        this.section = section;
    }

}
