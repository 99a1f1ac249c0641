package gallery.hidepictures.photovault.lockgallery.ui.dialogs

import android.app.Activity

/**
 * Stand-in: a folder selection dialog whose filter field DebugAdFragment kind 13 focuses (the
 * keyboard is shown on [activity]). Nothing constructs that kind, and no such dialog exists in the
 * app.
 */
abstract class SelectDialog(val activity: Activity)
