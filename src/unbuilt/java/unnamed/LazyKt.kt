package unnamed

public fun <T> lazy(initializer: () -> T): LazyValue<T> = SynchronizedLazy(initializer)

/**
 * Creates a lazy value for [initializer] whose implementation is chosen by the
 * thread-safety mode [mode].
 *
 * @param initializer the initializer function
 * @param mode thread-safety mode
 */
public fun <T> lazyWithMode(mode: LazyThreadSafetyMode, initializer: () -> T): LazyValue<T> = when (mode) {
    LazyThreadSafetyMode.SYNCHRONIZED -> SynchronizedLazy(initializer)
    LazyThreadSafetyMode.PUBLICATION -> SafeLazy(initializer)
    LazyThreadSafetyMode.NONE -> UnsafeLazy(initializer)
}
