/*
 * Runs the given action as a no-argument callback. Type 0 logs first and requires a non-null
 * action, while any other type skips a null action.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview

import com.moloco.sdk.internal.MolocoLogger

/**
 * Invokes [handleAction]; type 0 first logs that the skip button was shown.
 */
internal class SkipButtonCallback(
    val type: Int,
    val handleAction: (() -> Unit)?,
) : () -> Unit {
    override fun invoke() {
        when(type) {
            0 -> {
                MolocoLogger.info("AdWebViewRenderer", "Skip button shown callback triggered in MraidAdContainerScreen")
                // The !! throws if the action is null.
                handleAction!!()
            }
            else -> handleAction?.invoke()
        }
    }
}
