/*
 * Refreshes the stored SD card path and then runs the optional block.
 */
package gallery.hidepictures.photovault.lockgallery.lib.mm.extensions

import android.content.Context
import app.intent.StorageUtils
import extensions.baseConfig

private class UpdateSdCardPathAction(
    val context: Context,
    val block: (() -> Unit)?
) : () -> Unit {
    override fun invoke() {
        val oldSdPath = context.baseConfig.sdCardPath
        context.baseConfig.sdCardPath = StorageUtils.sdCardPath(context)
        // If the SD path changed, the stored tree Uri is cleared.
        if (oldSdPath != context.baseConfig.sdCardPath) {
            context.baseConfig.setTreeUri("")
        }
        // The block runs whether or not the path changed.
        block?.invoke()
    }
}
