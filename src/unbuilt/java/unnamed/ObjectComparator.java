/*
 * Builds a three-way comparison in the public result field, which the comparison methods change
 * only while it is still 0, so a chain of compareDeep calls keeps the first difference it finds.
 * compareDeep handles identity and nulls, sends arrays to compareArrays, and otherwise uses the
 * given Comparator or the values' natural order. compareArrays calls back into compareDeep for
 * object elements. The same field also steers chooseString, next to two small helpers that parse
 * or pick values.
 */
package unnamed;

import java.util.Comparator;

import org.json.JSONObject;

public class ObjectComparator {
    /**
     * The sign gives the order and 0 means no difference has been found yet; the value 11 also
     * makes chooseString pick alternateFallback.
     */
    public int result;

    /**
     * A nonzero seed turns every later comparison call into a no-op, since each acts only while
     * result is 0.
     */
    public ObjectComparator(int result) {
        this.result = result;
    }

    public ObjectComparator() {
        this.result = 0;
    }

    // Parses the value, or returns 2 when it is empty.
    public int parseIntOrDefault(String value) {
        // Non-empty text that is not a plain integer, such as "5.0" or "abc", makes
        // Integer.parseInt throw NumberFormatException.
        if (!StringChecks.isEmpty(value)) {
            return Integer.parseInt(value);
        }
        return 2;
    }

    // Returns the first non-empty string, else a fallback picked by the current result.
    public String chooseString(String primary, String secondary, String fallback, String alternateFallback) {
        if (!StringChecks.isEmpty(primary)) {
            return primary;
        }
        if (!StringChecks.isEmpty(secondary)) {
            return secondary;
        }
        // Example: with result 11 and both inputs empty this returns alternateFallback; any other
        // result returns fallback.
        return this.result == 11 ? alternateFallback : fallback;
    }

    // Returns the given color, else the value under key in json, else a default grey.
    public String optColor(String color, String key, JSONObject json) {
        // A null or empty color falls through to the lookup below.
        if (color != null && !StringChecks.isEmpty(color)) {
            return color;
        }
        // JSONObject.optString returns an empty string for a missing key, so the grey default is
        // used only when json itself is null.
        return json != null ? json.optString(key) : "#E8E8E8";
    }

