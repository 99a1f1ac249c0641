package app.callbacks

import android.os.Bundle
import android.os.Parcel
import android.view.View
import androidx.core.view.WindowInsetsCompat
import com.bytedance.sdk.openadsdk.wcx.oq.kq
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.internal.mlkit_vision_common.zzae
import com.google.android.gms.internal.mlkit_vision_common.zzai
import com.google.firebase.abt.component.AbtRegistrar
import com.google.firebase.concurrent.ExecutorsRegistrar
import com.google.firebase.concurrent.UiExecutor
import gallery.hidepictures.photovault.lockgallery.biz.clean.CleanResultActivity
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.lang.reflect.Constructor

/**
 * `kind` selects the behaviour of `apply`, `g`, `invoke` and `m`. The secondary constructors keep
 * only a kind and drop their other arguments.
 */
class Strings(
    val kind: Int
) :
    y7.j_2.a_2<Any?>,
    H6.f_2.a_2.a_3,
    o6.f_2,
    f9.e_2<Any>,
    androidx.compose.ui.graphics.colorspace.h_2,
    b1.l_2.a_2<Any?>,
    com.google.android.exoplayer2.Bundleable.Creator<com.google.android.exoplayer2.Bundleable>,
    f1.e_2,
    androidx.core.view.OnApplyWindowInsetsListener,
    com.google.common.base.Function<Any?, Any?> {

    constructor(kind: Int, first: Any?, second: Any?) : this(kind)

    constructor(
        eventTime: i1.b_2.a_2,
        format: androidx.media3.common.n_2,
        evaluation: androidx.media3.exoplayer.g_2
    ) : this(26)

    /**
     * This constructor always yields kind 28, whatever the flag is.
     */
    constructor(eventTime: i1.b_2.a_2, flag: Boolean) : this(28)

    constructor(source: Any?, kind: Int) : this(kind)

    /**
     * Returns a constructor taking one int only when the library's `isAvailable` returns true, and
     * null otherwise. Class.forName exceptions are not caught here.
     */
    override fun a(): Constructor<*>? {
        val clas = Class.forName("com.google.android.exoplayer2.ext.flac.FlacLibrary")
        val aBoolean = clas.getMethod("isAvailable").invoke(null)
        if (true == aBoolean) {
            return Class.forName("com.google.android.exoplayer2.ext.flac.FlacExtractor")
                .asSubclass(com.google.android.exoplayer2.extractor.Extractor::class.java).getConstructor(*
                arrayOf<Class<*>>(
                    Int::class.javaPrimitiveType!!
                )
                )
        }
        return null
    }

    override fun apply(p0: Any?): Any? {
        when (kind) {
            4 -> {
                val item = p0 as L9.a_2

                val a = K9.x_2.a
                // Each call writes into a fresh stream, so no bytes leak between items.
                val byteArrayOutputStream = ByteArrayOutputStream()
                try {
                    a.a(item, byteArrayOutputStream)
                } catch (e: IOException) {
                    // A failed write returns whatever was written so far.
                }
                return byteArrayOutputStream.toByteArray()
            }
            else ->{
                // Every kind other than 4 takes this branch.
                return (p0 as U1.c_2).c
            }
        }

    }

    override fun fromBundle(bundle: Bundle): com.google.android.exoplayer2.Bundleable {
        when (kind) {
            14 -> {
                return ExoPlaybackException.CREATOR.fromBundle(bundle)
            }
            else -> {
                // A missing list gives an empty TrackGroupArray instead of a failure.
                return com.google.android.exoplayer2.source.TrackGroupArray.CREATOR.fromBundle(bundle)
            }
        }
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val navigationBarSize=CleanResultActivity.DEFAULT_INT
        insets.getInsets(7)
        // Bottom padding is forced to 0 on every dispatch. The insets are returned unconsumed.
        view.setPaddingRelative(view.paddingStart, view.paddingTop, view.paddingEnd,0)

        return insets
    }

    override fun invoke(listener: Any?) {
        when (kind) {
            0 -> {
                listener as D6.b_2
            }
            1 -> {
                listener as D6.b_2
            }

            12 -> {
                androidx.media3.exoplayer.C_2.h0
                listener as androidx.media3.common.Player.Listener
                listener.onRepeatModeChanged(1)

            }
            24, 25, 26 , 27 -> {
                listener as i1.b_2
            }
            else -> {
                listener as i1.b_2
            }
        }
    }

    /**
     * Identity transfer: the value passes through unchanged.
     */
    override fun l(d: Double): Double {
        return d
    }

    override fun m(container: f9.q_2): Any {
        when (kind) {
            7 -> {

                return AbtRegistrar.a(container)
            }
            else -> {
                ExecutorsRegistrar.a
                return UiExecutor.INSTANCE
            }
        }
    }

    companion object {
        @JvmStatic
        fun concat5(s:String, s2:String, s3:String, s4:String, s5:String):StringBuilder{
            return StringBuilder(s).append(s2).append(s3).append(s4).append(s5)
        }

        @JvmStatic
        fun reportEvent(
            eventType: String,
            screenName: String,
            extraInfo: String,
            errorMessage: String
        ) {
            md.a_2.a()
            Dc.a_2.D(md.a_2.a(), eventType, screenName, extraInfo)
            Hd.n_2.e(errorMessage)
        }

        @JvmStatic
        fun appendThree(
            builder: StringBuilder,
            first: String,
            second: String,
            third: String
        ) {
            builder.append(first)
            builder.append(second)
            builder.append(third)
        }


        @JvmStatic
        fun isLevelEnabled(l: org.slf4j.Logger, level: org.slf4j.event.Level): Boolean {
            // Only the standard slf4j level ints 0, 10, 20, 30 and 40 are mapped, and any other
            // value throws.
            return when (level.toInt()) {
                0 -> l.isTraceEnabled
                10 -> l.isDebugEnabled
                20 -> l.isInfoEnabled
                30 -> l.isWarnEnabled
                40 -> l.isErrorEnabled
                else -> throw IllegalArgumentException("Level [$level] not recognized.")
            }
        }

        @JvmStatic
        fun levelEvent(l: org.slf4j.Logger, level: org.slf4j.event.Level): org.slf4j.spi.LoggingEventBuilder {
            // A disabled level returns `org.slf4j.spi.NOPLoggingEventBuilder.singleton()` instead of building an event.
            return if (l.isEnabledForLevel(level)) {
                l.makeLoggingEventBuilder(level)
            } else {
                org.slf4j.spi.NOPLoggingEventBuilder.singleton()
            }
        }

        @JvmStatic
        fun warnEvent(l: org.slf4j.Logger): org.slf4j.spi.LoggingEventBuilder {
            return if (l.isWarnEnabled) {
                l.makeLoggingEventBuilder(org.slf4j.event.Level.WARN)
            } else {
                org.slf4j.spi.NOPLoggingEventBuilder.singleton()
            }
        }

        @JvmStatic
        fun traceEvent(l: org.slf4j.Logger): org.slf4j.spi.LoggingEventBuilder {
            return if (l.isTraceEnabled) {
                l.makeLoggingEventBuilder(org.slf4j.event.Level.TRACE)
            } else {
                org.slf4j.spi.NOPLoggingEventBuilder.singleton()
            }
        }

        @JvmStatic
        fun infoEvent(l: org.slf4j.Logger): org.slf4j.spi.LoggingEventBuilder {
            return if (l.isInfoEnabled) {
                l.makeLoggingEventBuilder(org.slf4j.event.Level.INFO)
            } else {
                org.slf4j.spi.NOPLoggingEventBuilder.singleton()
            }
        }

        @JvmStatic
        fun debugEvent(l: org.slf4j.Logger): org.slf4j.spi.LoggingEventBuilder {
            return if (l.isDebugEnabled) {
                l.makeLoggingEventBuilder(org.slf4j.event.Level.DEBUG)
            } else {
                org.slf4j.spi.NOPLoggingEventBuilder.singleton()
            }
        }

        @JvmStatic
        fun errorEvent(l: org.slf4j.Logger): org.slf4j.spi.LoggingEventBuilder {
            return if (l.isErrorEnabled) {
                l.makeLoggingEventBuilder(org.slf4j.event.Level.ERROR)
            } else {
                org.slf4j.spi.NOPLoggingEventBuilder.singleton()
            }
        }


        // Each set bit in mask replaces the matching argument with its default.
        @JvmStatic
        fun drawRectDefault(
            receiver: N.b_2,
            brush: androidx.compose.ui.graphics.p_2,
            topLeft: Long,
            size: Long,
            alpha: Float,
            style: N.e_2?,
            mask: Int
        ) {
            var offset = topLeft
            if ((mask and 2) != 0) {
                offset = M.d_2.b
            }
            // Bit 2 resets the offset, and bit 4 sizes the rect from the offset to the far edge of
            // `receiver.o()`. For example, mask 0x06 with a 100x50 area gives a rect at `M.d_2.b`
            // covering the rest of the area.
            receiver.L(
                brush,
                offset,
                if ((mask and 4) != 0) subtractOffsets(receiver.o(), offset) else size,
                if ((mask and 8) != 0) 1.0f else alpha,
                if ((mask and 0x10) != 0) N.g_2.a else style
            )
        }

        @JvmStatic
        fun drawPathDefault(
            receiver: N.d_2,
            path: androidx.compose.ui.graphics.K_2,
            brush: androidx.compose.ui.graphics.p_2,
            alpha: Float,
            style: N.h_2?,
            mask: Int
        ) {
            // Only bits 4 (alpha forced to 1) and 8 (default style) are read here.
            receiver.o0(
                path,
                brush,
                if ((mask and 4) != 0) 1.0f else alpha,
                if ((mask and 8) != 0) N.g_2.a else style
            )
        }

        @JvmStatic
        fun drawColorRectDefault(receiver: N.d_2, color: Long, size: Long, mask: Int) {
            // The top-left is always the default offset, whatever the mask holds.
            val topLeft = M.d_2.b
            receiver.j0(
                color,
                topLeft,
                if ((mask and 4) != 0) subtractOffsets(receiver.o(), topLeft) else size,
                N.g_2.a,
                if ((mask and 0x40) != 0) 3 else 0
            )
        }

        @JvmStatic
        fun drawRoundRectDefault(
            receiver: N.b_2,
            brush: androidx.compose.ui.graphics.p_2,
            topLeft: Long,
            size: Long,
            cornerRadius: Long,
            style: N.e_2?,
            mask: Int
        ) {
            var offset = topLeft
            if ((mask and 2) != 0) {
                offset = M.d_2.b
            }
            // Alpha is always 1.0f, and here the style bit is 0x20 rather than 0x10.
            receiver.a0(
                brush,
                offset,
                if ((mask and 4) != 0) subtractOffsets(receiver.o(), offset) else size,
                cornerRadius,
                1.0f,
                if ((mask and 0x20) != 0) N.g_2.a else style
            )
        }

        @JvmStatic
        fun drawArcDefault(
            receiver: N.d_2,
            color: Long,
            startAngle: Float,
            sweepAngle: Float,
            size: Long,
            style: N.h_2?
        ) {
            receiver.q(color, startAngle, sweepAngle, M.d_2.b, size, style)
        }


        @JvmStatic
        fun subtractOffsets(size: Long, offset: Long): Long {
            // Each component of the size minus the matching component of the offset. A size of
            // 100x50 with offset (10,5) gives 90x45.
            return X4.b_2.f(M.i_2.d(size) - M.d_2.c(offset), M.i_2.b(size) - M.d_2.d(offset))
        }

        @JvmStatic
        fun newHolder(logger: org.slf4j.Logger): J7.t_2 {
            val holder = J7.t_2()
            holder.a = logger
            return holder
        }

        @JvmStatic
        fun drawImageDefaults(
            drawScope: N.d_2,
            imageBitmap: androidx.compose.ui.graphics.G_2,
            srcOffset: Long,
            srcSize: Long,
            dstSize: Long,
            alpha: Float,
            colorFilter: androidx.compose.ui.graphics.w_2?,
            filterQuality: Int,
            mask: Int
        ) {
            // Bits 2 and 8 reset the two offsets, 0x10 makes the destination size equal the source
            // size, 0x20 forces alpha to 1, 0x40 uses the default style, 0x100 picks 3, and 0x200
            // sets the filter quality to 1.
            drawScope.J(
                imageBitmap,
                if ((mask and 2) != 0) a0.k_2.b else srcOffset,
                srcSize,
                if ((mask and 8) != 0) a0.k_2.b else 0L,
                if ((mask and 0x10) != 0) srcSize else dstSize,
                if ((mask and 0x20) != 0) 1.0f else alpha,
                if ((mask and 0x40) != 0) N.g_2.a else null,
                colorFilter,
                if ((mask and 0x100) != 0) 3 else 0,
                if ((mask and 0x200) != 0) 1 else filterQuality
            )
        }


        @JvmStatic
        fun createBackStackRecord(
            oldFragmentManager: androidx.fragment.app.FragmentManager,
            newFragmentManager: androidx.fragment.app.FragmentManager
        ): androidx.fragment.app.FragmentTransaction {
            return newFragmentManager.beginTransaction()

        }

        @JvmStatic
        fun createWithValue(value: String): kq {
            val item = kq()
            item.oq(value)
            return item
        }

        @JvmStatic
        fun unwrapBinder(binderWrapper: Parcel): IObjectWrapper? {
            val unwrap = IObjectWrapper.Stub.asInterface(binderWrapper.readStrongBinder())
            // The parcel is recycled after the read, so the caller must not touch it afterwards.
            binderWrapper.recycle()
            return unwrap
        }


        @JvmStatic
        fun concatWithLong(leftLong: Long, text1: String, text2: String): StringBuilder {
            return StringBuilder(text1).append(leftLong).append(text2)
        }

        @JvmStatic
        fun createIntResult(value: Int): zzai {
            val builder = zzae()
            builder.zza(value)
            return builder.zzb()
        }

        @JvmStatic
        fun toIntExact(value: Long): Int {
            // Truncation is detected by widening back. 2147483648L becomes -2147483648, the round
            // trip fails, and ArithmeticException is thrown.
            val result = value.toInt()
            if (value != result.toLong()) {
                throw ArithmeticException()
            }
            return result
        }
    }
}
