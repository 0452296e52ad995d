/*
 * Implements the four ViewTransition.Listener callbacks it overrides with empty bodies, so start,
 * end, pause and cancel events are ignored.
 */
package unnamed;

public class NoOpListener
implements ViewTransition.Listener {

    @Override
    public void onTransitionStart(ViewTransition transition) {
    }

    @Override
    public void onTransitionEnd(ViewTransition transition) {
    }

    @Override
    public void onTransitionPause(ViewTransition transition) {
    }

    @Override
    public void onTransitionCancel(ViewTransition transition) {

    }
}
