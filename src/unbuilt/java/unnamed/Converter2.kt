/*
 * Converts an original into a saveable value, or null, given a scope.
 */
package unnamed

interface Converter2<in Original, out Saveable> {

    fun convert(quartzVersion: ConverterScope, original: Original): Saveable?

}
