/*
 * Serves several unrelated callers through one object whose stored owner decides which methods can
 * run. The seek-bar callbacks drive a video editor. Touch start pauses playback, progress updates
 * the stored seek position and the time text, and touch end seeks the player. The string helpers
 * join iterator items around a separator. Track labels combine a capitalised language name with
 * role strings, and getTrackLabel needs a Resources owner because it always calls
 * getTrackRoleLabel. The remaining methods tear down a player activity's web view, encode a value
 * to JSON through an encoder builder, and create objects reflectively through a no-argument
 * constructor.
 */
package app.support2

import app.util.AudioConfig
import com.google.firebase.encoders.json.JsonDataEncoderBuilder
import indicator.OnIndicatorChangeListener
import android.content.res.Resources
import android.text.TextUtils
import android.view.View
import com.lanbetec.photo.component.video.seekbar.insight.InsightRangeSeekBar
import com.google.android.exoplayer2.Format
import com.google.gson.internal.ObjectConstructor
import gallery.hidepictures.photovault.lockgallery.biz.videoedit.VideoEditorActivity
import gallery.hidepictures.photovault.lockgallery.help.activities.PlayVideoActivity
import java.io.IOException
import java.io.StringWriter
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.util.Locale
import java.util.Objects

/**
 * The constructor used decides what owner holds, and each method casts owner to the type it needs.
 * Calling a method whose cast does not match throws ClassCastException.
 * Left out, as no construction stores the owners they need: the constructor over AdPlaylistController
 * (Play services ads' internal provider graph), the segment-index members (exoplayer's single-segment
 * DASH index), onBillingResultReceived (play-billing's ProxyBillingActivityV2 result relay, zzb) and
 * zza (Play services ads' native media-content relay, zzbkv/zzfb), with their sides.
 */
open class MediaPlaybackAdapter : ObjectConstructor<Any>, OnIndicatorChangeListener {
    /**
     * Set once by whichever constructor ran, and no method reassigns it.
     */
    val owner: Any


    constructor(owner: Any) : super() {
        this.owner = owner
    }

    constructor() : super() {
        this.owner = ArrayList<Any?>()
    }

    constructor(resources: Resources) : super() {
        this.owner = resources
    }

    /**
     * A String argument selects this overload rather than the Any one, so the string becomes the
     * separator used by appendJoined.
     */
    constructor(owner: String) : super() {
        this.owner = owner
    }


    companion object {
        @JvmStatic
        fun ofChar(c: Char): MediaPlaybackAdapter {
            // Wraps one character as a separator, so ofChar(',') joins "a" and "b" as "a,b".
            return MediaPlaybackAdapter(c.toString())
        }
    }

    /**
     * Even when editState is null, isSeeking is cleared and the play button is shown before the
     * early return, but no seek happens. A null player also skips the seek.
     */
    override fun onIndicatorTouchEnd(bar: InsightRangeSeekBar, pos: Float) {
        val activity = owner as VideoEditorActivity
        activity.isSeeking = false
        activity.binding.playButton.setVisibility(View.VISIBLE)
        val state = activity.viewModel.editState.value ?: return
        // pos is a fraction of the full duration, truncated toward zero. For example, 0.5 of 10000
        // ms gives 5000, which a 2000..4000 range clamps to 4000.
        val newTime = (pos * state.durationMs).toLong()
        // coerceIn throws IllegalArgumentException if startMs is greater than endMs.
        val clamped = newTime.coerceIn(state.range.startMs, state.range.endMs)
        val player = activity.playerController.player
        player?.seekTo(clamped)
    }

    /**
     * Stores the position without moving the player, and the text shows time relative to the range
     * start. For example, 0.25 of 8000 ms gives 2000, which a range starting at 1000 shows as
     * formatTime(1000).
     */
    override fun onIndicatorProgressChanged(bar: InsightRangeSeekBar, pos: Float) {
        val activity = owner as VideoEditorActivity
        val state = activity.viewModel.editState.value ?: return
        val newTime = (pos * state.durationMs).toLong()
        val clamped = newTime.coerceIn(state.range.startMs, state.range.endMs)
        activity.viewModel.player.seekPosition.set(clamped)
        activity.binding.positionText.setText(
            VideoEditorActivity.formatTime(
                clamped - state.range.startMs
            )
        )
    }

    /**
     * Playback is paused and the play button hidden while dragging. onIndicatorTouchEnd makes
     * the button visible again.
     */
    override fun onIndicatorTouchStart(bar: InsightRangeSeekBar) {
        val activity = owner as VideoEditorActivity
        activity.isSeeking = true
        activity.playerController.pause()
        activity.binding.playButton.setVisibility(View.GONE)
        // onIndicatorTouchEnd does not reset this flag.
        activity.binding.rangeSeekBar.isIndicatorActivate = true
    }

    fun toCharSequence(o: Any): CharSequence {
        Objects.requireNonNull(o)
        // A CharSequence passes through unchanged, and anything else is converted with toString.
        return if (o is CharSequence) o else o.toString()
    }

    // Appends the items separated by the owner string.
    fun appendJoined(result: StringBuilder, parts: Iterator<*>?) {
        // A separator goes only between items, and an empty iterator appends nothing. Owner is
        // cast to String only from the second item on, so a single item never needs it. A null
        // iterator or a null element throws NullPointerException.
        try {
            if (parts!!.hasNext()) {
                result.append(toCharSequence(parts.next()!!))
                while (parts.hasNext()) {
                    val str = owner as String
                    result.append(str)
                    result.append(toCharSequence(parts.next()!!))
                }
            }
        } catch (impossible: IOException) {
            throw AssertionError(impossible)
        }
    }

