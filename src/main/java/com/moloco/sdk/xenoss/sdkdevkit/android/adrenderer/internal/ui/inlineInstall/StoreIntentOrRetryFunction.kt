/*
 * The callback casts its three arguments according to variant: variant 0 reads them as bundle id,
 * nullable referrer and caller id and returns an Intent, while other variants read them as retry
 * context, request and response and return a Boolean.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.inlineInstall

import android.content.Intent
import android.net.Uri
import callbacks.Callback2
import io.ktor.client.plugins.B_2
import io.ktor.client.statement.HttpResponse
import request.RetryRequest

/**
 * Shared three-argument function: variant 0 builds the Play Store inline-install intent,
 * any other variant is the HTTP retry predicate.
 */
class StoreIntentOrRetryFunction(
    @JvmField val variant: Int,
) : Callback2 {
    /**
     * Each argument is cast to the type its branch expects, so arguments of the wrong type throw
     * ClassCastException.
     */
    override fun invoke(p1: Any, p2: Any?, p3: Any): Any =
        when (variant) {
            0 -> {
                val bundleId = p1 as String
                val referrer = p2 as String?
                val caller = p3 as String
                val intent = Intent("android.intent.action.VIEW")
                intent.setPackage("com.android.vending")
                val storeUrl = "https://play.google.com/d?id=" + bundleId
                intent.setData(Uri.parse(if (referrer != null) storeUrl + "&referrer=" + referrer else storeUrl))
                intent.putExtra("overlay", true)
                intent.putExtra("callerId", caller)
                intent
            }
            else -> {
                val retryContext = p1 as B_2
                val request = p2 as RetryRequest
                val response = p3 as HttpResponse
                // Retry only on server errors (5xx).
                val statusCode = response.status.value
                // The upper bound is exclusive: 500 and 599 retry, while 499 and 600 do not.
                500 <= statusCode && statusCode < 600
            }
        }
}
