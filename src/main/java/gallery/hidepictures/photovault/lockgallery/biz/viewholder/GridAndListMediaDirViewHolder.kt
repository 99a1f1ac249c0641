/*
 * Fills one folder tile of the media grid or list from a MediaDirItem: its name, count, select and
 * option icons, a thumbnail or placeholder image, and its corner badges. bindFolderItem sets the
 * pin badge first, then the storage badge, then the video marker, because each later badge stays
 * hidden when an earlier one is visible. bindRecentBadge is a separate step that marks only the
 * recent folder and scales its badge by the configured column count.
 */
package gallery.hidepictures.photovault.lockgallery.biz.viewholder

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import loader.SlideUpdateListener
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.adapter.MediaBindingAdapter
import gallery.hidepictures.photovault.lockgallery.biz.adapter.MediaDirItem
import app.intent.PathUtils
import app.util5.isVisible
import gallery.hidepictures.photovault.lockgallery.biz.setGone
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.setVisible
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.setVisibleIf
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView
import gallery.hidepictures.photovault.lockgallery.ss.extensions.adConfig
import gallery.hidepictures.photovault.lockgallery.ss.extensions.loadThumbnail
import gallery.hidepictures.photovault.lockgallery.ss.extensions.storageType
import gallery.hidepictures.photovault.lockgallery.ss.views.MySquareImageView

/**
 * Built once, on first use, from the application context and read only by bindRecentBadge;
 * bindFolderItem fetches adConfig from the view's context on every call instead.
 */
private val config by lazy {
    adConfig(App.appContext)
}

fun bindFolderItem(
    mediaAdapter: MediaBindingAdapter,
    showDriveStorage: Boolean,
    mediaDir: MediaDirItem,
    media_folder_name: TypeFaceTextView,
    media_folder_count: TextView,
    folder_item_select: ImageView,
    folder_item_option: ImageView?,
    imageView: MySquareImageView,
    ivCornerLike: ImageView, ivCornerSD: ImageView, ivEmptyVideo: ImageView
) {
    val context = media_folder_name.context
    val folder = mediaDir.folder
    adConfig(media_folder_name.context)

    media_folder_name.text = folder.name
    media_folder_count.text = folder.getCount().toString()

    // Type code from the thumbnail path, tested in the order image, video, audio, document, with 1
    // when none match; the video value 4 later also gates the video marker.
    val defaultFileIcon = when {
        PathUtils.isImage(folder.getThumbnailPath()) -> 2
        PathUtils.isVideo(folder.getThumbnailPath()) -> 4
        PathUtils.isAudioPath(folder.getThumbnailPath()) -> 8
        PathUtils.isDocumentPath(folder.getThumbnailPath()) -> 16
        else -> 1
    }

    // The select mark shows only in select mode, and never on hidden or favorite folders or on the
    // two recent placeholder paths.
    folder_item_select.setVisibleIf(
        mediaAdapter.isSelectMode &&
                !folder.isHiddenFolder() &&
                !folder.isFavorite() &&
                folder.getPath() != "video_recent_default_path" &&
                folder.getPath() != "recent_default_path"
    )
    folder_item_select.isSelected = mediaDir.isSelected

    // Outside select mode the option icon follows showDriveStorage; in select mode it is always
    // gone, and a null view is skipped.
    if (!mediaAdapter.isSelectMode) {
        folder_item_option?.setVisibleIf(showDriveStorage)
    } else {
        folder_item_option?.setGone()
    }

    // Fixed paths are tested before the empty check, so the recent video and recycle bin folders
    // keep their own icon even with no thumbnail; a thumbnail loads only when a path exists and
    // the count is above zero.
    if (folder.getPath() == "video_recent_default_path") {
        imageView.setImageResource(R.drawable.ic_empty_video_recent)
    } else if (folder.getPath() == "recycle_bin") {
        imageView.setImageResource(R.drawable.ic_recycle_folder)
    } else if (TextUtils.isEmpty(folder.getThumbnailPath()) || folder.getCount() == 0) {
        imageView.setImageResource(R.drawable.ic_empty_folder)
    } else {
        val listener =
            SlideUpdateListener(folder.getThumbnailPath() + folder.getSignature())
        context.loadThumbnail(
            defaultFileIcon,
            folder.getThumbnailPath(),
            listener,
            imageView
        )
    }

    if (adConfig(context).pinnedPaths.contains(folder.getPath())) {
        ivCornerLike.setImageResource(if (folder.isFavorite()) R.drawable.ic_corner_like else R.drawable.ic_corner_pin)
        ivCornerLike.setVisible()
    } else {
        ivCornerLike.setGone()
    }
    val storageType = context.storageType(folder.getPath())
    // Storage type 1 shows no badge, and a visible pin badge takes priority; of the rest, type 2
    // gets the SD icon and any other type the USB icon.
    ivCornerSD.setVisibleIf(storageType != 1 && ivCornerLike.visibility != View.VISIBLE)
    if (ivCornerSD.isVisible()) {
        ivCornerSD.setImageResource(if (storageType == 2) R.drawable.ic_bar_sd else R.drawable.ic_usb_vector)
    }

    val string = context.getString(R.string.usb)
    // Needs a video type, a folder that is not hidden, a name other than the USB label, and
    // neither corner badge showing, so it must run after both badges are set.
    ivEmptyVideo.setVisibility(
        if (defaultFileIcon == 4 && !folder.isHiddenFolder() &&
            media_folder_name.text != string &&
            ivCornerLike.visibility != View.VISIBLE &&
            ivCornerSD.visibility != View.VISIBLE
        ) View.VISIBLE else View.GONE
    )
    media_folder_count.setVisibleIf(true)
}

fun bindRecentBadge(
    mediaDir: MediaDirItem,
    badge: ImageView,
    imageView: MySquareImageView,
    scaleForGrid: Boolean
) {
    // Scale drops as grid columns rise: 2 columns give 1.2 and 6 give 0.8, while any unlisted
    // count, or list mode, gives 1.0.
    val scale = if (scaleForGrid) {
        val columnCount = config.getDirColumnCount()
        when (columnCount) {
            2 -> 1.2f
            3 -> 1.1f
            4 -> 1.0f
            5 -> 0.9f
            6 -> 0.8f
            else -> 1.0f
        }
    } else {
        1.0f
    }
    // Both branches set the badge and the foreground so a reused view loses the recent styling;
    // post defers the scaling to the badge's message queue.
    if (mediaDir.folder.getPath() == "recent_default_path") {
        badge.visibility = View.VISIBLE
        badge.post(ScaleRunnable(badge, scale))
        imageView.foreground = imageView.context.getDrawable(R.drawable.shape_recent_bg)
    } else {
        badge.visibility = View.GONE
        imageView.foreground = null
    }
}
