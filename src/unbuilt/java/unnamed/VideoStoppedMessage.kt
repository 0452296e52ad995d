/*
 * Builds, on each call, a message text naming the owner's id.
 */
package unnamed

class VideoStoppedMessage(val owner: VideoPlayer) : () -> Any {

    override fun invoke(): Any = "Video stopped (id: ${owner.id})"
}
