/*
 * A Moshi factory that builds an EitherJsonAdapter for an Either with two type arguments, taking
 * the left and right adapters from Moshi.
 */
package unnamed

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

public object PairJsonAdapterFactory : JsonAdapter.Factory {
    override fun create(
        type: Type,
        annotations: Set<Annotation>,
        moshi: Moshi,
    ): JsonAdapter<*>? {
        // Handle only Either<*, *>
        if (annotations.isNotEmpty() ||
            type !is ParameterizedType ||
            type.rawType != Either::class.java
        ) {
            // Returning null lets Moshi try its other factories, so annotated uses and a raw
            // Either are declined.
            return null
        }

        val typeArgs = type.actualTypeArguments
        if (typeArgs.size != 2) {
            return null
        }

        val firstType = typeArgs[0]
        val secondType = typeArgs[1]

        // For example, Either<String, Int> gets a String adapter on the left and an Int adapter on
        // the right.
        val leftAdapter = moshi.adapter<Any>(firstType)
        val rightAdapter = moshi.adapter<Any>(secondType)

        return EitherJsonAdapter<Any, Any>(leftAdapter, rightAdapter, 0)
    }
}
