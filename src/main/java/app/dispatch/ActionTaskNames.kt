package app.dispatch

import android.content.Context
import android.database.Cursor
import android.graphics.Path
import app.deferred.getPreferences
import app.intent.StorageUtils
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.biz.collage.CollageReplaceView
import gallery.hidepictures.photovault.lockgallery.core.utils.FolderUtils
import gallery.hidepictures.photovault.lockgallery.data.MediaFetcher
import gallery.hidepictures.photovault.lockgallery.media.helpers.AppConfig
import gallery.hidepictures.photovault.lockgallery.ss.extensions.config
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium

// Names that ActionTask kinds 5 and 16 read and that no class has (kind 5 is a folder scan over
// ScanOptions). Nothing constructs those kinds; kind 5's twin is FolderUtils.getFoldersToScan, whose
// members these point at.

/** Stand-in: the app keeps no OTG path, so the scan's existence checks get none (as FolderUtils passes null). */
internal fun AppConfig.getBasePath(): String? = null

/** Whether [path] exists, OTG path [basePath] included (StorageUtils.doesPathExist). */
internal fun StorageUtils.isFolderAllowed(context: Context, path: String, basePath: String?): Boolean =
    doesPathExist(context, path, basePath)

/** The settings' extended scan (AdConfig "scan_extended"), which FolderUtils reads. */
internal fun AppConfig.isExtraScanEnabled(): Boolean = App.getAppContext().config.isExtendedScan()

/** The settings' full scan (AdConfig "scan_full"), which FolderUtils reads. */
internal fun AppConfig.isFullScanEnabled(): Boolean = App.getAppContext().config.isFullScan()

/** Whether hidden media are shown (for good or for the moment). */
internal val AppConfig.hiddenEnabled: Boolean
    get() = isShowHidden

/** The subfolders of the standard media folders, as FolderUtils.getStandardFolders lists them. */
internal fun MediaFetcher.getBaseFolders(): ArrayList<String> = ArrayList(FolderUtils.getStandardFolders(context))

/** The folders of the files a MediaStore cursor lists, as FolderUtils.collectParentFolders reads them. */
internal fun MediaFetcher.parseFolders(cursor: Cursor): LinkedHashSet<String> =
    FolderUtils.collectParentFolders(context, cursor)

/**
 * The media of one folder, through loadMedia with the arguments AppDatabases' folder load passes (no
 * cached durations, no "today" sort, the settings' media filter).
 */
internal fun MediaFetcher.getMediaIn(
    path: String,
    getProperDateTaken: Boolean,
    favoritePaths: ArrayList<String>,
    getVideoDuration: Boolean,
): ArrayList<Medium> = loadMedia(
    path, getProperDateTaken, favoritePaths, getVideoDuration, HashMap(), false,
    context.getPreferences().getMediaFilter()
)

/**
 * Stand-in for ActionTask kind 16 (nothing constructs it): the collage replace view draws no rotate
 * arrow, so its arrow path is empty.
 */
internal fun CollageReplaceView.initRotateArrowPath(): Path = Path()
