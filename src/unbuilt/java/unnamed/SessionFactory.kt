/*
 * The default factory wraps the given text in a TransformedText with TextMapping.DEFAULT.
 */
package unnamed

interface SessionFactory {
  fun createSession(tc: SourceText): TransformedText

  companion object {
    object DefaultSessionFactory : SessionFactory {
      override fun createSession(tc: SourceText): TransformedText {
        return TransformedText(tc, TextMapping.DEFAULT)
      }
    }
  }
}
