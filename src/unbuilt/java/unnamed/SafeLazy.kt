/*
 * A lazy value whose initializer may run on several threads at once. Only the first result
 * published by compare-and-set through valueUpdater is kept, and every caller gets that one.
 */
package unnamed

import java.io.Serializable
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

class SafeLazy<out T>(initializer: (() -> T)) : Lazy<T>, Serializable {

  @Volatile private var initializer: (() -> T)? = initializer
  @Volatile private var _value: Any? = UNINITIALIZED_VALUE
  private val finalValue: Any? = UNINITIALIZED_VALUE

  override val value: T
    get() {
      val value = _value
      if (value !== UNINITIALIZED_VALUE) {
          @Suppress("UNCHECKED_CAST")
          return value as T
      }

      // Callers that lose the race, or that arrive after initializer was cleared, fall through and
      // read the stored winner. Clearing initializer after a win releases its captured state. If
      // the initializer throws, nothing is stored and the next call tries again.
      val initializerValue = initializer
      if (initializerValue != null) {
          val updatedValue = initializerValue()
          if (valueUpdater.compareAndSet(this, UNINITIALIZED_VALUE, updatedValue)) {
              initializer = null
              return updatedValue
          }
      }

      @Suppress("UNCHECKED_CAST")
      return _value as T
    }

  override fun isInitialized(): Boolean = _value !== UNINITIALIZED_VALUE

  override fun toString(): String =
    if (isInitialized()) value.toString() else "Lazy value not initialized yet."

  /**
   * Serialization writes a holder of the value, forcing initialization first.
   */
  private fun writeReplace(): Any = LazyValueHolder(value)

  companion object {
    val valueUpdater =
        AtomicReferenceFieldUpdater.newUpdater(
            SafeLazy::class.java,
            Any::class.java,
            "_value"
        )
  }
}
