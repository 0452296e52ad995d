/*
 * Records the x position of each touch on a view in the owning SwipeArticleController's touchX and
 * returns false, so the event isn't consumed and the view's own handling still runs.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

public final class TouchPositionListener implements View.OnTouchListener {
    public final SwipeArticleController owner;

    public TouchPositionListener(SwipeArticleController swipeArticleController) {
        this.owner = swipeArticleController;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View it, MotionEvent motionEvent) {
        SwipeArticleController swipeArticleController = this.owner;
        int i = SwipeArticleController.DEFAULT_INDEX;
        Checks.checkParameter(swipeArticleController, "this$0");
        swipeArticleController.touchX = motionEvent.getX();
        return false;
    }
}
