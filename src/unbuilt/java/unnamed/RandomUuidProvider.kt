/*
 * Function object returning a fresh string from randomUUIDString on every call.
 */
package unnamed

object RandomUuidProvider : () -> String {

    override fun invoke(): String = randomUUIDString()
}
