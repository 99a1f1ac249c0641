/*
 * Handles a pick from a popup list for a DialogBase question form. The answer field is cleared and
 * reset to a dimension-based size and a loaded font. The last item switches the form into custom
 * mode and focuses the confirm field, while any other item shows that item as the hint, lets
 * noWrapEditText take touches and focuses the answer field. The position is stored and the popup
 * closed.
 */
package app.dialogs

import android.view.View
import android.widget.AdapterView
import android.widget.ListPopupWindow
import fonts.FontLoader

class PopupItemClickListener(
	val adapter: DialogBase,
	val items: Array<String>,
	val popup: ListPopupWindow
) : AdapterView.OnItemClickListener {
	override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
		adapter.questionBinding().answerEditText.setText("")
		// The dimension comes in pixels, and dividing by scaledDensity turns it into sp, the unit
		// setTextSize(float) expects.
		adapter.questionBinding().answerEditText.setTextSize(adapter.context.resources.getDimensionPixelSize(2131165573) / adapter.context.resources.displayMetrics.scaledDensity)
		adapter.questionBinding().answerEditText.typeface = FontLoader.load(
			2131296258, adapter.questionBinding().rootView.context
		)
		// The last entry is the custom choice, so it must stay last; with a single item, position
		// 0 is that entry.
		if (position == items.size - 1) {
			adapter.setCustomMode(true)
			adapter.questionBinding().confirmEditText.setText("")
			adapter.questionBinding().noWrapEditText.canTouch = false
			DialogBase.focusEditText(adapter.questionBinding().confirmEditText)
			adapter.setHintForIndex(position)
		} else {
			adapter.setCustomMode(false)
			adapter.questionBinding().hintText.setText(items[position])
			adapter.questionBinding().noWrapEditText.canTouch = true
			DialogBase.focusEditText(adapter.questionBinding().answerEditText)
			adapter.setHintForIndex(position)
		}
		// Stored after the mode and hint are set, in both branches.
		adapter.selectedIndex = position
		popup.dismiss()
	}
}
