/*
 * Wraps a Runnable as a Choreographer frame callback so the task runs when a frame is dispatched.
 */
package unnamed;

import android.view.Choreographer;

public final class FrameRunnable implements Choreographer.FrameCallback {

    public final int kind;
    public final Runnable task;

    public FrameRunnable(Runnable task, int kind) {
        this.kind = kind;
        this.task = task;
    }

    @Override // android.view.Choreographer.FrameCallback
    public final void doFrame(long frameTimeNanos) {
        // Every kind value, 0 or any other, simply runs the task, and the frame time is not used.
        switch (kind) {
            case 0:
                task.run();
                return;
            default:
                task.run();
                return;
        }
    }
}
