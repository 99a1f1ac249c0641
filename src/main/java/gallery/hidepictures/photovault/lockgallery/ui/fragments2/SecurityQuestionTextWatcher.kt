/*
 * Switches a SetSecurityQuestionFragment's layout between empty and filled states. When filled, it
 * hides iconView, shows frame and gives confirmEdit the filled size and font; when empty, it
 * reverses all of this. It then allows touch on questionEdit only while text is present and
 * recomputes the confirm button. Unlike CounterTextWatcher, it measures untrimmed length, so a
 * lone space counts as filled.
 */
package gallery.hidepictures.photovault.lockgallery.ui.fragments2

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import fonts.FontLoader

class SecurityQuestionTextWatcher(val fragment: SetSecurityQuestionFragment) : TextWatcher {
    
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    
    override fun afterTextChanged(s: Editable?) {
        val text = s?.toString() ?: ""
        val length = text.length
        if (length > 0) {
            fragment.binding!!.iconView.visibility = View.GONE
            fragment.binding!!.frame.visibility = View.VISIBLE

            // Dividing the pixel size by scaledDensity gives sp for setTextSize, so the final size
            // equals the exact dimension at any font scale.
            fragment.binding!!.confirmEdit.setTextSize(
                fragment.resources.getDimensionPixelSize(2131165585).toFloat() / fragment.resources.displayMetrics.scaledDensity
            )
            fragment.binding!!.confirmEdit.typeface = FontLoader.load(
                2131296257, 
                fragment.binding!!.root.context
            )
        } else {
            fragment.binding!!.iconView.visibility = View.VISIBLE
            fragment.binding!!.frame.visibility = View.GONE
            fragment.binding!!.confirmEdit.setTextSize(
                fragment.resources.getDimensionPixelSize(2131165573).toFloat() / fragment.resources.displayMetrics.scaledDensity
            )
            fragment.binding!!.confirmEdit.typeface = FontLoader.load(
                2131296258, 
                fragment.binding!!.root.context
            )
        }

        val z1 = length != 0

        fragment.binding!!.questionEdit.canTouch = z1
        SetSecurityQuestionFragment.updateConfirmButton(fragment)
    }
}
