/*
 * Abstract base whose only constructor takes a nullable DefaultConstructorMarker.
 */
package unnamed

import kotlin.jvm.internal.DefaultConstructorMarker

abstract class DefaultsBase(marker: DefaultConstructorMarker?)
