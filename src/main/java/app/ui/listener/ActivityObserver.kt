/*
 * Observes a value and picks its reaction by kind. Kind 0 sets the floating video play button's
 * image from the PlayState, and kind 1 finishes the activity. Any other kind refreshes the collage
 * list when true arrives.
 */
package app.ui.listener

import androidx.lifecycle.Observer
import gallery.hidepictures.photovault.lockgallery.biz.select.CollageListFragment
import gallery.hidepictures.photovault.lockgallery.databinding.FloatingVideoWindowBinding
import gallery.hidepictures.photovault.lockgallery.ss.video.pip.PlayState
import com.ga.editor.basecommon.mvpvm.BaseMvpActivity

class ActivityObserver(val target: Any, val kind: Int) : Observer<Any> {

    override fun onChanged(it: Any) {
        when (kind) {
            0 -> {
                val value = it as PlayState
                (target as FloatingVideoWindowBinding).playButton.setImageResource(
                    when (value) {
                        PlayState.PAUSED -> 2131232011
                        PlayState.PLAYING -> 2131232022
                        PlayState.ENDED -> 2131232019
                    }
                )
            }
            // This branch ignores the emitted value.
            1 -> (target as BaseMvpActivity<*, *, *>).finish()
            else -> if (it as Boolean) {
                (target as CollageListFragment).updateData(target.dataList, true)
            }
        }
    }
}
