package guide

import android.view.View
import com.binioter.guideview.c_2
import gallery.hidepictures.photovault.lockgallery.biz.guide.GuideHelper

/**
 * The visibility listener of the editor's adjust guide (the tip over the adjust tool). Once the
 * guide is shown, "show_guide_adjust" is stored so it is not shown again (the flag its callers
 * check before they build it); when it is dismissed, the guide on [anchor] is dropped from
 * [GuideHelper] and [onDismiss] hears whether the user tapped it away (true opens the adjust
 * panel). The edit guide's EditGuideListener does the same with "show_guide_editor".
 */
class GuideVisibilityListener(
    private val anchor: View,
    private val onDismiss: (Boolean) -> Any?
) : c_2.a_2 {

    override fun a() {
        GuideHelper.config.value.prefs.edit().putBoolean("show_guide_adjust", true).apply()
    }

    override fun b(showDialogNext: Boolean) {
        // The guide is dropped before the callback, so the callback may open the next one.
        GuideHelper.onGuideDismissed(anchor)
        onDismiss(showDialogNext)
    }
}
