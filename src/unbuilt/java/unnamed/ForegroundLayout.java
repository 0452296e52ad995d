/*
 * Draws an optional foreground Drawable over a layout's content, placed by a gravity value within
 * either the whole view or its padded area. Layout and size callbacks set a dirty flag, and draw()
 * recomputes the Drawable's bounds only while that flag is set, so placement is worked out on the
 * next draw after a change. State, hotspot and jump-to-state events are forwarded to the Drawable,
 * and setForeground manages the Drawable's callback and whether the view draws at all.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;

public class ForegroundLayout extends androidx.appcompat.widget.e {
    public Drawable foreground;
    public final Rect selfBounds;
    public final Rect overlayBounds;
    public int foregroundGravity;
    /**
     * True places the foreground over the full view; false keeps it inside the padding.
     */
    public boolean foregroundInBounds;
    /**
     * Set by onLayout and onSizeChanged and cleared by draw() when it recomputes bounds.
     */
    public boolean boundsChanged;

    public ForegroundLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    @Override
    public void draw(Canvas canvas) {
        // The foreground is drawn after super.draw so it lands on top of the content.
        super.draw(canvas);
        Drawable drawable = this.foreground;
        if (drawable == null) return;
        if (this.boundsChanged) {
            this.boundsChanged = false;
            Rect selfRect = this.selfBounds;
            Rect overlayRect = this.overlayBounds;
            // Sizes come from the view's own edges, so the rectangle is in local coordinates; a
            // 200 by 100 view with padding 10 on each side gives (10, 10, 190, 90) when
            // foregroundInBounds is false.
            int width = this.getRight() - this.getLeft();
            int height = this.getBottom() - this.getTop();
            if (this.foregroundInBounds) {
                selfRect.set(0, 0, width, height);
            } else {
                selfRect.set(this.getPaddingLeft(), this.getPaddingTop(), width - this.getPaddingRight(), height - this.getPaddingBottom());
            }
            // Places a rectangle of the drawable's intrinsic size inside selfRect according to
            // foregroundGravity; the result stays as the Drawable's bounds until the flag is set
            // again.
            Gravity.apply(this.foregroundGravity, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), selfRect, overlayRect);
            drawable.setBounds(overlayRect);
        }
        drawable.draw(canvas);
    }

    @Override
    @TargetApi(value=21)
    public void drawableHotspotChanged(float x, float y) {
        super.drawableHotspotChanged(x, y);
        Drawable drawable = this.foreground;
        if (drawable == null) return;
        drawable.setHotspot(x, y);
    }

    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
        Drawable drawable = this.foreground;
        if (drawable == null) return;
        if (!drawable.isStateful()) return;
        this.foreground.setState(this.getDrawableState());
    }

    @Override
    public Drawable getForeground() {
        return this.foreground;
    }

    @Override
    public int getForegroundGravity() {
        return this.foregroundGravity;
    }

    @Override
    public void jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState();
        Drawable drawable = this.foreground;
        if (drawable == null) return;
        drawable.jumpToCurrentState();
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // OR keeps a pending true from onSizeChanged even when this layout pass reports no change.
        this.boundsChanged |= changed;
    }

    @Override
    public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        this.boundsChanged = true;
    }

    @Override
    public void setForeground(Drawable drawable) {
        Drawable previous = this.foreground;
        // Passing the current instance again does nothing, avoiding a needless relayout.
        if (previous == drawable) {
            return;
        }
        if (previous != null) {
            // The old drawable is detached and its scheduled work dropped so it can no longer
            // invalidate or animate this view.
            previous.setCallback(null);
            this.unscheduleDrawable(this.foreground);
        }
        this.foreground = drawable;
        if (drawable != null) {
            // Without clearing the will-not-draw flag, draw() would never run and the foreground
            // would stay invisible.
            this.setWillNotDraw(false);
            drawable.setCallback(this);
            if (drawable.isStateful()) {
                drawable.setState(this.getDrawableState());
            }
            if (this.foregroundGravity == 119) {
                drawable.getPadding(new Rect());
            }
        } else {
            this.setWillNotDraw(true);
        }
        // boundsChanged is not set here, so new bounds are computed only once onLayout reports a
        // change or the size changes.
        this.requestLayout();
        this.invalidate();
    }

    @Override
    public void setForegroundGravity(int gravity) {
        if (this.foregroundGravity == gravity) {
            return;
        }
        int adjusted = gravity;
        // Example: gravity 0x05 has bits in 0x800007 and stays, but has none in 0x70, so it
        // becomes 0x35; gravity 0 becomes 0x800033.
        if ((0x800007 & gravity) == 0) {
            adjusted = gravity | 0x800003;
        }
        gravity = adjusted;
        if ((adjusted & 0x70) == 0) {
            gravity = adjusted | 0x30;
        }
        this.foregroundGravity = gravity;
        if (gravity == 119) {
            Drawable drawable = this.foreground;
            if (drawable != null) {
                Rect padding = new Rect();
                drawable.getPadding(padding);
            }
        }
        this.requestLayout();
    }

    @Override
    public boolean verifyDrawable(Drawable drawable) {
        // Accepting the foreground lets its invalidation and scheduling requests through the
        // callback take effect.
        boolean verified = super.verifyDrawable(drawable) || drawable == this.foreground ? true : false;
        return verified;
    }

    public ForegroundLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.selfBounds = new Rect();
        this.overlayBounds = new Rect();
        // Defaults apply before the styled attributes, which override them only when present.
        this.foregroundGravity = 119;
        this.foregroundInBounds = true;
        this.boundsChanged = false;
        int[] styleable = AttrArrays.FOREGROUND_LAYOUT;
        ThemeChecks.checkTheme(context, attrs, defStyle, 0);
        ThemeChecks.checkAttributes(context, attrs, styleable, defStyle, 0, new int[0]);
        // Index 0 holds the drawable, 1 the gravity and 2 the in-bounds flag; the gravity goes
        // straight into the field, so the masking in setForegroundGravity is not applied to it.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, styleable, defStyle, 0);
        this.foregroundGravity = typedArray.getInt(1, this.foregroundGravity);
        Drawable drawable = typedArray.getDrawable(0);
        if (drawable != null) {
            // Runs after the gravity is read, so the gravity check inside setForeground sees the
            // styled value.
            this.setForeground(drawable);
        }
        this.foregroundInBounds = typedArray.getBoolean(2, true);
        typedArray.recycle();
    }
}
