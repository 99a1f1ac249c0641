/*
 * Returns the rows of table "c" whose column "b" equals any of the given strings, each reduced by
 * PackageIndexParser to its column "a" value as a Long.
 */
package phone.cleaner.cache.junk.residual

import android.database.sqlite.SQLiteDatabase

import org.jetbrains.anko.db.parseList
import org.jetbrains.anko.db.select

internal class ResidualRepositoryGetPackageIndexClosure(private val installPackageSecs: List<String>) :
    ((SQLiteDatabase) -> List<Long>) {
    override fun invoke(db: SQLiteDatabase): List<Long> {
        // Quotes inside a value are doubled so it stays one SQL literal
        val query = db.select("c").whereSimple(
            "b in (${installPackageSecs.joinToString(",") { "'${it.replace("'", "''")}'" }})"
        )
        return query.exec { this.parseList(PackageIndexParser()) }
    }
}
