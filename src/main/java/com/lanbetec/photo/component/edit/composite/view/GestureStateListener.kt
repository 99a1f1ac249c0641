package com.lanbetec.photo.component.edit.composite.view

import com.alexvasilkov.gestures.e_2
import com.bramerel.edit.ScaleChangeHandler

public class GestureStateListener(
   private val callback: ScaleChangeHandler,
   private val view: CompositeEditView
) : com.alexvasilkov.gestures.a_2.c_2 {

   /**
    * Runs on every state update and hands both values to the callback, with no filtering.
    */
   public override fun a(state: e_2) {
      this.callback.invoke(
         state.e,
         this.view.compositeImageGroup.getController().E.d()
      )
   }
}
