package com.lanbetec.photo.component.edit.composite.view

import com.bramerel.edit.StickerScaleListener

class ZoomChangeListener(val callback: StickerScaleListener, val view: CompositeEditView) :
    com.alexvasilkov.gestures.a_2.c_2 {

    /**
     * Forwards the state's e value and the controller's current d() value to the callback on every
     * zoom change.
     */
    override fun a(state: com.alexvasilkov.gestures.e_2) {
        val f1: Float? = state.e
        val f2: Float? = view.gestureLayout.controller.W.d()
        callback.invoke(f1, f2)
    }
}
