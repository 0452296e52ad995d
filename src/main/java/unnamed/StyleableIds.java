/*
 * Holds eleven constant int arrays, each listed in ascending numeric order, with several arrays
 * sharing values.
 */
package unnamed;

public final class StyleableIds {
  /**
   * Every value here also appears in tenthAttrs, in the same relative order.
   */
  public static final int[] firstAttrs = new int[] {
      16843247,
      16843248,
      16843249,
      2130968951,
      2130969625,
      2130969626
  };

  public static final int[] secondAttrs = new int[] {
      16843250,
      16843251,
      16843252,
      16843253,
      16843254,
      16843255,
      2130968944,
      2130968945,
      2130968946,
      2130968950,
      2130969416,
      2130969474
  };

  /**
   * Its single value, 2130969805, is also the last entry of fourthAttrs.
   */
  public static final int[] thirdAttrs = new int[] {
      2130969805
  };

  /**
   * Same as fifthAttrs with 2130969805 appended, so the first four positions of both arrays hold
   * identical values.
   */
  public static final int[] fourthAttrs = new int[] {
      16842930,
      16843256,
      2130969009,
      2130969010,
      2130969805
  };

  public static final int[] fifthAttrs = new int[] {
      16842930,
      16843256,
      2130969009,
      2130969010
  };

  /**
   * The largest array, with 36 entries; its value 16842994 also appears in ninthAttrs.
   */
  public static final int[] sixthAttrs = new int[] {
      16842754,
      16842765,
      16842766,
      16842994,
      16843233,
      16843238,
      16843240,
      16843241,
      16843242,
      16843243,
      16843244,
      16843245,
      16843246,
      16843491,
      16844124,
      16844129,
      2130968629,
      2130968631,
      2130968937,
      2130968940,
      2130968996,
      2130968998,
      2130969097,
      2130969127,
      2130969132,
      2130969159,
      2130969190,
      2130969201,
      2130969430,
      2130969457,
      2130969535,
      2130969547,
      2130969568,
      2130969624,
      2130969754,
      2130969823
  };

  public static final int[] seventhAttrs = new int[] {
      16843239,
      2130969154,
      2130969431
  };

  public static final int[] eighthAttrs = new int[] {
      16843039,
      16843040,
      2130969355,
      2130969360
  };

  public static final int[] ninthAttrs = new int[] {
      16842994,
      16843062,
      2130968622,
      2130969366,
      2130969532,
      2130969557,
      2130969801
  };

  /**
   * Identical in content and order to eleventhAttrs, ten entries each, and a superset of
   * firstAttrs.
   */
  public static final int[] tenthAttrs = new int[] {
      16843247,
      16843248,
      16843249,
      16843627,
      16843628,
      2130968951,
      2130969625,
      2130969626,
      2130969634,
      2130969635
  };

  public static final int[] eleventhAttrs = new int[] {
      16843247,
      16843248,
      16843249,
      16843627,
      16843628,
      2130968951,
      2130969625,
      2130969626,
      2130969634,
      2130969635
  };
}
