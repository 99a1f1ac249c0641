/*
 * Wraps a suspend block and runs it directly in the caller's coroutine.
 */
package com.bramerel.edit.collage

import kotlinx.coroutines.CoroutineScope

class RunInCoroutineBlock(
    private val block: suspend () -> Unit
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        block()
    }
}
