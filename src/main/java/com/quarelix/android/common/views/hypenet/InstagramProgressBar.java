package com.quarelix.android.common.views.hypenet;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.ProgressBar;

/**
 * The timer bar of one story slide: start() fills it over the animation duration (resuming where
 * pause() stopped it), reset() empties it, setToMax() fills it at once. The callback hears when a
 * started fill reaches the end; a bar that is reset or filled at once does not report.
 */
public class InstagramProgressBar extends ProgressBar {

    /** Told when a started fill reaches the end. */
    public interface Callback {
        void onAnimationEnd();
    }

    private static final int MAX = 1000;
    private static final long DEFAULT_DURATION_MS = 5000L;

    private long animationDuration = DEFAULT_DURATION_MS;
    private ValueAnimator animator;
    private Callback callback;

    public InstagramProgressBar(Context context) {
        this(context, null);
    }

    public InstagramProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    public InstagramProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setIndeterminate(false);
        setMax(MAX);
        setProgress(0);
    }

    public Callback getCallback() {
        return callback;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /** The time a full fill takes, in milliseconds. */
    public void setAnimationDuration(int durationMs) {
        if (durationMs > 0) {
            animationDuration = durationMs;
        }
    }

    /** Fills the bar from where it stands; a paused fill resumes. */
    public void start() {
        if (animator != null && animator.isPaused()) {
            animator.resume();
            return;
        }
        if (animator != null && animator.isRunning()) {
            return;
        }
        int from = getProgress() >= MAX ? 0 : getProgress();
        final ValueAnimator fill = ValueAnimator.ofInt(from, MAX);
        fill.setInterpolator(new LinearInterpolator());
        fill.setDuration(animationDuration * (MAX - from) / MAX);
        fill.addUpdateListener(animation -> setProgress((Integer) animation.getAnimatedValue()));
        fill.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled = false;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (animator == fill) {
                    animator = null;
                }
                if (!cancelled && callback != null) {
                    callback.onAnimationEnd();
                }
            }
        });
        animator = fill;
        fill.start();
    }

    public void pause() {
        if (animator != null && animator.isRunning()) {
            animator.pause();
        }
    }

    /** Stops the fill and empties the bar. */
    public void reset() {
        stopAnimator();
        setProgress(0);
    }

    /** Stops the fill and shows the bar full. */
    public void setToMax() {
        stopAnimator();
        setProgress(MAX);
    }

    private void stopAnimator() {
        if (animator != null) {
            ValueAnimator running = animator;
            animator = null;
            running.cancel();
        }
    }
}
