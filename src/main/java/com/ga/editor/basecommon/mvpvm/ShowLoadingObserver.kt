package com.ga.editor.basecommon.mvpvm

import androidx.lifecycle.Observer
import gallery.hidepictures.photovault.lockgallery.biz.list.MediaListActivity

/**
 * An Observer of a bus event that tells a list screen its data must be loaded again. [kind] 1:
 * [target] is a MediaListActivity and the value is the Boolean of "event_collage_save_back"
 * (CollageActivity posts true when it closes as the last screen after saving, false otherwise, and
 * MediaListActivity posts false itself on back). On true the list is marked changed, so it reloads
 * (the saved collage shows up); false changes nothing.
 * GUESS: what the list does on this event is not in the tree.
 */
class ShowLoadingObserver(private val target: Any, private val kind: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            1 -> if (value == true) {
                (target as MediaListActivity).refresh()
            }
            else -> throw IllegalArgumentException("ShowLoadingObserver: unknown kind $kind")
        }
    }
}
