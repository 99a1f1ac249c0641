package app.dispatch3

import android.view.View
import com.lanbetec.photoeditor.PhotoEditor
import com.lanbetec.photoeditor.RealPhotoEditor
import me.selnotec.imaging.databinding.LayoutStickerEditBinding
import me.selnotec.imaging.fragment.InputTextFragment
import me.selnotec.imaging.core.IMGText

// Names that ActionDispatcher's cases 12 and else read and that no class has; nothing in the build passes
// those cases (case 12 only the kept-out FixRangeShowAction).

/** The editor behind the helper's editor, as the fork named it: PhotoEditor.realEditor. */
internal fun PhotoEditor.requirePhotoEditor(): RealPhotoEditor = realEditor

/** Stand-in: the editor has no "apply the fix range to all" mode, so the fix-range "all" toggle changes nothing. */
internal fun RealPhotoEditor.setApplyToAll(all: Boolean) {}

/** Stand-in: the editor has no "preview every fix range" mode, so the fix-range "all" toggle changes nothing. */
internal fun RealPhotoEditor.setPreviewAll(all: Boolean) {}

/** The text sticker the typed text goes to, as the else case reads it. */
internal interface InputTextTarget {
    val imgText: IMGText?
    fun setImgText(text: IMGText)
}

/** Where the input screen's result goes: the text sticker being edited. */
internal interface InputResultCallback {
    fun getTextView(): InputTextTarget?
}

/** Stand-in: the text input screen holds no link back to the picture's text view, so the typed text reaches none. */
internal val InputTextFragment.resultCallback: InputResultCallback?
    get() = null

/** GUESS: the sticker edit row's clear button (ivBg empties the text), which the case hides while the text is empty. */
internal val LayoutStickerEditBinding.frameLayout: View
    get() = ivBg

/** The curve helper's editor (its photoEditor), as case 11 names it. */
internal val com.bramerel.edit.neweditor.adjust.CurveHelper.editor: PhotoEditor
    get() = photoEditor

/** The editor's curve history (filterStore), as case 11 names it. */
internal val RealPhotoEditor.stepStack: curve.CurveStepManager
    get() = filterStore

/** The curve history's current step. */
internal fun curve.CurveStepManager.current(): curve.CurveStep = currentStep()

/** Shows [step] on the curve panel and the editor (CurveHelper.updateStep). */
internal fun com.bramerel.edit.neweditor.adjust.CurveHelper.applyCurve(step: curve.CurveStep) = updateStep(step)

/** The panel that owns the picked-colour callback: its helper. */
internal val me.selnotec.imaging.ColorPickerCallback.owner: me.selnotec.imaging.Gallery2TextEditHelper
    get() = helper
