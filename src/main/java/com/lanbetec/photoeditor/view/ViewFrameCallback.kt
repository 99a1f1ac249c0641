/*
 * A two-argument function object switched on fnType. Branch 0 fits a sibling view over a bitmap
 * frame exactly as SetupCallbackAdapter's branch 0 does, branch 1 logs an HTTP retry attempt, and
 * any other value turns a Boolean into a call of a one-argument callback. Every branch returns
 * Unit.
 */
package com.lanbetec.photoeditor.view

import android.graphics.RectF
import android.net.Uri
import android.view.View
import com.moloco.sdk.internal.MolocoLogger
import io.ktor.client.plugins.HttpRetryEventData

class ViewFrameCallback(
    private val source: Any?,
    private val fnType: Int,
) : (Any?, Any?) -> Any? {

    override fun invoke(
        p1: Any?,
        p2: Any?,
    ): Any? {
        return when (fnType) {
            0 -> {
                val view = p1 as View
                val rect = p2 as RectF
                view.scaleX = rect.width() / view.measuredWidth
                view.scaleY = rect.height() / view.measuredHeight
                view.translationX = rect.centerX() - (source as BrotherAwareImageView).viewBounds.centerX()
                view.translationY = rect.centerY() - source.viewBounds.centerY()
                Unit
            }

            1 -> {
                val retryRequest = p1 as HttpRetryEventData
                val logTag = "LegacyMediaDownloader"
                // Logs the retry count and the request URL of the Ktor retry event under a fixed
                // tag.
                MolocoLogger.info(logTag, "Retry attempt #${retryRequest.retryCount} for ${retryRequest.request.url}")
                Unit
            }

            else -> {
                val unselected = p1 as Boolean
                val uri = p2 as Uri?
                @Suppress("UNCHECKED_CAST")
                val callback = source as ((Boolean) -> Any?)?
                if (unselected) {
                    callback?.invoke(true)
                } else {
                    callback?.invoke(false)
                }
                Unit
            }
        }
    }
}
