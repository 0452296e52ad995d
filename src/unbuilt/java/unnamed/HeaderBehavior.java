/*
 * Turns vertical touch drags on a header into offset changes and, on release, into a fling
 * animated frame by frame. onInterceptTouchEvent decides on ACTION_DOWN whether a drag starts,
 * recording the pointer, the last y and a VelocityTracker. onTouchEvent then moves the offset on
 * ACTION_MOVE. On ACTION_UP it measures velocity, starts an OverScroller and posts FlingRunnable.
 * Offset storage and clamping come from subclasses through clampAndSetOffset and
 * getTopAndBottomOffset. The code casts itself to AppBarLayout.BaseBehavior and the child to
 * AppBarLayout, so other pairings throw ClassCastException on those events.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import java.lang.ref.WeakReference;

/**
 * Behavior for a header that can be dragged and flung vertically off screen.
 *
 * @param <V> The View type that this Behavior operates on
 */

public abstract class HeaderBehavior<V extends View> extends Behavior<V>
{
	private static final int INVALID_POINTER = -1;

	public int activePointerId = INVALID_POINTER;
	public Runnable flingRunnable;
	public OverScroller scroller;
	public boolean isBeingDragged;
	public int lastTouchY;
	/**
	 * -1 marks the slop as not yet read; it is filled from the parent's ViewConfiguration on the
	 * first intercepted event.
	 */
	public int touchSlop = -1;
	public VelocityTracker velocityTracker;

	/**
	 * Set the offset of the layout without limiting it.
	 *
	 * @param parent        - The {@link CoordinatorLayout} that the view is a child of. In most cases,
	 *                      this is the parent of {@code layout}
	 * @param layout        - The layout which the user has started scrolling
	 * @param newOffset     - The main desired offset of {@code layout}
	 * @return The offset actually applied to {@code layout}
	 */
	public int setTopAndBottomOffset(CoordinatorLayout parent, V layout, int newOffset) {
		return clampAndSetOffset(parent, layout, newOffset, Integer.MIN_VALUE, Integer.MAX_VALUE);
	}


	public HeaderBehavior()
	{

	}

	public HeaderBehavior(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(CoordinatorLayout parent, V child, MotionEvent ev)
	{
		if (touchSlop < 0)
			touchSlop = ViewConfiguration.get(parent.getContext()).getScaledTouchSlop();

		// A drag already in progress is claimed once the finger moves more than the slop from the
		// last recorded y; with a slop of 8, a 10 px move intercepts.
		if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && isBeingDragged)
		{
			if (activePointerId == INVALID_POINTER)
				return false;

			int pointerIndex = ev.findPointerIndex(activePointerId);
			if (pointerIndex == -1)
				return false;

			final int y = (int) ev.getY(pointerIndex);
			final int yDiff = Math.abs(y - lastTouchY);
			if (yDiff > touchSlop)
			{
				lastTouchY = y;
				return true;
			}
		}

		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN)
		{
			activePointerId = INVALID_POINTER;

			final int x = (int) ev.getX();
			final int y = (int) ev.getY();

			boolean canDragView;
			// Drag only when the last nested scrolling child is missing or scrolled to its top
			var headerBehavior = (AppBarLayout.BaseBehavior) this;
			WeakReference scrollRef = headerBehavior.a_11;
			if (scrollRef != null)
			{
				View scroll = (View) scrollRef.get();
				canDragView = scroll != null && scroll.isShown() && !scroll.canScrollVertically(-1);
			}
			else
			{
				canDragView = true;
			}

			isBeingDragged = canDragView && parent.q(child, x, y);
			if (isBeingDragged)
			{
				lastTouchY = y;
				activePointerId = ev.getPointerId(0);
				if (velocityTracker == null)
					velocityTracker = VelocityTracker.obtain();

				// Touching down during a running fling stops it and intercepts at once, so the
				// header stops under the finger.
				if (scroller != null && !scroller.isFinished())
				{
					scroller.abortAnimation();
					return true;
				}
			}

		}
		// Every event seen while tracking is fed to the tracker, so the velocity on ACTION_UP
		// covers the whole gesture.
		if (velocityTracker != null)
			velocityTracker.addMovement(ev);

