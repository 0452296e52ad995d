/*
 * Declares a load from an Int-keyed request, with two shared provider instances and a START key of
 * 0.
 */
package unnamed

interface ResultProvider {
    fun load(request: LoadRequest<Int>): ResultStream<LoadResult>

    object Providers {
        val FIRST: ResultProvider = FirstResultProvider()
        val SECOND: ResultProvider = SecondResultProvider()
    }

    companion object {
        val START = begin()

        private fun begin(): Int {
            return 0
        }
    }
}
