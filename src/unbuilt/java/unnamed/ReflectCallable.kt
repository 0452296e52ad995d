/*
 * Describes a reflectively callable element: it can be invoked positionally or with a parameter
 * map, and it exposes its modifiers, parameters, return type and visibility.
 */
package unnamed

interface ReflectCallable<R>: ReflectElement {
    fun call(vararg args: Any): R
    fun callBy(args: Map<Any, Any?>): R
    val isAbstract: Boolean
    val isFinal: Boolean
    val isOpen: Boolean
    val isSuspend: Boolean
    val parameters: List<Any>
    val returnType: ReflectType
    val typeParameters: List<Any>
    val visibility: ReflectVisibility?
}
