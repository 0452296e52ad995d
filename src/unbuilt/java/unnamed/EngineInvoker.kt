/*
 * Exposes a StateSyncEngine as a no-argument function returning its current state.
 */
package unnamed

class EngineInvoker(@JvmField val engine: StateSyncEngine) : () -> Any? {
  override fun invoke(): Any? = engine.currentState()
}
