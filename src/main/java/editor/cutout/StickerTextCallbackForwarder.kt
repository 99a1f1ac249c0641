/*
 * Passes sticker-layer events on to the PendingTask that the owning CutOutStickerView holds in
 * stickerTextCallBack, looking it up at each event instead of storing it. Most events go straight
 * through when a callback is set. Ignored, text-changed, transform and scroll events are dropped,
 * and a hover is handled as a tap. onStickerSelected also removes the highlight when the layer
 * holds a single image sticker and reports every selection as handled, while onStickerRemoved
 * returns false in every case.
 */
package editor.cutout

import androidx.core.view.children
import app.imageeditor.view.BaseStickerView
import app.imageeditor.view.ImageLayerView
import app.dispatch.StickerLayout
import app.sticker.Sticker
import app.task.PendingTask
import me.selnotec.imaging.core.IMGText

class StickerTextCallbackForwarder(val view: CutOutStickerView,
				val stickerLayout: StickerLayout) : PendingTask<ImageLayerView> {
	override fun onSelectionCleared() {
		if (view.stickerTextCallBack != null) {

            view.stickerTextCallBack?.onSelectionCleared()
		}
	}
	override fun onStickerLocked() {
        view.stickerTextCallBack?.onStickerLocked()
	}

	override fun onStickerIgnored() {
	}

	override fun onStickerLongPress(longClick: Long, sticker: BaseStickerView) {
        view.stickerTextCallBack?.onStickerLongPress(longClick, sticker)
	}

	override fun onStickerSelected(sticker: BaseStickerView): Boolean {
		// Example: with one ImageLayerView child, that child is unhighlighted before forwarding;
		// with two or more, highlights stay as they are.
		val stickerList = stickerLayout.children.filter { it is ImageLayerView }.toList()
		if (stickerList.size == 1) {
			val first = stickerList.first() as ImageLayerView
			first.setHighlighted(false)
		}
		if (view.stickerTextCallBack != null) {
			// The sticker must be an ImageLayerView, or this cast throws.
			view.stickerTextCallBack?.onStickerSelected(sticker as ImageLayerView)
		}
		// Returns true even when no callback is set.
		return true
	}

	override fun onStickerTapped(sticker: ImageLayerView) {
		if (view.stickerTextCallBack != null) {
            view.stickerTextCallBack?.onStickerTapped(sticker)
		}
	}

	override fun onStickerHovered(sticker: ImageLayerView, isDeleteIconHover: Boolean) {
		// Routing through onStickerTapped drops the isDeleteIconHover flag.
		onStickerTapped(sticker)
	}

	override fun onStickerFlipped() {
        view.stickerTextCallBack?.onStickerFlipped()
	}

	override fun onStickerTextChanged(text: IMGText, newSticker: Sticker?) {
	}

	override fun onStickerRemoved(sticker: ImageLayerView): Boolean {
		if (view.stickerTextCallBack != null) {
            view.stickerTextCallBack?.onStickerRemoved(sticker)
		}
		// Returns false whether or not a callback received the event.
		return false
	}

	override fun onStickerReset() {
        view.stickerTextCallBack?.onStickerReset()
	}

	override fun onStickerDragStart() {
        view.stickerTextCallBack?.onStickerDragStart()
	}

	override fun onStickerDragEnd() {
        view.stickerTextCallBack?.onStickerDragEnd()
	}

	override fun onStickerTransform(x1: Float, y1: Float, x2: Float, y2: Float) {
	}

	override fun onStickerScroll(scrollX: Float, scrollY: Float) {
	}
}
