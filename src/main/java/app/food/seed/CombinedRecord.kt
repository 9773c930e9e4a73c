/*
 * Holds one record's type name, timestamp, value text, status label and status colour as an
 * immutable value with data-class equality.
 */
package app.food.seed

data class CombinedRecord(
    val typeName: String,
    val time: Long,
    val valueStr: String,
    val status: String,
    val statusColor: Int
)
