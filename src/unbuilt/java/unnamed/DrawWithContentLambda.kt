/*
 * Shared draw block that draws only the wrapped content, adding nothing.
 */
package unnamed

private val drawContentOnly: DrawContentScope.() -> Unit = { drawContent() }
