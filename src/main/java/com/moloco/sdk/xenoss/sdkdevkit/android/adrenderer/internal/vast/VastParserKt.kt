/*
 * Builds VAST model objects from an XmlPullParser. Each public parse function declares local
 * holders, runs a private reader inside coroutineScope that fills lists and reports single values
 * through a callback, then builds its model object only if the required values arrived, and
 * otherwise returns null. Small helpers test the parser's current event type and read blank-aware
 * attributes. Offset strings become either Offset.Time in milliseconds or Offset.Percents, using
 * the shared US-locale percentFormat.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.AdSection
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.AdSource
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.AdSourceContent
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.CdataString
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.CompanionAds
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.ContainerElement
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.FlagElement
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.InlineFlag
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.KeyedValue
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.LinearMedia
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.MediaFile
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.MediaResource
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.MediaTag
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.NamedPair
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.Offset
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.StringValue
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.StringWithList
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.TextContent
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.TextList
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.Tracking
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.TrackingEvent
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.VastAd
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.VastAdContent
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.VastClick
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.VastElement
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.WrapperElement
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.WrapperReference
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.ensureActive
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import org.xmlpull.v1.XmlPullParserFactory

/**
 * Creates the XmlPullParserFactory only when value is first read; Kotlin's default lazy mode
 * synchronizes that first creation, so concurrent first readers share one factory.
 */
val lazyValue = lazy { XmlPullParserFactory.newInstance() }

/**
 * Reads the VAST percent syntax whatever the device's locale; e.g. "25%" parses to 0.25.
 */
val percentFormat: NumberFormat = NumberFormat.getPercentInstance(Locale.US)

/**
 * Returns the elements in the order the reader appends them; the result is an empty list, never
 * null, when nothing is added.
 */
suspend fun XmlPullParser.parseListTags(): List<VastElement> {
    val items = mutableListOf<VastElement>()
    coroutineScope {
        collectListTags(items)
    }
    return items
}

/**
 * Returns null only when the callback leaves both key and value null or never runs; one non-null
 * value is enough for a result.
 */
suspend fun XmlPullParser.parseNamedPair(): NamedPair? {
    var key: String? = null
    var value: String? = null

    coroutineScope {
        readNamePair { k, v ->
            key = k
            value = v
        }
    }

    return if (key == null && value == null) {
        null
    } else {
        NamedPair()
    }
}

/**
 * Key and value are both required; if the callback runs more than once, the last pair it reports
 * wins.
 */
suspend fun XmlPullParser.parseKeyedValue(): KeyedValue? {
    var key: String? = null
    var value: VastElement? = null

    coroutineScope {
        readKeyedPair { k, v ->
            key = k
            value = v
        }
    }

    val k = key ?: return null
    val v = value ?: return null
    return KeyedValue(k, v)
}

suspend fun XmlPullParser.parseItemList(): List<VastElement> {
    val items = mutableListOf<VastElement>()
    coroutineScope {
        collectItems(items)
    }
    return items
}

/**
 * The event type and payload are required. For example, Progress with a payload but no offset
 * yields null, while any other event type may have a null offset.
 */
suspend fun XmlPullParser.parseTrackingEvent(): Tracking? {
    var event: TrackingEvent? = null
    var payload: String? = null
    var interval: Offset? = null

    coroutineScope {
        readTrackingFields { tag, content, offset ->
            event = tag
            payload = content
            interval = offset
        }
    }

    val eventType = event ?: return null
    val value = payload ?: return null
    // A progress event is only usable together with its offset.
    if (eventType == TrackingEvent.Progress && interval == null) {
        return null
    }
    return Tracking(eventType, value, interval)
}

/**
 * Returns null only when no item was appended and no message was reported. For example, items
 * ["a"] with a null message still gives TextList(["a"], null).
 */
suspend fun XmlPullParser.parseTextList(): TextList? {
    var identifier: String? = null
    var message: String? = null
    val items = mutableListOf<String>()

    coroutineScope {
        readTextList(items) { id, text ->
            identifier = id
            message = text
        }
    }

    if (items.isEmpty() && message == null) return null
    return TextList(items, message)
}

/**
 * Only the content value decides the result; a missing value gives null.
 */
suspend fun XmlPullParser.parseCdataElement(): VastClick? {
    var encoding: String? = null
    var value: String? = null

    coroutineScope {
        readCdata { enc, content ->
            encoding = enc
            value = content
        }
    }

    val v = value ?: return null
    return VastClick(v)
}

/**
 * The three lists go to the reader as priority, total and predicate, in that order, and are passed
 * on unchanged; only the URL is required, so encoding may stay null.
 */
