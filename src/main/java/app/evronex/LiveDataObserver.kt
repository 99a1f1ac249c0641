/*
 * Bridges LiveData to two targets chosen by kind: kind 0 casts the value to WindowSize and has the
 * floating video controller resize its layout and then its icon, while any other kind ignores the
 * value and reloads the story list.
 */
package app.evronex

import androidx.lifecycle.Observer
import gallery.hidepictures.photovault.lockgallery.biz.story.StoryHomeActivity
import gallery.hidepictures.photovault.lockgallery.ss.video.pip.WindowSize

class LiveDataObserver(private val target: Any, private val kind: Int) : Observer<Any> {
    override fun onChanged(value: Any) {
        when (kind) {
            0 -> {
                val size = value as WindowSize
                val controller = target as FloatingVideoController
                controller.applyLayoutSize(size)
                controller.updateIcon(size)
            }
            else -> {
                (target as StoryHomeActivity).loadStoryList()
            }
        }
    }
}
