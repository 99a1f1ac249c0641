package dispatch

import app.ads.client.AdsHolder
import app.ads.util.AdLog
import app.ads.runner.TaskRunner
import app.concurrent.QueuedTask
import app.concurrent.TaskLog
import app.concurrent.TaskQueue
import app.concurrent.TaskScheduler
import app.power.WakeLockHolder
import callbacks.ActivityResultCallback
import player.XPlayer
import android.opengl.GLES20
import android.os.RemoteException
import android.util.Log
import gallery.hidepictures.photovault.lockgallery.biz.view.NormalBottomActionsLayout
import java.util.Objects
import java.util.logging.Level
import jp.co.cyberagent.android.gpuimage.GPUImage

/**
 * One Runnable type for many jobs: kind selects the branch in run and target must be of the type
 * that branch casts to, or run throws ClassCastException.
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
            0 -> releaseGpuImage()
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
            3 ->

            {
                val overlay = target as com.google.android.gms.ads.internal.overlay.b_2
                overlay.zzc()
            }
            4 ->

            {
                val thread = Thread.currentThread()
                val runner = target as TaskRunner
                // Records the current thread on the runner before execute, so the runner knows
                // which thread is running it.
                TaskRunner.setThread(runner, thread)
                runner.execute()
            }
            5 ->
            {
                runExecutorLoop()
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

    private fun releaseGpuImage(){
        val gpuImage = target as GPUImage
        // Notifies on the same monitor after the call, waking one thread waiting on it.
        synchronized(gpuImage.d) {
            gpuImage.d.f()
            @Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN")
            (gpuImage.d as java.lang.Object).notify()
        }
    }

    /** Thread body: repeatedly takes the next task from the scheduler and runs it.  */
    private fun runExecutorLoop() {
        val scheduler = target as TaskScheduler

        while (true) {
            // awaitNext runs under the scheduler's lock; a null result ends this worker thread.
            val nextAction: QueuedTask = synchronized(scheduler) { scheduler.awaitNext() } ?: return
            val queue: TaskQueue = nextAction.queue!!

            // Checked once per task so start and finish messages are either both logged or
            // neither.
            val loggingEnabled = TaskScheduler.logger.isLoggable(Level.FINE)
            val startNs: Long
            if (loggingEnabled) {
                startNs = System.nanoTime()
                TaskLog.log(nextAction, queue, "starting")
            } else {
                // -1 marks no start time; it is only read when logging is on.
                startNs = -1
            }

            try {
                try {
                    TaskScheduler.runTask(scheduler, nextAction)
                } catch (t: Throwable) {
                    // Hand the loop over to a new worker before the failure propagates.
                    scheduler.backend.execute(this)
                    // The handoff happens before rethrowing so queued tasks keep running after
                    // this thread dies.
                    throw t
                }
            } catch (t: Throwable) {
                if (loggingEnabled) {
                    TaskLog.log(nextAction, queue, "failed a run in " + TaskLog.formatDuration(System.nanoTime() - startNs))
                }
                throw t
            }

            if (loggingEnabled) {
                TaskLog.log(
                    nextAction, queue,
                    "finished run in " + TaskLog.formatDuration(System.nanoTime() - startNs)
                )
            }
        }
    }
}
