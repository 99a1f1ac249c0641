/*
 * Functional interface, so a lambda can handle URL strings.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal

internal fun interface UrlHandler {
    fun canHandle(uri: String): Boolean
}
