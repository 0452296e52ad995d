/*
 * Defers loading one user's events until call(): it asks the owning EventRepository for them with
 * the given forceRefresh flag, then chains n with an EventFunction wrapping a ResultHandler for
 * that owner.
 */
package unnamed;

import io.reactivex.Single;

import java.util.concurrent.Callable;

public final class UserEventsCallable implements Callable {
    public final EventRepository owner;
    public final String userId;
    public final boolean forceRefresh;

    @Override
    public final Object call() {
        Single single = this.owner.loadUserEvents(this.userId, this.forceRefresh);
        EventRepository.ResultHandler handler = new EventRepository.ResultHandler(this.owner);
        return single.n(new EventFunction(handler, 3));
    }

    public UserEventsCallable(EventRepository owner, String userId, boolean forceRefresh) {
        this.owner = owner;
        this.userId = userId;
        this.forceRefresh = forceRefresh;
    }
}
