/*
 * Handles clicks for several unrelated views in one listener, choosing the action by kind and
 * casting target and extra to the types that kind expects. A kind paired with the wrong objects
 * throws ClassCastException when the view is clicked. Kind 0 restarts a floating video's hide
 * timer and toggles mute, kind 4 raises a shared flag before closing a dialog, and kind 5 and
 * every other value change debug ad settings.
 */
package app.evronex

import android.view.View
import android.widget.ListPopupWindow
import app.feedback.CleanItem
import app.ui.adapters.DeepCleanAdapter
import app.settings.PrefsHolder
import app.settings.PinnedFolders
import storage.FileWriter
import app.dispatch6.TaskRunner
import app.dialogs.DialogBase
import app.task.MultiActionRunnable
import gallery.hidepictures.photovault.lockgallery.biz.viewholder.GridMediaFileViewHolder
import gallery.hidepictures.photovault.lockgallery.databinding.FloatingVideoWindowBinding
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentAdDebugBinding
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.CancelEditConfirmDialog
import gallery.hidepictures.photovault.lockgallery.debug.DebugAdSettingsFragment
import kotlin.jvm.internal.Ref.BooleanRef

class ActionClickListener(
    val kind: Int,
    val target: Any,
    val extra: Any?,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val ctrl = target as FloatingVideoController
                // 重置自动隐藏计时
                ctrl.onInteractionListener?.let { timer ->
                    timer.cancel()
                    // Each click cancels the pending task and stores a new one in hideTask before
                    // posting it, so the 3000 ms delay always counts from the latest click.
                    val task = TaskRunner(timer, 4)
                    timer.hideTask = task
                    timer.handler.postDelayed(task, 3000L)
                }
                // 切换静音
                val vm = ctrl.viewModel
                // An unset value counts as false, so the first click mutes.
                vm.muted.value = !(vm.muted.value ?: false)
                val muted = vm.muted.value ?: false
                (extra as FloatingVideoWindowBinding)
                    .videoView.setVolume(if (muted) 0f else 1f)
                // The event names follow the new state: a click that mutes sends the two mute
                // names.
                ctrl.sendPlayEvent(
                    if (muted) "video_play_backgroud_mute" else "video_play_backgroud_unmute",
                    if (muted) "privideo_play_backgroud_mute" else "privideo_play_backgroud_unmute",
                )
            }
            1 -> (target as DeepCleanAdapter).itemClickListener.invoke(extra as CleanItem)
            2 -> {
                val dialog = target as DialogBase
                val popup = extra as ListPopupWindow
                popup.show()
                // The runnable is posted to the list view only after show(); if listView is null
                // nothing is posted.
                popup.listView?.post(MultiActionRunnable(9, popup, dialog))
            }
            // Both extra and v must be non-null here, or the click throws.
            3 -> (target as GridMediaFileViewHolder).onItemClick(extra!!, v!!)
            4 -> {
                (target as BooleanRef).element = true
                val dialog = extra as CancelEditConfirmDialog
                dialog.dismiss()
                dialog.onCancel.invoke()
            }
            // 86400000 ms is 24 × 60 × 60 × 1000, one day.
            5 -> {
                (target as PrefsHolder).prefs.edit()
                    .putLong("debugIntervalTime", 86400000L)
                    .apply()
                (extra as DebugAdSettingsFragment).showToast("\u91cd\u7f6e\u6210\u529f")
            }
            else -> {
                val settings = target as DebugAdSettingsFragment
                // The flag is read from appSettings with false as default, so the first click on
                // an unset flag stores true.
                val newFlag = !settings.appSettings.getBoolean("debug_buy_ad", false)
                // The switch is set to the stored value, keeping the view in step with the
                // preference.
                PinnedFolders.putBoolean("debug_buy_ad", newFlag)
                (extra as FragmentAdDebugBinding).switchBuyAd.isChecked = newFlag
                // Records the current time in milliseconds under start_by_ad_time whenever the
                // flag flips either way.
                FileWriter.write(System.currentTimeMillis(), "start_by_ad_time")
            }
        }
    }
}
