/*
 * A click callback that forwards every tap on the guide layout to the host's advance.
 */
package gallery.hidepictures.photovault.lockgallery.biz.organize

import androidx.constraintlayout.widget.ConstraintLayout

class GuideLayoutClickHandler(private val host: OrganizeGuideView) : (ConstraintLayout) -> Unit {
    override fun invoke(v: ConstraintLayout) {
        host.advance()
    }

}
