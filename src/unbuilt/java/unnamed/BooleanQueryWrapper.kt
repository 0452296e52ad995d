package unnamed

/**
 * Builds a high order function to wrap an existing booleanQuery function to guarantee the result is a [BooleanValue].
 */
fun BooleanQueryWrapper(query: Query<Any?, Any?>): (StateSnapshot, Any?) -> Any {
    // Params are passed to the query unchanged, and its result is always wrapped as a
    // BooleanValue.
    return { snapshot, params ->
        BooleanValue(query.evaluate(snapshot, params).asBoolean())
    }
}
