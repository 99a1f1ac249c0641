/*
 * Routes observer callbacks to one of several screens, and the integer type fixed at construction
 * decides how the untyped value and target are cast. Type 0 forwards a Boolean to a page, 1 shows
 * a one-time thanks dialog after cleaning and records analytics, 2 refreshes the main activity,
 * and any other type pushes a String into a text sticker editor. A mismatched type and target
 * fails with a ClassCastException on the first change.
 */
package com.ga.editor.basecommon.mvpvm

import app.admin.DialogDismissClickListener
import analytics.UsageTracker
import androidx.lifecycle.Observer
import app.dispatch7.AppDatabases
import app.events.AppPreferences
import ui.event.MediaAction
import gallery.hidepictures.photovault.lockgallery.biz.clean.CleanResultActivity
import gallery.hidepictures.photovault.lockgallery.biz.main.MainActivity
import gallery.hidepictures.photovault.lockgallery.databinding.DialogThanksForCleanBinding
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.BaseDialog
import storage.FileWriter
import me.selnotec.imaging.fragment.AddTextFragment

class ObserverDispatcher(private val target: Any, private val type: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (type) {
            0 -> {
                val shown = value as Boolean?
                val page = target as AdPlaylistFactory
                // Inactive pages ignore the change, and a null Boolean is passed on as it is.
                if (page.isActive) {
                    page.onActiveChanged(shown)
                }
            }
            1 -> {
                val finished = value as Boolean?
                if (FileWriter.getBoolean("show_clean_good_job", true) && finished!!) {
                    FileWriter.put(false, "show_clean_good_job")
                    UsageTracker.trackAction("quick_organize", "organize_good_show")
                    val activity = target as CleanResultActivity
                    // The dialog is skipped for a destroyed or finishing activity, though the flag
                    // was already cleared above.
                    if (!activity.isDestroyed && !activity.isFinishing) {
                        val binding = DialogThanksForCleanBinding.inflate(activity.layoutInflater)
                        val dialog = BaseDialog(activity)
                        dialog.setDialogView(binding.root)
                        binding.button.setOnClickListener(DialogDismissClickListener(dialog, 1))
                        dialog.show()
                    }
                    // 仅在记录的次数与当前一致时上报一次首次整理完成
                    val trackedCount = FileWriter.get(AppPreferences.getInstance(activity).getAppRunCount(), "track_organize_first")
                    if (AppPreferences.getInstance(activity).getAppRunCount() == trackedCount && FileWriter.getBoolean("organize_finish_first", true)) {
                        UsageTracker.trackAction("organize_first", "organize_finish_first")
                        FileWriter.put(false, "organize_finish_first")
                    }
                }
            }
            2 -> {
                // Only MediaAction.Default triggers a refresh, and other actions do nothing.
                when (value as MediaAction) {
                    is MediaAction.Default -> (target as MainActivity).refreshData()
                }
            }
            else -> {
                // A null or non-String value throws ClassCastException here.
                val text = value as String
                (target as AddTextFragment).viewBinding.stickerEditView.updateTextInput(text)
            }
        }
    }

}