		return false;
	}

	@Override
	public boolean onTouchEvent(CoordinatorLayout parent, V child, MotionEvent ev)
	{
		boolean handled = false;

		switch (ev.getActionMasked())
		{
			case MotionEvent.ACTION_UP:
				if (velocityTracker != null)
				{
					velocityTracker.addMovement(ev);
					velocityTracker.computeCurrentVelocity(1000);
					float yv = velocityTracker.getYVelocity(activePointerId);

					// Fling offsets are bounded between minus the total scroll range and 0.
					int minOffset = -((AppBarLayout) child).getTotalScrollRange();
					if (flingRunnable != null)
					{
						child.removeCallbacks(flingRunnable);
						flingRunnable = null;
					}

					if (scroller == null)
						scroller = new OverScroller(child.getContext());

					scroller.fling(
						0, getCurrentOffset(),
						0, Math.round(yv),
						0, 0,
						minOffset, 0
					);

					// When the scroller has nothing to animate, the calls FlingRunnable makes at
					// its end run here immediately.
					if (scroller.computeScrollOffset())
					{
						flingRunnable = new FlingRunnable(parent, child);
						ViewCompat.IMPL.postOnAnimation(child, flingRunnable);
					}
					else
					{
						var behavior = (AppBarLayout.BaseBehavior) this;
						var layout = (AppBarLayout) child;
						behavior.D(parent, layout);
						if (layout.e_3)
							layout.e(layout.f(behavior.A(parent)));
					}
					handled = true;
				}
				// no break

			case MotionEvent.ACTION_CANCEL:
				isBeingDragged = false;
				activePointerId = INVALID_POINTER;
				if (velocityTracker != null)
				{
					velocityTracker.recycle();
					velocityTracker = null;
				}
				break;

			case MotionEvent.ACTION_MOVE:
				int activePointerIndex = ev.findPointerIndex(activePointerId);
				if (activePointerIndex == -1)
					return false;

				final int y = (int) ev.getY(activePointerIndex);
				final int yDiff = lastTouchY - y;
				lastTouchY = y;

				// Scroll event
				scrollRelative(parent, child, yDiff, -((AppBarLayout) child).getDownNestedScrollRange(), 0);
				break;

			case MotionEvent.ACTION_POINTER_UP:
				final int actionIndex = ev.getActionIndex();
				// The other pointer takes over: when index 0 lifts, index 1 becomes active,
				// otherwise index 0 does, and its y is rounded by adding 0.5.
				activePointerId = ev.getPointerId(actionIndex == 0 ? 1 : 0);
				lastTouchY = (int) (ev.getY(actionIndex == 0 ? 1 : 0) + 0.5f);
				break;
		}

		if (velocityTracker != null)
			velocityTracker.addMovement(ev);

		// Returns true while dragging, and on the ACTION_UP that started a fling or settle.
		return handled || isBeingDragged;
	}

	public final int scrollRelative(CoordinatorLayout parent, V view, int yDiff, int minOffset, int maxOffset)
	{
		final int curOffset = getTopAndBottomOffset();
		// yDiff is the last y minus the new y, so a finger moving up 12 px gives yDiff 12 and an
		// offset 12 lower before the subclass clamps it.
		return clampAndSetOffset(parent, view, curOffset - yDiff, minOffset, maxOffset);
	}

	public abstract int clampAndSetOffset(CoordinatorLayout parent, V view, int newOffset, int minOffset, int maxOffset);

	public abstract int getTopAndBottomOffset();

	/**
	 * Each run advances the scroller and reposts itself on the next animation frame until the
	 * scroller finishes, then runs the settle calls once; a null view or scroller ends it
	 * silently.
	 */
	public class FlingRunnable implements Runnable
	{
		public final CoordinatorLayout parent;
		public final V view;

		public FlingRunnable(CoordinatorLayout parent, V view)
		{
			this.parent = parent;
			this.view = view;
		}

		@Override
		public void run() {
			if (view == null || scroller == null)
				return;

			if (scroller.computeScrollOffset())
			{
				HeaderBehavior.this.setTopAndBottomOffset(parent, view, scroller.getCurrY());
				// Post ourselves
				ViewCompat.IMPL.postOnAnimation(view, this);
			}
			else
			{
				var behavior = (AppBarLayout.BaseBehavior) HeaderBehavior.this;
				var layout = (AppBarLayout) view;
				behavior.D(parent, layout);
				if (layout.e_3)
					layout.e(layout.f(behavior.A(parent)));
			}
		}
	}

}
