/*
 * Stateless function object that returns the given Item itself, unchanged.
 */
package unnamed

internal object IdentityLambda : Function1<Item, Item> {
  override operator fun invoke(item: Item): Item = item
}
