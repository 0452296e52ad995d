/*
 * Creates a module format and validates any non-empty module against the descriptor's array
 * polymorphism and discriminator settings.
 */
package unnamed

class ModuleFragment(descriptor: FormatConfiguration, module: TypeModule): ModuleFormat(descriptor, module, null) {
    init {
        if (module != TypeModules.EMPTY) {
            module.collectInto(ModuleValidator(descriptor.arrayPolymorphism, descriptor.discriminator))
        }
    }
}
