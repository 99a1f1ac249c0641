/*
 * Ignores its scope and calls saveActionAfterPermission on the given SaveFileHelper.
 */
package com.bramerel.edit.neweditor

import kotlinx.coroutines.CoroutineScope

internal class SaveFileHelperSaveClosure2x1x1x1(
    private val saver: SaveFileHelper
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        saver.saveActionAfterPermission()
    }
}
