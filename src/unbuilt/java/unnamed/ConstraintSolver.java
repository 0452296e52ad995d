/*
 * Groups widgets into shared anchor nodes per orientation, where 0 selects a widget's horizontal
 * group id and 1 its vertical one. resolveAnchor finds or creates the node for a widget, attaches
 * the widget, and on a successful attach calls resolve on the widget's sides and center with the
 * same list and node. findNodeById is a plain lookup on such a list, and isFixedDimension tests
 * two size modes.
 */
package unnamed;

import java.util.ArrayList;

public class ConstraintSolver
{
	/**
	 *
	 * @param widget target widget
	 * @param orientation value from 0-1
	 * @param anchorList all anchors
	 * @param anchor result node
	 * @return anchor
	 */
	public static Anchor resolveAnchor(Widget widget, int orientation, ArrayList<Anchor> anchorList, Anchor anchor)
	{
		int id = orientation == 0 ? widget.horizontalGroupId : widget.verticalGroupId;
		// A widget already tagged with the passed node's id returns that node at once; an untagged
		// widget (id -1) skips the list search and keeps whatever node was passed.
		if (id == -1 || anchor != null && id == anchor.id)
		{
			if (id != -1)
				return anchor;
		}
		else
			for (int i = 0; i < anchorList.size(); i++)
			{
				var n = anchorList.get(i);
				if (n.id == id)
				{
					// merge anchors
					if (anchor != null)
					{
						anchor.mergeWith(orientation, n);
						anchorList.remove(anchor);
					}
					anchor = n;
					break;
				}
			}
		if (anchor == null)
		{
			if (widget instanceof Container)
			{
				var containerSup = (Container)widget;
				int anchorId = -1;
				// A container with no group of its own takes the node of its first child that has
				// a group id in this orientation.
				for (int i = 0; i < containerSup.count; i++)
				{
					var child = containerSup.children[i];
					if (orientation == 0 && (anchorId = child.horizontalGroupId) != -1)
						break;
					if (orientation == 1 && (anchorId = child.verticalGroupId) != -1)
						break;
				}
				if (anchorId != -1)
					for (int i = 0; i < anchorList.size(); i++)
					{
						var n = anchorList.get(i);
						if (n.id == anchorId)
						{
							anchor = n;
							break;
						}
					}
			}
			if (anchor == null)
				anchor = new Anchor(orientation);
			anchorList.add(anchor);
		}
		// The side and center resolves run only when attach returns true; otherwise the node is
		// returned as found.
		if (anchor.attach(widget))
		{
			if (widget instanceof Guide)
			{
				var guideSup = (Guide)widget;
				guideSup.resolver.resolve(guideSup.mode == 0 ? 1 : 0, anchorList, anchor);
			}
			if (orientation == 0)
			{
				widget.horizontalGroupId = anchor.id;
				widget.left.resolve(orientation, anchorList, anchor);
				widget.right.resolve(orientation, anchorList, anchor);
			}
			else
			{
				widget.verticalGroupId = anchor.id;
				widget.top.resolve(orientation, anchorList, anchor);
				widget.bottom.resolve(orientation, anchorList, anchor);
				widget.baseline.resolve(orientation, anchorList, anchor);
			}
			widget.center.resolve(orientation, anchorList, anchor);
		}
		return anchor;
	}

	/**
	 * Returns the first node whose id matches, or null when none does.
	 */
	public static Anchor findNodeById(ArrayList<Anchor> anchors, int id)
	{
		int size = anchors.size();
		for (int i = 0; i < size; i++)
		{
			var anchor = anchors.get(i);
			if (id == anchor.id)
				return anchor;
		}
		return null;
	}

	// Mode 1 or 2 fixes a dimension, and so does mode 4 unless the matching value is 2
	public static boolean isFixedDimension(int value1, int value2, int mode1, int mode2)
	{
		boolean value;
		// For example mode1 4 with value1 2 is not fixed, so the result then depends on mode2
		// alone.
		if (mode1 == 1 || mode1 == 2 || (mode1 == 4 && value1 != 2))
			value = true;
		else
			value = false;
		if (value)
			return true;
		return mode2 == 1 || mode2 == 2 || (mode2 == 4 && value2 != 2);
	}
}
