/*
 * Builds an AdPath from a row. Column b is Base64-decoded and run through ByteCipher.crypt to give
 * the package name, and column a is parsed as the Long id.
 */
package phone.cleaner.cache.junk.ad

import android.util.Base64

import cipher.ByteCipher

import org.jetbrains.anko.db.MapRowParser

class AdPathRowMapper : MapRowParser<AdPath> {

    override fun parseRow(map: Map<String, Any?>): AdPath {
        val rawId = map["a"].toString()
        val encodedName = map["b"].toString()
        // A Base64 or cipher exception is printed and yields null here, so the !! at the return
        // throws instead of building an AdPath.
        val packageName = try {
            // mode 2 turns the Base64-decoded column back into text
            ByteCipher.crypt("7k((8pLK>AYNNHmB", 2, Base64.decode(encodedName, Base64.DEFAULT))?.toString(Charsets.UTF_8)
        } catch (ex: Exception) {
            ex.printStackTrace()
            null
        }
        return AdPath(packageName!!, rawId.toLong())
    }
}
