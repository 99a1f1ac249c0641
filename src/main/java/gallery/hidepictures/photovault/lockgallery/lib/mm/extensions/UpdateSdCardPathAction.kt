package gallery.hidepictures.photovault.lockgallery.lib.mm.extensions

import android.content.Context

private class UpdateSdCardPathAction(
    val context: Context,
    val block: (() -> Unit)?
) : () -> Unit {
    override fun invoke() {
        val oldSdPath = context.prefs.sdCardPath
        context.prefs.sdCardPath = context.getSDCardPath()
        // A tree Uri granted for the old SD card path no longer applies, so it is cleared when the
        // path changes.
        if (oldSdPath != context.prefs.sdCardPath) {
            context.prefs.treeUri = ""
        }
        // Runs whether or not the path changed.
        block?.invoke()
    }
}
