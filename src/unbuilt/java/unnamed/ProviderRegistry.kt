/*
 * Keeps string-keyed state from two sources. One is a private copy of the initial value lists,
 * which poll consumes one element at a time. The other is registered provider lambdas, which
 * collect calls each time. collect merges both into a new map, and provider results replace the
 * copied values per key.
 */
package unnamed

import java.util.ArrayList
import java.util.LinkedHashMap

class ProviderRegistry(
    map: Map<String, List<Any?>>?,
    val validator: (Any) -> Boolean,
) : StateRegistry {
    /**
     * A new map, so removals made by poll never touch the caller's map.
     */
    val values: MutableMap<String, List<Any?>> = if (map != null) {
        map.toMutableMap()
    } else {
        LinkedHashMap()
    }
    val providers: MutableMap<String, MutableList<() -> Any?>> = mutableMapOf()

    override fun isValid(data: Any): Boolean {
        return validator.invoke(data)
    }

    override fun collect(): Map<String, List<Any?>> {
        val result = values.toMutableMap()
        providers.forEach { (key, providers) ->
            when (providers.size) {
                1 -> {
                    val value = providers[0]().also {
                        // check throws IllegalStateException when the validator rejects a non-null
                        // value. Null values skip validation.
                        it?.let { check(isValid(it)) }
                    }
                    // If the single provider returns null, any initial values for that key stay in
                    // the result.
                    if (value != null) {
                        result[key] = listOf(value)
                    }
                }
                else -> {
                    // With several providers the list keeps their registration order, and nulls
                    // stay in it. For example, providers returning "a", null give listOf("a",
                    // null).
                    val list = providers.map { provider ->
                        provider.invoke()?.also {
                            check(isValid(it))
                        }
                    }
                    result[key] = list
                }
            }
        }
        return result
    }

    override fun register(key: String, callback: () -> Any?): StateRegistry.Registration {
        if (key.isBlank()) throw IllegalArgumentException("Registered key is empty or blank")
        providers.getOrPut(key) {
            ArrayList()
        }.add(callback)
        return object : StateRegistry.Registration {
            override fun unregister() {
                // Remove returns the removed object
                val providers = providers.remove(key)
                providers?.remove(callback)
                if (providers != null && providers.isNotEmpty()) {
                    this@ProviderRegistry.providers[key] = providers
                }
            }
        }
    }

    override fun poll(key: String): Any? {
        val value = values.remove(key)
        if (value.isNullOrEmpty()) return null
        // Example: ["a","b","c"] returns "a" and leaves ["b","c"]. A one-element list is returned
        // and its key stays removed. subList is a view over the old list.
        if (value.size > 1) {
            values[key] = value.subList(1, value.size)
        }
        return value[0]
    }
}
