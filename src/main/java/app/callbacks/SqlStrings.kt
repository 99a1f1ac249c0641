package app.callbacks

import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.media3.common.VideoFrameProcessingException

import com.android.billingclient.api.PurchasesUpdatedListener
import com.google.firebase.components.ComponentContainer
import app.components.ComponentFactory
import app.entries.ValueEntry
import app.listeners.Registry
import app.callbacks4.PlayerListener as PlaybackListener
import com.google.android.exoplayer2.source.ads.AdPlaybackState
import androidx.media3.exoplayer.source.LoadEventInfo
import androidx.media3.exoplayer.analytics.AnalyticsListener as MoveFilter
import app.playersource.LoadRequest
import app.playerutil.ListenerSet

import com.google.android.exoplayer2.Bundleable
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.Rating
import com.google.android.exoplayer2.StarRating
import com.google.android.gms.ads.AdInspectorError
import com.google.android.gms.ads.OnAdInspectorClosedListener
import com.google.android.gms.internal.mlkit_common.zzbh
import com.google.android.gms.internal.mlkit_common.zzbl
import com.google.common.base.Function
import com.google.common.collect.ImmutableList
import com.google.firebase.concurrent.ExecutorsRegistrar
import com.inmobi.media.mh

import gallery.hidepictures.photovault.lockgallery.debug.DebugAdActivity

import java.util.ArrayList
import java.util.concurrent.ScheduledExecutorService

import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * One object serves many callback interfaces. `type` picks the branch in `invoke` and
 * `fromBundle`; the other overrides ignore it.
 */
class SqlStrings(val type: Int) : ListenerSet.Event<Any?>,
    androidx.compose.animation.core.q_2,
    Bundleable.Creator<Bundleable>,
    ComponentFactory, OnApplyWindowInsetsListener,
    OnAdInspectorClosedListener,
    androidx.media3.effect.k_2.a_2, Registry.Listener,
    PurchasesUpdatedListener,
    Function<Any?, Any?> {
    /**
     * The secondary constructors drop all their arguments and keep only a fixed type code (20, 0,
     * 1, 21, 19).
     */
    constructor(i: Int, l: Long, listener: PlaybackListener.EventTime?) : this(20)
    constructor(listener: MoveFilter.EventTime?, id: LoadRequest?, msg: LoadEventInfo?) : this(0)
    constructor(listener: MoveFilter.EventTime?, throwable: Exception?) : this(1)
    constructor(l: PlaybackListener.EventTime?) : this(21)
    constructor(listener: PlaybackListener.EventTime?, volume: Float) : this(19)
    companion object{
        @JvmStatic
        fun applyTo(r: androidx.compose.ui.graphics.r, k: androidx.compose.ui.graphics.K_2) {
            r.n(k)
        }
        @JvmStatic
        fun buildOptions(i:Int): zzbl {
            val zzb = zzbh()
            zzb.zza(i)
            return zzb.zzb()
        }
        @JvmStatic
        fun fromEnd(i:Int,l: List<*>):Any?{
            // `i` counts from the end, so i = 1 gives the last element: size 4, i = 1 reads index
            // 3. i = 0 or i > size throws IndexOutOfBoundsException.
            return l[l.size - i]
        }
        // A null part is written as the text "null", not skipped.
        @JvmStatic
        fun concat3(p0: String?, p1: String?, p2: String?): String = p0 + p1 + p2

        @JvmStatic
        fun concat5(
            p0: String?,
            p1: String?,
            p2: String?,
            p3: String?,
            p4: String?
        ): String = p0 + p1 + p2 + p3 + p4

        @JvmStatic
        fun appendToString(sb: StringBuilder, p1: Boolean, p2: Char): String {
            sb.append(p1)
            sb.append(p2)
            return sb.toString()
        }
        // Throws with p1 as the parameter name when the list is null.
        @JvmStatic
        fun newBuilder(p1: String, p2: String?, riser: List<*>?): StringBuilder {
            // Throws with p1 as the parameter name when the list is null. The list is never read
            // after that check. A null p2 is appended as "null".
            Intrinsics.checkNotNullParameter(riser, p1)
            val sb = StringBuilder()
            sb.append(p2)
            return sb
        }
        @JvmStatic
        fun createPropertyReference(
            c: Class<*>,
            p1: String,
            p2: String,
            p3: Int,
            l: kotlin.jvm.internal.l_2
        ): MutablePropertyReference1Impl = MutablePropertyReference1Impl(c,p1, p2, p3)

        @JvmStatic
        fun logAdError(p1: Int, p2: String?, p3: Int, p4: String, p5: String?) {
            // p4 goes before p2. A null p2 shows up as a trailing "null".
            val concatenatedString = p4 + p2
            sg.bigo.ads.bm.a_2.a(p1, p3, p5, concatenatedString)
        }

        @JvmStatic
        fun appendAll(sb: StringBuilder, p1: Int, p2: String?, p3: String?, p4: String?) {
            sb.append(p1)
            sb.append(p2)
            sb.append(p3)
            sb.append(p4)
        }

    }

    override fun b(currentVolume: Float): Float {
        // The volume passes through unchanged.
        return currentVolume
    }

    override fun a(t: VideoFrameProcessingException?) {

    }

    override fun apply(f: Any?): Any? {
        // Throws if `f` is null or not a ValueEntry.
        return (f as ValueEntry).value
    }

    override fun onAdInspectorClosed(adInspectorError: AdInspectorError?) {
        Log.e("AdTester","onAdInspectorClosed:"+adInspectorError)
    }

    override fun onPurchasesUpdated(p0: com.android.billingclient.api.BillingResult, list: MutableList<com.android.billingclient.api.Purchase>?) {
        mh.b(p0,list)
    }

    override fun invoke(p0: Any?) {
        // Each branch only casts and discards the result, so the call fails fast on a wrong
        // listener type. Types 0 and 1 expect MoveFilter; all other types expect PlaybackListener.
        when (type) {
            0 -> (p0 as MoveFilter).javaClass
            1 -> (p0 as MoveFilter).javaClass
            19 -> (p0 as PlaybackListener).javaClass
            20 -> (p0 as PlaybackListener).javaClass
            else -> (p0 as PlaybackListener).javaClass
        }
    }

    override fun create(q: ComponentContainer): Any? {
        val zzeVar = ExecutorsRegistrar.b
        // The container is not consulted. Every call returns the executor held by
        // `ExecutorsRegistrar.b`.
        return zzeVar.get() as ScheduledExecutorService
    }

    override fun fromBundle(bundle: Bundle): Bundleable {
        // Type 9 builds a star rating, type 12 a track group, and any other type an ad group,
        // each through the library's own creator.
        return when (type) {
            // The stored rating type must be 2; max stars defaults to 5, and -1f marks unrated.
            9 -> StarRating.CREATOR.fromBundle(bundle)
            // A missing format list gives no formats, and a missing id "".
            12 -> com.google.android.exoplayer2.source.TrackGroup.CREATOR.fromBundle(bundle)
            // Missing scalar keys read as 0 or false, and missing arrays as empty ones.
            else -> AdPlaybackState.AdGroup.CREATOR.fromBundle(bundle)
        }
    }

    override fun onApplyWindowInsets(p0: View, p1: WindowInsetsCompat): WindowInsetsCompat {
        val mode = DebugAdActivity.mode
        // Left and right padding are forced to 0; only top and bottom come from `f(7)`. The insets
        // are returned unconsumed, so children still receive them.
        p0.setPadding(0,p1.getInsets(7).top,0,p1.getInsets(7).bottom)
        return p1
    }
}
