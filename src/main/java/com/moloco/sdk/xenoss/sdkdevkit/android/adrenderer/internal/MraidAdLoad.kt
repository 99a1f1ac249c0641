package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal

import com.moloco.sdk.internal.LoadResult
import com.moloco.sdk.internal.ortb.model.BidDetails
import com.moloco.sdk.internal.toAdMarkup
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdLoader
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.AdLoadErrorCode
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.MraidErrorCode
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.MraidAd
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Implementation of `AdLoader` to handle loading of Mraid ads.
 *
 * @property scope The `CoroutineScope` in which the ad loading operations
 * are executed.
 * @property bid The bid details.
 * @property preprocessor The `MraidPreprocessor` used for ad markup processing.
 * @property loadMraid A lambda function that loads Mraid ad markup and returns
 * a `LoadResult`. Please note that handling of timeout is not in the scope of the lambda.
 */
internal class MraidAdLoad(
    private val scope: CoroutineScope,
    private val bid: BidDetails?,
    private val preprocessor: MraidPreprocessor,
    private val loadMraid: suspend () -> LoadResult<MraidAd, MraidErrorCode>
) : AdLoader {

    override val isLoaded: StateFlow<Boolean>
        get() = _isLoaded

    /**
     * Starts as a failure so that the early return in load() fires only after a successful load.
     */
    private var loadResult: LoadResult<MraidAd, MraidErrorCode> =
        LoadResult.LoadFailure<MraidAd, MraidErrorCode>(MraidErrorCode.MRAID_FULLSCREEN_WEBVIEW_CLIENT_UNRECOVERABLE_ERROR)

    private val _isLoaded: MutableStateFlow<Boolean> = MutableStateFlow(false)

    /**
     * Loads Mraid ad markup from two sources concurrently and combines the results.
     *
     * The two sources are:
     * 1. Ad markup from the bid details.
     * 2. Raw Mraid ad markup loaded by the provided `loadMraid` lambda.
     *
     * If a timeout occurs or an error is received during the loading process, it will notify the failure via the callback.
     * The ad markup from the bid details is processed by MraidPreprocessor and, upon successful loading,
     * stored together with the loaded ad before the callback is notified.
     *
     * @param timeout The timeout duration in milliseconds.
     * @param callback An optional callback to notify the loading result.
     * The loading status will be immediately notified if the ad is already loaded.
     */
    override fun load(timeout: Long, callback: AdLoader.LoadCallback?) {
        scope.launch {
            // Once a load has succeeded, later calls report success again without reloading.
            if (loadResult is LoadResult.LoadSuccess) {
                callback?.onLoaded()
                return@launch
            }

            // Both deferreds start before either is awaited, so markup preprocessing runs
            // alongside loadMraid, each under its own copy of the same timeout.
            val mraidLoadResultDeferred = async {
                withTimeoutOrNull(timeout) {
                    loadMraid()
                }
            }

            // in cases where landingAsset is absent, ad markup will not be available
            val adMarkup = bid?.markup?.creative?.landingAsset?.toAdMarkup()

            val adMarkupDeferred = async {
                // On timeout or an exception the unprocessed markup is used instead, so
                // preprocessing problems never fail the load.
                withTimeoutOrNull(timeout) {
                    try {
                        adMarkup?.let {
                            preprocessor.preprocess(
                                it,
                                bid?.markup?.adm
                            )
                        }
                    } catch (e: Exception) {
                        adMarkup
                    }
                } ?: adMarkup
            }

            val mraidResult = try {
                mraidLoadResultDeferred.await()
            } catch (e: TimeoutCancellationException) {
                // the ad markup is no longer needed, so stop its processing
                adMarkupDeferred.cancel()
                loadResult =
                    LoadResult.LoadFailure<MraidAd, MraidErrorCode>(MraidErrorCode.MRAID_WEBVIEW_INTERNAL_TIMEOUT_ERROR)
                callback?.onShowError(AdLoadErrorCode.MRAID_FULLSCREEN_AD_LOAD_INTERNAL_TIMEOUT_ERROR)
                return@launch
            } ?: run {
                // A null result means loadMraid did not finish within the timeout; loadResult is
                // left unchanged, so a later load() call tries again.
                callback?.onShowError(AdLoadErrorCode.MRAID_AD_LOAD_INTERNAL_TIMEOUT_ERROR)
                return@launch
            }

            when (mraidResult) {
                is LoadResult.LoadFailure -> {
                    callback?.onLoadError(mraidResult.error)
                    // The markup only matters for a successful ad, so its processing is stopped
                    // here.
                    adMarkupDeferred.cancel()
                    return@launch
                }
                is LoadResult.LoadSuccess -> {
                    // Completes within the timeout or falls back to the raw markup, which is null
                    // when landingAsset is absent.
                    val adMarkupResult = adMarkupDeferred.await()
                    // Keeps a copy of the loaded ad that carries the markup result.
                    loadResult = LoadResult.LoadSuccess(mraidResult.value.copy(adMarkupResult))
                    // Set only after loadResult holds the success, so observers never see true
                    // before the result is stored.
                    _isLoaded.value = true
                    callback?.onLoaded()
                }
            }
        }
    }
}
