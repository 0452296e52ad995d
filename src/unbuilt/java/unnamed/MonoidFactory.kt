/*
 * Supplies building blocks for aggregations over event state. It converts raw values through the
 * ValueConverter, merges optional CRDT states and maps timestamps to window indices. It also
 * assembles two composite aggregations. The limit aggregation folds a capped list with
 * ListConcatMonoid and stores per-window state through WindowDeriver. The side-effect aggregation
 * fires an effect based on a flag read from the StateBuilder. TimeWindowMonoidState and
 * SessionViewQueryState are value holders with field-based equality.
 */
package unnamed

class MonoidFactory<P>(private val metricKeys: ValueConverter<P>, @Suppress("Unused") wd: ValueReader<P>) {

    val nameKeys = listOf("name")
    val timeKeys = listOf("time")

    /**
     * A null value throws IllegalArgumentException. Anything else is converted by the converter's
     * doubleValue.
     */
    fun requireDouble(value: Any?): Double =
        value?.let { metricKeys.doubleValue(it) } ?: throw IllegalArgumentException("value mustn't be null")

    /**
     * A null value stays null instead of being converted.
     */
    fun toStringKey(value: Any?): String? = value?.let { metricKeys.stringValue(it) }

    /**
     * Both null gives null. Otherwise the result wraps a map with first under "a" and second under
     * "b", and a null side is left out. For example, (x, null) yields {a=x}.
     */
    fun mergeStates(first: CRDTState?, second: CRDTState?): CRDTState? =
        if (first == null && second == null) {
            null
        } else {
            CRDTState(
                buildMap {
                    if (first != null) put("a", first)
                    if (second != null) put("b", second)
                }
            )
        }

    /**
     * Uses Double division and floors the result. Window size 60.0 with time 125 gives 2, while
     * time -1 gives -1 because floor rounds down, not toward zero.
     */
    fun windowIndex(factor: Double, time: Long): Long = Math.floor(time / factor).toLong()

    /**
     * The factor becomes WindowDeriver's window size. The limit both caps the concatenated list
     * and bounds the window map. limitAggregation serves as the inner aggregation for deriving and
     * evaluating.
     */
    fun buildLimitAggregation(
        limitAggregation: Aggregation<Any?, Any?>,
        limit: Number,
        factor: Number
    ): Aggregation<Any?, Any?> =
        FoldingAggregation(
            ListConcatMonoid(emptyList<Any?>(), limit),
            WindowDeriver(limitAggregation, this, factor, limit, limitAggregation),
            limitAggregation
        )

    /**
     * The arguments map in order onto category, flag, always and message. The no-op result factory
     * means this aggregation never contributes CRDT state.
     */
    fun buildSideEffect(
        nameKey: String,
        pageViewKey: String,
        displayPageView: Boolean,
        pageViewValue: String
    ): Aggregation<Unit, P> = ConditionalEffect(
        UnitMonoid(Unit),
        NoOpResultFactory(),
        this,
        nameKey,
        pageViewKey,
        displayPageView,
        pageViewValue
    )

