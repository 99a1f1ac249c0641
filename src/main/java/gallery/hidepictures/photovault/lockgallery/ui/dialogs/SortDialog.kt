/*
 * Shows a sort-order picker and saves the choice as an integer bitmask. In that mask 1 is name, 2
 * last modified, 4 size, 8 date taken, 0x20 path and 0x4000 random. 0x400 marks descending, 0x8000
 * is read when the dialog opens and written back unchanged, and 0x40 opens the dialog with no
 * order checked and the confirm button disabled. The constructor reads the stored mask for the
 * scope, wraps the binding in a BaseDialog and checks the matching radio buttons. onClick rebuilds
 * a mask from the buttons, reports analytics and stores it before calling onSorted.
 */
package gallery.hidepictures.photovault.lockgallery.ui.dialogs

import analytics.EventLogReporter
import analytics.EventReporter
import android.app.Activity
import android.view.View
import extensions.getGalleryConfig
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.core.utils.MiuiUtils
import gallery.hidepictures.photovault.lockgallery.databinding.DialogChangeSortingBinding
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.BaseDialog
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.MyCompatRadioButton
import gallery.hidepictures.photovault.lockgallery.filecheck.helpers.AppSettings
import gallery.hidepictures.photovault.lockgallery.media.utils.LogUtils
import helpers.beVisibleIf
import helpers.getConfig
import app.settings.PinnedFolders as BaseConfig
import cache.PrefsCache
import java.util.Locale

