package unnamed;

/**
 * Makes a precise field modular: values wrap within the range given by the
 * range duration field.
 */
public class ModularDateTimeField  extends UnitDurationDateTimeField {

    /** The range duration */
    public final TimeDurationField rangeDuration;
    /** The size of the field's range */
    public final int rangeLength;

    /**
     * Constructor
     *
     * @param field the field type
     * @param unit the unit duration field
     * @param rangeDuration PRECONDITION: the field must be precise and is
     * required.
     */
    public ModularDateTimeField(FieldType field, TimeDurationField unit, TimeDurationField rangeDuration) {
    	super(field, unit);
    	if (!rangeDuration.isPrecise()) throw new IllegalArgumentException("Range duration field must be precise");
    	// Truncating division. For example, a 60000 ms range over a 1000 ms unit gives 60, so
    	// values run from 0 to 59.
    	rangeLength = (int)(rangeDuration.getUnitMillis() / super.unitMillis);
    	if (rangeLength < 2) throw new IllegalArgumentException("The effective range must be at least 2");
    	this.rangeDuration = rangeDuration;
    }

	@Override public TimeDurationField getRangeDurationField() {
		return rangeDuration;
	}

	@Override public int getMaximumValue() {
		return rangeLength - 1;
	}

	@Override public int get(long millis) {
		if (millis >= 0) {
			return (int)((millis / super.unitMillis) % rangeLength);
		} else {
			// Negative times are shifted by one so that just before zero maps to the top of the
			// range. With unit 1000 and range 60, -1 gives 59 and -1001 gives 58.
			return rangeLength - 1 + (int)(((millis + 1) / super.unitMillis) % rangeLength);
		}
	}

	@Override public long set(long millis, int value) {
		FieldBounds.verifyValueBounds(this, value, 0, rangeLength - 1);
		// Moves by whole units and keeps the sub-unit remainder. Going from 59 to 0 subtracts 59
		// units instead of wrapping forward.
		return (value - get(millis)) * super.unitMillis + millis;
	}

}
