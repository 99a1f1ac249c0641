/*
 * Turns each row into a Long by parsing column "a" as text; a null or non-numeric value throws.
 */
package phone.cleaner.cache.junk.residual

import org.jetbrains.anko.db.MapRowParser

class PackageIndexParser : MapRowParser<Long> {
    override fun parseRow(row: Map<String, Any?>): Long {
        return row.run { this["a"].toString().toLong() }
    }
}
