/*
 * A TreeSet that keeps its elements ordered by the given comparator.
 */
package unnamed

class SortedTreeSet<E>(comparator: java.util.Comparator<in E>) : java.util.TreeSet<E>(comparator) {
}
