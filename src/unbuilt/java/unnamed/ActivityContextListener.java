/*
 * Adapts an injectable activity to the context-listener callback, so each context-available event
 * calls that activity's inject method.
 */
package unnamed;

import android.content.Context;

public class ActivityContextListener implements ContextListener {
    public final InjectableActivity injector;

    public ActivityContextListener(InjectableActivity injector) {
        this.injector = injector;
    }

    @Override
    public void onContextAvailable(Context context) {
        injector.inject();
    }
}
