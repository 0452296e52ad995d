package unnamed

/**
 * Closes the given sync engine.
 */
object CloseAction : (StateSyncEngine) -> Unit {
    override fun invoke(engine: StateSyncEngine) {
        engine.close()
    }
}
