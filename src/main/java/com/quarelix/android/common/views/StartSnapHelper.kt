/*
 * Snaps a LinearLayoutManager list so that the chosen item's leading edge lines up with the padded
 * start, rather than centring it as the base LinearSnapHelper does. findSnapView picks the first
 * visible item or the one after it, and calculateDistanceToFinalSnap measures how far that item's
 * start lies from the padded start. The scroller from createSnapScroller animates that distance,
 * with a duration scaled by the distance. Horizontal fling velocity is clamped to
 * lowerBound..upperBound before the base class turns it into a target.
 */
package com.quarelix.android.common.views

import android.content.Context
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.view.animation.OvershootInterpolator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * This SnapHelper uses {@link OrientationHelper#getDecoratedStart} to guarantee
 * that scrolling is made to left end of the target view.
 */
class StartSnapHelper
constructor(var context : Context, var lowerBound : Int = -4000, var upperBound : Int = 4000) : LinearSnapHelper() {
    val TAG = StartSnapHelper::class.java.simpleName
    // Created on first use and reused afterwards.
    private var mVerticalHelper: OrientationHelper? = null
    private var mHorizontalHelper: OrientationHelper? = null
    // Adapter position of the latest snap target, written when the scroller finds it.
    var nextCurrentPosition = 0
    // Each axis the layout manager cannot scroll gets 0, so only the scrolling axis moves.
    override fun calculateDistanceToFinalSnap(layoutManager: RecyclerView.LayoutManager, targetView: View): IntArray? {
        val out = IntArray(2)
        out[0] = if (layoutManager.canScrollHorizontally()) {
            distanceToStart(targetView, getHorizontalHelper(layoutManager))
        } else {
            0
        }
        out[1] = if (layoutManager.canScrollVertically()) {
            distanceToStart(targetView, getVerticalHelper(layoutManager))
        } else {
            0
        }
        return out
    }

    override fun onFling(velocityX: Int, velocityY: Int): Boolean {
        // Only X is clamped; with the defaults, 6500 becomes 4000 and -9000 becomes -4000, while Y
        // passes through unchanged.
        val newVelocityX = velocityX.coerceIn(lowerBound, upperBound)

        return super.onFling(newVelocityX, velocityY)
    }

    private fun distanceToStart(targetView: View, helper: OrientationHelper?): Int {
        // A start at 120 with 16 padding gives 104, so the list scrolls forward 104 px to align
        // it.
        return helper!!.getDecoratedStart(targetView) - helper.startAfterPadding
    }

    override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
        return if (layoutManager is LinearLayoutManager) {
            if (layoutManager.canScrollHorizontally()) {
                getStartView(layoutManager, getHorizontalHelper(layoutManager))
            } else {
                getStartView(layoutManager, getVerticalHelper(layoutManager))
            }
        } else {
            // Other layout managers keep the base centring behaviour.
            super.findSnapView(layoutManager)
        }
    }

    protected override fun createSnapScroller(layoutManager: RecyclerView.LayoutManager): LinearSmoothScroller {
        return object : LinearSmoothScroller(context) {
            override fun onTargetFound(
                targetView: View,
                state: RecyclerView.State,
                action: Action
            ) {
                // targetPosition belongs to the scroller: it is the position that was asked to
                // scroll to.
                nextCurrentPosition = targetPosition
                val snapDistances = calculateDistanceToFinalSnap(
                    layoutManager,
                    targetView
                )!!

                val dx = snapDistances[0]
                val dy = snapDistances[1]

                val maxDistance = Math.max(Math.abs(dx), Math.abs(dy))
                Log.d(TAG, "distancetoscroll= $maxDistance")


                // Longer distances scroll relatively faster
                val factor = -0.00045000000000000004*maxDistance + 2
                var clampFactor = factor.coerceIn(0.65, 1.2)
                Log.d(TAG, "factor= $clampFactor")
                val time = calculateTimeForDeceleration(
                    Math.max(
                        Math.abs(dx),
                        Math.abs(dy)
                    )
                )
                val scaledTime = (time * clampFactor).toInt()
                // A zero distance gives zero time, so the action is left as it was.
                if (scaledTime > 0) {
                    action.update(
                        dx, dy,
                        scaledTime,
                        OvershootInterpolator(0.1f)
                    )
                }
            }

            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                // Milliseconds per pixel; at 480 dpi this gives 0.0625 ms per pixel, so higher
                // density screens move more pixels per millisecond.
                return 30f / displayMetrics.densityDpi
            }
        }
    }

    protected override fun createScroller(layoutManager: RecyclerView.LayoutManager): RecyclerView.SmoothScroller? {
        // Flings also go through the start-aligning snap scroller.
        return createSnapScroller(layoutManager)
    }

    private fun getStartView(layoutManager: RecyclerView.LayoutManager, helper: OrientationHelper?): View? {
        if (layoutManager is LinearLayoutManager) {
            val firstChild = layoutManager.findFirstVisibleItemPosition()
            val isLastItem =
                layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.itemCount - 1
            // Returning null means no snap, both when nothing is visible and once the last item is
            // fully visible, so the list can rest at its end.
            if (firstChild == RecyclerView.NO_POSITION || isLastItem) {
                return null
            }
            val child = layoutManager.findViewByPosition(firstChild)
            // The first child is kept if at least half of its decorated size is still visible;
            // otherwise the next item is chosen.
            return if (helper!!.getDecoratedEnd(child) >= helper.getDecoratedMeasurement(child) / 2
                && helper.getDecoratedEnd(child) > 0
            ) {
                child
            } else {
                if (layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.itemCount - 1) {
                    null
                } else {
                    layoutManager.findViewByPosition(firstChild + 1)
                }
            }
        }
        return super.findSnapView(layoutManager)
    }

    private fun getVerticalHelper(layoutManager: RecyclerView.LayoutManager): OrientationHelper? {
        if (mVerticalHelper == null) {
            mVerticalHelper = OrientationHelper.createVerticalHelper(layoutManager)
        }
        return mVerticalHelper
    }

    private fun getHorizontalHelper(layoutManager: RecyclerView.LayoutManager): OrientationHelper? {
        if (mHorizontalHelper == null) {
            mHorizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager)
        }
        return mHorizontalHelper
    }
}
