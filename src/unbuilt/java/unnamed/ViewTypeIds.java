/*
 * Holds viewTypeIds, a fixed table of ten int view type ids.
 */
package unnamed;

public final class ViewTypeIds extends ConstantTable {
  public static final int[] viewTypeIds = { 0, 11, 13, 14, 19, 25, 28, 21, 22, 26 };
}
