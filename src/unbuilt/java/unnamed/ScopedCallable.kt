/*
 * Callable that runs one of two operations, chosen by the public constructor that built it.
 * opIndex records the choice, and three untyped slots hold the receiver and arguments, which call
 * casts back.
 */
package unnamed

import java.util.concurrent.Callable

class ScopedCallable private constructor(val opIndex: Int, private val receiver: Any?, private val firstArgument: Any?, private val secondArgument: Any?) : Callable<Any?> {

    /**
     * Sets opIndex 0 with the owner, output list and name.
     */
    constructor(owner: ScopeOwner, output: ArrayList<Any?>, name: String) : this(0, owner, output, name)

    /**
     * Sets opIndex 1 with the event store owner, the limit and the events.
     */
    constructor(owner: EventStoreOwner, maxEvents: Int?, events: List<Event2>) : this(1, owner, maxEvents, events)

    override fun call(): Any? {
        // 0: collects the cached entries for a name and looks the name up; otherwise stores the events with a limit
        return when (opIndex) {
            0 -> {
                val repository = (receiver as ScopeOwner).repository
                val output = firstArgument as ArrayList<Any?>
                val name = secondArgument as String

                // Cached entries are added to the caller's list before the index lookup, whose
                // result call returns.
                val scope = repository.cache().entriesFor(name)
                output.addAll(scope)
                repository.index().find(name)
            }
            else -> {
                (receiver as EventStoreOwner).store.insertWithLimit(firstArgument as Int, *((secondArgument as List<Event2>).toTypedArray()))
            }
        }
    }
}
