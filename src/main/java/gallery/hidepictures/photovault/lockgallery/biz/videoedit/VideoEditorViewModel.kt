package gallery.hidepictures.photovault.lockgallery.biz.videoedit

import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import java.util.concurrent.atomic.AtomicLong

/**
 * State of the video trim screen: the duration and trim range (editState, posted by
 * BoundCallback.postTimeRange), the timeline thumbnails (items, posted by VideoEditCallback), the
 * seek position the user dragged to, and the undo history of trim ranges.
 */
class VideoEditorViewModel : ViewModel() {

    /** Where the seek indicator was last dragged to, in ms of the whole video. */
    class PlayerState {
        val seekPosition = AtomicLong(0L)
    }

    val editState = MutableLiveData<VideoEditState>()

    val items = MutableLiveData<List<Bitmap?>>()

    val player = PlayerState()

    /** The source video's facts; its durationMs is the source duration. */
    val videoInfo: LiveData<VideoEditState> get() = editState

    /** Trim ranges in the order they were applied; historyIndex points at the current one. */
    val historyState: MutableList<TrimRange> = ArrayList()
    var historyIndex = -1

    /** The range the save runs with, or null before the duration is known. */
    fun currentEditParams(): TrimRange? = editState.value?.range

    /** Records [range] as the newest step, dropping any steps that were undone before it. */
    fun pushStep(range: TrimRange) {
        while (historyState.size > historyIndex + 1) {
            historyState.removeAt(historyState.size - 1)
        }
        if (historyState.lastOrNull() == range) return
        historyState.add(range)
        historyIndex = historyState.size - 1
    }

    /**
     * Moves one step back in [history] from [index] and returns the range to apply, or null when
     * there is no earlier step.
     */
    fun undoStep(index: Int, history: List<TrimRange>): TrimRange? {
        if (index <= 0 || index > history.size - 1) return null
        historyIndex = index - 1
        return history[historyIndex]
    }
}
