/*
 * Moshi factory that builds a WrappedValueAdapter only for an unannotated WrappedValue type with
 * exactly one type argument, and returns null for anything else so Moshi tries other factories.
 */
package unnamed

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

internal object WrappedValueAdapterFactory : JsonAdapter.Factory {
    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        // A raw WrappedValue without type arguments is not a ParameterizedType and is rejected
        // here.
        if (annotations.isNotEmpty() || type !is ParameterizedType || type.rawType != WrappedValue::class.java) return null
        if (type.actualTypeArguments.size != 1) return null
        // The delegate adapter is resolved from Moshi for the single type argument.
        return WrappedValueAdapter<Any>(moshi.adapter<Any>(type.actualTypeArguments[0]))
    }
}
