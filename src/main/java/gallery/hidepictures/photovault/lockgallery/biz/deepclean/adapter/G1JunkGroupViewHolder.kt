/*
 * Binds one category row of the scan results: title by category type, size text, check and arrow
 * icons, loading dots and a tip button. Each bind through setJunkGroup stores the group's check
 * level in the check area's tag; a click there reads it back and passes it to selectListener with
 * the row position and groupData.
 */
package gallery.hidepictures.photovault.lockgallery.biz.deepclean.adapter

import tracking.EventTracker
import android.content.Context
import android.graphics.drawable.LevelListDrawable
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import appcontext.AppContextHolder
import clickutil.setOnClick
import utils.DensityUtils
import format.SizeFormatter
import expandable.BaseJunkGroupHolder
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.gone
import gallery.hidepictures.photovault.lockgallery.biz.show
import gallery.hidepictures.photovault.lockgallery.databinding.G1JunkGroupItemBinding
import gallery.hidepictures.photovault.lockgallery.ss.dialogs.JunkTemporaryFileBottomDialog
import listener.JunkGroupSelectListener
import uibean.AppCacheItem
import app.sizeselect.JunkNode as JunkEntry
import app.sizeselect.JunkCategory as JunkGroup
/**
 * G1扫描结果分项item
 */
class G1JunkGroupViewHolder(val binding: G1JunkGroupItemBinding) : BaseJunkGroupHolder(binding.rootLayout) {
    var selectListener: JunkGroupSelectListener? = null
    var inSelectionMode = false
    /**
     * Level-list icon whose level is set from the group's check level on each bind; it is null if
     * the resource is not a LevelListDrawable.
     */
    val checkDrawable: LevelListDrawable?

    // the check area's tag holds the group's current check level
    private val onClick: (View) -> Unit = {
        val tag = it.tag
        val pos = if (tag is Int) {
            tag
        } else {
            null
        }
        pos?.let {
            // If the tag is not an Int, for example before the first bind, the click is ignored;
            // otherwise its value is passed on as the level.
            selectListener?.onGroupSelect(layoutPosition, groupData, it)
        }

    }

    init {

        checkDrawable = ContextCompat.getDrawable(
            AppContextHolder.get(),
            R.drawable.junk_checkbox_multi_drawable_new_g1
        ) as? LevelListDrawable
        val bound =
            DensityUtils.dpToPx(itemView.context, 18f)
        checkDrawable?.setBounds(0, 0, bound, bound)

        binding.checkArea.setOnClick(onClick)

    }

    companion object {
        @JvmStatic
        fun showTemporaryFilesDialog(context: Context) {
            // The cast needs an AppCompatActivity; any other context throws, the exception is
            // printed, and neither the dialog nor the event happens.
            try {
                JunkTemporaryFileBottomDialog(context as AppCompatActivity){}.show()
                AppContextHolder.get()

                EventTracker.logEvent(AppContextHolder.get(), "deep_clean", "action", "temporary_files_show")
                AppContextHolder.get()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun setJunkGroup(group: JunkGroup) {
        val context = itemView.context
        binding.apply {
            // Types 1 to 6 get their own titles; any other type falls back to the app caches
            // title.
            tvTitle.text = when (group.type) {
                1 -> tvTitle.context.getString(R.string.temporary_files)
                2 -> tvTitle.context.getString(R.string.big_cleanup)
                3 -> tvTitle.context.getString(R.string.notifiers_cleanup)
                4 -> tvTitle.context.getString(R.string.phone_color)
                5 -> tvTitle.context.getString(R.string.trash_thread)
                6 -> tvTitle.context.getString(R.string.app_uninstall)
                else -> tvTitle.context.getString(R.string.app_caches)
            }
            ivTip.apply {
                visibility = View.GONE
                setOnClickListener {
                    showTemporaryFilesDialog(context)
                }
            }
            val exist = group.itemCount() > 0
            val scaning = group.scanning
            // A finished group with no items shows the nothing-found text and hides check and
            // arrow, skipping the size and check-level setup below.
            if (!exist && !scaning) {
                tvSize.text = context.getString(R.string.noting_found)
                ivCheck.visibility = View.GONE
                ivArrow.visibility = View.GONE
            } else {
                // App cache entries add only their checked child files, so a checked 10 MB file
                // plus an unchecked 5 MB file adds 10 MB; other entries add their whole size only
                // at check state 1.
                var sizeSelectedTotal = 0L
                (group.items as List<JunkEntry>).forEach {
                    if (it is AppCacheItem) {
                        it.files.forEach { child ->
                            if (child.checked) {
                                sizeSelectedTotal += child.info.size
                            }
                        }
                    } else {
                        if (it.checkState() == 1) {
                            sizeSelectedTotal += it.sizeInBytes()
                        }
                    }
                }
                // With no selection the full group size is shown; with one, the text is blank
                // while scanning and shows the selected total once scanning stops.
                val message = if (group.selection == null) {
                    SizeFormatter.format(context, group.totalSize).toString()
                } else {
                    if (group.scanning) {
                        ""
                    } else {
                        SizeFormatter.format(context, sizeSelectedTotal).toString()
                    }
                }
                tvSize.text = message
                if (inSelectionMode) {
                    ivCheck.visibility = View.VISIBLE
                } else {
                    ivCheck.visibility = View.GONE
                }

                if (scaning) {
                    ivTip.visibility = View.VISIBLE
                    ivArrow.visibility = View.GONE
                } else {
                    ivArrow.visibility = View.VISIBLE
                }
                ivCheck.setImageDrawable(checkDrawable)
                ivCheck.setImageLevel(group.checkLevel)
                checkArea.tag = group.checkLevel
            }
            // The row is disabled whenever the group has no items, even while it is still
            // scanning.
            itemView.isEnabled = group.itemCount() != 0

            // Three display states in order: scanDone shows the size and hides the done mark,
            // completed without scanDone shows the done mark, and anything else shows the loading
            // dots and hides the arrow.
            val scanDone = group.scanDone
            if (scanDone) {
                loadingDotsView.gone()
                loadingDotsView.c()
                ivDone.visibility = View.GONE
                tvSize.visibility = View.VISIBLE
            } else if (group.completed) {
                loadingDotsView.gone()
                loadingDotsView.c()
                ivDone.visibility = View.VISIBLE
            } else {
                loadingDotsView.show()
                loadingDotsView.g()
                ivArrow.visibility = View.GONE
            }
        }
    }

}
