package media

import gallery.hidepictures.photovault.lockgallery.biz.adapter.SelectionState

/** Hands out the action queue of an id and kind, and takes the current selection. */
interface QueueProvider {
    fun queue(id: Int, kind: Int): ActionQueue

    fun select(state: SelectionState)
}