suspend fun XmlPullParser.parseMediaFile(): MediaFile? {
    var encoding: Boolean? = null
    var value: String? = null
    var format: InlineFlag? = null
    val priority = mutableListOf<VastElement>()
    val total = mutableListOf<VastElement>()
    val predicate = mutableListOf<VastElement>()

    coroutineScope {
        readMediaFile(priority, total, predicate) { dynamic, url, meta ->
            encoding = dynamic
            value = url
            format = meta
        }
    }

    val requiredUrl = value ?: return null
    return MediaFile(requiredUrl, encoding, priority, total, predicate)
}

/**
 * Returns the trimmed text of the current tag; child tags are skipped.
 */
suspend fun XmlPullParser.parseTagsTextOnly(): String? {
    var result: String? = null

    coroutineScope {
        // Throws CancellationException if the enclosing scope was cancelled, so no parser events
        // are consumed after cancellation.
        ensureActive()
        // At START_DOCUMENT this moves to the first tag; nextTag skips whitespace and throws if
        // the next event is not a tag.
        if (isStartDocument()) nextTag()
        // An empty document leaves result null.
        if (isEndDocument()) return@coroutineScope
        if (!isStartTag()) {
            throw XmlPullParserException("iterateCurrentTagEvents call is allowed only for START_TAG event")
        }

        // Text inside this tag has the same depth as the tag, and a direct child's start tag has
        // this depth plus one, so the depth difference separates own text from child content.
        val initialDepth = depth

        // Deeper events (difference 1 or more) fall through the when, so child and grandchild text
        // is skipped. For example, <a> x <b>y</b> z </a> yields "z", because the later direct text
        // replaces "x".
        while (depth >= initialDepth) {
            when (depth - initialDepth) {
                0 -> if (!isStartTag()) {
                    // next() reports CDATA sections as TEXT events, so CDATA content counts as
                    // text here; whitespace-only chunks never replace an earlier value.
                    if (isTextEvent() && !text.isNullOrBlank()) {
                        result = text.trim()
                    } else if (isEndTag()) {
                        // Returning here leaves the parser on this tag's END_TAG, because next()
                        // is not called again.
                        return@coroutineScope
                    }
                }

                1 -> isStartTag()
            }
            next()
        }
    }
    return result
}

/**
 * A result exists only when the callback reports a non-null key; the Boolean does not affect
 * whether one is returned.
 */
suspend fun XmlPullParser.parseFlagElement(): FlagElement? {
    var capture: Boolean? = null
    var value: String? = null

    coroutineScope {
        readFlag { key, flag ->
            value = key
            capture = flag
        }
    }

    return value?.let { FlagElement() }
}

/**
 * The wrapper flag is passed to the reader unchanged; only the content object is required, and the
 * id, sequence, format and schema may each be null.
 */
suspend fun XmlPullParser.parseAdSource(wrapper: Boolean): AdSource? {
    var aid: String? = null
    var sequence: Int? = null
    var format: String? = null
    var schema: String? = null
    var id: AdSourceContent? = null

    coroutineScope {
        readAdSource(wrapper) { a, s, f, sc, result ->
            aid = a
            sequence = s
            format = f
            schema = sc
            id = result
        }
    }

    val vastAd = id ?: return null
    return AdSource(aid, sequence, format, schema, vastAd)
}

/**
 * getEventType is declared to throw XmlPullParserException, so this annotation shows that to Java
 * callers; the other is* helpers below follow the same pattern.
 */
@Throws(XmlPullParserException::class)
fun XmlPullParser.isEndDocument(): Boolean = eventType == XmlPullParser.END_DOCUMENT

/**
 * Returns null only when both reported strings are null.
 */
suspend fun XmlPullParser.parseInlineFlag(): InlineFlag? {
    var capture: String? = null
    var key: String? = null

    coroutineScope {
        readInlineFlag { k, v ->
            capture = k
            key = v
        }
    }

    if (capture == null && key == null) {
        return null
    }
    return InlineFlag()
}

/**
 * Passes the wrapper flag through and returns the collected flags in order, possibly as an empty
 * list.
 */
suspend fun XmlPullParser.parseFlaggedList(wrapper: Boolean): List<InlineFlag> {
    val items = mutableListOf<InlineFlag>()
    coroutineScope {
        collectFlagged(wrapper, items)
    }
    return items
}

/**
 * A null namespace matches an attribute written without a prefix. Blank values are treated as
 * absent, so "" and "  " both give null.
 */
fun XmlPullParser.getAttributeValueOrNull(name: String): String? {
    return getAttributeValue(null, name)?.takeIf { it.isNotBlank() }
}

