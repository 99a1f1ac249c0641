package app.dialogs

import android.view.View
import android.widget.AdapterView
import android.widget.ListPopupWindow
import app.res.FontLoader

class PopupItemClickListener(
	val adapter: DialogBase,
	val items: Array<String>,
	val popup: ListPopupWindow
) : AdapterView.OnItemClickListener {
	override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
		adapter.binding.clearEditText.setText("")
		// Pixel size divided by scaledDensity converts to sp, since setTextSize defaults to sp.
		adapter.binding.clearEditText.setTextSize(adapter.context.resources.getDimensionPixelSize(2131165573) / adapter.context.resources.displayMetrics.scaledDensity)
		adapter.binding.clearEditText.typeface = FontLoader.loadFont(
			2131296258, adapter.binding.root.context
		)
		// The last entry is the custom option: it opens free-text entry and disables touch on the
		// preview.
		if (position == items.size - 1) {
			adapter.setCustomMode(true)
			adapter.binding.customEditText.setText("")
			adapter.binding.touchView.setCanTouch(false)
			DialogBase.focusEditText(adapter.binding.customEditText)
			adapter.setHintForIndex(position)
		} else {
			adapter.setCustomMode(false)
			adapter.binding.selectedText.setText(items[position])
			adapter.binding.touchView.setCanTouch(true)
			DialogBase.focusEditText(adapter.binding.clearEditText)
			adapter.setHintForIndex(position)
		}
		// Index is stored after the mode switch so callers see a consistent state.
		adapter.selectedIndex = position
		popup.dismiss()
	}
}
