/*
 * Defines the outcomes of a sync: InProgress, Success, and Failure carrying a Throwable. Each
 * outcome prints a fixed label from toString. The interface holds one shared Success instance and
 * one shared InProgress instance, both created through their marker constructors with null.
 */
package unnamed;

import android.annotation.SuppressLint;

public interface SyncResult {

    @SuppressLint("SyntheticAccessor")
    SyncResult.Outcome.Success success = new SyncResult.Outcome.Success(null);

    @SuppressLint("SyntheticAccessor")
    SyncResult.Outcome.InProgress inProgress = new SyncResult.Outcome.InProgress(null);

    public abstract static class Outcome {

        public static final class InProgress extends SyncResult.Outcome {

            public InProgress(SyncResult$ConstructorMarker marker) {
            }

            @Override
            public String toString() {
                return "IN_PROGRESS";
            }
        }

        public static final class Success extends SyncResult.Outcome {

            /**
             * Unlike InProgress, Success also has a no-argument constructor, so instances other
             * than the shared one can be created.
             */
            public Success() {
            }

            public Success(SyncResult$ConstructorMarker marker) {
            }

            @Override
            public String toString() {
                return "SUCCESS";
            }
        }

        public static final class Failure extends SyncResult.Outcome {

            /**
             * toString calls getMessage on this cause, so it must be non-null by the time the
             * outcome is printed.
             */
            public final Throwable e;

            public Failure(Throwable e) {
                this.e = e;
            }

            @Override
            public String toString() {
                // Builds "FAILURE (" + message + ")". For example, a cause whose message is
                // "timeout" prints "FAILURE (timeout)".
                return StringBuilderFactory.create("FAILURE (").append(e.getMessage()).append(")").toString();
            }
        }
    }
}
