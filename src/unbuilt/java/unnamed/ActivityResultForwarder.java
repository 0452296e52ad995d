/*
 * Forwards activity results from a callback-manager handler to an activity host: each result code
 * and intent is passed, together with the stored callbacks, to the host's onActivityResult. It is
 * always reported as handled.
 */
package unnamed;

import android.content.Intent;

import androidx.annotation.Nullable;

public final class ActivityResultForwarder implements CallbackManagerImpl.CallbackHandler {
    public final ActivityHost host;
    public final ActivityResultCallbacks callbacks;

    @Override
    public final boolean onActivityResult(int i, @Nullable Intent intent) {
        ActivityHost host = this.host;
        ActivityResultCallbacks callbacks = this.callbacks;
        // Throws at once if the stored host is null, before any forwarding happens.
        Intrinsics.checkNotNullParameter(host, "this$0");
        host.onActivityResult(i, intent, callbacks);
        return true;
    }

    public ActivityResultForwarder(ActivityHost activityHost, ActivityResultCallbacks activityResultCallbacks) {
        this.host = activityHost;
        this.callbacks = activityResultCallbacks;
    }
}
