/*
 * Supplies the activity's ViewModelStore, reading it from the activity on each call.
 */
package com.bramerel.edit.collage

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(
    private val activity: ComponentActivity
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore =
        activity.viewModelStore
}
