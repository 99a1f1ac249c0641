package app.editor.callbacks

import gallery.hidepictures.photovault.lockgallery.ui.dialogs.DeleteConfirmDialog
import gallery.hidepictures.photovault.lockgallery.ui.fragments2.SetSecurityQuestionFragment
import me.selnotec.imaging.fragment.ColorFragment2
import java.util.WeakHashMap

// Names that ClickHandler's kinds 9, 16 and 21 read and that no class has; nothing constructs
// those kinds.

/**
 * Files or folders, as the twin (evronex ClickDispatcher kind 13) reads it: showCheckbox is true
 * where files are deleted (DeleteHelper) and false where folders are (ConfirmClickListener).
 */
internal val DeleteConfirmDialog.isFileDelete: Boolean
    get() = showCheckbox

/**
 * Public or vault media: the dialog's showTips, which DeleteHelper passes as isFromPublic (false
 * where the vault deletes folders).
 */
internal val DeleteConfirmDialog.isPublicDelete: Boolean
    get() = showTips

/**
 * Stand-in: the question screen sets its click listeners in onViewCreated, so nothing is left to
 * set up here.
 */
internal fun SetSecurityQuestionFragment.setupClicks() {}

private val alignRightLogged = WeakHashMap<ColorFragment2, Boolean>()

/** True until this fragment instance's first align-right click has been logged. */
internal var ColorFragment2.isFirstAlignRightClick: Boolean
    get() = alignRightLogged[this] != true
    set(value) {
        alignRightLogged[this] = !value
    }
