/*
 * Abstract base class with no members, state or behavior of its own.
 */
package unnamed

abstract class NoopBase
