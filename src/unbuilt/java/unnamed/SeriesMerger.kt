/*
 * Three strategies share one contract: mergeValues sets how null values combine, and mergeSeries
 * merges two lists of series per Operation. LEFT and RIGHT zip the lists pairwise, so the result
 * is as long as the shorter list. MIN and MAX return one whole list chosen by listComparator, or
 * for steps an emptied copy of b.
 */
package unnamed

internal interface SeriesMerger {

    object LineSeriesMerger : SeriesMerger {

        /**
         * Either side can be missing: left=3, right=null gives 3; left=null, right=4 gives 4; both
         * null gives null.
         */
        override fun <A> mergeValues(left: A?, right: A?, combine: (A, A) -> A): A? =
            when {
                right == null -> left
                left == null -> right
                else -> combine(left, right)
            }

        override fun mergeSeries(
            operation: Operation,
            a: List<Series<SeriesValue>>,
            b: List<Series<SeriesValue>>
        ): List<Series<SeriesValue>> =
            when (operation) {
                // Passes this merger to Combiner, so the value-level null rules above apply while
                // paired values are joined by union.
                Operation.LEFT ->
                    a.zip(b) { l, r -> Series.Combiner.combine(this, l, r) { x, y -> x.union(y) } }
                Operation.RIGHT ->
                    a.zip(b) { l, r -> Series.Combiner.combine(this, l, r) { x, y -> x.intersect(y) } }
                Operation.MIN ->
                    when {
                        // Ties return a, and the same holds for MAX below.
                        listComparator(valueComparator).compare(a, b) >= 0 -> a
                        else -> b
                    }
                Operation.MAX ->
                    when {
                        listComparator(valueComparator).compare(a, b) <= 0 -> a
                        else -> b
                    }
            }
    }

    object StepSeriesMerger : SeriesMerger {
        override fun <A> mergeValues(left: A?, right: A?, combine: (A, A) -> A): A? =
            when {
                right == null -> left
                // Unlike the line and bar versions, a missing left gives null even when right
                // exists: left=null, right=5 gives null.
                left == null -> null
                else -> combine(left, right)
            }

        override fun mergeSeries(
            operation: Operation,
            a: List<Series<SeriesValue>>,
            b: List<Series<SeriesValue>>
        ): List<Series<SeriesValue>> =
            when (operation) {
                // LEFT and RIGHT behave the same: a pair whose left compares at or below its right
                // becomes Series.Empty, otherwise left is kept.
                Operation.LEFT, Operation.RIGHT ->
                    a.zip(b) { left, right ->
                        if (valueComparator.compare(left, right) <= 0) {
                            Series.Empty
                        } else {
                            left
                        }
                    }
                Operation.MIN ->
                    when {
                        // Mapping b to Empty gives a list of b's length with every series emptied.
                        listComparator(valueComparator).compare(a, b) <= 0 -> b.map { Series.Empty }
                        else -> a
                    }
                Operation.MAX ->
                    when {
                        listComparator(valueComparator).compare(a, b) >= 0 -> b.map { Series.Empty }
                        else -> a
                    }
            }
    }

    object BarSeriesMerger : SeriesMerger {
        override fun <A> mergeValues(left: A?, right: A?, combine: (A, A) -> A): A? =
            when {
                right == null -> left
                left == null -> right
                else -> combine(left, right)
            }

        override fun mergeSeries(
            operation: Operation,
            a: List<Series<SeriesValue>>,
            b: List<Series<SeriesValue>>
        ): List<Series<SeriesValue>> =
            when (operation) {
                // LEFT and RIGHT are identical here, and both combine paired values with
                // SeriesValues.combine.
                Operation.LEFT ->
                    a.zip(b) { seriesA,  seriesB -> Series.Combiner.combine(this, seriesA, seriesB) { x, y -> SeriesValues.combine(x, y) } }
                Operation.RIGHT ->
                    a.zip(b) { seriesA, seriesB -> Series.Combiner.combine(this, seriesA, seriesB) { x, y -> SeriesValues.combine(x, y) } }
                Operation.MIN ->
                    when {
                        listComparator(valueComparator).compare(a, b) >= 0 -> a
                        else -> b
                    }
                Operation.MAX ->
                    when {
                        listComparator(valueComparator).compare(a, b) <= 0 -> a
                        else -> b
                    }
            }
    }

    /**
     * Implementations decide what happens when either side is null; combine is called only when
     * both are present.
     */
    fun <A> mergeValues(left: A?, right: A?, combine: (A, A) -> A): A?

    fun mergeSeries(operation: Operation, a: List<Series<SeriesValue>>, b: List<Series<SeriesValue>>): List<Series<SeriesValue>>
}
