package app.io

import android.content.res.AssetManager

/** Reads bundled assets. */
object AssetReader {
    /** The whole text of the asset [name], read as UTF-8. */
    @JvmStatic
    fun readAsset(assets: AssetManager, name: String): String =
        assets.open(name).bufferedReader(Charsets.UTF_8).use { it.readText() }
}
