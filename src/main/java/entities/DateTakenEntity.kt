package entities

/**
 * A row of the date_takens table: the time a photo was taken (in ms), kept for files whose own
 * date is missing or wrong. [lastFixed] is when the row was written, in seconds; the table's id
 * is given by the database on insert.
 */
data class DateTakenEntity(
    var fullPath: String,
    var lastFixed: Int,
    var filename: String,
    var parentPath: String,
    var dateTaken: Long
)
