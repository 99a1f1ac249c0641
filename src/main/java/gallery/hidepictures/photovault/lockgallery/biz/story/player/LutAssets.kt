package gallery.hidepictures.photovault.lockgallery.biz.story.player

import android.content.Context
import android.content.res.AssetManager
import java.io.IOException

/**
 * Reads the LUT tables from assets. The maker's GPUImage build decrypted them natively
 * (GPUImageNativeLibrary.aesDecrypt); the served GPUImage has no such call, so the table is read
 * as it is stored. A missing asset gives null, which the callers treat as a table that failed to
 * decode.
 */
object LutAssets {

    fun read(context: Context, assets: AssetManager, name: String): ByteArray? =
        try {
            assets.open(name).use { it.readBytes() }
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }
}
