/*
 * Registry that adds a mutable lookup of entries keyed by name.
 */
package unnamed

class NamedRegistry : BaseRegistry() {

    val entriesByName = mutableMapOf<String, RegistryEntry>()

}
