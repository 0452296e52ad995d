package unnamed

/**
 * Reads and writes the value stored under [name] in [objsStore].
 *
 * @param name the key of the value
 * @param objsStore the store holding the value
 * @param <T>       value type
 */
internal class KeyedStateDelegate<T>(
    private val name: String,
    private val objsStore: ValueStore<T>
) : ValueHolder<T> {

    override fun getIndent(): String {
        return objsStore.getIndent(name)
    }

    /**
     * Reads and writes always go straight to the store; nothing is cached in this delegate.
     */
    override fun set(value: T) {
        objsStore.set(name, value)
    }

    override fun get(): T {
        return objsStore.get(name)
    }
}
