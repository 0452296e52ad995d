/*
 * A marker type: an Element that adds no members of its own.
 */
package unnamed

interface ProfileSource : Element
