/*
 * Reads VAST XML from an XmlPullParser into model objects: the root element gives a Vast, a
 * VideoClicks element gives a VastVideoClicks, and each click element gives a VastClick. All three
 * functions share one loop: they check for cancellation, require a start tag, record its depth,
 * then call next() until the depth drops below it, acting only on the element itself and its
 * direct children. A child parser is called on the child's start tag and stops on that child's end
 * tag, so the caller's next() moves on from there.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.Vast
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.VastAd
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.VastClick
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.VastVideoClicks
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.ensureActive
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

internal suspend fun XmlPullParser.parseVastTag(): Vast {
    var version: String? = null
    var error: String? = null
    val ads = mutableListOf<VastAd>()

    coroutineScope {
        ensureActive()
        if (isEndDocument) {
            nextTag()
        }
        // At document start nothing is read, so the result is a Vast with null version and error
        // and no ads.
        if (isStartDocument) {
            return@coroutineScope
        }
        if (!isStartTag) {
            throw XmlPullParserException("iterateCurrentTagEvents call is allowed only for START_TAG event")
        }

        val startTagDepth = depth
        // An end tag reports the same depth as its start tag, so text and the closing tag of this
        // element land in case 0, direct children in case 1, and deeper events fall through
        // untouched.
        while (depth >= startTagDepth) {
            when (depth - startTagDepth) {
                0 -> when {
                    isStartTag -> version = getAttributeValueOrNull("version")
                    isTextEvent && !text.isNullOrBlank() -> text.trim()
                    isEndTag -> return@coroutineScope // no need to continue, we are at the end of the tag
                }
                1 -> if (isStartTag) {
                    when (name) {
                        "Error" -> error = parseTagsTextOnly()
                        "Ad" -> parseValueWithBlock()?.let { ads.add(it) }
                    }
                }

            }
            // Moves one event; children with other names are passed over event by event here.
            next()
        }
    }

    // Cancellation makes ensureActive throw instead of returning a partial result.
    return Vast(version, error, ads)
}

/**
 * Returns null when the element has no non-blank direct text, so for example <ClickTracking
 * id="a"> u </ClickTracking> gives VastClick("a", "u"), while an empty element gives nothing.
 */
internal suspend fun XmlPullParser.parseVideoClickTag(): VastClick? {
    var id: String? = null
    var textValue: String? = null

    coroutineScope {
        ensureActive()
        if (isEndDocument) {
            nextTag()
        }
        if (isStartDocument) {
            return@coroutineScope
        }
        if (!isStartTag) {
            throw XmlPullParserException("iterateCurrentTagEvents call is allowed only for START_TAG event")
        }

        val startTagDepth = depth
        while (depth >= startTagDepth) {
            when (depth - startTagDepth) {
                0 -> when {
                    isStartTag -> id = getAttributeValueOrNull("id")
                    // If the text comes as several events, the last non-blank one wins.
                    isTextEvent && !text.isNullOrBlank() -> textValue = text.trim()
                    isEndTag -> return@coroutineScope
                }
                // Nested tags are skipped.
                1 -> if (isStartTag) {
                }

            }
            next()
        }
    }

    return textValue?.let { VastClick(id, it) }
}

internal suspend fun XmlPullParser.parseVideoClicksTag(isWrapper: Boolean): VastVideoClicks {
    var clickThrough: VastClick? = null
    val clickTracking = mutableListOf<VastClick>()
    val customClick = mutableListOf<VastClick>()

    coroutineScope {
        ensureActive()
        if (isEndDocument) {
            nextTag()
        }
        if (isStartDocument) {
            return@coroutineScope
        }
        if (!isStartTag) {
            throw XmlPullParserException("iterateCurrentTagEvents call is allowed only for START_TAG event")
        }

        val startTagDepth = depth
        while (depth >= startTagDepth) {
            when (depth - startTagDepth) {
                0 -> when {
                    isStartTag -> {}
                    isTextEvent && !text.isNullOrBlank() -> text.trim()
                    isEndTag -> return@coroutineScope
                }
                1 -> if (isStartTag) {
                    when (name) {
                        "ClickThrough" -> clickThrough = parseVideoClickTag()
                        "ClickTracking" -> parseVideoClickTag()?.let { clickTracking.add(it) }
                        "CustomClick" -> parseVideoClickTag()?.let { customClick.add(it) }
                    }
                }

            }
            next()
        }
    }

    return VastVideoClicks(clickThrough, clickTracking, customClick)
}
