/*
 * Holds one presenter, fixed at construction, and forwards the context-available callback to its
 * inject method; the context passed in is not used.
 */
package unnamed;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

// Runs the presenter's injection once a context is available.
public class ContextCallback implements OnContextAvailableListener {
    public final ResponsePresenter presenter;

    public ContextCallback(ResponsePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onContextAvailable(Context context) {
        presenter.inject();
    }
}
