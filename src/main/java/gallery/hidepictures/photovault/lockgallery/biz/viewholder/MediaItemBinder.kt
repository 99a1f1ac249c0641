/*
 * Binds a DirectoryModel onto the views of a folder row: title, count, thumbnail, selection
 * checkbox, lock, type and play badges, the new mark and a recovery animation. bindMediaItem sets
 * every view it touches on each call, because rows are reused. The order of its sections matters,
 * since the type badge reads the lock icon's visibility and the play badge reads both. Special
 * folders are recognised by fixed path strings and get static images instead of a loaded
 * thumbnail. updateRecentFolderHighlight is separate and only draws the background and foreground
 * for the recent folder.
 */
package gallery.hidepictures.photovault.lockgallery.biz.viewholder

import app.deferred.MediaDatabase
import app.dispatch7.AppDatabases
import app.settings.PinnedFolders
import app.intent.PathUtils
import app.intent.ViewUtils
import app.player.PlayerBundleHelper
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.biz.adapter.MediaBindingAdapter
import gallery.hidepictures.photovault.lockgallery.biz.adapter.DirectoryModel
import gallery.hidepictures.photovault.lockgallery.biz.hideView
import gallery.hidepictures.photovault.lockgallery.biz.showView
import gallery.hidepictures.photovault.lockgallery.media.helpers.AppConfig
import app.cache.CacheKey
import prefs.PreferenceStore
import np.NPFog
import java.util.Locale

/**
 * Created from the application context on first access and then reused for every later bind.
 */
val settingsLazy = lazy { AppConfig(App.getAppContext()) }

/**
 * 更新最近文件夹高亮显示
 */
fun updateRecentFolderHighlight(
    itemData: DirectoryModel,
    iv_bg: ImageView,
    iv_cf: ImageView,
    isPhotosPage: Boolean
) {
    // The highlight scales with the column count only on the photos page, e.g. 3 columns give 1.1
    // and 6 give 0.8; unlisted counts fall back to 1.
    val scale = if (isPhotosPage) {
        when (settingsLazy.value.dirColumnCount) {
            6 -> 0.8f
            5 -> 0.9f
            4 -> 1f
            3 -> 1.1f
            2 -> 1.2f
            else -> 1f
        }
    } else {
        1f
    }
    val folder = itemData.directory
    if (folder.path == "recent_default_path") {
        iv_bg.visibility = View.VISIBLE
        // Posted so the scale is applied from the view's queue after the current pass, rather than
        // during binding.
        iv_bg.post(PivotScaleRunnable(iv_bg, scale))
        iv_cf.foreground = iv_cf.context.getDrawable(NPFog.d(2124537524))
    } else {
        // Both views are reset for ordinary folders so that a reused row does not keep the recent
        // folder's highlight.
        iv_bg.visibility = View.GONE
        iv_cf.foreground = null
    }
}

/**
 * 公用的媒体项绑定逻辑
 *
 * @param adapter   用于获取多选状态及恢复入口上报标志（restoreShowLogged）
 * @param isShowNew 非多选时是否显示勾选图标
 */
