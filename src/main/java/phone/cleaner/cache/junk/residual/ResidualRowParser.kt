/*
 * Builds one ResidualFile per row, with the id from column "a", the path from "b" and the name
 * from "c". A null path or name becomes the text "null", and a non-numeric id throws.
 */
package phone.cleaner.cache.junk.residual
import phone.cleaner.cache.junk.residual.ResidualFile as ResidualItem

import org.jetbrains.anko.db.MapRowParser

class ResidualRowParser : MapRowParser<ResidualItem> {
    override fun parseRow(row: Map<String, Any?>): ResidualItem {
        return row.run {
            val id = this["a"].toString()
            val path = this["b"].toString()
            val name = this["c"].toString()
            ResidualItem().apply {
                this.name = name
                this.path = path
                this.id = id.toLong()
            }
        }
    }
}
