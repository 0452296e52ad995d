/*
 * Represents a fixed-length duration unit of iUnitMillis milliseconds. Adding n units to an
 * instant adds n times that length, and overflow in the multiply or the final add raises
 * ArithmeticException. Equality and hashing both combine the field type with the unit length.
 */
package unnamed;

/**
 * This class is a DurationField implementation
 * which scales the millisecond counts based on a given scalar value
 *
 */
public class ScaledDurationField extends DurationField {
    private static final long serialVersionUID = -8346152187724495365L;

    private final long iUnitMillis;

    public ScaledDurationField(Chronology chronology, long unitMillis) {
        super(chronology);
        
        iUnitMillis = unitMillis;
                
    }

    @Override
    public long add(long instant, int value) {
        return MathUtils.addExact(instant, value * iUnitMillis);
    }

    @Override
    public long addDuration(long instant, long duration) {
        long unitMillis = iUnitMillis;
        // A unit of 1 ms leaves duration unchanged, and a duration of 1 becomes the unit itself,
        // so both cases skip the multiply.
        if (unitMillis != 1L) {
            if (duration == 1L) {
                duration = unitMillis;
            } else {
                if (duration != 0L && unitMillis != 0L) {
                    long product = duration * unitMillis;
                    // Dividing back exposes a wrapped product: duration 2^62 times unit 4 wraps to
                    // 0, and 0 / 4 is not 2^62. The explicit MIN_VALUE times -1 tests cover the
                    // product that wraps back to MIN_VALUE and so can pass the division test.
                    if (product / unitMillis != duration ||
                        (duration == Long.MIN_VALUE && unitMillis == -1L) ||
                        (unitMillis == Long.MIN_VALUE && duration == -1L)) {
                        throw new ArithmeticException
                            ("Multiplication overflows a long: " +
                             duration + " * " + unitMillis);
                    }
                    duration = product;
                } else {
                    // A zero duration or a zero unit gives a zero offset; this branch also avoids
                    // dividing by a zero unit.
                    duration = 0L;
                }
            }
        }

        return MathUtils.addExact(instant, duration);
    }
    
    /**
     * Compares this duration field with another.
     *
     * @param obj  the object to compare to
     * @return true if equal
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof ScaledDurationField) {
            ScaledDurationField other = (ScaledDurationField) obj;
            return getType() == other.getType() && iUnitMillis == other.iUnitMillis;
        }
        return false;
    }

    @Override
    public int hashCode() {
        long millis = iUnitMillis;
        // Folds the 64-bit unit into an int by XORing its high and low halves, the same mixing
        // Long.hashCode uses.
        return getType().hashCode() + (int)(millis ^ (millis >>> 32));
    }
    
    /**
     * Returns true as this field is precise.
     * 
     * @return true always
     */
    @Override
    public final boolean isPrecise() {
        return true;
    }

    @Override
    public final long getUnitMillis() {
        return iUnitMillis;
    }
}
