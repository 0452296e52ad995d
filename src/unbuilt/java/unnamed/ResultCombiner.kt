/*
 * Adapts five stream values into a CombinedState. Each argument gets an unchecked cast to its
 * expected type, and the first is unpacked as a pair of engine state and segment list.
 */
package unnamed

import com.permutive.android.engine.model.LookalikeData

import io.reactivex.functions.Function5

@Suppress("LongParameterList")
class ResultCombiner<T1, T2, T3, T4, T5, R>(
    val sourceId: String,
) : Function5<T1, T2, T3, T4, T5, R> {
    override fun apply(
        t1: T1,
        t2: T2,
        t3: T3,
        t4: T4,
        t5: T5,
    ): R {
        val totalSegmentCount = t5 as Int?
        val lookalikeLoaded = t4 as Boolean?
        val lookalike = t3 as LookalikeData?
        val segmentsByTraitMap = t2 as Map<*, *>?
        val pair = t1 as Pair<*, *>
        val state = pair.first as EngineState?
        val segments = pair.second as List<*>?

        return CombinedState(
                    sourceId,
                    state,
                    segments,
                    segmentsByTraitMap,
                    lookalike,
                    lookalikeLoaded,
                    totalSegmentCount,
                ) as R
    }
}