@Throws(XmlPullParserException::class)
fun XmlPullParser.isEndTag(): Boolean = eventType == XmlPullParser.END_TAG

/**
 * Only the content is required; the sequence number may be null in the result.
 */
suspend fun XmlPullParser.parseValueWithBlock(): VastAd? {
    var list: VastAdContent? = null
    var encoding: String? = null
    var value2: Int? = null

    coroutineScope {
        readValueWithBlock { aid, sequence, ad ->
            encoding = aid
            value2 = sequence
            list = ad
        }
    }

    val ad = list ?: return null
    return VastAd(value2, ad)
}

/**
 * The lists reach the reader as impressions, tracking events and extra items, in that order, and
 * the inline flag is forwarded to it.
 */
suspend fun XmlPullParser.parseAdSection(inline: Boolean): AdSection? {
    var identifier: Offset? = null
    var version: FlagElement? = null
    var duration: Long? = null
    var creatives: ContainerElement? = null
    val impressions = mutableListOf<VastElement>()
    val trackingEvents = mutableListOf<InlineFlag>()
    val extraItems = mutableListOf<VastElement>()

    coroutineScope {
        readAdSection(impressions, trackingEvents, extraItems, inline) { offset, flag, durationValue, container ->
            identifier = offset
            version = flag
            duration = durationValue
            creatives = container
        }
    }

    // In inline mode the section is only usable with at least one entry in the first list.
    if (inline && impressions.isEmpty()) return null

    // The offset, duration and creatives container may each be null here.
    return AdSection(identifier, duration, impressions, trackingEvents, creatives, extraItems)
}

@Throws(XmlPullParserException::class)
fun XmlPullParser.isStartDocument(): Boolean = eventType == XmlPullParser.START_DOCUMENT

/**
 * Returns the strings in the order the reader appends them; an empty list when nothing is added.
 */
suspend fun XmlPullParser.parseStringList(): List<String> {
    val items = mutableListOf<String>()
    coroutineScope {
        collectStrings(items)
    }
    return items
}

/**
 * In inline mode a null click rejects the whole container; otherwise a container is always
 * returned, even with a null click and empty lists.
 */
suspend fun XmlPullParser.parseContainerElement(inline: Boolean): ContainerElement? {
    var click: VastClick? = null
    val primaryClicks = mutableListOf<VastClick>()
    val secondaryClicks = mutableListOf<VastClick>()

    coroutineScope {
        readContainer(primaryClicks, secondaryClicks) { result ->
            click = result
        }
    }

    if (inline && click == null) return null
    return ContainerElement(click, primaryClicks, secondaryClicks)
}

@Throws(XmlPullParserException::class)
fun XmlPullParser.isStartTag(): Boolean = eventType == XmlPullParser.START_TAG

/**
 * The seven callback values arrive as tag, two integers, options, data, a flag and a name; options
 * is stored as spec and data as vendor.
 */
suspend fun XmlPullParser.parseWrapperElement(): WrapperElement? {
    var follows: String? = null
    var dependsOn: Int? = null
    var type: Int? = null
    var vendor: String? = null
    var spec: String? = null
    var sortBy: FlagElement? = null
    val displayText = mutableListOf<VastElement>()
    val edges = mutableListOf<VastElement>()
    val linkedHashMap = mutableListOf<VastElement>()
    var keyName: String? = null

    coroutineScope {
        readWrapper(displayText, edges, linkedHashMap) { decodedTag, content, configuration, options, data, operators, name ->
            follows = decodedTag
            dependsOn = content
            type = configuration
            spec = options
            vendor = data
            sortBy = operators
            keyName = name
        }
    }

    // A reference is created only when a name was reported, and it carries the third collected
    // list.
    val key = keyName?.let { WrapperReference(it, linkedHashMap) }

    // At least one entry in the second list is required; without one, the wrapper is dropped even
    // when a reference was built.
    if (edges.isEmpty()) return null

    return WrapperElement(dependsOn, type, spec, key, displayText, edges)
}

@Throws(XmlPullParserException::class)
fun XmlPullParser.isTextEvent(): Boolean = eventType == XmlPullParser.TEXT

/**
 * Tries HH:mm:ss.SSS first, then HH:mm:ss, both in UTC, so the returned epoch time equals the
 * elapsed milliseconds. For example, "00:00:05.250" gives 5250; "00:01:30" fails the first pattern
 * and gives 90000. New formatters are built on each call because SimpleDateFormat instances are
 * not thread-safe.
 */
