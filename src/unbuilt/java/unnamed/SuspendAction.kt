package unnamed

/**
 * A suspending action that is run with a state.
 */
fun interface SuspendAction {

    /**
     * Receives the state to act on and may suspend before returning.
     */
    suspend fun run(state: ActionState)
}
