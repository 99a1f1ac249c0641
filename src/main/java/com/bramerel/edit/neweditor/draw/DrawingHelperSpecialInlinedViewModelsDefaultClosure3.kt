/*
 * Produces the CreationExtras for building a view model: the caller's producer if one was given,
 * otherwise the activity's default extras.
 */
package com.bramerel.edit.neweditor.draw

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class DrawingHelperSpecialInlinedViewModelsDefaultClosure3(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) :
    () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // A non-null producer always wins, even over the activity defaults.
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
