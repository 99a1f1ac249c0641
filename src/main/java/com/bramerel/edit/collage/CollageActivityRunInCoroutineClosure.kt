/*
 * Adapts a no-argument suspend block to a coroutine body taking a scope, which it ignores.
 */
package com.bramerel.edit.collage

import kotlinx.coroutines.CoroutineScope

internal class CollageActivityRunInCoroutineClosure(
    private val block: suspend () -> Unit
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        block.invoke()
    }
}
