package unnamed;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class LineMetrics {
  public int mainSize;

  public float totalFlexGrow;

  public float totalFlexShrink;

  public int paddingMain;

  public int gapMain;

  public int crossExtent;

  public List<Integer> indices = new ArrayList<>();

  /** Min left of children. */
  public int minLeft = Integer.MAX_VALUE;

  /** Min top of children. */
  public int minTop = Integer.MAX_VALUE;

  /** Max right of children. */
  public int maxRight = Integer.MIN_VALUE;

  /** Max bottom of children. */
  public int maxBottom = Integer.MIN_VALUE;

  public int lineCrossSize;

  public int firstIndex;
  public int lastIndex;
  public int itemCount;
  public int maxCrossSize;

  /**
   * Example: mainSize 300 with paddingMain 20 leaves 280.
   */
  public int getAvailableMain() {
    return mainSize - paddingMain;
  }

  /** Extends the bounds by the child view, its margins and the given outer offsets. */
  public void accumulateBounds(View view, int outerLeft, int outerTop,
                        int outerRight, int outerBottom) {
    // Throws ClassCastException if the child's params are not ItemLayoutParams. Margins and
    // offsets push the bounds outward: subtracted on left and top, added on right and bottom. The
    // starting MAX and MIN values mean the first call sets all four bounds.
    ItemLayoutParams lp =
        (ItemLayoutParams) view.getLayoutParams();
    minLeft = Math.min(minLeft, view.getLeft() - lp.getMarginLeft() - outerLeft);
    minTop = Math.min(minTop, view.getTop() - lp.getMarginTop() - outerTop);
    maxRight = Math.max(maxRight, view.getRight() + lp.getMarginRight() + outerRight);
    maxBottom = Math.max(maxBottom, view.getBottom() + lp.getMarginBottom() + outerBottom);
  }
}
