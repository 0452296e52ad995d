/*
 * Context key for a ThreadLocal; data-class equality compares that ThreadLocal.
 */
package unnamed

data class ThreadLocalKey(private val threadLocal: ThreadLocal<*>) : TaskContext.Key<ThreadLocalContextElement<*>>
