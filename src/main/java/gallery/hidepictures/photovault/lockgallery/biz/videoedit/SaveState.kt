/*
 * Save progress for the editor: idle, saving, success with output path and duration, or an error
 * message.
 */
package gallery.hidepictures.photovault.lockgallery.biz.videoedit

sealed interface SaveState {
    data object Idle : SaveState
    data object Saving : SaveState
    data class Success(val outputPath: String, val durationMs: Long) : SaveState
    data class Error(val message: String) : SaveState
}
