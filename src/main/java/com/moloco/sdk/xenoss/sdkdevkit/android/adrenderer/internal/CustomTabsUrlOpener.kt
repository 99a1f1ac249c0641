/*
 * Opens a URL in a Custom Tab with URL bar hiding enabled, and reports true once the launch
 * returns or false after logging any exception it throws.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import com.moloco.sdk.internal.MolocoLogger

internal class CustomTabsUrlOpener(
    private val context: Context,
) : UrlHandler {
    override fun canHandle(uri: String): Boolean {
        return try {
            val mBuilder = CustomTabsIntent.Builder()
            mBuilder.setUrlBarHidingEnabled(true)
            val customTabsIntent = mBuilder.build()
            // NEW_TASK is needed when the context is not an activity.
            customTabsIntent.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            customTabsIntent.launchUrl(context, Uri.parse(uri))
            true
        } catch (e: Exception) {
            MolocoLogger.error("Xenoss", "tryStartCustomTabs exception", e)
            false
        }
    }
}
