/*
 * A Runnable whose work on target is chosen by kind. The cases set a debug-link flag and follow up
 * on it, zero an OpenGL colour uniform, run an ActionHost's delegate, pass a ConnectionResult to a
 * listener, reset a pattern view, mark a bottom bar as ready, or focus a text field. Each case
 * casts target first, so a target that does not match its kind throws ClassCastException.
 */
package app.runnable.tasks

import android.ac.be.core.component.PatternViewComponent
import android.opengl.GLES20
import android.text.TextUtils
import app.tasks4.ColorFilterProgram
import com.google.android.gms.ads.internal.util.client.zzo
import com.google.android.gms.ads.internal.util.zzat
import com.google.android.gms.ads.internal.zzt
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.internal.zact
import gallery.hidepictures.photovault.lockgallery.biz.view.NormalBottomActionsLayout
import host.ActionHost
import me.selnotec.imaging.fragment.j_2

/**
 * Runnable whose action on [target] is selected by [kind].
 */
class UiActionRunnable(
    val target: Any,
    val kind: Int,
) : Runnable {
    /**
     * The Boolean is not used, and this constructor always selects kind 2.
     */
    constructor(host: ActionHost, ignored: Boolean) : this(host, 2)

    override fun run() {
        when(kind){
            0->{
                val source = target as zzat
                val debugSignals = zzt.D.o

                val gmsgHandlerUrl = source.d
                val gmsgHandlerExtras = source.e
                val gmsgHandlerInternalNetworkSecurityPolicy = source.f

                // h() is read before d is updated so that its earlier value can be compared with
                // the value after the link.
                val oldGmsgHandlerSyntaxSafetyData = debugSignals.h()
                val gmsgHandlerContext = source.a
                val isLinked = debugSignals.b(gmsgHandlerContext, gmsgHandlerUrl, gmsgHandlerExtras)

                // The write to d happens while holding the monitor of debugSignals.a.
                synchronized(debugSignals.a) {
                    debugSignals.d = isLinked
                }

                // e(...) runs only when h() changes from false to true and the policy string is
                // non-empty. The log line and the i(...) call then run whenever h() is true.
                // Otherwise c(...) runs.
                if (debugSignals.h()) {
                    if (!oldGmsgHandlerSyntaxSafetyData && !TextUtils.isEmpty(
                            gmsgHandlerInternalNetworkSecurityPolicy
                        )
                    ) debugSignals.e(
                        gmsgHandlerContext,
                        gmsgHandlerExtras,
                        gmsgHandlerInternalNetworkSecurityPolicy,
                        gmsgHandlerUrl
                    )
                    zzo.a("Device is linked for debug signals.")
                    debugSignals.i(
                        gmsgHandlerContext,
                        "The device is successfully linked for troubleshooting.",
                        false,
                        true
                    )
                } else {
                    debugSignals.c(gmsgHandlerContext, gmsgHandlerUrl, gmsgHandlerExtras)
                }
            }
            1->{
                (target as ColorFilterProgram)?.let {
                    // Each channel is 0 / 255, which is 0.0, so the uniform becomes (0, 0, 0). As
                    // with any GLES20 call, this must run on the thread where the program's GL
                    // context is current.
                    val r = 0 / 255.0f
                    val g = 0 / 255.0f
                    val b = 0 / 255.0f
                    GLES20.glUniform3f(target.colorLocation, r, g, b)
                }
            }
            2->{
                (target as ActionHost)?.let {
                    target.delegate.perform()
                }
            }
            3->{
                (target as zact)?.let {
                    target.g.b(ConnectionResult(4, null, null))
                }
            }
            4->{
                (target as PatternViewComponent)?.let {
                    target.reset()
                }
            }
            5->{
                (target as NormalBottomActionsLayout)?.let {
                    target.isBottomBarReady = true
                }
            }
            else->{
                (target as j_2)?.let {
                    // The focus flags are set before requestFocus, because Android refuses focus
                    // to a view that is not focusable (or, in touch mode, not focusable in touch
                    // mode).
                    target.viewBinding.e.binding.b.apply {
                        isFocusable = true
                        isFocusableInTouchMode = true
                        requestFocus()
                        isCursorVisible = true
                    }
                    target.a0 = true
                }
            }
        }
    }
}
