/*
 * Reacts to LiveData changes for several screens in one observer, choosing the action by kind and
 * casting target and the emitted value to the types that kind expects. Kind 0 maps a play state to
 * the play button's icon; every other kind takes a Boolean and acts only on true, so false
 * emissions do nothing.
 */
package app.evronex

import androidx.lifecycle.Observer
import com.ga.editor.basecommon.liveeventbus.LiveEventBus as EventBus
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.list.MediaListActivity
import gallery.hidepictures.photovault.lockgallery.biz.list.MediaListRunnable
import gallery.hidepictures.photovault.lockgallery.biz.organize.QuickOrganizeActivity
import gallery.hidepictures.photovault.lockgallery.biz.select.CollageListFragment
import gallery.hidepictures.photovault.lockgallery.lib.zl.utils.ThreadUtils
import gallery.hidepictures.photovault.lockgallery.ss.video.pip.PlayState

class DispatchObserver(val target: Any, val kind: Int) : Observer<Any> {
    override fun onChanged(value: Any) {
        when (kind) {
            0 -> {
                // 播放状态→播放按钮图标
                (target as gallery.hidepictures.photovault.lockgallery.databinding.FloatingVideoWindowBinding)
                    .playButton.setImageResource(when (value as PlayState) {
                        PlayState.PLAYING -> R.drawable.ic_pause
                        PlayState.PAUSED -> R.drawable.ic_play
                        // ENDED uses a resource id written as a number, not an R constant.
                        PlayState.ENDED -> 2131232208
                    })
            }
            1 -> if (value as Boolean) {
                (target as MediaListActivity).let {
                    // lockingFiles is set before the event is posted and the runnable is
                    // scheduled, so both see the screen as locking.
                    it.lockingFiles = true
                    EventBus.get().with("event_lock_files").post(false)
                    // MediaListRunnable kind 0 runs on the main thread 400 ms later, not inside
                    // this callback.
                    ThreadUtils.mainHandler.postDelayed(MediaListRunnable(it, 0), 400L)
                }
            }
            2 -> if (value as Boolean) {
                (target as QuickOrganizeActivity).let {
                    // The activity is passed to reload on each true emission.
                    it.viewModel.reload(it)
                }
            }
            else -> if (value as Boolean) { val f = target as CollageListFragment; f.reload(f.listMode) }
        }
    }
}
