package app.compat

import actions.ActionHolder
import actions.PendingAction
import binder.BinderWrapper
import captions.Caption
import common.DetectorHost
import common.DirItemModel
import logging.Logger2
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import events.ActionQueue
import frames.FrameDecoder
import launcher.CoroutineLauncher
import mediaevents.MediaListener
import app.callbacks4.PlayerListener
import proto.ProtoCodec
import records.EncodableRecord
import crash.CrashReporter
import gallery.hidepictures.photovault.lockgallery.zl.fragments.ResultData
import results.ResultSource
import listeners.DismissClickListener
import transform.ValueTransformer
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoTimeoutException
import com.google.android.exoplayer2.G_2
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.S_2
import com.google.android.exoplayer2.W_2
import com.google.android.exoplayer2.f_2
import com.google.android.exoplayer2.mediacodec.e_2
import com.google.android.gms.internal.mlkit_vision_common.zzae
import com.google.android.gms.internal.mlkit_vision_common.zzai
import com.google.firebase.concurrent.ExecutorsRegistrar
import gallery.hidepictures.photovault.lockgallery.media.helpers.AppConfig
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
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
 */
class DispatchAdapter(
    @JvmField val kind: Int
) : DetectorHost.ViewListener<Any?>,
    ActionHolder.Event<Any?>,
    MediaCodecUtil.f_2<Any?>,
    e_2<Any?>,
    ValueTransformer<Any?, Any?>,
    f_2.a_2<f_2>,
    OnApplyWindowInsetsListener,
    FrameDecoder.FramePredicate,
    ResultSource.Callback,
    ComponentFactory<Any?>,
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

    override fun create(componentContainer: ComponentContainer?): Any? = ExecutorsRegistrar.b.get()

    /**
     * Kind 14 encodes a record to bytes; every other kind treats the input as a Cursor and reports
     * whether it has at least one row.
     */
    override fun apply(input: Any?): Any? = when (kind) {
        14 -> {
            val record = input as EncodableRecord
            val encoder = ProtoCodec.encoder
            val stream = ByteArrayOutputStream()
            // An IOException is swallowed, so the result can be a partial encoding; callers cannot
            // tell it apart from a complete one.
            try {
                encoder.encode(record, stream)
            } catch (e: IOException) {
                // the bytes written so far are returned
            }
            stream.toByteArray()
        }
        else -> (input as Cursor).getCount() > 0
    }

    override fun b(input: Any?): Int {
        val str = (input as androidx.media3.exoplayer.mediacodec.d_2).a
        // Returns 1 for names with the "OMX.google" or "c2.android" prefix, -1 for the named MTK
        // raw decoder below API 26, and 0 for everything else.
        return if (str.startsWith("OMX.google") || str.startsWith("c2.android")) 1
        else if (DirItemModel.sdkInt < 26 && str == "OMX.MTK.AUDIO.DECODER.RAW") -1 else 0
    }

    override fun onResult(result: ResultData?) {
    }

    override fun g(bundle: Bundle): f_2 {
        // Kind 16 builds a G_2 from its bundle keys, kind 17 a PlaybackException, and every other
        // kind a Caption.
        return when (kind) {
            16 -> {
                val builder = G_2.a_2()
                builder.a = bundle.getCharSequence(G_2.b0)
                builder.b = bundle.getCharSequence(G_2.c0)
                builder.c = bundle.getCharSequence(G_2.d0)
                builder.d = bundle.getCharSequence(G_2.e0)
                builder.e = bundle.getCharSequence(G_2.f0)
                builder.f = bundle.getCharSequence(G_2.g0)
                builder.g = bundle.getCharSequence(G_2.h0)
                val byteArray = bundle.getByteArray(G_2.k0)
                val keyK = G_2.D0
                // The array is copied so the built object does not share storage with the bundle's
                // array.
                builder.j = byteArray?.copyOf()
                // The key is checked first because getInt returns 0 for a missing key, and a
                // missing value must stay null rather than become 0.
                builder.k = if (bundle.containsKey(keyK)) Integer.valueOf(bundle.getInt(keyK)) else null
                builder.l = bundle.getParcelable<Uri>(G_2.l0)
                builder.x = bundle.getCharSequence(G_2.w0)
                builder.y = bundle.getCharSequence(G_2.x0)
                builder.z = bundle.getCharSequence(G_2.y0)
                builder.C = bundle.getCharSequence(G_2.B0)
                builder.D = bundle.getCharSequence(G_2.C0)
                builder.E = bundle.getCharSequence(G_2.E0)
                builder.G = bundle.getBundle(G_2.H0)
                val keyH = G_2.i0
                // A nested bundle is converted only when the key exists and its value is non-null;
                // otherwise h keeps the builder's value.
                if (bundle.containsKey(keyH)) {
                    val bundle2 = bundle.getBundle(keyH)
                    if (bundle2 != null) {
                        builder.h = W_2.b.g(bundle2) as W_2
                    }
                }
                val keyI = G_2.j0
                if (bundle.containsKey(keyI)) {
                    val bundle3 = bundle.getBundle(keyI)
                    if (bundle3 != null) {
                        builder.i = W_2.b.g(bundle3) as W_2
                    }
                }
                val keyM = G_2.m0
                // Each optional int or boolean is set only when its key is present, since Bundle
                // getters fall back to 0 or false and could not tell absent from zero.
                if (bundle.containsKey(keyM)) {
                    builder.m = bundle.getInt(keyM)
                }
                val keyN = G_2.n0
                if (bundle.containsKey(keyN)) {
                    builder.n = bundle.getInt(keyN)
                }
                val keyO = G_2.o0
                if (bundle.containsKey(keyO)) {
                    builder.o = bundle.getInt(keyO)
                }
                val keyP = G_2.G0
                if (bundle.containsKey(keyP)) {
                    builder.p = bundle.getBoolean(keyP)
                }
                val keyQ = G_2.p0
                if (bundle.containsKey(keyQ)) {
                    builder.q = bundle.getBoolean(keyQ)
                }
                val keyR = G_2.q0
                if (bundle.containsKey(keyR)) {
                    builder.r = bundle.getInt(keyR)
                }
                val keyS = G_2.r0
                if (bundle.containsKey(keyS)) {
                    builder.s = bundle.getInt(keyS)
                }
                val keyT = G_2.s0
                if (bundle.containsKey(keyT)) {
                    builder.t = bundle.getInt(keyT)
                }
                val keyU = G_2.t0
                if (bundle.containsKey(keyU)) {
                    builder.u = bundle.getInt(keyU)
                }
                val keyV = G_2.u0
                if (bundle.containsKey(keyV)) {
                    builder.v = bundle.getInt(keyV)
                }
                val keyW = G_2.v0
                if (bundle.containsKey(keyW)) {
                    builder.w = bundle.getInt(keyW)
                }
                val keyA = G_2.z0
                if (bundle.containsKey(keyA)) {
                    builder.A = bundle.getInt(keyA)
                }
                val keyB = G_2.A0
                if (bundle.containsKey(keyB)) {
                    builder.B = bundle.getInt(keyB)
                }
                val keyF = G_2.F0
                if (bundle.containsKey(keyF)) {
                    builder.F = bundle.getInt(keyF)
                }
                G_2(builder)
            }
            17 -> PlaybackException(bundle)
            else -> {
                val builder = Caption.Builder()
                val charSequence = bundle.getCharSequence(Caption.KEY_TEXT)
                if (charSequence != null) {
                    builder.text = charSequence
                }
                val alignment = bundle.getSerializable(Caption.KEY_ALIGNMENT) as Layout.Alignment?
                if (alignment != null) {
                    builder.alignment = alignment
                }
                val alignment2 = bundle.getSerializable(Caption.KEY_ROW_ALIGNMENT) as Layout.Alignment?
                if (alignment2 != null) {
                    builder.rowAlignment = alignment2
                }
                val bitmap = bundle.getParcelable<Bitmap>(Caption.KEY_BITMAP)
                if (bitmap != null) {
                    builder.bitmap = bitmap
                }
                val lineKey = Caption.KEY_LINE
                if (bundle.containsKey(lineKey)) {
                    // Line and line type are applied only as a pair; a bundle with only one of the
                    // two keys leaves both at the builder defaults.
                    val lineTypeKey = Caption.KEY_LINE_TYPE
                    if (bundle.containsKey(lineTypeKey)) {
                        val line = bundle.getFloat(lineKey)
                        val lineType = bundle.getInt(lineTypeKey)
                        builder.line = line
                        builder.lineType = lineType
                    }
                }
                val lineAnchorKey = Caption.KEY_LINE_ANCHOR
                if (bundle.containsKey(lineAnchorKey)) {
                    builder.lineAnchor = bundle.getInt(lineAnchorKey)
                }
                val positionKey = Caption.KEY_POSITION
                if (bundle.containsKey(positionKey)) {
                    builder.position = bundle.getFloat(positionKey)
                }
                val positionAnchorKey = Caption.KEY_POSITION_ANCHOR
                if (bundle.containsKey(positionAnchorKey)) {
                    builder.positionAnchor = bundle.getInt(positionAnchorKey)
                }
                val textSizeKey = Caption.KEY_TEXT_SIZE
                if (bundle.containsKey(textSizeKey)) {
                    // Text size and its type are applied only together, like line and line type
                    // above.
                    val textSizeTypeKey = Caption.KEY_TEXT_SIZE_TYPE
                    if (bundle.containsKey(textSizeTypeKey)) {
                        val textSize = bundle.getFloat(textSizeKey)
                        val textSizeType = bundle.getInt(textSizeTypeKey)
                        builder.textSize = textSize
                        builder.textSizeType = textSizeType
                    }
                }
                val sizeKey = Caption.KEY_SIZE
                if (bundle.containsKey(sizeKey)) {
                    builder.size = bundle.getFloat(sizeKey)
                }
                val bitmapHeightKey = Caption.KEY_BITMAP_HEIGHT
                if (bundle.containsKey(bitmapHeightKey)) {
                    builder.bitmapHeight = bundle.getFloat(bitmapHeightKey)
                }
                val windowColorKey = Caption.KEY_WINDOW_COLOR
                if (bundle.containsKey(windowColorKey)) {
                    builder.windowColor = bundle.getInt(windowColorKey)
                    builder.windowColorSet = true
                }
                // This check runs after the window color is read, so a bundle carrying a color but
                // no true set-flag ends with windowColorSet false; a set-flag of true without a
                // color leaves it at its default.
                if (!bundle.getBoolean(Caption.KEY_WINDOW_COLOR_SET, false)) {
                    builder.windowColorSet = false
                }
                val verticalTypeKey = Caption.KEY_VERTICAL_TYPE
                if (bundle.containsKey(verticalTypeKey)) {
                    builder.verticalType = bundle.getInt(verticalTypeKey)
                }
                val shearKey = Caption.KEY_SHEAR
                if (bundle.containsKey(shearKey)) {
                    builder.shear = bundle.getFloat(shearKey)
                }
                builder.build()
            }
        }
    }

    /**
     * Kinds 3 to 7 only cast the listener, so a listener of the wrong type throws
     * ClassCastException; any other kind reports an unexpected playback error wrapping a timeout.
     */
    override fun invoke(listener: Any?) {
        when (kind) {
            3 -> (listener as MediaListener).javaClass
            4 -> (listener as MediaListener).javaClass
            5 -> (listener as PlayerListener).javaClass
            6 -> (listener as PlayerListener).javaClass
            7 -> (listener as PlayerListener).javaClass
            else -> (listener as S_2).F(
                ExoPlaybackException.createForUnexpected(
                    ExoTimeoutException(1),
                    1003
                )
            )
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
        fun dispatchTo(dispatcher: ActionQueue, payload: PendingAction, target: Int) {
            // The payload goes to the queue with the given target; no check is made here.
            dispatcher.post(target, payload)
        }

        @JvmStatic
        fun buildOptions(dialogKind: Int): zzai {
            val options = zzae()
            // The kind is passed straight to the builder; this method does no range check.
            options.zza(dialogKind)
            return options.zzb()
        }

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
        fun readBinderInterface(parcel: Parcel): BinderWrapper {
            // The parcel is recycled right after reading and must not be used by the caller
            // afterwards.
            val wrapper = BinderWrapper.Stub.asInterface(parcel.readStrongBinder())
            parcel.recycle()
            return wrapper
        }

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
            config.getPrefs().edit().putBoolean(key, value).apply()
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
