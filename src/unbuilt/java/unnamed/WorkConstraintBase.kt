/*
 * Abstract type that is both a BaseConstraintTracker and a ConstraintListener.
 */
package unnamed

abstract class WorkConstraintBase : BaseConstraintTracker(), ConstraintListener
