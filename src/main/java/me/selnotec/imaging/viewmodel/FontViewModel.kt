package me.selnotec.imaging.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import me.selnotec.imaging.utils.FontItem

/**
 * Shared by the text editor's fragments (scoped to the activity): the arrangement changes of the
 * text (letter spacing, line spacing, alignment position) and the font whose loading finished.
 * The Boolean of a change says whether it came from the user.
 */
class FontViewModel : ViewModel() {

    val arrayCharacterChange = MutableLiveData<Pair<Float, Boolean>>()

    val arrayLineChange = MutableLiveData<Pair<Float, Boolean>>()

    /** 0 start, 1 center, 2 end. */
    val arrayPosition = MutableLiveData<Int>()

    val fontLoadCompleteEvent = MutableSharedFlow<FontItem>(extraBufferCapacity = 1)

    fun notifyFontLoaded(font: FontItem) {
        fontLoadCompleteEvent.tryEmit(font)
    }
}
