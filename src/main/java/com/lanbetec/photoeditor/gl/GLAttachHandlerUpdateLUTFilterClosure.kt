package com.lanbetec.photoeditor.gl

import kotlinx.coroutines.CoroutineScope

/**
 * Queues the target on the handler's channel; send suspends while the channel cannot accept it.
 */
internal class GLAttachHandlerUpdateLUTFilterClosure(
    private val handler: GLAttachHandler<FilterTarget>,
    private val target: FilterTarget,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        handler.channel.send(target)
    }
}
