/*
 * Handles a pick from the security-question popup. It clears the answer field, resets its font and
 * size, and switches between preset and custom mode. The last entry in questions stands for the
 * custom question. Picking it shows confirmEdit and clears questionEdit's canTouch, which
 * ConfirmClickListener and the save path in PinFlowClickListener read later.
 */
package gallery.hidepictures.photovault.lockgallery.ui.fragments2

import android.view.View
import android.widget.AdapterView
import fonts.FontLoader
import gallery.hidepictures.photovault.lockgallery.R

class QuestionItemClickListener(
    private val fragment: SetSecurityQuestionFragment,
    private val questions: Array<String>
) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        fragment.binding!!.answerEdit.setText("")

        val textSizePx = fragment.resources.getDimensionPixelSize(R.dimen.pattern_parent_content_textsize)
        // textSize is set in sp, so the dimension's pixels are divided by scaledDensity. Example:
        // 48 px at 3.0 gives 16 sp.
        val textSizeSp = textSizePx / fragment.resources.displayMetrics.scaledDensity
        fragment.binding!!.answerEdit.textSize = textSizeSp

        val typface = FontLoader.load(R.font.su_bold, fragment.binding!!.root.context)
        fragment.binding!!.answerEdit.typeface = typface
        if (position == questions.size - 1) {
            fragment.showCustomQuestion(true)
            fragment.binding!!.confirmEdit.setText("")
            fragment.binding!!.questionEdit.canTouch = false
            fragment.updateHint(position)
            SetSecurityQuestionFragment.focusAndShowKeyboard(fragment.binding!!.confirmEdit)
        } else {
            fragment.showCustomQuestion(false)
            fragment.binding!!.nextText.text = questions[position]
            fragment.binding!!.questionEdit.canTouch = true
            fragment.updateHint(position)
            SetSecurityQuestionFragment.focusAndShowKeyboard(fragment.binding!!.answerEdit)
        }
        // selectPos is stored only after the UI is updated. The save path reads it to choose the
        // question text and the tracking event.
        fragment.selectPos = position
        fragment.questionPopup?.dismiss()

    }

}
