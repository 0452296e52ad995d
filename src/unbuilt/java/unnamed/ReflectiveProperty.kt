package unnamed

import kotlin.jvm.internal.CallableReference

open class ReflectiveProperty(
    owner: Class<*>,
    name: String,
    signature: String,
    options: Int
) : PropertyReferenceBase(
    CallableReference.NO_RECEIVER,
    owner,
    name,
    signature,
    options
) {
    /**
     * Calls the reflected getter with the given receiver, because none is bound (NO_RECEIVER).
     */
    override fun get(receiver: Any?): Any? =
        reflectedGetter().call(receiver)
}
