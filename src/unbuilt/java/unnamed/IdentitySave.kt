/*
 * Save function that returns its value unchanged; the SaveScope receiver is not used.
 */
package unnamed

val IdentitySave: SaveScope.(value: Any?) -> Any? = { it }
