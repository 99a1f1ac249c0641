/*
 * Two states the video screen can be in: idle, or loaded with a list of selectable media items for
 * display.
 */
package gallery.hidepictures.photovault.lockgallery.biz.video

import gallery.hidepictures.photovault.lockgallery.biz.adapter.DirectoryItem as SelectableMediaItem
import gallery.hidepictures.photovault.lockgallery.mvi.MviState

sealed class VideoUiState : MviState {
    object Idle : VideoUiState()
    data class LoadedMedia(
        val data: ArrayList<SelectableMediaItem>
    ) : VideoUiState()
}