fun parseTimeToMillis(offset: String): Long? =
    runCatching { SimpleDateFormat("HH:mm:ss.SSS", Locale.ROOT).apply { timeZone = TimeZone.getTimeZone("UTC") }.parse(offset)?.time }
        .getOrNull()
        ?: runCatching { SimpleDateFormat("HH:mm:ss", Locale.ROOT).apply { timeZone = TimeZone.getTimeZone("UTC") }.parse(offset)?.time }
            .getOrNull()

/**
 * Time syntax is tried before percent syntax. For example, "25%" parses to 0.25, times 100 gives
 * Percents(25); "150%" gives 150, which is outside 0..100 and yields null.
 */
fun parseOffsetValue(offset: String): Offset? {
    parseTimeToMillis(offset)?.let { return Offset.Time(it) }
    val text = runCatching { percentFormat.parse(offset)?.toFloat()?.times(100)?.toInt()?.takeIf { it in 0..100 } }.getOrNull()
    return text?.let { Offset.Percents(it) }
}

/**
 * Wraps the tag's direct text; a missing or blank text gives null.
 */
suspend fun XmlPullParser.parseCdataString(): CdataString? {
    return parseTagsTextOnly()?.let { CdataString(it) }
}

/**
 * Same rule as parseCdataString, wrapped as TextContent instead.
 */
suspend fun XmlPullParser.parseTextContent(): TextContent? {
    return parseTagsTextOnly()?.let { TextContent(it) }
}

/**
 * The reported string is required; the collected list is kept even when it is empty.
 */
suspend fun XmlPullParser.parseStringWithList(): StringWithList? {
    var baseline: String? = null
    val tabs = mutableListOf<VastElement>()

    coroutineScope {
        readStringWithList(tabs) { action ->
            baseline = action
        }
    }

    return baseline?.let { StringWithList(it, tabs) }
}

/**
 * The callback's eight values map in order, except that the MediaResource and the StringWithList
 * swap places when stored; only the MediaResource is required for a result.
 */
suspend fun XmlPullParser.parseLinearMedia(): LinearMedia? {
    var time: String? = null
    var percent: Int? = null
    var state: Int? = null
    var encode: String? = null
    var min: Offset? = null
    var max: Long? = null
    var optimize: StringWithList? = null
    var height: MediaResource? = null
    val command = mutableListOf<VastElement>()

    coroutineScope {
        readLinearMedia(command) { bitrate, value, lower, upper, item, stride, vector, flags ->
            time = bitrate
            percent = value
            state = lower
            encode = upper
            min = item
            max = stride
            height = vector
            optimize = flags
        }
    }

    return height?.let {
        LinearMedia(percent, state, encode, min, max, optimize, command, it)
    }
}

/**
 * Returns the collected text lists in order, possibly as an empty list.
 */
suspend fun XmlPullParser.parseTextListNodes(): List<TextList> {
    val items = mutableListOf<TextList>()
    coroutineScope {
        collectTextNodes(items)
    }
    return items
}

/**
 * The callback's second argument becomes the result's value and is required; the first argument is
 * stored separately.
 */
suspend fun XmlPullParser.parseStringValue(): StringValue? {
    var level: String? = null
    var code: String? = null

    coroutineScope {
        readStringValue { count, index ->
            level = index
            code = count
        }
    }

    return level?.let { StringValue(it) }
}

/**
 * Never returns null: a missing section, tag or value only leaves the matching list empty.
 */
suspend fun XmlPullParser.parseCompanionAds(): CompanionAds {
    val result = mutableListOf<AdSection>()
    val sdk = mutableListOf<MediaTag>()
    val variants = mutableListOf<StringValue>()
    var icons: InlineFlag? = null
    var ads: String? = null
    var resources: String? = null
    var tracking: String? = null
    var clickTracking: NamedPair? = null

    coroutineScope {
        readCompanionAds(result, sdk, variants) { n, p, r, bitrate, pair ->
            icons = n
            ads = p
            resources = r
            tracking = bitrate
            clickTracking = pair
        }
    }

    return CompanionAds(result, sdk, variants)
}

/**
 * Requires the URL, type and enabled flag, checked in that order; width, height, the bitrates and
 * the codec may be null. The callback reports the URL last, although it is the first constructor
 * argument.
 */
