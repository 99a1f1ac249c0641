package app.actions

import app.dispatch6.PerspectiveDirection
import app.dispatch6.perspectiveView
import app.dispatch6.zoom
import com.bramerel.edit.neweditor.crop.PerspectiveFragment
import com.lanbetec.photoeditor.PhotoEditor
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentPerspectiveBinding
import com.ga.editor.basecommon.widget.TypeFaceTextView

// Names that ClickHandler kind 4 reads and that no class has. The kind is the perspective panel's
// vertical-tab click, the twin of app.dispatch6.ClickHandler kind 11; these point at the same tabs.

/** The panel's views. */
internal fun PerspectiveFragment.viewBinding(): FragmentPerspectiveBinding = binding

/** The horizontal (start) tab. */
internal val FragmentPerspectiveBinding.firstTab: TypeFaceTextView
    get() = startText

/** The vertical (end) tab. */
internal val FragmentPerspectiveBinding.secondTab: TypeFaceTextView
    get() = endText

/** The panel's direction over its tabs and ruler (app.dispatch6's PerspectiveDirection). */
internal val FragmentPerspectiveBinding.cropView: PerspectiveDirection
    get() = perspectiveView

/** Whether the vertical tab is already the active one. */
internal fun PerspectiveDirection.isActive(): Boolean = isVertical()

/** Makes the vertical tab's value the ruler's (switchToVertical). */
internal fun PerspectiveDirection.activate(value: Float) = switchToVertical(value)

/** The panel's editor. */
internal val PerspectiveFragment.editor: PhotoEditor?
    get() = photoEditor

/** The editor's vertical perspective, which the vertical tab's ruler shows (the same value as zoom). */
internal fun PhotoEditor.getSource(): Float = zoom
