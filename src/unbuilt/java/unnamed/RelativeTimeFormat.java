/*
 * Turns a RelativeDuration into text in two steps: format() fills the pattern with a sign, a
 * rounded absolute amount and a unit name, and decorate() wraps that text in the past or future
 * prefix and suffix. Each unit name falls back from the direction-specific string to the generic
 * one when the specific string is null or empty.
 */
package unnamed;

public class RelativeTimeFormat implements DurationFormat {

	public String	unit					= "";
	public String	unitPlural				= "";
	public String	futureUnit				= "";
	public String	futureUnitPlural			= "";
	public String	pastUnit				= "";
	public String	pastUnitPlural			= "";
	public String	pattern					= "";
	public String	futurePrefix				= "";
	public String	futureSuffix				= "";
	public String	pastPrefix				= "";
	public String	pastSuffix				= "";
	/**
	 * Passed to roundedQuantity whenever an amount is requested with rounding on.
	 */
	public int	roundingTolerance	= 50;

	@Override
	public String format(RelativeDuration relative) {
		// The sign comes from the raw quantity, while the amount is the rounded absolute value.
		String prefix = relative.quantity < 0 ? "-" : "";
		String metricName = pluralizedUnit(relative, true);
		long amount = absoluteAmount(relative, true);
		// Example: quantity -3, pattern "%s%n %u", empty pastUnitPlural and unitPlural "days"
		// gives "-3 days", because 3 is above 1 and the plural falls back to unitPlural.
		return (patternFor(amount))
			.replaceAll("%s", prefix)
			.replaceAll("%n", String.valueOf(amount))
			.replaceAll("%u", metricName);
	}

	@Override
	public String decorate(RelativeDuration relative, String formatted) {
		StringBuilder sb = new StringBuilder();
		if (relative.isInPast()) {
			sb.append(pastPrefix).append(" ").append(formatted).append(" ").append(pastSuffix);
		} else {
			sb.append(futurePrefix).append(" ").append(formatted).append(" ").append(futureSuffix);
		}
		// Collapsing whitespace removes the gaps left by empty prefixes or suffixes, so an empty
		// pastPrefix with suffix "ago" yields "3 days ago".
		return sb.toString().replaceAll("\\s+", " ").trim();
	}

	public long absoluteAmount(RelativeDuration relative, boolean round) {
		return Math.abs(round ? relative.roundedQuantity(roundingTolerance) : relative.quantity);
	}

	public String patternFor(long amount) {
		return pattern;
	}

	public String pluralizedUnit(RelativeDuration relative, boolean rounded) {
		String pluralUnit = readUnit(relative);
		// The plural form is used for 0 and for amounts above 1; only an amount of exactly 1 keeps
		// the singular.
		if (Math.abs(absoluteAmount(relative, rounded)) == 0 || Math.abs(absoluteAmount(relative, rounded)) > 1) pluralUnit = readPluralUnit(relative);
		return pluralUnit;
	}

	private String readPluralUnit(RelativeDuration relative) {
		String pluralUnit;
		if (relative.isInFuture() && futureUnitPlural != null && futureUnitPlural.length() > 0) {
			pluralUnit = futureUnitPlural;
		} else if (relative.isInPast() && pastUnitPlural != null && pastUnitPlural.length() > 0) {
			pluralUnit = pastUnitPlural;
		} else {
			pluralUnit = unitPlural;
		}
		return pluralUnit;
	}

	private String readUnit(RelativeDuration relative) {
		String singularUnit;
		if (relative.isInFuture() && futureUnit != null && futureUnit.length() > 0) {
			singularUnit = futureUnit;
		} else if (relative.isInPast() && pastUnit != null && pastUnit.length() > 0) {
			singularUnit = pastUnit;
		} else {
			singularUnit = unit;
		}
		return singularUnit;
	}

	public RelativeTimeFormat setFuturePrefix(String futurePrefix){
		// trim() throws NullPointerException on a null argument, so each of these setters requires
		// a non-null string.
		this.futurePrefix = futurePrefix.trim();
		return this;
	}

	public RelativeTimeFormat setFutureSuffix(String futureSuffix){
		this.futureSuffix = futureSuffix.trim();
		return this;
	}

	public RelativeTimeFormat setPastPrefix(String pastPrefix){
		this.pastPrefix = pastPrefix.trim();
		return this;
	}

	public RelativeTimeFormat setPastSuffix(String pastSuffix){
		this.pastSuffix = pastSuffix.trim();
		return this;
	}
	
	@Override
	public String toString() {
		return "SimpleTimeFormat [pattern="+pattern+", futurePrefix="+futurePrefix+", futureSuffix="+futureSuffix+", pastPrefix="+pastPrefix + ", pastSuffix="+pastSuffix+", roundingTolerance="+roundingTolerance+"]"; //NON-NLS
	}
}
