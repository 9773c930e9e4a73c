/*
 * Supplies an ascending order for recent record items, compared by value.
 */
package app.health.measure

import app.holder.RecentRecordItem
import java.util.Comparator

class ValueAscComparator : Comparator<RecentRecordItem> {
    override fun compare(entry1: RecentRecordItem, entry2: RecentRecordItem): Int {
        // Orders RecentRecordItem entries by their value.
        return compareValues(entry1.value, entry2.value)
    }
}