    /**
     * Compares two arrays whose runtime type is taken from lhs; an rhs of another type throws
     * ClassCastException. Nothing happens unless result is 0 and the arrays are distinct objects.
     * Unequal lengths decide by length alone: {9} against {1,2} gives -1. Equal lengths compare
     * element by element: {1,5} against {1,3} gives 1.
     */
    public void compareArrays(Object lhs, Object rhs, Comparator<?> comparator) {
        // Answer for unequal lengths: 1 when lhs is longer, switched to -1 below when lhs is
        // shorter.
        int i = 1;
        int i2;
        if (lhs instanceof long[]) {
            long[] lArr = (long[]) lhs;
            long[] lArr2 = (long[]) rhs;
            if (this.result == 0 && lArr != lArr2) {
                if (lArr.length == lArr2.length) {
                    // The loop stops as soon as result turns nonzero, so later elements never
                    // override the first difference; the other branches work the same way.
                    for (i2 = 0; i2 < lArr.length && this.result == 0; i2++) {
                        long lhsVal = lArr[i2];
                        long rhsVal = lArr2[i2];
                        if (this.result == 0) {
                            if (lhsVal < rhsVal) {
                                this.result = -1;
                            } else if (lhsVal > rhsVal) {
                                this.result = 1;
                            } else {
                                this.result = 0;
                            }
                        }
                    }
                    // Equal lengths return here so the length rule below is skipped; if every
                    // element matches, result stays 0.
                    return;
                } else if (lArr.length < lArr2.length) {
                    i = -1;
                }
                this.result = i;
            }
        } else if (lhs instanceof int[]) {
            int[] iArr = (int[]) lhs;
            int[] iArr2 = (int[]) rhs;
            if (this.result == 0 && iArr != iArr2) {
                if (iArr.length == iArr2.length) {
                    for (i2 = 0; i2 < iArr.length && this.result == 0; i2++) {
                        int lhsVal2 = iArr[i2];
                        int rhsVal2 = iArr2[i2];
                        if (this.result == 0) {
                            if (lhsVal2 < rhsVal2) {
                                this.result = -1;
                            } else if (lhsVal2 > rhsVal2) {
                                this.result = 1;
                            } else {
                                this.result = 0;
                            }
                        }
                    }
                    return;
                } else if (iArr.length < iArr2.length) {
                    i = -1;
                }
                this.result = i;
            }
        } else if (lhs instanceof short[]) {
            short[] sArr = (short[]) lhs;
            short[] sArr2 = (short[]) rhs;
            if (this.result == 0 && sArr != sArr2) {
                if (sArr.length == sArr2.length) {
                    for (i2 = 0; i2 < sArr.length && this.result == 0; i2++) {
                        short lhsVal3 = sArr[i2];
                        short rhsVal3 = sArr2[i2];
                        if (this.result == 0) {
                            if (lhsVal3 < rhsVal3) {
                                this.result = -1;
                            } else if (lhsVal3 > rhsVal3) {
                                this.result = 1;
                            } else {
                                this.result = 0;
                            }
                        }
                    }
                    return;
                } else if (sArr.length < sArr2.length) {
                    i = -1;
                }
                this.result = i;
            }
        } else if (lhs instanceof char[]) {
            char[] cArr = (char[]) lhs;
            char[] cArr2 = (char[]) rhs;
            if (this.result == 0 && cArr != cArr2) {
                if (cArr.length == cArr2.length) {
                    for (i2 = 0; i2 < cArr.length && this.result == 0; i2++) {
                        char lhsVal4 = cArr[i2];
                        char rhsVal4 = cArr2[i2];
                        if (this.result == 0) {
                            if (lhsVal4 < rhsVal4) {
                                this.result = -1;
                            } else if (lhsVal4 > rhsVal4) {
                                this.result = 1;
                            } else {
                                this.result = 0;
                            }
                        }
                    }
                    return;
                } else if (cArr.length < cArr2.length) {
                    i = -1;
                }
                this.result = i;
            }
        } else if (lhs instanceof byte[]) {
            byte[] bArr = (byte[]) lhs;
            byte[] bArr2 = (byte[]) rhs;
            if (this.result == 0 && bArr != bArr2) {
                if (bArr.length == bArr2.length) {
                    for (i2 = 0; i2 < bArr.length && this.result == 0; i2++) {
                        byte lhsVal5 = bArr[i2];
                        byte rhsVal5 = bArr2[i2];
                        if (this.result == 0) {
                            if (lhsVal5 < rhsVal5) {
                                this.result = -1;
                            } else if (lhsVal5 > rhsVal5) {
                                this.result = 1;
                            } else {
                                this.result = 0;
                            }
                        }
                    }
                    return;
                } else if (bArr.length < bArr2.length) {
                    i = -1;
                }
                this.result = i;
            }
        } else if (lhs instanceof double[]) {
            double[] dArr = (double[]) lhs;
            double[] dArr2 = (double[]) rhs;
            if (this.result == 0 && dArr != dArr2) {
                if (dArr.length == dArr2.length) {
                    for (i2 = 0; i2 < dArr.length && this.result == 0; i2++) {
                        double lhsVal6 = dArr[i2];
                        double rhsVal6 = dArr2[i2];
                        if (this.result == 0) {
                            // Double.compare orders NaN above every other value and -0.0 below
                            // 0.0, unlike the < and > tests used for the integer types.
                            this.result = Double.compare(lhsVal6, rhsVal6);
                        }
                    }
                    return;
                } else if (dArr.length < dArr2.length) {
                    i = -1;
                }
                this.result = i;
            }
        } else if (lhs instanceof float[]) {
            float[] fArr = (float[]) lhs;
            float[] fArr2 = (float[]) rhs;
            if (this.result == 0 && fArr != fArr2) {
                if (fArr.length == fArr2.length) {
                    for (i2 = 0; i2 < fArr.length && this.result == 0; i2++) {
                        float lhsVal7 = fArr[i2];
                        float rhsVal7 = fArr2[i2];
                        if (this.result == 0) {
                            // Float.compare uses the same NaN and signed-zero order as
                            // Double.compare.
                            this.result = Float.compare(lhsVal7, rhsVal7);
                        }
                    }
                    return;
                } else if (fArr.length < fArr2.length) {
                    i = -1;
                }
                this.result = i;
            }
        } else if (lhs instanceof boolean[]) {
            boolean[] zArr = (boolean[]) lhs;
            boolean[] zArr2 = (boolean[]) rhs;
            if (this.result == 0 && zArr != zArr2) {
                if (zArr.length == zArr2.length) {
                    for (i2 = 0; i2 < zArr.length && this.result == 0; i2++) {
                        boolean lhsVal8 = zArr[i2];
                        boolean rhsVal8 = zArr2[i2];
                        // Only lhs false against rhs true reaches this branch, giving -1, so false
                        // sorts before true.
                        if (!(this.result != 0 || lhsVal8 == rhsVal8 || lhsVal8)) {
                            this.result = -1;
                        } else if ((this.result == 0 && lhsVal8) != rhsVal8) {
                            this.result = 1;
                        }
                    }
                    return;
                } else if (zArr.length < zArr2.length) {
                    i = -1;
                }
                this.result = i;
            }
        } else {
            // All eight primitive array types are handled above, so only object arrays reach here.
            // Each element pair goes through compareDeep, so nested arrays and null elements are
            // ordered too.
            Object[] objs = (Object[]) lhs;
            Object[] objs2 = (Object[]) rhs;
            if (this.result == 0 && objs != objs2) {
                if (objs.length == objs2.length) {
                    for (i2 = 0; i2 < objs.length && this.result == 0; i2++) {
                        compareDeep(objs[i2], objs2[i2], comparator);
                    }
                    return;
                } else if (objs.length < objs2.length) {
                    i = -1;
                }
                this.result = i;
            }
        }
    }

    /**
     * Returns this so several pairs can be compared in a chain; once one call sets a nonzero
     * result, the later calls return at once. Nulls sort first: null against "a" gives -1.
     */
    public ObjectComparator compareDeep(Object lhs, Object rhs, Comparator<?> comparator) {
        if (this.result != 0) {
            return this;
        }
        // The same reference, including both null, counts as equal and leaves result at 0.
        if (lhs == rhs) {
            return this;
        }
        if (lhs == null) {
            this.result = -1;
            return this;
        } else if (rhs == null) {
            this.result = 1;
            return this;
        } else if (lhs.getClass().isArray()) {
            compareArrays(lhs, rhs, comparator);
            return this;
        } else if (comparator == null) {
            // Without a comparator, lhs must implement Comparable or the cast throws
            // ClassCastException; the compareTo value is stored as it is, not reduced to -1 or 1.
            this.result = ((Comparable) lhs).compareTo(rhs);
            return this;
        } else {
            this.result = ((Comparator) comparator).compare(lhs, rhs);
            return this;
        }
    }
}
