/*
 * Supplies the activity's default view model factory, reading it each time the function is
 * invoked.
 */
package com.bramerel.edit.collage

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class CollageActivitySpecialInlinedViewModelsDefaultClosure(
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
