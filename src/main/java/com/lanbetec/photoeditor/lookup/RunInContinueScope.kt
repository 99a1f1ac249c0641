/*
 * Reruns block whenever the context's lifecycle reaches CREATED and suspends until it is
 * destroyed; does nothing if the context isn't a LifecycleOwner.
 */
package com.lanbetec.photoeditor.lookup

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

suspend fun LookupFilterManager.runInContinueScope(
    block: suspend () -> Unit,
) {
    val owner = photoEditorView.context as? LifecycleOwner ?: return
    owner.repeatOnLifecycle(Lifecycle.State.CREATED) {
        block.invoke()
    }
}
