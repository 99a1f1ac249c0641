package gallery.hidepictures.photovault.lockgallery.core.utils

import app.events.ErrorLogger
import tasks.TaskLauncher

/*
 * The scan-path lists FolderUtils reads from TaskLauncher under other names: they are the relative
 * folder lists of ErrorLogger (the same lists ActionTask's folder scan uses), copied so the caller
 * may add to them.
 */

/** The folders a full scan adds (Settings: full scan). */
internal val TaskLauncher.fullScanPaths: ArrayList<String>
    get() = ArrayList(ErrorLogger.fullRelativePaths)

/** The folders an extended scan adds. */
internal val TaskLauncher.extendedScanPaths: ArrayList<String>
    get() = ArrayList(ErrorLogger.extraRelativePaths)

/** The folders every scan looks at (camera, screenshots, downloads). */
internal val TaskLauncher.commonPaths: ArrayList<String>
    get() = ArrayList(ErrorLogger.defaultRelativePaths)
