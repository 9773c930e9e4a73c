/*
 * Supplies a descending order for recent record items, compared by value.
 */
package app.health.measure

import app.holder.RecentRecordItem
import java.util.Comparator

class ValueDescComparator : Comparator<RecentRecordItem> {
    override fun compare(entry1: RecentRecordItem, entry2: RecentRecordItem): Int {
        // Swapping the arguments reverses the order, so the largest value sorts first and equal
        // values return 0.
        return compareValues(entry2.value, entry1.value)
    }
}
