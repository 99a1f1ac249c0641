package gallery.hidepictures.photovault.lockgallery.biz.videoedit

import rangeseekbar.BaseRangeSeekBar
import rangeseekbar.SeekThumb

/**
 * The trim bar's handles: a handle moved to fractions left..right of the video sets the edit
 * state's range (start and end in ms of the whole duration) as an undo step does, so the save,
 * the player and the undo history follow it.
 */
class TrimThumbListener(val activity: VideoEditorActivity) : BaseRangeSeekBar.OnSeekThumbListener {

    /** Touching a handle pauses playback and hides the position indicator while the range is edited. */
    override fun onSeekThumbActivated(thumb: SeekThumb) {
        activity.playerController.pause()
        activity.binding.rangeSeekBar.isIndicatorActivate = false
    }

    override fun onSeekThumbDeactivated(thumb: SeekThumb) {
    }

    override fun onRangeChanged(seekBar: BaseRangeSeekBar, leftProgress: Float, rightProgress: Float, fromUser: Boolean) {
        val state = activity.viewModel.editState.value ?: return
        // Before the duration is known the handles stand for no range.
        if (!state.hasDuration) return
        // For example 0.25..0.9 of 30 000 ms gives 7500..27000.
        val range = TrimRange((leftProgress * state.durationMs).toLong(), (rightProgress * state.durationMs).toLong())
        if (range != state.range) activity.applyStep(range)
    }
}
