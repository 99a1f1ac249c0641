/*
 * Groups several unrelated callback bodies under one class, and the kind field picks the behaviour
 * wherever a method has more than one. These bodies cover codec scoring, Firebase component
 * creation, restoring a rating from a Bundle, window-inset padding, reading a map entry's value
 * and decoding an image. The companion holds stateless helpers for building strings, logging,
 * crash reporting and preference writes. It also converts a 2D matrix into an OpenGL 4x4 array.
 * The only instance state is kind, fixed at construction, and every method reads just its own
 * arguments and that field.
 */
package app.callbacks

import android.graphics.Bitmap
import android.opengl.Matrix
import android.os.Bundle
import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.media3.common.ParserException
import androidx.media3.common.FlagSet
import androidx.media3.exoplayer.image.ImageDecoderException
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil
import androidx.media3.common.C
import androidx.media3.common.util.ListenerSet
import androidx.media3.datasource.BitmapUtil
import androidx.media3.effect.MatrixTransformation
import androidx.media3.exoplayer.DecoderCounters
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.source.LoadEventInfo
import androidx.media3.exoplayer.source.MediaLoadData
import com.google.android.exoplayer2.Bundleable
import com.google.android.exoplayer2.HeartRating
import com.google.android.exoplayer2.PercentageRating
import com.google.android.exoplayer2.Rating
import com.google.android.exoplayer2.StarRating
import com.google.android.exoplayer2.ThumbRating
import com.google.common.base.Function
import com.google.firebase.abt.component.AbtRegistrar
import com.google.firebase.concurrent.UiExecutor
import com.google.android.exoplayer2.util.Util
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import crash.CrashReporter
import gallery.hidepictures.photovault.lockgallery.media.helpers.AppConfig
import java.io.File
import java.io.IOException
import kotlin.jvm.internal.Intrinsics
import logging.Logger2

/**
 * kind is set by the primary constructor or fixed by the secondary ones (2, 4, 5, 6); their
 * arguments are otherwise unused. getScore and create branch on it.
 */
