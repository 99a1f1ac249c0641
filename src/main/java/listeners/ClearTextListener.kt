package listeners

import android.view.View
import me.selnotec.imaging.view.StickerEditView

/**
 * The clear button of the text input panel (shown only while text is typed): empties the input.
 * [kind] is the dispatch kind the panel passes (14).
 */
class ClearTextListener(private val editView: StickerEditView, private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        editView.updateTextInput("")
    }
}
