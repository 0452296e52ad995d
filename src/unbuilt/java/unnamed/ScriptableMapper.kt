/*
 * Converts engine model objects into Rhino Scriptable objects for scripts to read, and holds
 * assorted helpers. The objects converted are the environment, events, nested maps and lists, and
 * state-sync query state. The helpers are a PermutiveClient factory with default endpoints,
 * analytics search events, wildcard-to-regex conversion and primitive-to-boxed class mapping. The
 * map and list converters call each other for nested values, and each object they create is a
 * ScriptableObjectWrapper rooted at the caller's scope. Every property is defined with
 * ScriptableObject.EMPTY attributes.
 */
package unnamed

import android.content.Context
import com.permutive.android.engine.model.Environment
import com.permutive.android.engine.model.Event
import com.permutive.android.engine.model.QueryState
import com.permutive.android.internal.PermutiveClient
import org.mozilla.javascript.Context as JsContext
import org.mozilla.javascript.Scriptable
import org.mozilla.javascript.ScriptableObject

/**
 * Null fields are skipped rather than defined, so scripts find those properties absent instead of
 * null.
 */
fun Environment.toScriptableEnvironment(context: JsContext, scope: Scriptable): Scriptable =
    ScriptableObjectWrapper(root = scope).apply {
        sessionId?.let { defineProperty("sessionId", it, ScriptableObject.EMPTY) }
        viewId?.let { defineProperty("viewId", it, ScriptableObject.EMPTY) }
        segments?.let {
            defineProperty("segments", it.toScriptableMap(context, scope), ScriptableObject.EMPTY)
        }
        lookalikeModels?.let {
            defineProperty("lookalikeModels", it.toScriptableMap(context, scope), ScriptableObject.EMPTY)
        }
    }

/**
 * Named parameters are reordered to the constructor's positional order: baseUrl and cdnUrl go
 * before viewEvent, and eventTrigger comes last.
 */
fun createPermutiveClient(
    applicationContext: Context,
    sdkToken: String,
    workspaceId: String,
    addons: List<Any?>,
    viewEvent: (Any?) -> Any?,
    eventTrigger: (Any?) -> Any?,
    baseUrl: String = "https://api.permutive.app/v2.0/",
    cdnUrl: String = "https://cdn.permutive.app/",
    defaultTimeout: Long = 500L,
    isDebug: Boolean = false
): PermutiveClient {
    return PermutiveClient(
        applicationContext,
        sdkToken,
        workspaceId,
        addons,
        baseUrl,
        cdnUrl,
        viewEvent,
        defaultTimeout,
        isDebug,
        eventTrigger
    )
}

/**
 * Utility method that tracks search events
 * @param searchTerm - the search term
 * @param numberOfResults - the number of results from search
 * @param fromScreen - the value sent as the search method
 */
fun AnalyticsLogger.trackSearch(searchTerm: String, numberOfResults: Int?, fromScreen: String?) {
    // numberOfResults and fromScreen may be null and are placed in the map as they are.
    val params = mapOf(
        "search_term" to searchTerm,
        "number_of_results" to numberOfResults,
        "method" to fromScreen
    )
    logEvent(AnalyticsEvent("search", params))
}

/**
 * Returns whatever logEvent returns.
 */
fun AnalyticsLogger.trackSearchBox(selection: String?) =
    logEvent(AnalyticsEvent("search_box", mapOf("selection" to selection)))

/**
 * Dots are escaped first; doing it later would also escape the dot that the star is turned into.
 * For example, a*.txt becomes a.*\.txt. Other regex symbols pass through unescaped, and the
 * pattern has no anchors.
 */
fun String.toWildcardPattern(): Regex {
    return Regex(
        this
            .replace(".", "\\.")
            .replace("*", ".*")
            .replace("?", ".")
    )
}

/**
 * Recursively convert List to Scriptable object.
 */
