/*
 * Supplies ViewModel creation extras. It uses the producer's result when there is one and falls
 * back to the activity's defaults when the producer is absent or returns null.
 */
package com.bramerel.edit.collage

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke()
            ?: activity.defaultViewModelCreationExtras
    }
}
