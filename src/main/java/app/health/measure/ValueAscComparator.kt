package app.health.measure

import app.holder.RecentRecordItem
import lib.util.ListUtils
import java.util.Comparator

class ValueAscComparator<T> : Comparator<RecentRecordItem> {
    override fun compare(entry1: RecentRecordItem, entry2: RecentRecordItem): Int {
        // Orders RecentRecordItem entries by their value through ListUtils.compareValues.
        return ListUtils.compareValues(entry1.value, entry2.value)
    }
}
