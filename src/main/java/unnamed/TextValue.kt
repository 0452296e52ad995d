/*
 * Wraps a single immutable string value in its own class.
 */
package unnamed

class TextValue(val value: String)
