/*
 * Combines five facet interfaces with Closeable and adds no members.
 */
package unnamed

import java.io.Closeable

interface CompositeCloseable : InputFacet, OutputFacet, StateFacet, ControlFacet, LifecycleFacet, Closeable
