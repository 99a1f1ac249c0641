package app.actions

import app.deferred.MediaDatabase
import app.intent.ViewUtils
import gallery.hidepictures.photovault.lockgallery.zl.dialogs.VideoGuideView

// Names that DialogClickListener2 kinds 9 and 19 read and that no class has. Nothing constructs
// those kinds (callers pass 3, 5, 11, 13, 18, 22 and DebugUIFragment's kind).

/**
 * Stand-in: the app keeps no list of recent directories (PickDirectoryDialog starts from the path it
 * is given), so the picked directory is not stored.
 */
internal fun MediaDatabase.Companion.saveRecentDirectory(path: String) {}

/**
 * Stand-in: the video guide has no style to reset before Retry (its layout is inflated per
 * orientation), so nothing changes before the view's callback runs.
 */
internal fun ViewUtils.applyDefaultStyle(view: VideoGuideView) {}
