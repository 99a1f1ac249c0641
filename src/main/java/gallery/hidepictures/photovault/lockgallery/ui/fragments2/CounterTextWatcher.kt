/*
 * Reacts after each edit, choosing its work by action. With 0, the entry is a
 * SetSecurityQuestionFragment: its answer counter, the answer field's size and font, and the
 * counter color are refreshed, and then its confirm button state is recomputed. With any other
 * value, the entry is a FeedbackView and only its submit state is updated. The counter uses
 * trimmed text, so leading and trailing spaces never count toward the 30 limit.
 */
package gallery.hidepictures.photovault.lockgallery.ui.fragments2

import android.text.Editable
import android.text.TextWatcher
import androidx.appcompat.app.FeedbackView
import androidx.core.content.ContextCompat
import fonts.FontLoader

/**
 * The entry must have the type its action expects, because each branch casts it unchecked and a
 * mismatch throws ClassCastException.
 */
class CounterTextWatcher(val entry: Any, val action: Int) : TextWatcher {
    
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    
    override fun afterTextChanged(s: Editable?) {
        when (action) {
            0 -> {
                // Null text counts as length 0. For example, "  abc " trims to "abc" and shows
                // 3/30.
                val trimmedLength = s?.trim()?.toString()?.length ?: 0
                val fragment = entry as SetSecurityQuestionFragment
                fragment.binding!!.skipText.text = "$trimmedLength/30"

                if (trimmedLength > 0) {
                    // setTextSize(float) reads sp, so dividing the pixel dimension by
                    // scaledDensity makes the final size equal that dimension in pixels, whatever
                    // the user's font scale.
                    fragment.binding!!.answerEdit.setTextSize(
                        fragment.resources.getDimensionPixelSize(2131165585).toFloat() / 
                                fragment.resources.displayMetrics.scaledDensity
                    )
                    fragment.binding!!.answerEdit.typeface = FontLoader.load(
                        2131296257, 
                        fragment.binding!!.root.context
                    )
                } else {
                    fragment.binding!!.answerEdit.setTextSize(
                        fragment.resources.getDimensionPixelSize(2131165573).toFloat() / 
                                fragment.resources.displayMetrics.scaledDensity
                    )
                    fragment.binding!!.answerEdit.typeface = FontLoader.load(
                        2131296258, 
                        fragment.binding!!.root.context
                    )
                }
                
                when {
                    (trimmedLength >= 30) && !fragment.keyboardHandled -> {
                        // keyboardHandled records that the over-limit color is applied. Reaching
                        // 30 with the flag clear sets the color and the flag. Dropping below 30
                        // with the flag set restores the color, resets translationX and clears the
                        // flag. Staying at 30 or more only reapplies the color, and below 30 with
                        // the flag clear nothing changes.
                        val color = ContextCompat.getColor(fragment.requireContext(), 2131099972)
                        fragment.binding!!.skipText.setTextColor(color)
                        fragment.keyboardHandled = true
                    }
                    trimmedLength < 30 && fragment.keyboardHandled -> {
                        val color = ContextCompat.getColor(fragment.requireContext(), 2131099885)
                        fragment.binding!!.skipText.setTextColor(color)
                        fragment.binding!!.skipText.translationX = 0.0f
                        fragment.keyboardHandled = false
                    }
                    trimmedLength >= 30 -> {
                        val color = ContextCompat.getColor(fragment.requireContext(), 2131099972)
                        fragment.binding!!.skipText.setTextColor(color)
                    }
                }
                
                SetSecurityQuestionFragment.updateConfirmButton(fragment)
            }
            else -> {
                val feedbackView = entry as FeedbackView
                feedbackView.updateSubmitState()
            }
        }
    }

    private fun onEditStarted(start: Int, before: Int, count: Int, string: CharSequence?) {
    }

    private fun onEditProgress(start: Int, before: Int, count: Int, string: CharSequence?) {
    }

    private fun onEditCommitted(start: Int, before: Int, count: Int, string: CharSequence?) {
    }

    private fun onEditCancelled(start: Int, before: Int, count: Int, string: CharSequence?) {
    }
}
