package unnamed

// Intentionally does nothing.
suspend fun SignUpScreenEffect(scope: EffectScope) {
}
