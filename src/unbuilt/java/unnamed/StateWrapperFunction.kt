/*
 * Converts a CrdtCollection into a StringKeyedValue via toStringKeyed; INSTANCE is shared.
 */
package unnamed

class StateWrapperFunction : (CrdtCollection<*>) -> Any {
  override fun invoke(s: CrdtCollection<*>): Any = CrdtValue.StringKeyedValue(s.toStringKeyed())

  companion object {
    @JvmField
    val INSTANCE = StateWrapperFunction()
  }
}
