/*
 * Wraps a no-argument suspend block as a scope-receiving closure, ignoring the scope.
 */
package com.lanbetec.photoeditor.lookup

import kotlinx.coroutines.CoroutineScope

internal class LookupFilterManagerRunInContinueScopeClosure1x1(
    private val block: suspend () -> Unit
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        block()
    }
}
