/*
 * Declares start, stop and destroy callbacks for implementers to receive.
 */
package unnamed

public interface Listener {

    fun onStart()

    fun onStop()

    fun onDestroy()
}
