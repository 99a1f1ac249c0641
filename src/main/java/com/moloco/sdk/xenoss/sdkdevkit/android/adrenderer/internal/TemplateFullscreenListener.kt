/*
 * Wraps a FullscreenCallback and forwards each event to the delegate. onShown also writes a log
 * line, and onError destroys the renderer after forwarding the error.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal

import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.FullscreenCallback
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.AdError

internal class TemplateFullscreenListener(
        private val delegate: FullscreenCallback,
        private val renderer: CacheFileFilter
) : FullscreenCallback {

        override fun onDismissed() {
                delegate?.onDismissed()
        }

        override fun onShown() {
                MolocoLogger.info("TemplateFullscreenAd", "Skip button shown, triggering listener callback")
                delegate?.onShown()
        }

        override fun onError(internalShowError: AdError) {
                delegate.onError(internalShowError)
                // This runs after the delegate has handled the error, so the delegate sees it
                // before the renderer is torn down.
                renderer.destroy()
        }
}
