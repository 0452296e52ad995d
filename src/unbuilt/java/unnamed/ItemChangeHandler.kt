/*
 * Puts each changed key/value pair on the owner's change queue, then asks the owner to flush.
 */
package unnamed

class ItemChangeHandler (private val outer:SyncEngineOwner): (KeyValuePair<String, String?>)->Unit{
    override fun invoke(p1: KeyValuePair<String, String?>) {
        outer.changeQueue.enqueue(p1)
        outer.flush()
    }

}
