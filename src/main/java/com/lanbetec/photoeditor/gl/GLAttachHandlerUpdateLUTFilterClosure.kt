/*
 * Queues the given piece on the handler's update channel from inside a coroutine.
 */
package com.lanbetec.photoeditor.gl

import kotlinx.coroutines.CoroutineScope
import piece.Piece

internal class GLAttachHandlerUpdateLUTFilterClosure(
    private val handler: GLAttachHandler<*>,
    private val target: Piece,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Channel send suspends while the channel cannot accept the element.
        handler.updateChannel.send(target)
    }
}
