/*
 * Supplies the text of a held value on demand; a null value gives "null".
 */
package unnamed

private class ToStringSupplier(private val value: Any?) : LoginCallback<String?> {
    override fun invoke(): String {
        return value.toString()
    }
}
