/*
 * Binds one media entry of a grid list to its cell and sends the cell's taps, long presses and
 * drags back to the shared MediaBindingAdapter. onBind reads the display modes from the adapter
 * (file-name, recycle-bin, selection, span animation) along with the item's own fields. It then
 * sets visibility, text, colours and badges for each overlay, starts the thumbnail load and
 * installs new listeners that hold on to the bound model. The click handlers change the selection
 * through the adapter, report a ClickEvent to its itemClickListener, and refresh the nearest
 * NewThumbnailSection above the item. Listeners are reinstalled on each bind, so a recycled holder
 * acts on the model it last bound.
 */
package gallery.hidepictures.photovault.lockgallery.biz.viewholder

import android.text.TextUtils
import android.view.View

import androidx.annotation.Keep
import androidx.core.content.res.ResourcesCompat

import com.ga.editor.basecommon.language.LanguageUtils

import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.bindMedia
import gallery.hidepictures.photovault.lockgallery.biz.hide
import gallery.hidepictures.photovault.lockgallery.biz.show
import gallery.hidepictures.photovault.lockgallery.biz.adapter.ClickEvent
import gallery.hidepictures.photovault.lockgallery.biz.adapter.MediaBindingAdapter
import gallery.hidepictures.photovault.lockgallery.biz.adapter.MediaItem2
import gallery.hidepictures.photovault.lockgallery.biz.adapter.NewThumbnailSection
import gallery.hidepictures.photovault.lockgallery.databinding.ZlPhotoVideoItemGridNewBinding

import app.util4.AppHelper
import app.drag.DragTouchListener
import app.helper.DurationFormatter
import app.support.util.BitmapTextures
import app.list.ItemAdapter
import app.deferred.MediaDatabase
import app.util3.ActivityStack
import app.util3.PressAnimator
import app.intent.PathUtils
import app.intent.ViewUtils

import java.util.Locale

/**
 * Keeps no selection state of its own; every mode flag is read from bindingAdapter at bind or
 * click time.
 */
