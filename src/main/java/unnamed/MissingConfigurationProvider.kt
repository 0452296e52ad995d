/*
 * Supplies a fallback that always throws NoSuchElementException, reporting missing SDK
 * configuration.
 */
package unnamed

import java.util.NoSuchElementException

object MissingConfigurationProvider : () -> Nothing {
    override fun invoke(): Nothing {
        throw NoSuchElementException("Missing SDK configuration")
    }
}
