package gallery.hidepictures.photovault.lockgallery.biz.story

import com.ga.editor.basecommon.mvpvm.UiAction

/**
 * The story player's play/pause button (imageViewSecondary): playback toggles. A pause by this
 * button is the user's own, so ContinueAction and the other automatic resumes leave it paused
 * until the button is pressed again.
 */
data class PlayPauseAction(val byUser: Boolean = true) : UiAction
