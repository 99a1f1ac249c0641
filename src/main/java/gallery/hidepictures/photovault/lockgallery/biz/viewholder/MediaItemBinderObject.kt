package gallery.hidepictures.photovault.lockgallery.biz.viewholder

import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import gallery.hidepictures.photovault.lockgallery.biz.adapter.DirectoryModel
import gallery.hidepictures.photovault.lockgallery.biz.adapter.MediaBindingAdapter

/**
 * The folder binders of MediaItemBinder.kt under the class name the folder view holders call,
 * with the parameter names those callers pass by name.
 */
object MediaItemBinder {

    /** Fills a folder cell or row; see the top-level bindMediaItem of MediaItemBinder.kt. */
    @JvmStatic
    fun bindMediaItem(
        adapter: MediaBindingAdapter,
        isDirItem: Boolean,
        currentMediaItem: DirectoryModel,
        titleText: TextView,
        labelText: TextView,
        firstImage: ImageView,
        fifthImage: ImageView?,
        photoImage: ImageView,
        fourthImage: ImageView,
        secondImage: ImageView,
        seventhImage: ImageView,
        thirdImage: ImageView,
        animationView: LottieAnimationView?,
    ) = gallery.hidepictures.photovault.lockgallery.biz.viewholder.bindMediaItem(
        adapter,
        isDirItem,
        currentMediaItem,
        titleText,
        labelText,
        firstImage,
        fifthImage,
        photoImage,
        fourthImage,
        secondImage,
        seventhImage,
        thirdImage,
        animationView,
    )

    /** Shows or clears the marker of the recent folder; see updateRecentFolderHighlight. */
    @JvmStatic
    fun updateRecentFolderHighlight(
        itemData: DirectoryModel,
        background: ImageView,
        foreground: ImageView,
        isPhotosPage: Boolean,
    ) = gallery.hidepictures.photovault.lockgallery.biz.viewholder.updateRecentFolderHighlight(
        itemData,
        background,
        foreground,
        isPhotosPage,
    )
}
