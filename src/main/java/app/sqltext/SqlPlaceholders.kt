package app.sqltext

/**
 * Placeholders of an SQL "IN (...)" list whose values are bound as parameters.
 */
object SqlPlaceholders {
    /**
     * Appends [count] question marks separated by commas: 3 gives "?,?,?", 0 gives nothing.
     */
    @JvmStatic
    fun appendPlaceholders(builder: StringBuilder, count: Int) {
        for (i in 0 until count) {
            builder.append('?')
            if (i < count - 1) {
                builder.append(',')
            }
        }
    }
}
