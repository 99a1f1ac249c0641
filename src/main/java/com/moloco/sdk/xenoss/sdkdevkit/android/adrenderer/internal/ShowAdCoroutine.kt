/*
 * Shows a static fullscreen ad. show starts two coroutines in the caller's scope to watch the
 * renderer's error and clickthrough flows, marks the renderer as loaded, then launches the ad
 * activity. Errors are mapped to fullscreen error codes and passed to the callback, and each
 * clickthrough or activity close is reported as a dismissal. The finally block cancels both
 * watchers and clears the loaded flag, so the watchers last only until the launch call returns or
 * throws.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdCallback
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.FullscreenAdOptions
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.FullscreenAdErrorCode
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.StaticAdErrorCode
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.staticrenderer.StaticAdActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

internal class ShowAdCoroutine(
    private val impl: StaticAdRenderer,
    private val options: FullscreenAdOptions,
    private val listener: AdCallback?,
) {
    suspend fun show(scope: CoroutineScope) {
        val jobs = listOf(
            scope.launch {
                UnrecoverableErrorHandler(impl, listener).handle()
            },
            scope.launch {
                ClickthroughEventHandler(impl, listener).handle()
            },
        )
        try {
            // Set before launching so loadedState reads true while the ad is shown;
            // OnCloseReference and the finally block both reset it.
            impl.loadedState.value = true
            // The close reference clears loadedState, and the lambda after it forwards dismissal
            // to the listener; the activity's events go to the renderer's own eventListener, not
            // to this listener.
            StaticAdActivity.launch(
                impl.context,
                impl.staticRenderer,
                OnCloseReference(impl),
                { notifyClosed(listener) },
                options,
                listener = impl.eventListener,
            )
        } finally {
            // Stop the event handlers and clear the flag whether the activity finished or failed.
            jobs.forEach {
                it.cancel()
            }
            impl.loadedState.value = false
        }
    }

    /**
     * Passed to the activity as its dismiss callback; does nothing when listener is null.
     */
    private fun notifyClosed(listener: AdCallback?) {
        listener?.onDismissed()
    }

    private class UnrecoverableErrorHandler(
        private val impl: StaticAdRenderer,
        private val listener: AdCallback?,
    ) {
        suspend fun handle() {
            // Waits for the first non-null error and reports it as a fullscreen error code.
            impl.staticRenderer.unrecoverableError.first { value ->
                value != null
            }?.let {
                // Only this one error is reported, because first stops collecting once it matches;
                // each static code maps to the fullscreen code with the same suffix, and with a
                // null listener the error is dropped.
                listener?.onError(
                    when (it) {
                        StaticAdErrorCode.STATIC_AD_UNKNOWN_ERROR -> {
                            FullscreenAdErrorCode.STATIC_FULLSCREEN_AD_UNKNOWN_ERROR
                        }
                        StaticAdErrorCode.STATIC_AD_WEBVIEW_DATA_WITH_DEFAULT_BASE_URL_ERROR -> {
                            FullscreenAdErrorCode.STATIC_FULLSCREEN_AD_WEBVIEW_DATA_WITH_DEFAULT_BASE_URL_ERROR
                        }
                        StaticAdErrorCode.STATIC_AD_WEBVIEW_RECEIVED_ERROR -> {
                            FullscreenAdErrorCode.STATIC_FULLSCREEN_AD_WEBVIEW_RECEIVED_ERROR
                        }
                        StaticAdErrorCode.STATIC_AD_WEBVIEW_RENDER_PROCESS_GONE_ERROR -> {
                            FullscreenAdErrorCode.STATIC_FULLSCREEN_AD_WEBVIEW_RENDER_PROCESS_GONE_ERROR
                        }
                    }
                )
            }
        }
    }

    private class ClickthroughEventHandler(
        private val impl: StaticAdRenderer,
        private val listener: AdCallback?,
    ) {
        /**
         * Keeps collecting until the flow completes or show cancels this job, so every
         * clickthrough in that time is handled.
         */
        suspend fun handle() {
            impl.staticRenderer.clickthroughEvent.collect(
                ClickthroughCollector(listener)
            )
        }

        private class ClickthroughCollector<T>(
            private val listener: AdCallback?
        ) : FlowCollector<T> {

            /**
             * The emitted value is ignored; any clickthrough is reported to the listener as a
             * dismissal.
             */
            override suspend fun emit(value: T) {
                listener?.onDismissed()
            }

        }

    }

    /**
     * Function object given to the activity as its close callback; calling it marks the renderer
     * as no longer loaded.
     */
    private class OnCloseReference(
        private val receiver: StaticAdRenderer,
    ) : () -> Unit {

        @Suppress(
            names = ["NOTHING_TO_INLINE"]
        )
        inline fun onClose(): Unit {
            receiver.loadedState.value = false
        }

        override fun invoke() {
            onClose()
        }
    }
}
