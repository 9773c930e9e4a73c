package app.health.measure

import app.holder.RecentRecordItem
import lib.util.ListUtils
import java.util.Comparator

class ValueDescComparator<T> : Comparator<RecentRecordItem> {
    override fun compare(entry1: RecentRecordItem, entry2: RecentRecordItem): Int {
        // Passing entry2 first reverses the result of comparing entry1 with entry2.
        return ListUtils.compareValues(entry2.value, entry1.value)
    }
}
