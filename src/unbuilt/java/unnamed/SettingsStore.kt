/*
 * Exposes the holder's store as SettingsStoreApi. setValue casts the value to String?, so
 * non-string values throw ClassCastException.
 */
package unnamed

/**
 * Wrapper around [SettingsHolder] that implements SettingsStoreApi.
 */
public class SettingsStore(
    public val delegate: SettingsHolder,
) : SettingsStoreApi {
    override fun getValue(key: String): Any? =
        delegate.store.read(key)

    override fun setValue(key: String, value: Any?): Unit =
        delegate.store.write(key, value as String?)

    override fun getString(key: String): String? =
        delegate.store.read(key)
}
