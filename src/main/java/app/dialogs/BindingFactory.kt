/*
 * Runs one of four actions chosen by kind, casting target to the type that branch needs, so a
 * target of the wrong type throws ClassCastException when invoke runs. Kinds 0 and 1 inflate
 * detached bindings from the target's activity inflater. Kind 2 runs a color-click action and
 * returns true instead of a binding.
 */
package app.dialogs

import android.view.LayoutInflater
import app.email.ImageSelectView
import gallery.hidepictures.photovault.lockgallery.databinding.DialogPrivateFolderMoreActionBinding
import gallery.hidepictures.photovault.lockgallery.databinding.DialogUnlockLimitsBinding
import gallery.hidepictures.photovault.lockgallery.databinding.PopImgSelectBinding
import gallery.hidepictures.photovault.lockgallery.zl.dialogs.PrivateFolderMoreBottomDialog
import me.selnotec.imaging.EditAnalytics
import me.selnotec.imaging.fragment.ColorFragment

/**
 * Any kind other than 0, 1 or 2 inflates into the ImageSelectView itself with attachToParent true,
 * so the new layout is added as its child.
 */
class BindingFactory(val target: Any, val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> DialogPrivateFolderMoreActionBinding.inflate((target as PrivateFolderMoreBottomDialog).activity.layoutInflater)
        1 -> DialogUnlockLimitsBinding.inflate((target as ColorListDialog).activity.layoutInflater)
        2 -> {
            val f = target as ColorFragment
            // The view model flag is set on every kind-2 call, even when the refresh below is
            // skipped.
            f.getViewModel().colorClicked.value = true
            if (f.isUserVisible && f.needsColorRefresh) {
                // The flag is cleared before refreshing, so repeated clicks refresh and log once
                // until needsColorRefresh is set true again.
                f.needsColorRefresh = false
                f.refreshStyleFlags()
                EditAnalytics.logEvent(
                    "edit_text__color_click", listOf(f.getModeName())
                )
            }
            true
        }
        else -> PopImgSelectBinding.inflate(LayoutInflater.from((target as ImageSelectView).context), target, true)
    }
}
