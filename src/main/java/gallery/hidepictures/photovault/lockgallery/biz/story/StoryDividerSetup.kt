/*
 * Configures the story grid's divider decoration: spacing taken from a dimension resource, drawn
 * on the outer edges as well, and filled with the theme's background color.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story

import com.syvinix.easyrv.DividerDecoration as DividerBuilder
import android.graphics.drawable.ColorDrawable
import com.syvinix.easyrv.annotaion.DividerOrientation
import gallery.hidepictures.photovault.lockgallery.R
import app.util5.getThemeAttrValue

class StoryDividerSetup(
    private val fragment: StoryBaseFragment
) : (DividerBuilder) -> Unit {
    override fun invoke(data: DividerBuilder) {
        data.orientation = DividerOrientation.GRID
        // getDimensionPixelSize converts the dimension to a whole pixel count, which is then the
        // divider size.
        val spacingDecoration = fragment.resources.getDimensionPixelSize(R.dimen.grid_layout_margin)

        data.showEdge = true

        data.size = spacingDecoration

        // requireContext throws unless the fragment is attached, so this setup must run while it
        // is.
        val dividerColor = getThemeAttrValue(
            R.attr.background_color,
            fragment.requireContext()
        )

        data.drawable = ColorDrawable(dividerColor)
    }
}