    /**
     * For example, language "fr" with an English display locale and no role flags gives "French".
     * If both parts are empty, format.label is used, and "" when that is null. An empty language
     * or "und" skips the language part.
     */
    fun getTrackLabel(format: Format): String {
        val language = format.language
        var languageLabel = ""
        if (!TextUtils.isEmpty(language) && "und" != language) {
            val language2: Locale
            val language1: Locale
            // At 21 or more the tag is parsed with forLanguageTag; below that it becomes a plain
            // language code.
            if (AudioConfig.level >= 21) {
                language2 = java.util.Locale.forLanguageTag(language!!)!!
            } else {
                language2 = java.util.Locale(language)
            }
            if (AudioConfig.level >= 24) {
                language1 = java.util.Locale.getDefault(java.util.Locale.Category.DISPLAY)!!
            } else {
                language1 = java.util.Locale.getDefault()
            }
            languageLabel = language2.getDisplayName(language1)
            if (!TextUtils.isEmpty(languageLabel)) {
                try {
                    // The offset after the first code point keeps a surrogate pair together when
                    // uppercasing. If it goes out of range, the label stays as it was.
                    val firstCodePoint = languageLabel!!.offsetByCodePoints(0, 1)
                    languageLabel =
                        languageLabel!!.substring(0, firstCodePoint).uppercase(
                            language1
                        ) + languageLabel!!.substring(firstCodePoint)
                } catch (e: IndexOutOfBoundsException) {
                }
            } else {
                languageLabel = ""
            }
        }
        val roleLabel = getTrackRoleLabel(format)
        var label: String
        label = joinNonEmpty(languageLabel, roleLabel)
        if (TextUtils.isEmpty(label)) {
            label = format.label ?: ""
        }
        return label
    }

    /**
     * Each bit test adds one string resource in a fixed order. Flags 6 add two strings joined by
     * joinNonEmpty, and flags 0 give "". The last test matches if either of the two bits in 1088
     * is set.
     */
    fun getTrackRoleLabel(format: Format): String {
        val roleFlags = format.roleFlags
        val resources = owner as Resources
        var trackLabel = ""
        if (roleFlags and 2 != 0) {
            trackLabel = resources.getString(2131886594)
        }
        if (roleFlags and 4 != 0) {
            trackLabel = joinNonEmpty(trackLabel, resources.getString(2131886597))
        }
        if (roleFlags and 8 != 0) {
            trackLabel = joinNonEmpty(trackLabel, resources.getString(2131886596))
        }
        if (roleFlags and 1088 != 0) {
            trackLabel = joinNonEmpty(trackLabel, resources.getString(2131886595))
        }
        return trackLabel
    }

    // Joins the non-empty items pairwise with the localized list format.
    fun joinNonEmpty(vararg items: String?): String {
        var result = ""
        for (cur in items) {
            if (cur!!.length > 0) {
                result = if (TextUtils.isEmpty(result)) {
                    cur
                } else {
                    val resources = owner as Resources
                    resources.getString(2131886590, *arrayOf(result, cur))
                }
            }
        }
        return result
    }

    /**
     * Errors from the first static call and from destroy are printed and swallowed so that
     * teardown continues. If videoHelper is null, only that first call runs.
     */
    fun releasePlayer() {
        val activity = owner as PlayVideoActivity
        try {
            PlayVideoActivity.openInYoutube(activity)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (activity.videoHelper != null) {
            activity.videoHelper!!.callback = null
            if (activity.videoHelper!!.webView != null) {
                // The script calls run only while jsBridge is set, and it is cleared right after
                // them.
                if (activity.videoHelper!!.jsBridge != null) {
                    activity.videoHelper!!.webView!!.loadUrl("javascript:stopVideo()")
                    activity.videoHelper!!.webView!!.loadUrl("javascript:clearVideo()")
                    activity.videoHelper!!.jsBridge = null
                }
                activity.videoHelper!!.webView!!.stopLoading()
                activity.videoHelper!!.webView!!.setWebChromeClient(null)
                // A plain client stands in for null, which the platform API no longer accepts.
                activity.videoHelper!!.webView!!.setWebViewClient(android.webkit.WebViewClient())
                activity.videoHelper!!.webView!!.getSettings().setJavaScriptEnabled(false)
                activity.videoHelper!!.webView!!.clearCache(true)
                activity.videoHelper!!.webView!!.removeAllViews()
                try {
                    activity.videoHelper!!.webView!!.destroy()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                activity.videoHelper!!.webView = null
            }
            // Clearing the references makes a repeat call skip the whole teardown after the static
            // call.
            activity.videoHelper = null
        }
    }

    /**
     * A null value fails the cast to Any, and that exception escapes because only IOException is
     * caught.
     */
    fun toJson(value: Any?): String {
        val stringWriter = StringWriter()
        try {
            // owner is the JSON encoder builder; its encoder adds value, then closes and flushes.
            // On IOException the method returns whatever was written before the failure, possibly
            // an empty string.
            (owner as JsonDataEncoderBuilder).build().encode(value as Any, stringWriter)
        } catch (e: IOException) {
        }

        return stringWriter.toString()
    }


    /**
     * newInstance is called with no arguments, so a constructor that needs arguments throws
     * IllegalArgumentException uncaught. An exception thrown inside the constructor is rethrown as
     * the cause of a RuntimeException.
     */
    override fun construct(): Any {
        val cns = owner as Constructor<*>
        try {
            return cns.newInstance()
        } catch (e: InstantiationException) {
            throw RuntimeException("Failed to invoke $cns with no args", e)
        } catch (e: InvocationTargetException) {
            throw RuntimeException(
                "Failed to invoke $cns with no args",
                e.targetException
            )
        } catch (e: IllegalAccessException) {
            throw AssertionError(e)
        }
    }


}
