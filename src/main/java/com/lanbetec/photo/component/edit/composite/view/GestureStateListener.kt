/*
 * Passes every gesture state change, and the new state of each reset, to the scale handler as the
 * current zoom paired with the fit zoom the controller computes for that state.
 */
package com.lanbetec.photo.component.edit.composite.view

import com.alexvasilkov.gestures.GestureController
import com.alexvasilkov.gestures.State
import com.bramerel.edit.ScaleChangeHandler

public class GestureStateListener(
   private val callback: ScaleChangeHandler,
   private val view: CompositeEditView
) : GestureController.OnStateChangeListener {

   public override fun onStateReset(oldState: State, newState: State) = onStateChanged(newState)

   public override fun onStateChanged(state: State) {
      this.callback.invoke(
         state.zoom,
         this.view.compositeImageGroup.getController().stateController.getFitZoom(state)
      )
   }
}
