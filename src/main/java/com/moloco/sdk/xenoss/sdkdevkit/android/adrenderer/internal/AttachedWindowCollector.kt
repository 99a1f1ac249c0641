/*
 * Handles one attachment value by forwarding visibility into a producer channel: detached sends
 * false, while attached watches the lifecycle and polls the view's on-screen state after any
 * lifecycle value other than false. Each newer lifecycle value cancels the previous polling loop
 * through collectLatest.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal

import android.graphics.Rect
import android.view.View
import androidx.lifecycle.ViewTreeLifecycleOwner
import flowext.prepareFlow
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow

internal class AttachedWindowCollector(
    private val channel: ProducerScope<Boolean>,
    private val view: View,
) : suspend (Boolean) -> Unit {
    override suspend fun invoke(isAttached: Boolean) {
        if (!isAttached) {
            channel.send(false)
            return
        }
        val lifecycle = ViewTreeLifecycleOwner.get(view)?.lifecycle
        val f: Flow<Boolean?> =
            if (lifecycle != null) {
                prepareFlow(LifecycleResumedFlow.flow(lifecycle))
            } else {
                // A single null emission starts polling at once, and with no lifecycle nothing can
                // pause it.
                flow { emit(null as Boolean?) }
            }
        f.collectLatest { visible ->
            if (visible == false) {
                channel.send(false)
            } else {
                // Polls whether the view is shown with a visible area every 500 ms.
                prepareFlow(
                    flow {
                        val rect = Rect(0, 0, 0, 0)
                        while (true) {
                            // getGlobalVisibleRect returns false when no part of the view is on
                            // screen; the same rect is reused on each pass.
                            emit(view.isShown && view.getGlobalVisibleRect(rect))
                            delay(500L)
                        }
                    },
                ).collectLatest { channel.send(it) }
            }
        }
    }
}
