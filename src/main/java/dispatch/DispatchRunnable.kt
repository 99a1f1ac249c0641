package dispatch

import app.ads.client.AdsHolder
import app.ads.util.AdLog
import app.power.WakeLockHolder
import callbacks.ActivityResultCallback
import player.XPlayer
import android.opengl.GLES20
import android.os.RemoteException
import android.util.Log
import gallery.hidepictures.photovault.lockgallery.biz.view.NormalBottomActionsLayout
import java.util.Objects

/**
 * One Runnable type for many jobs: kind selects the branch in run and target must be of the type
 * that branch casts to, or run throws ClassCastException.
 * Dropped kinds (nothing constructs them): 0 (GPUImage private renderer state), 3 (Play services
 * ads overlay internals), 4 and 5 (okhttp's internal TaskRunner loop and task logging).
 */
class DispatchRunnable private constructor(val kind:Int, var target:Any?) : Runnable  {

    /**
     * The no-argument form uses kind 8 with a null target, so running it fails at the cast unless
     * target is set first.
     */
    constructor() : this(8, null)
    constructor(target:Any?, kind:Int) : this(kind, target)
    /**
     * Kind 2 requires a non-null holder, checked here rather than when run.
     */
    constructor(ads: AdsHolder) : this(2, Objects.requireNonNull(ads))


    override fun run() {
        when(kind){
            1 -> {
                val textures = IntArray(1)
                val textureHolder = target as jp.co.cyberagent.android.gpuimage.b_2
                textures[0] = textureHolder.c
                GLES20.glDeleteTextures(1, textures, 0)
                // -1 marks the texture as deleted after glDeleteTextures frees it.
                textureHolder.c = -1
            }
            2 ->
            {
                val ads = target as AdsHolder

                try {
                    // A missing bridge is skipped; a RemoteException is only logged, not rethrown.
                    ads.holder.bridge?.notifyStatus(1)
                }catch (e: RemoteException){
                    AdLog.log(5)
                }

            }
            6 ->{
                val controller = target as XPlayer
                controller.activity.finish()
            }
            7 -> {
                val activityResultCallback = target as ActivityResultCallback
                activityResultCallback.pendingCallback = null
            }
            8 -> {
                val measurement = target as com.google.android.gms.measurement.internal.e_2
                measurement.L()
            }
            9 -> {
                val layout = target as NormalBottomActionsLayout
                layout.actionsVisible = true
            }
            else -> {
                val wakeLockHolder = target as WakeLockHolder
                // Any kind not listed above is treated as a wake-lock timeout; the lock's monitor
                // guards the held check and release.
                synchronized(wakeLockHolder.lock) {
                    if (wakeLockHolder.isHeld) {
                        Log.e(
                            "WakeLock",
                            wakeLockHolder.tag.toString() + " ** IS FORCE-RELEASED ON TIMEOUT **"
                        )
                        wakeLockHolder.forceRelease()
                        // If the lock is still held after the forced release, state is set to 1
                        // and a normal release is tried.
                        if (wakeLockHolder.isHeld) {
                            wakeLockHolder.state = 1
                            wakeLockHolder.release()
                        }
                    }
                }
            }
        }


    }
}
