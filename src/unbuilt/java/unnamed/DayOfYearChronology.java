/*
 * Supplies month arithmetic for a twelve-month calendar, with a second set of tables for years
 * where isLeap is true. Static tables hold each month's length and its offset in milliseconds from
 * the year start. getStartOfMonth reads those tables, getMonthOfYear searches fixed bounds, and
 * setYear carries the day of year across years. Year start, year lookup and date building come
 * from the base class.
 */
package unnamed;

public abstract class DayOfYearChronology
	extends BasicChronology
{
	private static final long serialVersionUID = 538276888268L;

	public static final int[] DAYS_PER_MONTH = new int[]{31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
	public static final int[] DAYS_PER_MONTH_LEAP = new int[]{31, 29, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};

	public static final long[] START_OF_MONTH = new long[12];
	public static final long[] START_OF_MONTH_LEAP = new long[12];

	// Millis from the start of the year to the start of each month
	static
	{
		long sum = 0;
		long leapSum = 0;
		// Index 0 stays 0 for January, and each pass fills the next month, so START_OF_MONTH[2] =
		// (31 + 28) * 86400000.
		for (int i = 0; i < 11; i++)
		{
			sum += DAYS_PER_MONTH[i] * 86400000L;
			START_OF_MONTH[i + 1] = sum;
			leapSum += DAYS_PER_MONTH_LEAP[i] * 86400000L;
			START_OF_MONTH_LEAP[i + 1] = leapSum;
		}
	}

	public DayOfYearChronology(Zone zone, Object param, int minDaysInFirstWeek)
	{
		super(zone, param, minDaysInFirstWeek);
	}

	@Override
	public int getDaysInMonthMax(long instant, int dayOfMonth) {
		// Every month has days 1 to 28, so the year and month are computed only for days outside
		// that range; for example, day 31 in a February returns 28 or 29.
		int max = 28;
		if (dayOfMonth > max || dayOfMonth < 1) {
			int year = getYear(instant);
			int monthOfYear = getMonthOfYear(instant, year);
			max = getDaysInMonth(year, monthOfYear);
		}
		return max;
	}

	@Override
	public int getDaysInMonth(int year, int monthOfYear)
	{
		return isLeap(year) ? DAYS_PER_MONTH_LEAP[monthOfYear - 1] : DAYS_PER_MONTH[monthOfYear - 1];
	}

	@Override
	public int getMonthOfYear(long millis, int year)
	{
		long yearStart = getYearStartMillis(year);
		// The millisecond offset into the year is shifted right by 10 to fit an int, then compared
		// in a binary search against per-month bounds.
		int result = (int)((millis - yearStart) >> 10);
		if (isLeap(year))
		{
			if (result < 15356250)
			{
				if (result < 7678125)
				{
					if (result < 2615625)
						return 1;
					if (result < 5062500)
						return 2;
					return 3;
				}
				if (result < 10209375)
					return 4;
				if (result < 12825000)
					return 5;
				return 6;
			}
			if (result < 23118750)
			{
				if (result < 17971875)
					return 7;
				if (result < 20587500)
					return 8;
				return 9;
			}
			if (result < 25734375)
				return 10;
			if (result < 28265625)
				return 11;
			return 12;
		}
		else
		{
			if (result < 15271875)
			{
				if (result < 7593750)
				{
					if (result < 2615625)
						return 1;
					if (result < 4978125)
						return 2;
					return 3;
				}
				if (result < 10125000)
					return 4;
				if (result < 12740625)
					return 5;
				return 6;
			}
			if (result < 23034375)
			{
				if (result < 17887500)
					return 7;
				if (result < 20503125)
					return 8;
				return 9;
			}
			if (result < 25650000)
				return 10;
			if (result < 28181250)
				return 11;
			return 12;
		}
	}

	@Override
	public long getStartOfMonth(int year, int month)
	{
		if (isLeap(year))
		{
			return START_OF_MONTH_LEAP[month - 1];
		}
		return START_OF_MONTH[month - 1];
	}

	@Override
	public boolean isLeapYear(long year)
	{
		// Requires this object to also be an AssembledChronology, or the casts throw
		// ClassCastException.
		return ((AssembledChronology)this).dayOfMonthField.get(year) == 29 &&
			((AssembledChronology)this).leapYearField.isLeap(year);
	}

	@Override
	public long setYear(long instant, int year)
	{
		int thisYear = getYear(instant);
		int dayOfYear = (int) ((instant - getYearStartMillis(thisYear)) / 86400000) + 1;
		int dayMillis = (int) ((instant - getYearStartMillis(thisYear)) % 86400000);
		// Day 59 is the last day before a possible leap day (31 + 28), so only later days shift:
		// March 1 is day 61 in a leap year and becomes day 60, still March 1, in a common year.
		if (dayOfYear > 59)
		{
			if (isLeap(thisYear))
			{
				if (!isLeap(year))
					--dayOfYear;
			}
			else if (isLeap(year))
			{
				dayOfYear++;
			}
		}
		return getMillisOfDate(year,1, dayOfYear) + dayMillis;
	}
}
