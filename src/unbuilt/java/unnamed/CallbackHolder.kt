/*
 * Declares an EventCallback implementation that keeps a reference to an EventSource.
 */
package unnamed

class CallbackHolder(private val source: EventSource) : EventCallback
