package app.dispatch2

import com.google.android.gms.ads.internal.util.client.zzo as m_2
import com.google.android.gms.ads.BaseAdView
import android.os.RemoteException
import android.text.TextUtils
import com.google.android.gms.common.api.internal.X_2
import com.google.android.gms.internal.ads.zzbde
import com.google.android.gms.internal.ads.zzbun
import gallery.hidepictures.photovault.lockgallery.screens.fragments.VideoFragment as GalleryFragment
import gallery.hidepictures.photovault.lockgallery.main.CleanBeforeActivity
import gallery.hidepictures.photovault.lockgallery.common.utils.DeleteFilesTask
import org.json.JSONException
import org.json.JSONObject

/**
 * Runnable selecting its action by kind; target is cast to the type that branch expects.
 */
class CallbackTask(
    val target: Any?,
    val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                // The ad view's public resume(), whose internals this case had copied.
                (target as BaseAdView).resume()
            }

            1 -> {
                val act = target as M6.c_2
                // The activity is finished only while g is set.
                if (act.g) {
                    act.b.finish()
                }
            }

            2 -> {
                val view = target as N6.n_2
                val services = J6.r_2.D
                val previewManager = services.o
                val context = view.a
                val clientId = view.d
                val groupId = view.e
                val flags = K6.t_2.d
                val key2 = flags.c.zzb(zzbde.zzfi) as String
                // Builds the request URL and fetches it synchronously, so this branch must run off
                // the main thread.
                val url = previewManager.k(context, key2, clientId, groupId).toString()
                val response = N6.r_2.j(context, url, groupId)
                if (!TextUtils.isEmpty(response)) {
                    val json = response.trim()
                    val gct: String
                    try {
                        val jSONObject = JSONObject(json)
                        // optString returns an empty string for a missing key, so gct and status
                        // are never null.
                        gct = jSONObject.optString("gct")
                        previewManager.f = jSONObject.optString("status")
                        if (flags.c.zzb(zzbde.zzjE) as Boolean) {
                            // Status "0" or "2" enables the flag and stores the client id; any
                            // other status stores an empty id.
                            val z = "0" == previewManager.f || "2" == previewManager.f
                            previewManager.d(z)
                            services.h.zzi().g(if (z) clientId else "")
                        }
                    } catch (e2: JSONException) {
                        m_2.h(5)
                        previewManager.e(
                            context,
                            "In-app preview failed to load because of a system error. Please try again later.",
                            true,
                            true
                        )
                        // A malformed response shows a retry message and stops before gct is
                        // stored.
                        return
                    }
                    // gct is written under the manager's lock since other threads read it.
                    synchronized(previewManager.a) {
                        previewManager.c = gct
                    }
                    // Statuses other than "0", "1" and "2" produce no message.
                    if ("2" == previewManager.f) {
                        m_2.b("Creative is not pushed for this device.")
                        previewManager.e(
                            context,
                            "There was no creative pushed from DFP to the device.",
                            false,
                            false
                        )
                    } else if ("1" == previewManager.f) {
                        m_2.b("The app is not linked for creative preview.")
                        previewManager.b(context, clientId, groupId)
                    } else if ("0" == previewManager.f) {
                        m_2.b("Device is linked for in app preview.")
                        previewManager.e(
                            context,
                            "The device is successfully linked for creative preview.",
                            false,
                            true
                        )
                    }
                } else {
                    m_2.b("Not linked for in app preview.")
                    previewManager.e(
                        context,
                        "In-app preview failed to load because of a system error. Please try again later.",
                        true,
                        true
                    )
                }
            }

            3 -> {
                handleBindTimeout()
            }

            4 -> {
                val listener = target as X_2
                listener.g.b(b7.b_2(4))
            }

            5 -> {
                val owner = target as e.b_2
                owner.setEnabled(true)
            }

            6 -> {
                val frag = target as GalleryFragment
                val p = frag.mPlayer
                if (p != null && !frag.mIsDragging && frag.mIsPlaying) {
                    // Position is divided by 1000 to whole seconds; 2750 gives 2.
                    val pos = (p.i() / 1000).toInt()
                    frag.mCurrTime = pos
                    frag.mSeekBar.setProgress(pos)
                    frag.mCurrTimeView.setText(kf.e_2.e(frag.mCurrTime))
                }
                // Reposted every 500 ms whatever the state, so the loop runs until the handler's
                // callbacks are removed elsewhere.
                frag.mTimerHandler.postDelayed(this, 500)
            }

            7 -> {
                val activity = target as CleanBeforeActivity
                activity.binding.progressText.setText("${activity.progress}%")
            }

            else -> {
                val op = target as DeleteFilesTask
                op.state.dialog.updateProgress(op.state.deletedCount, op.state.paths.size)
            }
        }
    }

    private fun handleBindTimeout() {
        val timeoutHandler = target as a7.o_2
        synchronized(timeoutHandler) {
            // The timeout only acts while the handler is still in state 1; a connection that
            // progressed past it is left alone.
            if (timeoutHandler.a == 1) {
                timeoutHandler.a(1, "Timed out while binding")
            }
        }
    }
}
