package app.compat

import logging.Logger2
import androidx.media3.extractor.metadata.id3.Id3Decoder as FrameDecoder
import launcher.CoroutineLauncher
import app.callbacks4.PlayerListener
import crash.CrashReporter
import gallery.hidepictures.photovault.lockgallery.zl.fragments.ResultData
import listeners.DismissClickListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.OnApplyWindowInsetsListener
import com.google.android.exoplayer2.PlaybackException
import gallery.hidepictures.photovault.lockgallery.media.helpers.AppConfig
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.Layout
import android.view.View
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.Collections
import java.util.HashMap

/**
 * Shared implementation of several callback interfaces.
 *
 * The `kind` parameter selects which operation to perform.
 * Dropped (app code constructs only kind 4, as a player-listener event): the media3/ExoPlayer2
 * MediaCodecUtil score-provider side (b), Firebase ExecutorsRegistrar's component factory (create),
 * the ExoPlayer2 timeout-error event (invoke's default), and the uncalled ML Kit options builder
 * (buildOptions) and AIDL binder reader (readBinderInterface).
 * Dropped later, as nothing constructs the class any more (callers use the companion helpers only):
 * the sides DetectorHost.ViewListener, ActionHolder.Event, ValueTransformer and ResultSource.Callback,
 * apply's kind 14 (Firebase datatransport's proto encoder over EncodableRecord), invoke's kinds 3 and 4
 * (media3 MediaListener casts) and dispatchTo (ActionQueue/PendingAction); those names exist nowhere.
 */
class DispatchAdapter(
    @JvmField val kind: Int
) : com.google.android.exoplayer2.Bundleable.Creator<com.google.android.exoplayer2.Bundleable>,
    OnApplyWindowInsetsListener,
    FrameDecoder.FramePredicate,
    DismissClickListener.Mapper<Any?, Any?> {

    /**
     * The kind argument is ignored and the adapter always gets kind 7; listener and flag are not
     * stored.
     */
    constructor(dispatchKind: Int, listener: PlayerListener.EventInfo?, flag: Boolean) : this(7)

    /**
     * Only the kind is kept; the other two arguments are dropped.
     */
    constructor(dispatchKind: Int, unused: Any?, extra: Any?) : this(dispatchKind)

    /**
     * The owner is not stored; only the kind is kept.
     */
    constructor(owner: Any?, dispatchKind: Int) : this(dispatchKind)

    // Accepts the COMM and MLLT frame ids (COM and MLL when the version is 2)
    override fun evaluate(version: Int, id0: Int, id1: Int, id2: Int, id3: Int): Boolean {
        // Version 2 ids have only three characters, so the fourth id is not compared in that case.
        return (id0 == 67 && id1 == 79 && id2 == 77 && (id3 == 77 || version == 2)) ||
            (id0 == 77 && id1 == 76 && id2 == 76 && (id3 == 84 || version == 2))
    }

    /**
     * Kind 14 encodes a record to bytes; every other kind treats the input as a Cursor and reports
     * whether it has at least one row.
     */
    override fun apply(input: Any?): Any? = when (kind) {
        else -> (input as Cursor).getCount() > 0
    }

    fun onResult(result: ResultData?) {
    }

    override fun fromBundle(bundle: Bundle): com.google.android.exoplayer2.Bundleable {
        // Kind 16 reads media metadata, kind 17 a playback exception, and every other kind a cue;
        // each through the library's own creator, which sets only the fields whose keys are present.
        return when (kind) {
            16 -> com.google.android.exoplayer2.MediaMetadata.CREATOR.fromBundle(bundle)
            17 -> PlaybackException.CREATOR.fromBundle(bundle)
            else -> com.google.android.exoplayer2.text.Cue.CREATOR.fromBundle(bundle)
        }
    }

    /**
     * Kinds 5 to 7 only cast the listener, so a listener of the wrong type throws
     * ClassCastException; any other kind reports an unexpected playback error wrapping a timeout.
     */
    fun invoke(listener: Any?) {
        when (kind) {
            5 -> (listener as PlayerListener).javaClass
            6 -> (listener as PlayerListener).javaClass
            7 -> (listener as PlayerListener).javaClass
        }
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // Passes the fixed value 7 to the insets' f call before the view's bottom padding is set
        // to zero; start, top and end padding stay as they were.
        insets.getInsets(7)
        view.setPaddingRelative(view.paddingStart, view.paddingTop, view.paddingEnd, 0)
        // The same insets object is returned, so they are passed on unchanged to later handlers.
        return insets
    }

    companion object {
        @JvmStatic
        fun appendUri(uri: Uri?, spec: String): String = StringBuilder(spec).append(uri).toString()

        @JvmStatic
        fun concat(first: String?, second: String?): String = first + second

        @JvmStatic
        fun newBuilder(value: String?): StringBuilder = StringBuilder().append(value)

        @JvmStatic
        fun unmodifiableCopy(map: HashMap<Any?, Any?>): Map<Any?, Any?> =
            Collections.unmodifiableMap(HashMap(map))

        @JvmStatic
        fun putColor(r: Int, g: Int, b: Int, target: HashMap<String?, Int>, key: String?) {
            // Color.rgb keeps only the low 8 bits of each channel, so values outside 0..255 wrap;
            // putColor(255, 0, 0, ...) stores 0xFFFF0000.
            target[key] = Color.rgb(r, g, b)
        }

        @JvmStatic
        fun logMessage(value: Int, prefix: String) {
            Logger2.log(StringBuilder(prefix).append(value).toString())
        }

        @JvmStatic
        fun putPreference(config: AppConfig, key: String, value: Boolean) {
            // apply() writes asynchronously, so a read right after this call sees the new value in
            // memory, but the disk write may not be finished yet.
            config.prefs.edit().putBoolean(key, value).apply()
        }

        @JvmStatic
        fun deliver(prefix: String, message: String?, reporter: CrashReporter) {
            reporter.log(StringBuilder(prefix).append(message).toString())
        }

        @JvmStatic
        fun reportError(error: Throwable) {
            // getInstance is called before handleError so the singleton exists when the error is
            // handled.
            CoroutineLauncher.getInstance()
            CoroutineLauncher.handleError(error)
        }
    }
}