class SortDialog(
  val activity: Activity,
  val isPrivate: Boolean,
  checkBoxEnabled: Boolean,
  pathArg: String = "",
  val isPrivateFiles: Boolean = false,
  val source: Int = 0,
  val onSorted: () -> Unit
) : View.OnClickListener {
  val sortHelper: AppSettings = activity.getGalleryConfig()
  /**
   * Outside private mode an empty path falls back to the "show_all" key, and that key is what the
   * folder checkbox and the stored order use.
   */
  val path = if (!isPrivate && pathArg.isEmpty()) "show_all" else pathArg
  lateinit var viewBinding: DialogChangeSortingBinding
  var dialog: BaseDialog? = null
  /**
   * Records whether 0x8000 was set in the stored order so that onClick can carry it into the saved
   * value.
   */
  var sortFlag = false

  init {
    // With a finishing or destroyed activity nothing is built: viewBinding stays uninitialised and
    // dialog stays null.
    if (!activity.isDestroyed && !activity.isFinishing) {
      // Private mode reads either the private-files key or the directory order; otherwise it reads
      // the order stored for this path.
      val currSortOrder = if (isPrivate) {
        if (isPrivateFiles) {
          sortHelper.getInt(
            1026,
            "private_directory_sort_order"
          )
        } else {
          sortHelper.getDirectorySortOrder()
        }
      } else {
        sortHelper.getSortOrderForFolder(path)
      }

      viewBinding = DialogChangeSortingBinding.inflate(activity.layoutInflater)
      val dialog = BaseDialog(
        activity,
        false,
        isPrivateFiles
      )
      this.dialog = dialog
      dialog.setDialogView(viewBinding.root)
      if (isPrivateFiles) {
        dialog.setDraggable(false)
      }

      // name (1) and path (0x20) sorting can use numeric ordering
      viewBinding.imageView.beVisibleIf(
        checkBoxEnabled || currSortOrder and 1 != 0 || currSortOrder and 0x20 != 0
      )
      sortFlag = currSortOrder and 0x8000 != 0
      val cb = viewBinding.checkBox
      cb.beVisibleIf(checkBoxEnabled)
      // The box starts checked when this folder has its own sort key, either in
      // the fast store (PrefsCache) or in prefs. For example, path "/DCIM" gives "sort_folder_/dcim".
      val folderKey = "sort_folder_" + path.lowercase(Locale.getDefault())
      cb.isChecked = PrefsCache.store.contains(folderKey) || sortHelper.getPrefs().contains(folderKey)

      viewBinding.secondButton.setOnClickListener(this)
      viewBinding.firstButton.setOnClickListener(this)
      val group = viewBinding.orderGroup
      // Date taken can be picked only on MIUI or when takenSortEnable is set; otherwise it is
      // disabled at half opacity, though it still shows as checked when the stored order has bit
      // 8.
      val mIsMiuiSort = MiuiUtils.isMiui(activity) ||
        activity.getGalleryConfig().getBoolean("takenSortEnable", false)
      val defaultOption = viewBinding.orderDateTaken

      defaultOption.isEnabled = mIsMiuiSort
      defaultOption.alpha = if (mIsMiuiSort) 1f else 0.5f
      // Bits are tested in this order, so a mask that holds both 0x20 and 4 selects path; a mask
      // with none of these bits, including 0, selects name.
      val radioBtn: MyCompatRadioButton = when {
        currSortOrder and 0x20 != 0 -> viewBinding.orderPath
        currSortOrder and 4 != 0 -> viewBinding.orderSize
        currSortOrder and 2 != 0 -> viewBinding.orderLastModified
        currSortOrder and 8 != 0 -> defaultOption
        currSortOrder and 0x4000 != 0 -> viewBinding.orderRandom
        else -> viewBinding.orderName
      }

      // True unless bit 0x40 is set; onClick never sets 0x40, so saving clears it.
      val checkedState = currSortOrder and 0x40 == 0
      radioBtn.isChecked = checkedState
      setToggleState(checkedState, viewBinding)
      group.setOnCheckedChangeListener(SortingChangeListener(viewBinding, this))

      val sortGroup = viewBinding.sortGroup
      // Descending is chosen when 0x400 is set, ascending otherwise.
      val radioButton = viewBinding.sortAscending.let {
        if (currSortOrder and 0x400 != 0) viewBinding.sortDescending else it
      }

      radioButton.isChecked = checkedState
      sortGroup.setOnCheckedChangeListener(SortingCheckListener(viewBinding, this))
      dialog.show()
      // Only sources 1 to 3 report a show event; the default 0 and any other value report nothing.
      val tag = when (source) {
        1 -> "sort_show_home1"
        2 -> "sort_show_home2"
        3 -> "sort_show_remind"
        else -> null
      }
      if (tag != null) {
        EventReporter.reportEvent(
          "sort",
          "action",
          tag
        )
      }
    }
  }

  /**
   * Writes a local log line for sources 1 and 2 only, with sortType appended; other sources log
   * nothing.
   */
  fun logSortStats(sortType: String) {
    if (source == 1) {
      LogUtils.info(App.getAppContext(), "排序情况统计_首页_$sortType")
    } else if (source == 2) {
      LogUtils.info(App.getAppContext(), "排序情况统计_文件页_$sortType")
    }
  }

  /**
   * secondButton confirms and saves, while firstButton only dismisses; dialog is non-null here
   * because these buttons exist only after init has built it.
   */
  override fun onClick(v: View?) {
    if (v != null && v.id == R.id.secondButton) {
      val binding = viewBinding
      val checkedRadioButtonId = binding.orderGroup.checkedRadioButtonId
      var sortString: String
      // The else branch covers date taken and also a group with no checked button.
      var currSortOrder = when (checkedRadioButtonId) {
        R.id.orderName -> {
          logSortStats("Name")
          sortString = "name"
          1
        }
        R.id.orderPath -> {
          logSortStats("Path")
          sortString = "path"
          32
        }
        R.id.orderSize -> {
          logSortStats("Size")
          sortString = "size"
          4
        }
        R.id.orderLastModified -> {
          logSortStats("Last modified")
          sortString = "modified"
          2
        }
        R.id.orderRandom -> {
          logSortStats("Random")
          sortString = "random"
          16384
        }
        else -> {
          logSortStats("Date taken")
          sortString = "date"
          8
        }
      }

      // For example, size with descending gives 4 or 0x400 = 0x404 (1028) and the string
      // "size_descending"; a stored 0x8000 then makes it 0x8404.
      if (binding.sortGroup.checkedRadioButtonId == R.id.sortDescending) {
        currSortOrder = currSortOrder or 0x400
        logSortStats("Descending")
        sortString += "_descending"
      } else {
        // The logged label keeps a trailing space here.
        logSortStats("Ascending ")
        sortString += "_ascending"
      }

      // Reports the confirmed choice by source: 1 uses home1, 2 home2 and 3 remind; other sources
      // skip this event.
      if (source == 1) {
        "sort_ok_home1_$sortString".let { key ->
          EventLogReporter.logAndReport(
            "sort",
            "action",
            key,
            "SendGA: sort -> ",
            key
          )
        }
      } else if (source == 2) {
        "sort_ok_home2_$sortString".let { key ->
          EventLogReporter.logAndReport(
            "sort",
            "action",
            key,
            "SendGA: sort -> ",
            key
          )
        }
      } else if (source == 3) {
        "sort_ok_remind_$sortString".let { key ->
          EventLogReporter.logAndReport(
            "sort",
            "action",
            key,
            "SendGA: sort -> ",
            key
          )
        }
      }

      // Private-files dialogs send a second event, tagged private or pvtfiles depending on
      // isPrivate.
      if (isPrivateFiles) {
        if (isPrivate) {
          "sort_ok_private_$sortString".let { key ->
            EventLogReporter.logAndReport(
              "sort",
              "action",
              key,
              "SendGA: sort -> ",
              key
            )
          }
        } else {
          "sort_ok_pvtfiles_$sortString".let { key ->
            EventLogReporter.logAndReport(
              "sort",
              "action",
              key,
              "SendGA: sort -> ",
              key
            )
          }
        }
      }

      if (sortFlag) {
        currSortOrder = currSortOrder or 0x8000
      }

      // Writes to the same place init read from: private mode uses the private-files key or the
      // directory key.
      if (isPrivate) {
        if (isPrivateFiles) {
          BaseConfig.putInt(currSortOrder, "private_directory_sort_order")
        } else {
          BaseConfig.putInt(currSortOrder, "directory_sort_order")
        }
      } else {
        // With the box checked the order is stored for this folder only; unchecked, the folder's
        // own entry is removed and the global sort_order is written instead.
        if (binding.checkBox.isChecked) {
          AppSettings.setSortOrderForFolder(currSortOrder, path)
        } else {
          sortHelper.removeSortOrderForFolder(path)
          BaseConfig.putInt(currSortOrder, "sort_order")
        }
      }

      // onSorted runs before dismiss, while the dialog is still showing.
      onSorted()
      dialog!!.dismiss()
    } else if (v != null && v.id == R.id.firstButton) {
      dialog!!.dismiss()
    }
  }

  companion object {
    @JvmStatic
    fun setToggleState(toggleState: Boolean, binding: DialogChangeSortingBinding) {
      val button = binding.secondButton
      button.isEnabled = toggleState
      button.alpha = if (toggleState) 1f else 0.5f
    }
  }
}
