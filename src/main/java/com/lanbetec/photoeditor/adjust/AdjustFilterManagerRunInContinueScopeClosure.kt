/*
 * Adapts a no-argument suspend block to a scope-receiving suspend function, ignoring the scope.
 */
package com.lanbetec.photoeditor.adjust

import kotlinx.coroutines.CoroutineScope

internal class AdjustFilterManagerRunInContinueScopeClosure(
    private val block: suspend () -> Unit
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        block()
    }
}
