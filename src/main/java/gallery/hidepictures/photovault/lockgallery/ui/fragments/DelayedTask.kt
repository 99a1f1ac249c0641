/*
 * A Runnable whose type picks the work. Type 0 treats the fragment as a video fragment and either
 * opens its medium or starts playback. Any other type treats it as a BaseLockFragment, hides its
 * email sender and shows a dialog.
 */
package gallery.hidepictures.photovault.lockgallery.ui.fragments

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import gallery.hidepictures.photovault.lockgallery.screens.fragments.VideoFragment as GalleryFragment
import gallery.hidepictures.photovault.lockgallery.ui.fragments2.BaseLockFragment
import gallery.hidepictures.photovault.lockgallery.ui.fragments2.PrivateListEmailDialogListener

class DelayedTask(val fragment: Fragment, val useAlt: Boolean, val type: Int) :
    Runnable {

    override fun run() {
        when (type) {
            0 -> {
                fragment as GalleryFragment
                // A paused fragment or useAlt true starts playback instead of opening the medium,
                // so DelayedPlayAction with autoPlay true always plays.
                if (!fragment.isPaused && !useAlt) {
                    if (fragment.pagerHost?.canOpenMedium() == true) {
                        fragment.pagerHost?.openMedium(fragment.mMedium.path)
                    }
                } else {
                    fragment.startPlayback()
                }
            }
            else -> {
                fragment as BaseLockFragment<*>
                fragment.activity?.let { fragment.emailSenderLazy.value.hide(it) }
                if (fragment.isAlive()) {
                    // useAlt chooses between two fixed sets of title, message and button text, and
                    // the dialog shows only while the fragment is alive.
                    AlertDialog.Builder(fragment.activity!!)
                        .setTitle(if (useAlt) 2131886457 else 2131886455)
                        .setMessage(if (useAlt) 2131886458 else 2131886456)
                        .setPositiveButton(
                            if (useAlt) 2131886113 else 2131886337,
                            PrivateListEmailDialogListener(useAlt, fragment)
                        )
                        .show()
                }
            }
        }
    }
}
