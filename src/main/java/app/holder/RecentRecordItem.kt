package app.holder

/**
 * One row of the recent-records lists: type 1 blood pressure, 2 sugar; value is the display text,
 * timestamp epoch milliseconds, tagColor a colour int and tagBackground a drawable id.
 */
data class RecentRecordItem(
    val type: Int,
    val value: String,
    val timestamp: Long,
    val tag: String,
    val tagColor: Int,
    val tagBackground: Int
)
