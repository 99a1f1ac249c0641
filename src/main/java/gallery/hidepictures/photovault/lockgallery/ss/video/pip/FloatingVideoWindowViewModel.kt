/*
 * Holds the floating window's mute flag, play state and window size as LiveData. They start
 * unmuted, PLAYING and SMALL, and FloatingVideoService resets them on destroy.
 */
package gallery.hidepictures.photovault.lockgallery.ss.video.pip

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class FloatingVideoWindowViewModel : ViewModel() {
    val muted = MutableLiveData<Boolean>()
    val playState = MutableLiveData<PlayState>()
    val windowSize = MutableLiveData<WindowSize>()

    init {
        muted.value = false
        playState.value = PlayState.PLAYING
        windowSize.value = WindowSize.SMALL
    }

    fun setPlayState(state: PlayState) {
        playState.value = state
    }
}
