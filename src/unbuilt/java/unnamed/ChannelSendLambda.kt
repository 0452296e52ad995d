/*
 * Function object that ignores its argument and offers Unit to the wrapped channel.
 */
package unnamed

class ChannelSendLambda(@JvmField val channel: EventChannel<Unit>) : LambdaBase(1), (Any) -> Unit {

    override fun invoke(it: Any) {
        channel.offer(Unit)
    }
}
