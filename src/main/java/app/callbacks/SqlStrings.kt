package app.callbacks

import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

import com.google.android.exoplayer2.source.ads.AdPlaybackState

import com.google.android.exoplayer2.Bundleable
import com.google.android.exoplayer2.StarRating
import com.google.android.gms.ads.AdInspectorError
import com.google.android.gms.ads.OnAdInspectorClosedListener
import com.google.android.gms.internal.mlkit_common.zzbh
import com.google.android.gms.internal.mlkit_common.zzbl

import gallery.hidepictures.photovault.lockgallery.debug.DebugAdActivity


import kotlin.jvm.internal.Intrinsics

/**
 * One object serves many callback interfaces. `type` picks the branch in `invoke` and
 * `fromBundle`; the other overrides ignore it.
 * Left out, as the one construction (type 17) is an ad-inspector listener: b (Compose animation
 * q_2), a (media3 effect k_2.a_2), apply (a registry value mapper), onPurchasesUpdated (an InMobi
 * SDK internal, mh.b), invoke (player/load listener-event casts), create (Firebase
 * ExecutorsRegistrar's private executor) and the five listener-event constructors, with their
 * sides; and the uncalled applyTo (Compose graphics internals), createPropertyReference (Kotlin's
 * internal l_2) and logAdError (Bigo SDK internals).
 */
class SqlStrings(val type: Int) : Bundleable.Creator<Bundleable>,
    OnApplyWindowInsetsListener,
    OnAdInspectorClosedListener {
    companion object{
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
        fun appendAll(sb: StringBuilder, p1: Int, p2: String?, p3: String?, p4: String?) {
            sb.append(p1)
            sb.append(p2)
            sb.append(p3)
            sb.append(p4)
        }

    }

    override fun onAdInspectorClosed(adInspectorError: AdInspectorError?) {
        Log.e("AdTester","onAdInspectorClosed:"+adInspectorError)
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
        // Left and right padding are forced to 0; only top and bottom come from `f(7)`. The insets
        // are returned unconsumed, so children still receive them.
        p0.setPadding(0,p1.getInsets(7).top,0,p1.getInsets(7).bottom)
        return p1
    }
}