suspend fun XmlPullParser.parseMediaTag(): MediaTag? {
    var url: String? = null
    var id: String? = null
    var enabled: Boolean? = null
    var type: String? = null
    var width: Int? = null
    var height: Int? = null
    var label: String? = null
    var bitrate: Int? = null
    var minBitrate: Int? = null
    var maxBitrate: Int? = null
    var scalable: Boolean? = null
    var codec: String? = null

    coroutineScope {
        readMediaTag { idValue, enabledValue, typeValue, widthValue, heightValue, labelValue, bitrateValue, minValue, maxValue, scalableValue, codecValue, urlValue ->
            id = idValue
            enabled = enabledValue
            type = typeValue
            width = widthValue
            height = heightValue
            label = labelValue
            bitrate = bitrateValue
            minBitrate = minValue
            maxBitrate = maxValue
            scalable = scalableValue
            codec = codecValue
            url = urlValue
        }
    }

    val requiredUrl = url ?: return null
    val requiredType = type ?: return null
    val requiredEnabled = enabled ?: return null

    return MediaTag(
        requiredUrl,
        requiredEnabled,
        requiredType,
        width,
        height,
        bitrate,
        minBitrate,
        maxBitrate,
        codec,
    )
}

private fun XmlPullParser.collectListTags(items: MutableList<VastElement>) {}

private fun XmlPullParser.readNamePair(onRead: (String?, String?) -> Unit) {}

private fun XmlPullParser.readKeyedPair(onRead: (String?, VastElement?) -> Unit) {}

private fun XmlPullParser.collectItems(items: MutableList<VastElement>) {}

private fun XmlPullParser.readTrackingFields(onRead: (TrackingEvent?, String?, Offset?) -> Unit) {}

private fun XmlPullParser.readTextList(items: MutableList<String>, onRead: (String?, String?) -> Unit) {}

private fun XmlPullParser.readCdata(onRead: (String?, String?) -> Unit) {}

/**
 * Receives parseMediaFile's priority, total and predicate lists as first, second and third.
 */
private fun XmlPullParser.readMediaFile(
    first: MutableList<VastElement>,
    second: MutableList<VastElement>,
    third: MutableList<VastElement>,
    onRead: (Boolean?, String?, InlineFlag?) -> Unit,
) {}

private fun XmlPullParser.readFlag(onRead: (String?, Boolean?) -> Unit) {}

private fun XmlPullParser.readAdSource(
    wrapper: Boolean,
    onRead: (String?, Int?, String?, String?, AdSourceContent?) -> Unit,
) {}

private fun XmlPullParser.readInlineFlag(onRead: (String?, String?) -> Unit) {}

private fun XmlPullParser.collectFlagged(wrapper: Boolean, items: MutableList<InlineFlag>) {}

private fun XmlPullParser.readValueWithBlock(onRead: (String?, Int?, VastAdContent?) -> Unit) {}

/**
 * Receives parseAdSection's impressions, tracking events and extra items as first, second and
 * third.
 */
private fun XmlPullParser.readAdSection(
    first: MutableList<VastElement>,
    second: MutableList<InlineFlag>,
    third: MutableList<VastElement>,
    inline: Boolean,
    onRead: (Offset?, FlagElement?, Long?, ContainerElement?) -> Unit,
) {}

private fun XmlPullParser.collectStrings(items: MutableList<String>) {}

private fun XmlPullParser.readContainer(
    first: MutableList<VastClick>,
    second: MutableList<VastClick>,
    onRead: (VastClick?) -> Unit,
) {}

/**
 * Receives parseWrapperElement's display text, edges and reference lists as first, second and
 * third.
 */
private fun XmlPullParser.readWrapper(
    first: MutableList<VastElement>,
    second: MutableList<VastElement>,
    third: MutableList<VastElement>,
    onRead: (String?, Int?, Int?, String?, String?, FlagElement?, String?) -> Unit,
) {}

private fun XmlPullParser.readStringWithList(items: MutableList<VastElement>, onRead: (String?) -> Unit) {}

private fun XmlPullParser.readLinearMedia(
    items: MutableList<VastElement>,
    onRead: (String?, Int?, Int?, String?, Offset?, Long?, MediaResource?, StringWithList?) -> Unit,
) {}

private fun XmlPullParser.collectTextNodes(items: MutableList<TextList>) {}

private fun XmlPullParser.readStringValue(onRead: (String?, String?) -> Unit) {}

/**
 * Receives parseCompanionAds' section, media tag and string value lists as first, second and
 * third.
 */
private fun XmlPullParser.readCompanionAds(
    first: MutableList<AdSection>,
    second: MutableList<MediaTag>,
    third: MutableList<StringValue>,
    onRead: (InlineFlag?, String?, String?, String?, NamedPair?) -> Unit,
) {}

private fun XmlPullParser.readMediaTag(
    onRead: (String?, Boolean?, String?, Int?, Int?, String?, Int?, Int?, Int?, Boolean?, String?, String?) -> Unit,
) {}
