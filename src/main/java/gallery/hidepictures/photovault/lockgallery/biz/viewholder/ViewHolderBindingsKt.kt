/*
 * Binds one directory entry of a media adapter onto its row or grid views: name, count, cover
 * image, selection check, pin and type badges, unlock marker and play icon. bindAlbumItem picks
 * the cover by matching the directory path against fixed special paths before falling back to a
 * thumbnail load. Later badges depend on earlier ones, since the type badge and play icon read the
 * pin icon's visibility. bindRecentFolderOverlay separately shows a scaled background only for the
 * recent folder, reading the grid column count through a config created lazily from the top
 * activity.
 */
package gallery.hidepictures.photovault.lockgallery.biz.viewholder

import analytics.Analytics
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import app.dispatch7.AppDatabases
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.adapter.DirectoryItem
import gallery.hidepictures.photovault.lockgallery.biz.adapter.MediaBindingAdapter
import gallery.hidepictures.photovault.lockgallery.biz.hideView
import gallery.hidepictures.photovault.lockgallery.biz.showView
import gallery.hidepictures.photovault.lockgallery.ss.helpers.AdConfig
import app.helpers.ActivityStack
import com.bumptech.glide.signature.ObjectKey
import storage.FileWriter
import app.settings.PinnedFolders
import app.intent.PathUtils
import utils.beGone
import utils.beVisible
import utils.beVisibleIf
import utils.isVisible
import java.util.Locale

/**
 * Created once, on first access, from whichever activity is on top at that moment; later reads
 * reuse that same instance.
 */
val gridScaleLazy =
    lazy { AdConfig(ActivityStack.getTopActivity()) }

fun bindRecentFolderOverlay(item: DirectoryItem, recentBg: ImageView, root: ImageView, inGrid: Boolean) {
    var scale = 1.0f
    // Scale recent thumb bg when in grid
    if (inGrid) {
        // Example: three columns gives 1.1, so the background grows by ten percent; column counts
        // not listed keep 1.0.
        scale = when (gridScaleLazy.value.getDirColumnCount()) {
            2 -> 1.2f
            3 -> 1.1f
            5 -> 0.9f
            6 -> 0.8f
            else -> 1.0f
        }
    }
    if (item.directory.path == "recent_default_path") {
        recentBg.visibility = View.VISIBLE
        // Posted, so the scaling runs later from the view's message queue rather than during this
        // bind.
        recentBg.post(PivotScaleRunnable(recentBg, scale))
        root.foreground = root.context.getDrawable(R.drawable.zl_item_radius_8dp)
    } else {
        // Hidden and cleared for every other path because a recycled view may still carry the
        // recent folder's background and foreground.
        recentBg.visibility = View.GONE
        root.foreground = null
    }
}

