package app.tasks

import android.content.Intent
import android.os.Build
import android.os.storage.StorageVolume
import androidx.annotation.RequiresApi

/**
 * Storage access for releases before Q, where a volume hands out its own access request.
 */
object VolumeIntentLegacy {
    /**
     * The request to access the whole of [volume] (no single directory is named), or null when the
     * volume cannot make one, such as the primary volume on some releases. Available from N (24)
     * to P (28); later releases use the document tree picker instead.
     */
    @JvmStatic
    @RequiresApi(Build.VERSION_CODES.N)
    @Suppress("DEPRECATION")
    fun createAccessIntent(volume: StorageVolume): Intent? {
        return volume.createAccessIntent(null)
    }
}
