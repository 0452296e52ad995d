/*
 * Ignores the received throwable and reapplies the held aliases through the repository.
 */
package unnamed

internal class AliasFallbackLambda(private val repository: AliasRepository, private val aliases: Map<String, String>) : Function1<Throwable, Any> {
    override fun invoke(throwable: Throwable) = repository.applyAliases(aliases)
}
