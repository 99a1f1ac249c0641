/*
 * Returns the activity's ViewModelStore on each call, reading it only when invoked rather than
 * when this object is built.
 */
package com.bramerel.edit.neweditor.draw

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class DrawingHelperSpecialInlinedViewModelsDefaultClosure2(private val activity: ComponentActivity) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
