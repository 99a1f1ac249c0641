package app.dispatch

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.alexvasilkov.gestures.views.GestureFrameLayout
import gallery.hidepictures.photovault.lockgallery.databinding.PagerVideoItemBinding
import gallery.hidepictures.photovault.lockgallery.media.helpers.CleanStats
import gallery.hidepictures.photovault.lockgallery.ss.views.CLeanModel
import me.selnotec.imaging.Gallery2TextManager

// Names that CollageAdjustCallback's kinds 20-22 read under the fork's names; nothing constructs those kinds.

/** The video page's zoomable frame: its gesture layout. */
internal val PagerVideoItemBinding.zoomView: GestureFrameLayout
    get() = gestureLayout

/** Stand-in: the cleaner model publishes no state value; always empty. */
internal val CLeanModel.cleanState: LiveData<CleanStats?>
    get() = MutableLiveData<CleanStats?>(null)

/** GUESS: the text manager's saved view state (the views' state kept while the text panel is open). */
internal val Gallery2TextManager.editState: Any?
    get() = savedViewState
