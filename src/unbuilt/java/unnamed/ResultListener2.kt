/*
 * Listener extending EventSource.Listener with a callback for each EventData.
 */
package unnamed

interface ResultListener2 : EventSource.Listener {
    fun onEvent(event: EventData)
}
