package app.actions

import gallery.hidepictures.photovault.lockgallery.screens.fragments.VideoFragment
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.DeleteWithRememberDialog2

// Names that ClickDispatcher kinds 10 and 13 read and that no class has. Nothing constructs those
// kinds (callers pass 2, 8, 15, 20, 22 and 25).

/** Stand-in: the delete dialog has no step after confirming beyond onConfirm, so this one is empty. */
internal val DeleteWithRememberDialog2.onDone: () -> Unit
    get() = {}

/** GUESS: a click on the video page toggles its full screen, as a touch on the page does. */
internal fun VideoFragment.handleClick(fromUser: Boolean) = onScreenTouched()
