/*
 * Adapts the sticker layout's callback interface to the owner's optional stickerTextCallBack,
 * reading the field on each event. When a listener exists, most events are passed on unchanged;
 * when it is null, they are dropped. onTextEdited, onBoundsChanged, onEditCommitted and
 * onPositionChanged forward nothing. onStickerAdded is handled as a selection. onStickerRemoved
 * also turns off the frame on the last remaining sticker before forwarding.
 */
package app.cutout

import androidx.core.view.children
import me.selnotec.imaging.core.IMGText
import app.imageeditor.view.ImageLayerView as BaseImageSticker
import app.dispatch.StickerData
import app.dispatch.StickerLayout
import app.sticker.Sticker
import app.callback.StickerCallback

internal class StickerTextCallbackProxy(
    private val owner: PhotoCutoutView,
    private val stickerView: StickerLayout,
) : StickerCallback<BaseImageSticker> {
    override fun onInteractionStart() {
        if (owner.stickerTextCallBack != null) {
            owner.stickerTextCallBack?.onInteractionStart()
        }
    }

    override fun onStickerSelected(imgStickerTextView: BaseImageSticker?) {
        if (owner.stickerTextCallBack != null) {
            owner.stickerTextCallBack?.onStickerSelected(imgStickerTextView)
        }
    }

    override fun onStickerChanged() {
        if (owner.stickerTextCallBack != null) {
            owner.stickerTextCallBack?.onStickerChanged()
        }
    }

    /**
     * Only the cast runs and nothing is forwarded. A sticker that is not a BaseImageSticker throws
     * ClassCastException.
     */
    override fun onTextEdited(text: IMGText, sticker: Sticker) {
        val imgStickerTextView = sticker as BaseImageSticker
    }

    override fun onGestureStart() {
        if (owner.stickerTextCallBack != null) {
            owner.stickerTextCallBack?.onGestureStart()
        }
    }

    override fun onGestureEnd() {
        if (owner.stickerTextCallBack != null) {
            owner.stickerTextCallBack?.onGestureEnd()
        }
    }

    override fun shouldConsumeSticker(imgStickerTextView: BaseImageSticker?): Boolean {
        if (owner.stickerTextCallBack != null) {
            // The elvis fallback keeps the result non-null if the listener becomes null between
            // the check and the call.
            return owner.stickerTextCallBack?.shouldConsumeSticker(imgStickerTextView) ?: false
        }
        // Reports false when no callback is set.
        return false
    }

    override fun onStickerHold(timestamp: Long, stickerData: StickerData) {
        if (owner.stickerTextCallBack != null) {
            owner.stickerTextCallBack?.onStickerHold(timestamp, stickerData)
        }
    }

    override fun onBoundsChanged(x1: Float, y1: Float, x2: Float, y2: Float) {
    }

    override fun onStickerDeselected() {
        if (owner.stickerTextCallBack != null) {
            owner.stickerTextCallBack?.onStickerDeselected()
        }
    }

    override fun onEditCommitted() {
    }

    override fun onEditCleared() {
        if (owner.stickerTextCallBack != null) {
            owner.stickerTextCallBack?.onEditCleared()
        }
    }

    override fun onPositionChanged(x: Float, y: Float) {
    }

    /**
     * Treated as the same event as onStickerSelected; status is ignored.
     */
    override fun onStickerAdded(sticker: BaseImageSticker?, status: Boolean) {
        onStickerSelected(sticker)
    }

    /**
     * Returns true whether or not a listener is set.
     */
    override fun onStickerRemoved(sticker: StickerData?): Boolean {
        // The StickerData argument is cast to BaseImageSticker first, so a null or different type
        // throws before the children are inspected or anything is forwarded.
        val imgStickerTextView = sticker as BaseImageSticker
        val views = stickerView.children.filter { it is BaseImageSticker }.toList()
        // When exactly one matching child view remains in the layout, its frame is no longer
        // drawn around it.
        if (views.size == 1) {
            val view = views.get(0)
            (view as BaseImageSticker).setDrawAround(false)
        }
        if (owner.stickerTextCallBack != null) {
            owner.stickerTextCallBack?.onStickerRemoved(imgStickerTextView)
        }
        return true
    }
}
