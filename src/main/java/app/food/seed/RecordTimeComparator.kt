/*
 * Sorts CombinedRecord values newest first by comparing time in reverse order.
 */
package app.food.seed

// 按时间倒序排列
class RecordTimeComparator : Comparator<CombinedRecord> {
    override fun compare(o1: CombinedRecord, o2: CombinedRecord): Int {
        return compareValues(o2.time, o1.time)
    }
}
