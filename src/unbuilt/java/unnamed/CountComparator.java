/*
 * Orders RankedItem objects by ascending count; the constructor's argument is ignored and not
 * stored.
 */
package unnamed;

import java.util.Comparator;

public class CountComparator implements Comparator
{

	public CountComparator(SortKeyHolder sortKeyHolder)
	{
	}

	@Override
	public int compare(Object o1, Object o2)
	{
		// Both arguments must be RankedItem, or the cast throws ClassCastException.
		RankedItem b = (RankedItem) o1, b2 = (RankedItem) o2;

		return b.count - b2.count;
	}
	
}