// getScore is the body of media3's and exoplayer2's MediaCodecUtil.ScoreProvider, which are private there,
// so the class can't name them as supertypes (no caller uses it as one).
class CallbackDispatcher(@JvmField val kind: Int) : ListenerSet.IterationFinishedEvent<Any>, ListenerSet.Event<Any>,
    Function<Any, Any?>, Bundleable.Creator<Bundleable>,
    OnApplyWindowInsetsListener, ComponentFactory<Any> {

    constructor(eventInfo: AnalyticsListener.EventTime, value: Long) : this(2)

    constructor(
        eventInfo: AnalyticsListener.EventTime,
        loadEventDetails: LoadEventInfo,
        mediaLoadDetails: MediaLoadData
    ) : this(5)

    constructor(eventInfo: AnalyticsListener.EventTime, counters: DecoderCounters) : this(4)

    constructor(eventInfo: AnalyticsListener.EventTime, flag: Boolean) : this(6)

    companion object {
        /** Logs [prefix] followed by [message] as an error line. */
        @JvmStatic
        fun logMessage(prefix: String, message: String?) {
            android.util.Log.e("CallbackDispatcher", prefix + message)
        }

        @JvmStatic
        fun toGlMatrix(transformation: MatrixTransformation, presentationTimeUs: Long): FloatArray {
            // Reads the Android 3x3 matrix for this timestamp into row-major order, so values[2]
            // is translation x and values[5] is translation y.
            val matrix = transformation.getMatrix(presentationTimeUs)
            val values = FloatArray(9)
            matrix.getValues(values)
            val glMatrix = FloatArray(16)
            glMatrix[10] = 1.0f // 初始化Z轴缩放为1（忽略Z轴）
            // Entry (i, j) lands at row-major 4x4 position (row, col), with index 2 moved to 3.
            // The projective row and column become the fourth ones, and the third row and column
            // stay zero apart from glMatrix[10]. Example: values[2] at (0,2) goes to glMatrix[3].
            for (i in 0..2) {
                for (j in 0..2) {
                    // 3x3 的第三行/列放到 4x4 的第四行/列
                    val row = if (i == 2) 3 else i
                    val col = if (j == 2) 3 else j
                    glMatrix[row * 4 + col] = values[i * 3 + j]
                }
            }
            val resultMatrix = FloatArray(16)
            // OpenGL reads matrices column-major, so the row-major array is transposed.
            // Translation x moves from index 3 to 12, and translation y from 7 to 13.
            Matrix.transposeM(resultMatrix, 0, glMatrix, 0)
            return resultMatrix
        }

        // The prefix comes first, so (3, "Unknown RatingType: ") yields "Unknown RatingType: 3",
        // as used by fromBundle.
        @JvmStatic
        fun concatStringInt(value: Int, prefix: String): String = StringBuilder(prefix).append(value).toString()

        @JvmStatic
        fun concatStrings(first: String, second: String, third: String): String = first + second + third

        @JvmStatic
        fun appendAndBuild(builder: StringBuilder, first: String, second: String): String {
            // Appends to the caller's builder, so the returned string includes whatever the
            // builder already held, and the builder keeps both additions.
            builder.append(first)
            builder.append(second)
            return builder.toString()
        }

        @JvmStatic
        fun checkedBuilder(paramName: String, prefix: String, list: List<*>?): StringBuilder {
            // Fails when list is null, naming paramName in the error. list is not read otherwise,
            // and only prefix goes into the new builder.
            Intrinsics.checkNotNullParameter(list, paramName)
            return StringBuilder().append(prefix)
        }

        @JvmStatic
        fun putLong(config: AppConfig, key: String, value: Long) {
            // Each call opens its own editor, so several values written through this helper are
            // applied one by one rather than as a single batch.
            config.prefs.edit().putLong(key, value).apply()
        }

        @JvmStatic
        fun printAndReport(printed: Exception, reported: Exception) {
            // The two exceptions can differ: printed only goes to the stack-trace output, and only
            // reported reaches CrashReporter.
            printed.printStackTrace()
            CrashReporter.getInstance().recordException(reported)
        }

        @JvmStatic
        fun logConcat(prefix: String, suffix: String) {
            Logger2.log(StringBuilder(prefix).append(suffix).toString())
        }

        @JvmStatic
        fun fileExists(path: String): Boolean = File(path).exists()
    }

    override fun invoke(listener: Any, flags: FlagSet) {
        listener as AnalyticsListener
    }

    /**
     * Returns the entry's value, so a null value comes back as null. Input that is not a Map.Entry
     * throws ClassCastException.
     */
    override fun apply(input: Any): Any? = (input as Map.Entry<*, *>).value

    fun getScore(codecInfo: Any): Int {
        // Every kind other than 9 takes the exoplayer2 path, including 2, 4, 5 and 6 from the
        // secondary constructors.
        when (kind) {
            // Names starting with OMX.google score 1 and every other codec scores 0. The
            // c2.android prefix and the MTK rule below do not apply on this path.
            9 -> return if ((codecInfo as androidx.media3.exoplayer.mediacodec.MediaCodecInfo).name.startsWith("OMX.google")) 1 else 0
            else -> {
                val name = (codecInfo as com.google.android.exoplayer2.mediacodec.MediaCodecInfo).name
                // A name starting with OMX.google or c2.android returns 1 on any SDK version.
                return if (!name.startsWith("OMX.google") && !name.startsWith("c2.android")) {
                    // Below SDK 26, only the exact name OMX.MTK.AUDIO.DECODER.RAW scores -1. From
                    // 26 on, that name and every other non-matching name score 0.
                    if (Util.SDK_INT < 26 && name == "OMX.MTK.AUDIO.DECODER.RAW") -1 else 0
                } else {
                    1
                }
            }
        }
    }

    override fun create(container: ComponentContainer): Any {
        return when (kind) {
            // Kind 24 hands the container to AbtRegistrar.a. Every other kind ignores the
            // container and returns UiExecutor.INSTANCE, so repeated calls give the same object.
            24 -> AbtRegistrar.a(container)
            else -> UiExecutor.INSTANCE
        }
    }

    /**
     * length comes before data here, the reverse of the argument order passed to
     * BitmapUtil.decode.
     */
    @Throws(ImageDecoderException::class)
    fun decodeBitmap(length: Int, data: ByteArray): Bitmap {
        try {
            return BitmapUtil.decode(data, length, null, C.LENGTH_UNSET)
        } catch (e: ParserException) {
            // A parse failure becomes an ImageDecoderException that reports both sizes, e.g.
            // "(data.length = 100, input length = 80)", and keeps the parser error as its cause.
            throw ImageDecoderException(
                "Could not decode image data with BitmapFactory. (data.length = "
                        + data.size + ", input length = " + length + ")", e
            )
        } catch (e: IOException) {
            // Other I/O errors are wrapped without a message, keeping the original as the cause.
            throw ImageDecoderException(e)
        }
    }

    override fun fromBundle(bundle: Bundle): Bundleable {
        // Reads the type under the key built by Util.intToStringMaxRadix(0). A Bundle without that
        // key gives -1.
        val ratingType = bundle.getInt(Util.intToStringMaxRadix(0) /* Rating.FIELD_RATING_TYPE, package-private */, -1)
        // Each type delegates to that rating class's own creator, which reads its fields from the
        // same Bundle. -1, or any value outside 0..3, throws IllegalArgumentException such as
        // "Unknown RatingType: -1".
        val rating: Rating = when (ratingType) {
            0 -> HeartRating.CREATOR.fromBundle(bundle)
            1 -> PercentageRating.CREATOR.fromBundle(bundle)
            2 -> StarRating.CREATOR.fromBundle(bundle)
            3 -> ThumbRating.CREATOR.fromBundle(bundle)
            else -> throw IllegalArgumentException(concatStringInt(ratingType, "Unknown RatingType: "))
        }
        return rating
    }

    override fun invoke(listener: Any) {
        listener as AnalyticsListener
    }

    override fun onApplyWindowInsets(
        view: View,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat {
        // Only the top edge of the requested inset types becomes top padding. Start and end
        // padding are kept, and bottom padding is forced to 0 on every pass.
        val top = insets.getInsets(7).top
        view.setPaddingRelative(
            view.paddingStart,
            top,
            view.paddingEnd,
            0
        )
        // The insets are returned as received rather than consumed, so child views still get them.
        return insets
    }
}
