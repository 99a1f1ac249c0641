/*
 * Shows a sort options dialog and saves the choice as an integer of bit flags. The constructor
 * reads the current flags from config, checks the matching radio buttons and shows a BaseDialog2.
 * onClick then rebuilds the flags from the two radio groups, writes them to the private,
 * directory, per-folder or global sort preference, and calls onSortChanged. Bits used here: 1
 * name, 2 last modified, 4 size, 8 date taken, 0x20 path, 0x4000 random, 0x400 descending, and
 * 0x8000, which is carried over unchanged. Analytics events are sent depending on entryPoint.
 */
package gallery.hidepictures.photovault.lockgallery.ui.dialogs

import android.app.Activity
import android.view.View
import analytics.EventReporter
import app.codec.MediaBundleCodec
import app.codec.MultiTypeAdapter
import commons.baseConfig
import commons.beVisibleIf
import extensions.config
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.databinding.DialogChangeSortingBinding
import gallery.hidepictures.photovault.lockgallery.lib.mm.dialogs.BaseDialog2
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.MyCompatRadioButton
import logging.Logger2
import java.util.Locale

class ChangeSortingDialog(
    private val activity: Activity, private val isPrivate: Boolean, forceEnabled: Boolean,
    path: String = "", private val useFolderSort: Boolean = false, private val entryPoint: Int = 0,
    private val onSortChanged: () -> Unit) : View.OnClickListener {
    /**
     * A non-private dialog with no path uses "show_all", which is then the key for reading and
     * saving folder sorting.
     */
    private var path: String = path
    /**
     * Remembers whether bit 0x8000 was set, so onClick can keep it in the saved value.
     */
    private var sortFlagSet = false
    private val appConfig = activity.config
    /**
     * Both lateinit values are set only when the activity is alive at construction; onClick is
     * reached only through listeners set in that same branch.
     */
    private lateinit var viewBinding: DialogChangeSortingBinding
    private lateinit var dialog: BaseDialog2

    /**
     * Only entry points 1 and 2 log; any other value does nothing.
     */
    fun logSortEvent(eventData: String) {
        when (entryPoint) {
            1 -> Logger2.log(App.AppUtils.getAppContext(), "" + eventData)
            2 -> Logger2.log(App.AppUtils.getAppContext(), "" + eventData)
        }
    }

    init {
        if (!isPrivate && path.isEmpty()) {
            this.path = "show_all"
        }

        if (!activity.isDestroyed && !activity.isFinishing) {
            // A private dialog reads the private-directory or the directory sort, depending on
            // useFolderSort; any other dialog reads the sort for this.path.
            val currSortingWithFlags =
                if (isPrivate) {
                    if (useFolderSort) appConfig.getPrivateDirectorySorting() else appConfig.getDirectorySorting()
                } else{
                    appConfig.getFolderSorting(this.path)
                }
            viewBinding = DialogChangeSortingBinding.inflate(activity.layoutInflater)
            dialog = BaseDialog2(activity,false, useFolderSort)
            dialog.setCustomView(viewBinding.root)
            // The useFolderSort variant is also passed to BaseDialog2 and cannot be dragged.
            if (useFolderSort) {
                dialog.setDraggable(false)
            }

            // The icon shows when forced, or when the name or path bit is set.
            viewBinding.iconView.beVisibleIf(forceEnabled || (currSortingWithFlags and 1) != 0 || (currSortingWithFlags and 0x20) != 0)
            sortFlagSet = (currSortingWithFlags and 0x8000) != 0
            viewBinding.checkBox.beVisibleIf(forceEnabled)
            val pf = appConfig.getPrefs()
            // The per-folder box starts checked when a sort_folder_ key exists for the lowercased
            // path. It is set even when hidden, and onClick reads it either way.
            viewBinding.checkBox.isChecked = pf.contains("sort_folder_" + this.path.lowercase(Locale.getDefault()))
            viewBinding.secondButton.setOnClickListener(this)
            viewBinding.firstButton.setOnClickListener(this)
            val group = viewBinding.orderGroup
            // The date-taken option is enabled only if config reports date-taken support or the
            // takenSortEnable preference is true; otherwise it is shown at half opacity.
            val taken = activity.baseConfig.hasDateTakenSort() || activity.config.getPrefs().getBoolean("takenSortEnable", false)
            val radioButton = viewBinding.sortOption2.apply {
                setEnabled(taken)
                alpha = if (taken) {
                    1.0f
                } else {
                    0.5f
                }
            }
            // The first matching bit wins, in this order: path, size, last modified, date taken,
            // random, otherwise name. Example: flags 0x402 select order_option_2 and, through
            // 0x400, sort_option_1.
            val selected: MyCompatRadioButton = when {
                (currSortingWithFlags and 0x20) != 0 -> viewBinding.orderOption3
                (currSortingWithFlags and 4) != 0 -> viewBinding.sortOption3
                (currSortingWithFlags and 2) != 0 -> viewBinding.orderOption2
                (currSortingWithFlags and 8) != 0 -> radioButton
                (currSortingWithFlags and 0x4000) != 0 -> viewBinding.sortOption5
                else -> viewBinding.orderOption1
            }

            // When bit 0x40 is set, neither group gets a checked button here, and the saving
            // button (secondButton) starts disabled and dimmed.
            val isChecked = (currSortingWithFlags and 0x40) == 0
            selected.setChecked(isChecked)
            setEnabledWithAlpha(isChecked, viewBinding)
            group.setOnCheckedChangeListener(SortingOrderRadioListener(viewBinding, this))
            val orderStateGroup = viewBinding.sortGroup
            (if ((currSortingWithFlags and 0x400) != 0) {
                viewBinding.sortOption1
            } else {
                viewBinding.ascendingButton
            }).setChecked(isChecked)

            orderStateGroup.setOnCheckedChangeListener(SortingTypeRadioListener(viewBinding, this))
            dialog.show()
            // Entry points 1, 2 and 3 each log a shown event with their own tag; any other value
            // logs nothing.
            var privateString: String? = null
            when (entryPoint) {
                1 -> privateString = "sort_show_home1"
                2 -> privateString = "sort_show_home2"
                3 -> privateString = "sort_show_remind"
            }
            if (privateString != null) {
                MultiTypeAdapter.logWithTag("sort", "action", privateString)
            }
        }
    }

    /**
     * secondButton saves and firstButton only dismisses; other views and null are ignored.
     */
    override fun onClick(view: View?) {
        if (view != null && view.id == R.id.secondButton) {
            val result = viewBinding
            var checkedId = result.orderGroup.checkedRadioButtonId
            // Maps the checked sort button to its bit. sort_option_2 and an empty selection both
            // fall through to date taken (8).
            var flags = when {
                checkedId == R.id.order_option_1 -> {
                    logSortEvent("Name")
                    1
                }
                checkedId == R.id.order_option_3 -> {
                    logSortEvent("Path")
                    32
                }
                checkedId == R.id.sort_option_3 -> {
                    logSortEvent("Size")
                    4
                }
                checkedId == R.id.order_option_2 -> {
                    logSortEvent("Last modified")
                    2
                }
                checkedId == R.id.sort_option_5 -> {
                    logSortEvent("Random")
                    16384
                }
                else -> {
                    logSortEvent("Date taken")
                    8
                }
            }

            var eventData = ""
            checkedId = result.sortGroup.checkedRadioButtonId
            // sort_option_1 adds the descending bit. Example: size with descending gives 4 or
            // 0x400 = 0x404 (1028).
            if (checkedId == R.id.sort_option_1) {
                flags = flags or 0x400
                logSortEvent("Descending")
                eventData += "_descending"
            } else {
                logSortEvent("Ascending ")
                eventData += "_ascending"
            }
            // One event is sent for each entry point, and another for the folder-sort variant.
            // Each is built from a prefix and the _ascending or _descending suffix.
            if (entryPoint == 1) {
                val value = MediaBundleCodec.concatAndCheck(
                        "sort_ok_home1_", eventData, "value")
                EventReporter.reportWithLog("sort", "action", value, "SendGA: sort -> ", value)
            } else if (entryPoint == 2) {
                val value = MediaBundleCodec.concatAndCheck(
                        "sort_ok_home2_", eventData, "value")
                EventReporter.reportWithLog("sort", "action", value, "SendGA: sort -> ", value)
            } else if (entryPoint == 3) {
                val value = MediaBundleCodec.concatAndCheck(
                        "sort_ok_remind_", eventData, "value")
                EventReporter.reportWithLog("sort", "action", value, "SendGA: sort -> ", value)
            }
            if (useFolderSort) {
                if (isPrivate) {
                    val value = MediaBundleCodec.concatAndCheck(
                            "sort_ok_private_", eventData, "value")
                    EventReporter.reportWithLog("sort", "action", value, "SendGA: sort -> ", value)
                } else {
                    val value = MediaBundleCodec.concatAndCheck(
                            "sort_ok_pvtfiles_", eventData, "value")
                    EventReporter.reportWithLog("sort", "action", value, "SendGA: sort -> ", value)
                }
            }
            // Carries over bit 0x8000 read at construction.
            if (sortFlagSet) {
                flags = flags or 0x8000
            }
            // Private: write the private-directory or the directory key. Non-private: with the box
            // checked, save for this path; otherwise drop the path's own sort and write the global
            // sort_order.
            if(isPrivate) {
                if (useFolderSort) {
                    appConfig.getPrefs().edit().putInt("private_directory_sort_order", flags).apply()
                }else{
                    appConfig.getPrefs().edit().putInt("directory_sort_order", flags).apply()
                }
            }else{
                if(result.checkBox.isChecked!!){
                    appConfig.saveFolderSorting(flags, path)
                }else{
                    appConfig.removeFolderSorting(path)
                    appConfig.getPrefs().edit().putInt("sort_order", flags).apply()
                }
            }
            // Runs after the preference writes are queued with apply and before the dialog closes.
            onSortChanged()
            dialog.dismiss()
        } else {
            if (view != null && view.id == R.id.firstButton) {
                dialog.dismiss()
            }
        }
    }

    companion object {
        @JvmStatic
        fun setEnabledWithAlpha(enabled: Boolean, binding: DialogChangeSortingBinding) {
            val button = binding.secondButton
            button.isEnabled = enabled
            button.alpha = if (enabled) {
                1.0f
            } else {
                0.5f
            }
        }
    }

}