    /**
     * Equality and hashing cover both n and m, with a null n hashing as 0. Equal-field instances
     * therefore match as map keys and in comparisons.
     */
    class TimeWindowMonoidState<M>(val n: Long?, val m: Map<Long, M>) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is TimeWindowMonoidState<*>) return false

            if (n != other.n) return false
            if (m != other.m) return false

            return true
        }

        override fun hashCode(): Int {
            var result = n?.hashCode() ?: 0
            result = 31 * result + m.hashCode()
            return result
        }

        override fun toString(): String = "TimeWindowMonoidState(n=$n, m=$m)"
    }

    /**
     * A null uuid or a null m each hashes as 0 in the combined hash.
     */
    class SessionViewQueryState<M>(val uuid: String?, val m: M?) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SessionViewQueryState<*>) return false

            if (uuid != other.uuid) return false
            if (m != other.m) return false

            return true
        }

        override fun hashCode(): Int {
            var result = uuid?.hashCode() ?: 0
            result = 31 * result + (m?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String = "SessionViewQueryState(uuid=$uuid, m=$m)"
    }

    private class FoldingAggregation<P>(
        override val combiner: Monoid<*>,
        override val resultFactory: ResultFactory,
        private val aggregation: Aggregation<Any?, P>,
    ) : Aggregation<Any?, P> {

        /**
         * The state must be a List, or the cast throws ClassCastException. The elements are folded
         * with the inner combiner, starting from its identity, so an empty list evaluates the
         * identity. The inner aggregation then evaluates the folded value.
         */
        override fun evaluate(stateBuilder: StateBuilder, state: Any?): QueryResult =
            aggregation.evaluate(
                stateBuilder,
                (state as List<*>).fold(aggregation.combiner.identity())
                    {
                        result, input -> aggregation.combiner.combine(result, input)
                    })
    }

    /**
     * The identity is an empty list, whatever value o is passed.
     */
    private class ListConcatMonoid<A>(
        o: A,
        private val number: Number
    ) : Monoid<A> {
        @Suppress("UNCHECKED_CAST")
        override fun identity(): A = listOf<A>() as A

        /**
         * Concatenates and keeps the leading elements up to the limit. With limit 3, [1,2] plus
         * [3,4] gives [1,2,3]. The limit is truncated by toInt, and a negative limit makes take
         * throw.
         */
        @Suppress("UNCHECKED_CAST")
        override fun combine(a: A, b: A): A =
            (a as List<*>).plus(b as List<*>).take(number.toInt())
                .let { it as A }
    }

    private class UnitMonoid(o: Unit) : Monoid<Unit> {
        override fun identity(): Unit = Unit

        override fun combine(a: Unit, b: Unit): Unit = Unit
    }

    private class WindowDeriver<P>(
        private val aggregation: Aggregation<Any?, Any?>,
        private val factory: MonoidFactory<P>,
        private val size: Number,
        private val limit: Number,
        private val resultAggregation: Aggregation<Any?, Any?>
    ) : ResultFactory {

        /**
         * Returns null when the inner factory derives nothing. Otherwise the inner state is
         * stored, with its commands cleared, under its window key in a bounded map of capacity
         * limit. The commands are kept on the outer StateValue instead.
         */
        override fun derive(properties: EventProperties, stateBuilder: StateBuilder): CRDTState? {
            val trackingState = aggregation.resultFactory.derive(properties, stateBuilder)
            // This runs before the null check on trackingState, so a missing time value throws
            // even when nothing would be stored. The time is read as a Double and truncated to
            // Long.
            val windowId = factory.windowIndex(size.toDouble(), factory.requireDouble(properties.valueAt(factory.timeKeys)).toLong())

            return trackingState?.let {
                CRDTState(
                    StateValue(
                        it.state.valueOrNull()?.commands,
                        StateData.Windows(
                            MapStates.Bounded(
                                limit.toInt(),
                                null,
                                mapOf(StateKey.LongKey(windowId) to it.clearCommands())
                            )
                        ),
                        null
                    )
                )
            }
        }

        /**
         * A null state, or one that is not a map state, yields an empty list. Otherwise the
         * windows are ordered by KeyComparator. Each entry gets the outer commands reattached
         * before being derived.
         */
        override fun deriveFromState(crdtState: CRDTState?, stateBuilder: StateBuilder): Any? {
            if (crdtState == null) return emptyList<Any?>()
            val entries = crdtState.asMapState()?.entries
            return entries?.keys
                ?.sortedWith(KeyComparator)
                ?.map { window ->
                    resultAggregation.resultFactory.deriveFromState(
                        entries[window]?.withCommands(crdtState.state.valueOrNull()?.commands),
                        stateBuilder
                    )
                } ?: emptyList<Any?>()
        }
    }

    private class ConditionalEffect<P>(
        override val combiner: Monoid<Unit>,
        override val resultFactory: ResultFactory,
        private val factory: MonoidFactory<P>,
        private val category: String,
        private val flag: String,
        private val always: Boolean,
        private val message: String,
    ) : Aggregation<Unit, P> {
        /**
         * The effect fires when always is set or the flag is on. The returned result reflects only
         * the flag. With always true and the flag off, the effect fires but the result is false.
         */
        override fun evaluate(stateBuilder: StateBuilder, state: Unit): QueryResult {
            val condition = factory.hasFlag(stateBuilder = stateBuilder, category = category, flag = flag)
            if (always || condition) {
                stateBuilder.effects().trigger(category, flag, message)
            }
            return QueryResults.of(condition)
        }
    }

    /**
     * A missing category or a missing flag both read as false.
     */
    fun hasFlag(stateBuilder: StateBuilder, category: String, flag: String): Boolean =
        stateBuilder.flags()[category]?.get(flag) ?: false

    private class NoOpResultFactory : ResultFactory {
        override fun derive(properties: EventProperties, stateBuilder: StateBuilder): CRDTState? = null

        override fun deriveFromState(crdtState: CRDTState?, stateBuilder: StateBuilder): Unit = Unit
    }
}