fun bindAlbumItem(
    adapter: MediaBindingAdapter,
    isFolderTypeKnow: Boolean,
    item: DirectoryItem,
    folderName: TextView,
    mediaCount: TextView,
    check: ImageView,
    titleBt: ImageView?,
    headImage: ImageView,
    pinnedIcon: ImageView,
    fileIcon: ImageView,
    vaultDirIcon: ImageView,
    videoIcon: ImageView,
    lottieNew: LottieAnimationView?,
) {
    val context = folderName.context
    var directory = item.directory
    AppDatabases.getPreferences(folderName.context)
    folderName.text = directory.name
    mediaCount.text = directory.mediaCnt.toString()

    val path = directory.tmb
    // Encodes the thumbnail's kind as a number passed to the thumbnail loader; 4 also drives the
    // play icon below. Checks run in order, so a path matching several tests takes the first.
    val type = when {
        PathUtils.isImage(path) -> 2
        PathUtils.isVideo(path) -> 4
        PathUtils.isGif(path) -> 8
        PathUtils.isRawFile(path) -> 16
        else -> 1
    }

    val isChecked = item.enabled

    check.beVisibleIf(adapter.selectionMode && !directory.isRecycleBin && directory.path != "restored_from_private" && !directory.isFavoriteFolder && directory.path != "video_recent_default_path" && directory.path != "recent_default_path") // 仅在非回收站文件夹显示选择标志
    check.isSelected = isChecked

    if (!adapter.selectionMode) { // 文件夹样式类型
        titleBt?.beVisibleIf(isFolderTypeKnow)
    } else {
        titleBt?.beGone()
    }

    lottieNew?.beGone()
    headImage.beVisible()
    if (directory.path == "video_recent_default_path") {
        // Each fixed cover first clears any Glide request on the view, so a finished load for the
        // view's previous item cannot overwrite the drawable set here.
        Glide.with(context).clear(headImage)
        headImage.background = null
        headImage.setImageResource(R.drawable.zl_item_recent_video_thumb)
    } else if (directory.path == "recycle_bin") {
        Glide.with(context).clear(headImage)
        headImage.background = null
        headImage.setImageResource(R.drawable.zl_folder_cover_recyclebin)
    } else if (directory.path == "restored_from_private") {
        Glide.with(context).clear(headImage)
        headImage.background = null
        headImage.visibility = View.INVISIBLE
        lottieNew?.beVisible()
        lottieNew?.progress = 1F
        // The adapter flag makes the show event report once per adapter, however often this row
        // rebinds.
        if (!adapter.restoreShowLogged) {
            adapter.restoreShowLogged = true
            Analytics.reportEvent(
                "home",
                "action",
                "home_restore_show",
                "SendGA: home -> home_restore_show"
            )
        }
    } else if (!TextUtils.isEmpty(directory.tmb) && directory.mediaCnt != 0) {
        // The key joins the thumbnail path and the modified value, so a changed file gets a new
        // cache entry instead of the old image.
        val thumbnailKey = ObjectKey(directory.tmb + directory.modified)
        AppDatabases.loadThumbnailWithDefaults(context, type, directory.tmb, thumbnailKey, headImage, false, null, 64)
    } else {
        Glide.with(context).clear(headImage)
        headImage.background = null
        headImage.setImageResource(R.drawable.zl_folder_cover)
    }

    val config = AppDatabases.getPreferences(context)
    val pinnedDirs = PinnedFolders.getStringSet(config, "pinned_folders")
    if (pinnedDirs.contains(directory.path)) {
        pinnedIcon.setImageResource(if (directory.isFavoriteFolder) R.drawable.zl_like_folder else R.drawable.zl_pinned_folder)
        pinnedIcon.beVisible()
    } else {
        pinnedIcon.beGone()
    }

    var folderType = AppDatabases.getFolderType(context, directory.path)
    // The badge shows only for folder types other than 1 and only when the pin icon is not shown,
    // so a pinned folder shows the pin instead.
    fileIcon.beVisibleIf(folderType != 1 && pinnedIcon.visibility != View.VISIBLE)

    if (fileIcon.isVisible()) {
        fileIcon.setImageResource(if (folderType == 2) R.drawable.zl_web_video_logo else R.drawable.zl_web_image_logo)
    }

    // In selection mode the unlock marker is always hidden; otherwise it needs unviewed unlocks
    // plus a passing privacy check.
    if (adapter.selectionMode) {
        vaultDirIcon.hideView()
    } else if (directory.path != "restored_from_private") {
        if (!directory.hasUnviewedUnlock) {
            vaultDirIcon.hideView()
        } else if (FileWriter.isPrivate(directory.path.lowercase(Locale.getDefault()), false)) {
            vaultDirIcon.showView()
        } else {
            vaultDirIcon.hideView()
        }
    } else {
        if (directory.hasUnviewedUnlock && FileWriter.isPrivate(
                "config_show_unlocked_new", false
            )
        ) {
            vaultDirIcon.showView()
        } else {
            vaultDirIcon.hideView()
        }
    }

    val allPhotosText = context.getString(R.string.zl_album_all_photos)
    // The play icon needs a video thumbnail, a folder outside the recycle bin and not titled all
    // photos, and neither pin nor type badge visible.
    val hasPlayBtn =
        type == 4 && !directory.isRecycleBin && folderName.text != allPhotosText && pinnedIcon.visibility != View.VISIBLE && fileIcon.visibility != View.VISIBLE
    videoIcon.visibility = if (hasPlayBtn) View.VISIBLE else View.GONE

    mediaCount.beVisibleIf(true)
}
