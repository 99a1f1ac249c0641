/*
 * After every gesture state change, passes the callback the current zoom and the fit zoom computed
 * for that same state; a reset is handled as a change to the new state.
 */
package com.lanbetec.photo.component.edit.composite.view

import com.bramerel.edit.StickerScaleListener

class ZoomChangeListener(val callback: StickerScaleListener, val view: CompositeEditView) :
    com.alexvasilkov.gestures.GestureController.OnStateChangeListener {

    override fun onStateReset(oldState: com.alexvasilkov.gestures.State, newState: com.alexvasilkov.gestures.State) = onStateChanged(newState)

    override fun onStateChanged(state: com.alexvasilkov.gestures.State) {
        val f1: Float? = state.zoom
        val f2: Float? = view.compositeImageGroup.controller.stateController.getFitZoom(state)
        callback.invoke(f1, f2)
    }
}
