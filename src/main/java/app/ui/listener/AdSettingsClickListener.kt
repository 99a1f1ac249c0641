/*
 * Handles clicks for several screens, with kind choosing the branch. Kind 0 toggles floating video
 * mute, 1 forwards to a list row, 2 flips the debug ad-purchase flag, and 3 closes a text-input
 * fragment. Any other kind passes a menu item's title to a popup callback. Each branch casts
 * target and extra to its own types, so pairing a kind with the wrong objects throws
 * ClassCastException when clicked.
 */
package app.ui.listener

import app.dispatch6.TaskRunner
import storage.FileWriter
import app.evronex.FloatingVideoController
import app.feedback.MenuItemBean
import app.email.MenuPopup
import android.text.TextUtils
import android.view.View
import androidx.core.view.ViewCompat
import gallery.hidepictures.photovault.lockgallery.biz.viewholder.ListDirViewHolder
import gallery.hidepictures.photovault.lockgallery.databinding.FloatingVideoWindowBinding
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentAdDebugBinding
import gallery.hidepictures.photovault.lockgallery.debug.AdDebugFragment
import me.selnotec.imaging.fragment.InputTextFragment
import me.selnotec.imaging.EditAnalytics
import me.selnotec.imaging.view.StickerEditView

class AdSettingsClickListener(val kind: Int, val target: Any, val extra: Any?) : View.OnClickListener {

    override fun onClick(v: View) {

        when (kind) {
            0 -> {
                val owner = target as FloatingVideoController
                // When an interaction listener is set, cancel() runs and a fresh TaskRunner(this,
                // 4) is stored in hideTask and posted after 3000 ms, so each tap restarts that
                // delay.
                owner.onInteractionListener?.apply {
                    cancel()
                    val task = TaskRunner(this, 4)
                    hideTask = task
                    handler.postDelayed(task, 3000)
                }

                // value != true turns null or false into true and true into false, so the first
                // tap mutes. The value is then read back and compared with true to give the new
                // state.
                val muted = owner.viewModel.muted.apply {
                    value = value != true
                }.run {
                    value
                } == true
                (extra as FloatingVideoWindowBinding).videoView.setVolume(if (muted) 0F else 1F)
                // Each call sends two event names, both chosen by the new mute state.
                owner.sendPlayEvent(
                    if (muted) "video_play_backgroud_mute" else "video_play_backgroud_unmute",
                    if (muted) "privideo_play_backgroud_mute" else "privideo_play_backgroud_unmute"
                )
            }
            // The row's own click handling, set on its root when it was bound.
            1 -> (target as ListDirViewHolder).itemView.performClick()
            2 -> {
                val instance = target as AdDebugFragment

                // The flag defaults to false when unset. apply() writes it asynchronously, and the
                // switch is then set to the same value.
                val value = !instance.helper.prefs.getBoolean("debug_buy_ad", false)
                instance.helper.prefs.edit().putBoolean("debug_buy_ad",value).apply()

                (extra as FragmentAdDebugBinding).switchBuyAd.isChecked = value
                // The current time is recorded on every toggle, whichever way the flag flips.
                FileWriter.write(System.currentTimeMillis(), "start_by_ad_time")
            }
            3 -> {
                val target = target as InputTextFragment
                target.isShow = false
                val editView = ((extra as StickerEditView)).binding
                val editable = editView.etText.text
                // trim() drops surrounding whitespace, so text made only of spaces counts as empty
                // and logs the _N event.
                if (TextUtils.isEmpty(editable.trim())) {
                    EditAnalytics.logEvent("edit_text__addtext_save_N")
                } else {
                    EditAnalytics.logEvent("edit_text__addtext_save_Y")
                }
                // 隐藏软键盘（8 为输入法类型）
                ViewCompat.getWindowInsetsController(editView.etText)?.hide(8)
                // This replaces all of the decor view's visibility flags with immersive sticky,
                // fullscreen layout and hidden navigation. The safe calls skip it when the
                // fragment has no activity.
                target.activity?.window?.decorView?.systemUiVisibility = (
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
                target.closeInput()
            }
            else -> {
                val target = target as MenuPopup
                // The callback gets the title of the MenuItemBean passed as extra. The popup is
                // then dismissed only if it exists and is still showing.
                target.onItemClick.apply {
                    invoke((extra as MenuItemBean).title)
                }
                if (target.popupWindow?.isShowing == true) {
                    target.popupWindow?.dismiss()
                }
            }
        }
    }
}
