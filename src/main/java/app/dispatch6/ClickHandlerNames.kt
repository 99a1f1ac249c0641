package app.dispatch6

import com.lanbetec.photoeditor.PhotoEditor
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentPerspectiveBinding

// Names that ClickHandler kind 11 (the perspective panel's vertical tab) reads and that no class
// has. The panel's state lives in its two tabs: the start tab drives the horizontal perspective and
// the end tab the vertical one (PerspectiveFragment.collectScaleState).

/** The perspective panel's direction, read from its tabs. */
internal class PerspectiveDirection(private val binding: FragmentPerspectiveBinding) {
    /** Whether the vertical (end) tab is the selected one. */
    fun isVertical(): Boolean = binding.endText.isSelected

    /** Puts the ruler on the vertical perspective [value], as updateTabs does with the horizontal one. */
    fun switchToVertical(value: Float) = binding.rulerView.scrollToValue(value)
}

/** The panel's direction, over its tabs and ruler. */
internal val FragmentPerspectiveBinding.perspectiveView: PerspectiveDirection
    get() = PerspectiveDirection(this)

/** The editor's vertical perspective (getScale, which the vertical tab's ruler sets). */
internal val PhotoEditor.zoom: Float
    get() = getScale()