fun bindMediaItem(
    adapter: MediaBindingAdapter,
    isShowNew: Boolean,
    itemData: DirectoryModel,
    tv_title: TextView,
    tv_num: TextView,
    iv_checkbox: ImageView,
    iv_checked_icon: ImageView?,
    iv_photo_show: ImageView,
    iv_lock_img: ImageView,
    iv_image_types: ImageView,
    iv_rest_label: ImageView,
    iv_new: ImageView,
    lav_recovery: LottieAnimationView?,
) {
    val context = tv_title.context
    val folder = itemData.directory

    // 准备数据库
    AppDatabases.getPreferences(tv_title.context)

    // ---- 文字 ----
    tv_title.text = folder.name
    tv_num.text = folder.mediaCnt.toString()

    // ---- 媒体类型 ----
    val typeFlag = when {
        // The first matching check on the thumbnail path wins, and unrecognised paths get 1; the
        // flag is passed to loadThumbnail, and the value 4 later drives the play badge.
        PathUtils.isImage(folder.tmb) -> 2
        PathUtils.isVideo(folder.tmb) -> 4
        PathUtils.isAudioPath(folder.tmb) -> 8
        PathUtils.isDocumentPath(folder.tmb) -> 16
        else -> 1
    }

    // ---- checkbox ----
    val showCb = adapter.selectionMode &&
            !folder.isRecycleBin &&
            folder.path != "restored_from_private" &&
            !folder.isFavoriteFolder &&
            folder.path != "video_recent_default_path" &&
            folder.path != "recent_default_path"

    // The checkbox appears only in selection mode, and never for recycle-bin, favourites, restored or
    // recent folders.
    ViewUtils.setVisible(iv_checkbox, showCb)
    // The selected state is copied even when the checkbox is hidden, so it is already right once
    // selection mode shows it.
    iv_checkbox.isSelected = itemData.enabled

    // ---- checked icon ----
    if (adapter.selectionMode) {
        iv_checked_icon?.let { ViewUtils.hide(it) }
    } else {
        iv_checked_icon?.let { ViewUtils.setVisible(it, isShowNew) }
    }

    // ---- Lottie（恢复） ----
    lav_recovery?.let { ViewUtils.hide(it) }

    // ---- 缩略图 ----
    ViewUtils.show(iv_photo_show)
    // The recovery animation was hidden above for every row and is shown again only in the
    // restored branch, so reused rows do not keep it.
    when (folder.path) {
        "video_recent_default_path" -> {
            // Clearing the Glide request first cancels any pending load that would otherwise
            // replace the static image on a reused view.
            Glide.with(context).clear(iv_photo_show)
            iv_photo_show.background = null
            iv_photo_show.setImageResource(2131231598)
        }

        "recycle_bin" -> {
            Glide.with(context).clear(iv_photo_show)
            iv_photo_show.background = null
            iv_photo_show.setImageResource(2131231880)
        }

        "restored_from_private" -> {
            Glide.with(context).clear(iv_photo_show)
            iv_photo_show.background = null
            iv_photo_show.visibility = View.INVISIBLE
            lav_recovery?.let { ViewUtils.show(it) }
            lav_recovery?.progress = 1f
            // The show event is sent once per adapter: the flag set on the adapter stops later
            // binds from logging it again.
            if (!adapter.restoreShowLogged) {
                adapter.restoreShowLogged = true
                PlayerBundleHelper.logAndFlush(
                    "home",
                    "action",
                    "home_restore_show",
                    "SendGA: home -> home_restore_show"
                )
            }
        }

        else -> {
            // A thumbnail is loaded only for a non-empty path and a non-zero count. The cache key
            // joins the path with the modified value, e.g. "a.jpg" and 1700 give "a.jpg1700", so a
            // changed modified value forces a fresh load.
            if (!TextUtils.isEmpty(folder.tmb) && folder.mediaCnt != 0) {
                MediaDatabase.loadThumbnail(
                    context,
                    typeFlag,
                    folder.tmb,
                    CacheKey(folder.tmb + folder.modified),
                    iv_photo_show,
                    null
                )
            } else {
                Glide.with(context).clear(iv_photo_show)
                iv_photo_show.background = null
                iv_photo_show.setImageResource(2131231592)
            }
        }
    }

    // ---- 锁 ----
    if (PinnedFolders.getStringSet(AppDatabases.getPreferences(context), "pinned_folders").contains(folder.path)) {
        // Pinned folders show a lock image whose resource depends on whether the folder is the
        // favourite folder.
        val lockIcon =
            if (folder.isFavoriteFolder) 2131231428 else 2131231429
        iv_lock_img.setImageResource(lockIcon)
        ViewUtils.show(iv_lock_img)
    } else {
        ViewUtils.hide(iv_lock_img)
    }

    // ---- 图片类型图标 ----
    val folderState = MediaDatabase.getFolderColor(context, folder.path)
    // The type badge shows when the folder state is not 1 and no lock is visible, so this must run
    // after the lock section; state 2 picks one image and any other state the second.
    val showLabel = folderState != 1 &&
            iv_lock_img.visibility != View.VISIBLE
    ViewUtils.setVisible(iv_image_types, showLabel)
    if (ViewUtils.isVisible(iv_image_types)) {
        iv_image_types.setImageResource(
            if (folderState == 2)
                2131231236
            else
                2131231991
        )
    }

    // newmark
    if (adapter.selectionMode) iv_new.hideView()
    else {
        if (folder.path == "restored_from_private") {
            // The restored folder's new mark depends on one global flag, while other folders with
            // unviewed unlocks read a boolean stored under their lowercased path; both default to
            // false.
            if (folder.hasUnviewedUnlock && PreferenceStore.getBoolean(
                    "config_show_unlocked_new",
                    false
                )
            ) iv_new.showView()
            else iv_new.hideView()
        } else if (folder.hasUnviewedUnlock) {
            val muted = PreferenceStore.getBoolean(
                folder.path.lowercase(Locale.getDefault()), false
            )
            if (muted) iv_new.showView() else iv_new.hideView()
        } else {
            iv_new.hideView()
        }
    }

    // ---- 播放图标 ----
    val noRecentaltext =
        context.getString(NPFog.d(2126239792))
    // The play badge needs a video thumbnail, a folder that is not the recycle bin, a title
    // different from the string loaded above, and neither lock nor type badge visible, so it must
    // be set last.
    iv_rest_label.visibility =
        if (typeFlag == 4 &&
            !folder.isRecycleBin &&
            !tv_title.text.equals(noRecentaltext) &&
            iv_lock_img.visibility != View.VISIBLE &&
            iv_image_types.visibility != View.VISIBLE
        ) View.VISIBLE else View.GONE

    // ---- 数量 ----
    ViewUtils.setVisible(tv_num, true)
}
