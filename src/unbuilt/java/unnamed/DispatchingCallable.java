/*
 * Packs one of nine deferred actions into a single Callable: each constructor stores two arguments
 * plus a kind code from 0 to 8, and call() switches on that code, casts the arguments back and
 * runs the matching action. Kinds 1 to 3 hand their pair straight to Firebase helpers; the others
 * run a latch hand-off, a cached Single lookup, an optional-to-either conversion, a tag handler, a
 * cached per-user count and an emit to an Observable emitter. The arguments are held as Object, so
 * each branch relies on the constructor that set its kind having supplied matching types; a
 * mismatch surfaces only as a ClassCastException inside call().
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.FcmBroadcastProcessor;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigContainer;

import io.reactivex.ObservableEmitter;
import io.reactivex.Single;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

import kotlin.NoWhenBranchMatchedException;

public final class DispatchingCallable implements Callable {
    public final Object secondArg;
    public final Object firstArg;
    /**
     * Chooses the branch in call(); it is set only by the constructors, and kind 8 has no case of
     * its own, so it reaches the default branch.
     */
    public final int kind;

    @Override
    public final Object call() throws Exception {
        switch (this.kind) {
            case 0: {
                LatchedResult owner = (LatchedResult) this.firstArg;
                Callable callable = (Callable) this.secondArg;
                // The result is stored before the latch is counted down, and the finally block
                // releases a waiter whether the callable returns or throws; on a throw, result
                // keeps its earlier value and the exception leaves call().
                try {
                    owner.result = callable.call();
                } finally {
                    CountDownLatch latch = (CountDownLatch) owner.latch;
                    if (latch != null) {
                        latch.countDown();
                    }
                }
                // The value is handed back through owner.result, so the return value of this
                // branch carries nothing.
                return null;
            }
            case 1: {
                return FcmBroadcastProcessor.b((Context) this.firstArg, (Intent) this.secondArg);
            }
            case 2: {
                return FirebaseRemoteConfig.b((FirebaseRemoteConfig) this.firstArg, (FirebaseRemoteConfigSettings) this.secondArg);
            }
            case 3: {
                return ConfigCacheClient.a((ConfigCacheClient) this.firstArg, (ConfigContainer) this.secondArg);
            }
            case 4: {
                SingleCache cache = (SingleCache) this.firstArg;
                LoginCallback singleProducer = (LoginCallback) this.secondArg;
                Object cached = cache.get();
                Single single;
                // A null cached value counts as a miss; only then is the LoginCallback invoked, so
                // a hit never produces a new Single.
                if (cached != null) {
                    single = Single.just(cached);
                } else {
                    Single produced = (Single) singleProducer.invoke();
                    CacheWriter cacheWriter = new CacheWriter(cache);
                    // store the produced value in the cache
                    single = produced.h(new FunctionAdapter(cacheWriter, 19));
                }
                return single;
            }
            case 5: {
                StateSyncOwner owner = (StateSyncOwner) this.firstArg;
                String currentUserId = (String) this.secondArg;
                // Example: if a user id is stored and the keyed mapping yields v, the result is
                // Right(v), then swapped to Left(v); if the mapping is empty, fallbackLoader runs
                // and its value ends up as Right(loaded).
                OptionalValue stored = OptionalValues.fromNullable(owner.userIdSource.get());
                UserIdKeyFunction keyFunction = new UserIdKeyFunction(currentUserId);
                OptionalValue mapped = stored.flatMap(new OptionalFunction(keyFunction));
                FallbackLoader fallbackLoader = new FallbackLoader(owner, currentUserId);
                EitherValue either;
                if (mapped instanceof EmptyValue) {
                    Object loaded = fallbackLoader.invoke();
                    either = new EitherValue.Left<>(loaded);
                } else {
                    // Only EmptyValue and PresentValue are handled; any other OptionalValue
                    // subtype throws NoWhenBranchMatchedException rather than being silently
                    // ignored.
                    if (!(mapped instanceof PresentValue)) {
                        throw new NoWhenBranchMatchedException();
                    }
                    Object value = ((PresentValue) mapped).value;
                    either = new EitherValue.Right<>(value);
                }
                // swap the two sides
                EitherValue swapped;
                // The swap runs after the either is built, so the final sides are the reverse of
                // the ones chosen above.
                if (either instanceof EitherValue.Right) {
                    Object value = ((EitherValue.Right) either).value;
                    swapped = new EitherValue.Left<>(value);
                } else {
                    if (!(either instanceof EitherValue.Left)) {
                        throw new NoWhenBranchMatchedException();
                    }
                    Object value = ((EitherValue.Left) either).value;
                    swapped = new EitherValue.Right<>(value);
                }
                return swapped;
            }
            case 6: {
                TagController controller = (TagController) this.firstArg;
                String tag = (String) this.secondArg;
                // The tag is handled synchronously on the calling thread, and the unit result only
                // signals completion.
                controller.manager.handleTag(tag);
                return UnitValue.INSTANCE;
            }
            case 7: {
                UserCountRepository repository = (UserCountRepository) this.firstArg;
                String userId = (String) this.secondArg;
                // The stored pair survives only if UserIdFilter built from userId accepts it, and
                // is then reduced by PairValueSelector to the value that is read as the count.
                OptionalValue stored = OptionalValues.fromNullable(repository.store.get())
                        .filter(new UserIdFilter(userId))
                        .map(PairValueSelector.INSTANCE);
                Integer count;
                if (stored instanceof EmptyValue) {
                    // On a miss the provider's number is truncated to an int and written back
                    // paired with userId before it is returned.
                    int intValue = ((Number) repository.countProvider.invoke()).intValue();
                    Integer boxed = intValue;
                    repository.store.put(new ValuePair<>(userId, boxed));
                    count = intValue;
                } else {
                    if (!(stored instanceof PresentValue)) {
                        throw new NoWhenBranchMatchedException();
                    }
                    // A hit goes through Number.intValue, so any numeric type stored there is
                    // accepted.
                    count = ((Number) ((PresentValue) stored).value).intValue();
                }
                return count;
            }
            default: {
                ObservableEmitter emitter = (ObservableEmitter) this.firstArg;
                MappedSource mappedSource = (MappedSource) this.secondArg;
                int state = MappedSources.STATE;
                // A disposed emitter gets no item, but the mapping is also skipped, so apply runs
                // only when someone can receive its result.
                if (!emitter.isDisposed()) {
                    emitter.onNext(mappedSource.apply(mappedSource.source));
                }
                return UnitValue.INSTANCE;
            }
        }
    }

    /**
     * Overloads are picked by static argument types, so passing a null argument needs a cast to
     * reach the intended constructor and kind.
     */
    public DispatchingCallable(StateSyncOwner stateSyncOwner, String currentUserId) {
        this.kind = 5;
        this.firstArg = stateSyncOwner;
        this.secondArg = currentUserId;
    }

    public DispatchingCallable(Context context, Intent intent) {
        this.kind = 1;
        this.firstArg = context;
        this.secondArg = intent;
    }

    public DispatchingCallable(FirebaseRemoteConfig firebaseRemoteConfig, FirebaseRemoteConfigSettings firebaseRemoteConfigSettings) {
        this.kind = 2;
        this.firstArg = firebaseRemoteConfig;
        this.secondArg = firebaseRemoteConfigSettings;
    }

    public DispatchingCallable(ConfigCacheClient configCacheClient, ConfigContainer configContainer) {
        this.kind = 3;
        this.firstArg = configCacheClient;
        this.secondArg = configContainer;
    }

    public DispatchingCallable(TagController tagController, String tag) {
        this.kind = 6;
        this.firstArg = tagController;
        this.secondArg = tag;
    }

    public DispatchingCallable(ObservableEmitter observableEmitter, MappedSource mappedSource) {
        this.kind = 8;
        this.firstArg = observableEmitter;
        this.secondArg = mappedSource;
    }

    public DispatchingCallable(UserCountRepository repository, String userId) {
        this.kind = 7;
        this.firstArg = repository;
        this.secondArg = userId;
    }

    public DispatchingCallable(LatchedResult latchedResult, Callable callable) {
        this.kind = 0;
        this.firstArg = latchedResult;
        this.secondArg = callable;
    }

    public DispatchingCallable(SingleCache cache, LoginCallback loginCallback) {
        this.kind = 4;
        this.firstArg = cache;
        this.secondArg = loginCallback;
    }
}
