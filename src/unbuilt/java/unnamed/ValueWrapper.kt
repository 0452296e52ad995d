/*
 * A SourceHolder that returns the ContentSource given at construction.
 */
package unnamed

class ValueWrapper(private val source: ContentSource) : SourceHolder() {
    override fun getSource(): ContentSource {
        return source
    }
}