@Suppress("UNCHECKED_CAST")
fun List<Any?>.toScriptableList(context: JsContext, scope: Scriptable): Scriptable =
    context.newArray(scope, this.map {
        // Any element that is not a map, list, number, string or boolean becomes null in the
        // array; map keys are cast without a check.
        when (it) {
            is Map<*, *> -> (it as Map<String, Any?>).toScriptableMap(context, scope)
            is List<*> -> it.toScriptableList(context, scope)
            is Number,
            is String,
            is Boolean -> it
            else -> null
        }
    }.toTypedArray())

/**
 * Recursively convert Map to Scriptable object.
 */
@Suppress("UNCHECKED_CAST")
fun Map<String, Any?>.toScriptableMap(context: JsContext, scope: Scriptable): Scriptable =
    ScriptableObjectWrapper(root = scope).apply {
        // Unlike the list converter, the else branch passes any other value, null included,
        // through unchanged.
        this@toScriptableMap.keys.forEach { key ->
            when (val value = this@toScriptableMap[key]) {
                is Map<*, *> -> defineProperty(
                    key,
                    (value as Map<String, Any?>).toScriptableMap(context, scope),
                    ScriptableObject.EMPTY
                )
                is List<*> -> defineProperty(
                    key,
                    value.toScriptableList(context, scope),
                    ScriptableObject.EMPTY
                )
                is QueryState.StateSyncQueryState -> {
                    // Query state becomes an object with checksum, state, result and activations,
                    // where activations holds the converted folds.
                    val resultData = ScriptableObjectWrapper(scope).apply {
                        defineProperty("checksum", value.checksum, ScriptableObject.EMPTY)
                        defineProperty(
                            "state",
                            value.state.let {
                                // The state value follows the same rules as list elements, so an
                                // unsupported type becomes null.
                                when (it) {
                                    is Map<*, *> -> (it as Map<String, Any?>).toScriptableMap(context, scope)
                                    is List<*> -> it.toScriptableList(context, scope)
                                    is Number,
                                    is String,
                                    is Boolean -> it
                                    else -> null
                                }
                            },
                            ScriptableObject.EMPTY
                        )
                        defineProperty(
                            "result",
                            value.syncedResult.toScriptableMap(context, scope),
                            ScriptableObject.EMPTY
                        )
                        defineProperty(
                            "activations",
                            value.folds.toScriptableMap(context, scope),
                            ScriptableObject.EMPTY
                        )
                    }
                    defineProperty(
                        key,
                        resultData,
                        ScriptableObject.EMPTY
                    )
                }
                else -> defineProperty(key, value, ScriptableObject.EMPTY)
            }
        }
    }

/**
 * Properties are converted recursively, while name, time and the ids are defined as they are.
 */
fun Event.toScriptableEvent(context: JsContext, scope: Scriptable): Scriptable =
    ScriptableObjectWrapper(root = scope).apply {
        defineProperty("name", name, ScriptableObject.EMPTY)
        defineProperty("properties", properties.toScriptableMap(context, scope), ScriptableObject.EMPTY)
        defineProperty("time", time, ScriptableObject.EMPTY)
        defineProperty("session_id", sessionId, ScriptableObject.EMPTY)
        defineProperty("view_id", viewId, ScriptableObject.EMPTY)
    }

/**
 * Maps a primitive class to its wrapper, for example the int class to Integer and the void type to
 * Void; any other class is returned unchanged, and the final cast is unchecked.
 */
@Suppress("UNCHECKED_CAST")
fun <T> Class<T>.boxedType(): Class<T> {
    return when {
        this == Int::class.javaPrimitiveType -> Int::class.javaObjectType
        this == Float::class.javaPrimitiveType -> Float::class.javaObjectType
        this == Byte::class.javaPrimitiveType -> Byte::class.javaObjectType
        this == Double::class.javaPrimitiveType -> Double::class.javaObjectType
        this == Long::class.javaPrimitiveType -> Long::class.javaObjectType
        this == Char::class.javaPrimitiveType -> Char::class.javaObjectType
        this == Boolean::class.javaPrimitiveType -> Boolean::class.javaObjectType
        this == Short::class.javaPrimitiveType -> Short::class.javaObjectType
        this == Void.TYPE -> Void::class.java
        else -> this
    } as Class<T>
}
