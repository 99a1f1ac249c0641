/*
 * Lists the video screen's states: Idle, and LoadedMedia, which carries a folder list that may be
 * null.
 */
package gallery.hidepictures.photovault.lockgallery.biz.video

import gallery.hidepictures.photovault.lockgallery.biz.adapter.DirectoryItem
import gallery.hidepictures.photovault.lockgallery.mvi.MviState

sealed class VideoState : MviState {
    object Idle : VideoState()
    data class LoadedMedia(val data: ArrayList<DirectoryItem>?) : VideoState()

}
