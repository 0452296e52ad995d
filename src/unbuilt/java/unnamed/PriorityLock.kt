/*
 * Pairs a mutex with an atomic slot holding at most one pending priority request.
 */
package unnamed

import java.util.concurrent.atomic.AtomicReference

class PriorityLock {

    val stateRef = AtomicReference<PriorityRequest?>(null)

    class PriorityRequest(
        val priority: LockPriority,
        val waiter: ActiveJob
    )

    val lock = createMutex()
}
