/*
 * Compares two assessment item options by sortOrder, so sorting with it puts lower sortOrder
 * values first.
 */
package ng.research.physicsai.assessment

import ng.research.physicsai.database.AssessmentItemOptionEntity

class OptionSortOrderComparator<T> : Comparator<T> {
    override fun compare(
        a: T,
        b: T,
    ): Int =
        compareValues(
            (a as AssessmentItemOptionEntity).sortOrder,
            (b as AssessmentItemOptionEntity).sortOrder,
        )
}
