/*
 * Supplies view model creation extras, preferring the optional producer and falling back to the
 * activity's defaults.
 */
package com.bramerel.edit.collage

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class CollageActivitySpecialInlinedViewModelsDefaultClosure3(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {

    /**
     * The activity's defaults are used only when no producer was given.
     */
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}
