/*
 * Builds a StateSaver from a save lambda, run with the SaveScope as its receiver, and a restore
 * lambda. defaultSaver pairs the two identity functions, so values pass through unchanged.
 */
package unnamed

val defaultSaver: StateSaver<Any?, Any> = createSaver<Any?, Any>(IdentitySave, IdentityRestore)

fun <Original, Saveable : Any> createSaver(
    save: SaveScope.(value: Original) -> Saveable?,
    restore: (value: Saveable) -> Original
): StateSaver<Original, Saveable> = object : StateSaver<Original, Saveable> {
    override fun SaveScope.save(value: Original): Saveable? = save.invoke(this, value)
    override fun restore(value: Saveable) = restore.invoke(value)
}
