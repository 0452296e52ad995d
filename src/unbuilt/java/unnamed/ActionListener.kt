/*
 * Listener that receives a Payload through onPayload, in addition to BaseListener.
 */
package unnamed

interface ActionListener : BaseListener {
    fun onPayload(payload: Payload)
}
