/*
 * Turns a style resource into an immutable set of calendar item colors, stroke, shape and insets,
 * and applies it to a TextView as its background. create reads every value from the styled
 * attributes before recycling them, then passes them to the constructor. applyStyle later builds a
 * fill drawable and a mask drawable on the same shape, wraps them in a ripple tinted from the text
 * color, and insets the result.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.RippleDrawable;
import android.view.View;
import android.widget.TextView;

import java.util.WeakHashMap;

public final class CalendarItemStyle {

    public final ShapeAppearance shapeAppearance;
    public final Rect insets;
    public final int strokeWidth;
    public final ColorStateList textColor;
    public final ColorStateList strokeColor;
    public final ColorStateList backgroundColor;

    public CalendarItemStyle(
            ColorStateList backgroundColor,
            ColorStateList textColor,
            ColorStateList strokeColor,
            int strokeWidth,
            ShapeAppearance shapeAppearance,
            Rect insets) {
        // All four insets are checked before any field is assigned, and the same Rect object is
        // then kept as the insets field.
        ArgumentChecks.checkNonNegative(insets.left);
        ArgumentChecks.checkNonNegative(insets.top);
        ArgumentChecks.checkNonNegative(insets.right);
        ArgumentChecks.checkNonNegative(insets.bottom);
        this.insets = insets;
        this.textColor = textColor;
        this.backgroundColor = backgroundColor;
        this.strokeColor = strokeColor;
        this.strokeWidth = strokeWidth;
        this.shapeAppearance = shapeAppearance;
    }

    /**
     * Creates a new instance based on the values of the provided {@code style}.
     */
    public static CalendarItemStyle create(Context context, int style) {
        // A style id of 0 is refused up front, before any attribute lookup.
        ArgumentChecks.checkArgument(
                style != 0,
                "Cannot create a CalendarItemStyle with a styleResId of 0");
        TypedArray styledAttributes = context.obtainStyledAttributes(style, StyleableAttrs.calendarItem);

        // Attribute indices do not follow Rect order: index 0 gives left, 2 top, 1 right and 3
        // bottom, and each defaults to 0 px when the attribute is absent.
        int insetLeft = styledAttributes.getDimensionPixelOffset(
                0,
                0);
        int insetTop = styledAttributes.getDimensionPixelOffset(
                2,
                0);
        int insetRight = styledAttributes.getDimensionPixelOffset(
                1,
                0);
        int insetBottom = styledAttributes.getDimensionPixelOffset(
                3,
                0);
        Rect insets = new Rect(insetLeft, insetTop, insetRight, insetBottom);
        ColorStateList backgroundColor = StyledResources.getColorStateList(context, styledAttributes, 4);
        ColorStateList textColor = StyledResources.getColorStateList(context, styledAttributes, 9);
        ColorStateList strokeColor = StyledResources.getColorStateList(context, styledAttributes, 7);
        // Stroke width defaults to 0, and both shape resource ids default to 0 before being handed
        // to the shape builder together with the overlay.
        int strokeWidth = styledAttributes.getDimensionPixelSize(8, 0);
        int shapeAppearanceResId = styledAttributes.getResourceId(5, 0);
        int shapeAppearanceOverlayResId = styledAttributes.getResourceId(6, 0);
        ShapeAppearance shapeAppearance =
                ShapeAppearance.builder(context, shapeAppearanceResId, shapeAppearanceOverlayResId).build();
        // Recycling comes after the last read, since a TypedArray must not be read once it is
        // recycled.
        styledAttributes.recycle();
        return new CalendarItemStyle(
                backgroundColor, textColor, strokeColor, strokeWidth, shapeAppearance, insets);
    }

    public void applyStyle(TextView textView) {
        // Both drawables get the same shape, but only fillDrawable gets color and stroke;
        // strokeDrawable becomes the ripple's mask, so the ripple is clipped to that shape.
        ShapedBackgroundDrawable fillDrawable = new ShapedBackgroundDrawable();
        ShapedBackgroundDrawable strokeDrawable = new ShapedBackgroundDrawable();
        fillDrawable.setShapeAppearanceModel(shapeAppearance);
        strokeDrawable.setShapeAppearanceModel(shapeAppearance);
        fillDrawable.setFillColor(backgroundColor);
        fillDrawable.setStroke(strokeWidth, strokeColor);

        textView.setTextColor(textColor);

        // The ripple uses textColor at alpha 30 out of 255, so textColor must be non-null here.
        RippleDrawable rippleDrawable = new RippleDrawable(
                textColor.withAlpha(30), fillDrawable, strokeDrawable);

        // The insets wrap the ripple, so fill, stroke and ripple are all drawn inside the inset
        // bounds.
        InsetDrawable drawable = new InsetDrawable(
                rippleDrawable, insets.left, insets.top, insets.right, insets.bottom);
        WeakHashMap<View, ViewAnimation> animationMap = ViewSupport.animationMap;
        ViewSupport.BackgroundHelper.setBackground(textView, drawable);
    }
}
