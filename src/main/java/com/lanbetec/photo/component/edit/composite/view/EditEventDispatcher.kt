/*
 * Forwards sticker and gesture callbacks to each listener of the CompositeEditView, in list order.
 * It also keeps two flags in step. The composite group's interacting flag becomes true when an
 * interaction starts and false when a sticker is added. V on the IMG view becomes true on an add
 * and false when a removal leaves the sticker group empty. onStickerSelected and
 * shouldConsumeSticker forward nothing.
 */
package com.lanbetec.photo.component.edit.composite.view

import app.callback.StickerCallback
import app.dispatch.StickerData
import app.sticker.Sticker
import me.selnotec.imaging.core.IMGText

class EditEventDispatcher(val view: CompositeEditView) : StickerCallback<Any?> {

    override fun onInteractionStart() {
        view.compositeImageGroup.interacting = true
        val iterator = view.listeners.iterator()
        while (iterator.hasNext()) {
            iterator.next().onInteractionStart()
        }
    }

    override fun onStickerSelected(sticker: Any?) {
        val u = sticker as StickerData
    }

    override fun onStickerChanged() {
        val iterator = view.listeners.iterator()
        while (iterator.hasNext()) {
            iterator.next().onStickerChanged()
        }
    }

    override fun onTextEdited(text: IMGText, sticker: Sticker) {
        val u = sticker as StickerData
        val iterator = view.listeners.iterator()
        while (iterator.hasNext()) {
            iterator.next().onTextEdited(text, u)
        }
    }

    override fun onGestureStart() {
        val iterator = view.listeners.iterator()
        while (iterator.hasNext()) {
            iterator.next().onGestureStart()
        }
    }

    override fun onGestureEnd() {
        val iterator = view.listeners.iterator()
        while (iterator.hasNext()) {
            iterator.next().onGestureEnd()
        }
    }

    override fun shouldConsumeSticker(sticker: Any?): Boolean {
        val u = sticker as StickerData
        // Returns false for every sticker.
        return false
    }

    override fun onStickerHold(time: Long, sticker: StickerData) {
        val iterator = view.listeners.iterator()
        while (iterator.hasNext()) {
            iterator.next().onStickerHold(time, sticker)
        }
    }

    override fun onBoundsChanged(left: Float, top: Float, right: Float, bottom: Float) {
        for (listener in view.listeners) {
            // Only this callback catches errors per listener, so a throwing listener is printed
            // and the rest still run. In every other method an exception ends the loop and reaches
            // the caller.
            try {
                listener.onBoundsChanged(left, top, right, bottom)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onStickerDeselected() {
        val iterator = view.listeners.iterator()
        while (iterator.hasNext()) {
            iterator.next().onStickerDeselected()
        }
    }

    override fun onEditCommitted() {
        val iterator = view.listeners.iterator()
        while (iterator.hasNext()) {
            iterator.next().onEditCommitted()
        }
    }

    override fun onEditCleared() {
        val iterator = view.listeners.iterator()
        while (iterator.hasNext()) {
            iterator.next().onEditCleared()
        }
    }

    override fun onPositionChanged(x: Float, y: Float) {
        val iterator = view.listeners.iterator()
        while (iterator.hasNext()) {
            iterator.next().onPositionChanged(x, y)
        }
    }

    override fun onStickerAdded(sticker: Any?, enabled: Boolean) {
        val u = sticker as StickerData
        // Ends the interacting state that onInteractionStart began, before the listeners hear of
        // the new sticker.
        view.compositeImageGroup.interacting = false
        view.getIMGView().V = true
        val iterator = view.listeners.iterator()
        while (iterator.hasNext()) {
            iterator.next().onStickerAdded(u, enabled)
        }
    }

    override fun onStickerRemoved(sticker: StickerData?): Boolean {
        // The child count is read before any listener runs, so V reflects the group as it is on
        // entry, not after listener changes.
        val childCount = view.compositeImageGroup.stickerGroup.childCount
        var removed = false
        if (childCount == 0) {
            view.getIMGView().V = false
        }
        if (sticker != null) {
            val iterator = view.listeners.iterator()
            while (iterator.hasNext()) {
                iterator.next().onStickerRemoved(sticker)
            }
            // Returns true only for a non-null sticker. A null sticker notifies no listener and
            // returns false, though V may still have been cleared.
            removed = true
        }
        return removed
    }
}
