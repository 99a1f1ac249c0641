/*
 * Serves as one callback object for many unrelated interfaces: each override casts `target` and
 * `payload` to the types that interface needs, so an instance works only for the callback it was
 * built for. Only `invoke` reads `kind`. The two track-filter methods, `d` and `f`, share one
 * algorithm. They first find the smallest format pixel count that still nearly fills a viewport
 * size taken from the parameters object, then give each track one entry marked as within or beyond
 * that limit. The other overrides hand task results, window insets or listener events on to
 * `target`, with `payload` as the extra argument.
 */
package app.callbacks

import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.WindowInsetsCompat
import androidx.media3.transformer.ExportException
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.common.collect.ImmutableList
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.inmobi.media.mh
import gallery.hidepictures.photovault.lockgallery.biz.ViewKtKt
import gallery.hidepictures.photovault.lockgallery.databinding.FloatingVideoWindowBinding
import java.util.HashMap
import java.util.Locale
import me.selnotec.imaging.databinding.DialogDownloadBinding

/**
 * The three fields are set once and never change. A `target` or `payload` of the wrong type is
 * caught only when the callback fires, as a ClassCastException, not at construction.
 */
class CallbackAdapter(
    val kind: Int,
    val target: Any?,
    val payload: Any?
) : y7.j_2.b_2<Any?>,
    y7.j_2.a_2<Any?>,
    OnCompleteListener<Any?>,
    Continuation<Any?, Any?>,
    qa.b_2.c_2,
    androidx.core.view.OnApplyWindowInsetsListener,
    b1.l_2.a_2<Any?>,
    x7.g_2.a_2,
    y3.g_2,
    t1.e_2.h_2.a_2<t1.e_2.i_2>,
    v7.d_2.g_2.a_2<v7.d_2.h_2> {

    /**
     * The new object is stored in `owner.p` before it is returned, so the owner keeps the same
     * instance the caller receives.
     */
    override fun a(): x7.g_2 {
        val owner = payload as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.videoplayer.c_2
        return com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.videoplayer.b_2(
            (target as String), owner.c
        ).also { owner.p = it }
    }

    override fun b(player: qa.a_2, what: Int, extra: Int) {
        // When the target's flag `n` is set, the method returns before the binding's view is
        // touched.
        if ((target as Ud.k_2).n) return
        ViewKtKt.b((payload as FloatingVideoWindowBinding).b)
        String.format(Locale.getDefault(), "OnInfoListener: what=%d, extra=%d", *arrayOf(what, extra))
    }

    override fun c(result: com.android.billingclient.api.a_2, list: List<*>?) {
        // Passes the result and list on together with the payload function, keeping the order in
        // which they arrived.
        mh.a((target as mh), payload as Function1, result, list)
    }

    override fun d(
        rendererIndex: Int,
        group: androidx.media3.common.D_2,
        supports: IntArray
    ): ImmutableList<t1.e_2.i_2> {
        // `payload` must hold an entry for every renderer index that can be passed in, or the
        // lookup throws.
        val support = (payload as IntArray)[rendererIndex]
        val params = target as t1.e_2.d_2
        val width = params.e
        val height = params.f
        // `Int.MAX_VALUE` means no limit. The value stays there when either viewport side is
        // unbounded or when no format passes the 98% test below.
        var max = Int.MAX_VALUE
        if (width != Int.MAX_VALUE && height != Int.MAX_VALUE) {
            for (i in 0 until group.a) {
                val format = group.d[i]
                val s = format.s
                // Formats whose width or height is zero or negative take no part in finding the
                // limit.
                if (s > 0) {
                    val t = format.t
                    if (t > 0) {
                        val max2: Int
                        val max3: Int

                        // The limits are swapped when the orientation may change and differs from the format's.
                        if (!params.g || (s > t) == (width > height)) {
                            max2 = height
                            max3 = width
                        } else {
                            max2 = width
                            max3 = height
                        }
                        // The larger product decides which viewport side is pinned to its full
                        // length. For example, with width 1920, height 1080 and no swap, a
                        // 1280x720 format gives 1280*1080 = 720*1920 = 1,382,400, so the first
                        // branch is taken and x = 1920.
                        val scaledWidth = s * max2
                        val scaledHeight = t * max3
                        val point = if (scaledWidth >= scaledHeight) {
                            Point(max3, b1.C_2.g(scaledHeight, s))
                        } else {
                            Point(b1.C_2.g(scaledWidth, t), max2)
                        }
                        val pixels = s * t

                        // A format qualifies only if both of its sides reach 98% of the fitted
                        // point. With x = 1920 the width threshold is (1881.6).toInt() = 1881, so
                        // 1280 fails the test and 1920 passes it.
                        if (s >= (point.x * 0.98f).toInt()) {
                            if (t >= (point.y * 0.98f).toInt() && pixels < max) {
                                // `max` keeps the smallest pixel count among the formats that
                                // qualify.
                                max = pixels
                            }
                        }
                    }
                }
            }
        }
        val builder = ImmutableList.builder<t1.e_2.i_2>()
        for (i in 0 until group.a) {
            val pixelCount = group.d[i].b()
            // Once a limit exists, a track whose pixel count is -1 is marked as not within it.
            val withinLimit = max == Int.MAX_VALUE || (pixelCount != -1 && pixelCount <= max)
            // Each track index in the group adds exactly one entry, in group order.
            builder.c(t1.e_2.i_2(
                rendererIndex, group, i, params, supports[i], support, withinLimit
            ))
        }
        return builder.i()
    }

    /**
     * Follows the same steps as `d`, but over the other group and parameter types. The limits come
     * from `params.i` and `params.j`, and the swap flag from `params.k`.
     */
    override fun f(rendererIndex: Int, group: e7.r, supports: IntArray): ImmutableList<v7.d_2.h_2> {
        val support = (payload as IntArray)[rendererIndex]
        val params = target as v7.d_2.c_2
        val width = params.i
        val height = params.j
        var max = Int.MAX_VALUE
        if (width != Int.MAX_VALUE) {
            if (height != Int.MAX_VALUE) {
                for (i2 in 0 until group.a) {
                    val format = group.d[i2]
                    val q = format.q
                    if (q > 0) {
                        val r2 = format.r
                        if (r2 > 0) {
                            val max2: Int
                            val max3: Int
                            // The limits are swapped when the orientation may change and differs from the format's.
                            if (!params.k || (q > r2) == (width > height)) {
                                max2 = height
                                max3 = width
                            } else {
                                max2 = width
                                max3 = height
                            }
                            val scaledWidth = q * max2
                            val scaledHeight = r2 * max3
                            val point = if (scaledWidth >= scaledHeight) {
                                Point(max3, y7.C_2.g(scaledHeight, q))
                            } else {
                                Point(y7.C_2.g(scaledWidth, r2), max2)
                            }
                            val pixels = q * r2
                            if (q >= (point.x * 0.98f).toInt()) {
                                if (r2 >= (point.y * 0.98f).toInt() && pixels < max) {
                                    max = pixels
                                }
                            }
                        }
                    }
                }
            }
        }
        val builder = ImmutableList.builder<v7.d_2.h_2>()
        for (i3 in 0 until group.a) {
            val pixelCount = group.d[i3].b()
            val withinLimit = max == Int.MAX_VALUE || (pixelCount != -1 && pixelCount <= max)
            builder.c(v7.d_2.h_2(rendererIndex, group, i3, params, supports[i3], support, withinLimit))
        }
        return builder.i()
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val sheet = target as Uf.a_2
        // Each of the three views gets a fixed dimension plus the bottom inset of type 2, so its
        // size grows with that inset.
        val cl = ((sheet.r as DialogDownloadBinding).c.layoutParams as ConstraintLayout.LayoutParams)

        val ctx1 = payload as Context
        cl.height =
            ctx1.resources.getDimensionPixelSize(2131165905) + insets.getInsets(2).bottom
        (sheet.r as DialogDownloadBinding).c.layoutParams = cl
        val frameLayout = ((sheet.r as DialogDownloadBinding).d.layoutParams as ConstraintLayout.LayoutParams)
        frameLayout.height =
            ctx1.resources.getDimensionPixelSize(2131165894) + insets.getInsets(2).bottom
        (sheet.r as DialogDownloadBinding).d.layoutParams = frameLayout
        val appCompatImageView = ((sheet.r as DialogDownloadBinding).b.layoutParams as ViewGroup.MarginLayoutParams)
        // Unlike the other two views, this one gets a bottom margin rather than a height.
        appCompatImageView.bottomMargin =
            ctx1.resources.getDimensionPixelSize(2131165863) + insets.getInsets(2).bottom
        // The insets are returned unchanged, so nothing is consumed here.
        return insets
    }

    override fun i(listener: Any?, flags: y7.h_2) {
        val analytics = (listener as D6.b_2)
        // Builds the event set from the flags and the target's `e`, then passes it to the listener
        // together with `payload`.
        val events = D6.b_2.b_3(
            flags, (target as D6.O_2).e
        )
        analytics.y(payload as com.google.android.exoplayer2.z_2, events)
    }

    override fun invoke(listener: Any?) {
        // Kind 1 forwards the payload string. Every other kind treats `target` as the transformer
        // and reports `payload` as the export error. The `!!` throws if `t` is still null when the
        // event fires.
        when (kind) {
            1 -> {
                (listener as D6.b_2).K((target as D6.b_2.a_2), payload as String)
            }
            else -> {
                listener as androidx.media3.transformer.Q_2.c_2
                val transformer = target as androidx.media3.transformer.Q_2
                listener.c(transformer.t!!, transformer.q.a(), payload as ExportException)
            }
        }
    }

    override fun onComplete(task: Task<Any?>) {
        K9.i_2.f
        (target as K9.i_2).a(payload as Intent)
    }

    /**
     * Passes the task with 0L and the payload map to the handler. The map may be null, because the
     * cast allows it.
     */
    override fun then(task: Task<Any?>): Any? =
        (target as ConfigFetchHandler).b(
            task, 0L,
            payload as HashMap<String, String>?
        )
}
