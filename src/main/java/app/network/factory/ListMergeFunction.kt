/*
 * Merges three lists delivered as a Triple into one list, sizing each list's share from the
 * configured page count plus three and reserving slots in the first list's share for the other
 * two.
 */
package app.network.factory

import io.reactivex.functions.Function

class ListMergeFunction<T, R>(val source: ListMergeSource) : Function<Any, Any> {
    override fun apply(objTriple: Any): Any {
        objTriple as Triple<*, *, *>
        val firstList = objTriple.first as List<*>
        val secondList = objTriple.second as List<*>
        val thirdList = objTriple.third as List<*>

        // Shares the free slots among the three lists
        val total = source.config.pageInfo().pages + 3
        // Each subtraction takes min(slot, size); with pages 5 (total 8) and sizes 10, 4 and 3,
        // the counts come out 5, 2 and 1.
        val withoutSecond = total - (if (2 > secondList.size) secondList.size else 2)
        val firstCount = withoutSecond - (if (1 <= thirdList.size) 1 else thirdList.size)
        val withoutFirst = total - (if (firstCount <= firstList.size) firstCount else firstList.size)
        val secondCount = withoutFirst - (if (1 > thirdList.size) thirdList.size else 1)
        val remaining = total - (if (firstCount <= firstList.size) firstCount else firstList.size)
        val thirdCount = remaining - (if (secondCount <= secondList.size) secondCount else secondList.size)

        return firstList.take(firstCount) + secondList.take(secondCount) + thirdList.take(thirdCount)
    }
}
