/*
 * Base for suspending lambdas: it stores the arity, and prints as a lambda without a completion or
 * as a continuation with one.
 */
package unnamed

import kotlin.coroutines.Continuation

abstract class SuspendLambda(
  arity: Int,
  completion: Continuation<Any?>?,
) : BaseContinuation(completion), ArityFunction<Any?> {
  override val arity: Int = arity

  override fun toString(): String =
    if (completion == null)
      LambdaRenderer.factory.render(this) // this is lambda
    else
      super.toString() // this is continuation
}
