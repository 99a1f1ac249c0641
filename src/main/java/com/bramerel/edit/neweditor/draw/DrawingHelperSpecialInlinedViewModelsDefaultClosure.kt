/*
 * Returns the activity's default ViewModelProvider.Factory on each call, so the factory is read
 * only when the caller invokes it, not at construction.
 */
package com.bramerel.edit.neweditor.draw

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DrawingHelperSpecialInlinedViewModelsDefaultClosure(private val activity: ComponentActivity) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