@Keep
class GridMediaFileViewHolder(
    private val binding: ZlPhotoVideoItemGridNewBinding,
    private val bindingAdapter: MediaBindingAdapter,
) : ItemAdapter.AdapterBinding(binding, bindingAdapter) {

    /**
     * Set to modelPosition at the end of each bind and stays at -1 until the first bind.
     */
    private var oldModelPosition = -1

    /**
     * True only when the app's chosen locale language, lowercased, equals "uk". A null locale
     * yields null and so false. The result selects a separate plural string for remaining counts
     * from 2 to 4.
     */
    private fun isUk(): Boolean {
        val language = LanguageUtils.getLocale(context)?.language?.lowercase(Locale.getDefault())
        return TextUtils.equals(language, "uk")
    }

    override fun onBind(model: Any) {
        super.onBind(model)
        // A model that is not a MediaItem2 throws ClassCastException here, after the base bind has
        // run.
        val item = model as MediaItem2
        val medium = item.media

        // media of type 4 gets the lock badge
        binding.lockImage.visibility =
            if (medium.type == 4) View.VISIBLE else View.GONE
        // Reads back the visibility just set, so the icon resource is assigned only when the badge
        // shows.
        if (binding.lockImage.visibility == View.VISIBLE) {
            binding.lockImage.setImageResource(R.drawable.skin_file_icon_lock_on)
        }

        // Recycle styling needs both flags. fromRecycle alone, outside the bin, keeps normal
        // styling and is used further down for the recovery marker.
        val isRecycleMode =
            bindingAdapter.fromRecycle && bindingAdapter.inRecycleBin

        // In recycle mode without file names, the title strip carries the remaining-time text
        // instead of a name.
        binding.titleText.visibility =
            if (bindingAdapter.showFileName || isRecycleMode) View.VISIBLE else View.GONE
        // The colour is reset to white on every bind because the countdown branch below may have
        // turned a reused cell red.
        binding.titleText.setTextColor(
            ResourcesCompat.getColor(
                binding.titleText.resources,
                android.R.color.white,
                null
            )
        )

        // With file names on, recycle mode shows the name taken from the path and normal mode
        // shows medium.name. The tag stores the path in both cases.
        if (bindingAdapter.showFileName) {
            if (isRecycleMode) {
                binding.titleText.background = ResourcesCompat.getDrawable(
                    binding.titleText.resources,
                    2131232367,
                    null
                )
                binding.titleText.text = PathUtils.getFilenameFromPath(medium.path)
            } else {
                binding.titleText.background = ResourcesCompat.getDrawable(
                    binding.titleText.resources,
                    2131232345,
                    null
                )
                binding.titleText.text = medium.name
            }
            binding.titleText.tag = medium.path
        } else {
            if (isRecycleMode) {
                binding.titleText.background =
                    ResourcesCompat.getDrawable(
                        binding.titleText.resources,
                        2131232367,
                        null
                    )
                // The remaining count is App.shutdownTimeoutSeconds minus the days since
                // medium.deletedTS. For example, a limit of 30 with 28 days elapsed gives 2.
                val shutdownTimeoutSeconds =
                    App.shutdownTimeoutSeconds - BitmapTextures.daysSince(medium.deletedTS)
                // String choice: 1 or less, negatives included, uses the singular form. 2..4 under
                // the "uk" locale uses _days, and every other value uses _days02. So 3 uses _days
                // under "uk" and _days02 elsewhere. A top activity must exist or the !! throws.
                binding.titleText.text =
                    if (shutdownTimeoutSeconds <= 1) {
                        ActivityStack.getTopActivity()!!.resources.getString(
                            R.string.photo_video_item_recycle_bin_remaining_day,
                            shutdownTimeoutSeconds.toString()
                        )
                    } else if (isUk() && shutdownTimeoutSeconds in 2..4) {
                        ActivityStack.getTopActivity()!!.resources.getString(
                            R.string.photo_video_item_recycle_bin_remaining_days,
                            shutdownTimeoutSeconds.toString()
                        )
                    } else {
                        ActivityStack.getTopActivity()!!.resources.getString(
                            R.string.photo_video_item_recycle_bin_remaining_days02,
                            shutdownTimeoutSeconds.toString()
                        )
                    }

                // A count of 3 or less turns the text red_ff2d. For example, 4 stays white and 3
                // turns red.
                binding.titleText.setTextColor(
                    ResourcesCompat.getColor(
                        binding.titleText.resources,
                        if (shutdownTimeoutSeconds <= 3) R.color.red_ff2d else android.R.color.white,
                        null
                    )
                )
                binding.titleText.tag = medium.path
            }
        }

        // For videos, the play icon on checkImage appears only when a title strip is shown.
        // Recycle mode picks the recover variant of the icon.
        val isPlayImgVisible =
            medium.isVideo() && (bindingAdapter.showFileName || isRecycleMode)
        binding.checkImage.visibility =
            if (isPlayImgVisible) View.VISIBLE else View.GONE
        if (isPlayImgVisible) {
            binding.checkImage.setImageResource(if (isRecycleMode) R.drawable.hf_zl_recover_item_play_icon else R.drawable.hf_zl_private_item_play_icon)
        }

        // The duration badge is the alternative for videos with no title strip, and it also needs
        // bindingAdapter.enabled. So a normal-mode video without file names shows its duration,
        // while a recycle-mode video shows the play icon instead.
        val isDurationVisible =
            medium.isVideo() && !bindingAdapter.showFileName && bindingAdapter.enabled && !isRecycleMode
        if (isDurationVisible) {
            binding.durationText.background = ResourcesCompat.getDrawable(
                binding.durationText.resources,
                2131232343,
                null
            )
            binding.durationText.text = DurationFormatter.formatDuration(medium.videoDuration)
        }

        ViewUtils.setVisible(binding.durationText, isDurationVisible)
        // The badge appears in selection mode and takes the recycle-bin look when recycleBinCheck
        // is set. Its selected state and the overlay follow item.enabled in every mode.
        binding.badgeImage.visibility = if (bindingAdapter.selectionMode) View.VISIBLE else View.GONE
        if (bindingAdapter.selectionMode) {
            if (bindingAdapter.recycleBinCheck) {
                binding.badgeImage.setImageResource(R.drawable.pallas_recycle_bin_check_selected)
            } else {
                binding.badgeImage.setImageResource(R.drawable.pallas_hide_selected)
            }
        }
        binding.badgeImage.isSelected = item.enabled
        ViewUtils.setVisible(binding.overlayView, item.enabled)


        binding.thumbnailImage.visibility = if (medium.isFavorite) View.VISIBLE else View.GONE
        if (medium.isFavorite) {
            binding.thumbnailImage.setImageResource(R.drawable.hf_zl_recyclebin_favorite)
        }

        medium.apply {
            // The more icon shows for items with a positive unlockTime, except during selection.
            if (unlockTime > 0 && !bindingAdapter.selectionMode) {
                binding.moreImage.show()
            } else {
                binding.moreImage.hide()
            }

            // The recovery marker on playImage shows only for recoveryAbnormal items in a
            // fromRecycle list that is not the bin itself, outside selection. It is hidden again
            // when file names show.
            if (recoveryAbnormal && bindingAdapter.fromRecycle && !bindingAdapter.inRecycleBin && !bindingAdapter.selectionMode) {
                if (!bindingAdapter.showFileName) {
                    binding.playImage.show()
                } else {
                    binding.playImage.hide()
                }
            } else {
                binding.playImage.hide()
            }
        }

        // dateText shows for videos with no file names, no duration badge and no recycle mode,
        // which happens only when bindingAdapter.enabled is false. It carries the formatted byte
        // size, not a date.
        binding.dateText.visibility =
            if (medium.isVideo() && !bindingAdapter.showFileName && !isDurationVisible && !isRecycleMode) View.VISIBLE else View.GONE
        binding.dateText.background = ResourcesCompat.getDrawable(
            binding.durationText.resources,
            2131232343,
            null
        )
        if (medium.isVideo()) {
            binding.dateText.text = AppHelper.formatBytesSpaced(medium.size)
        } else {
            // Non-videos clear the text so a reused view keeps no earlier size.
            binding.dateText.text = ""
        }

        val path: String = medium.path
        val key = medium.getKey()
        // The thumbnail is requested by media type and path, with medium.getKey() passed
        // alongside.
        MediaDatabase.loadThumbnail(
            context,
            medium.type,
            path,
            key,
            binding.bitmapImage,
            null
        )
        this.oldModelPosition = modelPosition
        // Listeners capture this bind's model and replace those from any earlier bind of this
        // reused view.
        bindingAdapter.apply {
            binding.badgeImage.setOnClickListener { onSelectClick(model, it) }
            itemView.setOnClickListener { onItemClick(model, it) }
            itemView.setOnLongClickListener { onItemLongClick(model, it) }

            //拖动选中
            val dragTouchListener = DragTouchListener(model)
            // When the touch listener reports a drag start, onItemDragEnd may begin drag selection
            // from this position. The same listener sits on the cell and the badge, so a drag can
            // begin on either.
            dragTouchListener.onStartDrag = { onItemDragEnd(it as MediaItem2) }
            itemView.setOnTouchListener(dragTouchListener)
            binding.badgeImage.setOnTouchListener(dragTouchListener)
            bindMedia(itemView, medium)

            // Runs after all the logic above, so during a span-count animation the listed overlays
            // keep their space but do not draw. The next bind without the flag restores them.
            if (bindingAdapter.spanAnimating) {
                binding.durationText.visibility = View.INVISIBLE
                binding.dateText.visibility = View.INVISIBLE
                binding.lockImage.visibility = View.INVISIBLE
                binding.thumbnailImage.visibility = View.INVISIBLE
                binding.titleText.visibility = View.INVISIBLE
                binding.badgeImage.visibility = View.INVISIBLE
                binding.checkImage.visibility = View.INVISIBLE
            }
        }

    }

    //onBind(Object) -> setOnClickListener -> onSelectClick(Object, View)
    private fun onSelectClick(model: Any, view: View) {
        // In recycle-bin check mode a badge tap toggles selection. Otherwise an enabled item is
        // switched off, redrawn and its section header refreshed, while a disabled item is
        // reported as a file click.
        if (bindingAdapter.recycleBinCheck) {
            bindingAdapter.toggleSelection(model, modelPosition)
            bindingAdapter.itemClickListener.onClick(ClickEvent.ClickRecycleBin)
        } else {
            val item = model as MediaItem2
            if (item.enabled) {
                item.enabled = false
                bindingAdapter.notifyItemChanged(modelPosition)
                bindingAdapter.itemClickListener.onClick(ClickEvent.ClickRecycleBin)
                // Walks back from this position to the first NewThumbnailSection, refreshes only
                // that header and returns. With no section above, nothing more is refreshed. For
                // example, in [section, a, b] a tap on b at 2 refreshes index 0.
                for (i in modelPosition downTo 0) {
                    if (bindingAdapter.items?.getOrNull(i) is NewThumbnailSection) {
                        bindingAdapter.notifyItemChanged(i)
                        return
                    }
                }
            } else {
                bindingAdapter.itemClickListener.onClick(ClickEvent.ClickFileItem(item))
            }
        }
    }

    //    Object -> setOnClickListener -> onItemClick(Object, View)
    fun onItemClick(model: Any, view: View) {
        // In selection mode a tap toggles selection and refreshes the owning header as the badge
        // does. Otherwise it opens the file, with a press animation when selectionEnabled is set.
        if (bindingAdapter.selectionMode) {
            bindingAdapter.toggleSelection(model, modelPosition)
            bindingAdapter.itemClickListener.onClick(ClickEvent.ClickRecycleBin)
            for (i in modelPosition downTo 0) {
                if (bindingAdapter.items?.getOrNull(i) is NewThumbnailSection) {
                    bindingAdapter.notifyItemChanged(i)
                    return
                }
            }
        } else {
            if (bindingAdapter.selectionEnabled) {
                PressAnimator.playPressAnimation(binding.bitmapImage)
            }
            bindingAdapter.itemClickListener.onClick(ClickEvent.ClickFileItem(model as MediaItem2))
        }
    }

    //    Object -> touchlistener -> onItemDragEnd()
    private fun onItemDragEnd(model: MediaItem2) {
        // Drag selection starts only in multi-select mode; single-select and non-selection modes
        // ignore drags.
        if (bindingAdapter.selectionMode && !bindingAdapter.singleSelectMode) {
            bindingAdapter.dragSelectListener?.startDragSelection(modelPosition)
        }
    }

    //    Object -> setOnLongClickListener -> onItemLongClick()
    private fun onItemLongClick(model: Any, view: View): Boolean {
        // Every path returns true, so the long press is always consumed and no plain click
        // follows. A disabled listener or a running span animation ends it with no effect.
        if (!bindingAdapter.itemClickListener.isEnabled) {
            return true
        }
        if (bindingAdapter.spanAnimating) {
            return true
        }
        // Single-select toggles directly, while other modes begin drag selection. In both cases
        // the long-press event is reported afterwards.
        if (bindingAdapter.singleSelectMode) {
            bindingAdapter.toggleSelection(model, modelPosition)
        } else {
            bindingAdapter.dragSelectListener?.startDragSelection(modelPosition)
        }
        bindingAdapter.itemClickListener.onClick(ClickEvent.ClickFileItemLong(model as MediaItem2))
        return true
    }
}
