/*
 * Runnable holding one of four deferred actions, chosen by the constructor that built it: saving
 * consent and dispatching events, passing a value to one of two profileinstaller callbacks, or
 * refreshing an article's bookmark state. Each constructor fixes taskId and stores a target, an
 * int argument and an object payload. run casts these back to the types that constructor accepted,
 * so the pairing of taskId and field types must stay in step.
 */
package unnamed;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.tallatia.editorial.utils.ArticleAdapterHelper;
import com.onetrust.otpublishers.headless.Internal.Log.OTLogger;

public final class TaskRunnable implements Runnable {
    public final int taskId;
    public final Object target;
    public final int argument;
    public final Object payload;

    @Override
    public final void run() {
        // taskId is fixed by the constructor that was used
        switch (taskId) {
            // Saves consent with the interaction type, then dispatches the caller's event type,
            // then event 17 tagged with the same interaction type, in that order.
            case 0:
                {
                    ConsentRepository repository = (ConsentRepository) target;
                    String interactionType = (String) payload;
                    int eventType = argument;
                    OTLogger.a(4, "OneTrust", "Saving Consent on BG thread");
                    repository.headlessSdk.saveConsent(interactionType);
                    repository.eventDispatcher.dispatch(new UiEvent(eventType), repository.eventListener);
                    UiEvent event = new UiEvent(17);
                    event.interactionType = interactionType;
                    repository.eventDispatcher.dispatch(event, repository.eventListener);
                    return;
                }
            // Ids 1 and 2 pass the stored int and object unchanged to the profileinstaller target.
            case 1:
                ((androidx.profileinstaller.b) target).a_8.a(argument, payload);
                return;
            case 2:
                ((androidx.profileinstaller.e.b) target).a(argument, payload);
                return;
            // Only taskId 3 reaches this branch, since the constructors set no other value.
            default:
                {
                    GeneralArticleListFragment fragment = (GeneralArticleListFragment) target;
                    int position = argument;
                    ArticleAdapterHelper helper = (ArticleAdapterHelper) payload;
                    GeneralArticleListFragment.ArticleAdapter articleAdapter = fragment.articleAdapter;
                    // Both steps are skipped when the fragment has no adapter; the refresh covers
                    // just the single item at position.
                    if (articleAdapter != null) {
                        Context context = fragment.requireContext();
                        helper.updateBookmarkState(context, articleAdapter, position);
                    }
                    RecyclerView.Adapter<?> adapter = fragment.articleAdapter;
                    if (adapter != null) {
                        adapter.notifyItemRangeChanged(position, 1, null);
                    }
                    return;
                }
            }

    }

    public TaskRunnable(androidx.profileinstaller.b source, int i, Object obj) {
        this.taskId = 1;
        this.target = source;
        this.argument = i;
        this.payload = obj;
    }

    public TaskRunnable(androidx.profileinstaller.e.b callback, int i, Object obj) {
        this.taskId = 2;
        this.target = callback;
        this.argument = i;
        this.payload = obj;
    }

    /**
     * Unlike the other constructors, this one stores the string as payload and the int as the
     * event type dispatched later.
     */
    public TaskRunnable(ConsentRepository consentRepository, String str, int i) {
        this.taskId = 0;
        this.target = consentRepository;
        this.payload = str;
        this.argument = i;
    }

    public TaskRunnable(GeneralArticleListFragment generalArticleListFragment, int i, ArticleAdapterHelper articleAdapterHelper) {
        this.taskId = 3;
        this.target = generalArticleListFragment;
        this.argument = i;
        this.payload = articleAdapterHelper;
    }
}
