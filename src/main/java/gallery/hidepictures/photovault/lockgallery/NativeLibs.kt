package gallery.hidepictures.photovault.lockgallery

import java.util.concurrent.atomic.AtomicBoolean

/**
 * Process-wide state of the editor's native library: [loaded] turns true the first time
 * EditorActivity tries `System.loadLibrary("effrenkit")`, so the load is tried once per process.
 */
object NativeLibs {
    @JvmField
    val loaded = AtomicBoolean(false)
}
