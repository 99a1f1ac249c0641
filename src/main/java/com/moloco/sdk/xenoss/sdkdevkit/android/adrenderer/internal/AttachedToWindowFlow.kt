/*
 * Exposes a view's window attachment as a Boolean flow that emits the current state first, then
 * true or false on each attach or detach event.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal

import android.view.View
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.channelFlow

internal object AttachedToWindowFlow {
    fun flow(view: View) =
        channelFlow<Boolean> {
            send(view.isAttachedToWindow)
            val listener =
                object : View.OnAttachStateChangeListener {
                    override fun onViewAttachedToWindow(p0: View) {
                        trySend(true)
                    }

                    override fun onViewDetachedFromWindow(p0: View) {
                        trySend(false)
                    }
                }
            view.addOnAttachStateChangeListener(listener)
            // Suspends until collection ends, then removes the listener so it cannot outlive the
            // collector.
            awaitClose { view.removeOnAttachStateChangeListener(listener) }
        }
}
